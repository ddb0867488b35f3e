/*
 * Holds a base URL, taken from a SignalConfig, a flag value or a given string, and appends query
 * parameters to it to build request URLs.
 */
package ads.request;

import android.net.Uri;

import app.coroutine.fold.SignalConfig;

import com.google.android.gms.internal.ads.SignalFlags;
import com.google.gson.internal.ObjectConstructor;

import java.util.Map;
import java.util.Set;

public final class SignalUrlBuilder implements ObjectConstructor {
    public final String url;

    public SignalUrlBuilder(SignalConfig config) {
        this.url = config.url;
    }

    /**
     * Each entry is appended in the map's iteration order; keys and values must be Strings or the
     * casts fail. An empty map returns the base URL unchanged.
     */
    public String buildUrl(Map map) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public Object construct() {
        // Always throws, with the URL as the message.
        throw new com.google.gson.JsonIOException(this.url);
    }

    public SignalUrlBuilder() {
        this.url = (String) SignalFlags.baseUrl.getValue();
    }

    public SignalUrlBuilder(String url) {
        this.url = url;
    }
}
