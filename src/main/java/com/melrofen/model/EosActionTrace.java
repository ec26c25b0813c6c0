package com.melrofen.model;

import java.io.Serializable;

public class EosActionTrace implements Serializable {
    // The account's action sequence number; paging asks for actions after the last one shown.
    public long seq;
    private String txId;
    // Block and transfer of the action, as the trace list shows them.
    private long blockNum;
    private String blockTime;
    private String from;
    private String to;
    private String quantity;
    private String memo;

    public String getTxId() {
        return txId;
    }

    public long getBlockNum() {
        return blockNum;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMemo() {
        return memo;
    }

    public static class ActionTrace implements Serializable {
        private String feedTrxId;

        public ActionTrace(String feedTrxId) {
            this.feedTrxId = feedTrxId;
        }

        public ActionTrace() {
        }
    }
}
