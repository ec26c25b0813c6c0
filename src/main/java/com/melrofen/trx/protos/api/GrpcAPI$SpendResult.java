/*
 * Holds a protocol-buffer lite message with a boolean result (field 1) and a UTF-8 string message
 * (field 2). Parsing, merging, building and encoding all run through dynamicMethod, with the
 * immutable DEFAULT_INSTANCE as the prototype. A false result and an empty message are defaults
 * and are left off the wire, so a default message encodes to zero bytes.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.AbstractMessageLite;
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

public final class GrpcAPI$SpendResult extends GeneratedMessageLite<GrpcAPI$SpendResult, GrpcAPI$SpendResult.SpendResultBuilder> implements MessageLiteOrBuilder {
    /**
     * These numbers give the wire tags 8 (1<<3|0, varint bool) and 18 (2<<3|2, length-delimited
     * string) handled in MERGE_FROM_STREAM.
     */
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final GrpcAPI$SpendResult DEFAULT_INSTANCE = new GrpcAPI$SpendResult();
    private static volatile Parser<GrpcAPI$SpendResult> PARSER;
    /**
     * Starts as "" rather than null, and both setters reject null, so the isEmpty checks in
     * writeTo and getSerializedSize always work.
     */
    private String message_ = "";
    private boolean result_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The field initializers already supply the defaults, so the constructor has nothing left to
     * set.
     */
    private GrpcAPI$SpendResult() {
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearResult() {
        this.result_ = false;
    }

    public static GrpcAPI$SpendResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SpendResultBuilder newBuilder() {
        return (SpendResultBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static GrpcAPI$SpendResult parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$SpendResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$SpendResult parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$SpendResult parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$SpendResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$SpendResult parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Parser<GrpcAPI$SpendResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMessage(String str) {
        Objects.requireNonNull(str);
        this.message_ = str;
    }

    /**
     * Checks that the bytes are valid UTF-8 before decoding; invalid input throws
     * IllegalArgumentException and leaves message_ unchanged.
     */
    private void setMessageBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.message_ = byteString.toStringUtf8();
    }

    private void setResult(boolean z) {
        this.result_ = z;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$SpendResult();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SpendResultBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$SpendResult grpcAPI$SpendResult = (GrpcAPI$SpendResult) obj2;
                boolean z = this.result_;
                boolean z2 = grpcAPI$SpendResult.result_;
                // The boolean's own value serves as its "is set" flag, so true counts as present
                // and false counts as absent when merging.
                this.result_ = visitor.visitBoolean(z, z, z2, z2);
                // The message counts as set only when it is non-empty; an empty string on either
                // side is treated as unset.
                this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !grpcAPI$SpendResult.message_.isEmpty(), grpcAPI$SpendResult.message_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z3 = false;
                // Loops until readTag returns 0 at end of input, or until skipField returns false
                // on an unknown tag. A repeated field overwrites the earlier value.
                while (!z3) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 8) {
                                    if (readTag != 18) {
                                        if (codedInputStream.skipField(readTag)) {
                                            continue;
                                        }
                                    } else {
                                        // Fails with InvalidProtocolBufferException if the bytes
                                        // are not valid UTF-8, which then goes through the
                                        // wrapping below.
                                        this.message_ = codedInputStream.readStringRequireUtf8();
                                        continue;
                                    }
                                } else {
                                    // Any nonzero varint reads as true.
                                    this.result_ = codedInputStream.readBool();
                                    continue;
                                }
                            }
                            z3 = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The RuntimeException wraps the parse error together with this
                            // partially filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking builds the parser once, and the volatile field publishes
                // it to other threads.
                if (PARSER == null) {
                    synchronized (GrpcAPI$SpendResult.class) {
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

    public String getMessage() {
        return this.message_;
    }

    /**
     * Encodes the string to UTF-8 on every call, returning a new ByteString each time.
     */
    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public boolean getResult() {
        return this.result_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed, and later calls reuse the cached value. Worked example: with
        // result = true and message "ok", the size is 2 bytes for the bool plus 1 tag + 1 length +
        // 2 data bytes, which is 6.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        boolean z = this.result_;
        int computeBoolSize = z ? 0 + CodedOutputStream.computeBoolSize(1, z) : 0;
        if (!this.message_.isEmpty()) {
            computeBoolSize += CodedOutputStream.computeStringSize(2, getMessage());
        }
        this.memoizedSerializedSize = computeBoolSize;
        return computeBoolSize;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Applies the same skip-if-default tests as getSerializedSize, in field order, so the
        // output length matches the cached size.
        boolean z = this.result_;
        if (z) {
            codedOutputStream.writeBool(1, z);
        }
        if (!this.message_.isEmpty()) {
            codedOutputStream.writeString(2, getMessage());
        }
    }

    /**
     * Copies the given message's set fields into a fresh builder that starts from the default
     * instance.
     */
    public static SpendResultBuilder newBuilder(GrpcAPI$SpendResult grpcAPI$SpendResult) {
        return ((SpendResultBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$SpendResult);
    }

    public static GrpcAPI$SpendResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$SpendResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$SpendResult parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static final class SpendResultBuilder extends GeneratedMessageLite.Builder<GrpcAPI$SpendResult, SpendResultBuilder> implements MessageLiteOrBuilder {
        public SpendResultBuilder() {
            super(GrpcAPI$SpendResult.DEFAULT_INSTANCE);
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor; NEW_BUILDER passes null
         * here.
         */
        public SpendResultBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
