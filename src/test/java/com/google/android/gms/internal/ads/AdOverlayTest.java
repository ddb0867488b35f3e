/*
 * Checks the overlay layout that wraps an ad web view. A touch it intercepts is passed to the
 * listener given at construction and is not consumed. Clearing the layout's children destroys the
 * wrapped web view, which Robolectric's shadow records without a real WebView.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdOverlayTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void overlayLayoutReportsTouchesAndDestroysWebViewsOnRemoveAll() {
        List<MotionEvent> touches = new ArrayList<>();
        AdWebView webView = new AdWebView(context);
        // touches::add is the listener, so each event the layout reports lands in the list and the
        // list's size counts the reports.
        AdOverlayLayout layout = new AdOverlayLayout(context, webView, touches::add);
        View other = new View(context);
        layout.addView(other);

        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        // False means the event still goes on to the children after being reported; assertSame
        // shows the listener got the very event object.
        assertFalse(layout.onInterceptTouchEvent(down));
        assertEquals(1, touches.size());
        assertSame(down, touches.get(0));

        // Checked before removal, so the later true shows that removeAllViews caused the destroy,
        // not construction or the touch.
        assertFalse(shadowOf(webView).wasDestroyCalled());
        layout.removeAllViews();
        assertEquals(0, layout.getChildCount());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
