/*
 * Defines a protobuf-lite message that holds two byte-string addresses, a call value, a byte
 * payload, a token call value and a token id, and moves it to and from the protobuf wire format.
 * Serialization writes only fields that differ from their defaults, and the computed size is
 * cached after the first call. The static parse methods all hand the shared immutable default
 * instance to the GeneratedMessageLite runtime. The runtime then calls back into dynamicMethod to
 * create instances, merge fields, decode the stream and get the parser. Callers change values only
 * through the builder, which copies the instance on write and then calls the private setters.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * Protobuf lite treats a byte string that is empty and a long that is 0 as unset, so these values
 * never appear on the wire.
 */
public final class SmartContractOuterClass$TriggerSmartContract extends
        com.google.protobuf.GeneratedMessageLite<SmartContractOuterClass$TriggerSmartContract, SmartContractOuterClass$TriggerSmartContract.TriggerSmartContractBuilder>
        implements
        com.google.protobuf.MessageLiteOrBuilder {
    /**
     * A new instance starts with every byte field empty and every long at 0, which matches the
     * proto defaults; the default instance is built this way.
     */
    private SmartContractOuterClass$TriggerSmartContract() {
        ownerAddress_ = com.google.protobuf.ByteString.EMPTY;
        contractAddress_ = com.google.protobuf.ByteString.EMPTY;
        data_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Each field number here is also encoded in the tags that writeTo emits and that
     * MERGE_FROM_STREAM matches.
     */
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    private com.google.protobuf.ByteString ownerAddress_;
    /**
     * <code>bytes owner_address = 1;</code>
     * @return The ownerAddress.
     */
    public com.google.protobuf.ByteString getOwnerAddress() {
        return ownerAddress_;
    }
    /**
     * <code>bytes owner_address = 1;</code>
     * @param value The ownerAddress to set.
     */
    private void setOwnerAddress(com.google.protobuf.ByteString value) {
        // A null value throws NullPointerException before it is stored, so the field never holds
        // null; writeTo and getSerializedSize call isEmpty on it without a check.
        Objects.requireNonNull(value);

        ownerAddress_ = value;
    }
    /**
     * <code>bytes owner_address = 1;</code>
     */
    private void clearOwnerAddress() {

        // Clearing copies the value from the default instance, which is ByteString.EMPTY, so the
        // field is omitted from output afterwards.
        ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    public static final int CONTRACT_ADDRESS_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString contractAddress_;
    /**
     * <code>bytes contract_address = 2;</code>
     * @return The contractAddress.
     */
    public com.google.protobuf.ByteString getContractAddress() {
        return contractAddress_;
    }
    /**
     * <code>bytes contract_address = 2;</code>
     * @param value The contractAddress to set.
     */
    private void setContractAddress(com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);

        contractAddress_ = value;
    }
    /**
     * <code>bytes contract_address = 2;</code>
     */
    private void clearContractAddress() {

        contractAddress_ = getDefaultInstance().getContractAddress();
    }

    public static final int CALL_VALUE_FIELD_NUMBER = 3;
    /**
     * Stored as a signed 64-bit value; 0 counts as unset.
     */
    private long callValue_;
    /**
     * <code>int64 call_value = 3;</code>
     * @return The callValue.
     */
    public long getCallValue() {
        return callValue_;
    }
    /**
     * <code>int64 call_value = 3;</code>
     * @param value The callValue to set.
     */
    private void setCallValue(long value) {

        callValue_ = value;
    }
    /**
     * <code>int64 call_value = 3;</code>
     */
    private void clearCallValue() {

        // Resetting to 0L makes writeTo and getSerializedSize skip the field.
        callValue_ = 0L;
    }

    public static final int DATA_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString data_;
    /**
     * <code>bytes data = 4;</code>
     * @return The data.
     */
    public com.google.protobuf.ByteString getData() {
        return data_;
    }
    /**
     * <code>bytes data = 4;</code>
     * @param value The data to set.
     */
    private void setData(com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);

        data_ = value;
    }
    /**
     * <code>bytes data = 4;</code>
     */
    private void clearData() {

        data_ = getDefaultInstance().getData();
    }

    public static final int CALL_TOKEN_VALUE_FIELD_NUMBER = 5;
    private long callTokenValue_;
    /**
     * <code>int64 call_token_value = 5;</code>
     * @return The callTokenValue.
     */
    public long getCallTokenValue() {
        return callTokenValue_;
    }
    /**
     * <code>int64 call_token_value = 5;</code>
     * @param value The callTokenValue to set.
     */
    private void setCallTokenValue(long value) {

        callTokenValue_ = value;
    }
    /**
     * <code>int64 call_token_value = 5;</code>
     */
    private void clearCallTokenValue() {

        callTokenValue_ = 0L;
    }

    public static final int TOKEN_ID_FIELD_NUMBER = 6;
    private long tokenId_;
    /**
     * <code>int64 token_id = 6;</code>
     * @return The tokenId.
     */
    public long getTokenId() {
        return tokenId_;
    }
    /**
     * <code>int64 token_id = 6;</code>
     * @param value The tokenId to set.
     */
    private void setTokenId(long value) {

        tokenId_ = value;
    }
    /**
     * <code>int64 token_id = 6;</code>
     */
    private void clearTokenId() {

        tokenId_ = 0L;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order, and any field still at its default
        // is skipped. For example, a message whose only value is callValue 5 encodes to two bytes:
        // the tag 24, then the varint 5.
        if (!ownerAddress_.isEmpty()) {
            output.writeBytes(1, ownerAddress_);
        }
        if (!contractAddress_.isEmpty()) {
            output.writeBytes(2, contractAddress_);
        }
        // A negative int64 is encoded as a ten-byte varint, so negative values cost the most
        // space.
        if (callValue_ != 0L) {
            output.writeInt64(3, callValue_);
        }
        if (!data_.isEmpty()) {
            output.writeBytes(4, data_);
        }
        if (callTokenValue_ != 0L) {
            output.writeInt64(5, callTokenValue_);
        }
        if (tokenId_ != 0L) {
            output.writeInt64(6, tokenId_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; later calls return the
        // cached number without looking at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!ownerAddress_.isEmpty()) {
            // computeBytesSize counts the tag, the length prefix and the content. A 21-byte
            // address therefore adds 1 + 1 + 21 = 23.
            size += CodedOutputStream.computeBytesSize(1, ownerAddress_);
        }
        if (!contractAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, contractAddress_);
        }
        if (callValue_ != 0L) {
            // For example, a callValue of 1000 needs a one-byte tag and a two-byte varint, which
            // adds 3.
            size += CodedOutputStream.computeInt64Size(3, callValue_);
        }
        if (!data_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, data_);
        }
        if (callTokenValue_ != 0L) {
            size += CodedOutputStream.computeInt64Size(5, callTokenValue_);
        }
        if (tokenId_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, tokenId_);
        }
        // The cache is written only after every field has been counted, so a later call never sees
        // a partial sum.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, and
     * malformed bytes throw InvalidProtocolBufferException. Fields missing from the input keep
     * their empty or zero defaults.
     */
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the rest of the stream as a single message.
     */
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * A varint length prefix is read first, then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static SmartContractOuterClass$TriggerSmartContract parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SmartContractOuterClass$TriggerSmartContract parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Parses from a stream the caller has already wrapped, starting at its current position.
     */
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SmartContractOuterClass$TriggerSmartContract parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the default instance, so every field is empty or zero until it is
     * set.
     */
    public static TriggerSmartContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static TriggerSmartContractBuilder newBuilder(SmartContractOuterClass$TriggerSmartContract prototype) {
        // mergeFrom copies the prototype's fields onto the fresh builder, giving a builder that
        // starts with the prototype's values.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Exposes chained setters for owner address, contract address, call value and data. Each
     * setter edits the wrapped instance through the message's private setter.
     */
    public static final class TriggerSmartContractBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SmartContractOuterClass$TriggerSmartContract, TriggerSmartContractBuilder>
            implements
            MessageLiteOrBuilder {
        public TriggerSmartContractBuilder() {
            // Passing DEFAULT_INSTANCE makes the default message the builder's starting point and
            // the source of its copies.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>bytes owner_address = 1;</code>
         *
         * @param value The ownerAddress
         * @return This builder for chaining.
         */
        public TriggerSmartContractBuilder setOwnerAddress(com.google.protobuf.ByteString value) {
            // copyOnWrite gives the builder its own mutable copy before the change, so a message
            // already returned from build is not altered.
            copyOnWrite();
            // A null value throws NullPointerException from the private setter, and the builder is
            // left unchanged.
            instance.setOwnerAddress(value);
            return this;
        }

        /**
         * <code>bytes contract_address = 2;</code>
         *
         * @param value The contractAddress
         * @return This builder for chaining.
         */
        public TriggerSmartContractBuilder setContractAddress(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContractAddress(value);
            return this;
        }

        /**
         * <code>int64 call_value = 3;</code>
         *
         * @param value The callValue
         * @return This builder for chaining.
         */
        public TriggerSmartContractBuilder setCallValue(long value) {
            copyOnWrite();
            instance.setCallValue(value);
            return this;
        }

        /**
         * <code>bytes data = 4;</code>
         *
         * @param value The data
         * @return This builder for chaining.
         */
        public TriggerSmartContractBuilder setData(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked"})
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Provides an empty, mutable message that parsing and builders fill in.
                return new SmartContractOuterClass$TriggerSmartContract();
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so initialization is always reported as done and the memo
                // setter has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new TriggerSmartContractBuilder();
            }
            case VISIT: {
                // Used to merge or compare two messages. For each field, the visitor gets a
                // has-value flag and the value for this message and for the other one, and the
                // returned value is stored back.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SmartContractOuterClass$TriggerSmartContract other = (SmartContractOuterClass$TriggerSmartContract) arg1;
                ownerAddress_ = visitor.visitByteString(ownerAddress_ != ByteString.EMPTY, ownerAddress_,
                        other.ownerAddress_ != ByteString.EMPTY, other.ownerAddress_);
                contractAddress_ = visitor.visitByteString(contractAddress_ != ByteString.EMPTY, contractAddress_,
                        other.contractAddress_ != ByteString.EMPTY, other.contractAddress_);
                // A long counts as present when it is non-zero. For example, if this callValue_ is
                // 0 and the other's is 7, both flags are passed as false and true.
                callValue_ = visitor.visitLong(callValue_ != 0L, callValue_,
                        other.callValue_ != 0L, other.callValue_);
                data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_,
                        other.data_ != ByteString.EMPTY, other.data_);
                callTokenValue_ = visitor.visitLong(callTokenValue_ != 0L, callTokenValue_,
                        other.callTokenValue_ != 0L, other.callTokenValue_);
                tokenId_ = visitor.visitLong(tokenId_ != 0L, tokenId_,
                        other.tokenId_ != 0L, other.tokenId_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                // Reads tags until readTag returns 0, which marks the end of input. A field that
                // appears more than once keeps its last value.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 shifted left three bits, combined with wire type 2
                            // (length-delimited): (1 << 3) | 2.
                            case 10:
                                ownerAddress_ = input.readBytes();
                                break;
                            case 18:
                                contractAddress_ = input.readBytes();
                                break;
                            // Tag 24 is (3 << 3) | 0, meaning field 3 with wire type 0, a varint.
                            case 24:
                                callValue_ = input.readInt64();
                                break;
                            // Tag 34 is (4 << 3) | 2, meaning field 4, length-delimited.
                            case 34:
                                data_ = input.readBytes();
                                break;
                            // Tags 40 and 48 are (5 << 3) | 0 and (6 << 3) | 0, both varints.
                            case 40:
                                callTokenValue_ = input.readInt64();
                                break;
                            case 48:
                                tokenId_ = input.readInt64();
                                break;
                            default:
                                // Unknown fields are skipped; stop when the field cannot be skipped.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // setUnfinishedMessage attaches the partly filled message to the exception,
                    // and it is rethrown unchecked because dynamicMethod declares no checked
                    // exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain IOException is wrapped in InvalidProtocolBufferException with the
                    // same text, so callers see a single exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The parser is built lazily with double-checked locking. A local copy of the
                // volatile field avoids a second volatile read on the fast path.
                com.google.protobuf.Parser<SmartContractOuterClass$TriggerSmartContract> parser = PARSER;
                if (parser == null) {
                    synchronized (SmartContractOuterClass$TriggerSmartContract.class) {
                        parser = PARSER;
                        // This second check inside the lock ensures that two threads racing here
                        // assign PARSER only once.
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SmartContractOuterClass$TriggerSmartContract>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any other MethodToInvoke value has no case above and ends in
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }


    /**
     * This single empty message serves as the parsing prototype, the builder's starting point and
     * the source of clear values.
     */
    private static final SmartContractOuterClass$TriggerSmartContract DEFAULT_INSTANCE;
    static {
        SmartContractOuterClass$TriggerSmartContract defaultInstance = new SmartContractOuterClass$TriggerSmartContract();
        DEFAULT_INSTANCE = defaultInstance;
        // The static initializer runs makeImmutable once, before getDefaultInstance or any parse
        // method can hand the instance out.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SmartContractOuterClass$TriggerSmartContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until GET_PARSER first runs; volatile makes the published parser visible to other
     * threads.
     */
    private static volatile com.google.protobuf.Parser<SmartContractOuterClass$TriggerSmartContract> PARSER;

    public static com.google.protobuf.Parser<SmartContractOuterClass$TriggerSmartContract> parser() {
        // getParserForType goes through dynamicMethod with GET_PARSER, so the parser is created on
        // first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
