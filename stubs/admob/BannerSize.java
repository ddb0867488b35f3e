// Stand-in for the Mobile Ads SDK's AdSize: the standard 320x50 banner and the anchored adaptive one.
package admob;

import android.content.Context;
import android.util.DisplayMetrics;

public final class BannerSize {
    public static final BannerSize standardBanner = new BannerSize(320, 50);

    /** Size in dp. */
    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive size for the width in dp: 15% of the screen height, from 50 to 90 dp. */
    public static BannerSize adaptive(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        return new BannerSize(width, Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f))));
    }

    public int heightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
