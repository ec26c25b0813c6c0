/*
 * Lists every BithdLanguage value as a row and reports a tapped row's language to an optional
 * listener. getView reuses a recycled LanguageItemView when one is passed in and otherwise builds
 * a new one, then sets its language and a fresh click handler.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrofen.bithd.model.BithdLanguage;

public class LanguageAdapter extends BaseAdapter {

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(BithdLanguage language);
    }

    public BithdLanguage[] languages = BithdLanguage.values();
    public OnLanguageSelectedListener listener;

    public LanguageAdapter(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public BithdLanguage getItem(int position) {
        // Position is not range-checked, so a value outside 0 to length minus 1 throws.
        return languages == null ? null : languages[position];
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they stay stable only while the array is unchanged.
        return position;
    }

    @Override
    public int getCount() {
        return languages == null ? 0 : languages.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageItemView itemView;
        // A recycled view of any other type is dropped and a new row is built.
        if (convertView != null && convertView instanceof LanguageItemView) {
            itemView = (LanguageItemView) convertView;
        } else {
            itemView = LanguageItemViewFactory.build(parent.getContext());
        }

        final BithdLanguage language = getItem(position);
        itemView.setLanguage(language);
        // The handler is replaced on every bind, so a reused row reports the language it now
        // shows, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if (listener != null) {
                    listener.onLanguageSelected(language);
                }
            }
        });

        return itemView;
    }
}
