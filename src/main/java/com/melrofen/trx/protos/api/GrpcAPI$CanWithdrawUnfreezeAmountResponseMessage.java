/*
 * Holds one 64-bit amount as a protocol buffers lite message and converts it to and from the wire
 * format. Parsing goes from the static parse methods into GeneratedMessageLite, which calls back
 * into dynamicMethod with MERGE_FROM_STREAM to fill amount_ on a new instance. Writing goes
 * through getSerializedSize and writeTo, which emit field 1 only when the amount is nonzero. A
 * frozen DEFAULT_INSTANCE, built in the static initializer, is the template for builders, parsers
 * and new instances. Outside code can change the amount only through the static accessors, because
 * the setter and clearer are private.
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

public final class GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage extends GeneratedMessageLite<GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage, GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage.CanWithdrawUnfreezeAmountResponseBuilder> implements MessageLiteOrBuilder {
    public static final int AMOUNT_FIELD_NUMBER = 1;
    /**
     * Shared by every builder, parser and fallback return in dynamicMethod, and frozen in the
     * static block, so its amount stays 0.
     */
    private static final GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation under GET_PARSER makes a fully built parser
     * visible to other threads.
     */
    private static volatile Parser<GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage> PARSER;
    /**
     * Zero also stands for "not set": writeTo and getSerializedSize skip it, and VISIT reports it
     * as absent.
     */
    private long amount_;

    /**
     * Starts from DEFAULT_INSTANCE, so a new builder holds amount 0; both constructors end in the
     * same state.
     */
    public static final class CanWithdrawUnfreezeAmountResponseBuilder extends GeneratedMessageLite.Builder<GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage, CanWithdrawUnfreezeAmountResponseBuilder> implements MessageLiteOrBuilder {
        public CanWithdrawUnfreezeAmountResponseBuilder() {
            super(GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage.DEFAULT_INSTANCE);
        }

        /**
         * The marker argument is ignored; NEW_BUILDER passes null here.
         */
        public CanWithdrawUnfreezeAmountResponseBuilder(BuilderConstructorMarker marker) {
            this();
        }
    }

    static {
        DEFAULT_INSTANCE = new GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage();
        // Frozen before any builder or parser can see it, so the shared template cannot be changed
        // through them.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage() {
    }

    // Accessors through which code outside this class changes the amount.
    public static void access$13000(GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage message, long amount) {
        message.setAmount(amount);
    }

    public static void access$13100(GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage message) {
        message.clearAmount();
    }

    /**
     * Resetting to 0 also drops the field from the encoded output, because writeTo skips a zero
     * amount.
     */
    private void clearAmount() {
        this.amount_ = 0;
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CanWithdrawUnfreezeAmountResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CanWithdrawUnfreezeAmountResponseBuilder newBuilder(GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage canWithdrawUnfreezeAmountResponseMessage) {
        // Merges the given message onto a fresh builder, so the builder carries its amount when
        // that amount is nonzero.
        return ((CanWithdrawUnfreezeAmountResponseBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(canWithdrawUnfreezeAmountResponseMessage);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
     * can share one stream.
     */
    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the template; the registry
     * variants accept extensions, but the merge loop reads only tag 8 and skips every other field.
     */
    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    /**
     * Returns the same lazily created parser that GET_PARSER builds.
     */
    public static Parser<GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAmount(long amount) {
        this.amount_ = amount;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object firstArg, Object secondArg) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage();
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1 without checking the instance, so every instance counts as
                // initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CanWithdrawUnfreezeAmountResponseBuilder(null);
            case VISIT: {
                Visitor visitor = (Visitor) firstArg;
                GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage canWithdrawUnfreezeAmountResponseMessage = (GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage) secondArg;
                // Presence is taken from nonzero values. For example, this 5 and other 0 give the
                // flags true and false.
                boolean hasAmount = this.amount_ != 0;
                long amount = this.amount_;
                // The visitor returns the value to keep, and that value replaces this message's
                // amount.
                this.amount_ = visitor.visitLong(hasAmount, amount, canWithdrawUnfreezeAmountResponseMessage.amount_ != 0, canWithdrawUnfreezeAmountResponseMessage.amount_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream codedInputStream = (CodedInputStream) firstArg;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) secondArg;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 marks the end of the input and ends the loop.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            // Tag 8 is field 1 shifted left by 3 with varint wire type 0. For
                            // example, the bytes 08 96 01 set the amount to 150, and a later tag 8
                            // overwrites an earlier one.
                            this.amount_ = codedInputStream.readInt64();
                        } else if (!codedInputStream.skipField(readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly filled message so that the caller can see what was
                        // read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into InvalidProtocolBufferException
                        // with the same text so that they carry the unfinished message as well.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking creates the parser once, even when several threads ask at
                // the same time.
                if (PARSER == null) {
                    synchronized (GrpcAPI$CanWithdrawUnfreezeAmountResponseMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public long getAmount() {
        return this.amount_;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; after the first call, the cached value is
        // returned.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        if (this.amount_ != 0) {
            // For example, an amount of 150 takes 1 tag byte plus 2 varint bytes, giving 3. A
            // negative amount takes 1 plus 10, giving 11, because int64 negatives always use the
            // full 10-byte varint.
            size = 0 + CodedOutputStream.computeInt64Size(1, this.amount_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes exactly the bytes counted by getSerializedSize; a zero amount writes nothing, so
        // that message encodes as zero bytes.
        if (this.amount_ != 0) {
            codedOutputStream.writeInt64(1, this.amount_);
        }
    }
}
