/*
 * Defines a protobuf-lite message with a single field: an address held as raw bytes in field 1. An
 * empty ByteString marks the field as unset, and writeTo and getSerializedSize then produce no
 * bytes. An immutable DEFAULT_INSTANCE, built in the static initializer, seeds builders, the parse
 * entry points and the parser, which is created lazily. Parsing enters through the library's parse
 * helpers, which call dynamicMethod with MERGE_FROM_STREAM on a fresh mutable instance.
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

public final class BalanceContract$AccountIdentifier extends GeneratedMessageLite<BalanceContract$AccountIdentifier, BalanceContract$AccountIdentifier.AccountIdentifierBuilder> implements MessageLiteOrBuilder {
    /**
     * Field 1 is length-delimited, giving tag (1 << 3) | 2 = 10, the value matched in
     * dynamicMethod.
     */
    public static final int ADDRESS_FIELD_NUMBER = 1;
    private static final BalanceContract$AccountIdentifier DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked locking in the GET_PARSER branch publishes the finished
     * parser to every thread.
     */
    private static volatile Parser<BalanceContract$AccountIdentifier> PARSER;
    /**
     * Starts as the shared empty ByteString and is never null, because setAddress rejects null.
     */
    private ByteString address_ = ByteString.EMPTY;

    private BalanceContract$AccountIdentifier() {
    }

    private void clearAddress() {
        // The default instance's address is the ByteString.EMPTY it was initialized with, so
        // clearing restores the unset state.
        this.address_ = getDefaultInstance().getAddress();
    }

    public static BalanceContract$AccountIdentifier getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountIdentifierBuilder newBuilder() {
        return (AccountIdentifierBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static AccountIdentifierBuilder newBuilder(BalanceContract$AccountIdentifier message) {
        // Copies the given message's address into a builder that starts out empty.
        return ((AccountIdentifierBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    public static BalanceContract$AccountIdentifier parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountIdentifier parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Parser<BalanceContract$AccountIdentifier> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAddress(ByteString byteString) {
        // Null is rejected, but an empty ByteString is accepted and then serializes as nothing.
        Objects.requireNonNull(byteString);
        this.address_ = byteString;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BalanceContract$AccountIdentifier();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, meaning initialized, without looking at the address.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The null fills the ignored ConstructorMarker parameter.
                return new AccountIdentifierBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                BalanceContract$AccountIdentifier other = (BalanceContract$AccountIdentifier) obj2;
                ByteString ownAddress = this.address_;
                ByteString emptyAddress = ByteString.EMPTY;
                // Presence here is an identity test against ByteString.EMPTY, whereas writeTo and
                // getSerializedSize call isEmpty(); an empty ByteString that is a different object
                // counts as present here.
                boolean hasOwnAddress = ownAddress != emptyAddress;
                ByteString otherAddress = other.address_;
                this.address_ = visitor.visitByteString(hasOwnAddress, ownAddress, otherAddress != emptyAddress, otherAddress);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Loops over tags until readTag returns 0 at end of input or skipField returns
                // false.
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 carries field 1; readBytes reads the length prefix and then
                            // that many bytes. A repeated field 1 replaces the earlier value
                            // instead of joining onto it.
                            this.address_ = codedInputStream.readBytes();
                        } else if (!codedInputStream.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped in an unchecked exception carrying the partly filled message;
                        // the library's parse helpers turn it back into
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failures are turned into InvalidProtocolBufferException first, so
                        // callers see one kind of parse error.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids locking once the parser exists, and the second check
                // keeps two racing threads from each building one.
                if (PARSER == null) {
                    synchronized (BalanceContract$AccountIdentifier.class) {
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

    public ByteString getAddress() {
        // Returns an empty ByteString, not null, when the address is unset.
        return this.address_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed; later calls return the cached value, so the address must be
        // set before the size is first asked for.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Tag byte plus length varint plus content: a 20-byte address gives 1 + 1 + 20 = 22 bytes.
        // Lengths of 128 or more need a two-byte length prefix.
        int size = this.address_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.address_);
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // An empty address writes nothing, which matches the size of 0 reported above.
        if (this.address_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(1, this.address_);
    }

    /**
     * Every builder starts from DEFAULT_INSTANCE. The ConstructorMarker argument of the second constructor is
     * ignored.
     */
    public static final class AccountIdentifierBuilder extends GeneratedMessageLite.Builder<BalanceContract$AccountIdentifier, AccountIdentifierBuilder> implements MessageLiteOrBuilder {
        public AccountIdentifierBuilder() {
            super(BalanceContract$AccountIdentifier.DEFAULT_INSTANCE);
        }

        public AccountIdentifierBuilder(ConstructorMarker marker) {
            this();
        }
    }

    static {
        // Runs at class load; makeImmutable freezes the shared default before any builder or
        // parser uses it.
        BalanceContract$AccountIdentifier instance = new BalanceContract$AccountIdentifier();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    /**
     * The overloads from here on pass DEFAULT_INSTANCE to GeneratedMessageLite as the prototype;
     * those that take a registry pass it on for extension lookups.
     */
    public static BalanceContract$AccountIdentifier parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$AccountIdentifier parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountIdentifier parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$AccountIdentifier parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountIdentifier parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountIdentifier parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountIdentifier parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$AccountIdentifier parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    /**
     * Parses the whole array as one message; use parseDelimitedFrom for input where a length comes
     * before the message.
     */
    public static BalanceContract$AccountIdentifier parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$AccountIdentifier parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountIdentifier) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }
}
