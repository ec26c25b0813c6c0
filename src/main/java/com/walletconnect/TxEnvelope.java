package com.walletconnect;

import java.util.ArrayList;

/**
 * Transaction envelope in JSON: a type tag plus a value holding fee, messages, signatures and
 * memo.
 */
public class TxEnvelope {
    @JsonKey("type")
    public String type;
    @JsonKey("value")
    public TxValue value;

    public TxValue getValue() {
        return value;
    }

    public static class TxValue {
        @JsonKey("fee")
        public AccountInfo2 fee;
        /**
         * The JSON key is the singular "msg", though it holds a list.
         */
        @JsonKey("msg")
        public ArrayList<TxMsg> msgs;
        @JsonKey("signatures")
        public ArrayList<Object> signatures;

        @JsonKey("memo")
        public String memo;

        public ArrayList<TxMsg> getMsgs() {
            return msgs;
        }
    }
}
