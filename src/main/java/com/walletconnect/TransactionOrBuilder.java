package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$Transaction message and its builder.
 */
public interface TransactionOrBuilder extends MessageLiteOrBuilder {
}
