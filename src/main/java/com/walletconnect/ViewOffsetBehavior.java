/*
 * Lets the parent lay out the child first, then reapplies offsets through a helper created on the
 * first layout pass. Offsets requested before that first pass are stored as pending and applied
 * once, after which they reset to zero.
 */
package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingTopAndBottomOffset = 0;
    public int pendingLeftAndRightOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        // Created lazily because the helper needs the child, which first arrives here.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }

        // Runs after layoutChild on every pass, so the helper works from the position the parent
        // has just assigned.
        this.viewOffsetHelper.saveTopLeft();
        this.viewOffsetHelper.applyOffsets();
        // Zero means nothing is pending, so a requested offset of 0 made before the first layout
        // is never applied.
        if (this.pendingTopAndBottomOffset != 0) {
            this.viewOffsetHelper.setOffsetY(this.pendingTopAndBottomOffset);
            this.pendingTopAndBottomOffset = 0;
        }

        if (this.pendingLeftAndRightOffset != 0) {
            this.viewOffsetHelper.setOffsetX(this.pendingLeftAndRightOffset);
            this.pendingLeftAndRightOffset = 0;
        }

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Before the first layout this stores the value and returns false, and a later call overwrites
     * an earlier one; for example, calls of 5 then 8 leave 8 to apply.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (this.viewOffsetHelper != null) {
            return this.viewOffsetHelper.setOffsetY(offset);
        } else {
            this.pendingTopAndBottomOffset = offset;
            return false;
        }
    }

    public int getLeftAndRightOffset() {
        // Gives 0 until the first layout has created the helper.
        return this.viewOffsetHelper != null ? this.viewOffsetHelper.offsetX : 0;
    }
}
