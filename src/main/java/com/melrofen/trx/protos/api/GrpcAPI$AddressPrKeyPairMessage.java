/*
 * Holds an address string and a private-key string as a protobuf-lite message with fields 1 and 2,
 * and converts it to and from the protobuf wire format. Each static parse method passes the shared
 * immutable DEFAULT_INSTANCE to GeneratedMessageLite, whose runtime calls back into dynamicMethod
 * to create a fresh instance, fill it through MERGE_FROM_STREAM and freeze it. Serialization runs
 * through getSerializedSize and writeTo, which both skip a field whose string is empty, so an
 * empty string and an absent field look the same on the wire. Setters and clearers are private, so
 * outside code can only read the fields.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GrpcAPI$AddressPrKeyPairMessage extends GeneratedMessageLite<GrpcAPI$AddressPrKeyPairMessage, GrpcAPI$AddressPrKeyPairMessage.AddressPrKeyPairMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * A field's tag is its number shifted left three bits, OR'd with wire type 2 for
     * length-delimited strings: field 1 gives 10 and field 2 gives 18, the values checked in
     * MERGE_FROM_STREAM.
     */
    public static final int ADDRESS_FIELD_NUMBER = 1;
    private static final GrpcAPI$AddressPrKeyPairMessage DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so that double-checked locking publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$AddressPrKeyPairMessage> PARSER = null;
    public static final int PRIVATEKEY_FIELD_NUMBER = 2;
    /**
     * Both strings start empty and every setter rejects null, so the isEmpty checks in
     * getSerializedSize and writeTo cannot hit a null.
     */
    private String address_ = "";
    private String privateKey_ = "";

    private GrpcAPI$AddressPrKeyPairMessage() {
    }

    private void clearAddress() {
        // Resets to the default instance's value, which is the empty string because
        // DEFAULT_INSTANCE never has a field assigned after construction.
        this.address_ = getDefaultInstance().getAddress();
    }

    private void clearPrivateKey() {
        this.privateKey_ = getDefaultInstance().getPrivateKey();
    }

    public static GrpcAPI$AddressPrKeyPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AddressPrKeyPairMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AddressPrKeyPairMessageBuilder newBuilder(GrpcAPI$AddressPrKeyPairMessage message) {
        // Starts from an empty builder and merges message into it, so every non-empty field of
        // message replaces the empty default.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(message);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Parser<GrpcAPI$AddressPrKeyPairMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAddress(String str) {
        Objects.requireNonNull(str);
        this.address_ = str;
    }

    private void setAddressBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Rejects bytes that are not valid UTF-8 before decoding, so toStringUtf8 below never puts
        // replacement characters into the stored string.
        checkByteStringIsUtf8(byteString);
        this.address_ = byteString.toStringUtf8();
    }

    private void setPrivateKey(String str) {
        Objects.requireNonNull(str);
        this.privateKey_ = str;
    }

    private void setPrivateKeyBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        checkByteStringIsUtf8(byteString);
        this.privateKey_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Single dispatch point the protobuf-lite runtime uses for creating instances, merging,
        // parsing and looking up the parser; any case not listed throws
        // UnsupportedOperationException.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$AddressPrKeyPairMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AddressPrKeyPairMessageBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$AddressPrKeyPairMessage other = (GrpcAPI$AddressPrKeyPairMessage) arg1;
                // With the merge visitor, other's string is taken only when it is non-empty:
                // merging address "" with "T1" yields "T1", and merging "T1" with "" keeps "T1".
                this.address_ = visitor.visitString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                this.privateKey_ = visitor.visitString(!this.privateKey_.isEmpty(), this.privateKey_, true ^ other.privateKey_.isEmpty(), other.privateKey_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until end of input (tag 0); each string read overwrites the field, so
                // a field sent twice keeps its last value, and unknown tags are skipped. A tag
                // that skipField reports it cannot consume also ends the loop.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.address_ = codedInputStream.readStringRequireUtf8();
                        } else if (readTag == 18) {
                            this.privateKey_ = codedInputStream.readStringRequireUtf8();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException that carries this partially filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // A plain I/O failure is turned into an InvalidProtocolBufferException so
                        // the wrapped cause always has that one type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unsynchronized check avoids taking the lock on every call once the parser
                // exists; the second check under the class lock stops two threads from both
                // creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$AddressPrKeyPairMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break out of the switch and reach this
        // return.
        return DEFAULT_INSTANCE;
    }

    public String getAddress() {
        return this.address_;
    }

    public ByteString getAddressBytes() {
        // Encodes a new ByteString from the stored string on every call; nothing is cached.
        return ByteString.copyFromUtf8(this.address_);
    }

    public String getPrivateKey() {
        return this.privateKey_;
    }

    public ByteString getPrivateKeyBytes() {
        return ByteString.copyFromUtf8(this.privateKey_);
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed. For example, address "TAB" with an empty privateKey costs 1
        // tag byte + 1 length byte + 3 data bytes = 5, and that 5 is cached for later calls.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int computeStringSize = this.address_.isEmpty() ? 0 : 0 + CodedOutputStream.computeStringSize(1, getAddress());
        if (!this.privateKey_.isEmpty()) {
            computeStringSize += CodedOutputStream.computeStringSize(2, getPrivateKey());
        }
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes fields in field-number order and leaves out empty strings, so the bytes written
        // match the sum in getSerializedSize.
        if (!this.address_.isEmpty()) {
            codedOutputStream.writeString(1, getAddress());
        }
        if (this.privateKey_.isEmpty()) {
            return;
        }
        codedOutputStream.writeString(2, getPrivateKey());
    }

    public static final class AddressPrKeyPairMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$AddressPrKeyPairMessage, AddressPrKeyPairMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is unused; this constructor exists so that NEW_BUILDER can call it
         * with null.
         */
        public AddressPrKeyPairMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public AddressPrKeyPairMessageBuilder() {
            super(GrpcAPI$AddressPrKeyPairMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        // Builds and freezes the default instance before any static method can pass it to the
        // runtime; strings are immutable, so MAKE_IMMUTABLE has nothing further to freeze here.
        GrpcAPI$AddressPrKeyPairMessage instance = new GrpcAPI$AddressPrKeyPairMessage();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$AddressPrKeyPairMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }
}
