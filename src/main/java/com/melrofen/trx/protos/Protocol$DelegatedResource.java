package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.DelegatedResourceOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * Resources one account has delegated (stake v1) to another.
 */
public final class Protocol$DelegatedResource extends GeneratedMessageLite<Protocol$DelegatedResource, Protocol$DelegatedResource.Builder> implements DelegatedResourceOrBuilder {
    public static final int FROM_FIELD_NUMBER = 1;
    public static final int TO_FIELD_NUMBER = 2;
    public static final int FROZEN_BALANCE_FOR_BANDWIDTH_FIELD_NUMBER = 3;
    public static final int FROZEN_BALANCE_FOR_ENERGY_FIELD_NUMBER = 4;
    public static final int EXPIRE_TIME_FOR_BANDWIDTH_FIELD_NUMBER = 5;
    public static final int EXPIRE_TIME_FOR_ENERGY_FIELD_NUMBER = 6;
    private static final Protocol$DelegatedResource DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$DelegatedResource> PARSER;
    private ByteString from_ = ByteString.EMPTY;
    private ByteString to_ = ByteString.EMPTY;
    private long frozenBalanceForBandwidth_;
    private long frozenBalanceForEnergy_;
    private long expireTimeForBandwidth_;
    private long expireTimeForEnergy_;

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$DelegatedResource, Builder> implements DelegatedResourceOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setFrom(ByteString value) {
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }

        public Builder setTo(ByteString value) {
            copyOnWrite();
            instance.setTo(value);
            return this;
        }

        public Builder setFrozenBalanceForBandwidth(long value) {
            copyOnWrite();
            instance.setFrozenBalanceForBandwidth(value);
            return this;
        }

        public Builder setFrozenBalanceForEnergy(long value) {
            copyOnWrite();
            instance.setFrozenBalanceForEnergy(value);
            return this;
        }

        public Builder setExpireTimeForBandwidth(long value) {
            copyOnWrite();
            instance.setExpireTimeForBandwidth(value);
            return this;
        }

        public Builder setExpireTimeForEnergy(long value) {
            copyOnWrite();
            instance.setExpireTimeForEnergy(value);
            return this;
        }
    }

    static {
        Protocol$DelegatedResource defaultInstance = new Protocol$DelegatedResource();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$DelegatedResource() {
    }

    public ByteString getFrom() {
        return this.from_;
    }

    private void setFrom(ByteString value) {
        Objects.requireNonNull(value);
        this.from_ = value;
    }

    public ByteString getTo() {
        return this.to_;
    }

    private void setTo(ByteString value) {
        Objects.requireNonNull(value);
        this.to_ = value;
    }

    public long getFrozenBalanceForBandwidth() {
        return this.frozenBalanceForBandwidth_;
    }

    private void setFrozenBalanceForBandwidth(long value) {
        this.frozenBalanceForBandwidth_ = value;
    }

    public long getFrozenBalanceForEnergy() {
        return this.frozenBalanceForEnergy_;
    }

    private void setFrozenBalanceForEnergy(long value) {
        this.frozenBalanceForEnergy_ = value;
    }

    public long getExpireTimeForBandwidth() {
        return this.expireTimeForBandwidth_;
    }

    private void setExpireTimeForBandwidth(long value) {
        this.expireTimeForBandwidth_ = value;
    }

    public long getExpireTimeForEnergy() {
        return this.expireTimeForEnergy_;
    }

    private void setExpireTimeForEnergy(long value) {
        this.expireTimeForEnergy_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.from_.isEmpty()) {
            output.writeBytes(1, this.from_);
        }
        if (!this.to_.isEmpty()) {
            output.writeBytes(2, this.to_);
        }
        if (this.frozenBalanceForBandwidth_ != 0) {
            output.writeInt64(3, this.frozenBalanceForBandwidth_);
        }
        if (this.frozenBalanceForEnergy_ != 0) {
            output.writeInt64(4, this.frozenBalanceForEnergy_);
        }
        if (this.expireTimeForBandwidth_ != 0) {
            output.writeInt64(5, this.expireTimeForBandwidth_);
        }
        if (this.expireTimeForEnergy_ != 0) {
            output.writeInt64(6, this.expireTimeForEnergy_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.from_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.from_);
        }
        if (!this.to_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.to_);
        }
        if (this.frozenBalanceForBandwidth_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.frozenBalanceForBandwidth_);
        }
        if (this.frozenBalanceForEnergy_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.frozenBalanceForEnergy_);
        }
        if (this.expireTimeForBandwidth_ != 0) {
            size += CodedOutputStream.computeInt64Size(5, this.expireTimeForBandwidth_);
        }
        if (this.expireTimeForEnergy_ != 0) {
            size += CodedOutputStream.computeInt64Size(6, this.expireTimeForEnergy_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$DelegatedResource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$DelegatedResource prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$DelegatedResource parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$DelegatedResource parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$DelegatedResource> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$DelegatedResource();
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
                Protocol$DelegatedResource other = (Protocol$DelegatedResource) arg1;
                this.from_ = visitor.visitByteString(!this.from_.isEmpty(), this.from_, !other.from_.isEmpty(), other.from_);
                this.to_ = visitor.visitByteString(!this.to_.isEmpty(), this.to_, !other.to_.isEmpty(), other.to_);
                this.frozenBalanceForBandwidth_ = visitor.visitLong(this.frozenBalanceForBandwidth_ != 0, this.frozenBalanceForBandwidth_, other.frozenBalanceForBandwidth_ != 0, other.frozenBalanceForBandwidth_);
                this.frozenBalanceForEnergy_ = visitor.visitLong(this.frozenBalanceForEnergy_ != 0, this.frozenBalanceForEnergy_, other.frozenBalanceForEnergy_ != 0, other.frozenBalanceForEnergy_);
                this.expireTimeForBandwidth_ = visitor.visitLong(this.expireTimeForBandwidth_ != 0, this.expireTimeForBandwidth_, other.expireTimeForBandwidth_ != 0, other.expireTimeForBandwidth_);
                this.expireTimeForEnergy_ = visitor.visitLong(this.expireTimeForEnergy_ != 0, this.expireTimeForEnergy_, other.expireTimeForEnergy_ != 0, other.expireTimeForEnergy_);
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
                            this.from_ = input.readBytes();
                        } else if (tag == 18) {
                            this.to_ = input.readBytes();
                        } else if (tag == 24) {
                            this.frozenBalanceForBandwidth_ = input.readInt64();
                        } else if (tag == 32) {
                            this.frozenBalanceForEnergy_ = input.readInt64();
                        } else if (tag == 40) {
                            this.expireTimeForBandwidth_ = input.readInt64();
                        } else if (tag == 48) {
                            this.expireTimeForEnergy_ = input.readInt64();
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
                    synchronized (Protocol$DelegatedResource.class) {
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
