/*
 * Holds one bytes payload as a lite protocol buffer message whose only field is number 1.
 * Instances come either from the static parse methods, which pass the shared frozen default
 * instance to GeneratedMessageLite, or from a builder that copies its message before each change.
 * The library drives parsing, merging and parser creation through dynamicMethod. getSerializedSize
 * and writeTo both skip an empty value, so an empty payload encodes to zero bytes and parses back
 * as the default.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.BytesMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GrpcAPI$BytesMessage extends GeneratedMessageLite<GrpcAPI$BytesMessage, GrpcAPI$BytesMessage.BytesMessageBuilder> implements BytesMessageOrBuilder {
    /**
     * Shared prototype for every parse call and every builder. It is frozen in the static block
     * below and must never be changed after that.
     */
    private static final GrpcAPI$BytesMessage DEFAULT_INSTANCE = new GrpcAPI$BytesMessage();
    /**
     * Volatile so the double-checked lazy creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<GrpcAPI$BytesMessage> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty constant, which is also the "unset" marker used by VISIT.
     */
    private ByteString value_ = ByteString.EMPTY;

    static {
        // Freezing the default means a builder that starts from it has to copy it before writing,
        // so the shared prototype stays empty.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$BytesMessage() {
    }

    private void clearValue() {
        this.value_ = getDefaultInstance().getValue();
    }

    public static GrpcAPI$BytesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BytesMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from a builder over the default and merges the prototype into it, so every field set
     * in the prototype is carried over.
     */
    public static BytesMessageBuilder newBuilder(GrpcAPI$BytesMessage prototype) {
        return ((BytesMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static GrpcAPI$BytesMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$BytesMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$BytesMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BytesMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$BytesMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$BytesMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$BytesMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$BytesMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$BytesMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BytesMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$BytesMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$BytesMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the same lazily created parser on each call, through the GET_PARSER case below.
     */
    public static Parser<GrpcAPI$BytesMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setValue(ByteString value) {
        // A null value throws NullPointerException before assignment, so value_ stays non-null for
        // the isEmpty checks in getSerializedSize and writeTo.
        Objects.requireNonNull(value);
        this.value_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean z = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BytesMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BytesMessageBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$BytesMessage other = (GrpcAPI$BytesMessage) arg1;
                // Whether a side is set is decided by reference equality with ByteString.EMPTY,
                // not by isEmpty. A distinct zero-length ByteString therefore counts as set.
                boolean z2 = this.value_ != ByteString.EMPTY;
                ByteString byteString = this.value_;
                if (other.value_ != ByteString.EMPTY) {
                    z = true;
                }
                // The visitor receives both values with their set flags. For a merge, an unset
                // this (flag false) and an other holding 3 bytes leave value_ holding other's 3
                // bytes.
                this.value_ = visitor.visitByteString(z2, byteString, z, other.value_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Reads fields until the end of input or an end-group tag. Each pass handles one
                // tag.
                while (!z) {
                    try {
                        // A tag of 0 means the input is exhausted, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 10 is field 1 shifted left by 3 combined with wire type 2
                            // (length-delimited), i.e. 1 << 3 | 2. If the field appears more than
                            // once, the last occurrence wins.
                            if (tag == 10) {
                                this.value_ = input.readBytes();
                                continue;
                            }
                            // Unknown fields are skipped so input with extra fields still parses.
                            // skipField returns false on an end-group tag, and that also ends the
                            // loop.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped so it can leave dynamicMethod. The
                        // partly filled message is attached so callers can see what was read
                        // before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException first,
                        // so callers meet only one parse exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking, so the lock is taken only until the parser exists.
                if (PARSER == null) {
                    synchronized (GrpcAPI$BytesMessage.class) {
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

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Once computed, the size is cached on this
        // instance and returned unchanged by later calls.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // An empty value adds nothing. A 3-byte value costs 1 tag byte, 1 length byte and 3 data
        // bytes, 5 in all.
        if (!this.value_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.value_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public ByteString getValue() {
        return this.value_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        // Must mirror getSerializedSize exactly. Writing anything the size did not count would
        // break length-prefixed output.
        if (!this.value_.isEmpty()) {
            output.writeBytes(1, this.value_);
        }
    }

    /**
     * Mutable front end to the message. Each setter writes into the builder's own copy of the
     * instance and returns the builder for chaining.
     */
    public static final class BytesMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BytesMessage, BytesMessageBuilder> implements BytesMessageOrBuilder {
        public BytesMessageBuilder() {
            super(GrpcAPI$BytesMessage.DEFAULT_INSTANCE);
        }

        /**
         * Used by NEW_BUILDER, which passes null. The marker only picks this overload and is
         * otherwise ignored.
         */
        public BytesMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public BytesMessageBuilder setValue(ByteString value) {
            // copyOnWrite gives the builder a private copy first, so a message already built from
            // it, or the frozen default, is never changed.
            copyOnWrite();
            ((GrpcAPI$BytesMessage) this.instance).setValue(value);
            return this;
        }
    }
}
