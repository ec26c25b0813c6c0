/*
 * Supplies rows for a popup list, built from either an ArrayList or an array. Each row comes from
 * the white popup list item layout. The divider is hidden on the first row, and padding gives the
 * first and last rows extra space at the top and bottom. The row's text depends on the type of the
 * item.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.markets.DeFiMarketsDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;

    public PopupListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    public PopupListAdapter(Context context, T[] items) {
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
        // show in the rows.
        this.items = Arrays.asList(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with no parent means the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_in_list_popup_window_white, null);
        }
        View line = convertView.findViewById(R.id.v_line);
        TextView textView = (TextView) convertView.findViewById(R.id.tv);

        // Hiding the first divider leaves dividers only between rows.
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        int padding = BrowserUtils.dpToPx(21.0F);
        // Padding is reset on every call because reused rows keep their old padding; with three
        // items, row 0 gets 14dp top, row 2 gets 6dp bottom, and a single item gets both, all with
        // 21dp on each side.
        if (position == 0) {
            convertView.setPadding(padding, BrowserUtils.dpToPx(14.0F), padding, position == items.size() - 1 ? BrowserUtils.dpToPx(6.0F) : 0);
        } else {
            if (position == items.size() - 1) {
                convertView.setPadding(padding, 0, padding, BrowserUtils.dpToPx(6.0F));
            } else {
                convertView.setPadding(padding, 0, padding, 0);
            }
        }
        final CharSequence text;
        T item = items.get(position);
        // A CharSequence item is shown as is, a TradeQueryCount is formatted into a string
        // resource with its value, and any other item uses toString.
        if (item instanceof CharSequence) {
            text = (CharSequence) item;
        } else if (item instanceof DeFiMarketsDetailActivity.TradeQueryCount) {
            DeFiMarketsDetailActivity.TradeQueryCount tradeQueryCount = (DeFiMarketsDetailActivity.TradeQueryCount) item;
            text = MelrofenApplication_.getInstance().getString(R.string.defi_markets_detail_transactions_count, tradeQueryCount.value);
        } else {
            text = item.toString();
        }
        textView.setText(text);
        return convertView;

    }
}
