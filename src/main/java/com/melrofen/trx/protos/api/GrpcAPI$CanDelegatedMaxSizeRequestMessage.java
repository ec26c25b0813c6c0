/*
 * Carries a request with two fields: an int32 type as field 1 and an owner address in bytes as
 * field 2. Both are held in a lite protocol buffer message. Static parse methods hand off to
 * GeneratedMessageLite with a frozen default instance, and a builder with copy-on-write setters
 * creates new values. dynamicMethod is the hook the library calls to parse, merge and obtain the
 * parser. getSerializedSize and writeTo emit field 1 before field 2 and leave out any field still
 * at its default (0 or empty), so a fresh request encodes to zero bytes.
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

public final class GrpcAPI$CanDelegatedMaxSizeRequestMessage extends GeneratedMessageLite<GrpcAPI$CanDelegatedMaxSizeRequestMessage, GrpcAPI$CanDelegatedMaxSizeRequestMessage.CanDelegatedMaxSizeRequestMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype behind every parse and builder. It is frozen by the static block and must
     * not be changed afterwards.
     */
    private static final GrpcAPI$CanDelegatedMaxSizeRequestMessage DEFAULT_INSTANCE = new GrpcAPI$CanDelegatedMaxSizeRequestMessage();
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Volatile so the lazily created parser in GET_PARSER is seen fully built by every thread.
     */
    private static volatile Parser<GrpcAPI$CanDelegatedMaxSizeRequestMessage> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Empty by default. Reference equality with ByteString.EMPTY marks it as unset during VISIT.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    /**
     * Zero by default, and zero is treated as unset by VISIT, getSerializedSize and writeTo alike.
     */
    private int type_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$CanDelegatedMaxSizeRequestMessage() {
    }

    private void clearOwnerAddress() {
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CanDelegatedMaxSizeRequestMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into a builder over the default, so the result starts with the
     * prototype's non-default fields.
     */
    public static CanDelegatedMaxSizeRequestMessageBuilder newBuilder(GrpcAPI$CanDelegatedMaxSizeRequestMessage prototype) {
        return ((CanDelegatedMaxSizeRequestMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Expects a varint length before the message bytes, so repeated calls on one stream read one
     * message each.
     */
    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanDelegatedMaxSizeRequestMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Each call returns the same parser, created once through GET_PARSER.
     */
    public static Parser<GrpcAPI$CanDelegatedMaxSizeRequestMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOwnerAddress(ByteString value) {
        // Null throws NullPointerException, which keeps ownerAddress_ non-null for the isEmpty
        // checks used when sizing and writing.
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    /**
     * Any int is accepted, including negatives. Those still encode, as a 10-byte varint.
     */
    private void setType(int value) {
        this.type_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$CanDelegatedMaxSizeRequestMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CanDelegatedMaxSizeRequestMessageBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$CanDelegatedMaxSizeRequestMessage other = (GrpcAPI$CanDelegatedMaxSizeRequestMessage) arg1;
                // Type counts as set when non-zero. With this.type_ 0 and other.type_ 5, a merge
                // leaves type_ at 5.
                int i = this.type_;
                boolean z2 = i != 0;
                int i2 = other.type_;
                this.type_ = visitor.visitInt(z2, i, i2 != 0, i2);
                // The address counts as set only when it is not the shared empty constant. A
                // separate zero-length ByteString is treated as set.
                boolean z3 = this.ownerAddress_ != ByteString.EMPTY;
                ByteString byteString = this.ownerAddress_;
                if (other.ownerAddress_ != ByteString.EMPTY) {
                    z = true;
                }
                this.ownerAddress_ = visitor.visitByteString(z3, byteString, z, other.ownerAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Each pass reads one tag. The loop ends at end of input or at an end-group tag.
                while (!z) {
                    try {
                        // Tag 0 signals that no bytes remain.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 is field 1 with wire type 0 (varint), i.e. 1 << 3 | 0.
                            if (tag == 8) {
                                // A repeated field 1 overwrites the earlier value, so the last one
                                // read wins.
                                this.type_ = input.readInt32();
                                continue;
                            }
                            // 18 is field 2 with wire type 2 (length-delimited), i.e. 2 << 3 | 2.
                            if (tag == 18) {
                                this.ownerAddress_ = input.readBytes();
                                continue;
                            }
                            // Fields with other numbers are skipped, not rejected.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapping lets the checked parse error leave dynamicMethod, with the
                        // half-read message attached for the caller.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // I/O errors become InvalidProtocolBufferException, so callers handle a
                        // single failure type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. Only the first callers contend for the lock.
                if (PARSER == null) {
                    synchronized (GrpcAPI$CanDelegatedMaxSizeRequestMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed. After the first call the size is cached and returned as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int i = this.type_;
        // A type of 1 costs 1 tag byte plus 1 varint byte, 2 in all. A negative type costs 1 + 10
        // = 11 bytes.
        if (i != 0) {
            size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
        }
        // A 21-byte address adds 1 tag byte, 1 length byte and 21 data bytes, 23 in all.
        if (!this.ownerAddress_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(2, this.ownerAddress_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public int getType() {
        return this.type_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending number order and under the same default checks as
        // getSerializedSize. Both methods must change together.
        int i = this.type_;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(2, this.ownerAddress_);
        }
    }

    /**
     * Builder holding a private copy of the message. Setters change that copy and return the
     * builder for chaining.
     */
    public static final class CanDelegatedMaxSizeRequestMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$CanDelegatedMaxSizeRequestMessage, CanDelegatedMaxSizeRequestMessageBuilder> implements MessageLiteOrBuilder {
        public CanDelegatedMaxSizeRequestMessageBuilder() {
            super(GrpcAPI$CanDelegatedMaxSizeRequestMessage.DEFAULT_INSTANCE);
        }

        /**
         * Called by NEW_BUILDER with null. The marker serves only to select this constructor.
         */
        public CanDelegatedMaxSizeRequestMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public CanDelegatedMaxSizeRequestMessageBuilder setOwnerAddress(ByteString value) {
            // copyOnWrite comes before the change, so messages already built and the frozen
            // default stay untouched.
            copyOnWrite();
            ((GrpcAPI$CanDelegatedMaxSizeRequestMessage) this.instance).setOwnerAddress(value);
            return this;
        }

        public CanDelegatedMaxSizeRequestMessageBuilder setType(int value) {
            // Copies the instance first, for the same reason as setOwnerAddress, then stores the
            // int without any range check.
            copyOnWrite();
            ((GrpcAPI$CanDelegatedMaxSizeRequestMessage) this.instance).setType(value);
            return this;
        }
    }
}
