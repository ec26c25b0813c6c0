package com.melrofen.model.eos;

import java.io.Serializable;
import java.util.Date;

public class EosParkTransaction implements Serializable {
    private String symbol;
    private String trxId;
    private String timestamp;
    private String quantity;
    private String sender;
    private String receiver;
    private String memo;
    private String arg0;
    private Date arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private String arg5;
    private Object arg6;

    public EosParkTransaction(String arg0, Date arg1, String arg2, String arg3, String arg4, String arg5, Object arg6) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    public EosParkTransaction() {
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTrxId() {
        return trxId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMemo() {
        return memo;
    }
}
