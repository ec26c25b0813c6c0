package com.melrofen.model.feed;

import com.melrofen.model.lightning.LightningTx;

import java.io.Serializable;

public class FeedLightningTx extends FeedInfo<FeedLightningTx> implements Serializable {
    private String description;
    /** The invoice's id on the lightning service (the receive screen polls its status by it). */
    private String address;
    /** In satoshi. */
    private long amount;
    private boolean receive;
    private String memo;
    private String invoice;
    private LightningTx.Status status;
    private PaymentStatus paymentStatus;

    public String getDescription() {
        return description;
    }

    public String getAddress() {
        return address;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isReceive() {
        return receive;
    }

    public String getMemo() {
        return memo;
    }

    public String getInvoice() {
        return invoice;
    }

    public LightningTx.Status getStatus() {
        return status;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public enum PaymentStatus {
        Pending,
        Finished,
        Failed;
    }

    public FeedLightningTx toModel() {
        return this;
    }
}
