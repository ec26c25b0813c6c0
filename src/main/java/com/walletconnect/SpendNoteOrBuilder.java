package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$SpendNote message and its builder.
 */
public interface SpendNoteOrBuilder extends MessageLiteOrBuilder {
}
