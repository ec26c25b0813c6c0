/*
 * Holds one protobuf-lite message with three fields: an owner address as bytes (field 1), an
 * unfreeze amount as a signed 64-bit integer (field 2) and a resource code stored as its raw enum
 * number (field 3). Callers cannot change an instance directly, because every setter is private
 * and is reached only through the nested builder, which copies its instance before each write. The
 * static parseFrom overloads and the parser pass input to the protobuf runtime, which calls
 * dynamicMethod to create a mutable instance and fill it from the stream tag by tag. writeTo and
 * getSerializedSize use the same tests to decide which fields to emit, and both skip any field
 * left at its default.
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

public final class BalanceContract$UnfreezeBalanceV2Contract extends GeneratedMessageLite<BalanceContract$UnfreezeBalanceV2Contract, BalanceContract$UnfreezeBalanceV2Contract.UnfreezeBalanceV2ContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; parsers, builders and the clear methods
     * all start from it.
     */
    private static final BalanceContract$UnfreezeBalanceV2Contract DEFAULT_INSTANCE;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    private ByteString ownerAddress_;
    /**
     * Created lazily in the GET_PARSER case; volatile so that a thread which sees it non-null also
     * sees a fully built parser.
     */
    private static volatile Parser<BalanceContract$UnfreezeBalanceV2Contract> PARSER = null;
    public static final int RESOURCE_FIELD_NUMBER = 3;
    private int resource_;
    public static final int UNFREEZE_BALANCE_FIELD_NUMBER = 2;
    private long unfreezeBalance_;

    private BalanceContract$UnfreezeBalanceV2Contract() {
        // Each field starts at its default: empty bytes, an amount of zero and resource number 0.
        ByteString byteString = ByteString.EMPTY;
        this.ownerAddress_ = byteString;
        this.unfreezeBalance_ = 0;
        this.resource_ = 0;
        this.ownerAddress_ = byteString;
    }

    static {
        BalanceContract$UnfreezeBalanceV2Contract balanceContract$UnfreezeBalanceV2Contract = new BalanceContract$UnfreezeBalanceV2Contract();
        DEFAULT_INSTANCE = balanceContract$UnfreezeBalanceV2Contract;
        // The default is frozen once built, so a builder that starts from it must copy before
        // writing.
        balanceContract$UnfreezeBalanceV2Contract.makeImmutable();
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    private void clearOwnerAddress() {
        // Resets to the default instance's address, which is ByteString.EMPTY.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    public long getUnfreezeBalance() {
        return this.unfreezeBalance_;
    }

    private void setUnfreezeBalance(long value) {
        this.unfreezeBalance_ = value;
    }

    private void clearUnfreezeBalance() {
        this.unfreezeBalance_ = 0;
    }

    public int getResourceValue() {
        return this.resource_;
    }

    public Common$ResourceCode getResource() {
        Common$ResourceCode result = Common$ResourceCode.forNumber(this.resource_);
        // forNumber gives null for a number that no constant carries, for example 99, and such a
        // value is reported as UNRECOGNIZED while getResourceValue still returns 99.
        return result == null ? Common$ResourceCode.UNRECOGNIZED : result;
    }

    private void setResourceValue(int value) {
        // Stores the number unchecked, so a value outside the enum is kept and written back out by
        // writeTo.
        this.resource_ = value;
    }

    private void setResource(Common$ResourceCode value) {
        // Null is rejected with a NullPointerException, and only the constant's number is stored.
        Objects.requireNonNull(value);
        this.resource_ = value.getNumber();
    }

    private void clearResource() {
        this.resource_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields at their default are not written, so an all-default message serializes to zero
        // bytes.
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        long j = this.unfreezeBalance_;
        if (j != 0) {
            // A negative amount still encodes, but as a ten-byte varint.
            output.writeInt64(2, j);
        }
        // The default test for the resource is equality with the BANDWIDTH constant's number;
        // getSerializedSize uses the same test, and the two must stay in step or the computed size
        // will not match the bytes written.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            output.writeEnum(3, this.resource_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet known; the cached result is reused on later
        // calls, so it holds only while the fields stay unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.ownerAddress_.isEmpty()) {
            // Example: a 21-byte address costs 1 tag byte + 1 length byte + 21 = 23, and an amount
            // of 1000000 adds 1 tag byte + 3 varint bytes, for a total of 27.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        long j = this.unfreezeBalance_;
        if (j != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, j);
        }
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(3, this.resource_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the input to the runtime with the default instance as its
        // prototype; malformed input raises InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes as one message, so several
        // messages can follow one another in a single stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$UnfreezeBalanceV2Contract parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UnfreezeBalanceV2ContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static UnfreezeBalanceV2ContractBuilder newBuilder(BalanceContract$UnfreezeBalanceV2Contract prototype) {
        // Starts from an empty builder and merges the prototype into it, so only the prototype's
        // non-default fields are copied.
        return ((UnfreezeBalanceV2ContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * copyOnWrite swaps in a private copy before a change, so neither the shared default nor a
     * message already built is altered.
     */
    public static final class UnfreezeBalanceV2ContractBuilder extends GeneratedMessageLite.Builder<BalanceContract$UnfreezeBalanceV2Contract, UnfreezeBalanceV2ContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; the NEW_BUILDER case passes null here.
         */
        public UnfreezeBalanceV2ContractBuilder(ConstructorMarker constructorMarker) {
            this();
        }

        public UnfreezeBalanceV2ContractBuilder() {
            super(BalanceContract$UnfreezeBalanceV2Contract.DEFAULT_INSTANCE);
        }

        public UnfreezeBalanceV2ContractBuilder setOwnerAddress(ByteString value) {
            copyOnWrite();
            ((BalanceContract$UnfreezeBalanceV2Contract) this.instance).setOwnerAddress(value);
            return this;
        }

        public UnfreezeBalanceV2ContractBuilder setUnfreezeBalance(long value) {
            copyOnWrite();
            ((BalanceContract$UnfreezeBalanceV2Contract) this.instance).setUnfreezeBalance(value);
            return this;
        }

        public UnfreezeBalanceV2ContractBuilder setResource(Common$ResourceCode value) {
            copyOnWrite();
            ((BalanceContract$UnfreezeBalanceV2Contract) this.instance).setResource(value);
            return this;
        }
    }

    /**
     * The runtime calls this for creation, merging, parsing and parser lookup, and any case that
     * breaks out of the switch returns DEFAULT_INSTANCE at the end.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$UnfreezeBalanceV2Contract();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UnfreezeBalanceV2ContractBuilder(null);
            case VISIT:
                // Merges other into this one field at a time; each visit call is told whether each
                // side holds a non-default value, and the visitor returns the value to keep.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$UnfreezeBalanceV2Contract other = (BalanceContract$UnfreezeBalanceV2Contract) arg1;
                boolean z = true;
                // Address presence is judged by identity with ByteString.EMPTY rather than by
                // isEmpty, so an empty ByteString that is a different object counts as set.
                this.ownerAddress_ = visitor.visitByteString(this.ownerAddress_ != ByteString.EMPTY, this.ownerAddress_, other.ownerAddress_ != ByteString.EMPTY, other.ownerAddress_);
                long j = this.unfreezeBalance_;
                boolean z2 = j != 0;
                long j2 = other.unfreezeBalance_;
                this.unfreezeBalance_ = visitor.visitLong(z2, j, j2 != 0, j2);
                int i = this.resource_;
                boolean z3 = i != 0;
                int i2 = other.resource_;
                if (i2 == 0) {
                    z = false;
                }
                this.resource_ = visitor.visitInt(z3, i, z, i2);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field << 3) | wireType: 10 is field 1 length-delimited, 16 is
                        // field 2 varint, 24 is field 3 varint, and 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.ownerAddress_ = input.readBytes();
                        } else if (tag == 16) {
                            this.unfreezeBalance_ = input.readInt64();
                        } else if (tag != 24) {
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which also ends the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            // The enum number is stored as read, without checking it against the
                            // enum.
                            this.resource_ = input.readEnum();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unlocked check avoids the lock once the parser exists, and the check under
                // the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (BalanceContract$UnfreezeBalanceV2Contract.class) {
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

    public static BalanceContract$UnfreezeBalanceV2Contract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BalanceContract$UnfreezeBalanceV2Contract> parser() {
        // getParserForType ends up in the GET_PARSER case, so this returns the same lazily created
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
