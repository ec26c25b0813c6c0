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
 * Approves or withdraws approval of a proposal.
 */
public final class ProposalContract$ProposalApproveContract extends GeneratedMessageLite<ProposalContract$ProposalApproveContract, ProposalContract$ProposalApproveContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int PROPOSAL_ID_FIELD_NUMBER = 2;
    public static final int IS_ADD_APPROVAL_FIELD_NUMBER = 3;
    private static final ProposalContract$ProposalApproveContract DEFAULT_INSTANCE;
    private static volatile Parser<ProposalContract$ProposalApproveContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private long proposalId_;
    private boolean isAddApproval_;

    public static final class Builder extends GeneratedMessageLite.Builder<ProposalContract$ProposalApproveContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setProposalId(long value) {
            copyOnWrite();
            instance.setProposalId(value);
            return this;
        }

        public Builder setIsAddApproval(boolean value) {
            copyOnWrite();
            instance.setIsAddApproval(value);
            return this;
        }
    }

    static {
        ProposalContract$ProposalApproveContract defaultInstance = new ProposalContract$ProposalApproveContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private ProposalContract$ProposalApproveContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public long getProposalId() {
        return this.proposalId_;
    }

    private void setProposalId(long value) {
        this.proposalId_ = value;
    }

    public boolean getIsAddApproval() {
        return this.isAddApproval_;
    }

    private void setIsAddApproval(boolean value) {
        this.isAddApproval_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (this.proposalId_ != 0) {
            output.writeInt64(2, this.proposalId_);
        }
        if (this.isAddApproval_) {
            output.writeBool(3, this.isAddApproval_);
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
        if (this.proposalId_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.proposalId_);
        }
        if (this.isAddApproval_) {
            size += CodedOutputStream.computeBoolSize(3, this.isAddApproval_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ProposalContract$ProposalApproveContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProposalContract$ProposalApproveContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ProposalContract$ProposalApproveContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProposalContract$ProposalApproveContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<ProposalContract$ProposalApproveContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProposalContract$ProposalApproveContract();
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
                ProposalContract$ProposalApproveContract other = (ProposalContract$ProposalApproveContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.proposalId_ = visitor.visitLong(this.proposalId_ != 0, this.proposalId_, other.proposalId_ != 0, other.proposalId_);
                this.isAddApproval_ = visitor.visitBoolean(this.isAddApproval_, this.isAddApproval_, other.isAddApproval_, other.isAddApproval_);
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
                            this.proposalId_ = input.readInt64();
                        } else if (tag == 24) {
                            this.isAddApproval_ = input.readBool();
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
                    synchronized (ProposalContract$ProposalApproveContract.class) {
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
