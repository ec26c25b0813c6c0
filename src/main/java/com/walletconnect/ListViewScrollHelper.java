/*
 * Adapts the auto-scroll helper to a ListView: it reports whether the list still has content
 * beyond its top or bottom edge, and it moves the list vertically. Horizontal scrolling is never
 * offered.
 */
package com.walletconnect;

import android.widget.ListView;

public class ListViewScrollHelper extends AutoScroller {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    /**
     * Always false. The list-extent check is in canScrollVertical, and scrollBy uses only
     * deltaY.
     */
    @Override // com.walletconnect.AutoScroller
    public boolean canScrollHorizontal(int i) {
        return false;
    }

    /**
     * The sign of i gives the direction: positive asks about moving down, negative about moving
     * up, and zero returns false. Down is possible while items lie past the last visible one or
     * the last child's bottom is below the list's height. For example, 50 items with 45 first
     * visible and 5 children end at 50, so only the bottom edge decides.
     */
    @Override // com.walletconnect.AutoScroller
    public boolean canScrollVertical(int i) {
        ListView listView = this.listView;
        int count = listView.getCount();
        // An empty list cannot scroll, and returning here keeps getChildAt from being reached with
        // no items.
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int visibleEnd = firstVisiblePosition + childCount;
        if (i > 0) {
            return visibleEnd < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
        } else if (i >= 0) {
            return false;
        } else {
            return firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0;
        }
    }

    @Override // com.walletconnect.AutoScroller
    public void scrollBy(int deltaX, int deltaY) {
        ListViewScrollHelper2.scrollListBy(this.listView, deltaY);
    }
}
