/*
 * Feeds a coin picker list: each row shows a coin's short code and icon, and the row holding the
 * preselected coin shows a selection mark. getView reuses recycled row views through a ViewHolder
 * kept in the view's tag.
 */
package com.walletconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

public class CoinSelectAdapter extends ArrayAdapter<Coin> {
    public int layoutResId;
    public Coin selectedCoin;

    /**
     * i is the row layout inflated for every item; coin is the preselected one, and a null coin
     * leaves every row unmarked.
     */
    public CoinSelectAdapter(Context context, int i, List<Coin> objects, Coin coin) {
        super(context, i, objects);
        this.layoutResId = i;
        this.selectedCoin = coin;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        Coin item = getItem(i);
        // The holder is built only when a row is inflated, so every row layout passed in must
        // contain the coin_select, coin_name and iv_icon ids.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(this.layoutResId, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.coin_select);
            viewHolder.coinName = (TextView) view.findViewById(R.id.coin_name);
            viewHolder.coinIcon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Coins are compared by reference. INVISIBLE rather than GONE keeps the mark's space, so
        // names stay aligned.
        if (item == this.selectedCoin) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }
        viewHolder.coinName.setText(item.getSimpleCoincode());
        viewHolder.coinIcon.setImageResource(item.getCoinIcon());
        return view;
    }

    public class ViewHolder {
        public ImageView coinIcon;
        public TextView coinName;
        public ImageView selectIcon;
    }
}
