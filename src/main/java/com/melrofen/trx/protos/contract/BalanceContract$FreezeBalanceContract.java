/*
 * Holds one protobuf-lite message with five fields: owner and receiver addresses as bytes, a
 * frozen balance and a frozen duration as 64-bit integers, and a resource kept as a raw enum
 * number. It also converts that message to and from the wire format. Every static parse method
 * hands the shared immutable DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into
 * dynamicMethod to create a mutable copy and fill it through MERGE_FROM_STREAM. The mutators are
 * private, and code outside the class reaches them only through the static access$ bridges.
 * getSerializedSize and writeTo both skip any field that holds its default, so a message with
 * nothing set encodes to zero bytes.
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

public final class BalanceContract$FreezeBalanceContract extends GeneratedMessageLite<BalanceContract$FreezeBalanceContract, BalanceContract$FreezeBalanceContract.Builder> implements MessageLiteOrBuilder {
    /**
     * These field numbers must match the numbers passed in writeTo and getSerializedSize and the
     * tags tested in MERGE_FROM_STREAM; if they disagree, encoded data is read back into the wrong
     * fields.
     */
    public static final int FROZEN_BALANCE_FIELD_NUMBER = 2;
    public static final int FROZEN_DURATION_FIELD_NUMBER = 3;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created lazily in the GET_PARSER branch with double-checked locking. The field is volatile
     * so that another thread never sees a half-built parser.
     */
    private static volatile Parser<BalanceContract$FreezeBalanceContract> PARSER = null;
    public static final int RECEIVER_ADDRESS_FIELD_NUMBER = 15;
    public static final int RESOURCE_FIELD_NUMBER = 10;

    /**
     * Built once in the static initializer and then made immutable. It is the template for every
     * builder and parser, and the clear methods read default field values from it.
     */
    private static final BalanceContract$FreezeBalanceContract DEFAULT_INSTANCE;
    private long frozenBalance_;
    private long frozenDuration_;
    /**
     * An empty value means "not set": writeTo and getSerializedSize omit field 1 while it is
     * empty.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    /**
     * Holds the enum's number rather than the enum itself, so a number this build does not know
     * survives a parse-and-write round trip; getResource maps it back to an enum.
     */
    private int resource_;
    private ByteString receiverAddress_;

    /**
     * Seeded with DEFAULT_INSTANCE. It declares no setters of its own, so field changes go through
     * the access$ bridges.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BalanceContract$FreezeBalanceContract, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(BalanceContract$FreezeBalanceContract.DEFAULT_INSTANCE);
        }

        /**
         * The marker is ignored. NEW_BUILDER in dynamicMethod calls this constructor and passes
         * null.
         */
        public Builder(ConstructorMarker marker) {
            this();
        }
    }

    static {
        // This runs before any builder or parser can touch DEFAULT_INSTANCE. makeImmutable marks
        // the shared default so that it is not changed after publication.
        BalanceContract$FreezeBalanceContract balanceContract$FreezeBalanceContract = new BalanceContract$FreezeBalanceContract();
        DEFAULT_INSTANCE = balanceContract$FreezeBalanceContract;
        balanceContract$FreezeBalanceContract.makeImmutable();
    }

    /**
     * Private, so instances come only from the static default, from NEW_MUTABLE_INSTANCE, or from
     * parsing. Together with the field initialiser, it starts both address fields as
     * ByteString.EMPTY.
     */
    private BalanceContract$FreezeBalanceContract() {
        ByteString byteString = ByteString.EMPTY;
        this.receiverAddress_ = byteString;
    }

    /**
     * Each bridge forwards to one private mutator. The numbers pair up per field: 100/200 set and
     * clear the owner, 300/400 the balance, 500/600 the duration, 700–900 the resource, and
     * 1000/1100 the receiver.
     */
    public static void access$100(BalanceContract$FreezeBalanceContract contract, ByteString byteString) {
        contract.setOwnerAddress(byteString);
    }

    public static void access$1000(BalanceContract$FreezeBalanceContract contract, ByteString byteString) {
        contract.setReceiverAddress(byteString);
    }

    public static void access$1100(BalanceContract$FreezeBalanceContract contract) {
        contract.clearReceiverAddress();
    }

    public static void access$200(BalanceContract$FreezeBalanceContract contract) {
        contract.clearOwnerAddress();
    }

    public static void access$300(BalanceContract$FreezeBalanceContract contract, long value) {
        contract.setFrozenBalance(value);
    }

    public static void access$400(BalanceContract$FreezeBalanceContract contract) {
        contract.clearFrozenBalance();
    }

    public static void access$500(BalanceContract$FreezeBalanceContract contract, long value) {
        contract.setFrozenDuration(value);
    }

    public static void access$600(BalanceContract$FreezeBalanceContract contract) {
        contract.clearFrozenDuration();
    }

    /**
     * Accepts any int, including numbers with no matching enum constant. access$800 instead takes
     * a non-null enum and stores its number.
     */
    public static void access$700(BalanceContract$FreezeBalanceContract contract, int value) {
        contract.setResourceValue(value);
    }

    public static void access$800(BalanceContract$FreezeBalanceContract contract, Common$ResourceCode code) {
        contract.setResource(code);
    }

    public static void access$900(BalanceContract$FreezeBalanceContract contract) {
        contract.clearResource();
    }

    /**
     * Each clear method restores a field's default: zero for the numbers and the default
     * instance's value for the addresses, which is ByteString.EMPTY.
     */
    private void clearFrozenBalance() {
        this.frozenBalance_ = 0L;
    }

    private void clearFrozenDuration() {
        this.frozenDuration_ = 0L;
    }

    private void clearOwnerAddress() {
        // Reads the value from DEFAULT_INSTANCE rather than naming EMPTY directly. The result is
        // the same because the default instance never has its owner address set.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearReceiverAddress() {
        this.receiverAddress_ = getDefaultInstance().getReceiverAddress();
    }

    private void clearResource() {
        this.resource_ = 0;
    }

    public static BalanceContract$FreezeBalanceContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the argument into it. Through the VISIT branch, each
     * non-default field of the argument overwrites the builder's value.
     */
    public static Builder newBuilder(BalanceContract$FreezeBalanceContract balanceContract$FreezeBalanceContract) {
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(balanceContract$FreezeBalanceContract);
    }

    /**
     * Reads a varint length prefix and then that many bytes. Malformed input raises
     * InvalidProtocolBufferException.
     */
    public static BalanceContract$FreezeBalanceContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Returns the same lazily built parser that dynamicMethod hands out under GET_PARSER.
     */
    public static Parser<BalanceContract$FreezeBalanceContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Any long is accepted. A negative value is written as a ten-byte varint, and zero is not
     * written at all.
     */
    private void setFrozenBalance(long frozenBalance) {
        this.frozenBalance_ = frozenBalance;
    }

    private void setFrozenDuration(long frozenDuration) {
        this.frozenDuration_ = frozenDuration;
    }

    private void setOwnerAddress(ByteString byteString) {
        // Throws NullPointerException before the assignment, so the field never holds null. Use
        // clearOwnerAddress to unset it.
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    private void setReceiverAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.receiverAddress_ = byteString;
    }

    private void setResource(Common$ResourceCode common$ResourceCode) {
        Objects.requireNonNull(common$ResourceCode);
        // Only the enum's number is kept, which is the same representation that setResourceValue
        // and the parser store.
        this.resource_ = common$ResourceCode.getNumber();
    }

    private void setResourceValue(int resourceValue) {
        this.resource_ = resourceValue;
    }

    public static BalanceContract$FreezeBalanceContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$FreezeBalanceContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    // Dispatches the protobuf-lite lifecycle operations (instantiation, merging, parsing).
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // Passed to the Builder constructor under NEW_BUILDER, which ignores it.
        ConstructorMarker marker = null;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh mutable message that the library fills while building or parsing.
                return new BalanceContract$FreezeBalanceContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field here is required, so the memoized "is initialized" answer is the byte
                // 1, meaning true.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing: every field is either a primitive or an immutable
                // ByteString.
                return null;
            case NEW_BUILDER:
                return new Builder(marker);
            // Merges other into this one field at a time. A field counts as present when its value
            // is non-zero, or, for addresses, when it is not ByteString.EMPTY. For example, with
            // this balance 5 and other 0, the merge keeps 5; with other 7, the merge yields 7.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                BalanceContract$FreezeBalanceContract other = (BalanceContract$FreezeBalanceContract) secondArg;
                boolean hasOwnerAddress = this.ownerAddress_ != ByteString.EMPTY;
                ByteString ownerAddress = this.ownerAddress_;
                ByteString otherOwnerAddress = other.ownerAddress_;
                this.ownerAddress_ = visitor.visitByteString(hasOwnerAddress, ownerAddress, otherOwnerAddress != ByteString.EMPTY, otherOwnerAddress);
                long frozenBalance = this.frozenBalance_;
                boolean hasFrozenBalance = frozenBalance != 0;
                long currentFrozenBalance = this.frozenBalance_;
                long otherFrozenBalance = other.frozenBalance_;
                this.frozenBalance_ = visitor.visitLong(hasFrozenBalance, currentFrozenBalance, otherFrozenBalance != 0, otherFrozenBalance);
                long frozenDuration = this.frozenDuration_;
                boolean hasFrozenDuration = frozenDuration != 0;
                long currentFrozenDuration = this.frozenDuration_;
                long otherFrozenDuration = other.frozenDuration_;
                this.frozenDuration_ = visitor.visitLong(hasFrozenDuration, currentFrozenDuration, otherFrozenDuration != 0, otherFrozenDuration);
                int resource = this.resource_;
                boolean hasResource = resource != 0;
                int currentResource = this.resource_;
                int otherResource = other.resource_;
                this.resource_ = visitor.visitInt(hasResource, currentResource, otherResource != 0, otherResource);
                boolean hasReceiverAddress = this.receiverAddress_ != ByteString.EMPTY;
                ByteString receiverAddress = this.receiverAddress_;
                ByteString otherReceiverAddress = other.receiverAddress_;
                this.receiverAddress_ = visitor.visitByteString(hasReceiverAddress, receiverAddress, otherReceiverAddress != ByteString.EMPTY, otherReceiverAddress);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tags until readTag returns 0, which means end of input, or until skipField
            // returns false. Each tag is the field number shifted left three bits, ORed with the
            // wire type.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                boolean done = false;
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // 10 is field 1 (1<<3=8) plus wire type 2 (length-delimited): the
                            // owner address bytes.
                            if (readTag == 10) {
                                this.ownerAddress_ = codedInputStream.readBytes();
                                continue;
                            }
                            // 16 is field 2 with wire type 0 (varint): the frozen balance. A later
                            // occurrence of the same field replaces an earlier one.
                            if (readTag == 16) {
                                this.frozenBalance_ = codedInputStream.readInt64();
                                continue;
                            }
                            // 24 is field 3 as a varint: the frozen duration.
                            if (readTag == 24) {
                                this.frozenDuration_ = codedInputStream.readInt64();
                                continue;
                            }
                            // 80 is field 10 as a varint (10<<3=80). The raw number is stored even
                            // when no enum constant matches it.
                            if (readTag == 80) {
                                this.resource_ = codedInputStream.readEnum();
                                continue;
                            }
                            // 122 is field 15 (15<<3=120) plus wire type 2: the receiver address
                            // bytes. The tag still fits in one byte because it is below 128.
                            if (readTag == 122) {
                                this.receiverAddress_ = codedInputStream.readBytes();
                                continue;
                            }
                            // Unknown fields are skipped and dropped, not kept. A false result
                            // here ends the loop, just as a zero tag does.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The parse error is rethrown unchecked and carries the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O failures are converted into InvalidProtocolBufferException,
                        // with the same partial message attached.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to the final return of DEFAULT_INSTANCE; the parsed data lives in
                // this instance, not in the return value.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids taking the lock once the parser exists. The second check
                // stops two threads that both saw null from each building a parser.
                if (PARSER == null) {
                    synchronized (BalanceContract$FreezeBalanceContract.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public long getFrozenBalance() {
        return this.frozenBalance_;
    }

    public long getFrozenDuration() {
        return this.frozenDuration_;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    public ByteString getReceiverAddress() {
        return this.receiverAddress_;
    }

    public Common$ResourceCode getResource() {
        Common$ResourceCode forNumber = Common$ResourceCode.forNumber(this.resource_);
        // forNumber gives null for a number with no constant, and that case is reported as
        // UNRECOGNIZED. getResourceValue still returns the raw number.
        return forNumber == null ? Common$ResourceCode.UNRECOGNIZED : forNumber;
    }

    public int getResourceValue() {
        return this.resource_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Once set, the cached value is returned
        // without looking at the fields again.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // A field costs tag plus length plus data. A 21-byte owner address costs 1 + 1 + 21 = 23
        // bytes.
        int size = this.ownerAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        long frozenBalance = this.frozenBalance_;
        if (frozenBalance != 0) {
            // A balance of 1000000 needs a three-byte varint, because 7 bits per byte covers
            // values up to 2097151. With the one-byte tag, the field costs 4 bytes.
            size += CodedOutputStream.computeInt64Size(2, frozenBalance);
        }
        long frozenDuration = this.frozenDuration_;
        if (frozenDuration != 0) {
            size += CodedOutputStream.computeInt64Size(3, frozenDuration);
        }
        // The resource is left out when it equals BANDWIDTH's number. writeTo makes the same test,
        // so the computed size matches the bytes actually written.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            size += CodedOutputStream.computeEnumSize(10, this.resource_);
        }
        if (!this.receiverAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(15, this.receiverAddress_);
        }
        // Cached so that repeated calls while writing do not recompute the size.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order: 1, 2, 3, 10, 15. Each skip condition
        // here mirrors one in getSerializedSize, so both methods must be changed together.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        long frozenBalance = this.frozenBalance_;
        if (frozenBalance != 0) {
            codedOutputStream.writeInt64(2, frozenBalance);
        }
        long frozenDuration = this.frozenDuration_;
        if (frozenDuration != 0) {
            codedOutputStream.writeInt64(3, frozenDuration);
        }
        // A resource equal to BANDWIDTH's number is not written. The parser leaves resource_ at 0
        // when field 10 is missing, so these two agree only if that number is 0.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            codedOutputStream.writeEnum(10, this.resource_);
        }
        if (!this.receiverAddress_.isEmpty()) {
            codedOutputStream.writeBytes(15, this.receiverAddress_);
        }
    }
}
