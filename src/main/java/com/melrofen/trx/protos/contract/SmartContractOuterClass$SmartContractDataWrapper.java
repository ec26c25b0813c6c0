/*
 * Holds a protobuf lite message with two fields: a nested smart-contract message at field 1 and
 * raw runtime-code bytes at field 2. The static parse methods and parser() all start from the
 * immutable default instance and its lazily created parser, which use dynamicMethod to make an
 * empty instance and fill it in the MERGE_FROM_STREAM loop. Serialization writes only present
 * fields: field 1 when the nested reference is non-null, field 2 when the bytes are non-empty, and
 * getSerializedSize caches its result. The static initializer must run before any of these, since
 * every entry point starts from DEFAULT_INSTANCE.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.ProtoBuilderMarker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Both fields start absent (smartContract_ null, runtimecode_ the shared empty ByteString), so a
 * fresh instance serializes to zero bytes.
 */
public final class SmartContractOuterClass$SmartContractDataWrapper extends GeneratedMessageLite<SmartContractOuterClass$SmartContractDataWrapper, SmartContractOuterClass$SmartContractDataWrapper.Builder> implements MessageLiteOrBuilder {
    private static final SmartContractOuterClass$SmartContractDataWrapper DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<SmartContractOuterClass$SmartContractDataWrapper> PARSER = null;
    /**
     * Field numbers combine with wire type 2 (length-delimited) into the tags 18 and 10 matched
     * when parsing.
     */
    public static final int RUNTIMECODE_FIELD_NUMBER = 2;
    public static final int SMART_CONTRACT_FIELD_NUMBER = 1;
    /**
     * Null means the field is unset; getSmartContract substitutes the nested default instance so
     * callers never see null.
     */
    private SmartContractOuterClass$SmartContract smartContract_;
    private ByteString runtimecode_ = ByteString.EMPTY;

    private SmartContractOuterClass$SmartContractDataWrapper() {
    }

    /**
     * Reads the value from the default instance, which is the empty ByteString, so the field is
     * skipped on write afterwards.
     */
    private void clearRuntimecode() {
        this.runtimecode_ = getDefaultInstance().getRuntimecode();
    }

    private void clearSmartContract() {
        this.smartContract_ = null;
    }

