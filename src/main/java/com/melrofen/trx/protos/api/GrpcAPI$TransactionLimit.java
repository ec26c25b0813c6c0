/*
 * Holds a protobuf-lite message with two fields: a byte-string transaction id as field 1 and a
 * 64-bit limit number as field 2. It converts the message to and from the protobuf wire format.
 * Callers cannot change an instance directly, because the only public mutators are on the nested
 * builder, which copies the message and then calls the private setters. The library reaches
 * merging, stream parsing, freezing and parser lookup through dynamicMethod, while writeTo and
 * getSerializedSize must agree on which fields are written. One immutable DEFAULT_INSTANCE,
 * created in the static block, is the starting point for builders, parsers and cleared ids.
 */
package com.melrofen.trx.protos.api;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.Objects;

public final class GrpcAPI$TransactionLimit extends
        GeneratedMessageLite<GrpcAPI$TransactionLimit, GrpcAPI$TransactionLimit.TransactionLimitBuilder> implements
        MessageLiteOrBuilder {
    /**
     * Starts each instance with the empty byte string so transactionId_ is never null; limitNum_
     * keeps Java's default of 0.
     */
    private GrpcAPI$TransactionLimit() {
        transactionId_ = com.google.protobuf.ByteString.EMPTY;
    }

    public static final int TRANSACTIONID_FIELD_NUMBER = 1;
    /**
     * Stays non-null: the constructor, the setter's null check and clearTransactionId all store
     * non-null values, and parsing stores the result of readBytes.
     */
    private com.google.protobuf.ByteString transactionId_;

    public com.google.protobuf.ByteString getTransactionId() {
        return transactionId_;
    }

    /**
     * Reachable only through the builder; a null argument throws NullPointerException before the
     * field changes.
     */
    private void setTransactionId(com.google.protobuf.ByteString value) {
        Objects.requireNonNull(value);
        transactionId_ = value;
    }

    private void clearTransactionId() {
        // Resets to the default instance's id, which the constructor set to ByteString.EMPTY, so
        // writeTo then omits field 1.
        transactionId_ = getDefaultInstance().getTransactionId();
    }

    public static final int LIMITNUM_FIELD_NUMBER = 2;
    /**
     * Zero means unset: writeTo and getSerializedSize skip it, and parsing leaves it at 0 when
     * field 2 is absent.
     */
    private long limitNum_;

    public long getLimitNum() {
        return limitNum_;
    }

    private void setLimitNum(long value) {

        limitNum_ = value;
    }

    private void clearLimitNum() {

        limitNum_ = 0L;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A field holding its default (empty id, zero limit) is not written, so the default
        // message serializes to zero bytes; these checks must match those in getSerializedSize or
        // the size and the output disagree.
        if (!transactionId_.isEmpty()) {
            output.writeBytes(1, transactionId_);
        }
        if (limitNum_ != 0L) {
            // Encoded as a varint, so any negative limit takes the full ten bytes.
            output.writeInt64(2, limitNum_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize comes from the base class and is -1 until computed; the first
        // call stores the size and later calls return it unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Example: a 5-byte id costs 1 tag byte + 1 length byte + 5 = 7, and a limit of 100 costs
        // 1 tag byte + 1 varint byte = 2, giving 9; a limit of -1 would cost 1 + 10 = 11 instead.
        size = 0;
        if (!transactionId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, transactionId_);
        }
        if (limitNum_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, limitNum_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload hands DEFAULT_INSTANCE to the library, which
     * fills a new instance through the MERGE_FROM_STREAM case; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static GrpcAPI$TransactionLimit parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionLimit parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GrpcAPI$TransactionLimit parseFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static GrpcAPI$TransactionLimit parseDelimitedFrom(java.io.InputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionLimit parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GrpcAPI$TransactionLimit parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder starts from the shared default and copies it before the first change, so
     * DEFAULT_INSTANCE itself is never modified.
     */
    public static TransactionLimitBuilder newBuilder() {
        return (TransactionLimitBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static TransactionLimitBuilder newBuilder(GrpcAPI$TransactionLimit prototype) {
        // Copies the prototype by merging it into a default builder: the prototype's id is taken
        // when non-empty and its limit when non-zero.
        return (TransactionLimitBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Single entry point the base class uses for instance creation, merging, parsing and parser
     * lookup; operations with no case reach the UnsupportedOperationException at the end.
     */
    @Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GrpcAPI$TransactionLimit();
            }
            case NEW_BUILDER: {
                return new TransactionLimitBuilder();
            }
            // With no required fields, the memo reports the message as initialized and the setter
            // has nothing to store.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is no collection field to freeze, so nothing is done here.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                // Presence is passed to the visitor as flags: the id counts as set when it is not
                // the ByteString.EMPTY reference, the limit when it is non-zero, and the visitor
                // picks each resulting value from these flags and both values.
                Visitor visitor = (Visitor) arg0;
                GrpcAPI$TransactionLimit other = (GrpcAPI$TransactionLimit) arg1;
                transactionId_ = visitor.visitByteString(
                        transactionId_ != com.google.protobuf.ByteString.EMPTY,
                        transactionId_, other.transactionId_ != com.google.protobuf.ByteString.EMPTY,
                        other.transactionId_);
                limitNum_ = visitor.visitLong(
                        limitNum_ != 0L, limitNum_,
                        other.limitNum_ != 0L, other.limitNum_);
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop in the else
                        // branch.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // tag = (field number << 3) | wire type
                            switch (tag) {
                                // 10 = (1 << 3) | 2: field 1 with the length-delimited wire type.
                                case 10: {
                                    transactionId_ = input.readBytes();

                                    break;
                                }
                                // 16 = (2 << 3) | 0: field 2 with the varint wire type.
                                case 16: {

                                    limitNum_ = input.readInt64();

                                    break;
                                }
                                default: {
                                    // Unknown tags are skipped so the rest of the message still
                                    // parses; skipField returns false on an end-group tag, which
                                    // also stops reading.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } else {
                            done = true;
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the error is wrapped in a
                    // RuntimeException with the partly filled message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O errors become an InvalidProtocolBufferException with the same
                    // message before wrapping.
                    throw new RuntimeException(
                            new com.google.protobuf.InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                } finally {
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so after the loop it falls through to
            // here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class, with PARSER declared volatile, creates the
                // parser once even when first calls run concurrently.
                if (PARSER == null) {
                    synchronized (GrpcAPI$TransactionLimit.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final GrpcAPI$TransactionLimit DEFAULT_INSTANCE;

    static {
        // Must run before any builder or parser is made, since both start from this instance;
        // makeImmutable reaches the MAKE_IMMUTABLE case.
        DEFAULT_INSTANCE = new GrpcAPI$TransactionLimit();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static GrpcAPI$TransactionLimit getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GrpcAPI$TransactionLimit> PARSER;

    public static com.google.protobuf.Parser<GrpcAPI$TransactionLimit> parser() {
        // Goes through GET_PARSER, so it returns the shared, lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each mutator first calls copyOnWrite, which gives the builder its own copy of the message
     * before the private setter runs, so a message already returned by build() is not changed;
     * each returns this for chaining.
     */
    public static final class TransactionLimitBuilder extends
            GeneratedMessageLite.Builder<
                    GrpcAPI$TransactionLimit, TransactionLimitBuilder> implements
            MessageLiteOrBuilder {
        public TransactionLimitBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * A null value throws NullPointerException from the message's private setter.
         */
        public TransactionLimitBuilder setTransactionId(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTransactionId(value);
            return this;
        }

        public TransactionLimitBuilder clearTransactionId() {
            copyOnWrite();
            instance.clearTransactionId();
            return this;
        }

        public TransactionLimitBuilder setLimitNum(long value) {
            copyOnWrite();
            instance.setLimitNum(value);
            return this;
        }

        public TransactionLimitBuilder clearLimitNum() {
            copyOnWrite();
            instance.clearLimitNum();
            return this;
        }
    }

}
