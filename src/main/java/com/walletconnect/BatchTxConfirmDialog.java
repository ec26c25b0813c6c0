package com.walletconnect;

import android.app.Dialog;
import android.os.Bundle;

import com.melrofen.R;
import com.melrofen.model.MultSendAddress;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirms a signed batch-contract send: the amount to the listed addresses, the sending account
 * and network, and the fee (gas plus service fee) in the network's coin. Confirm sends, cancel
 * drops the batch.
 */
public class BatchTxConfirmDialog extends ConfirmDialog {
    String nativeSymbol;
    String coinCode;
    String senderDisplay;
    String currencyName;
    BigDecimal amount = BigDecimal.ZERO;
    String feeSymbol;
    BigDecimal fee = BigDecimal.ZERO;
    String networkName;
    String fromAddress;
    int feePrecision;
    BigDecimal serviceFee = BigDecimal.ZERO;
    /** Collection: the listed addresses all send to this one. */
    boolean collection;
    String toAddress;
    final List<MultSendAddress> addresses = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public void setAddresses(List<MultSendAddress> list) {
        addresses.clear();
        if (list != null) {
            addresses.addAll(list);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        title = getString(R.string.mult_send_title) + (networkName == null ? "" : " (" + networkName + ")");
        StringBuilder text = new StringBuilder();
        text.append(amount.stripTrailingZeros().toPlainString()).append(' ').append(currencyName).append(" → ")
                .append(collection ? AddressFormatter.shorten(toAddress, 6, 6) : String.valueOf(addresses.size())).append('\n');
        for (MultSendAddress address : addresses) {
            text.append(AddressFormatter.shorten(address.getAddress(), 6, 6)).append('\n');
        }
        text.append('\n').append(senderDisplay != null ? senderDisplay : fromAddress).append('\n');
        text.append(fee.stripTrailingZeros().toPlainString()).append(' ').append(feeSymbol != null ? feeSymbol : nativeSymbol);
        if (feePrecision > 0 && serviceFee.signum() > 0) {
            text.append(" (").append(serviceFee.setScale(feePrecision, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString())
                    .append(' ').append(nativeSymbol).append(')');
        }
        message = text.toString();
        if (cancelText == null) {
            cancelText = getString(R.string.cancel);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    public static class Builder {
        final BatchTxConfirmDialog dialog = new BatchTxConfirmDialog();

        public Builder nativeSymbol(String value) {
            dialog.nativeSymbol = value;
            return this;
        }

        public Builder coinCode(String value) {
            dialog.coinCode = value;
            return this;
        }

        public Builder senderDisplay(String value) {
            dialog.senderDisplay = value;
            return this;
        }

        public Builder currencyName(String value) {
            dialog.currencyName = value;
            return this;
        }

        public Builder amount(BigDecimal value) {
            dialog.amount = value;
            return this;
        }

        public Builder feeSymbol(String value) {
            dialog.feeSymbol = value;
            return this;
        }

        /** Gas plus service fee, in the network's coin. */
        public Builder fee(BigDecimal value) {
            dialog.fee = value;
            return this;
        }

        public Builder networkName(String value) {
            dialog.networkName = value;
            return this;
        }

        public Builder fromAddress(String value) {
            dialog.fromAddress = value;
            return this;
        }

        /** Decimals of the service fee; 0 when there is none. */
        public Builder feePrecision(int value) {
            dialog.feePrecision = value;
            return this;
        }

        public Builder serviceFee(BigDecimal value) {
            dialog.serviceFee = value;
            return this;
        }

        public Builder collection(boolean value) {
            dialog.collection = value;
            return this;
        }

        public Builder toAddress(String value) {
            dialog.toAddress = value;
            return this;
        }

        public BatchTxConfirmDialog build() {
            return dialog;
        }
    }
}
