package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$Node message and its builder.
 */
public interface NodeOrBuilder extends MessageLiteOrBuilder {
}
