// Stand-in for the Mobile Ads SDK's remote wrapper of a FullScreenContentCallback.
package v2;

public final class s_2 {
    public final p2.s_2 callback;

    public s_2(p2.s_2 callback) {
        this.callback = callback;
    }
}
