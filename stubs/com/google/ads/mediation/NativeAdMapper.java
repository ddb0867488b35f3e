// Stand-in for the Mobile Ads SDK's mediation native ad mapper: whether it overrides impression
// recording and click handling.
package com.google.ads.mediation;

public class NativeAdMapper {
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
}
