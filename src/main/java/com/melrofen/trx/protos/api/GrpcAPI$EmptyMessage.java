/*
 * Defines a protobuf lite message that declares no fields. Parsing reads past every field in the
 * input and keeps none of it, writeTo writes nothing, and the serialized size is always 0. All
 * static entry points start from DEFAULT_INSTANCE and reach dynamicMethod for new instances,
 * builders, stream parsing and the lazily created parser.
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

public final class GrpcAPI$EmptyMessage extends GeneratedMessageLite<GrpcAPI$EmptyMessage, GrpcAPI$EmptyMessage.EmptyMessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype, frozen by the static initializer at the end; builders and parsers all
     * start from it.
     */
    private static final GrpcAPI$EmptyMessage DEFAULT_INSTANCE = new GrpcAPI$EmptyMessage();
    /**
     * Holds Java's default null until the first GET_PARSER call creates the parser under a class
     * lock; volatile for the double-checked test.
     */
    private static volatile Parser<GrpcAPI$EmptyMessage> PARSER;

    private GrpcAPI$EmptyMessage() {
    }

    public static GrpcAPI$EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EmptyMessageBuilder newBuilder() {
        // Starts a builder from the empty default instance.
        return (EmptyMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static EmptyMessageBuilder newBuilder(GrpcAPI$EmptyMessage message) {
        return (EmptyMessageBuilder) ((EmptyMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    /**
     * Reads a varint length and then that many bytes; a delimited empty message is just the length
     * prefix 0.
     */
    public static GrpcAPI$EmptyMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which fills a new instance
     * through the MERGE_FROM_STREAM branch below.
     */
    public static GrpcAPI$EmptyMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$EmptyMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$EmptyMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EmptyMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EmptyMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$EmptyMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$EmptyMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Parser<GrpcAPI$EmptyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // Loop flag for MERGE_FROM_STREAM: 1 keeps reading, 0 ends the loop.
        int i = 1;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$EmptyMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EmptyMessageBuilder((BuilderConstructorMarker) null);
            case VISIT:
                // No fields exist to combine, so the visitor is never called and the receiver is
                // returned unchanged.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                GrpcAPI$EmptyMessage other = (GrpcAPI$EmptyMessage) secondArg;
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                // No fields: every tag is skipped until the end of input.
                while (i != 0) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            // skipField consumes the value according to its wire type and returns
                            // false on an end-group tag, which ends parsing just as tag 0 does.
                            if (codedInputStream.skipField(readTag)) {
                                continue;
                            }
                        }
                        i = 0;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown wrapped in RuntimeException, with the partly
                        // filled message attached to the inner exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors become an InvalidProtocolBufferException with the same
                        // message and are wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
            // The MERGE_FROM_STREAM loop falls through to here when it ends, so that branch
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the outer test skips the lock once PARSER exists, and
                // the inner test keeps two racing threads from each creating one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; after the first call the cached 0 is returned.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Always 0, since writeTo emits no bytes.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) {
    }

    /**
     * The overloads from here on match the ones above but pass an extension registry through to
     * the library.
     */
    public static GrpcAPI$EmptyMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EmptyMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EmptyMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$EmptyMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EmptyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Builder whose two constructors both start from DEFAULT_INSTANCE; the marker argument is
     * ignored and only selects the overload.
     */
    public static final class EmptyMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$EmptyMessage, EmptyMessageBuilder> implements MessageLiteOrBuilder {
        public EmptyMessageBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public EmptyMessageBuilder() {
            super(GrpcAPI$EmptyMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        // Freezes the shared default before any builder or parser can start from it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
