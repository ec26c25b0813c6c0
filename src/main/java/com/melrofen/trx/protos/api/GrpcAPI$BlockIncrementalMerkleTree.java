/*
 * Holds a block number together with an optional incremental Merkle tree message as a
 * protobuf-lite message: field 1 is a signed 64-bit number and field 2 is an embedded tree. The
 * static parse methods hand input to the library, which calls back into dynamicMethod to create a
 * fresh instance and fill it from the stream. getSerializedSize and writeTo then encode the
 * message, and both must skip the same unset fields. The shared default instance is frozen when
 * the class loads and seeds every builder and parser.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.contract.ShieldContract$IncrementalMerkleTree;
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

public final class GrpcAPI$BlockIncrementalMerkleTree extends GeneratedMessageLite<GrpcAPI$BlockIncrementalMerkleTree, GrpcAPI$BlockIncrementalMerkleTree.BlockIncrementalMerkleTreeBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers go into the wire tags as field number shifted left 3 plus wire type. Field 1
     * as a varint gives 8 and field 2 as length-delimited gives 18, the two values the stream
     * parser matches.
     */
    public static final int MERKLETREE_FIELD_NUMBER = 2;
    public static final int NUMBER_FIELD_NUMBER = 1;
    /**
     * Created lazily on the first GET_PARSER request. It is volatile so the double-checked locking
     * there never hands a half-built parser to another thread.
     */
    private static volatile Parser<GrpcAPI$BlockIncrementalMerkleTree> PARSER;
    /**
     * Shared empty message. getDefaultInstance returns it, builders and parsers use it as their
     * template, and dynamicMethod returns it for cases that have no result of their own.
     */
    private static final GrpcAPI$BlockIncrementalMerkleTree DEFAULT_INSTANCE = new GrpcAPI$BlockIncrementalMerkleTree();
    /**
     * Null means the tree was never set. getMerkleTree hides this by returning the tree's default,
     * so hasMerkleTree is the only way to tell.
     */
    private ShieldContract$IncrementalMerkleTree merkleTree_;
    /**
     * Zero is both the default and "unset": it is not written, so a stored 0 and a missing field
     * decode alike.
     */
    private long number_;

    static {
        // Freezes the default so that builders started from it cannot alter the shared copy.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so new instances come only from builders, the parsers or NEW_MUTABLE_INSTANCE.
     */
    private GrpcAPI$BlockIncrementalMerkleTree() {
    }

    /**
     * Has no setters of its own. It starts from the default instance and relies on the inherited
     * merge and build methods.
     */
    public static final class BlockIncrementalMerkleTreeBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockIncrementalMerkleTree, BlockIncrementalMerkleTreeBuilder> implements MessageLiteOrBuilder {
        public BlockIncrementalMerkleTreeBuilder() {
            super(GrpcAPI$BlockIncrementalMerkleTree.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; this form lets dynamicMethod create a builder by passing
         * null.
         */
        public BlockIncrementalMerkleTreeBuilder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }
    }

    /**
     * After this, hasMerkleTree reports false and getMerkleTree falls back to the default tree.
     */
    private void clearMerkleTree() {
        this.merkleTree_ = null;
    }

    private void clearNumber() {
        this.number_ = 0L;
    }

    public static GrpcAPI$BlockIncrementalMerkleTree getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If the current tree is absent or is the default, the incoming one is simply adopted.
     * Otherwise the existing tree is copied into a builder and the incoming fields are merged over
     * it. buildPartial keeps the result without a required-field check.
     */
    private void mergeMerkleTree(ShieldContract$IncrementalMerkleTree shieldContract$IncrementalMerkleTree) {
        ShieldContract$IncrementalMerkleTree shieldContract$IncrementalMerkleTree2 = this.merkleTree_;
        if (shieldContract$IncrementalMerkleTree2 == null || shieldContract$IncrementalMerkleTree2 == ShieldContract$IncrementalMerkleTree.getDefaultInstance()) {
            this.merkleTree_ = shieldContract$IncrementalMerkleTree;
        } else {
            this.merkleTree_ = ShieldContract$IncrementalMerkleTree.newBuilder(this.merkleTree_).mergeFrom(shieldContract$IncrementalMerkleTree).buildPartial();
        }
    }

    public static BlockIncrementalMerkleTreeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the given message's set fields over the default, giving a builder equal to it.
     */
    public static BlockIncrementalMerkleTreeBuilder newBuilder(GrpcAPI$BlockIncrementalMerkleTree grpcAPI$BlockIncrementalMerkleTree) {
        return ((BlockIncrementalMerkleTreeBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$BlockIncrementalMerkleTree);
    }

    /**
     * Reads a varint length prefix first, so several messages can be read one after another from
     * the same stream.
     */
    public static GrpcAPI$BlockIncrementalMerkleTree parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Every parseFrom overload delegates to the library with the default instance as template, and
     * malformed input ends in InvalidProtocolBufferException.
     */
    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$BlockIncrementalMerkleTree parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$BlockIncrementalMerkleTree> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builds the tree immediately, so later changes to the builder do not reach this message.
     */
    private void setMerkleTree(ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder incrementalMerkleTreeBuilder) {
        this.merkleTree_ = incrementalMerkleTreeBuilder.build();
    }

    /**
     * Rejects null explicitly; clearMerkleTree is the way to remove the tree.
     */
    private void setMerkleTree(ShieldContract$IncrementalMerkleTree shieldContract$IncrementalMerkleTree) {
        if (shieldContract$IncrementalMerkleTree != null) {
            this.merkleTree_ = shieldContract$IncrementalMerkleTree;
            return;
        }
        throw new NullPointerException();
    }

    private void setNumber(long number) {
        this.number_ = number;
    }

    /**
     * Single entry point the protobuf-lite runtime calls for creation, merging, parsing and parser
     * lookup. What obj and obj2 hold depends on the case.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockIncrementalMerkleTree();
            // Reports initialized because no field is required.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BlockIncrementalMerkleTreeBuilder(null);
            // Merge step: obj is the visitor and obj2 the other message. Each side's number is
            // flagged as present only when nonzero, and the visitor picks the resulting value.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$BlockIncrementalMerkleTree grpcAPI$BlockIncrementalMerkleTree = (GrpcAPI$BlockIncrementalMerkleTree) obj2;
                long number = this.number_;
                boolean hasNumber = number != 0;
                long otherNumber = grpcAPI$BlockIncrementalMerkleTree.number_;
                this.number_ = visitor.visitLong(hasNumber, number, otherNumber != 0, otherNumber);
                // Hands both trees to the visitor, which can combine them when both are set.
                this.merkleTree_ = visitor.visitMessage(this.merkleTree_, grpcAPI$BlockIncrementalMerkleTree.merkleTree_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tag/value pairs into this instance until the input ends.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            // A tag of 0 means end of input and ends the loop.
                            if (readTag != 0) {
                                // Field 1 as a varint. A repeated occurrence overwrites the
                                // earlier value, so the last one wins.
                                if (readTag == 8) {
                                    this.number_ = codedInputStream.readInt64();
                                    continue;
                                } else if (readTag != 18) {
                                    // Unknown fields are skipped. skipField returns false on an
                                    // end-group tag, which also ends the loop.
                                    if (codedInputStream.skipField(readTag)) {
                                        continue;
                                    }
                                } else {
                                    // Field 2 may appear more than once. When a tree is already
                                    // held, it is turned into a builder so the newly read tree is
                                    // merged into it rather than replacing it, and two partial
                                    // tree records combine into one.
                                    GeneratedMessageLite generatedMessageLite = this.merkleTree_;
                                    GeneratedMessageLite.Builder builder = generatedMessageLite != null ? (ShieldContract$IncrementalMerkleTree.IncrementalMerkleTreeBuilder) generatedMessageLite.toBuilder() : null;
                                    ShieldContract$IncrementalMerkleTree shieldContract$IncrementalMerkleTree = codedInputStream.readMessage(ShieldContract$IncrementalMerkleTree.parser(), extensionRegistryLite);
                                    this.merkleTree_ = shieldContract$IncrementalMerkleTree;
                                    if (builder != null) {
                                        builder.mergeFrom(shieldContract$IncrementalMerkleTree);
                                        this.merkleTree_ = (ShieldContract$IncrementalMerkleTree) builder.buildPartial();
                                    }
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped the same way, so callers see one
                            // exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unsynchronized read avoids locking once the parser exists. The second check
                // inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$BlockIncrementalMerkleTree.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE, both of which return the shared
        // default.
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null: an absent tree reads as the tree's default instance.
     */
    public ShieldContract$IncrementalMerkleTree getMerkleTree() {
        ShieldContract$IncrementalMerkleTree shieldContract$IncrementalMerkleTree = this.merkleTree_;
        return shieldContract$IncrementalMerkleTree == null ? ShieldContract$IncrementalMerkleTree.getDefaultInstance() : shieldContract$IncrementalMerkleTree;
    }

    public long getNumber() {
        return this.number_;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. Once computed, the size is cached and reused, so
        // it assumes the fields no longer change.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        long number = this.number_;
        // Example: number 300 costs one tag byte plus two varint bytes, 3 in total. A negative
        // number takes ten varint bytes, 11 in total, and zero adds nothing.
        int computeInt64Size = number != 0 ? 0 + CodedOutputStream.computeInt64Size(1, number) : 0;
        if (this.merkleTree_ != null) {
            // A set tree costs its tag, its length prefix and its own encoded size, even when the
            // tree itself is empty.
            computeInt64Size += CodedOutputStream.computeMessageSize(2, getMerkleTree());
        }
        this.memoizedSerializedSize = computeInt64Size;
        return computeInt64Size;
    }

    public boolean hasMerkleTree() {
        return this.merkleTree_ != null;
    }

    /**
     * Writes fields in field-number order and skips exactly the fields getSerializedSize skipped,
     * so the length computed there matches the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        long number = this.number_;
        if (number != 0) {
            codedOutputStream.writeInt64(1, number);
        }
        if (this.merkleTree_ != null) {
            codedOutputStream.writeMessage(2, getMerkleTree());
        }
    }
}
