// Stand-in for the Mobile Ads SDK's AdRequest, built from its builder.
package admob;

import adrequest.AdRequestBuilder;

public final class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
