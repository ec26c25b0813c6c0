/*
 * Static helpers for a bottom navigation bar: applying a NavItemStyle to one item view, computing
 * item widths for the fixed and shifting layouts, and animating a background colour change. They
 * share no state; callers pass in the bar, context or views and apply the returned pixel widths
 * themselves.
 */
package com.walletconnect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

public class BottomNavigationHelper {
    public static void applyStyle(NavItemStyle style, BottomNavItemView itemView, BottomNavigationBar bottomNavigationBar) {
        Context context = bottomNavigationBar.getContext();
        itemView.setTitle(style.getTitle(context));
        itemView.setSelectedIcon(style.getSelectedIcon(context));
        int selectedColor = style.getSelectedColor(context);
        int titleColor = style.getTitleColor(context);
        // A style colour of 0 counts as unset: the selected colour falls back to the bar's active
        // colour, and the title colour to its inactive colour.
        itemView.setSelectedColor(selectedColor == 0 ? bottomNavigationBar.getActiveColor() : selectedColor);
        if (titleColor != 0) {
            itemView.setTitleColor(titleColor);
        } else {
            itemView.setTitleColor(bottomNavigationBar.getInActiveColor());
        }
        if (style.hasUnselectedIcon()) {
            Drawable unselectedIcon = style.getUnselectedIcon(context);
            if (unselectedIcon != null) {
                itemView.setUnselectedIcon(unselectedIcon);
            }
        }
        itemView.setUnselectedColor(bottomNavigationBar.getBackgroundColor());
        BadgeAnimation badgeAnimation = style.getBadgeAnimation();
        if (badgeAnimation != null) {
            badgeAnimation.attach(itemView);
        }
    }

    /**
     * Returns {width, 0}. A non-scrollable bar, or a share of at least fixedSmallWidth, gets the
     * smaller of the even share and fixedWidth; a scrollable bar with a narrower share gets
     * fixedWidth. tabCount must be positive.
     */
    public static int[] calculateItemSize(Context context, int bottomBarWidth, int tabCount, boolean mIsScrollable) {
        int maxWidth = (int) context.getResources().getDimension(BottomNavDimens.fixedSmallWidth);
        int minWidth = (int) context.getResources().getDimension(BottomNavDimens.fixedWidth);
        int itemSize = bottomBarWidth / tabCount;
        if (itemSize >= maxWidth || !mIsScrollable) {
            if (itemSize <= minWidth) {
                minWidth = itemSize;
            }
        } else {
            minWidth = (int) context.getResources().getDimension(BottomNavDimens.fixedWidth);
        }
        return new int[]{minWidth, 0};
    }

    // Returns the normal item width and the active item width.
    public static int[] calculateTabSize(Context context, int bottomBarWidth, int tabCount, boolean mIsScrollable) {
        int[] result = new int[2];
        int itemWidth = (int) context.getResources().getDimension(BottomNavDimens.shiftingMinWidth);
        int maxItemWidth = (int) context.getResources().getDimension(BottomNavDimens.shiftingMaxWidth);
        double minWidth = itemWidth;
        double count = tabCount;
        double halfExtraCount = 0.5 + count;
        double maxWidth = maxItemWidth;
        double threeQuarterExtraCount = 0.75 + count;
        double totalWidth = bottomBarWidth;
        int activeWidth;
        // The active tab takes 1.5, 1.625 or 1.75 shares and each other tab one, so n tabs divide
        // the bar by n + 0.5, n + 0.625 or n + 0.75 and fill it. Example with min 96, max 168, 4
        // tabs and 600 px: 600 lies between 96 × 4.5 and 168 × 4.75, so the middle branch ends at
        // 600 / 4.75 = 126 and active 220.
        if (totalWidth < minWidth * halfExtraCount) {
            // The bar is too narrow for minimum widths: a scrollable bar keeps the minimum and
            // overflows, while a fixed one shrinks the shares to fit.
            if (mIsScrollable) {
                activeWidth = (int) (minWidth * 1.5);
            } else {
                itemWidth = (int) (totalWidth / halfExtraCount);
                activeWidth = (int) (itemWidth * 1.5);
            }
        } else if (totalWidth > maxWidth * threeQuarterExtraCount) {
            activeWidth = (int) (maxWidth * 1.75);
            itemWidth = maxItemWidth;
        } else {
            double fiveEighthsExtraCount = count + 0.625;
            itemWidth = (int) (totalWidth / halfExtraCount);
            activeWidth = (int) (itemWidth * 1.5);
            // A wider active ratio is taken only while the other tabs stay above the minimum
            // width.
            if (totalWidth > minWidth * fiveEighthsExtraCount) {
                itemWidth = (int) (totalWidth / fiveEighthsExtraCount);
                activeWidth = (int) (itemWidth * 1.625);
                if (totalWidth > minWidth * threeQuarterExtraCount) {
                    itemWidth = (int) (totalWidth / threeQuarterExtraCount);
                    activeWidth = (int) (itemWidth * 1.75);
                }
            }
        }
        result[0] = itemWidth;
        result[1] = activeWidth;
        return result;
    }

    public static void animateReveal(View backgroundView, final View colorTargetView, final View animatedReveal, final int backgroundColor, int duration) {
        // The reveal grows from radius 0 to the target's width, centred on backgroundView's
        // horizontal middle and at half its height.
        int finalRadius = colorTargetView.getWidth();
        int cx = (int) (backgroundView.getX() + ((float) (backgroundView.getMeasuredWidth() / 2)));
        int cy = backgroundView.getMeasuredHeight() / 2;
        colorTargetView.clearAnimation();
        animatedReveal.clearAnimation();
        Animator anim;
        if (Build.VERSION.SDK_INT >= 21) {
            anim = ViewAnimationUtils.createCircularReveal(animatedReveal, cx, cy, 0.0f, (float) finalRadius);
        } else {
            animatedReveal.setAlpha(0.0f);
            anim = ObjectAnimator.ofFloat(animatedReveal, "alpha", new float[]{0.0f, 1.0f});
        }
        anim.setDuration((long) duration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                finishReveal();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling still applies the colour and hides the overlay, leaving the same end
                // state as a finished animation.
                finishReveal();
            }

            private void finishReveal() {
                colorTargetView.setBackgroundColor(backgroundColor);
                animatedReveal.setVisibility(View.GONE);
            }
        });
        // The overlay is coloured and shown before the animation starts, so the reveal exposes the
        // new colour over the old one.
        animatedReveal.setBackgroundColor(backgroundColor);
        animatedReveal.setVisibility(View.VISIBLE);
        anim.start();
    }
}
