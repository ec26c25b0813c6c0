package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.WitnessOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * A witness (block producer candidate).
 */
public final class Protocol$Witness extends GeneratedMessageLite<Protocol$Witness, Protocol$Witness.WitnessBuilder> implements WitnessOrBuilder {
    public static final int ADDRESS_FIELD_NUMBER = 1;
    public static final int VOTE_COUNT_FIELD_NUMBER = 2;
    public static final int PUB_KEY_FIELD_NUMBER = 3;
    public static final int URL_FIELD_NUMBER = 4;
    public static final int TOTAL_PRODUCED_FIELD_NUMBER = 5;
    public static final int TOTAL_MISSED_FIELD_NUMBER = 6;
    public static final int LATEST_BLOCK_NUM_FIELD_NUMBER = 7;
    public static final int LATEST_SLOT_NUM_FIELD_NUMBER = 8;
    public static final int IS_JOBS_FIELD_NUMBER = 9;
    private static final Protocol$Witness DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Witness> PARSER;
    private ByteString address_ = ByteString.EMPTY;
    private long voteCount_;
    private ByteString pubKey_ = ByteString.EMPTY;
    private String url_ = "";
    private long totalProduced_;
    private long totalMissed_;
    private long latestBlockNum_;
    private long latestSlotNum_;
    private boolean isJobs_;

    public static final class WitnessBuilder extends GeneratedMessageLite.Builder<Protocol$Witness, WitnessBuilder> implements WitnessOrBuilder {
        private WitnessBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public WitnessBuilder setAddress(ByteString value) {
            copyOnWrite();
            instance.setAddress(value);
            return this;
        }

        public WitnessBuilder setVoteCount(long value) {
            copyOnWrite();
            instance.setVoteCount(value);
            return this;
        }

        public WitnessBuilder setPubKey(ByteString value) {
            copyOnWrite();
            instance.setPubKey(value);
            return this;
        }

        public WitnessBuilder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public WitnessBuilder setTotalProduced(long value) {
            copyOnWrite();
            instance.setTotalProduced(value);
            return this;
        }

        public WitnessBuilder setTotalMissed(long value) {
            copyOnWrite();
            instance.setTotalMissed(value);
            return this;
        }

        public WitnessBuilder setLatestBlockNum(long value) {
            copyOnWrite();
            instance.setLatestBlockNum(value);
            return this;
        }

        public WitnessBuilder setLatestSlotNum(long value) {
            copyOnWrite();
            instance.setLatestSlotNum(value);
            return this;
        }

        public WitnessBuilder setIsJobs(boolean value) {
            copyOnWrite();
            instance.setIsJobs(value);
            return this;
        }
    }

    static {
        Protocol$Witness defaultInstance = new Protocol$Witness();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Witness() {
    }

    public ByteString getAddress() {
        return this.address_;
    }

    private void setAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.address_ = value;
    }

    public long getVoteCount() {
        return this.voteCount_;
    }

    private void setVoteCount(long value) {
        this.voteCount_ = value;
    }

    public ByteString getPubKey() {
        return this.pubKey_;
    }

    private void setPubKey(ByteString value) {
        Objects.requireNonNull(value);
        this.pubKey_ = value;
    }

    public String getUrl() {
        return this.url_;
    }

