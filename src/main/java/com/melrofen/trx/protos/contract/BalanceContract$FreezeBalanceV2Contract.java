/*
 * Holds a three-field protobuf-lite message and converts it to and from protobuf wire format. The
 * fields are owner address bytes, a 64-bit frozen balance, and a resource enum kept as its int
 * number. Callers change a message only through the nested builder, which copies the instance
 * before each write and then calls the private setters. The static parse methods hand
 * DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod to create, merge
 * and parse instances. getSerializedSize caches its result and skips exactly the fields writeTo
 * skips: an empty address, a zero balance, and a resource equal to BANDWIDTH's number.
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
import com.walletconnect.ConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BalanceContract$FreezeBalanceV2Contract extends GeneratedMessageLite<BalanceContract$FreezeBalanceV2Contract, BalanceContract$FreezeBalanceV2Contract.FreezeBalanceV2ContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Wire tags are the field number shifted left three bits plus the wire type. So owner address
     * (field 1, length-delimited type 2) gives 10, frozen balance (field 2, varint type 0) gives
     * 16, and resource (field 3, varint) gives 24, the values matched in MERGE_FROM_STREAM.
     */
    public static final int FROZEN_BALANCE_FIELD_NUMBER = 2;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int RESOURCE_FIELD_NUMBER = 3;
    /**
     * Built lazily under the class lock in GET_PARSER; volatile so a thread that sees it non-null
     * outside the lock also sees a fully built parser.
     */
    private static volatile Parser<BalanceContract$FreezeBalanceV2Contract> PARSER;
    /**
     * Shared immutable prototype with every field at its default; newBuilder, the builder
     * constructor and every parse method start from it.
     */
    private static final BalanceContract$FreezeBalanceV2Contract DEFAULT_INSTANCE;
    private long frozenBalance_;
    /**
     * Starts as the ByteString.EMPTY reference itself; VISIT decides presence with != EMPTY, a
     * reference comparison, not a content check.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    /**
     * Raw enum number rather than the enum constant, so a number unknown to Common$ResourceCode
     * survives parsing and is written back unchanged.
     */
    private int resource_;

    /**
     * Each setter calls copyOnWrite first, so the shared default or an already built message is
     * copied before any field changes; setters return this for chaining.
     */
    public static final class FreezeBalanceV2ContractBuilder extends GeneratedMessageLite.Builder<BalanceContract$FreezeBalanceV2Contract, FreezeBalanceV2ContractBuilder> implements MessageLiteOrBuilder {
        /**
         * NEW_BUILDER calls this with null; the argument is never read.
         */
        public FreezeBalanceV2ContractBuilder(ConstructorMarker constructorMarker) {
            this();
        }

        public FreezeBalanceV2ContractBuilder() {
            super(BalanceContract$FreezeBalanceV2Contract.DEFAULT_INSTANCE);
        }

        public FreezeBalanceV2ContractBuilder setOwnerAddress(ByteString value) {
            copyOnWrite();
            ((BalanceContract$FreezeBalanceV2Contract) this.instance).setOwnerAddress(value);
            return this;
        }

        public FreezeBalanceV2ContractBuilder setFrozenBalance(long value) {
            copyOnWrite();
            ((BalanceContract$FreezeBalanceV2Contract) this.instance).setFrozenBalance(value);
            return this;
        }

        public FreezeBalanceV2ContractBuilder setResource(Common$ResourceCode resourceCode) {
            copyOnWrite();
            ((BalanceContract$FreezeBalanceV2Contract) this.instance).setResource(resourceCode);
            return this;
        }
    }

    static {
        // makeImmutable freezes the shared default so builders and merges must copy it rather than
        // change it in place.
        BalanceContract$FreezeBalanceV2Contract defaultInstance = new BalanceContract$FreezeBalanceV2Contract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private BalanceContract$FreezeBalanceV2Contract() {
    }

    private void clearFrozenBalance() {
        this.frozenBalance_ = 0;
    }

    private void clearOwnerAddress() {
        // Resets to the default instance's value, restoring the EMPTY reference that VISIT's
        // presence test compares against.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearResource() {
        this.resource_ = 0;
    }

    public static BalanceContract$FreezeBalanceV2Contract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FreezeBalanceV2ContractBuilder newBuilder() {
        // toBuilder on the default reaches dynamicMethod's NEW_BUILDER case and returns a builder
        // holding the default.
        return (FreezeBalanceV2ContractBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static FreezeBalanceV2ContractBuilder newBuilder(BalanceContract$FreezeBalanceV2Contract prototype) {
        // Merges prototype onto a fresh default; fields left empty or zero in prototype stay at
        // their defaults.
        return (FreezeBalanceV2ContractBuilder) ((FreezeBalanceV2ContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream; parseFrom(InputStream) instead consumes to end of stream.
     */
    public static BalanceContract$FreezeBalanceV2Contract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE as the type template; GeneratedMessageLite
     * builds a new mutable instance from it and fills it through MERGE_FROM_STREAM.
     */
    public static BalanceContract$FreezeBalanceV2Contract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$FreezeBalanceV2Contract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$FreezeBalanceV2Contract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<BalanceContract$FreezeBalanceV2Contract> parser() {
        // Returns the same lazily created parser that the GET_PARSER case caches.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setFrozenBalance(long frozenBalance) {
        this.frozenBalance_ = frozenBalance;
    }

    private void setOwnerAddress(ByteString ownerAddress) {
        // Null is refused here because getSerializedSize and writeTo call isEmpty on this field
        // with no null check.
        Objects.requireNonNull(ownerAddress);
        this.ownerAddress_ = ownerAddress;
    }

    private void setResource(Common$ResourceCode resourceCode) {
        // A null resource throws before resource_ is touched, leaving the previous value in place.
        Objects.requireNonNull(resourceCode);
        this.resource_ = resourceCode.getNumber();
    }

    /**
     * Accepts any int, including numbers with no matching constant; for those, getResource reports
     * UNRECOGNIZED while getResourceValue returns the raw number.
     */
    private void setResourceValue(int resource) {
        this.resource_ = resource;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Single dispatch point GeneratedMessageLite calls for instance creation, builders,
        // merging, parsing and parser lookup. Cases that break leave the switch and return
        // DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$FreezeBalanceV2Contract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself as initialized
                // (1).
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new FreezeBalanceV2ContractBuilder(null);
            case VISIT:
                // The presence flag for each field is its non-default test: a non-EMPTY reference
                // or a non-zero number. With the merge visitor, a field present on other replaces
                // this one's value. Example: other has frozenBalance 500 and this has 0, so
                // frozenBalance_ becomes 500; a zero on other leaves this one's value.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$FreezeBalanceV2Contract other = (BalanceContract$FreezeBalanceV2Contract) arg1;
                ByteString ownerAddress = this.ownerAddress_;
                ByteString empty = ByteString.EMPTY;
                this.ownerAddress_ = visitor.visitByteString(ownerAddress != empty, ownerAddress, other.ownerAddress_ != empty, other.ownerAddress_);
                this.frozenBalance_ = visitor.visitLong(this.frozenBalance_ != 0, this.frozenBalance_, other.frozenBalance_ != 0, other.frozenBalance_);
                this.resource_ = visitor.visitInt(this.resource_ != 0, this.resource_, other.resource_ != 0, other.resource_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tag by tag until readTag returns 0 at end of input or skipField returns
                // false on an end-group tag. Unknown field numbers are skipped, and a repeated
                // field overwrites the earlier value. Example: bytes 0x10 0xE8 0x07 are read as
                // tag 16 and then the varint 1000, which is stored in frozenBalance_.
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    this.ownerAddress_ = codedInputStream.readBytes();
                                } else if (readTag == 16) {
                                    this.frozenBalance_ = codedInputStream.readInt64();
                                } else if (readTag == 24) {
                                    // readEnum returns the raw number without checking it against
                                    // Common$ResourceCode.
                                    this.resource_ = codedInputStream.readEnum();
                                } else if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The exception carries the partly filled message via
                            // setUnfinishedMessage, so the fields read before the error stay
                            // reachable from it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                    } catch (IOException e) {
                        // Plain IO failures are turned into InvalidProtocolBufferException with
                        // the same partial message before being wrapped.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: a fast read of the volatile field, then a second read
                // under the class lock, so at most one parser is ever created even when threads
                // race here.
                Parser<BalanceContract$FreezeBalanceV2Contract> parser = PARSER;
                if (parser == null) {
                    synchronized (BalanceContract$FreezeBalanceV2Contract.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public long getFrozenBalance() {
        return this.frozenBalance_;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    public Common$ResourceCode getResource() {
        // forNumber gives null when no constant has this number; that case maps to UNRECOGNIZED
        // instead of returning null.
        Common$ResourceCode resourceCode = Common$ResourceCode.forNumber(this.resource_);
        return resourceCode == null ? Common$ResourceCode.UNRECOGNIZED : resourceCode;
    }

    public int getResourceValue() {
        return this.resource_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once stored, it is returned without recomputing,
        // which relies on the message not changing afterwards.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // A length-delimited field costs a tag, a length varint and the bytes: a 21-byte address
        // gives 1 + 1 + 21 = 23.
        int size = this.ownerAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        long frozenBalance = this.frozenBalance_;
        if (frozenBalance != 0) {
            // A varint int64 of 1000 takes 2 bytes plus a 1-byte tag, 3 in all; any negative value
            // takes the full 10 bytes plus the tag.
            size += CodedOutputStream.computeInt64Size(2, frozenBalance);
        }
        // Uses the same skip test as writeTo, so the cached size always matches the bytes actually
        // written.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            size += CodedOutputStream.computeEnumSize(3, this.resource_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes in ascending field-number order with the same skip tests as getSerializedSize; a
        // message with every field at its default writes no bytes.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        long frozenBalance = this.frozenBalance_;
        if (frozenBalance != 0) {
            codedOutputStream.writeInt64(2, frozenBalance);
        }
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            codedOutputStream.writeEnum(3, this.resource_);
        }
    }
}
