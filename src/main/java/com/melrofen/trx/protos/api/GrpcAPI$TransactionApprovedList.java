/*
 * Defines a protobuf-lite message with three fields: a repeated list of byte strings (field 2), an
 * optional nested Result carrying a numeric code and a text (field 4), and an optional transaction
 * message (field 5). Each class keeps one frozen default instance, and new builders and the static
 * parse methods start from it. The parse methods hand that instance to the protobuf runtime, which
 * calls dynamicMethod to create a blank instance, fill it in MERGE_FROM_STREAM and freeze it with
 * MAKE_IMMUTABLE. getSerializedSize and writeTo must agree field for field, because serialization
 * sizes the output with the first and fills it with the second.
 */
package com.melrofen.trx.protos.api;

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
import com.walletconnect.BuilderConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * An absent message field is held as null and reported by the has methods, while its getter
 * returns the default instance in its place, so callers never receive null.
 */
public final class GrpcAPI$TransactionApprovedList extends GeneratedMessageLite<GrpcAPI$TransactionApprovedList, GrpcAPI$TransactionApprovedList.TransactionApprovedListBuilder> implements MessageLiteOrBuilder {
    /**
     * Wire tags come from (field number << 3) | wire type, with 2 as the length-delimited type:
     * field 2 gives 18, field 4 gives 34 and field 5 gives 42, the numbers tested in
     * MERGE_FROM_STREAM.
     */
    public static final int APPROVED_LIST_FIELD_NUMBER = 2;
    private static final GrpcAPI$TransactionApprovedList DEFAULT_INSTANCE;
    /**
     * Volatile so the parser built under the lock in GET_PARSER is fully visible to threads that
     * read it without taking the lock.
     */
    private static volatile Parser<GrpcAPI$TransactionApprovedList> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 4;
    public static final int TRANSACTION_FIELD_NUMBER = 5;
    private int bitField0_;
    /**
     * Starts as the shared empty list, which cannot be modified, so every writer must first go
     * through ensureApprovedListIsMutable or the equivalent check in MERGE_FROM_STREAM.
     */
    private Internal.ProtobufList<ByteString> approvedList_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Null means the field was never set; hasResult tests exactly this, so an explicitly set
     * default Result still counts as present.
     */
    private Result result_;
    private GrpcAPI$TransactionExtention transaction_;

