/*
 * Holds a three-field protobuf lite reply: a boolean result, a numeric status code read through
 * the nested response_code enum, and a byte-string message. Instances are built or parsed from the
 * shared immutable DEFAULT_INSTANCE, and the protobuf runtime drives copying, merging, stream
 * parsing and parser creation by calling dynamicMethod with an operation selector. Serialization
 * in writeTo and getSerializedSize skips every field that holds its default value (false, zero,
 * empty), so both methods must test the same conditions for the computed size to match the bytes
 * written. The setters are private and change the instance in place.
 */
package com.melrofen.trx.protos.api;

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

public final class GrpcAPI$Return extends GeneratedMessageLite<GrpcAPI$Return, GrpcAPI$Return.Builder> implements MessageLiteOrBuilder {
    /**
     * Field numbers match the tags read in MERGE_FROM_STREAM, where each tag is the field number
     * shifted left three bits plus the wire type.
     */
    public static final int CODE_FIELD_NUMBER = 2;
    public static final int MESSAGE_FIELD_NUMBER = 3;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked lock there publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<GrpcAPI$Return> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final GrpcAPI$Return DEFAULT_INSTANCE;
    /**
     * Holds the raw enum number, which may have no response_code constant, for example 15 read
     * from the wire.
     */
    private int code_;
    /**
     * Starts as ByteString.EMPTY in the constructor and setMessage rejects null, so writeTo and
     * getSerializedSize can call isEmpty without a null check.
     */
    private ByteString message_;
    private boolean result_;

    public enum response_code implements Internal.EnumLite {
        SUCCESS(0),
        SIGERROR(1),
        CONTRACT_VALIDATE_ERROR(2),
        CONTRACT_EXE_ERROR(3),
        BANDWITH_ERROR(4),
        DUP_TRANSACTION_ERROR(5),
        TAPOS_ERROR(6),
        TOO_BIG_TRANSACTION_ERROR(7),
        TRANSACTION_EXPIRATION_ERROR(8),
        SERVER_BUSY(9),
        NO_CONNECTION(10),
        NOT_ENOUGH_EFFECTIVE_CONNECTION(11),
        /**
         * Numbering jumps from 11 to 20, so 12 through 19 have no constant and forNumber returns
         * null for them; UNRECOGNIZED carries -1 only as a marker and getNumber refuses it.
         */
        OTHER_ERROR(20),
        UNRECOGNIZED(-1);
        
        public static final int BANDWITH_ERROR_VALUE = 4;
        public static final int CONTRACT_EXE_ERROR_VALUE = 3;
        public static final int CONTRACT_VALIDATE_ERROR_VALUE = 2;
        public static final int DUP_TRANSACTION_ERROR_VALUE = 5;
        public static final int NOT_ENOUGH_EFFECTIVE_CONNECTION_VALUE = 11;
        public static final int NO_CONNECTION_VALUE = 10;
        public static final int OTHER_ERROR_VALUE = 20;
        public static final int SERVER_BUSY_VALUE = 9;
        public static final int SIGERROR_VALUE = 1;
        public static final int SUCCESS_VALUE = 0;
        public static final int TAPOS_ERROR_VALUE = 6;
        public static final int TOO_BIG_TRANSACTION_ERROR_VALUE = 7;
        public static final int TRANSACTION_EXPIRATION_ERROR_VALUE = 8;
        /**
         * Lets the protobuf runtime look constants up by number; it delegates to forNumber, so
         * unknown numbers yield null here rather than UNRECOGNIZED.
         */
        private static final Internal.EnumLiteMap<response_code> internalValueMap = new Internal.EnumLiteMap<response_code>() {
            @Override
            public response_code findValueByNumber(int number) {
                return response_code.forNumber(number);
            }
        };
        private final int value;

        private response_code(int value) {
            this.value = value;
        }

        @Deprecated
        public static response_code valueOf(int number) {
            return forNumber(number);
        }

