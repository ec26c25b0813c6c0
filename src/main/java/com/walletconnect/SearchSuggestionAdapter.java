package com.walletconnect;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The search tags of the markets search as a horizontal row; the first tag starts selected and a
 * tap selects another and tells the listener.
 */
public class SearchSuggestionAdapter extends BaseListAdapter<RecyclerView.ViewHolder> {

    public interface OnTagSelectedListener {
        void onTagSelected(String suggestion);
    }

    public List<String> tags;
    public OnTagSelectedListener listener;
    public int selectedIndex = 0;

    public SearchSuggestionAdapter(List<String> tags, OnTagSelectedListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    /** The selected tag, or "" when there are none. */
    public String getSelectedTag() {
        return tags == null || selectedIndex >= tags.size() ? "" : tags.get(selectedIndex);
    }

    @Override
    public int getContentItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        TextView tag = new TextView(parent.getContext());
        int padding = BrowserUtils.dp(8);
        tag.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(tag) {
        };
    }

    @Override
    public void onBindContentViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tag = (TextView) holder.itemView;
        tag.setText(tags.get(position));
        tag.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = clicked;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTagSelected(tags.get(clicked));
                }
            }
        });
    }
}
