/*
 * Holds an unfreeze-balance request as a protobuf lite message with three fields: an owner
 * address, a resource code and a receiver address. Values reach a message only through the nested
 * Builder, whose setters call copyOnWrite and then the private setters on its working instance.
 * Parsing enters through the static parseFrom and parseDelimitedFrom overloads, which pass
 * DEFAULT_INSTANCE to the library, and the library calls back into dynamicMethod to create
 * instances and read wire tags. getSerializedSize and writeTo both leave out fields that hold
 * their default, so the two must stay in step.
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

public final class BalanceContract$UnfreezeBalanceContract
        extends GeneratedMessageLite<BalanceContract$UnfreezeBalanceContract, BalanceContract$UnfreezeBalanceContract.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared prototype made immutable in the static block; builders, parsers and clear methods all
     * start from it.
     */
    private static final BalanceContract$UnfreezeBalanceContract DEFAULT_INSTANCE;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created lazily in the GET_PARSER case; volatile so the double-checked lock there publishes a
     * fully built parser.
     */
    private static volatile Parser<BalanceContract$UnfreezeBalanceContract> PARSER = null;
    /**
     * The wire tag for this field is 15 << 3 | 2 = 122, which still fits in one byte.
     */
    public static final int RECEIVER_ADDRESS_FIELD_NUMBER = 15;
    public static final int RESOURCE_FIELD_NUMBER = 10;
    /**
     * Raw enum number, not the constant, so numbers with no matching constant survive parsing and
     * re-serialisation.
     */
    private int resource_;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString receiverAddress_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<BalanceContract$UnfreezeBalanceContract, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            // Starts from the default instance; the first setter call copies it before any write.
            super(BalanceContract$UnfreezeBalanceContract.DEFAULT_INSTANCE);
        }

        /**
         * The argument is ignored; dynamicMethod passes null here when the library asks for a new
         * builder.
         */
        public Builder(ConstructorMarker marker) {
            this();
        }

        public Builder setOwnerAddress(ByteString byteString) {
            // Copies the working instance before writing, so a message already handed out by build
            // is not changed underneath its holder.
            copyOnWrite();
            ((BalanceContract$UnfreezeBalanceContract) this.instance).setOwnerAddress(byteString);
            return this;
        }

        public Builder setReceiverAddress(ByteString byteString) {
            copyOnWrite();
            ((BalanceContract$UnfreezeBalanceContract) this.instance).setReceiverAddress(byteString);
            return this;
        }

        public Builder setResource(Common$ResourceCode common$ResourceCode) {
            copyOnWrite();
            ((BalanceContract$UnfreezeBalanceContract) this.instance).setResource(common$ResourceCode);
            return this;
        }
    }

    static {
        // The static block runs before any builder or parser can use DEFAULT_INSTANCE, so it is
        // never seen as null.
        BalanceContract$UnfreezeBalanceContract balanceContract$UnfreezeBalanceContract = new BalanceContract$UnfreezeBalanceContract();
        DEFAULT_INSTANCE = balanceContract$UnfreezeBalanceContract;
        balanceContract$UnfreezeBalanceContract.makeImmutable();
    }

    private BalanceContract$UnfreezeBalanceContract() {
    }

    private void clearOwnerAddress() {
        // Resets to the default instance's value, which is ByteString.EMPTY from the field
        // initialiser.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearReceiverAddress() {
        this.receiverAddress_ = getDefaultInstance().getReceiverAddress();
    }

    private void clearResource() {
        this.resource_ = 0;
    }

    public static BalanceContract$UnfreezeBalanceContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Gives an empty builder; every field reads as its default until set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BalanceContract$UnfreezeBalanceContract balanceContract$UnfreezeBalanceContract) {
        // Copies the given message's non-default fields onto a fresh builder, leaving the argument
        // untouched.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(balanceContract$UnfreezeBalanceContract);
    }

    public static BalanceContract$UnfreezeBalanceContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from one stream.
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$UnfreezeBalanceContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$UnfreezeBalanceContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$UnfreezeBalanceContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<BalanceContract$UnfreezeBalanceContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOwnerAddress(ByteString byteString) {
        // A null argument throws NullPointerException before the field changes.
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    private void setReceiverAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.receiverAddress_ = byteString;
    }

    private void setResource(Common$ResourceCode common$ResourceCode) {
        Objects.requireNonNull(common$ResourceCode);
        // Stores the constant's number; UNRECOGNIZED is not guarded against here and its getNumber
        // result decides what happens.
        this.resource_ = common$ResourceCode.getNumber();
    }

    private void setResourceValue(int i) {
        // Accepts any int with no check; a number with no constant is later reported by
        // getResource as UNRECOGNIZED.
        this.resource_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The library dispatches all reflective work through this switch rather than through
        // separate overridden methods.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$UnfreezeBalanceContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 because the message has no required fields, so it is always
                // initialised.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                BalanceContract$UnfreezeBalanceContract balanceContract$UnfreezeBalanceContract = (BalanceContract$UnfreezeBalanceContract) obj2;
                ByteString byteString = this.ownerAddress_;
                ByteString byteString2 = ByteString.EMPTY;
                // A field counts as set when its reference differs from ByteString.EMPTY; the
                // visitor picks between this and the other message's value.
                this.ownerAddress_ = visitor.visitByteString(byteString != byteString2, byteString, balanceContract$UnfreezeBalanceContract.ownerAddress_ != byteString2, balanceContract$UnfreezeBalanceContract.ownerAddress_);
                int i = this.resource_;
                boolean z = i != 0;
                int i2 = balanceContract$UnfreezeBalanceContract.resource_;
                // The resource is treated as set only when its number is nonzero.
                this.resource_ = visitor.visitInt(z, i, i2 != 0, i2);
                ByteString byteString3 = this.receiverAddress_;
                boolean z2 = byteString3 != byteString2;
                ByteString byteString4 = balanceContract$UnfreezeBalanceContract.receiverAddress_;
                this.receiverAddress_ = visitor.visitByteString(z2, byteString3, byteString4 != byteString2, byteString4);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Loops until the end of input or an end-group tag; unknown fields are skipped
                // rather than rejected.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // readTag returns 0 at the end of the input.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); if the field
                            // repeats, the last value wins.
                            this.ownerAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 80) {
                            // Tag 80 is field 10 as a varint (10 << 3 | 0); readEnum returns the
                            // number without checking it against the constants.
                            this.resource_ = codedInputStream.readEnum();
                        } else if (readTag == 122) {
                            // Tag 122 is field 15 with wire type 2 (15 << 3 | 2).
                            this.receiverAddress_ = codedInputStream.readBytes();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField returns false on an end-group tag, which ends this
                            // message.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the error unchecked and attaches the partly filled message, so
                        // callers can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // First check avoids locking once the parser exists; the second, inside the lock,
                // stops two threads each building one.
                if (PARSER == null) {
                    synchronized (BalanceContract$UnfreezeBalanceContract.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached from GET_DEFAULT_INSTANCE and after a stream merge; the merge works on this
        // instance in place, so the return value is not the merged message.
        return DEFAULT_INSTANCE;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    public ByteString getReceiverAddress() {
        return this.receiverAddress_;
    }

    public Common$ResourceCode getResource() {
        // forNumber returns null for a number with no constant, mapped here to UNRECOGNIZED;
        // getResourceValue still gives the raw number.
        Common$ResourceCode forNumber = Common$ResourceCode.forNumber(this.resource_);
        return forNumber == null ? Common$ResourceCode.UNRECOGNIZED : forNumber;
    }

    public int getResourceValue() {
        return this.resource_;
    }

    @Override
    public int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        // -1 means not yet computed; later calls return the cached size without walking the
        // fields.
        if (i != -1) {
            return i;
        }
        // For a 21-byte owner address this adds 1 tag byte, 1 length byte and 21 data bytes, 23 in
        // all; an empty address adds nothing.
        int computeBytesSize = this.ownerAddress_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        // A resource equal to BANDWIDTH's number is left out, matching writeTo, so both calls
        // agree on the byte count.
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            computeBytesSize += CodedOutputStream.computeEnumSize(10, this.resource_);
        }
        if (!this.receiverAddress_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(15, this.receiverAddress_);
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Same field order and skip rules as getSerializedSize, so the bytes written match the
        // size reported there.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (this.resource_ != Common$ResourceCode.BANDWIDTH.getNumber()) {
            codedOutputStream.writeEnum(10, this.resource_);
        }
        // An empty receiver ends the write early; otherwise field 15 goes last.
        if (this.receiverAddress_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(15, this.receiverAddress_);
    }
}
