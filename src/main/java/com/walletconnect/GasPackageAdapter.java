package com.walletconnect;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.gaspackage.GasPackageTicker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The gas packages of the send screen, one tile each: the package amount in coin units and the
 * coin symbol. Tapping a tile reports its position; the selected tile is outlined.
 */
public class GasPackageAdapter extends RecyclerView.Adapter<GasPackageAdapter.Holder> {

    public interface OnPackageSelectListener {
        void onSelect(int position);
    }

    public List<GasPackageTicker> data;
    public final String symbol;
    public final int precision;
    public int selectedIndex;
    public boolean selectable = true;
    public boolean compact;
    public final OnPackageSelectListener listener;

    public GasPackageAdapter(List<GasPackageTicker> data, String symbol, int precision, int selectedIndex,
                             OnPackageSelectListener listener) {
        this.data = data != null ? data : new ArrayList<GasPackageTicker>();
        this.symbol = symbol;
        this.precision = precision;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setData(List<GasPackageTicker> data) {
        this.data = data != null ? data : new ArrayList<GasPackageTicker>();
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int margin = BrowserUtils.dpToPx(5.0F);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BrowserUtils.dpToPx(65.0F));
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        GasPackageTicker ticker = data.get(position);
        String amount = ticker.getAmount() == null ? "--"
                : new BigDecimal(ticker.getAmount()).movePointLeft(precision).stripTrailingZeros().toPlainString();
        holder.text.setText(amount + " " + (symbol == null ? "" : symbol));
        holder.text.setTextSize(compact ? 12 : 14);
        boolean selected = position == selectedIndex;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(BrowserUtils.dpToPx(4.0F));
        background.setStroke(BrowserUtils.dpToPx(1.0F), ContextCompat.getColor(holder.text.getContext(),
                selected ? R.color.colorPrimary : R.color.gray_line));
        holder.text.setBackground(background);
        holder.text.setEnabled(selectable);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable && listener != null) {
                    listener.onSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
