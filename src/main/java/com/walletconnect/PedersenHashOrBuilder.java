package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the ShieldContract$PedersenHash message and its builder.
 */
public interface PedersenHashOrBuilder extends MessageLiteOrBuilder {
}
