package com.melrofen.model.lightning;

import java.io.Serializable;

public class LightningInvoice implements Serializable {
    private String invoiceId;
    private String invoice;
    private String expireText;
    private String amount;
    private String memo;
    private String data;
    private String RHash;

    public LightningInvoice() {
    }

    /** An invoice already made, as a feed entry holds it (invoiceId: the feed's address). */
    public LightningInvoice(String invoice, String invoiceId, String amount, String memo) {
        this.invoice = invoice;
        this.invoiceId = invoiceId;
        this.amount = amount;
        this.memo = memo;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getExpireText() {
        return expireText;
    }

    public String getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    public String getData() {
        return data;
    }

    public String getRHash() {
        return RHash;
    }

    public void setRHash(String RHash) {
        this.RHash = RHash;
    }

    public void setData(String data) {
        this.data = data;
    }
}
