/*
 * Holds a protobuf-lite message made of two 64-bit block indices and a byte-string ivk, and
 * converts it to and from the protobuf wire format. Serializing uses getSerializedSize, which
 * caches the computed length, and writeTo; both skip any field that is still zero or empty.
 * Parsing starts in the static parseFrom and parseDelimitedFrom methods, which hand
 * DEFAULT_INSTANCE to the library. The library then calls dynamicMethod to create a blank instance
 * and fill it through the MERGE_FROM_STREAM tag loop. The shared, immutable DEFAULT_INSTANCE also
 * seeds new builders and the lazily created parser.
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

public final class GrpcAPI$IvkDecryptParameters extends GeneratedMessageLite<GrpcAPI$IvkDecryptParameters, GrpcAPI$IvkDecryptParameters.Builder> implements MessageLiteOrBuilder {
    public static final int END_BLOCK_INDEX_FIELD_NUMBER = 2;
    public static final int IVK_FIELD_NUMBER = 3;
    /**
     * Declared volatile so that the double-checked locking in the GET_PARSER branch publishes a
     * fully built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$IvkDecryptParameters> PARSER = null;
    public static final int START_BLOCK_INDEX_FIELD_NUMBER = 1;
    /**
     * Serves as the prototype for every parse and builder call in this class, and it is frozen by
     * the static block near the end.
     */
    private static final GrpcAPI$IvkDecryptParameters DEFAULT_INSTANCE = new GrpcAPI$IvkDecryptParameters();
    private long startBlockIndex_;
    private long endBlockIndex_;
    /**
     * Starts as ByteString.EMPTY, and setIvk rejects null, so this field is never null.
     */
    private ByteString ivk_ = ByteString.EMPTY;

    private GrpcAPI$IvkDecryptParameters() {
    }

    private void setStartBlockIndex(long value) {
        this.startBlockIndex_ = value;
    }

    private void clearStartBlockIndex() {
        this.startBlockIndex_ = 0;
    }

    private void setEndBlockIndex(long value) {
        this.endBlockIndex_ = value;
    }

    private void clearEndBlockIndex() {
        this.endBlockIndex_ = 0;
    }

    public ByteString getIvk() {
        return ivk_;
    }

    private void setIvk(ByteString value) {
        // A null argument throws NullPointerException before the assignment, so the earlier value
        // stays in place.
        Objects.requireNonNull(value);
        this.ivk_ = value;
    }

    private void clearIvk() {
        // The default instance never changes its ivk_, so this resets the field to
        // ByteString.EMPTY.
        this.ivk_ = getDefaultInstance().getIvk();
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; once computed, later setter
        // calls do not recompute it.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        long startBlockIndex = this.startBlockIndex_;
        if (startBlockIndex != 0) {
            // Zero values are not counted, because proto3 omits default scalars. For example, a
            // value of 5 costs 1 tag byte plus 1 varint byte, giving 2. A negative value is
            // encoded as a 10-byte varint, giving 11.
            size2 = 0 + CodedOutputStream.computeInt64Size(1, startBlockIndex);
        }
        long endBlockIndex = this.endBlockIndex_;
        if (endBlockIndex != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, endBlockIndex);
        }
        if (!this.ivk_.isEmpty()) {
            // The count is the tag, plus a varint length, plus the bytes themselves, so a 32-byte
            // ivk adds 1 + 1 + 32 = 34.
            size2 += CodedOutputStream.computeBytesSize(3, this.ivk_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // This must emit exactly the fields that getSerializedSize counts, written in field-number
        // order, so that the cached size matches the bytes produced.
        long startBlockIndex = this.startBlockIndex_;
        if (startBlockIndex != 0) {
            output.writeInt64(1, startBlockIndex);
        }
        long endBlockIndex = this.endBlockIndex_;
        if (endBlockIndex != 0) {
            output.writeInt64(2, endBlockIndex);
        }
        if (!this.ivk_.isEmpty()) {
            output.writeBytes(3, this.ivk_);
        }
    }

    public long getStartBlockIndex() {
        return this.startBlockIndex_;
    }

    public long getEndBlockIndex() {
        return this.endBlockIndex_;
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload passes DEFAULT_INSTANCE as the prototype, and the library builds
        // the new message through dynamicMethod.
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static GrpcAPI$IvkDecryptParameters parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IvkDecryptParameters parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IvkDecryptParameters parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$IvkDecryptParameters) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$IvkDecryptParameters prototype) {
        // Builds a copy by merging the prototype's non-default fields into a builder that starts
        // from the defaults.
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$IvkDecryptParameters, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; this constructor only lets dynamicMethod create a
         * builder through a distinct signature.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }

        public Builder() {
            super(GrpcAPI$IvkDecryptParameters.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Only the MERGE_FROM_STREAM loop uses this flag.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$IvkDecryptParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, meaning initialized, because none of the three fields is
                // required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$IvkDecryptParameters other = (GrpcAPI$IvkDecryptParameters) arg1;
                long thisStart = this.startBlockIndex_;
                // Presence is judged by a nonzero value, so an explicit 0 counts as unset during
                // the visit.
                boolean hasThisStart = thisStart != 0;
                long otherStart = other.startBlockIndex_;
                this.startBlockIndex_ = visitor.visitLong(hasThisStart, thisStart, otherStart != 0, otherStart);
                long thisEnd = this.endBlockIndex_;
                boolean hasThisEnd = thisEnd != 0;
                long otherEnd = other.endBlockIndex_;
                this.endBlockIndex_ = visitor.visitLong(hasThisEnd, thisEnd, otherEnd != 0, otherEnd);
                ByteString thisIvk = this.ivk_;
                ByteString emptyIvk = ByteString.EMPTY;
                // Presence of the ivk is judged by reference identity with ByteString.EMPTY, not
                // by comparing contents.
                boolean hasThisIvk = thisIvk != emptyIvk;
                ByteString currentIvk = this.ivk_;
                ByteString otherIvk = other.ivk_;
                this.ivk_ = visitor.visitByteString(hasThisIvk, currentIvk, otherIvk != emptyIvk, otherIvk);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                // Tags: 8 = start_block_index, 16 = end_block_index, 26 = ivk
                while (!done) {
                    try {
                        // A tag is the field number shifted left 3 bits, combined with the wire
                        // type. So 8 is field 1 as a varint (1<<3|0), and 26 is field 3 as
                        // length-delimited data (3<<3|2).
                        int tag = input.readTag();
                        // readTag returns 0 when the input is exhausted, which ends the loop
                        // normally.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // If a field appears more than once, each later occurrence overwrites
                            // the earlier one, so the last value wins.
                            this.startBlockIndex_ = input.readInt64();
                        } else if (tag == 16) {
                            this.endBlockIndex_ = input.readInt64();
                        } else if (tag == 26) {
                            this.ivk_ = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached before the exception is wrapped,
                        // so a caller that unwraps it can inspect what was read.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other I/O failure is converted into an
                        // InvalidProtocolBufferException, so every failure reaches callers in the
                        // same wrapped form.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The first check avoids taking the lock once the parser exists; the second check
                // stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$IvkDecryptParameters.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both break out of the switch and reach this
        // return.
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after the DEFAULT_INSTANCE initializer because of textual order, and it freezes the
        // shared prototype before any parse or builder call can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GrpcAPI$IvkDecryptParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$IvkDecryptParameters> parser() {
        // Returns the same lazily created parser that the GET_PARSER branch hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
