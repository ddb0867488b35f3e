// Stand-in for the Mobile Ads SDK's initialization runnable (kinds 0 background, 1 worker thread).
package adsinit;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final AdsInitManager manager;
    public final Context context;
    public final int kind;

    public InitRunnable(AdsInitManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
