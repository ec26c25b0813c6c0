package com.melrofen.model.swap;

import java.io.Serializable;

/**
 * A swap order: the coin and quantity paid in, the coin and quantity received, its transaction
 * and its status.
 */
public class TxRecord implements Serializable {
    private Long id;
    private String txHash;
    private String inCoinCode;
    private String outCoinCode;
    private String inQuantity;
    private String outQuantity;
    private String status;
    private String createdAt;
    private String sender;
    private String recipient;

    public Long getId() {
        return id;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getInCoinCode() {
        return inCoinCode;
    }

    public String getOutCoinCode() {
        return outCoinCode;
    }

    public String getInQuantity() {
        return inQuantity;
    }

    public String getOutQuantity() {
        return outQuantity;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSender() {
        return sender;
    }

    public String getRecipient() {
        return recipient;
    }
}
