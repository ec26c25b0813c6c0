package com.melrofen.ui.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Asks how much of a token the batch-send contract may spend before the batch goes out. It shows
 * the current allowance and the amount the batch needs, offers the needed amount for editing, and
 * names the gas the approval costs. The answer is in the token's smallest unit.
 */
public class DialogBatchAuthorized extends DialogFragment {

    public interface AuthorizeCallback {
        void onCancel();

        void onAuthorized(BigInteger approvedAmount);
    }

    String coinCode;
    BigDecimal allowance = BigDecimal.ZERO;
    BigDecimal requiredAmount = BigDecimal.ZERO;
    int precision;
    String tokenSymbol;
    String costText;
    AuthorizeCallback callback;

    public static Builder builder() {
        return new Builder();
    }

    public void setCallback(AuthorizeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        TextView info = new TextView(requireContext());
        info.setText(allowance.stripTrailingZeros().toPlainString() + " " + tokenSymbol + " → "
                + requiredAmount.stripTrailingZeros().toPlainString() + " " + tokenSymbol + "\n" + costText);
        content.addView(info);
        final EditText amountInput = new EditText(requireContext());
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountInput.setText(requiredAmount.stripTrailingZeros().toPlainString());
        content.addView(amountInput);

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(coinCode)
                .setView(content)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        BigDecimal amount;
                        try {
                            amount = new BigDecimal(amountInput.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            amount = null;
                        }
                        // Less than the batch needs can't pay it, so the dialog stays open.
                        if (amount == null || amount.compareTo(requiredAmount) < 0) {
                            amountInput.setError(requiredAmount.stripTrailingZeros().toPlainString());
                            return;
                        }
                        dismiss();
                        if (callback != null) {
                            callback.onAuthorized(amount.movePointRight(precision).toBigInteger());
                        }
                    }
                });
            }
        });
        return dialog;
    }

    public static class Builder {
        final DialogBatchAuthorized dialog = new DialogBatchAuthorized();

        public Builder coinCode(String value) {
            dialog.coinCode = value;
            return this;
        }

        /** Allowance the contract has now, in whole tokens. */
        public Builder allowance(BigDecimal value) {
            dialog.allowance = value;
            return this;
        }

        /** What the batch needs, in whole tokens; offered as the amount to approve. */
        public Builder requiredAmount(BigDecimal value) {
            dialog.requiredAmount = value;
            return this;
        }

        public Builder precision(int value) {
            dialog.precision = value;
            return this;
        }

        public Builder tokenSymbol(String value) {
            dialog.tokenSymbol = value;
            return this;
        }

        /** Gas of the approval, as text with its symbol. */
        public Builder costText(String value) {
            dialog.costText = value;
            return this;
        }

        public DialogBatchAuthorized build() {
            return dialog;
        }
    }
}
