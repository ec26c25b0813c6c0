/*
 * Shows strings as a fixed list of twelve rows, binding each row's text and position into the row
 * view and passing taps to an optional listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseListAdapter {

    public List<String> items = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(String s, int position);
    }

    public StringListAdapter(List<String> stringList, ItemClickListener listener) {
        // The list is kept by reference, so later changes to it appear on the next bind.
        this.items = stringList;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count does not follow items; positions past the end of the list are bound with
        // empty text, so eight words leave rows 8 to 11 blank.
        return 12;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        View view = holder.itemView;
        // Rows whose view is not a MnemonicWordItemView get no text and no click handler.
        if (view instanceof MnemonicWordItemView) {
            MnemonicWordItemView itemView = (MnemonicWordItemView) view;
            String text = pos > (items.size() - 1) ? "" : items.get(pos);
            itemView.bind(text, pos);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the text and position captured when the row was bound.
                        itemClickListener.onItemClick(text, pos);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringViewHolder(RecoverMnemonicWordView.create(parent.getContext()));
    }

    @Override
    public int getItemViewType(int pos) {
        return 0;
    }

    public static final class StringViewHolder extends RecyclerView.ViewHolder {

        public StringViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
