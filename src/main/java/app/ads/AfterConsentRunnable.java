package app.ads;

import com.miravio.birthdaystickerapp.ActivitySplash;
import com.miravio.birthdaystickerapp.MyApp;

/**
 * Kind 1: what the splash runs once the consent request is over, whatever its outcome: the ads are
 * initialized for the splash activity, then the app goes on to the home screen.
 */
public final class AfterConsentRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public AfterConsentRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ActivitySplash activity = (ActivitySplash) target;
            ((MyApp) arg).initializeAds(activity);
            new DelayedRunnable(activity, 1).run();
        }
    }
}
