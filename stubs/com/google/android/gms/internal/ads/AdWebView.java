// Stand-in for the Mobile Ads SDK's ad web view: a WebView the SDK destroys when done.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
