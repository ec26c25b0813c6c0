/*
 * Holds a protobuf message with two byte-string fields: an owner address as field 1 and a contract
 * address as field 2. It parses, sizes and writes that message. Every static parse method passes
 * DEFAULT_INSTANCE to the GeneratedMessageLite helpers, which call dynamicMethod to create a
 * mutable instance and fill it from the input. writeTo and getSerializedSize skip empty fields, so
 * a message with both fields empty encodes to zero bytes. The setters are private, and code
 * outside the class reaches them through the static access methods. The static block must have
 * created DEFAULT_INSTANCE before any builder, parser or clear call runs.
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

public final class SmartContractOuterClass$ClearABIContract extends GeneratedMessageLite<SmartContractOuterClass$ClearABIContract, SmartContractOuterClass$ClearABIContract.ClearABIContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers 1 and 2 match the numbers passed to computeBytesSize and writeBytes, and the
     * wire tags 10 and 18 checked in MERGE_FROM_STREAM.
     */
    public static final int CONTRACT_ADDRESS_FIELD_NUMBER = 2;
    /**
     * Shared immutable empty message created in the static block; it backs the builders, the
     * parsers, getDefaultInstance and the values that the clear methods restore.
     */
    private static final SmartContractOuterClass$ClearABIContract DEFAULT_INSTANCE;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created lazily in the GET_PARSER case; volatile so a parser published by one thread is fully
     * visible to others that read it without the lock.
     */
    private static volatile Parser<SmartContractOuterClass$ClearABIContract> PARSER;
    /**
     * Both fields start as ByteString.EMPTY, so a getter never returns null, and the setters
     * reject null to keep it that way.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString contractAddress_ = ByteString.EMPTY;

    public static final class ClearABIContractBuilder extends Builder<SmartContractOuterClass$ClearABIContract, ClearABIContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; NEW_BUILDER calls this with null and gets the same
         * builder as the no-argument constructor.
         */
        public ClearABIContractBuilder(ProtoBuilderMarker marker) {
            this();
        }

        public ClearABIContractBuilder() {
            // The builder starts from DEFAULT_INSTANCE, so both fields read as empty until set.
            super(SmartContractOuterClass$ClearABIContract.DEFAULT_INSTANCE);
        }
    }

    private SmartContractOuterClass$ClearABIContract() {
    }

    /**
     * Static forwarders let code outside this class reach the private setters and clearers, each
     * acting on the instance passed in.
     */
    public static void access$10800(SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract, ByteString byteString) {
        smartContractOuterClass$ClearABIContract.setOwnerAddress(byteString);
    }

    public static void access$10900(SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract) {
        smartContractOuterClass$ClearABIContract.clearOwnerAddress();
    }

    public static void access$11000(SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract, ByteString byteString) {
        smartContractOuterClass$ClearABIContract.setContractAddress(byteString);
    }

    public static void access$11100(SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract) {
        smartContractOuterClass$ClearABIContract.clearContractAddress();
    }

    private void clearContractAddress() {
        // Restores the default instance's value, which is ByteString.EMPTY, so the field is again
        // left out of writeTo and getSerializedSize.
        this.contractAddress_ = getDefaultInstance().getContractAddress();
    }

    private void clearOwnerAddress() {
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    public static SmartContractOuterClass$ClearABIContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClearABIContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ClearABIContractBuilder newBuilder(SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract) {
        // Starts from an empty builder and merges the given message in, so every non-empty field
        // of that message is copied.
        return ((ClearABIContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(smartContractOuterClass$ClearABIContract);
    }

    public static SmartContractOuterClass$ClearABIContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then exactly that many bytes as one message, so
        // several messages can share one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$ClearABIContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SmartContractOuterClass$ClearABIContract parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<SmartContractOuterClass$ClearABIContract> parser() {
        // Returns the same lazily created parser that the GET_PARSER case stores in PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setContractAddress(ByteString byteString) {
        // A null value throws NullPointerException before the field changes, keeping the
        // never-null rule for the address fields.
        Objects.requireNonNull(byteString);
        this.contractAddress_ = byteString;
    }

    private void setOwnerAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // GeneratedMessageLite sends its per-message work through this one switch: instance
        // creation, merging, stream parsing and parser lookup.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SmartContractOuterClass$ClearABIContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so every instance counts as initialized and no field is
                // checked.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ClearABIContractBuilder(null);
            case VISIT:
                SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract = (SmartContractOuterClass$ClearABIContract) obj2;
                // For each field, the visitor gets a presence flag on each side; a flag is true
                // when that side's value is not the shared ByteString.EMPTY object.
                this.ownerAddress_ = ((com.google.protobuf.GeneratedMessageLite.Visitor) obj).visitByteString(this.ownerAddress_ != ByteString.EMPTY, this.ownerAddress_, smartContractOuterClass$ClearABIContract.ownerAddress_ != ByteString.EMPTY, smartContractOuterClass$ClearABIContract.ownerAddress_);
                this.contractAddress_ = ((com.google.protobuf.GeneratedMessageLite.Visitor) obj).visitByteString(this.contractAddress_ != ByteString.EMPTY, this.contractAddress_, smartContractOuterClass$ClearABIContract.contractAddress_ != ByteString.EMPTY, smartContractOuterClass$ClearABIContract.contractAddress_);
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads tag after tag until the input ends or an end-group tag appears; a repeated
                // field number overwrites the earlier value.
                boolean z = false;
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // readTag returns 0 at the end of input, which ends the loop normally.
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited
                            // wire type.
                            this.ownerAddress_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            // Tag 18 is (2 << 3) | 2, meaning field 2 as length-delimited bytes.
                            this.contractAddress_ = codedInputStream.readBytes();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField skips fields it does not know and returns false only on an
                            // end-group tag, which stops parsing here.
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors escape as RuntimeException, carrying this partly filled
                        // message so the caller can unwrap it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // so callers see a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop, control falls through into this case and returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is still null, and
                // the second check stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (SmartContractOuterClass$ClearABIContract.class) {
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

    public ByteString getContractAddress() {
        return this.contractAddress_;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; any other value is returned as
        // cached.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (!this.ownerAddress_.isEmpty()) {
            // The size is the tag plus the length varint plus the data; for example, a 21-byte
            // address adds 1 + 1 + 21 = 23.
            i = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        if (!this.contractAddress_.isEmpty()) {
            i += CodedOutputStream.computeBytesSize(2, this.contractAddress_);
        }
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The fields are written in field-number order and empty ones are skipped, matching the
        // sizes counted in getSerializedSize.
        if (!this.ownerAddress_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ownerAddress_);
        }
        if (!this.contractAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.contractAddress_);
        }
    }

    static {
        // Builds the default instance and freezes it with makeImmutable, so later edits go through
        // copies made by toBuilder.
        SmartContractOuterClass$ClearABIContract smartContractOuterClass$ClearABIContract = new SmartContractOuterClass$ClearABIContract();
        DEFAULT_INSTANCE = smartContractOuterClass$ClearABIContract;
        smartContractOuterClass$ClearABIContract.makeImmutable();
    }
}
