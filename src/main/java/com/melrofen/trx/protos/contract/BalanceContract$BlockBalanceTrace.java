/*
 * Holds one block's balance trace as a protobuf-lite message: an optional nested block identifier
 * (a byte hash plus a number), a 64-bit timestamp, and a repeated list of transaction balance
 * traces. Reading goes through the static parse methods, which pass the frozen DEFAULT_INSTANCE to
 * GeneratedMessageLite. The library then calls dynamicMethod to create a mutable instance, run the
 * MERGE_FROM_STREAM tag loop and freeze the result through MAKE_IMMUTABLE. Writing goes through
 * getSerializedSize and writeTo, which must emit the same fields in the same order and skip the
 * same zero or empty values. The private setters and list helpers change an instance in place, and
 * they copy the list before its first change.
 */
package com.melrofen.trx.protos.contract;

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
import com.walletconnect.ConstructorMarker;
import com.walletconnect.TransactionBalanceTraceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class BalanceContract$BlockBalanceTrace extends GeneratedMessageLite<BalanceContract$BlockBalanceTrace, BalanceContract$BlockBalanceTrace.BlockBalanceTraceBuilder> implements MessageLiteOrBuilder {
    public static final int BLOCK_IDENTIFIER_FIELD_NUMBER = 1;
    /**
     * Shared empty instance, built and frozen in the static block at the end of the class. Every
     * parseFrom, parser() and newBuilder call starts from it.
     */
    private static final BalanceContract$BlockBalanceTrace DEFAULT_INSTANCE;
    /**
     * Created lazily under a lock in GET_PARSER. It is volatile so that a thread reading a
     * non-null value also sees a fully constructed parser.
     */
    private static volatile Parser<BalanceContract$BlockBalanceTrace> PARSER = null;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    public static final int TRANSACTION_BALANCE_TRACE_FIELD_NUMBER = 3;
    /**
     * Combined only in the VISIT case, where the other message's bits are OR-ed in during a merge.
     */
    private int bitField0_;
    /**
     * Null means field 1 was never set. getBlockIdentifier hides this by returning the empty
     * default, while hasBlockIdentifier, getSerializedSize and writeTo tell the two states apart.
     */
    private BlockIdentifier blockIdentifier_;
    private long timestamp_;
    /**
     * Starts as the shared empty list, which is not modifiable. Every mutator therefore goes
     * through ensureTransactionBalanceTraceIsMutable, or the equivalent check in
     * MERGE_FROM_STREAM, before changing it.
     */
    private Internal.ProtobufList<BalanceContract$TransactionBalanceTrace> transactionBalanceTrace_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Builder seeded with DEFAULT_INSTANCE, so a fresh builder starts with no block identifier, a
     * timestamp of 0 and an empty list.
     */
    public static final class BlockBalanceTraceBuilder extends GeneratedMessageLite.Builder<BalanceContract$BlockBalanceTrace, BlockBalanceTraceBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored and this overload just forwards to the no-argument
         * constructor. NEW_BUILDER in dynamicMethod calls it with null.
         */
        public BlockBalanceTraceBuilder(ConstructorMarker marker) {
            this();
        }

        public BlockBalanceTraceBuilder() {
            super(BalanceContract$BlockBalanceTrace.DEFAULT_INSTANCE);
        }
    }

    /**
     * Nested message with a byte hash as field 1 and a 64-bit number as field 2. Both follow
     * zero-means-absent rules: an empty hash or a number of 0 is never written, and it reads back
     * the same as unset.
     */
    public static final class BlockIdentifier extends GeneratedMessageLite<BlockIdentifier, BlockIdentifier.BlockIdentifierBuilder> implements MessageLiteOrBuilder {
        public static final int HASH_FIELD_NUMBER = 1;
        public static final int NUMBER_FIELD_NUMBER = 2;
        private static final BlockIdentifier DEFAULT_INSTANCE;
        private static volatile Parser<BlockIdentifier> PARSER;
        /**
         * Starts as ByteString.EMPTY so getHash never returns null. VISIT, getSerializedSize and
         * writeTo test against the empty value to decide whether the hash is present.
         */
        private ByteString hash_ = ByteString.EMPTY;
        private long number_;

        public static final class BlockIdentifierBuilder extends GeneratedMessageLite.Builder<BlockIdentifier, BlockIdentifierBuilder> implements MessageLiteOrBuilder {
            public BlockIdentifierBuilder(ConstructorMarker marker) {
                this();
            }

            public BlockIdentifierBuilder() {
                super(BlockIdentifier.DEFAULT_INSTANCE);
            }
        }

        private BlockIdentifier() {
        }

        /**
         * Restores the default instance's hash, which is the empty ByteString from the field
         * initializer.
         */
        private void clearHash() {
            this.hash_ = getDefaultInstance().getHash();
        }

        private void clearNumber() {
            this.number_ = 0L;
        }

        public static BlockIdentifier getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static BlockIdentifierBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The given message is merged onto a copy of the empty default, so the builder ends up
         * holding that message's non-default field values.
         */
        public static BlockIdentifierBuilder newBuilder(BlockIdentifier blockIdentifier) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(blockIdentifier);
        }

        public static BlockIdentifier parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BlockIdentifier parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BlockIdentifier parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Parser<BlockIdentifier> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setHash(ByteString byteString) {
            // getClass() throws NullPointerException on a null argument before the field is
            // assigned, so hash_ can never become null.
            byteString.getClass();
            this.hash_ = byteString;
        }

        private void setNumber(long j) {
            this.number_ = j;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            // Single entry point through which GeneratedMessageLite constructs, merges, parses and
            // looks up the parser. The library picks the case.
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BlockIdentifier();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // 1 marks the message as initialized. There are no required fields to check.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // BlockIdentifier has no list field, so there is nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new BlockIdentifierBuilder(null);
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    BlockIdentifier other = (BlockIdentifier) obj2;
                    // The boolean arguments tell the visitor whether each side holds a non-default
                    // value. Under a merge, the other message's hash replaces this one only when
                    // it is non-empty, and likewise a nonzero other number replaces this number.
                    this.hash_ = visitor.visitByteString(this.hash_ != ByteString.EMPTY, this.hash_, other.hash_ != ByteString.EMPTY, other.hash_);
                    this.number_ = visitor.visitLong(this.number_ != 0L, this.number_, other.number_ != 0L, other.number_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) obj;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at end of input. A tag is the field number times 8
                            // plus the wire type: 10 is field 1 length-delimited (1×8+2), and 16
                            // is field 2 varint (2×8+0).
                            int tag = input.readTag();
                            if (tag == 10) {
                                // If field 1 appears several times, each read overwrites the last,
                                // so the final occurrence wins.
                                this.hash_ = input.readBytes();
                            } else if (tag == 16) {
                                this.number_ = input.readInt64();
                            } else if (tag == 0 || !input.skipField(tag)) {
                                // end of input, or an end-group tag
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors travel
                            // wrapped in RuntimeException. The attached unfinished message keeps
                            // whatever fields were read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, so the wrapped cause has one type
                            // either way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unlocked read serves the common case. The second
                    // read inside the lock stops two racing threads from each installing a parser.
                    Parser<BlockIdentifier> parser = PARSER;
                    if (parser == null) {
                        synchronized (BlockIdentifier.class) {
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

        public ByteString getHash() {
            return this.hash_;
        }

        public long getNumber() {
            return this.number_;
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Nothing here resets the cache, so it
            // relies on the fields not changing after the first call.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Example: a 32-byte hash costs 1 tag byte + 1 length byte + 32 = 34 bytes. A number
            // of 5 adds 2 more (tag plus one varint byte), for a total of 36. A negative number
            // always takes 10 varint bytes, so -1 adds 11.
            int computeBytesSize = !this.hash_.isEmpty() ? CodedOutputStream.computeBytesSize(1, this.hash_) + 0 : 0;
            long j = this.number_;
            if (j != 0) {
                computeBytesSize += CodedOutputStream.computeInt64Size(2, j);
            }
            this.memoizedSerializedSize = computeBytesSize;
            return computeBytesSize;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Order and skip conditions must match getSerializedSize exactly. Otherwise the length
            // prefix that an enclosing message writes from that size would disagree with the bytes
            // emitted here.
            if (!this.hash_.isEmpty()) {
                codedOutputStream.writeBytes(1, this.hash_);
            }
            long j = this.number_;
            if (j != 0) {
                codedOutputStream.writeInt64(2, j);
            }
        }

        public static BlockIdentifier parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static BlockIdentifier parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static BlockIdentifier parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static BlockIdentifier parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static BlockIdentifier parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static BlockIdentifier parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static BlockIdentifier parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static BlockIdentifier parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static BlockIdentifier parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        static {
            // Created and frozen once at class load. newBuilder, parser() and every parseFrom
            // dereference DEFAULT_INSTANCE, so they depend on this block having run.
            BlockIdentifier blockIdentifier = new BlockIdentifier();
            DEFAULT_INSTANCE = blockIdentifier;
            blockIdentifier.makeImmutable();
        }
    }

    private BalanceContract$BlockBalanceTrace() {
    }

    /**
     * Copies the list first if needed, then appends each element of the iterable in iteration
     * order.
     */
    private void addAllTransactionBalanceTrace(Iterable<? extends BalanceContract$TransactionBalanceTrace> iterable) {
        ensureTransactionBalanceTraceIsMutable();
        AbstractMessageLite.addAll(iterable, this.transactionBalanceTrace_);
    }

    /**
     * The builder is built at call time. Inserting at i shifts later elements right, and an i
     * outside 0..size throws IndexOutOfBoundsException per the List contract.
     */
    private void addTransactionBalanceTrace(int i, BalanceContract$TransactionBalanceTrace.TransactionBalanceTraceBuilder transactionBalanceTraceBuilder) {
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.add(i, transactionBalanceTraceBuilder.build());
    }

    private void addTransactionBalanceTrace(int i, BalanceContract$TransactionBalanceTrace transactionBalanceTrace) {
        transactionBalanceTrace.getClass();
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.add(i, transactionBalanceTrace);
    }

    /**
     * Sets the field to null rather than the default instance, so hasBlockIdentifier becomes false
     * and field 1 is left out of the output.
     */
    private void clearBlockIdentifier() {
        this.blockIdentifier_ = null;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0L;
    }

    /**
     * Points back at the shared empty list instead of clearing in place. The list held before may
     * be frozen, and clearing it in place would fail.
     */
    private void clearTransactionBalanceTrace() {
        this.transactionBalanceTrace_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copy-on-write: lists frozen by MAKE_IMMUTABLE, including the shared empty one, report not
     * modifiable and are replaced by a mutable copy. An already modifiable list is reused, so
     * repeated adds copy at most once.
     */
    private void ensureTransactionBalanceTraceIsMutable() {
        Internal.ProtobufList<BalanceContract$TransactionBalanceTrace> protobufList = this.transactionBalanceTrace_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.transactionBalanceTrace_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static BalanceContract$BlockBalanceTrace getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBlockIdentifier(BlockIdentifier blockIdentifier) {
        BlockIdentifier blockIdentifier2 = this.blockIdentifier_;
        // If nothing or the empty default is held, the incoming identifier is taken whole;
        // otherwise it is merged field by field. Example: holding hash H and number 7, merging in
        // an empty hash with number 9 yields hash H and number 9, because the empty hash counts as
        // absent.
        if (blockIdentifier2 == null || blockIdentifier2 == BlockIdentifier.getDefaultInstance()) {
            this.blockIdentifier_ = blockIdentifier;
        } else {
            this.blockIdentifier_ = BlockIdentifier.newBuilder(this.blockIdentifier_).mergeFrom(blockIdentifier).buildPartial();
        }
    }

    public static BlockBalanceTraceBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BlockBalanceTraceBuilder newBuilder(BalanceContract$BlockBalanceTrace blockBalanceTrace) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(blockBalanceTrace);
    }

    public static BalanceContract$BlockBalanceTrace parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<BalanceContract$BlockBalanceTrace> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes element i and shifts later elements left. An i outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    private void removeTransactionBalanceTrace(int i) {
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.remove(i);
    }

    private void setBlockIdentifier(BlockIdentifier.BlockIdentifierBuilder blockIdentifierBuilder) {
        this.blockIdentifier_ = blockIdentifierBuilder.build();
    }

    private void setTimestamp(long j) {
        this.timestamp_ = j;
    }

    private void setTransactionBalanceTrace(int i, BalanceContract$TransactionBalanceTrace.TransactionBalanceTraceBuilder transactionBalanceTraceBuilder) {
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.set(i, transactionBalanceTraceBuilder.build());
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Same dispatch as in BlockIdentifier. This message differs in its list field, which needs
        // freezing, merging and copy-on-read handling.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$BlockBalanceTrace();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so that later mutators must copy it first. The nested
                // identifier and the long need no freezing here.
                this.transactionBalanceTrace_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new BlockBalanceTraceBuilder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                BalanceContract$BlockBalanceTrace other = (BalanceContract$BlockBalanceTrace) obj2;
                // Under a merge, a null side takes the other's identifier whole, and two non-null
                // identifiers are merged field by field as in mergeBlockIdentifier.
                this.blockIdentifier_ = visitor.visitMessage(this.blockIdentifier_, other.blockIdentifier_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
                // Under a merge, the other message's elements are appended after this message's
                // elements.
                this.transactionBalanceTrace_ = visitor.visitList(this.transactionBalanceTrace_, other.transactionBalanceTrace_);
                // Only the merge visitor combines the presence bits; other visitors leave
                // bitField0_ as it is.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 10 is field 1 length-delimited (1×8+2), 16 is field 2 varint
                        // (2×8+0), and 26 is field 3 length-delimited (3×8+2).
                        if (tag == 10) {
                            // merge into an already read block identifier
                            BlockIdentifier.BlockIdentifierBuilder builder = this.blockIdentifier_ != null ? this.blockIdentifier_.toBuilder() : null;
                            // When field 1 occurs more than once, the earlier value was saved as a
                            // builder and the new one is merged onto it. Fields absent from the
                            // later copy therefore keep their earlier values instead of being
                            // reset.
                            this.blockIdentifier_ = input.readMessage(BlockIdentifier.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.blockIdentifier_);
                                this.blockIdentifier_ = builder.buildPartial();
                            }
                        } else if (tag == 16) {
                            this.timestamp_ = input.readInt64();
                        } else if (tag == 26) {
                            // Same copy guard as ensureTransactionBalanceTraceIsMutable. Each
                            // tag-26 record appends one element, so list order follows wire order.
                            if (!this.transactionBalanceTrace_.isModifiable()) {
                                this.transactionBalanceTrace_ = GeneratedMessageLite.mutableCopy(this.transactionBalanceTrace_);
                            }
                            this.transactionBalanceTrace_.add(input.readMessage(BalanceContract$TransactionBalanceTrace.parser(), extensionRegistry));
                        } else if (tag == 0 || !input.skipField(tag)) {
                            // end of input, or an end-group tag
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped for the same reason as in BlockIdentifier: dynamicMethod
                        // declares no checked exceptions. The partly filled message travels with
                        // the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BalanceContract$BlockBalanceTrace> parser = PARSER;
                if (parser == null) {
                    synchronized (BalanceContract$BlockBalanceTrace.class) {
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

    public BlockIdentifier getBlockIdentifier() {
        BlockIdentifier blockIdentifier = this.blockIdentifier_;
        // Never returns null; an unset field reads as the empty default. Use hasBlockIdentifier to
        // tell unset apart from set-to-empty.
        return blockIdentifier == null ? BlockIdentifier.getDefaultInstance() : blockIdentifier;
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Presence depends on null, not on content, so a set but empty identifier still costs 2
        // bytes (tag 10 plus length 0). Example: a timestamp of 1000 adds 3 bytes (tag plus two
        // varint bytes, since 1000 < 16384). Each list element adds its own tag, length and body,
        // even when empty.
        int computeMessageSize = this.blockIdentifier_ != null ? CodedOutputStream.computeMessageSize(1, getBlockIdentifier()) + 0 : 0;
        long j = this.timestamp_;
        if (j != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(2, j);
        }
        for (int i2 = 0; i2 < this.transactionBalanceTrace_.size(); i2++) {
            computeMessageSize += CodedOutputStream.computeMessageSize(3, this.transactionBalanceTrace_.get(i2));
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public BalanceContract$TransactionBalanceTrace getTransactionBalanceTrace(int i) {
        return this.transactionBalanceTrace_.get(i);
    }

    public int getTransactionBalanceTraceCount() {
        return this.transactionBalanceTrace_.size();
    }

    public List<BalanceContract$TransactionBalanceTrace> getTransactionBalanceTraceList() {
        // Returns the backing list itself, not a copy. After MAKE_IMMUTABLE that list rejects
        // changes, so callers should only read it.
        return this.transactionBalanceTrace_;
    }

    /**
     * Same element as getTransactionBalanceTrace(i), typed as the read-only interface. An
     * out-of-range i throws IndexOutOfBoundsException.
     */
    public TransactionBalanceTraceOrBuilder getTransactionBalanceTraceOrBuilder(int i) {
        return this.transactionBalanceTrace_.get(i);
    }

    public List<? extends TransactionBalanceTraceOrBuilder> getTransactionBalanceTraceOrBuilderList() {
        return this.transactionBalanceTrace_;
    }

    public boolean hasBlockIdentifier() {
        return this.blockIdentifier_ != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Emits field 1, then 2, then 3, matching getSerializedSize. Each list element goes out as
        // its own field-3 record in list order, so a reader rebuilds the same order.
        BlockIdentifier blockIdentifier = this.blockIdentifier_;
        if (blockIdentifier != null) {
            codedOutputStream.writeMessage(1, getBlockIdentifier());
        }
        long j = this.timestamp_;
        if (j != 0) {
            codedOutputStream.writeInt64(2, j);
        }
        for (int i = 0; i < this.transactionBalanceTrace_.size(); i++) {
            codedOutputStream.writeMessage(3, this.transactionBalanceTrace_.get(i));
        }
    }

    public static BalanceContract$BlockBalanceTrace parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static BalanceContract$BlockBalanceTrace parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    static {
        // Same class-load setup as BlockIdentifier's default. The frozen empty list inside it is
        // the one every new instance starts from.
        BalanceContract$BlockBalanceTrace blockBalanceTrace = new BalanceContract$BlockBalanceTrace();
        DEFAULT_INSTANCE = blockBalanceTrace;
        blockBalanceTrace.makeImmutable();
    }

    /**
     * Appends at the end; the builder is built at call time.
     */
    private void addTransactionBalanceTrace(BalanceContract$TransactionBalanceTrace.TransactionBalanceTraceBuilder transactionBalanceTraceBuilder) {
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.add(transactionBalanceTraceBuilder.build());
    }

    private void addTransactionBalanceTrace(BalanceContract$TransactionBalanceTrace transactionBalanceTrace) {
        // getClass() rejects null with NullPointerException before the list is copied or changed.
        transactionBalanceTrace.getClass();
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.add(transactionBalanceTrace);
    }

    private void setBlockIdentifier(BlockIdentifier blockIdentifier) {
        // getClass() rejects null, so passing null cannot be used to unset the field;
        // clearBlockIdentifier does that.
        blockIdentifier.getClass();
        this.blockIdentifier_ = blockIdentifier;
    }

    /**
     * Replaces element i in place without changing the size. An i outside 0..size-1 throws
     * IndexOutOfBoundsException, after the null check and any list copy.
     */
    private void setTransactionBalanceTrace(int i, BalanceContract$TransactionBalanceTrace transactionBalanceTrace) {
        transactionBalanceTrace.getClass();
        ensureTransactionBalanceTraceIsMutable();
        this.transactionBalanceTrace_.set(i, transactionBalanceTrace);
    }
}
