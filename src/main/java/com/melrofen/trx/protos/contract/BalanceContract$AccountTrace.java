/*
 * Holds a two-field protocol buffer message: a 64-bit balance as field 1 and a 64-bit placeholder
 * as field 99. Each static parse method hands the immutable default instance to
 * GeneratedMessageLite. That class calls back into dynamicMethod to create a mutable instance and
 * fill it in the MERGE_FROM_STREAM loop. getSerializedSize and writeTo skip any field that is
 * zero, so a message with both fields zero encodes to no bytes. The computed size is cached in
 * memoizedSerializedSize. Builders start from the shared default instance, which the static block
 * makes immutable, so builders and parsers copy it rather than change it.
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

public final class BalanceContract$AccountTrace extends GeneratedMessageLite<BalanceContract$AccountTrace, BalanceContract$AccountTrace.AccountTraceBuilder> implements MessageLiteOrBuilder {
    public static final int BALANCE_FIELD_NUMBER = 1;
    /**
     * All fields are zero here. It is the prototype for every parse method, for newBuilder and for
     * the parser, and is frozen in the static block.
     */
    private static final BalanceContract$AccountTrace DEFAULT_INSTANCE;
    /**
     * Created lazily under a lock in GET_PARSER. It is volatile so that the unlocked first null
     * check sees a fully built parser.
     */
    private static volatile Parser<BalanceContract$AccountTrace> PARSER = null;
    /**
     * Field 99 needs a two-byte tag on the wire, since its tag 99 << 3 = 792 is above 127.
     */
    public static final int PLACEHOLDER_FIELD_NUMBER = 99;
    private long balance_;
    private long placeholder_;

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE and the static block. Both fields
     * start at zero, the protobuf default.
     */
    private BalanceContract$AccountTrace() {
    }

    /**
     * Zero is the field's default, so writeTo leaves out a cleared balance and VISIT counts it as
     * unset.
     */
    private void clearBalance() {
        this.balance_ = 0;
    }

    private void clearPlaceholder() {
        this.placeholder_ = 0;
    }

    public static BalanceContract$AccountTrace getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountTraceBuilder newBuilder() {
        // toBuilder obtains the builder through dynamicMethod's NEW_BUILDER case, so the cast to
        // AccountTraceBuilder holds.
        return (AccountTraceBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static AccountTraceBuilder newBuilder(BalanceContract$AccountTrace prototype) {
        // Merging the prototype into a fresh builder copies its nonzero fields. Zero fields end up
        // zero either way.
        return ((AccountTraceBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static BalanceContract$AccountTrace parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one message,
        // so several messages can follow each other in one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountTrace parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountTrace parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$AccountTrace parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$AccountTrace parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$AccountTrace parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountTrace parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountTrace parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountTrace parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$AccountTrace parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$AccountTrace parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BalanceContract$AccountTrace parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<BalanceContract$AccountTrace> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBalance(long value) {
        this.balance_ = value;
    }

    private void setPlaceholder(long value) {
        this.placeholder_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // The single dispatch point GeneratedMessageLite calls for creation, merging, parsing and
        // parser lookup. Operations without a case reach the default branch and throw.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$AccountTrace();
            case GET_MEMOIZED_IS_INITIALIZED:
                // There are no required fields, so the message reports itself initialized, shown
                // as the byte 1.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AccountTraceBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                BalanceContract$AccountTrace other = (BalanceContract$AccountTrace) arg1;
                long balance = this.balance_;
                // Presence is taken as nonzero. With a merge visitor, a this balance of 5 stays 5
                // when other holds 0, and becomes 7 when other holds 7.
                boolean hasBalance = balance != 0;
                long otherBalance = other.balance_;
                this.balance_ = visitor.visitLong(hasBalance, balance, otherBalance != 0, otherBalance);
                long placeholder = this.placeholder_;
                boolean hasPlaceholder = placeholder != 0;
                long otherPlaceholder = other.placeholder_;
                this.placeholder_ = visitor.visitLong(hasPlaceholder, placeholder, otherPlaceholder != 0, otherPlaceholder);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until readTag returns 0 at end of input, or until skipField reports an
                // end-group tag. Each known tag overwrites its field, so a field number seen twice
                // keeps its last value.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.balance_ = codedInputStream.readInt64();
                        } else if (readTag == 792) {
                            this.placeholder_ = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped as unchecked ones that carry the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException first, so
                        // both paths wrap the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the lock is taken only while PARSER is still null, and the inner
                // check keeps two racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (BalanceContract$AccountTrace.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public long getBalance() {
        return this.balance_;
    }

    public long getPlaceholder() {
        return this.placeholder_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed. Once stored, the value is returned without reading the
        // fields again.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        long balance = this.balance_;
        if (balance != 0) {
            // Example: a balance of 1 costs one tag byte plus one varint byte, 2 in total. A
            // negative balance takes a ten-byte varint, 11 in total.
            size = 0 + CodedOutputStream.computeInt64Size(1, balance);
        }
        long placeholder = this.placeholder_;
        if (placeholder != 0) {
            // The two-byte tag for field 99 means a placeholder of 1 adds 3 bytes.
            size += CodedOutputStream.computeInt64Size(99, placeholder);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        long balance = this.balance_;
        if (balance != 0) {
            // Writes use the same zero tests and field order as getSerializedSize, so the cached
            // size matches the bytes written.
            codedOutputStream.writeInt64(1, balance);
        }
        long placeholder = this.placeholder_;
        if (placeholder != 0) {
            codedOutputStream.writeInt64(99, placeholder);
        }
    }

    static {
        // The instance is made immutable right after creation. Builders and parsers then copy from
        // it instead of changing it.
        BalanceContract$AccountTrace defaultInstance = new BalanceContract$AccountTrace();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Offers only the operations inherited from GeneratedMessageLite.Builder, such as mergeFrom
     * and build, working on a copy of the default instance.
     */
    public static final class AccountTraceBuilder extends GeneratedMessageLite.Builder<BalanceContract$AccountTrace, AccountTraceBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored. It lets dynamicMethod call a distinct constructor with
         * null.
         */
        public AccountTraceBuilder(ConstructorMarker marker) {
            this();
        }

        public AccountTraceBuilder() {
            super(BalanceContract$AccountTrace.DEFAULT_INSTANCE);
        }
    }
}
