package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the ShieldContract$ReceiveDescription message and its builder.
 */
public interface ReceiveDescriptionOrBuilder extends MessageLiteOrBuilder {
}
