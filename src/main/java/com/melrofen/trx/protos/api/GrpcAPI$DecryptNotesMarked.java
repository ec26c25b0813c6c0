/*
 * Defines a lite protocol-buffer message that holds a repeated list of NoteTx entries, each
 * pairing an optional GrpcAPI$Note with a transaction id, an int32 index and a spend flag. Parsing
 * starts at the static parseFrom and parseDelimitedFrom overloads, which hand DEFAULT_INSTANCE to
 * GeneratedMessageLite, and the library then calls dynamicMethod, whose MERGE_FROM_STREAM branch
 * reads wire tags into the fields. Serialization goes the other way through getSerializedSize and
 * writeTo, which skip default-valued fields and write the rest in field-number order. Each class
 * keeps one immutable DEFAULT_INSTANCE, built in its static block, that seeds its builders and its
 * parser.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

/**
 * Outer message with a single repeated field, number 1, of NoteTx; on the wire each element is its
 * own length-delimited record with tag byte 10.
 */
public final class GrpcAPI$DecryptNotesMarked extends GeneratedMessageLite<GrpcAPI$DecryptNotesMarked, GrpcAPI$DecryptNotesMarked.DecryptNotesMarkedBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty, immutable instance; the parse methods, newBuilder and getDefaultInstance all
     * start from it.
     */
    private static final GrpcAPI$DecryptNotesMarked DEFAULT_INSTANCE;
    public static final int NOTETXS_FIELD_NUMBER = 1;
    /**
     * Built lazily in dynamicMethod's GET_PARSER branch; volatile so the double-checked lock there
     * publishes a fully constructed parser to other threads.
     */
    private static volatile Parser<GrpcAPI$DecryptNotesMarked> PARSER;
    /**
     * Starts as the library's shared empty list, which cannot be modified, so every private
     * mutator first goes through ensureNoteTxsIsMutable to get its own copy.
     */
    private Internal.ProtobufList<NoteTx> noteTxs_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Private, so instances come only from NEW_MUTABLE_INSTANCE, the static block, or methods of
     * this class.
     */
    private GrpcAPI$DecryptNotesMarked() {
    }

    /**
     * Builder seeded with DEFAULT_INSTANCE, so a fresh builder starts from an empty list.
     */
    public static final class DecryptNotesMarkedBuilder extends GeneratedMessageLite.Builder<GrpcAPI$DecryptNotesMarked, DecryptNotesMarkedBuilder> implements MessageLiteOrBuilder {
        public DecryptNotesMarkedBuilder() {
            super(GrpcAPI$DecryptNotesMarked.DEFAULT_INSTANCE);
        }
    }

    /**
     * One list entry: field 1 note (message), 2 txid (bytes), 3 index (int32), 4 isSpend (bool).
     * The tags read in MERGE_FROM_STREAM follow from these numbers as number × 8 + wire type.
     */
    public static final class NoteTx extends GeneratedMessageLite<NoteTx, NoteTx.NoteTxBuilder> implements NoteTxOrBuilder {
        private static final NoteTx DEFAULT_INSTANCE;
        public static final int INDEX_FIELD_NUMBER = 3;
        public static final int IS_SPEND_FIELD_NUMBER = 4;
        public static final int NOTE_FIELD_NUMBER = 1;
        private static volatile Parser<NoteTx> PARSER = null;
        public static final int TXID_FIELD_NUMBER = 2;
        /**
         * Zero counts as unset: getSerializedSize does not count it and writeTo does not write it.
         */
        private int index_;
        private boolean isSpend_;
        /**
         * Null means absent; getNote hides this by returning the Note default instance, so hasNote
         * is the way to tell the two apart.
         */
        private GrpcAPI$Note note_;
        /**
         * Empty bytes count as unset and are left off the wire.
         */
        private ByteString txid_ = ByteString.EMPTY;

        private NoteTx() {
        }

        public static final class NoteTxBuilder extends GeneratedMessageLite.Builder<NoteTx, NoteTxBuilder> implements NoteTxOrBuilder {
            public NoteTxBuilder() {
                super(NoteTx.DEFAULT_INSTANCE);
            }
        }

        private void clearIndex() {
            this.index_ = 0;
        }

        private void clearIsSpend() {
            this.isSpend_ = false;
        }

        private void clearNote() {
            this.note_ = null;
        }

        /**
         * Resets to the default instance's txid, which is ByteString.EMPTY, so the field is again
         * skipped on output.
         */
        private void clearTxid() {
            this.txid_ = getDefaultInstance().getTxid();
        }

        public static NoteTx getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * If no note is held, or only the Note default, the argument is stored as is; otherwise
         * the old and new notes are merged field by field through a Note builder, and buildPartial
         * returns the result without an initialization check.
         */
        private void mergeNote(GrpcAPI$Note value) {
            GrpcAPI$Note current = this.note_;
            this.note_ = (current == null || current == GrpcAPI$Note.getDefaultInstance()) ? value : GrpcAPI$Note.newBuilder(this.note_).mergeFrom(value).buildPartial();
        }

        public static NoteTxBuilder newBuilder() {
            // toBuilder on the default instance gives a builder over a blank NoteTx.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static NoteTxBuilder newBuilder(NoteTx noteTx) {
            // Merging onto a blank builder copies every non-default field of the given message.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(noteTx);
        }

        /**
         * Reads a varint length prefix and then that many bytes, so several messages can follow
         * each other in one stream.
         */
        public static NoteTx parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NoteTx parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoteTx parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoteTx parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoteTx parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoteTx parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoteTx parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoteTx parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoteTx parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoteTx parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoteTx parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoteTx parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Returns the same lazily built parser that GET_PARSER hands out.
         */
        public static Parser<NoteTx> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setIndex(int index) {
            this.index_ = index;
        }

        private void setIsSpend(boolean value) {
            this.isSpend_ = value;
        }

        /**
         * Null is rejected with NullPointerException; clearNote is the way to drop the note.
         */
        private void setNote(GrpcAPI$Note value) {
            Objects.requireNonNull(value);
            this.note_ = value;
        }

        private void setNote(GrpcAPI$Note.NoteBuilder noteBuilder) {
            this.note_ = noteBuilder.build();
        }

        /**
         * Null is rejected; clearTxid resets the field to empty instead.
         */
        private void setTxid(ByteString value) {
            Objects.requireNonNull(value);
            this.txid_ = value;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NoteTx();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Always reports 1, so an initialization check on this message always passes.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No field here holds a list, so unlike the outer class there is nothing to
                // freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new NoteTxBuilder();
                // Merges other into this through the visitor; for txid and index, each side's flag
                // says whether that side holds a non-default value, which the visitor uses to pick
                // the result.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NoteTx other = (NoteTx) arg1;
                    this.note_ = visitor.visitMessage(this.note_, other.note_);
                    this.txid_ = visitor.visitByteString(this.txid_ != ByteString.EMPTY, this.txid_, other.txid_ != ByteString.EMPTY, other.txid_);
                    this.index_ = visitor.visitInt(this.index_ != 0, this.index_, other.index_ != 0, other.index_);
                    // For a bool the value is its own presence flag: true counts as set, false as
                    // unset.
                    this.isSpend_ = visitor.visitBoolean(this.isSpend_, this.isSpend_, other.isSpend_, other.isSpend_);
                    return this;
                }
                // Reads tagged fields until the input ends; a field seen again overwrites the
                // earlier value, except the note, which is merged.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // A tag of 0 means the input has no more data.
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // An already set note is merged with the parsed one instead of being replaced
                                GrpcAPI$Note.NoteBuilder builder = null;
                                if (this.note_ != null) {
                                    builder = this.note_.toBuilder();
                                }
                                // Tag 10 is field 1 with wire type 2 (1 × 8 + 2). The parsed note
                                // first replaces note_, then is merged onto the saved builder of
                                // the old note, so fields set in both keep the newer value.
                                this.note_ = input.readMessage(GrpcAPI$Note.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(this.note_);
                                    this.note_ = builder.buildPartial();
                                }
                            } else if (tag == 18) {
                                // Tag 18 is field 2, length-delimited (2 × 8 + 2).
                                this.txid_ = input.readBytes();
                            } else if (tag == 24) {
                                // Tag 24 is field 3, varint (3 × 8 + 0).
                                this.index_ = input.readInt32();
                            } else if (tag == 32) {
                                // Tag 32 is field 4, varint (4 × 8 + 0).
                                this.isSpend_ = input.readBool();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception, which is
                            // wrapped in RuntimeException because dynamicMethod declares no
                            // checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are turned into InvalidProtocolBufferException
                            // with the same text, so they carry the unfinished message the same
                            // way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unlocked test keeps the common path free of
                    // locking, and the second test inside the lock stops two threads from both
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (NoteTx.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached from the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE branches.
            return DEFAULT_INSTANCE;
        }

        public int getIndex() {
            return this.index_;
        }

        public boolean getIsSpend() {
            return this.isSpend_;
        }

        public GrpcAPI$Note getNote() {
            GrpcAPI$Note note = this.note_;
            return note == null ? GrpcAPI$Note.getDefaultInstance() : note;
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; any other value is the cached result and is
            // returned without recounting.
            int serializedSize = this.memoizedSerializedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            // Each present field adds its tag plus payload. With index 5, isSpend true, no note
            // and empty txid: int32 field 3 costs 1 tag byte + 1 varint byte = 2, bool field 4
            // costs 2, total 4. A negative index is sent as a 10-byte varint, so -1 costs 11.
            int size = this.note_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getNote()) : 0;
            if (!this.txid_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.txid_);
            }
            int index = this.index_;
            if (index != 0) {
                size += CodedOutputStream.computeInt32Size(3, index);
            }
            boolean isSpend = this.isSpend_;
            if (isSpend) {
                size += CodedOutputStream.computeBoolSize(4, isSpend);
            }
            // Cached for later calls; writeTo must skip exactly the fields skipped here, or a
            // length prefix computed from this size would not match the bytes written.
            this.memoizedSerializedSize = size;
            return size;
        }

        public ByteString getTxid() {
            return this.txid_;
        }

        public boolean hasNote() {
            return this.note_ != null;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields go out in field-number order, under the same default checks as
            // getSerializedSize.
            if (this.note_ != null) {
                codedOutputStream.writeMessage(1, getNote());
            }
            if (!this.txid_.isEmpty()) {
                codedOutputStream.writeBytes(2, this.txid_);
            }
            int index = this.index_;
            if (index != 0) {
                codedOutputStream.writeInt32(3, index);
            }
            boolean isSpend = this.isSpend_;
            if (isSpend) {
                codedOutputStream.writeBool(4, isSpend);
            }
        }

        static {
            // Made immutable once at class load, so the shared default cannot be changed through
            // the mutation paths.
            NoteTx defaultInstance = new NoteTx();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }
    }

    /**
     * Interface with no methods, used as the element type of the read-only list accessors.
     */
    public interface NoteTxOrBuilder extends MessageLiteOrBuilder {
    }

    /**
     * Makes the list modifiable first, then appends every element of values in order.
     */
    private void addAllNoteTxs(Iterable<? extends NoteTx> values) {
        ensureNoteTxsIsMutable();
        AbstractMessageLite.addAll(values, this.noteTxs_);
    }

    /**
     * index must lie between 0 and the current size inclusive, as for List.add; otherwise
     * IndexOutOfBoundsException is thrown.
     */
    private void addNoteTxs(int index, NoteTx.NoteTxBuilder builderForValue) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.add(index, builderForValue.build());
    }

    private void addNoteTxs(int index, NoteTx value) {
        Objects.requireNonNull(value);
        ensureNoteTxsIsMutable();
        this.noteTxs_.add(index, value);
    }

    private void addNoteTxs(NoteTx.NoteTxBuilder builderForValue) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.add(builderForValue.build());
    }

    private void addNoteTxs(NoteTx value) {
        Objects.requireNonNull(value);
        ensureNoteTxsIsMutable();
        this.noteTxs_.add(value);
    }

    /**
     * Swaps back to the shared empty list instead of clearing in place, which needs no copy.
     */
    private void clearNoteTxs() {
        this.noteTxs_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Copy-on-write: the initial empty list is shared and a parsed or default list is frozen by
     * MAKE_IMMUTABLE, so a modifiable copy is made before the first change; later calls find the
     * list modifiable and do nothing.
     */
    private void ensureNoteTxsIsMutable() {
        Internal.ProtobufList<NoteTx> protobufList = this.noteTxs_;
        if (!protobufList.isModifiable()) {
            this.noteTxs_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static GrpcAPI$DecryptNotesMarked getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DecryptNotesMarkedBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DecryptNotesMarkedBuilder newBuilder(GrpcAPI$DecryptNotesMarked prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$DecryptNotesMarked parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DecryptNotesMarked parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DecryptNotesMarked parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcAPI$DecryptNotesMarked> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Throws IndexOutOfBoundsException if index is outside 0 to size − 1.
     */
    private void removeNoteTxs(int index) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.remove(index);
    }

    private void setNoteTxs(int index, NoteTx.NoteTxBuilder builderForValue) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.set(index, builderForValue.build());
    }

    private void setNoteTxs(int index, NoteTx value) {
        Objects.requireNonNull(value);
        ensureNoteTxsIsMutable();
        this.noteTxs_.set(index, value);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$DecryptNotesMarked();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list, so later changes must go through the copy in
                // ensureNoteTxsIsMutable.
                this.noteTxs_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new DecryptNotesMarkedBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$DecryptNotesMarked other = (GrpcAPI$DecryptNotesMarked) arg1;
                // Hands both lists to the visitor, which decides how they combine.
                this.noteTxs_ = visitor.visitList(this.noteTxs_, other.noteTxs_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1, length-delimited; each occurrence appends one
                            // NoteTx, so entries keep wire order and repeats are kept. A frozen
                            // list is copied once, before the first entry.
                            if (!this.noteTxs_.isModifiable()) {
                                this.noteTxs_ = GeneratedMessageLite.mutableCopy(this.noteTxs_);
                            }
                            this.noteTxs_.add(input.readMessage(NoteTx.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$DecryptNotesMarked.class) {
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

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count − 1.
     */
    public NoteTx getNoteTxs(int index) {
        return this.noteTxs_.get(index);
    }

    public int getNoteTxsCount() {
        return this.noteTxs_.size();
    }

    /**
     * Returns the backing list itself; once the message is immutable, attempts to change it
     * through this view are refused with UnsupportedOperationException.
     */
    public List<NoteTx> getNoteTxsList() {
        return this.noteTxs_;
    }

    public NoteTxOrBuilder getNoteTxsOrBuilder(int index) {
        return this.noteTxs_.get(index);
    }

    public List<? extends NoteTxOrBuilder> getNoteTxsOrBuilderList() {
        return this.noteTxs_;
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        // Each element costs 1 tag byte, a varint length and its own size; two 4-byte entries give
        // (1 + 1 + 4) × 2 = 12.
        int size = 0;
        for (int i = 0; i < this.noteTxs_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.noteTxs_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes entries in list order with the same framing that getSerializedSize counts.
        for (int i = 0; i < this.noteTxs_.size(); i++) {
            codedOutputStream.writeMessage(1, this.noteTxs_.get(i));
        }
    }

    static {
        // Built at class load; makeImmutable reaches MAKE_IMMUTABLE, which freezes its empty list.
        GrpcAPI$DecryptNotesMarked defaultInstance = new GrpcAPI$DecryptNotesMarked();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
