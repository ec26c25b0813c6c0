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
import com.melrofen.bitcoin.alt.Coin;

import java.math.BigDecimal;

/**
 * Confirms signing the transaction a member's swap step is paid with: its network fee in its
 * coin. OK runs the confirm action; Cancel or dismissing runs the cancel action once. No layout
 * stands for it, so its views are made here.
 */
public class SwapMembershipTxDialog extends BaseBottomDialog {
    public TxService.TxSigningInfo signingInfo;
    public Runnable onConfirm;
    public Runnable onCancel;
    /** Set once confirm or cancel was chosen, so the dismiss that follows runs nothing. */
    public boolean answered;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final SwapMembershipTxDialog dialog = new SwapMembershipTxDialog();

        public Builder signingInfo(TxService.TxSigningInfo signingInfo) {
            dialog.signingInfo = signingInfo;
            return this;
        }

        public SwapMembershipTxDialog build() {
            return dialog;
        }
    }

    public void setOnConfirm(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    public void show(FragmentManager manager) {
        show(manager, "SwapMembershipTxDialog");
    }

    /** The fee in whole coins of the signing info's coin, with its code. */
    public String feeText() {
        if (signingInfo == null || signingInfo.getFee() == null) {
            return "--";
        }
        Coin coin = signingInfo.coinCode == null ? null : Coin.fromValue(signingInfo.coinCode);
        BigDecimal fee = coin == null ? new BigDecimal(signingInfo.getFee())
                : new BigDecimal(signingInfo.getFee()).divide(new BigDecimal(coin.getUnit()));
        return fee.stripTrailingZeros().toPlainString() + " " + (coin == null ? "" : coin.getCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int padding = BrowserUtils.dpToPx(20);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText(R.string.swap_confirm);
        title.setTextSize(18);
        root.addView(title);

        TextView feeText = new TextView(getContext());
        feeText.setText(getString(R.string.tx_fee) + ": " + feeText());
        root.addView(feeText);

        Button confirm = new Button(getContext());
        confirm.setText(R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = true;
                dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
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
                if (onCancel != null) {
                    onCancel.run();
                }
            }
        });
        root.addView(cancel);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!answered) {
            answered = true;
            if (onCancel != null) {
                onCancel.run();
            }
        }
    }
}
