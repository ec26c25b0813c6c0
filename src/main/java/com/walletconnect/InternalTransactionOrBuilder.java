package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$InternalTransaction message and its builder.
 */
public interface InternalTransactionOrBuilder extends MessageLiteOrBuilder {
}
