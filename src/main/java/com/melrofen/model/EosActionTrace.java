package com.melrofen.model;

import java.io.Serializable;

public class EosActionTrace implements Serializable {
    public static class ActionTrace implements Serializable {
        private String feedTrxId;

        public ActionTrace(String feedTrxId) {
            this.feedTrxId = feedTrxId;
        }

        public ActionTrace() {
        }
    }
}
