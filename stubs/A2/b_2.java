// Stand-in for the Mobile Ads SDK's AppOpenAdLoadCallback: b failed to load, d loaded (the ad).
package A2;

public abstract class b_2 {
    public void b(p2.j_2 error) {
    }

    public void d(Object ad) {
    }
}
