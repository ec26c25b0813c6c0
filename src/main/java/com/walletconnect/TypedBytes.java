/*
 * Frame payloads tagged with a type: 1 holds a one-byte boolean and 2 holds raw bytes. The
 * factories build each kind, and decodeBytes rebuilds the payload from bytes according to the type
 * already set.
 */
package com.walletconnect;

public class TypedBytes extends FramePayload {
    public static TypedBytes fromTaggedBytes(byte[] bytes) {
        TypedBytes typedBytes = new TypedBytes();
        typedBytes.type = 2;
        typedBytes.payload = BytesPayload.of(bytes);
        return typedBytes;
    }

    public static TypedBytes trueValue() {
        TypedBytes typedBytes = new TypedBytes();
        typedBytes.type = 1;
        typedBytes.payload = BooleanPayload.of(new byte[]{1});
        return typedBytes;
    }

    public static TypedBytes falseValue() {
        TypedBytes typedBytes = new TypedBytes();
        typedBytes.type = 1;
        typedBytes.payload = BooleanPayload.of(new byte[]{0});
        return typedBytes;
    }

    @Override
    public void decodeBytes(byte[] bytes) {
        // The type must be set first; any type other than 1 is parsed as bytes.
        if (this.type == 1) {
            this.payload = BooleanPayload.of(bytes);
        } else {
            this.payload = BytesPayload.parse(bytes);
        }
    }
}
