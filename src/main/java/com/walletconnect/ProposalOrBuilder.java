package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the Protocol$Proposal message and its builder.
 */
public interface ProposalOrBuilder extends MessageLiteOrBuilder {
}
