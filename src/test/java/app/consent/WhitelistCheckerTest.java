/*
 * Checks that WhitelistChecker.isWhitelisted gets its answer from the messenger app's whitelist
 * content provider, and returns false while that app's package is not installed. MessengerProvider
 * is registered under the messenger's provider authority and answers every query with one row
 * whose "result" column is 1 only for the pack it holds. The test asks before and after installing
 * a package with the messenger's name in Robolectric's package manager.
 */
package app.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhitelistCheckerTest {
    /** The messenger app's whitelist provider: it holds only this app's "Cake". */
    public static class MessengerProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A query counts as held only if its last path segment is is_whitelisted and both the
            // authority and identifier parameters match; any other query gets a 0.
            boolean held = "is_whitelisted".equals(uri.getLastPathSegment())
                    && WhitelistChecker.STICKER_AUTHORITY.equals(uri.getQueryParameter("authority"))
                    && "Cake".equals(uri.getQueryParameter("identifier"));
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            // Always exactly one row, so a pack that is not held reads as 0 rather than as an
            // empty cursor.
            cursor.addRow(new Object[]{held ? 1 : 0});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void asksInstalledMessengerProvider() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MessengerProvider.class, "com.whatsapp.provider.sticker_whitelist_check");
        // The provider is already registered, so this false result comes from the package being
        // absent.
        assertFalse("no messenger installed", WhitelistChecker.isWhitelisted(context, "Cake"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        // Installing a package under the messenger's name is enough for the checker to go on to
        // query the provider.
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(WhitelistChecker.isWhitelisted(context, "Cake"));
        // "Party" is not the identifier the provider holds, so its row reads 0.
        assertFalse(WhitelistChecker.isWhitelisted(context, "Party"));
    }
}
