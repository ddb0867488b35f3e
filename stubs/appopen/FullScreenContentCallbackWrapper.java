// Stand-in for the Mobile Ads SDK's remote wrapper of a FullScreenContentCallback.
package appopen;

import admob.FullScreenContentCallback;

public final class FullScreenContentCallbackWrapper {
    public final FullScreenContentCallback callback;

    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
