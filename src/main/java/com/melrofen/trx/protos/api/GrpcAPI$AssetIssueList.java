/*
 * Holds a repeated list of AssetIssueContract messages under field 1 as a protobuf-lite message,
 * and converts it to and from the wire format. Static parse methods pass DEFAULT_INSTANCE to
 * GeneratedMessageLite, whose runtime fills a fresh instance by looping over tags in
 * MERGE_FROM_STREAM and reading each element with the contract's own parser. The list can be
 * shared and unmodifiable until the first write, so every private mutator calls
 * ensureAssetIssueIsMutable first, which swaps it for a modifiable copy. getSerializedSize and
 * writeTo walk the list in the same index order, so the cached size matches the bytes written.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.contract.AssetIssueContractOuterClass$AssetIssueContract;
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
import com.walletconnect.AssetIssueContractOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$AssetIssueList extends GeneratedMessageLite<GrpcAPI$AssetIssueList, GrpcAPI$AssetIssueList.AssetIssueListBuilder> implements MessageLiteOrBuilder {
    /**
     * Elements are length-delimited submessages, so their tag is 1<<3|2 = 10, the value checked in
     * MERGE_FROM_STREAM.
     */
    public static final int ASSETISSUE_FIELD_NUMBER = 1;
    private static final GrpcAPI$AssetIssueList DEFAULT_INSTANCE;
    private static volatile Parser<GrpcAPI$AssetIssueList> PARSER;
    /**
     * Starts as the library's shared empty list, which cannot be modified; every write must first
     * go through ensureAssetIssueIsMutable or the copy made in MERGE_FROM_STREAM.
     */
    private Internal.ProtobufList<AssetIssueContractOuterClass$AssetIssueContract> assetIssue_ = GeneratedMessageLite.emptyProtobufList();

    private GrpcAPI$AssetIssueList() {
    }

    private void addAllAssetIssue(Iterable<? extends AssetIssueContractOuterClass$AssetIssueContract> iterable) {
        ensureAssetIssueIsMutable();
        // The library's addAll checks the incoming elements for null while appending them in
        // iteration order.
        AbstractMessageLite.addAll(iterable, this.assetIssue_);
    }

    private void addAssetIssue(int i, AssetIssueContractOuterClass$AssetIssueContract.AssetIssueContractBuilder builder) {
        ensureAssetIssueIsMutable();
        // build() runs at insert time, so later changes to the builder do not reach the stored
        // element.
        this.assetIssue_.add(i, builder.build());
    }

    /**
     * As with List.add(int, E), i must lie between 0 and the current size inclusive; inserting at
     * size appends.
     */
    private void addAssetIssue(int i, AssetIssueContractOuterClass$AssetIssueContract contract) {
        Objects.requireNonNull(contract);
        ensureAssetIssueIsMutable();
        this.assetIssue_.add(i, contract);
    }

    private void addAssetIssue(AssetIssueContractOuterClass$AssetIssueContract.AssetIssueContractBuilder builder) {
        ensureAssetIssueIsMutable();
        this.assetIssue_.add(builder.build());
    }

    private void addAssetIssue(AssetIssueContractOuterClass$AssetIssueContract contract) {
        Objects.requireNonNull(contract);
        ensureAssetIssueIsMutable();
        this.assetIssue_.add(contract);
    }

    private void clearAssetIssue() {
        // Swaps back to the shared empty list instead of emptying the current one in place, so a
        // list that another message may still reference is never changed.
        this.assetIssue_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * A list frozen by makeImmutable, or the shared empty list, reports itself as not modifiable
     * and is replaced by a modifiable copy; once a copy is in place, later calls return at once.
     */
    private void ensureAssetIssueIsMutable() {
        Internal.ProtobufList<AssetIssueContractOuterClass$AssetIssueContract> protobufList = this.assetIssue_;
        if (protobufList.isModifiable()) {
            return;
        }
        this.assetIssue_ = GeneratedMessageLite.mutableCopy(protobufList);
    }

    public static GrpcAPI$AssetIssueList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AssetIssueListBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AssetIssueListBuilder newBuilder(GrpcAPI$AssetIssueList list) {
        // Starts from an empty builder and merges list into it, so the result holds list's
        // elements in the same order.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(list);
    }

    public static GrpcAPI$AssetIssueList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AssetIssueList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Parser<GrpcAPI$AssetIssueList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeAssetIssue(int i) {
        ensureAssetIssueIsMutable();
        // i must lie between 0 and size minus 1; later elements shift down by one.
        this.assetIssue_.remove(i);
    }

    private void setAssetIssue(int i, AssetIssueContractOuterClass$AssetIssueContract.AssetIssueContractBuilder builder) {
        ensureAssetIssueIsMutable();
        this.assetIssue_.set(i, builder.build());
    }

    private void setAssetIssue(int i, AssetIssueContractOuterClass$AssetIssueContract contract) {
        Objects.requireNonNull(contract);
        ensureAssetIssueIsMutable();
        this.assetIssue_.set(i, contract);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$AssetIssueList();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so that a finished message, including the shared
                // DEFAULT_INSTANCE, cannot be changed through the list returned by
                // getAssetIssueList.
                this.assetIssue_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new AssetIssueListBuilder(null);
            case VISIT:
                // Under the merge visitor, other's elements are appended after this list's
                // elements: [A] merged with [B, C] gives [A, B, C].
                this.assetIssue_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.assetIssue_, ((GrpcAPI$AssetIssueList) arg1).assetIssue_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Each tag-10 record adds one element in wire order, so three records give a list
                // of three; unknown tags are skipped, and tag 0 or a tag that skipField cannot
                // consume ends the loop.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            if (!this.assetIssue_.isModifiable()) {
                                // A fresh instance still holds the shared empty list, so it is
                                // copied before the first element is added.
                                this.assetIssue_ = GeneratedMessageLite.mutableCopy(this.assetIssue_);
                            }
                            // readMessage reads the length prefix and then parses exactly that
                            // many bytes as one contract, using the same extension registry.
                            this.assetIssue_.add(codedInputStream.readMessage(AssetIssueContractOuterClass$AssetIssueContract.parser(), extensionRegistryLite));
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the loop, control falls into this case, breaks, and the method returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$AssetIssueList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public AssetIssueContractOuterClass$AssetIssueContract getAssetIssue(int i) {
        return this.assetIssue_.get(i);
    }

    public int getAssetIssueCount() {
        return this.assetIssue_.size();
    }

    public List<AssetIssueContractOuterClass$AssetIssueContract> getAssetIssueList() {
        // Returns the internal list itself; once the message has been made immutable, writes
        // through this reference throw.
        return this.assetIssue_;
    }

    public AssetIssueContractOrBuilder getAssetIssueOrBuilder(int i) {
        return this.assetIssue_.get(i);
    }

    public List<? extends AssetIssueContractOrBuilder> getAssetIssueOrBuilderList() {
        return this.assetIssue_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        // Each element costs 1 tag byte, a varint length and the element's own size: a 5-byte
        // element counts 1 + 1 + 5 = 7, so two of them give 14, and an empty list gives 0.
        for (int index = 0; index < this.assetIssue_.size(); index++) {
            size += CodedOutputStream.computeMessageSize(1, this.assetIssue_.get(index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes each element with tag 1 in list order, the same order and sizes that
        // getSerializedSize summed.
        for (int i = 0; i < this.assetIssue_.size(); i++) {
            codedOutputStream.writeMessage(1, this.assetIssue_.get(i));
        }
    }

    public static final class AssetIssueListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$AssetIssueList, AssetIssueListBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is unused; this constructor exists so that NEW_BUILDER can call it
         * with null.
         */
        public AssetIssueListBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public AssetIssueListBuilder() {
            super(GrpcAPI$AssetIssueList.DEFAULT_INSTANCE);
        }
    }

    static {
        // Builds and freezes the default instance, and so its empty list, before any static method
        // can pass it to the runtime.
        GrpcAPI$AssetIssueList instance = new GrpcAPI$AssetIssueList();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    public static GrpcAPI$AssetIssueList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AssetIssueList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$AssetIssueList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$AssetIssueList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AssetIssueList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AssetIssueList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AssetIssueList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$AssetIssueList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$AssetIssueList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$AssetIssueList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }
}
