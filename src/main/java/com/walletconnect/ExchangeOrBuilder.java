package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$Exchange message and its builder.
 */
public interface ExchangeOrBuilder extends MessageLiteOrBuilder {
}
