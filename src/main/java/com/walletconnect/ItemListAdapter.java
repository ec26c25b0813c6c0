/*
 * Adapts a list of item models to a list widget: each row reuses or creates an item view, then
 * binds its model and the shared click listener.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    public List<ListItemView.ItemModel> items;
    public ItemClickListener clickListener;

    public ItemListAdapter(List<ListItemView.ItemModel> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows.
        if(items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public ListItemView.ItemModel getItem(int i) {
        if(items == null) {
            return null;
        }
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ListItemView itemView;
        // Recycled views of another type are replaced, since only item views can be bound.
        if (view == null || !(view instanceof ListItemView)) {
            itemView = ItemViewFactory.create(viewGroup.getContext());
        } else {
            itemView = (ListItemView) view;
        }
        itemView.bind(getItem(i), clickListener);
        return itemView;
    }

    public void setClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ListItemView.ItemModel itemModel);
    }
}
