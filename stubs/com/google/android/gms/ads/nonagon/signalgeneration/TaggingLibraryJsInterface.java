// Stand-in for the Mobile Ads SDK's tagging library JS interface: click signals for a request,
// built from the screen and the time (no network).
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;

public final class TaggingLibraryJsInterface {
    private final Context context;

    public TaggingLibraryJsInterface(Context context) {
        this.context = context;
    }

    public String getClickSignals(String request) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Uri.Builder()
                .appendQueryParameter("request", request)
                .appendQueryParameter("sw", String.valueOf(metrics.widthPixels))
                .appendQueryParameter("sh", String.valueOf(metrics.heightPixels))
                .appendQueryParameter("ts", String.valueOf(SystemClock.uptimeMillis()))
                .build().getEncodedQuery();
    }
}
