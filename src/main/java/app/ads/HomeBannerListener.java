package app.ads;

import android.widget.LinearLayout;

import com.miravio.birthdaystickerapp.ActivityHome;

import widgets.WidgetCallback;

public final class HomeBannerListener implements Action, WidgetCallback {
    public final ActivityHome activity;

    public HomeBannerListener(ActivityHome activityHome) {
        this.activity = activityHome;
    }

    @Override
    public void execute() {
        ActivityHome activityHome = this.activity;
        // The banner goes into this activity's layout under the placement name "home".
        activityHome.app.showBannerAd(activityHome, (LinearLayout) activityHome.findViewById(2131230798), "home");
    }
}
