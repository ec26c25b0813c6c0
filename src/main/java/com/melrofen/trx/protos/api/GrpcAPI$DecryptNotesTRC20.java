/*
 * A protocol-buffer lite message that carries a repeated list of NoteTx entries. Each NoteTx holds
 * an optional GrpcAPI$Note plus position, spent flag, txid, index, an amount string and address
 * bytes. The static parseFrom overloads pass input to the GeneratedMessageLite runtime, which
 * drives dynamicMethod: NEW_MUTABLE_INSTANCE creates an empty object, MERGE_FROM_STREAM fills it,
 * and MAKE_IMMUTABLE freezes it. writeTo and getSerializedSize emit only non-default fields, in
 * ascending field-number order. Each class keeps one immutable DEFAULT_INSTANCE built in its
 * static initializer and a lazily created shared parser, and every mutator is private.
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
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GrpcAPI$DecryptNotesTRC20 extends GeneratedMessageLite<GrpcAPI$DecryptNotesTRC20, GrpcAPI$DecryptNotesTRC20.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared, frozen, empty message, assigned once in the static initializer at the bottom. Every
     * parseFrom overload uses it as the prototype, and newBuilder copies it.
     */
    private static final GrpcAPI$DecryptNotesTRC20 DEFAULT_INSTANCE;
    public static final int NOTETXS_FIELD_NUMBER = 1;
    /**
     * The field is volatile so the double-checked creation in the GET_PARSER case publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$DecryptNotesTRC20> PARSER;
    /**
     * Starts as the library's shared immutable empty list. Any write must first pass through
     * ensureNoteTxsIsMutable, which swaps in a private mutable copy.
     */
    private Internal.ProtobufList<NoteTx> noteTxs_ = GeneratedMessageLite.emptyProtobufList();

    public interface NoteTxOrBuilder extends MessageLiteOrBuilder {
    }

    private GrpcAPI$DecryptNotesTRC20() {
    }

    /**
     * Returns the backing list itself rather than a copy, so callers see later changes to it.
     */
    public List<NoteTx> getNoteTxsList() {
        return this.noteTxs_;
    }

    /**
     * Returns the same backing list, viewed through the interface. This works because NoteTx
     * implements NoteTxOrBuilder.
     */
    public List<? extends NoteTxOrBuilder> getNoteTxsOrBuilderList() {
        return this.noteTxs_;
    }

    public int getNoteTxsCount() {
        return this.noteTxs_.size();
    }

    /**
     * The index goes straight to the list, so a value outside 0..count-1 throws from the list
     * rather than returning a default.
     */
    public NoteTx getNoteTxs(int index) {
        return (NoteTx) this.noteTxs_.get(index);
    }

    public NoteTxOrBuilder getNoteTxsOrBuilder(int index) {
        return (NoteTxOrBuilder) this.noteTxs_.get(index);
    }

    /**
     * Copy-on-write guard. The initial empty list and any list frozen by MAKE_IMMUTABLE are not
     * modifiable, so the first write replaces them with a mutable copy. Skipping this would make
     * writes fail on the frozen list.
     */
    private void ensureNoteTxsIsMutable() {
        if (!this.noteTxs_.isModifiable()) {
            this.noteTxs_ = GeneratedMessageLite.mutableCopy(this.noteTxs_);
        }
    }

    /**
     * The null check happens before the list is touched, so a rejected null leaves the list
     * exactly as it was and throws NullPointerException.
     */
    private void setNoteTxs(int index, NoteTx value) {
        if (value != null) {
            ensureNoteTxsIsMutable();
            this.noteTxs_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addNoteTxs(NoteTx value) {
        if (value != null) {
            ensureNoteTxsIsMutable();
            this.noteTxs_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addNoteTxs(int index, NoteTx value) {
        if (value != null) {
            ensureNoteTxsIsMutable();
            this.noteTxs_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The list is made mutable first because the library helper appends the values directly into
     * noteTxs_.
     */
    private void addAllNoteTxs(Iterable<? extends NoteTx> values) {
        ensureNoteTxsIsMutable();
        AbstractMessageLite.addAll(values, this.noteTxs_);
    }

    /**
     * Replaces the list with the shared empty list instead of clearing it in place, so a frozen
     * list still referenced elsewhere is not altered.
     */
    private void clearNoteTxs() {
        this.noteTxs_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeNoteTxs(int index) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.remove(index);
    }

    /**
     * The builder is built before insertion. The stored element is therefore a finished NoteTx,
     * and later changes to the builder do not reach this list.
     */
    private void setNoteTxs(int index, NoteTx.NoteTxBuilder builderForValue) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.set(index, (NoteTx)builderForValue.build());
    }

    private void addNoteTxs(NoteTx.NoteTxBuilder builderForValue) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.add((NoteTx)builderForValue.build());
    }

    private void addNoteTxs(int index, NoteTx.NoteTxBuilder builderForValue) {
        ensureNoteTxsIsMutable();
        this.noteTxs_.add(index, (NoteTx)builderForValue.build());
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written as field 1 in length-delimited form, in list order. An empty list
        // writes nothing, so an empty message serializes to zero bytes.
        for (int i = 0; i < this.noteTxs_.size(); i++) {
            output.writeMessage(1, this.noteTxs_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 marks the size as not yet computed. The first call sums the sizes and
        // caches the result in memoizedSerializedSize.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.noteTxs_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the body. For example, a
            // 5-byte NoteTx costs 1 tag byte + 1 length byte + 5 = 7 bytes.
            total += CodedOutputStream.computeMessageSize(1, this.noteTxs_.get(i));
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    /**
     * Every parseFrom overload hands its input to the runtime with DEFAULT_INSTANCE as the
     * prototype. The runtime ends up in the MERGE_FROM_STREAM case below, and malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$DecryptNotesTRC20 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The delimited variants read a varint length prefix first and then parse exactly that many
     * bytes. This allows several messages to sit back to back on one stream.
     */
    public static GrpcAPI$DecryptNotesTRC20 parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DecryptNotesTRC20 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DecryptNotesTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance reaches the NEW_BUILDER case of dynamicMethod, giving a
     * builder over an empty message.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Merges the prototype into an empty builder. Because repeated entries are appended onto an
     * empty list, the builder starts with the same entries as the prototype.
     */
    public static Builder newBuilder(GrpcAPI$DecryptNotesTRC20 prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Has no field setters of its own. It only ties the library builder to DEFAULT_INSTANCE, from
     * which the library creates the message it edits.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$DecryptNotesTRC20, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$DecryptNotesTRC20.DEFAULT_INSTANCE);
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Builder(BuilderConstructorMarker marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Single dispatch point through which the runtime asks for instances, builders, merging,
        // parsing, freezing and the parser. Cases that break out of the switch fall through to
        // return DEFAULT_INSTANCE at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$DecryptNotesTRC20();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as already initialized, since this message declares no
                // required fields to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list after parsing or building. Any later private mutator must then
                // copy it through ensureNoteTxsIsMutable.
                this.noteTxs_.makeImmutable();
                return null;
            case NEW_BUILDER:
                // Passes null to the marker constructor, which ignores it and delegates to the
                // no-argument constructor.
                return new Builder(null);
            case VISIT:
                // The visitor combines this list with the other message's list, and the result
                // replaces noteTxs_.
                this.noteTxs_ = ((Visitor) arg0).visitList(this.noteTxs_, ((GrpcAPI$DecryptNotesTRC20) arg1).noteTxs_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop normally.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The list is copied
                            // first if it is still the frozen default.
                            if (!this.noteTxs_.isModifiable()) {
                                this.noteTxs_ = GeneratedMessageLite.mutableCopy(this.noteTxs_);
                            }
                            // Each occurrence appends one entry. Entries spread across separate
                            // parts of the stream therefore accumulate rather than overwrite each
                            // other.
                            this.noteTxs_.add((NoteTx) input.readMessage(NoteTx.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            // skipField returns false on an end-group tag, which ends this
                            // message. Other unknown fields are skipped and parsing continues.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially filled message is attached to the exception so the caller
                        // can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are converted into InvalidProtocolBufferException
                        // first, so both failure paths carry the same exception type with the
                        // unfinished message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                // The parsed data lives in this object. The value returned after the switch is
                // DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking. The unsynchronized read avoids locking once the parser
                // exists, and the second check stops two threads from both creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$DecryptNotesTRC20.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any method kind not listed above is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * One entry of the outer list. Scalar, string and bytes fields count as absent when they hold
     * their default, while note_ uses null for absence.
     */
    public static final class NoteTx extends GeneratedMessageLite<NoteTx, NoteTx.NoteTxBuilder> implements NoteTxOrBuilder {
        public static final int INDEX_FIELD_NUMBER = 5;
        public static final int IS_SPENT_FIELD_NUMBER = 3;
        public static final int NOTE_FIELD_NUMBER = 1;
        private static volatile Parser<NoteTx> PARSER;
        public static final int POSITION_FIELD_NUMBER = 2;
        public static final int TO_AMOUNT_FIELD_NUMBER = 6;
        public static final int TRANSPARENT_TO_ADDRESS_FIELD_NUMBER = 7;
        public static final int TXID_FIELD_NUMBER = 4;
        private static final NoteTx DEFAULT_INSTANCE;
        /**
         * All scalar fields start at their zero value, which is also their "not set" state on the
         * wire.
         */
        private int index_;
        private boolean isSpent_;
        private GrpcAPI$Note note_;
        private long position_;
        private String toAmount_ = "";
        private ByteString transparentToAddress_;
        private ByteString txid_;

        /**
         * Both ByteString fields are set to the empty value here. writeTo and getSerializedSize
         * call isEmpty on them and must never see null.
         */
        private NoteTx() {
            ByteString byteString = ByteString.EMPTY;
            this.txid_ = byteString;
            this.transparentToAddress_ = byteString;
        }

        /**
         * Presence of note_ is tracked by null. Zero-valued scalars, by contrast, cannot be told
         * apart from unset ones.
         */
        public boolean hasNote() {
            return this.note_ != null;
        }

        /**
         * Never returns null. When no note is set, the caller gets the shared default note
         * instead.
         */
        public GrpcAPI$Note getNote() {
            GrpcAPI$Note note = this.note_;
            return note == null ? GrpcAPI$Note.getDefaultInstance() : note;
        }

        private void setNote(GrpcAPI$Note value) {
            if (value != null) {
                this.note_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setNote(GrpcAPI$Note.NoteBuilder builderForValue) {
            this.note_ = (GrpcAPI$Note)builderForValue.build();
        }

        /**
         * If no note is set, or it is the default note, the value is stored as it is. Otherwise
         * the two notes are merged field by field through a builder, and buildPartial finishes
         * without an initialization check.
         */
        private void mergeNote(GrpcAPI$Note value) {
            GrpcAPI$Note note = this.note_;
            if (note == null || note == GrpcAPI$Note.getDefaultInstance()) {
                this.note_ = value;
            } else {
                this.note_ = (GrpcAPI$Note)((GrpcAPI$Note.NoteBuilder)GrpcAPI$Note.newBuilder(this.note_).mergeFrom(value)).buildPartial();
            }
        }

        /**
         * Setting the field to null makes hasNote false and stops field 1 from being written.
         */
        private void clearNote() {
            this.note_ = null;
        }

        public long getPosition() {
            return this.position_;
        }

        private void setPosition(long value) {
            this.position_ = value;
        }

        private void clearPosition() {
            this.position_ = 0;
        }

        public boolean getIsSpent() {
            return this.isSpent_;
        }

        private void setIsSpent(boolean value) {
            this.isSpent_ = value;
        }

        private void clearIsSpent() {
            this.isSpent_ = false;
        }

        public ByteString getTxid() {
            return this.txid_;
        }

        private void setTxid(ByteString value) {
            if (value != null) {
                this.txid_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTxid() {
            // Resets to the default instance's value, which is ByteString.EMPTY from the
            // constructor.
            this.txid_ = getDefaultInstance().getTxid();
        }

        public int getIndex() {
            return this.index_;
        }

        private void setIndex(int value) {
            this.index_ = value;
        }

        private void clearIndex() {
            this.index_ = 0;
        }

        public String getToAmount() {
            return this.toAmount_;
        }

        public ByteString getToAmountBytes() {
            // Encodes the string again on every call, so each call returns a new ByteString.
            return ByteString.copyFromUtf8(this.toAmount_);
        }

        private void setToAmount(String value) {
            if (value != null) {
                this.toAmount_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearToAmount() {
            this.toAmount_ = getDefaultInstance().getToAmount();
        }

        private void setToAmountBytes(ByteString value) {
            if (value != null) {
                // Invalid UTF-8 is rejected before decoding, so bad bytes cause an exception
                // instead of being silently replaced.
                checkByteStringIsUtf8(value);
                this.toAmount_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public ByteString getTransparentToAddress() {
            return this.transparentToAddress_;
        }

        private void setTransparentToAddress(ByteString value) {
            if (value != null) {
                this.transparentToAddress_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearTransparentToAddress() {
            this.transparentToAddress_ = getDefaultInstance().getTransparentToAddress();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            GrpcAPI$Note note = this.note_;
            // The note is written whenever it is non-null, even if it equals the default note. An
            // empty note still costs 2 bytes: tag 10 and length 0.
            if (note != null) {
                output.writeMessage(1, getNote());
            }
            long position = this.position_;
            // Zero is omitted. For example, position 300 is written as tag 16 plus a 2-byte
            // varint, 3 bytes in all, while any negative value takes a 10-byte varint.
            if (position != 0) {
                output.writeInt64(2, position);
            }
            boolean isSpent = this.isSpent_;
            // Only true is written, as tag 24 followed by one byte.
            if (isSpent) {
                output.writeBool(3, isSpent);
            }
            if (!this.txid_.isEmpty()) {
                output.writeBytes(4, this.txid_);
            }
            int index = this.index_;
            // Negative int32 values are sign-extended on the wire and take 10 bytes.
            if (index != 0) {
                output.writeInt32(5, index);
            }
            if (!this.toAmount_.isEmpty()) {
                output.writeString(6, getToAmount());
            }
            if (!this.transparentToAddress_.isEmpty()) {
                output.writeBytes(7, this.transparentToAddress_);
            }
        }

        @Override
        public int getSerializedSize() {
            int fieldSize;
            // The same memoization as the outer class: -1 means not computed, and the total is
            // cached at the end.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            GrpcAPI$Note note = this.note_;
            int total = 0;
            if (note != null) {
                // The note is sized through getNote, matching what writeTo emits for field 1.
                total = 0 + CodedOutputStream.computeMessageSize(1, getNote());
            }
            long position = this.position_;
            if (position != 0) {
                total += CodedOutputStream.computeInt64Size(2, position);
            }
            boolean isSpent = this.isSpent_;
            if (isSpent) {
                // For true, this adds 2 bytes: one for tag 24 and one for the value.
                fieldSize = CodedOutputStream.computeBoolSize(3, isSpent);
                total += fieldSize;
            }
            if (!this.txid_.isEmpty()) {
                total += CodedOutputStream.computeBytesSize(4, this.txid_);
            }
            int index = this.index_;
            if (index != 0) {
                total += CodedOutputStream.computeInt32Size(5, index);
            }
            if (!this.toAmount_.isEmpty()) {
                total += CodedOutputStream.computeStringSize(6, getToAmount());
            }
            if (!this.transparentToAddress_.isEmpty()) {
                fieldSize = CodedOutputStream.computeBytesSize(7, this.transparentToAddress_);
                total += fieldSize;
            }
            // The cached total must match what writeTo emits field for field. The two methods
            // check the same conditions in the same order.
            this.memoizedSerializedSize = total;
            return total;
        }

        /**
         * Every NoteTx parse overload follows the same path as the outer class, using this class's
         * DEFAULT_INSTANCE as the prototype.
         */
        public static NoteTx parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoteTx parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoteTx parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoteTx parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoteTx parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NoteTx parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NoteTx parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoteTx parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoteTx parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (NoteTx) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NoteTx parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoteTx) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoteTx parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NoteTx parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NoteTx) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NoteTxBuilder newBuilder() {
            return (NoteTxBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static NoteTxBuilder newBuilder(NoteTx prototype) {
            return (NoteTxBuilder) ((NoteTxBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Like the outer builder, this holds no setters of its own and starts from NoteTx's
         * DEFAULT_INSTANCE.
         */
        public static final class NoteTxBuilder extends GeneratedMessageLite.Builder<NoteTx, NoteTxBuilder> implements NoteTxOrBuilder {
            public NoteTxBuilder() {
                super(NoteTx.DEFAULT_INSTANCE);
            }

            // The marker argument is ignored; it only distinguishes this constructor.
            public NoteTxBuilder(BuilderConstructorMarker marker) {
                this();
            }
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NoteTx();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // NoteTx has no repeated fields, so unlike the outer class there is no list to
                // freeze here.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new NoteTxBuilder(null);
                case VISIT:
                    // Each field is passed to the visitor together with a flag telling whether
                    // each side holds a non-default value. The note is passed as its reference,
                    // which may be null.
                    Visitor visitor = (Visitor) arg0;
                    NoteTx other = (NoteTx) arg1;
                    this.note_ = (GrpcAPI$Note) visitor.visitMessage(this.note_, other.note_);
                    long position = this.position_;
                    boolean hasPosition = position != 0;
                    long otherPosition = other.position_;
                    boolean otherHasPosition = otherPosition != 0;
                    this.position_ = visitor.visitLong(hasPosition, position, otherHasPosition, otherPosition);
                    boolean isSpent = this.isSpent_;
                    boolean otherIsSpent = other.isSpent_;
                    // For a boolean, the value doubles as its own flag, because only true differs
                    // from the default.
                    this.isSpent_ = visitor.visitBoolean(isSpent, isSpent, otherIsSpent, otherIsSpent);
                    this.txid_ = visitor.visitByteString(this.txid_ != ByteString.EMPTY, this.txid_, other.txid_ != ByteString.EMPTY, other.txid_);
                    int index = this.index_;
                    boolean hasIndex = index != 0;
                    int otherIndex = other.index_;
                    this.index_ = visitor.visitInt(hasIndex, index, otherIndex != 0, otherIndex);
                    this.toAmount_ = visitor.visitString(!this.toAmount_.isEmpty(), this.toAmount_, !other.toAmount_.isEmpty(), other.toAmount_);
                    this.transparentToAddress_ = visitor.visitByteString(this.transparentToAddress_ != ByteString.EMPTY, this.transparentToAddress_, other.transparentToAddress_ != ByteString.EMPTY, other.transparentToAddress_);
                    MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left 3 bits, combined with the
                            // wire type. For example, 16 = 2 << 3 | 0 (varint) and 50 = 6 << 3 | 2
                            // (length-delimited).
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 10) {
                                if (tag == 16) {
                                    this.position_ = input.readInt64();
                                } else if (tag == 24) {
                                    this.isSpent_ = input.readBool();
                                } else if (tag == 34) {
                                    this.txid_ = input.readBytes();
                                } else if (tag == 40) {
                                    this.index_ = input.readInt32();
                                } else if (tag == 50) {
                                    // A string that is not valid UTF-8 fails here with
                                    // InvalidProtocolBufferException, which is handled by the
                                    // catch below.
                                    this.toAmount_ = input.readStringRequireUtf8();
                                } else if (tag == 58) {
                                    this.transparentToAddress_ = input.readBytes();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // Tag 10 is the note. If an earlier field 1 was already read, the
                                // new note is merged into it rather than replacing it, so a note
                                // split across two records combines.
                                GrpcAPI$Note.NoteBuilder subBuilder = null;
                                GrpcAPI$Note note = this.note_;
                                if (note != null) {
                                    subBuilder = (GrpcAPI$Note.NoteBuilder) note.toBuilder();
                                }
                                this.note_ = (GrpcAPI$Note) input.readMessage(GrpcAPI$Note.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.note_);
                                    this.note_ = (GrpcAPI$Note) subBuilder.buildPartial();
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (NoteTx.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // The default instance is built with all-default fields and frozen before any parser
            // or builder can use it.
            NoteTx noteTx = new NoteTx();
            DEFAULT_INSTANCE = noteTx;
            noteTx.makeImmutable();
        }

        public static NoteTx getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Gets the parser from the default instance, which reaches the lazily created parser in
         * the GET_PARSER case.
         */
        public static Parser<NoteTx> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public static GrpcAPI$DecryptNotesTRC20 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$DecryptNotesTRC20> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // The outer default instance is created and frozen here, making its empty list immutable.
        GrpcAPI$DecryptNotesTRC20 instance = new GrpcAPI$DecryptNotesTRC20();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }
}
