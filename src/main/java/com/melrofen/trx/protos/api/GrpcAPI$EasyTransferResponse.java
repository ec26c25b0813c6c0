/*
 * Defines a protobuf lite message with three fields: a nested transaction (field 1), a nested
 * result (field 2) and a byte-string txid (field 3). The static parse and builder entry points all
 * start from DEFAULT_INSTANCE. Its dynamicMethod dispatcher supplies new instances, builders,
 * merging, stream parsing and the lazily created parser. Message fields are null when unset, and
 * their getters return the nested type's default instance in that case, while txid uses
 * ByteString.EMPTY as its unset value. writeTo and getSerializedSize walk the same three fields in
 * the same order and skip the same unset ones, so the computed size matches the bytes written.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$Transaction;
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

public final class GrpcAPI$EasyTransferResponse extends GeneratedMessageLite<GrpcAPI$EasyTransferResponse, GrpcAPI$EasyTransferResponse.EasyTransferResponseBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype that the static initializer at the end freezes; every newBuilder, parse
     * call and parser() starts from it.
     */
    private static final GrpcAPI$EasyTransferResponse DEFAULT_INSTANCE = new GrpcAPI$EasyTransferResponse();
    /**
     * Created on the first GET_PARSER request under a class lock; volatile so the unlocked null
     * test in the double-checked pattern sees a fully published parser.
     */
    private static volatile Parser<GrpcAPI$EasyTransferResponse> PARSER = null;
    /**
     * Wire field numbers; each stream tag is the field number shifted left three bits plus wire
     * type 2 (length-delimited), e.g. result: 2 << 3 | 2 = 18, txid: 3 << 3 | 2 = 26.
     */
    public static final int RESULT_FIELD_NUMBER = 2;
    public static final int TRANSACTION_FIELD_NUMBER = 1;
    public static final int TXID_FIELD_NUMBER = 3;
    /**
     * Null means unset; hasResult tests exactly this, and getResult returns the Return default
     * instance in its place.
     */
    private GrpcAPI$Return result_;
    private Protocol$Transaction transaction_;
    /**
     * Unset value is ByteString.EMPTY, never null since setTxid rejects null; serialization skips
     * an empty txid, so a set-but-empty value is not written.
     */
    private ByteString txid_ = ByteString.EMPTY;

    private GrpcAPI$EasyTransferResponse() {
    }

    private void clearResult() {
        this.result_ = null;
    }

    private void clearTransaction() {
        this.transaction_ = null;
    }

    private void clearTxid() {
        // Resets to the txid held by the frozen default instance, which keeps its initial EMPTY
        // value.
        this.txid_ = getDefaultInstance().getTxid();
    }

    public static GrpcAPI$EasyTransferResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Adopts value directly when nothing or only the default is held; otherwise merges value over
     * the current result through a builder, so fields set in value win and unset ones keep their
     * current values.
     */
    private void mergeResult(GrpcAPI$Return value) {
        GrpcAPI$Return current = this.result_;
        if (current == null || current == GrpcAPI$Return.getDefaultInstance()) {
            this.result_ = value;
        } else {
            this.result_ = (GrpcAPI$Return) GrpcAPI$Return.newBuilder(this.result_).mergeFrom(value).buildPartial();
        }
    }

    /**
     * Same merge policy as mergeResult, applied to the transaction field.
     */
    private void mergeTransaction(Protocol$Transaction value) {
        Protocol$Transaction current = this.transaction_;
        if (current == null || current == Protocol$Transaction.getDefaultInstance()) {
            this.transaction_ = value;
        } else {
            this.transaction_ = (Protocol$Transaction) Protocol$Transaction.newBuilder(this.transaction_).mergeFrom(value).buildPartial();
        }
    }

    public static EasyTransferResponseBuilder newBuilder() {
        // Starts a builder from the empty default instance.
        return (EasyTransferResponseBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static EasyTransferResponseBuilder newBuilder(GrpcAPI$EasyTransferResponse message) {
        // Merges message into a builder that starts from the default, so the builder begins with
        // message's field values.
        return (EasyTransferResponseBuilder) ((EasyTransferResponseBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(message);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static GrpcAPI$EasyTransferResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library, which fills a new instance
     * through dynamicMethod's MERGE_FROM_STREAM branch.
     */
    public static GrpcAPI$EasyTransferResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$EasyTransferResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$EasyTransferResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Parser<GrpcAPI$EasyTransferResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Stores the message built from the builder at the time of the call.
     */
    private void setResult(GrpcAPI$Return.Builder builder) {
        this.result_ = (GrpcAPI$Return) builder.build();
    }

    /**
     * A null value ends in throw null, which raises NullPointerException; clearResult is the way
     * to unset the field.
     */
    private void setResult(GrpcAPI$Return value) {
        if (value != null) {
            this.result_ = value;
            return;
        }
        throw null;
    }

    private void setTransaction(Protocol$Transaction.TransactionBuilder transactionBuilder) {
        this.transaction_ = (Protocol$Transaction) transactionBuilder.build();
    }

    private void setTransaction(Protocol$Transaction value) {
        if (value != null) {
            this.transaction_ = value;
            return;
        }
        throw null;
    }

    /**
     * Null is rejected with NullPointerException, keeping txid_ non-null for the isEmpty checks in
     * writeTo and getSerializedSize.
     */
    private void setTxid(ByteString byteString) {
        if (byteString != null) {
            this.txid_ = byteString;
            return;
        }
        throw null;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        // Reused by the transaction and result branches to hold a builder over the value already
        // present when a field occurs again in the input.
        GeneratedMessageLite.Builder builder;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // A blank mutable message that parsing then fills in.
                return new GrpcAPI$EasyTransferResponse();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EasyTransferResponseBuilder((BuilderConstructorMarker) null);
            case VISIT:
                // Each field is combined with other's through the visitor; txid presence is
                // computed by identity against the EMPTY instance, so a zero-length ByteString
                // that is not that instance counts as set here.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) firstArg;
                GrpcAPI$EasyTransferResponse other = (GrpcAPI$EasyTransferResponse) secondArg;
                this.transaction_ = (Protocol$Transaction) visitor.visitMessage(this.transaction_, other.transaction_);
                this.result_ = (GrpcAPI$Return) visitor.visitMessage(this.result_, other.result_);
                ByteString ownTxid = this.txid_;
                boolean hasOwnTxid = false;
                if (ownTxid != ByteString.EMPTY) {
                    hasOwnTxid = true;
                }
                ByteString otherTxid = other.txid_;
                this.txid_ = visitor.visitByteString(hasOwnTxid, ownTxid, otherTxid != ByteString.EMPTY, other.txid_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                // Fields have been replaced in place, so the receiver itself is the merged result.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                boolean done = false;
                // Tags: 10 = transaction, 18 = result, 26 = txid.
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, which ends the loop.
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                // A transaction field that appears twice is merged into the
                                // earlier value rather than replacing it; e.g. two occurrences
                                // each setting a different sub-field leave both sub-fields set.
                                Protocol$Transaction transaction = this.transaction_;
                                if (transaction != null) {
                                    builder = (Protocol$Transaction.TransactionBuilder) transaction.toBuilder();
                                } else {
                                    builder = null;
                                }
                                Protocol$Transaction parsedTransaction = (Protocol$Transaction) codedInputStream.readMessage(Protocol$Transaction.parser(), extensionRegistryLite);
                                this.transaction_ = parsedTransaction;
                                if (builder != null) {
                                    builder.mergeFrom((GeneratedMessageLite<Protocol$Transaction, Protocol$Transaction.TransactionBuilder>) parsedTransaction);
                                    this.transaction_ = (Protocol$Transaction) builder.buildPartial();
                                }
                                continue;
                            } else if (readTag == 18) {
                                // Same repeat-merge handling as the transaction branch, applied to
                                // result.
                                GrpcAPI$Return result = this.result_;
                                if (result != null) {
                                    builder = (GrpcAPI$Return.Builder) result.toBuilder();
                                } else {
                                    builder = null;
                                }
                                GrpcAPI$Return parsedResult = (GrpcAPI$Return) codedInputStream.readMessage(GrpcAPI$Return.parser(), extensionRegistryLite);
                                this.result_ = parsedResult;
                                if (builder != null) {
                                    builder.mergeFrom((GeneratedMessageLite<GrpcAPI$Return, GrpcAPI$Return.Builder>) parsedResult);
                                    this.result_ = (GrpcAPI$Return) builder.buildPartial();
                                }
                                continue;
                            } else if (readTag != 26) {
                                if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            } else {
                                // Unlike the message fields, a repeated txid replaces the earlier
                                // bytes, so the last occurrence wins.
                                this.txid_ = codedInputStream.readBytes();
                                continue;
                            }
                        }
                        // Reached only on tag 0 or an end-group tag.
                        done = true;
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
                    synchronized (GrpcAPI$EasyTransferResponse.class) {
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

    public GrpcAPI$Return getResult() {
        GrpcAPI$Return result = this.result_;
        return result == null ? GrpcAPI$Return.getDefaultInstance() : result;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once a size is stored it is returned as-is, so
        // the message must not change after the first call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        Protocol$Transaction transaction = this.transaction_;
        if (transaction != null) {
            // computeMessageSize counts tag, length prefix and nested bytes; e.g. a 5-byte
            // transaction adds 1 tag byte + 1 length byte + 5 = 7.
            size = 0 + CodedOutputStream.computeMessageSize(1, getTransaction());
        }
        GrpcAPI$Return result = this.result_;
        if (result != null) {
            size += CodedOutputStream.computeMessageSize(2, getResult());
        }
        // An empty txid adds nothing, matching the skip in writeTo.
        if (!this.txid_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.txid_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public Protocol$Transaction getTransaction() {
        Protocol$Transaction transaction = this.transaction_;
        // Never returns null; an unset field reads as the Transaction default instance, so
        // hasTransaction is the only way to tell unset from default.
        return transaction == null ? Protocol$Transaction.getDefaultInstance() : transaction;
    }

    public ByteString getTxid() {
        return this.txid_;
    }

    public boolean hasResult() {
        // Presence depends only on null, so a result explicitly set to the Return default instance
        // still counts as present.
        return this.result_ != null;
    }

    public boolean hasTransaction() {
        return this.transaction_ != null;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes in ascending field-number order, and each presence check mirrors
        // getSerializedSize so the bytes written equal the size reported.
        Protocol$Transaction transaction = this.transaction_;
        if (transaction != null) {
            codedOutputStream.writeMessage(1, getTransaction());
        }
        GrpcAPI$Return result = this.result_;
        if (result != null) {
            codedOutputStream.writeMessage(2, getResult());
        }
        if (!this.txid_.isEmpty()) {
            codedOutputStream.writeBytes(3, this.txid_);
        }
    }

    /**
     * Builder whose two constructors both start from DEFAULT_INSTANCE; the marker argument is
     * ignored and only selects the overload.
     */
    public static final class EasyTransferResponseBuilder extends GeneratedMessageLite.Builder<GrpcAPI$EasyTransferResponse, EasyTransferResponseBuilder> implements MessageLiteOrBuilder {
        public EasyTransferResponseBuilder(BuilderConstructorMarker marker) {
            this();
        }

        public EasyTransferResponseBuilder() {
            super(GrpcAPI$EasyTransferResponse.DEFAULT_INSTANCE);
        }
    }

    static {
        // Freezes the shared default before any builder or parser can start from it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
