/*
 * Holds a protobuf lite message with two int64 fields, offset (field 1) and limit (field 2).
 * Static entry points parse it from bytes, streams and buffers, and a builder starts from a
 * shared, frozen default instance. All parsing goes through GeneratedMessageLite, which calls back
 * into dynamicMethod to create a mutable instance and fill it from the wire in MERGE_FROM_STREAM.
 * Serialization runs through getSerializedSize and writeTo. When sizing, writing or merging, a
 * value of 0 counts as unset: it is never written, and a merge keeps the other side's non-zero
 * value.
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

public final class GrpcAPI$PaginatedMessage extends GeneratedMessageLite<GrpcAPI$PaginatedMessage, GrpcAPI$PaginatedMessage.PaginatedMessageBuilder> implements MessageLiteOrBuilder {
    public static final int LIMIT_FIELD_NUMBER = 2;
    public static final int OFFSET_FIELD_NUMBER = 1;
    /**
     * Shared empty message. The static initializer creates and freezes it, newBuilder copies from
     * it, and every parse method passes it to GeneratedMessageLite as the prototype.
     */
    private static final GrpcAPI$PaginatedMessage DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod's GET_PARSER branch under a class lock; volatile so the
     * unlocked null test sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$PaginatedMessage> PARSER;
    /**
     * Both fields default to 0 and no separate presence flag is kept, so an explicit 0 and an
     * omitted field look the same to readers.
     */
    private long limit_;
    private long offset_;

    private GrpcAPI$PaginatedMessage() {
    }

    /**
     * Resetting to 0 drops the field from serialized output, since writeTo skips zero values.
     */
    private void clearLimit() {
        this.limit_ = 0L;
    }

    private void clearOffset() {
        this.offset_ = 0L;
    }

    public static GrpcAPI$PaginatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder seeded from the frozen default instance, so it starts with offset and
     * limit both 0.
     */
    public static PaginatedMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges message onto a builder seeded from the default instance; only its non-zero fields
     * change anything.
     */
    public static PaginatedMessageBuilder newBuilder(GrpcAPI$PaginatedMessage message) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(message);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can follow one another in a single stream.
     */
    public static GrpcAPI$PaginatedMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PaginatedMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload forwards to GeneratedMessageLite with the default instance as
     * prototype; the actual field decoding happens in the MERGE_FROM_STREAM branch below.
     */
    public static GrpcAPI$PaginatedMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$PaginatedMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$PaginatedMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Any long is accepted, including negatives; a negative int64 is written as a plain varint and
     * so takes 10 bytes on the wire.
     */
    private void setLimit(long limit) {
        this.limit_ = limit;
    }

    private void setOffset(long offset) {
        this.offset_ = offset;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$PaginatedMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new PaginatedMessageBuilder(null);
            // Merge step: for each field the visitor gets a has-flag from a non-zero test plus
            // both values, and returns the one to keep. Under MergeFromVisitor, this.offset_ = 5
            // with other.offset_ = 0 keeps 5, while other.offset_ = 9 replaces it with 9.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$PaginatedMessage other = (GrpcAPI$PaginatedMessage) arg1;
                long thisOffset = this.offset_;
                boolean hasThisOffset = thisOffset != 0;
                long otherOffset = other.offset_;
                this.offset_ = visitor.visitLong(hasThisOffset, thisOffset, otherOffset != 0, otherOffset);
                long thisLimit = this.limit_;
                boolean hasThisLimit = thisLimit != 0;
                long otherLimit = other.limit_;
                this.limit_ = visitor.visitLong(hasThisLimit, thisLimit, otherLimit != 0, otherLimit);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tags until readTag returns 0 at end of input. Tag 8 is field 1 with varint
            // wire type (1<<3|0), and tag 16 is field 2. A field seen twice keeps its last value.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 8) {
                                this.offset_ = codedInputStream.readInt64();
                            } else if (readTag != 16) {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which ends this message.
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                this.limit_ = codedInputStream.readInt64();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked with the partly filled message
                        // attached, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After the stream is consumed, control reaches the final return of
                // DEFAULT_INSTANCE; the parsed values live in this instance, not in the return
                // value.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once the parser exists,
                // and the inner test stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$PaginatedMessage.class) {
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

    public long getLimit() {
        return this.limit_;
    }

    public long getOffset() {
        return this.offset_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed. The cached value is reused on later calls, so it would
        // be stale if a field changed afterwards.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        long offset = this.offset_;
        // Zero fields cost nothing. For example, offset 300 with limit 0 costs 1 tag byte plus a
        // 2-byte varint, 3 bytes in all; adding limit 20 adds 1 tag byte and 1 value byte, for 5.
        int computeInt64Size = offset != 0 ? 0 + CodedOutputStream.computeInt64Size(1, offset) : 0;
        long limit = this.limit_;
        if (limit != 0) {
            computeInt64Size += CodedOutputStream.computeInt64Size(2, limit);
        }
        this.memoizedSerializedSize = computeInt64Size;
        return computeInt64Size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Field order and zero-skipping match getSerializedSize, so the bytes written equal the
        // size it reports.
        long offset = this.offset_;
        if (offset != 0) {
            codedOutputStream.writeInt64(1, offset);
        }
        long limit = this.limit_;
        if (limit != 0) {
            codedOutputStream.writeInt64(2, limit);
        }
    }

    /**
     * Builder that holds a working copy of the message, starting from DEFAULT_INSTANCE.
     */
    public static final class PaginatedMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$PaginatedMessage, PaginatedMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; this constructor only delegates to the no-arg one, and
         * NEW_BUILDER calls it with null.
         */
        public PaginatedMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public PaginatedMessageBuilder() {
            super(GrpcAPI$PaginatedMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        // The default instance is frozen here at class load, before it is handed to any builder or
        // parser.
        GrpcAPI$PaginatedMessage instance = new GrpcAPI$PaginatedMessage();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
