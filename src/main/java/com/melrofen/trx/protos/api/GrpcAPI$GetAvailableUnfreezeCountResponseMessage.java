/*
 * Holds a single signed 64-bit count, carried as field 1 on the protobuf wire and encoded and
 * decoded by the lite runtime's GeneratedMessageLite machinery. Callers get instances in two ways:
 * by parsing bytes through the static parseFrom family, or by starting a Builder from the
 * immutable default instance. Both paths run through dynamicMethod, which the runtime calls with
 * an operation code to create instances, visit fields, read a stream or return the cached parser.
 * writeTo and getSerializedSize emit the count only when it is non-zero, so a zero count and an
 * absent one encode to the same empty message.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;

public final class GrpcAPI$GetAvailableUnfreezeCountResponseMessage extends
        GeneratedMessageLite<
                        GrpcAPI$GetAvailableUnfreezeCountResponseMessage, GrpcAPI$GetAvailableUnfreezeCountResponseMessage.Builder> implements
        MessageLiteOrBuilder {
    private GrpcAPI$GetAvailableUnfreezeCountResponseMessage() {
    }

    public static final int COUNT_FIELD_NUMBER = 1;
    /**
     * Backing value for field 1. It defaults to 0, which is also what a parse yields when the
     * field is missing from the input.
     */
    private long count_;

    /**
     * <code>int64 count = 1;</code>
     *
     * @return The count.
     */
    public long getCount() {
        return count_;
    }

    /**
     * <code>int64 count = 1;</code>
     *
     * @param value The count to set.
     */
    private void setCount(long value) {

        count_ = value;
    }

    /**
     * <code>int64 count = 1;</code>
     */
    private void clearCount() {

        // Resetting to 0L removes the field from the encoded output, because writeTo skips zero
        // values.
        count_ = 0L;
    }

    // Static accessors for mutating a message from outside this class.
    public static void access$11000(GrpcAPI$GetAvailableUnfreezeCountResponseMessage message, long value) {
        // Lets code outside the class set the count without making setCount public; it mutates the
        // given message in place.
        message.setCount(value);
    }

    public static void access$11100(GrpcAPI$GetAvailableUnfreezeCountResponseMessage message) {
        message.clearCount();
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype for the new
     * message; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix first and then only that many bytes, so messages written
        // one after another on a stream can be read back one at a time.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Builders start from the empty default instance, so the count begins at 0.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$GetAvailableUnfreezeCountResponseMessage prototype) {
        // The prototype's fields are merged over the empty default, so a non-zero count in the
        // prototype is carried into the builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                            GrpcAPI$GetAvailableUnfreezeCountResponseMessage, Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder(BuilderConstructorMarker marker) {
            // The marker argument is ignored; dynamicMethod's NEW_BUILDER case passes null here,
            // and the call forwards to the no-argument constructor.
            this();
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the size has been computed once; after that the
        // cached value is returned without reading count_.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (count_ != 0L) {
            // For example, count_ = 300 costs one tag byte plus a two-byte varint, 3 bytes in all.
            // A negative count is sign-extended and takes 10 varint bytes plus the tag.
            size += CodedOutputStream.computeInt64Size(1, count_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero is skipped here exactly as in getSerializedSize; the two must stay in step or the
        // written length will disagree with the reported size.
        if (count_ != 0L) {
            output.writeInt64(1, count_);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcAPI$GetAvailableUnfreezeCountResponseMessage();
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder(null);
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$GetAvailableUnfreezeCountResponseMessage other = (GrpcAPI$GetAvailableUnfreezeCountResponseMessage) arg1;
                // The boolean flags tell the visitor whether each side holds a non-default value,
                // letting it choose between this count and the other message's count.
                count_ = visitor.visitLong(count_ != 0L, count_, other.count_ != 0L, other.count_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // Tag 8 is field number 1 shifted left three bits with wire type 0
                            // (varint). A repeated occurrence overwrites the earlier value, so the
                            // last count in the stream wins.
                            count_ = input.readInt64();
                        } else if (!input.skipField(tag)) {
                            // Any other tag is skipped so unknown fields do not stop the parse;
                            // skipField returns false on an end-group tag, which also ends the
                            // loop.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with this partly filled message
                        // attached, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Reached both directly and by falling through after a stream merge, so the
                // MERGE_FROM_STREAM case also returns DEFAULT_INSTANCE.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<GrpcAPI$GetAvailableUnfreezeCountResponseMessage> parser = PARSER;
                // Double-checked creation: the volatile PARSER is read once without the lock, then
                // checked again under the class lock, so only one parser is created and stored.
                if (parser == null) {
                    synchronized (GrpcAPI$GetAvailableUnfreezeCountResponseMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GrpcAPI$GetAvailableUnfreezeCountResponseMessage>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Reached for any MethodToInvoke value not handled by the cases above.
        throw new UnsupportedOperationException();
    }


    private static final GrpcAPI$GetAvailableUnfreezeCountResponseMessage DEFAULT_INSTANCE;

    static {
        GrpcAPI$GetAvailableUnfreezeCountResponseMessage defaultInstance = new GrpcAPI$GetAvailableUnfreezeCountResponseMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is frozen once at class load; it serves as the prototype for every
        // parse and every new builder.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GrpcAPI$GetAvailableUnfreezeCountResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GrpcAPI$GetAvailableUnfreezeCountResponseMessage> PARSER;

    public static com.google.protobuf.Parser<GrpcAPI$GetAvailableUnfreezeCountResponseMessage> parser() {
        // Returns the parser that dynamicMethod's GET_PARSER case creates on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
