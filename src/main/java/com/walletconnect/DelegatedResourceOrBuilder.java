package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$DelegatedResource message and its builder.
 */
public interface DelegatedResourceOrBuilder extends MessageLiteOrBuilder {
}
