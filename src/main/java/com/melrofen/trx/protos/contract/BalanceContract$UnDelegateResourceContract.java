/*
 * Holds one protobuf-lite message with four fields and converts it to and from the protobuf wire
 * format. The fields are two byte-string addresses, a resource code kept as its raw enum number,
 * and a 64-bit balance. Changes go through Builder, which calls copyOnWrite before forwarding to
 * the message's private setters. Every static parse method hands the shared DEFAULT_INSTANCE to
 * GeneratedMessageLite, which calls back into dynamicMethod for new instances, stream merging and
 * the parser. writeTo and getSerializedSize skip the same default-valued fields, so the memoized
 * size matches the bytes actually written.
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

public final class BalanceContract$UnDelegateResourceContract extends GeneratedMessageLite<BalanceContract$UnDelegateResourceContract, BalanceContract$UnDelegateResourceContract.Builder> implements MessageLiteOrBuilder {
    /**
     * Each wire tag is the field number shifted left by three, OR the wire type: owner 1 as
     * length-delimited gives 10, resource 2 as varint gives 16, balance 3 gives 24, receiver 4 as
     * length-delimited gives 34, which are the tags matched in MERGE_FROM_STREAM.
     */
    public static final int BALANCE_FIELD_NUMBER = 3;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<BalanceContract$UnDelegateResourceContract> PARSER = null;
    public static final int RECEIVER_ADDRESS_FIELD_NUMBER = 4;
    public static final int RESOURCE_FIELD_NUMBER = 2;
    /**
     * Built before the static block makes it immutable; it backs the parse methods, newBuilder and
     * the clear methods.
     */
    private static final BalanceContract$UnDelegateResourceContract DEFAULT_INSTANCE = new BalanceContract$UnDelegateResourceContract();
    private long balance_;
    /**
     * Stores the raw enum number, so values unknown to Common$ResourceCode survive parsing and
     * re-serialization unchanged.
     */
    private int resource_;
    /**
     * EMPTY doubles as "absent": empty addresses are neither written nor counted in the size.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString receiverAddress_ = ByteString.EMPTY;

    private BalanceContract$UnDelegateResourceContract() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<BalanceContract$UnDelegateResourceContract, Builder> implements MessageLiteOrBuilder {
        /**
         * Only delegates to the no-argument constructor; NEW_BUILDER calls it with null.
         */
        public Builder(ConstructorMarker marker) {
            this();
        }

        public Builder() {
            super(BalanceContract$UnDelegateResourceContract.DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            // Copying first keeps the instance the builder started from, such as DEFAULT_INSTANCE,
            // from being changed by the setter below.
            copyOnWrite();
            ((BalanceContract$UnDelegateResourceContract) this.instance).setOwnerAddress(value);
            return this;
        }

        public Builder setResource(Common$ResourceCode value) {
            copyOnWrite();
            ((BalanceContract$UnDelegateResourceContract) this.instance).setResource(value);
            return this;
        }

        public Builder setBalance(long value) {
            copyOnWrite();
            ((BalanceContract$UnDelegateResourceContract) this.instance).setBalance(value);
            return this;
        }

        public Builder setReceiverAddress(ByteString value) {
            copyOnWrite();
            ((BalanceContract$UnDelegateResourceContract) this.instance).setReceiverAddress(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$UnDelegateResourceContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so its initialized state is always reported
                // as 1 (true).
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                // A non-null result here tells the library the message is initialized.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$UnDelegateResourceContract other = (BalanceContract$UnDelegateResourceContract) arg1;
                // For each field the visitor gets whether each side differs from its default; with
                // a merging visitor, a non-default value from other replaces this one and a
                // default one leaves this field as it was.
                this.ownerAddress_ = visitor.visitByteString(this.ownerAddress_ != ByteString.EMPTY, this.ownerAddress_, other.ownerAddress_ != ByteString.EMPTY, other.ownerAddress_);
                this.resource_ = visitor.visitInt(this.resource_ != 0, this.resource_, other.resource_ != 0, other.resource_);
                this.balance_ = visitor.visitLong(this.balance_ != 0, this.balance_, other.balance_ != 0, other.balance_);
                this.receiverAddress_ = visitor.visitByteString(this.receiverAddress_ != ByteString.EMPTY, this.receiverAddress_, other.receiverAddress_ != ByteString.EMPTY, other.receiverAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Repeated tags overwrite earlier values, so for a field that appears twice the
                // last occurrence wins.
                boolean done = false;
                // Reads fields until the end of input or a tag that cannot be skipped
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of the input, which ends the merge
                        // normally.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.ownerAddress_ = input.readBytes();
                        } else if (tag == 16) {
                            this.resource_ = input.readEnum();
                        } else if (tag == 24) {
                            this.balance_ = input.readInt64();
                        } else if (tag == 34) {
                            this.receiverAddress_ = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e2) {
                        // The checked exception is wrapped with the partially filled message
                        // attached, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e2.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first converted to InvalidProtocolBufferException
                        // so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (BalanceContract$UnDelegateResourceContract.class) {
                        // Checked again under the class lock so two threads racing past the first
                        // check still create only one parser.
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only from MERGE_FROM_STREAM via its break; the merged data is in this instance,
        // not in the returned value.
        return DEFAULT_INSTANCE;
    }

    static {
        // Freezes the shared default so builders and parsers must copy it rather than modify it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    private void clearOwnerAddress() {
        // Resets to the default's value, which is ByteString.EMPTY, so the field is again omitted
        // on the wire.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    public int getResourceValue() {
        return this.resource_;
    }

    public Common$ResourceCode getResource() {
        // forNumber yields null for a number with no constant, e.g. one from a newer sender;
        // UNRECOGNIZED is returned instead, while getResourceValue still gives the raw number.
        Common$ResourceCode result = Common$ResourceCode.forNumber(this.resource_);
        return result == null ? Common$ResourceCode.UNRECOGNIZED : result;
    }

    private void setResourceValue(int value) {
        // Accepts any int without checking it against Common$ResourceCode.
        this.resource_ = value;
    }

    private void setResource(Common$ResourceCode value) {
        Objects.requireNonNull(value);
        // Only the number is kept; getResource converts it back on each call.
        this.resource_ = value.getNumber();
    }

    private void clearResource() {
        this.resource_ = 0;
    }

    public long getBalance() {
        return this.balance_;
    }

    private void setBalance(long value) {
        this.balance_ = value;
    }

    private void clearBalance() {
        this.balance_ = 0;
    }

    public ByteString getReceiverAddress() {
        return this.receiverAddress_;
    }

    private void setReceiverAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.receiverAddress_ = value;
    }

    private void clearReceiverAddress() {
        this.receiverAddress_ = getDefaultInstance().getReceiverAddress();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        // Whatever number BANDWIDTH has is treated as the default and not written; the same test
        // in getSerializedSize must stay identical or the memoized size will not match the output.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            output.writeEnum(2, this.resource_);
        }
        long j = this.balance_;
        // Zero is omitted; a balance of 1 costs 2 bytes (tag 24 plus a one-byte varint), while any
        // negative balance takes a 10-byte varint.
        if (j != 0) {
            output.writeInt64(3, j);
        }
        if (!this.receiverAddress_.isEmpty()) {
            output.writeBytes(4, this.receiverAddress_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; otherwise the cached value is returned
        // without re-walking the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.ownerAddress_.isEmpty()) {
            // A 21-byte owner address, for example, adds 23 bytes: one tag byte, one length byte
            // and the 21 data bytes.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(2, this.resource_);
        }
        long j = this.balance_;
        if (j != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, j);
        }
        if (!this.receiverAddress_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(4, this.receiverAddress_);
        }
        // Cached so repeated calls during serialization do not recompute it.
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Parsing starts from the immutable default and fills a new instance through
        // MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$UnDelegateResourceContract parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$UnDelegateResourceContract parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$UnDelegateResourceContract parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        // A builder from the default starts with every field at its default value.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BalanceContract$UnDelegateResourceContract prototype) {
        // mergeFrom copies only the prototype's non-default fields onto the fresh builder, giving
        // a builder equal to the prototype.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static BalanceContract$UnDelegateResourceContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BalanceContract$UnDelegateResourceContract> parser() {
        // Returns the same parser that GET_PARSER creates and caches in PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
