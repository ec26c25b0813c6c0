package com.walletconnect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateInfo;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Confirms paying for a transaction acceleration: the amount and the network fee in the paying
 * coin. Confirm hands the coin and the unsigned transaction on; Cancel and dismissing are told
 * apart. No layout stands for it, so its views are made here.
 */
public class PayConfirmDialog extends BaseBottomDialog {
    public interface ConfirmListener {
        void onConfirm(String selectedCoinCode, TxService.TxSigningInfo signingInfo);

        void onCancel();

        void onDismiss();
    }

    public BigInteger amount;
    public BigInteger feeAmount;
    public AccelerateInfo.PayCoin payCoin;
    public TxService.TxSigningInfo signingInfo;
    public ConfirmListener listener;
    /** Set once confirm or cancel was chosen, so the dismiss that follows is not reported. */
    public boolean answered;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "PayConfirmDialog");
    }

    public String format(BigInteger value) {
        if (value == null) {
            return "0";
        }
        return new BigDecimal(value, payCoin == null ? 0 : payCoin.getPrecision()).stripTrailingZeros().toPlainString() + " " + (payCoin == null ? "" : payCoin.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = BrowserUtils.dpToPx(20);
        root.setPadding(padding, padding, padding, padding);

        TextView amountText = new TextView(getContext());
        amountText.setText(format(amount));
        amountText.setTextSize(20);
        root.addView(amountText);

        TextView feeText = new TextView(getContext());
        feeText.setText(getString(R.string.accelerate_fee_payment) + ": " + format(feeAmount));
        root.addView(feeText);

        Button confirm = new Button(getContext());
        confirm.setText(R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = true;
                dismiss();
                if (listener != null) {
                    listener.onConfirm(payCoin == null ? null : payCoin.getCode(), signingInfo);
                }
            }
        });
        root.addView(confirm);

        Button cancel = new Button(getContext());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = true;
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered && listener != null) {
            listener.onDismiss();
        }
    }
}
