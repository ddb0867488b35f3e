/*
 * Counts app launches in the private "apprater" preferences and asks a registered
 * OnShowRateListener to prompt for a rating once at least three launches and three days since the
 * first recorded launch have both passed. The listener gets the same uncommitted editor that
 * app_launched is filling. It can hand that editor to resetLaunchCount to restart the count, or to
 * dontShowAgain to stop all later counting.
 */
package app.consent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public class AppRater {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static ReviewManager manager;
    private static ReviewInfo reviewInfo;
    private static OnShowRateListener onShowRateListener;

    /**
     * Each call adds one launch and records the first-launch time only once. Example: launches on
     * days 0, 1 and 5 give counts 1, 2 and 3, so the third call is past the 3-day mark and fires
     * the listener. It fires again on every later launch until the count is reset or dontshowagain
     * is set.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) return;

        SharedPreferences.Editor editor = prefs.edit();

        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The delay is counted in days, the timestamps in milliseconds.
            if (System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
                showRateDialog(mContext, editor);
            }
        }
        // The editor is applied after the listener returns, so edits the listener makes to it
        // during onShowRate are saved together with the new count.
        editor.apply();
    }

    /**
     * Zeroes only the count and keeps the first-launch date, so the day delay is already met and
     * the prompt returns on the third launch after this.
     */
    public static void resetLaunchCount(Context mContext, final SharedPreferences.Editor editor, DialogInterface dialog, int which) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        editor.putLong("launch_count", 0);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * commit writes synchronously, so the flag is stored before the dialog closes; with a null
     * editor the dialog is only dismissed.
     */
    public static void dontShowAgain(SharedPreferences.Editor editor, DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }

    private static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        if(AppRater.onShowRateListener != null) {
            AppRater.onShowRateListener.onShowRate(editor);
        }

    }

    /**
     * An instance method that writes the static field, so the last listener set through any
     * AppRater instance replaces all earlier ones.
     */
    public void setOnShowRateListener(OnShowRateListener onShowRateListener) {
        AppRater.onShowRateListener = onShowRateListener;
    }
}
