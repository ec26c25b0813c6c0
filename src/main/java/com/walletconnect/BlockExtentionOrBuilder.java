package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$BlockExtention message and its builder.
 */
public interface BlockExtentionOrBuilder extends MessageLiteOrBuilder {
}
