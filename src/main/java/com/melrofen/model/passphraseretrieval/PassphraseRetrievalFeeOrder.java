package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;
import java.util.Date;

public class PassphraseRetrievalFeeOrder implements Serializable {
    private PassphraseRetrievalFeeOrder.Status status;
    private String orderId;
    private String serviceName;
    private Date payAt;
    private String payAmount;
    private String coinCode;
    private String failureReason;

    public PassphraseRetrievalFeeOrder.Status getStatus() {
        return status;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Date getPayAt() {
        return payAt;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public enum Status {
        Pending,
        Finish,
        Failure;
    }
}
