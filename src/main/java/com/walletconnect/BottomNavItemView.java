/*
 * Abstract base for one bottom navigation item, holding its icon, title and badge views, colors
 * and top paddings. applyState builds the icon drawable: a state list when an unselected icon was
 * given, otherwise a tinted selected icon. In compact mode it hides the title and lets subclasses
 * adjust the layout. animateToSelected and animateToUnselected animate contentView's top padding
 * toward a target. They also toggle the icon's selected state and title color, and show or hide
 * the badge through the listener. The view fields must be assigned before applyState, the
 * animations or setTitle run.
 */
package com.walletconnect;

import androidx.core.graphics.drawable.DrawableCompat;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BadgeTextView;

public abstract class BottomNavItemView extends FrameLayout {

    public View contentView;
    public FrameLayout iconContainer;
    public ImageView iconView;
    public TextView titleView;
    public BadgeTextView badgeView;
    /**
     * Target top paddings for contentView in the unselected and selected animations.
     */
    public int unselectedPaddingTop;
    public int selectedPaddingTop;

    public int position;
    public Drawable selectedIcon;
    public Drawable unselectedIcon;
    /**
     * Set only by setUnselectedIcon; it decides whether applyState uses the state-list path or the
     * tint path.
     */
    public boolean hasUnselectedIcon = false;

    public int selectedColor;
    public int unselectedColor;
    public int titleColor;
    public int badgeColor;
    public boolean compact;
    public int itemWidth;

    /**
     * Badge animation callback; it may be null, and both animations check for that.
     */
    public BadgeAnimation listener;


    public BottomNavItemView(Context context) {
        this(context, null);
    }

    public BottomNavItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public int getSelectedColor() {
        return selectedColor;
    }

    public int getPosition() {
        return position;
    }

    public void init() {
        // Width wraps content until setItemWidth replaces it; height fills the parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    public void applyState(boolean selected) {
        // The item starts unselected; animateToSelected later marks the icon selected, which
        // switches the drawable state.
        iconView.setSelected(false);
        if (hasUnselectedIcon) {
            // A state list uses the first matching entry, so the selected entry comes first and
            // the empty set is the fallback.
            StateListDrawable iconDrawable = new StateListDrawable();
            iconDrawable.addState(new int[]{android.R.attr.state_selected}, selectedIcon);
            iconDrawable.addState(new int[]{-android.R.attr.state_selected}, unselectedIcon);
            iconDrawable.addState(new int[]{}, unselectedIcon);
            iconView.setImageDrawable(iconDrawable);
        } else {
            // Only selectedIcon is used here. The selected-state tint is selectedColor if
            // applyState(true) was called, else unselectedColor, and the unselected state is
            // always titleColor. For example, after applyState(false), a later animateToSelected
            // shows the icon in unselectedColor.
            if (selected) {
                DrawableCompat.setTintList(selectedIcon,
                        new ColorStateList(
                                new int[][]{
                                        new int[]{android.R.attr.state_selected},
                                        new int[]{-android.R.attr.state_selected},
                                        new int[]{}
                                },
                                new int[]{selectedColor, titleColor, titleColor}
                        )
                );
            } else {
                DrawableCompat.setTintList(selectedIcon,
                        new ColorStateList(
                                new int[][]{
                                        new int[]{android.R.attr.state_selected},
                                        new int[]{-android.R.attr.state_selected},
                                        new int[]{}
                                },
                                new int[]{unselectedColor, titleColor, titleColor}
                        )
                );
            }
            iconView.setImageDrawable(selectedIcon);
        }

        if (compact) {
            titleView.setVisibility(View.GONE);
            // LayoutParams here is FrameLayout.LayoutParams, so iconContainer's parent must supply
            // that type or the cast fails.
            LayoutParams layoutParams = (LayoutParams) iconContainer.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            applySelectedLayout(layoutParams);
            iconContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            applyUnselectedLayout(iconLayoutParams);
            iconView.setLayoutParams(iconLayoutParams);
        }
    }

    public abstract void applySelectedLayout(LayoutParams layoutParams);

    public abstract void applyUnselectedLayout(LayoutParams layoutParams);

    public void animateToSelected(boolean bottomNavBarModeColored, int animationDuration) {
        // Animates from the current padding, so an interrupted animation continues smoothly; for
        // example, going from 12 to 6 steps down over animationDuration milliseconds.
        ValueAnimator paddingAnimator = ValueAnimator.ofInt(contentView.getPaddingTop(), selectedPaddingTop);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setPadding(
                        contentView.getPaddingLeft(),
                        (Integer) animation.getAnimatedValue(),
                        contentView.getPaddingRight(),
                        contentView.getPaddingBottom()
                );
            }
        });
        paddingAnimator.setDuration(animationDuration);
        paddingAnimator.start();

        iconView.setSelected(true);

        // Colored mode shows the title in selectedColor; otherwise it uses unselectedColor.
        titleView.setTextColor(bottomNavBarModeColored ? selectedColor : unselectedColor);

        if (listener != null) {
            listener.reshowIfAutoShow();
        }

    }

    public void animateToUnselected(boolean bottomNavBarModeColored, int animationDuration) {

        ValueAnimator paddingAnimator = ValueAnimator.ofInt(contentView.getPaddingTop(), unselectedPaddingTop);
        paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setPadding(
                        contentView.getPaddingLeft(),
                        (Integer) animation.getAnimatedValue(),
                        contentView.getPaddingRight(),
                        contentView.getPaddingBottom()
                );
            }
        });
        paddingAnimator.setDuration(animationDuration);
        paddingAnimator.start();

        // Unselected items return to the base titleColor whatever the bar mode.
        titleView.setTextColor(titleColor);

        iconView.setSelected(false);

        if (listener != null) {
            listener.hide();
        }

    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setBadgeColor(int badgeColor) {
        this.badgeColor = badgeColor;
    }

    public void setListener(BadgeAnimation listener) {
        this.listener = listener;
    }

    public void setSelectedIcon(Drawable selectedIcon) {
        // The drawable is wrapped so that DrawableCompat.setTintList in applyState works on every
        // API level.
        this.selectedIcon = DrawableCompat.wrap(selectedIcon);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        // titleView must already exist, because the color is applied at once as well as stored.
        titleView.setTextColor(titleColor);
    }

    public void setUnselectedIcon(Drawable unselectedIcon) {
        this.unselectedIcon = DrawableCompat.wrap(unselectedIcon);
        hasUnselectedIcon = true;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Depends on init having set layout params, so getLayoutParams is not null here.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = this.itemWidth;
        setLayoutParams(layoutParams);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
