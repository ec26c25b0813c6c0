/*
 * Defines a protobuf-lite message with two fields: a signed 64-bit balance as field 1 and a nested
 * BlockIdentifier message as field 2. The static initializer builds one immutable
 * DEFAULT_INSTANCE. Builders, the parse entry points and the lazily created parser all start from
 * it. Parsing goes through the library's parse helpers, which call dynamicMethod with
 * MERGE_FROM_STREAM to fill a new mutable instance. Serialization goes through getSerializedSize
 * and writeTo, which both leave out a zero balance and a null block identifier, so those fields
 * take no bytes on the wire.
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

public final class BalanceContract$AccountBalanceResponse extends GeneratedMessageLite<BalanceContract$AccountBalanceResponse, BalanceContract$AccountBalanceResponse.AccountBalanceResponseBuilder> implements MessageLiteOrBuilder {
    /**
     * These numbers must match the tags decoded in dynamicMethod and written in writeTo. Field 1
     * as a varint gives tag (1 << 3) | 0 = 8, and field 2 as a length-delimited message gives (2
     * << 3) | 2 = 18.
     */
    public static final int BALANCE_FIELD_NUMBER = 1;
    public static final int BLOCK_IDENTIFIER_FIELD_NUMBER = 2;
    /**
     * Assigned once in the static initializer and made immutable there; builders and parsers are
     * seeded from it, so it must not be changed.
     */
    private static final BalanceContract$AccountBalanceResponse DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked locking in the GET_PARSER branch publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<BalanceContract$AccountBalanceResponse> PARSER;
    /**
     * Zero counts as unset: writeTo and getSerializedSize both omit the field when it is 0, so
     * after a round trip a zero balance and a missing one look the same.
     */
    private long balance_;
    /**
     * Null means never set; hasBlockIdentifier tests for null, while getBlockIdentifier returns
     * the default instance in its place.
     */
    private BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier_;

    /**
     * Private, so the only instances are DEFAULT_INSTANCE, those made by NEW_MUTABLE_INSTANCE and
     * those produced through a builder.
     */
    private BalanceContract$AccountBalanceResponse() {
    }

    /**
     * Every builder starts from DEFAULT_INSTANCE. The ConstructorMarker argument of the second constructor is
     * ignored.
     */
    public static final class AccountBalanceResponseBuilder extends GeneratedMessageLite.Builder<BalanceContract$AccountBalanceResponse, AccountBalanceResponseBuilder> implements MessageLiteOrBuilder {
        public AccountBalanceResponseBuilder() {
            super(BalanceContract$AccountBalanceResponse.DEFAULT_INSTANCE);
        }

        public AccountBalanceResponseBuilder(ConstructorMarker marker) {
            this();
        }
    }

    private void clearBalance() {
        this.balance_ = 0L;
    }

    /**
     * Resets to null rather than to the default instance, so hasBlockIdentifier reports false
     * afterwards.
     */
    private void clearBlockIdentifier() {
        this.blockIdentifier_ = null;
    }

    public static BalanceContract$AccountBalanceResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * When nothing or only the shared default is held, the argument replaces it outright.
     * Otherwise the held value is copied into a builder and the argument is merged over it, so
     * fields set in the argument win and fields it leaves unset keep their old values;
     * buildPartial skips the initialization check.
     */
    private void mergeBlockIdentifier(BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier) {
        BalanceContract$BlockBalanceTrace.BlockIdentifier current = this.blockIdentifier_;
        // Identity comparison, not equals: only the shared default object counts as empty here,
        // not an equal but separate instance.
        if (current == null || current == BalanceContract$BlockBalanceTrace.BlockIdentifier.getDefaultInstance()) {
            this.blockIdentifier_ = blockIdentifier;
        } else {
            this.blockIdentifier_ = BalanceContract$BlockBalanceTrace.BlockIdentifier.newBuilder(this.blockIdentifier_).mergeFrom(blockIdentifier).buildPartial();
        }
    }

    public static AccountBalanceResponseBuilder newBuilder() {
        return (AccountBalanceResponseBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static AccountBalanceResponseBuilder newBuilder(BalanceContract$AccountBalanceResponse message) {
        // Starts from the empty default and merges the given message, so the builder begins as a
        // copy of that message's set fields.
        return ((AccountBalanceResponseBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    public static BalanceContract$AccountBalanceResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Parser<BalanceContract$AccountBalanceResponse> parser() {
        // getParserForType ends in the GET_PARSER branch of dynamicMethod, which creates the
        // parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBalance(long balance) {
        this.balance_ = balance;
    }

    private void setBlockIdentifier(BalanceContract$BlockBalanceTrace.BlockIdentifier.BlockIdentifierBuilder builder) {
        // build() checks that the nested message is initialized before storing it, unlike the
        // buildPartial used when merging.
        this.blockIdentifier_ = builder.build();
    }

    private void setBlockIdentifier(BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier) {
        // Null is rejected here; clearBlockIdentifier is the way to unset the field.
        Objects.requireNonNull(blockIdentifier);
        this.blockIdentifier_ = blockIdentifier;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$AccountBalanceResponse();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, meaning initialized, without checking either field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The null fills the ConstructorMarker parameter, which the builder ignores.
                return new AccountBalanceResponseBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                BalanceContract$AccountBalanceResponse other = (BalanceContract$AccountBalanceResponse) obj2;
                // A balance counts as present only when it is nonzero, which keeps the same
                // zero-means-unset rule as writeTo.
                long ownBalance = this.balance_;
                boolean hasOwnBalance = ownBalance != 0;
                long otherBalance = other.balance_;
                this.balance_ = visitor.visitLong(hasOwnBalance, ownBalance, otherBalance != 0, otherBalance);
                // The visitor combines the two nested identifiers, and the result is stored on
                // this instance, which is then returned.
                this.blockIdentifier_ = (BalanceContract$BlockBalanceTrace.BlockIdentifier) visitor.visitMessage(this.blockIdentifier_, other.blockIdentifier_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Reads one tag at a time until end of input, where readTag returns 0, or until
                // skipField returns false.
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is field 1 with wire type 0, decoded as an int64; if the field
                            // appears again, the later value overwrites the earlier one.
                            this.balance_ = codedInputStream.readInt64();
                        } else if (tag == 18) {
                            // Tag 18 is field 2 with wire type 2. If an identifier is already
                            // held, it is copied into a builder before reading, so a repeated
                            // field 2 merges into the earlier value instead of replacing it.
                            BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier = this.blockIdentifier_;
                            BalanceContract$BlockBalanceTrace.BlockIdentifier.BlockIdentifierBuilder builder = blockIdentifier != null ? (BalanceContract$BlockBalanceTrace.BlockIdentifier.BlockIdentifierBuilder) blockIdentifier.toBuilder() : null;
                            BalanceContract$BlockBalanceTrace.BlockIdentifier readIdentifier = (BalanceContract$BlockBalanceTrace.BlockIdentifier) codedInputStream.readMessage(BalanceContract$BlockBalanceTrace.BlockIdentifier.parser(), extensionRegistryLite);
                            this.blockIdentifier_ = readIdentifier;
                            if (builder != null) {
                                builder.mergeFrom(readIdentifier);
                                this.blockIdentifier_ = (BalanceContract$BlockBalanceTrace.BlockIdentifier) builder.buildPartial();
                            }
                        } else if (!codedInputStream.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked parse error is wrapped in an unchecked exception that
                        // carries this partly filled message; the library's parse helpers unwrap
                        // it into InvalidProtocolBufferException again.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // so both kinds of failure reach the caller in the same form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids taking the lock once the parser exists, and the second
                // check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (BalanceContract$AccountBalanceResponse.class) {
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

    public long getBalance() {
        return this.balance_;
    }

    public BalanceContract$BlockBalanceTrace.BlockIdentifier getBlockIdentifier() {
        BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier = this.blockIdentifier_;
        // Never returns null; use hasBlockIdentifier to tell an unset field from one set to the
        // default.
        return blockIdentifier == null ? BalanceContract$BlockBalanceTrace.BlockIdentifier.getDefaultInstance() : blockIdentifier;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size that has not been computed yet. The size is cached after the first call,
        // so all field changes must come before it is first asked for.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        long balance = this.balance_;
        // The size is the one-byte tag plus the varint: a balance of 1 gives 2 bytes, while any
        // negative balance takes a 10-byte varint, so 11 bytes.
        int size = balance != 0 ? 0 + CodedOutputStream.computeInt64Size(1, balance) : 0;
        if (this.blockIdentifier_ != null) {
            // Counts the tag, the length prefix and the nested message's own serialized size.
            size += CodedOutputStream.computeMessageSize(2, getBlockIdentifier());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public boolean hasBlockIdentifier() {
        return this.blockIdentifier_ != null;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        long balance = this.balance_;
        // Presence and field order must match getSerializedSize, or a length prefix written from
        // that size would not match the bytes written here.
        if (balance != 0) {
            codedOutputStream.writeInt64(1, balance);
        }
        if (this.blockIdentifier_ != null) {
            codedOutputStream.writeMessage(2, getBlockIdentifier());
        }
    }

    static {
        // Runs when the class loads, so the instance is immutable before any builder or parser can
        // reach it.
        BalanceContract$AccountBalanceResponse instance = new BalanceContract$AccountBalanceResponse();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    /**
     * Each overload from here on passes DEFAULT_INSTANCE to GeneratedMessageLite as the prototype;
     * the forms that take a registry pass it on for extension lookups.
     */
    public static BalanceContract$AccountBalanceResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    /**
     * Parses the whole array as one message; parseDelimitedFrom handles a stream where the message
     * is preceded by its length.
     */
    public static BalanceContract$AccountBalanceResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$AccountBalanceResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }
}
