/*
 * Turns protobuf-style encoded input (an InputStream, a length-prefixed InputStream or a
 * ByteString2) into messages. Every source is funnelled into a CodedInputStream2 and handed to the
 * subclass's parsePartialFrom(CodedInputStream2, ...) overload. The partial methods only require
 * that decoding ended at end of input. The parseFrom and parseDelimitedFrom variants also pass the
 * result through checkInitialized, which rejects messages whose isInitialized is false. Failures
 * raised after a message was built carry that message as the unfinished message on the thrown
 * exception.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractParser2<MessageType extends LiteMessage> implements Parser2<MessageType> {
   static {
      // Calls getEmpty only so ExtensionRegistry2 is loaded when this class is; the returned
      // registry is discarded.
      ExtensionRegistry2.getEmpty();
   }

   public final MessageType checkInitialized(MessageType message) throws InvalidProtocolBufferException {
      // A null message passes through unchanged, which lets parseDelimitedFrom return null at end
      // of stream instead of failing.
      if(message != null && !message.isInitialized()) {
         InvalidProtocolBufferException exception = this.newUninitializedMessageException(message).asInvalidProtocolBufferException();
         exception.setUnfinishedMessage(message);
         throw exception;
      } else {
         return message;
      }
   }

   public final UninitializedMessageException newUninitializedMessageException(MessageType message) {
      // AbstractMessageLite2 messages build their own exception; any other LiteMessage gets the
      // generic constructor.
      return message instanceof AbstractMessageLite2?((AbstractMessageLite2)message).newUninitializedMessageException():new UninitializedMessageException(message);
   }

   @Override
   public MessageType parseDelimitedFrom(InputStream stream, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
      return this.checkInitialized(this.parsePartialDelimitedFrom(stream, extensionRegistry));
   }

   @Override
   public MessageType parseFrom(InputStream stream, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
      return this.checkInitialized(this.parsePartialFrom(stream, extensionRegistry));
   }

   @Override
   public MessageType parseFrom(ByteString2 data, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
      return this.checkInitialized(this.parsePartialFrom(data, extensionRegistry));
   }

   public MessageType parsePartialDelimitedFrom(InputStream stream, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
      int size;
      try {
         size = stream.read();
         // The first byte is read on its own so that a clean end of stream (read returns -1)
         // yields null instead of an error.
         if(size == -1) {
            return null;
         }
         // The byte already read starts the varint length, and the rest is read from the stream:
         // for 0xAC 0x02, (0xAC & 0x7F) + (0x02 << 7) = 44 + 256 = 300.
         size = CodedInputStream2.readRawVarint32(size, stream);
      } catch (IOException e) {
         throw new InvalidProtocolBufferException(e.getMessage());
      }

      // The limited stream keeps the parser within the length prefix, so bytes after this message
      // stay in the stream for the next call.
      return this.parsePartialFrom(new AbstractMessageLite2.Builder2.LimitedInputStream2(stream, size), extensionRegistry);
   }

   public MessageType parsePartialFrom(InputStream stream, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
      CodedInputStream2 input = CodedInputStream2.newInstance(stream);
      LiteMessage message = (LiteMessage)this.parsePartialFrom(input, extensionRegistry);

      try {
         // Tag 0 means parsing stopped at end of input; anything else, such as a stray end-group
         // tag, throws with the partly built message attached so callers can inspect it.
         input.checkLastTagWas(0);
         return (MessageType) message;
      } catch (InvalidProtocolBufferException e) {
         e.setUnfinishedMessage(message);
         throw e;
      }
   }

   public MessageType parsePartialFrom(ByteString2 data, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
      CodedInputStream2 input;
      LiteMessage message;
      try {
         input = data.newCodedInput();
         message = (LiteMessage)this.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         throw e;
      }

      try {
         // This is the same end-of-input check as in the stream overload, while decoding errors
         // caught above are rethrown without an unfinished message.
         input.checkLastTagWas(0);
      } catch (InvalidProtocolBufferException e) {
         e.setUnfinishedMessage(message);
         throw e;
      }

      return (MessageType) message;
   }
}
