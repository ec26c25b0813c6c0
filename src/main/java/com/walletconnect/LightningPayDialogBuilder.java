package com.walletconnect;

import com.melrofen.bitcoin.utils.UnitUtil;

import java.math.BigInteger;

/** Builds a LightningPayDialog: the invoice, its description and the amount (satoshi) shown and paid. */
public class LightningPayDialogBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String invoice;
        private String description;
        private BigInteger amount;

        public Builder invoice(String invoice) {
            this.invoice = invoice;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder amount(BigInteger amount) {
            this.amount = amount;
            return this;
        }

        public LightningPayDialog build() {
            LightningPayDialog dialog = new LightningPayDialog();
            dialog.invoice = invoice;
            dialog.amount = amount;
            StringBuilder message = new StringBuilder();
            if (amount != null) {
                message.append(UnitUtil.format(amount, 8)).append(" BTC");
            }
            if (description != null && description.length() > 0) {
                message.append("\n").append(description);
            }
            if (invoice != null) {
                message.append("\n\n").append(invoice);
            }
            dialog.setMessage(message.toString());
            return dialog;
        }
    }
}
