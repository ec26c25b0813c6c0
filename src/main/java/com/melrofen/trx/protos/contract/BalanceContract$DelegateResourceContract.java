/*
 * Holds a five-field protocol buffer message: owner address bytes (field 1), a resource code enum
 * (field 2), a 64-bit balance (field 3), receiver address bytes (field 4) and a lock flag (field
 * 5). The static parse methods go through GeneratedMessageLite, which runs dynamicMethod's
 * MERGE_FROM_STREAM loop on a fresh mutable instance. Callers set fields through
 * DelegateResourceContractBuilder, whose setters copy the instance on write and then call the
 * private setters here. writeTo and getSerializedSize leave out empty byte strings, a zero
 * balance, a false lock and a resource equal to BANDWIDTH's number. The two must apply the same
 * tests so the cached size matches the written bytes.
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

public final class BalanceContract$DelegateResourceContract extends GeneratedMessageLite<BalanceContract$DelegateResourceContract, BalanceContract$DelegateResourceContract.DelegateResourceContractBuilder> implements MessageLiteOrBuilder {
    public static final int BALANCE_FIELD_NUMBER = 3;
    /**
     * All fields hold their defaults here. It is the prototype for parsing, for newBuilder and for
     * the parser, and is frozen in the static block.
     */
    private static final BalanceContract$DelegateResourceContract DEFAULT_INSTANCE;
    public static final int LOCK_FIELD_NUMBER = 5;
    /**
     * Created lazily under a lock in GET_PARSER. It is volatile so that the unlocked first check
     * sees a fully built parser.
     */
    private static volatile Parser<BalanceContract$DelegateResourceContract> PARSER = null;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int RECEIVER_ADDRESS_FIELD_NUMBER = 4;
    public static final int RESOURCE_FIELD_NUMBER = 2;
    private long balance_;
    private boolean lock_;
    /**
     * Starts as the shared ByteString.EMPTY. VISIT treats only that exact object as unset, so a
     * different empty ByteString counts as present there.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString receiverAddress_ = ByteString.EMPTY;
    /**
     * The raw enum number, kept as an int so that a parsed number with no Common$ResourceCode
     * constant is still written back unchanged.
     */
    private int resource_;

    private BalanceContract$DelegateResourceContract() {
    }

    private void clearBalance() {
        this.balance_ = 0;
    }

    private void clearLock() {
        this.lock_ = false;
    }

    private void clearOwnerAddress() {
        // Takes the default instance's value, ByteString.EMPTY, so VISIT sees the field as unset
        // again.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearReceiverAddress() {
        this.receiverAddress_ = getDefaultInstance().getReceiverAddress();
    }

    private void clearResource() {
        this.resource_ = 0;
    }

    public static BalanceContract$DelegateResourceContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DelegateResourceContractBuilder newBuilder() {
        return (DelegateResourceContractBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static DelegateResourceContractBuilder newBuilder(BalanceContract$DelegateResourceContract prototype) {
        // Merging the prototype into a fresh builder copies each field the merge visitor counts as
        // present.
        return ((DelegateResourceContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static BalanceContract$DelegateResourceContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then parses exactly that many bytes as one message.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$DelegateResourceContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$DelegateResourceContract parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<BalanceContract$DelegateResourceContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBalance(long value) {
        this.balance_ = value;
    }

    private void setLock(boolean value) {
        this.lock_ = value;
    }

    private void setOwnerAddress(ByteString byteString) {
        // Null throws NullPointerException. This keeps both address fields non-null for the
        // isEmpty tests in writeTo and getSerializedSize.
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    private void setReceiverAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.receiverAddress_ = byteString;
    }

    private void setResource(Common$ResourceCode resourceCode) {
        Objects.requireNonNull(resourceCode);
        // Stores only the constant's number, so the message keeps an int and not the enum
        // constant.
        this.resource_ = resourceCode.getNumber();
    }

    private void setResourceValue(int value) {
        // Stores any int as is, including numbers with no Common$ResourceCode constant.
        // getResource then reports UNRECOGNIZED for such a number.
        this.resource_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The single dispatch point GeneratedMessageLite calls for creation, merging, parsing and
        // parser lookup. Operations without a case throw from the default branch.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$DelegateResourceContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // There are no required fields, so the message reports itself initialized as the
                // byte 1.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DelegateResourceContractBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$DelegateResourceContract other = (BalanceContract$DelegateResourceContract) arg1;
                ByteString ownerAddress = this.ownerAddress_;
                ByteString empty = ByteString.EMPTY;
                // For bytes, presence means identity with ByteString.EMPTY, not emptiness. With a
                // merge visitor, the other address replaces this one only when it is present.
                boolean hasOwnerAddress = ownerAddress != empty;
                ByteString otherOwnerAddress = other.ownerAddress_;
                this.ownerAddress_ = visitor.visitByteString(hasOwnerAddress, ownerAddress, otherOwnerAddress != empty, otherOwnerAddress);
                int resource = this.resource_;
                // For the enum, presence means a nonzero number. With a merge visitor, a this
                // resource of 1 stays 1 when other holds 0.
                boolean hasResource = resource != 0;
                int otherResource = other.resource_;
                this.resource_ = visitor.visitInt(hasResource, resource, otherResource != 0, otherResource);
                long balance = this.balance_;
                // The same nonzero rule applies to the balance. This 5 merged with other 0 stays
                // 5, and merged with other 7 becomes 7.
                boolean hasBalance = balance != 0;
                long otherBalance = other.balance_;
                this.balance_ = visitor.visitLong(hasBalance, balance, otherBalance != 0, otherBalance);
                ByteString receiverAddress = this.receiverAddress_;
                boolean hasReceiverAddress = receiverAddress != empty;
                ByteString otherReceiverAddress = other.receiverAddress_;
                this.receiverAddress_ = visitor.visitByteString(hasReceiverAddress, receiverAddress, otherReceiverAddress != empty, otherReceiverAddress);
                boolean lock = this.lock_;
                boolean otherLock = other.lock_;
                // A boolean's presence is its own value. Merging a true lock over false sets it,
                // but merging a false lock never clears a true one.
                this.lock_ = visitor.visitBoolean(lock, lock, otherLock, otherLock);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until readTag returns 0 at end of input or skipField reports an end-group
                // tag. A field number seen twice keeps its last value.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.ownerAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 16) {
                            this.resource_ = codedInputStream.readEnum();
                        } else if (readTag == 24) {
                            this.balance_ = codedInputStream.readInt64();
                        } else if (readTag == 34) {
                            this.receiverAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 40) {
                            this.lock_ = codedInputStream.readBool();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so errors are wrapped
                        // unchecked, carrying the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become an InvalidProtocolBufferException first, so
                        // both paths wrap the same type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the lock is taken only while PARSER is null, and the inner check
                // keeps two racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (BalanceContract$DelegateResourceContract.class) {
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

    public long getBalance() {
        return this.balance_;
    }

    public boolean getLock() {
        return this.lock_;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    public ByteString getReceiverAddress() {
        return this.receiverAddress_;
    }

    public Common$ResourceCode getResource() {
        // forNumber gives null for a number with no constant, and that null is mapped to
        // UNRECOGNIZED. getResourceValue returns the raw number instead.
        Common$ResourceCode resourceCode = Common$ResourceCode.forNumber(this.resource_);
        return resourceCode == null ? Common$ResourceCode.UNRECOGNIZED : resourceCode;
    }

    public int getResourceValue() {
        return this.resource_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed. Once stored, the value is returned without reading the
        // fields again.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!this.ownerAddress_.isEmpty()) {
            // Example: a 21-byte address costs one tag byte, one length byte and 21 data bytes, 23
            // in total.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        // Skipped when the number equals BANDWIDTH's, the same test writeTo uses, so size and
        // output agree.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.resource_);
        }
        long balance = this.balance_;
        if (balance != 0) {
            size += CodedOutputStream.computeInt64Size(3, balance);
        }
        if (!this.receiverAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.receiverAddress_);
        }
        boolean lock = this.lock_;
        if (lock) {
            // A true lock costs 2 bytes: tag 40 and the varint 1.
            size += CodedOutputStream.computeBoolSize(5, lock);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field number order, with the same tests as getSerializedSize.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            codedOutputStream.writeEnum(2, this.resource_);
        }
        long balance = this.balance_;
        if (balance != 0) {
            codedOutputStream.writeInt64(3, balance);
        }
        if (!this.receiverAddress_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.receiverAddress_);
        }
        boolean lock = this.lock_;
        if (lock) {
            codedOutputStream.writeBool(5, lock);
        }
    }

    static {
        // The instance is made immutable right after creation. Builders and parsers copy from it
        // instead of changing it.
        BalanceContract$DelegateResourceContract defaultInstance = new BalanceContract$DelegateResourceContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Each setter follows one pattern: copyOnWrite, then the message's private setter, then return
     * this so calls can be chained.
     */
    public static final class DelegateResourceContractBuilder extends GeneratedMessageLite.Builder<BalanceContract$DelegateResourceContract, DelegateResourceContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored. It lets dynamicMethod call a distinct constructor with
         * null.
         */
        public DelegateResourceContractBuilder(ConstructorMarker marker) {
            this();
        }

        public DelegateResourceContractBuilder() {
            super(BalanceContract$DelegateResourceContract.DEFAULT_INSTANCE);
        }

        public DelegateResourceContractBuilder setBalance(long value) {
            // copyOnWrite gives the builder its own instance if build has already returned the
            // current one, so earlier built messages do not change.
            copyOnWrite();
            ((BalanceContract$DelegateResourceContract) this.instance).setBalance(value);
            return this;
        }

        public DelegateResourceContractBuilder setLock(boolean value) {
            copyOnWrite();
            ((BalanceContract$DelegateResourceContract) this.instance).setLock(value);
            return this;
        }

        public DelegateResourceContractBuilder setOwnerAddress(ByteString byteString) {
            // A null argument throws NullPointerException from the private setter, after the copy
            // is made.
            copyOnWrite();
            ((BalanceContract$DelegateResourceContract) this.instance).setOwnerAddress(byteString);
            return this;
        }

        public DelegateResourceContractBuilder setReceiverAddress(ByteString byteString) {
            copyOnWrite();
            ((BalanceContract$DelegateResourceContract) this.instance).setReceiverAddress(byteString);
            return this;
        }

        public DelegateResourceContractBuilder setResource(Common$ResourceCode resourceCode) {
            // The message receives the constant's number. A later getResource maps that number
            // back through forNumber.
            copyOnWrite();
            ((BalanceContract$DelegateResourceContract) this.instance).setResource(resourceCode);
            return this;
        }
    }
}
