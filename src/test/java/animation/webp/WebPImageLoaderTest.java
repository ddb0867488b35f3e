/*
 * Checks that WebPImageLoader.decodeWebP wraps a decoded image in a stateful
 * CloseableAnimatedImage with no preview bitmap, and that null decode options end in a
 * NullPointerException.
 */
package animation.webp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPImageLoaderTest {
    @Test
    public void decodeWebPWrapsTheImageInAStatefulResult() {
        // GifImage is no WebPImage, so that decoder stays null.
        assertNull(WebPImageLoader.gifImage);
        // The returned wrapper must hold the same webpImage instance that was passed in.
        CloseableAnimatedImage image = WebPImageLoader.decodeWebP(
                "asset:///a.webp", ImageDecodeOptions.defaults(), WebPImageLoader.webpImage);
        assertSame(WebPImageLoader.webpImage, image.getImage());
        assertTrue(image.isStateful());
        assertNull(image.getImageResult().getPreviewBitmap());
        // Null options with a valid image are expected to throw rather than fall back to defaults.
        assertThrows(NullPointerException.class,
                () -> WebPImageLoader.decodeWebP("s", null, WebPImageLoader.webpImage));
    }
}
