/*
 * Holds a protobuf-lite message with two nested messages (a note at field 3, a voucher at field 5)
 * and two byte strings (alpha at field 4, path at field 6). Every static parse method hands the
 * shared, frozen default instance to GeneratedMessageLite, which calls back into dynamicMethod to
 * create instances, fetch the parser and merge fields from a stream. Reading fills fields by wire
 * tag. Writing and size computation walk the same fields in field-number order, skipping unset
 * messages and empty byte strings. The private set, clear and merge methods change fields in
 * place.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.contract.ShieldContract$IncrementalMerkleVoucher;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.SpendNoteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GrpcAPI$SpendNote extends GeneratedMessageLite<GrpcAPI$SpendNote, GrpcAPI$SpendNote.Builder> implements SpendNoteOrBuilder {
    public static final int ALPHA_FIELD_NUMBER = 4;
    public static final int NOTE_FIELD_NUMBER = 3;
    /**
     * Created lazily in the GET_PARSER branch under double-checked locking; volatile makes the
     * fully built parser visible to other threads.
     */
    private static volatile Parser<GrpcAPI$SpendNote> PARSER = null;
    public static final int PATH_FIELD_NUMBER = 6;
    public static final int VOUCHER_FIELD_NUMBER = 5;
    /**
     * Serves as the template for builders and parsers, and as the "unset" value that the merge
     * methods compare against by identity.
     */
    private static final GrpcAPI$SpendNote DEFAULT_INSTANCE = new GrpcAPI$SpendNote();
    /**
     * Null means the note is unset; getNote then returns the Note default instance and hasNote
     * returns false. The same rule holds for voucher_.
     */
    private GrpcAPI$Note note_;
    private ShieldContract$IncrementalMerkleVoucher voucher_;
    /**
     * The constructor sets both byte fields to ByteString.EMPTY and the setters reject null, so
     * writeTo and getSerializedSize can call isEmpty without a null check.
     */
    private ByteString alpha_;
    private ByteString path_;

    static {
        // The default instance is frozen in the static initializer, before any builder or parser
        // built from it can be used.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$SpendNote() {
        ByteString empty = ByteString.EMPTY;
        this.alpha_ = empty;
        this.path_ = empty;
    }

    private void clearAlpha() {
        // The default instance's alpha is ByteString.EMPTY, so after this call the field is no
        // longer serialized.
        this.alpha_ = getDefaultInstance().getAlpha();
    }

    private void clearNote() {
        this.note_ = null;
    }

    private void clearPath() {
        this.path_ = getDefaultInstance().getPath();
    }

    private void clearVoucher() {
        this.voucher_ = null;
    }

    public static GrpcAPI$SpendNote getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeNote(GrpcAPI$Note value) {
        GrpcAPI$Note current = this.note_;
        // An existing note that is neither null nor the default instance is merged field by field
        // with the new value, using buildPartial so required-field checks are not enforced. In the
        // other cases the new value simply replaces the old one.
        if (current != null && current != GrpcAPI$Note.getDefaultInstance()) {
            this.note_ = GrpcAPI$Note.newBuilder(this.note_).mergeFrom(value).buildPartial();
        } else {
            this.note_ = value;
        }
    }

    private void mergeVoucher(ShieldContract$IncrementalMerkleVoucher value) {
        ShieldContract$IncrementalMerkleVoucher current = this.voucher_;
        if (current != null && current != ShieldContract$IncrementalMerkleVoucher.getDefaultInstance()) {
            this.voucher_ = ShieldContract$IncrementalMerkleVoucher.newBuilder(this.voucher_).mergeFrom(value).buildPartial();
        } else {
            this.voucher_ = value;
        }
    }

    public static Builder newBuilder() {
        // Each builder starts from a copy of the default instance, so all fields begin unset or
        // empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$SpendNote prototype) {
        // The prototype's set fields are merged over the defaults, which yields an editable copy
        // of the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$SpendNote parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can be read one after another
        // from the same stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$SpendNote parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNote parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$SpendNote parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNote parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$SpendNote parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNote parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$SpendNote parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNote parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$SpendNote parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNote parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$SpendNote parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$SpendNote> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAlpha(ByteString value) {
        // Throws NullPointerException on null, which keeps alpha_ non-null.
        Objects.requireNonNull(value);
        this.alpha_ = value;
    }

    private void setNote(GrpcAPI$Note.NoteBuilder noteBuilder) {
        // Stores the builder's completed note. A null builder would throw here.
        this.note_ = noteBuilder.build();
    }

    private void setNote(GrpcAPI$Note value) {
        Objects.requireNonNull(value);
        this.note_ = value;
    }

    private void setPath(ByteString value) {
        Objects.requireNonNull(value);
        this.path_ = value;
    }

    private void setVoucher(ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder) {
        this.voucher_ = voucherBuilder.build();
    }

    private void setVoucher(ShieldContract$IncrementalMerkleVoucher value) {
        Objects.requireNonNull(value);
        this.voucher_ = value;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // Returns a fresh instance with empty byte strings and null messages for the
                // parser to fill.
                return new GrpcAPI$SpendNote();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The value 1 marks the message as already known to be initialized.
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
                GrpcAPI$SpendNote other = (GrpcAPI$SpendNote) arg1;
                // Each nested message is passed to the visitor together with the other message's
                // value, and the result replaces this field.
                this.note_ = visitor.visitMessage(this.note_, other.note_);
                ByteString thisAlpha = this.alpha_;
                ByteString empty = ByteString.EMPTY;
                // Presence is tested by reference, so only the shared ByteString.EMPTY object
                // counts as absent. For example, if other.alpha_ is EMPTY, the visitor is told the
                // other side has no value.
                boolean thisHasAlpha = thisAlpha != empty;
                ByteString otherAlpha = other.alpha_;
                this.alpha_ = visitor.visitByteString(thisHasAlpha, thisAlpha, otherAlpha != empty, otherAlpha);
                this.voucher_ = visitor.visitMessage(this.voucher_, other.voucher_);
                ByteString thisPath = this.path_;
                boolean thisHasPath = (thisPath != empty ? 1 : 0) != 0;
                ByteString otherPath = other.path_;
                this.path_ = visitor.visitByteString(thisHasPath, thisPath, otherPath != empty, otherPath);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Loops until readTag returns 0 (end of input) or skipField returns false (an
                // end-group tag).
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // A tag is the field number shifted left by 3, OR'd with the wire
                                // type. Here 26 = 3<<3 | 2, meaning field 3 with a
                                // length-delimited payload.
                                if (readTag == 26) {
                                    GrpcAPI$Note currentNote = this.note_;
                                    GrpcAPI$Note.NoteBuilder noteBuilder = null;
                                    // If a note is already present, the newly parsed note is
                                    // merged into a copy of it instead of replacing it, so a
                                    // message field that appears twice in the input combines both
                                    // occurrences.
                                    if (currentNote != null) {
                                        noteBuilder = currentNote.toBuilder();
                                    }
                                    GrpcAPI$Note parsedNote = codedInputStream.readMessage(GrpcAPI$Note.parser(), extensionRegistryLite);
                                    this.note_ = parsedNote;
                                    if (noteBuilder != null) {
                                        noteBuilder.mergeFrom(parsedNote);
                                        this.note_ = noteBuilder.buildPartial();
                                    }
                                } else if (readTag == 34) {
                                    // Tag 34 = 4<<3 | 2 (field 4). A later occurrence of a bytes
                                    // field replaces the earlier one.
                                    this.alpha_ = codedInputStream.readBytes();
                                } else if (readTag == 42) {
                                    // Tag 42 = 5<<3 | 2 (field 5). The voucher follows the same
                                    // merge-into-existing rule as the note.
                                    ShieldContract$IncrementalMerkleVoucher currentVoucher = this.voucher_;
                                    ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder = null;
                                    if (currentVoucher != null) {
                                        voucherBuilder = currentVoucher.toBuilder();
                                    }
                                    ShieldContract$IncrementalMerkleVoucher parsedVoucher = codedInputStream.readMessage(ShieldContract$IncrementalMerkleVoucher.parser(), extensionRegistryLite);
                                    this.voucher_ = parsedVoucher;
                                    if (voucherBuilder != null) {
                                        voucherBuilder.mergeFrom(parsedVoucher);
                                        this.voucher_ = voucherBuilder.buildPartial();
                                    }
                                } else if (readTag != 50) {
                                    // Any tag other than 26, 34, 42 or 50 is skipped, so fields
                                    // this message does not know about do not stop parsing.
                                    if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                } else {
                                    // Tag 50 = 6<<3 | 2 (field 6), the path bytes.
                                    this.path_ = codedInputStream.readBytes();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The half-filled message is attached to the exception before it is
                            // wrapped in an unchecked exception that dynamicMethod can throw.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are turned into InvalidProtocolBufferException with
                            // the same message, and the partial message is attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // Leaves the switch and falls through to the final return of the default instance.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The second null check inside the lock stops two threads from both creating a
                // parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$SpendNote.class) {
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

    public ByteString getAlpha() {
        return this.alpha_;
    }

    public GrpcAPI$Note getNote() {
        GrpcAPI$Note note = this.note_;
        // Never returns null; an unset note reads as the Note default instance.
        return note == null ? GrpcAPI$Note.getDefaultInstance() : note;
    }

    public ByteString getPath() {
        return this.path_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Once computed, it is cached in
        // memoizedSerializedSize.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // computeMessageSize counts the tag, the length varint and the body. For example, a note
        // with a 10-byte body on field 3 adds 1 + 1 + 10 = 12 bytes.
        int size = this.note_ != null ? 0 + CodedOutputStream.computeMessageSize(3, getNote()) : 0;
        // Empty byte strings are skipped here, just as in writeTo, so the computed size matches
        // the bytes actually written.
        if (!this.alpha_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.alpha_);
        }
        if (this.voucher_ != null) {
            size += CodedOutputStream.computeMessageSize(5, getVoucher());
        }
        if (!this.path_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(6, this.path_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public ShieldContract$IncrementalMerkleVoucher getVoucher() {
        ShieldContract$IncrementalMerkleVoucher voucher = this.voucher_;
        return voucher == null ? ShieldContract$IncrementalMerkleVoucher.getDefaultInstance() : voucher;
    }

    public boolean hasNote() {
        return this.note_ != null;
    }

    public boolean hasVoucher() {
        return this.voucher_ != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order, 3 to 6, using the same presence tests as
        // getSerializedSize.
        if (this.note_ != null) {
            codedOutputStream.writeMessage(3, getNote());
        }
        if (!this.alpha_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.alpha_);
        }
        if (this.voucher_ != null) {
            codedOutputStream.writeMessage(5, getVoucher());
        }
        if (!this.path_.isEmpty()) {
            codedOutputStream.writeBytes(6, this.path_);
        }
    }

    /**
     * Builder for this message. Its constructors pass the default instance to the library base
     * class.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$SpendNote, Builder> implements SpendNoteOrBuilder {
        public Builder() {
            super(GrpcAPI$SpendNote.DEFAULT_INSTANCE);
        }

        public Builder(BuilderConstructorMarker builderConstructorMarker) {
            // The marker argument is ignored. The NEW_BUILDER branch calls this constructor with
            // null.
            this();
        }
    }
}
