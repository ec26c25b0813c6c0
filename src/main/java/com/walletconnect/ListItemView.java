package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A one-line row of ItemListAdapter: the model's title; a tap hands the model to the listener.
 */
public class ListItemView extends TextView {

    /** What a row shows (only the title: nothing else of it is read). */
    public static class ItemModel {
        public final String title;

        public ItemModel(String title) {
            this.title = title;
        }
    }

    public ListItemView(Context context) {
        super(context);
        int padding = BrowserUtils.dp(16);
        setPadding(padding, padding, padding, padding);
    }

    public void bind(final ItemModel model, final ItemListAdapter.ItemClickListener listener) {
        setText(model == null ? null : model.title);
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(model);
            }
        });
    }
}
