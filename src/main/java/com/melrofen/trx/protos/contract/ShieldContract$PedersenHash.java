/*
 * Holds one bytes field, content, as a protobuf-lite message and converts it to and from the wire
 * format. The static parseFrom overloads hand DEFAULT_INSTANCE to GeneratedMessageLite, which then
 * calls dynamicMethod with NEW_MUTABLE_INSTANCE and MERGE_FROM_STREAM to build a fresh instance
 * and fill it. Serialization goes through writeTo and getSerializedSize, and both leave out an
 * empty content. The immutable DEFAULT_INSTANCE built in the static block is the empty starting
 * point for builders, the parser and clearContent.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.walletconnect.BuilderMarker;
import com.walletconnect.PedersenHashOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class ShieldContract$PedersenHash extends
        GeneratedMessageLite<ShieldContract$PedersenHash,
                ShieldContract$PedersenHash.PedersenHashBuilder> implements
        PedersenHashOrBuilder {
    /**
     * Starts content_ at ByteString.EMPTY rather than null, so the isEmpty checks and the VISIT
     * reference comparison never meet null.
     */
    private ShieldContract$PedersenHash() {
        content_ = ByteString.EMPTY;
    }

    public static final int CONTENT_FIELD_NUMBER = 1;
    /**
     * Kept non-null by the constructor, the null check in setContent and the parser's readBytes;
     * an empty value means unset and is not written.
     */
    private ByteString content_;

    /**
     * <code>bytes content = 1;</code>
     *
     * @return The content.
     */
    public ByteString getContent() {
        return content_;
    }

    /**
     * <code>bytes content = 1;</code>
     *
     * @param value The content to set.
     */
    private void setContent(ByteString value) {
        // A null argument throws NullPointerException here, so content_ stays non-null.
        java.util.Objects.requireNonNull(value);

        content_ = value;
    }

    /**
     * <code>bytes content = 1;</code>
     */
    private void clearContent() {

        // The default instance comes from the private constructor, so this resets content_ to
        // ByteString.EMPTY and writeTo will then omit it.
        content_ = getDefaultInstance().getContent();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Empty content writes nothing, so a default message serializes to zero bytes.
        if (!content_.isEmpty()) {
            output.writeBytes(1, content_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call; after that the cached total is
        // returned without recomputing.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!content_.isEmpty()) {
            // Counts the tag, the varint length and the payload; a 32-byte content costs 1 + 1 +
            // 32 = 34 bytes.
            size += CodedOutputStream.computeBytesSize(1, content_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ShieldContract$PedersenHash parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ShieldContract$PedersenHash parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ShieldContract$PedersenHash parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ShieldContract$PedersenHash parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ShieldContract$PedersenHash parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ShieldContract$PedersenHash parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ShieldContract$PedersenHash parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix first and then exactly that many bytes as one message, so
        // several messages can follow one another in a stream.
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ShieldContract$PedersenHash parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ShieldContract$PedersenHash parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ShieldContract$PedersenHash parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PedersenHashBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PedersenHashBuilder newBuilder(ShieldContract$PedersenHash prototype) {
        // Starts from the empty default and merges prototype in, so each non-empty field of
        // prototype replaces the empty value.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class PedersenHashBuilder extends
            GeneratedMessageLite.Builder<
                    ShieldContract$PedersenHash, PedersenHashBuilder> implements
            PedersenHashOrBuilder {
        public PedersenHashBuilder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * The marker is ignored; NEW_BUILDER passes null here.
         */
        public PedersenHashBuilder(BuilderMarker marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // GeneratedMessageLite calls this for creation, merging, parsing and parser lookup; any
        // MethodToInvoke not listed reaches the UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ShieldContract$PedersenHash();
            }
            // There are no required fields, so these cases return fixed values and the message
            // always reports itself initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Nothing needs freezing, because the only field is a ByteString, which cannot be
            // changed in place.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new PedersenHashBuilder(null);
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ShieldContract$PedersenHash other = (ShieldContract$PedersenHash) arg1;
                // Presence is judged by reference against ByteString.EMPTY; under the merge
                // visitor a present content in other replaces this one.
                content_ = visitor.visitByteString(content_ != ByteString.EMPTY, content_,
                        other.content_ != ByteString.EMPTY, other.content_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                try {
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the
                            // length-delimited encoding; if the field appears twice, the later
                            // value overwrites the earlier one.
                            case 10:
                                content_ = input.readBytes();
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so parse errors are wrapped
                    // in RuntimeException with this partly filled instance attached as the
                    // unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Also reached when MERGE_FROM_STREAM finishes; the parsed values stay in this
                // instance, not in the returned default.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ShieldContract$PedersenHash> parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so concurrent first calls still create only one parser.
                if (parser == null) {
                    synchronized (ShieldContract$PedersenHash.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<ShieldContract$PedersenHash>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final ShieldContract$PedersenHash DEFAULT_INSTANCE;

    static {
        // Built once when the class loads and then made immutable.
        DEFAULT_INSTANCE = new ShieldContract$PedersenHash();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ShieldContract$PedersenHash getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ShieldContract$PedersenHash> PARSER;

    public static com.google.protobuf.Parser<ShieldContract$PedersenHash> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
