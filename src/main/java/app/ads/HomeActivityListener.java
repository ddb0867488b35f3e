package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.consent.AdsService;

import com.miravio.birthdaystickerapp.ActivityHome;

/**
 * type 1 handles a Boolean result. Every other type handles an ActivityResult result.
 */
public final class HomeActivityListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final int type;
    public final ActivityHome activity;

    public HomeActivityListener(ActivityHome activityHome, int type) {
        this.type = type;
        this.activity = activityHome;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityHome activityHome = this.activity;
        switch (type) {
            case 1:
                Boolean granted = (Boolean) obj;
                // The Boolean is not inspected, so the menu is invalidated whether or not it is
                // true.
                activityHome.invalidateOptionsMenu();
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                // Only RESULT_OK calls categoryAdapter.notifyDataSetChanged() and shows
                // the "addpack" interstitial. Any other value does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activityHome.categoryAdapter.notifyDataSetChanged();
                    activityHome.app.showInterstitialAd(activityHome, "addpack");
                    return;
                }
                return;
        }
    }

    /**
     * Type 0, pull to refresh: online, the category list is requested again (ResponseHandler kind 1
     * shows it and stops the spinner); the spinner is stopped after 2 s in any case.
     */
    @Override
    public void onRefresh() {
        if (activity.app.isNetworkAvailable()) {
            AdsService.create().getCategory().enqueue(new ResponseHandler(activity.app, 1));
        }
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(activity, 0), 2000L);
    }
}
