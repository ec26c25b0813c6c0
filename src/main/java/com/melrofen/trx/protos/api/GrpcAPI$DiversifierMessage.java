/*
 * Holds one byte-string field, number 1, and moves it to and from the protobuf wire format through
 * the lite runtime. The lite base class calls dynamicMethod for each operation: new instances,
 * builders, merging, stream parsing and parser lookup. writeTo and getSerializedSize apply the
 * same rule, that an empty value is left off the wire. Every builder and static parse call starts
 * from the shared immutable DEFAULT_INSTANCE, which the static block sets up before any other
 * member can use it.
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

public final class GrpcAPI$DiversifierMessage extends GeneratedMessageLite<GrpcAPI$DiversifierMessage, GrpcAPI$DiversifierMessage.DiversifierMessageBuilder> implements MessageLiteOrBuilder {
    public static final int D_FIELD_NUMBER = 1;
    private static final GrpcAPI$DiversifierMessage DEFAULT_INSTANCE;
    private static volatile Parser<GrpcAPI$DiversifierMessage> PARSER;
    /**
     * Starts as the shared empty ByteString, so a fresh or cleared message and one holding zero
     * bytes encode the same way, with no field at all.
     */
    private ByteString d_ = ByteString.EMPTY;

    /**
     * Builder that the lite runtime fills by copying into a mutable instance; it always starts
     * from DEFAULT_INSTANCE, so it gets an empty d_.
     */
    public static final class DiversifierMessageBuilder extends GeneratedMessageLite.Builder<GrpcAPI$DiversifierMessage, DiversifierMessageBuilder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; this overload only lets dynamicMethod build a builder
         * with a null argument and then defers to the no-arg constructor.
         */
        public DiversifierMessageBuilder(BuilderConstructorMarker arg) {
            this();
        }

        public DiversifierMessageBuilder() {
            super(GrpcAPI$DiversifierMessage.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // Maps each runtime request to a value: cases that return do so at once, MERGE_FROM_STREAM
        // falls out of the switch to the final return, and any request not listed throws
        // UnsupportedOperationException.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$DiversifierMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DiversifierMessageBuilder(null);
            case VISIT:
                Visitor visitor = (Visitor) obj;
                GrpcAPI$DiversifierMessage other = (GrpcAPI$DiversifierMessage) obj2;
                // Presence is tested by identity with ByteString.EMPTY, and the visitor picks the
                // result from these flags, so a merge can take other.d_ only when that side is
                // marked present.
                this.d_ = visitor.visitByteString(this.d_ != ByteString.EMPTY, this.d_, other.d_ != ByteString.EMPTY, other.d_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                boolean done = false;
                // Reads tags until the input ends (tag 0) or skipField reports an end-group tag.
                // If field 1 appears more than once, the last value read replaces the earlier
                // ones.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 shifted left by 3, combined with wire type 2
                            // (length-delimited): (1 << 3) | 2 = 10.
                            case 10:
                                this.d_ = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped and dropped rather than kept. A false
                                // return means an end-group tag, which also ends this message.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the parse error in an unchecked exception with this partly filled
                        // message attached, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers see one kind of parse error that carries the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation on the volatile field: the first caller builds the
                // parser under the class lock, and later callers read it without locking.
                if (PARSER == null) {
                    synchronized (GrpcAPI$DiversifierMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        // Built once and made immutable before any builder or parser uses it. The builders pass it
        // to super, and parsing starts from it.
        GrpcAPI$DiversifierMessage grpcAPI$DiversifierMessage = new GrpcAPI$DiversifierMessage();
        DEFAULT_INSTANCE = grpcAPI$DiversifierMessage;
        grpcAPI$DiversifierMessage.makeImmutable();
    }

    private GrpcAPI$DiversifierMessage() {
    }

    public ByteString getD() {
        return this.d_;
    }

    /**
     * Rejects null with NullPointerException. Any non-null value is stored by reference, including
     * an empty one.
     */
    private void setD(ByteString value) {
        if (value != null) {
            this.d_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearD() {
        // The default instance is never changed after the static block, so this resets d_ to the
        // empty ByteString.
        this.d_ = getDefaultInstance().getD();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Skipping the empty case keeps output in line with getSerializedSize, which also counts
        // nothing for an empty d_.
        if (!this.d_.isEmpty()) {
            output.writeBytes(1, this.d_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A value of -1 means no size is cached yet. Once computed, the size is reused on later
        // calls without looking at d_ again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.d_.isEmpty()) {
            // Example: for 32 bytes, one tag byte plus one length byte plus 32 data bytes gives
            // 34.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.d_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Each parseFrom overload hands the input to the lite runtime with DEFAULT_INSTANCE as the
     * prototype. That path reaches MERGE_FROM_STREAM above, and malformed input raises
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$DiversifierMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DiversifierMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$DiversifierMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then parses only that many bytes, so several
        // messages can follow one another in a single stream.
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$DiversifierMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$DiversifierMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DiversifierMessageBuilder newBuilder() {
        return (DiversifierMessageBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static DiversifierMessageBuilder newBuilder(GrpcAPI$DiversifierMessage prototype) {
        // Starts from the default and merges in the prototype, so only the fields that the visitor
        // marks present are copied.
        return (DiversifierMessageBuilder) ((DiversifierMessageBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$DiversifierMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$DiversifierMessage> parser() {
        // Returns the parser that the GET_PARSER case creates lazily.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
