/*
 * Runs one deferred action chosen by type, casting the held ContextWrapper to the class that
 * action needs: 0 stops the home refresh spinner, 1 moves from the splash to the home screen, 2
 * loads the details screen's sticker pack, and any other value sets adsEnabled on the application
 * object. A context that does not match its type fails with ClassCastException when run.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.miravio.birthdaystickerapp.ActivityHome;
import com.miravio.birthdaystickerapp.ActivitySplash;
import com.miravio.birthdaystickerapp.ActivityStickerPackDetails;
import com.miravio.birthdaystickerapp.MyApp;

import java.io.IOException;

public final class DelayedRunnable implements Runnable {
    public final int type;
    public final ContextWrapper context;

    public DelayedRunnable(ContextWrapper contextWrapper, int type) {
        this.type = type;
        this.context = contextWrapper;
    }

    @Override
    public final void run() {
        ContextWrapper contextWrapper = this.context;
        switch (type) {
            case 0:
                ((ActivityHome) contextWrapper).swipeRefreshLayout.setRefreshing(false);
                return;
            case 1:
                ActivitySplash activitySplash = (ActivitySplash) contextWrapper;
                Context applicationContext = activitySplash.getApplicationContext();
                activitySplash.startActivity(new Intent(applicationContext, ActivityHome.class));
                // The splash is finished after home starts, so going back from home does not
                // return to it.
                activitySplash.activity.finish();
                return;
            case 2:
                try {
                    ActivityStickerPackDetails activityStickerPackDetails = (ActivityStickerPackDetails) contextWrapper;
                    // An IOException from loading is printed and the runnable returns normally.
                    ActivityStickerPackDetails.loadStickerPack(activityStickerPackDetails, activityStickerPackDetails.stickerPack);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ((MyApp) contextWrapper).adsEnabled = true;
                return;
        }
    }
}
