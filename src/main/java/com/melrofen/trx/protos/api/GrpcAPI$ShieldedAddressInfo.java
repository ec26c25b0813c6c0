/*
 * Defines an immutable protocol buffer message with nine byte-string fields and one UTF-8 string
 * field, along with its builder, parsing entry points and wire encoding. One frozen default
 * instance is built when the class loads. Every static parse method and builder starts from that
 * instance, and each empty field falls back to its values. The dynamicMethod dispatcher is what
 * the protobuf runtime calls to create instances, merge messages, read from a stream and obtain
 * the parser. Sizing and writing follow the same field order, 1 through 10, and both skip empty
 * fields.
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
 * Instances carry ten length-delimited fields; an empty value means the field is unset and is
 * neither counted nor written.
 */
public final class GrpcAPI$ShieldedAddressInfo extends GeneratedMessageLite<GrpcAPI$ShieldedAddressInfo, GrpcAPI$ShieldedAddressInfo.ShieldedAddressInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * The wire field numbers. In MERGE_FROM_STREAM each one appears as a tag equal to the number
     * shifted left three bits, OR-ed with wire type 2; for example, field 5 gives 5*8+2 = 42.
     */
    public static final int AK_FIELD_NUMBER = 5;
    public static final int ASK_FIELD_NUMBER = 2;
    public static final int D_FIELD_NUMBER = 8;
    /**
     * Shared immutable prototype, assigned once in the static initializer and returned by
     * getDefaultInstance and the GET_DEFAULT_INSTANCE case.
     */
    private static final GrpcAPI$ShieldedAddressInfo DEFAULT_INSTANCE;
    public static final int IVK_FIELD_NUMBER = 7;
    public static final int NK_FIELD_NUMBER = 6;
    public static final int NSK_FIELD_NUMBER = 3;
    public static final int OVK_FIELD_NUMBER = 4;
    /**
     * Created lazily in GET_PARSER; it is volatile so that the double-checked locking there
     * publishes a fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$ShieldedAddressInfo> PARSER = null;
    public static final int PAYMENT_ADDRESS_FIELD_NUMBER = 10;
    public static final int PKD_FIELD_NUMBER = 9;
    public static final int SK_FIELD_NUMBER = 1;
    /**
     * Each byte-string field starts as ByteString.EMPTY, so a field read back from an unset
     * message is empty, never null.
     */
    private ByteString ak_;
    private ByteString ask_;
    private ByteString d_;
    private ByteString ivk_;
    private ByteString nk_;
    private ByteString nsk_;
    private ByteString ovk_;
    /**
     * Stored as a decoded Java string; getPaymentAddressBytes re-encodes it as UTF-8 on request.
     */
    private String paymentAddress_;
    private ByteString pkD_;
    private ByteString sk_;

    /**
     * A builder bound to DEFAULT_INSTANCE, so a new builder's fields start out empty.
     */
    public static final class ShieldedAddressInfoBuilder extends GeneratedMessageLite.Builder<GrpcAPI$ShieldedAddressInfo, ShieldedAddressInfoBuilder> implements MessageLiteOrBuilder {
        public ShieldedAddressInfoBuilder() {
            super(GrpcAPI$ShieldedAddressInfo.DEFAULT_INSTANCE);
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker; NEW_BUILDER calls it
         * with null.
         */
        public ShieldedAddressInfoBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        // The instance is assigned to DEFAULT_INSTANCE before makeImmutable, and makeImmutable
        // runs only after the constructor has put every field at its empty value.
        GrpcAPI$ShieldedAddressInfo grpcAPI$ShieldedAddressInfo = new GrpcAPI$ShieldedAddressInfo();
        DEFAULT_INSTANCE = grpcAPI$ShieldedAddressInfo;
        grpcAPI$ShieldedAddressInfo.makeImmutable();
    }

    private GrpcAPI$ShieldedAddressInfo() {
        // One shared EMPTY reference fills all nine byte fields; VISIT and getSerializedSize rely
        // on an untouched field being EMPTY.
        ByteString byteString = ByteString.EMPTY;
        this.sk_ = byteString;
        this.ask_ = byteString;
        this.nsk_ = byteString;
        this.ovk_ = byteString;
        this.ak_ = byteString;
        this.nk_ = byteString;
        this.ivk_ = byteString;
        this.d_ = byteString;
        this.pkD_ = byteString;
        this.paymentAddress_ = "";
    }

    /**
     * Each clear method copies the value from the default instance, which resets the field to
     * ByteString.EMPTY or, for the payment address, to the empty string.
     */
    private void clearAk() {
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearAsk() {
        this.ask_ = getDefaultInstance().getAsk();
    }

    private void clearD() {
        this.d_ = getDefaultInstance().getD();
    }

    private void clearIvk() {
        this.ivk_ = getDefaultInstance().getIvk();
    }

    private void clearNk() {
        this.nk_ = getDefaultInstance().getNk();
    }

    private void clearNsk() {
        this.nsk_ = getDefaultInstance().getNsk();
    }

    private void clearOvk() {
        this.ovk_ = getDefaultInstance().getOvk();
    }

    private void clearPaymentAddress() {
        this.paymentAddress_ = getDefaultInstance().getPaymentAddress();
    }

    private void clearPkD() {
        this.pkD_ = getDefaultInstance().getPkD();
    }

    private void clearSk() {
        this.sk_ = getDefaultInstance().getSk();
    }

    public static GrpcAPI$ShieldedAddressInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a builder whose message copies the default instance, so no fields are set.
     */
    public static ShieldedAddressInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the given message into a fresh builder; in the merge only the given message's
     * non-empty fields replace the builder's defaults.
     */
    public static ShieldedAddressInfoBuilder newBuilder(GrpcAPI$ShieldedAddressInfo shieldedAddressInfo) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(shieldedAddressInfo);
    }

    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes, so several messages can be read one after another from one stream.
     */
    public static GrpcAPI$ShieldedAddressInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ShieldedAddressInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype, and the
     * runtime creates a new instance and fills it through MERGE_FROM_STREAM.
     */
    public static GrpcAPI$ShieldedAddressInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$ShieldedAddressInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that the GET_PARSER case builds.
     */
    public static Parser<GrpcAPI$ShieldedAddressInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each setter rejects null with a NullPointerException before it stores anything, which keeps
     * the never-null rule that the size and write code relies on.
     */
    private void setAk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ak_ = byteString;
    }

    private void setAsk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ask_ = byteString;
    }

    private void setD(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.d_ = byteString;
    }

    private void setIvk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ivk_ = byteString;
    }

    private void setNk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.nk_ = byteString;
    }

    private void setNsk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.nsk_ = byteString;
    }

    private void setOvk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ovk_ = byteString;
    }

    private void setPaymentAddress(String str) {
        Objects.requireNonNull(str);
        this.paymentAddress_ = str;
    }

    /**
     * Validates the bytes as UTF-8 before decoding, so invalid input throws and the field stays
     * unchanged.
     */
    private void setPaymentAddressBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.paymentAddress_ = byteString.toStringUtf8();
    }

    private void setPkD(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.pkD_ = byteString;
    }

    private void setSk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.sk_ = byteString;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The protobuf runtime calls this single entry point with an operation code, and each case
        // either answers from this instance or acts on it.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$ShieldedAddressInfo();
            // Returns 1 because the message has no required fields, so every instance counts as
            // initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            // Passes null for the marker; that constructor does nothing with it.
            case NEW_BUILDER:
                return new ShieldedAddressInfoBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$ShieldedAddressInfo grpcAPI$ShieldedAddressInfo = (GrpcAPI$ShieldedAddressInfo) obj2;
                // For each field the visitor receives whether this field has a value, this field's
                // value, whether the other message's field has a value, and the other value;
                // presence is tested by reference against ByteString.EMPTY, and the visitor's
                // result replaces this field.
                this.sk_ = visitor.visitByteString(this.sk_ != ByteString.EMPTY, this.sk_, grpcAPI$ShieldedAddressInfo.sk_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.sk_);
                this.ask_ = visitor.visitByteString(this.ask_ != ByteString.EMPTY, this.ask_, grpcAPI$ShieldedAddressInfo.ask_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.ask_);
                this.nsk_ = visitor.visitByteString(this.nsk_ != ByteString.EMPTY, this.nsk_, grpcAPI$ShieldedAddressInfo.nsk_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.nsk_);
                this.ovk_ = visitor.visitByteString(this.ovk_ != ByteString.EMPTY, this.ovk_, grpcAPI$ShieldedAddressInfo.ovk_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.ovk_);
                this.ak_ = visitor.visitByteString(this.ak_ != ByteString.EMPTY, this.ak_, grpcAPI$ShieldedAddressInfo.ak_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.ak_);
                this.nk_ = visitor.visitByteString(this.nk_ != ByteString.EMPTY, this.nk_, grpcAPI$ShieldedAddressInfo.nk_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.nk_);
                this.ivk_ = visitor.visitByteString(this.ivk_ != ByteString.EMPTY, this.ivk_, grpcAPI$ShieldedAddressInfo.ivk_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.ivk_);
                this.d_ = visitor.visitByteString(this.d_ != ByteString.EMPTY, this.d_, grpcAPI$ShieldedAddressInfo.d_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.d_);
                this.pkD_ = visitor.visitByteString(this.pkD_ != ByteString.EMPTY, this.pkD_, grpcAPI$ShieldedAddressInfo.pkD_ != ByteString.EMPTY, grpcAPI$ShieldedAddressInfo.pkD_);
                // The string field tests presence with isEmpty() rather than a reference check.
                this.paymentAddress_ = visitor.visitString(!this.paymentAddress_.isEmpty(), this.paymentAddress_, !grpcAPI$ShieldedAddressInfo.paymentAddress_.isEmpty(), grpcAPI$ShieldedAddressInfo.paymentAddress_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z = false;
                // Reads tag after tag until the loop flag is set by tag 0 at the end of input or
                // by a tag that skipField refuses.
                while (!z) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            switch (readTag) {
                                case 0:
                                    // Tag 0 marks the end of the input.
                                    z = true;
                                    break;
                                // Field 1 with wire type 2 gives tag 1*8+2 = 10; each case below
                                // adds 8 per field number, up to 82 for field 10. When a tag
                                // appears more than once, the last value read is kept.
                                case 10:
                                    this.sk_ = codedInputStream.readBytes();
                                    break;
                                case 18:
                                    this.ask_ = codedInputStream.readBytes();
                                    break;
                                case 26:
                                    this.nsk_ = codedInputStream.readBytes();
                                    break;
                                case 34:
                                    this.ovk_ = codedInputStream.readBytes();
                                    break;
                                case 42:
                                    this.ak_ = codedInputStream.readBytes();
                                    break;
                                case 50:
                                    this.nk_ = codedInputStream.readBytes();
                                    break;
                                case 58:
                                    this.ivk_ = codedInputStream.readBytes();
                                    break;
                                case 66:
                                    this.d_ = codedInputStream.readBytes();
                                    break;
                                case 74:
                                    this.pkD_ = codedInputStream.readBytes();
                                    break;
                                case 82:
                                    // Unlike the byte fields, this read throws
                                    // InvalidProtocolBufferException if the bytes are not valid
                                    // UTF-8.
                                    this.paymentAddress_ = codedInputStream.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown field numbers are skipped and their data is dropped.
                                    // skipField returns false on an end-group tag, and that also
                                    // ends the loop.
                                    if (!codedInputStream.skipField(readTag)) {
                                        z = true;
                                        break;
                                    } else {
                                        break;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the parse exception, which
                            // is then wrapped in an unchecked exception because dynamicMethod
                            // declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException is turned into an InvalidProtocolBufferException
                            // that keeps the original message text, and it is then wrapped the
                            // same way as above.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation: the first check avoids locking once the parser exists,
                // and the check inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$ShieldedAddressInfo.class) {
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

    public ByteString getAk() {
        return this.ak_;
    }

    public ByteString getAsk() {
        return this.ask_;
    }

    public ByteString getD() {
        return this.d_;
    }

    public ByteString getIvk() {
        return this.ivk_;
    }

    public ByteString getNk() {
        return this.nk_;
    }

    public ByteString getNsk() {
        return this.nsk_;
    }

    public ByteString getOvk() {
        return this.ovk_;
    }

    public String getPaymentAddress() {
        return this.paymentAddress_;
    }

    /**
     * Encodes the stored string again on every call, so each call returns a new ByteString.
     */
    public ByteString getPaymentAddressBytes() {
        return ByteString.copyFromUtf8(this.paymentAddress_);
    }

    public ByteString getPkD() {
        return this.pkD_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is the cached result from
        // an earlier call. The cache stays valid only because the message does not change after it
        // is built.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each non-empty field adds its tag bytes, a varint length and its data. For example, 32
        // bytes in field 1 cost 1 + 1 + 32 = 34 bytes, and the tags for fields 1 through 10 all
        // fit in one byte.
        int computeBytesSize = this.sk_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.sk_);
        if (!this.ask_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(2, this.ask_);
        }
        if (!this.nsk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(3, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(4, this.ovk_);
        }
        if (!this.ak_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(5, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(6, this.nk_);
        }
        if (!this.ivk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(7, this.ivk_);
        }
        if (!this.d_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(8, this.d_);
        }
        if (!this.pkD_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(9, this.pkD_);
        }
        if (!this.paymentAddress_.isEmpty()) {
            // computeStringSize counts the UTF-8 encoded length, which can be larger than the
            // string's char count for non-ASCII text.
            computeBytesSize += CodedOutputStream.computeStringSize(10, getPaymentAddress());
        }
        // The total is stored so that later calls, such as those made while serializing, skip the
        // work.
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    public ByteString getSk() {
        return this.sk_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending number order with the same emptiness checks as
        // getSerializedSize, so the bytes written match the memoized size.
        if (!this.sk_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.sk_);
        }
        if (!this.ask_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.ask_);
        }
        if (!this.nsk_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.nsk_);
        }
        if (!this.ovk_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.ovk_);
        }
        if (!this.ak_.isEmpty()) {
            codedOutputStream.writeBytes(5, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            codedOutputStream.writeBytes(6, this.nk_);
        }
        if (!this.ivk_.isEmpty()) {
            codedOutputStream.writeBytes(7, this.ivk_);
        }
        if (!this.d_.isEmpty()) {
            codedOutputStream.writeBytes(8, this.d_);
        }
        if (!this.pkD_.isEmpty()) {
            codedOutputStream.writeBytes(9, this.pkD_);
        }
        if (!this.paymentAddress_.isEmpty()) {
            // The string is written as UTF-8 behind its length prefix, and an empty address
            // produces no bytes at all.
            codedOutputStream.writeString(10, getPaymentAddress());
        }
    }
}
