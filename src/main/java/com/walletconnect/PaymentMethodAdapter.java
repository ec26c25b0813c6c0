package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrofen.model.fiattrade.FiatTradePaymentMethod;

import java.util.List;

/**
 * The rows of the payment method chooser: each method's icon and name, 50 dp high; a tapped row
 * is reported to the listener.
 */
public class PaymentMethodAdapter extends BaseAdapter {
    public interface OnItemSelectedListener {
        void onItemSelected(FiatTradePaymentMethod method);
    }

    public final List<FiatTradePaymentMethod> methods;
    public final OnItemSelectedListener listener;

    public PaymentMethodAdapter(List<FiatTradePaymentMethod> methods, OnItemSelectedListener listener) {
        this.methods = methods;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return methods.size();
    }

    @Override
    public FiatTradePaymentMethod getItem(int position) {
        return methods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(50)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(BrowserUtils.dpToPx(10));
        final FiatTradePaymentMethod method = getItem(position);
        row.setCompoundDrawablesWithIntrinsicBounds(method.getPaymentMethod().getPaymentWayIconRes(), 0, 0, 0);
        row.setText(method.getPaymentMethod().name());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(method);
            }
        });
        return row;
    }
}
