/*
 * Holds a protobuf-lite message with three fields: a repeated list of transaction extension
 * messages (field 1), an optional block header (field 2) and a block id byte string (field 3).
 * writeTo and getSerializedSize turn the fields into wire bytes. The static parseFrom overloads
 * hand DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod to read tags
 * into a new instance. The private mutators change fields in place, and they copy the transaction
 * list first whenever it is not modifiable. DEFAULT_INSTANCE and the lazily created PARSER are
 * shared by every instance.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$BlockHeader;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.TransactionExtentionOrBuilder;
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.BlockExtentionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$BlockExtention extends GeneratedMessageLite<GrpcAPI$BlockExtention, GrpcAPI$BlockExtention.BlockExtentionBuilder> implements BlockExtentionOrBuilder {
    /**
     * Each tag in MERGE_FROM_STREAM is the field number shifted left three bits plus wire type 2
     * (length-delimited), so fields 1, 2 and 3 arrive as tags 10, 18 and 26.
     */
    public static final int BLOCKID_FIELD_NUMBER = 3;
    public static final int BLOCK_HEADER_FIELD_NUMBER = 2;
    /**
     * Created on first GET_PARSER request under a class lock; volatile lets other threads see the
     * published parser without taking the lock.
     */
    private static volatile Parser<GrpcAPI$BlockExtention> PARSER = null;
    public static final int TRANSACTIONS_FIELD_NUMBER = 1;
    /**
     * Shared template that parsing, newBuilder and parser() all start from; the static block
     * freezes its transaction list so no caller can add to it.
     */
    private static final GrpcAPI$BlockExtention DEFAULT_INSTANCE = new GrpcAPI$BlockExtention();
    /**
     * Only touched in VISIT, where a merge ORs in the other message's bits.
     */
    private int bitField0_;
    /**
     * Null means unset, which is not the same as holding the default header: hasBlockHeader and
     * writeTo test for null only.
     */
    private Protocol$BlockHeader blockHeader_;
    /**
     * Empty means absent: writeTo and getSerializedSize skip the field when it is empty.
     */
    private ByteString blockid_ = ByteString.EMPTY;
    /**
     * Starts as the shared empty immutable list and is swapped for a modifiable copy before its
     * first change.
     */
    private Internal.ProtobufList<GrpcAPI$TransactionExtention> transactions_ = GeneratedMessageLite.emptyProtobufList();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$BlockExtention() {
    }

    /**
     * Starts from DEFAULT_INSTANCE; NEW_BUILDER uses the marker constructor, which just delegates
     * to the no-argument one.
     */
    public static final class BlockExtentionBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockExtention, BlockExtentionBuilder> implements BlockExtentionOrBuilder {
        public BlockExtentionBuilder() {
            super(GrpcAPI$BlockExtention.DEFAULT_INSTANCE);
        }

        public BlockExtentionBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the backing list itself, so once MAKE_IMMUTABLE has run the caller gets a list it
     * cannot change.
     */
    public List<GrpcAPI$TransactionExtention> getTransactionsList() {
        return this.transactions_;
    }

    public List<? extends TransactionExtentionOrBuilder> getTransactionsOrBuilderList() {
        return this.transactions_;
    }

    public int getTransactionsCount() {
        return this.transactions_.size();
    }

    /**
     * Indexes straight into the backing list, so an index outside 0 to count minus one throws from
     * the list.
     */
    public GrpcAPI$TransactionExtention getTransactions(int i) {
        return this.transactions_.get(i);
    }

    public TransactionExtentionOrBuilder getTransactionsOrBuilder(int i) {
        return this.transactions_.get(i);
    }

    /**
     * Copy-on-write: a frozen list, or the shared empty one, is replaced by a modifiable copy, so
     * other messages holding the old list never see the change.
     */
    private void ensureTransactionsIsMutable() {
        if (!this.transactions_.isModifiable()) {
            this.transactions_ = GeneratedMessageLite.mutableCopy(this.transactions_);
        }
    }

    /**
     * The null check runs before the list is copied or touched, so a rejected call leaves the list
     * as it was.
     */
    private void setTransactions(int i, GrpcAPI$TransactionExtention value) {
        Objects.requireNonNull(value);
        ensureTransactionsIsMutable();
        this.transactions_.set(i, value);
    }

    /**
     * Builds the element before storing it, with no separate null check on the built value.
     */
    private void setTransactions(int i, GrpcAPI$TransactionExtention.TransactionExtentionBuilder builderForValue) {
        ensureTransactionsIsMutable();
        this.transactions_.set(i, builderForValue.build());
    }

    private void addTransactions(GrpcAPI$TransactionExtention value) {
        Objects.requireNonNull(value);
        ensureTransactionsIsMutable();
        this.transactions_.add(value);
    }

    private void addTransactions(int i, GrpcAPI$TransactionExtention value) {
        Objects.requireNonNull(value);
        ensureTransactionsIsMutable();
        this.transactions_.add(i, value);
    }

    private void addTransactions(GrpcAPI$TransactionExtention.TransactionExtentionBuilder builderForValue) {
        ensureTransactionsIsMutable();
        this.transactions_.add(builderForValue.build());
    }

    private void addTransactions(int i, GrpcAPI$TransactionExtention.TransactionExtentionBuilder builderForValue) {
        ensureTransactionsIsMutable();
        this.transactions_.add(i, builderForValue.build());
    }

    private void addAllTransactions(Iterable<? extends GrpcAPI$TransactionExtention> values) {
        ensureTransactionsIsMutable();
        AbstractMessageLite.addAll(values, this.transactions_);
    }

    /**
     * Swaps in the shared empty list instead of clearing in place, so a list returned earlier by
     * getTransactionsList keeps its elements.
     */
    private void clearTransactions() {
        this.transactions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeTransactions(int i) {
        ensureTransactionsIsMutable();
        this.transactions_.remove(i);
    }

    public boolean hasBlockHeader() {
        return this.blockHeader_ != null;
    }

    /**
     * Never returns null; when unset it returns the default header, so callers must use
     * hasBlockHeader to tell unset from default.
     */
    public Protocol$BlockHeader getBlockHeader() {
        Protocol$BlockHeader header = this.blockHeader_;
        return header == null ? Protocol$BlockHeader.getDefaultInstance() : header;
    }

    private void setBlockHeader(Protocol$BlockHeader value) {
        Objects.requireNonNull(value);
        this.blockHeader_ = value;
    }

    private void setBlockHeader(Protocol$BlockHeader.BlockHeaderBuilder builderForValue) {
        this.blockHeader_ = builderForValue.build();
    }

    /**
     * An unset or default current header is replaced outright; otherwise value is merged field by
     * field onto a builder of the current one. For example, if the current header sets field A and
     * value sets field B, the result has both, and where both set the same singular field, value's
     * wins.
     */
    private void mergeBlockHeader(Protocol$BlockHeader value) {
        Protocol$BlockHeader header = this.blockHeader_;
        if (header == null || header == Protocol$BlockHeader.getDefaultInstance()) {
            this.blockHeader_ = value;
        } else {
            this.blockHeader_ = Protocol$BlockHeader.newBuilder(this.blockHeader_).mergeFrom(value).buildPartial();
        }
    }

    private void clearBlockHeader() {
        this.blockHeader_ = null;
    }

    public ByteString getBlockid() {
        return this.blockid_;
    }

    private void setBlockid(ByteString value) {
        Objects.requireNonNull(value);
        this.blockid_ = value;
    }

    private void clearBlockid() {
        // The default instance's blockid is ByteString.EMPTY, so after this writeTo leaves field 3
        // out.
        this.blockid_ = getDefaultInstance().getBlockid();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.transactions_.size(); i++) {
            output.writeMessage(1, this.transactions_.get(i));
        }
        if (this.blockHeader_ != null) {
            output.writeMessage(2, getBlockHeader());
        }
        if (!this.blockid_.isEmpty()) {
            output.writeBytes(3, this.blockid_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the stored size is returned
        // unchanged, so it reflects the fields as they were then.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // These conditions mirror writeTo exactly, so the size matches the bytes it writes.
        int size2 = 0;
        for (int i = 0; i < this.transactions_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(1, this.transactions_.get(i));
        }
        if (this.blockHeader_ != null) {
            size2 += CodedOutputStream.computeMessageSize(2, getBlockHeader());
        }
        if (!this.blockid_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(3, this.blockid_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Each overload creates a new instance from DEFAULT_INSTANCE and fills it through
     * MERGE_FROM_STREAM; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$BlockExtention parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BlockExtention parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$BlockExtention parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BlockExtention parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$BlockExtention parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BlockExtention parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$BlockExtention parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$BlockExtention parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static GrpcAPI$BlockExtention parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$BlockExtention parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$BlockExtention parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$BlockExtention parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BlockExtentionBuilder newBuilder() {
        // toBuilder on the empty default gives a builder with no fields set; the prototype
        // overload then merges the prototype's fields into it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BlockExtentionBuilder newBuilder(GrpcAPI$BlockExtention prototype) {
        return ((BlockExtentionBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockExtention();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized; the matching SET case stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list makes later mutators copy it before any change.
                this.transactions_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new BlockExtentionBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$BlockExtention other = (GrpcAPI$BlockExtention) arg1;
                // The blockid presence flags compare references against ByteString.EMPTY, not
                // contents.
                this.transactions_ = visitor.visitList(this.transactions_, other.transactions_);
                this.blockHeader_ = visitor.visitMessage(this.blockHeader_, other.blockHeader_);
                this.blockid_ = visitor.visitByteString(this.blockid_ != ByteString.EMPTY, this.blockid_, other.blockid_ != ByteString.EMPTY, other.blockid_);
                // Set bits are combined only when merging, not for other visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            // readTag returns 0 at end of input, which falls through to done =
                            // true.
                            int tag = ((CodedInputStream) arg0).readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    if (!this.transactions_.isModifiable()) {
                                        this.transactions_ = GeneratedMessageLite.mutableCopy(this.transactions_);
                                    }
                                    this.transactions_.add(((CodedInputStream) arg0).readMessage(GrpcAPI$TransactionExtention.parser(), (ExtensionRegistryLite) arg1));
                                    continue;
                                } else if (tag == 18) {
                                    // A second header record is merged onto the first instead of
                                    // replacing it: the old header's builder takes the new one's
                                    // fields, then buildPartial builds the result.
                                    Protocol$BlockHeader.BlockHeaderBuilder subBuilder = this.blockHeader_ != null ? this.blockHeader_.toBuilder() : null;
                                    this.blockHeader_ = ((CodedInputStream) arg0).readMessage(Protocol$BlockHeader.parser(), (ExtensionRegistryLite) arg1);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.blockHeader_);
                                        this.blockHeader_ = (Protocol$BlockHeader) subBuilder.buildPartial();
                                    }
                                    continue;
                                } else if (tag != 26) {
                                    if (((CodedInputStream) arg0).skipField(tag)) {
                                        continue;
                                    }
                                } else {
                                    // Each occurrence of field 3 overwrites the previous one, so
                                    // the last one read wins.
                                    this.blockid_ = ((CodedInputStream) arg0).readBytes();
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as a RuntimeException whose cause carries the
                            // partly filled message; plain IO errors are first wrapped as
                            // InvalidProtocolBufferException with the same message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked test skips the lock once the parser exists,
                // and the locked test stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$BlockExtention.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static GrpcAPI$BlockExtention getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$BlockExtention> parser() {
        // getParserForType goes through GET_PARSER, so this returns the same shared lazily created
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
