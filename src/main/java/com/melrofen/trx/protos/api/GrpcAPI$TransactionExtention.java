/*
 * Models a protocol buffers lite message carrying an optional transaction and an optional return
 * result, a txid byte string, repeated constant-result byte strings, logs and internal
 * transactions, and two int64 energy counters. Callers read it through public getters, which hand
 * back default instances in place of unset message fields. All writes go through private
 * copy-on-write mutators. writeTo and getSerializedSize emit and measure fields 1 to 8 in number
 * order and skip empty or zero values. dynamicMethod serves the lite runtime: it creates instances
 * and builders, freezes lists, merges, and parses wire data. Every static parseFrom and newBuilder
 * starts from the one immutable DEFAULT_INSTANCE built in the static initializer.
 */
package com.melrofen.trx.protos.api;

import com.melrofen.trx.protos.Protocol$InternalTransaction;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.Protocol$TransactionInfo;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.BuilderConstructorMarker;
import com.walletconnect.InternalTransactionOrBuilder;
import com.walletconnect.TransactionExtentionOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GrpcAPI$TransactionExtention extends GeneratedMessageLite<GrpcAPI$TransactionExtention, GrpcAPI$TransactionExtention.TransactionExtentionBuilder> implements TransactionExtentionOrBuilder {
    /**
     * Wire field numbers. A tag on the wire is the field number times 8 plus the wire type, so
     * field 3, length-delimited (type 2), arrives as 3*8+2 = 26, and field 5, varint (type 0),
     * arrives as 40. Those are the tags MERGE_FROM_STREAM matches on.
     */
    public static final int CONSTANT_RESULT_FIELD_NUMBER = 3;
    /**
     * Shared empty message, frozen in the static initializer. It seeds every builder and parser,
     * and getters and clear methods compare against it or copy from it.
     */
    private static final GrpcAPI$TransactionExtention DEFAULT_INSTANCE;
    public static final int ENERGY_PENALTY_FIELD_NUMBER = 8;
    public static final int ENERGY_USED_FIELD_NUMBER = 5;
    public static final int INTERNAL_TRANSACTIONS_FIELD_NUMBER = 7;
    public static final int LOGS_FIELD_NUMBER = 6;
    /**
     * Created lazily under the class lock in GET_PARSER. It is volatile so that other threads see
     * a fully built parser once the field is non-null.
     */
    private static volatile Parser<GrpcAPI$TransactionExtention> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int TRANSACTION_FIELD_NUMBER = 1;
    public static final int TXID_FIELD_NUMBER = 2;
    private int bitField0_;
    /**
     * Starts as the library's shared empty list, which cannot be modified, so the first write must
     * go through ensureConstantResultIsMutable to get a private copy.
     */
    private Internal.ProtobufList<ByteString> constantResult_ = GeneratedMessageLite.emptyProtobufList();
    private long energyPenalty_;
    private long energyUsed_;
    private Internal.ProtobufList<Protocol$InternalTransaction> internalTransactions_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Protocol$TransactionInfo.Log> logs_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Null means the field is absent. That is how hasResult and writeTo tell "not set" apart from
     * "set to an empty Return".
     */
    private GrpcAPI$Return result_;
    private Protocol$Transaction transaction_;
    /**
     * An empty ByteString doubles as "unset": writeTo skips it and VISIT treats it as absent.
     */
    private ByteString txid_ = ByteString.EMPTY;

    private GrpcAPI$TransactionExtention() {
    }

    /**
     * Needed because getTransaction never returns null, so its result alone cannot show whether
     * the field was set.
     */
    public boolean hasTransaction() {
        return this.transaction_ != null;
    }

    public Protocol$Transaction getTransaction() {
        Protocol$Transaction current = this.transaction_;
        // Falls back to the shared default Transaction, so callers can read nested fields without
        // a null check, even when nothing was parsed.
        return current == null ? Protocol$Transaction.getDefaultInstance() : current;
    }

    /**
     * Rejects null with a NullPointerException. To make the field absent, call clearTransaction
     * instead.
     */
    private void setTransaction(Protocol$Transaction transaction) {
        Objects.requireNonNull(transaction);
        this.transaction_ = transaction;
    }

    /**
     * Builds at once and stores the result, so later changes to the same builder do not reach this
     * message.
     */
    private void setTransaction(Protocol$Transaction.TransactionBuilder transactionBuilder) {
        this.transaction_ = transactionBuilder.build();
    }

    /**
     * If nothing is stored yet, or only the shared default is stored, the incoming message is kept
     * as is. Otherwise the two are merged field by field, the incoming values taking precedence
     * under the library's merge rules.
     */
    private void mergeTransaction(Protocol$Transaction transaction) {
        Protocol$Transaction current = this.transaction_;
        if (current == null || current == Protocol$Transaction.getDefaultInstance()) {
            this.transaction_ = transaction;
        } else {
            // buildPartial skips the initialization check, so a merge never fails on a missing
            // required field.
            this.transaction_ = Protocol$Transaction.newBuilder(this.transaction_).mergeFrom(transaction).buildPartial();
        }
    }

    private void clearTransaction() {
        this.transaction_ = null;
    }

    public ByteString getTxid() {
        return this.txid_;
    }

    private void setTxid(ByteString byteString) {
        Objects.requireNonNull(byteString);
        this.txid_ = byteString;
    }

    private void clearTxid() {
        // Copies the txid from the shared default instance, which is the empty ByteString it was
        // constructed with, so a cleared txid is again skipped by writeTo.
        this.txid_ = getDefaultInstance().getTxid();
    }

    /**
     * Returns the backing list itself, not a copy. Once MAKE_IMMUTABLE has run, that list rejects
     * changes.
     */
    public List<ByteString> getConstantResultList() {
        return this.constantResult_;
    }

    public int getConstantResultCount() {
        return this.constantResult_.size();
    }

    public ByteString getConstantResult(int i) {
        return this.constantResult_.get(i);
    }

    /**
     * Copy-on-write: the list is replaced by a modifiable copy only when it is frozen or is the
     * shared empty list. Without this step, add and set would throw on an unmodifiable list.
     */
    private void ensureConstantResultIsMutable() {
        if (!this.constantResult_.isModifiable()) {
            this.constantResult_ = GeneratedMessageLite.mutableCopy(this.constantResult_);
        }
    }

    /**
     * i must lie in 0 to size-1, as List.set requires.
     */
    private void setConstantResult(int i, ByteString byteString) {
        Objects.requireNonNull(byteString);
        ensureConstantResultIsMutable();
        this.constantResult_.set(i, byteString);
    }

    private void addConstantResult(ByteString byteString) {
        Objects.requireNonNull(byteString);
        ensureConstantResultIsMutable();
        this.constantResult_.add(byteString);
    }

    private void addAllConstantResult(Iterable<? extends ByteString> iterable) {
        ensureConstantResultIsMutable();
        AbstractMessageLite.addAll(iterable, this.constantResult_);
    }

    private void clearConstantResult() {
        // Swaps in the shared empty list rather than emptying the current one in place, so a list
        // a caller got earlier from getConstantResultList keeps its entries.
        this.constantResult_ = GeneratedMessageLite.emptyProtobufList();
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    /**
     * Same fallback as getTransaction: an unset result reads as the default Return, never null.
     */
    public GrpcAPI$Return getResult() {
        GrpcAPI$Return current = this.result_;
        return current == null ? GrpcAPI$Return.getDefaultInstance() : current;
    }

    private void setResult(GrpcAPI$Return result) {
        Objects.requireNonNull(result);
        this.result_ = result;
    }

    private void setResult(GrpcAPI$Return.Builder builder) {
        this.result_ = builder.build();
    }

    /**
     * Mirrors mergeTransaction: a missing or default result is replaced outright, and any other
     * result is merged with the incoming one through a builder and buildPartial.
     */
    private void mergeResult(GrpcAPI$Return result) {
        GrpcAPI$Return current = this.result_;
        if (current == null || current == GrpcAPI$Return.getDefaultInstance()) {
            this.result_ = result;
        } else {
            this.result_ = GrpcAPI$Return.newBuilder(this.result_).mergeFrom(result).buildPartial();
        }
    }

    private void clearResult() {
        this.result_ = null;
    }

    public long getEnergyUsed() {
        return this.energyUsed_;
    }

    /**
     * Any long is accepted. A value of 0 is indistinguishable from unset, because writeTo omits
     * it.
     */
    private void setEnergyUsed(long value) {
        this.energyUsed_ = value;
    }

    private void clearEnergyUsed() {
        this.energyUsed_ = 0;
    }

    public List<Protocol$TransactionInfo.Log> getLogsList() {
        return this.logs_;
    }

    /**
     * The same backing list as getLogsList, exposed through the read-only LogOrBuilder view type.
     */
    public List<? extends Protocol$TransactionInfo.LogOrBuilder> getLogsOrBuilderList() {
        return this.logs_;
    }

    public int getLogsCount() {
        return this.logs_.size();
    }

    public Protocol$TransactionInfo.Log getLogs(int i) {
        return this.logs_.get(i);
    }

    public Protocol$TransactionInfo.LogOrBuilder getLogsOrBuilder(int i) {
        return this.logs_.get(i);
    }

    /**
     * Same copy-on-write rule as the constant-result list, applied to logs.
     */
    private void ensureLogsIsMutable() {
        if (!this.logs_.isModifiable()) {
            this.logs_ = GeneratedMessageLite.mutableCopy(this.logs_);
        }
    }

    /**
     * The index must already exist (0 to size-1). The Builder overload below builds at once, so
     * later builder changes are not seen.
     */
    private void setLogs(int i, Protocol$TransactionInfo.Log log) {
        Objects.requireNonNull(log);
        ensureLogsIsMutable();
        this.logs_.set(i, log);
    }

    private void setLogs(int i, Protocol$TransactionInfo.Log.Builder builder) {
        ensureLogsIsMutable();
        this.logs_.set(i, builder.build());
    }

    private void addLogs(Protocol$TransactionInfo.Log log) {
        Objects.requireNonNull(log);
        ensureLogsIsMutable();
        this.logs_.add(log);
    }

    /**
     * The index may be 0 to size inclusive. Inserting at size appends, and later entries shift up
     * by one.
     */
    private void addLogs(int i, Protocol$TransactionInfo.Log log) {
        Objects.requireNonNull(log);
        ensureLogsIsMutable();
        this.logs_.add(i, log);
    }

    private void addLogs(Protocol$TransactionInfo.Log.Builder builder) {
        ensureLogsIsMutable();
        this.logs_.add(builder.build());
    }

    private void addLogs(int i, Protocol$TransactionInfo.Log.Builder builder) {
        ensureLogsIsMutable();
        this.logs_.add(i, builder.build());
    }

    private void addAllLogs(Iterable<? extends Protocol$TransactionInfo.Log> iterable) {
        ensureLogsIsMutable();
        AbstractMessageLite.addAll(iterable, this.logs_);
    }

    private void clearLogs() {
        this.logs_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Later entries shift down by one, so indices a caller held for those entries become stale.
     */
    private void removeLogs(int i) {
        ensureLogsIsMutable();
        this.logs_.remove(i);
    }

    public List<Protocol$InternalTransaction> getInternalTransactionsList() {
        return this.internalTransactions_;
    }

    public List<? extends InternalTransactionOrBuilder> getInternalTransactionsOrBuilderList() {
        return this.internalTransactions_;
    }

    public int getInternalTransactionsCount() {
        return this.internalTransactions_.size();
    }

    public Protocol$InternalTransaction getInternalTransactions(int i) {
        return this.internalTransactions_.get(i);
    }

    public InternalTransactionOrBuilder getInternalTransactionsOrBuilder(int i) {
        return this.internalTransactions_.get(i);
    }

    /**
     * Same copy-on-write rule again, for internal transactions.
     */
    private void ensureInternalTransactionsIsMutable() {
        if (!this.internalTransactions_.isModifiable()) {
            this.internalTransactions_ = GeneratedMessageLite.mutableCopy(this.internalTransactions_);
        }
    }

    private void setInternalTransactions(int i, Protocol$InternalTransaction internalTransaction) {
        Objects.requireNonNull(internalTransaction);
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.set(i, internalTransaction);
    }

    private void setInternalTransactions(int i, Protocol$InternalTransaction.Builder builder) {
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.set(i, builder.build());
    }

    private void addInternalTransactions(Protocol$InternalTransaction internalTransaction) {
        Objects.requireNonNull(internalTransaction);
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.add(internalTransaction);
    }

    private void addInternalTransactions(int i, Protocol$InternalTransaction internalTransaction) {
        Objects.requireNonNull(internalTransaction);
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.add(i, internalTransaction);
    }

    private void addInternalTransactions(Protocol$InternalTransaction.Builder builder) {
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.add(builder.build());
    }

    private void addInternalTransactions(int i, Protocol$InternalTransaction.Builder builder) {
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.add(i, builder.build());
    }

    private void addAllInternalTransactions(Iterable<? extends Protocol$InternalTransaction> iterable) {
        ensureInternalTransactionsIsMutable();
        AbstractMessageLite.addAll(iterable, this.internalTransactions_);
    }

    /**
     * Like the other clear methods, this replaces the list reference and does not mutate the old
     * list.
     */
    private void clearInternalTransactions() {
        this.internalTransactions_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeInternalTransactions(int i) {
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.remove(i);
    }

    public long getEnergyPenalty() {
        return this.energyPenalty_;
    }

    private void setEnergyPenalty(long value) {
        this.energyPenalty_ = value;
    }

    private void clearEnergyPenalty() {
        this.energyPenalty_ = 0;
    }

    /**
     * Writes fields in ascending number order. Unset messages (null), an empty txid, zero counters
     * and empty lists produce no bytes, so an empty message serializes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.transaction_ != null) {
            // Uses the getter, but transaction_ is non-null here, so the stored message itself is
            // written.
            codedOutputStream.writeMessage(1, getTransaction());
        }
        if (!this.txid_.isEmpty()) {
            codedOutputStream.writeBytes(2, this.txid_);
        }
        // Each entry gets its own tag 3, empty ByteStrings included, so the entry count survives a
        // round trip.
        for (int i = 0; i < this.constantResult_.size(); i++) {
            codedOutputStream.writeBytes(3, this.constantResult_.get(i));
        }
        if (this.result_ != null) {
            codedOutputStream.writeMessage(4, getResult());
        }
        if (this.energyUsed_ != 0) {
            // int64 is written as a plain varint. A negative value such as -1 therefore always
            // takes 10 bytes, while 300 takes 2.
            codedOutputStream.writeInt64(5, this.energyUsed_);
        }
        for (int i = 0; i < this.logs_.size(); i++) {
            codedOutputStream.writeMessage(6, this.logs_.get(i));
        }
        for (int i = 0; i < this.internalTransactions_.size(); i++) {
            codedOutputStream.writeMessage(7, this.internalTransactions_.get(i));
        }
        if (this.energyPenalty_ != 0) {
            codedOutputStream.writeInt64(8, this.energyPenalty_);
        }
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, inherited from the library; -1 means it
        // has not been computed yet. A cached value is returned without looking at the fields
        // again.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.transaction_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getTransaction());
        }
        if (!this.txid_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.txid_);
        }
        // Example: two 32-byte entries each cost 1 length byte plus 32 data bytes, so 66 bytes of
        // data plus 2 tag bytes make 68.
        int constantResultSize = 0;
        for (int i = 0; i < this.constantResult_.size(); i++) {
            constantResultSize += CodedOutputStream.computeBytesSizeNoTag(this.constantResult_.get(i));
        }
        // each repeated constant_result entry carries a one-byte tag
        size = size + constantResultSize + getConstantResultList().size() * 1;
        if (this.result_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getResult());
        }
        // Example: energyUsed_ = 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
        if (this.energyUsed_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.energyUsed_);
        }
        for (int i = 0; i < this.logs_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, this.logs_.get(i));
        }
        for (int i = 0; i < this.internalTransactions_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, this.internalTransactions_.get(i));
        }
        if (this.energyPenalty_ != 0) {
            size += CodedOutputStream.computeInt64Size(8, this.energyPenalty_);
        }
        // Stored so that later calls, and writeTo's callers that size buffers first, skip this
        // walk over the fields.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library. The library makes a fresh
     * instance via NEW_MUTABLE_INSTANCE and fills it via MERGE_FROM_STREAM. Malformed input
     * surfaces as InvalidProtocolBufferException.
     */
    public static GrpcAPI$TransactionExtention parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$TransactionExtention parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionExtention parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$TransactionExtention parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionExtention parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$TransactionExtention parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionExtention parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionExtention parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream. It returns null when the stream is already at its end.
     */
    public static GrpcAPI$TransactionExtention parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$TransactionExtention parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$TransactionExtention parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$TransactionExtention parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionExtention) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    /**
     * A builder seeded with the empty default message.
     */
    public static TransactionExtentionBuilder newBuilder() {
        return (TransactionExtentionBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype in, so the builder begins with the
     * prototype's values.
     */
    public static TransactionExtentionBuilder newBuilder(GrpcAPI$TransactionExtention prototype) {
        return (TransactionExtentionBuilder) ((TransactionExtentionBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Holds no state of its own. All values live in the message instance that the library base
     * class manages, starting from DEFAULT_INSTANCE.
     */
    public static final class TransactionExtentionBuilder extends GeneratedMessageLite.Builder<GrpcAPI$TransactionExtention, TransactionExtentionBuilder> implements TransactionExtentionOrBuilder {
        public TransactionExtentionBuilder() {
            super(GrpcAPI$TransactionExtention.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored. NEW_BUILDER passes null here, and the call simply
         * delegates to the no-argument constructor.
         */
        public TransactionExtentionBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean done = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TransactionExtention();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1 without inspecting any field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new TransactionExtentionBuilder((BuilderConstructorMarker) null);
            // Only the three repeated fields need freezing. Afterwards each ensure*IsMutable
            // method copies the list before any change, so a frozen message's lists are never
            // altered in place.
            case MAKE_IMMUTABLE:
                this.constantResult_.makeImmutable();
                this.logs_.makeImmutable();
                this.internalTransactions_.makeImmutable();
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read avoids the lock on every call,
                // and the second read inside the lock ensures only one parser is ever stored.
                Parser<GrpcAPI$TransactionExtention> parser = PARSER;
                if (parser == null) {
                    synchronized (GrpcAPI$TransactionExtention.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Combines this message with other field by field. For merge visits, other's set
            // values win, message fields are merged, and lists are appended.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                GrpcAPI$TransactionExtention other = (GrpcAPI$TransactionExtention) obj2;
                this.transaction_ = (Protocol$Transaction) visitor.visitMessage(this.transaction_, other.transaction_);
                // For bytes and longs, "present" means non-empty or non-zero. This matches
                // writeTo, so a zero or empty value in other never overwrites a value already set
                // here.
                this.txid_ = visitor.visitByteString(this.txid_ != ByteString.EMPTY, this.txid_, other.txid_ != ByteString.EMPTY, other.txid_);
                this.constantResult_ = visitor.visitList(this.constantResult_, other.constantResult_);
                this.result_ = (GrpcAPI$Return) visitor.visitMessage(this.result_, other.result_);
                this.energyUsed_ = visitor.visitLong(this.energyUsed_ != 0, this.energyUsed_, other.energyUsed_ != 0, other.energyUsed_);
                this.logs_ = visitor.visitList(this.logs_, other.logs_);
                this.internalTransactions_ = visitor.visitList(this.internalTransactions_, other.internalTransactions_);
                this.energyPenalty_ = visitor.visitLong(this.energyPenalty_ != 0, this.energyPenalty_, other.energyPenalty_ != 0, other.energyPenalty_);
                // The presence bits are ORed together only during a merge, not for other visitor
                // kinds.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Keeps reading tags until the input ends or a field cannot be skipped. Each
                // recognised tag updates one field.
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        // A tag of 0 means the end of the input was reached.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // A transaction that is already set is merged with the newly read one
                            // rather than replaced. So field 1 appearing twice on the wire
                            // combines both occurrences, as protobuf requires for message fields.
                            Protocol$Transaction.TransactionBuilder builder = this.transaction_ != null ? (Protocol$Transaction.TransactionBuilder) this.transaction_.toBuilder() : null;
                            Protocol$Transaction transaction = (Protocol$Transaction) codedInputStream.readMessage(Protocol$Transaction.parser(), extensionRegistryLite);
                            this.transaction_ = transaction;
                            if (builder != null) {
                                builder.mergeFrom(transaction);
                                this.transaction_ = (Protocol$Transaction) builder.buildPartial();
                            }
                        } else if (readTag == 18) {
                            // Scalar and bytes fields follow last-one-wins: a repeated tag 18
                            // overwrites the earlier txid.
                            this.txid_ = codedInputStream.readBytes();
                        } else if (readTag == 26) {
                            // Repeated fields append each occurrence, after first making sure the
                            // list is a modifiable copy.
                            if (!this.constantResult_.isModifiable()) {
                                this.constantResult_ = GeneratedMessageLite.mutableCopy(this.constantResult_);
                            }
                            this.constantResult_.add(codedInputStream.readBytes());
                        } else if (readTag == 34) {
                            GrpcAPI$Return.Builder resultBuilder = this.result_ != null ? (GrpcAPI$Return.Builder) this.result_.toBuilder() : null;
                            GrpcAPI$Return result = (GrpcAPI$Return) codedInputStream.readMessage(GrpcAPI$Return.parser(), extensionRegistryLite);
                            this.result_ = result;
                            if (resultBuilder != null) {
                                resultBuilder.mergeFrom(result);
                                this.result_ = (GrpcAPI$Return) resultBuilder.buildPartial();
                            }
                        } else if (readTag == 40) {
                            // Tag 40 is field 5 with varint wire type, read as a signed 64-bit
                            // value. Tag 64 is the same for field 8.
                            this.energyUsed_ = codedInputStream.readInt64();
                        } else if (readTag == 50) {
                            if (!this.logs_.isModifiable()) {
                                this.logs_ = GeneratedMessageLite.mutableCopy(this.logs_);
                            }
                            this.logs_.add((Protocol$TransactionInfo.Log) codedInputStream.readMessage(Protocol$TransactionInfo.Log.parser(), extensionRegistryLite));
                        } else if (readTag == 58) {
                            if (!this.internalTransactions_.isModifiable()) {
                                this.internalTransactions_ = GeneratedMessageLite.mutableCopy(this.internalTransactions_);
                            }
                            this.internalTransactions_.add((Protocol$InternalTransaction) codedInputStream.readMessage(Protocol$InternalTransaction.parser(), extensionRegistryLite));
                        } else if (readTag == 64) {
                            this.energyPenalty_ = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in a RuntimeException that carries the partly
                        // filled message. A plain IOException is first turned into an
                        // InvalidProtocolBufferException so that both cases look the same to
                        // callers.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs once at class load. The instance is frozen right after construction, so its lists
        // reject changes and ensure*IsMutable always copies before writing.
        GrpcAPI$TransactionExtention defaultInstance = new GrpcAPI$TransactionExtention();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static GrpcAPI$TransactionExtention getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType, which ends in the GET_PARSER branch, so every caller shares
     * the single lazily created parser.
     */
    public static Parser<GrpcAPI$TransactionExtention> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
