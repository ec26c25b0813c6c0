/*
 * Holds a time range as two signed 64-bit millisecond values and converts it to and from the
 * protobuf binary form through the lite runtime. The static parse methods and newBuilder all start
 * from the single immutable DEFAULT_INSTANCE. The runtime reaches this type through dynamicMethod,
 * which creates instances and builders, merges two messages, reads fields from a stream and hands
 * out one shared parser. Serialization follows proto3 rules: a field equal to zero is neither
 * written nor told apart from an absent one, so getSerializedSize and writeTo both skip zeros and
 * reading leaves missing fields at zero.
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

public final class GrpcAPI$TimeMessage extends GeneratedMessageLite<GrpcAPI$TimeMessage, GrpcAPI$TimeMessage.TimeMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Wire field numbers; combined with the varint wire type they give the tags 8 and 16 matched
     * while reading.
     */
    public static final int BEGININMILLISECONDS_FIELD_NUMBER = 1;
    /**
     * Shared immutable prototype built in the static block; getDefaultInstance returns it, and
     * every builder and parse method here starts from it.
     */
    private static final GrpcAPI$TimeMessage DEFAULT_INSTANCE;
    public static final int ENDINMILLISECONDS_FIELD_NUMBER = 2;
    /**
     * Created lazily on the first GET_PARSER request; volatile so the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$TimeMessage> PARSER;
    private long beginInMilliseconds_;
    private long endInMilliseconds_;

    private GrpcAPI$TimeMessage() {
    }

    public static final class TimeMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$TimeMessage, TimeMessageBuilder> implements MessageLiteOrBuilder {
        public TimeMessageBuilder() {
            // Each builder begins from the default instance, so a fresh builder yields a message
            // with both bounds zero.
            super(GrpcAPI$TimeMessage.DEFAULT_INSTANCE);
        }

        public TimeMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    /**
     * Setting a field to zero is the same as clearing it: zero values are dropped when writing, so
     * a cleared field and one never set produce identical bytes.
     */
    private void clearBeginInMilliseconds() {
        this.beginInMilliseconds_ = 0L;
    }

    private void clearEndInMilliseconds() {
        this.endInMilliseconds_ = 0L;
    }

    public static GrpcAPI$TimeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimeMessageBuilder newBuilder() {
        return (TimeMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default instance and merges message in; under merge rules only nonzero
     * fields of message are taken, which over an all-zero start reproduces its values.
     */
    public static TimeMessageBuilder newBuilder(GrpcAPI$TimeMessage message) {
        return (TimeMessageBuilder) ((TimeMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read back to back from one stream; the parseFrom variants consume the whole input instead.
     */
    public static GrpcAPI$TimeMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TimeMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TimeMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$TimeMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$TimeMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$TimeMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TimeMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TimeMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TimeMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$TimeMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$TimeMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$TimeMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TimeMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that the GET_PARSER branch of dynamicMethod caches.
     */
    public static Parser<GrpcAPI$TimeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBeginInMilliseconds(long value) {
        this.beginInMilliseconds_ = value;
    }

    private void setEndInMilliseconds(long value) {
        this.endInMilliseconds_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TimeMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new TimeMessageBuilder((BuilderConstructorMarker) null);
            // Combines this message with other field by field, taking nonzero as present, so with
            // a merge visitor a zero in other leaves this field as is: this begin 5 with other
            // begin 0 stays 5, while other begin 7 replaces it.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$TimeMessage other = (GrpcAPI$TimeMessage) obj2;
                long begin = this.beginInMilliseconds_;
                boolean hasBegin = begin != 0;
                long otherBegin = other.beginInMilliseconds_;
                this.beginInMilliseconds_ = visitor.visitLong(hasBegin, begin, otherBegin != 0, otherBegin);
                long end = this.endInMilliseconds_;
                boolean hasEnd = end != 0;
                long otherEnd = other.endInMilliseconds_;
                this.endInMilliseconds_ = visitor.visitLong(hasEnd, end, otherEnd != 0, otherEnd);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads tag after tag until the input ends (readTag gives 0) or skipField reports
                // an end-group tag; a later occurrence of a field overwrites an earlier one.
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 below is
                            // field 2 in the same way.
                            if (readTag == 8) {
                                this.beginInMilliseconds_ = codedInputStream.readInt64();
                                continue;
                            }
                            if (readTag == 16) {
                                this.endInMilliseconds_ = codedInputStream.readInt64();
                                continue;
                            }
                            // Any other tag is skipped without being stored in this message.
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
                // The unlocked check avoids taking the lock after the first call, and the second
                // check inside the lock stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$TimeMessage.class) {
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

    public long getBeginInMilliseconds() {
        return this.beginInMilliseconds_;
    }

    public long getEndInMilliseconds() {
        return this.endInMilliseconds_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first computation the cached total is
        // returned.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        long begin = this.beginInMilliseconds_;
        // Each nonzero field costs one tag byte plus its varint: begin 1000 adds 1 + 2 = 3 bytes,
        // and any negative value takes the full 10-byte varint, so 11 bytes.
        int computeInt64Size = begin != 0 ? 0 + CodedOutputStream.computeInt64Size(1, begin) : 0;
        long end = this.endInMilliseconds_;
        if (end != 0) {
            computeInt64Size += CodedOutputStream.computeInt64Size(2, end);
        }
        this.memoizedSerializedSize = computeInt64Size;
        return computeInt64Size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes in field-number order and omits zeros, matching exactly what getSerializedSize
        // counts.
        long begin = this.beginInMilliseconds_;
        if (begin != 0) {
            codedOutputStream.writeInt64(1, begin);
        }
        long end = this.endInMilliseconds_;
        if (end != 0) {
            codedOutputStream.writeInt64(2, end);
        }
    }

    static {
        // Made immutable at once so that builders and parsing that start from this shared
        // prototype cannot change it.
        GrpcAPI$TimeMessage defaultInstance = new GrpcAPI$TimeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
