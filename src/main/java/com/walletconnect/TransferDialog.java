package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Confirms a transfer asked for by a scanned DApp QR code: amount, payer, payee and memo. Confirm
 * runs the confirm action; the owner then reports progress and the result through setMessage and
 * closes the dialog.
 */
public class TransferDialog extends DialogFragment {
    public static final String ARG_DATA = "data";

    public Runnable confirmAction;
    public boolean allowCancel = true;
    public TextView infoView;
    public View confirmButton;

    public DappSimpleWalletData getData() {
        return getArguments() == null ? null : (DappSimpleWalletData) getArguments().getSerializable(ARG_DATA);
    }

    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    public void setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
        setCancelable(allowCancel);
    }

    public void setMessage(String message) {
        if (infoView != null) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(allowCancel);
        View root = inflater.inflate(R.layout.dialog_eos_transfer, container, false);
        DappSimpleWalletData data = getData();
        infoView = (TextView) root.findViewById(R.id.tv_info);
        infoView.setVisibility(View.GONE);
        root.findViewById(R.id.v_fee).setVisibility(View.GONE);
        if (data != null) {
            ((TextView) root.findViewById(R.id.tv_amount)).setText(
                    formatAmount(data.getAmount(), data.getPrecision()) + " " + nonNull(data.getSymbol()));
            ((TextView) root.findViewById(R.id.tv_from_account)).setText(
                    Utils.isEmpty(data.getSender()) ? nonNull(data.getFrom()) : data.getSender());
            ((TextView) root.findViewById(R.id.tv_to_account)).setText(
                    Utils.isEmpty(data.getRecipient()) ? nonNull(data.getTo()) : data.getRecipient());
            if (Utils.isEmpty(data.getMemo())) {
                root.findViewById(R.id.v_memo).setVisibility(View.GONE);
            } else {
                ((TextView) root.findViewById(R.id.tv_memo)).setText(data.getMemo());
            }
        }
        root.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        confirmButton = root.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One confirm per dialog: the transfer must not be sent twice.
                confirmButton.setEnabled(false);
                if (confirmAction != null) {
                    confirmAction.run();
                }
            }
        });
        return root;
    }

    static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** The amount with exactly precision fraction digits, as the chain writes it. */
    static String formatAmount(double amount, int precision) {
        return new BigDecimal(Double.toString(amount)).setScale(Math.max(0, precision), RoundingMode.DOWN).toPlainString();
    }
}
