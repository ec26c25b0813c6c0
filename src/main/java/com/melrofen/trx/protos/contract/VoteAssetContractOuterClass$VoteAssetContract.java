package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Votes for assets.
 */
public final class VoteAssetContractOuterClass$VoteAssetContract extends GeneratedMessageLite<VoteAssetContractOuterClass$VoteAssetContract, VoteAssetContractOuterClass$VoteAssetContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int VOTE_ADDRESS_FIELD_NUMBER = 2;
    public static final int SUPPORT_FIELD_NUMBER = 3;
    public static final int COUNT_FIELD_NUMBER = 5;
    private static final VoteAssetContractOuterClass$VoteAssetContract DEFAULT_INSTANCE;
    private static volatile Parser<VoteAssetContractOuterClass$VoteAssetContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private Internal.ProtobufList<ByteString> voteAddress_ = GeneratedMessageLite.emptyProtobufList();
    private boolean support_;
    private int count_;

    public static final class Builder extends GeneratedMessageLite.Builder<VoteAssetContractOuterClass$VoteAssetContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder addVoteAddress(ByteString value) {
            copyOnWrite();
            instance.addVoteAddress(value);
            return this;
        }

        public Builder clearVoteAddress() {
            copyOnWrite();
            instance.clearVoteAddress();
            return this;
        }

        public Builder setSupport(boolean value) {
            copyOnWrite();
            instance.setSupport(value);
            return this;
        }

        public Builder setCount(int value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }
    }

    static {
        VoteAssetContractOuterClass$VoteAssetContract defaultInstance = new VoteAssetContractOuterClass$VoteAssetContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private VoteAssetContractOuterClass$VoteAssetContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public List<ByteString> getVoteAddressList() {
        return this.voteAddress_;
    }

    public int getVoteAddressCount() {
        return this.voteAddress_.size();
    }

    public ByteString getVoteAddress(int index) {
        return this.voteAddress_.get(index);
    }

    private void ensureVoteAddressIsMutable() {
        if (!this.voteAddress_.isModifiable()) {
            this.voteAddress_ = GeneratedMessageLite.mutableCopy(this.voteAddress_);
        }
    }

    private void addVoteAddress(ByteString value) {
        Objects.requireNonNull(value);
        ensureVoteAddressIsMutable();
        this.voteAddress_.add(value);
    }

    private void clearVoteAddress() {
        this.voteAddress_ = GeneratedMessageLite.emptyProtobufList();
    }

    public boolean getSupport() {
        return this.support_;
    }

    private void setSupport(boolean value) {
        this.support_ = value;
    }

    public int getCount() {
        return this.count_;
    }

    private void setCount(int value) {
        this.count_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        for (int i = 0; i < this.voteAddress_.size(); i++) {
            output.writeBytes(2, this.voteAddress_.get(i));
        }
        if (this.support_) {
            output.writeBool(3, this.support_);
        }
        if (this.count_ != 0) {
            output.writeInt32(5, this.count_);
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
        for (int i = 0; i < this.voteAddress_.size(); i++) {
            size += CodedOutputStream.computeBytesSize(2, this.voteAddress_.get(i));
        }
        if (this.support_) {
            size += CodedOutputStream.computeBoolSize(3, this.support_);
        }
        if (this.count_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, this.count_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static VoteAssetContractOuterClass$VoteAssetContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(VoteAssetContractOuterClass$VoteAssetContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static VoteAssetContractOuterClass$VoteAssetContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VoteAssetContractOuterClass$VoteAssetContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<VoteAssetContractOuterClass$VoteAssetContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VoteAssetContractOuterClass$VoteAssetContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.voteAddress_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VoteAssetContractOuterClass$VoteAssetContract other = (VoteAssetContractOuterClass$VoteAssetContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.voteAddress_ = visitor.visitList(this.voteAddress_, other.voteAddress_);
                this.support_ = visitor.visitBoolean(this.support_, this.support_, other.support_, other.support_);
                this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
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
                            ensureVoteAddressIsMutable();
                            this.voteAddress_.add(input.readBytes());
                        } else if (tag == 24) {
                            this.support_ = input.readBool();
                        } else if (tag == 40) {
                            this.count_ = input.readInt32();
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
                    synchronized (VoteAssetContractOuterClass$VoteAssetContract.class) {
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
