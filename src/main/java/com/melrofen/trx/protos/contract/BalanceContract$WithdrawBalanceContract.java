/*
 * Holds a protobuf-lite message with a single field, the owner address as bytes under field number
 * 1. Callers cannot change an instance directly, because the setter is private and is reached only
 * through a copy-on-write builder. The static parseFrom overloads pass input to the protobuf
 * runtime, which calls dynamicMethod to create, merge and fill instances. An empty address is not
 * written, so the default message serializes to zero bytes and parses back to the default.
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

public final class BalanceContract$WithdrawBalanceContract extends GeneratedMessageLite<BalanceContract$WithdrawBalanceContract, BalanceContract$WithdrawBalanceContract.WithdrawBalanceContractBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; parsing, building and clearOwnerAddress
     * all start from it.
     */
    private static final BalanceContract$WithdrawBalanceContract DEFAULT_INSTANCE;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    private ByteString ownerAddress_;
    /**
     * Created lazily in the GET_PARSER case; volatile so that a thread which sees it non-null also
     * sees a fully built parser.
     */
    private static volatile Parser<BalanceContract$WithdrawBalanceContract> PARSER = null;

    private BalanceContract$WithdrawBalanceContract() {
        // The address starts as the shared empty ByteString, which the VISIT case tests by
        // identity.
        ByteString byteString = ByteString.EMPTY;
        this.ownerAddress_ = byteString;
        this.ownerAddress_ = byteString;
    }

    static {
        BalanceContract$WithdrawBalanceContract balanceContract$WithdrawBalanceContract = new BalanceContract$WithdrawBalanceContract();
        DEFAULT_INSTANCE = balanceContract$WithdrawBalanceContract;
        // The default is frozen once built, so builders must copy it before their first write.
        balanceContract$WithdrawBalanceContract.makeImmutable();
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        // Null is rejected with a NullPointerException; an empty ByteString is accepted and then
        // treated as unset by writeTo.
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    private void clearOwnerAddress() {
        // Resets to the default instance's address, which is ByteString.EMPTY.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only a non-empty address is written, under tag 10 (field 1, length-delimited).
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size is not yet known; the cached result is reused on later
        // calls, so it holds only while the address stays unchanged.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.ownerAddress_.isEmpty()) {
            // Example: a 21-byte address costs 1 tag byte + 1 length byte + 21 = 23.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the input to the runtime with the default instance as its
        // prototype; malformed input raises InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$WithdrawBalanceContract parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes as one message, so several
        // messages can follow one another in a single stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$WithdrawBalanceContract parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BalanceContract$WithdrawBalanceContract parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WithdrawBalanceContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static WithdrawBalanceContractBuilder newBuilder(BalanceContract$WithdrawBalanceContract prototype) {
        // Starts from an empty builder and merges the prototype into it, which copies the address
        // if it is set.
        return ((WithdrawBalanceContractBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * copyOnWrite swaps in a private copy before the change, so neither the shared default nor a
     * message already built is altered.
     */
    public static final class WithdrawBalanceContractBuilder extends GeneratedMessageLite.Builder<BalanceContract$WithdrawBalanceContract, WithdrawBalanceContractBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; the NEW_BUILDER case passes null here.
         */
        public WithdrawBalanceContractBuilder(ConstructorMarker constructorMarker) {
            this();
        }

        public WithdrawBalanceContractBuilder() {
            super(BalanceContract$WithdrawBalanceContract.DEFAULT_INSTANCE);
        }

        public WithdrawBalanceContractBuilder setOwnerAddress(ByteString value) {
            copyOnWrite();
            ((BalanceContract$WithdrawBalanceContract) this.instance).setOwnerAddress(value);
            return this;
        }
    }

    /**
     * The runtime calls this for creation, merging, parsing and parser lookup, and any case that
     * breaks out of the switch returns DEFAULT_INSTANCE at the end.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // z serves two cases: in VISIT it says whether other holds an address, and in
        // MERGE_FROM_STREAM it ends the read loop; each call starts it at false.
        boolean z = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$WithdrawBalanceContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new WithdrawBalanceContractBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$WithdrawBalanceContract other = (BalanceContract$WithdrawBalanceContract) arg1;
                // Presence is judged by identity with ByteString.EMPTY rather than by isEmpty, so
                // an empty ByteString that is a different object counts as set.
                boolean z2 = this.ownerAddress_ != ByteString.EMPTY;
                ByteString byteString = this.ownerAddress_;
                if (other.ownerAddress_ != ByteString.EMPTY) {
                    z = true;
                }
                // The visitor receives the presence flags of both sides and returns the address to
                // keep.
                this.ownerAddress_ = visitor.visitByteString(z2, byteString, z, other.ownerAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!z) {
                    try {
                        // Tag 0 marks the end of input, and tag 10 is field 1 with the
                        // length-delimited wire type, (1 << 3) | 2.
                        int tag = input.readTag();
                        if (tag == 0) {
                            z = true;
                        } else if (tag != 10) {
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which also ends the loop.
                            if (!input.skipField(tag)) {
                                z = true;
                            }
                        } else {
                            this.ownerAddress_ = input.readBytes();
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
                    synchronized (BalanceContract$WithdrawBalanceContract.class) {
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

    public static BalanceContract$WithdrawBalanceContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BalanceContract$WithdrawBalanceContract> parser() {
        // getParserForType ends up in the GET_PARSER case, so this returns the same lazily created
        // parser.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
