package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.ProposalOrBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * A committee proposal.
 */
public final class Protocol$Proposal extends GeneratedMessageLite<Protocol$Proposal, Protocol$Proposal.ProposalBuilder> implements ProposalOrBuilder {
    public static final int PROPOSAL_ID_FIELD_NUMBER = 1;
    public static final int PROPOSER_ADDRESS_FIELD_NUMBER = 2;
    public static final int EXPIRATION_TIME_FIELD_NUMBER = 4;
    public static final int CREATE_TIME_FIELD_NUMBER = 5;
    public static final int APPROVALS_FIELD_NUMBER = 6;
    public static final int STATE_FIELD_NUMBER = 7;
    private static final Protocol$Proposal DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Proposal> PARSER;
    private long proposalId_;
    private ByteString proposerAddress_ = ByteString.EMPTY;
    private long expirationTime_;
    private long createTime_;
    private Internal.ProtobufList<ByteString> approvals_ = GeneratedMessageLite.emptyProtobufList();
    private int state_;

    public static final class ProposalBuilder extends GeneratedMessageLite.Builder<Protocol$Proposal, ProposalBuilder> implements ProposalOrBuilder {
        private ProposalBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ProposalBuilder setProposalId(long value) {
            copyOnWrite();
            instance.setProposalId(value);
            return this;
        }

        public ProposalBuilder setProposerAddress(ByteString value) {
            copyOnWrite();
            instance.setProposerAddress(value);
            return this;
        }

        public ProposalBuilder setExpirationTime(long value) {
            copyOnWrite();
            instance.setExpirationTime(value);
            return this;
        }

        public ProposalBuilder setCreateTime(long value) {
            copyOnWrite();
            instance.setCreateTime(value);
            return this;
        }

        public ProposalBuilder addApprovals(ByteString value) {
            copyOnWrite();
            instance.addApprovals(value);
            return this;
        }

        public ProposalBuilder clearApprovals() {
            copyOnWrite();
            instance.clearApprovals();
            return this;
        }

        public ProposalBuilder setState(int value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }
    }

    static {
        Protocol$Proposal defaultInstance = new Protocol$Proposal();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Proposal() {
    }

    public long getProposalId() {
        return this.proposalId_;
    }

    private void setProposalId(long value) {
        this.proposalId_ = value;
    }

    public ByteString getProposerAddress() {
        return this.proposerAddress_;
    }

    private void setProposerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.proposerAddress_ = value;
    }

    public long getExpirationTime() {
        return this.expirationTime_;
    }

    private void setExpirationTime(long value) {
        this.expirationTime_ = value;
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    private void setCreateTime(long value) {
        this.createTime_ = value;
    }

    public List<ByteString> getApprovalsList() {
        return this.approvals_;
    }

    public int getApprovalsCount() {
        return this.approvals_.size();
    }

    public ByteString getApprovals(int index) {
        return this.approvals_.get(index);
    }

    private void ensureApprovalsIsMutable() {
        if (!this.approvals_.isModifiable()) {
            this.approvals_ = GeneratedMessageLite.mutableCopy(this.approvals_);
        }
    }

    private void addApprovals(ByteString value) {
        Objects.requireNonNull(value);
        ensureApprovalsIsMutable();
        this.approvals_.add(value);
    }

    private void clearApprovals() {
        this.approvals_ = GeneratedMessageLite.emptyProtobufList();
    }

    public int getState() {
        return this.state_;
    }

    private void setState(int value) {
        this.state_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.proposalId_ != 0) {
            output.writeInt64(1, this.proposalId_);
        }
        if (!this.proposerAddress_.isEmpty()) {
            output.writeBytes(2, this.proposerAddress_);
        }
        if (this.expirationTime_ != 0) {
            output.writeInt64(4, this.expirationTime_);
        }
        if (this.createTime_ != 0) {
            output.writeInt64(5, this.createTime_);
        }
        for (int i = 0; i < this.approvals_.size(); i++) {
            output.writeBytes(6, this.approvals_.get(i));
        }
        if (this.state_ != 0) {
            output.writeInt32(7, this.state_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.proposalId_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, this.proposalId_);
        }
        if (!this.proposerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.proposerAddress_);
        }
        if (this.expirationTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.expirationTime_);
        }
        if (this.createTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.createTime_);
        }
        for (int i = 0; i < this.approvals_.size(); i++) {
            size += CodedOutputStream.computeBytesSize(6, this.approvals_.get(i));
        }
        if (this.state_ != 0) {
            size += CodedOutputStream.computeInt32Size(7, this.state_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Proposal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProposalBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProposalBuilder newBuilder(Protocol$Proposal prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Proposal parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Proposal parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Proposal> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Proposal();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.approvals_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ProposalBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$Proposal other = (Protocol$Proposal) arg1;
                this.proposalId_ = visitor.visitLong(this.proposalId_ != 0, this.proposalId_, other.proposalId_ != 0, other.proposalId_);
                this.proposerAddress_ = visitor.visitByteString(!this.proposerAddress_.isEmpty(), this.proposerAddress_, !other.proposerAddress_.isEmpty(), other.proposerAddress_);
                this.expirationTime_ = visitor.visitLong(this.expirationTime_ != 0, this.expirationTime_, other.expirationTime_ != 0, other.expirationTime_);
                this.createTime_ = visitor.visitLong(this.createTime_ != 0, this.createTime_, other.createTime_ != 0, other.createTime_);
                this.approvals_ = visitor.visitList(this.approvals_, other.approvals_);
                this.state_ = visitor.visitInt(this.state_ != 0, this.state_, other.state_ != 0, other.state_);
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
                            this.proposalId_ = input.readInt64();
                        } else if (tag == 18) {
                            this.proposerAddress_ = input.readBytes();
                        } else if (tag == 32) {
                            this.expirationTime_ = input.readInt64();
                        } else if (tag == 40) {
                            this.createTime_ = input.readInt64();
                        } else if (tag == 50) {
                            ensureApprovalsIsMutable();
                            this.approvals_.add(input.readBytes());
                        } else if (tag == 56) {
                            this.state_ = input.readInt32();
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
                    synchronized (Protocol$Proposal.class) {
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
