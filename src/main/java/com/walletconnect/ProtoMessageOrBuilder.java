/*
 * Marker interface for protobuf message-or-builder types that adds no methods.
 */
package com.walletconnect;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {}
