package app.ads;

import callbacks.ValueCallback;

import com.miravio.birthdaystickerapp.ActivityHome;

/**
 * type 1 handles a Boolean result. Every other type handles an a_2 result.
 */
public final class HomeActivityListener implements ValueCallback, androidx.activity.result.b_2 {
    public final int type;
    public final ActivityHome activity;

    public HomeActivityListener(ActivityHome activityHome, int type) {
        this.type = type;
        this.activity = activityHome;
    }

    @Override
    public void f(Object obj) {
        int type = this.type;
        ActivityHome activityHome = this.activity;
        switch (type) {
            case 1:
                Boolean granted = (Boolean) obj;
                int defaultPosition = ActivityHome.DEFAULT_POSITION;
                // The Boolean is not inspected, so the menu is invalidated whether or not it is
                // true.
                activityHome.invalidateOptionsMenu();
                return;
            default:
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                int position = ActivityHome.DEFAULT_POSITION;
                // Only s == -1 calls categoryAdapter.a.b() and shows the "addpack" interstitial.
                // Any other value does nothing.
                if (result.s == -1) {
                    activityHome.categoryAdapter.a.b();
                    activityHome.app.showInterstitialAd(activityHome, "addpack");
                    return;
                }
                return;
        }
    }
}
