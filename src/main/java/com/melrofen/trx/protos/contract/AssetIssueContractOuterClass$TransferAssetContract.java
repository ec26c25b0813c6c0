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
 * Sends amount of the TRC10 token asset_name from owner_address to to_address.
 */
public final class AssetIssueContractOuterClass$TransferAssetContract extends GeneratedMessageLite<AssetIssueContractOuterClass$TransferAssetContract, AssetIssueContractOuterClass$TransferAssetContract.Builder> implements MessageLiteOrBuilder {
    public static final int ASSET_NAME_FIELD_NUMBER = 1;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 2;
    public static final int TO_ADDRESS_FIELD_NUMBER = 3;
    public static final int AMOUNT_FIELD_NUMBER = 4;
    private static final AssetIssueContractOuterClass$TransferAssetContract DEFAULT_INSTANCE;
    private static volatile Parser<AssetIssueContractOuterClass$TransferAssetContract> PARSER;
    private ByteString assetName_ = ByteString.EMPTY;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString toAddress_ = ByteString.EMPTY;
    private long amount_;

    public static final class Builder extends GeneratedMessageLite.Builder<AssetIssueContractOuterClass$TransferAssetContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAssetName(ByteString value) {
            copyOnWrite();
            instance.setAssetName(value);
            return this;
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setToAddress(ByteString value) {
            copyOnWrite();
            instance.setToAddress(value);
            return this;
        }

        public Builder setAmount(long value) {
            copyOnWrite();
            instance.setAmount(value);
            return this;
        }
    }

    static {
        AssetIssueContractOuterClass$TransferAssetContract defaultInstance = new AssetIssueContractOuterClass$TransferAssetContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private AssetIssueContractOuterClass$TransferAssetContract() {
    }

    public ByteString getAssetName() {
        return this.assetName_;
    }

    private void setAssetName(ByteString value) {
        Objects.requireNonNull(value);
        this.assetName_ = value;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public ByteString getToAddress() {
        return this.toAddress_;
    }

    private void setToAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.toAddress_ = value;
    }

    public long getAmount() {
        return this.amount_;
    }

    private void setAmount(long value) {
        this.amount_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.assetName_.isEmpty()) {
            output.writeBytes(1, this.assetName_);
        }
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(2, this.ownerAddress_);
        }
        if (!this.toAddress_.isEmpty()) {
            output.writeBytes(3, this.toAddress_);
        }
        if (this.amount_ != 0) {
            output.writeInt64(4, this.amount_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.assetName_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.assetName_);
        }
        if (!this.ownerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.ownerAddress_);
        }
        if (!this.toAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.toAddress_);
        }
        if (this.amount_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.amount_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AssetIssueContractOuterClass$TransferAssetContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AssetIssueContractOuterClass$TransferAssetContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AssetIssueContractOuterClass$TransferAssetContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssetIssueContractOuterClass$TransferAssetContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AssetIssueContractOuterClass$TransferAssetContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AssetIssueContractOuterClass$TransferAssetContract();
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
                AssetIssueContractOuterClass$TransferAssetContract other = (AssetIssueContractOuterClass$TransferAssetContract) arg1;
                this.assetName_ = visitor.visitByteString(!this.assetName_.isEmpty(), this.assetName_, !other.assetName_.isEmpty(), other.assetName_);
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.toAddress_ = visitor.visitByteString(!this.toAddress_.isEmpty(), this.toAddress_, !other.toAddress_.isEmpty(), other.toAddress_);
                this.amount_ = visitor.visitLong(this.amount_ != 0, this.amount_, other.amount_ != 0, other.amount_);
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
                            this.assetName_ = input.readBytes();
                        } else if (tag == 18) {
                            this.ownerAddress_ = input.readBytes();
                        } else if (tag == 26) {
                            this.toAddress_ = input.readBytes();
                        } else if (tag == 32) {
                            this.amount_ = input.readInt64();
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
                    synchronized (AssetIssueContractOuterClass$TransferAssetContract.class) {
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
