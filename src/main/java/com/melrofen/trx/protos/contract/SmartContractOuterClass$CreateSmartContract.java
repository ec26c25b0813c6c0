/*
 * Holds a protobuf message for creating a contract. Its fields are an owner address (field 1), a
 * nested SmartContract message (field 2) and two int64 values, callTokenValue (field 3) and
 * tokenId (field 4). Static parse methods pass DEFAULT_INSTANCE to the GeneratedMessageLite
 * helpers, which call dynamicMethod to build an instance from the input. Unlike the scalar fields,
 * the nested message can be absent: newContract_ stays null until set, hasNewContract reports
 * whether it is present, and getNewContract returns the SmartContract default when it is null.
 * writeTo and getSerializedSize skip empty bytes, zero longs and a null nested message, so an
 * unset field is never encoded. Setters are private and are reached from outside through the
 * static access methods, and the static block must create DEFAULT_INSTANCE before any builder or
 * parser is made.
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

public final class SmartContractOuterClass$CreateSmartContract extends GeneratedMessageLite<SmartContractOuterClass$CreateSmartContract, SmartContractOuterClass$CreateSmartContract.CreateSmartContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers 1 to 4 match the tags in MERGE_FROM_STREAM: 10 and 18 are length-delimited,
     * and 24 and 32 are varints.
     */
    public static final int CALL_TOKEN_VALUE_FIELD_NUMBER = 3;
    /**
     * Shared immutable empty message; builders and parsers start from it, and clearOwnerAddress
     * copies its empty address.
     */
    private static final SmartContractOuterClass$CreateSmartContract DEFAULT_INSTANCE;
    public static final int NEW_CONTRACT_FIELD_NUMBER = 2;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created lazily in the GET_PARSER case; volatile so other threads see the fully built parser.
     */
    private static volatile Parser<SmartContractOuterClass$CreateSmartContract> PARSER;
    public static final int TOKEN_ID_FIELD_NUMBER = 4;
    /**
     * Both long fields default to 0, which counts as unset and is left out of the encoding.
     */
    private long callTokenValue_;
    /**
     * null means the nested contract is absent; getNewContract hides this by returning
     * SmartContract's default instance instead.
     */
    private SmartContractOuterClass$SmartContract newContract_;
    private long tokenId_;
    /**
     * Starts as ByteString.EMPTY so the getter never returns null.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;

    public static final class CreateSmartContractBuilder extends Builder<SmartContractOuterClass$CreateSmartContract, CreateSmartContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker is ignored; NEW_BUILDER passes null and gets an ordinary builder.
         */
        public CreateSmartContractBuilder(ProtoBuilderMarker marker) {
            this();
        }

        public CreateSmartContractBuilder() {
            // The builder starts from DEFAULT_INSTANCE, so all four fields read as unset.
            super(SmartContractOuterClass$CreateSmartContract.DEFAULT_INSTANCE);
        }
    }

    private SmartContractOuterClass$CreateSmartContract() {
    }

    /**
     * Static forwarders give code outside this class access to the private setters, merge and
     * clear methods, each acting on the instance passed in.
     */
    public static void access$8200(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract, ByteString byteString) {
        smartContractOuterClass$CreateSmartContract.setOwnerAddress(byteString);
    }

    public static void access$8300(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract) {
        smartContractOuterClass$CreateSmartContract.clearOwnerAddress();
    }

    public static void access$8400(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract, SmartContractOuterClass$SmartContract smartContractOuterClass$SmartContract) {
        smartContractOuterClass$CreateSmartContract.setNewContract(smartContractOuterClass$SmartContract);
    }

    /**
     * The builder overload builds the SmartContract at the time of the call, so later changes to
     * that builder do not reach this message.
     */
    public static void access$8500(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract, SmartContractOuterClass$SmartContract.SmartContractBuilder smartContractBuilder) {
        smartContractOuterClass$CreateSmartContract.setNewContract(smartContractBuilder);
    }

    public static void access$8600(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract, SmartContractOuterClass$SmartContract smartContractOuterClass$SmartContract) {
        smartContractOuterClass$CreateSmartContract.mergeNewContract(smartContractOuterClass$SmartContract);
    }

    public static void access$8700(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract) {
        smartContractOuterClass$CreateSmartContract.clearNewContract();
    }

    public static void access$8800(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract, long j) {
        smartContractOuterClass$CreateSmartContract.setCallTokenValue(j);
    }

    public static void access$8900(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract) {
        smartContractOuterClass$CreateSmartContract.clearCallTokenValue();
    }

    public static void access$9000(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract, long j) {
        smartContractOuterClass$CreateSmartContract.setTokenId(j);
    }

    public static void access$9100(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract) {
        smartContractOuterClass$CreateSmartContract.clearTokenId();
    }

    private void clearCallTokenValue() {
        // Zero is the unset value, so after this call the field is left out of writeTo and
        // getSerializedSize.
        this.callTokenValue_ = 0;
    }

    private void clearNewContract() {
        // Setting null rather than the SmartContract default makes hasNewContract false and drops
        // field 2 from the output.
        this.newContract_ = null;
    }

    private void clearOwnerAddress() {
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearTokenId() {
        this.tokenId_ = 0;
    }

    public static SmartContractOuterClass$CreateSmartContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeNewContract(SmartContractOuterClass$SmartContract smartContractOuterClass$SmartContract) {
        // If nothing is stored yet, or only the shared SmartContract default, the incoming message
        // is taken as it is. Otherwise the two are combined field by field.
        if (this.newContract_ == null || this.newContract_ == SmartContractOuterClass$SmartContract.getDefaultInstance()) {
            this.newContract_ = smartContractOuterClass$SmartContract;
        } else {
            // Copies the current contract into a builder, merges the incoming fields on top and
            // uses buildPartial, so the result is not checked for completeness.
            this.newContract_ = SmartContractOuterClass$SmartContract.newBuilder(this.newContract_).mergeFrom(smartContractOuterClass$SmartContract).buildPartial();
        }
    }

    public static CreateSmartContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CreateSmartContractBuilder newBuilder(SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract) {
        // Merges the given message into a fresh builder, so each of its set fields is copied.
        return ((CreateSmartContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(smartContractOuterClass$CreateSmartContract);
    }

    public static SmartContractOuterClass$CreateSmartContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then one message of that length.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$CreateSmartContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SmartContractOuterClass$CreateSmartContract parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<SmartContractOuterClass$CreateSmartContract> parser() {
        // Returns the same cached parser that GET_PARSER creates.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCallTokenValue(long j) {
        // Any long is accepted; negative values encode in 10 bytes as int64 varints.
        this.callTokenValue_ = j;
    }

    private void setNewContract(SmartContractOuterClass$SmartContract.SmartContractBuilder smartContractBuilder) {
        this.newContract_ = smartContractBuilder.build();
    }

    private void setNewContract(SmartContractOuterClass$SmartContract smartContractOuterClass$SmartContract) {
        // Rejects null with NullPointerException; to remove the nested contract, the clear method
        // is used instead.
        Objects.requireNonNull(smartContractOuterClass$SmartContract);
        this.newContract_ = smartContractOuterClass$SmartContract;
    }

    private void setOwnerAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    private void setTokenId(long j) {
        this.tokenId_ = j;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // GeneratedMessageLite sends instance creation, merging, stream parsing and parser lookup
        // through this switch.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SmartContractOuterClass$CreateSmartContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so no field is checked before a build completes.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CreateSmartContractBuilder(null);
            case VISIT:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) obj;
                SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract = (SmartContractOuterClass$CreateSmartContract) obj2;
                // The address counts as present when it is not the shared ByteString.EMPTY object,
                // and a long counts as present when it is non-zero.
                this.ownerAddress_ = visitor.visitByteString(this.ownerAddress_ != ByteString.EMPTY, this.ownerAddress_, smartContractOuterClass$CreateSmartContract.ownerAddress_ != ByteString.EMPTY, smartContractOuterClass$CreateSmartContract.ownerAddress_);
                // visitMessage receives both nested contracts, either of which may be null, and
                // decides how to combine them.
                this.newContract_ = visitor.visitMessage(this.newContract_, smartContractOuterClass$CreateSmartContract.newContract_);
                this.callTokenValue_ = visitor.visitLong(this.callTokenValue_ != 0, this.callTokenValue_, smartContractOuterClass$CreateSmartContract.callTokenValue_ != 0, smartContractOuterClass$CreateSmartContract.callTokenValue_);
                this.tokenId_ = visitor.visitLong(this.tokenId_ != 0, this.tokenId_, smartContractOuterClass$CreateSmartContract.tokenId_ != 0, smartContractOuterClass$CreateSmartContract.tokenId_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads tags until the input ends or skipField meets an end-group tag; scalar
                // fields that appear again overwrite the earlier value.
                boolean z = false;
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            // Tag 10 is (1 << 3) | 2, meaning field 1 as length-delimited bytes.
                            this.ownerAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            // Tag 18 is field 2. If a contract is already present, it is kept in a
                            // builder so the new occurrence merges into it instead of replacing
                            // it.
                            SmartContractOuterClass$SmartContract.SmartContractBuilder smartContractBuilder = this.newContract_ != null ? (SmartContractOuterClass$SmartContract.SmartContractBuilder) this.newContract_.toBuilder() : null;
                            this.newContract_ = codedInputStream.readMessage(SmartContractOuterClass$SmartContract.parser(), extensionRegistryLite);
                            if (smartContractBuilder != null) {
                                // For example, if an earlier occurrence set one SmartContract
                                // field and this occurrence sets another, the result holds both;
                                // where both set the same field, the later value wins.
                                smartContractBuilder.mergeFrom(this.newContract_);
                                this.newContract_ = (SmartContractOuterClass$SmartContract) smartContractBuilder.buildPartial();
                            }
                        } else if (readTag == 24) {
                            // Tag 24 is (3 << 3) | 0, meaning field 3 as a varint, read as a
                            // signed 64-bit value.
                            this.callTokenValue_ = codedInputStream.readInt64();
                        } else if (readTag == 32) {
                            // Tag 32 is (4 << 3) | 0, meaning field 4 as a varint.
                            this.tokenId_ = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField returns false only on an end-group tag, which stops the
                            // loop.
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as RuntimeException wrapping the exception, with this
                        // partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are converted to InvalidProtocolBufferException so
                        // callers unwrap a single type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop, control falls through into this case and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is null, and the
                // recheck stops a second parser from being created.
                if (PARSER == null) {
                    synchronized (SmartContractOuterClass$CreateSmartContract.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public long getCallTokenValue() {
        return this.callTokenValue_;
    }

    public SmartContractOuterClass$SmartContract getNewContract() {
        // Never returns null; callers that need to tell an absent contract from an empty one use
        // hasNewContract.
        return this.newContract_ == null ? SmartContractOuterClass$SmartContract.getDefaultInstance() : this.newContract_;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed; otherwise the cached value is returned without
        // any work.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (!this.ownerAddress_.isEmpty()) {
            i = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        if (this.newContract_ != null) {
            // Adds the tag, the length varint and the nested message's own serialized size.
            i += CodedOutputStream.computeMessageSize(2, getNewContract());
        }
        if (this.callTokenValue_ != 0) {
            // For example, a callTokenValue of 300 costs 1 tag byte plus a 2-byte varint, 3 in
            // total, while -1 costs 1 + 10 = 11.
            i += CodedOutputStream.computeInt64Size(3, this.callTokenValue_);
        }
        if (this.tokenId_ != 0) {
            i += CodedOutputStream.computeInt64Size(4, this.tokenId_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    public long getTokenId() {
        return this.tokenId_;
    }

    public boolean hasNewContract() {
        // True for any contract that has been set, even one equal to the SmartContract default;
        // only null counts as absent.
        return this.newContract_ != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order, with exactly the skip rules getSerializedSize
        // uses, so the cached size matches the bytes written.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (this.newContract_ != null) {
            codedOutputStream.writeMessage(2, getNewContract());
        }
        if (this.callTokenValue_ != 0) {
            codedOutputStream.writeInt64(3, this.callTokenValue_);
        }
        if (this.tokenId_ != 0) {
            codedOutputStream.writeInt64(4, this.tokenId_);
        }
    }

    static {
        // Creates the default instance and freezes it with makeImmutable; changes are made on
        // copies produced by toBuilder.
        SmartContractOuterClass$CreateSmartContract smartContractOuterClass$CreateSmartContract = new SmartContractOuterClass$CreateSmartContract();
        DEFAULT_INSTANCE = smartContractOuterClass$CreateSmartContract;
        smartContractOuterClass$CreateSmartContract.makeImmutable();
    }
}
