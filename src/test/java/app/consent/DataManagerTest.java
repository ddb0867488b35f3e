/*
 * Exercises DataManager's helpers under Robolectric: preference storage, the cache path, the
 * online check, zip unpacking and list de-duplication. Preference values written through one
 * DataManager are read back through a second one, so they must outlive the instance that wrote
 * them. The zip tests work in fresh temporary directories and check both the flag passed to the
 * listener and the files left on disk.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsRoundTripAndDefaults() {
        DataManager prefs = new DataManager(context);
        // Keys never stored give a default rather than null or an exception, so callers need not
        // test for presence first.
        assertEquals(0, prefs.readPrefInt("missing"));
        assertFalse(prefs.readPrefBoolean("missing"));
        assertEquals("", prefs.readPrefString("missing"));
        prefs.storePrefString(DataManager.CATEGORYDATA, "[]");
        prefs.storePrefInt(DataManager.POSITION, 7);
        prefs.storePrefBoolean(DataManager.PREF_NOTIFICATION_REQUESTED, false);
        // A second instance reads what the first wrote, so the values live in shared storage and
        // not in the DataManager object.
        DataManager again = new DataManager(context);
        assertEquals("[]", again.readPrefString(DataManager.CATEGORYDATA));
        assertEquals(7, again.readPrefInt(DataManager.POSITION));
        assertFalse(again.readPrefBoolean(DataManager.PREF_NOTIFICATION_REQUESTED));
    }

    @Test
    public void internalPathPrefersExternalCache() {
        assertEquals(context.getExternalCacheDir().getPath(), DataManager.getInternalPath(context));
    }

    @Test
    public void onlineFollowsActiveNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A freshly set-up Robolectric activity reports an active network; clearing it through the
        // shadow must turn isOnline false.
        assertTrue(DataManager.isOnline(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(DataManager.isOnline(activity));
    }

    @Test
    public void unpackZipSkipsEntriesOutsideTheFolder() throws Exception {
        File dir = Files.createTempDirectory("unpack").toFile();
        File zip = new File(dir, "pack.zip");
        // Four entries: a folder entry, a file inside it, a file in a folder with no entry of its
        // own, and a name that climbs out of the target directory with "..".
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("pack/"));
            out.putNextEntry(new ZipEntry("pack/One.png"));
            out.write("sticker".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("deep/Two.png"));
            out.write("two".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("outside".getBytes(StandardCharsets.UTF_8));
        }
        // A one-element array so the lambda can record the flag it is given.
        boolean[] told = new boolean[1];
        assertTrue(DataManager.unpackZip(dir.getPath(), "pack.zip", success -> told[0] = success));
        assertTrue(told[0]);
        // The expected paths are lower-case: the entry One.png is read back as one.png, and
        // Two.png below as two.png.
        assertEquals("sticker", new String(Files.readAllBytes(new File(dir, "pack/one.png").toPath()), StandardCharsets.UTF_8));
        // The archive has no entry for deep/, so the unpack has to create that parent directory
        // itself.
        assertEquals("two", new String(Files.readAllBytes(new File(dir, "deep/two.png").toPath()), StandardCharsets.UTF_8));
        // The "../evil.txt" entry would land in the temp directory's parent; nothing may be
        // written there.
        assertFalse(new File(dir.getParentFile(), "evil.txt").exists());
        // A successful unpack deletes the archive.
        assertFalse(zip.exists());
    }

    @Test
    public void unpackZipOfMissingArchiveFailsWithoutListener() throws Exception {
        File dir = Files.createTempDirectory("unpack").toFile();
        boolean[] told = new boolean[1];
        // With no archive the call returns false and the listener is never run; the lambda would
        // set true if it were.
        assertFalse(DataManager.unpackZip(dir.getPath(), "none.zip", success -> told[0] = true));
        assertFalse(told[0]);
    }

    @Test
    public void removeDuplicatesKeepsFirstOccurrenceInOrder() {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("b", "a", "b", null, "c", "a", null));
        // Only first occurrences stay, in their order: the later "b", "a" and the second null are
        // dropped, and null is kept once like any other value.
        assertEquals(Arrays.asList("b", "a", null, "c"), new DataManager(context).removeDuplicates(list));
    }
}
