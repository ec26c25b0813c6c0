package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * Creates an exchange pair.
 */
public final class ExchangeContract$ExchangeCreateContract extends GeneratedMessageLite<ExchangeContract$ExchangeCreateContract, ExchangeContract$ExchangeCreateContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int FIRST_TOKEN_ID_FIELD_NUMBER = 2;
    public static final int FIRST_TOKEN_BALANCE_FIELD_NUMBER = 3;
    public static final int SECOND_TOKEN_ID_FIELD_NUMBER = 4;
    public static final int SECOND_TOKEN_BALANCE_FIELD_NUMBER = 5;
    private static final ExchangeContract$ExchangeCreateContract DEFAULT_INSTANCE;
    private static volatile Parser<ExchangeContract$ExchangeCreateContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString firstTokenId_ = ByteString.EMPTY;
    private long firstTokenBalance_;
    private ByteString secondTokenId_ = ByteString.EMPTY;
    private long secondTokenBalance_;

    public static final class Builder extends GeneratedMessageLite.Builder<ExchangeContract$ExchangeCreateContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setFirstTokenId(ByteString value) {
            copyOnWrite();
            instance.setFirstTokenId(value);
            return this;
        }

        public Builder setFirstTokenBalance(long value) {
            copyOnWrite();
            instance.setFirstTokenBalance(value);
            return this;
        }

        public Builder setSecondTokenId(ByteString value) {
            copyOnWrite();
            instance.setSecondTokenId(value);
            return this;
        }

        public Builder setSecondTokenBalance(long value) {
            copyOnWrite();
            instance.setSecondTokenBalance(value);
            return this;
        }
    }

    static {
        ExchangeContract$ExchangeCreateContract defaultInstance = new ExchangeContract$ExchangeCreateContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private ExchangeContract$ExchangeCreateContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public ByteString getFirstTokenId() {
        return this.firstTokenId_;
    }

    private void setFirstTokenId(ByteString value) {
        Objects.requireNonNull(value);
        this.firstTokenId_ = value;
    }

    public long getFirstTokenBalance() {
        return this.firstTokenBalance_;
    }

    private void setFirstTokenBalance(long value) {
        this.firstTokenBalance_ = value;
    }

    public ByteString getSecondTokenId() {
        return this.secondTokenId_;
    }

    private void setSecondTokenId(ByteString value) {
        Objects.requireNonNull(value);
        this.secondTokenId_ = value;
    }

    public long getSecondTokenBalance() {
        return this.secondTokenBalance_;
    }

    private void setSecondTokenBalance(long value) {
        this.secondTokenBalance_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (!this.firstTokenId_.isEmpty()) {
            output.writeBytes(2, this.firstTokenId_);
        }
        if (this.firstTokenBalance_ != 0) {
            output.writeInt64(3, this.firstTokenBalance_);
        }
        if (!this.secondTokenId_.isEmpty()) {
            output.writeBytes(4, this.secondTokenId_);
        }
        if (this.secondTokenBalance_ != 0) {
            output.writeInt64(5, this.secondTokenBalance_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.ownerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        if (!this.firstTokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.firstTokenId_);
        }
        if (this.firstTokenBalance_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.firstTokenBalance_);
        }
        if (!this.secondTokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.secondTokenId_);
        }
        if (this.secondTokenBalance_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.secondTokenBalance_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ExchangeContract$ExchangeCreateContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ExchangeContract$ExchangeCreateContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ExchangeContract$ExchangeCreateContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExchangeContract$ExchangeCreateContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ExchangeContract$ExchangeCreateContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExchangeContract$ExchangeCreateContract();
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
                ExchangeContract$ExchangeCreateContract other = (ExchangeContract$ExchangeCreateContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.firstTokenId_ = visitor.visitByteString(!this.firstTokenId_.isEmpty(), this.firstTokenId_, !other.firstTokenId_.isEmpty(), other.firstTokenId_);
                this.firstTokenBalance_ = visitor.visitLong(this.firstTokenBalance_ != 0, this.firstTokenBalance_, other.firstTokenBalance_ != 0, other.firstTokenBalance_);
                this.secondTokenId_ = visitor.visitByteString(!this.secondTokenId_.isEmpty(), this.secondTokenId_, !other.secondTokenId_.isEmpty(), other.secondTokenId_);
                this.secondTokenBalance_ = visitor.visitLong(this.secondTokenBalance_ != 0, this.secondTokenBalance_, other.secondTokenBalance_ != 0, other.secondTokenBalance_);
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
                            this.ownerAddress_ = input.readBytes();
                        } else if (tag == 18) {
                            this.firstTokenId_ = input.readBytes();
                        } else if (tag == 24) {
                            this.firstTokenBalance_ = input.readInt64();
                        } else if (tag == 34) {
                            this.secondTokenId_ = input.readBytes();
                        } else if (tag == 40) {
                            this.secondTokenBalance_ = input.readInt64();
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
                    synchronized (ExchangeContract$ExchangeCreateContract.class) {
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
