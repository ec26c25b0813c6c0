/*
 * Holds a protobuf-lite message with one optional embedded field, a GrpcAPI$Note under field
 * number 1, which stays null while unset. The frozen default instance made in the static
 * initializer is the starting point for builders, parse calls and the parser. getNote returns the
 * note's default instance in place of null, while hasNote reports whether a note was actually set.
 * When field 1 appears more than once in the input, or a note is merged in, its fields are merged
 * into the note already present instead of replacing it. Serialization writes the note only when
 * it is set.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.ReceiveNoteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GrpcAPI$ReceiveNote extends GeneratedMessageLite<GrpcAPI$ReceiveNote, GrpcAPI$ReceiveNote.ReceiveNoteBuilder> implements ReceiveNoteOrBuilder {
    private static final GrpcAPI$ReceiveNote DEFAULT_INSTANCE;
    public static final int NOTE_FIELD_NUMBER = 1;
    private static volatile Parser<GrpcAPI$ReceiveNote> PARSER;
    /**
     * Null means unset; hasNote checks this, and it decides whether writeTo and getSerializedSize
     * emit field 1 at all.
     */
    private GrpcAPI$Note note_;

    public static final class ReceiveNoteBuilder extends GeneratedMessageLite.Builder<GrpcAPI$ReceiveNote, GrpcAPI$ReceiveNote.ReceiveNoteBuilder> implements ReceiveNoteOrBuilder {
        public ReceiveNoteBuilder() {
            // Seeds the builder from the default instance, so a new builder starts with no note.
            super(GrpcAPI$ReceiveNote.DEFAULT_INSTANCE);
        }

        public ReceiveNoteBuilder(BuilderConstructorMarker builderConstructorMarker) {
            // The marker argument is ignored; dynamicMethod's NEW_BUILDER case creates builders
            // through this form by passing null.
            this();
        }
    }

    static {
        GrpcAPI$ReceiveNote defaultInstance = new GrpcAPI$ReceiveNote();
        DEFAULT_INSTANCE = defaultInstance;
        // Freezing marks the shared default as complete, so it can be handed to any caller.
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$ReceiveNote() {
    }

    private void clearNote() {
        // Resets to null, so hasNote becomes false and the note is left out of the encoded output.
        this.note_ = null;
    }

    public static GrpcAPI$ReceiveNote getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeNote(GrpcAPI$Note value) {
        GrpcAPI$Note current = this.note_;
        // When nothing, or only the empty default, is present there is nothing to merge into, so
        // the incoming note is taken as it is.
        if (current == null || current == GrpcAPI$Note.getDefaultInstance()) {
            this.note_ = value;
        } else {
            // Otherwise the incoming note's fields are merged over a builder copy of the current
            // note; buildPartial produces the result without running the initialization check.
            this.note_ = GrpcAPI$Note.newBuilder(this.note_).mergeFrom(value).buildPartial();
        }
    }

    public static ReceiveNoteBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ReceiveNoteBuilder newBuilder(GrpcAPI$ReceiveNote prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$ReceiveNote parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$ReceiveNote parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$ReceiveNote parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$ReceiveNote parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$ReceiveNote parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$ReceiveNote parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$ReceiveNote parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$ReceiveNote parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$ReceiveNote parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$ReceiveNote parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$ReceiveNote parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$ReceiveNote parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcAPI$ReceiveNote> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setNote(GrpcAPI$Note.NoteBuilder builderForValue) {
        // build() snapshots the builder now, so later changes to the builder do not reach this
        // message.
        this.note_ = builderForValue.build();
    }

    private void setNote(GrpcAPI$Note value) {
        // Rejects null with a NullPointerException; clearNote is the way to unset the field.
        if (value != null) {
            this.note_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$ReceiveNote();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There is nothing to freeze here, because the only field is a single message
                // reference, not a list.
                return null;
            case NEW_BUILDER:
                return new ReceiveNoteBuilder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                // The visitor receives this note and the other message's note and returns the one
                // to keep; this is how merges between two messages reach this field.
                this.note_ = visitor.visitMessage(this.note_, ((GrpcAPI$ReceiveNote) arg1).note_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A zero tag marks the end of the input and stops the loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1 (note): merge into an already present note
                            GrpcAPI$Note.NoteBuilder builder = this.note_ != null ? (GrpcAPI$Note.NoteBuilder) this.note_.toBuilder() : null;
                            this.note_ = input.readMessage(GrpcAPI$Note.parser(), extensionRegistry);
                            // For a second occurrence of field 1, say one that sets one field and
                            // another that sets a different field, the merged note ends up with
                            // both. With no earlier note, the parsed one is stored directly.
                            if (builder != null) {
                                builder.mergeFrom(this.note_);
                                this.note_ = (GrpcAPI$Note) builder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which also ends the loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with the partly read message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into a protobuf parse exception, so
                        // callers see one wrapped form for both kinds of error.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class: the volatile PARSER lets later calls skip
                // the lock, and the inner check keeps two threads from each making a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$ReceiveNote.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public GrpcAPI$Note getNote() {
        GrpcAPI$Note note = this.note_;
        // Never returns null, because an unset note reads as the empty default; use hasNote to
        // tell an unset note from one that is set but empty.
        return note == null ? GrpcAPI$Note.getDefaultInstance() : note;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 means the size is not yet computed; any other value is the cached size and is
        // returned directly.
        if (size != -1) {
            return size;
        }
        int total = 0;
        if (this.note_ != null) {
            // An explicitly set but empty note still counts: 1 tag byte plus 1 length byte of 0
            // gives 2 bytes, whereas an unset note gives 0.
            total = 0 + CodedOutputStream.computeMessageSize(1, getNote());
        }
        this.memoizedSerializedSize = total;
        return total;
    }

    public boolean hasNote() {
        return this.note_ != null;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.note_ != null) {
            // Uses the same null check as getSerializedSize, so the bytes written match the
            // computed size.
            output.writeMessage(1, getNote());
        }
    }
}
