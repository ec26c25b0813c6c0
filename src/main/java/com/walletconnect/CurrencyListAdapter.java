package com.walletconnect;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.InstantCurrencyInfo;

import java.util.List;

/**
 * Rows of the currencies a coin trades in; a tap reports the currency.
 */
public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.CurrencyHolder> {

    public interface OnCurrencySelectedListener {
        void onCurrencySelected(InstantCurrencyInfo info);
    }

    public final List<InstantCurrencyInfo> currencies;
    public final OnCurrencySelectedListener listener;

    public CurrencyListAdapter(List<InstantCurrencyInfo> currencies, OnCurrencySelectedListener listener) {
        this.currencies = currencies;
        this.listener = listener;
    }

    @Override
    public CurrencyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.popup_window_height_item));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CurrencyHolder(view);
    }

    @Override
    public void onBindViewHolder(CurrencyHolder holder, int position) {
        final InstantCurrencyInfo info = currencies.get(position);
        holder.text.setText(info.getCurrency().currencyCode() + "  " + info.getCurrency().getCurrencyStr());
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCurrencySelected(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return currencies == null ? 0 : currencies.size();
    }

    public static class CurrencyHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public CurrencyHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
