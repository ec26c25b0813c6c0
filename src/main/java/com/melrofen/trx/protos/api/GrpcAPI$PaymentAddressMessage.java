/*
 * Holds a protobuf lite message with three fields: a nested diversifier message d (field 1), raw
 * bytes pkD (field 2) and a UTF-8 string paymentAddress (field 3). Static parse entry points and a
 * builder are seeded from a frozen default instance. Parsing creates a mutable instance through
 * dynamicMethod and fills it in MERGE_FROM_STREAM, where a second occurrence of field 1 is merged
 * into the existing nested message instead of replacing it. Serialization through
 * getSerializedSize and writeTo skips a null d, an empty pkD and an empty paymentAddress, so those
 * read back as defaults. Presence of d is tracked by null; the other two fields are tracked only
 * by emptiness.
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

public final class GrpcAPI$PaymentAddressMessage extends GeneratedMessageLite<GrpcAPI$PaymentAddressMessage, GrpcAPI$PaymentAddressMessage.PaymentAddressMessageBuilder> implements MessageLiteOrBuilder {
    public static final int D_FIELD_NUMBER = 1;
    /**
     * Frozen in the static initializer; newBuilder, the parse methods, clearPkD and
     * clearPaymentAddress all read from it.
     */
    private static final GrpcAPI$PaymentAddressMessage DEFAULT_INSTANCE;
    /**
     * Built lazily in the GET_PARSER branch; volatile for the double-checked lock there.
     */
    private static volatile Parser<GrpcAPI$PaymentAddressMessage> PARSER = null;
    public static final int PAYMENT_ADDRESS_FIELD_NUMBER = 3;
    public static final int PKD_FIELD_NUMBER = 2;
    /**
     * Null means field 1 is absent: hasD tests for null, getD substitutes the default diversifier,
     * and serialization skips it.
     */
    private GrpcAPI$DiversifierMessage d_;
    /**
     * An empty value is never written, so after a round trip it cannot be told apart from an unset
     * one.
     */
    private ByteString pkD_ = ByteString.EMPTY;
    private String paymentAddress_ = "";

    private GrpcAPI$PaymentAddressMessage() {
    }

    /**
     * Setting null rather than the default diversifier is what makes hasD return false afterwards.
     */
    private void clearD() {
        this.d_ = null;
    }

    private void clearPaymentAddress() {
        // Resets to the default instance's value, which writeTo then skips as empty.
        this.paymentAddress_ = getDefaultInstance().getPaymentAddress();
    }

    private void clearPkD() {
        this.pkD_ = getDefaultInstance().getPkD();
    }

    public static GrpcAPI$PaymentAddressMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Merges rather than replaces. When d_ is null or the default diversifier, message is stored
     * as is. Otherwise a builder copies the current d_, message is merged over it, and
     * buildPartial returns the result without an initialization check.
     */
    private void mergeD(GrpcAPI$DiversifierMessage message) {
        GrpcAPI$DiversifierMessage current = this.d_;
        if (current == null || current == GrpcAPI$DiversifierMessage.getDefaultInstance()) {
            this.d_ = message;
        } else {
            this.d_ = GrpcAPI$DiversifierMessage.newBuilder(this.d_).mergeFrom(message).buildPartial();
        }
    }

    public static PaymentAddressMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges message onto a builder seeded from the empty default instance; a set d is merged
     * through visitMessage.
     */
    public static PaymentAddressMessageBuilder newBuilder(GrpcAPI$PaymentAddressMessage message) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(message);
    }

    /**
     * Expects a varint length prefix before the message bytes, so messages can be read one after
     * another from a single stream.
     */
    public static GrpcAPI$PaymentAddressMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PaymentAddressMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$PaymentAddressMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$PaymentAddressMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$PaymentAddressMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Stores the finished message from builder.build(), replacing any previous d rather than
     * merging.
     */
    private void setD(GrpcAPI$DiversifierMessage.DiversifierMessageBuilder builder) {
        this.d_ = builder.build();
    }

    private void setD(GrpcAPI$DiversifierMessage message) {
        // Null is rejected with a NullPointerException; clearD is the way to unset d.
        Objects.requireNonNull(message);
        this.d_ = message;
    }

    private void setPaymentAddress(String paymentAddress) {
        Objects.requireNonNull(paymentAddress);
        this.paymentAddress_ = paymentAddress;
    }

    /**
     * checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8 before anything is
     * stored, so bad input leaves paymentAddress_ unchanged.
     */
    private void setPaymentAddressBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.paymentAddress_ = byteString.toStringUtf8();
    }

    /**
     * Any length is accepted, including empty, which then drops the field from serialized output.
     */
    private void setPkD(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.pkD_ = byteString;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$PaymentAddressMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new PaymentAddressMessageBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$PaymentAddressMessage other = (GrpcAPI$PaymentAddressMessage) arg1;
                // visitMessage decides how the two nested messages combine; the two scalar fields
                // below use emptiness as their has-flags.
                this.d_ = (GrpcAPI$DiversifierMessage) visitor.visitMessage(this.d_, other.d_);
                ByteString thisPkD = this.pkD_;
                ByteString empty = ByteString.EMPTY;
                // Presence of pkD is judged here by identity with the shared ByteString.EMPTY
                // object.
                boolean hasThisPkD = thisPkD != empty;
                ByteString otherPkD = other.pkD_;
                boolean hasOtherPkD = otherPkD != empty;
                this.pkD_ = visitor.visitByteString(hasThisPkD, thisPkD, hasOtherPkD, otherPkD);
                // Under MergeFromVisitor, a non-empty string from other replaces this one, and an
                // empty one leaves it unchanged.
                this.paymentAddress_ = visitor.visitString(!this.paymentAddress_.isEmpty(), this.paymentAddress_, !other.paymentAddress_.isEmpty(), other.paymentAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input. Each tag is the field number shifted
                        // left 3 and or'ed with wire type 2 (length-delimited): 10 for field 1, 18
                        // for field 2, 26 for field 3.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // If d_ already holds a message, its builder is captured before
                                // reading, so the new occurrence is merged on top of the earlier
                                // one instead of replacing it.
                                GrpcAPI$DiversifierMessage.DiversifierMessageBuilder diversifierMessageBuilder = this.d_ != null ? (GrpcAPI$DiversifierMessage.DiversifierMessageBuilder) this.d_.toBuilder() : null;
                                GrpcAPI$DiversifierMessage diversifierMessage = (GrpcAPI$DiversifierMessage) codedInputStream.readMessage(GrpcAPI$DiversifierMessage.parser(), extensionRegistryLite);
                                this.d_ = diversifierMessage;
                                if (diversifierMessageBuilder != null) {
                                    diversifierMessageBuilder.mergeFrom(diversifierMessage);
                                    this.d_ = diversifierMessageBuilder.buildPartial();
                                }
                            } else if (readTag == 18) {
                                // A later pkD occurrence overwrites an earlier one, unlike d.
                                this.pkD_ = codedInputStream.readBytes();
                            } else if (readTag != 26) {
                                if (!codedInputStream.skipField(readTag)) {
                                    done = true;
                                }
                            } else {
                                // Fails with InvalidProtocolBufferException if the bytes are not
                                // valid UTF-8.
                                this.paymentAddress_ = codedInputStream.readStringRequireUtf8();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly parsed message attached, since
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ioException) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to return DEFAULT_INSTANCE; the parsed values are held in this
                // instance.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the second null test inside the lock stops two threads
                // from each creating the parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$PaymentAddressMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public GrpcAPI$DiversifierMessage getD() {
        GrpcAPI$DiversifierMessage diversifierMessage = this.d_;
        // Never returns null, so callers need hasD to tell a missing d from one explicitly set to
        // the default.
        return diversifierMessage == null ? GrpcAPI$DiversifierMessage.getDefaultInstance() : diversifierMessage;
    }

    public ByteString getPaymentAddressBytes() {
        // Encodes a new ByteString from the string on every call.
        return ByteString.copyFromUtf8(this.paymentAddress_);
    }

    public ByteString getPkD() {
        return this.pkD_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed; the result is cached in memoizedSerializedSize and reused.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Example: with d absent, a 32-byte pkD costs 1 tag + 1 length + 32 = 34, and a
        // 10-character ASCII address costs 1 + 1 + 10 = 12, for 46 bytes in total.
        int computeMessageSize = this.d_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getD()) : 0;
        if (!this.pkD_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeBytesSize(2, this.pkD_);
        }
        if (!this.paymentAddress_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeStringSize(3, getPaymentAddress());
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public boolean hasD() {
        return this.d_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in number order with the same skip rules as getSerializedSize, so the
        // written length equals the computed size.
        if (this.d_ != null) {
            codedOutputStream.writeMessage(1, getD());
        }
        if (!this.pkD_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.pkD_);
        }
        if (!this.paymentAddress_.isEmpty()) {
            codedOutputStream.writeString(3, getPaymentAddress());
        }
    }

    /**
     * Builder that starts as a copy of DEFAULT_INSTANCE.
     */
    public static final class PaymentAddressMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$PaymentAddressMessage, PaymentAddressMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * Ignores marker; NEW_BUILDER passes null here.
         */
        public PaymentAddressMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public PaymentAddressMessageBuilder() {
            super(GrpcAPI$PaymentAddressMessage.DEFAULT_INSTANCE);
        }
    }

    public String getPaymentAddress() {
        return this.paymentAddress_;
    }

    static {
        // Frozen once at class load, before any builder or parser is handed the shared default.
        GrpcAPI$PaymentAddressMessage instance = new GrpcAPI$PaymentAddressMessage();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
