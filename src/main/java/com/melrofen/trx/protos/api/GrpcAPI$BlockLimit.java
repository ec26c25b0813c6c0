/*
 * Holds a pair of signed 64-bit block numbers, a start in field 1 and an end in field 2, as a
 * protobuf-lite message. Parsing, merging and parser creation all go through dynamicMethod, which
 * the library calls back with a fresh or existing instance. getSerializedSize and writeTo encode
 * the message and must skip the same zero fields. Nothing here checks that the start lies below
 * the end or that either is nonnegative; the values are carried as given.
 */
package com.melrofen.trx.protos.api;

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

public final class GrpcAPI$BlockLimit extends GeneratedMessageLite<GrpcAPI$BlockLimit, GrpcAPI$BlockLimit.BlockLimitBuilder> implements MessageLiteOrBuilder {
    /**
     * Both fields are varints, so their tags are 8 for field 1 and 16 for field 2, the values
     * matched while parsing.
     */
    public static final int ENDNUM_FIELD_NUMBER = 2;
    /**
     * Built on first use under the class lock. It is volatile so other threads see it only when
     * complete.
     */
    private static volatile Parser<GrpcAPI$BlockLimit> PARSER;
    public static final int STARTNUM_FIELD_NUMBER = 1;
    /**
     * Frozen shared empty value with both numbers zero. It seeds builders and parsers, and
     * dynamicMethod returns it for cases without their own result.
     */
    private static final GrpcAPI$BlockLimit DEFAULT_INSTANCE = new GrpcAPI$BlockLimit();
    /**
     * Zero is never written, so an explicit 0 and an absent field decode to the same value.
     */
    private long endNum_;
    private long startNum_;

    static {
        // Freezing the default keeps builders started from it from changing the shared copy.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$BlockLimit() {
    }

    /**
     * Starts from the default instance and relies on the inherited merge and build methods.
     */
    public static final class BlockLimitBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockLimit, BlockLimitBuilder> implements MessageLiteOrBuilder {
        public BlockLimitBuilder() {
            super(GrpcAPI$BlockLimit.DEFAULT_INSTANCE);
        }

        /**
         * Ignores its argument; dynamicMethod calls it with null.
         */
        public BlockLimitBuilder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }
    }

    /**
     * Equivalent to never setting the field, since zero is not serialized.
     */
    private void clearEndNum() {
        this.endNum_ = 0L;
    }

    private void clearStartNum() {
        this.startNum_ = 0L;
    }

    public static GrpcAPI$BlockLimit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BlockLimitBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the given limit's nonzero fields over the default, giving a builder equal to it.
     */
    public static BlockLimitBuilder newBuilder(GrpcAPI$BlockLimit grpcAPI$BlockLimit) {
        return ((BlockLimitBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$BlockLimit);
    }

    /**
     * Expects a varint length before the message, so consecutive limits can be read from one
     * stream.
     */
    public static GrpcAPI$BlockLimit parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockLimit parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * The overloads differ only in input type. All of them parse through the default instance and
     * throw InvalidProtocolBufferException on malformed data.
     */
    public static GrpcAPI$BlockLimit parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$BlockLimit parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$BlockLimit parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$BlockLimit parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockLimit parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockLimit parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockLimit parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$BlockLimit parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$BlockLimit parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$BlockLimit parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$BlockLimit> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEndNum(long endNum) {
        this.endNum_ = endNum;
    }

    private void setStartNum(long startNum) {
        this.startNum_ = startNum;
    }

    /**
     * Entry point used by the protobuf-lite runtime; obj and obj2 mean different things in each
     * case.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockLimit();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized because neither field is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BlockLimitBuilder(null);
            // Each field counts as present only when nonzero. When merging, a limit whose end is 0
            // leaves this end unchanged, while a nonzero start replaces this one.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$BlockLimit grpcAPI$BlockLimit = (GrpcAPI$BlockLimit) obj2;
                long startNum = this.startNum_;
                boolean hasStartNum = startNum != 0;
                long otherStartNum = grpcAPI$BlockLimit.startNum_;
                this.startNum_ = visitor.visitLong(hasStartNum, startNum, otherStartNum != 0, otherStartNum);
                long endNum = this.endNum_;
                boolean hasEndNum = endNum != 0;
                long otherEndNum = grpcAPI$BlockLimit.endNum_;
                this.endNum_ = visitor.visitLong(hasEndNum, endNum, otherEndNum != 0, otherEndNum);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tag/value pairs until the input ends. A repeated field keeps its last value:
            // start 5 followed by start 9 yields 9.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            // Tag 0 marks the end of input.
                            if (readTag != 0) {
                                if (readTag == 8) {
                                    this.startNum_ = codedInputStream.readInt64();
                                    continue;
                                } else if (readTag != 16) {
                                    // Unknown fields are skipped. False from skipField, on an
                                    // end-group tag, stops the loop.
                                    if (codedInputStream.skipField(readTag)) {
                                        continue;
                                    }
                                } else {
                                    this.endNum_ = codedInputStream.readInt64();
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are converted to the same wrapped protocol exception,
                            // so callers handle one type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } finally {
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Reads the volatile field once outside the lock, then checks again inside it so
                // only one parser is ever created.
                Parser<GrpcAPI$BlockLimit> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$BlockLimit.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here and return the shared default.
        return DEFAULT_INSTANCE;
    }

    public long getEndNum() {
        return this.endNum_;
    }

    /**
     * After the first call the size is cached in memoizedSerializedSize, with -1 meaning not yet
     * computed.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        long startNum = this.startNum_;
        // Example: start 1 and end 100 take 2 bytes each (one tag byte plus one varint byte), 4 in
        // total. A negative value takes 11 bytes, and both zero give 0.
        int computeInt64Size = startNum != 0 ? 0 + CodedOutputStream.computeInt64Size(1, startNum) : 0;
        long endNum = this.endNum_;
        if (endNum != 0) {
            computeInt64Size += CodedOutputStream.computeInt64Size(2, endNum);
        }
        this.memoizedSerializedSize = computeInt64Size;
        return computeInt64Size;
    }

    public long getStartNum() {
        return this.startNum_;
    }

    /**
     * Field order and zero-skipping match getSerializedSize, so the byte count computed there
     * equals what is written here.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        long startNum = this.startNum_;
        if (startNum != 0) {
            codedOutputStream.writeInt64(1, startNum);
        }
        long endNum = this.endNum_;
        if (endNum != 0) {
            codedOutputStream.writeInt64(2, endNum);
        }
    }
}
