package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrofen.model.puretrade.PureTradeBankCardType;

import java.util.ArrayList;

/**
 * Rows of the add-account dialog, one per card type; a tap on a row reports its type.
 */
public class BankCardTypeAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(PureTradeBankCardType cardType);
    }

    public final ArrayList<PureTradeBankCardType> items;
    public final OnItemClickListener listener;

    public BankCardTypeAdapter(ArrayList<PureTradeBankCardType> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PureTradeBankCardType getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewBase itemView = convertView instanceof ItemViewBase
                ? (ItemViewBase) convertView : BankCardTypeItemView.build(parent.getContext());
        final PureTradeBankCardType cardType = getItem(position);
        itemView.bind(cardType, position == items.size() - 1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(cardType);
                }
            }
        });
        return itemView;
    }
}
