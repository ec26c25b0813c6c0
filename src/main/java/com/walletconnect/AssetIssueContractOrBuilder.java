package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the AssetIssueContractOuterClass$AssetIssueContract message and its builder.
 */
public interface AssetIssueContractOrBuilder extends MessageLiteOrBuilder {
}
