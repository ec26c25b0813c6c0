package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the ShieldContract$IncrementalMerkleVoucher message and its builder.
 */
public interface IncrementalMerkleVoucherOrBuilder extends MessageLiteOrBuilder {
}
