/*
 * Holds a protobuf-lite message with four fields (a 64-bit value, a UTF-8 payment address string,
 * and the byte strings rcm and memo) and converts it to and from the protobuf wire format. Every
 * static parse method hands the shared immutable DEFAULT_INSTANCE to GeneratedMessageLite, which
 * then calls dynamicMethod to make a fresh instance, fill it from a CodedInputStream, or fetch the
 * lazily built parser. Output goes through getSerializedSize and writeTo, which skip any field
 * still at its default, and NoteBuilder starts from DEFAULT_INSTANCE.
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

public final class GrpcAPI$Note extends GeneratedMessageLite<GrpcAPI$Note, GrpcAPI$Note.NoteBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers make up the wire tags as (number << 3) | wire type, so memo, a
     * length-delimited field, is read as tag 4 << 3 | 2 = 34 in MERGE_FROM_STREAM.
     */
    public static final int MEMO_FIELD_NUMBER = 4;
    /**
     * Created on first use in the GET_PARSER case; volatile so a thread that sees a non-null value
     * also sees the fully built parser.
     */
    private static volatile Parser<GrpcAPI$Note> PARSER = null;
    public static final int PAYMENT_ADDRESS_FIELD_NUMBER = 2;
    public static final int RCM_FIELD_NUMBER = 3;
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Prototype for every parse call and builder here; its getters return the proto3 defaults 0,
     * "" and ByteString.EMPTY.
     */
    private static final GrpcAPI$Note DEFAULT_INSTANCE = new GrpcAPI$Note();
    private long value_;
    private String paymentAddress_ = "";
    private ByteString rcm_ = ByteString.EMPTY;
    private ByteString memo_ = ByteString.EMPTY;

    static {
        // Frozen once at class load, before any parse or builder can use it as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case or a
     * builder.
     */
    private GrpcAPI$Note() {
    }

    private void clearMemo() {
        // Restores the default by reading it from the default instance, so writeTo and
        // getSerializedSize then leave this field out.
        this.memo_ = getDefaultInstance().getMemo();
    }

    private void clearPaymentAddress() {
        this.paymentAddress_ = getDefaultInstance().getPaymentAddress();
    }

    private void clearRcm() {
        this.rcm_ = getDefaultInstance().getRcm();
    }

    private void clearValue() {
        this.value_ = 0L;
    }

    public static GrpcAPI$Note getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NoteBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static NoteBuilder newBuilder(GrpcAPI$Note grpcAPI$Note) {
        // Copies the given message's fields onto a builder that starts from defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$Note);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static GrpcAPI$Note parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$Note parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Note parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$Note parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$Note parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$Note parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Note parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$Note parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$Note parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$Note parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$Note parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$Note parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$Note) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$Note> parser() {
        // Returns the same parser object that the GET_PARSER case builds and caches.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMemo(ByteString byteString) {
        // Null is rejected with NullPointerException; an unset bytes field is represented by
        // ByteString.EMPTY instead.
        Objects.requireNonNull(byteString);
        this.memo_ = byteString;
    }

    private void setPaymentAddress(String str) {
        Objects.requireNonNull(str);
        this.paymentAddress_ = str;
    }

    private void setPaymentAddressBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Rejects bytes that are not valid UTF-8 before decoding, so the stored string matches the
        // bytes exactly.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.paymentAddress_ = byteString.toStringUtf8();
    }

    private void setRcm(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.rcm_ = byteString;
    }

    private void setValue(long j) {
        this.value_ = j;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The lite runtime routes creation, merging, parsing and parser lookup through this one
        // dispatcher by operation code.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$Note();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself as initialized
                // (1).
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NoteBuilder(null);
            // Each field is passed with a flag meaning "differs from default"; the visitor uses
            // these flags to choose which value to keep.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$Note grpcAPI$Note = (GrpcAPI$Note) obj2;
                long j = this.value_;
                // A value of 0 counts as unset, matching the proto3 rule that writeTo also
                // follows.
                boolean z = j != 0;
                long j2 = grpcAPI$Note.value_;
                this.value_ = visitor.visitLong(z, j, j2 != 0, j2);
                this.paymentAddress_ = visitor.visitString(!this.paymentAddress_.isEmpty(), this.paymentAddress_, !grpcAPI$Note.paymentAddress_.isEmpty(), grpcAPI$Note.paymentAddress_);
                ByteString byteString = this.rcm_;
                ByteString byteString2 = ByteString.EMPTY;
                // The flag compares against ByteString.EMPTY by reference, so only that shared
                // instance counts as unset here.
                boolean z2 = byteString != byteString2;
                ByteString byteString3 = grpcAPI$Note.rcm_;
                this.rcm_ = visitor.visitByteString(z2, byteString, byteString3 != byteString2, byteString3);
                ByteString byteString4 = this.memo_;
                boolean z3 = byteString4 != byteString2;
                ByteString byteString5 = grpcAPI$Note.memo_;
                this.memo_ = visitor.visitByteString(z3, byteString4, byteString5 != byteString2, byteString5);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z4 = false;
                // Reads tags until the end of input (tag 0) or until skipField returns false,
                // which ends the loop.
                while (!z4) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint read as
                                // a signed 64-bit value.
                                if (readTag == 8) {
                                    this.value_ = codedInputStream.readInt64();
                                    continue;
                                }
                                // Tag 18 is field 2, length-delimited; readStringRequireUtf8
                                // throws on invalid UTF-8 instead of substituting characters.
                                if (readTag == 18) {
                                    this.paymentAddress_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                }
                                // Tags 26 and 34 are fields 3 and 4; if a field appears twice, the
                                // later value overwrites the earlier one.
                                if (readTag == 26) {
                                    this.rcm_ = codedInputStream.readBytes();
                                    continue;
                                }
                                if (readTag == 34) {
                                    this.memo_ = codedInputStream.readBytes();
                                    continue;
                                }
                                // Unknown fields are skipped, not stored, so serializing the
                                // parsed message again drops them.
                                if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            z4 = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception, so whatever
                            // was read before the error can still be reached through it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                    } catch (IOException e2) {
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException with the same message, so both failure
                        // kinds reach callers in one form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // After the loop it breaks to the final return, as GET_DEFAULT_INSTANCE does.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check skips the lock once the parser
                // exists, and the second check stops two threads from both creating it.
                if (PARSER == null) {
                    synchronized (GrpcAPI$Note.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation code not handled above is refused.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getMemo() {
        return this.memo_;
    }

    public String getPaymentAddress() {
        return this.paymentAddress_;
    }

    public ByteString getPaymentAddressBytes() {
        // Encodes the string to UTF-8 into a new ByteString on each call.
        return ByteString.copyFromUtf8(this.paymentAddress_);
    }

    public ByteString getRcm() {
        return this.rcm_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached total is returned.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        long j2 = this.value_;
        // A varint takes about one byte per 7 bits: value 5 costs 1 tag byte plus 1 data byte = 2,
        // and any negative long costs 1 + 10 = 11.
        int computeInt64Size = j2 != 0 ? CodedOutputStream.computeInt64Size(1, j2) + 0 : 0;
        if (!this.paymentAddress_.isEmpty()) {
            // A string costs tag + length varint + UTF-8 bytes, e.g. "abc" gives 1 + 1 + 3 = 5.
            computeInt64Size += CodedOutputStream.computeStringSize(2, getPaymentAddress());
        }
        if (!this.rcm_.isEmpty()) {
            computeInt64Size += CodedOutputStream.computeBytesSize(3, this.rcm_);
        }
        if (!this.memo_.isEmpty()) {
            computeInt64Size += CodedOutputStream.computeBytesSize(4, this.memo_);
        }
        this.memoizedSerializedSize = computeInt64Size;
        return computeInt64Size;
    }

    public long getValue() {
        return this.value_;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes in field-number order with the same skip-if-default tests as getSerializedSize,
        // so the bytes written match the computed size.
        long j = this.value_;
        if (j != 0) {
            codedOutputStream.writeInt64(1, j);
        }
        if (!this.paymentAddress_.isEmpty()) {
            codedOutputStream.writeString(2, getPaymentAddress());
        }
        if (!this.rcm_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.rcm_);
        }
        if (this.memo_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(4, this.memo_);
    }

    /**
     * Builder whose instance starts from DEFAULT_INSTANCE; build results come from the runtime
     * base class.
     */
    public static final class NoteBuilder extends GeneratedMessageLite.Builder<GrpcAPI$Note, NoteBuilder> implements MessageLiteOrBuilder {
        public NoteBuilder() {
            super(GrpcAPI$Note.DEFAULT_INSTANCE);
        }

        /**
         * Used by the NEW_BUILDER case, which passes null; the argument is ignored and the
         * no-argument constructor runs.
         */
        public /* synthetic */ NoteBuilder(BuilderConstructorMarker builderConstructorMarker) {
            this();
        }
    }
}
