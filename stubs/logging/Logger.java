// Stands in for WorkManager's Logger: "WM-" prefixed log tags.
package logging;

import android.util.Log;

/** WorkManager-style logging: tags carry the "WM-" prefix and fit the 23-character tag limit. */
public final class Logger {
    private static final String PREFIX = "WM-";
    private static final int MAX_TAG_LENGTH = 23 - PREFIX.length();
    private static final Logger INSTANCE = new Logger();

    public static String tagWithPrefix(String tag) {
        return PREFIX + (tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag);
    }

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
