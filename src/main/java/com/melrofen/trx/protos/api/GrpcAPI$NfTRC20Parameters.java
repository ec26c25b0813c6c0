/*
 * Holds one protobuf message with five fields: a nested Note, the byte fields ak and nk, an int64
 * position, and a contract-address byte field. Other code reads the fields through the public
 * getters. Only the private setters, clearers and the parse path change them. Encoding runs
 * through writeTo and getSerializedSize, and both skip any field still at its default. Decoding
 * runs from the static parseFrom overloads into dynamicMethod's MERGE_FROM_STREAM branch, using
 * the shared DEFAULT_INSTANCE as a template. A cached serialized size and a lazily built PARSER
 * are kept alongside it.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf type {@code NfTRC20Parameters}
 */
public  final class GrpcAPI$NfTRC20Parameters extends
        GeneratedMessageLite<GrpcAPI$NfTRC20Parameters, GrpcAPI$NfTRC20Parameters.NfTRC20ParametersBuilder> implements
        MessageLiteOrBuilder {
    /**
     * The byte fields start as ByteString.EMPTY so their getters never return null and the isEmpty
     * checks in writeTo and getSerializedSize are always safe. note_ stays null, which means
     * "absent", and position_ starts at 0.
     */
    private GrpcAPI$NfTRC20Parameters() {
        ak_ = ByteString.EMPTY;
        nk_ = ByteString.EMPTY;
        shieldedTRC20ContractAddress_ = ByteString.EMPTY;
    }
    public static final int NOTE_FIELD_NUMBER = 1;
    /**
     * A null note_ is the only marker of absence: hasNote tests it, getNote replaces it with the
     * default Note, and writeTo omits field 1.
     */
    private GrpcAPI$Note note_;
    /**
     * <code>Note note = 1;</code>
     */
    public boolean hasNote() {
        return note_ != null;
    }
    /**
     * <code>Note note = 1;</code>
     */
    public GrpcAPI$Note getNote() {
        // Callers always get a non-null Note, so an absent note and an empty one read the same
        // here; use hasNote to tell them apart.
        return note_ == null ? GrpcAPI$Note.getDefaultInstance() : note_;
    }
    /**
     * <code>Note note = 1;</code>
     */
    private void setNote(GrpcAPI$Note value) {
        // Null is rejected with a NullPointerException. Unsetting the field goes through clearNote
        // instead.
        Objects.requireNonNull(value);
        note_ = value;

    }
    /**
     * <code>Note note = 1;</code>
     */
    private void setNote(
            GrpcAPI$Note.NoteBuilder builderForValue) {
        // The builder is built at this point and the resulting message is stored.
        note_ = builderForValue.build();
    }
    /**
     * <code>Note note = 1;</code>
     */
    private void mergeNote(GrpcAPI$Note value) {
        // Merging only happens when a real, non-default note is already present. For example, if
        // the current note has some field set and value sets another, the result carries both.
        // With no note, or the default one, value simply replaces it.
        if (note_ != null &&
                note_ != GrpcAPI$Note.getDefaultInstance()) {
            note_ =
                    GrpcAPI$Note.newBuilder(note_).mergeFrom(value).buildPartial();
        } else {
            note_ = value;
        }

    }
    /**
     * <code>Note note = 1;</code>
     */
    private void clearNote() {  note_ = null;

    }

    public static final int AK_FIELD_NUMBER = 2;
    private ByteString ak_;
    /**
     * <code>bytes ak = 2;</code>
     */
    public ByteString getAk() {
        return ak_;
    }
    /**
     * <code>bytes ak = 2;</code>
     */
    private void setAk(ByteString value) {
        // Null is rejected; an empty ByteString is allowed and is treated as unset when encoding.
        Objects.requireNonNull(value);

        ak_ = value;

    }
    /**
     * <code>bytes ak = 2;</code>
     */
    private void clearAk() {

        // The default instance's ak is ByteString.EMPTY, set by the constructor, so this returns
        // the field to its unset state.
        ak_ = getDefaultInstance().getAk();
    }

    public static final int NK_FIELD_NUMBER = 3;
    private ByteString nk_;
    /**
     * <code>bytes nk = 3;</code>
     */
    public ByteString getNk() {
        return nk_;
    }
    /**
     * <code>bytes nk = 3;</code>
     */
    private void setNk(ByteString value) {
        // Same null rule as setAk.
        Objects.requireNonNull(value);

        nk_ = value;

    }
    /**
     * <code>bytes nk = 3;</code>
     */
    private void clearNk() {

        // Resets to EMPTY through the default instance, as clearAk does.
        nk_ = getDefaultInstance().getNk();
    }

    public static final int POSITION_FIELD_NUMBER = 4;
    private long position_;
    /**
     * <code>int64 position = 4;</code>
     */
    public long getPosition() {
        return position_;
    }
    /**
     * <code>int64 position = 4;</code>
     */
    private void setPosition(long value) {

        // Any long is accepted, including negatives. Only 0 counts as unset when encoding.
        position_ = value;

    }
    /**
     * <code>int64 position = 4;</code>
     */
    private void clearPosition() {

        // Zero is the default, so a cleared position is not written out.
        position_ = 0L;

    }

    public static final int SHIELDED_TRC20_CONTRACT_ADDRESS_FIELD_NUMBER = 5;
    private ByteString shieldedTRC20ContractAddress_;
    /**
     * <code>bytes shielded_TRC20_contract_address = 5;</code>
     */
    public ByteString getShieldedTRC20ContractAddress() {
        return shieldedTRC20ContractAddress_;
    }
    /**
     * <code>bytes shielded_TRC20_contract_address = 5;</code>
     */
    private void setShieldedTRC20ContractAddress(ByteString value) {
        // Null is rejected, like the other byte fields.
        Objects.requireNonNull(value);

        shieldedTRC20ContractAddress_ = value;

    }
    /**
     * <code>bytes shielded_TRC20_contract_address = 5;</code>
     */
    private void clearShieldedTRC20ContractAddress() {

        shieldedTRC20ContractAddress_ = getDefaultInstance().getShieldedTRC20ContractAddress();
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, 1 through 5. Each one at its default (null
        // note, empty bytes, zero position) is left out, so an all-default message encodes to zero
        // bytes.
        if (note_ != null) {
            output.writeMessage(1, getNote());
        }
        if (!ak_.isEmpty()) {
            output.writeBytes(2, ak_);
        }
        if (!nk_.isEmpty()) {
            output.writeBytes(3, nk_);
        }
        if (position_ != 0L) {
            // Negative positions are varint-encoded as 10 bytes under the protobuf int64 rules;
            // small positive values take fewer.
            output.writeInt64(4, position_);
        }
        if (!shieldedTRC20ContractAddress_.isEmpty()) {
            output.writeBytes(5, shieldedTRC20ContractAddress_);
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is computed once and cached; -1 marks "not yet computed". The skip rules must
        // match writeTo exactly, or the declared length of an enclosing message would disagree
        // with the bytes actually written.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (note_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getNote());
        }
        if (!ak_.isEmpty()) {
            // Each byte field costs one tag byte, a varint length, and its data. For example, a
            // 3-byte ak adds 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream
                    .computeBytesSize(2, ak_);
        }
        if (!nk_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(3, nk_);
        }
        if (position_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, position_);
        }
        if (!shieldedTRC20ContractAddress_.isEmpty()) {
            size += CodedOutputStream
                    .computeBytesSize(5, shieldedTRC20ContractAddress_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which builds a new
     * mutable instance and fills it through MERGE_FROM_STREAM.
     */
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint length prefix and then parse exactly that many
     * bytes. This allows several messages to be read one after another from one stream.
     */
    public static GrpcAPI$NfTRC20Parameters parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GrpcAPI$NfTRC20Parameters parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static GrpcAPI$NfTRC20Parameters parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builders start from the immutable default instance. The prototype overload then copies the
     * given message's fields in by merging.
     */
    public static NfTRC20ParametersBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static NfTRC20ParametersBuilder newBuilder(GrpcAPI$NfTRC20Parameters prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code NfTRC20Parameters}
     */
    public static final class NfTRC20ParametersBuilder extends
            GeneratedMessageLite.Builder<
                    GrpcAPI$NfTRC20Parameters, NfTRC20ParametersBuilder> implements
            MessageLiteOrBuilder {
        /**
         * The builder wraps DEFAULT_INSTANCE and delegates its work to the message's
         * dynamicMethod.
         */
        public NfTRC20ParametersBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf runtime calls this dispatcher for instance creation, merging, parsing and
        // parser lookup; each MethodToInvoke selects one branch.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcAPI$NfTRC20Parameters();
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new NfTRC20ParametersBuilder();
            }
            // When merging, each field gets presence flags for both sides: the byte fields are
            // compared against ByteString.EMPTY by reference, and position against 0. The visitor
            // then picks or combines the values.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$NfTRC20Parameters other = (GrpcAPI$NfTRC20Parameters) arg1;
                note_ = visitor.visitMessage(note_, other.note_);
                ak_ = visitor.visitByteString(
                        ak_ != ByteString.EMPTY,
                        ak_,
                        other.ak_ != ByteString.EMPTY,
                        other.ak_);
                nk_ = visitor.visitByteString(
                        nk_ != ByteString.EMPTY,
                        nk_,
                        other.nk_ != ByteString.EMPTY,
                        other.nk_);
                position_ = visitor.visitLong(
                        position_ != 0L,
                        position_,
                        other.position_ != 0L,
                        other.position_);
                shieldedTRC20ContractAddress_ = visitor.visitByteString(
                        shieldedTRC20ContractAddress_ != ByteString.EMPTY,
                        shieldedTRC20ContractAddress_,
                        other.shieldedTRC20ContractAddress_ != ByteString.EMPTY,
                        other.shieldedTRC20ContractAddress_);
                if (visitor == MergeFromVisitor
                        .INSTANCE) {

                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // The loop reads tag after tag until the end of input (tag 0) or an end-group tag
                // that skipField refuses.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (field 1 << 3) | wire type 2, the length-delimited note.
                            case 10: {
                                GrpcAPI$Note.NoteBuilder subBuilder = null;
                                // If a note already exists, the newly read one is merged into a
                                // builder of the old one. A note split across repeated occurrences
                                // of field 1 therefore combines rather than the last one winning.
                                if (note_ != null) {
                                    subBuilder = note_.toBuilder();
                                }
                                note_ = input.readMessage(GrpcAPI$Note.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(note_);
                                    note_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            // Tags 18, 26 and 42 are fields 2, 3 and 5 with wire type 2. A
                            // repeated occurrence replaces the earlier bytes.
                            case 18: {

                                ak_ = input.readBytes();
                                break;
                            }
                            case 26: {

                                nk_ = input.readBytes();
                                break;
                            }
                            // Tag 32 is (field 4 << 3) | wire type 0, a varint.
                            case 32: {

                                position_ = input.readInt64();
                                break;
                            }
                            case 42: {

                                shieldedTRC20ContractAddress_ = input.readBytes();
                                break;
                            }
                            // Unknown fields are skipped so that newer senders can add fields.
                            // skipField returns false on an end-group tag, which ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with the partly filled message
                        // attached for inspection.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into an InvalidProtocolBufferException
                        // carrying the same message before being wrapped the same way.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class lets concurrent first calls create only one
                // parser. The volatile field makes sure the published parser is seen fully built.
                if (PARSER == null) {
                    synchronized (GrpcAPI$NfTRC20Parameters.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }



    private static final GrpcAPI$NfTRC20Parameters DEFAULT_INSTANCE;
    static {
        // The shared default is frozen once at class load; every newBuilder and parseFrom call
        // starts from it.
        DEFAULT_INSTANCE = new GrpcAPI$NfTRC20Parameters();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GrpcAPI$NfTRC20Parameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<GrpcAPI$NfTRC20Parameters> PARSER;

    /**
     * This returns the same lazily created PARSER as the GET_PARSER branch, fetched through the
     * default instance.
     */
    public static Parser<GrpcAPI$NfTRC20Parameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
