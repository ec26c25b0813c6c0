/*
 * Holds a protobuf-lite message whose one repeated field, number 1, is a list of
 * Protocol$Transaction messages, and converts it to and from the protobuf wire format. Getters
 * return the backing ProtobufList directly. Changes go through the nested builder, which copies
 * the message and then calls a private mutator that first makes the list modifiable. The library
 * drives creation, merging, stream parsing and freezing through dynamicMethod, and because
 * MAKE_IMMUTABLE freezes the list, mutators must copy it before writing. A shared immutable
 * DEFAULT_INSTANCE with an empty list is the starting point for builders and parsers.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.walletconnect.TransactionOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class GrpcAPI$TransactionList extends
        GeneratedMessageLite<GrpcAPI$TransactionList, GrpcAPI$TransactionList.TransactionListBuilder> implements
        MessageLiteOrBuilder {
    private GrpcAPI$TransactionList() {
        // Starts with the library's shared empty list, which cannot be modified, so the first
        // addition goes through a modifiable copy.
        transaction_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static final int TRANSACTION_FIELD_NUMBER = 1;
    /**
     * List order is wire order: writeTo emits elements by index and parsing appends them as they
     * are read.
     */
    private Internal.ProtobufList<Protocol$Transaction> transaction_;

    /**
     * Returns the backing list itself, not a copy; once the message is frozen the list refuses
     * changes, so callers should treat it as read-only.
     */
    public java.util.List<Protocol$Transaction> getTransactionList() {
        return transaction_;
    }

    /**
     * Same list as getTransactionList, typed by the element interface that Protocol$Transaction
     * implements.
     */
    public java.util.List<? extends TransactionOrBuilder>
    getTransactionOrBuilderList() {
        return transaction_;
    }

    public int getTransactionCount() {
        return transaction_.size();
    }

    /**
     * Index must lie in 0 to count - 1, or the list throws IndexOutOfBoundsException.
     */
    public Protocol$Transaction getTransaction(int index) {
        return transaction_.get(index);
    }

    public TransactionOrBuilder getTransactionOrBuilder(
            int index) {
        return transaction_.get(index);
    }

    /**
     * Swaps a frozen list, such as the shared empty default or one frozen by MAKE_IMMUTABLE, for a
     * modifiable copy; without this step each mutator below would be refused by the list.
     */
    private void ensureTransactionIsMutable() {
        if (!transaction_.isModifiable()) {
            transaction_ =
                    GeneratedMessageLite.mutableCopy(transaction_);
        }
    }

    /**
     * Replaces the element at an existing index; null is rejected before the list is copied, so a
     * failing call leaves the field as it was.
     */
    private void setTransaction(
            int index, Protocol$Transaction transaction) {
        Objects.requireNonNull(transaction);
        ensureTransactionIsMutable();
        transaction_.set(index, transaction);
    }

    private void setTransaction(
            int index, Protocol$Transaction.TransactionBuilder builderForValue) {
        // The builder is built at call time, so later changes to that builder do not reach this
        // list.
        ensureTransactionIsMutable();
        transaction_.set(index, builderForValue.build());
    }

    private void addTransaction(Protocol$Transaction value) {
        Objects.requireNonNull(value);
        ensureTransactionIsMutable();
        transaction_.add(value);
    }

    private void addTransaction(
            int index, Protocol$Transaction value) {
        Objects.requireNonNull(value);
        ensureTransactionIsMutable();
        // Inserts before index and shifts later elements right; an index equal to the count
        // appends.
        transaction_.add(index, value);
    }

    private void addTransaction(
            Protocol$Transaction.TransactionBuilder builderForValue) {
        ensureTransactionIsMutable();
        transaction_.add(builderForValue.build());
    }

    private void addTransaction(
            int index, Protocol$Transaction.TransactionBuilder builderForValue) {
        ensureTransactionIsMutable();
        transaction_.add(index, builderForValue.build());
    }

    /**
     * Appends the values in iteration order after the list has been made modifiable.
     */
    private void addAllTransaction(
            Iterable<? extends Protocol$Transaction> values) {
        ensureTransactionIsMutable();
        AbstractMessageLite.addAll(
                values, transaction_);
    }

    private void clearTransaction() {
        // Swaps in the shared empty list instead of clearing in place, so the old list object,
        // possibly held elsewhere, keeps its elements.
        transaction_ = emptyProtobufList();
    }

    private void removeTransaction(int index) {
        ensureTransactionIsMutable();
        // Removes the element at index and shifts later elements left.
        transaction_.remove(index);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each element is written as its own length-delimited field-1 entry, in list order; an
        // empty list writes nothing.
        for (int i = 0; i < transaction_.size(); i++) {
            output.writeMessage(1, transaction_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until computed and is then reused. Example: two
        // transactions of 3 serialized bytes each cost 1 tag byte + 1 length byte + 3 = 5 apiece,
        // giving 10.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < transaction_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, transaction_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE to the library, which
     * fills a new instance through the MERGE_FROM_STREAM case; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$TransactionList parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionList parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionList parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionList parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionList parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionList parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionList parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several lists can be read
     * one after another from one stream.
     */
    public static GrpcAPI$TransactionList parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionList parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$TransactionList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the shared default and copies it before the first change, so the
     * default's frozen empty list is never modified.
     */
    public static TransactionListBuilder newBuilder() {
        return (TransactionListBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static TransactionListBuilder newBuilder(GrpcAPI$TransactionList prototype) {
        // Merging the prototype into a default builder appends its transactions to an empty list,
        // giving the same elements in the same order.
        return (TransactionListBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Single entry point the base class uses for instance creation, merging, parsing, freezing and
     * parser lookup; operations with no case reach the UnsupportedOperationException at the end.
     */
    @Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcAPI$TransactionList();
            }
            case NEW_BUILDER: {
                return new TransactionListBuilder();
            }
            // With no required fields, the memo reports the message as initialized and the setter
            // has nothing to store.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list, so later writes through getTransactionList are refused, and
                // mutators must first make a modifiable copy.
                transaction_.makeImmutable();
                return null;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$TransactionList other = (GrpcAPI$TransactionList) arg1;
                // The visitor combines this list with the other message's list and the result
                // replaces transaction_.
                transaction_ = visitor.visitList(transaction_, other.transaction_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop in the else
                        // branch.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // tag = (field number << 3) | wire type
                            switch (tag) {
                                // 10 = (1 << 3) | 2: one length-delimited transaction; each
                                // occurrence appends, so repeated entries accumulate and parsing
                                // into a non-empty message extends it.
                                case 10: {
                                    // The list may still be the frozen default, so it is copied
                                    // before the first add.
                                    if (!transaction_.isModifiable()) {
                                        transaction_ =
                                                GeneratedMessageLite.mutableCopy(transaction_);
                                    }
                                    // Each nested message is parsed with Protocol$Transaction's
                                    // parser and the same extension registry.
                                    transaction_.add(
                                            input.readMessage(Protocol$Transaction.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped so the rest of the message still
                                    // parses; skipField returns false on an end-group tag, which
                                    // also stops reading.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the error is wrapped in a
                    // RuntimeException with the transactions read so far attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O errors become an InvalidProtocolBufferException with the same
                    // message before wrapping.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so after the loop it falls through to
            // here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class, with PARSER declared volatile, creates the
                // parser once even when first calls run concurrently.
                if (PARSER == null) {
                    synchronized (GrpcAPI$TransactionList.class) {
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


    private static final GrpcAPI$TransactionList DEFAULT_INSTANCE;

    static {
        // Must run before any builder or parser is made, since both start from this instance;
        // makeImmutable reaches MAKE_IMMUTABLE, which freezes its empty list.
        DEFAULT_INSTANCE = new GrpcAPI$TransactionList();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GrpcAPI$TransactionList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GrpcAPI$TransactionList> PARSER;

    public static com.google.protobuf.Parser<GrpcAPI$TransactionList> parser() {
        // Goes through GET_PARSER, so it returns the shared, lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each mutator first calls copyOnWrite, which gives the builder its own copy of the message
     * before the private mutator runs, so a message already returned by build() keeps its list;
     * each returns this for chaining.
     */
    public static final class TransactionListBuilder extends
            GeneratedMessageLite.Builder<
                    GrpcAPI$TransactionList, TransactionListBuilder> implements
            MessageLiteOrBuilder {
        public TransactionListBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * The index must already exist; a null value throws NullPointerException from the private
         * setter.
         */
        public TransactionListBuilder setTransaction(
                int index, Protocol$Transaction value) {
            copyOnWrite();
            instance.setTransaction(index, value);
            return this;
        }

        public TransactionListBuilder setTransaction(
                int index, Protocol$Transaction.TransactionBuilder builderForValue) {
            copyOnWrite();
            instance.setTransaction(index, builderForValue);
            return this;
        }

        public TransactionListBuilder addTransaction(Protocol$Transaction value) {
            copyOnWrite();
            instance.addTransaction(value);
            return this;
        }

        /**
         * The index may range from 0 to the current count; a null value throws
         * NullPointerException.
         */
        public TransactionListBuilder addTransaction(
                int index, Protocol$Transaction value) {
            copyOnWrite();
            instance.addTransaction(index, value);
            return this;
        }

        public TransactionListBuilder addTransaction(
                Protocol$Transaction.TransactionBuilder builderForValue) {
            copyOnWrite();
            instance.addTransaction(builderForValue);
            return this;
        }

        public TransactionListBuilder addTransaction(
                int index, Protocol$Transaction.TransactionBuilder builderForValue) {
            copyOnWrite();
            instance.addTransaction(index, builderForValue);
            return this;
        }

        /**
         * Appends after any transactions already in the builder, in the iteration order of values.
         */
        public TransactionListBuilder addAllTransaction(
                Iterable<? extends Protocol$Transaction> values) {
            copyOnWrite();
            instance.addAllTransaction(values);
            return this;
        }

        /**
         * Leaves the builder's copy holding the shared empty list, so the next addition copies it
         * again.
         */
        public TransactionListBuilder clearTransaction() {
            copyOnWrite();
            instance.clearTransaction();
            return this;
        }

        /**
         * Removes one element and shifts the rest left; an index outside 0 to count - 1 is refused
         * by the list.
         */
        public TransactionListBuilder removeTransaction(int index) {
            copyOnWrite();
            instance.removeTransaction(index);
            return this;
        }
    }

}
