// Stand-in for the UMP consent SDK's request handler: no server; consent is required for devices
// whose region is under the GDPR, and the request fails without a network.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import callbacks.RequestParameters;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import userconsent.ConsentError;
import userconsent.ConsentInfoFailureListener;
import userconsent.ConsentInfoUpdateListener;

public final class ConsentRequestHandler {
    private static final Set<String> GDPR_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"));

    /** The executor requests run on. */
    public final Executor executor = new MainThreadExecutor();
    private final ConsentInfoImpl info;

    ConsentRequestHandler(ConsentInfoImpl info) {
        this.info = info;
    }

    /** The consent info update. */
    public void requestConsentInfoUpdate(Activity activity, RequestParameters parameters, ConsentInfoUpdateListener success,
            ConsentInfoFailureListener failure) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            failure.onFailure(new ConsentError(2, "No internet connection."));
            return;
        }
        // Consent is judged from the locale's country, and parameters are ignored, unlike UMP,
        // which asks its server and honours debug settings such as a forced geography.
        String region = activity.getResources().getConfiguration().locale.getCountry();
        if (GDPR_REGIONS.contains(region)) {
            info.update(info.consentGiven() ? 3 : 2, region);
        } else {
            info.update(1, null);
        }
        success.onConsentInfoUpdated();
    }
}
