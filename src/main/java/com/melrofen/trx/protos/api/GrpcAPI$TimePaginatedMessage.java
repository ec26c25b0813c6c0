/*
 * Carries a nested time-range message plus two signed 64-bit values, offset and limit, and
 * converts them to and from the protobuf binary form through the lite runtime. The nested
 * GrpcAPI$TimeMessage counts as present whenever its reference is non-null, unlike offset and
 * limit, where zero means absent. dynamicMethod is the entry the runtime uses to create instances
 * and builders, merge field by field, read from a stream and hand out the cached parser. The
 * static parse methods and newBuilder all start from the immutable DEFAULT_INSTANCE set up in the
 * static block.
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

public final class GrpcAPI$TimePaginatedMessage extends GeneratedMessageLite<GrpcAPI$TimePaginatedMessage, GrpcAPI$TimePaginatedMessage.TimePaginatedMessageBuilder> implements MessageLiteOrBuilder {
    private static final GrpcAPI$TimePaginatedMessage DEFAULT_INSTANCE;
    /**
     * The nested message is field 1 with length-delimited wire type (tag 10); offset is field 2
     * (tag 16) and limit is field 3 (tag 24), the tags matched while reading.
     */
    public static final int LIMIT_FIELD_NUMBER = 3;
    public static final int OFFSET_FIELD_NUMBER = 2;
    private static volatile Parser<GrpcAPI$TimePaginatedMessage> PARSER = null;
    public static final int TIMEMESSAGE_FIELD_NUMBER = 1;
    private long limit_;
    private long offset_;
    /**
     * Null means the field is absent; getTimeMessage hides this by returning the default
     * TimeMessage, so hasTimeMessage is the way to tell the two apart.
     */
    private GrpcAPI$TimeMessage timeMessage_;

    private GrpcAPI$TimePaginatedMessage() {
    }

    public static final class TimePaginatedMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$TimePaginatedMessage, TimePaginatedMessageBuilder> implements MessageLiteOrBuilder {
        public TimePaginatedMessageBuilder() {
            // Starts from the default instance, so an untouched builder yields no time range and
            // zero offset and limit.
            super(GrpcAPI$TimePaginatedMessage.DEFAULT_INSTANCE);
        }

        public TimePaginatedMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    private void clearOffset() {
        this.offset_ = 0;
    }

    /**
     * Clearing to null rather than to the default instance is what makes hasTimeMessage false and
     * drops field 1 from the output.
     */
    private void clearTimeMessage() {
        this.timeMessage_ = null;
    }

    public static GrpcAPI$TimePaginatedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * When nothing is set, or only the shared default, message is taken as is; otherwise both are
     * combined through a builder where nonzero fields of message win: current begin 5 end 0 merged
     * with begin 0 end 9 gives begin 5 end 9.
     */
    private void mergeTimeMessage(GrpcAPI$TimeMessage message) {
        GrpcAPI$TimeMessage current = this.timeMessage_;
        if (current == null || current == GrpcAPI$TimeMessage.getDefaultInstance()) {
            this.timeMessage_ = message;
        } else {
            this.timeMessage_ = (GrpcAPI$TimeMessage) ((GrpcAPI$TimeMessage.TimeMessageBuilder) ((GrpcAPI$TimeMessage.TimeMessageBuilder) GrpcAPI$TimeMessage.newBuilder(this.timeMessage_)).mergeFrom(message)).buildPartial();
        }
    }

    public static TimePaginatedMessageBuilder newBuilder() {
        return (TimePaginatedMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default instance and merges message in, including its nested range when that
     * is non-null.
     */
    public static TimePaginatedMessageBuilder newBuilder(GrpcAPI$TimePaginatedMessage message) {
        return (TimePaginatedMessageBuilder) ((TimePaginatedMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    public static GrpcAPI$TimePaginatedMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TimePaginatedMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$TimePaginatedMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimePaginatedMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$TimePaginatedMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLimit(long value) {
        this.limit_ = value;
    }

    private void setOffset(long value) {
        this.offset_ = value;
    }

    private void setTimeMessage(GrpcAPI$TimeMessage.TimeMessageBuilder timeMessageBuilder) {
        this.timeMessage_ = (GrpcAPI$TimeMessage) timeMessageBuilder.build();
    }

    /**
     * Rejects null with NullPointerException; clearTimeMessage is the way to unset the field.
     */
    private void setTimeMessage(GrpcAPI$TimeMessage message) {
        if (message != null) {
            this.timeMessage_ = message;
            return;
        }
        throw new NullPointerException();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TimePaginatedMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new TimePaginatedMessageBuilder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$TimePaginatedMessage other = (GrpcAPI$TimePaginatedMessage) obj2;
                // The nested message is combined by the visitor as a whole, while offset and limit
                // take nonzero as present, so with a merge visitor a zero offset or limit in other
                // keeps this message's value.
                this.timeMessage_ = (GrpcAPI$TimeMessage) visitor.visitMessage(this.timeMessage_, other.timeMessage_);
                long offset = this.offset_;
                boolean hasOffset = offset != 0;
                long otherOffset = other.offset_;
                this.offset_ = visitor.visitLong(hasOffset, offset, otherOffset != 0, otherOffset);
                long limit = this.limit_;
                boolean hasLimit = limit != 0;
                long otherLimit = other.limit_;
                this.limit_ = visitor.visitLong(hasLimit, limit, otherLimit != 0, otherLimit);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1, length-delimited (1 << 3 | 2); its bytes are
                            // parsed with TimeMessage's own parser.
                            if (readTag == 10) {
                                GeneratedMessageLite current = this.timeMessage_;
                                // A builder of any range read earlier is taken first, so a
                                // repeated field 1 in the input is merged into the earlier range
                                // instead of replacing it: begin 5 read first and end 9 read later
                                // end up together.
                                GrpcAPI$TimeMessage.TimeMessageBuilder timeMessageBuilder = current != null ? (GrpcAPI$TimeMessage.TimeMessageBuilder) current.toBuilder() : null;
                                GrpcAPI$TimeMessage parsed = (GrpcAPI$TimeMessage) codedInputStream.readMessage(GrpcAPI$TimeMessage.parser(), extensionRegistryLite);
                                this.timeMessage_ = parsed;
                                if (timeMessageBuilder != null) {
                                    GrpcAPI$TimeMessage.TimeMessageBuilder mergedBuilder = (GrpcAPI$TimeMessage.TimeMessageBuilder) timeMessageBuilder.mergeFrom(parsed);
                                    this.timeMessage_ = (GrpcAPI$TimeMessage) mergedBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Tags 16 and 24 are fields 2 and 3 as varints; a repeated occurrence
                            // overwrites the earlier value.
                            if (readTag == 16) {
                                this.offset_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (readTag == 24) {
                                this.limit_ = codedInputStream.readInt64();
                                continue;
                            }
                            // Other tags are skipped without being stored; a false result means an
                            // end-group tag, which ends the loop like end of input.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER lets threads share one parser
                // without locking after it exists.
                if (PARSER == null) {
                    synchronized (GrpcAPI$TimePaginatedMessage.class) {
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

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed; afterwards the cached total is returned.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Field 1 counts whenever the reference is non-null, even for an all-zero range: one tag
        // byte plus a one-byte length of 0 makes 2 bytes, where a null field costs nothing.
        int computeMessageSize = this.timeMessage_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getTimeMessage()) : 0;
        long offset = this.offset_;
        // Offset and limit each add one tag byte plus their varint when nonzero; a limit of 50
        // adds 2 bytes.
        if (offset != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(2, offset);
        }
        long limit = this.limit_;
        if (limit != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(3, limit);
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    /**
     * Never returns null; an absent field reads as the default TimeMessage with both bounds zero.
     */
    public GrpcAPI$TimeMessage getTimeMessage() {
        GrpcAPI$TimeMessage message = this.timeMessage_;
        return message == null ? GrpcAPI$TimeMessage.getDefaultInstance() : message;
    }

    public boolean hasTimeMessage() {
        return this.timeMessage_ != null;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.timeMessage_ != null) {
            codedOutputStream.writeMessage(1, getTimeMessage());
        }
        long offset = this.offset_;
        if (offset != 0) {
            codedOutputStream.writeInt64(2, offset);
        }
        long limit = this.limit_;
        if (limit != 0) {
            codedOutputStream.writeInt64(3, limit);
        }
    }

    static {
        // Made immutable so that builders and parsers starting from this shared prototype cannot
        // change it.
        GrpcAPI$TimePaginatedMessage defaultInstance = new GrpcAPI$TimePaginatedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
