package com.melrofen.model;

import java.io.Serializable;

public class EosActionTrace implements Serializable {
    // The account's action sequence number; paging asks for actions after the last one shown.
    public long seq;
    private String txId;

    public String getTxId() {
        return txId;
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
