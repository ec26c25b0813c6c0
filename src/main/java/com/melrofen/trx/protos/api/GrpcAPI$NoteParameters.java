/*
 * Holds one protobuf-lite message with three byte-string fields (1, 2 and 4), a nested
 * GrpcAPI$Note (field 3) and an int32 (field 5), and converts it to and from the protobuf wire
 * format. Every static parse method hands the shared DEFAULT_INSTANCE to GeneratedMessageLite,
 * which calls back into dynamicMethod to create instances, read tags from the stream and get the
 * parser. writeTo and getSerializedSize walk the fields in the same order, 1 to 5, and both skip
 * default values, so an all-default message encodes to zero bytes. Fields change only through the
 * private setters, the clear methods, mergeNote, visiting and stream merging.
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

public final class GrpcAPI$NoteParameters extends GeneratedMessageLite<GrpcAPI$NoteParameters, GrpcAPI$NoteParameters.NoteParametersBuilder> implements MessageLiteOrBuilder {
    /**
     * These field numbers are not referenced by writeTo, getSerializedSize or the tag checks in
     * MERGE_FROM_STREAM, which use their own literals, so editing a constant here does not change
     * the wire format.
     */
    public static final int AK_FIELD_NUMBER = 1;
    /**
     * Shared empty message, set once in the static block and then made immutable; builders and
     * parsers start from it, and the clear methods read their default values from it.
     */
    private static final GrpcAPI$NoteParameters DEFAULT_INSTANCE;
    public static final int INDEX_FIELD_NUMBER = 5;
    public static final int NK_FIELD_NUMBER = 2;
    public static final int NOTE_FIELD_NUMBER = 3;
    /**
     * Created lazily in the GET_PARSER case; volatile so that a thread passing the unsynchronized
     * null check sees a fully built parser.
     */
    private static volatile Parser<GrpcAPI$NoteParameters> PARSER = null;
    public static final int TXID_FIELD_NUMBER = 4;
    /**
     * The byte fields start as ByteString.EMPTY rather than null, so writeTo and getSerializedSize
     * can call isEmpty without a null guard; the setters reject null to keep it that way.
     */
    private ByteString ak_ = ByteString.EMPTY;
    private int index_;
    private ByteString nk_ = ByteString.EMPTY;
    /**
     * Null means the note is absent. This differs from an explicitly set default Note, which
     * hasNote reports as present and writeTo emits as an empty field 3.
     */
    private GrpcAPI$Note note_;
    private ByteString txid_ = ByteString.EMPTY;

    /**
     * Declares only constructors; copying, merging and building come from
     * GeneratedMessageLite.Builder, working on a copy of DEFAULT_INSTANCE.
     */
    public static final class NoteParametersBuilder extends GeneratedMessageLite.Builder<GrpcAPI$NoteParameters, NoteParametersBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; dynamicMethod calls this form with null for NEW_BUILDER.
         */
        public NoteParametersBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public NoteParametersBuilder() {
            super(GrpcAPI$NoteParameters.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE is in place before any static method or
        // builder constructor reads it.
        GrpcAPI$NoteParameters instance = new GrpcAPI$NoteParameters();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    private GrpcAPI$NoteParameters() {
    }

    private void clearAk() {
        // The default instance's ak_ is never changed after construction, so this resets the field
        // to ByteString.EMPTY and drops field 1 from the output.
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearIndex() {
        this.index_ = 0;
    }

    private void clearNk() {
        this.nk_ = getDefaultInstance().getNk();
    }

    /**
     * Resetting to null makes hasNote false and removes field 3 from writeTo and
     * getSerializedSize.
     */
    private void clearNote() {
        this.note_ = null;
    }

    private void clearTxid() {
        this.txid_ = getDefaultInstance().getTxid();
    }

    public static GrpcAPI$NoteParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If no note is held, or the held note is the shared default, value replaces it outright.
     * Otherwise value's set fields are merged over the current note's fields through a Note
     * builder, and buildPartial returns the result without an initialization check.
     */
    private void mergeNote(GrpcAPI$Note value) {
        GrpcAPI$Note current = this.note_;
        if (current == null || current == GrpcAPI$Note.getDefaultInstance()) {
            this.note_ = value;
        } else {
            this.note_ = GrpcAPI$Note.newBuilder(this.note_).mergeFrom(value).buildPartial();
        }
    }

    public static NoteParametersBuilder newBuilder() {
        // toBuilder on the empty default gives a builder over an empty message.
        return (NoteParametersBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static NoteParametersBuilder newBuilder(GrpcAPI$NoteParameters prototype) {
        // Starts from an empty builder and merges prototype into it, so the builder begins with
        // prototype's field values.
        return (NoteParametersBuilder) ((NoteParametersBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$NoteParameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can sit back to back in one stream.
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$NoteParameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$NoteParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Each parseFrom overload differs only in the input source; malformed input ends in
        // InvalidProtocolBufferException.
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$NoteParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$NoteParameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$NoteParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$NoteParameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$NoteParameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$NoteParameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$NoteParameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$NoteParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$NoteParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NoteParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcAPI$NoteParameters> parser() {
        // getParserForType reaches the GET_PARSER case of dynamicMethod, so every caller shares
        // the one lazily built parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAk(ByteString value) {
        // getClass forces a NullPointerException for a null value before the field is touched;
        // setNk, setNote and setTxid use the same check.
        value.getClass();
        this.ak_ = value;
    }

    private void setIndex(int value) {
        // Any int is accepted; zero means unset and is not written, while a negative value costs
        // ten bytes as a varint.
        this.index_ = value;
    }

    private void setNk(ByteString value) {
        value.getClass();
        this.nk_ = value;
    }

    private void setNote(GrpcAPI$Note.NoteBuilder builderForValue) {
        // A null builder fails here with a NullPointerException from the build call.
        this.note_ = (GrpcAPI$Note) builderForValue.build();
    }

    private void setNote(GrpcAPI$Note value) {
        value.getClass();
        this.note_ = value;
    }

    private void setTxid(ByteString value) {
        value.getClass();
        this.txid_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Used two ways: VISIT sets it as the "this has an index" flag, and MERGE_FROM_STREAM uses
        // it as the loop-exit flag. A call takes only one case, so the two uses never meet.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$NoteParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so the initialization check passes without inspecting any field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NoteParametersBuilder(null);
            case VISIT:
                // Applies the visitor field by field; each visit call gets whether this has a
                // value, this value, whether other has a value, and other's value. For byte
                // strings, "has" means the field is not the same object as ByteString.EMPTY.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$NoteParameters other = (GrpcAPI$NoteParameters) arg1;
                ByteString ak = this.ak_;
                ByteString empty = ByteString.EMPTY;
                this.ak_ = visitor.visitByteString(ak != empty, this.ak_, other.ak_ != empty, other.ak_);
                ByteString nk = this.nk_;
                this.nk_ = visitor.visitByteString(nk != empty, nk, other.nk_ != empty, other.nk_);
                this.note_ = (GrpcAPI$Note) visitor.visitMessage(this.note_, other.note_);
                ByteString txid = this.txid_;
                this.txid_ = visitor.visitByteString(txid != empty, txid, other.txid_ != empty, other.txid_);
                int index = this.index_;
                // The index counts as present only when nonzero; for example, this 0 and other 7
                // give visitInt(false, 0, true, 7).
                if (index != 0) {
                    done = true;
                }
                int otherIndex = other.index_;
                this.index_ = visitor.visitInt(done, index, otherIndex != 0, otherIndex);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // Each tag is field number shifted left 3, ORed with the wire type: 10 = 1<<3|2
                // and 18, 26 and 34 are fields 2 to 4, all length-delimited, while 40 = 5<<3|0 is
                // a varint. For scalar fields a later occurrence overwrites an earlier one.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.ak_ = input.readBytes();
                        } else if (tag == 18) {
                            this.nk_ = input.readBytes();
                        } else if (tag == 26) {
                            GrpcAPI$Note current = this.note_;
                            // When a note is already held, the newly read note is merged into it,
                            // so repeated occurrences of field 3 combine instead of the last one
                            // winning.
                            GeneratedMessageLite.Builder subBuilder = current != null ? current.toBuilder() : null;
                            this.note_ = (GrpcAPI$Note) input.readMessage(GrpcAPI$Note.parser(), extensionRegistryLite);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.note_);
                                this.note_ = (GrpcAPI$Note) subBuilder.buildPartial();
                            }
                        } else if (tag == 34) {
                            this.txid_ = input.readBytes();
                        } else if (tag == 40) {
                            this.index_ = input.readInt32();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException, with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures become InvalidProtocolBufferException with the same
                        // message, so callers see a single error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is still null, and
                // the second check stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$NoteParameters.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getAk() {
        return this.ak_;
    }

    public int getIndex() {
        return this.index_;
    }

    public ByteString getNk() {
        return this.nk_;
    }

    public GrpcAPI$Note getNote() {
        GrpcAPI$Note current = this.note_;
        // Never returns null; an absent note reads as the default Note, so use hasNote to tell
        // absent from empty.
        return current == null ? GrpcAPI$Note.getDefaultInstance() : current;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; once stored, later calls reuse it.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (!this.ak_.isEmpty()) {
            // For example, a 32-byte ak costs 34 bytes: 1 for the tag, 1 for the length and 32 for
            // the content.
            size = 0 + CodedOutputStream.computeBytesSize(1, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.nk_);
        }
        // Tests note_ rather than getNote, so an explicitly set default Note still counts, as 2
        // bytes: tag 26 and length 0.
        if (this.note_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getNote());
        }
        if (!this.txid_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.txid_);
        }
        int index = this.index_;
        // An index of 7 adds 2 bytes (tag and one varint byte); -1 adds 11, because negative int32
        // values are sign-extended to ten varint bytes.
        if (index != 0) {
            size += CodedOutputStream.computeInt32Size(5, index);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public ByteString getTxid() {
        return this.txid_;
    }

    public boolean hasNote() {
        // True even when the held note is the default Note, as long as one was set.
        return this.note_ != null;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ak_.isEmpty()) {
            output.writeBytes(1, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            output.writeBytes(2, this.nk_);
        }
        if (this.note_ != null) {
            output.writeMessage(3, getNote());
        }
        if (!this.txid_.isEmpty()) {
            output.writeBytes(4, this.txid_);
        }
        int index = this.index_;
        if (index != 0) {
            output.writeInt32(5, index);
        }
    }
}
