/*
 * Holds a repeated list of GrpcAPI$TransactionExtention messages as protobuf field 1, built on the
 * protobuf-lite GeneratedMessageLite runtime. The static parse methods delegate to
 * GeneratedMessageLite with the immutable DEFAULT_INSTANCE as prototype. The runtime drives each
 * instance through dynamicMethod to create instances, merge, parse from a stream and fetch the
 * shared parser. The list starts as the shared empty list, and each private mutator first calls
 * ensureTransactionIsMutable so a write never touches a frozen or shared list. getSerializedSize
 * and writeTo both walk the list in order, giving one length-delimited entry per element under
 * field number 1.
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
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.TransactionExtentionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$TransactionListExtention extends GeneratedMessageLite<GrpcAPI$TransactionListExtention, GrpcAPI$TransactionListExtention.TransactionListBuilder> implements MessageLiteOrBuilder {
    /**
     * Immutable prototype built in the static block; the parsers, newBuilder and
     * getDefaultInstance all start from it.
     */
    private static final GrpcAPI$TransactionListExtention DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch of dynamicMethod; volatile so the double-checked
     * lock there publishes a fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$TransactionListExtention> PARSER;
    public static final int TRANSACTION_FIELD_NUMBER = 1;
    /**
     * Starts as the library's shared empty list, which is not modifiable; it is swapped for a
     * mutable copy on the first write and frozen again by MAKE_IMMUTABLE.
     */
    private Internal.ProtobufList<GrpcAPI$TransactionExtention> transaction_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Builder seeded from DEFAULT_INSTANCE; it declares no field setters, so changes go through
     * inherited GeneratedMessageLite.Builder methods such as mergeFrom.
     */
    public static final class TransactionListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$TransactionListExtention, TransactionListBuilder> implements MessageLiteOrBuilder {
        public TransactionListBuilder() {
            super(GrpcAPI$TransactionListExtention.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; the NEW_BUILDER branch of dynamicMethod calls this
         * overload with null.
         */
        public TransactionListBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        // makeImmutable runs after DEFAULT_INSTANCE is assigned, which freezes the prototype's
        // empty list so the shared instance cannot be changed through its field.
        GrpcAPI$TransactionListExtention defaultInstance = new GrpcAPI$TransactionListExtention();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$TransactionListExtention() {
    }

    /**
     * Appends every element of the iterable after the existing ones, in iteration order.
     */
    private void addAllTransaction(Iterable<? extends GrpcAPI$TransactionExtention> iterable) {
        ensureTransactionIsMutable();
        AbstractMessageLite.addAll(iterable, this.transaction_);
    }

    /**
     * The builder is built first, and the result is inserted at index i, which shifts later
     * elements right; an i outside 0..size throws IndexOutOfBoundsException.
     */
    private void addTransaction(int i, GrpcAPI$TransactionExtention.TransactionExtentionBuilder transactionExtentionBuilder) {
        ensureTransactionIsMutable();
        this.transaction_.add(i, transactionExtentionBuilder.build());
    }

    private void addTransaction(int i, GrpcAPI$TransactionExtention grpcAPI$TransactionExtention) {
        // Null is rejected before the list is copied or changed, so a failed call leaves the list
        // as it was.
        Objects.requireNonNull(grpcAPI$TransactionExtention);
        ensureTransactionIsMutable();
        this.transaction_.add(i, grpcAPI$TransactionExtention);
    }

    /**
     * Appends the built message after the last element.
     */
    private void addTransaction(GrpcAPI$TransactionExtention.TransactionExtentionBuilder transactionExtentionBuilder) {
        ensureTransactionIsMutable();
        this.transaction_.add(transactionExtentionBuilder.build());
    }

    private void addTransaction(GrpcAPI$TransactionExtention grpcAPI$TransactionExtention) {
        Objects.requireNonNull(grpcAPI$TransactionExtention);
        ensureTransactionIsMutable();
        this.transaction_.add(grpcAPI$TransactionExtention);
    }

    private void clearTransaction() {
        // Replaces the field with the shared empty list rather than clearing in place, so a list
        // that another instance may still reference is left untouched.
        this.transaction_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copy-on-write guard: a modifiable list is kept and written to directly, while a frozen one
     * is replaced by a mutable copy holding the same elements.
     */
    private void ensureTransactionIsMutable() {
        Internal.ProtobufList<GrpcAPI$TransactionExtention> protobufList = this.transaction_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.transaction_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static GrpcAPI$TransactionListExtention getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionListBuilder newBuilder() {
        // Starts from the empty prototype; the overload below then merges the given message, so
        // its transactions are appended to the empty list.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TransactionListBuilder newBuilder(GrpcAPI$TransactionListExtention grpcAPI$TransactionListExtention) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$TransactionListExtention);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can follow one another in the same stream.
     */
    public static GrpcAPI$TransactionListExtention parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionListExtention parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$TransactionListExtention parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the parser that the GET_PARSER branch builds once and caches in PARSER.
     */
    public static Parser<GrpcAPI$TransactionListExtention> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes the element at i and shifts later ones left; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    private void removeTransaction(int i) {
        ensureTransactionIsMutable();
        this.transaction_.remove(i);
    }

    /**
     * Replaces the element at i in place, so the count does not change.
     */
    private void setTransaction(int i, GrpcAPI$TransactionExtention.TransactionExtentionBuilder transactionExtentionBuilder) {
        ensureTransactionIsMutable();
        this.transaction_.set(i, transactionExtentionBuilder.build());
    }

    private void setTransaction(int i, GrpcAPI$TransactionExtention grpcAPI$TransactionExtention) {
        Objects.requireNonNull(grpcAPI$TransactionExtention);
        ensureTransactionIsMutable();
        this.transaction_.set(i, grpcAPI$TransactionExtention);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Dispatch point the protobuf-lite runtime calls for per-type operations; the branches
        // that break end at the final return of DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TransactionListExtention();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1 (initialized) without checking the list.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list, so any later write has to go through
                // ensureTransactionIsMutable and work on a copy.
                this.transaction_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new TransactionListBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$TransactionListExtention grpcAPI$TransactionListExtention = (GrpcAPI$TransactionListExtention) obj2;
                // The visitor combines this list with the other message's list and stores the
                // result back into this instance's field.
                this.transaction_ = visitor.visitList(this.transaction_, grpcAPI$TransactionListExtention.transaction_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Reads tags until readTag returns 0 at end of input, or skipField returns false
                // at an end-group tag.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // field 1 (transaction), length-delimited
                            if (readTag == 10) {
                                // Tag 10 is (field 1 << 3) | wire type 2; the list is copied
                                // before the add if it is still the frozen one.
                                if (!this.transaction_.isModifiable()) {
                                    this.transaction_ = GeneratedMessageLite.mutableCopy(this.transaction_);
                                }
                                // Each tag-10 record adds one element, so entries build up in wire
                                // order: three such records give a list of three.
                                this.transaction_.add(codedInputStream.readMessage(GrpcAPI$TransactionExtention.parser(), extensionRegistryLite));
                                continue;
                            }
                            // Unknown fields are skipped and dropped, so extra fields in the input
                            // do not stop parsing.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        // end of input or end-group tag
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in a RuntimeException, with this partly filled
                        // message attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so both failure kinds carry the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // under the class lock keeps two threads from each installing a parser.
                Parser<GrpcAPI$TransactionListExtention> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$TransactionListExtention.class) {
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
        // Reached by the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE branches.
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; once stored, the value is returned as is,
        // so a size taken before a later list change would be stale.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.transaction_.size(); i3++) {
            // Each entry costs a tag byte, a varint length and the body: a 5-byte transaction adds
            // 1 + 1 + 5 = 7, and a 200-byte one adds 1 + 2 + 200 = 203.
            i2 += CodedOutputStream.computeMessageSize(1, this.transaction_.get(i3));
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public GrpcAPI$TransactionExtention getTransaction(int i) {
        // An index outside 0..count-1 throws IndexOutOfBoundsException.
        return this.transaction_.get(i);
    }

    public int getTransactionCount() {
        return this.transaction_.size();
    }

    public List<GrpcAPI$TransactionExtention> getTransactionList() {
        // Returns the backing list itself rather than a copy; after MAKE_IMMUTABLE the list
        // rejects modification.
        return this.transaction_;
    }

    public TransactionExtentionOrBuilder getTransactionOrBuilder(int i) {
        return this.transaction_.get(i);
    }

    public List<? extends TransactionExtentionOrBuilder> getTransactionOrBuilderList() {
        // Same backing list, typed through the OrBuilder interface.
        return this.transaction_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.transaction_.size(); i++) {
            // Writes in list order, with the same field number and entry layout that
            // getSerializedSize counts, so the two methods have to change together.
            codedOutputStream.writeMessage(1, this.transaction_.get(i));
        }
    }
}
