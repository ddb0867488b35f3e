// Stand-in for the Mobile Ads SDK's MediationBannerListener.
package B2;

public interface l_2 {
}
