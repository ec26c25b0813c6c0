package com.melrofen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that asks for the next page when scrolled to its last row. One request is
 * outstanding at a time: the owner calls notifyLoadFinished once the page has arrived.
 */
public class LoadMoreExpandableListView extends ExpandableListView {
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public ExpandableListAdapter loadMoreAdapter;
    public LoadMoreListener loadMoreListener;
    public boolean loading;

    public LoadMoreExpandableListView(Context context) {
        this(context, null);
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    requestMore();
                }
            }
        });
    }

    public void setLoadMoreListener(ExpandableListAdapter adapter, LoadMoreListener listener) {
        this.loadMoreAdapter = adapter;
        this.loadMoreListener = listener;
    }

    final void requestMore() {
        if (loading || loadMoreListener == null || loadMoreAdapter == null || loadMoreAdapter.getGroupCount() == 0) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore();
    }

    public void notifyLoadFinished() {
        loading = false;
    }
}
