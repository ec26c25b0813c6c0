package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$BytesMessage message and its builder.
 */
public interface BytesMessageOrBuilder extends MessageLiteOrBuilder {
}
