/*
 * Holds a protobuf-lite message with three fields: bytes privateKey (field 1), bytes toAddress
 * (field 2) and int64 amount (field 3). Values arrive in two ways: through the static access
 * methods, which call the private setters and clearers, or through stream parsing in
 * dynamicMethod. writeTo and getSerializedSize read the same fields back out. The base class
 * reaches every runtime operation, such as creating instances, visiting, parsing and making
 * builders, through dynamicMethod by operation kind. One immutable DEFAULT_INSTANCE, built in the
 * static block, backs the clear methods, every parse overload, newBuilder and the lazily created
 * parser.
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

public final class GrpcAPI$EasyTransferByPrivateMessage extends GeneratedMessageLite<GrpcAPI$EasyTransferByPrivateMessage, GrpcAPI$EasyTransferByPrivateMessage.Builder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 3;
    /**
     * Shared all-default message, created and frozen in the static block; the clear methods take
     * their empty values from it.
     */
    private static final GrpcAPI$EasyTransferByPrivateMessage DEFAULT_INSTANCE;
    /**
     * Built lazily under double-checked locking in GET_PARSER; volatile so a thread that reads a
     * non-null value also sees a fully constructed parser.
     */
    private static volatile Parser<GrpcAPI$EasyTransferByPrivateMessage> PARSER = null;
    public static final int PRIVATEKEY_FIELD_NUMBER = 1;
    public static final int TOADDRESS_FIELD_NUMBER = 2;
    private long amount_;
    private ByteString privateKey_ = ByteString.EMPTY;
    private ByteString toAddress_;

    /**
     * Both byte fields start as ByteString.EMPTY, privateKey_ through its initializer and
     * toAddress_ here, so the getters never return null and writeTo skips both until they are set.
     */
    private GrpcAPI$EasyTransferByPrivateMessage() {
        ByteString byteString = ByteString.EMPTY;
        this.toAddress_ = byteString;
    }

    /**
     * Delegates to setPrivateKey, so a null value throws NullPointerException and leaves the field
     * unchanged.
     */
    public static void access$28700(GrpcAPI$EasyTransferByPrivateMessage message, ByteString value) {
        message.setPrivateKey(value);
    }

    /**
     * Resets privateKey_ to the default instance's empty value.
     */
    public static void access$28800(GrpcAPI$EasyTransferByPrivateMessage message) {
        message.clearPrivateKey();
    }

    public static void access$28900(GrpcAPI$EasyTransferByPrivateMessage message, ByteString value) {
        message.setToAddress(value);
    }

    public static void access$29000(GrpcAPI$EasyTransferByPrivateMessage message) {
        message.clearToAddress();
    }

    /**
     * Any long is accepted, negatives included; zero is written the same as never set, since
     * writeTo omits it.
     */
    public static void access$29100(GrpcAPI$EasyTransferByPrivateMessage message, long value) {
        message.setAmount(value);
    }

    public static void access$29200(GrpcAPI$EasyTransferByPrivateMessage message) {
        message.clearAmount();
    }

    /**
     * Rejecting null here keeps the isEmpty checks in writeTo and getSerializedSize from failing
     * on this field.
     */
    private void setPrivateKey(ByteString value) {
        Objects.requireNonNull(value);
        this.privateKey_ = value;
    }

    private void clearPrivateKey() {
        // The default instance is made immutable right after construction, so this yields the same
        // ByteString.EMPTY the constructor used.
        this.privateKey_ = getDefaultInstance().getPrivateKey();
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
                return new GrpcAPI$EasyTransferByPrivateMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // No field is required, so the message always reports itself initialized and the
                // memo setter has nothing to record.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // Passes null as the marker; that constructor only chains to the no-argument one.
                return new Builder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$EasyTransferByPrivateMessage other = (GrpcAPI$EasyTransferByPrivateMessage) arg1;
                // A byte field counts as present when it is not the shared ByteString.EMPTY
                // instance, and the amount counts as present when nonzero. The visitor uses these
                // flags and both values to pick the result, as in a merge or an equality check.
                this.privateKey_ = visitor.visitByteString(this.privateKey_ != ByteString.EMPTY, this.privateKey_,
                        other.privateKey_ != ByteString.EMPTY, other.privateKey_);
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
                        // Each tag is (fieldNumber << 3) | wireType: 10 is field 1
                        // length-delimited (1<<3|2), 18 is field 2 length-delimited (2<<3|2), 24
                        // is field 3 varint (3<<3|0), and 0 means end of input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.privateKey_ = input.readBytes();
                        } else if (tag == 18) {
                            this.toAddress_ = input.readBytes();
                        } else if (tag == 24) {
                            this.amount_ = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse errors leave wrapped
                    // in RuntimeException with the partly filled message attached; plain
                    // IOExceptions are first turned into InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                // This case and a finished stream merge both leave the switch and return
                // DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                Parser<GrpcAPI$EasyTransferByPrivateMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$EasyTransferByPrivateMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$EasyTransferByPrivateMessage, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored.
         */
        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }

        public Builder() {
            // Starts from the shared default instance, so DEFAULT_INSTANCE has to be assigned in
            // the static block before any Builder is created.
            super(GrpcAPI$EasyTransferByPrivateMessage.DEFAULT_INSTANCE);
        }
    }

    public ByteString getPrivateKey() {
        return this.privateKey_;
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    public long getAmount() {
        return this.amount_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field number and skipped when they hold their default,
        // so an all-default message writes zero bytes.
        if (!this.privateKey_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.privateKey_);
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
        // -1 means not yet computed; later calls return the cached value without reading the
        // fields again.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!this.privateKey_.isEmpty()) {
            // Example: a 32-byte key costs 1 tag byte + 1 length byte + 32 data bytes = 34.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.privateKey_);
        }
        if (!this.toAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.toAddress_);
        }
        long amount = this.amount_;
        if (amount != 0) {
            // int64 uses a plain varint: amount 1000000 needs 3 varint bytes plus 1 tag byte, 4 in
            // total, while any negative amount takes 10 varint bytes, 11 in total.
            size += CodedOutputStream.computeInt64Size(3, amount);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload parses against DEFAULT_INSTANCE and differs
     * only in input source and optional extension registry; the delimited forms first read a
     * varint length prefix.
     */
    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferByPrivateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$EasyTransferByPrivateMessage prototype) {
        // Starts from an empty builder and merges in the prototype's non-default fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<GrpcAPI$EasyTransferByPrivateMessage> parser() {
        // Returns the same lazily created parser that GET_PARSER hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Must run before any Builder, clear or parse call reads DEFAULT_INSTANCE; makeImmutable
        // then freezes it.
        GrpcAPI$EasyTransferByPrivateMessage defaultInstance = new GrpcAPI$EasyTransferByPrivateMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
