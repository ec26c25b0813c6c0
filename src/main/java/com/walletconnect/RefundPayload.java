/*
 * Wraps a hash as a refund payload. onResult writes the encoded hash to a writer, and digest runs
 * it into a new BitBuffer and returns the bytes as hex.
 */
package com.walletconnect;

import com.google.gson.annotations.Expose;

public class RefundPayload implements ResultListener {

    /**
     * Gson serializes this field when exposure filtering is on.
     */
    @Expose
    public HashEncoder encoder;

    public RefundPayload(String hash) {
        encoder = new HashEncoder(hash);
    }

    @Override
    public void onResult(PayloadWriter writer) {

        encoder.writeTo(writer);
    }

    public String getKind() {
        return "refund";
    }

    public String digest() {
        PayloadWriter writer = new BitBuffer(128);
        onResult(writer);
        return CoinUtils.toHexString(writer.toBytes());
    }
}
