/*
 * Holds three byte-string values as a protobuf lite message: ask (field 1), tx hash (field 2) and
 * alpha (field 3), each empty when absent. Every static parse helper passes the shared
 * DEFAULT_INSTANCE to GeneratedMessageLite. The library then calls back into dynamicMethod,
 * creating a fresh instance through NEW_MUTABLE_INSTANCE and filling it through MERGE_FROM_STREAM.
 * Output goes the other way through getSerializedSize and writeTo, which both leave out empty
 * fields. The static block must build DEFAULT_INSTANCE before any parse, builder or parser call,
 * because each of those starts from it.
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

public final class GrpcAPI$SpendAuthSigParameters extends GeneratedMessageLite<GrpcAPI$SpendAuthSigParameters, GrpcAPI$SpendAuthSigParameters.Builder> implements MessageLiteOrBuilder {
    public static final int ALPHA_FIELD_NUMBER = 3;
    public static final int ASK_FIELD_NUMBER = 1;
    /**
     * Shared prototype with all fields empty, made immutable in the static block; parsing,
     * newBuilder and clear methods all read from it.
     */
    private static final GrpcAPI$SpendAuthSigParameters DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch; volatile so double-checked locking publishes a
     * fully constructed parser to other threads.
     */
    private static volatile Parser<GrpcAPI$SpendAuthSigParameters> PARSER = null;
    public static final int TX_HASH_FIELD_NUMBER = 2;
    private ByteString alpha_;
    private ByteString ask_;
    private ByteString txHash_;

    /**
     * Starts from DEFAULT_INSTANCE; the marker constructor ignores its argument and is the one the
     * NEW_BUILDER branch calls.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$SpendAuthSigParameters, Builder> implements MessageLiteOrBuilder {
        public Builder(BuilderConstructorMarker marker) {
            this();
        }

        public Builder() {
            super(GrpcAPI$SpendAuthSigParameters.DEFAULT_INSTANCE);
        }
    }

    /**
     * All three fields start as ByteString.EMPTY, the proto3 default, so an absent field reads as
     * empty and never as null.
     */
    private GrpcAPI$SpendAuthSigParameters() {
        ByteString byteString = ByteString.EMPTY;
        this.ask_ = byteString;
        this.txHash_ = byteString;
        this.alpha_ = byteString;
    }

    public ByteString getAsk() {
        return this.ask_;
    }

    private void setAsk(ByteString value) {
        // A null value throws NullPointerException; absence is expressed by an empty ByteString,
        // which writeTo then omits.
        Objects.requireNonNull(value);
        this.ask_ = value;
    }

    private void clearAsk() {
        // The default instance holds EMPTY here, so a cleared field is left out of the serialized
        // bytes.
        this.ask_ = getDefaultInstance().getAsk();
    }

    public ByteString getTxHash() {
        return this.txHash_;
    }

    private void setTxHash(ByteString value) {
        Objects.requireNonNull(value);
        this.txHash_ = value;
    }

    private void clearTxHash() {
        this.txHash_ = getDefaultInstance().getTxHash();
    }

    public ByteString getAlpha() {
        return this.alpha_;
    }

    private void setAlpha(ByteString value) {
        Objects.requireNonNull(value);
        this.alpha_ = value;
    }

    private void clearAlpha() {
        this.alpha_ = getDefaultInstance().getAlpha();
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE so the library can create a new message and
     * fill it via MERGE_FROM_STREAM.
     */
    public static GrpcAPI$SpendAuthSigParameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many following bytes as one
     * message.
     */
    public static GrpcAPI$SpendAuthSigParameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$SpendAuthSigParameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$SpendAuthSigParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendAuthSigParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts a builder from the empty default, then merges the prototype into it, so each
     * non-empty prototype field is copied.
     */
    public static Builder newBuilder(GrpcAPI$SpendAuthSigParameters prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$SpendAuthSigParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$SpendAuthSigParameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$SpendAuthSigParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$SpendAuthSigParameters other = (GrpcAPI$SpendAuthSigParameters) arg1;
                // The visitor gets presence flags (a reference check against EMPTY) and both
                // values; when merging, a present value from other replaces this one.
                this.ask_ = visitor.visitByteString(this.ask_ != ByteString.EMPTY, this.ask_, other.ask_ != ByteString.EMPTY, other.ask_);
                this.txHash_ = visitor.visitByteString(this.txHash_ != ByteString.EMPTY, this.txHash_, other.txHash_ != ByteString.EMPTY, other.txHash_);
                this.alpha_ = visitor.visitByteString(this.alpha_ != ByteString.EMPTY, this.alpha_, other.alpha_ != ByteString.EMPTY, other.alpha_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Reads tags until tag 0 (end of input) or until skipField returns false, which
                // happens on an end-group tag.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A tag is field number shifted left 3 ORed with wire type 2
                            // (length-delimited): 1<<3|2 = 10, 2<<3|2 = 18, 3<<3|2 = 26. If a
                            // field repeats in the input, the last value read is kept.
                            case 10:
                                this.ask_ = input.readBytes();
                                break;
                            case 18:
                                this.txHash_ = input.readBytes();
                                break;
                            case 26:
                                this.alpha_ = input.readBytes();
                                break;
                            default:
                                // Any other tag is skipped and its data dropped, so unknown fields
                                // are not kept on the message.
                                if (input.skipField(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as a RuntimeException around the protobuf
                        // exception, which carries this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids locking once the parser exists; the second stops two
                // threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$SpendAuthSigParameters.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        GrpcAPI$SpendAuthSigParameters defaultInstance = new GrpcAPI$SpendAuthSigParameters();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing the prototype stops builders or merges that start from it from altering the
        // shared empty state.
        defaultInstance.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet computed; the cached result assumes no field
        // changes after the first call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.ask_.isEmpty()) {
            // Each present field costs tag plus length varint plus data; a 32-byte ask gives 1 + 1
            // + 32 = 34 bytes.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.ask_);
        }
        if (!this.txHash_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.txHash_);
        }
        if (!this.alpha_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.alpha_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Field order and the skip-if-empty rule must match getSerializedSize, or the bytes
        // written would differ from the size reported.
        if (!this.ask_.isEmpty()) {
            output.writeBytes(1, this.ask_);
        }
        if (!this.txHash_.isEmpty()) {
            output.writeBytes(2, this.txHash_);
        }
        if (!this.alpha_.isEmpty()) {
            output.writeBytes(3, this.alpha_);
        }
    }
}
