// Stand-in for the Mobile Ads SDK's custom native template ad.
package com.google.android.gms.internal.ads;

public final class NativeCustomTemplateAd {
}
