package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$ReceiveNote message and its builder.
 */
public interface ReceiveNoteOrBuilder extends MessageLiteOrBuilder {
}
