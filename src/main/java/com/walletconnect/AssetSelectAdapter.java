/*
 * Shows a list of assets to pick from. Each row has the asset's name, an icon, and a check mark
 * when its coin code equals the coin code of selectedAsset. Rows are reused through a ViewHolder
 * kept as the view's tag, so each inflated row looks up its child views only once. The icon comes
 * from the asset's icon URL through Picasso with a circle crop when a URL is set, and otherwise
 * from the drawable that Coin gives for the coin code.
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
import com.melrofen.model.Assets;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class AssetSelectAdapter extends ArrayAdapter<Assets> {
    /**
     * Only the coin code of this asset is compared in getView, so a different instance with the
     * same code still marks a row as selected. A change shows only when rows are bound again.
     */
    public Assets selectedAsset;
    public int layoutResId;

    public AssetSelectAdapter(final Context context,
                              final int layoutResource,
                              final List<Assets> objects,
                              final Assets selectedAsset) {
        super(context, layoutResource, objects);

        this.layoutResId = layoutResource;
        this.selectedAsset = selectedAsset;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        Assets entry = getItem(position);

        // A null convertView means there is no row to reuse. The row is inflated against parent
        // without being attached, because the list attaches it itself.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            row = inflater.inflate(this.layoutResId, parent, false);
            holder = new ViewHolder();
            holder.selectIcon = (ImageView) row.findViewById(R.id.coin_select);
            holder.nameView = (TextView) row.findViewById(R.id.coin_name);
            holder.coinIcon = (ImageView) row.findViewById(R.id.iv_icon);
            ImageView typeIcon = (ImageView) row.findViewById(R.id.iv_token_type);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Both branches are needed because a reused row keeps the visibility from its last
        // binding. INVISIBLE keeps the icon's space, so names stay aligned whether a row is
        // checked or not.
        if (entry.getCoinCode().equals(selectedAsset.getCoinCode())) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(entry.getName());
        Coin coin = Coin.fromValue(entry.getCoinCode());
        // While the remote icon loads, the coin's placeholder drawable is shown. If the load
        // fails, a fixed ETH icon is shown instead.
        if (entry.getIconUrl() != null) {
            RequestCreator sw = Picasso.get().load(entry.getIconUrl());
            sw.transform(new CircleCropTransformation());
            sw.placeholder(getContext().getResources().getDrawable(Coin.fromValue(entry.getCoinCode()).getPlaceHolderIcon()));
            sw.error(getContext().getResources().getDrawable(R.drawable.icon_currency_eth));
            sw.into(holder.coinIcon);
        } else if (coin != null) {
            holder.coinIcon.setImageResource(coin.getCoinIcon());
        } else {
            holder.coinIcon.setImageResource(Coin.fromValue(entry.getCoinCode()).getPlaceHolderIcon());
        }

        return row;
    }

    public class ViewHolder {
        public ImageView selectIcon;
        public ImageView coinIcon;
        public TextView nameView;
    }
}
