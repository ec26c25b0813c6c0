package com.walletconnect;

/**
 * A value that writes its own fields through a PayloadWriter (PayloadWrapper writes one, then its index).
 */
public interface Payload {
    void writeTo(PayloadWriter payloadWriter);
}
