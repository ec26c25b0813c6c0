package com.walletconnect;

/**
 * Builds the dialog that pays a Lightning invoice a page handed over (InvoiceDialog).
 */
public class InvoiceDialogBuilder {

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final InvoiceDialog dialog = new InvoiceDialog();

        public void setInvoice(String invoice) {
            dialog.invoice = invoice;
        }

        public void setMemo(String memo) {
            dialog.memo = memo;
        }

        public void setShowCancel(boolean showCancel) {
            dialog.showCancel = showCancel;
        }

        /** The amount in satoshis, as the invoice decode gives it. */
        public void setAmount(String amount) {
            dialog.amount = amount;
        }

        public InvoiceDialog build() {
            return dialog;
        }
    }
}
