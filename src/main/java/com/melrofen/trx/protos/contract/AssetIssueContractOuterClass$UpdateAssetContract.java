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
 * Updates a TRC10 token's description, url and limits.
 */
public final class AssetIssueContractOuterClass$UpdateAssetContract extends GeneratedMessageLite<AssetIssueContractOuterClass$UpdateAssetContract, AssetIssueContractOuterClass$UpdateAssetContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 3;
    public static final int NEW_LIMIT_FIELD_NUMBER = 4;
    public static final int NEW_PUBLIC_LIMIT_FIELD_NUMBER = 5;
    private static final AssetIssueContractOuterClass$UpdateAssetContract DEFAULT_INSTANCE;
    private static volatile Parser<AssetIssueContractOuterClass$UpdateAssetContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString description_ = ByteString.EMPTY;
    private ByteString url_ = ByteString.EMPTY;
    private long newLimit_;
    private long newPublicLimit_;

    public static final class Builder extends GeneratedMessageLite.Builder<AssetIssueContractOuterClass$UpdateAssetContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setDescription(ByteString value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }

        public Builder setUrl(ByteString value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder setNewLimit(long value) {
            copyOnWrite();
            instance.setNewLimit(value);
            return this;
        }

        public Builder setNewPublicLimit(long value) {
            copyOnWrite();
            instance.setNewPublicLimit(value);
            return this;
        }
    }

    static {
        AssetIssueContractOuterClass$UpdateAssetContract defaultInstance = new AssetIssueContractOuterClass$UpdateAssetContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private AssetIssueContractOuterClass$UpdateAssetContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public ByteString getDescription() {
        return this.description_;
    }

    private void setDescription(ByteString value) {
        Objects.requireNonNull(value);
        this.description_ = value;
    }

    public ByteString getUrl() {
        return this.url_;
    }

    private void setUrl(ByteString value) {
        Objects.requireNonNull(value);
        this.url_ = value;
    }

    public long getNewLimit() {
        return this.newLimit_;
    }

    private void setNewLimit(long value) {
        this.newLimit_ = value;
    }

    public long getNewPublicLimit() {
        return this.newPublicLimit_;
    }

    private void setNewPublicLimit(long value) {
        this.newPublicLimit_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (!this.description_.isEmpty()) {
            output.writeBytes(2, this.description_);
        }
        if (!this.url_.isEmpty()) {
            output.writeBytes(3, this.url_);
        }
        if (this.newLimit_ != 0) {
            output.writeInt64(4, this.newLimit_);
        }
        if (this.newPublicLimit_ != 0) {
            output.writeInt64(5, this.newPublicLimit_);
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
        if (!this.description_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.description_);
        }
        if (!this.url_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.url_);
        }
        if (this.newLimit_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.newLimit_);
        }
        if (this.newPublicLimit_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.newPublicLimit_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AssetIssueContractOuterClass$UpdateAssetContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AssetIssueContractOuterClass$UpdateAssetContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AssetIssueContractOuterClass$UpdateAssetContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssetIssueContractOuterClass$UpdateAssetContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AssetIssueContractOuterClass$UpdateAssetContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AssetIssueContractOuterClass$UpdateAssetContract();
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
                AssetIssueContractOuterClass$UpdateAssetContract other = (AssetIssueContractOuterClass$UpdateAssetContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.description_ = visitor.visitByteString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.url_ = visitor.visitByteString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.newLimit_ = visitor.visitLong(this.newLimit_ != 0, this.newLimit_, other.newLimit_ != 0, other.newLimit_);
                this.newPublicLimit_ = visitor.visitLong(this.newPublicLimit_ != 0, this.newPublicLimit_, other.newPublicLimit_ != 0, other.newPublicLimit_);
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
                            this.description_ = input.readBytes();
                        } else if (tag == 26) {
                            this.url_ = input.readBytes();
                        } else if (tag == 32) {
                            this.newLimit_ = input.readInt64();
                        } else if (tag == 40) {
                            this.newPublicLimit_ = input.readInt64();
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
                    synchronized (AssetIssueContractOuterClass$UpdateAssetContract.class) {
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
