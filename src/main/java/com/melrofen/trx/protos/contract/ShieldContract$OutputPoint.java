/*
 * A protocol-buffer message holding a byte string `hash_` (field 1) and an int32 `index_` (field
 * 2). Every static `parseFrom` and `parseDelimitedFrom` overload hands the shared
 * `DEFAULT_INSTANCE` to `GeneratedMessageLite`, which creates instances and fills them through the
 * `dynamicMethod` cases. `MERGE_FROM_STREAM` decodes wire tags into the two fields, and
 * `getSerializedSize` and `writeTo` encode only the fields that differ from their defaults. As a
 * result, an empty hash or a zero index adds no bytes at all. The setters and clearers are
 * private, so outside code obtains instances by parsing or from a builder seeded with the default
 * instance.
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
import com.walletconnect.OutputPointOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ShieldContract$OutputPoint extends GeneratedMessageLite<ShieldContract$OutputPoint, ShieldContract$OutputPoint.OutputPointBuilder> implements OutputPointOrBuilder {
    /**
     * Field numbers combine with wire types to give the tags tested while parsing: field 1 as
     * length-delimited is (1<<3)|2 = 10, and field 2 as varint is (2<<3)|0 = 16.
     */
    public static final int HASH_FIELD_NUMBER = 1;
    public static final int INDEX_FIELD_NUMBER = 2;
    /**
     * Shared template holding an empty hash and index 0; it is built and frozen in the static
     * block, and parsing, builders and `clearHash` read from it.
     */
    private static final ShieldContract$OutputPoint DEFAULT_INSTANCE;
    /**
     * Created lazily in the `GET_PARSER` case; `volatile` lets the double-checked locking there
     * publish a fully built parser to other threads.
     */
    private static volatile Parser<ShieldContract$OutputPoint> PARSER;
    /**
     * Kept non-null: the constructor sets `ByteString.EMPTY` and `setHash` rejects null, so the
     * `isEmpty` calls in size and write never see null.
     */
    private ByteString hash_;
    private int index_;

    public static final class OutputPointBuilder extends GeneratedMessageLite.Builder<ShieldContract$OutputPoint, OutputPointBuilder> implements OutputPointOrBuilder {
        /**
         * The marker argument is ignored; the `NEW_BUILDER` case passes null here, and both
         * constructors end up seeded with `DEFAULT_INSTANCE`.
         */
        public OutputPointBuilder(BuilderMarker builderMarker) {
            this();
        }

        public OutputPointBuilder() {
            super(ShieldContract$OutputPoint.DEFAULT_INSTANCE);
        }
    }

    private ShieldContract$OutputPoint() {
        this.hash_ = ByteString.EMPTY;
    }

    public ByteString getHash() {
        return this.hash_;
    }

    private void setHash(ByteString byteString) {
        // Rejecting null here keeps `hash_` usable by `isEmpty` in `getSerializedSize` and
        // `writeTo`.
        Objects.requireNonNull(byteString);
        this.hash_ = byteString;
    }

    private void clearHash() {
        // Resets to the default instance's hash, which is `ByteString.EMPTY`, so the field is
        // again left out of the encoding.
        this.hash_ = getDefaultInstance().getHash();
    }

    public int getIndex() {
        return this.index_;
    }

    private void setIndex(int i) {
        this.index_ = i;
    }

    private void clearIndex() {
        this.index_ = 0;
    }

    public static ShieldContract$OutputPoint parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ShieldContract$OutputPoint parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ShieldContract$OutputPoint parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ShieldContract$OutputPoint parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ShieldContract$OutputPoint parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$OutputPoint parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$OutputPoint parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ShieldContract$OutputPoint parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ShieldContract$OutputPoint parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ShieldContract$OutputPoint parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static OutputPointBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static OutputPointBuilder newBuilder(ShieldContract$OutputPoint shieldContract$OutputPoint) {
        // Starts from the default values and merges in the given message, so its non-default hash
        // and index overwrite them.
        return ((OutputPointBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(shieldContract$OutputPoint);
    }

    public static ShieldContract$OutputPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ShieldContract$OutputPoint> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Protobuf-lite routes construction, merging, parsing and parser lookup through this
        // single switch instead of separate overridden methods.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ShieldContract$OutputPoint();
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it reports itself as initialized in every
                // case.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new OutputPointBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                ShieldContract$OutputPoint shieldContract$OutputPoint = (ShieldContract$OutputPoint) obj2;
                ByteString byteString = this.hash_;
                ByteString byteString2 = ByteString.EMPTY;
                // The visitor receives each side's value plus a flag for whether it is set,
                // meaning not the `ByteString.EMPTY` instance. During a merge, a set hash from the
                // other message replaces this one.
                this.hash_ = visitor.visitByteString(byteString != byteString2, byteString, shieldContract$OutputPoint.hash_ != byteString2, shieldContract$OutputPoint.hash_);
                int i = this.index_;
                boolean z = i != 0;
                int i2 = shieldContract$OutputPoint.index_;
                // A zero index counts as unset, so merging a message whose index is 0 leaves this
                // index unchanged; merging index 7 replaces it.
                this.index_ = visitor.visitInt(z, i, i2 != 0, i2);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                while (!done) {
                    try {
                        // `readTag` returns 0 at the end of input, which ends the loop below.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag != 10) {
                                if (readTag != 16) {
                                    // Unrecognised fields are skipped and dropped; `skipField`
                                    // returns false on an end-group tag, which also ends this
                                    // message.
                                    if (!codedInputStream.skipField(readTag)) {
                                        done = true;
                                    }
                                } else {
                                    // When field 2 appears more than once, each read overwrites
                                    // the last, so the final value wins.
                                    this.index_ = codedInputStream.readInt32();
                                }
                            } else {
                                this.hash_ = codedInputStream.readBytes();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // `dynamicMethod` cannot throw checked exceptions, so parse errors are
                        // wrapped in a `RuntimeException` that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Leaving the switch falls through to the final return of `DEFAULT_INSTANCE`, the
                // same result as the `GET_DEFAULT_INSTANCE` case.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ShieldContract$OutputPoint.class) {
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

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once stored, later calls return the cached size
        // without re-reading the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.hash_.isEmpty()) {
            // A 32-byte hash costs 1 tag byte + 1 length byte + 32 = 34 bytes, and index 5 adds 1
            // + 1 = 2, for 36 in total.
            size += CodedOutputStream.computeBytesSize(1, this.hash_);
        }
        int i = this.index_;
        if (i != 0) {
            // Int32 values are written as varints, so a negative index takes 10 bytes plus the tag
            // byte, 11 in all.
            size += CodedOutputStream.computeInt32Size(2, i);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Uses the same emptiness and zero checks as `getSerializedSize`, so the bytes written
        // match the computed size, with field 1 written before field 2.
        if (!this.hash_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.hash_);
        }
        int i = this.index_;
        if (i != 0) {
            codedOutputStream.writeInt32(2, i);
        }
    }

    static {
        // Runs when the class is first loaded, before any parse or builder call can use the
        // default instance.
        DEFAULT_INSTANCE = new ShieldContract$OutputPoint();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