    public static final class TransactionApprovedListBuilder extends GeneratedMessageLite.Builder<GrpcAPI$TransactionApprovedList, TransactionApprovedListBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the shared frozen default instance, and the base builder copies it before
         * the first change, so the default itself is never altered.
         */
        public TransactionApprovedListBuilder() {
            super(GrpcAPI$TransactionApprovedList.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; this overload exists so NEW_BUILDER in dynamicMethod can
         * call it with null and get the same builder as the no-argument constructor.
         */
        public TransactionApprovedListBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds two proto3-style scalar fields whose zero values count as unset: a code of 0 and an
     * empty message are left out of the encoding entirely.
     */
    public static final class Result extends GeneratedMessageLite<Result, Result.ResultBuilder> implements MessageLiteOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final Result DEFAULT_INSTANCE;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private static volatile Parser<Result> PARSER = null;
        /**
         * Holds the raw wire number, which may be one the enum does not know; getCode maps such
         * numbers to UNRECOGNIZED, while getCodeValue and writeTo keep the number itself.
         */
        private int code_;
        private String message_ = "";

        public static final class ResultBuilder extends GeneratedMessageLite.Builder<Result, ResultBuilder> implements MessageLiteOrBuilder {
            public ResultBuilder() {
                super(Result.DEFAULT_INSTANCE);
            }

            public ResultBuilder(BuilderConstructorMarker marker) {
                this();
            }
        }

        /**
         * Maps wire numbers to constants with a gap between 2 and 20; UNRECOGNIZED stands for any
         * number forNumber does not know and has no number of its own.
         */
        public enum response_code implements Internal.EnumLite {
            SUCCESS(0),
            SIGNATURE_FORMAT_ERROR(1),
            COMPUTE_ADDRESS_ERROR(2),
            OTHER_ERROR(20),
            UNRECOGNIZED(-1);
            
            public static final int COMPUTE_ADDRESS_ERROR_VALUE = 2;
            public static final int OTHER_ERROR_VALUE = 20;
            public static final int SIGNATURE_FORMAT_ERROR_VALUE = 1;
            public static final int SUCCESS_VALUE = 0;
            /**
             * Lets the protobuf runtime turn wire numbers into constants by routing every lookup
             * through forNumber.
             */
            private static final Internal.EnumLiteMap<response_code> internalValueMap = new Internal.EnumLiteMap<response_code>() {
                public response_code findValueByNumber(int number) {
                    return response_code.forNumber(number);
                }
            };
            private final int value;

            response_code(int value) {
                this.value = value;
            }

            @Deprecated
            public static response_code valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null instead of throwing for unknown numbers: 20 gives OTHER_ERROR, while 3
             * or -1 give null, which getCode then turns into UNRECOGNIZED.
             */
            public static response_code forNumber(int value) {
                if (value == 0) {
                    return SUCCESS;
                }
                if (value == 1) {
                    return SIGNATURE_FORMAT_ERROR;
                }
                if (value == 2) {
                    return COMPUTE_ADDRESS_ERROR;
                }
                if (value != 20) {
                    return null;
                }
                return OTHER_ERROR;
            }

            public static Internal.EnumLiteMap<response_code> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Because UNRECOGNIZED throws here, setCode(UNRECOGNIZED) fails with
             * IllegalArgumentException before code_ is assigned.
             */
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
        }

        private Result() {
        }

        /**
         * Zero is SUCCESS, the value writeTo skips, so after this call the field no longer appears
         * in the output.
         */
        private void clearCode() {
            this.code_ = 0;
        }

        private void clearMessage() {
            // The default instance holds an empty string, so clearing makes writeTo and
            // getSerializedSize skip field 2.
            this.message_ = getDefaultInstance().getMessage();
        }

        public static Result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ResultBuilder newBuilder() {
            return (ResultBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static ResultBuilder newBuilder(Result prototype) {
            // Copies the default and merges the prototype on top, so only the prototype's
            // non-default values, a nonzero code or a non-empty message, end up set.
            return ((ResultBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Result parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then that many bytes, so several messages can
            // follow one another in one stream.
            return (Result) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Result parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Result) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Result parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Each parseFrom overload hands the frozen default instance to the runtime, which
            // parses through dynamicMethod and throws InvalidProtocolBufferException on malformed
            // input.
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Result parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Result parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Result parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Result parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Result parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Result parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Result parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Result parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Result parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Result) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Result> parser() {
            // Returns the lazily created shared parser from the GET_PARSER branch.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Null is rejected with NullPointerException, and UNRECOGNIZED is rejected by getNumber,
         * so only the four known numbers can be stored this way.
         */
        private void setCode(response_code value) {
            if (value != null) {
                this.code_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Accepts any int without checking. For example, storing 7 makes getCode report
         * UNRECOGNIZED, while writeTo still writes 7.
         */
        private void setCodeValue(int value) {
            this.code_ = value;
        }

        private void setMessage(String value) {
            if (value != null) {
                this.message_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Checks the bytes for valid UTF-8 before decoding; invalid input throws
         * IllegalArgumentException and leaves message_ unchanged.
         */
        private void setMessageBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.message_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Result();
                case GET_MEMOIZED_IS_INITIALIZED:
                    // Reports the message as initialized without any check, since it declares no
                    // required fields.
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: both fields are a primitive and an immutable String.
                    return null;
                case NEW_BUILDER:
                    return new ResultBuilder(null);
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Result other = (Result) arg1;
                    // The booleans tell the visitor whether each side holds a non-default value,
                    // so under a merge a zero or empty value on the other side leaves this side's
                    // value in place.
                    this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                    this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which drops to done =
                            // true and ends the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 8 is field 1 as a varint, since 1 << 3 | 0 = 8, and tag 18
                                // is field 2 length-delimited, since 2 << 3 | 2 = 18.
                                if (tag == 8) {
                                    // readEnum keeps the raw number even if the enum does not know
                                    // it, and getCode reports such a value as UNRECOGNIZED.
                                    this.code_ = input.readEnum();
                                    continue;
                                }
                                if (tag == 18) {
                                    // Fails with InvalidProtocolBufferException when the bytes are
                                    // not valid UTF-8, and that error is wrapped by the catch
                                    // below.
                                    this.message_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Unknown fields are read past and not kept; skipField returns
                                // false on an end-group tag, which also stops the loop.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error is
                            // wrapped unchecked, with the partly filled message attached for the
                            // caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are first turned into an
                            // InvalidProtocolBufferException so callers see one kind of parse
                            // error.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Breaks out to the final return of DEFAULT_INSTANCE, the same exit
                // MERGE_FROM_STREAM takes once its loop ends.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists, and the second test stops two threads from both building one.
                    if (PARSER == null) {
                        synchronized (Result.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public response_code getCode() {
            // For example, a code_ of 7 makes forNumber return null, so the getter returns
            // UNRECOGNIZED while getCodeValue still returns 7.
            response_code result = response_code.forNumber(this.code_);
            return result == null ? response_code.UNRECOGNIZED : result;
        }

        public int getCodeValue() {
            return this.code_;
        }

        public String getMessage() {
            return this.message_;
        }

        public ByteString getMessageBytes() {
            // Encodes the string again and allocates a new ByteString on every call.
            return ByteString.copyFromUtf8(this.message_);
        }

        public int getSerializedSize() {
            // A cached value of -1 means the size has not been computed yet; any other value is
            // returned without walking the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            // For example, code 1 with message "ok" costs 1 tag byte and 1 value byte for the
            // enum, plus 1 tag, 1 length and 2 data bytes for the string, 6 in total.
            if (this.code_ != response_code.SUCCESS.getNumber()) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.code_);
            }
            if (!this.message_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getMessage());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // Must skip exactly the same default values as getSerializedSize, or the computed size
            // would not match the bytes written.
            if (this.code_ != response_code.SUCCESS.getNumber()) {
                output.writeEnum(1, this.code_);
            }
            if (!this.message_.isEmpty()) {
                output.writeString(2, getMessage());
            }
        }

        static {
            // The default instance is frozen before any builder or parser can reach it, since both
            // start from it.
            Result defaultInstance = new Result();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }
    }

    private GrpcAPI$TransactionApprovedList() {
    }

    private void addAllApprovedList(Iterable<? extends ByteString> values) {
        // The list is made writable first, because addAll appends in place.
        ensureApprovedListIsMutable();
        AbstractMessageLite.addAll(values, this.approvedList_);
    }

    /**
     * Null is rejected; a shared or frozen list is copied before the append, so earlier holders of
     * the old list do not see the new entry.
     */
    private void addApprovedList(ByteString value) {
        if (value != null) {
            ensureApprovedListIsMutable();
            this.approvedList_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void clearApprovedList() {
        // Swaps in the shared empty list rather than clearing in place, so a list handed out
        // earlier by getApprovedListList keeps its contents.
        this.approvedList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearResult() {
        this.result_ = null;
    }

    private void clearTransaction() {
        this.transaction_ = null;
    }

    /**
     * isModifiable is false for the shared empty list and for a list frozen by MAKE_IMMUTABLE; in
     * both cases writes go to a fresh mutable copy.
     */
    private void ensureApprovedListIsMutable() {
        if (!this.approvedList_.isModifiable()) {
            this.approvedList_ = GeneratedMessageLite.mutableCopy(this.approvedList_);
        }
    }

    public static GrpcAPI$TransactionApprovedList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * If nothing or only the default is held, value is stored as given; otherwise the two are
     * merged field by field into a new Result. For example, code 1 with message "" merged with
     * code 0 and message "x" gives code 1 and message "x".
     */
    private void mergeResult(Result value) {
        Result result = this.result_;
        if (result == null || result == Result.getDefaultInstance()) {
            this.result_ = value;
        } else {
            this.result_ = (Result) ((Result.ResultBuilder) Result.newBuilder(this.result_).mergeFrom(value)).buildPartial();
        }
    }

    /**
     * Same merge rule as mergeResult: store the value directly when nothing real is held,
     * otherwise merge it into a new message built from the current one.
     */
    private void mergeTransaction(GrpcAPI$TransactionExtention value) {
        GrpcAPI$TransactionExtention transaction = this.transaction_;
        if (transaction == null || transaction == GrpcAPI$TransactionExtention.getDefaultInstance()) {
            this.transaction_ = value;
        } else {
            this.transaction_ = (GrpcAPI$TransactionExtention) ((GrpcAPI$TransactionExtention.TransactionExtentionBuilder) GrpcAPI$TransactionExtention.newBuilder(this.transaction_).mergeFrom(value)).buildPartial();
        }
    }

    public static TransactionApprovedListBuilder newBuilder() {
        return (TransactionApprovedListBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static TransactionApprovedListBuilder newBuilder(GrpcAPI$TransactionApprovedList prototype) {
        // Starts from a copy of the default and merges the prototype in, so list entries are
        // appended and present sub-messages are copied over.
        return ((TransactionApprovedListBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static GrpcAPI$TransactionApprovedList parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionApprovedList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionApprovedList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GrpcAPI$TransactionApprovedList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<GrpcAPI$TransactionApprovedList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The index must be within the current size, or the list throws IndexOutOfBoundsException;
     * null values are rejected first.
     */
    private void setApprovedList(int index, ByteString value) {
        if (value != null) {
            ensureApprovedListIsMutable();
            this.approvedList_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void setResult(Result.ResultBuilder builderForValue) {
        this.result_ = (Result) builderForValue.build();
    }

    /**
     * Setting the default Result still makes hasResult true, and writeTo then emits it as a 2-byte
     * empty message.
     */
    private void setResult(Result value) {
        if (value != null) {
            this.result_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTransaction(GrpcAPI$TransactionExtention.TransactionExtentionBuilder builderForValue) {
        this.transaction_ = (GrpcAPI$TransactionExtention) builderForValue.build();
    }

    private void setTransaction(GrpcAPI$TransactionExtention value) {
        if (value != null) {
            this.transaction_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$TransactionApprovedList();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list so later add or set calls on the list from getApprovedListList
                // throw; the sub-messages are not touched here.
                this.approvedList_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new TransactionApprovedListBuilder(null);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$TransactionApprovedList other = (GrpcAPI$TransactionApprovedList) arg1;
                // Under the merge visitor, the other message's entries are appended after this
                // message's entries, not substituted for them.
                this.approvedList_ = visitor.visitList(this.approvedList_, other.approvedList_);
                // Under a merge, a sub-message present on both sides is merged field by field, and
                // one present only on the other side is taken as is.
                this.result_ = visitor.visitMessage(this.result_, other.result_);
                this.transaction_ = visitor.visitMessage(this.transaction_, other.transaction_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each pass reads one tag and handles one field; repeated tags are allowed
                        // and processed in stream order.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 18) {
                                // The same copy-before-write check as ensureApprovedListIsMutable,
                                // needed because the list may still be the shared empty one.
                                if (!this.approvedList_.isModifiable()) {
                                    this.approvedList_ = GeneratedMessageLite.mutableCopy(this.approvedList_);
                                }
                                // Each occurrence of tag 18 appends one entry, so order is kept
                                // and duplicates are stored as separate entries.
                                this.approvedList_.add(input.readBytes());
                                continue;
                            }
                            if (tag == 34) {
                                // A repeated sub-message field is merged into the value read so far
                                Result.ResultBuilder subBuilder = null;
                                if (this.result_ != null) {
                                    subBuilder = this.result_.toBuilder();
                                }
                                // readMessage parses one length-delimited Result; a builder taken
                                // from any earlier value first has the new one merged on top. For
                                // example, an earlier code 1 followed by a later message "x"
                                // yields code 1 with message "x".
                                this.result_ = input.readMessage(Result.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.result_);
                                    this.result_ = subBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Tag 42 is field 5 length-delimited (5 << 3 | 2), handled with the
                            // same merge as field 4.
                            if (tag == 42) {
                                GrpcAPI$TransactionExtention.TransactionExtentionBuilder subBuilder = null;
                                if (this.transaction_ != null) {
                                    subBuilder = this.transaction_.toBuilder();
                                }
                                this.transaction_ = input.readMessage(GrpcAPI$TransactionExtention.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.transaction_);
                                    this.transaction_ = subBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Unknown tags are skipped and dropped, so unknown fields are not kept
                            // when the message is written back out.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (GrpcAPI$TransactionApprovedList.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public ByteString getApprovedList(int index) {
        // Throws IndexOutOfBoundsException when index is negative or not below
        // getApprovedListCount.
        return (ByteString) this.approvedList_.get(index);
    }

    public int getApprovedListCount() {
        return this.approvedList_.size();
    }

    public List<ByteString> getApprovedListList() {
        // Returns the internal list itself, not a copy; after MAKE_IMMUTABLE any attempt to change
        // it throws.
        return this.approvedList_;
    }

    public Result getResult() {
        // Never returns null: an absent field yields the shared default Result, so use hasResult
        // to tell absence from an empty value.
        Result result = this.result_;
        if (result == null) {
            return Result.getDefaultInstance();
        }
        return result;
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        // Each entry costs its length varint plus its bytes; two 20-byte entries give 21 + 21 = 42
        // here.
        for (int i = 0; i < this.approvedList_.size(); i++) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag((ByteString) this.approvedList_.get(i));
        }
        // Adds one tag byte per entry, since tag 18 is below 128 and fits a single varint byte;
        // the two-entry example then totals 44.
        int size2 = dataSize + 0 + (getApprovedListList().size() * 1);
        // A present Result costs 1 tag byte, a length varint and its own size; the 6-byte example
        // from Result costs 8.
        if (this.result_ != null) {
            size2 += CodedOutputStream.computeMessageSize(4, getResult());
        }
        if (this.transaction_ != null) {
            size2 += CodedOutputStream.computeMessageSize(5, getTransaction());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public GrpcAPI$TransactionExtention getTransaction() {
        GrpcAPI$TransactionExtention transaction = this.transaction_;
        if (transaction == null) {
            return GrpcAPI$TransactionExtention.getDefaultInstance();
        }
        return transaction;
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    public boolean hasTransaction() {
        return this.transaction_ != null;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written with its own tag 18, in list order, which matches the
        // one-tag-byte-per-entry count in getSerializedSize.
        for (int i = 0; i < this.approvedList_.size(); i++) {
            output.writeBytes(2, this.approvedList_.get(i));
        }
        if (this.result_ != null) {
            output.writeMessage(4, getResult());
        }
        if (this.transaction_ != null) {
            output.writeMessage(5, getTransaction());
        }
    }

    static {
        // Built and frozen once at class load; builders, parsers and getters all return or copy
        // this same instance.
        GrpcAPI$TransactionApprovedList defaultInstance = new GrpcAPI$TransactionApprovedList();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }
}
