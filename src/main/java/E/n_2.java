package E;

import app.ads.DelayedRunnable;

import com.miravio.birthdaystickerapp.ActivitySplash;
import com.miravio.birthdaystickerapp.MyApp;

/**
 * Kind 1: what the splash runs once the consent request is over, whatever its outcome: the ads are
 * initialized for the splash activity, then the app goes on to the home screen.
 */
public final class n_2 implements Runnable {
    public final Object t;
    public final int kind;
    public final Object u;

    public n_2(Object t, int kind, Object u) {
        this.t = t;
        this.kind = kind;
        this.u = u;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ActivitySplash activity = (ActivitySplash) t;
            ((MyApp) u).initializeAds(activity);
            new DelayedRunnable(activity, 1).run();
        }
    }
}
