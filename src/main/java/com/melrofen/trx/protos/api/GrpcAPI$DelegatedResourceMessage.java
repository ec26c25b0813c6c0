/*
 * Carries two byte-string fields, a from address under field 1 and a to address under field 2, as
 * a protobuf lite message. A frozen default instance created in the static block seeds the
 * builders and the parse helpers, which hand the work to GeneratedMessageLite. A builder setter
 * first calls copyOnWrite and then the matching private setter on the message, and that setter
 * rejects null. dynamicMethod is the runtime's entry point for creating, merging, parsing and
 * freezing instances. Both getSerializedSize and writeTo skip a field whose bytes are empty, so an
 * empty value produces the same encoding as a field that was never set.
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

public final class GrpcAPI$DelegatedResourceMessage extends GeneratedMessageLite<GrpcAPI$DelegatedResourceMessage, GrpcAPI$DelegatedResourceMessage.DelegatedResourceMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Field 1 on the wire; its parse tag is (1 << 3) | 2 = 10, the length-delimited wire type.
     */
    public static final int FROMADDRESS_FIELD_NUMBER = 1;
    private static final GrpcAPI$DelegatedResourceMessage DEFAULT_INSTANCE;
    private static volatile Parser<GrpcAPI$DelegatedResourceMessage> PARSER;
    /**
     * Field 2 on the wire; its parse tag is (2 << 3) | 2 = 18.
     */
    public static final int TOADDRESS_FIELD_NUMBER = 2;
    /**
     * Both fields default to the empty byte string, and an empty value is neither counted in
     * getSerializedSize nor written by writeTo.
     */
    private ByteString fromAddress_ = ByteString.EMPTY;
    private ByteString toAddress_ = ByteString.EMPTY;

    public static final class DelegatedResourceMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$DelegatedResourceMessage, DelegatedResourceMessageBuilder> implements MessageLiteOrBuilder {
        public DelegatedResourceMessageBuilder() {
            super(GrpcAPI$DelegatedResourceMessage.DEFAULT_INSTANCE);
        }

        public DelegatedResourceMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public DelegatedResourceMessageBuilder setFromAddress(ByteString byteString) {
            // copyOnWrite runs first, so the builder's working instance is a private copy before
            // the field changes; a null argument then fails in the message's setter with
            // NullPointerException.
            copyOnWrite();
            ((GrpcAPI$DelegatedResourceMessage) this.instance).setFromAddress(byteString);
            return this;
        }

        public DelegatedResourceMessageBuilder setToAddress(ByteString byteString) {
            copyOnWrite();
            ((GrpcAPI$DelegatedResourceMessage) this.instance).setToAddress(byteString);
            return this;
        }
    }

    static {
        GrpcAPI$DelegatedResourceMessage instance = new GrpcAPI$DelegatedResourceMessage();
        DEFAULT_INSTANCE = instance;
        // The prototype is frozen, so builders and parsers derived from it copy it instead of
        // editing it.
        instance.makeImmutable();
    }

    private GrpcAPI$DelegatedResourceMessage() {
    }

    private void clearFromAddress() {
        // Resets the field to the default instance's value, which stays the empty byte string
        // because the prototype's fields are never set.
        this.fromAddress_ = getDefaultInstance().getFromAddress();
    }

    private void clearToAddress() {
        this.toAddress_ = getDefaultInstance().getToAddress();
    }

    public static GrpcAPI$DelegatedResourceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DelegatedResourceMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DelegatedResourceMessageBuilder newBuilder(GrpcAPI$DelegatedResourceMessage message) {
        // Starts from a fresh builder of the default instance and merges the given message into
        // it.
        return ((DelegatedResourceMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    public static GrpcAPI$DelegatedResourceMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$DelegatedResourceMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DelegatedResourceMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$DelegatedResourceMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFromAddress(ByteString byteString) {
        // Null is rejected; an empty ByteString is accepted and afterwards behaves as unset for
        // size and output.
        Objects.requireNonNull(byteString);
        this.fromAddress_ = byteString;
    }

    private void setToAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.toAddress_ = byteString;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$DelegatedResourceMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze, because both fields hold ByteString values, which
                // are immutable.
                return null;
            case NEW_BUILDER:
                return new DelegatedResourceMessageBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$DelegatedResourceMessage other = (GrpcAPI$DelegatedResourceMessage) arg1;
                // A field counts as present when its reference differs from ByteString.EMPTY; the
                // visitor uses these flags together with both values to pick the result for each
                // field.
                this.fromAddress_ = visitor.visitByteString(this.fromAddress_ != ByteString.EMPTY, this.fromAddress_, other.fromAddress_ != ByteString.EMPTY, other.fromAddress_);
                this.toAddress_ = visitor.visitByteString(this.toAddress_ != ByteString.EMPTY, this.toAddress_, other.toAddress_ != ByteString.EMPTY, other.toAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // Tags 10 and 18 read fields 1 and 2 as length-delimited bytes; if a
                            // field appears more than once, each read overwrites the previous
                            // value, so the last occurrence wins.
                            if (readTag == 10) {
                                this.fromAddress_ = codedInputStream.readBytes();
                                continue;
                            }
                            if (readTag == 18) {
                                this.toAddress_ = codedInputStream.readBytes();
                                continue;
                            }
                            // Unknown fields are skipped; the loop stops when readTag returns 0 at
                            // end of input or when skipField returns false.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is wrapped in a RuntimeException with the partly filled
                        // message attached; any other I/O failure is first turned into an
                        // InvalidProtocolBufferException that keeps its text.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking ensures that only one parser is built and published
                // through the volatile field.
                if (PARSER == null) {
                    synchronized (GrpcAPI$DelegatedResourceMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getFromAddress() {
        return this.fromAddress_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, where -1 means it has not been computed
        // yet.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Adds the sizes of the non-empty fields only; for example, a 21-byte from address costs 1
        // tag byte + 1 length byte + 21 = 23, and with an empty to address the total stays 23.
        int computeBytesSize = this.fromAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.fromAddress_);
        if (!this.toAddress_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(2, this.toAddress_);
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Uses the same emptiness checks as getSerializedSize, so the bytes written match the
        // computed size; the fields are written in field-number order.
        if (!this.fromAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.fromAddress_);
        }
        if (!this.toAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.toAddress_);
        }
    }
}
