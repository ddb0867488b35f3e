package com.google.android.gms.internal.ads;

/**
 * Holds one value, set once in the constructor and final afterwards.
 */
public final class Il {
  public final U2.a_2 a;

  public Il(U2.a_2 value) {
    a = value;
  }
}
