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
 * Votes for witnesses with the owner's TRON power.
 */
public final class WitnessContract$VoteWitnessContract extends GeneratedMessageLite<WitnessContract$VoteWitnessContract, WitnessContract$VoteWitnessContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int VOTES_FIELD_NUMBER = 2;
    public static final int SUPPORT_FIELD_NUMBER = 3;
    private static final WitnessContract$VoteWitnessContract DEFAULT_INSTANCE;
    private static volatile Parser<WitnessContract$VoteWitnessContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private Internal.ProtobufList<Vote> votes_ = GeneratedMessageLite.emptyProtobufList();
    private boolean support_;

    /**
     * Votes for one witness.
     */
    public static final class Vote extends GeneratedMessageLite<Vote, Vote.Builder> implements MessageLiteOrBuilder {
        public static final int VOTE_ADDRESS_FIELD_NUMBER = 1;
        public static final int VOTE_COUNT_FIELD_NUMBER = 2;
        private static final Vote DEFAULT_INSTANCE;
        private static volatile Parser<Vote> PARSER;
        private ByteString voteAddress_ = ByteString.EMPTY;
        private long voteCount_;

        public static final class Builder extends GeneratedMessageLite.Builder<Vote, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setVoteAddress(ByteString value) {
                copyOnWrite();
                instance.setVoteAddress(value);
                return this;
            }

            public Builder setVoteCount(long value) {
                copyOnWrite();
                instance.setVoteCount(value);
                return this;
            }
        }

        static {
            Vote defaultInstance = new Vote();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Vote() {
        }

        public ByteString getVoteAddress() {
            return this.voteAddress_;
        }

        private void setVoteAddress(ByteString value) {
            Objects.requireNonNull(value);
            this.voteAddress_ = value;
        }

        public long getVoteCount() {
            return this.voteCount_;
        }

        private void setVoteCount(long value) {
            this.voteCount_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.voteAddress_.isEmpty()) {
                output.writeBytes(1, this.voteAddress_);
            }
            if (this.voteCount_ != 0) {
                output.writeInt64(2, this.voteCount_);
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.voteAddress_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.voteAddress_);
            }
            if (this.voteCount_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.voteCount_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Vote getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Vote prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Vote parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Vote parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<Vote> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Vote();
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
                    Vote other = (Vote) arg1;
                    this.voteAddress_ = visitor.visitByteString(!this.voteAddress_.isEmpty(), this.voteAddress_, !other.voteAddress_.isEmpty(), other.voteAddress_);
                    this.voteCount_ = visitor.visitLong(this.voteCount_ != 0, this.voteCount_, other.voteCount_ != 0, other.voteCount_);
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
                                this.voteAddress_ = input.readBytes();
                            } else if (tag == 16) {
                                this.voteCount_ = input.readInt64();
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
                        synchronized (Vote.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<WitnessContract$VoteWitnessContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder addVotes(Vote value) {
            copyOnWrite();
            instance.addVotes(value);
            return this;
        }

        public Builder clearVotes() {
            copyOnWrite();
            instance.clearVotes();
            return this;
        }

        public Builder setSupport(boolean value) {
            copyOnWrite();
            instance.setSupport(value);
            return this;
        }
    }

    static {
        WitnessContract$VoteWitnessContract defaultInstance = new WitnessContract$VoteWitnessContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private WitnessContract$VoteWitnessContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public List<Vote> getVotesList() {
        return this.votes_;
    }

    public int getVotesCount() {
        return this.votes_.size();
    }

    public Vote getVotes(int index) {
        return this.votes_.get(index);
    }

    private void ensureVotesIsMutable() {
        if (!this.votes_.isModifiable()) {
            this.votes_ = GeneratedMessageLite.mutableCopy(this.votes_);
        }
    }

    private void addVotes(Vote value) {
        Objects.requireNonNull(value);
        ensureVotesIsMutable();
        this.votes_.add(value);
    }

    private void clearVotes() {
        this.votes_ = GeneratedMessageLite.emptyProtobufList();
    }

    public boolean getSupport() {
        return this.support_;
    }

    private void setSupport(boolean value) {
        this.support_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        for (int i = 0; i < this.votes_.size(); i++) {
            output.writeMessage(2, this.votes_.get(i));
        }
        if (this.support_) {
            output.writeBool(3, this.support_);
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
        for (int i = 0; i < this.votes_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, this.votes_.get(i));
        }
        if (this.support_) {
            size += CodedOutputStream.computeBoolSize(3, this.support_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static WitnessContract$VoteWitnessContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(WitnessContract$VoteWitnessContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static WitnessContract$VoteWitnessContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WitnessContract$VoteWitnessContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<WitnessContract$VoteWitnessContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WitnessContract$VoteWitnessContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.votes_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                WitnessContract$VoteWitnessContract other = (WitnessContract$VoteWitnessContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.votes_ = visitor.visitList(this.votes_, other.votes_);
                this.support_ = visitor.visitBoolean(this.support_, this.support_, other.support_, other.support_);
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
                            ensureVotesIsMutable();
                            this.votes_.add(input.readMessage(Vote.parser(), extensionRegistry));
                        } else if (tag == 24) {
                            this.support_ = input.readBool();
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
                    synchronized (WitnessContract$VoteWitnessContract.class) {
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
