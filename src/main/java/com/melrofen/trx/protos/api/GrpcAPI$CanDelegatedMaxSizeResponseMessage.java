/*
 * Holds a single 64-bit integer, maxSize, as a protobuf-lite message and converts it to and from
 * the protobuf wire format. The static parseFrom and parseDelimitedFrom overloads pass
 * DEFAULT_INSTANCE to GeneratedMessageLite. The library then calls back into dynamicMethod to
 * create a mutable instance and fill it from the stream, while getSerializedSize and writeTo
 * produce the bytes. The shared immutable DEFAULT_INSTANCE, built in the static block, seeds
 * builders, the parser and getDefaultInstance, so it must exist before any of those run.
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

public final class GrpcAPI$CanDelegatedMaxSizeResponseMessage extends GeneratedMessageLite<GrpcAPI$CanDelegatedMaxSizeResponseMessage, GrpcAPI$CanDelegatedMaxSizeResponseMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Field number 1 combined with varint wire type 0 gives the tag (1 << 3) | 0 = 8 that
     * MERGE_FROM_STREAM tests for.
     */
    public static final int MAX_SIZE_FIELD_NUMBER = 1;
    private static final GrpcAPI$CanDelegatedMaxSizeResponseMessage DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so a thread that reads it unlocked sees a fully
     * constructed parser.
     */
    private static volatile Parser<GrpcAPI$CanDelegatedMaxSizeResponseMessage> PARSER;
    /**
     * A value of 0 counts as absent: writeTo and getSerializedSize skip it, and a parsed message
     * without field 1 reads back as 0.
     */
    private long maxSize_;

    private GrpcAPI$CanDelegatedMaxSizeResponseMessage() {
    }

    /**
     * Private like setMaxSize, so only this class changes the value; resetting to 0 drops the
     * field from the encoded output.
     */
    private void clearMaxSize() {
        this.maxSize_ = 0;
    }

    public long getMaxSize() {
        return this.maxSize_;
    }

    private void setMaxSize(long value) {
        this.maxSize_ = value;
    }

    /**
     * Starts from DEFAULT_INSTANCE and declares no field setters of its own, so values arrive
     * through inherited operations such as mergeFrom.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$CanDelegatedMaxSizeResponseMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$CanDelegatedMaxSizeResponseMessage.DEFAULT_INSTANCE);
        }

        /**
         * Used by NEW_BUILDER with a null argument; the marker is ignored and only selects this
         * overload.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$CanDelegatedMaxSizeResponseMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1, meaning initialized; the message has no required fields to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$CanDelegatedMaxSizeResponseMessage other = (GrpcAPI$CanDelegatedMaxSizeResponseMessage) arg1;
                // Each side's flag tells the visitor whether that side holds a non-default value,
                // e.g. this = 0 and other = 5 passes (false, 0, true, 5), and the visitor's return
                // becomes the new maxSize.
                long j = this.maxSize_;
                boolean z = j != 0;
                long j2 = other.maxSize_;
                this.maxSize_ = visitor.visitLong(z, j, j2 != 0, j2);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until end of input returns tag 0 or skipField returns false on an
                // end-group tag; unknown tags are skipped so they do not fail the parse.
                while (true) {
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag != 8) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // A repeated field 1 overwrites the earlier value, so the last
                                // occurrence wins.
                                this.maxSize_ = input.readInt64();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave with this partly filled message attached, wrapped
                            // in RuntimeException; plain IOExceptions are first turned into
                            // InvalidProtocolBufferException so the wrapped type is the same.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked check avoids taking the lock once the parser exists; the second
                // check inside the lock stops two threads that both saw null from each creating
                // one.
                if (PARSER == null) {
                    synchronized (GrpcAPI$CanDelegatedMaxSizeResponseMessage.class) {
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

    static {
        // Runs once at class load; the instance is frozen because builders and parsers all start
        // from it.
        GrpcAPI$CanDelegatedMaxSizeResponseMessage defaultInstance = new GrpcAPI$CanDelegatedMaxSizeResponseMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; otherwise the cached size is returned without recounting.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        long j = this.maxSize_;
        if (j != 0) {
            // For maxSize = 300, the tag takes 1 byte and the varint 300 takes 2, giving 3; a
            // negative value such as -1 takes 10 varint bytes, giving 11.
            size2 = 0 + CodedOutputStream.computeInt64Size(1, j);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same zero check as getSerializedSize so the bytes written match the size
        // reported.
        long j = this.maxSize_;
        if (j != 0) {
            output.writeInt64(1, j);
        }
    }

    /**
     * Every parse overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which reaches
     * MERGE_FROM_STREAM above; malformed input raises InvalidProtocolBufferException.
     */
    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from the default instance, so it holds maxSize 0.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$CanDelegatedMaxSizeResponseMessage prototype) {
        // Copies the prototype's non-zero value into a fresh builder through mergeFrom.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$CanDelegatedMaxSizeResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$CanDelegatedMaxSizeResponseMessage> parser() {
        // getParserForType reaches the GET_PARSER branch, so this returns the same lazily created
        // PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
