/*
 * Defines a protobuf-lite message carrying bytes passPhrase (field 1), bytes toAddress (field 2)
 * and int64 amount (field 3). Callers fill it through the static access methods, which wrap the
 * private setters and clearers, or by parsing bytes through dynamicMethod's stream merge.
 * Serialization in writeTo and the memoized size in getSerializedSize walk the same three fields
 * in field order. The base class drives instance creation, visiting, parsing and builder creation
 * through dynamicMethod. Everything shares one frozen DEFAULT_INSTANCE from the static block,
 * which the clearers, parse overloads, newBuilder and the cached parser all use.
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

public final class GrpcAPI$EasyTransferMessage extends GeneratedMessageLite<GrpcAPI$EasyTransferMessage, GrpcAPI$EasyTransferMessage.Builder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 3;
    /**
     * All-default shared message; frozen in the static block and used as the source of empty
     * values for the clear methods.
     */
    private static final GrpcAPI$EasyTransferMessage DEFAULT_INSTANCE;
    /**
     * Filled on first GET_PARSER under a class-level lock; volatile so an unlocked reader never
     * sees a half-built parser.
     */
    private static volatile Parser<GrpcAPI$EasyTransferMessage> PARSER = null;
    public static final int PASSPHRASE_FIELD_NUMBER = 1;
    public static final int TOADDRESS_FIELD_NUMBER = 2;
    private long amount_;
    private ByteString passPhrase_;
    private ByteString toAddress_;

    /**
     * Both byte fields start as ByteString.EMPTY, so the getters return an empty value rather than
     * null and writeTo omits them until set.
     */
    private GrpcAPI$EasyTransferMessage() {
        ByteString byteString = ByteString.EMPTY;
        this.passPhrase_ = byteString;
        this.toAddress_ = byteString;
    }

    /**
     * Goes through setPassPhrase, so passing null throws NullPointerException before anything is
     * stored.
     */
    public static void access$26800(GrpcAPI$EasyTransferMessage message, ByteString value) {
        message.setPassPhrase(value);
    }

    /**
     * Puts passPhrase_ back to the default instance's empty value.
     */
    public static void access$26900(GrpcAPI$EasyTransferMessage message) {
        message.clearPassPhrase();
    }

    public static void access$27000(GrpcAPI$EasyTransferMessage message, ByteString value) {
        message.setToAddress(value);
    }

    public static void access$27100(GrpcAPI$EasyTransferMessage message) {
        message.clearToAddress();
    }

    /**
     * Stores any long unchanged; a zero amount is left out of the output, the same as an unset
     * one.
     */
    public static void access$27200(GrpcAPI$EasyTransferMessage message, long value) {
        message.setAmount(value);
    }

    public static void access$27300(GrpcAPI$EasyTransferMessage message) {
        message.clearAmount();
    }

    /**
     * The null check keeps later isEmpty calls in writeTo and getSerializedSize from failing on
     * this field.
     */
    private void setPassPhrase(ByteString value) {
        Objects.requireNonNull(value);
        this.passPhrase_ = value;
    }

    private void clearPassPhrase() {
        // The default instance is frozen right after construction, so this returns the same
        // ByteString.EMPTY set in the constructor.
        this.passPhrase_ = getDefaultInstance().getPassPhrase();
    }

    private void setToAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.toAddress_ = value;
    }

    private void clearToAddress() {
        this.toAddress_ = getDefaultInstance().getToAddress();
    }

    private void setAmount(long value) {
        this.amount_ = value;
    }

    private void clearAmount() {
        this.amount_ = 0L;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$EasyTransferMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // With no required fields the message is always initialized, so there is no memo
                // to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // null fills the marker parameter, which that constructor ignores.
                return new Builder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$EasyTransferMessage other = (GrpcAPI$EasyTransferMessage) arg1;
                // Presence test per field: a byte field is set when it is not the shared
                // ByteString.EMPTY instance, and the amount is set when nonzero. The visitor
                // combines these flags with both values to produce the kept value, for example
                // during a merge.
                this.passPhrase_ = visitor.visitByteString(this.passPhrase_ != ByteString.EMPTY, this.passPhrase_,
                        other.passPhrase_ != ByteString.EMPTY, other.passPhrase_);
                this.toAddress_ = visitor.visitByteString(this.toAddress_ != ByteString.EMPTY, this.toAddress_,
                        other.toAddress_ != ByteString.EMPTY, other.toAddress_);
                this.amount_ = visitor.visitLong(this.amount_ != 0L, this.amount_,
                        other.amount_ != 0L, other.amount_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag layout is (fieldNumber << 3) | wireType. Example: 10 = 1<<3|2 for
                        // passPhrase, 18 = 2<<3|2 for toAddress, 24 = 3<<3|0 for amount as a
                        // varint; 0 ends the stream.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.passPhrase_ = input.readBytes();
                        } else if (tag == 18) {
                            this.toAddress_ = input.readBytes();
                        } else if (tag == 24) {
                            this.amount_ = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Since dynamicMethod cannot throw checked exceptions, errors are wrapped in
                    // RuntimeException along with the partly parsed message; IOExceptions are
                    // converted to InvalidProtocolBufferException first.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                // Reaches the return of DEFAULT_INSTANCE after the switch, as a completed stream
                // merge does.
                break;
            case GET_PARSER:
                Parser<GrpcAPI$EasyTransferMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$EasyTransferMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$EasyTransferMessage, Builder> implements MessageLiteOrBuilder {
        /**
         * Ignores the marker and chains to the default constructor.
         */
        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }

        public Builder() {
            // Depends on DEFAULT_INSTANCE already being assigned by the static block.
            super(GrpcAPI$EasyTransferMessage.DEFAULT_INSTANCE);
        }
    }

    public ByteString getPassPhrase() {
        return this.passPhrase_;
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    public long getAmount() {
        return this.amount_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Output follows field number order, and each default-valued field is skipped, so an empty
        // message produces no bytes.
        if (!this.passPhrase_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.passPhrase_);
        }
        if (!this.toAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.toAddress_);
        }
        long amount = this.amount_;
        if (amount != 0) {
            codedOutputStream.writeInt64(3, amount);
        }
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; once stored, the cached size is
        // returned without re-reading the fields.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!this.passPhrase_.isEmpty()) {
            // Example: a 10-byte passphrase costs 1 tag byte + 1 length byte + 10 data bytes = 12.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.passPhrase_);
        }
        if (!this.toAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.toAddress_);
        }
        long amount = this.amount_;
        if (amount != 0) {
            // Example: amount 100 fits one varint byte, giving 2 with the tag; a negative amount
            // needs 10 varint bytes, giving 11.
            size += CodedOutputStream.computeInt64Size(3, amount);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * The parse overloads differ only in input type and optional extension registry, and all use
     * DEFAULT_INSTANCE as the prototype; parseDelimitedFrom reads a varint length prefix before
     * the body.
     */
    public static GrpcAPI$EasyTransferMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$EasyTransferMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$EasyTransferMessage prototype) {
        // The new builder begins empty and then merges the prototype's non-default fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GrpcAPI$EasyTransferMessage> parser() {
        // Hands back the parser that GET_PARSER creates on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Has to run before any builder, clear or parse call touches DEFAULT_INSTANCE;
        // makeImmutable freezes the instance.
        GrpcAPI$EasyTransferMessage defaultInstance = new GrpcAPI$EasyTransferMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
