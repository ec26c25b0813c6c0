package com.melrofen.model.gasstation;

import java.io.Serializable;
import java.math.BigInteger;

/** A gas station order: the gas bought (vol) for an address, its state and when it was made. */
public class GasStationOrder implements Serializable {
    private int id;
    private BigInteger vol;
    private String ethAddress;
    private String statusName;
    private String createdAt;
    /** Order number as the user quotes it, the state explained, and the fiat total to pay. */
    private String orderNo;
    private String statusDescription;
    private String totalAmount;
    /** How the buyer pays: its name, and the payee's name, account number, bank and QR text. */
    private String paymentWay;
    private String payeeName;
    private String bankNo;
    private String bankInfo;
    private String payQrContent;
    /** The station's phone number. */
    private String dealerPhone;
    /** True while the order waits for the buyer to pay (and mark it paid). */
    private boolean waitingPayment;

    public int getId() {
        return id;
    }

    public BigInteger getVol() {
        return vol;
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public String getPayQrContent() {
        return payQrContent;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public boolean isWaitingPayment() {
        return waitingPayment;
    }
}
