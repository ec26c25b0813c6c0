/*
 * Passes the caller's auto-cancel flag straight through to the given ObjectAnimator.
 */
package com.walletconnect;

import android.animation.ObjectAnimator;

public class AnimatorUtils {
    public static void applyAutoCancel(ObjectAnimator animator, boolean autoCancel) {
        animator.setAutoCancel(autoCancel);
    }
}
