package com.melrofen.model.eos;

import java.io.Serializable;
import java.util.Date;

/**
 * A CPU rental order: the offer rented, the account it goes to, how it is paid (payUrl is the
 * payment link shown as a QR code) and its state.
 */
public class CpuRentalDetail implements Serializable {
    private int id;
    private String orderNo;
    private Status status;
    private String accountName;
    private String cpuAmount;
    private int validity;
    private String total;
    private CpuRentalInfo.PayWay payWay;
    private String payUrl;
    private Date createdAt;

    public enum Status {
        Unpaid, Paid, Success, Failure, Expired
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /** A missing status reads as Unpaid. */
    public Status getStatus() {
        return status == null ? Status.Unpaid : status;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCpuAmount() {
        return cpuAmount;
    }

    public int getValidity() {
        return validity;
    }

    public String getTotal() {
        return total;
    }

    public CpuRentalInfo.PayWay getPayWay() {
        return payWay;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
