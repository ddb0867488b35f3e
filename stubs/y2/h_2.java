// Stand-in for the Mobile Ads SDK's touch listener of an ad overlay (gets every intercepted touch).
package y2;

import android.view.MotionEvent;

public interface h_2 {
    void a(MotionEvent event);
}
