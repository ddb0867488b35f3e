// Stand-in for the Mobile Ads SDK's service holder: l is the ad utilities.
package y2;

public final class E_2 {
    public static final A_2 l = new A_2();

    private E_2() {
    }
}
