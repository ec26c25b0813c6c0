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
 * Places a market sell order.
 */
public final class MarketContract$MarketSellAssetContract extends GeneratedMessageLite<MarketContract$MarketSellAssetContract, MarketContract$MarketSellAssetContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int SELL_TOKEN_ID_FIELD_NUMBER = 2;
    public static final int SELL_TOKEN_QUANTITY_FIELD_NUMBER = 3;
    public static final int BUY_TOKEN_ID_FIELD_NUMBER = 4;
    public static final int BUY_TOKEN_QUANTITY_FIELD_NUMBER = 5;
    private static final MarketContract$MarketSellAssetContract DEFAULT_INSTANCE;
    private static volatile Parser<MarketContract$MarketSellAssetContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString sellTokenId_ = ByteString.EMPTY;
    private long sellTokenQuantity_;
    private ByteString buyTokenId_ = ByteString.EMPTY;
    private long buyTokenQuantity_;

    public static final class Builder extends GeneratedMessageLite.Builder<MarketContract$MarketSellAssetContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setSellTokenId(ByteString value) {
            copyOnWrite();
            instance.setSellTokenId(value);
            return this;
        }

        public Builder setSellTokenQuantity(long value) {
            copyOnWrite();
            instance.setSellTokenQuantity(value);
            return this;
        }

        public Builder setBuyTokenId(ByteString value) {
            copyOnWrite();
            instance.setBuyTokenId(value);
            return this;
        }

        public Builder setBuyTokenQuantity(long value) {
            copyOnWrite();
            instance.setBuyTokenQuantity(value);
            return this;
        }
    }

    static {
        MarketContract$MarketSellAssetContract defaultInstance = new MarketContract$MarketSellAssetContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private MarketContract$MarketSellAssetContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public ByteString getSellTokenId() {
        return this.sellTokenId_;
    }

    private void setSellTokenId(ByteString value) {
        Objects.requireNonNull(value);
        this.sellTokenId_ = value;
    }

    public long getSellTokenQuantity() {
        return this.sellTokenQuantity_;
    }

    private void setSellTokenQuantity(long value) {
        this.sellTokenQuantity_ = value;
    }

    public ByteString getBuyTokenId() {
        return this.buyTokenId_;
    }

    private void setBuyTokenId(ByteString value) {
        Objects.requireNonNull(value);
        this.buyTokenId_ = value;
    }

    public long getBuyTokenQuantity() {
        return this.buyTokenQuantity_;
    }

    private void setBuyTokenQuantity(long value) {
        this.buyTokenQuantity_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (!this.sellTokenId_.isEmpty()) {
            output.writeBytes(2, this.sellTokenId_);
        }
        if (this.sellTokenQuantity_ != 0) {
            output.writeInt64(3, this.sellTokenQuantity_);
        }
        if (!this.buyTokenId_.isEmpty()) {
            output.writeBytes(4, this.buyTokenId_);
        }
        if (this.buyTokenQuantity_ != 0) {
            output.writeInt64(5, this.buyTokenQuantity_);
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
        if (!this.sellTokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.sellTokenId_);
        }
        if (this.sellTokenQuantity_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.sellTokenQuantity_);
        }
        if (!this.buyTokenId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(4, this.buyTokenId_);
        }
        if (this.buyTokenQuantity_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.buyTokenQuantity_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static MarketContract$MarketSellAssetContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MarketContract$MarketSellAssetContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static MarketContract$MarketSellAssetContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MarketContract$MarketSellAssetContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<MarketContract$MarketSellAssetContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MarketContract$MarketSellAssetContract();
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
                MarketContract$MarketSellAssetContract other = (MarketContract$MarketSellAssetContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.sellTokenId_ = visitor.visitByteString(!this.sellTokenId_.isEmpty(), this.sellTokenId_, !other.sellTokenId_.isEmpty(), other.sellTokenId_);
                this.sellTokenQuantity_ = visitor.visitLong(this.sellTokenQuantity_ != 0, this.sellTokenQuantity_, other.sellTokenQuantity_ != 0, other.sellTokenQuantity_);
                this.buyTokenId_ = visitor.visitByteString(!this.buyTokenId_.isEmpty(), this.buyTokenId_, !other.buyTokenId_.isEmpty(), other.buyTokenId_);
                this.buyTokenQuantity_ = visitor.visitLong(this.buyTokenQuantity_ != 0, this.buyTokenQuantity_, other.buyTokenQuantity_ != 0, other.buyTokenQuantity_);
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
                            this.sellTokenId_ = input.readBytes();
                        } else if (tag == 24) {
                            this.sellTokenQuantity_ = input.readInt64();
                        } else if (tag == 34) {
                            this.buyTokenId_ = input.readBytes();
                        } else if (tag == 40) {
                            this.buyTokenQuantity_ = input.readInt64();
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
                    synchronized (MarketContract$MarketSellAssetContract.class) {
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
