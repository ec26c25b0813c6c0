/*
 * Pairs two nested messages, an IncomingViewingKeyMessage as field 1 and a DiversifierMessage as
 * field 2, each stored as a reference where null means the field is absent. hasIvk and hasD tell
 * absence apart, while getIvk and getD substitute the nested type's default instance for null and
 * so never return null. Mutation goes only through private set, merge and clear methods, reached
 * from outside via the static access$ methods. Parsing runs through the parseFrom family into
 * dynamicMethod's MERGE_FROM_STREAM case. Encoding runs through writeTo and getSerializedSize,
 * which write a field whenever its reference is non-null.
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
import java.util.Objects;

public final class GrpcAPI$IncomingViewingKeyDiversifierMessage extends
        GeneratedMessageLite<
                        GrpcAPI$IncomingViewingKeyDiversifierMessage, GrpcAPI$IncomingViewingKeyDiversifierMessage.Builder> implements
        MessageLiteOrBuilder {
    private GrpcAPI$IncomingViewingKeyDiversifierMessage() {
    }

    public static final int IVK_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. A non-null value is written out even when the nested message
     * itself is empty.
     */
    private GrpcAPI$IncomingViewingKeyMessage ivk_;

    /**
     * <code>IncomingViewingKeyMessage ivk = 1;</code>
     */
    public boolean hasIvk() {
        return ivk_ != null;
    }

    /**
     * <code>IncomingViewingKeyMessage ivk = 1;</code>
     *
     * @return The ivk.
     */
    public GrpcAPI$IncomingViewingKeyMessage getIvk() {
        return ivk_ == null ? GrpcAPI$IncomingViewingKeyMessage.getDefaultInstance() : ivk_;
    }

    /**
     * <code>IncomingViewingKeyMessage ivk = 1;</code>
     */
    private void setIvk(GrpcAPI$IncomingViewingKeyMessage value) {
        // Rejects null with a NullPointerException; removing the field goes through clearIvk
        // instead.
        Objects.requireNonNull(value);
        ivk_ = value;

    }

    /**
     * <code>IncomingViewingKeyMessage ivk = 1;</code>
     */
    @SuppressWarnings("unused")
    private void setIvk(
            GrpcAPI$IncomingViewingKeyMessage.IncomingViewingKeyMessageBuilder builderForValue) {
        ivk_ = builderForValue.build();

    }

    /**
     * <code>IncomingViewingKeyMessage ivk = 1;</code>
     */
    @SuppressWarnings("unused")
    private void mergeIvk(GrpcAPI$IncomingViewingKeyMessage value) {
        // A present, non-default value is merged with the incoming one. The test compares identity
        // with the shared default instance, so an empty message that is a different object still
        // takes the merge path.
        if (ivk_ != null &&
                ivk_ != GrpcAPI$IncomingViewingKeyMessage.getDefaultInstance()) {
            // buildPartial builds the merged result without checking that required fields are set.
            ivk_ =
                    GrpcAPI$IncomingViewingKeyMessage.newBuilder(ivk_).mergeFrom(value).buildPartial();
        } else {
            // When nothing is stored yet, or only the shared default instance, the incoming value
            // simply replaces it.
            ivk_ = value;
        }

    }

    /**
     * <code>IncomingViewingKeyMessage ivk = 1;</code>
     */
    @SuppressWarnings("unused")
    private void clearIvk() {
        // Null makes hasIvk false and drops field 1 from both writeTo and getSerializedSize.
        ivk_ = null;

    }

    public static final int D_FIELD_NUMBER = 2;
    /**
     * Backing reference for field 2, reached through the d accessors; null means the field is
     * absent.
     */
    private GrpcAPI$DiversifierMessage diversifier;

    /**
     * <code>DiversifierMessage d = 2;</code>
     */
    public boolean hasD() {
        return diversifier != null;
    }

    /**
     * <code>DiversifierMessage d = 2;</code>
     *
     * @return The d.
     */
    public GrpcAPI$DiversifierMessage getD() {
        return diversifier == null ? GrpcAPI$DiversifierMessage.getDefaultInstance() : diversifier;
    }

    /**
     * <code>DiversifierMessage d = 2;</code>
     */
    private void setD(GrpcAPI$DiversifierMessage value) {
        // Rejects null with a NullPointerException; removing the field goes through clearD
        // instead.
        Objects.requireNonNull(value);
        diversifier = value;

    }

    /**
     * <code>DiversifierMessage d = 2;</code>
     */
    @SuppressWarnings("unused")
    private void setD(
            GrpcAPI$DiversifierMessage.DiversifierMessageBuilder builderForValue) {
        diversifier = builderForValue.build();

    }

    /**
     * <code>DiversifierMessage d = 2;</code>
     */
    @SuppressWarnings("unused")
    private void mergeD(GrpcAPI$DiversifierMessage value) {
        // Same rule as mergeIvk: an existing non-default value is merged with the incoming one,
        // otherwise the incoming one replaces it.
        if (diversifier != null &&
                diversifier != GrpcAPI$DiversifierMessage.getDefaultInstance()) {
            diversifier =
                    GrpcAPI$DiversifierMessage.newBuilder(diversifier).mergeFrom(value).buildPartial();
        } else {
            diversifier = value;
        }

    }

    /**
     * <code>DiversifierMessage d = 2;</code>
     */
    private void clearD() {
        // Null makes hasD false and removes field 2 from the encoded output.
        diversifier = null;

    }

    // Static accessors for mutating a message from outside this class.
    public static void access$68800(GrpcAPI$IncomingViewingKeyDiversifierMessage message,
            GrpcAPI$IncomingViewingKeyMessage value) {
        // Each access$ method mutates the given message in place by forwarding to one private set,
        // merge or clear method.
        message.setIvk(value);
    }

    public static void access$68900(GrpcAPI$IncomingViewingKeyDiversifierMessage message,
            GrpcAPI$IncomingViewingKeyMessage.IncomingViewingKeyMessageBuilder builderForValue) {
        message.setIvk(builderForValue);
    }

    public static void access$69000(GrpcAPI$IncomingViewingKeyDiversifierMessage message,
            GrpcAPI$IncomingViewingKeyMessage value) {
        // Merging keeps the existing key's fields that the incoming value leaves unset, unlike
        // setIvk, which replaces the whole nested message.
        message.mergeIvk(value);
    }

    public static void access$69100(GrpcAPI$IncomingViewingKeyDiversifierMessage message) {
        message.clearIvk();
    }

    public static void access$69200(GrpcAPI$IncomingViewingKeyDiversifierMessage message,
            GrpcAPI$DiversifierMessage value) {
        message.setD(value);
    }

    public static void access$69300(GrpcAPI$IncomingViewingKeyDiversifierMessage message,
            GrpcAPI$DiversifierMessage.DiversifierMessageBuilder builderForValue) {
        message.setD(builderForValue);
    }

    public static void access$69400(GrpcAPI$IncomingViewingKeyDiversifierMessage message,
            GrpcAPI$DiversifierMessage value) {
        message.mergeD(value);
    }

    public static void access$69500(GrpcAPI$IncomingViewingKeyDiversifierMessage message) {
        message.clearD();
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype for the
        // new message; malformed input surfaces as InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Reads a varint length prefix and then that many bytes, so messages written one after
        // another can be read back one at a time.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // A new builder starts from the default instance, with both nested fields absent.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$IncomingViewingKeyDiversifierMessage prototype) {
        // The prototype is merged over the empty default, so the builder begins with whichever of
        // its nested fields are set.
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                            GrpcAPI$IncomingViewingKeyDiversifierMessage, Builder> implements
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
        // cached value is returned without looking at the fields.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (ivk_ != null) {
            // computeMessageSize counts the tag, the varint length and the nested size. For
            // example, a nested key encoding to 32 bytes adds 1 + 1 + 32 = 34 bytes. A set but
            // empty nested message still adds 2 bytes.
            size += CodedOutputStream.computeMessageSize(1, getIvk());
        }
        if (diversifier != null) {
            size += CodedOutputStream.computeMessageSize(2, getD());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order under the same null checks that
        // getSerializedSize uses, so the bytes written match the size it reports.
        if (ivk_ != null) {
            output.writeMessage(1, getIvk());
        }
        if (diversifier != null) {
            output.writeMessage(2, getD());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcAPI$IncomingViewingKeyDiversifierMessage();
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
                GrpcAPI$IncomingViewingKeyDiversifierMessage other = (GrpcAPI$IncomingViewingKeyDiversifierMessage) arg1;
                // visitMessage receives both sides' nested messages, either of which may be null.
                // Its result replaces the local field, so a merging visitor can combine the two.
                ivk_ = visitor.visitMessage(ivk_, other.ivk_);
                diversifier = visitor.visitMessage(diversifier, other.diversifier);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            done = true;
                        } else if (tag == 10) {
                            // Merge a repeated occurrence into the already parsed value.
                            GrpcAPI$IncomingViewingKeyMessage.IncomingViewingKeyMessageBuilder subBuilder = null;
                            // The old value is captured as a builder before readMessage overwrites
                            // ivk_. The newly read value is then merged over it, so a later
                            // occurrence overrides only the fields it carries.
                            if (ivk_ != null) {
                                subBuilder = (GrpcAPI$IncomingViewingKeyMessage.IncomingViewingKeyMessageBuilder) ivk_.toBuilder();
                            }
                            // Tag 10 is field number 1 shifted left three bits with wire type 2
                            // (length-delimited).
                            ivk_ = input.readMessage(GrpcAPI$IncomingViewingKeyMessage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(ivk_);
                                ivk_ = subBuilder.buildPartial();
                            }
                        } else if (tag == 18) {
                            // Tag 18 is field 2 with wire type 2, that is 2 << 3 | 2. Repeated
                            // occurrences are merged into the earlier value the same way as field
                            // 1.
                            GrpcAPI$DiversifierMessage.DiversifierMessageBuilder subBuilder = null;
                            if (diversifier != null) {
                                subBuilder = (GrpcAPI$DiversifierMessage.DiversifierMessageBuilder) diversifier.toBuilder();
                            }
                            diversifier = input.readMessage(GrpcAPI$DiversifierMessage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(diversifier);
                                diversifier = subBuilder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            // Unknown tags are skipped so the parse continues; skipField returns
                            // false on an end-group tag, which ends the loop.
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
                com.google.protobuf.Parser<GrpcAPI$IncomingViewingKeyDiversifierMessage> parser = PARSER;
                // Double-checked creation: the volatile PARSER is read without the lock, then read
                // again under the class lock, so only one parser is created and published.
                if (parser == null) {
                    synchronized (GrpcAPI$IncomingViewingKeyDiversifierMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GrpcAPI$IncomingViewingKeyDiversifierMessage>(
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


    private static final GrpcAPI$IncomingViewingKeyDiversifierMessage DEFAULT_INSTANCE;

    static {
        GrpcAPI$IncomingViewingKeyDiversifierMessage defaultInstance = new GrpcAPI$IncomingViewingKeyDiversifierMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is frozen once at class load; it is the prototype for every parse
        // and every new builder.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GrpcAPI$IncomingViewingKeyDiversifierMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GrpcAPI$IncomingViewingKeyDiversifierMessage> PARSER;

    public static com.google.protobuf.Parser<GrpcAPI$IncomingViewingKeyDiversifierMessage> parser() {
        // Returns the parser that dynamicMethod's GET_PARSER case creates on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
