/*
 * Carries an owner address as raw bytes and a 64-bit timestamp in a protobuf-lite request message,
 * and encodes and decodes them in the protobuf wire format. The static parseFrom and
 * parseDelimitedFrom overloads pass DEFAULT_INSTANCE to GeneratedMessageLite. The library calls
 * back into dynamicMethod to create a mutable copy and fill it tag by tag, while getSerializedSize
 * and writeTo do the reverse. Empty bytes and a zero timestamp count as absent and are left off
 * the wire. The immutable DEFAULT_INSTANCE from the static block backs builders, the parser and
 * getDefaultInstance.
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

public final class GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage extends GeneratedMessageLite<GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage, GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Length-delimited wire type 2 makes the tag (1 << 3) | 2 = 10.
     */
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    /**
     * Varint wire type 0 makes the tag (2 << 3) | 0 = 16.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private static final GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage DEFAULT_INSTANCE;
    private static volatile Parser<GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage> PARSER;
    /**
     * Starts as ByteString.EMPTY, not null, so getOwnerAddress returns a usable value and the
     * isEmpty checks in the encoder need no null guard.
     */
    private ByteString ownerAddress_ = ByteString.EMPTY;
    /**
     * 0 means absent: it is neither written nor counted in the size.
     */
    private long timestamp_;

    private GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage() {
    }

    private void clearOwnerAddress() {
        // Takes the empty value from the default instance, which removes field 1 from the encoded
        // output.
        this.ownerAddress_ = getDefaultInstance().getOwnerAddress();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        // Rejects null with NullPointerException, keeping the non-null state that
        // getSerializedSize and writeTo call isEmpty on.
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    /**
     * Starts from DEFAULT_INSTANCE and declares no setters, so fields change only through
     * inherited operations such as mergeFrom.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage.DEFAULT_INSTANCE);
        }

        /**
         * NEW_BUILDER passes null here; the marker only picks this overload.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 because the message has no required fields to check.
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
                GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage other = (GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage) arg1;
                ByteString byteString = this.ownerAddress_;
                ByteString byteString2 = ByteString.EMPTY;
                // Presence of the bytes is judged by reference against ByteString.EMPTY, not by
                // length, and the visitor's return becomes the new owner address.
                this.ownerAddress_ = visitor.visitByteString(byteString != byteString2, byteString, other.ownerAddress_ != byteString2, other.ownerAddress_);
                long j = this.timestamp_;
                boolean z = j != 0;
                long j2 = other.timestamp_;
                // With this = 0 and other = 1000, the visitor gets (false, 0, true, 1000) and its
                // result becomes the timestamp.
                this.timestamp_ = visitor.visitLong(z, j, j2 != 0, j2);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (true) {
                    // Stops on tag 0 at end of input, or when skipField returns false on an
                    // end-group tag; any tag other than 10 or 16 is skipped.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // A later field-1 entry replaces the earlier bytes rather than
                                // appending, so the last occurrence wins.
                                this.ownerAddress_ = input.readBytes();
                            } else if (tag != 16) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                this.timestamp_ = input.readInt64();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors carry this partly filled message, wrapped in
                            // RuntimeException; IOExceptions are first converted to
                            // InvalidProtocolBufferException.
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
                // The outer check avoids locking once the parser exists; the inner one stops two
                // racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage.class) {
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
        // Runs once at class load and freezes the instance, since builders and the parser all
        // start from it.
        GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage defaultInstance = new GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is reused as is.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.ownerAddress_.isEmpty()) {
            // A 21-byte address costs 1 tag byte, 1 length byte and 21 data bytes, making 23; a
            // timestamp of 1000 adds 1 tag byte and a 2-byte varint, for 26 in total.
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        long j = this.timestamp_;
        if (j != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, j);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order under the same emptiness and zero checks as
        // getSerializedSize, so the byte count matches the reported size.
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        long j = this.timestamp_;
        if (j != 0) {
            output.writeInt64(2, j);
        }
    }

    /**
     * Each parse overload hands DEFAULT_INSTANCE to GeneratedMessageLite, which ends up in
     * MERGE_FROM_STREAM; bad input raises InvalidProtocolBufferException.
     */
    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length first and then exactly that many bytes, so consecutive messages can
     * share one stream.
     */
    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder begins from the default instance: empty address and timestamp 0.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage prototype) {
        // Starts from an empty builder and merges in the prototype's non-default fields.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$CanWithdrawUnfreezeAmountRequestMessage> parser() {
        // getParserForType goes through GET_PARSER, returning the shared lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
