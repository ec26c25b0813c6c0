/*
 * Carries five fields, two int64 block indexes and three byte strings named ak, nk and ivk, as a
 * protocol buffers lite message and converts them to and from the wire format. getSerializedSize
 * and writeTo walk the fields in the same order, field numbers 1 to 5, and skip any that hold zero
 * or empty bytes, so a default field costs nothing on the wire. Parsing starts in the static
 * parseFrom family, which passes DEFAULT_INSTANCE to the library; the library then calls
 * dynamicMethod to create a fresh instance and fill it tag by tag. Builders copy from the shared
 * default, which the static block freezes.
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
import java.util.Objects;

public final class GrpcAPI$IvkDecryptAndMarkParameters extends GeneratedMessageLite<GrpcAPI$IvkDecryptAndMarkParameters, GrpcAPI$IvkDecryptAndMarkParameters.IvkDecryptAndMarkParametersBuilder> implements MessageLiteOrBuilder {
    /**
     * Field numbers fix the wire tags: the two indexes take 1 and 2, ak 3, nk 4 and ivk 5. The
     * declaration order of the fields and the order of the VISIT steps differ from this, but
     * writing and reading follow these numbers.
     */
    public static final int AK_FIELD_NUMBER = 3;
    public static final int END_BLOCK_INDEX_FIELD_NUMBER = 2;
    public static final int IVK_FIELD_NUMBER = 5;
    public static final int NK_FIELD_NUMBER = 4;
    /**
     * Created lazily in dynamicMethod under a class lock; volatile so the double-checked read sees
     * a fully built parser.
     */
    private static volatile Parser<GrpcAPI$IvkDecryptAndMarkParameters> PARSER = null;
    public static final int START_BLOCK_INDEX_FIELD_NUMBER = 1;
    /**
     * The three ByteString fields get ByteString.EMPTY in the constructor, not here, and their
     * setters reject null, so sizing and writing can call isEmpty() on them.
     */
    private ByteString ak_;
    /**
     * Defaults to 0, and 0 is also the value that sizing and writing leave off the wire.
     */
    private long endBlockIndex_;
    private ByteString ivk_;
    private ByteString nk_;
    private long startBlockIndex_;
    /**
     * Built during class initialization, after PARSER is set to null, and frozen by the static
     * block at the end of the class.
     */
    private static final GrpcAPI$IvkDecryptAndMarkParameters DEFAULT_INSTANCE = new GrpcAPI$IvkDecryptAndMarkParameters();

    private void clearAk() {
        // Resets to the frozen default's value, ByteString.EMPTY, so a cleared field is no longer
        // written.
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearEndBlockIndex() {
        // 0 is the proto3 default, so a cleared index is omitted from output and reads back as 0.
        this.endBlockIndex_ = 0L;
    }

    private void clearIvk() {
        this.ivk_ = getDefaultInstance().getIvk();
    }

    private void clearNk() {
        this.nk_ = getDefaultInstance().getNk();
    }

    private void clearStartBlockIndex() {
        this.startBlockIndex_ = 0L;
    }

    private void setAk(ByteString byteString) {
        // Null is rejected with NullPointerException; pass ByteString.EMPTY to express no value.
        Objects.requireNonNull(byteString);
        this.ak_ = byteString;
    }

    private void setEndBlockIndex(long value) {
        // Any long is stored as given, negatives included; int64 is not zigzag-encoded, so a
        // negative index costs a full 10-byte varint.
        this.endBlockIndex_ = value;
    }

    private void setIvk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.ivk_ = byteString;
    }

    private void setNk(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.nk_ = byteString;
    }

    private void setStartBlockIndex(long value) {
        this.startBlockIndex_ = value;
    }

    private GrpcAPI$IvkDecryptAndMarkParameters() {
        // One shared EMPTY reference goes to all three byte fields; the reference comparisons in
        // VISIT test against this same object.
        ByteString byteString = ByteString.EMPTY;
        this.ivk_ = byteString;
        this.ak_ = byteString;
        this.nk_ = byteString;
    }

    public long getStartBlockIndex() {
        return this.startBlockIndex_;
    }

    public long getEndBlockIndex() {
        return this.endBlockIndex_;
    }

    public ByteString getAk() {
        return this.ak_;
    }

    public ByteString getNk() {
        return this.nk_;
    }

    public ByteString getIvk() {
        return this.ivk_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        // -1 means not yet computed; once stored, the size is returned without walking the fields
        // again.
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        long startBlockIndex = this.startBlockIndex_;
        // Worked sizes for an index: 100 costs 1 tag byte + 1 varint byte = 2; 300 needs two
        // varint bytes, so 3; -1 costs 1 + 10 = 11.
        int size = startBlockIndex != 0 ? 0 + CodedOutputStream.computeInt64Size(1, startBlockIndex) : 0;
        long endBlockIndex = this.endBlockIndex_;
        if (endBlockIndex != 0) {
            size += CodedOutputStream.computeInt64Size(2, endBlockIndex);
        }
        // A 32-byte ak adds 1 + 1 + 32 = 34; a value of 128 bytes or more needs a 2-byte length
        // prefix, so 131 in total for exactly 128.
        if (!this.ak_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.nk_);
        }
        if (!this.ivk_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(5, this.ivk_);
        }
        // Stored so later callers, such as code that writes a length prefix before writeTo, get
        // the same number cheaply.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in ascending field number with the same skip rules as getSerializedSize,
        // so the bytes written match the size that was counted.
        long startBlockIndex = this.startBlockIndex_;
        if (startBlockIndex != 0) {
            codedOutputStream.writeInt64(1, startBlockIndex);
        }
        long endBlockIndex = this.endBlockIndex_;
        if (endBlockIndex != 0) {
            codedOutputStream.writeInt64(2, endBlockIndex);
        }
        if (!this.ak_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            codedOutputStream.writeBytes(4, this.nk_);
        }
        if (!this.ivk_.isEmpty()) {
            codedOutputStream.writeBytes(5, this.ivk_);
        }
    }

    /**
     * Builder that starts from the shared default; the library's builder works on its own copy, so
     * DEFAULT_INSTANCE is not changed by edits.
     */
    public static final class IvkDecryptAndMarkParametersBuilder extends GeneratedMessageLite.Builder<GrpcAPI$IvkDecryptAndMarkParameters, IvkDecryptAndMarkParametersBuilder> implements MessageLiteOrBuilder {
        public IvkDecryptAndMarkParametersBuilder() {
            super(GrpcAPI$IvkDecryptAndMarkParameters.DEFAULT_INSTANCE);
        }

        /**
         * Called by dynamicMethod's NEW_BUILDER case; the marker is ignored and construction falls
         * through to the no-argument form.
         */
        public IvkDecryptAndMarkParametersBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IvkDecryptAndMarkParametersBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static IvkDecryptAndMarkParametersBuilder newBuilder(GrpcAPI$IvkDecryptAndMarkParameters parameters) {
        // Starts from an empty builder and merges the given parameters, so each non-zero index and
        // non-empty byte field of them is carried over.
        return ((IvkDecryptAndMarkParametersBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(parameters);
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype; malformed
     * input ends in InvalidProtocolBufferException.
     */
    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Expects a varint byte count before the message body, so consecutive messages can be read
        // from one stream.
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$IvkDecryptAndMarkParameters parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptAndMarkParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$IvkDecryptAndMarkParameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$IvkDecryptAndMarkParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new IvkDecryptAndMarkParametersBuilder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$IvkDecryptAndMarkParameters other = (GrpcAPI$IvkDecryptAndMarkParameters) arg1;
                // For the longs, presence means non-zero; with a merging visitor, a zero in other
                // leaves this message's index as it was.
                this.startBlockIndex_ = visitor.visitLong(this.startBlockIndex_ != 0, this.startBlockIndex_, other.startBlockIndex_ != 0, other.startBlockIndex_);
                this.endBlockIndex_ = visitor.visitLong(this.endBlockIndex_ != 0, this.endBlockIndex_, other.endBlockIndex_ != 0, other.endBlockIndex_);
                // Byte-field presence is a reference test against ByteString.EMPTY rather than
                // isEmpty(), so it relies on defaults sharing that one object.
                this.ivk_ = visitor.visitByteString(this.ivk_ != ByteString.EMPTY, this.ivk_, other.ivk_ != ByteString.EMPTY, other.ivk_);
                this.ak_ = visitor.visitByteString(this.ak_ != ByteString.EMPTY, this.ak_, other.ak_ != ByteString.EMPTY, other.ak_);
                this.nk_ = visitor.visitByteString(this.nk_ != ByteString.EMPTY, this.nk_, other.nk_ != ByteString.EMPTY, other.nk_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 and 16 are fields 1 and 2 as varints (n << 3 | 0); 26, 34 and 42 are
                        // fields 3, 4 and 5 as length-delimited bytes (n << 3 | 2).
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            // readInt64 takes the varint as a signed 64-bit value; if the tag
                            // appears again, the later value overwrites this one.
                            this.startBlockIndex_ = codedInputStream.readInt64();
                        } else if (readTag == 16) {
                            this.endBlockIndex_ = codedInputStream.readInt64();
                        } else if (readTag == 26) {
                            // Mapping follows the FIELD_NUMBER constants: 26 fills ak, 34 fills nk
                            // and 42 fills ivk, whatever order the fields are declared in.
                            this.ak_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.nk_ = codedInputStream.readBytes();
                        } else if (readTag == 42) {
                            this.ivk_ = codedInputStream.readBytes();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField returns false at an end-group tag, which ends this message
                            // too; unknown fields that skipField steps over are dropped.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with the partly filled message attached, so fields
                        // read before the error are kept with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failures are turned into InvalidProtocolBufferException first, so
                        // both error paths carry the same exception type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked: after the first creation no lock is taken, and the locked
                // re-check stops two racing threads from each making a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$IvkDecryptAndMarkParameters.class) {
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

    static {
        // Freezes the shared default during class initialization, before builders, parsers or
        // clear methods can read from it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
