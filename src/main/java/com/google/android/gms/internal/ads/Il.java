package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Holds one value, set once in the constructor and final afterwards.
 */
public final class Il {
  public final IObjectWrapper a;

  public Il(IObjectWrapper value) {
    a = value;
  }
}
