// Stand-in for the Mobile Ads SDK's touch listener of an ad overlay (gets every intercepted touch).
package admob;

import android.view.MotionEvent;

public interface AdOverlayTouchListener {
    void onTouch(MotionEvent event);
}
