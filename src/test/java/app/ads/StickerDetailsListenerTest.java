/*
 * Follows the in-app review path end to end. MyApp.requestInAppReview stores its outcome in
 * MyApp.reviewManagerFactory, and StickerDetailsListener.onShowRate reads it when the rate prompt
 * fires with an apprater editor. With no Play Store the stored value stays null and the prompt
 * does nothing. With a store recorded as installer, a PendingReviewInfo arrives, the prompt opens
 * the review dialog, and the dialog's result sets dontshowagain.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.ResultReceiver;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;
import com.miravio.birthdaystickerapp.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import review.PendingReviewInfo;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailsListenerTest {
    @Test
    public void reviewRequestAndRatePrompt() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        ActivityStickerPackDetails details = Robolectric.buildActivity(ActivityStickerPackDetails.class,
                new Intent(app, ActivityStickerPackDetails.class).putExtra("position", "BirthdayCake")).create().get();
        SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
        StickerDetailsListener listener = new StickerDetailsListener(details);

        // No Play Store: the request fails at once (code -1) and no ReviewInfo is kept.
        MyApp.reviewManagerFactory = null;
        ShadowLog.clear();
        MyApp.requestInAppReview(app);
        ShadowLooper.idleMainLooper();
        assertNull(MyApp.reviewManagerFactory);
        // get(1) is the second PlayCore log entry since the clear, the one that gives the reason
        // for the failure.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").get(1).msg.endsWith("Play Store app is either not installed or not the official version"));
        // Without a ReviewInfo the prompt does nothing.
        listener.onShowRate(prefs.edit().putBoolean("touched", true));
        assertNull(shadowOf(app).getNextStartedActivity());
        // touched was put into the editor but never committed, so its absence shows onShowRate did
        // not commit the editor.
        assertFalse(prefs.contains("touched"));

        // With a Play Store that installed the app, its review service answers with a ReviewInfo.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // Both the store package and its role as this app's installer are set before the second
        // request.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        MyApp.requestInAppReview(app);
        // The answer arrives asynchronously, so the loop polls up to 50 times, 20 ms apart (about
        // one second), idling the main looper each time so posted callbacks can run.
        for (int i = 0; i < 50 && MyApp.reviewManagerFactory == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        PendingReviewInfo info = (PendingReviewInfo) MyApp.reviewManagerFactory;
        assertNotNull(info);
        assertFalse(info.noOp);

        // The prompt opens the review dialog; its result makes the editor stop asking.
        listener.onShowRate(prefs.edit());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        // The dialog wrapper must receive the ReviewInfo's own confirmation intent as an extra.
        assertEquals(info.confirmationIntent, started.getParcelableExtra("confirmation_intent"));
        ((ResultReceiver) started.getParcelableExtra("result_receiver")).send(-1, null);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }
}
