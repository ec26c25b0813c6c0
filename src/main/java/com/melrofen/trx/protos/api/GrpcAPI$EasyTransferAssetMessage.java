/*
 * Holds a four-field protobuf-lite message (two byte strings, a UTF-8 string and a 64-bit integer)
 * and converts it to and from the protobuf wire format. Outside the class, fields change only
 * through public static access methods that forward to private setters and clearers. Every
 * parseFrom and newBuilder path starts from one shared default instance, which the static block
 * creates and makes immutable. The library calls dynamicMethod to create instances, merge fields,
 * read tags from a stream and get the parser. writeTo and getSerializedSize walk the same fields
 * in field-number order and skip any field that still holds its default.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.AbstractMessageLite;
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

/**
 * The GeneratedMessageLite base supplies the generic parsing and builder machinery, and reaches
 * this class's specific behaviour through dynamicMethod.
 */
public final class GrpcAPI$EasyTransferAssetMessage extends GeneratedMessageLite<GrpcAPI$EasyTransferAssetMessage, GrpcAPI$EasyTransferAssetMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * These numbers must match the tags in MERGE_FROM_STREAM and the numbers passed in writeTo.
     * For example, field 4 with varint wire type 0 gives the tag (4 << 3) | 0 = 32.
     */
    public static final int AMOUNT_FIELD_NUMBER = 4;
    public static final int ASSETID_FIELD_NUMBER = 3;
    /**
     * Assigned once in the static block. It serves as the parsing prototype, the seed for every
     * builder, and the source of the cleared field values.
     */
    private static final GrpcAPI$EasyTransferAssetMessage DEFAULT_INSTANCE;
    /**
     * Volatile because GET_PARSER creates the parser lazily with double-checked locking, and other
     * threads must see the fully built object.
     */
    private static volatile Parser<GrpcAPI$EasyTransferAssetMessage> PARSER = null;
    public static final int PASSPHRASE_FIELD_NUMBER = 1;
    public static final int TOADDRESS_FIELD_NUMBER = 2;
    /**
     * Zero counts as unset, so writeTo and getSerializedSize leave it out.
     */
    private long amount_;
    /**
     * An empty value counts as unset. VISIT checks this by reference against ByteString.EMPTY,
     * while writeTo calls isEmpty().
     */
    private ByteString passPhrase_ = ByteString.EMPTY;
    private ByteString toAddress_ = ByteString.EMPTY;
    /**
     * Kept as a Java String. Conversion to and from UTF-8 happens only in getAssetIdBytes,
     * setAssetIdBytes and on the wire.
     */
    private String assetId_ = "";

    /**
     * Private, so new instances come only from the static block and NEW_MUTABLE_INSTANCE.
     */
    private GrpcAPI$EasyTransferAssetMessage() {
    }

    // Static accessors for the private mutators
    public static void access$27600(GrpcAPI$EasyTransferAssetMessage message, ByteString byteString) {
        message.setPassPhrase(byteString);
    }

    public static void access$27700(GrpcAPI$EasyTransferAssetMessage message) {
        message.clearPassPhrase();
    }

    public static void access$27800(GrpcAPI$EasyTransferAssetMessage message, ByteString byteString) {
        message.setToAddress(byteString);
    }

    public static void access$27900(GrpcAPI$EasyTransferAssetMessage message) {
        message.clearToAddress();
    }

    public static void access$28000(GrpcAPI$EasyTransferAssetMessage message, String assetId) {
        message.setAssetId(assetId);
    }

    public static void access$28100(GrpcAPI$EasyTransferAssetMessage message) {
        message.clearAssetId();
    }

    /**
     * Goes through setAssetIdBytes, so bytes that are not valid UTF-8 are rejected before assetId_
     * changes.
     */
    public static void access$28200(GrpcAPI$EasyTransferAssetMessage message, ByteString byteString) {
        message.setAssetIdBytes(byteString);
    }

    public static void access$28300(GrpcAPI$EasyTransferAssetMessage message, long amount) {
        message.setAmount(amount);
    }

    public static void access$28400(GrpcAPI$EasyTransferAssetMessage message) {
        message.clearAmount();
    }

    public ByteString getPassPhrase() {
        return this.passPhrase_;
    }

    private void setPassPhrase(ByteString byteString) {
        // Throws NullPointerException before the assignment, so a null never reaches the field.
        Objects.requireNonNull(byteString);
        this.passPhrase_ = byteString;
    }

    private void clearPassPhrase() {
        // Copies the default instance's value, which starts as ByteString.EMPTY, so the field
        // again counts as unset when written.
        this.passPhrase_ = getDefaultInstance().getPassPhrase();
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    private void setToAddress(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.toAddress_ = byteString;
    }

    private void clearToAddress() {
        this.toAddress_ = getDefaultInstance().getToAddress();
    }

    public String getAssetId() {
        return this.assetId_;
    }

    public ByteString getAssetIdBytes() {
        // Builds a new ByteString on every call. For example, "é" encodes to two bytes.
        return ByteString.copyFromUtf8(this.assetId_);
    }

    private void setAssetId(String assetId) {
        Objects.requireNonNull(assetId);
        this.assetId_ = assetId;
    }

    private void setAssetIdBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Throws IllegalArgumentException on malformed UTF-8, in which case assetId_ keeps its old
        // value.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.assetId_ = byteString.toStringUtf8();
    }

    private void clearAssetId() {
        this.assetId_ = getDefaultInstance().getAssetId();
    }

    public long getAmount() {
        return this.amount_;
    }

    private void setAmount(long amount) {
        this.amount_ = amount;
    }

    private void clearAmount() {
        // Zero is the proto3 default, so after this call the field is no longer serialized.
        this.amount_ = 0L;
    }

    /**
     * Each parseFrom overload hands the input and the default instance as prototype to
     * GeneratedMessageLite. Malformed input raises InvalidProtocolBufferException.
     */
    public static GrpcAPI$EasyTransferAssetMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static GrpcAPI$EasyTransferAssetMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$EasyTransferAssetMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferAssetMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        // The builder's working copy starts from the default instance, so all four fields begin at
        // their defaults.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$EasyTransferAssetMessage message) {
        // Seeds a builder from the defaults, then merges in the fields of the given message.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    /**
     * All behaviour is inherited from GeneratedMessageLite.Builder. The working copy comes from
     * DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$EasyTransferAssetMessage, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored. NEW_BUILDER passes null here, so this simply runs the
         * no-argument constructor.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }

        public Builder() {
            super(GrpcAPI$EasyTransferAssetMessage.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$EasyTransferAssetMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, meaning initialized, so the library runs no required-field checks on
                // this type.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$EasyTransferAssetMessage other = (GrpcAPI$EasyTransferAssetMessage) arg1;
                ByteString thisPassPhrase = this.passPhrase_;
                ByteString empty = ByteString.EMPTY;
                // Each has-flag means "differs from default". The visitor uses the flags of both
                // messages to pick the resulting value.
                boolean hasPassPhrase = thisPassPhrase != empty;
                ByteString otherPassPhrase = other.passPhrase_;
                this.passPhrase_ = visitor.visitByteString(hasPassPhrase, thisPassPhrase, otherPassPhrase != empty, otherPassPhrase);
                ByteString thisToAddress = this.toAddress_;
                boolean hasToAddress = thisToAddress != empty;
                ByteString otherToAddress = other.toAddress_;
                this.toAddress_ = visitor.visitByteString(hasToAddress, thisToAddress, otherToAddress != empty, otherToAddress);
                // Strings use isEmpty() as their unset test, not a reference comparison.
                this.assetId_ = visitor.visitString(!this.assetId_.isEmpty(), this.assetId_, !other.assetId_.isEmpty(), other.assetId_);
                long thisAmount = this.amount_;
                boolean hasAmount = thisAmount != 0;
                long otherAmount = other.amount_;
                this.amount_ = visitor.visitLong(hasAmount, thisAmount, otherAmount != 0, otherAmount);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            // readTag returns 0 at the end of input, which ends the loop.
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1 with wire type 2 (length-delimited), (1 << 3)
                                // | 2. If the field repeats, the later occurrence overwrites the
                                // earlier one.
                                this.passPhrase_ = codedInputStream.readBytes();
                            } else if (readTag == 18) {
                                // Tag 18 is field 2 with wire type 2, (2 << 3) | 2.
                                this.toAddress_ = codedInputStream.readBytes();
                            } else if (readTag == 26) {
                                // Tag 26 is field 3 with wire type 2. Invalid UTF-8 here raises
                                // InvalidProtocolBufferException.
                                this.assetId_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag != 32) {
                                // Unknown tags are skipped. skipField returns false on an
                                // end-group tag, and that stops the loop.
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                // Reached only for tag 32, which is field 4 as a varint.
                                this.amount_ = codedInputStream.readInt64();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the error in a RuntimeException and attaches the partly read
                            // message, so whatever fields were decoded stay available.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                    } catch (IOException e2) {
                        // Other I/O failures become an InvalidProtocolBufferException carrying the
                        // same message text and the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Breaks out to the final return of DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids locking once the parser exists. The second check, inside
                // the lock, stops two threads that both saw null from each creating a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$EasyTransferAssetMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other method key is rejected with UnsupportedOperationException.
                throw new UnsupportedOperationException();
        }
        // Reached only after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE;
    }

    static {
        GrpcAPI$EasyTransferAssetMessage instance = new GrpcAPI$EasyTransferAssetMessage();
        DEFAULT_INSTANCE = instance;
        // Freezes the shared default, which all parsing and builders reuse.
        instance.makeImmutable();
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order, and defaults are left out. For
        // example, a message with only amount 5 encodes as the two bytes 32 and 5.
        if (!this.passPhrase_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.passPhrase_);
        }
        if (!this.toAddress_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.toAddress_);
        }
        if (!this.assetId_.isEmpty()) {
            codedOutputStream.writeString(3, getAssetId());
        }
        long amount = this.amount_;
        if (amount != 0) {
            codedOutputStream.writeInt64(4, amount);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. After the first call, the stored result is
        // returned.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!this.passPhrase_.isEmpty()) {
            // Each field costs its tag, length and content. For example, a 3-byte passPhrase takes
            // 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.passPhrase_);
        }
        if (!this.toAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.toAddress_);
        }
        if (!this.assetId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getAssetId());
        }
        long amount = this.amount_;
        if (amount != 0) {
            // int64 uses a plain varint, so any negative amount takes 10 bytes plus 1 tag byte, 11
            // in total.
            size += CodedOutputStream.computeInt64Size(4, amount);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static GrpcAPI$EasyTransferAssetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$EasyTransferAssetMessage> parser() {
        // Goes through getParserForType, which reaches the lazily created parser in the GET_PARSER
        // branch.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
