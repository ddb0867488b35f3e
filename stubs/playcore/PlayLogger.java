// Stands in for Play Core's logger: "PlayCore" log lines prefixed with the logger's tag.
package playcore;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public int log(String format, Object... args) {
        return Log.isLoggable("PlayCore", Log.INFO) ? Log.i("PlayCore", format(tag, format, args)) : 0;
    }

    public int error(Throwable error, String format, Object... args) {
        return Log.isLoggable("PlayCore", Log.ERROR) ? Log.e("PlayCore", format(tag, format, args), error) : 0;
    }

    public static String format(String tag, String format, Object... args) {
        if (args.length > 0) {
            try {
                format = String.format(Locale.US, format, args);
            } catch (java.util.IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(format), e);
                format = format + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return tag + " : " + format;
    }
}
