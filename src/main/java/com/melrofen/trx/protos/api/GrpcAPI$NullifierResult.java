/*
 * Holds one protobuf-lite message with a single bool field (number 1), read through dynamicMethod
 * and written by writeTo. False is the default and is never written, so an empty input parses to
 * isSpent false, the same as the default instance. The static parse methods and the parser all
 * work from the shared, immutable DEFAULT_INSTANCE.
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

public final class GrpcAPI$NullifierResult extends GeneratedMessageLite<GrpcAPI$NullifierResult, GrpcAPI$NullifierResult.NullifierResultBuilder> implements MessageLiteOrBuilder {
    /**
     * Immutable message with isSpent false, set once in the static block; builders and parsers
     * start from it.
     */
    private static final GrpcAPI$NullifierResult DEFAULT_INSTANCE;
    public static final int IS_SPENT_FIELD_NUMBER = 1;
    /**
     * Built on first use in the GET_PARSER case; volatile so the double-checked null test sees a
     * fully built parser.
     */
    private static volatile Parser<GrpcAPI$NullifierResult> PARSER;
    /**
     * Starts false. Because false is never written, an absent field and a false field look the
     * same on the wire.
     */
    private boolean isSpent_;

    /**
     * Declares only constructors; merging and building come from GeneratedMessageLite.Builder over
     * a copy of DEFAULT_INSTANCE.
     */
    public static final class NullifierResultBuilder extends GeneratedMessageLite.Builder<GrpcAPI$NullifierResult, NullifierResultBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker is ignored; NEW_BUILDER passes null.
         */
        public NullifierResultBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public NullifierResultBuilder() {
            super(GrpcAPI$NullifierResult.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs once at class load, so every builder constructor and parse method finds
        // DEFAULT_INSTANCE already set.
        GrpcAPI$NullifierResult instance = new GrpcAPI$NullifierResult();
        DEFAULT_INSTANCE = instance;
        instance.makeImmutable();
    }

    private GrpcAPI$NullifierResult() {
    }

    private void clearIsSpent() {
        // Makes the message encode to zero bytes again.
        this.isSpent_ = false;
    }

    public static GrpcAPI$NullifierResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NullifierResultBuilder newBuilder() {
        // Gives a builder over a fresh copy of the false-valued default.
        return (NullifierResultBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static NullifierResultBuilder newBuilder(GrpcAPI$NullifierResult prototype) {
        // Copies prototype's isSpent into a new builder by merging it over the default.
        return (NullifierResultBuilder) ((NullifierResultBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$NullifierResult parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes, so messages can be stored back to
        // back.
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$NullifierResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$NullifierResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // All parseFrom overloads differ only in the input source and share the same parser; bad
        // input raises InvalidProtocolBufferException.
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$NullifierResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$NullifierResult parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$NullifierResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$NullifierResult parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$NullifierResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$NullifierResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$NullifierResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$NullifierResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$NullifierResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$NullifierResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcAPI$NullifierResult> parser() {
        // Reaches the GET_PARSER case, so all callers share one parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsSpent(boolean value) {
        // Setting false is the same as clearing, since false is the unset state.
        this.isSpent_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Here it serves only as the exit flag of the stream loop.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$NullifierResult();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1, so the initialization check always passes.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NullifierResultBuilder(null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$NullifierResult other = (GrpcAPI$NullifierResult) arg1;
                boolean isSpent = this.isSpent_;
                // The bool is passed as its own presence flag: true counts as set and false as
                // unset. For example, this false and other true give visitBoolean(false, false,
                // true, true).
                this.isSpent_ = visitor.visitBoolean(isSpent, isSpent, other.isSpent_, other.isSpent_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                // Tag 8 is field 1 (1<<3) with varint wire type 0; readBool treats any nonzero
                // varint as true. If field 1 appears several times, the last value wins.
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.isSpent_ = input.readBool();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped in a RuntimeException because dynamicMethod declares
                        // no checked exceptions; the partly read message travels with them.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O failures are converted to InvalidProtocolBufferException so callers
                        // see one error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is only taken while PARSER is null, and the
                // inner test stops a second parser from being created.
                if (PARSER == null) {
                    synchronized (GrpcAPI$NullifierResult.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Operations not handled above are rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public boolean getIsSpent() {
        return this.isSpent_;
    }

    @Override
    public int getSerializedSize() {
        // A stored value other than -1 is a size already computed and is returned at once.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        boolean isSpent = this.isSpent_;
        if (isSpent) {
            // True costs 2 bytes, one for the tag and one for the value; false costs 0.
            size = 0 + CodedOutputStream.computeBoolSize(1, isSpent);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        boolean isSpent = this.isSpent_;
        if (isSpent) {
            output.writeBool(1, isSpent);
        }
    }
}
