package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side of the BalanceContract$TransactionBalanceTrace message and its builder.
 */
public interface TransactionBalanceTraceOrBuilder extends MessageLiteOrBuilder {
}
