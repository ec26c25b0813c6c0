/*
 * Wraps a repeated list of Exchange messages as field 1 and converts it to and from the protobuf
 * wire format. The list starts as the library's shared empty list; every private mutator first
 * calls ensureExchangesIsMutable, which swaps in a writable copy before changing anything. Parsing
 * enters through the static parse methods, reaches dynamicMethod's MERGE_FROM_STREAM branch and
 * appends one element per field-1 entry. MAKE_IMMUTABLE then freezes the list, and writeTo and
 * getSerializedSize walk it in order, with the size cached after the first computation.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Exchange;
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
import com.walletconnect.ExchangeOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$ExchangeList extends GeneratedMessageLite<GrpcAPI$ExchangeList, GrpcAPI$ExchangeList.ExchangeListBuilder> implements MessageLiteOrBuilder {
    /**
     * Empty, frozen message shared as the parse template, builder seed and getDefaultInstance
     * result.
     */
    private static final GrpcAPI$ExchangeList DEFAULT_INSTANCE;
    public static final int EXCHANGES_FIELD_NUMBER = 1;
    /**
     * Filled lazily under the class lock in GET_PARSER; volatile so other threads see it only once
     * it is built.
     */
    private static volatile Parser<GrpcAPI$ExchangeList> PARSER;
    /**
     * Begins as the shared immutable empty list, so any write must first go through a mutable
     * copy.
     */
    private Internal.ProtobufList<Protocol$Exchange> exchanges_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$ExchangeList() {
    }

    /**
     * Builder with no field methods of its own, seeded from DEFAULT_INSTANCE.
     */
    public static final class ExchangeListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$ExchangeList, ExchangeListBuilder> implements MessageLiteOrBuilder {
        public ExchangeListBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public ExchangeListBuilder() {
            super(GrpcAPI$ExchangeList.DEFAULT_INSTANCE);
        }
    }

    /**
     * Runtime dispatch point for each lifecycle operation; the meaning of arg0 and arg1 depends on
     * the case.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$ExchangeList();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reported as initialized, since no element is required to be present.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so that later writes through getExchangesList fail, and
                // mutators must copy it first.
                this.exchanges_.makeImmutable();
                return null;
            case VISIT:
                // For a merge, the visitor combines this list with the other message's list.
                this.exchanges_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.exchanges_, ((GrpcAPI$ExchangeList) arg1).exchanges_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads fields until the end of input or a tag that cannot be skipped
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Tag 0 marks the end of input and stops the loop.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag != 10) {
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                // A freshly created or previously frozen list cannot be added to,
                                // so it is swapped for a mutable copy before the first append.
                                if (!this.exchanges_.isModifiable()) {
                                    this.exchanges_ = GeneratedMessageLite.mutableCopy(this.exchanges_);
                                }
                                // Each field-1 entry becomes one more element in input order.
                                // Example: three entries give a count of 3, with index 0 being the
                                // first one read.
                                this.exchanges_.add(codedInputStream.readMessage(Protocol$Exchange.parser(), extensionRegistryLite));
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors are rethrown unchecked with the partial message attached; I/O
                            // failures are wrapped as protocol errors first.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // falls through to return the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking keeps the common path lock-free while still creating only
                // one parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$ExchangeList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case NEW_BUILDER:
                return new ExchangeListBuilder(null);
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Frozen at class load, which also freezes its empty list.
        GrpcAPI$ExchangeList instance = new GrpcAPI$ExchangeList();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    /**
     * Returns the internal list itself rather than a copy; once the message is frozen, changing it
     * through this reference fails.
     */
    public List<Protocol$Exchange> getExchangesList() {
        return this.exchanges_;
    }

    public List<? extends ExchangeOrBuilder> getExchangesOrBuilderList() {
        return this.exchanges_;
    }

    public int getExchangesCount() {
        return this.exchanges_.size();
    }

    /**
     * Indices run from 0 to getExchangesCount() - 1; the list rejects any index outside that
     * range.
     */
    public Protocol$Exchange getExchanges(int i) {
        return this.exchanges_.get(i);
    }

    public ExchangeOrBuilder getExchangesOrBuilder(int i) {
        return this.exchanges_.get(i);
    }

    /**
     * Every mutator calls this first; without it, writing to the shared empty list or to a frozen
     * list would fail.
     */
    private void ensureExchangesIsMutable() {
        if (!this.exchanges_.isModifiable()) {
            this.exchanges_ = GeneratedMessageLite.mutableCopy(this.exchanges_);
        }
    }

    /**
     * Null is rejected before the list is touched, so a failed call leaves the list unchanged.
     */
    private void setExchanges(int i, Protocol$Exchange exchange) {
        Objects.requireNonNull(exchange);
        ensureExchangesIsMutable();
        this.exchanges_.set(i, exchange);
    }

    /**
     * Stores the builder's finished message, not the builder, so later changes to the builder do
     * not reach this list.
     */
    private void setExchanges(int i, Protocol$Exchange.Builder builder) {
        ensureExchangesIsMutable();
        this.exchanges_.set(i, builder.build());
    }

    private void addExchanges(Protocol$Exchange exchange) {
        Objects.requireNonNull(exchange);
        ensureExchangesIsMutable();
        this.exchanges_.add(exchange);
    }

    private void addExchanges(int i, Protocol$Exchange exchange) {
        Objects.requireNonNull(exchange);
        ensureExchangesIsMutable();
        this.exchanges_.add(i, exchange);
    }

    private void addExchanges(Protocol$Exchange.Builder builder) {
        ensureExchangesIsMutable();
        this.exchanges_.add(builder.build());
    }

    private void addExchanges(int i, Protocol$Exchange.Builder builder) {
        ensureExchangesIsMutable();
        this.exchanges_.add(i, builder.build());
    }

    /**
     * Appends the elements in iteration order after any already present; the library helper does
     * the checking and adding.
     */
    private void addAllExchanges(Iterable<? extends Protocol$Exchange> iterable) {
        ensureExchangesIsMutable();
        AbstractMessageLite.addAll(iterable, this.exchanges_);
    }

    /**
     * Points back to the shared empty list instead of clearing in place, so the next write makes a
     * fresh copy.
     */
    private void clearExchanges() {
        this.exchanges_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeExchanges(int i) {
        ensureExchangesIsMutable();
        this.exchanges_.remove(i);
    }

    public static GrpcAPI$ExchangeList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$ExchangeList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$ExchangeList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$ExchangeList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$ExchangeList parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$ExchangeList parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$ExchangeList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ExchangeList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix before the body, allowing several lists to be read one after
     * another from a stream.
     */
    public static GrpcAPI$ExchangeList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ExchangeList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ExchangeList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$ExchangeList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$ExchangeList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ExchangeListBuilder newBuilder() {
        return (ExchangeListBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Seeds the builder from the empty default and merges the given list's elements into it.
     */
    public static ExchangeListBuilder newBuilder(GrpcAPI$ExchangeList list) {
        return (ExchangeListBuilder) ((ExchangeListBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(list);
    }

    public static GrpcAPI$ExchangeList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$ExchangeList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes every element as its own field-1 entry, in list order; an empty list produces no
        // bytes.
        for (int i = 0; i < this.exchanges_.size(); i++) {
            codedOutputStream.writeMessage(1, this.exchanges_.get(i));
        }
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (int index = 0; index < this.exchanges_.size(); index++) {
            // Each element adds its tag, its length prefix and its body. Example: two 5-byte
            // Exchanges cost 1 + 1 + 5 = 7 each, 14 in total.
            size += CodedOutputStream.computeMessageSize(1, this.exchanges_.get(index));
        }
        // The cached size stays correct only if the list is not changed after the size is first
        // read.
        this.memoizedSerializedSize = size;
        return size;
    }
}
