// Stand-in for the Mobile Ads SDK's MediationInterstitialListener.
package B2;

public interface j_2 {
}
