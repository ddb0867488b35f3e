// Stand-in for the UMP consent SDK's ConsentInformation: the consent status and the user's choice,
// kept in the app's preferences so a later request sees them.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

import userconsent.ConsentInfo;

public final class ConsentInfoImpl implements ConsentInfo {
    /** 0 unknown (no request yet), 1 not required, 2 required, 3 obtained. */
    private static final String STATUS = "status";
    private static final String CONSENT_GIVEN = "consent_given";

    public final Context context;
    /** The request handler. */
    public final ConsentRequestHandler requestHandler;
    /** forms.source holds the form's source while a form is available, else null. */
    public final Forms forms = new Forms();
    /** Lock for updateRequested. */
    public final Object lock = new Object();
    /** Set once an update has been requested. */
    public boolean updateRequested;
    private final SharedPreferences prefs;

    public ConsentInfoImpl(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
        this.requestHandler = new ConsentRequestHandler(this);
    }

    /** The consent status. */
    public int getConsentStatus() {
        return prefs.getInt(STATUS, 0);
    }

    boolean consentGiven() {
        return prefs.getBoolean(CONSENT_GIVEN, false);
    }

    void update(int status, Object formSource) {
        prefs.edit().putInt(STATUS, status).apply();
        forms.source.set(formSource);
    }

    /** Stores what the user chose in the form; only a given consent makes the status 3. */
    void record(boolean given) {
        prefs.edit().putBoolean(CONSENT_GIVEN, given).putInt(STATUS, given ? 3 : 2).apply();
    }

    public static final class Forms {
        public final AtomicReference<Object> source = new AtomicReference<>();
    }
}
