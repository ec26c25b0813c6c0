/*
 * Wraps one signed 64-bit number as a protobuf-lite message: the value lives in num_, is written
 * as field 1 only when it is non-zero, and is read back from tag 8. Instances start out empty and
 * are filled in one of two ways. A Builder copies its wrapped instance before each change and then
 * calls the private setters. The static parse methods hand DEFAULT_INSTANCE to the library, which
 * calls back into dynamicMethod for a fresh instance, for stream merging and for the cached
 * parser.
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

public final class GrpcAPI$NumberMessage extends
        GeneratedMessageLite<GrpcAPI$NumberMessage, GrpcAPI$NumberMessage.Builder> implements
        MessageLiteOrBuilder {
  public static final int NUM_FIELD_NUMBER = 1;
  /**
   * A zero here counts as unset, so a zero is never written and a message parsed from empty input
   * reports 0.
   */
  private long num_;

  /**
   * Private, so outside code gets instances only through the builder, the parse methods or
   * getDefaultInstance.
   */
  private GrpcAPI$NumberMessage() {
  }

  /**
   * <code>int64 num = 1;</code>
   * @return The num.
   */
  public long getNum() {
    return num_;
  }
  /**
   * <code>int64 num = 1;</code>
   * @param value The num to set.
   */
  private void setNum(long value) {

    // Mutates in place; it is reached only from the Builder, after copyOnWrite.
    num_ = value;
  }
  /**
   * <code>int64 num = 1;</code>
   */
  private void clearNum() {

    num_ = 0L;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Skipping 0 keeps a zero-valued message at zero bytes, which matches the size that
    // getSerializedSize computes.
    if (num_ != 0L) {
      output.writeInt64(1, num_);
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize starts at -1, meaning not yet computed; once it is set it is reused,
    // which depends on a built message never changing afterwards.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (num_ != 0L) {
      // Tag byte plus varint: num_ = 5 gives 1 + 1 = 2 bytes, 300 gives 1 + 2 = 3, and any
      // negative value uses the full 10-byte varint, so 11.
      size += CodedOutputStream.computeInt64Size(1, num_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static GrpcAPI$NumberMessage parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    // Every parse overload passes DEFAULT_INSTANCE as the prototype; the library asks it for a new
    // mutable instance and fills that instance through MERGE_FROM_STREAM.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$NumberMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$NumberMessage parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$NumberMessage parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    // The delimited form first reads a varint length and then exactly that many bytes, so several
    // messages can follow one another in one stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$NumberMessage parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$NumberMessage parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the empty default; the prototype overload then merges in the prototype, whose
    // non-zero num replaces the default 0.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GrpcAPI$NumberMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  GrpcAPI$NumberMessage, Builder> implements
          MessageLiteOrBuilder {
    public Builder() {
      // The builder wraps a mutable copy of DEFAULT_INSTANCE and reaches the outer class's private
      // setters through the inherited instance field.
      super(DEFAULT_INSTANCE);
    }

    public Builder(BuilderConstructorMarker marker) {
      // The marker is unused, so the null passed in from NEW_BUILDER makes no difference.
      this();
    }

    /**
     * <code>int64 num = 1;</code>
     * @param value The num to set.
     * @return This builder for chaining.
     */
    public Builder setNum(long value) {
      // copyOnWrite clones the wrapped instance if build() has already handed it out, so messages
      // built earlier keep their value and cached size.
      copyOnWrite();
      instance.setNum(value);
      return this;
    }
    /**
     * <code>int64 num = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearNum() {
      copyOnWrite();
      instance.clearNum();
      return this;
    }
  }
  @Override
  public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
    // The protobuf-lite runtime uses this one entry point to get instances, builders, merges and
    // the parser.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GrpcAPI$NumberMessage();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
          // There are no required fields, so the message always reports itself initialized and
          // there is nothing to memoize.
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        // The runtime treats any non-null return as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There is nothing to freeze, because the only field is a primitive.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder(null);
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GrpcAPI$NumberMessage other = (GrpcAPI$NumberMessage) arg1;
        // In a merge, the visitor keeps this value unless the other message's value is non-zero: 7
        // merged with 0 stays 7, and 7 merged with 9 becomes 9.
        num_ = visitor.visitLong(num_ != 0, num_,
                other.num_ != 0, other.num_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0, a varint); tag 0 means the end of
            // input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {

                // If field 1 appears again, the later value overwrites the earlier one, so the
                // last occurrence wins.
                num_ = input.readInt64();
                break;
              }
              default: {
                // Unknown fields are skipped and not kept; skipField returns false on an end-group
                // tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped in a
          // RuntimeException that carries the partly read message; a plain IOException is first
          // turned into an InvalidProtocolBufferException.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          throw new RuntimeException(
                  new InvalidProtocolBufferException(
                          e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // After a successful read, MERGE_FROM_STREAM falls through to here and returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class, together with the volatile field, creates the
        // parser once even when several threads ask for it at the same time.
        if (PARSER == null) {    synchronized (GrpcAPI$NumberMessage.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
          }
        }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final GrpcAPI$NumberMessage DEFAULT_INSTANCE;
  static {
    // Built once when the class loads and then frozen; it backs every builder, every parser and
    // getDefaultInstance.
    DEFAULT_INSTANCE = new GrpcAPI$NumberMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GrpcAPI$NumberMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GrpcAPI$NumberMessage> PARSER;

  public static Parser<GrpcAPI$NumberMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
