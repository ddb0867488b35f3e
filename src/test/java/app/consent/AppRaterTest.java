/*
 * Checks launch counting in the apprater preferences. Each AppRater.app_launched call increments
 * launch_count. The registered listener gets the prefs editor only once enough launches have
 * happened and three days have passed since date_firstlaunch, and its writes are committed
 * together with the count. Resetting zeroes the count, and dontShowAgain stops both counting and
 * prompting; each closes the dialog.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRaterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
    private final List<SharedPreferences.Editor> shown = new ArrayList<>();
    private int dismissed;
    /**
     * Counts dismiss calls, so the tests can see that both reset and dontShowAgain close the
     * dialog.
     */
    private final DialogInterface dialog = new DialogInterface() {
        @Override public void cancel() { }
        @Override public void dismiss() { dismissed++; }
    };

    public AppRaterTest() {
        // The listener records each editor it receives and writes a marker through it, which shows
        // later whether its writes were committed.
        new AppRater().setOnShowRateListener(editor -> {
            shown.add(editor);
            editor.putBoolean("listener_wrote", true);
        });
    }

    @Test
    public void thirdLaunchAfterThreeDaysHandsTheEditorOver() {
        AppRater.app_launched(context);
        AppRater.app_launched(context);
        AppRater.app_launched(context);
        assertEquals(3, prefs.getLong("launch_count", 0));
        assertTrue(shown.isEmpty());

        long first = prefs.getLong("date_firstlaunch", 0);
        assertTrue(first > 0);
        // Moving the first-launch time back by exactly three days (3 × 24 × 60 × 60 × 1000 =
        // 259,200,000 ms) makes the next launch old enough to prompt.
        prefs.edit().putLong("date_firstlaunch", first - 3 * 24L * 60 * 60 * 1000).commit();
        AppRater.app_launched(context);
        assertEquals(1, shown.size());
        assertEquals(4, prefs.getLong("launch_count", 0));
        // What the listener put into the editor is applied with the count.
        assertTrue(prefs.getBoolean("listener_wrote", false));
    }

    @Test
    public void resetAndDontShowAgain() {
        AppRater.app_launched(context);
        AppRater.app_launched(context);
        AppRater.resetLaunchCount(context, prefs.edit(), dialog, 0);
        assertEquals(0, prefs.getLong("launch_count", -1));

        AppRater.dontShowAgain(prefs.edit(), dialog, 0);
        assertEquals(2, dismissed);
        AppRater.app_launched(context);
        // After dontShowAgain a launch neither counts nor reaches the listener, so the count stays
        // 0 and no marker is written.
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertFalse(prefs.getBoolean("listener_wrote", false));
    }
}
