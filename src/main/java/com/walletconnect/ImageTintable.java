package com.walletconnect;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Implemented by classes whose image drawable can be tinted through setters.
 */
public interface ImageTintable {
  /**
   * Applies a tint to the image drawable.
   *
   * @param tint the tint to apply
   *
   * @see #setSupportImageTintMode(PorterDuff.Mode)
   */
  void setSupportImageTintList(ColorStateList tint);

  /** Returns the tint applied to the image drawable, if specified. */
  ColorStateList getSupportImageTintList();

  /**
   * Specifies the blending mode used to apply the tint specified by {@link
   * #setSupportImageTintList(ColorStateList)} to the image drawable.
   *
   * @param tintMode the blending mode used to apply the tint
   */
  void setSupportImageTintMode(PorterDuff.Mode tintMode);

  /** Returns the blending mode used to apply the tint to the image drawable, if specified. */
  PorterDuff.Mode getSupportImageTintMode();
}
