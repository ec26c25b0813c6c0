/*
 * Holds an ordered, repeated list of Protocol$Block messages as a protobuf lite message whose only
 * field is number 1. Parsing goes through the static parseFrom overloads into the
 * MERGE_FROM_STREAM case of dynamicMethod, which appends each decoded block to block_. Writing
 * runs getSerializedSize and writeTo over that same list in order. block_ starts as a shared
 * immutable empty list, so every private mutator first calls ensureBlockIsMutable to swap in a
 * private copy. The static initializer builds and freezes DEFAULT_INSTANCE, which newBuilder, the
 * builders and all the parsers start from.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Block;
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
import com.walletconnect.CustomMessageOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$BlockList extends GeneratedMessageLite<GrpcAPI$BlockList, GrpcAPI$BlockList.BlockListBuilder> implements MessageLiteOrBuilder {
    public static final int BLOCK_FIELD_NUMBER = 1;
    /**
     * Frozen empty instance built in the static block. Parsers and builders start from it, so it
     * must never be changed in place.
     */
    private static final GrpcAPI$BlockList DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER. It is volatile so that the double-checked locking there hands
     * other threads a fully built parser.
     */
    private static volatile Parser<GrpcAPI$BlockList> PARSER;
    /**
     * Starts as the shared immutable empty list. The first write replaces it with a modifiable
     * copy, and MAKE_IMMUTABLE freezes it again.
     */
    private Internal.ProtobufList<Protocol$Block> block_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$BlockList() {
    }

    public static final class BlockListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockList, BlockListBuilder> implements MessageLiteOrBuilder {
        public BlockListBuilder() {
            super(GrpcAPI$BlockList.DEFAULT_INSTANCE);
        }

        public BlockListBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the internal list itself, not a copy. Once the message is made immutable, callers
     * cannot change it through this view.
     */
    public List<Protocol$Block> getBlockList() {
        return this.block_;
    }

    public List<? extends CustomMessageOrBuilder> getBlockOrBuilderList() {
        return this.block_;
    }

    public int getBlockCount() {
        return this.block_.size();
    }

    public Protocol$Block getBlock(int i) {
        return this.block_.get(i);
    }

    public CustomMessageOrBuilder getBlockOrBuilder(int i) {
        return this.block_.get(i);
    }

    /**
     * Copy-on-write guard. The empty default list and any list frozen by MAKE_IMMUTABLE reject
     * changes, so the first mutation replaces block_ with a modifiable copy and leaves other
     * holders of the old list untouched.
     */
    private void ensureBlockIsMutable() {
        if (!this.block_.isModifiable()) {
            this.block_ = GeneratedMessageLite.mutableCopy(this.block_);
        }
    }

    /**
     * A null block is rejected before the list is touched or copied.
     */
    private void setBlock(int i, Protocol$Block block) {
        Objects.requireNonNull(block);
        ensureBlockIsMutable();
        this.block_.set(i, block);
    }

    private void setBlock(int i, Protocol$Block.BlockBuilder blockBuilder) {
        ensureBlockIsMutable();
        this.block_.set(i, blockBuilder.build());
    }

    private void addBlock(Protocol$Block block) {
        Objects.requireNonNull(block);
        ensureBlockIsMutable();
        this.block_.add(block);
    }

    private void addBlock(int i, Protocol$Block block) {
        Objects.requireNonNull(block);
        ensureBlockIsMutable();
        this.block_.add(i, block);
    }

    private void addBlock(Protocol$Block.BlockBuilder blockBuilder) {
        ensureBlockIsMutable();
        this.block_.add(blockBuilder.build());
    }

    private void addBlock(int i, Protocol$Block.BlockBuilder blockBuilder) {
        ensureBlockIsMutable();
        this.block_.add(i, blockBuilder.build());
    }

    /**
     * The mutable copy is taken first, so AbstractMessageLite.addAll can append in place to a list
     * this message owns.
     */
    private void addAllBlock(Iterable<? extends Protocol$Block> iterable) {
        ensureBlockIsMutable();
        AbstractMessageLite.addAll(iterable, this.block_);
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list returned earlier by
     * getBlockList keeps its contents.
     */
    private void clearBlock() {
        this.block_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeBlock(int i) {
        ensureBlockIsMutable();
        this.block_.remove(i);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size that has not been computed yet. Later calls return the cached value,
        // which stays correct only while block_ no longer changes.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int index = 0; index < this.block_.size(); index++) {
            // Each entry costs one tag byte for field 1, a varint length and the block's own
            // bytes. A 100-byte block adds 1 + 1 + 100 = 102, and a 200-byte block adds 1 + 2 +
            // 200 = 203.
            size += CodedOutputStream.computeMessageSize(1, this.block_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes the blocks in list order, each as a length-delimited field 1, matching the
        // per-entry sizes counted in getSerializedSize.
        for (int i = 0; i < this.block_.size(); i++) {
            codedOutputStream.writeMessage(1, this.block_.get(i));
        }
    }

    public static BlockListBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the empty default and merges the prototype in, so the builder begins with the
     * prototype's blocks.
     */
    public static BlockListBuilder newBuilder(GrpcAPI$BlockList prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$BlockList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GrpcAPI$BlockList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$BlockList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$BlockList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$BlockList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$BlockList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BlockList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static GrpcAPI$BlockList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so one stream can carry
     * several messages in a row.
     */
    public static GrpcAPI$BlockList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$BlockList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockList();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes block_, so later writes must go through ensureBlockIsMutable.
            case MAKE_IMMUTABLE:
                this.block_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new BlockListBuilder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$BlockList other = (GrpcAPI$BlockList) arg1;
                // The visitor decides how this list and the other message's list combine, and the
                // result replaces block_.
                this.block_ = visitor.visitList(this.block_, other.block_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until tag 0, the end of input, or until skipField reports an
                // end-group tag.
                while (!done) {
                    try {
                        // Tag 10 is (1 << 3) | 2, which is field number 1 with the
                        // length-delimited wire type.
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1, length-delimited: one block message
                            if (!this.block_.isModifiable()) {
                                this.block_ = GeneratedMessageLite.mutableCopy(this.block_);
                            }
                            // Each occurrence appends one parsed block, so repeated field 1
                            // entries keep their order on the wire.
                            this.block_.add(codedInputStream.readMessage(Protocol$Block.parser(), extensionRegistryLite));
                        } else if (!codedInputStream.skipField(tag)) {
                            // Any other field is skipped and not kept. A false result from
                            // skipField marks an end-group tag and stops the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the error and rethrows it
                        // unchecked, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first wrapped as InvalidProtocolBufferException,
                        // so callers receive a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking. The unsynchronized read is the fast path, and the second
                // read under the class lock stops two threads from each creating a parser.
                Parser<GrpcAPI$BlockList> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$BlockList.class) {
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
        GrpcAPI$BlockList defaultInstance = new GrpcAPI$BlockList();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing the default makes its empty list unmodifiable, so nothing that starts from
        // DEFAULT_INSTANCE can alter the shared instance.
        defaultInstance.makeImmutable();
    }

    /**
     * Returns the parser that GET_PARSER creates once and caches.
     */
    public static Parser<GrpcAPI$BlockList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
