// Stand-in for the Mobile Ads SDK's AdRequest.Builder (a default request).
package adrequest;

public final class AdRequestBuilder {
}
