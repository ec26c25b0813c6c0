/*
 * Holds three fixed integer resource ids, assigned once in a static initializer.
 */
package com.walletconnect;

public final class ResIds {
  public static final int firstResourceId;

  public static final int secondResourceId;

  public static final int thirdResourceId;

  static {
    firstResourceId = 2131493406;
    secondResourceId = 2131493603;
    thirdResourceId = 2131494194;
  }
}
