package com.melrofen.model.rosetta;

import com.walletconnect.ApiClient2;

import java.io.Serializable;
import java.util.List;

public class RosettaSignatures implements Serializable {
    private RosettaNetwork networkIdentifier;
    private String unsignedTransaction;
    private List<Signature> signatures;

    public RosettaSignatures(RosettaNetwork network, String unsignedTransaction, List<Signature> signatures) {
        this.networkIdentifier = network;
        this.unsignedTransaction = unsignedTransaction;
        this.signatures = signatures;
    }

    /** A payload the construction API asks to be signed: the bytes (hex) and how. */
    public static class SigningPayload implements Serializable {
        private String hexBytes;
        private String address;
        private String signatureType;

        public String getHexBytes() {
            return hexBytes;
        }
    }

    public static class Signature implements Serializable {
        private SigningPayload signingPayload;
        private PublicKey publicKey;
        private String signatureType;
        private String hexBytes;

        public Signature(SigningPayload signingPayload, PublicKey publicKey, String signatureType, String hexBytes) {
            this.signingPayload = signingPayload;
            this.publicKey = publicKey;
            this.signatureType = signatureType;
            this.hexBytes = hexBytes;
        }
    }
    public String toJson() {
        return ApiClient2.gson.toJson(this);
    }
}
