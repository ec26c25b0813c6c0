/*
 * Shared time interpolator instances plus linear blending helpers for float and int values.
 */
package com.walletconnect;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
  public final static TimeInterpolator linearInterpolator = new LinearInterpolator();
  public final static TimeInterpolator easeInOutInterpolator = new EaseInOutInterpolator();
  public final static TimeInterpolator easeInInterpolator = new EaseInInterpolator();
  public final static TimeInterpolator easeOutInterpolator = new EaseOutInterpolator();
  public final static TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

  public static float lerp(float a, float b, float delta) {
    return a + (b - a) * delta;
  }

  /**
   * Rounds only the scaled difference, e.g. lerpInt(0, 10, 0.25f) gives 0 + round(2.5) = 3, while
   * lerp(2, 6, 0.5f) gives 4.
   */
  public static int lerpInt(int a, int b, float delta) {
    return a + Math.round(delta * (b - a));
  }
}
