/*
 * Checks SignalGeneratorFactory and SignalUrlBuilder under Robolectric. The factory's last
 * argument picks which object get() builds from the given providers. The builder appends
 * URL-encoded parameters to the base URL taken from a SignalConfig.
 */
package ads.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.coroutine.fold.SignalConfig;

import com.google.android.gms.ads.nonagon.signalgeneration.SignalGenerator;
import com.google.android.gms.ads.nonagon.signalgeneration.SignalSource;
import com.google.android.gms.internal.ads.ContextProvider;
import com.google.android.gms.internal.ads.ListeningExecutors;
import com.google.android.gms.internal.ads.SignalGeneratorSettings;
import com.google.android.gms.internal.ads.SignalSettingsProvider;
import com.google.android.gms.internal.ads.VersionInfoProvider;
import com.google.gson.JsonIOException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import support.ContextBundle;
import versioninfo.VersionInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignalRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void factoryBuildsPerType() {
        VersionInfo version = new VersionInfo("afma-sdk-a-v1");
        ContextProvider contextProvider = new ContextProvider(context);

        // Type 0 yields a ContextBundle that holds the very context and VersionInfo the providers
        // were given.
        ContextBundle bundle = (ContextBundle) new SignalGeneratorFactory(contextProvider, new VersionInfoProvider(version), 0).get();
        assertSame(context, bundle.context);
        assertSame(version, bundle.versionInfo);

        // Type 1 yields a SignalSource with the same context and version, and its flags must
        // include the signals-enabled entry.
        SignalSource source = (SignalSource) new SignalGeneratorFactory(contextProvider, new VersionInfoProvider(version), 1).get();
        assertSame(context, source.context);
        assertSame(version, source.versionInfo);
        assertTrue(source.flags.contains("gad:signals:enabled=true"));

        SignalGeneratorSettings settings = new SignalGeneratorSettings("ad-unit");
        // Type 2 takes a settings provider in place of a version provider, and wires in the shared
        // background executor.
        SignalGenerator generator = (SignalGenerator) new SignalGeneratorFactory(contextProvider, new SignalSettingsProvider(settings), 2).get();
        assertSame(context, generator.context);
        assertSame(settings, generator.settings);
        assertSame(ListeningExecutors.background, generator.executor);
    }

    @Test
    public void urlBuilderAddsParametersAndConstructThrowsWithUrl() {
        SignalUrlBuilder builder = new SignalUrlBuilder(new SignalConfig("https://example.test/s?x=1"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2 3");
        params.put("a", "&");
        // Parameters follow the existing query in insertion order, which is why a LinkedHashMap is
        // used. "2 3" becomes 2%203 and "&" becomes %26, so a space is encoded as %20, not as "+".
        assertEquals("https://example.test/s?x=1&b=2%203&a=%26", builder.buildUrl(params));
        // An empty map leaves the base URL unchanged, with no stray "&".
        assertEquals("https://example.test/s?x=1", builder.buildUrl(new LinkedHashMap()));

        // construct is expected to throw JsonIOException, with the configured URL as its message.
        JsonIOException e = assertThrows(JsonIOException.class, builder::construct);
        assertEquals("https://example.test/s?x=1", e.getMessage());
    }
}
