package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the ShieldContract$OutputPoint message and its builder.
 */
public interface OutputPointOrBuilder extends MessageLiteOrBuilder {
}
