/*
 * Holds an ordered, repeated list of GrpcAPI$BlockExtention messages as a protobuf lite message
 * whose single field is number 1. Bytes come in through the static parseFrom and
 * parseDelimitedFrom overloads, all seeded with DEFAULT_INSTANCE. The MERGE_FROM_STREAM case of
 * dynamicMethod decodes them, appending one entry to block_ for each field 1 it meets.
 * Serialization reads the same list: getSerializedSize sums and caches the per-entry sizes, and
 * writeTo emits the entries in order. block_ is shared and immutable until a private mutator calls
 * ensureBlockIsMutable, which gives this instance its own modifiable copy.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.BlockExtentionOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$BlockListExtention extends GeneratedMessageLite<GrpcAPI$BlockListExtention, GrpcAPI$BlockListExtention.BlockListExtentionBuilder> implements MessageLiteOrBuilder {
    public static final int BLOCK_FIELD_NUMBER = 1;
    /**
     * Immutable empty instance created in the static block. It seeds every builder and parser, so
     * it is shared and must stay unchanged.
     */
    private static final GrpcAPI$BlockListExtention DEFAULT_INSTANCE;
    /**
     * Built on first request in GET_PARSER. It is volatile so the double-checked locking there
     * safely publishes the parser to other threads.
     */
    private static volatile Parser<GrpcAPI$BlockListExtention> PARSER;
    /**
     * Begins as the shared unmodifiable empty list. The first write swaps in a modifiable copy,
     * and MAKE_IMMUTABLE freezes whatever list is current.
     */
    private Internal.ProtobufList<GrpcAPI$BlockExtention> block_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$BlockListExtention() {
    }

    public static final class BlockListExtentionBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockListExtention, BlockListExtentionBuilder> implements MessageLiteOrBuilder {
        public BlockListExtentionBuilder() {
            super(GrpcAPI$BlockListExtention.DEFAULT_INSTANCE);
        }

        public BlockListExtentionBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    /**
     * Hands out the backing list directly, with no copy. After MAKE_IMMUTABLE, attempts to change
     * it through this view are refused.
     */
    public List<GrpcAPI$BlockExtention> getBlockList() {
        return this.block_;
    }

    /**
     * Returns the same backing list, typed as BlockExtentionOrBuilder for read-only callers.
     */
    public List<? extends BlockExtentionOrBuilder> getBlockOrBuilderList() {
        return this.block_;
    }

    public int getBlockCount() {
        return this.block_.size();
    }

    public GrpcAPI$BlockExtention getBlock(int i) {
        return this.block_.get(i);
    }

    public BlockExtentionOrBuilder getBlockOrBuilder(int i) {
        return this.block_.get(i);
    }

    /**
     * Copy-on-write step. The shared empty list and frozen lists reject writes, so the first
     * change copies block_ into a modifiable list owned by this instance, and earlier holders of
     * the old list see no change.
     */
    private void ensureBlockIsMutable() {
        if (!this.block_.isModifiable()) {
            this.block_ = GeneratedMessageLite.mutableCopy(this.block_);
        }
    }

    /**
     * Null is refused before any copy is made or the list is changed.
     */
    private void setBlock(int i, GrpcAPI$BlockExtention blockExtention) {
        Objects.requireNonNull(blockExtention);
        ensureBlockIsMutable();
        this.block_.set(i, blockExtention);
    }

    /**
     * The entry stored is the message built from the builder at this moment, so later changes to
     * the builder do not reach this list.
     */
    private void setBlock(int i, GrpcAPI$BlockExtention.BlockExtentionBuilder blockExtentionBuilder) {
        ensureBlockIsMutable();
        this.block_.set(i, blockExtentionBuilder.build());
    }

    private void addBlock(GrpcAPI$BlockExtention blockExtention) {
        Objects.requireNonNull(blockExtention);
        ensureBlockIsMutable();
        this.block_.add(blockExtention);
    }

    private void addBlock(int i, GrpcAPI$BlockExtention blockExtention) {
        Objects.requireNonNull(blockExtention);
        ensureBlockIsMutable();
        this.block_.add(i, blockExtention);
    }

    private void addBlock(GrpcAPI$BlockExtention.BlockExtentionBuilder blockExtentionBuilder) {
        ensureBlockIsMutable();
        this.block_.add(blockExtentionBuilder.build());
    }

    private void addBlock(int i, GrpcAPI$BlockExtention.BlockExtentionBuilder blockExtentionBuilder) {
        ensureBlockIsMutable();
        this.block_.add(i, blockExtentionBuilder.build());
    }

    /**
     * Copies first, so that AbstractMessageLite.addAll appends into a list this instance owns.
     */
    private void addAllBlock(Iterable<? extends GrpcAPI$BlockExtention> iterable) {
        ensureBlockIsMutable();
        AbstractMessageLite.addAll(iterable, this.block_);
    }

    /**
     * Replaces block_ with the shared empty list instead of clearing it, so a list returned
     * earlier by getBlockList is not emptied.
     */
    private void clearBlock() {
        this.block_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copies first, so removal never touches the shared or frozen list.
     */
    private void removeBlock(int i) {
        ensureBlockIsMutable();
        this.block_.remove(i);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed. Once stored, the cached value is returned
        // without recounting, so it assumes block_ has stopped changing.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < this.block_.size(); index++) {
            // Each entry adds a one-byte tag for field 1, a varint length prefix and its encoded
            // bytes. For example, a 50-byte entry adds 1 + 1 + 50 = 52, and a 300-byte entry adds
            // 1 + 2 + 300 = 303.
            size += CodedOutputStream.computeMessageSize(1, this.block_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Emits the entries in list order as length-delimited field 1 values, matching the sizes
        // summed in getSerializedSize.
        for (int i = 0; i < this.block_.size(); i++) {
            codedOutputStream.writeMessage(1, this.block_.get(i));
        }
    }

    public static BlockListExtentionBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Begins from the empty default and merges the prototype, so the builder starts with the
     * prototype's entries.
     */
    public static BlockListExtentionBuilder newBuilder(GrpcAPI$BlockListExtention prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$BlockListExtention getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcAPI$BlockListExtention parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$BlockListExtention parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$BlockListExtention parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$BlockListExtention parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$BlockListExtention parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BlockListExtention parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static GrpcAPI$BlockListExtention parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockListExtention parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * A varint length is read before the message, and only that many bytes are parsed, so several
     * messages can follow one another in one stream.
     */
    public static GrpcAPI$BlockListExtention parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockListExtention parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockListExtention parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$BlockListExtention parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockListExtention();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes block_, so any later change has to pass through ensureBlockIsMutable.
            case MAKE_IMMUTABLE:
                this.block_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new BlockListExtentionBuilder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$BlockListExtention other = (GrpcAPI$BlockListExtention) arg1;
                // The visitor chooses how this list and the other instance's list are combined,
                // and block_ is replaced with its result.
                this.block_ = visitor.visitList(this.block_, other.block_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until tag 0, which marks the end of input, or until skipField returns
                // false on an end-group tag.
                while (!done) {
                    try {
                        // Tag 10 equals (1 << 3) | 2, which is field 1 with the length-delimited
                        // wire type.
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1, length-delimited: one block message
                            if (!this.block_.isModifiable()) {
                                this.block_ = GeneratedMessageLite.mutableCopy(this.block_);
                            }
                            // Every occurrence of field 1 appends one parsed entry, so repeated
                            // entries keep their order on the wire.
                            this.block_.add(codedInputStream.readMessage(GrpcAPI$BlockExtention.parser(), extensionRegistryLite));
                        } else if (!codedInputStream.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Records the partially parsed message on the exception and rethrows it
                        // unchecked, since dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // An I/O error is first converted to InvalidProtocolBufferException, so
                        // callers handle one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The lock-free read serves the common case, and the
                // second read under the class lock ensures only one parser is created.
                Parser<GrpcAPI$BlockListExtention> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$BlockListExtention.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GrpcAPI$BlockListExtention defaultInstance = new GrpcAPI$BlockListExtention();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing the default makes its empty list read-only, so nothing built from
        // DEFAULT_INSTANCE can change the shared instance.
        defaultInstance.makeImmutable();
    }

    /**
     * Returns the parser that GET_PARSER creates on first use and caches.
     */
    public static Parser<GrpcAPI$BlockListExtention> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
