/*
 * Marker interface adding nothing to the protobuf lite message-or-builder contract.
 */
package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CustomMessageOrBuilder extends
        MessageLiteOrBuilder {
}
