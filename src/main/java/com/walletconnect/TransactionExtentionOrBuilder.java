package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$TransactionExtention message and its builder.
 */
public interface TransactionExtentionOrBuilder extends MessageLiteOrBuilder {
}
