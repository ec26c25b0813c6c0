/*
 * Declares a final ShapeBase subclass whose protected constructor passes null upward.
 */
package com.walletconnect;

public final class InternalHelper extends ShapeBase {

  protected InternalHelper() {
    super(null);
  }

}
