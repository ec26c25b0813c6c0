/*
 * A protocol-buffer message holding a repeated list of `ShieldContract$OutputPoint` messages
 * (field 1) and an int32 `blockNum_` (field 2). Parsing goes through `GeneratedMessageLite` with
 * the frozen `DEFAULT_INSTANCE`, which reaches `MERGE_FROM_STREAM`; there each field-1 record is
 * decoded by `ShieldContract$OutputPoint`'s own parser and appended to the list. The list starts
 * as the shared empty immutable protobuf list, and the private mutators copy it before any change
 * through `ensureOutPointsIsMutable`. `getSerializedSize` and `writeTo` emit every list element in
 * order, then the block number only when it is non-zero.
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
import com.walletconnect.BuilderMarker;
import com.walletconnect.OutputPointOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class ShieldContract$OutputPointInfo extends GeneratedMessageLite<ShieldContract$OutputPointInfo, ShieldContract$OutputPointInfo.OutputPointInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * Tags follow from these numbers: the field-1 list elements arrive length-delimited as tag 10,
     * and field 2 arrives as a varint under tag 16.
     */
    public static final int BLOCK_NUM_FIELD_NUMBER = 2;
    private static final ShieldContract$OutputPointInfo DEFAULT_INSTANCE;
    public static final int OUT_POINTS_FIELD_NUMBER = 1;
    private static volatile Parser<ShieldContract$OutputPointInfo> PARSER;
    /**
     * Written only in the `VISIT` case, where a merge ORs in the other message's bits; no other
     * code shown here reads it.
     */
    private int bitField0_;
    private int blockNum_;
    /**
     * Starts as the shared immutable empty list, so the first addition must first replace it with
     * a mutable copy.
     */
    private Internal.ProtobufList<ShieldContract$OutputPoint> outPoints_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Has no methods of its own beyond construction; both constructors seed the builder with
     * `DEFAULT_INSTANCE`, and the marker argument is ignored.
     */
    public static final class OutputPointInfoBuilder extends GeneratedMessageLite.Builder<ShieldContract$OutputPointInfo, OutputPointInfoBuilder> implements MessageLiteOrBuilder {
        public OutputPointInfoBuilder(BuilderMarker builderMarker) {
            this();
        }

        public OutputPointInfoBuilder() {
            super(ShieldContract$OutputPointInfo.DEFAULT_INSTANCE);
        }
    }

    private ShieldContract$OutputPointInfo() {
    }

    /**
     * Copy-on-write guard: the list may be the shared empty list or one frozen by
     * `MAKE_IMMUTABLE`, and changing either in place would fail. Each mutator below calls this
     * before touching the list, so it works on its own copy.
     */
    private void ensureOutPointsIsMutable() {
        Internal.ProtobufList<ShieldContract$OutputPoint> protobufList = this.outPoints_;
        if (!protobufList.isModifiable()) {
            this.outPoints_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public List<ShieldContract$OutputPoint> getOutPointsList() {
        // Returns the backing list itself, not a copy; its modifiability depends on whether
        // `MAKE_IMMUTABLE` has frozen it.
        return this.outPoints_;
    }

    public List<? extends OutputPointOrBuilder> getOutPointsOrBuilderList() {
        return this.outPoints_;
    }

    public int getOutPointsCount() {
        return this.outPoints_.size();
    }

    public ShieldContract$OutputPoint getOutPoints(int i) {
        // Index bounds are checked by the list, so an out-of-range index throws rather than
        // returning null.
        return this.outPoints_.get(i);
    }

    public OutputPointOrBuilder getOutPointsOrBuilder(int i) {
        return this.outPoints_.get(i);
    }

    private void setOutPoints(int i, ShieldContract$OutputPoint shieldContract$OutputPoint) {
        // A null element is rejected here; the builder-taking overload below relies on `build()`
        // to supply a non-null message.
        Objects.requireNonNull(shieldContract$OutputPoint);
        ensureOutPointsIsMutable();
        this.outPoints_.set(i, shieldContract$OutputPoint);
    }

    private void setOutPoints(int i, ShieldContract$OutputPoint.OutputPointBuilder outputPointBuilder) {
        ensureOutPointsIsMutable();
        // The builder is built at this point, so later changes to that builder do not reach the
        // stored element.
        this.outPoints_.set(i, outputPointBuilder.build());
    }

    private void addOutPoints(ShieldContract$OutputPoint shieldContract$OutputPoint) {
        Objects.requireNonNull(shieldContract$OutputPoint);
        ensureOutPointsIsMutable();
        this.outPoints_.add(shieldContract$OutputPoint);
    }

    private void addOutPoints(int i, ShieldContract$OutputPoint shieldContract$OutputPoint) {
        Objects.requireNonNull(shieldContract$OutputPoint);
        ensureOutPointsIsMutable();
        // Inserts at position i and shifts later elements up; i may equal the current size, which
        // appends.
        this.outPoints_.add(i, shieldContract$OutputPoint);
    }

    private void addOutPoints(ShieldContract$OutputPoint.OutputPointBuilder outputPointBuilder) {
        ensureOutPointsIsMutable();
        this.outPoints_.add(outputPointBuilder.build());
    }

    private void addOutPoints(int i, ShieldContract$OutputPoint.OutputPointBuilder outputPointBuilder) {
        ensureOutPointsIsMutable();
        this.outPoints_.add(i, outputPointBuilder.build());
    }

    private void addAllOutPoints(Iterable<? extends ShieldContract$OutputPoint> iterable) {
        ensureOutPointsIsMutable();
        // Adds the elements in iteration order after the existing ones, leaving the list-level
        // checks to `AbstractMessageLite.addAll`.
        AbstractMessageLite.addAll(iterable, this.outPoints_);
    }

    private void clearOutPoints() {
        // Rather than emptying the current list, this points back at the shared empty list, so the
        // next addition copies it again.
        this.outPoints_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeOutPoints(int i) {
        ensureOutPointsIsMutable();
        // Removes by position and shifts later elements down; the list rejects an invalid index.
        this.outPoints_.remove(i);
    }

    public int getBlockNum() {
        return this.blockNum_;
    }

    private void setBlockNum(int i) {
        this.blockNum_ = i;
    }

    private void clearBlockNum() {
        this.blockNum_ = 0;
    }

    public static ShieldContract$OutputPointInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$OutputPointInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$OutputPointInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ShieldContract$OutputPointInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ShieldContract$OutputPointInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$OutputPointInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$OutputPointInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$OutputPointInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$OutputPointInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$OutputPointInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static OutputPointInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static OutputPointInfoBuilder newBuilder(ShieldContract$OutputPointInfo shieldContract$OutputPointInfo) {
        // The given message's out points are appended after the default's empty list, and its
        // non-zero block number is taken over.
        return ((OutputPointInfoBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(shieldContract$OutputPointInfo);
    }

    public static ShieldContract$OutputPointInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ShieldContract$OutputPointInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$OutputPointInfo();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the out-point list so the message, and in particular the shared default
                // instance, cannot be changed through `getOutPointsList`.
                this.outPoints_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new OutputPointInfoBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                ShieldContract$OutputPointInfo shieldContract$OutputPointInfo = (ShieldContract$OutputPointInfo) obj2;
                // On a merge, the visitor combines the two lists so the other message's out points
                // follow this one's; for example, [a] merged with [b, c] gives [a, b, c].
                this.outPoints_ = visitor.visitList(this.outPoints_, shieldContract$OutputPointInfo.outPoints_);
                int i = this.blockNum_;
                boolean z = i != 0;
                int i2 = shieldContract$OutputPointInfo.blockNum_;
                // Zero counts as unset, so merging a message whose block number is 0 keeps the
                // current value.
                this.blockNum_ = visitor.visitInt(z, i, i2 != 0, i2);
                // The bit field is combined only for a real merge, identified by comparing with
                // the singleton merge visitor.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= shieldContract$OutputPointInfo.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 length-delimited and tag 16 is field 2 varint;
                            // `skipField` drops any other tag and returns false on an end-group
                            // tag.
                            if (readTag != 10) {
                                if (readTag != 16) {
                                    if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                } else {
                                    // A repeated block-number field overwrites the previous read,
                                    // so the last value in the input wins.
                                    this.blockNum_ = codedInputStream.readInt32();
                                }
                            } else {
                                // The same copy-on-write step as `ensureOutPointsIsMutable`,
                                // inlined; without it the first append to the shared empty list
                                // would fail.
                                if (!this.outPoints_.isModifiable()) {
                                    this.outPoints_ = GeneratedMessageLite.mutableCopy(this.outPoints_);
                                }
                                // Each field-1 record is parsed as a nested length-delimited
                                // `OutputPoint` using its own parser and the same extension
                                // registry, then appended in input order.
                                this.outPoints_.add(codedInputStream.readMessage(ShieldContract$OutputPoint.parser(), extensionRegistryLite));
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions cannot leave `dynamicMethod`, so they are wrapped in
                        // a `RuntimeException` that carries the partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class creates the parser once; the volatile field
                // makes the new parser visible to other threads.
                if (PARSER == null) {
                    synchronized (ShieldContract$OutputPointInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // A cached size other than -1 is returned directly, so the value reflects the fields as
        // they stood on the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.outPoints_.size(); i++) {
            // Each element costs a tag byte, a length varint and its own size; two points of 36
            // bytes each give 2 × (1 + 1 + 36) = 76.
            size += CodedOutputStream.computeMessageSize(1, this.outPoints_.get(i));
        }
        int blockNum = this.blockNum_;
        if (blockNum != 0) {
            // Block number 100 adds 1 tag byte + 1 varint byte = 2, so the example above totals
            // 78; a negative value needs 10 varint bytes.
            size += CodedOutputStream.computeInt32Size(2, blockNum);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        for (int i = 0; i < this.outPoints_.size(); i++) {
            // Writes the elements in list order under field 1, mirroring the sum in
            // `getSerializedSize` so the output length matches.
            codedOutputStream.writeMessage(1, this.outPoints_.get(i));
        }
        int blockNum = this.blockNum_;
        if (blockNum != 0) {
            codedOutputStream.writeInt32(2, blockNum);
        }
    }

    static {
        // The static block builds and freezes the default, making its out-point list unmodifiable
        // before any parse or builder uses it.
        DEFAULT_INSTANCE = new ShieldContract$OutputPointInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
