/*
 * Holds two animated-image decoder instances created once at class load, and wraps an already
 * decoded image in a CloseableAnimatedImage. decodeWebP builds an AnimatedImageResult from the
 * image alone, since the preview bitmap and decoded frames slots are null. The finally block
 * closes and clears those slots, so they are released even if building the result throws.
 */
package animation.webp;

import com.facebook.imagepipeline.animated.impl.AnimatedDrawableBackendProvider;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import com.facebook.animated.webp.WebPImage;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

import com.facebook.imagepipeline.image.CloseableAnimatedImage;

import java.util.ArrayList;

import com.facebook.common.references.CloseableReference;

import trackers.TrackerHolder;

public final class WebPImageLoader {
    /**
     * Null when the class named in the static block cannot be loaded or instantiated.
     */
    public static final WebPImage gifImage;
    public static final WebPImage webpImage;

    // Decoders are created reflectively and stay null when unavailable.
    static {
        WebPImage webp;
        WebPImage gif;
        webp = null;
        try {
            // Catching Throwable also covers linkage errors such as NoClassDefFoundError, so
            // loading this class never fails on a missing decoder.
            gif = (WebPImage) Class.forName("com.facebook.animated.gif.GifImage").newInstance();
        } catch (Throwable e) {
            gif = null;
        }
        gifImage = gif;
        try {
            webp = WebPImage.class.newInstance();
        } catch (Throwable e) {
        }
        webpImage = webp;
    }

    /**
     * None of the arguments is kept.
     */
    public WebPImageLoader(AnimatedDrawableBackendProvider backendProvider, PlatformBitmapFactory bitmapFactory, boolean flag) {
    }

    public static CloseableAnimatedImage decodeWebP(String source, ImageDecodeOptions factory, WebPImage image) {
        // getClass() is used as a null check, so null options throw NullPointerException before
        // any work.
        factory.getClass();
        TrackerHolder holder = new TrackerHolder();
        holder.first = image;
        holder.second = null;
        holder.third = null;
        holder.fourth = source;
        AnimatedImageResult result;
        try {
            // With second and third null, the result carries no preview bitmap and no decoded
            // frames; the fourth slot holds the source but is not read here.
            result = AnimatedImageResult.newBuilder((WebPImage) holder.first).setPreviewBitmap((CloseableReference) holder.second).setDecodedFrames((ArrayList) holder.third).build();
        } finally {
            CloseableReference.closeSafely((CloseableReference) holder.second);
            holder.second = null;
            CloseableReference.closeSafely((ArrayList) holder.third);
            holder.third = null;
        }
        return new CloseableAnimatedImage(result, true);
    }
}
