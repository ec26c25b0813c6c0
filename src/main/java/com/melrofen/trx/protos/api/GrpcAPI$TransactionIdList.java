/*
 * Models a protocol-buffers-lite message whose single repeated string field, number 1, holds an
 * ordered list of ids. Writes go through private methods, which outside code reaches via the
 * static access$ bridges. Each write first calls ensureTxIdIsMutable, so a frozen list is copied
 * before it changes. The static block builds and freezes DEFAULT_INSTANCE, which every parse and
 * newBuilder call uses as its prototype, and the runtime calls back into dynamicMethod to
 * construct, freeze, merge and decode. writeTo and getSerializedSize walk the same list in the
 * same order, and the size is cached in memoizedSerializedSize after the first call.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$TransactionIdList extends GeneratedMessageLite<GrpcAPI$TransactionIdList, GrpcAPI$TransactionIdList.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty prototype, assigned and frozen in the static block; parsing, parser() and
     * newBuilder all start from it.
     */
    private static final GrpcAPI$TransactionIdList DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER case under double-checked locking; volatile makes the
     * finished parser visible to other threads.
     */
    private static volatile Parser<GrpcAPI$TransactionIdList> PARSER = null;
    public static final int TXID_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list, which cannot be modified, so the first write through
     * ensureTxIdIsMutable swaps in a private copy.
     */
    private Internal.ProtobufList<String> txId_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$TransactionIdList() {
    }

    /**
     * Static entry point for the private setTxId; it changes the given instance in place.
     */
    public static void access$8200(GrpcAPI$TransactionIdList grpcAPI$TransactionIdList, int i, String str) {
        grpcAPI$TransactionIdList.setTxId(i, str);
    }

    public static void access$8300(GrpcAPI$TransactionIdList grpcAPI$TransactionIdList, String str) {
        grpcAPI$TransactionIdList.addTxId(str);
    }

    public static void access$8400(GrpcAPI$TransactionIdList grpcAPI$TransactionIdList, Iterable iterable) {
        grpcAPI$TransactionIdList.addAllTxId(iterable);
    }

    public static void access$8500(GrpcAPI$TransactionIdList grpcAPI$TransactionIdList) {
        grpcAPI$TransactionIdList.clearTxId();
    }

    public static void access$8600(GrpcAPI$TransactionIdList grpcAPI$TransactionIdList, ByteString byteString) {
        grpcAPI$TransactionIdList.addTxIdBytes(byteString);
    }

    private void addTxId(String str) {
        // getClass() throws NullPointerException on a null argument before the list is copied or
        // touched, so null never enters the list.
        str.getClass();
        ensureTxIdIsMutable();
        this.txId_.add(str);
    }

    private void addAllTxId(Iterable<String> iterable) {
        ensureTxIdIsMutable();
        // The library helper appends the iterable's elements to the now-modifiable list in
        // iteration order.
        AbstractMessageLite.addAll(iterable, this.txId_);
    }

    private void addTxIdBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Invalid UTF-8 is rejected before the list is copied or changed, so a failing call leaves
        // the field as it was.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureTxIdIsMutable();
        this.txId_.add(byteString.toStringUtf8());
    }

    private void clearTxId() {
        // The list is replaced, not cleared in place, so a list shared with another message stays
        // intact; the next add copies again.
        this.txId_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureTxIdIsMutable() {
        // mutableCopy gives a new modifiable list with the same elements, which keeps the frozen
        // list of DEFAULT_INSTANCE or of a built message unchanged.
        if (!this.txId_.isModifiable()) {
            this.txId_ = GeneratedMessageLite.mutableCopy(this.txId_);
        }
    }

    public static GrpcAPI$TransactionIdList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so its id list starts empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$TransactionIdList grpcAPI$TransactionIdList) {
        // Merging into an empty builder appends the repeated field, so the builder holds the given
        // message's ids in the same order.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$TransactionIdList);
    }

    public static GrpcAPI$TransactionIdList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionIdList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionIdList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$TransactionIdList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionIdList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$TransactionIdList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionIdList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionIdList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionIdList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$TransactionIdList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionIdList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$TransactionIdList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$TransactionIdList> parser() {
        // Returns the same lazily created parser that the GET_PARSER case hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setTxId(int i, String str) {
        str.getClass();
        ensureTxIdIsMutable();
        // Replaces an existing entry; an index outside 0..size-1 makes the list throw.
        this.txId_.set(i, str);
    }

    // Dispatches the operations the protobuf-lite runtime asks of this message.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TransactionIdList();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The only field is a repeated string, so there is nothing required to check and
                // the answer is fixed at 1.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list; later writes through ensureTxIdIsMutable work on a copy
                // instead.
                this.txId_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$TransactionIdList other = (GrpcAPI$TransactionIdList) obj2;
                // The visitor combines this list with the other message's list, and the result
                // replaces this field.
                this.txId_ = visitor.visitList(this.txId_, other.txId_);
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
                            // Tag 10 is field 1 shifted left three bits, OR wire type 2 for
                            // length-delimited data: (1 << 3) | 2 = 10.
                            if (tag == 10) {
                                // Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException here and are caught below.
                                String str = codedInputStream.readStringRequireUtf8();
                                if (!this.txId_.isModifiable()) {
                                    this.txId_ = GeneratedMessageLite.mutableCopy(this.txId_);
                                }
                                this.txId_.add(str);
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
                        // text, so both kinds of failure reach the caller in one shape.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$TransactionIdList.class) {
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
        // -1 means not yet computed; any other value is returned as is, without walking the list
        // again.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.txId_.size(); i3++) {
            // Each entry costs a varint length prefix plus its UTF-8 bytes.
            i2 += CodedOutputStream.computeStringSizeNoTag(this.txId_.get(i3));
        }
        // Add one byte per entry for tag 10, which fits in one byte; for ["ab","c"] that is
        // (1+2)+(1+1) = 5, plus 2 tag bytes = 7.
        int size = 0 + i2 + (getTxIdList().size() * 1);
        this.memoizedSerializedSize = size;
        return size;
    }

    public String getTxId(int i) {
        return this.txId_.get(i);
    }

    public ByteString getTxIdBytes(int i) {
        // Encodes a new ByteString from the stored string on each call.
        return ByteString.copyFromUtf8(this.txId_.get(i));
    }

    public int getTxIdCount() {
        return this.txId_.size();
    }

    public List<String> getTxIdList() {
        // Returns the internal list itself, not a copy; on a frozen message, writes to it are
        // rejected.
        return this.txId_;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.txId_.size(); i++) {
            // Writes one tag-1 length-delimited string per entry in list order, which matches the
            // size computed in getSerializedSize.
            codedOutputStream.writeString(1, this.txId_.get(i));
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before makeImmutable, whose MAKE_IMMUTABLE case freezes the
        // empty list.
        GrpcAPI$TransactionIdList grpcAPI$TransactionIdList = new GrpcAPI$TransactionIdList();
        DEFAULT_INSTANCE = grpcAPI$TransactionIdList;
        grpcAPI$TransactionIdList.makeImmutable();
    }

    /**
     * Builder whose prototype is the frozen default instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$TransactionIdList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$TransactionIdList.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; NEW_BUILDER passes null here.
         */
        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }
    }
}
