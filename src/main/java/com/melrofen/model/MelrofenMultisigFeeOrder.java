package com.melrofen.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A paid (or paying) order of the multisig service fee.
 */
public class MelrofenMultisigFeeOrder implements Serializable {
    private MelrofenMultisigFeeOrder.Status status;
    private String orderId;
    private String serviceName;
    private Date payAt;
    private String payAmount;
    private String coinCode;
    private String failureReason;

    public MelrofenMultisigFeeOrder.Status getStatus() {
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

    /**
     * Pending: the payment is being confirmed; Finish: the service is open; Failure: the payment
     * did not go through.
     */
    public enum Status {
        Pending,
        Finish,
        Failure;
    }
}
