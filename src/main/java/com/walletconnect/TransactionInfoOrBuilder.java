package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$TransactionInfo message and its builder.
 */
public interface TransactionInfoOrBuilder extends MessageLiteOrBuilder {
}
