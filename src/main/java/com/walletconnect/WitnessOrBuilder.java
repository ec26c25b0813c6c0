package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$Witness message and its builder.
 */
public interface WitnessOrBuilder extends MessageLiteOrBuilder {
}