        public static response_code forNumber(int number) {
            // The switch below covers only the contiguous range 0 to 11, so 20 is checked first;
            // any other number, negatives included, falls to the default and returns null.
            if (number == 20) {
                return OTHER_ERROR;
            }
            switch (number) {
                case 0:
                    return SUCCESS;
                case 1:
                    return SIGERROR;
                case 2:
                    return CONTRACT_VALIDATE_ERROR;
                case 3:
                    return CONTRACT_EXE_ERROR;
                case 4:
                    return BANDWITH_ERROR;
                case 5:
                    return DUP_TRANSACTION_ERROR;
                case 6:
                    return TAPOS_ERROR;
                case 7:
                    return TOO_BIG_TRANSACTION_ERROR;
                case 8:
                    return TRANSACTION_EXPIRATION_ERROR;
                case 9:
                    return SERVER_BUSY;
                case 10:
                    return NO_CONNECTION;
                case 11:
                    return NOT_ENOUGH_EFFECTIVE_CONNECTION;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<response_code> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED stands for numbers with no constant and has no number of its own, so
            // asking for it throws; this also makes setCode(UNRECOGNIZED) throw.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    private GrpcAPI$Return() {
        ByteString byteString = ByteString.EMPTY;
        this.message_ = byteString;
    }

    private void setResult(boolean value) {
        this.result_ = value;
    }

    private void clearResult() {
        this.result_ = false;
    }

    public boolean getResult() {
        return this.result_;
    }

    /**
     * A null argument throws NullPointerException and UNRECOGNIZED throws IllegalArgumentException
     * from getNumber, in both cases before code_ changes.
     */
    private void setCode(response_code value) {
        if (value != null) {
            this.code_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Accepts any int unchecked, so a later getCode may report UNRECOGNIZED while getCodeValue
     * returns the stored number.
     */
    private void setCodeValue(int value) {
        this.code_ = value;
    }

    private void clearCode() {
        this.code_ = 0;
    }

    /**
     * Example: code_ 7 maps to TOO_BIG_TRANSACTION_ERROR; code_ 15 gets null from forNumber and is
     * reported as UNRECOGNIZED, while getCodeValue still returns 15.
     */
    public response_code getCode() {
        response_code result = response_code.forNumber(this.code_);
        return result == null ? response_code.UNRECOGNIZED : result;
    }

    public int getCodeValue() {
        return this.code_;
    }

    private void setMessage(ByteString value) {
        if (value != null) {
            this.message_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearMessage() {
        // The default instance's message is the ByteString.EMPTY set by the constructor, so
        // clearing restores the empty value that writeTo omits.
        this.message_ = getDefaultInstance().getMessage();
    }

    public ByteString getMessage() {
        return this.message_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        boolean result = this.result_;
        // False is the default and is not written; a reply with result false, code 0 and an empty
        // message writes zero bytes.
        if (result) {
            output.writeBool(1, result);
        }
        // SUCCESS has number 0, so only a non-zero code is written, including raw values that have
        // no enum constant.
        if (this.code_ != response_code.SUCCESS.getNumber()) {
            output.writeEnum(2, this.code_);
        }
        if (!this.message_.isEmpty()) {
            output.writeBytes(3, this.message_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // memoizedSerializedSize is -1 until the first computation; after that the cached value is
        // returned without looking at the fields again.
        if (size != -1) {
            return size;
        }
        size = 0;
        boolean result = this.result_;
        if (result) {
            // Worked example: result true costs 2 bytes (tag 8 plus value 1), code 9 costs 2 bytes
            // (tag 16 plus varint 9), and a 3-byte message costs 5 bytes (tag 26, length 3, data),
            // for a total of 9.
            size += CodedOutputStream.computeBoolSize(1, result);
        }
        if (this.code_ != response_code.SUCCESS.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.code_);
        }
        if (!this.message_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.message_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite as the template for
     * the new message, whose fields are then filled through MERGE_FROM_STREAM; bad input surfaces
     * as InvalidProtocolBufferException.
     */
    public static GrpcAPI$Return parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$Return parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$Return parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$Return parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$Return parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$Return parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$Return parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$Return parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The delimited forms first read a varint length prefix and then parse exactly that many
     * bytes, so several messages can share one stream.
     */
    public static GrpcAPI$Return parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$Return parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$Return parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$Return parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starting from DEFAULT_INSTANCE means every field of a new builder begins at its default.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$Return prototype) {
        // The prototype's non-default fields are merged into a fresh builder, which yields a copy
        // that can be changed separately.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$Return, Builder> implements MessageLiteOrBuilder {
        /**
         * The marker argument is ignored; this overload exists so that NEW_BUILDER in
         * dynamicMethod can construct a builder by passing null.
         */
        public Builder(BuilderConstructorMarker marker) {
            this();
        }

        public Builder() {
            super(GrpcAPI$Return.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$Return();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since none of the three fields is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((BuilderConstructorMarker) null);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GrpcAPI$Return other = (GrpcAPI$Return) arg1;
                boolean thisResult = this.result_;
                boolean otherResult = other.result_;
                // For result, the value itself acts as the presence flag, so false counts as unset
                // and never replaces a true value.
                this.result_ = visitor.visitBoolean(thisResult, thisResult, otherResult, otherResult);
                int thisCode = this.code_;
                boolean thisHasCode = thisCode != 0;
                int otherCode = other.code_;
                // Code presence means non-zero, so merging in another message whose code is
                // SUCCESS (0) leaves this code unchanged.
                this.code_ = visitor.visitInt(thisHasCode, thisCode, otherCode != 0, otherCode);
                ByteString thisMessage = this.message_;
                ByteString emptyMessage = ByteString.EMPTY;
                // Message presence is tested by reference against ByteString.EMPTY rather than
                // with isEmpty.
                boolean thisHasMessage = thisMessage != emptyMessage;
                ByteString currentMessage = this.message_;
                ByteString otherMessage = other.message_;
                boolean otherHasMessage = false;
                if (otherMessage != emptyMessage) {
                    otherHasMessage = true;
                }
                this.message_ = visitor.visitByteString(thisHasMessage, currentMessage, otherHasMessage, otherMessage);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 marks the end of input; 8 is field 1 as a varint (1<<3|0), 16 is
                        // field 2 as a varint (2<<3|0), and 26 is field 3 length-delimited
                        // (3<<3|2).
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.result_ = input.readBool();
                        } else if (tag == 16) {
                            // The raw number is stored without checking it against response_code,
                            // so unknown codes survive parsing and are written back out.
                            this.code_ = input.readEnum();
                        } else if (tag == 26) {
                            this.message_ = input.readBytes();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries this partially filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // Leaving the switch here falls through to the final return of DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read avoids locking once the parser exists,
                // and the second check inside the lock makes sure concurrent first callers create
                // only one parser.
                if (PARSER == null) {
                    synchronized (GrpcAPI$Return.class) {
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

    static {
        // Built through the private constructor and then frozen with makeImmutable; the parseFrom
        // methods, newBuilder, clearMessage and the Builder constructor all share this one
        // instance.
        GrpcAPI$Return defaultInstance = new GrpcAPI$Return();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static GrpcAPI$Return getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GrpcAPI$Return> parser() {
        // Returns the same lazily created PARSER that GET_PARSER hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
