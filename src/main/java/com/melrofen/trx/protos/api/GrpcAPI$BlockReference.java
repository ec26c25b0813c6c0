/*
 * Holds a block reference as a protobuf-lite message with two fields, a 64-bit block number (field
 * 1) and a byte-string hash (field 2), and converts it to and from the protobuf wire format. Every
 * static parse method passes DEFAULT_INSTANCE to the GeneratedMessageLite runtime. The runtime
 * then calls back into dynamicMethod to create a fresh instance, fill it from a CodedInputStream
 * and look up the parser. Serialization goes through getSerializedSize and writeTo, which both
 * leave out fields still at their default. The static block must have built DEFAULT_INSTANCE
 * before any builder or parser exists, because both start from it.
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

public final class GrpcAPI$BlockReference extends GeneratedMessageLite<GrpcAPI$BlockReference, GrpcAPI$BlockReference.BlockReferenceBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers as they appear in wire tags, where tag = fieldNumber << 3 | wireType: field 1
     * as a varint gives 1 << 3 | 0 = 8, and field 2 as length-delimited gives 2 << 3 | 2 = 18.
     * These are the two tags MERGE_FROM_STREAM matches.
     */
    public static final int BLOCK_HASH_FIELD_NUMBER = 2;
    public static final int BLOCK_NUM_FIELD_NUMBER = 1;
    /**
     * Shared message with blockNum_ 0 and an empty blockHash_. It is frozen in the static block
     * and serves as the prototype for every builder and parser of this type.
     */
    private static final GrpcAPI$BlockReference DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER request. Being volatile, together with the
     * double-checked lock in dynamicMethod, ensures every thread sees one fully built parser.
     */
    private static volatile Parser<GrpcAPI$BlockReference> PARSER;
    /**
     * Never null: it starts as ByteString.EMPTY and setBlockHash rejects null, which matters
     * because writeTo and getSerializedSize call isEmpty on it.
     */
    private ByteString blockHash_;
    private long blockNum_;

    public static final class BlockReferenceBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockReference, BlockReferenceBuilder> implements MessageLiteOrBuilder {
        public BlockReferenceBuilder() {
            // Starting from the default instance means a builder that sets nothing builds a
            // message with both fields at their defaults.
            super(GrpcAPI$BlockReference.DEFAULT_INSTANCE);
        }

        /**
         * Exists so the NEW_BUILDER case in dynamicMethod has a constructor to call with null; the
         * marker argument is ignored.
         */
        public BlockReferenceBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    private GrpcAPI$BlockReference() {
        // An empty hash is the default value, so a new instance serializes to zero bytes until a
        // field is set.
        this.blockHash_ = ByteString.EMPTY;
    }

    private void clearBlockHash() {
        // Resets to the default instance's hash, which is empty, so the field is again left out of
        // serialized output.
        this.blockHash_ = getDefaultInstance().getBlockHash();
    }

    private void clearBlockNum() {
        this.blockNum_ = 0;
    }

    public static GrpcAPI$BlockReference getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BlockReferenceBuilder newBuilder() {
        return (BlockReferenceBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static BlockReferenceBuilder newBuilder(GrpcAPI$BlockReference grpcAPI$BlockReference) {
        // Merges into a fresh builder, so only the given message's non-default fields are copied.
        // A zero number or empty hash leaves the builder's default in place.
        return (BlockReferenceBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$BlockReference);
    }

    public static GrpcAPI$BlockReference parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow one another on one stream.
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockReference parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReference parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to the runtime with DEFAULT_INSTANCE as the type
        // prototype; malformed input surfaces as InvalidProtocolBufferException.
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$BlockReference parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReference parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$BlockReference parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReference parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockReference parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReference parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$BlockReference parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReference parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$BlockReference parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReference) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$BlockReference> parser() {
        // Lazily created through the GET_PARSER case of dynamicMethod, so every call returns the
        // same parser instance.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBlockHash(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.blockHash_ = byteString;
    }

    private void setBlockNum(long blockNum) {
        this.blockNum_ = blockNum;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockReference();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself initialized (1).
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BlockReferenceBuilder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$BlockReference other = (GrpcAPI$BlockReference) arg1;
                // Merge step: a value counts as present only when it differs from its default. For
                // example, mine 5 with other 0 keeps 5, while mine 5 with other 7 takes 7.
                this.blockNum_ = visitor.visitLong(this.blockNum_ != 0, this.blockNum_, other.blockNum_ != 0, other.blockNum_);
                this.blockHash_ = visitor.visitByteString(this.blockHash_ != ByteString.EMPTY, this.blockHash_,
                        other.blockHash_ != ByteString.EMPTY, other.blockHash_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which falls through to done = true.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // field 1: varint block number
                            if (tag == 8) {
                                this.blockNum_ = input.readInt64();
                                continue;
                            }
                            // field 2: length-delimited block hash
                            if (tag == 18) {
                                this.blockHash_ = input.readBytes();
                                continue;
                            }
                            // Unknown tags are skipped and dropped; skipField returns false on an
                            // end-group tag, which also ends the loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries the partly filled message.
                        // Plain I/O errors are converted to the same form.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check avoids the lock once the parser
                // exists, and the second check stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$BlockReference.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getBlockHash() {
        return this.blockHash_;
    }

    public long getBlockNum() {
        return this.blockNum_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int computeInt64Size;
        int i = this.memoizedSerializedSize;
        // -1 marks the size as not yet computed; the first call computes and caches it, and later
        // calls return the cached value.
        if (i != -1) {
            return i;
        }
        long blockNum = this.blockNum_;
        if (blockNum != 0) {
            // Example: block number 100 costs a 1-byte tag plus a 1-byte varint, so 2 bytes. A
            // 32-byte hash costs tag 1 + length 1 + 32 = 34, for a total of 36.
            computeInt64Size = 0 + CodedOutputStream.computeInt64Size(1, blockNum);
        } else {
            computeInt64Size = 0;
        }
        if (!this.blockHash_.isEmpty()) {
            computeInt64Size += CodedOutputStream.computeBytesSize(2, this.blockHash_);
        }
        this.memoizedSerializedSize = computeInt64Size;
        return computeInt64Size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes in field-number order and skips the same defaults getSerializedSize skips, so the
        // cached size matches the bytes actually written.
        long blockNum = this.blockNum_;
        if (blockNum != 0) {
            codedOutputStream.writeInt64(1, blockNum);
        }
        if (this.blockHash_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(2, this.blockHash_);
    }

    static {
        // Runs at class load, before any builder or parser can reach DEFAULT_INSTANCE;
        // makeImmutable freezes it so it can be shared.
        GrpcAPI$BlockReference grpcAPI$BlockReference = new GrpcAPI$BlockReference();
        DEFAULT_INSTANCE = grpcAPI$BlockReference;
        grpcAPI$BlockReference.makeImmutable();
    }
}
