/*
 * Holds two byte-string fields, ak as field 1 and nk as field 2, as a protobuf-lite message. Both
 * start as ByteString.EMPTY, and an empty value counts as unset: getSerializedSize and writeTo
 * skip it, so an empty field adds no bytes to the output. The static parse methods delegate to
 * GeneratedMessageLite with DEFAULT_INSTANCE as prototype. The runtime reaches parsing, merging
 * and the shared parser through dynamicMethod, and the private setters reject null.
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

public final class GrpcAPI$ViewingKeyMessage extends GeneratedMessageLite<GrpcAPI$ViewingKeyMessage, GrpcAPI$ViewingKeyMessage.ViewingKeyMessageBuilder> implements MessageLiteOrBuilder {
    public static final int AK_FIELD_NUMBER = 1;
    /**
     * Immutable prototype with both fields empty; clearAk and clearNk read their reset values from
     * it.
     */
    private static final GrpcAPI$ViewingKeyMessage DEFAULT_INSTANCE;
    public static final int NK_FIELD_NUMBER = 2;
    /**
     * Created lazily under a class lock in the GET_PARSER branch; volatile so other threads see
     * the finished parser.
     */
    private static volatile Parser<GrpcAPI$ViewingKeyMessage> PARSER;
    /**
     * Raw bytes of field 1; no length or content check is made on them.
     */
    private ByteString ak_;
    private ByteString nk_;

    /**
     * Builder seeded from DEFAULT_INSTANCE; it declares no setters, so changes go through the
     * inherited GeneratedMessageLite.Builder methods.
     */
    public static final class ViewingKeyMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$ViewingKeyMessage, ViewingKeyMessageBuilder> implements MessageLiteOrBuilder {
        public ViewingKeyMessageBuilder() {
            super(GrpcAPI$ViewingKeyMessage.DEFAULT_INSTANCE);
        }

        public ViewingKeyMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        // The prototype is frozen right after it is assigned, before any parser or builder can use
        // it.
        GrpcAPI$ViewingKeyMessage defaultInstance = new GrpcAPI$ViewingKeyMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$ViewingKeyMessage() {
        // Both fields share the one EMPTY constant, and VISIT compares against that object to
        // decide whether a field is set.
        ByteString byteString = ByteString.EMPTY;
        this.ak_ = byteString;
        this.nk_ = byteString;
    }

    private void clearAk() {
        // Resets to the default instance's value, which is ByteString.EMPTY, so a cleared field is
        // left out when serialized.
        this.ak_ = getDefaultInstance().getAk();
    }

    private void clearNk() {
        this.nk_ = getDefaultInstance().getNk();
    }

    public static GrpcAPI$ViewingKeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ViewingKeyMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ViewingKeyMessageBuilder newBuilder(GrpcAPI$ViewingKeyMessage grpcAPI$ViewingKeyMessage) {
        // Starts from the empty prototype and merges the given message into it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(grpcAPI$ViewingKeyMessage);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message.
     */
    public static GrpcAPI$ViewingKeyMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ViewingKeyMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GrpcAPI$ViewingKeyMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$ViewingKeyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAk(ByteString byteString) {
        // Null throws NullPointerException before the field is touched; an empty ByteString is
        // accepted and has the same effect as clearAk.
        Objects.requireNonNull(byteString);
        this.ak_ = byteString;
    }

    private void setNk(ByteString byteString) {
        // Same null rule as setAk; an empty value makes nk unset.
        Objects.requireNonNull(byteString);
        this.nk_ = byteString;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$ViewingKeyMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: ByteString values are immutable, and there is no list field.
                return null;
            case NEW_BUILDER:
                return new ViewingKeyMessageBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$ViewingKeyMessage grpcAPI$ViewingKeyMessage = (GrpcAPI$ViewingKeyMessage) obj2;
                ByteString byteString = this.ak_;
                // Presence here means the value is a different object from ByteString.EMPTY; the
                // visitor uses the two flags to choose between this message's value and the
                // other's.
                boolean z = byteString != ByteString.EMPTY;
                ByteString byteString2 = grpcAPI$ViewingKeyMessage.ak_;
                this.ak_ = visitor.visitByteString(z, byteString, byteString2 != ByteString.EMPTY, byteString2);
                ByteString byteString3 = this.nk_;
                boolean z2 = byteString3 != ByteString.EMPTY;
                ByteString byteString4 = grpcAPI$ViewingKeyMessage.nk_;
                this.nk_ = visitor.visitByteString(z2, byteString3, byteString4 != ByteString.EMPTY, byteString4);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean z3 = false;
                while (!z3) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // field 1 (ak), length-delimited
                            if (readTag == 10) {
                                // Tag 10 is (1 << 3) | 2, field 1 length-delimited; a second
                                // occurrence replaces the earlier value, so the last ak in the
                                // input wins.
                                this.ak_ = codedInputStream.readBytes();
                                continue;
                            }
                            // field 2 (nk), length-delimited
                            if (readTag == 18) {
                                // Tag 18 is (2 << 3) | 2, field 2 length-delimited, with the same
                                // last-one-wins rule.
                                this.nk_ = codedInputStream.readBytes();
                                continue;
                            }
                            // Unknown fields are skipped and dropped; a false return marks an
                            // end-group tag and ends the loop.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        // end of input or end-group tag
                        z3 = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped in a RuntimeException, with the partly filled message
                        // attached as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                Parser<GrpcAPI$ViewingKeyMessage> parser = PARSER;
                // Double-checked locking: the second read under the lock keeps two threads from
                // each creating a parser.
                if (parser == null) {
                    synchronized (GrpcAPI$ViewingKeyMessage.class) {
                        Parser<GrpcAPI$ViewingKeyMessage> parser2 = PARSER;
                        if (parser2 == null) {
                            parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser2;
                        }
                        parser = parser2;
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by the MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE branches.
        return DEFAULT_INSTANCE;
    }

    public ByteString getAk() {
        return this.ak_;
    }

    public ByteString getNk() {
        return this.nk_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; later calls return the stored value unchanged.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (!this.ak_.isEmpty()) {
            // A non-empty field costs a tag byte, a varint length and its bytes: a 32-byte ak
            // gives 1 + 1 + 32 = 34, and a 32-byte nk as well brings the total to 68.
            i2 = 0 + CodedOutputStream.computeBytesSize(1, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            i2 += CodedOutputStream.computeBytesSize(2, this.nk_);
        }
        this.memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Uses the same emptiness tests and field order as getSerializedSize, so the bytes written
        // match the computed size.
        if (!this.ak_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.ak_);
        }
        if (!this.nk_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.nk_);
        }
    }
}
