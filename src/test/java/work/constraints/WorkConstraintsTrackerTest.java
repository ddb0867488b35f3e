/*
 * Checks that WorkConstraintsTracker hands work specs to battery controllers, reports ids through
 * its callback and follows charging broadcasts until reset. A sticky ACTION_BATTERY_CHANGED at
 * level 50 of 100 while discharging gives the controllers their starting state when they attach.
 * The callback collects each reported id list in changes, which the test clears between phases so
 * it sees only new reports.
 */
package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkConstraintsTrackerTest {
    @Test
    public void tracksSpecsThroughBatteryChangesUntilReset() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        List<List<String>> changes = new ArrayList<>();
        // changes::add receives each list of ids a controller reports.
        WorkConstraintsTracker tracker = new WorkConstraintsTracker(context, new TaskExecutor(), changes::add);

        tracker.replaceWorkSpecs(Arrays.asList(
                new WorkSpec("charge", WorkSpec.BATTERY_CHARGING),
                new WorkSpec("battery", WorkSpec.BATTERY_NOT_LOW),
                new WorkSpec("free")));
        // Each controller holding ids reports them once it is attached.
        assertTrue(changes.contains(Arrays.asList("charge")));
        assertTrue(changes.contains(Arrays.asList("battery")));
        // isConstrained is false for "charge" while discharging and true for "battery" at 50
        // percent; "free", with no constraint, also reads true.
        assertFalse(tracker.isConstrained("charge"));
        assertTrue(tracker.isConstrained("battery"));
        assertTrue(tracker.isConstrained("free"));

        changes.clear();
        // A charging broadcast, once the main looper runs its receivers, must yield exactly one
        // report, holding only "charge", after which "charge" reads true.
        context.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList("charge")), changes);
        assertTrue(tracker.isConstrained("charge"));

        context.sendBroadcast(new Intent(BatteryManager.ACTION_DISCHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        // A discharging broadcast turns "charge" back to false.
        assertFalse(tracker.isConstrained("charge"));

        // After reset no controller holds the id, and the tracker no longer listens.
        tracker.reset();
        assertTrue(tracker.isConstrained("charge"));
        changes.clear();
        context.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();
        // A charging broadcast after reset must add nothing to changes.
        assertTrue(changes.isEmpty());
    }
}
