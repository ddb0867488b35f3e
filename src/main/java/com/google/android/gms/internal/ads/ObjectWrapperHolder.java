/*
 * Holds one IObjectWrapper reference in a final field that only the constructor sets.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperHolder {
  public final IObjectWrapper wrapper;

  public ObjectWrapperHolder(IObjectWrapper value) {
    wrapper = value;
  }
}
