/*
 * Marker interface over protobuf's MessageLiteOrBuilder that adds no methods.
 */
package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoOrBuilder extends MessageLiteOrBuilder {

}
