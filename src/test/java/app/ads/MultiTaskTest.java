/*
 * Drives MultiTask through kinds 0 to 5 in one Robolectric test. For each kind it builds the
 * target and argument that the kind casts to, then checks the value call() returns and any side
 * effect. The meaning of the first and third constructor arguments changes with the kind.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.consent.WhitelistCheckerTest;
import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementCore;
import app.measurement.service.MeasurementServiceBinder;

import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;

import stickers.StickerPack;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskTest {
    @Test
    public void kindsRunTheirTasks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 0: the details screen's whitelist check, false once the screen is gone
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp and registering a provider under its
        // whitelist-check authority gives the kind-0 check a provider to query.
        shadowOf(context.getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(WhitelistCheckerTest.MessengerProvider.class, "com.whatsapp.provider.sticker_whitelist_check");
        StickerPack pack = new StickerPack("Cake", "Cake", "me", new File("none"), "", "", "", "", context, true, false);
        ActivityStickerPackDetails details = Robolectric.buildActivity(ActivityStickerPackDetails.class).get();
        assertEquals(true, new MultiTask(new TaskRunner(details), 0, pack).call());
        // A TaskRunner whose WeakReference is already empty has no screen to work with, so the
        // same pack gives false.
        assertEquals(false, new MultiTask(new TaskRunner(new WeakReference<>(null), 0, null), 0, pack).call());
        // 1: click signals for the request
        assertTrue(((String) new MultiTask("req1", 1, new TaggingLibraryJsInterface(context)).call()).startsWith("request=req1&"));
        // 2: the consent string stored for the app
        MeasurementCore core = new MeasurementCore();
        core.createStore();
        // consentByApp maps an app id to its stored consent string, and kind 2 reads it back
        // through the binder.
        core.store.consentByApp.put("app", "G111");
        assertEquals("G111", new MultiTask(new MeasurementServiceBinder(core), 2, "app").call());
        // 3: the app instance id only when both consents allow analytics storage
        Object id = new MultiTask(core, 3, new AppMetadata("app", "G111")).call();
        assertNotNull(id);
        // Metadata with a null consent yields the same id as "G111", while "G110" yields null;
        // equal results across calls also show the id is not regenerated.
        assertEquals(id, new MultiTask(core, 3, new AppMetadata("app", null)).call());
        assertNull(new MultiTask(core, 3, new AppMetadata("app", "G110")).call());
        // 4: the user agent, cached in arg1's prefs only
        String agent = (String) new MultiTask(context, 4, null).call();
        assertFalse(agent.isEmpty());
        // With no second context, kind 4 caches the agent under user_agent in this context's
        // admob_user_agent prefs.
        assertEquals(agent, context.getSharedPreferences("admob_user_agent", 0).getString("user_agent", null));
        // Prefixes every prefs name with gms_, giving a separate gms_admob_user_agent store that a
        // plain lookup on context cannot see.
        Context gms = new ContextWrapper(context) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return super.getSharedPreferences("gms_" + name, mode);
            }
        };
        gms.getSharedPreferences("admob_user_agent", 0).edit().putString("user_agent", "gms-agent").commit();
        // When arg is given and its prefs already hold an agent, that cached value is returned
        // instead of a fresh one.
        assertEquals("gms-agent", new MultiTask(context, 4, gms).call());
        // 5: the ad web view's settings
        WebSettings settings = new WebView(context).getSettings();
        settings.setAllowContentAccess(true);
        // Content access is switched on first, so the assertion below shows that kind 5 turns it
        // off; call itself returns true.
        assertEquals(true, new MultiTask(context, 5, settings).call());
        assertTrue(settings.getDatabaseEnabled() && settings.getDomStorageEnabled() && settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls() || settings.getAllowContentAccess());
    }
}
