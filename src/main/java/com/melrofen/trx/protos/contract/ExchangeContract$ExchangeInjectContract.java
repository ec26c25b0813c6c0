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
 * Adds liquidity to an exchange.
 */
public final class ExchangeContract$ExchangeInjectContract extends GeneratedMessageLite<ExchangeContract$ExchangeInjectContract, ExchangeContract$ExchangeInjectContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int EXCHANGE_ID_FIELD_NUMBER = 2;
    public static final int TOKEN_ID_FIELD_NUMBER = 3;
    public static final int QUANT_FIELD_NUMBER = 4;
    private static final ExchangeContract$ExchangeInjectContract DEFAULT_INSTANCE;
    private static volatile Parser<ExchangeContract$ExchangeInjectContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private long exchangeId_;
    private ByteString tokenId_ = ByteString.EMPTY;
    private long quant_;

    public static final class Builder extends GeneratedMessageLite.Builder<ExchangeContract$ExchangeInjectContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setExchangeId(long value) {
            copyOnWrite();
            instance.setExchangeId(value);
            return this;
        }

        public Builder setTokenId(ByteString value) {
            copyOnWrite();
            instance.setTokenId(value);
            return this;
        }

        public Builder setQuant(long value) {
            copyOnWrite();
            instance.setQuant(value);
            return this;
        }
    }

    static {
        ExchangeContract$ExchangeInjectContract defaultInstance = new ExchangeContract$ExchangeInjectContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private ExchangeContract$ExchangeInjectContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public long getExchangeId() {
        return this.exchangeId_;
    }

    private void setExchangeId(long value) {
        this.exchangeId_ = value;
    }

    public ByteString getTokenId() {
        return this.tokenId_;
    }

    private void setTokenId(ByteString value) {
        Objects.requireNonNull(value);
        this.tokenId_ = value;
    }

    public long getQuant() {
        return this.quant_;
    }

    private void setQuant(long value) {
        this.quant_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (this.exchangeId_ != 0) {
            output.writeInt64(2, this.exchangeId_);
        }
        if (!this.tokenId_.isEmpty()) {
            output.writeBytes(3, this.tokenId_);
        }
        if (this.quant_ != 0) {
            output.writeInt64(4, this.quant_);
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
        if (this.exchangeId_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.exchangeId_);
        }
        if (!this.tokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.tokenId_);
        }
        if (this.quant_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.quant_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ExchangeContract$ExchangeInjectContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ExchangeContract$ExchangeInjectContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ExchangeContract$ExchangeInjectContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ExchangeContract$ExchangeInjectContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ExchangeContract$ExchangeInjectContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExchangeContract$ExchangeInjectContract();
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
                ExchangeContract$ExchangeInjectContract other = (ExchangeContract$ExchangeInjectContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.exchangeId_ = visitor.visitLong(this.exchangeId_ != 0, this.exchangeId_, other.exchangeId_ != 0, other.exchangeId_);
                this.tokenId_ = visitor.visitByteString(!this.tokenId_.isEmpty(), this.tokenId_, !other.tokenId_.isEmpty(), other.tokenId_);
                this.quant_ = visitor.visitLong(this.quant_ != 0, this.quant_, other.quant_ != 0, other.quant_);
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
                        } else if (tag == 16) {
                            this.exchangeId_ = input.readInt64();
                        } else if (tag == 26) {
                            this.tokenId_ = input.readBytes();
                        } else if (tag == 32) {
                            this.quant_ = input.readInt64();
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
                    synchronized (ExchangeContract$ExchangeInjectContract.class) {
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
