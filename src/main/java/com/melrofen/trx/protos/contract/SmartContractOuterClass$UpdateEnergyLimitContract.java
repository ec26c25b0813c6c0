/*
 * Holds a protocol-buffers-lite message with two byte-string addresses (fields 1 and 2) and a
 * signed 64-bit origin energy limit (field 3). Instances are created with their fields at defaults
 * and are filled in one of three ways: the static access methods, which reach the private setters;
 * a builder seeded from DEFAULT_INSTANCE; or the static parse methods, which hand DEFAULT_INSTANCE
 * to the library. The library drives creation, merging and stream reading through dynamicMethod.
 * writeTo and getSerializedSize encode only non-default fields. DEFAULT_INSTANCE and the lazily
 * created PARSER are the shared static state.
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

public final class SmartContractOuterClass$UpdateEnergyLimitContract extends GeneratedMessageLite<SmartContractOuterClass$UpdateEnergyLimitContract, SmartContractOuterClass$UpdateEnergyLimitContract.UpdateEnergyLimitContractBuilder> implements MessageLiteOrBuilder {
    public static final int CONTRACT_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Shared empty message built in the static block; parse calls and new builders start from it,
     * and the clear methods copy their reset values from it.
     */
    private static final SmartContractOuterClass$UpdateEnergyLimitContract DEFAULT_INSTANCE;
    public static final int ORIGIN_ENERGY_LIMIT_FIELD_NUMBER = 3;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created on the first GET_PARSER request in dynamicMethod; volatile so the double-checked
     * lock there publishes a fully built parser to other threads.
     */
    private static volatile Parser<SmartContractOuterClass$UpdateEnergyLimitContract> PARSER;
    /**
     * Never null: it starts as ByteString.EMPTY and the setter rejects null, so the isEmpty checks
     * during encoding cannot fail.
     */
    private ByteString contractAddress_;
    /**
     * Zero is the unset value; a zero limit is never written, so it reads back as zero, the same
     * as an omitted field.
     */
    private long originEnergyLimit_;
    private ByteString ownerAddress_;

    /**
     * Both addresses start as ByteString.EMPTY and the limit as the long default 0, which is the
     * state DEFAULT_INSTANCE keeps.
     */
    private SmartContractOuterClass$UpdateEnergyLimitContract() {
        ByteString byteString = ByteString.EMPTY;
        this.ownerAddress_ = byteString;
        this.contractAddress_ = byteString;
    }

    // Static entry points to the private mutators.
    public static void access$12200(SmartContractOuterClass$UpdateEnergyLimitContract contract, ByteString byteString) {
        contract.setOwnerAddress(byteString);
    }

    /**
     * Resets the owner address to the default instance's value, ByteString.EMPTY, so field 1 is
     * left out of the next encoding.
     */
    public static void access$12300(SmartContractOuterClass$UpdateEnergyLimitContract contract) {
        contract.clearOwnerAddress();
    }

    public static void access$12400(SmartContractOuterClass$UpdateEnergyLimitContract contract, ByteString byteString) {
        contract.setContractAddress(byteString);
    }

    public static void access$12500(SmartContractOuterClass$UpdateEnergyLimitContract contract) {
        contract.clearContractAddress();
    }

    /**
     * Accepts any long, including negatives; writeInt64 encodes a negative value as a ten-byte
     * varint.
     */
    public static void access$12600(SmartContractOuterClass$UpdateEnergyLimitContract contract, long value) {
        contract.setOriginEnergyLimit(value);
    }

    public static void access$12700(SmartContractOuterClass$UpdateEnergyLimitContract contract) {
        contract.clearOriginEnergyLimit();
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString byteString) {
        // Throws NullPointerException before the field changes, so a null argument leaves the old
        // address in place.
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

    public long getOriginEnergyLimit() {
        return this.originEnergyLimit_;
    }

    private void setOriginEnergyLimit(long value) {
        this.originEnergyLimit_ = value;
    }

    private void clearOriginEnergyLimit() {
        this.originEnergyLimit_ = 0;
    }

    @Override
    // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order, 1, 2, then 3; empty byte strings and
        // a zero limit are skipped, so the default message encodes to zero bytes.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (!this.contractAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.contractAddress_);
        }
        long originEnergyLimit = this.originEnergyLimit_;
        if (originEnergyLimit != 0) {
            codedOutputStream.writeInt64(3, originEnergyLimit);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // A value other than -1 is a size stored by an earlier call and is returned without
        // recomputing.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Each present byte-string field costs tag, length and data: a 21-byte owner address takes
        // 1 tag byte, 1 length byte and 21 data bytes, 23 in all.
        int computeBytesSize = !this.ownerAddress_.isEmpty() ? 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_) : 0;
        if (!this.contractAddress_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(2, this.contractAddress_);
        }
        long originEnergyLimit = this.originEnergyLimit_;
        if (originEnergyLimit != 0) {
            // The int64 varint grows with magnitude: 10000000 needs 4 bytes plus 1 tag byte, 5 in
            // all, while any negative value needs 10 plus 1.
            computeBytesSize += CodedOutputStream.computeInt64Size(3, originEnergyLimit);
        }
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the library, which creates a fresh
     * instance through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM.
     */
    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes as one message, so
     * several messages can follow each other in one stream.
     */
    public static SmartContractOuterClass$UpdateEnergyLimitContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SmartContractOuterClass$UpdateEnergyLimitContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static UpdateEnergyLimitContractBuilder newBuilder() {
        // toBuilder on the shared default yields a builder over an empty message; DEFAULT_INSTANCE
        // itself stays unchanged.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static UpdateEnergyLimitContractBuilder newBuilder(SmartContractOuterClass$UpdateEnergyLimitContract prototype) {
        // Starts from an empty message and merges the prototype in, which copies each of its
        // non-default fields through the VISIT case.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Single dispatch point the library calls for creation, merging, parsing and parser
        // lookup; any operation not listed throws UnsupportedOperationException.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SmartContractOuterClass$UpdateEnergyLimitContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, meaning initialized; no field here is checked for presence before
                // that answer.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The null marker selects the constructor that just delegates to the no-argument
                // one.
                return new UpdateEnergyLimitContractBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                SmartContractOuterClass$UpdateEnergyLimitContract other = (SmartContractOuterClass$UpdateEnergyLimitContract) obj2;
                ByteString ownerAddress = this.ownerAddress_;
                // Presence is judged by reference against ByteString.EMPTY, not by length, so a
                // separate zero-length ByteString counts as set.
                boolean hasOwnerAddress = ownerAddress != ByteString.EMPTY;
                ByteString otherOwnerAddress = other.ownerAddress_;
                this.ownerAddress_ = visitor.visitByteString(hasOwnerAddress, ownerAddress, otherOwnerAddress != ByteString.EMPTY, otherOwnerAddress);
                ByteString contractAddress = this.contractAddress_;
                boolean hasContractAddress = contractAddress != ByteString.EMPTY;
                ByteString otherContractAddress = other.contractAddress_;
                this.contractAddress_ = visitor.visitByteString(hasContractAddress, contractAddress, otherContractAddress != ByteString.EMPTY, otherContractAddress);
                long originEnergyLimit = this.originEnergyLimit_;
                boolean hasOriginEnergyLimit = originEnergyLimit != 0;
                long otherOriginEnergyLimit = other.originEnergyLimit_;
                // Any nonzero limit counts as set; with the merging visitor a nonzero limit in
                // other replaces this one, while a zero in other leaves it alone.
                this.originEnergyLimit_ = visitor.visitLong(hasOriginEnergyLimit, originEnergyLimit, otherOriginEnergyLimit != 0, otherOriginEnergyLimit);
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
                            // readTag returns 0 at end of input, which falls through to done =
                            // true.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10, a
                                // length-delimited byte string; if field 1 appears twice, the
                                // later value overwrites the earlier.
                                if (readTag == 10) {
                                    this.ownerAddress_ = codedInputStream.readBytes();
                                    continue;
                                }
                                // Tag 18 is field 2 with wire type 2, since 2 << 3 | 2 = 18.
                                if (readTag == 18) {
                                    this.contractAddress_ = codedInputStream.readBytes();
                                    continue;
                                }
                                // Tag 24 is field 3 with wire type 0, since 3 << 3 | 0 = 24, a
                                // varint read as a signed 64-bit value.
                                if (readTag == 24) {
                                    this.originEnergyLimit_ = codedInputStream.readInt64();
                                    continue;
                                }
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which stops the loop just as tag 0 does.
                                if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The wrapped exception carries this partly filled message, so fields
                            // read before the error can still be inspected.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure becomes an InvalidProtocolBufferException with
                            // the same message before wrapping, so both failure paths reach the
                            // caller in the same form.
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
                // Double-checked locking: the unlocked read serves the common case, and the second
                // read inside the lock keeps two threads from each creating a parser.
                Parser<SmartContractOuterClass$UpdateEnergyLimitContract> parser = PARSER;
                if (parser == null) {
                    synchronized (SmartContractOuterClass$UpdateEnergyLimitContract.class) {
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
        // Built once at class load, before any parse call or builder can use it; makeImmutable
        // calls back into dynamicMethod with MAKE_IMMUTABLE.
        SmartContractOuterClass$UpdateEnergyLimitContract defaultInstance = new SmartContractOuterClass$UpdateEnergyLimitContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static SmartContractOuterClass$UpdateEnergyLimitContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class UpdateEnergyLimitContractBuilder extends GeneratedMessageLite.Builder<SmartContractOuterClass$UpdateEnergyLimitContract, UpdateEnergyLimitContractBuilder> implements MessageLiteOrBuilder {
        public UpdateEnergyLimitContractBuilder() {
            // The builder is seeded with the shared empty message, so its fields start at their
            // defaults.
            super(SmartContractOuterClass$UpdateEnergyLimitContract.DEFAULT_INSTANCE);
        }

        public UpdateEnergyLimitContractBuilder(ProtoBuilderMarker syntheticMarker) {
            this();
        }
    }

    public static Parser<SmartContractOuterClass$UpdateEnergyLimitContract> parser() {
        // Returns the same lazily created PARSER that the GET_PARSER case hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
