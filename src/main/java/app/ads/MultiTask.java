/*
 * Bundles several unrelated background jobs behind one Callable, with kind selecting the job and
 * arg1 and arg2 as untyped inputs whose types each branch assumes. One job checks whether a
 * sticker pack is whitelisted for a weakly held details activity, and another reads click signals
 * from a tagging JavaScript interface. Two jobs read stored consent, or return an app instance id
 * when analytics consent allows it. One job resolves and caches the WebView user agent, and any
 * kind above 4 configures WebSettings for an ad web view.
 */
package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import adlog.AdLogger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.consent.WhitelistChecker;

import client.ClientConfig;

import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlags;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;

import app.measurement.service.AppMetadata;
import app.measurement.service.ConsentSettings;
import app.measurement.service.ConsentType;
import app.measurement.service.LocalStore;
import app.measurement.service.MeasurementCore;
import app.measurement.service.MeasurementServiceBinder;

import stickers.StickerPack;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class MultiTask implements Callable {
    public final Object arg1;
    public final Object arg2;
    // Selects which task call() runs.
    public final int kind;

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // The activity is held weakly, so a pending task does not keep it alive; if it has
                // already been collected, the result is false.
                WeakReference weakReference = (WeakReference)(((TaskRunner)arg1).target);
                ActivityStickerPackDetails activity = (ActivityStickerPackDetails)weakReference.get();
                Boolean returnValue;
                if (activity == null)
                    returnValue = false;
                else {
                    returnValue = WhitelistChecker.isWhitelisted(activity, ((StickerPack)arg2).identifier);
                }
                return returnValue;
            case 1:
                return ((com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface)arg2).getClickSignals((String) arg1);
            case 2:
                MeasurementServiceBinder task = (MeasurementServiceBinder) arg1;
                // Order matters here: the store field is read only after createStore has run.
                task.core.createStore();
                LocalStore storage = task.core.store;
                MeasurementCore.checkCreated(storage);
                return storage.getConsent((String) arg2);
            case 3:
                String appId = ((AppMetadata) arg2).appId;
                // A null or empty app id fails here, before any consent lookup.
                Preconditions.checkNotEmpty(appId);
                MeasurementCore service = (MeasurementCore)arg1;
                ConsentSettings consent = service.getStoredConsent(appId);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                // Both the consent stored for the app and the consent carried in arg2's
                // consentSettings must allow analytics storage; otherwise the result is null, never an id.
                if (consent.isAllowed(analyticsStorage) && ConsentSettings.parse(((AppMetadata) arg2).consentSettings).isAllowed(analyticsStorage)) {
                    return service.getApp(((AppMetadata) arg2)).getAppInstanceId();
                }
                service.logs().warn.log("Analytics storage consent denied. Returning null app instance id");
                return null;
            case 4:
                Context context = (Context) arg2;
                Context context2 = (Context) arg1;
                SharedPreferences sharedPreferences;
                String defaultUserAgent;

                boolean fromWebSettings;
                // arg2 is an optional second context. When present, its preferences are read and
                // never written; when null, arg1's preferences serve as a cache that is filled on
                // the first read from WebSettings.
                if (context != null) {
                    AdLogger.debug("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                    fromWebSettings = false;
                } else {
                    AdLogger.debug("Attempting to read user agent from local cache.");
                    sharedPreferences = context2.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                    fromWebSettings = true;
                }

                defaultUserAgent = sharedPreferences.getString("user_agent", "");
                // Example: arg2 is null and no value is cached, so the agent is read from
                // WebSettings with arg1 and stored under user_agent, and the next call returns
                // that string without touching WebSettings.
                if (TextUtils.isEmpty(defaultUserAgent)) {
                    AdLogger.debug("Reading user agent from WebSettings");
                    defaultUserAgent = WebSettings.getDefaultUserAgent(context2);
                    if (fromWebSettings) {
                        sharedPreferences.edit().putString("user_agent", defaultUserAgent).apply();
                        AdLogger.debug("Persisting user agent.");
                    }
                }
                return  defaultUserAgent;
            // Points the WebView database at the app's ads database path, enables database and DOM
            // storage, allows pinch zoom without on-screen controls, and turns off content URL
            // access.
            default:
                String databasePath = ((Context) arg1).getDatabasePath("com.google.android.gms.ads.db")
                        .getAbsolutePath();
                WebSettings settings = (WebSettings) arg2;
                settings.setDatabasePath(databasePath);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);
                settings.setSupportZoom(true);
                AdFlag textZoomFlag = AdFlags.fixedTextZoom;
                // A remotely configured flag; when it is true, text zoom is pinned at 100 percent
                // whatever it was before.
                boolean fixedTextZoom = (Boolean) ClientConfig.instance.flagStore.getValue(textZoomFlag);
                if (fixedTextZoom) {
                    settings.setTextZoom(100);
                }
                settings.setAllowContentAccess(false);
                // Always returns true; nothing in this branch reports a failure.
                return true;
        }
    }

    /**
     * Arguments come in the order arg1, kind, arg2.
     */
    public MultiTask(final Object arg1, final int kind, final Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Alternate order: arg2, arg1, kind. The boolean only tells the two signatures apart and is
     * ignored.
     */
    public MultiTask(final Object arg2, final Object arg1, final int kind, final boolean unused) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }
}
