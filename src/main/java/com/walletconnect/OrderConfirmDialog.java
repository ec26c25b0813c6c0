package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;

import java.math.BigInteger;

/**
 * Confirms a pure trade order: the amount and coin, and whether the fee is taken from the amount
 * (the fee box). OK reports the choice, cancel just closes. Made through OrderConfirmDialogBuilder.
 */
public class OrderConfirmDialog extends BaseBottomDialog {
    public static final String ARG_RESULT = "result";
    public static final String ARG_COIN = "coin";
    public static final String ARG_AMOUNT = "amount";

    public interface Listener {
        void onConfirm(boolean involveFee);

        void cancel();
    }

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Coin coin = (Coin) args.getSerializable(ARG_COIN);
        BigInteger amount = (BigInteger) args.getSerializable(ARG_AMOUNT);

        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = BrowserUtils.dpToPx(16);
        root.setPadding(padding, padding, padding, padding);

        TextView amountView = new TextView(context);
        amountView.setGravity(Gravity.CENTER);
        if (coin != null && amount != null) {
            amountView.setText(UnitUtil.format(amount, coin.getPrecision()) + " " + coin.getSymbol());
        }
        root.addView(amountView);

        final CheckBox feeBox = new CheckBox(context);
        feeBox.setText(R.string.pure_trade_fee_des);
        root.addView(feeBox);

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        addButton(buttons, R.string.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        addButton(buttons, R.string.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(feeBox.isChecked());
                }
            }
        });
        return root;
    }

    public TextView addButton(LinearLayout row, int textRes) {
        TextView button = new TextView(row.getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(BrowserUtils.dpToPx(48));
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
