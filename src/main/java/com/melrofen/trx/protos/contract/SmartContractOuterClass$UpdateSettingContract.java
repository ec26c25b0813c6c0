/*
 * Holds a protocol-buffers-lite message with owner and contract addresses as byte strings (fields
 * 1 and 2) and a signed 64-bit consume-user-resource percent (field 3). Instances start with their
 * fields at defaults and are changed through static access methods that call private setters, or
 * through a builder seeded from DEFAULT_INSTANCE. Parsing goes through static methods that give
 * DEFAULT_INSTANCE to the library, which calls back into dynamicMethod to create and fill a new
 * instance. Encoding in writeTo and the size count in getSerializedSize skip default values.
 * Shared static state is DEFAULT_INSTANCE and a PARSER built on first request.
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

public final class SmartContractOuterClass$UpdateSettingContract extends GeneratedMessageLite<SmartContractOuterClass$UpdateSettingContract, SmartContractOuterClass$UpdateSettingContract.UpdateSettingContractBuilder> implements MessageLiteOrBuilder {
    public static final int CONSUME_USER_RESOURCE_PERCENT_FIELD_NUMBER = 3;
    public static final int CONTRACT_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Shared empty message from the static block; builders and parse calls begin from it, and the
     * clear methods read their reset values from it.
     */
    private static final SmartContractOuterClass$UpdateSettingContract DEFAULT_INSTANCE;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Filled lazily in the GET_PARSER case; the volatile write makes the parser fully visible to
     * threads that read it without the lock.
     */
    private static volatile Parser<SmartContractOuterClass$UpdateSettingContract> PARSER;
    /**
     * Any long is stored as given; the setter checks no range, so values outside 0 to 100 or
     * negative values are encoded too.
     */
    private long consumeUserResourcePercent_;
    /**
     * Kept non-null: the constructor sets ByteString.EMPTY and the setter refuses null.
     */
    private ByteString contractAddress_;
    private ByteString ownerAddress_;

    /**
     * The percent is left at the long default 0 and both addresses at ByteString.EMPTY, matching
     * what getDefaultInstance returns.
     */
    private SmartContractOuterClass$UpdateSettingContract() {
        ByteString byteString = ByteString.EMPTY;
        this.ownerAddress_ = byteString;
        this.contractAddress_ = byteString;
    }

    // Static entry points to the private mutators.
    public static void access$11400(SmartContractOuterClass$UpdateSettingContract contract, ByteString byteString) {
        contract.setOwnerAddress(byteString);
    }

    /**
     * Takes the value from the default instance, ByteString.EMPTY, so the owner address drops out
     * of later encodings.
     */
    public static void access$11500(SmartContractOuterClass$UpdateSettingContract contract) {
        contract.clearOwnerAddress();
    }

    public static void access$11600(SmartContractOuterClass$UpdateSettingContract contract, ByteString byteString) {
        contract.setContractAddress(byteString);
    }

    public static void access$11700(SmartContractOuterClass$UpdateSettingContract contract) {
        contract.clearContractAddress();
    }

    /**
     * A negative percent is accepted here and later costs ten varint bytes on the wire.
     */
    public static void access$11800(SmartContractOuterClass$UpdateSettingContract contract, long value) {
        contract.setConsumeUserResourcePercent(value);
    }

    public static void access$11900(SmartContractOuterClass$UpdateSettingContract contract) {
        contract.clearConsumeUserResourcePercent();
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString byteString) {
        // A null argument fails here with NullPointerException and the stored address is left as
        // it was.
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    private void clearOwnerAddress() {
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    public ByteString getContractAddress() {
        return this.contractAddress_;
    }

    private void setContractAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.contractAddress_ = byteString;
    }

    private void clearContractAddress() {
        this.contractAddress_ = getDefaultInstance().getContractAddress();
    }

    public long getConsumeUserResourcePercent() {
        return this.consumeUserResourcePercent_;
    }

    private void setConsumeUserResourcePercent(long value) {
        this.consumeUserResourcePercent_ = value;
    }

    private void clearConsumeUserResourcePercent() {
        this.consumeUserResourcePercent_ = 0;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes field 1, then 2, then 3, skipping empty addresses and a zero percent; a message
        // with every field at default writes nothing.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (!this.contractAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.contractAddress_);
        }
        long consumeUserResourcePercent = this.consumeUserResourcePercent_;
        if (consumeUserResourcePercent != 0) {
            codedOutputStream.writeInt64(3, consumeUserResourcePercent);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means no size has been stored yet; any other value is returned at once.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // A present address adds tag, length and data bytes: a 34-byte contract address would add
        // 1 + 1 + 34 = 36, and the owner address is counted the same way.
        int computeBytesSize = !this.ownerAddress_.isEmpty() ? 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_) : 0;
        if (!this.contractAddress_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(2, this.contractAddress_);
        }
        long consumeUserResourcePercent = this.consumeUserResourcePercent_;
        if (consumeUserResourcePercent != 0) {
            // Varint size follows the value: a percent of 100 fits in 1 byte plus 1 tag byte, 2 in
            // all, while 200 needs 2 plus 1, 3 in all.
            computeBytesSize += CodedOutputStream.computeInt64Size(3, consumeUserResourcePercent);
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    /**
     * Each parse overload passes DEFAULT_INSTANCE to the library; the resulting instance is filled
     * by the MERGE_FROM_STREAM case below.
     */
    public static SmartContractOuterClass$UpdateSettingContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Expects a varint length before the message bytes and reads only that many, leaving the rest
     * of the stream for the next read.
     */
    public static SmartContractOuterClass$UpdateSettingContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SmartContractOuterClass$UpdateSettingContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateSettingContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static UpdateSettingContractBuilder newBuilder() {
        // A builder over an empty message, obtained from the shared default without changing it.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static UpdateSettingContractBuilder newBuilder(SmartContractOuterClass$UpdateSettingContract prototype) {
        // Merges the prototype into an empty message, copying only fields the VISIT case treats as
        // set.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The library routes creation, merging, stream reading and parser lookup through here;
        // unlisted operations throw UnsupportedOperationException.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SmartContractOuterClass$UpdateSettingContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so the message is reported as initialized without inspecting any
                // field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // Passing null picks the marker constructor, which forwards to the no-argument
                // constructor.
                return new UpdateSettingContractBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                SmartContractOuterClass$UpdateSettingContract other = (SmartContractOuterClass$UpdateSettingContract) obj2;
                ByteString ownerAddress = this.ownerAddress_;
                // A field counts as set when it is not the ByteString.EMPTY object itself,
                // compared by reference, so another empty ByteString still counts as set.
                boolean hasOwnerAddress = ownerAddress != ByteString.EMPTY;
                ByteString otherOwnerAddress = other.ownerAddress_;
                this.ownerAddress_ = visitor.visitByteString(hasOwnerAddress, ownerAddress, otherOwnerAddress != ByteString.EMPTY, otherOwnerAddress);
                ByteString contractAddress = this.contractAddress_;
                boolean hasContractAddress = contractAddress != ByteString.EMPTY;
                ByteString otherContractAddress = other.contractAddress_;
                this.contractAddress_ = visitor.visitByteString(hasContractAddress, contractAddress, otherContractAddress != ByteString.EMPTY, otherContractAddress);
                long consumeUserResourcePercent = this.consumeUserResourcePercent_;
                boolean hasConsumeUserResourcePercent = consumeUserResourcePercent != 0;
                long otherConsumeUserResourcePercent = other.consumeUserResourcePercent_;
                // A zero percent counts as unset; under the merging visitor a nonzero percent in
                // other wins, and a zero in other keeps the current value.
                this.consumeUserResourcePercent_ = visitor.visitLong(hasConsumeUserResourcePercent, consumeUserResourcePercent, otherConsumeUserResourcePercent != 0, otherConsumeUserResourcePercent);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Reads fields until tag 0 or an end-group tag is reached.
                while (!done) {
                    try {
                        try {
                            // Tag 0 means the input is exhausted; it skips every branch and ends
                            // the loop.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // 10 = 1 << 3 | 2, field 1 as a length-delimited byte string; a
                                // second occurrence replaces the first.
                                if (readTag == 10) {
                                    this.ownerAddress_ = codedInputStream.readBytes();
                                    continue;
                                }
                                // 18 = 2 << 3 | 2, field 2 as a length-delimited byte string.
                                if (readTag == 18) {
                                    this.contractAddress_ = codedInputStream.readBytes();
                                    continue;
                                }
                                // 24 = 3 << 3 | 0, field 3 as a varint decoded into a signed long.
                                if (readTag == 24) {
                                    this.consumeUserResourcePercent_ = codedInputStream.readInt64();
                                    continue;
                                }
                                // Unrecognized fields are discarded; an end-group tag makes
                                // skipField return false and ends the loop.
                                if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches this partly parsed message to the exception before wrapping
                            // it, so the fields already read are not lost.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // An IOException is recast as InvalidProtocolBufferException with the
                            // same text and the partial message attached, so callers see one
                            // exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once without locking; only when it is still null does a
                // thread lock and check again before creating the parser.
                Parser<SmartContractOuterClass$UpdateSettingContract> parser = PARSER;
                if (parser == null) {
                    synchronized (SmartContractOuterClass$UpdateSettingContract.class) {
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

    static {
        // Runs at class load, so DEFAULT_INSTANCE exists before newBuilder, a parse method or
        // getDefaultInstance can be reached.
        SmartContractOuterClass$UpdateSettingContract defaultInstance = new SmartContractOuterClass$UpdateSettingContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static SmartContractOuterClass$UpdateSettingContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class UpdateSettingContractBuilder extends GeneratedMessageLite.Builder<SmartContractOuterClass$UpdateSettingContract, UpdateSettingContractBuilder> implements MessageLiteOrBuilder {
        public UpdateSettingContractBuilder() {
            // The new builder is seeded with the shared empty message, so every field starts at
            // its default.
            super(SmartContractOuterClass$UpdateSettingContract.DEFAULT_INSTANCE);
        }

        public UpdateSettingContractBuilder(ProtoBuilderMarker syntheticMarker) {
            this();
        }
    }

    public static Parser<SmartContractOuterClass$UpdateSettingContract> parser() {
        // Hands out the parser created in the GET_PARSER case, building it on first call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
