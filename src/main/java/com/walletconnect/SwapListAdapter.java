package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrofen.model.markets.DeFiTokenSwap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Rows of the DeFi market detail's swap list: type and token amount, then time and USD amount. */
public class SwapListAdapter extends BaseAdapter {
    private final List<DeFiTokenSwap> swaps = new ArrayList<>();

    public SwapListAdapter(List<DeFiTokenSwap> swaps) {
        if (swaps != null) this.swaps.addAll(swaps);
    }

    public void update(List<DeFiTokenSwap> swaps) {
        this.swaps.clear();
        if (swaps != null) this.swaps.addAll(swaps);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return swaps.size();
    }

    @Override
    public DeFiTokenSwap getItem(int position) {
        return swaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        DeFiTokenSwap swap = getItem(position);
        TextView title = view.findViewById(android.R.id.text1);
        TextView detail = view.findViewById(android.R.id.text2);
        title.setText(parent.getContext().getString(swap.getSwapType().getType()) + "  " + swap.getTokenAmount());
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(swap.getTimestamp() * 1000L));
        detail.setText(time + "  $" + swap.getAmountUSD());
        return view;
    }
}
