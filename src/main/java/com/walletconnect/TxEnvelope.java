/*
 * Gson-mapped shape of a transaction envelope: a type tag plus a value that holds the fee, the
 * messages, the signatures and the memo.
 */
package com.walletconnect;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TxEnvelope {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public TxValue value;

    public TxValue getValue() {
        return value;
    }

    public static class TxValue {
        @SerializedName("fee")
        public AccountInfo fee;
        /**
         * The JSON key is the singular msg, even though it maps to a list of messages.
         */
        @SerializedName("msg")
        public ArrayList<TxMsg> msgs;
        @SerializedName("signatures")
        public ArrayList<Object> signatures;

        @SerializedName("memo")
        public String memo;

        public ArrayList<TxMsg> getMsgs() {
            return msgs;
        }
    }

    /**
     * One message of the envelope: its type tag and its type-specific value, kept as raw JSON.
     */
    public static class TxMsg {
        @SerializedName("type")
        public String type;
        @SerializedName("value")
        public JsonObject value;
    }
}
