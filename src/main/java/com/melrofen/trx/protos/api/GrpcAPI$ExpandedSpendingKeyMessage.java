/*
 * Holds three byte-string fields, ask, nsk and ovk, as an immutable lite protocol buffer message
 * with field numbers 1, 2 and 3. The lite runtime reaches parsing, merging, builder creation and
 * parser lookup through dynamicMethod. getSerializedSize and writeTo encode only non-empty fields,
 * so a message with all three fields empty serializes to zero bytes. Every static parse method
 * hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype, so the static block must build
 * and freeze that instance before any builder, parser or parse call uses it.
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
 * Each field starts as ByteString.EMPTY, and writing treats an empty value as absent, so an empty
 * field and an unset field look the same on the wire.
 */
public final class GrpcAPI$ExpandedSpendingKeyMessage extends GeneratedMessageLite<GrpcAPI$ExpandedSpendingKeyMessage, GrpcAPI$ExpandedSpendingKeyMessage.ExpandedSpendingKeyMessageBuilder> implements MessageLiteOrBuilder {
  public static final int ASK_FIELD_NUMBER = 1;
  private ByteString ask_;

  public static final int NSK_FIELD_NUMBER = 2;
  private ByteString nsk_;

  public static final int OVK_FIELD_NUMBER = 3;
  private ByteString ovk_;

  /**
   * Shared all-empty instance that the static block marks immutable. Builders start from it, parse
   * methods use it as their prototype, and the clear methods copy their values from it.
   */
  private static final GrpcAPI$ExpandedSpendingKeyMessage DEFAULT_INSTANCE;
  /**
   * Built lazily on the first GET_PARSER request. It is volatile so that a thread seeing a
   * non-null value also sees a fully constructed parser under the double-checked lock.
   */
  private static volatile Parser<GrpcAPI$ExpandedSpendingKeyMessage> PARSER;

