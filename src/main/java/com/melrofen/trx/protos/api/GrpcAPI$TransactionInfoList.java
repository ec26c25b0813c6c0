/*
 * Models a protocol-buffers-lite message whose single repeated field, number 1, holds an ordered
 * list of nested Protocol$TransactionInfo messages. Changes go through private add, set, remove
 * and clear methods, which outside code reaches via the static access$ bridges. Every method that
 * changes the list in place first calls ensureTransactionInfoIsMutable, so a frozen list is copied
 * before it changes. The static block builds and freezes DEFAULT_INSTANCE, which parsing and
 * newBuilder use as the prototype. The runtime calls back into dynamicMethod, where
 * MERGE_FROM_STREAM decodes each nested element with the element type's own parser, and writeTo
 * and getSerializedSize walk the list in the same order.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$TransactionInfo;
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
import com.walletconnect.TransactionInfoOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$TransactionInfoList extends GeneratedMessageLite<GrpcAPI$TransactionInfoList, GrpcAPI$TransactionInfoList.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty prototype, assigned and frozen in the static block.
     */
    private static final GrpcAPI$TransactionInfoList DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER under double-checked locking; volatile publishes it to other
     * threads.
     */
    private static volatile Parser<GrpcAPI$TransactionInfoList> PARSER = null;
    public static final int TRANSACTIONINFO_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty, unmodifiable list, so the first write replaces it with a private
     * copy.
     */
    private Internal.ProtobufList<Protocol$TransactionInfo> transactionInfo_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$TransactionInfoList() {
    }

    /**
     * Static entry point for the private setTransactionInfo that takes a message; it changes the
     * given instance in place.
     */
    public static void access$75300(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, int i, Protocol$TransactionInfo protocol$TransactionInfo) {
        grpcAPI$TransactionInfoList.setTransactionInfo(i, protocol$TransactionInfo);
    }

    /**
     * Same as the bridge above, but the element is built from the builder at call time.
     */
    public static void access$75400(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, int i, Protocol$TransactionInfo.Builder builder) {
        grpcAPI$TransactionInfoList.setTransactionInfo(i, builder);
    }

    public static void access$75500(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, Protocol$TransactionInfo protocol$TransactionInfo) {
        grpcAPI$TransactionInfoList.addTransactionInfo(protocol$TransactionInfo);
    }

    public static void access$75600(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, int i, Protocol$TransactionInfo protocol$TransactionInfo) {
        grpcAPI$TransactionInfoList.addTransactionInfo(i, protocol$TransactionInfo);
    }

    public static void access$75700(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, Protocol$TransactionInfo.Builder builder) {
        grpcAPI$TransactionInfoList.addTransactionInfo(builder);
    }

    public static void access$75800(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, int i, Protocol$TransactionInfo.Builder builder) {
        grpcAPI$TransactionInfoList.addTransactionInfo(i, builder);
    }

    public static void access$75900(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, Iterable iterable) {
        grpcAPI$TransactionInfoList.addAllTransactionInfo(iterable);
    }

    public static void access$76000(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList) {
        grpcAPI$TransactionInfoList.clearTransactionInfo();
    }

    public static void access$76100(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList, int i) {
        grpcAPI$TransactionInfoList.removeTransactionInfo(i);
    }

    private void addTransactionInfo(Protocol$TransactionInfo protocol$TransactionInfo) {
        // A null element throws NullPointerException before the list is copied or changed.
        Objects.requireNonNull(protocol$TransactionInfo);
        ensureTransactionInfoIsMutable();
        this.transactionInfo_.add(protocol$TransactionInfo);
    }

    private void addTransactionInfo(int i, Protocol$TransactionInfo protocol$TransactionInfo) {
        Objects.requireNonNull(protocol$TransactionInfo);
        ensureTransactionInfoIsMutable();
        // Inserts at index i and shifts later entries up; i may equal size() to append, and
        // anything beyond that makes the list throw.
        this.transactionInfo_.add(i, protocol$TransactionInfo);
    }

    private void addTransactionInfo(Protocol$TransactionInfo.Builder builder) {
        ensureTransactionInfoIsMutable();
        // The builder is built at this moment, so later changes to the builder do not reach the
        // stored element.
        this.transactionInfo_.add(builder.build());
    }

    private void addTransactionInfo(int i, Protocol$TransactionInfo.Builder builder) {
        ensureTransactionInfoIsMutable();
        // Builder form of the indexed insert, with the same index range as the message form.
        this.transactionInfo_.add(i, builder.build());
    }

    private void addAllTransactionInfo(Iterable<? extends Protocol$TransactionInfo> iterable) {
        ensureTransactionInfoIsMutable();
        // The library helper appends the iterable's messages to the now-modifiable list in
        // iteration order.
        AbstractMessageLite.addAll(iterable, this.transactionInfo_);
    }

    private void clearTransactionInfo() {
        // The list is replaced, not cleared in place, so a list shared with another message stays
        // intact.
        this.transactionInfo_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeTransactionInfo(int i) {
        ensureTransactionInfoIsMutable();
        // Removes the entry at index i and shifts later ones down; an out-of-range index makes the
        // list throw.
        this.transactionInfo_.remove(i);
    }

    private void setTransactionInfo(int i, Protocol$TransactionInfo protocol$TransactionInfo) {
        Objects.requireNonNull(protocol$TransactionInfo);
        ensureTransactionInfoIsMutable();
        // Replaces an existing entry; the index must lie in 0..size-1.
        this.transactionInfo_.set(i, protocol$TransactionInfo);
    }

    private void setTransactionInfo(int i, Protocol$TransactionInfo.Builder builder) {
        ensureTransactionInfoIsMutable();
        // Replaces an entry with a message built from the builder at call time.
        this.transactionInfo_.set(i, builder.build());
    }

    private void ensureTransactionInfoIsMutable() {
        if (!this.transactionInfo_.isModifiable()) {
            // mutableCopy gives a new modifiable list with the same elements, leaving the frozen
            // original unchanged.
            this.transactionInfo_ = GeneratedMessageLite.mutableCopy(this.transactionInfo_);
        }
    }

    public static GrpcAPI$TransactionInfoList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList) {
        // Merging into an empty builder appends the repeated field, so the builder holds the given
        // message's elements in the same order.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$TransactionInfoList);
    }

    public static GrpcAPI$TransactionInfoList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionInfoList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$TransactionInfoList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$TransactionInfoList> parser() {
        // Returns the same lazily created parser that the GET_PARSER case hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Dispatches the operations the protobuf-lite runtime asks of this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TransactionInfoList();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The only field is a repeated message field, and the answer here is fixed at 1,
                // without checking the elements.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes this list only; later writes through ensureTransactionInfoIsMutable work
                // on a copy.
                this.transactionInfo_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$TransactionInfoList other = (GrpcAPI$TransactionInfoList) obj2;
                // The visitor combines this list with the other message's list, and the result
                // replaces this field.
                this.transactionInfo_ = visitor.visitList(this.transactionInfo_, other.transactionInfo_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of the input, which falls through to done =
                        // true.
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 for length-delimited data: (1 <<
                            // 3) | 2 = 10.
                            if (tag == 10) {
                                if (!this.transactionInfo_.isModifiable()) {
                                    this.transactionInfo_ = GeneratedMessageLite.mutableCopy(this.transactionInfo_);
                                }
                                // readMessage reads the length prefix, then parses exactly that
                                // many bytes with the element type's parser and the same extension
                                // registry; each element is appended in the order it is read.
                                this.transactionInfo_.add(codedInputStream.readMessage(Protocol$TransactionInfo.parser(), extensionRegistryLite));
                                continue;
                            }
                            // Unknown tags are skipped; skipField returns false on an end-group
                            // tag, which stops the loop.
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, which is
                        // rethrown unchecked because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException with the same
                        // text, so the caller sees one failure type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$TransactionInfoList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after a stream merge and for GET_DEFAULT_INSTANCE, both of which answer with the
        // shared prototype.
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; any other value is returned without walking the list again.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.transactionInfo_.size(); i3++) {
            // computeMessageSize covers the tag, the length varint and the nested body; an element
            // with a 3-byte body costs 1 + 1 + 3 = 5 bytes.
            i2 += CodedOutputStream.computeMessageSize(1, this.transactionInfo_.get(i3));
        }
        // An empty list yields 0, which is cached like any other size.
        this.memoizedSerializedSize = i2;
        return i2;
    }

    public Protocol$TransactionInfo getTransactionInfo(int i) {
        return this.transactionInfo_.get(i);
    }

    public int getTransactionInfoCount() {
        return this.transactionInfo_.size();
    }

    public List<Protocol$TransactionInfo> getTransactionInfoList() {
        return this.transactionInfo_;
    }

    /**
     * Returns the stored message itself, typed through the TransactionInfoOrBuilder interface.
     */
    public TransactionInfoOrBuilder getTransactionInfoOrBuilder(int i) {
        return this.transactionInfo_.get(i);
    }

    public List<? extends TransactionInfoOrBuilder> getTransactionInfoOrBuilderList() {
        // Returns the internal list, not a copy; on a frozen message, writes to it are rejected.
        return this.transactionInfo_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.transactionInfo_.size(); i++) {
            // Writes one tag-1 length-delimited nested message per entry in list order, which
            // matches the size computed in getSerializedSize.
            codedOutputStream.writeMessage(1, this.transactionInfo_.get(i));
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before makeImmutable, whose MAKE_IMMUTABLE case freezes the
        // empty list.
        GrpcAPI$TransactionInfoList grpcAPI$TransactionInfoList = new GrpcAPI$TransactionInfoList();
        DEFAULT_INSTANCE = grpcAPI$TransactionInfoList;
        grpcAPI$TransactionInfoList.makeImmutable();
    }

    /**
     * Builder whose prototype is the frozen default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$TransactionInfoList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$TransactionInfoList.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; NEW_BUILDER passes null here.
         */
        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }
    }
}
