/*
 * Defines a protocol buffer lite message with two optional sub-messages: an account identifier in
 * field 1 and a block identifier in field 2. The protobuf runtime drives it through dynamicMethod,
 * which creates instances and builders, merges another instance through a visitor, reads fields
 * from a CodedInputStream and lazily creates one shared parser. Every static parse and builder
 * entry point hands the immutable DEFAULT_INSTANCE to the runtime as the prototype. A null field
 * means absent: the getters substitute the sub-message's default instance, the has-methods test
 * for null, and both size computation and writeTo emit only non-null fields.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.ConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class BalanceContract$AccountBalanceRequest extends GeneratedMessageLite<BalanceContract$AccountBalanceRequest, BalanceContract$AccountBalanceRequest.AccountBalanceRequestBuilder> implements MessageLiteOrBuilder {
    /**
     * Together with wire type 2 (length-delimited), field number 1 gives the stream tag (1 << 3) |
     * 2 = 10, which MERGE_FROM_STREAM matches.
     */
    public static final int ACCOUNT_IDENTIFIER_FIELD_NUMBER = 1;
    /**
     * Field number 2 gives tag (2 << 3) | 2 = 18 on the wire.
     */
    public static final int BLOCK_IDENTIFIER_FIELD_NUMBER = 2;
    /**
     * The shared empty prototype. Builders start from it, the parse methods pass it to the
     * runtime, and GET_DEFAULT_INSTANCE returns it.
     */
    private static final BalanceContract$AccountBalanceRequest DEFAULT_INSTANCE;
    /**
     * Declared volatile so the double-checked lock in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser<BalanceContract$AccountBalanceRequest> PARSER;
    /**
     * Null means the field is unset. getAccountIdentifier hides this by returning the default
     * instance instead.
     */
    private BalanceContract$AccountIdentifier accountIdentifier_;
    private BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier_;

    static {
        // The instance is stored before makeImmutable runs, so DEFAULT_INSTANCE is already
        // assigned when the runtime freezes it.
        BalanceContract$AccountBalanceRequest defaultInstance = new BalanceContract$AccountBalanceRequest();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private BalanceContract$AccountBalanceRequest() {
    }

    /**
     * Resetting to null makes hasAccountIdentifier false, makes the getter fall back to the
     * default instance, and drops field 1 from serialization.
     */
    private void clearAccountIdentifier() {
        this.accountIdentifier_ = null;
    }

    /**
     * Resetting to null removes field 2 from getSerializedSize and writeTo.
     */
    private void clearBlockIdentifier() {
        this.blockIdentifier_ = null;
    }

    public static BalanceContract$AccountBalanceRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If nothing is set yet, or the current value is the shared default, the incoming message
     * replaces it by reference. Otherwise the current value is copied into a builder, the incoming
     * fields are merged over it, and buildPartial produces the result without an initialization
     * check.
     */
    private void mergeAccountIdentifier(BalanceContract$AccountIdentifier accountIdentifier) {
        BalanceContract$AccountIdentifier current = this.accountIdentifier_;
        if (current == null || current == BalanceContract$AccountIdentifier.getDefaultInstance()) {
            this.accountIdentifier_ = accountIdentifier;
        } else {
            this.accountIdentifier_ = BalanceContract$AccountIdentifier.newBuilder(this.accountIdentifier_).mergeFrom(accountIdentifier).buildPartial();
        }
    }

    /**
     * Follows the same rules as mergeAccountIdentifier: it replaces an unset or default value and
     * merges field by field when a real value is already present.
     */
    private void mergeBlockIdentifier(BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier) {
        BalanceContract$BlockBalanceTrace.BlockIdentifier current = this.blockIdentifier_;
        if (current == null || current == BalanceContract$BlockBalanceTrace.BlockIdentifier.getDefaultInstance()) {
            this.blockIdentifier_ = blockIdentifier;
        } else {
            this.blockIdentifier_ = BalanceContract$BlockBalanceTrace.BlockIdentifier.newBuilder(this.blockIdentifier_).mergeFrom(blockIdentifier).buildPartial();
        }
    }

    public static AccountBalanceRequestBuilder newBuilder() {
        // Calling toBuilder on the empty prototype yields a builder whose message has both fields
        // unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AccountBalanceRequestBuilder newBuilder(BalanceContract$AccountBalanceRequest request) {
        // Starts from an empty builder and merges the given request into it, so the request's set
        // fields are carried into the builder.
        return ((AccountBalanceRequestBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(request);
    }

    public static BalanceContract$AccountBalanceRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one message.
        // This lets several messages share a single stream.
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountBalanceRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Each parseFrom overload delegates to the runtime with DEFAULT_INSTANCE, and the runtime
        // ends up in MERGE_FROM_STREAM. The overloads that take an ExtensionRegistryLite pass it
        // through to readMessage for the sub-messages.
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static BalanceContract$AccountBalanceRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BalanceContract$AccountBalanceRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<BalanceContract$AccountBalanceRequest> parser() {
        // Returns the same lazily created PARSER that GET_PARSER builds.
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAccountIdentifier(BalanceContract$AccountIdentifier.AccountIdentifierBuilder accountIdentifierBuilder) {
        // build(), unlike buildPartial, runs the runtime's initialization check before the result
        // is stored.
        this.accountIdentifier_ = accountIdentifierBuilder.build();
    }

    private void setAccountIdentifier(BalanceContract$AccountIdentifier accountIdentifier) {
        // A null argument throws NullPointerException, so this setter can never leave the field
        // null; clearAccountIdentifier is the way to unset it.
        Objects.requireNonNull(accountIdentifier);
        this.accountIdentifier_ = accountIdentifier;
    }

    private void setBlockIdentifier(BalanceContract$BlockBalanceTrace.BlockIdentifier.BlockIdentifierBuilder blockIdentifierBuilder) {
        this.blockIdentifier_ = blockIdentifierBuilder.build();
    }

    private void setBlockIdentifier(BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier) {
        // The null check means only clearBlockIdentifier can return field 2 to the unset state.
        Objects.requireNonNull(blockIdentifier);
        this.blockIdentifier_ = blockIdentifier;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object primaryArg, Object secondaryArg) {
        // The runtime dispatches all of its generic operations through this switch. Cases that
        // break fall through to the final return of DEFAULT_INSTANCE.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh instance has both fields null, so it serializes to zero bytes.
                return new BalanceContract$AccountBalanceRequest();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized unconditionally.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AccountBalanceRequestBuilder(null);
            case VISIT:
                // The visitor decides how each field pair from this instance and the other
                // instance is combined. The result is assigned back to this instance's fields.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) primaryArg;
                BalanceContract$AccountBalanceRequest other = (BalanceContract$AccountBalanceRequest) secondaryArg;
                this.accountIdentifier_ = (BalanceContract$AccountIdentifier) visitor.visitMessage(this.accountIdentifier_, other.accountIdentifier_);
                this.blockIdentifier_ = (BalanceContract$BlockBalanceTrace.BlockIdentifier) visitor.visitMessage(this.blockIdentifier_, other.blockIdentifier_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) primaryArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondaryArg;
                boolean done = false;
                // Reads tags until it reaches 0, which marks the end of input, or until skipField
                // reports an end-group tag.
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // When field 1 is already set, the current value is kept in a
                                // builder before the new record is read. A second field-1 record
                                // in the same stream is therefore merged into the first rather
                                // than replacing it; for example, two records that each set
                                // different sub-fields end up combined.
                                BalanceContract$AccountIdentifier.AccountIdentifierBuilder accountIdentifierBuilder = this.accountIdentifier_ != null ? (BalanceContract$AccountIdentifier.AccountIdentifierBuilder) this.accountIdentifier_.toBuilder() : null;
                                this.accountIdentifier_ = (BalanceContract$AccountIdentifier) codedInputStream.readMessage(BalanceContract$AccountIdentifier.parser(), extensionRegistryLite);
                                if (accountIdentifierBuilder != null) {
                                    accountIdentifierBuilder.mergeFrom(this.accountIdentifier_);
                                    this.accountIdentifier_ = (BalanceContract$AccountIdentifier) accountIdentifierBuilder.buildPartial();
                                }
                            } else if (readTag == 18) {
                                // Applies the same merge-on-repeat rule to tag 18. An earlier
                                // block identifier is combined with a later one instead of being
                                // overwritten.
                                BalanceContract$BlockBalanceTrace.BlockIdentifier.BlockIdentifierBuilder blockIdentifierBuilder = this.blockIdentifier_ != null ? (BalanceContract$BlockBalanceTrace.BlockIdentifier.BlockIdentifierBuilder) this.blockIdentifier_.toBuilder() : null;
                                this.blockIdentifier_ = (BalanceContract$BlockBalanceTrace.BlockIdentifier) codedInputStream.readMessage(BalanceContract$BlockBalanceTrace.BlockIdentifier.parser(), extensionRegistryLite);
                                if (blockIdentifierBuilder != null) {
                                    blockIdentifierBuilder.mergeFrom(this.blockIdentifier_);
                                    this.blockIdentifier_ = (BalanceContract$BlockBalanceTrace.BlockIdentifier) blockIdentifierBuilder.buildPartial();
                                }
                            } else if (!codedInputStream.skipField(readTag)) {
                                // Unknown tags are skipped so that newer writers stay readable. A
                                // false return from skipField means an end-group tag, which ends
                                // this message.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown wrapped in RuntimeException, with the
                            // partly filled message attached as the unfinished message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException ioException) {
                            // Plain I/O failures are converted to InvalidProtocolBufferException
                            // and carry the partly filled message in the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(ioException.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                // Breaks so that the final statement returns DEFAULT_INSTANCE.
                break;
            case GET_PARSER:
                // Double-checked locking: the second test inside synchronized makes sure only one
                // parser is created even when threads race here.
                if (PARSER == null) {
                    synchronized (BalanceContract$AccountBalanceRequest.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any operation not handled above is rejected rather than silently ignored.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public BalanceContract$AccountIdentifier getAccountIdentifier() {
        // Never returns null. An unset field yields the sub-message's default instance, so use
        // hasAccountIdentifier to tell "unset" from "empty".
        BalanceContract$AccountIdentifier accountIdentifier = this.accountIdentifier_;
        return accountIdentifier == null ? BalanceContract$AccountIdentifier.getDefaultInstance() : accountIdentifier;
    }

    public BalanceContract$BlockBalanceTrace.BlockIdentifier getBlockIdentifier() {
        // Like getAccountIdentifier, an unset value comes back as the default instance, never as
        // null.
        BalanceContract$BlockBalanceTrace.BlockIdentifier blockIdentifier = this.blockIdentifier_;
        return blockIdentifier == null ? BalanceContract$BlockBalanceTrace.BlockIdentifier.getDefaultInstance() : blockIdentifier;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet. Any other value is
        // reused, which relies on the message not changing after it is built.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // computeMessageSize counts the tag, the length varint and the body. For example, a
        // 21-byte account identifier costs 1 + 1 + 21 = 23 bytes, and a message with both fields
        // unset has size 0.
        int computeMessageSize = this.accountIdentifier_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getAccountIdentifier()) : 0;
        if (this.blockIdentifier_ != null) {
            computeMessageSize += CodedOutputStream.computeMessageSize(2, getBlockIdentifier());
        }
        this.memoizedSerializedSize = computeMessageSize;
        return computeMessageSize;
    }

    public boolean hasAccountIdentifier() {
        return this.accountIdentifier_ != null;
    }

    public boolean hasBlockIdentifier() {
        return this.blockIdentifier_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLiteOrBuilder
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in ascending field-number order, and only when set, matching the
        // fields that getSerializedSize counted.
        if (this.accountIdentifier_ != null) {
            codedOutputStream.writeMessage(1, getAccountIdentifier());
        }
        if (this.blockIdentifier_ != null) {
            codedOutputStream.writeMessage(2, getBlockIdentifier());
        }
    }

    /**
     * Passes DEFAULT_INSTANCE to the runtime builder base as its prototype. NEW_BUILDER in
     * dynamicMethod creates builders through the marker constructor.
     */
    public static final class AccountBalanceRequestBuilder extends GeneratedMessageLite.Builder<BalanceContract$AccountBalanceRequest, AccountBalanceRequestBuilder> implements MessageLiteOrBuilder {
        public AccountBalanceRequestBuilder() {
            super(BalanceContract$AccountBalanceRequest.DEFAULT_INSTANCE);
        }

        public AccountBalanceRequestBuilder(ConstructorMarker marker) {
            // The marker argument is ignored: NEW_BUILDER passes null, and this delegates to the
            // no-argument constructor.
            this();
        }
    }
}