  /**
   * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing;
   * starting every field at EMPTY keeps the getters from ever returning null.
   */
  private GrpcAPI$ExpandedSpendingKeyMessage() {
    ask_ = ByteString.EMPTY;
    nsk_ = ByteString.EMPTY;
    ovk_ = ByteString.EMPTY;
  }
  /**
   * Builder seeded with DEFAULT_INSTANCE. It declares no setters of its own, so values reach it
   * through inherited methods such as mergeFrom, which newBuilder(prototype) uses.
   */
  public static final class ExpandedSpendingKeyMessageBuilder extends
      GeneratedMessageLite.Builder<
        GrpcAPI$ExpandedSpendingKeyMessage, ExpandedSpendingKeyMessageBuilder> implements
      MessageLiteOrBuilder {
    public ExpandedSpendingKeyMessageBuilder() {
      super(GrpcAPI$ExpandedSpendingKeyMessage.DEFAULT_INSTANCE);
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the no-argument
     * constructor.
     */
    public ExpandedSpendingKeyMessageBuilder(BuilderConstructorMarker marker) {
      this();
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Single dispatch point the lite runtime calls for each operation; any MethodToInvoke value
    // without a case here ends at the UnsupportedOperationException below the switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GrpcAPI$ExpandedSpendingKeyMessage();
      }
      // Always reports 1, so the runtime treats every instance as initialized and the matching
      // setter case has nothing to store.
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
        return new ExpandedSpendingKeyMessageBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GrpcAPI$ExpandedSpendingKeyMessage other = (GrpcAPI$ExpandedSpendingKeyMessage) arg1;
        // Presence flags compare by reference against the shared ByteString.EMPTY, so only a field
        // still holding that constant counts as unset; an empty ByteString built elsewhere counts
        // as set.
        ask_ = visitor.visitByteString(
            ask_ != ByteString.EMPTY,
            ask_,
            other.ask_ != ByteString.EMPTY,
            other.ask_);
        nsk_ = visitor.visitByteString(
            nsk_ != ByteString.EMPTY,
            nsk_,
            other.nsk_ != ByteString.EMPTY,
            other.nsk_);
        ovk_ = visitor.visitByteString(
            ovk_ != ByteString.EMPTY,
            ovk_,
            other.ovk_ != ByteString.EMPTY,
            other.ovk_);
        MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Loops until readTag returns 0 at end of input, or until skipField returns false on an
        // end-group tag. Each tag is the field number shifted left three bits plus wire type 2:
        // 1<<3|2 = 10 for ask, 18 for nsk and 26 for ovk.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                // If a field appears more than once on the wire, each read overwrites the previous
                // one, so the last occurrence wins.
                ask_ = input.readBytes();
                break;
              }
              case 18: {
                nsk_ = input.readBytes();
                break;
              }
              case 26: {
                ovk_ = input.readBytes();
                break;
              }
              default: {
                // Unknown fields are skipped and discarded, because this class has nowhere to keep
                // them.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // A parse failure is rethrown as a RuntimeException with this partly filled message
            // attached; a plain IOException is first converted to an
            // InvalidProtocolBufferException.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return statement, so when its loop ends control falls through to
      // this case and it returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class object ensures that at most one parser is built,
        // even when several threads make the first call at once.
        if (PARSER == null) {
          synchronized (GrpcAPI$ExpandedSpendingKeyMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<GrpcAPI$ExpandedSpendingKeyMessage>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  public ByteString getAsk() {
    return ask_;
  }
  /**
   * Resets the field to the default instance's value, which is ByteString.EMPTY.
   */
  private void clearAsk() {  ask_ = getDefaultInstance().getAsk();
  }
  private void setAsk(ByteString value) {
    // Null is rejected with a NullPointerException; clearAsk is the way to unset the field.
    Objects.requireNonNull(value);
    ask_ = value;
  }

  public ByteString getNsk() {
    return nsk_;
  }
  private void clearNsk() {  nsk_ = getDefaultInstance().getNsk();
  }
  private void setNsk(ByteString value) {
    Objects.requireNonNull(value);
    nsk_ = value;
  }

  public ByteString getOvk() {
    return ovk_;
  }
  private void clearOvk() {  ovk_ = getDefaultInstance().getOvk();
  }
  private void setOvk(ByteString value) {
    Objects.requireNonNull(value);
    ovk_ = value;
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Once stored, the size is reused,
    // which relies on the fields no longer changing.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if (!ask_.isEmpty()) {
      // computeBytesSize counts the one-byte tag, the varint length and the data; for example, a
      // 32-byte ask adds 1 + 1 + 32 = 34 bytes.
      size += CodedOutputStream.computeBytesSize(1, ask_);
    }
    if (!nsk_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(2, nsk_);
    }
    if (!ovk_.isEmpty()) {
      size += CodedOutputStream.computeBytesSize(3, ovk_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Writes fields in field-number order and skips empty ones, which matches exactly what
    // getSerializedSize counted.
    if (!ask_.isEmpty()) {
      output.writeBytes(1, ask_);
    }
    if (!nsk_.isEmpty()) {
      output.writeBytes(2, nsk_);
    }
    if (!ovk_.isEmpty()) {
      output.writeBytes(3, ovk_);
    }
  }

  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as the
    // prototype, and that parse work runs through this class's MERGE_FROM_STREAM case.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then parses exactly that many following bytes as one
   * message.
   */
  public static GrpcAPI$ExpandedSpendingKeyMessage parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$ExpandedSpendingKeyMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ExpandedSpendingKeyMessageBuilder newBuilder() {
    // Builders start from the empty default; the prototype overload then merges the given
    // message's fields on top.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static ExpandedSpendingKeyMessageBuilder newBuilder(GrpcAPI$ExpandedSpendingKeyMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static GrpcAPI$ExpandedSpendingKeyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GrpcAPI$ExpandedSpendingKeyMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  static {
    // Must run before anything reads DEFAULT_INSTANCE; makeImmutable marks the shared instance
    // immutable so that builders and merges cannot change it.
    DEFAULT_INSTANCE = new GrpcAPI$ExpandedSpendingKeyMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

}
