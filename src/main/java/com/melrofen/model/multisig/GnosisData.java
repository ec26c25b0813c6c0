/*
 * Builds EIP-712 typed data for a SafeTx message, with the fields types, primaryType, domain and
 * message, so that Gson serializes it to the JSON shape that typed-data signing takes. The
 * constructor fills the domain with the chain id and verifying contract, and the message with
 * recipient, value, nonce and call data. Every other message field keeps its fixed default. Types
 * lists each struct's members in the order that defines the EIP-712 type string.
 */
package com.melrofen.model.multisig;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class GnosisData implements Serializable {
    /**
     * Domain and Message are inner classes, so they are created here through this instance.
     */
    public GnosisData(BigInteger chainId, String verifyingContract, String to, String value, BigInteger nonce, String data) {
        domain = new Domain(chainId, verifyingContract);
        message = new Message(to, value, nonce, data);
    }

    public Types types = new Types();

    @SerializedName("primaryType")
    public String primaryType = "SafeTx";

    public Domain domain;

    public Message message;

    public class Message implements Serializable {
        public Message(String to, String value, BigInteger nonce, String data) {
            this.to = to;
            this.value = value;
            this.nonce = nonce;
            this.data = data;
        }

        /**
         * The constructor overwrites this default, so passing a null data argument replaces the
         * empty string with null.
         */
        public String data = "";

        /**
         * These defaults, from operation through refundReceiver, go into each message unchanged
         * unless a caller sets the public fields afterwards.
         */
        public int operation = 0;

        @SerializedName("safeTxGas")
        public long safeTxGas = 0;

        @SerializedName("baseGas")
        public long baseGas = 0;

        @SerializedName("gasPrice")
        public String gasPrice = "0";

        @SerializedName("gasToken")
        public String gasToken = "0x0000000000000000000000000000000000000000";

        @SerializedName("refundReceiver")
        public String refundReceiver = "0x0000000000000000000000000000000000000000";

        public String to;
        public String value;
        public BigInteger nonce;
    }

    public class Domain implements Serializable {
        public Domain(BigInteger chainId, String verifyingContract) {
            this.chainId = chainId;
            this.verifyingContract = verifyingContract;
        }

        @SerializedName("chainId")
        public BigInteger chainId;

        @SerializedName("verifyingContract")
        public String verifyingContract;
    }

    /**
     * Under EIP-712, member order and names feed the signed type hash. Reordering or renaming an
     * entry changes the hash, so these entries must stay in step with the Message fields and their
     * JSON names.
     */
    public class Types implements Serializable {
        public Types() {
            EIP712Domain.add(new Type("uint256", "chainId"));
            EIP712Domain.add(new Type("address", "verifyingContract"));

            SafeTx.add(new Type("address", "to"));
            SafeTx.add(new Type("uint256", "value"));
            SafeTx.add(new Type("bytes", "data"));
            SafeTx.add(new Type("uint8", "operation"));
            SafeTx.add(new Type("uint256", "safeTxGas"));
            SafeTx.add(new Type("uint256", "baseGas"));
            SafeTx.add(new Type("uint256", "gasPrice"));
            SafeTx.add(new Type("address", "gasToken"));
            SafeTx.add(new Type("address", "refundReceiver"));
            SafeTx.add(new Type("uint256", "nonce"));
        }

        /**
         * primaryType names SafeTx, so these JSON keys must match it and the standard's
         * EIP712Domain name exactly.
         */
        @SerializedName("EIP712Domain")
        public List<Type> EIP712Domain = new ArrayList<>();

        @SerializedName("SafeTx")
        public List<Type> SafeTx = new ArrayList<>();
    }

    public class Type implements Serializable {
        public Type(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String type;
        public String name;
    }
}
