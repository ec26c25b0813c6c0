/*
 * Defines the contract for a serializable message: it reports its size, writes itself to a
 * CodedOutputStream and exposes its parser. It also hands out builders that merge input from a
 * CodedInputSource and build new messages.
 */
package com.walletconnect;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface LiteMessage extends MessageOrBuilder2 {
    LiteMessage.MessageBuilder newBuilderForType();
    LiteMessage.MessageBuilder toBuilder();
    int getSerializedSize();
    MessageParser<? extends LiteMessage> getParserForType();
    void writeTo(CodedOutputStream output);
    interface MessageBuilder extends Cloneable, MessageOrBuilder2 {
        LiteMessage.MessageBuilder mergeFrom(CodedInputSource input, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException;
        LiteMessage build();
    }
}
