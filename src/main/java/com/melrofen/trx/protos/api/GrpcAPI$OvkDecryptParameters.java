/*
 * Holds two signed 64-bit values, startBlockIndex_ and endBlockIndex_, plus a byte string ovk_, as
 * a protobuf-lite message with fields 1, 2 and 3. Each field is written only when it differs from
 * its default: 0 for the numbers and empty for the bytes. Reading parses tags 8, 16 and 26 back
 * into the same fields. A Builder changes its wrapped instance only after copyOnWrite and calls
 * the private setters, while the static parse methods give DEFAULT_INSTANCE to the library, which
 * calls back into dynamicMethod. No check ties the start value to the end value; each may be any
 * long, including negative ones.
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

public final class GrpcAPI$OvkDecryptParameters extends
        GeneratedMessageLite<GrpcAPI$OvkDecryptParameters, GrpcAPI$OvkDecryptParameters.Builder> implements
        MessageLiteOrBuilder {
  public static final int START_BLOCK_INDEX_FIELD_NUMBER = 1;
  /**
   * Zero counts as unset for this field, so it is left off the wire and reads back as 0 when
   * absent.
   */
  private long startBlockIndex_;
  /**
   * <code>int64 start_block_index = 1;</code>
   * @return The startBlockIndex.
   */
  public long getStartBlockIndex() {
    return startBlockIndex_;
  }
  /**
   * <code>int64 start_block_index = 1;</code>
   * @param value The startBlockIndex to set.
   */
  private void setStartBlockIndex(long value) {

    // Mutates in place; it is reached only from the Builder, after copyOnWrite has given it an
    // instance of its own.
    startBlockIndex_ = value;
  }
  /**
   * <code>int64 start_block_index = 1;</code>
   */
  private void clearStartBlockIndex() {

    startBlockIndex_ = 0L;
  }

  public static final int END_BLOCK_INDEX_FIELD_NUMBER = 2;
  /**
   * Same rules as startBlockIndex_: 0 is the default and is never written.
   */
  private long endBlockIndex_;
  /**
   * <code>int64 end_block_index = 2;</code>
   * @return The endBlockIndex.
   */
  public long getEndBlockIndex() {
    return endBlockIndex_;
  }
  /**
   * <code>int64 end_block_index = 2;</code>
   * @param value The endBlockIndex to set.
   */
  private void setEndBlockIndex(long value) {

    endBlockIndex_ = value;
  }
  /**
   * <code>int64 end_block_index = 2;</code>
   */
  private void clearEndBlockIndex() {

    endBlockIndex_ = 0L;
  }

  public static final int OVK_FIELD_NUMBER = 3;
  /**
   * Never null: the constructor sets it to ByteString.EMPTY, setOvk rejects null, and clearOvk
   * restores the empty value.
   */
  private ByteString ovk_;
  /**
   * <code>bytes ovk = 3;</code>
   * @return The ovk.
   */
  public ByteString getOvk() {
    return ovk_;
  }
  /**
   * <code>bytes ovk = 3;</code>
   * @param value The ovk to set.
   */
  private void setOvk(ByteString value) {
    // Throws NullPointerException for null, so ovk_ can never become null through the builder.
    Objects.requireNonNull(value);

    ovk_ = value;
  }
  /**
   * <code>bytes ovk = 3;</code>
   */
  private void clearOvk() {

    // Takes the default instance's value, which the constructor set to ByteString.EMPTY.
    ovk_ = getDefaultInstance().getOvk();
  }

  private GrpcAPI$OvkDecryptParameters() {
    // The two long fields already start at 0; only the reference field needs an explicit empty
    // default.
    ovk_ = ByteString.EMPTY;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in field-number order, and each is skipped at its default, so a message
    // with every field at its default encodes to zero bytes.
    if (startBlockIndex_ != 0L) {
      output.writeInt64(1, startBlockIndex_);
    }
    if (endBlockIndex_ != 0L) {
      output.writeInt64(2, endBlockIndex_);
    }
    if (!ovk_.isEmpty()) {
      // Written as tag, then length varint, then the raw bytes.
      output.writeBytes(3, ovk_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means the size has not been computed yet; the cached value stays correct because a built
    // message is not changed afterwards.
    if (size != -1) return size;

    size = 0;
    if (startBlockIndex_ != 0L) {
      // Example: start 100 and end 200 cost 1 + 1 and 1 + 2 bytes, so 5 bytes for both; a negative
      // value alone costs 11 because the varint takes 10 bytes.
      size += CodedOutputStream.computeInt64Size(1, startBlockIndex_);
    }
    if (endBlockIndex_ != 0L) {
      size += CodedOutputStream.computeInt64Size(2, endBlockIndex_);
    }
    if (!ovk_.isEmpty()) {
      // Tag, length and data: a 32-byte ovk adds 1 + 1 + 32 = 34 bytes, and a 200-byte one adds 1
      // + 2 + 200 = 203.
      size += CodedOutputStream.computeBytesSize(3, ovk_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static GrpcAPI$OvkDecryptParameters parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    // Every overload passes DEFAULT_INSTANCE as the prototype; the library creates a new instance
    // from it and fills it through MERGE_FROM_STREAM.
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$OvkDecryptParameters parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
    // Reads a varint length prefix and then exactly that many bytes, so messages can be read one
    // after another from a shared stream.
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$OvkDecryptParameters parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          CodedInputStream input)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static GrpcAPI$OvkDecryptParameters parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the all-default instance; the prototype overload then merges in the prototype,
    // so only the prototype's non-default fields are copied over.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(GrpcAPI$OvkDecryptParameters prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static final class Builder extends
          GeneratedMessageLite.Builder<
                  GrpcAPI$OvkDecryptParameters, Builder> implements
          MessageLiteOrBuilder {
    public Builder() {
      // Wraps a mutable copy of DEFAULT_INSTANCE; its setters reach the outer class's private
      // setters through the inherited instance field.
      super(DEFAULT_INSTANCE);
    }

    public Builder(BuilderConstructorMarker marker) {
      // The marker is ignored, so NEW_BUILDER can pass null.
      this();
    }

    /**
     * <code>int64 start_block_index = 1;</code>
     * @param value The startBlockIndex to set.
     * @return This builder for chaining.
     */
    public Builder setStartBlockIndex(long value) {
      // copyOnWrite clones the wrapped instance if build() has already returned it, so earlier
      // built messages keep their values; every setter and clear method below follows the same
      // step.
      copyOnWrite();
      instance.setStartBlockIndex(value);
      return this;
    }
    /**
     * <code>int64 start_block_index = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearStartBlockIndex() {
      copyOnWrite();
      instance.clearStartBlockIndex();
      return this;
    }

    /**
     * <code>int64 end_block_index = 2;</code>
     * @param value The endBlockIndex to set.
     * @return This builder for chaining.
     */
    public Builder setEndBlockIndex(long value) {
      copyOnWrite();
      instance.setEndBlockIndex(value);
      return this;
    }
    /**
     * <code>int64 end_block_index = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearEndBlockIndex() {
      copyOnWrite();
      instance.clearEndBlockIndex();
      return this;
    }

    /**
     * <code>bytes ovk = 3;</code>
     * @param value The ovk to set.
     * @return This builder for chaining.
     */
    public Builder setOvk(ByteString value) {
      copyOnWrite();
      // A null value makes setOvk throw after the copy, and the builder keeps its earlier ovk.
      instance.setOvk(value);
      return this;
    }
    /**
     * <code>bytes ovk = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOvk() {
      copyOnWrite();
      instance.clearOvk();
      return this;
    }
  }
  @Override
  public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
    // The protobuf-lite runtime calls this single entry point to get new instances, builders,
    // merges, the default instance and the parser.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GrpcAPI$OvkDecryptParameters();
      }
      case GET_MEMOIZED_IS_INITIALIZED:
          // There are no required fields, so the message always reports itself initialized and
          // there is nothing to memoize.
          return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
          return null;
      case IS_INITIALIZED: {
        // The runtime reads any non-null return as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing needs freezing: the longs are primitives and ByteString values cannot be
        // changed.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder(null);
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        GrpcAPI$OvkDecryptParameters other = (GrpcAPI$OvkDecryptParameters) arg1;
        // In a merge, each field keeps this message's value unless the other's is non-default:
        // start 5 merged with 0 stays 5, and merged with 8 becomes 8.
        startBlockIndex_ = visitor.visitLong(startBlockIndex_ != 0, startBlockIndex_,
                other.startBlockIndex_ != 0, other.startBlockIndex_);
        endBlockIndex_ = visitor.visitLong(endBlockIndex_ != 0, endBlockIndex_,
                other.endBlockIndex_ != 0, other.endBlockIndex_);
        // Presence of ovk_ is judged by reference against the shared ByteString.EMPTY instance,
        // not by its length.
        ovk_ = visitor.visitByteString(ovk_ != ByteString.EMPTY, ovk_,
                other.ovk_ != ByteString.EMPTY, other.ovk_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // A tag is fieldNumber << 3 | wireType; 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 8 = 1 << 3 | 0: field 1 as a varint; a repeated field 1 overwrites the earlier
              // value.
              case 8: {

                startBlockIndex_ = input.readInt64();
                break;
              }
              // 16 = 2 << 3 | 0: field 2 as a varint.
              case 16: {

                endBlockIndex_ = input.readInt64();
                break;
              }
              // 26 = 3 << 3 | 2: field 3 as length-delimited bytes.
              case 26: {

                ovk_ = input.readBytes();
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
          // dynamicMethod cannot throw checked exceptions, so parse errors travel inside a
          // RuntimeException that carries the partly filled message; a plain IOException is first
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
        // Double-checked locking with the volatile PARSER creates the parser only once, even when
        // several threads ask at the same time.
        if (PARSER == null) {    synchronized (GrpcAPI$OvkDecryptParameters.class) {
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


  private static final GrpcAPI$OvkDecryptParameters DEFAULT_INSTANCE;
  static {
    // Created and frozen when the class loads; every builder, parse call and getDefaultInstance
    // call starts from it.
    DEFAULT_INSTANCE = new GrpcAPI$OvkDecryptParameters();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static GrpcAPI$OvkDecryptParameters getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<GrpcAPI$OvkDecryptParameters> PARSER;

  public static Parser<GrpcAPI$OvkDecryptParameters> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
