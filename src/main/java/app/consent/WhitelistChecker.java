package app.consent;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the messenger apps whether they already hold a pack of this app. Each installed messenger
 * app answers through its sticker whitelist provider; a pack counts as added only when every
 * installed one has it, and never when none is installed.
 */
public final class WhitelistChecker {
    public static final String STICKER_AUTHORITY = "com.miravio.birthdaystickerapp.stickercontentprovider";
    private static final String[] MESSENGER_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};
    private static final String WHITELIST_PROVIDER = ".provider.sticker_whitelist_check";

    private WhitelistChecker() {
    }

    public static boolean isWhitelisted(Context context, String identifier) {
        boolean anyInstalled = false;
        for (String packageName : MESSENGER_PACKAGES) {
            if (!isInstalled(context.getPackageManager(), packageName)) {
                continue;
            }
            anyInstalled = true;
            if (!isWhitelistedIn(context, packageName, identifier)) {
                return false;
            }
        }
        return anyInstalled;
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // A messenger app without the provider (an old version) or without an answer has not added it.
    private static boolean isWhitelistedIn(Context context, String packageName, String identifier) {
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(packageName + WHITELIST_PROVIDER)
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", STICKER_AUTHORITY)
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
