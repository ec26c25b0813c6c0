/*
 * A protocol-buffer message holding one bytes field, the owner address, stored as field 1. The
 * static parse methods hand raw input to the base class with the immutable default instance as the
 * prototype. The base class then calls back into dynamicMethod to create instances, builders and
 * the parser, and to merge fields. Callers change values only through Builder, which copies the
 * instance before writing. Serialization skips the field when it is empty, so an empty message
 * encodes to zero bytes.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BalanceContract$WithdrawExpireUnfreezeContract extends GeneratedMessageLite<BalanceContract$WithdrawExpireUnfreezeContract, BalanceContract$WithdrawExpireUnfreezeContract.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared, immutable prototype set up in the static block. Every parse, builder and parser call
     * depends on it being assigned first.
     */
    private static final BalanceContract$WithdrawExpireUnfreezeContract DEFAULT_INSTANCE;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Created lazily under double-checked locking in GET_PARSER. The volatile makes a parser
     * stored by one thread visible to the others.
     */
    private static volatile Parser<BalanceContract$WithdrawExpireUnfreezeContract> PARSER;
    /**
     * Starts as ByteString.EMPTY, so an untouched message has no address and writes nothing.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;

    private BalanceContract$WithdrawExpireUnfreezeContract() {
    }

    private void clearOwnerAddress() {
        // Resets to the default instance's value, which is ByteString.EMPTY because the default is
        // never modified.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // toBuilder on the empty prototype yields a builder with no address set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BalanceContract$WithdrawExpireUnfreezeContract contract) {
        // Starts from the empty prototype and merges in the given message's non-empty field.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(contract);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$WithdrawExpireUnfreezeContract parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$WithdrawExpireUnfreezeContract) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static com.google.protobuf.Parser<BalanceContract$WithdrawExpireUnfreezeContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOwnerAddress(ByteString byteString) {
        // A null address is rejected with a NullPointerException rather than stored; clearing goes
        // through clearOwnerAddress instead.
        Objects.requireNonNull(byteString);
        this.ownerAddress_ = byteString;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean flag = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$WithdrawExpireUnfreezeContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as always initialized, since its only field is optional.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // obj is the visitor and obj2 the other message being compared or merged into this
                // one.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                BalanceContract$WithdrawExpireUnfreezeContract balanceContract$WithdrawExpireUnfreezeContract = (BalanceContract$WithdrawExpireUnfreezeContract) obj2;
                // Presence is judged by reference comparison with ByteString.EMPTY, not by
                // isEmpty().
                boolean hasOwnerAddress = this.ownerAddress_ != ByteString.EMPTY;
                ByteString byteString = this.ownerAddress_;
                if (balanceContract$WithdrawExpireUnfreezeContract.ownerAddress_ != ByteString.EMPTY) {
                    flag = true;
                }
                // The visitor decides the result from both presence flags. When merging, a set
                // value on the other message replaces this one.
                this.ownerAddress_ = visitor.visitByteString(hasOwnerAddress, byteString, flag, balanceContract$WithdrawExpireUnfreezeContract.ownerAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // Reads tags until the end of input or the end of a group. A repeated field 1
                // overwrites the earlier value, so the last one wins.
                while (!flag) {
                    try {
                        int readTag = ((CodedInputStream) obj).readTag();
                        if (readTag != 0) {
                            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 =
                            // 10.
                            if (readTag == 10) {
                                this.ownerAddress_ = ((CodedInputStream) obj).readBytes();
                                continue;
                            }
                            // Unknown fields are skipped; stop when skipping reports the end of the group
                            if (((CodedInputStream) obj).skipField(readTag)) {
                                continue;
                            }
                        }
                        // A tag of 0 means the input is exhausted.
                        flag = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors carry the partly filled message and are wrapped unchecked,
                        // because dynamicMethod cannot throw checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into InvalidProtocolBufferException first,
                        // so callers see one exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<BalanceContract$WithdrawExpireUnfreezeContract> parser = PARSER;
                if (parser == null) {
                    synchronized (BalanceContract$WithdrawExpireUnfreezeContract.class) {
                        // Re-read inside the lock so two threads racing past the first check
                        // create only one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any operation not handled above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // Any cached value other than -1 is returned directly, so the size is computed once per
        // instance.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // For a 21-byte address, the size is 1 tag byte + 1 length byte + 21 = 23. An empty
        // address gives 0.
        int computeBytesSize = !this.ownerAddress_.isEmpty() ? 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_) : 0;
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Matches getSerializedSize: an empty address writes nothing, keeping the encoding at the
        // counted length.
        if (this.ownerAddress_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(1, this.ownerAddress_);
    }

    /**
     * Mutable wrapper around a private copy of the message. Each setter writes to that copy, not
     * to messages already built.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<BalanceContract$WithdrawExpireUnfreezeContract, Builder> implements MessageLiteOrBuilder {
        public Builder setOwnerAddress(ByteString byteString) {
            // Copies the instance first if it may be shared with a message already returned, so
            // that message stays unchanged.
            copyOnWrite();
            ((BalanceContract$WithdrawExpireUnfreezeContract) this.instance).setOwnerAddress(byteString);
            return this;
        }

        public Builder() {
            // Begins from the default instance, which copyOnWrite duplicates before the first
            // change.
            super(BalanceContract$WithdrawExpireUnfreezeContract.DEFAULT_INSTANCE);
        }
    }

    static {
        // Must run before any static method is used, because all of them read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new BalanceContract$WithdrawExpireUnfreezeContract();
        // Frozen so the shared prototype cannot be changed through any path.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
