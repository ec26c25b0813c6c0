/*
 * Holds one byte-string field, ivk, as a protocol buffers lite message and converts it to and from
 * the wire format. Writing goes through getSerializedSize and writeTo. Both skip the field when it
 * is empty, so an empty value encodes to zero bytes. Reading starts in the static parseFrom
 * family, which passes DEFAULT_INSTANCE to the library; the library then calls dynamicMethod to
 * make a fresh instance and fill it from the stream. The shared default is frozen in the static
 * block, and every builder starts from it.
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
import java.util.Objects;

public final class GrpcAPI$IncomingViewingKeyMessage extends GeneratedMessageLite<GrpcAPI$IncomingViewingKeyMessage, GrpcAPI$IncomingViewingKeyMessage.IncomingViewingKeyMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Field number 1 on the wire; combined with wire type 2 (length-delimited) it gives the tag 10
     * that the reading loop checks for: 1 << 3 | 2 = 10.
     */
    public static final int IVK_FIELD_NUMBER = 1;
    /**
     * Created lazily under a class lock in dynamicMethod; volatile so a thread that sees a
     * non-null value also sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$IncomingViewingKeyMessage> PARSER = null;
    private static final GrpcAPI$IncomingViewingKeyMessage DEFAULT_INSTANCE = new GrpcAPI$IncomingViewingKeyMessage();
    /**
     * Starts as ByteString.EMPTY rather than null, and setIvk rejects null, so the isEmpty()
     * checks in sizing and writing have a value to test.
     */
    private ByteString ivk_ = ByteString.EMPTY;

    private GrpcAPI$IncomingViewingKeyMessage() {
    }

    private void clearIvk() {
        // Resets to the default instance's value, which stays ByteString.EMPTY because the default
        // is frozen by the static block and never filled.
        this.ivk_ = getDefaultInstance().getIvk();
    }

    private void setIvk(ByteString byteString) {
        // Fails fast with NullPointerException; an empty ByteString, not null, is how "no value"
        // is expressed.
        Objects.requireNonNull(byteString);
        this.ivk_ = byteString;
    }

    public ByteString getIvk() {
        return this.ivk_;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the stored value is returned
        // without walking the fields again.
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        int size = 0;
        // Empty bytes are left out entirely, matching writeTo. Example: a 32-byte value costs 1
        // tag byte + 1 length byte + 32 data bytes = 34.
        if (!this.ivk_.isEmpty()) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.ivk_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Must write exactly what getSerializedSize counted, or a length prefix built from that
        // size would not match the bytes that follow.
        if (!this.ivk_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ivk_);
        }
    }

    /**
     * Builder whose starting point is the shared default; the library's builder edits its own
     * copy, so DEFAULT_INSTANCE itself is not changed.
     */
    public static final class IncomingViewingKeyMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$IncomingViewingKeyMessage, IncomingViewingKeyMessageBuilder> implements MessageLiteOrBuilder {
        public IncomingViewingKeyMessageBuilder() {
            super(GrpcAPI$IncomingViewingKeyMessage.DEFAULT_INSTANCE);
        }

        /**
         * Form that dynamicMethod's NEW_BUILDER case calls; the marker argument is ignored and
         * construction falls through to the no-argument form.
         */
        public IncomingViewingKeyMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    public static GrpcAPI$IncomingViewingKeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IncomingViewingKeyMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static IncomingViewingKeyMessageBuilder newBuilder(GrpcAPI$IncomingViewingKeyMessage message) {
        // Starts from an empty builder and merges the given message into it, so a non-empty ivk
        // from that message is carried over.
        return ((IncomingViewingKeyMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype; the library builds a new
     * instance through dynamicMethod and throws InvalidProtocolBufferException on malformed input.
     */
    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length first and then exactly that many bytes, so several messages can be
        // read one after another from one stream.
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$IncomingViewingKeyMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IncomingViewingKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$IncomingViewingKeyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$IncomingViewingKeyMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new IncomingViewingKeyMessageBuilder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$IncomingViewingKeyMessage other = (GrpcAPI$IncomingViewingKeyMessage) arg1;
                // Presence on each side is judged by reference against ByteString.EMPTY, not by
                // isEmpty(); with a merging visitor, a present value from other replaces this one.
                this.ivk_ = visitor.visitByteString(this.ivk_ != ByteString.EMPTY, this.ivk_, other.ivk_ != ByteString.EMPTY, other.ivk_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number << 3 | wire type; a tag read twice for the same
                        // field simply overwrites, so the last occurrence wins.
                        int readTag = codedInputStream.readTag();
                        // Tag 0 signals that the input has run out.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.ivk_ = codedInputStream.readBytes();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField returns false at an end-group tag, which also ends this
                            // message; other unknown fields are stepped over and dropped.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly filled message attached, so whatever
                        // was read before the error stays reachable from the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // then wrapped and attached the same way as parse errors.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked: the unlocked test avoids the lock once the parser exists, and
                // the locked test keeps two racing threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$IncomingViewingKeyMessage.class) {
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

    static {
        // Freezes the shared default when the class initializes, before getDefaultInstance, the
        // builders or the clear methods can read from it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
