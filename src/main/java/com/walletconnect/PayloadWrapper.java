/*
 * Writes a wrapped payload, followed by a short index, when a writer result arrives.
 */
package com.walletconnect;

public class PayloadWrapper implements ResultListener {
    public short index = (short) 0;
    public Payload payload;

    public PayloadWrapper(Payload payload, short index) {
        this.payload = payload;
        this.index = index;
    }

    @Override
    public void onResult(PayloadWriter payloadWriter) {
        this.payload.writeTo(payloadWriter);
        // The index goes after the payload's own fields.
        payloadWriter.writeShort(this.index);
    }
}
