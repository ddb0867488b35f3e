package app.ads;

import com.miravio.birthdaystickerapp.MyApp;

/**
 * Records whether the banner loaded and runs the pending consent action after both success and
 * failure.
 */
public final class AppVisibilityListener extends p2.b_2 {
    public final MyApp app;

    @Override
    public final void b(final p2.j_2 error) {
        app.bannerLoaded = false;
        Action consentForm = app.consentForm;
        if (consentForm != null) {
            consentForm.execute();
        }
    }

    @Override
    public final void h() {
        app.bannerLoaded = true;
        Action consentForm = app.consentForm;
        if (consentForm != null) {
            consentForm.execute();
        }
    }

    public AppVisibilityListener(final MyApp app) {
        this.app = app;
    }
}
