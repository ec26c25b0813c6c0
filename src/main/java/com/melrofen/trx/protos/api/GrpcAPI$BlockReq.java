/*
 * Holds a block request as a protobuf-lite message with two fields: a UTF-8 string that carries
 * either an id or a number (field 1), and a boolean detail flag (field 2). It converts the request
 * to and from the wire format. Static parse methods hand DEFAULT_INSTANCE to the
 * GeneratedMessageLite runtime, which calls back into dynamicMethod to create, fill and parse
 * instances. getSerializedSize and writeTo emit only non-default fields. The static block has to
 * build DEFAULT_INSTANCE before builders or parsers are used.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.AbstractMessageLite;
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

public final class GrpcAPI$BlockReq extends GeneratedMessageLite<GrpcAPI$BlockReq, GrpcAPI$BlockReq.BlockReqBuilder> implements MessageLiteOrBuilder {
    /**
     * Wire tags follow fieldNumber << 3 | wireType: field 1 as length-delimited gives 1 << 3 | 2 =
     * 10, and field 2 as a varint gives 2 << 3 | 0 = 16, matching MERGE_FROM_STREAM.
     */
    public static final int DETAIL_FIELD_NUMBER = 2;
    public static final int ID_OR_NUM_FIELD_NUMBER = 1;
    /**
     * Frozen empty request with idOrNum_ "" and detail_ false; it is the prototype for every
     * builder and parser of this type.
     */
    private static final GrpcAPI$BlockReq DEFAULT_INSTANCE;
    /**
     * Built on the first GET_PARSER call under a class lock; volatile makes the finished parser
     * visible to other threads.
     */
    private static volatile Parser<GrpcAPI$BlockReq> PARSER;
    private boolean detail_;
    /**
     * Never null: the initializer sets it, and both setters reject null before assigning.
     */
    private String idOrNum_ = "";

    public static final class BlockReqBuilder extends GeneratedMessageLite.Builder<GrpcAPI$BlockReq, BlockReqBuilder> implements MessageLiteOrBuilder {
        public BlockReqBuilder() {
            // A builder that sets nothing builds a request with an empty id and detail false.
            super(GrpcAPI$BlockReq.DEFAULT_INSTANCE);
        }

        public BlockReqBuilder(BuilderConstructorMarker marker) {
            // Gives the NEW_BUILDER case a constructor to call with null; the marker is ignored.
            this();
        }
    }

    private GrpcAPI$BlockReq() {
    }

    private void clearDetail() {
        this.detail_ = false;
    }

    private void clearIdOrNum() {
        // Resets to the default's string so the field is left out of serialized output again.
        this.idOrNum_ = getDefaultInstance().getIdOrNum();
    }

    public static GrpcAPI$BlockReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BlockReqBuilder newBuilder() {
        return (BlockReqBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static BlockReqBuilder newBuilder(GrpcAPI$BlockReq grpcAPI$BlockReq) {
        // Only non-default fields of the argument are copied into the fresh builder: an empty id
        // or a false detail leaves the builder's value unchanged.
        return (BlockReqBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$BlockReq);
    }

    public static GrpcAPI$BlockReq parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Expects a varint length prefix before the message bytes, allowing several requests in
        // sequence on one stream.
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to the runtime with DEFAULT_INSTANCE as prototype and
        // throws InvalidProtocolBufferException on malformed input.
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$BlockReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReq parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$BlockReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReq parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$BlockReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$BlockReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$BlockReq parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$BlockReq parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$BlockReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$BlockReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDetail(boolean detail) {
        this.detail_ = detail;
    }

    private void setIdOrNum(String idOrNum) {
        // Rejecting null here keeps the isEmpty calls in writeTo and getSerializedSize from
        // failing.
        Objects.requireNonNull(idOrNum);
        this.idOrNum_ = idOrNum;
    }

    private void setIdOrNumBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Validates the bytes as UTF-8 before decoding, so a malformed sequence is rejected
        // instead of being stored as a replacement-character string.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.idOrNum_ = byteString.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$BlockReq();
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields exist, so the request always counts as initialized (1).
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BlockReqBuilder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$BlockReq other = (GrpcAPI$BlockReq) arg1;
                // Merge step: an empty string in other does not overwrite a set id. For the flag,
                // presence equals its value, so merging false into true keeps true, while merging
                // true into false gives true.
                this.idOrNum_ = visitor.visitString(!this.idOrNum_.isEmpty(), this.idOrNum_, !other.idOrNum_.isEmpty(), other.idOrNum_);
                this.detail_ = visitor.visitBoolean(this.detail_, this.detail_, other.detail_, other.detail_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 means end of input and ends the loop through done = true.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // field 1: UTF-8 block id or number
                            if (tag == 10) {
                                // Fails with InvalidProtocolBufferException on bytes that are not
                                // valid UTF-8, which reaches the catch below.
                                this.idOrNum_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // field 2: varint detail flag
                            if (tag == 16) {
                                this.detail_ = input.readBool();
                                continue;
                            }
                            // Unknown fields are skipped and not kept; an end-group tag makes
                            // skipField return false and stops parsing.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures escape as a RuntimeException around an
                        // InvalidProtocolBufferException holding the partial message; I/O errors
                        // are converted to the same form.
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
                // Double-checked locking creates one parser even when several threads ask at once.
                if (PARSER == null) {
                    synchronized (GrpcAPI$BlockReq.class) {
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

    public boolean getDetail() {
        return this.detail_;
    }

    public String getIdOrNum() {
        return this.idOrNum_;
    }

    public ByteString getIdOrNumBytes() {
        // Encodes the string again on each call, so each call returns its own ByteString built
        // from the current value.
        return ByteString.copyFromUtf8(this.idOrNum_);
    }

    @Override // com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int computeStringSize;
        int i = this.memoizedSerializedSize;
        // -1 means the size has not been computed yet; after the first computation the cached
        // value is returned.
        if (i != -1) {
            return i;
        }
        if (this.idOrNum_.isEmpty()) {
            computeStringSize = 0;
        } else {
            // Example: id "12345" costs tag 1 + length 1 + 5 bytes = 7. A true detail adds tag 1 +
            // value 1 = 2, giving 9 bytes in total.
            computeStringSize = 0 + CodedOutputStream.computeStringSize(1, getIdOrNum());
        }
        boolean detail = this.detail_;
        if (detail) {
            computeStringSize += CodedOutputStream.computeBoolSize(2, detail);
        }
        this.memoizedSerializedSize = computeStringSize;
        return computeStringSize;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes in field-number order and skips the same defaults as getSerializedSize, so the
        // cached size equals the bytes written.
        if (!this.idOrNum_.isEmpty()) {
            codedOutputStream.writeString(1, getIdOrNum());
        }
        boolean detail = this.detail_;
        if (detail) {
            codedOutputStream.writeBool(2, detail);
        }
    }

    static {
        // Runs at class load; makeImmutable freezes the shared default before any builder or
        // parser can use it.
        GrpcAPI$BlockReq grpcAPI$BlockReq = new GrpcAPI$BlockReq();
        DEFAULT_INSTANCE = grpcAPI$BlockReq;
        grpcAPI$BlockReq.makeImmutable();
    }
}
