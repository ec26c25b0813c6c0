package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.AssetIssueContractOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * Issues a TRC10 token.
 */
public final class AssetIssueContractOuterClass$AssetIssueContract extends GeneratedMessageLite<AssetIssueContractOuterClass$AssetIssueContract, AssetIssueContractOuterClass$AssetIssueContract.AssetIssueContractBuilder> implements AssetIssueContractOrBuilder {
    public static final int ID_FIELD_NUMBER = 41;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int ABBR_FIELD_NUMBER = 3;
    public static final int TOTAL_SUPPLY_FIELD_NUMBER = 4;
    public static final int TRX_NUM_FIELD_NUMBER = 6;
    public static final int PRECISION_FIELD_NUMBER = 7;
    public static final int NUM_FIELD_NUMBER = 8;
    public static final int START_TIME_FIELD_NUMBER = 9;
    public static final int END_TIME_FIELD_NUMBER = 10;
    public static final int DESCRIPTION_FIELD_NUMBER = 20;
    public static final int URL_FIELD_NUMBER = 21;
    private static final AssetIssueContractOuterClass$AssetIssueContract DEFAULT_INSTANCE;
    private static volatile Parser<AssetIssueContractOuterClass$AssetIssueContract> PARSER;
    private String id_ = "";
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private ByteString name_ = ByteString.EMPTY;
    private ByteString abbr_ = ByteString.EMPTY;
    private long totalSupply_;
    private int trxNum_;
    private int precision_;
    private int num_;
    private long startTime_;
    private long endTime_;
    private ByteString description_ = ByteString.EMPTY;
    private ByteString url_ = ByteString.EMPTY;

