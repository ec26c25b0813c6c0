/*
 * Holds a protocol-buffer lite message with five fields: a nested note message (field 1), three
 * byte fields alpha, root and path (fields 2 to 4), and a 64-bit pos (field 5). Every static parse
 * method hands the shared, immutable DEFAULT_INSTANCE to GeneratedMessageLite as a prototype. The
 * library then calls back into dynamicMethod to create a mutable instance and fill it from the
 * input. Serialization goes through getSerializedSize and writeTo, which skip any field still at
 * its default (empty bytes, zero pos, unset note). A message with every field at its default
 * therefore encodes to zero bytes.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.SpendNoteTRC20OrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GrpcAPI$SpendNoteTRC20 extends GeneratedMessageLite<GrpcAPI$SpendNoteTRC20, GrpcAPI$SpendNoteTRC20.SpendNoteTRC20Builder> implements SpendNoteTRC20OrBuilder {
    /**
     * Each field number forms the wire tag tested in MERGE_FROM_STREAM as number << 3 | wire type.
     * For example, pos is 5<<3|0 = 40 (varint), alpha is 2<<3|2 = 18 and path is 4<<3|2 = 34
     * (length-delimited).
     */
    public static final int ALPHA_FIELD_NUMBER = 2;
    public static final int NOTE_FIELD_NUMBER = 1;
    public static final int PATH_FIELD_NUMBER = 4;
    public static final int POS_FIELD_NUMBER = 5;
    public static final int ROOT_FIELD_NUMBER = 3;
    /**
     * The constructor sets all three byte fields to ByteString.EMPTY, and the setters reject null,
     * so writeTo and getSerializedSize can call isEmpty on them without a null check.
     */
    private ByteString alpha_;
    private ByteString path_;
    private long pos_;
    private ByteString root_;
    /**
     * Shared prototype that newBuilder and every parse method start from; the static block below
     * makes it immutable before any of them can run.
     */
    private static final GrpcAPI$SpendNoteTRC20 DEFAULT_INSTANCE = new GrpcAPI$SpendNoteTRC20();
    /**
     * Created lazily by GET_PARSER under double-checked locking; volatile makes sure other threads
     * see the fully built parser once it is published.
     */
    private static volatile Parser<GrpcAPI$SpendNoteTRC20> PARSER = null;
    /**
     * Null means the note was never set; getNote returns the default note instead, while hasNote
     * and the encoders test this field for null directly.
     */
    private GrpcAPI$Note note_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * The byte fields share the ByteString.EMPTY constant, and VISIT compares against that
     * constant by reference to decide whether a field is set.
     */
    private GrpcAPI$SpendNoteTRC20() {
        ByteString byteString = ByteString.EMPTY;
        this.alpha_ = byteString;
        this.root_ = byteString;
        this.path_ = byteString;
    }

    /**
     * Resets to the default instance's value, which is ByteString.EMPTY, so writeTo omits the
     * field afterwards.
     */
    private void clearAlpha() {
        this.alpha_ = getDefaultInstance().getAlpha();
    }

    private void clearNote() {
        this.note_ = null;
    }

    private void clearPath() {
        this.path_ = getDefaultInstance().getPath();
    }

    private void clearPos() {
        this.pos_ = 0L;
    }

    private void clearRoot() {
        this.root_ = getDefaultInstance().getRoot();
    }

    public static GrpcAPI$SpendNoteTRC20 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * An unset note, or one that is the default instance, is simply replaced. Otherwise the
     * incoming fields are merged over the existing note through its builder, with buildPartial so
     * the merge does not run an initialization check.
     */
    private void mergeNote(GrpcAPI$Note grpcAPI$Note) {
        GrpcAPI$Note grpcAPI$Note2 = this.note_;
        if (grpcAPI$Note2 == null || grpcAPI$Note2 == GrpcAPI$Note.getDefaultInstance()) {
            this.note_ = grpcAPI$Note;
        } else {
            this.note_ = GrpcAPI$Note.newBuilder(this.note_).mergeFrom(grpcAPI$Note).buildPartial();
        }
    }

    public static SpendNoteTRC20Builder newBuilder() {
        return (SpendNoteTRC20Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can be read one after another from one stream.
     */
    public static GrpcAPI$SpendNoteTRC20 parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Parser<GrpcAPI$SpendNoteTRC20> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAlpha(ByteString byteString) {
        // Rejects null so that alpha_ stays non-null, which the isEmpty calls in writeTo and
        // getSerializedSize depend on.
        Objects.requireNonNull(byteString);
        this.alpha_ = byteString;
    }

    private void setNote(GrpcAPI$Note.NoteBuilder noteBuilder) {
        this.note_ = noteBuilder.build();
    }

    private void setNote(GrpcAPI$Note grpcAPI$Note) {
        Objects.requireNonNull(grpcAPI$Note);
        this.note_ = grpcAPI$Note;
    }

    private void setPath(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.path_ = byteString;
    }

    /**
     * Any long is accepted, but 0 is the default and is not written to the wire.
     */
    private void setPos(long j) {
        this.pos_ = j;
    }

    private void setRoot(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.root_ = byteString;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$SpendNoteTRC20();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so the memoized "initialized" byte is always
                // 1, meaning true.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SpendNoteTRC20Builder(null);
            // Merges another instance into this one field by field. For each byte or long field it
            // passes whether the value is set (non-empty or non-zero) on each side, and the
            // visitor picks the result.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$SpendNoteTRC20 grpcAPI$SpendNoteTRC20 = (GrpcAPI$SpendNoteTRC20) obj2;
                this.note_ = (GrpcAPI$Note) visitor.visitMessage(this.note_, grpcAPI$SpendNoteTRC20.note_);
                ByteString byteString = this.alpha_;
                boolean z = byteString != ByteString.EMPTY;
                ByteString byteString2 = grpcAPI$SpendNoteTRC20.alpha_;
                this.alpha_ = visitor.visitByteString(z, byteString, byteString2 != ByteString.EMPTY, byteString2);
                ByteString byteString3 = this.root_;
                boolean z2 = byteString3 != ByteString.EMPTY;
                ByteString byteString4 = grpcAPI$SpendNoteTRC20.root_;
                this.root_ = visitor.visitByteString(z2, byteString3, byteString4 != ByteString.EMPTY, byteString4);
                ByteString byteString5 = this.path_;
                boolean z3 = byteString5 != ByteString.EMPTY;
                ByteString byteString6 = grpcAPI$SpendNoteTRC20.path_;
                this.path_ = visitor.visitByteString(z3, byteString5, byteString6 != ByteString.EMPTY, byteString6);
                long j = this.pos_;
                boolean z4 = j != 0;
                long j2 = grpcAPI$SpendNoteTRC20.pos_;
                this.pos_ = visitor.visitLong(z4, j, j2 != 0, j2);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tags until readTag returns 0 at end of input, or until skipField returns false
            // on an unknown tag. A repeated byte field or pos field overwrites the earlier value.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z5 = false;
                while (!z5) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 10) {
                                    if (readTag != 18) {
                                        if (readTag != 26) {
                                            if (readTag != 34) {
                                                if (readTag != 40) {
                                                    // Unknown tags are skipped so newer encodings still
                                                    // parse. If skipField returns false, control falls
                                                    // through to set the exit flag.
                                                    if (codedInputStream.skipField(readTag)) {
                                                        continue;
                                                    }
                                                } else {
                                                    this.pos_ = codedInputStream.readInt64();
                                                    continue;
                                                }
                                            } else {
                                                this.path_ = codedInputStream.readBytes();
                                                continue;
                                            }
                                        } else {
                                            this.root_ = codedInputStream.readBytes();
                                            continue;
                                        }
                                    } else {
                                        this.alpha_ = codedInputStream.readBytes();
                                        continue;
                                    }
                                } else {
                                    // If a note was already read, a second field-1 entry is merged
                                    // into it rather than replacing it, matching protobuf's rule
                                    // for repeated embedded messages.
                                    GeneratedMessageLite.Builder builder2 = this.note_ != null ? (GrpcAPI$Note.NoteBuilder) this.note_.toBuilder() : null;
                                    GrpcAPI$Note grpcAPI$Note = (GrpcAPI$Note) codedInputStream.readMessage(GrpcAPI$Note.parser(), extensionRegistryLite);
                                    this.note_ = grpcAPI$Note;
                                    if (builder2 != null) {
                                        builder2.mergeFrom(grpcAPI$Note);
                                        this.note_ = (GrpcAPI$Note) builder2.buildPartial();
                                    }
                                    continue;
                                }
                            }
                            z5 = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The rethrown exception carries this partially filled message, so
                            // callers can inspect whatever was parsed before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Leaving the switch here, or at GET_DEFAULT_INSTANCE, falls through to the final
                // return of DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$SpendNoteTRC20.class) {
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

    /**
     * Never returns null; an unset note reads as the default note.
     */
    public GrpcAPI$Note getNote() {
        GrpcAPI$Note grpcAPI$Note = this.note_;
        return grpcAPI$Note == null ? GrpcAPI$Note.getDefaultInstance() : grpcAPI$Note;
    }

    public ByteString getPath() {
        return this.path_;
    }

    public long getPos() {
        return this.pos_;
    }

    public ByteString getRoot() {
        return this.root_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The cached value is reused on later calls,
        // so fields must not change after the size is first taken. Worked example: with only pos =
        // 1 set, the size is a 1-byte tag plus a 1-byte varint, which is 2.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int computeMessageSize = this.note_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getNote()) : 0;
        if (!this.alpha_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeBytesSize(2, this.alpha_);
        }
        if (!this.root_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeBytesSize(3, this.root_);
        }
        if (!this.path_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeBytesSize(4, this.path_);
        }
        // pos is encoded as int64, so a negative value always takes a 10-byte varint.
        long j = this.pos_;
        if (j != 0) {
            computeMessageSize += CodedOutputStream.computeInt64Size(5, j);
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public boolean hasNote() {
        return this.note_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.note_ != null) {
            codedOutputStream.writeMessage(1, getNote());
        }
        if (!this.alpha_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.alpha_);
        }
        if (!this.root_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.root_);
        }
        if (!this.path_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.path_);
        }
        long j = this.pos_;
        if (j != 0) {
            codedOutputStream.writeInt64(5, j);
        }
    }

    /**
     * Starts a builder from the default instance and copies the given message's set fields into
     * it.
     */
    public static SpendNoteTRC20Builder newBuilder(GrpcAPI$SpendNoteTRC20 grpcAPI$SpendNoteTRC20) {
        return ((SpendNoteTRC20Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$SpendNoteTRC20);
    }

    public static GrpcAPI$SpendNoteTRC20 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$SpendNoteTRC20 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$SpendNoteTRC20) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static final class SpendNoteTRC20Builder extends GeneratedMessageLite.Builder<GrpcAPI$SpendNoteTRC20, SpendNoteTRC20Builder> implements SpendNoteTRC20OrBuilder {
        public SpendNoteTRC20Builder() {
            super(GrpcAPI$SpendNoteTRC20.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored. NEW_BUILDER calls this constructor with null, and it
         * delegates to the no-argument constructor.
         */
        public SpendNoteTRC20Builder(BuilderConstructorMarker marker) {
            this();
        }
    }
}
