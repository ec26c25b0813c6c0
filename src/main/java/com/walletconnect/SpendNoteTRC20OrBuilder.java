package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the GrpcAPI$SpendNoteTRC20 message and its builder.
 */
public interface SpendNoteTRC20OrBuilder extends MessageLiteOrBuilder {
}