    public static final class AssetIssueContractBuilder extends GeneratedMessageLite.Builder<AssetIssueContractOuterClass$AssetIssueContract, AssetIssueContractBuilder> implements AssetIssueContractOrBuilder {
        private AssetIssueContractBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public AssetIssueContractBuilder setId(String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public AssetIssueContractBuilder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public AssetIssueContractBuilder setName(ByteString value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public AssetIssueContractBuilder setAbbr(ByteString value) {
            copyOnWrite();
            instance.setAbbr(value);
            return this;
        }

        public AssetIssueContractBuilder setTotalSupply(long value) {
            copyOnWrite();
            instance.setTotalSupply(value);
            return this;
        }

        public AssetIssueContractBuilder setTrxNum(int value) {
            copyOnWrite();
            instance.setTrxNum(value);
            return this;
        }

        public AssetIssueContractBuilder setPrecision(int value) {
            copyOnWrite();
            instance.setPrecision(value);
            return this;
        }

        public AssetIssueContractBuilder setNum(int value) {
            copyOnWrite();
            instance.setNum(value);
            return this;
        }

        public AssetIssueContractBuilder setStartTime(long value) {
            copyOnWrite();
            instance.setStartTime(value);
            return this;
        }

        public AssetIssueContractBuilder setEndTime(long value) {
            copyOnWrite();
            instance.setEndTime(value);
            return this;
        }

        public AssetIssueContractBuilder setDescription(ByteString value) {
            copyOnWrite();
            instance.setDescription(value);
            return this;
        }

        public AssetIssueContractBuilder setUrl(ByteString value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }
    }

    static {
        AssetIssueContractOuterClass$AssetIssueContract defaultInstance = new AssetIssueContractOuterClass$AssetIssueContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private AssetIssueContractOuterClass$AssetIssueContract() {
    }

    public String getId() {
        return this.id_;
    }

    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id_ = value;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public ByteString getName() {
        return this.name_;
    }

    private void setName(ByteString value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    public ByteString getAbbr() {
        return this.abbr_;
    }

    private void setAbbr(ByteString value) {
        Objects.requireNonNull(value);
        this.abbr_ = value;
    }

    public long getTotalSupply() {
        return this.totalSupply_;
    }

    private void setTotalSupply(long value) {
        this.totalSupply_ = value;
    }

    public int getTrxNum() {
        return this.trxNum_;
    }

    private void setTrxNum(int value) {
        this.trxNum_ = value;
    }

    public int getPrecision() {
        return this.precision_;
    }

    private void setPrecision(int value) {
        this.precision_ = value;
    }

    public int getNum() {
        return this.num_;
    }

    private void setNum(int value) {
        this.num_ = value;
    }

    public long getStartTime() {
        return this.startTime_;
    }

    private void setStartTime(long value) {
        this.startTime_ = value;
    }

    public long getEndTime() {
        return this.endTime_;
    }

    private void setEndTime(long value) {
        this.endTime_ = value;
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

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (!this.name_.isEmpty()) {
            output.writeBytes(2, this.name_);
        }
        if (!this.abbr_.isEmpty()) {
            output.writeBytes(3, this.abbr_);
        }
        if (this.totalSupply_ != 0) {
            output.writeInt64(4, this.totalSupply_);
        }
        if (this.trxNum_ != 0) {
            output.writeInt32(6, this.trxNum_);
        }
        if (this.precision_ != 0) {
            output.writeInt32(7, this.precision_);
        }
        if (this.num_ != 0) {
            output.writeInt32(8, this.num_);
        }
        if (this.startTime_ != 0) {
            output.writeInt64(9, this.startTime_);
        }
        if (this.endTime_ != 0) {
            output.writeInt64(10, this.endTime_);
        }
        if (!this.description_.isEmpty()) {
            output.writeBytes(20, this.description_);
        }
        if (!this.url_.isEmpty()) {
            output.writeBytes(21, this.url_);
        }
        if (!this.id_.isEmpty()) {
            output.writeString(41, this.id_);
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
        if (!this.name_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.name_);
        }
        if (!this.abbr_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.abbr_);
        }
        if (this.totalSupply_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.totalSupply_);
        }
        if (this.trxNum_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, this.trxNum_);
        }
        if (this.precision_ != 0) {
            size += CodedOutputStream.computeInt32Size(7, this.precision_);
        }
        if (this.num_ != 0) {
            size += CodedOutputStream.computeInt32Size(8, this.num_);
        }
        if (this.startTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(9, this.startTime_);
        }
        if (this.endTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(10, this.endTime_);
        }
        if (!this.description_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(20, this.description_);
        }
        if (!this.url_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(21, this.url_);
        }
        if (!this.id_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(41, this.id_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AssetIssueContractOuterClass$AssetIssueContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AssetIssueContractBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AssetIssueContractBuilder newBuilder(AssetIssueContractOuterClass$AssetIssueContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AssetIssueContractOuterClass$AssetIssueContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssetIssueContractOuterClass$AssetIssueContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AssetIssueContractOuterClass$AssetIssueContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AssetIssueContractOuterClass$AssetIssueContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:

                return null;
            case NEW_BUILDER:
                return new AssetIssueContractBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AssetIssueContractOuterClass$AssetIssueContract other = (AssetIssueContractOuterClass$AssetIssueContract) arg1;
                this.id_ = visitor.visitString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.name_ = visitor.visitByteString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.abbr_ = visitor.visitByteString(!this.abbr_.isEmpty(), this.abbr_, !other.abbr_.isEmpty(), other.abbr_);
                this.totalSupply_ = visitor.visitLong(this.totalSupply_ != 0, this.totalSupply_, other.totalSupply_ != 0, other.totalSupply_);
                this.trxNum_ = visitor.visitInt(this.trxNum_ != 0, this.trxNum_, other.trxNum_ != 0, other.trxNum_);
                this.precision_ = visitor.visitInt(this.precision_ != 0, this.precision_, other.precision_ != 0, other.precision_);
                this.num_ = visitor.visitInt(this.num_ != 0, this.num_, other.num_ != 0, other.num_);
                this.startTime_ = visitor.visitLong(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                this.endTime_ = visitor.visitLong(this.endTime_ != 0, this.endTime_, other.endTime_ != 0, other.endTime_);
                this.description_ = visitor.visitByteString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                this.url_ = visitor.visitByteString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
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
                        if (tag == 330) {
                            this.id_ = input.readStringRequireUtf8();
                        } else if (tag == 10) {
                            this.ownerAddress_ = input.readBytes();
                        } else if (tag == 18) {
                            this.name_ = input.readBytes();
                        } else if (tag == 26) {
                            this.abbr_ = input.readBytes();
                        } else if (tag == 32) {
                            this.totalSupply_ = input.readInt64();
                        } else if (tag == 48) {
                            this.trxNum_ = input.readInt32();
                        } else if (tag == 56) {
                            this.precision_ = input.readInt32();
                        } else if (tag == 64) {
                            this.num_ = input.readInt32();
                        } else if (tag == 72) {
                            this.startTime_ = input.readInt64();
                        } else if (tag == 80) {
                            this.endTime_ = input.readInt64();
                        } else if (tag == 162) {
                            this.description_ = input.readBytes();
                        } else if (tag == 170) {
                            this.url_ = input.readBytes();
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
                    synchronized (AssetIssueContractOuterClass$AssetIssueContract.class) {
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