    public static SmartContractOuterClass$SmartContractDataWrapper getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If a non-default contract is already stored, fields from the argument are merged over it;
     * otherwise the argument simply replaces it, e.g. merging into a null field stores the
     * argument as is.
     */
    private void mergeSmartContract(SmartContractOuterClass$SmartContract contract) {
        SmartContractOuterClass$SmartContract current = this.smartContract_;
        if (current != null && current != SmartContractOuterClass$SmartContract.getDefaultInstance()) {
            this.smartContract_ = SmartContractOuterClass$SmartContract.newBuilder(this.smartContract_).mergeFrom(contract).buildPartial();
        } else {
            this.smartContract_ = contract;
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the given message's fields onto a builder that starts from the empty default.
     */
    public static Builder newBuilder(SmartContractOuterClass$SmartContractDataWrapper wrapper) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(wrapper);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static SmartContractOuterClass$SmartContractDataWrapper parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SmartContractOuterClass$SmartContractDataWrapper parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same parser instance that GET_PARSER creates once and caches.
     */
    public static Parser<SmartContractOuterClass$SmartContractDataWrapper> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Null is rejected with a NullPointerException because absence is represented by the empty
     * ByteString, not null.
     */
    private void setRuntimecode(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.runtimecode_ = byteString;
    }

    /**
     * The builder is built at call time, so later changes to that builder do not reach this
     * message.
     */
    private void setSmartContract(SmartContractOuterClass$SmartContract.SmartContractBuilder smartContractBuilder) {
        this.smartContract_ = smartContractBuilder.build();
    }

    private void setSmartContract(SmartContractOuterClass$SmartContract contract) {
        Objects.requireNonNull(contract);
        this.smartContract_ = contract;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SmartContractOuterClass$SmartContractDataWrapper();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reporting 1 marks the initialization check as already passed, so the SET request
                // has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The marker argument is ignored; the builder is the same as one made by the
                // no-argument constructor.
                return new Builder((ProtoBuilderMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SmartContractOuterClass$SmartContractDataWrapper other = (SmartContractOuterClass$SmartContractDataWrapper) arg1;
                // The visitor decides how the two nested messages combine, e.g. merging or
                // equality checking.
                this.smartContract_ = visitor.visitMessage(this.smartContract_, other.smartContract_);
                ByteString byteString = this.runtimecode_;
                // Presence of bytes is judged by reference against the shared EMPTY instance, and
                // both flags are passed so the visitor can choose between the values.
                boolean thisHasRuntimecode = byteString != ByteString.EMPTY;
                ByteString otherRuntimecode = other.runtimecode_;
                boolean otherHasRuntimecode = false;
                if (otherRuntimecode != ByteString.EMPTY) {
                    otherHasRuntimecode = true;
                }
                this.runtimecode_ = visitor.visitByteString(thisHasRuntimecode, byteString, otherHasRuntimecode, otherRuntimecode);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // A tag of 0 means the input is exhausted, which ends the loop.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // 10 is (1 << 3) | 2: field 1, length-delimited.
                            if (readTag == 10) {
                                // An existing contract is captured first so that a repeated
                                // occurrence of field 1 is merged into the earlier value rather
                                // than replacing it.
                                SmartContractOuterClass$SmartContract.SmartContractBuilder smartContractBuilder = this.smartContract_ != null ? (SmartContractOuterClass$SmartContract.SmartContractBuilder) this.smartContract_.toBuilder() : null;
                                SmartContractOuterClass$SmartContract contract = codedInputStream.readMessage(SmartContractOuterClass$SmartContract.parser(), extensionRegistryLite);
                                this.smartContract_ = contract;
                                if (smartContractBuilder != null) {
                                    smartContractBuilder.mergeFrom(contract);
                                    this.smartContract_ = smartContractBuilder.buildPartial();
                                }
                            } else if (readTag != 18) {
                                // skipField returns false on an end-group tag, which also stops
                                // the loop.
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                // A later occurrence of field 2 overwrites an earlier one.
                                this.runtimecode_ = codedInputStream.readBytes();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped as unchecked, carrying this partially
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to the shared return of DEFAULT_INSTANCE after the loop.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: only the first caller builds the parser while holding
                // the class lock.
                if (PARSER == null) {
                    synchronized (SmartContractOuterClass$SmartContractDataWrapper.class) {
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

    public ByteString getRuntimecode() {
        return this.runtimecode_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed; the size is cached because the message is not changed once
        // built.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Each present field costs its tag, a varint length and its payload; for example 3 bytes
        // of runtime code add 1 + 1 + 3 = 5 bytes.
        int size = this.smartContract_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getSmartContract()) : 0;
        if (!this.runtimecode_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.runtimecode_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Never returns null; use hasSmartContract to tell an unset field from an empty contract.
     */
    public SmartContractOuterClass$SmartContract getSmartContract() {
        SmartContractOuterClass$SmartContract contract = this.smartContract_;
        return contract == null ? SmartContractOuterClass$SmartContract.getDefaultInstance() : contract;
    }

    public boolean hasSmartContract() {
        return this.smartContract_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending number order, and presence rules here must match
        // getSerializedSize so the cached size stays correct.
        if (this.smartContract_ != null) {
            codedOutputStream.writeMessage(1, getSmartContract());
        }
        if (this.runtimecode_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(2, this.runtimecode_);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SmartContractOuterClass$SmartContractDataWrapper, Builder> implements MessageLiteOrBuilder {
        /**
         * Every builder starts from the shared default instance, so it begins with both fields
         * unset.
         */
        public Builder() {
            super(SmartContractOuterClass$SmartContractDataWrapper.DEFAULT_INSTANCE);
        }

        public Builder(ProtoBuilderMarker marker) {
            this();
        }
    }

    static {
        // The default instance is frozen with makeImmutable so the shared copy used by parsing and
        // builders cannot be changed.
        SmartContractOuterClass$SmartContractDataWrapper defaultInstance = new SmartContractOuterClass$SmartContractDataWrapper();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
