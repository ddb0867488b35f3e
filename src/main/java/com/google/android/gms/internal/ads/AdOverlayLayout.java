package com.google.android.gms.internal.ads;

import admob.AdOverlayTouchListener;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Wraps a single child view, reports intercepted touch events to the listener and destroys
 * {@code AdWebView} children when all views are removed.
 */
public final class AdOverlayLayout extends FrameLayout {
  public final AdOverlayTouchListener listener;

  public AdOverlayLayout(Context context, View child, AdOverlayTouchListener listener) {
    super(context);
    setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(child);
    this.listener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    listener.onTouch(ev);
    return false;
  }

  @Override
  public void removeAllViews() {
    // The AdWebView children are collected first because super.removeAllViews detaches them, and destroy
    // is called only after they are off this layout.
    ArrayList arrayList = new ArrayList();
    for (int i = 0; i < getChildCount(); i++) {
      View childAt = getChildAt(i);
      if (childAt != null && (childAt instanceof AdWebView)) {
        arrayList.add((AdWebView) childAt);
      }
    }
    super.removeAllViews();
    int size = arrayList.size();
    for (int j = 0; j < size; j++) {
      ((AdWebView) arrayList.get(j)).destroy();
    }
  }
}
