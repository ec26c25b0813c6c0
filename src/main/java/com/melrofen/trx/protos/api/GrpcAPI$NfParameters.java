/*
 * Holds one protobuf-lite message with four fields: a nested note message (field 1), a nested
 * voucher message (field 2), and two byte strings, ak (field 3) and nk (field 4). Absent nested
 * messages are kept as null and read back as their default instances, while absent byte fields
 * hold ByteString.EMPTY. The protobuf runtime drives creation, merging, parsing and parser lookup
 * through dynamicMethod. Every static parse method hands the shared immutable DEFAULT_INSTANCE to
 * GeneratedMessageLite as the prototype. Outside code changes fields only through the static
 * access$ bridges, and writeTo and getSerializedSize skip the same unset fields so the cached size
 * matches the bytes written.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.contract.ShieldContract$IncrementalMerkleVoucher;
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

public final class GrpcAPI$NfParameters extends GeneratedMessageLite<GrpcAPI$NfParameters, GrpcAPI$NfParameters.NfParametersBuilder> implements MessageLiteOrBuilder {
    /**
     * The *_FIELD_NUMBER constants are the wire field numbers; they must stay in step with the
     * tags read in MERGE_FROM_STREAM and the numbers passed in writeTo and getSerializedSize.
     */
    public static final int AK_FIELD_NUMBER = 3;
    /**
     * Created and frozen in the static initializer and shared by every builder, parser and clear
     * method, so it must never be mutated.
     */
    private static final GrpcAPI$NfParameters DEFAULT_INSTANCE;
    public static final int NK_FIELD_NUMBER = 4;
    public static final int NOTE_FIELD_NUMBER = 1;
    /**
     * Filled lazily by the GET_PARSER case; volatile so the double-checked lock there publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$NfParameters> PARSER = null;
    public static final int VOUCHER_FIELD_NUMBER = 2;
    private ByteString ak_;
    private ByteString nk_;
    /**
     * Null means the note field is absent; hasNote, writeTo and getSerializedSize test this
     * reference rather than the note's content.
     */
    private GrpcAPI$Note note_;
    /**
     * Null means the voucher field is absent, tested the same way as note_.
     */
    private ShieldContract$IncrementalMerkleVoucher voucher_;

    /**
     * Has no field methods of its own here; it starts from DEFAULT_INSTANCE and relies on the
     * GeneratedMessageLite.Builder base for mergeFrom and build.
     */
    public static final class NfParametersBuilder extends GeneratedMessageLite.Builder<GrpcAPI$NfParameters, NfParametersBuilder> implements MessageLiteOrBuilder {
        public NfParametersBuilder() {
            super(GrpcAPI$NfParameters.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; the NEW_BUILDER case in dynamicMethod calls this with
         * null.
         */
        public NfParametersBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridges, one per private mutator, that forward to the given instance; since every
     * setter, merge and clear method is private, these are the only way code outside the class can
     * change its fields.
     */
    public static void access$65200(GrpcAPI$NfParameters grpcAPI$NfParameters, GrpcAPI$Note grpcAPI$Note) {
        grpcAPI$NfParameters.setNote(grpcAPI$Note);
    }

    public static void access$65300(GrpcAPI$NfParameters grpcAPI$NfParameters, GrpcAPI$Note.NoteBuilder noteBuilder) {
        grpcAPI$NfParameters.setNote(noteBuilder);
    }

    public static void access$65400(GrpcAPI$NfParameters grpcAPI$NfParameters, GrpcAPI$Note grpcAPI$Note) {
        grpcAPI$NfParameters.mergeNote(grpcAPI$Note);
    }

    public static void access$65500(GrpcAPI$NfParameters grpcAPI$NfParameters) {
        grpcAPI$NfParameters.clearNote();
    }

    public static void access$65600(GrpcAPI$NfParameters grpcAPI$NfParameters, ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher) {
        grpcAPI$NfParameters.setVoucher(shieldContract$IncrementalMerkleVoucher);
    }

    public static void access$65700(GrpcAPI$NfParameters grpcAPI$NfParameters, ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder) {
        grpcAPI$NfParameters.setVoucher(voucherBuilder);
    }

    public static void access$65800(GrpcAPI$NfParameters grpcAPI$NfParameters, ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher) {
        grpcAPI$NfParameters.mergeVoucher(shieldContract$IncrementalMerkleVoucher);
    }

    public static void access$65900(GrpcAPI$NfParameters grpcAPI$NfParameters) {
        grpcAPI$NfParameters.clearVoucher();
    }

    public static void access$66000(GrpcAPI$NfParameters grpcAPI$NfParameters, ByteString byteString) {
        grpcAPI$NfParameters.setAk(byteString);
    }

    public static void access$66100(GrpcAPI$NfParameters grpcAPI$NfParameters) {
        grpcAPI$NfParameters.clearAk();
    }

    public static void access$66200(GrpcAPI$NfParameters grpcAPI$NfParameters, ByteString byteString) {
        grpcAPI$NfParameters.setNk(byteString);
    }

    public static void access$66300(GrpcAPI$NfParameters grpcAPI$NfParameters) {
        grpcAPI$NfParameters.clearNk();
    }

    /**
     * Byte fields start as the shared ByteString.EMPTY instance rather than null, so getAk and
     * getNk never return null and the VISIT case can test presence by identity with EMPTY; nested
     * messages stay null to mean absent.
     */
    private GrpcAPI$NfParameters() {
        ByteString byteString = ByteString.EMPTY;
        this.ak_ = byteString;
        this.nk_ = byteString;
    }

    /**
     * Resets to the default's value, which is ByteString.EMPTY because DEFAULT_INSTANCE is built
     * by the private constructor; writeTo then omits field 3.
     */
    private void clearAk() {
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearNk() {
        this.nk_ = getDefaultInstance().getNk();
    }

    /**
     * Storing null rather than the default note makes hasNote false and drops field 1 from writeTo
     * and getSerializedSize.
     */
    private void clearNote() {
        this.note_ = null;
    }

    private void clearVoucher() {
        this.voucher_ = null;
    }

    public static GrpcAPI$NfParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If no note is stored, or the stored one is the shared default, the incoming note is adopted
     * as is, since merging into an empty default would give the same fields; otherwise a builder
     * copy of the current note is merged with the incoming one and finished with buildPartial,
     * which skips the initialization check. For example, merging onto a null note_ simply stores
     * the argument.
     */
    private void mergeNote(GrpcAPI$Note grpcAPI$Note) {
        GrpcAPI$Note grpcAPI$Note2 = this.note_;
        if (grpcAPI$Note2 == null || grpcAPI$Note2 == GrpcAPI$Note.getDefaultInstance()) {
            this.note_ = grpcAPI$Note;
        } else {
            this.note_ = GrpcAPI$Note.newBuilder(this.note_).mergeFrom(grpcAPI$Note).buildPartial();
        }
    }

    /**
     * Same rule as mergeNote, applied to the voucher field.
     */
    private void mergeVoucher(ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher) {
        ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher2 = this.voucher_;
        if (shieldContract$IncrementalMerkleVoucher2 == null || shieldContract$IncrementalMerkleVoucher2 == ShieldContract$IncrementalMerkleVoucher.getDefaultInstance()) {
            this.voucher_ = shieldContract$IncrementalMerkleVoucher;
        } else {
            this.voucher_ = ShieldContract$IncrementalMerkleVoucher.newBuilder(this.voucher_).mergeFrom(shieldContract$IncrementalMerkleVoucher).buildPartial();
        }
    }

    /**
     * Fresh builder whose message starts equal to DEFAULT_INSTANCE.
     */
    public static NfParametersBuilder newBuilder() {
        return (NfParametersBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default and merges the given message into it, so the builder begins with
     * that message's set fields.
     */
    public static NfParametersBuilder newBuilder(GrpcAPI$NfParameters grpcAPI$NfParameters) {
        return (NfParametersBuilder) ((NfParametersBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(grpcAPI$NfParameters);
    }

    /**
     * Reads a varint length prefix before the message bytes, which lets several messages share one
     * stream; parseFrom(InputStream) instead consumes the stream to its end.
     */
    public static GrpcAPI$NfParameters parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$NfParameters parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype, which leads to
     * MERGE_FROM_STREAM on a new mutable instance; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$NfParameters parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$NfParameters parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$NfParameters parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$NfParameters parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$NfParameters parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$NfParameters parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$NfParameters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$NfParameters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$NfParameters parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$NfParameters parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$NfParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the single lazily created parser from the GET_PARSER case.
     */
    public static Parser<GrpcAPI$NfParameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Objects.requireNonNull throws NullPointerException on null, so ak_ and nk_ can never hold
     * null; clearAk is the way to unset the field.
     */
    private void setAk(ByteString byteString) {
        this.ak_ = (ByteString) Objects.requireNonNull(byteString);
    }

    private void setNk(ByteString byteString) {
        this.nk_ = (ByteString) Objects.requireNonNull(byteString);
    }

    /**
     * The builder overloads of setNote and setVoucher store the result of build() on the given
     * builder.
     */
    private void setNote(GrpcAPI$Note.NoteBuilder noteBuilder) {
        this.note_ = noteBuilder.build();
    }

    private void setNote(GrpcAPI$Note grpcAPI$Note) {
        this.note_ = (GrpcAPI$Note) Objects.requireNonNull(grpcAPI$Note);
    }

    private void setVoucher(ShieldContract$IncrementalMerkleVoucher.VoucherBuilder voucherBuilder) {
        this.voucher_ = voucherBuilder.build();
    }

    private void setVoucher(ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher) {
        this.voucher_ = (ShieldContract$IncrementalMerkleVoucher) Objects.requireNonNull(shieldContract$IncrementalMerkleVoucher);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$NfParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized (1) in every case, since no field is checked
                // for required content here.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NfParametersBuilder(null);
            // Merges the other message obj2 into this one field by field, with the visitor
            // deciding each result; nested messages pass their possibly null references, and for
            // byte fields presence means the reference differs from the shared ByteString.EMPTY
            // instance.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$NfParameters grpcAPI$NfParameters = (GrpcAPI$NfParameters) obj2;
                this.note_ = (GrpcAPI$Note) visitor.visitMessage(this.note_, grpcAPI$NfParameters.note_);
                this.voucher_ = (ShieldContract$IncrementalMerkleVoucher) visitor.visitMessage(this.voucher_, grpcAPI$NfParameters.voucher_);
                ByteString byteString = this.ak_;
                boolean z = byteString != ByteString.EMPTY;
                ByteString byteString2 = grpcAPI$NfParameters.ak_;
                this.ak_ = visitor.visitByteString(z, byteString, byteString2 != ByteString.EMPTY, byteString2);
                ByteString byteString3 = this.nk_;
                boolean z2 = byteString3 != ByteString.EMPTY;
                ByteString byteString4 = grpcAPI$NfParameters.nk_;
                this.nk_ = visitor.visitByteString(z2, byteString3, byteString4 != ByteString.EMPTY, byteString4);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Parses fields from obj, a CodedInputStream, into this mutable instance, with obj2 as
            // the extension registry.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z3 = false;
                // Read fields until end of input or a tag that cannot be skipped.
                while (!z3) {
                    try {
                        try {
                            // readTag returns 0 at end of input, which ends the loop through z3;
                            // each tag is the field number shifted left three bits plus wire type
                            // 2 for length-delimited data, so field 1 is 10, field 2 is 18, field
                            // 3 is 26 and field 4 is 34.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    // When a note is already present, the newly read note is
                                    // merged into it instead of replacing it, so a field 1 seen
                                    // twice keeps fields from both copies; on first sight the
                                    // parsed note is stored directly.
                                    GeneratedMessageLite.Builder builder = null;
                                    GrpcAPI$Note grpcAPI$Note = this.note_;
                                    if (grpcAPI$Note != null) {
                                        builder = (GrpcAPI$Note.NoteBuilder) grpcAPI$Note.toBuilder();
                                    }
                                    GrpcAPI$Note grpcAPI$Note2 = (GrpcAPI$Note) codedInputStream.readMessage(GrpcAPI$Note.parser(), extensionRegistryLite);
                                    this.note_ = grpcAPI$Note2;
                                    if (builder != null) {
                                        builder.mergeFrom((GeneratedMessageLite) grpcAPI$Note2);
                                        this.note_ = (GrpcAPI$Note) ((GeneratedMessageLite) builder.buildPartial());
                                    }
                                    continue;
                                } else if (readTag == 18) {
                                    // Same merge-on-repeat handling for the voucher in field 2.
                                    GeneratedMessageLite.Builder builder2 = null;
                                    ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher = this.voucher_;
                                    if (shieldContract$IncrementalMerkleVoucher != null) {
                                        builder2 = (ShieldContract$IncrementalMerkleVoucher.VoucherBuilder) shieldContract$IncrementalMerkleVoucher.toBuilder();
                                    }
                                    ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher2 = (ShieldContract$IncrementalMerkleVoucher) codedInputStream.readMessage(ShieldContract$IncrementalMerkleVoucher.parser(), extensionRegistryLite);
                                    this.voucher_ = shieldContract$IncrementalMerkleVoucher2;
                                    if (builder2 != null) {
                                        builder2.mergeFrom((GeneratedMessageLite) shieldContract$IncrementalMerkleVoucher2);
                                        this.voucher_ = (ShieldContract$IncrementalMerkleVoucher) ((GeneratedMessageLite) builder2.buildPartial());
                                    }
                                    continue;
                                } else if (readTag == 26) {
                                    // A repeated byte field simply overwrites the earlier value,
                                    // so the last occurrence wins.
                                    this.ak_ = codedInputStream.readBytes();
                                    continue;
                                } else if (readTag != 34) {
                                    // Unknown fields are skipped and parsing goes on; skipField
                                    // returns false for an end-group tag, which ends the loop like
                                    // end of input.
                                    if (codedInputStream.skipField(readTag)) {
                                        continue;
                                    }
                                } else {
                                    this.nk_ = codedInputStream.readBytes();
                                    continue;
                                }
                            }
                            z3 = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave as unchecked exceptions carrying this partly
                            // filled message, since dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        }
                    } catch (IOException e2) {
                        // A plain IOException is first turned into an
                        // InvalidProtocolBufferException with the same message, so callers see one
                        // exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            // Falls through to the shared return of DEFAULT_INSTANCE below.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check avoids the lock once PARSER is
                // set, and the second check inside the lock stops two threads from both creating a
                // parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$NfParameters.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE; the merge case returns the
        // default rather than this, since its result lives in the mutated instance.
        return DEFAULT_INSTANCE;
    }

    public ByteString getAk() {
        return this.ak_;
    }

    public ByteString getNk() {
        return this.nk_;
    }

    /**
     * Never returns null: an absent note reads as GrpcAPI$Note.getDefaultInstance(), so hasNote is
     * needed to tell absent from set but empty.
     */
    public GrpcAPI$Note getNote() {
        GrpcAPI$Note grpcAPI$Note = this.note_;
        return grpcAPI$Note == null ? GrpcAPI$Note.getDefaultInstance() : grpcAPI$Note;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until computed and reused afterwards, which relies on the
        // message not changing once it has been sized.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Each present field adds tag, length prefix and payload; for example a 32-byte ak_ adds
        // computeBytesSize(3, ak_) = 1 tag byte + 1 length byte + 32 = 34 bytes.
        int computeMessageSize = this.note_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getNote()) : 0;
        if (this.voucher_ != null) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getVoucher());
        }
        if (!this.ak_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeBytesSize(3, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            computeMessageSize += CodedOutputStream.computeBytesSize(4, this.nk_);
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public ShieldContract$IncrementalMerkleVoucher getVoucher() {
        ShieldContract$IncrementalMerkleVoucher shieldContract$IncrementalMerkleVoucher = this.voucher_;
        return shieldContract$IncrementalMerkleVoucher == null ? ShieldContract$IncrementalMerkleVoucher.getDefaultInstance() : shieldContract$IncrementalMerkleVoucher;
    }

    /**
     * True even when the stored note is empty, as long as one was set, merged or parsed.
     */
    public boolean hasNote() {
        return this.note_ != null;
    }

    public boolean hasVoucher() {
        return this.voucher_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.note_ != null) {
            codedOutputStream.writeMessage(1, getNote());
        }
        if (this.voucher_ != null) {
            codedOutputStream.writeMessage(2, getVoucher());
        }
        if (!this.ak_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.ak_);
        }
        if (this.nk_.isEmpty()) {
            return;
        }
        codedOutputStream.writeBytes(4, this.nk_);
    }

    static {
        // Built with the private constructor and frozen with makeImmutable before any other use;
        // clearAk, clearNk, the builders and the parsers all read from it.
        GrpcAPI$NfParameters grpcAPI$NfParameters = new GrpcAPI$NfParameters();
        DEFAULT_INSTANCE = grpcAPI$NfParameters;
        grpcAPI$NfParameters.makeImmutable();
    }
}
