/*
 * Wraps a single byte-string field, owner address, as an immutable lite protocol buffer message
 * with field number 1. The lite runtime reaches parsing, merging, builder creation and parser
 * lookup through dynamicMethod. The size and write methods encode the field only when it is
 * non-empty, so the default message serializes to zero bytes. All static parse entry points pass
 * DEFAULT_INSTANCE to GeneratedMessageLite as the prototype, so the static block has to create and
 * freeze it before any of them runs.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * The only field defaults to ByteString.EMPTY, and an empty value is omitted on write, so parsing
 * an empty input gives a message equal to the default.
 */
public final class GrpcAPI$GetAvailableUnfreezeCountRequestMessage extends GeneratedMessageLite<GrpcAPI$GetAvailableUnfreezeCountRequestMessage, GrpcAPI$GetAvailableUnfreezeCountRequestMessage.GetAvailableUnfreezeCountRequestMessageBuilder> implements MessageLiteOrBuilder {
  public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
  private ByteString ownerAddress_;

  /**
   * Immutable all-empty instance shared by builders, parse methods and clearOwnerAddress as their
   * starting point or source of default values.
   */
  private static final GrpcAPI$GetAvailableUnfreezeCountRequestMessage DEFAULT_INSTANCE;
  /**
   * Created on the first GET_PARSER call; volatile so a thread that reads it as non-null sees a
   * completely constructed parser.
   */
  private static volatile Parser<GrpcAPI$GetAvailableUnfreezeCountRequestMessage> PARSER;

  /**
   * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing; the
   * EMPTY starting value keeps getOwnerAddress from returning null.
   */
  private GrpcAPI$GetAvailableUnfreezeCountRequestMessage() {
    ownerAddress_ = ByteString.EMPTY;
  }
  /**
   * Builder that starts from DEFAULT_INSTANCE and adds no setters, so values enter it only through
   * inherited methods such as mergeFrom.
   */
  public static final class GetAvailableUnfreezeCountRequestMessageBuilder extends
      GeneratedMessageLite.Builder<
        GrpcAPI$GetAvailableUnfreezeCountRequestMessage, GetAvailableUnfreezeCountRequestMessageBuilder> implements
      MessageLiteOrBuilder {
    public GetAvailableUnfreezeCountRequestMessageBuilder() {
      super(GrpcAPI$GetAvailableUnfreezeCountRequestMessage.DEFAULT_INSTANCE);
    }

    /**
     * Ignores the marker and simply runs the no-argument constructor.
     */
    public GetAvailableUnfreezeCountRequestMessageBuilder(BuilderConstructorMarker marker) {
      this();
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // The lite runtime routes each operation through this switch; any operation without a case
    // here throws UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GrpcAPI$GetAvailableUnfreezeCountRequestMessage();
      }
      // Always returns 1, so every instance counts as initialized and the setter case has nothing
      // to record.
      case GET_MEMOIZED_IS_INITIALIZED:
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new GetAvailableUnfreezeCountRequestMessageBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GrpcAPI$GetAvailableUnfreezeCountRequestMessage other = (GrpcAPI$GetAvailableUnfreezeCountRequestMessage) arg1;
        // Presence is tested by reference against ByteString.EMPTY, so an empty ByteString that is
        // not that shared constant still counts as present when the visitor merges.
        ownerAddress_ = visitor.visitByteString(
            ownerAddress_ != ByteString.EMPTY,
            ownerAddress_,
            other.ownerAddress_ != ByteString.EMPTY,
            other.ownerAddress_);
        MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads until tag 0 marks the end of input or skipField returns false on an end-group tag.
        // Tag 10 is field 1 with wire type 2, since 1<<3|2 = 10.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // Repeated occurrences of field 1 overwrite one another, leaving the last one
                // read.
                ownerAddress_ = input.readBytes();
                break;
              }
              default: {
                // Any other field is skipped and dropped, because the message keeps no
                // unknown-field store.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Failures surface as a RuntimeException wrapping an InvalidProtocolBufferException
            // that carries this partly parsed message; an IOException is wrapped the same way
            // first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // Reached both directly and by fall-through from MERGE_FROM_STREAM, which has no return of
      // its own.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lock on the class so that concurrent first callers share a single parser.
        if (PARSER == null) {
          synchronized (GrpcAPI$GetAvailableUnfreezeCountRequestMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<GrpcAPI$GetAvailableUnfreezeCountRequestMessage>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  public ByteString getOwnerAddress() {
    return ownerAddress_;
  }
  /**
   * Restores EMPTY by copying the default instance's value.
   */
  private void clearOwnerAddress() {  ownerAddress_ = getDefaultInstance().getOwnerAddress();
  }
  private void setOwnerAddress(ByteString value) {
    // A null value throws a NullPointerException instead of being stored.
    Objects.requireNonNull(value);
    ownerAddress_ = value;
  }

  @Override
  public int getSerializedSize() {
    // The cached value -1 means not yet computed; after the first call the stored size is returned
    // without re-checking the field.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!ownerAddress_.isEmpty()) {
      // For example, a 20-byte address costs 1 tag byte + 1 length byte + 20 data bytes = 22.
      size += CodedOutputStream.computeBytesSize(1, ownerAddress_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Mirrors getSerializedSize: an empty address writes nothing, so the two stay consistent.
    if (!ownerAddress_.isEmpty()) {
      output.writeBytes(1, ownerAddress_);
    }
  }

  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload forwards to GeneratedMessageLite with DEFAULT_INSTANCE as the
    // prototype, which then fills the message through MERGE_FROM_STREAM.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Expects a varint byte-length before the message, which allows several messages to be read one
   * after another from the same stream.
   */
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  /**
   * Builders begin from the empty default; the overload with a prototype merges that message's
   * field into the new builder.
   */
  public static GetAvailableUnfreezeCountRequestMessageBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static GetAvailableUnfreezeCountRequestMessageBuilder newBuilder(GrpcAPI$GetAvailableUnfreezeCountRequestMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static GrpcAPI$GetAvailableUnfreezeCountRequestMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GrpcAPI$GetAvailableUnfreezeCountRequestMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static {
    // Runs once when the class loads and must finish before any builder or parser touches
    // DEFAULT_INSTANCE; makeImmutable marks the shared instance read-only.
    DEFAULT_INSTANCE = new GrpcAPI$GetAvailableUnfreezeCountRequestMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

}
