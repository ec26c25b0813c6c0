package com.walletconnect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Mutable state for one fill pass of a layout over the adapter.
 */
public class LayoutState {

    public boolean recycle = true;

    public int available;

    /**
     * Current position on the adapter to get the next item.
     */
    public int currentPosition;

    /**
     * Defines the direction in which the data adapter is traversed.
     */
    public int itemDirection;

    /**
     * Defines the direction in which the layout is filled.
     */
    public int layoutDirection;

    public int startLine = 0;

    public int endLine = 0;

    public boolean stopInFocusable;

    public boolean infinite;


    public boolean hasMore(RecyclerView.State state) {
        // This is true only while currentPosition lies within [0, itemCount).
        return currentPosition >= 0 && currentPosition < state.getItemCount();
    }

    public View next(RecyclerView.Recycler recycler) {
        View view = recycler.getViewForPosition(currentPosition);
        // itemDirection is added after each fetch, so its sign decides whether the adapter is
        // walked forward or backward.
        currentPosition += itemDirection;
        return view;
    }

    @Override
    public String toString() {
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}
