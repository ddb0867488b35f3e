// Stand-in for the Mobile Ads SDK's interstitial (kind 2: load and show): a non-zero loading value
// shows "Loading Ad..." first; the ad is a plain full-screen dialog that closes with its button.
package runnables;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InterstitialRunnable implements Runnable {
    private static final long LOADING_MILLIS = 1000;

    public final Context app;
    public final int loading;
    public final Activity activity;
    public final int kind;

    public InterstitialRunnable(Context app, int loading, Activity activity, int kind) {
        this.app = app;
        this.loading = loading;
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Unlike the Mobile Ads SDK, which requests a real ad over the network, this only waits a
     * fixed second when loading is non-zero and then shows a local dialog; the app and kind fields
     * are never read.
     */
    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (loading == 0) {
            show();
            return;
        }
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage("Loading Ad...");
        progress.setCancelable(false);
        progress.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            progress.dismiss();
            if (!activity.isFinishing()) {
                show();
            }
        }, LOADING_MILLIS);
    }

    private void show() {
        Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText("Advertisement");
        layout.addView(label);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> ad.dismiss());
        layout.addView(close);
        ad.setContentView(layout);
        ad.show();
    }
}