    private void setUrl(String value) {
        Objects.requireNonNull(value);
        this.url_ = value;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    public long getTotalProduced() {
        return this.totalProduced_;
    }

    private void setTotalProduced(long value) {
        this.totalProduced_ = value;
    }

    public long getTotalMissed() {
        return this.totalMissed_;
    }

    private void setTotalMissed(long value) {
        this.totalMissed_ = value;
    }

    public long getLatestBlockNum() {
        return this.latestBlockNum_;
    }

    private void setLatestBlockNum(long value) {
        this.latestBlockNum_ = value;
    }

    public long getLatestSlotNum() {
        return this.latestSlotNum_;
    }

    private void setLatestSlotNum(long value) {
        this.latestSlotNum_ = value;
    }

    public boolean getIsJobs() {
        return this.isJobs_;
    }

    private void setIsJobs(boolean value) {
        this.isJobs_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.address_.isEmpty()) {
            output.writeBytes(1, this.address_);
        }
        if (this.voteCount_ != 0) {
            output.writeInt64(2, this.voteCount_);
        }
        if (!this.pubKey_.isEmpty()) {
            output.writeBytes(3, this.pubKey_);
        }
        if (!this.url_.isEmpty()) {
            output.writeString(4, this.url_);
        }
        if (this.totalProduced_ != 0) {
            output.writeInt64(5, this.totalProduced_);
        }
        if (this.totalMissed_ != 0) {
            output.writeInt64(6, this.totalMissed_);
        }
        if (this.latestBlockNum_ != 0) {
            output.writeInt64(7, this.latestBlockNum_);
        }
        if (this.latestSlotNum_ != 0) {
            output.writeInt64(8, this.latestSlotNum_);
        }
        if (this.isJobs_) {
            output.writeBool(9, this.isJobs_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.address_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.address_);
        }
        if (this.voteCount_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.voteCount_);
        }
        if (!this.pubKey_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.pubKey_);
        }
        if (!this.url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.url_);
        }
        if (this.totalProduced_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.totalProduced_);
        }
        if (this.totalMissed_ != 0) {
            size += CodedOutputStream.computeInt64Size(6, this.totalMissed_);
        }
        if (this.latestBlockNum_ != 0) {
            size += CodedOutputStream.computeInt64Size(7, this.latestBlockNum_);
        }
        if (this.latestSlotNum_ != 0) {
            size += CodedOutputStream.computeInt64Size(8, this.latestSlotNum_);
        }
        if (this.isJobs_) {
            size += CodedOutputStream.computeBoolSize(9, this.isJobs_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Witness getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static WitnessBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static WitnessBuilder newBuilder(Protocol$Witness prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Witness parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Witness parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Witness> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Witness();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:

                return null;
            case NEW_BUILDER:
                return new WitnessBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$Witness other = (Protocol$Witness) arg1;
                this.address_ = visitor.visitByteString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                this.voteCount_ = visitor.visitLong(this.voteCount_ != 0, this.voteCount_, other.voteCount_ != 0, other.voteCount_);
                this.pubKey_ = visitor.visitByteString(!this.pubKey_.isEmpty(), this.pubKey_, !other.pubKey_.isEmpty(), other.pubKey_);
                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_, !other.url_.isEmpty(), other.url_);
                this.totalProduced_ = visitor.visitLong(this.totalProduced_ != 0, this.totalProduced_, other.totalProduced_ != 0, other.totalProduced_);
                this.totalMissed_ = visitor.visitLong(this.totalMissed_ != 0, this.totalMissed_, other.totalMissed_ != 0, other.totalMissed_);
                this.latestBlockNum_ = visitor.visitLong(this.latestBlockNum_ != 0, this.latestBlockNum_, other.latestBlockNum_ != 0, other.latestBlockNum_);
                this.latestSlotNum_ = visitor.visitLong(this.latestSlotNum_ != 0, this.latestSlotNum_, other.latestSlotNum_ != 0, other.latestSlotNum_);
                this.isJobs_ = visitor.visitBoolean(this.isJobs_, this.isJobs_, other.isJobs_, other.isJobs_);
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
                            this.address_ = input.readBytes();
                        } else if (tag == 16) {
                            this.voteCount_ = input.readInt64();
                        } else if (tag == 26) {
                            this.pubKey_ = input.readBytes();
                        } else if (tag == 34) {
                            this.url_ = input.readStringRequireUtf8();
                        } else if (tag == 40) {
                            this.totalProduced_ = input.readInt64();
                        } else if (tag == 48) {
                            this.totalMissed_ = input.readInt64();
                        } else if (tag == 56) {
                            this.latestBlockNum_ = input.readInt64();
                        } else if (tag == 64) {
                            this.latestSlotNum_ = input.readInt64();
                        } else if (tag == 72) {
                            this.isJobs_ = input.readBool();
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
                    synchronized (Protocol$Witness.class) {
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
