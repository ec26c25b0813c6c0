/*
 * Holds six byte-string fields of a protobuf-lite message and converts them to and from the
 * protobuf wire format. Parsing starts in the static parseFrom and parseDelimitedFrom helpers,
 * which pass the shared default instance to GeneratedMessageLite. The library then calls
 * dynamicMethod to create a fresh instance and fill it in the MERGE_FROM_STREAM loop.
 * Serialization runs through getSerializedSize and writeTo, which both skip every empty field, so
 * an empty field and an absent one encode to the same bytes. The immutable DEFAULT_INSTANCE is the
 * shared starting point for builders, parsers and the clear methods.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderMarker;
import com.walletconnect.ProtoMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ShieldContract$SpendDescription extends GeneratedMessageLite<ShieldContract$SpendDescription, ShieldContract$SpendDescription.SpendDescriptionBuilder> implements ProtoMessageOrBuilder {
    /**
     * Field numbers used on the wire; the constants mirror the literal numbers passed to
     * computeBytesSize and writeBytes and the tags matched during parsing, so all three places
     * must change together.
     */
    public static final int ANCHOR_FIELD_NUMBER = 2;
    public static final int NULLIFIER_FIELD_NUMBER = 3;
    /**
     * Created lazily under double-checked locking in the GET_PARSER branch; volatile makes a
     * parser published by one thread visible to others without taking the lock.
     */
    private static volatile Parser<ShieldContract$SpendDescription> PARSER = null;
    public static final int RK_FIELD_NUMBER = 4;
    public static final int SPEND_AUTHORITY_SIGNATURE_FIELD_NUMBER = 6;
    public static final int VALUE_COMMITMENT_FIELD_NUMBER = 1;
    public static final int ZKPROOF_FIELD_NUMBER = 5;
    /**
     * Built before the static block freezes it, so each of its fields keeps the ByteString.EMPTY
     * initializer, and the clear methods rely on that.
     */
    private static final ShieldContract$SpendDescription DEFAULT_INSTANCE = new ShieldContract$SpendDescription();
    /**
     * Each field starts as ByteString.EMPTY rather than null, so the getters never return null and
     * the isEmpty checks in writeTo and getSerializedSize are safe to call.
     */
    private ByteString valueCommitment_ = ByteString.EMPTY;
    private ByteString anchor_ = ByteString.EMPTY;
    private ByteString nullifier_ = ByteString.EMPTY;
    private ByteString rk_ = ByteString.EMPTY;
    private ByteString zkproof_ = ByteString.EMPTY;
    private ByteString spendAuthoritySignature_ = ByteString.EMPTY;

    /**
     * Builder seeded from the frozen default instance; GeneratedMessageLite.Builder copies that
     * instance before the first change, so the shared default is not modified.
     */
    public static final class SpendDescriptionBuilder extends GeneratedMessageLite.Builder<ShieldContract$SpendDescription, SpendDescriptionBuilder> implements ProtoMessageOrBuilder {
        public SpendDescriptionBuilder() {
            super(ShieldContract$SpendDescription.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; this overload exists so the NEW_BUILDER branch can
         * construct a builder by passing null.
         */
        public SpendDescriptionBuilder(BuilderMarker builderMarker) {
            this();
        }
    }

    static {
        // Freezes the shared default so that builders and parsers which start from it cannot alter
        // the values other callers see.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private, so instances come only from the default instance, the parser or
     * NEW_MUTABLE_INSTANCE.
     */
    private ShieldContract$SpendDescription() {
    }

    /**
     * Resets the field to the default instance's value, ByteString.EMPTY, which writeTo then
     * omits, as it does for a field that was never set.
     */
    private void clearAnchor() {
        this.anchor_ = getDefaultInstance().getAnchor();
    }

    private void clearNullifier() {
        this.nullifier_ = getDefaultInstance().getNullifier();
    }

    private void clearRk() {
        this.rk_ = getDefaultInstance().getRk();
    }

    private void clearSpendAuthoritySignature() {
        this.spendAuthoritySignature_ = getDefaultInstance().getSpendAuthoritySignature();
    }

    private void clearValueCommitment() {
        this.valueCommitment_ = getDefaultInstance().getValueCommitment();
    }

    private void clearZkproof() {
        this.zkproof_ = getDefaultInstance().getZkproof();
    }

    public static ShieldContract$SpendDescription getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * toBuilder on the default goes through NEW_BUILDER in dynamicMethod, so the builder starts
     * with all six fields empty.
     */
    public static SpendDescriptionBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the given message's fields into a new builder seeded from the empty default, giving
     * an editable copy of that message.
     */
    public static SpendDescriptionBuilder newBuilder(ShieldContract$SpendDescription description) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(description);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static ShieldContract$SpendDescription parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$SpendDescription parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$SpendDescription parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$SpendDescription parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$SpendDescription parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$SpendDescription parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ShieldContract$SpendDescription parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$SpendDescription parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$SpendDescription parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ShieldContract$SpendDescription parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created PARSER that the GET_PARSER branch builds.
     */
    public static Parser<ShieldContract$SpendDescription> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Rejects null with a NullPointerException, so a field can never hold null; passing
     * ByteString.EMPTY has the same effect as the matching clear method.
     */
    private void setAnchor(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.anchor_ = byteString;
    }

    private void setNullifier(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.nullifier_ = byteString;
    }

    private void setRk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.rk_ = byteString;
    }

    private void setSpendAuthoritySignature(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.spendAuthoritySignature_ = byteString;
    }

    private void setValueCommitment(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.valueCommitment_ = byteString;
    }

    private void setZkproof(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.zkproof_ = byteString;
    }

    /**
     * Single dispatch point through which GeneratedMessageLite asks for instances, builders,
     * parsers, merging and parsing; the MethodToInvoke value picks the branch, and obj and obj2
     * carry branch-specific arguments.
     */
    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$SpendDescription();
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
                // Null stands in for the ignored BuilderMarker argument.
                return new SpendDescriptionBuilder(null);
            case VISIT:
                // Merges field by field: for each field the visitor receives whether this message
                // and the other one hold a value, plus both values, and the result replaces this
                // field.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                ShieldContract$SpendDescription other = (ShieldContract$SpendDescription) obj2;
                // Presence is judged by reference against the ByteString.EMPTY constant, not by
                // length; a zero-length ByteString that is a different object counts as present.
                this.valueCommitment_ = visitor.visitByteString(this.valueCommitment_ != ByteString.EMPTY, this.valueCommitment_, other.valueCommitment_ != ByteString.EMPTY, other.valueCommitment_);
                this.anchor_ = visitor.visitByteString(this.anchor_ != ByteString.EMPTY, this.anchor_, other.anchor_ != ByteString.EMPTY, other.anchor_);
                this.nullifier_ = visitor.visitByteString(this.nullifier_ != ByteString.EMPTY, this.nullifier_, other.nullifier_ != ByteString.EMPTY, other.nullifier_);
                this.rk_ = visitor.visitByteString(this.rk_ != ByteString.EMPTY, this.rk_, other.rk_ != ByteString.EMPTY, other.rk_);
                this.zkproof_ = visitor.visitByteString(this.zkproof_ != ByteString.EMPTY, this.zkproof_, other.zkproof_ != ByteString.EMPTY, other.zkproof_);
                this.spendAuthoritySignature_ = visitor.visitByteString(this.spendAuthoritySignature_ != ByteString.EMPTY, this.spendAuthoritySignature_, other.spendAuthoritySignature_ != ByteString.EMPTY, other.spendAuthoritySignature_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Fills this mutable instance from the stream; a field that appears more than once
            // keeps its last value, because each read overwrites the field.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Read tagged fields until end of input or an unskippable tag
                while (!done) {
                    try {
                        try {
                            // readTag returns 0 at the end of input, which ends the loop cleanly.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag values combine the field number and wire type 2
                                // (length-delimited) as number * 8 + 2: field 1 gives 10, field 2
                                // gives 18, and so on up to field 6, which gives 50.
                                if (readTag == 10) {
                                    this.valueCommitment_ = codedInputStream.readBytes();
                                } else if (readTag == 18) {
                                    this.anchor_ = codedInputStream.readBytes();
                                } else if (readTag == 26) {
                                    this.nullifier_ = codedInputStream.readBytes();
                                } else if (readTag == 34) {
                                    this.rk_ = codedInputStream.readBytes();
                                } else if (readTag == 42) {
                                    this.zkproof_ = codedInputStream.readBytes();
                                } else if (readTag == 50) {
                                    this.spendAuthoritySignature_ = codedInputStream.readBytes();
                                } else {
                                    // Unknown fields are skipped and discarded; skipField returns
                                    // false on an end-group tag, which also stops the loop.
                                    if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message to the exception before wrapping
                            // it, so a caller can inspect what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain IOException is first turned into an
                            // InvalidProtocolBufferException so that every parse failure reaches
                            // the caller in the same form.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids taking the lock once the parser exists; the second one,
                // inside the lock, stops two threads that both saw null from creating two parsers.
                if (PARSER == null) {
                    synchronized (ShieldContract$SpendDescription.class) {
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

    public ByteString getAnchor() {
        return this.anchor_;
    }

    public ByteString getNullifier() {
        return this.nullifier_;
    }

    public ByteString getRk() {
        return this.rk_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call; after that the cached total is
        // returned without walking the fields again.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each non-empty field costs one tag byte, a varint length and the payload; for example,
        // 32 bytes in field 1 cost 1 + 1 + 32 = 34.
        int computeBytesSize = !this.valueCommitment_.isEmpty() ? 0 + CodedOutputStream.computeBytesSize(1, this.valueCommitment_) : 0;
        if (!this.anchor_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(2, this.anchor_);
        }
        if (!this.nullifier_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(3, this.nullifier_);
        }
        if (!this.rk_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(4, this.rk_);
        }
        if (!this.zkproof_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(5, this.zkproof_);
        }
        if (!this.spendAuthoritySignature_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeBytesSize(6, this.spendAuthoritySignature_);
        }
        // The cache assumes the fields do not change after the size has been computed.
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    public ByteString getSpendAuthoritySignature() {
        return this.spendAuthoritySignature_;
    }

    public ByteString getValueCommitment() {
        return this.valueCommitment_;
    }

    public ByteString getZkproof() {
        return this.zkproof_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order and skipped when empty, matching
        // getSerializedSize byte for byte.
        if (!this.valueCommitment_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.valueCommitment_);
        }
        if (!this.anchor_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.anchor_);
        }
        if (!this.nullifier_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.nullifier_);
        }
        if (!this.rk_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.rk_);
        }
        if (!this.zkproof_.isEmpty()) {
            codedOutputStream.writeBytes(5, this.zkproof_);
        }
        // The last field is handled as an early return, which has the same effect as the if blocks
        // above: field 6 is written only when non-empty.
        if (this.spendAuthoritySignature_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(6, this.spendAuthoritySignature_);
    }
}
