package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the ShieldContract$AuthenticationPath message and its builder.
 */
public interface AuthenticationPathOrBuilder extends MessageLiteOrBuilder {
}
