package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's paged lists. A subclass either gives its content rows (getContentItemCount,
 * getContentItemViewType, onCreateContentViewHolder, onBindContentViewHolder) and gets one footer
 * row after them, or overrides the RecyclerView methods itself. The footer shows a spinner while
 * loading and the empty view when there is no content. scrollListener asks the OnLoadMoreListener
 * for the next page when the last visible row comes within loadMoreThreshold of the end. The
 * setters only store state; callers redraw with notifyDataSetChanged.
 */
public class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int TYPE_FOOTER = -1;
    /** The list loads page by page and always has its footer row. */
    public static final int MODE_PAGED = 2;

    public interface OnLoadMoreListener {
        void loadMore();
    }

    public boolean loading;
    public boolean noMoreData;
    public int mode;
    public int loadMoreThreshold = 1;
    public int emptyIcon;
    public String emptyText;
    public View.OnClickListener emptyAction;
    public LinearLayoutManager layoutManager;
    public OnLoadMoreListener loadMoreListener;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy < 0 || layoutManager == null || loadMoreListener == null || loading || noMoreData) {
                return;
            }
            if (layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1 - loadMoreThreshold) {
                loading = true;
                loadMoreListener.loadMore();
            }
        }
    };

    public int getContentItemCount() {
        return 0;
    }

    public int getContentItemViewType(int position) {
        return 0;
    }

    public VH onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindContentViewHolder(VH holder, int position) {
    }

    public boolean hasFooter() {
        return mode == MODE_PAGED || (emptyText != null && getContentItemCount() == 0);
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getContentItemCount() ? getContentItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateContentViewHolder(parent, viewType);
        }
        LinearLayout footer = new LinearLayout(parent.getContext());
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressBar(parent.getContext()));
        footer.addView(new ImageView(parent.getContext()));
        footer.addView(new TextView(parent.getContext()));
        return (VH) new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position < getContentItemCount()) {
            onBindContentViewHolder(holder, position);
            return;
        }
        LinearLayout footer = (LinearLayout) holder.itemView;
        boolean showEmpty = !loading && getContentItemCount() == 0 && emptyText != null;
        footer.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        ImageView icon = (ImageView) footer.getChildAt(1);
        icon.setVisibility(showEmpty && emptyIcon != 0 ? View.VISIBLE : View.GONE);
        if (showEmpty && emptyIcon != 0) {
            icon.setImageResource(emptyIcon);
        }
        TextView text = (TextView) footer.getChildAt(2);
        text.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        text.setText(showEmpty ? emptyText : null);
        footer.setOnClickListener(showEmpty ? emptyAction : null);
    }

    public void setEmptyView(int iconRes, String text, View.OnClickListener action) {
        this.emptyIcon = iconRes;
        this.emptyText = text;
        this.emptyAction = action;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLoadMoreThreshold(int threshold) {
        this.loadMoreThreshold = threshold;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** The stable id of a row known by a key: above 2^32, clear of the row kinds' ids. */
    public static long stableId(String key) {
        return (1L << 32) + (String.valueOf(key).hashCode() & 0xffffffffL);
    }
}
