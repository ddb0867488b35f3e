/*
 * Exercises ConsentManager against the consent SDK under Robolectric, with a German locale by
 * default, where consent is expected to be required. One test uses US English, where it is not.
 * Helpers drain the main looper, click a button on the latest alert dialog used as the form, and
 * collect ConsentManager log messages. The tests cover the form shown and remembered, shown again
 * while needed, skipped, a request failing offline, and the runIfNoError and logging helpers
 * called directly.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;

import messaging.ConsentPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import userconsent.ConsentError;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "de-rDE")
public class ConsentManagerTest {
    private Activity activity;
    private int runs;
    /**
     * Counts how often ConsentManager runs the continuation, which is the main outcome the tests
     * check.
     */
    private final Runnable runnable = () -> runs++;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so posted consent callbacks finish before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(int button) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Clicks the real button so the dialog's own listener fires, then drains the looper for
        // the callbacks that click causes.
        form.getButton(button).performClick();
        idle();
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConsentManager")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void requiredConsentShowsFormThenRunsAndIsRemembered() {
        ConsentManager.requestConsent(activity, false, runnable);
        idle();
        // Nothing runs until the user answers the form.
        assertEquals(0, runs);
        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, runs);
        assertTrue(ConsentManager.isConsentGiven(activity));
        // After a positive answer, the manage-consent option is offered.
        assertTrue(ConsentManager.shouldShowManageConsent(activity));

        // A later request sees the stored choice: no form, the runnable runs at once.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ConsentManager.requestConsent(activity, false, runnable);
        idle();
        assertEquals(2, runs);
        // The same dialog object is still the latest, which shows no second form was created.
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void showFormIfRequiredOnlyForStatusTwo() {
        ConsentManager.requestConsent(activity, false, runnable);
        idle();
        // A negative answer still runs the runnable once, but consent is not recorded as given.
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, runs);
        assertFalse(ConsentManager.isConsentGiven(activity));

        // After the decline, a form built from the current consent info is shown again, and
        // accepting it records consent.
        ConsentManager.showFormIfRequired(activity, new ConsentFormImpl(ConsentPlatform.getConsentInfo(activity)));
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ConsentManager.isConsentGiven(activity));

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Once consent is given, a second call creates no new dialog, and the flow logs that it
        // finished.
        ConsentManager.showFormIfRequired(activity, new ConsentFormImpl(ConsentPlatform.getConsentInfo(activity)));
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(logs().contains("Consent flow finished"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void notRequiredRunsAtOnceAndHidesManageConsent() {
        ConsentManager.requestConsent(activity, false, runnable);
        idle();
        assertEquals(1, runs);
        // No alert dialog was ever created in this locale, so the latest one is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ConsentManager.shouldShowManageConsent(activity));
        assertFalse(ConsentManager.isConsentGiven(activity));

        ConsentManager.showConsentForm(activity);
        idle();
        // Asking for the form directly when none is required logs a load failure instead of
        // showing one.
        assertTrue(logs().contains("Failed to load consent form: No available form can be built."));
    }

    @Test
    public void requestErrorIsLoggedAndRunnableStillRuns() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the info request fail, and the runnable must still run once.
        shadowOf(cm).setActiveNetworkInfo(null);
        ConsentManager.requestConsent(activity, false, runnable);
        idle();
        assertEquals(1, runs);
        assertTrue(logs().contains("Failed to load consent form: No internet connection."));
    }

    @Test
    public void runIfNoErrorAndLogPaths() {
        ConsentError error = new ConsentError(1, "boom");
        ConsentManager.runIfNoError(runnable, error);
        // A non-null error keeps the runnable from running.
        assertEquals(0, runs);
        ConsentManager.runIfNoError(runnable, null);
        assertEquals(1, runs);
        // A null runnable with no error must not throw.
        ConsentManager.runIfNoError(null, null);

        ConsentManager.logConsentFormError(error);
        ConsentManager.logLoadFormError(error);
        // logConsentInfoError also runs the runnable after logging, taking runs from 1 to 2.
        ConsentManager.logConsentInfoError(runnable, error);
        assertEquals(2, runs);
        List<String> logs = logs();
        assertTrue(logs.contains("Consent form error: boom"));
        assertTrue(logs.contains("Load form failed: boom"));
        assertTrue(logs.contains("Consent info error: boom"));
    }
}
