/*
 * Defines an immutable protobuf-lite message that holds a transaction identifier as raw bytes, a
 * repeated list of nested Operation messages and two UTF-8 string fields (type and status), plus
 * the nested Operation message, which holds a 64-bit identifier, a byte-string address and a
 * 64-bit amount. Each class keeps one static, frozen default instance, and builders, parsers and
 * the clear methods all start from it. The protobuf runtime drives creation, merging, stream
 * parsing, parser lookup and freezing through dynamicMethod. Serialization skips every field still
 * at its default (empty bytes or strings, zero longs, an empty list), so a default message encodes
 * to zero bytes. The private setters and list mutators change an instance in place, so they belong
 * on a fresh mutable copy, never on the shared default.
 */
package com.melrofen.trx.protos.contract;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.walletconnect.ConstructorMarker;
import com.walletconnect.TransactionBalanceTraceOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class BalanceContract$TransactionBalanceTrace extends GeneratedMessageLite<BalanceContract$TransactionBalanceTrace, BalanceContract$TransactionBalanceTrace.TransactionBalanceTraceBuilder> implements TransactionBalanceTraceOrBuilder {
    /**
     * Wire field numbers. Each one is combined with a wire type to form the tags that
     * MERGE_FROM_STREAM matches and that writeTo emits, so changing one breaks compatibility with
     * already encoded data.
     */
    public static final int OPERATION_FIELD_NUMBER = 2;
    private static final BalanceContract$TransactionBalanceTrace DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER. The field is volatile so a thread that sees it as non-null
     * also sees a fully constructed parser.
     */
    private static volatile Parser<BalanceContract$TransactionBalanceTrace> PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int TRANSACTION_IDENTIFIER_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * Read and written only by the VISIT merge branch, where another instance's bits are OR'd in.
     */
    private int bitField0_;
    /**
     * Starts as the shared empty immutable list. Any add, set or remove must first pass through
     * ensureOperationIsMutable, or it would try to change a list that other instances may share.
     */
    private Internal.ProtobufList<Operation> operation_ = GeneratedMessageLite.emptyProtobufList();
    private String status_ = "";
    private ByteString transactionIdentifier_ = ByteString.EMPTY;
    private String type_ = "";

    private BalanceContract$TransactionBalanceTrace() {
    }

    /**
     * Appends the iterable's elements in iteration order after the current entries, copying the
     * list first if it is frozen.
     */
    private void addAllOperation(Iterable<? extends Operation> iterable) {
        ensureOperationIsMutable();
        AbstractMessageLite.addAll(iterable, this.operation_);
    }

    /**
     * Builds the builder at the moment of the call and inserts the result at index i, shifting
     * later entries right. The index must be from 0 to the current size, or the list throws
     * IndexOutOfBoundsException.
     */
    private void addOperation(int i, Operation.OperationBuilder operationBuilder) {
        ensureOperationIsMutable();
        this.operation_.add(i, operationBuilder.build());
    }

    private void addOperation(int i, Operation operation) {
        // Rejects null before the list is touched, so a failed call leaves the list exactly as it
        // was.
        Objects.requireNonNull(operation);
        ensureOperationIsMutable();
        this.operation_.add(i, operation);
    }

    /**
     * Appends the message that the builder produces at call time to the end of the list.
     */
    private void addOperation(Operation.OperationBuilder operationBuilder) {
        ensureOperationIsMutable();
        this.operation_.add(operationBuilder.build());
    }

    private void addOperation(Operation operation) {
        Objects.requireNonNull(operation);
        ensureOperationIsMutable();
        this.operation_.add(operation);
    }

    /**
     * Replaces the list instead of emptying it in place, so a list that other instances may hold
     * is never changed. The next mutation then copies again through ensureOperationIsMutable.
     */
    private void clearOperation() {
        this.operation_ = GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * Resets status to the default instance's value, so a cleared field is skipped again by
     * writeTo and getSerializedSize.
     */
    private void clearStatus() {
        this.status_ = getDefaultInstance().getStatus();
    }

    /**
     * Resets the identifier to the default instance's bytes, so an unset identifier is omitted
     * from the encoding.
     */
    private void clearTransactionIdentifier() {
        this.transactionIdentifier_ = getDefaultInstance().getTransactionIdentifier();
    }

    private void clearType() {
        this.type_ = getDefaultInstance().getType();
    }

    /**
     * The list is frozen when it is the shared empty list or after MAKE_IMMUTABLE. mutableCopy
     * returns a new modifiable list with the same elements and leaves the frozen one untouched.
     */
    private void ensureOperationIsMutable() {
        if (!this.operation_.isModifiable()) {
            this.operation_ = GeneratedMessageLite.mutableCopy(this.operation_);
        }
    }

    public static BalanceContract$TransactionBalanceTrace getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionBalanceTraceBuilder newBuilder() {
        // Returns a builder that starts from the default instance, with every field empty or zero.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TransactionBalanceTraceBuilder newBuilder(BalanceContract$TransactionBalanceTrace transactionBalanceTrace) {
        // Merges the given message into a fresh builder. Its non-empty singular fields replace the
        // defaults and its operations are appended, which yields an editable copy of it.
        return ((TransactionBalanceTraceBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(transactionBalanceTrace);
    }

    public static BalanceContract$TransactionBalanceTrace parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        // Reads a varint length prefix and then exactly that many bytes as one message, so several
        // messages can be read in a row from one stream.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$TransactionBalanceTrace parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands the default instance and its input to the runtime, which
     * creates a mutable instance through dynamicMethod, fills it from MERGE_FROM_STREAM and
     * freezes it. Malformed input raises InvalidProtocolBufferException.
     */
    public static BalanceContract$TransactionBalanceTrace parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // The extension registry is passed on to the nested Operation parsing as well.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static BalanceContract$TransactionBalanceTrace parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER builds, shared by every caller.
     */
    public static Parser<BalanceContract$TransactionBalanceTrace> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Removes the entry at index i and shifts later entries left. An index outside 0 to size-1
     * throws IndexOutOfBoundsException.
     */
    private void removeOperation(int i) {
        ensureOperationIsMutable();
        this.operation_.remove(i);
    }

    /**
     * Replaces the entry at index i with a freshly built message. The list size does not change.
     */
    private void setOperation(int i, Operation.OperationBuilder operationBuilder) {
        ensureOperationIsMutable();
        this.operation_.set(i, operationBuilder.build());
    }

    private void setOperation(int i, Operation operation) {
        Objects.requireNonNull(operation);
        ensureOperationIsMutable();
        this.operation_.set(i, operation);
    }

    private void setStatus(String str) {
        // Null is rejected before the assignment, so status_ is never null and the isEmpty checks
        // in serialization cannot fail.
        Objects.requireNonNull(str);
        this.status_ = str;
    }

    private void setStatusBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // Validates the bytes as UTF-8 before decoding. Invalid bytes throw and leave status
        // unchanged.
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.status_ = byteString.toStringUtf8();
    }

    private void setTransactionIdentifier(ByteString byteString) {
        Objects.requireNonNull(byteString);
        // The ByteString is stored as given.
        this.transactionIdentifier_ = byteString;
    }

    private void setType(String str) {
        Objects.requireNonNull(str);
        this.type_ = str;
    }

    /**
     * Same UTF-8 check as setStatusBytes, applied to type.
     */
    private void setTypeBytes(ByteString byteString) {
        Objects.requireNonNull(byteString);
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.type_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean z = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                // Returns a fresh mutable instance, which the runtime fills during building or
                // parsing.
                return new BalanceContract$TransactionBalanceTrace();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 without checking any field, so every instance counts as initialized.
                // The matching SET branch therefore has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                // Used by toBuilder and newBuilder. The marker argument is ignored and only
                // selects the delegating constructor.
                return new TransactionBalanceTraceBuilder((ConstructorMarker) null);
            case VISIT:
                // For each field the visitor receives whether this instance and the other hold a
                // non-default value, plus both values. Under a merge, a present value in the other
                // instance wins. For example, type "a" merged with "b" gives "b", while merged
                // with an empty type it stays "a".
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                BalanceContract$TransactionBalanceTrace transactionBalanceTrace = (BalanceContract$TransactionBalanceTrace) obj2;
                this.transactionIdentifier_ = visitor.visitByteString(this.transactionIdentifier_ != ByteString.EMPTY, this.transactionIdentifier_, transactionBalanceTrace.transactionIdentifier_ != ByteString.EMPTY, transactionBalanceTrace.transactionIdentifier_);
                // Under a merge the lists are concatenated, this instance's entries first. Two
                // operations merged with three gives five.
                this.operation_ = visitor.visitList(this.operation_, transactionBalanceTrace.operation_);
                this.type_ = visitor.visitString(!this.type_.isEmpty(), this.type_, !transactionBalanceTrace.type_.isEmpty(), transactionBalanceTrace.type_);
                this.status_ = visitor.visitString(!this.status_.isEmpty(), this.status_, !transactionBalanceTrace.status_.isEmpty(), transactionBalanceTrace.status_);
                // The presence bits are combined only for a merge, not for other visitors.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= transactionBalanceTrace.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads tag by tag until the end of input or an end-group tag sets z. A repeated
                // singular field keeps the last value read.
                while (!z) {
                    try {
                        try {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // through the fall-through below.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 10 is field 1 shifted left by three and OR'd with wire type
                                // 2 (length-delimited). Tags 18, 26 and 34 are fields 2, 3 and 4
                                // with the same wire type.
                                if (readTag == 10) {
                                    this.transactionIdentifier_ = codedInputStream.readBytes();
                                    continue;
                                } else if (readTag == 18) {
                                    // Each tag-18 record appends one Operation. The list is copied
                                    // first because a new instance still holds the shared empty
                                    // list.
                                    if (!this.operation_.isModifiable()) {
                                        this.operation_ = GeneratedMessageLite.mutableCopy(this.operation_);
                                    }
                                    this.operation_.add(codedInputStream.readMessage(Operation.parser(), extensionRegistryLite));
                                    continue;
                                } else if (readTag == 26) {
                                    // Rejects invalid UTF-8 with InvalidProtocolBufferException
                                    // instead of storing replacement characters.
                                    this.type_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (readTag == 34) {
                                    this.status_ = codedInputStream.readStringRequireUtf8();
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            // End of input or an end-group tag stops parsing.
                            z = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The checked parse error is wrapped in a RuntimeException with the
                            // partly filled message attached, so the runtime can unwrap it and
                            // report what had been read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // A plain I/O failure is first converted to
                            // InvalidProtocolBufferException with the same message, so callers see
                            // a single exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    } catch (Throwable th2) {
                        throw th2;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized check avoids the lock once the parser
                // exists, and the second check inside the lock stops two threads from each
                // creating one.
                if (PARSER == null) {
                    synchronized (BalanceContract$TransactionBalanceTrace.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing. The ByteString and String fields cannot be changed
                // in place.
                this.operation_.makeImmutable();
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getOperationCount()-1.
     */
    public Operation getOperation(int i) {
        return this.operation_.get(i);
    }

    public int getOperationCount() {
        return this.operation_.size();
    }

    /**
     * Returns the backing list itself, not a copy. On a frozen instance, attempts to modify it
     * throw UnsupportedOperationException.
     */
    public List<Operation> getOperationList() {
        return this.operation_;
    }

    public OperationOrBuilder getOperationOrBuilder(int i) {
        return this.operation_.get(i);
    }

    public List<? extends OperationOrBuilder> getOperationOrBuilderList() {
        return this.operation_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. Any other value is the cached result from
        // an earlier call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // A non-empty identifier costs one tag byte, a varint length and the bytes themselves. A
        // 4-byte identifier gives 1 + 1 + 4 = 6.
        int computeBytesSize = this.transactionIdentifier_.isEmpty() ? 0 : 0 + CodedOutputStream.computeBytesSize(1, this.transactionIdentifier_);
        for (int i2 = 0; i2 < this.operation_.size(); i2++) {
            // Each operation costs its tag, a varint length prefix and its own serialized size,
            // which Operation caches on its own instance.
            computeBytesSize += CodedOutputStream.computeMessageSize(2, this.operation_.get(i2));
        }
        // The string size is measured in UTF-8 bytes, not in characters, so non-ASCII text counts
        // more than one byte per character.
        if (!this.type_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeStringSize(3, getType());
        }
        if (!this.status_.isEmpty()) {
            computeBytesSize += CodedOutputStream.computeStringSize(4, getStatus());
        }
        // Cached so that writeTo and the length prefix of an enclosing message do not walk the
        // fields again.
        this.memoizedSerializedSize = computeBytesSize;
        return computeBytesSize;
    }

    public String getStatus() {
        return this.status_;
    }

    /**
     * Encodes a new ByteString on every call, so callers that need it repeatedly should keep the
     * result.
     */
    public ByteString getStatusBytes() {
        return ByteString.copyFromUtf8(this.status_);
    }

    public ByteString getTransactionIdentifier() {
        return this.transactionIdentifier_;
    }

    public String getType() {
        return this.type_;
    }

    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(this.type_);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields are written in field-number order with the same skip rules as getSerializedSize,
        // so the bytes written match the size it reports.
        if (!this.transactionIdentifier_.isEmpty()) {
            codedOutputStream.writeBytes(1, this.transactionIdentifier_);
        }
        for (int i = 0; i < this.operation_.size(); i++) {
            // Every operation is written, even one that is itself default, because a list entry is
            // never treated as absent.
            codedOutputStream.writeMessage(2, this.operation_.get(i));
        }
        if (!this.type_.isEmpty()) {
            codedOutputStream.writeString(3, getType());
        }
        if (!this.status_.isEmpty()) {
            codedOutputStream.writeString(4, getStatus());
        }
    }

    /**
     * Builder for the outer message. It starts from DEFAULT_INSTANCE and gets its field operations
     * from the GeneratedMessageLite.Builder base class.
     */
    public static final class TransactionBalanceTraceBuilder extends GeneratedMessageLite.Builder<BalanceContract$TransactionBalanceTrace, TransactionBalanceTraceBuilder> implements TransactionBalanceTraceOrBuilder {
        public TransactionBalanceTraceBuilder() {
            super(BalanceContract$TransactionBalanceTrace.DEFAULT_INSTANCE);
        }

        /**
         * Delegates to the no-argument constructor. The marker only tells the two constructors
         * apart and is not used.
         */
        public TransactionBalanceTraceBuilder(ConstructorMarker marker) {
            this();
        }
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE exists and is frozen before any static
        // method can return it or build from it.
        BalanceContract$TransactionBalanceTrace transactionBalanceTrace = new BalanceContract$TransactionBalanceTrace();
        DEFAULT_INSTANCE = transactionBalanceTrace;
        transactionBalanceTrace.makeImmutable();
    }

    /**
     * One operation record: a 64-bit identifier (field 1), a byte-string address (field 2) and a
     * 64-bit amount (field 3), each omitted from the encoding while at its default.
     */
    public static final class Operation extends GeneratedMessageLite<Operation, Operation.OperationBuilder> implements OperationOrBuilder {
        public static final int ADDRESS_FIELD_NUMBER = 2;
        public static final int AMOUNT_FIELD_NUMBER = 3;
        private static final Operation DEFAULT_INSTANCE;
        public static final int OPERATION_IDENTIFIER_FIELD_NUMBER = 1;
        /**
         * Lazily created in this class's GET_PARSER branch under a lock on Operation.class,
         * separate from the outer message's parser.
         */
        private static volatile Parser<Operation> PARSER;
        private ByteString address_ = ByteString.EMPTY;
        /**
         * Signed 64-bit value. Zero counts as unset, so an explicit zero cannot be told apart from
         * a missing amount.
         */
        private long amount_;
        private long operationIdentifier_;

        public static final class OperationBuilder extends GeneratedMessageLite.Builder<Operation, OperationBuilder> implements OperationOrBuilder {
            public OperationBuilder() {
                super(Operation.DEFAULT_INSTANCE);
            }

            public OperationBuilder(ConstructorMarker marker) {
                this();
            }
        }

        private Operation() {
        }

        /**
         * Resets the address to the default instance's bytes, so writeTo omits it again.
         */
        private void clearAddress() {
            this.address_ = getDefaultInstance().getAddress();
        }

        private void clearAmount() {
            // Zero is the unset value, so a cleared amount disappears from the encoding.
            this.amount_ = 0;
        }

        private void clearOperationIdentifier() {
            this.operationIdentifier_ = 0;
        }

        public static Operation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static OperationBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Returns a builder that already holds a merged copy of the given operation's non-zero and
         * non-empty fields.
         */
        public static OperationBuilder newBuilder(Operation operation) {
            return ((OperationBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(operation);
        }

        public static Operation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Operation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Operation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Operation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static Operation parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Operation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Operation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Operation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static Operation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Operation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Operation parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
        }

        public static Operation parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
        }

        /**
         * Returns the shared parser, which is also what the outer message uses to decode each
         * tag-18 record.
         */
        public static Parser<Operation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAddress(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.address_ = byteString;
        }

        /**
         * Accepts any long. A negative amount is encoded as a ten-byte varint because int64 fields
         * are not zig-zag encoded.
         */
        private void setAmount(long j) {
            this.amount_ = j;
        }

        private void setOperationIdentifier(long j) {
            this.operationIdentifier_ = j;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            boolean z = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Operation();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new OperationBuilder((ConstructorMarker) null);
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                    Operation operation = (Operation) obj2;
                    // Zero is treated as absent, so a merge cannot overwrite a non-zero value with
                    // zero. Identifier 5 merged with 0 stays 5, while merged with 7 it becomes 7.
                    this.operationIdentifier_ = visitor.visitLong(this.operationIdentifier_ != 0, this.operationIdentifier_, operation.operationIdentifier_ != 0, operation.operationIdentifier_);
                    // Presence of the address is decided by comparing the reference with
                    // ByteString.EMPTY, not by checking its length.
                    this.address_ = visitor.visitByteString(this.address_ != ByteString.EMPTY, this.address_, operation.address_ != ByteString.EMPTY, operation.address_);
                    this.amount_ = visitor.visitLong(this.amount_ != 0, this.amount_, operation.amount_ != 0, operation.amount_);
                    GeneratedMessageLite.Visitor visitor2 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) obj;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                    while (!z) {
                        try {
                            // As in the outer parser, a 0 tag means end of input and leads to the
                            // fall-through that sets z.
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                // Tag 8 is field 1 with wire type 0 (varint) and tag 24 is field 3
                                // with wire type 0. Tag 18 is field 2, length-delimited.
                                if (readTag == 8) {
                                    this.operationIdentifier_ = codedInputStream.readInt64();
                                    continue;
                                } else if (readTag == 18) {
                                    this.address_ = codedInputStream.readBytes();
                                    continue;
                                } else if (readTag == 24) {
                                    this.amount_ = codedInputStream.readInt64();
                                    continue;
                                } else if (codedInputStream.skipField(readTag)) {
                                    continue;
                                }
                            }
                            // End of input or an end-group tag stops parsing.
                            z = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read operation is attached before wrapping, the same as
                            // in the outer parser.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Operation.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze, because every field is a primitive or an immutable
                    // ByteString.
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public ByteString getAddress() {
            return this.address_;
        }

        public long getAmount() {
            return this.amount_;
        }

        public long getOperationIdentifier() {
            return this.operationIdentifier_;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            // Each non-zero long costs one tag byte plus its varint size. An identifier of 1 gives
            // 1 + 1 = 2 bytes, and an amount of -1 gives 1 + 10 = 11.
            int computeInt64Size = this.operationIdentifier_ != 0 ? 0 + CodedOutputStream.computeInt64Size(1, this.operationIdentifier_) : 0;
            if (!this.address_.isEmpty()) {
                computeInt64Size += CodedOutputStream.computeBytesSize(2, this.address_);
            }
            long j = this.amount_;
            if (j != 0) {
                computeInt64Size += CodedOutputStream.computeInt64Size(3, j);
            }
            // The outer message reads this cached size when it computes its own length prefix for
            // this operation.
            this.memoizedSerializedSize = computeInt64Size;
            return computeInt64Size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Writes fields 1 to 3 in order and skips zero or empty values, so the result matches
            // getSerializedSize byte for byte.
            long j = this.operationIdentifier_;
            if (j != 0) {
                codedOutputStream.writeInt64(1, j);
            }
            if (!this.address_.isEmpty()) {
                codedOutputStream.writeBytes(2, this.address_);
            }
            long j2 = this.amount_;
            if (j2 != 0) {
                codedOutputStream.writeInt64(3, j2);
            }
        }

        static {
            // Creates and freezes the Operation default at class load, before parser() or
            // newBuilder() can use it.
            Operation operation = new Operation();
            DEFAULT_INSTANCE = operation;
            operation.makeImmutable();
        }
    }

    /**
     * Read-only view type used for the operation list's element type. It declares no members of
     * its own beyond MessageLiteOrBuilder.
     */
    public interface OperationOrBuilder extends MessageLiteOrBuilder {
    }
}
