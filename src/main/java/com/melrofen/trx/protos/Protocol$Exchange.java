package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.ExchangeOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * A Bancor exchange pair.
 */
public final class Protocol$Exchange extends GeneratedMessageLite<Protocol$Exchange, Protocol$Exchange.Builder> implements ExchangeOrBuilder {
    public static final int EXCHANGE_ID_FIELD_NUMBER = 1;
    public static final int CREATOR_ADDRESS_FIELD_NUMBER = 2;
    public static final int CREATE_TIME_FIELD_NUMBER = 3;
    public static final int FIRST_TOKEN_ID_FIELD_NUMBER = 6;
    public static final int FIRST_TOKEN_BALANCE_FIELD_NUMBER = 7;
    public static final int SECOND_TOKEN_ID_FIELD_NUMBER = 8;
    public static final int SECOND_TOKEN_BALANCE_FIELD_NUMBER = 9;
    private static final Protocol$Exchange DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Exchange> PARSER;
    private long exchangeId_;
    private ByteString creatorAddress_ = ByteString.EMPTY;
    private long createTime_;
    private ByteString firstTokenId_ = ByteString.EMPTY;
    private long firstTokenBalance_;
    private ByteString secondTokenId_ = ByteString.EMPTY;
    private long secondTokenBalance_;

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$Exchange, Builder> implements ExchangeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setExchangeId(long value) {
            copyOnWrite();
            instance.setExchangeId(value);
            return this;
        }

        public Builder setCreatorAddress(ByteString value) {
            copyOnWrite();
            instance.setCreatorAddress(value);
            return this;
        }

        public Builder setCreateTime(long value) {
            copyOnWrite();
            instance.setCreateTime(value);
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
        Protocol$Exchange defaultInstance = new Protocol$Exchange();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Exchange() {
    }

    public long getExchangeId() {
        return this.exchangeId_;
    }

    private void setExchangeId(long value) {
        this.exchangeId_ = value;
    }

    public ByteString getCreatorAddress() {
        return this.creatorAddress_;
    }

    private void setCreatorAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.creatorAddress_ = value;
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    private void setCreateTime(long value) {
        this.createTime_ = value;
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
        if (this.exchangeId_ != 0) {
            output.writeInt64(1, this.exchangeId_);
        }
        if (!this.creatorAddress_.isEmpty()) {
            output.writeBytes(2, this.creatorAddress_);
        }
        if (this.createTime_ != 0) {
            output.writeInt64(3, this.createTime_);
        }
        if (!this.firstTokenId_.isEmpty()) {
            output.writeBytes(6, this.firstTokenId_);
        }
        if (this.firstTokenBalance_ != 0) {
            output.writeInt64(7, this.firstTokenBalance_);
        }
        if (!this.secondTokenId_.isEmpty()) {
            output.writeBytes(8, this.secondTokenId_);
        }
        if (this.secondTokenBalance_ != 0) {
            output.writeInt64(9, this.secondTokenBalance_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.exchangeId_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, this.exchangeId_);
        }
        if (!this.creatorAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.creatorAddress_);
        }
        if (this.createTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.createTime_);
        }
        if (!this.firstTokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(6, this.firstTokenId_);
        }
        if (this.firstTokenBalance_ != 0) {
            size += CodedOutputStream.computeInt64Size(7, this.firstTokenBalance_);
        }
        if (!this.secondTokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(8, this.secondTokenId_);
        }
        if (this.secondTokenBalance_ != 0) {
            size += CodedOutputStream.computeInt64Size(9, this.secondTokenBalance_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Exchange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$Exchange prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Exchange parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Exchange parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Exchange> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Exchange();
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
                Protocol$Exchange other = (Protocol$Exchange) arg1;
                this.exchangeId_ = visitor.visitLong(this.exchangeId_ != 0, this.exchangeId_, other.exchangeId_ != 0, other.exchangeId_);
                this.creatorAddress_ = visitor.visitByteString(!this.creatorAddress_.isEmpty(), this.creatorAddress_, !other.creatorAddress_.isEmpty(), other.creatorAddress_);
                this.createTime_ = visitor.visitLong(this.createTime_ != 0, this.createTime_, other.createTime_ != 0, other.createTime_);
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
                        if (tag == 8) {
                            this.exchangeId_ = input.readInt64();
                        } else if (tag == 18) {
                            this.creatorAddress_ = input.readBytes();
                        } else if (tag == 24) {
                            this.createTime_ = input.readInt64();
                        } else if (tag == 50) {
                            this.firstTokenId_ = input.readBytes();
                        } else if (tag == 56) {
                            this.firstTokenBalance_ = input.readInt64();
                        } else if (tag == 66) {
                            this.secondTokenId_ = input.readBytes();
                        } else if (tag == 72) {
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
                    synchronized (Protocol$Exchange.class) {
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
