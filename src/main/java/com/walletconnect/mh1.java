package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$Proposal message and its builder.
 */
public interface mh1 extends MessageLiteOrBuilder {
}
