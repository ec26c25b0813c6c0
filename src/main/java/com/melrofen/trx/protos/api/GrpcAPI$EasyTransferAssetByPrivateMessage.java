/*
 * Carries four wire fields: two byte strings (numbers 1 and 2), a UTF-8 string (3) and a signed
 * 64-bit integer (4). The lite protobuf runtime drives it through dynamicMethod. Every field
 * treats its zero value (empty bytes, empty string, 0) as unset, so the merge visitor, writeTo and
 * getSerializedSize all skip such values the same way. Builders and all static parse and
 * parseDelimitedFrom entry points start from the immutable DEFAULT_INSTANCE that the static block
 * creates. The parser singleton is created lazily when first requested.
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

public final class GrpcAPI$EasyTransferAssetByPrivateMessage extends GeneratedMessageLite<GrpcAPI$EasyTransferAssetByPrivateMessage, GrpcAPI$EasyTransferAssetByPrivateMessage.EasyTransferAssetByPrivateMessageBuilder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 4;
    public static final int ASSETID_FIELD_NUMBER = 3;
    private static final GrpcAPI$EasyTransferAssetByPrivateMessage DEFAULT_INSTANCE;
    /**
     * Left null here and filled on first use by the GET_PARSER case. It is volatile so the
     * unlocked first check there sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$EasyTransferAssetByPrivateMessage> PARSER = null;
    public static final int PRIVATEKEY_FIELD_NUMBER = 1;
    public static final int TOADDRESS_FIELD_NUMBER = 2;
    /**
     * Field 4, written as a varint int64. The value 0 means unset and is never written.
     */
    private long amount_;
    /**
     * Field 3. It is kept as a Java String and checked as UTF-8 when read from the wire.
     */
    private String assetId_ = "";
    private ByteString privateKey_ = ByteString.EMPTY;
    private ByteString toAddress_ = ByteString.EMPTY;

    /**
     * Builder for this message; it always starts from DEFAULT_INSTANCE, so every field begins
     * empty or zero.
     */
    public static final class EasyTransferAssetByPrivateMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$EasyTransferAssetByPrivateMessage, EasyTransferAssetByPrivateMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is unused; this overload exists so dynamicMethod can build a builder
         * by passing null.
         */
        public EasyTransferAssetByPrivateMessageBuilder(BuilderConstructorMarker arg) {
            this();
        }

        public EasyTransferAssetByPrivateMessageBuilder() {
            super(GrpcAPI$EasyTransferAssetByPrivateMessage.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Each runtime request returns directly, except MERGE_FROM_STREAM, which falls through to
        // the final return. Any request not listed throws UnsupportedOperationException.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$EasyTransferAssetByPrivateMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EasyTransferAssetByPrivateMessageBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) obj;
                GrpcAPI$EasyTransferAssetByPrivateMessage other = (GrpcAPI$EasyTransferAssetByPrivateMessage) obj2;
                // For the two byte fields, presence is decided by identity with ByteString.EMPTY.
                // For the string and the long, it is decided by emptiness and by non-zero value.
                this.privateKey_ = visitor.visitByteString(this.privateKey_ != ByteString.EMPTY, this.privateKey_, other.privateKey_ != ByteString.EMPTY, other.privateKey_);
                this.toAddress_ = visitor.visitByteString(this.toAddress_ != ByteString.EMPTY, this.toAddress_, other.toAddress_ != ByteString.EMPTY, other.toAddress_);
                this.assetId_ = visitor.visitString(!this.assetId_.isEmpty(), this.assetId_, !other.assetId_.isEmpty(), other.assetId_);
                // Example: merging other.amount_ = 5 into this.amount_ = 0 passes flags (false,
                // true), so the visitor can take 5. An other amount of 0 is flagged absent.
                this.amount_ = visitor.visitLong(this.amount_ != 0, this.amount_, other.amount_ != 0, other.amount_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Loops until tag 0 (end of input) or an end-group tag stops skipField. A field
                // that repeats keeps the last value read.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.privateKey_ = input.readBytes();
                        } else if (tag == 18) {
                            this.toAddress_ = input.readBytes();
                        } else if (tag == 26) {
                            // Unlike the two byte fields, this read fails the parse when the bytes
                            // are not valid UTF-8.
                            this.assetId_ = input.readStringRequireUtf8();
                        } else if (tag == 32) {
                            this.amount_ = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error is rethrown unchecked, carrying this partly filled message,
                        // because dynamicMethod cannot throw checked exceptions. The I/O branch
                        // below first converts to the same exception type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation under the class lock; after the first call, readers
                // skip the lock.
                if (PARSER == null) {
                    synchronized (GrpcAPI$EasyTransferAssetByPrivateMessage.class) {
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
        // Created and frozen once. All builders, parse calls, and the clear methods that read
        // defaults depend on it being set before use.
        GrpcAPI$EasyTransferAssetByPrivateMessage grpcAPI$EasyTransferAssetByPrivateMessage = new GrpcAPI$EasyTransferAssetByPrivateMessage();
        DEFAULT_INSTANCE = grpcAPI$EasyTransferAssetByPrivateMessage;
        grpcAPI$EasyTransferAssetByPrivateMessage.makeImmutable();
    }

    private GrpcAPI$EasyTransferAssetByPrivateMessage() {
    }

    public ByteString getPrivateKey() {
        return this.privateKey_;
    }

    /**
     * Each object setter throws NullPointerException on null and stores any other value as given,
     * so an empty value is allowed and is then simply not written.
     */
    private void setPrivateKey(ByteString value) {
        if (value != null) {
            this.privateKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearPrivateKey() {
        // Returns the field to the default instance's empty ByteString.
        this.privateKey_ = getDefaultInstance().getPrivateKey();
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    private void setToAddress(ByteString value) {
        if (value != null) {
            this.toAddress_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearToAddress() {
        this.toAddress_ = getDefaultInstance().getToAddress();
    }

    public String getAssetId() {
        return this.assetId_;
    }

    public ByteString getAssetIdBytes() {
        // Makes a new ByteString from the string each call rather than caching one.
        return ByteString.copyFromUtf8(this.assetId_);
    }

    private void setAssetId(String value) {
        if (value != null) {
            this.assetId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAssetIdBytes(ByteString value) {
        if (value != null) {
            // Invalid UTF-8 is rejected before conversion, so assetId_ only ever holds text that
            // round-trips through the wire's string encoding.
            checkByteStringIsUtf8(value);
            this.assetId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearAssetId() {
        this.assetId_ = getDefaultInstance().getAssetId();
    }

    public long getAmount() {
        return this.amount_;
    }

    /**
     * Any long is accepted; negative values are allowed but take ten bytes as a varint.
     */
    private void setAmount(long value) {
        this.amount_ = value;
    }

    private void clearAmount() {
        this.amount_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in number order, 1 to 4, and each is skipped when empty or zero,
        // matching the checks in getSerializedSize.
        if (!this.privateKey_.isEmpty()) {
            output.writeBytes(1, this.privateKey_);
        }
        if (!this.toAddress_.isEmpty()) {
            output.writeBytes(2, this.toAddress_);
        }
        if (!this.assetId_.isEmpty()) {
            output.writeString(3, getAssetId());
        }
        long j = this.amount_;
        if (j != 0) {
            // Example: an amount of 1000 needs two varint bytes (it is below 16384), plus one tag
            // byte, giving three bytes.
            output.writeInt64(4, j);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks no cached size. After the first computation the total is reused, so
        // the fields must not change once the message is in use.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.privateKey_.isEmpty()) {
            // Example: a 32-byte key gives 1 tag byte + 1 length byte + 32 bytes = 34, and a
            // 21-byte address gives 23, for a total of 57 before the other fields are added.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.privateKey_);
        }
        if (!this.toAddress_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(2, this.toAddress_);
        }
        if (!this.assetId_.isEmpty()) {
            // Counts the UTF-8 byte length of the string, not its character count, plus the tag
            // and length prefix.
            size2 += CodedOutputStream.computeStringSize(3, getAssetId());
        }
        long j = this.amount_;
        if (j != 0) {
            // A negative amount counts 11 bytes here: one for the tag and ten for the
            // sign-extended varint.
            size2 += CodedOutputStream.computeInt64Size(4, j);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Each parseFrom overload passes its input and DEFAULT_INSTANCE to the runtime, which ends in
     * MERGE_FROM_STREAM. Bad input, including invalid UTF-8 in field 3, surfaces as
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes, so consecutive messages
        // can share one stream.
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetByPrivateMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EasyTransferAssetByPrivateMessageBuilder newBuilder() {
        return (EasyTransferAssetByPrivateMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static EasyTransferAssetByPrivateMessageBuilder newBuilder(GrpcAPI$EasyTransferAssetByPrivateMessage prototype) {
        // Copies into a fresh builder only those prototype fields that the visitor finds present:
        // non-empty bytes or string, and a non-zero amount.
        return (EasyTransferAssetByPrivateMessageBuilder) ((EasyTransferAssetByPrivateMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$EasyTransferAssetByPrivateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$EasyTransferAssetByPrivateMessage> parser() {
        // Returns the parser that GET_PARSER creates lazily.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
