package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.InternalTransactionOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * A call or transfer made by a contract while it ran.
 */
public final class Protocol$InternalTransaction extends GeneratedMessageLite<Protocol$InternalTransaction, Protocol$InternalTransaction.Builder> implements InternalTransactionOrBuilder {
    public static final int HASH_FIELD_NUMBER = 1;
    public static final int CALLER_ADDRESS_FIELD_NUMBER = 2;
    public static final int TRANSFER_TO_ADDRESS_FIELD_NUMBER = 3;
    public static final int NOTE_FIELD_NUMBER = 5;
    public static final int REJECTED_FIELD_NUMBER = 6;
    private static final Protocol$InternalTransaction DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$InternalTransaction> PARSER;
    private ByteString hash_ = ByteString.EMPTY;
    private ByteString callerAddress_ = ByteString.EMPTY;
    private ByteString transferToAddress_ = ByteString.EMPTY;
    private ByteString note_ = ByteString.EMPTY;
    private boolean rejected_;

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$InternalTransaction, Builder> implements InternalTransactionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setHash(ByteString value) {
            copyOnWrite();
            instance.setHash(value);
            return this;
        }

        public Builder setCallerAddress(ByteString value) {
            copyOnWrite();
            instance.setCallerAddress(value);
            return this;
        }

        public Builder setTransferToAddress(ByteString value) {
            copyOnWrite();
            instance.setTransferToAddress(value);
            return this;
        }

        public Builder setNote(ByteString value) {
            copyOnWrite();
            instance.setNote(value);
            return this;
        }

        public Builder setRejected(boolean value) {
            copyOnWrite();
            instance.setRejected(value);
            return this;
        }
    }

    static {
        Protocol$InternalTransaction defaultInstance = new Protocol$InternalTransaction();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$InternalTransaction() {
    }

    public ByteString getHash() {
        return this.hash_;
    }

    private void setHash(ByteString value) {
        Objects.requireNonNull(value);
        this.hash_ = value;
    }

    public ByteString getCallerAddress() {
        return this.callerAddress_;
    }

    private void setCallerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.callerAddress_ = value;
    }

    public ByteString getTransferToAddress() {
        return this.transferToAddress_;
    }

    private void setTransferToAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.transferToAddress_ = value;
    }

    public ByteString getNote() {
        return this.note_;
    }

    private void setNote(ByteString value) {
        Objects.requireNonNull(value);
        this.note_ = value;
    }

    public boolean getRejected() {
        return this.rejected_;
    }

    private void setRejected(boolean value) {
        this.rejected_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.hash_.isEmpty()) {
            output.writeBytes(1, this.hash_);
        }
        if (!this.callerAddress_.isEmpty()) {
            output.writeBytes(2, this.callerAddress_);
        }
        if (!this.transferToAddress_.isEmpty()) {
            output.writeBytes(3, this.transferToAddress_);
        }
        if (!this.note_.isEmpty()) {
            output.writeBytes(5, this.note_);
        }
        if (this.rejected_) {
            output.writeBool(6, this.rejected_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.hash_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.hash_);
        }
        if (!this.callerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.callerAddress_);
        }
        if (!this.transferToAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.transferToAddress_);
        }
        if (!this.note_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(5, this.note_);
        }
        if (this.rejected_) {
            size += CodedOutputStream.computeBoolSize(6, this.rejected_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$InternalTransaction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$InternalTransaction prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$InternalTransaction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$InternalTransaction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$InternalTransaction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$InternalTransaction();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:

                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$InternalTransaction other = (Protocol$InternalTransaction) arg1;
                this.hash_ = visitor.visitByteString(!this.hash_.isEmpty(), this.hash_, !other.hash_.isEmpty(), other.hash_);
                this.callerAddress_ = visitor.visitByteString(!this.callerAddress_.isEmpty(), this.callerAddress_, !other.callerAddress_.isEmpty(), other.callerAddress_);
                this.transferToAddress_ = visitor.visitByteString(!this.transferToAddress_.isEmpty(), this.transferToAddress_, !other.transferToAddress_.isEmpty(), other.transferToAddress_);
                this.note_ = visitor.visitByteString(!this.note_.isEmpty(), this.note_, !other.note_.isEmpty(), other.note_);
                this.rejected_ = visitor.visitBoolean(this.rejected_, this.rejected_, other.rejected_, other.rejected_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                        if (tag == 10) {
                            this.hash_ = input.readBytes();
                        } else if (tag == 18) {
                            this.callerAddress_ = input.readBytes();
                        } else if (tag == 26) {
                            this.transferToAddress_ = input.readBytes();
                        } else if (tag == 42) {
                            this.note_ = input.readBytes();
                        } else if (tag == 48) {
                            this.rejected_ = input.readBool();
                        } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Protocol$InternalTransaction.class) {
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
}
