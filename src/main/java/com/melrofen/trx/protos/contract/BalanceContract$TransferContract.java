/*
 * Holds a three-field protobuf-lite message and converts it to and from protobuf wire format. The
 * fields are owner address bytes, destination address bytes and a 64-bit amount. Callers build it
 * through the nested builder, which copies the instance before each change and calls the private
 * setters. They can also get one from the static parse methods, which pass DEFAULT_INSTANCE to
 * GeneratedMessageLite and are driven back through dynamicMethod. getSerializedSize caches its
 * result and must skip the same fields writeTo skips: empty byte strings and a zero amount are
 * never written.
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

public final class BalanceContract$TransferContract extends GeneratedMessageLite<BalanceContract$TransferContract, BalanceContract$TransferContract.TransferContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Tags pair these numbers with wire types: owner address is 1<<3 | 2 = 10, to address is 2<<3
     * | 2 = 18, and amount, a varint, is 3<<3 | 0 = 24, the values tested in MERGE_FROM_STREAM.
     */
    public static final int AMOUNT_FIELD_NUMBER = 3;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int TO_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Filled lazily in GET_PARSER under the class lock; volatile so the unlocked first read sees a
     * fully built parser.
     */
    private static volatile Parser<BalanceContract$TransferContract> PARSER;
    /**
     * Immutable prototype with all fields at default, shared by newBuilder, the builders and the
     * parse methods.
     */
    private static final BalanceContract$TransferContract DEFAULT_INSTANCE;
    private long amount_;
    /**
     * Both address fields start as the ByteString.EMPTY reference itself, which VISIT compares by
     * identity to decide whether a field is set.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString toAddress_ = ByteString.EMPTY;

    /**
     * copyOnWrite runs before each setter, so neither the shared default nor a built message is
     * changed in place; each setter returns this for chaining.
     */
    public static final class TransferContractBuilder extends GeneratedMessageLite.Builder<BalanceContract$TransferContract, TransferContractBuilder> implements MessageLiteOrBuilder {
        /**
         * NEW_BUILDER passes null here; the argument is not read.
         */
        public TransferContractBuilder(ConstructorMarker constructorMarker) {
            this();
        }

        public TransferContractBuilder() {
            super(BalanceContract$TransferContract.DEFAULT_INSTANCE);
        }

        public TransferContractBuilder setOwnerAddress(ByteString value) {
            copyOnWrite();
            ((BalanceContract$TransferContract) this.instance).setOwnerAddress(value);
            return this;
        }

        public TransferContractBuilder setToAddress(ByteString value) {
            copyOnWrite();
            ((BalanceContract$TransferContract) this.instance).setToAddress(value);
            return this;
        }

        public TransferContractBuilder setAmount(long value) {
            copyOnWrite();
            ((BalanceContract$TransferContract) this.instance).setAmount(value);
            return this;
        }
    }

    static {
        BalanceContract$TransferContract defaultInstance = new BalanceContract$TransferContract();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezes the shared default so any change must go through a copy.
        defaultInstance.makeImmutable();
    }

    private BalanceContract$TransferContract() {
    }

    private void clearAmount() {
        this.amount_ = 0;
    }

    private void clearOwnerAddress() {
        // Restores the default's EMPTY reference, keeping VISIT's identity-based presence test
        // consistent.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearToAddress() {
        this.toAddress_ = getDefaultInstance().getToAddress();
    }

    public static BalanceContract$TransferContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransferContractBuilder newBuilder() {
        // Reaches dynamicMethod's NEW_BUILDER case through toBuilder and returns a builder over
        // the default.
        return (TransferContractBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static TransferContractBuilder newBuilder(BalanceContract$TransferContract prototype) {
        // Copies prototype's set fields onto a fresh default; empty addresses and a zero amount in
        // prototype leave the defaults.
        return (TransferContractBuilder) ((TransferContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static BalanceContract$TransferContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Expects a varint length prefix before the message bytes, so consecutive messages can be
        // read from one stream.
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$TransferContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$TransferContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Each parseFrom overload uses DEFAULT_INSTANCE as the type template; GeneratedMessageLite
        // creates a new instance and fills it through MERGE_FROM_STREAM.
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$TransferContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$TransferContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$TransferContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$TransferContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$TransferContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$TransferContract parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$TransferContract parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$TransferContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$TransferContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$TransferContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<BalanceContract$TransferContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAmount(long amount) {
        this.amount_ = amount;
    }

    private void setOwnerAddress(ByteString ownerAddress) {
        // Null is refused because size computation and writeTo call isEmpty on both address fields
        // with no null check.
        Objects.requireNonNull(ownerAddress);
        this.ownerAddress_ = ownerAddress;
    }

    private void setToAddress(ByteString toAddress) {
        Objects.requireNonNull(toAddress);
        this.toAddress_ = toAddress;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        Parser<BalanceContract$TransferContract> parser;
        // Dispatch point for GeneratedMessageLite's instance, builder, merge, parse and parser
        // requests; cases ending in break fall to the final return of DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$TransferContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so initialization is always reported as complete (1).
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new TransferContractBuilder(null);
            case VISIT:
                // Each field is passed with a presence flag, either a non-EMPTY reference or a
                // non-zero amount. Under the merge visitor, other's value wins only when its flag
                // is set. Example: this holds a toAddress and other's is EMPTY, so this keeps its
                // own.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$TransferContract other = (BalanceContract$TransferContract) arg1;
                ByteString ownerAddress = this.ownerAddress_;
                ByteString empty = ByteString.EMPTY;
                this.ownerAddress_ = visitor.visitByteString(ownerAddress != empty, ownerAddress, other.ownerAddress_ != empty, other.ownerAddress_);
                this.toAddress_ = visitor.visitByteString(this.toAddress_ != empty, this.toAddress_, other.toAddress_ != empty, other.toAddress_);
                this.amount_ = visitor.visitLong(this.amount_ != 0, this.amount_, other.amount_ != 0, other.amount_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                boolean done = false;
                // Loops until readTag yields 0 at end of input or skipField reports an end-group
                // tag. Unrecognized fields are skipped and later occurrences overwrite earlier
                // ones. Example: bytes 0x18 0x64 are read as tag 24, and amount_ is set to 100.
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    this.ownerAddress_ = codedInputStream.readBytes();
                                } else if (readTag == 18) {
                                    this.toAddress_ = codedInputStream.readBytes();
                                } else if (readTag == 24) {
                                    this.amount_ = codedInputStream.readInt64();
                                } else if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // setUnfinishedMessage attaches this partly parsed instance, so the
                            // fields read before the failure can be recovered from the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                    } catch (IOException e) {
                        // Other IO errors become InvalidProtocolBufferException carrying the same
                        // partial message before wrapping.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Unlocked read first; only when it is null is PARSER read again under the class
                // lock and created if still missing. Either the found or the new parser is
                // returned, so racing threads share one instance.
                Parser<BalanceContract$TransferContract> current = PARSER;
                if (current == null) {
                    synchronized (BalanceContract$TransferContract.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return current;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public long getAmount() {
        return this.amount_;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed; later calls reuse the stored value, so fields must not change
        // after the first call.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Each non-empty address costs tag + length varint + bytes: two 21-byte addresses give 23
        // + 23 = 46.
        int size = this.ownerAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        if (!this.toAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.toAddress_);
        }
        long amount = this.amount_;
        if (amount != 0) {
            // An amount of 1 costs a 1-byte tag plus a 1-byte varint, 2 in all; a negative amount
            // costs 10 varint bytes plus the tag.
            size += CodedOutputStream.computeInt64Size(3, amount);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in ascending number order under the same tests getSerializedSize uses,
        // keeping the cached size equal to the bytes written; an all-default message writes
        // nothing.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (!this.toAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.toAddress_);
        }
        long amount = this.amount_;
        if (amount != 0) {
            codedOutputStream.writeInt64(3, amount);
        }
    }
}
