/*
 * Message with header, payload, timestamp and proof fields, each annotated with a serialization
 * order and reported as content type "issuance1". create fills only header, payload and timestamp.
 */
package com.walletconnect;

import java.io.OutputStream;

public class IssuanceMessage implements StreamWritable {
    @SerializedField(order = 1)
    public HashKey header;
    @SerializedField(order = 2)
    public IssuancePayload payload;
    @SerializedField(order = 6)
    public long timestamp;

    @SerializedField(order = 4)
    public StreamDecoder proof;

    @SerializedField(order = 5)
    public byte[][] proofs;

    public static IssuanceMessage create(HashKey header, IssuancePayload payload, long timestamp) {
        IssuanceMessage im = new IssuanceMessage();
        im.header = header;
        im.payload = payload;
        im.timestamp = timestamp;
        return im;
    }

    @Override
    public String getContentType() {
        return "issuance1";
    }

    @Override
    public void writeTo(OutputStream out) {
        // Only header and then payload are written, in that order.
        BinaryEncoder.writeObject(out, header);
        BinaryEncoder.writeObject(out, payload);
    }

    public void init(HashKey header, IssuancePayload payload, long timestamp) {

    }
}
