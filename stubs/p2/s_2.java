// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: a dismissed, c failed to show,
// e shown.
package p2;

public abstract class s_2 {
    public void a() {
    }

    public void c() {
    }

    public void e() {
    }
}
