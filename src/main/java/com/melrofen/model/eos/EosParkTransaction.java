package com.melrofen.model.eos;

import java.io.Serializable;
import java.util.Date;

public class EosParkTransaction implements Serializable {
    private String symbol;
    private String trxId;
    private String quantity;
    private String sender;
    private String receiver;
    private String memo;
    private Date date;
    private String contract;

    public EosParkTransaction(String trxId, Date date, String receiver, String sender, String quantity, String symbol, String contract) {
        this.trxId = trxId;
        this.date = date;
        this.receiver = receiver;
        this.sender = sender;
        this.quantity = quantity;
        this.symbol = symbol;
        this.contract = contract;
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
        // the time as epoch milliseconds, as the explorer reports it
        return date == null ? null : String.valueOf(date.getTime());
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

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
