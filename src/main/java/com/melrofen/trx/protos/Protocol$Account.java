package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * A TRON account as the node returns it: balance and the v1/v2 stakes the resource screens read.
 */
public final class Protocol$Account extends GeneratedMessageLite<Protocol$Account, Protocol$Account.AccountBuilder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_NAME_FIELD_NUMBER = 1;
    public static final int ADDRESS_FIELD_NUMBER = 3;
    public static final int BALANCE_FIELD_NUMBER = 4;
    public static final int FROZEN_FIELD_NUMBER = 7;
    public static final int CREATE_TIME_FIELD_NUMBER = 9;
    public static final int DELEGATED_FROZEN_BALANCE_FOR_BANDWIDTH_FIELD_NUMBER = 42;
    public static final int ACQUIRED_DELEGATED_FROZEN_BALANCE_FOR_BANDWIDTH_FIELD_NUMBER = 41;
    public static final int ACCOUNT_RESOURCE_FIELD_NUMBER = 26;
    public static final int FROZEN_V2_FIELD_NUMBER = 34;
    public static final int UNFROZEN_V2_FIELD_NUMBER = 35;
    public static final int DELEGATED_FROZEN_V2_BALANCE_FOR_BANDWIDTH_FIELD_NUMBER = 36;
    public static final int ACQUIRED_DELEGATED_FROZEN_V2_BALANCE_FOR_BANDWIDTH_FIELD_NUMBER = 37;
    private static final Protocol$Account DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Account> PARSER;
    private ByteString accountName_ = ByteString.EMPTY;
    private ByteString address_ = ByteString.EMPTY;
    private long balance_;
    private Internal.ProtobufList<Frozen> frozen_ = GeneratedMessageLite.emptyProtobufList();
    private long createTime_;
    private long delegatedFrozenBalanceForBandwidth_;
    private long acquiredDelegatedFrozenBalanceForBandwidth_;
    private AccountResource accountResource_;
    private Internal.ProtobufList<FreezeV2> frozenV2_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<UnFreezeV2> unfrozenV2_ = GeneratedMessageLite.emptyProtobufList();
    private long delegatedFrozenV2BalanceForBandwidth_;
    private long acquiredDelegatedFrozenV2BalanceForBandwidth_;

    public static final class Frozen extends GeneratedMessageLite<Frozen, Frozen.Builder> implements MessageLiteOrBuilder {
        public static final int FROZEN_BALANCE_FIELD_NUMBER = 1;
        public static final int EXPIRE_TIME_FIELD_NUMBER = 2;
        private static final Frozen DEFAULT_INSTANCE;
        private static volatile Parser<Frozen> PARSER;
        private long frozenBalance_;
        private long expireTime_;

        public static final class Builder extends GeneratedMessageLite.Builder<Frozen, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setFrozenBalance(long value) {
                copyOnWrite();
                instance.setFrozenBalance(value);
                return this;
            }

            public Builder setExpireTime(long value) {
                copyOnWrite();
                instance.setExpireTime(value);
                return this;
            }
        }

        static {
            Frozen defaultInstance = new Frozen();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Frozen() {
        }

        public long getFrozenBalance() {
            return this.frozenBalance_;
        }

        private void setFrozenBalance(long value) {
            this.frozenBalance_ = value;
        }

        public long getExpireTime() {
            return this.expireTime_;
        }

        private void setExpireTime(long value) {
            this.expireTime_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.frozenBalance_ != 0) {
                output.writeInt64(1, this.frozenBalance_);
            }
            if (this.expireTime_ != 0) {
                output.writeInt64(2, this.expireTime_);
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.frozenBalance_ != 0) {
                size += CodedOutputStream.computeInt64Size(1, this.frozenBalance_);
            }
            if (this.expireTime_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.expireTime_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Frozen getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Frozen prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Frozen parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Frozen parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<Frozen> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Frozen();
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
                    Frozen other = (Frozen) arg1;
                    this.frozenBalance_ = visitor.visitLong(this.frozenBalance_ != 0, this.frozenBalance_, other.frozenBalance_ != 0, other.frozenBalance_);
                    this.expireTime_ = visitor.visitLong(this.expireTime_ != 0, this.expireTime_, other.expireTime_ != 0, other.expireTime_);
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
                                this.frozenBalance_ = input.readInt64();
                            } else if (tag == 16) {
                                this.expireTime_ = input.readInt64();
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
                        synchronized (Frozen.class) {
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

    public static final class AccountResource extends GeneratedMessageLite<AccountResource, AccountResource.Builder> implements MessageLiteOrBuilder {
        public static final int ENERGY_USAGE_FIELD_NUMBER = 1;
        public static final int FROZEN_BALANCE_FOR_ENERGY_FIELD_NUMBER = 2;
        public static final int ACQUIRED_DELEGATED_FROZEN_BALANCE_FOR_ENERGY_FIELD_NUMBER = 4;
        public static final int DELEGATED_FROZEN_BALANCE_FOR_ENERGY_FIELD_NUMBER = 5;
        public static final int DELEGATED_FROZEN_V2_BALANCE_FOR_ENERGY_FIELD_NUMBER = 10;
        public static final int ACQUIRED_DELEGATED_FROZEN_V2_BALANCE_FOR_ENERGY_FIELD_NUMBER = 11;
        private static final AccountResource DEFAULT_INSTANCE;
        private static volatile Parser<AccountResource> PARSER;
        private long energyUsage_;
        private Frozen frozenBalanceForEnergy_;
        private long acquiredDelegatedFrozenBalanceForEnergy_;
        private long delegatedFrozenBalanceForEnergy_;
        private long delegatedFrozenV2BalanceForEnergy_;
        private long acquiredDelegatedFrozenV2BalanceForEnergy_;

        public static final class Builder extends GeneratedMessageLite.Builder<AccountResource, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setEnergyUsage(long value) {
                copyOnWrite();
                instance.setEnergyUsage(value);
                return this;
            }

            public Builder setFrozenBalanceForEnergy(Frozen value) {
                copyOnWrite();
                instance.setFrozenBalanceForEnergy(value);
                return this;
            }

            public Builder setAcquiredDelegatedFrozenBalanceForEnergy(long value) {
                copyOnWrite();
                instance.setAcquiredDelegatedFrozenBalanceForEnergy(value);
                return this;
            }

            public Builder setDelegatedFrozenBalanceForEnergy(long value) {
                copyOnWrite();
                instance.setDelegatedFrozenBalanceForEnergy(value);
                return this;
            }

            public Builder setDelegatedFrozenV2BalanceForEnergy(long value) {
                copyOnWrite();
                instance.setDelegatedFrozenV2BalanceForEnergy(value);
                return this;
            }

            public Builder setAcquiredDelegatedFrozenV2BalanceForEnergy(long value) {
                copyOnWrite();
                instance.setAcquiredDelegatedFrozenV2BalanceForEnergy(value);
                return this;
            }
        }

        static {
            AccountResource defaultInstance = new AccountResource();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private AccountResource() {
        }

        public long getEnergyUsage() {
            return this.energyUsage_;
        }

        private void setEnergyUsage(long value) {
            this.energyUsage_ = value;
        }

        public boolean hasFrozenBalanceForEnergy() {
            return this.frozenBalanceForEnergy_ != null;
        }

        public Frozen getFrozenBalanceForEnergy() {
            return this.frozenBalanceForEnergy_ == null ? Frozen.getDefaultInstance() : this.frozenBalanceForEnergy_;
        }

        private void setFrozenBalanceForEnergy(Frozen value) {
            Objects.requireNonNull(value);
            this.frozenBalanceForEnergy_ = value;
        }

        public long getAcquiredDelegatedFrozenBalanceForEnergy() {
            return this.acquiredDelegatedFrozenBalanceForEnergy_;
        }

        private void setAcquiredDelegatedFrozenBalanceForEnergy(long value) {
            this.acquiredDelegatedFrozenBalanceForEnergy_ = value;
        }

        public long getDelegatedFrozenBalanceForEnergy() {
            return this.delegatedFrozenBalanceForEnergy_;
        }

        private void setDelegatedFrozenBalanceForEnergy(long value) {
            this.delegatedFrozenBalanceForEnergy_ = value;
        }

        public long getDelegatedFrozenV2BalanceForEnergy() {
            return this.delegatedFrozenV2BalanceForEnergy_;
        }

        private void setDelegatedFrozenV2BalanceForEnergy(long value) {
            this.delegatedFrozenV2BalanceForEnergy_ = value;
        }

        public long getAcquiredDelegatedFrozenV2BalanceForEnergy() {
            return this.acquiredDelegatedFrozenV2BalanceForEnergy_;
        }

        private void setAcquiredDelegatedFrozenV2BalanceForEnergy(long value) {
            this.acquiredDelegatedFrozenV2BalanceForEnergy_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.energyUsage_ != 0) {
                output.writeInt64(1, this.energyUsage_);
            }
            if (this.frozenBalanceForEnergy_ != null) {
                output.writeMessage(2, getFrozenBalanceForEnergy());
            }
            if (this.acquiredDelegatedFrozenBalanceForEnergy_ != 0) {
                output.writeInt64(4, this.acquiredDelegatedFrozenBalanceForEnergy_);
            }
            if (this.delegatedFrozenBalanceForEnergy_ != 0) {
                output.writeInt64(5, this.delegatedFrozenBalanceForEnergy_);
            }
            if (this.delegatedFrozenV2BalanceForEnergy_ != 0) {
                output.writeInt64(10, this.delegatedFrozenV2BalanceForEnergy_);
            }
            if (this.acquiredDelegatedFrozenV2BalanceForEnergy_ != 0) {
                output.writeInt64(11, this.acquiredDelegatedFrozenV2BalanceForEnergy_);
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.energyUsage_ != 0) {
                size += CodedOutputStream.computeInt64Size(1, this.energyUsage_);
            }
            if (this.frozenBalanceForEnergy_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getFrozenBalanceForEnergy());
            }
            if (this.acquiredDelegatedFrozenBalanceForEnergy_ != 0) {
                size += CodedOutputStream.computeInt64Size(4, this.acquiredDelegatedFrozenBalanceForEnergy_);
            }
            if (this.delegatedFrozenBalanceForEnergy_ != 0) {
                size += CodedOutputStream.computeInt64Size(5, this.delegatedFrozenBalanceForEnergy_);
            }
            if (this.delegatedFrozenV2BalanceForEnergy_ != 0) {
                size += CodedOutputStream.computeInt64Size(10, this.delegatedFrozenV2BalanceForEnergy_);
            }
            if (this.acquiredDelegatedFrozenV2BalanceForEnergy_ != 0) {
                size += CodedOutputStream.computeInt64Size(11, this.acquiredDelegatedFrozenV2BalanceForEnergy_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static AccountResource getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AccountResource prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AccountResource parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AccountResource parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<AccountResource> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AccountResource();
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
                    AccountResource other = (AccountResource) arg1;
                    this.energyUsage_ = visitor.visitLong(this.energyUsage_ != 0, this.energyUsage_, other.energyUsage_ != 0, other.energyUsage_);
                    this.frozenBalanceForEnergy_ = visitor.visitMessage(this.frozenBalanceForEnergy_, other.frozenBalanceForEnergy_);
                    this.acquiredDelegatedFrozenBalanceForEnergy_ = visitor.visitLong(this.acquiredDelegatedFrozenBalanceForEnergy_ != 0, this.acquiredDelegatedFrozenBalanceForEnergy_, other.acquiredDelegatedFrozenBalanceForEnergy_ != 0, other.acquiredDelegatedFrozenBalanceForEnergy_);
                    this.delegatedFrozenBalanceForEnergy_ = visitor.visitLong(this.delegatedFrozenBalanceForEnergy_ != 0, this.delegatedFrozenBalanceForEnergy_, other.delegatedFrozenBalanceForEnergy_ != 0, other.delegatedFrozenBalanceForEnergy_);
                    this.delegatedFrozenV2BalanceForEnergy_ = visitor.visitLong(this.delegatedFrozenV2BalanceForEnergy_ != 0, this.delegatedFrozenV2BalanceForEnergy_, other.delegatedFrozenV2BalanceForEnergy_ != 0, other.delegatedFrozenV2BalanceForEnergy_);
                    this.acquiredDelegatedFrozenV2BalanceForEnergy_ = visitor.visitLong(this.acquiredDelegatedFrozenV2BalanceForEnergy_ != 0, this.acquiredDelegatedFrozenV2BalanceForEnergy_, other.acquiredDelegatedFrozenV2BalanceForEnergy_ != 0, other.acquiredDelegatedFrozenV2BalanceForEnergy_);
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
                                this.energyUsage_ = input.readInt64();
                            } else if (tag == 18) {
                                Frozen parsed = input.readMessage(Frozen.parser(), extensionRegistry);
                                this.frozenBalanceForEnergy_ = this.frozenBalanceForEnergy_ == null ? parsed : this.frozenBalanceForEnergy_.toBuilder().mergeFrom(parsed).buildPartial();
                            } else if (tag == 32) {
                                this.acquiredDelegatedFrozenBalanceForEnergy_ = input.readInt64();
                            } else if (tag == 40) {
                                this.delegatedFrozenBalanceForEnergy_ = input.readInt64();
                            } else if (tag == 80) {
                                this.delegatedFrozenV2BalanceForEnergy_ = input.readInt64();
                            } else if (tag == 88) {
                                this.acquiredDelegatedFrozenV2BalanceForEnergy_ = input.readInt64();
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
                        synchronized (AccountResource.class) {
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

    public static final class FreezeV2 extends GeneratedMessageLite<FreezeV2, FreezeV2.Builder> implements MessageLiteOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int AMOUNT_FIELD_NUMBER = 2;
        private static final FreezeV2 DEFAULT_INSTANCE;
        private static volatile Parser<FreezeV2> PARSER;
        private int type_;
        private long amount_;

        public static final class Builder extends GeneratedMessageLite.Builder<FreezeV2, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setType(Common$ResourceCode value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.type_ = value;
                return this;
            }

            public Builder setAmount(long value) {
                copyOnWrite();
                instance.setAmount(value);
                return this;
            }
        }

        static {
            FreezeV2 defaultInstance = new FreezeV2();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private FreezeV2() {
        }

        public int getTypeValue() {
            return this.type_;
        }

        public Common$ResourceCode getType() {
            Common$ResourceCode result = Common$ResourceCode.forNumber(this.type_);
            return result == null ? Common$ResourceCode.UNRECOGNIZED : result;
        }

        private void setType(Common$ResourceCode value) {
            Objects.requireNonNull(value);
            this.type_ = value.getNumber();
        }

        public long getAmount() {
            return this.amount_;
        }

        private void setAmount(long value) {
            this.amount_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.type_ != 0) {
                output.writeEnum(1, this.type_);
            }
            if (this.amount_ != 0) {
                output.writeInt64(2, this.amount_);
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if (this.amount_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.amount_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static FreezeV2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(FreezeV2 prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static FreezeV2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static FreezeV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<FreezeV2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new FreezeV2();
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
                    FreezeV2 other = (FreezeV2) arg1;
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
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
                            if (tag == 8) {
                                this.type_ = input.readEnum();
                            } else if (tag == 16) {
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
                        synchronized (FreezeV2.class) {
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

    public static final class UnFreezeV2 extends GeneratedMessageLite<UnFreezeV2, UnFreezeV2.Builder> implements MessageLiteOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int UNFREEZE_AMOUNT_FIELD_NUMBER = 3;
        public static final int UNFREEZE_EXPIRE_TIME_FIELD_NUMBER = 4;
        private static final UnFreezeV2 DEFAULT_INSTANCE;
        private static volatile Parser<UnFreezeV2> PARSER;
        private int type_;
        private long unfreezeAmount_;
        private long unfreezeExpireTime_;

        public static final class Builder extends GeneratedMessageLite.Builder<UnFreezeV2, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setType(Common$ResourceCode value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.type_ = value;
                return this;
            }

            public Builder setUnfreezeAmount(long value) {
                copyOnWrite();
                instance.setUnfreezeAmount(value);
                return this;
            }

            public Builder setUnfreezeExpireTime(long value) {
                copyOnWrite();
                instance.setUnfreezeExpireTime(value);
                return this;
            }
        }

        static {
            UnFreezeV2 defaultInstance = new UnFreezeV2();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private UnFreezeV2() {
        }

        public int getTypeValue() {
            return this.type_;
        }

        public Common$ResourceCode getType() {
            Common$ResourceCode result = Common$ResourceCode.forNumber(this.type_);
            return result == null ? Common$ResourceCode.UNRECOGNIZED : result;
        }

        private void setType(Common$ResourceCode value) {
            Objects.requireNonNull(value);
            this.type_ = value.getNumber();
        }

        public long getUnfreezeAmount() {
            return this.unfreezeAmount_;
        }

        private void setUnfreezeAmount(long value) {
            this.unfreezeAmount_ = value;
        }

        public long getUnfreezeExpireTime() {
            return this.unfreezeExpireTime_;
        }

        private void setUnfreezeExpireTime(long value) {
            this.unfreezeExpireTime_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.type_ != 0) {
                output.writeEnum(1, this.type_);
            }
            if (this.unfreezeAmount_ != 0) {
                output.writeInt64(3, this.unfreezeAmount_);
            }
            if (this.unfreezeExpireTime_ != 0) {
                output.writeInt64(4, this.unfreezeExpireTime_);
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.type_);
            }
            if (this.unfreezeAmount_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.unfreezeAmount_);
            }
            if (this.unfreezeExpireTime_ != 0) {
                size += CodedOutputStream.computeInt64Size(4, this.unfreezeExpireTime_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static UnFreezeV2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UnFreezeV2 prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static UnFreezeV2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UnFreezeV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<UnFreezeV2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UnFreezeV2();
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
                    UnFreezeV2 other = (UnFreezeV2) arg1;
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.unfreezeAmount_ = visitor.visitLong(this.unfreezeAmount_ != 0, this.unfreezeAmount_, other.unfreezeAmount_ != 0, other.unfreezeAmount_);
                    this.unfreezeExpireTime_ = visitor.visitLong(this.unfreezeExpireTime_ != 0, this.unfreezeExpireTime_, other.unfreezeExpireTime_ != 0, other.unfreezeExpireTime_);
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
                                this.type_ = input.readEnum();
                            } else if (tag == 24) {
                                this.unfreezeAmount_ = input.readInt64();
                            } else if (tag == 32) {
                                this.unfreezeExpireTime_ = input.readInt64();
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
                        synchronized (UnFreezeV2.class) {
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

    public static final class AccountBuilder extends GeneratedMessageLite.Builder<Protocol$Account, AccountBuilder> implements MessageLiteOrBuilder {
        private AccountBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public AccountBuilder setAccountName(ByteString value) {
            copyOnWrite();
            instance.setAccountName(value);
            return this;
        }

        public AccountBuilder setAddress(ByteString value) {
            copyOnWrite();
            instance.setAddress(value);
            return this;
        }

        public AccountBuilder setBalance(long value) {
            copyOnWrite();
            instance.setBalance(value);
            return this;
        }

        public AccountBuilder addFrozen(Frozen value) {
            copyOnWrite();
            instance.addFrozen(value);
            return this;
        }

        public AccountBuilder clearFrozen() {
            copyOnWrite();
            instance.clearFrozen();
            return this;
        }

        public AccountBuilder setCreateTime(long value) {
            copyOnWrite();
            instance.setCreateTime(value);
            return this;
        }

        public AccountBuilder setDelegatedFrozenBalanceForBandwidth(long value) {
            copyOnWrite();
            instance.setDelegatedFrozenBalanceForBandwidth(value);
            return this;
        }

        public AccountBuilder setAcquiredDelegatedFrozenBalanceForBandwidth(long value) {
            copyOnWrite();
            instance.setAcquiredDelegatedFrozenBalanceForBandwidth(value);
            return this;
        }

        public AccountBuilder setAccountResource(AccountResource value) {
            copyOnWrite();
            instance.setAccountResource(value);
            return this;
        }

        public AccountBuilder addFrozenV2(FreezeV2 value) {
            copyOnWrite();
            instance.addFrozenV2(value);
            return this;
        }

        public AccountBuilder clearFrozenV2() {
            copyOnWrite();
            instance.clearFrozenV2();
            return this;
        }

        public AccountBuilder addUnfrozenV2(UnFreezeV2 value) {
            copyOnWrite();
            instance.addUnfrozenV2(value);
            return this;
        }

        public AccountBuilder clearUnfrozenV2() {
            copyOnWrite();
            instance.clearUnfrozenV2();
            return this;
        }

        public AccountBuilder setDelegatedFrozenV2BalanceForBandwidth(long value) {
            copyOnWrite();
            instance.setDelegatedFrozenV2BalanceForBandwidth(value);
            return this;
        }

        public AccountBuilder setAcquiredDelegatedFrozenV2BalanceForBandwidth(long value) {
            copyOnWrite();
            instance.setAcquiredDelegatedFrozenV2BalanceForBandwidth(value);
            return this;
        }
    }

    static {
        Protocol$Account defaultInstance = new Protocol$Account();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Account() {
    }

    public ByteString getAccountName() {
        return this.accountName_;
    }

    private void setAccountName(ByteString value) {
        Objects.requireNonNull(value);
        this.accountName_ = value;
    }

    public ByteString getAddress() {
        return this.address_;
    }

    private void setAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.address_ = value;
    }

    public long getBalance() {
        return this.balance_;
    }

    private void setBalance(long value) {
        this.balance_ = value;
    }

    public List<Frozen> getFrozenList() {
        return this.frozen_;
    }

    public int getFrozenCount() {
        return this.frozen_.size();
    }

    public Frozen getFrozen(int index) {
        return this.frozen_.get(index);
    }

    private void ensureFrozenIsMutable() {
        if (!this.frozen_.isModifiable()) {
            this.frozen_ = GeneratedMessageLite.mutableCopy(this.frozen_);
        }
    }

    private void addFrozen(Frozen value) {
        Objects.requireNonNull(value);
        ensureFrozenIsMutable();
        this.frozen_.add(value);
    }

    private void clearFrozen() {
        this.frozen_ = GeneratedMessageLite.emptyProtobufList();
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    private void setCreateTime(long value) {
        this.createTime_ = value;
    }

    public long getDelegatedFrozenBalanceForBandwidth() {
        return this.delegatedFrozenBalanceForBandwidth_;
    }

    private void setDelegatedFrozenBalanceForBandwidth(long value) {
        this.delegatedFrozenBalanceForBandwidth_ = value;
    }

    public long getAcquiredDelegatedFrozenBalanceForBandwidth() {
        return this.acquiredDelegatedFrozenBalanceForBandwidth_;
    }

    private void setAcquiredDelegatedFrozenBalanceForBandwidth(long value) {
        this.acquiredDelegatedFrozenBalanceForBandwidth_ = value;
    }

    public boolean hasAccountResource() {
        return this.accountResource_ != null;
    }

    public AccountResource getAccountResource() {
        return this.accountResource_ == null ? AccountResource.getDefaultInstance() : this.accountResource_;
    }

    private void setAccountResource(AccountResource value) {
        Objects.requireNonNull(value);
        this.accountResource_ = value;
    }

    public List<FreezeV2> getFrozenV2List() {
        return this.frozenV2_;
    }

    public int getFrozenV2Count() {
        return this.frozenV2_.size();
    }

    public FreezeV2 getFrozenV2(int index) {
        return this.frozenV2_.get(index);
    }

    private void ensureFrozenV2IsMutable() {
        if (!this.frozenV2_.isModifiable()) {
            this.frozenV2_ = GeneratedMessageLite.mutableCopy(this.frozenV2_);
        }
    }

    private void addFrozenV2(FreezeV2 value) {
        Objects.requireNonNull(value);
        ensureFrozenV2IsMutable();
        this.frozenV2_.add(value);
    }

    private void clearFrozenV2() {
        this.frozenV2_ = GeneratedMessageLite.emptyProtobufList();
    }

    public List<UnFreezeV2> getUnfrozenV2List() {
        return this.unfrozenV2_;
    }

    public int getUnfrozenV2Count() {
        return this.unfrozenV2_.size();
    }

    public UnFreezeV2 getUnfrozenV2(int index) {
        return this.unfrozenV2_.get(index);
    }

    private void ensureUnfrozenV2IsMutable() {
        if (!this.unfrozenV2_.isModifiable()) {
            this.unfrozenV2_ = GeneratedMessageLite.mutableCopy(this.unfrozenV2_);
        }
    }

    private void addUnfrozenV2(UnFreezeV2 value) {
        Objects.requireNonNull(value);
        ensureUnfrozenV2IsMutable();
        this.unfrozenV2_.add(value);
    }

    private void clearUnfrozenV2() {
        this.unfrozenV2_ = GeneratedMessageLite.emptyProtobufList();
    }

    public long getDelegatedFrozenV2BalanceForBandwidth() {
        return this.delegatedFrozenV2BalanceForBandwidth_;
    }

    private void setDelegatedFrozenV2BalanceForBandwidth(long value) {
        this.delegatedFrozenV2BalanceForBandwidth_ = value;
    }

    public long getAcquiredDelegatedFrozenV2BalanceForBandwidth() {
        return this.acquiredDelegatedFrozenV2BalanceForBandwidth_;
    }

    private void setAcquiredDelegatedFrozenV2BalanceForBandwidth(long value) {
        this.acquiredDelegatedFrozenV2BalanceForBandwidth_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.accountName_.isEmpty()) {
            output.writeBytes(1, this.accountName_);
        }
        if (!this.address_.isEmpty()) {
            output.writeBytes(3, this.address_);
        }
        if (this.balance_ != 0) {
            output.writeInt64(4, this.balance_);
        }
        for (int i = 0; i < this.frozen_.size(); i++) {
            output.writeMessage(7, this.frozen_.get(i));
        }
        if (this.createTime_ != 0) {
            output.writeInt64(9, this.createTime_);
        }
        if (this.accountResource_ != null) {
            output.writeMessage(26, getAccountResource());
        }
        for (int i = 0; i < this.frozenV2_.size(); i++) {
            output.writeMessage(34, this.frozenV2_.get(i));
        }
        for (int i = 0; i < this.unfrozenV2_.size(); i++) {
            output.writeMessage(35, this.unfrozenV2_.get(i));
        }
        if (this.delegatedFrozenV2BalanceForBandwidth_ != 0) {
            output.writeInt64(36, this.delegatedFrozenV2BalanceForBandwidth_);
        }
        if (this.acquiredDelegatedFrozenV2BalanceForBandwidth_ != 0) {
            output.writeInt64(37, this.acquiredDelegatedFrozenV2BalanceForBandwidth_);
        }
        if (this.acquiredDelegatedFrozenBalanceForBandwidth_ != 0) {
            output.writeInt64(41, this.acquiredDelegatedFrozenBalanceForBandwidth_);
        }
        if (this.delegatedFrozenBalanceForBandwidth_ != 0) {
            output.writeInt64(42, this.delegatedFrozenBalanceForBandwidth_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.accountName_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.accountName_);
        }
        if (!this.address_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(3, this.address_);
        }
        if (this.balance_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.balance_);
        }
        for (int i = 0; i < this.frozen_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, this.frozen_.get(i));
        }
        if (this.createTime_ != 0) {
            size += CodedOutputStream.computeInt64Size(9, this.createTime_);
        }
        if (this.accountResource_ != null) {
            size += CodedOutputStream.computeMessageSize(26, getAccountResource());
        }
        for (int i = 0; i < this.frozenV2_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(34, this.frozenV2_.get(i));
        }
        for (int i = 0; i < this.unfrozenV2_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(35, this.unfrozenV2_.get(i));
        }
        if (this.delegatedFrozenV2BalanceForBandwidth_ != 0) {
            size += CodedOutputStream.computeInt64Size(36, this.delegatedFrozenV2BalanceForBandwidth_);
        }
        if (this.acquiredDelegatedFrozenV2BalanceForBandwidth_ != 0) {
            size += CodedOutputStream.computeInt64Size(37, this.acquiredDelegatedFrozenV2BalanceForBandwidth_);
        }
        if (this.acquiredDelegatedFrozenBalanceForBandwidth_ != 0) {
            size += CodedOutputStream.computeInt64Size(41, this.acquiredDelegatedFrozenBalanceForBandwidth_);
        }
        if (this.delegatedFrozenBalanceForBandwidth_ != 0) {
            size += CodedOutputStream.computeInt64Size(42, this.delegatedFrozenBalanceForBandwidth_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Account getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AccountBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AccountBuilder newBuilder(Protocol$Account prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Account parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Account parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Account> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Account();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.frozen_.makeImmutable();
                this.frozenV2_.makeImmutable();
                this.unfrozenV2_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new AccountBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$Account other = (Protocol$Account) arg1;
                this.accountName_ = visitor.visitByteString(!this.accountName_.isEmpty(), this.accountName_, !other.accountName_.isEmpty(), other.accountName_);
                this.address_ = visitor.visitByteString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                this.balance_ = visitor.visitLong(this.balance_ != 0, this.balance_, other.balance_ != 0, other.balance_);
                this.frozen_ = visitor.visitList(this.frozen_, other.frozen_);
                this.createTime_ = visitor.visitLong(this.createTime_ != 0, this.createTime_, other.createTime_ != 0, other.createTime_);
                this.delegatedFrozenBalanceForBandwidth_ = visitor.visitLong(this.delegatedFrozenBalanceForBandwidth_ != 0, this.delegatedFrozenBalanceForBandwidth_, other.delegatedFrozenBalanceForBandwidth_ != 0, other.delegatedFrozenBalanceForBandwidth_);
                this.acquiredDelegatedFrozenBalanceForBandwidth_ = visitor.visitLong(this.acquiredDelegatedFrozenBalanceForBandwidth_ != 0, this.acquiredDelegatedFrozenBalanceForBandwidth_, other.acquiredDelegatedFrozenBalanceForBandwidth_ != 0, other.acquiredDelegatedFrozenBalanceForBandwidth_);
                this.accountResource_ = visitor.visitMessage(this.accountResource_, other.accountResource_);
                this.frozenV2_ = visitor.visitList(this.frozenV2_, other.frozenV2_);
                this.unfrozenV2_ = visitor.visitList(this.unfrozenV2_, other.unfrozenV2_);
                this.delegatedFrozenV2BalanceForBandwidth_ = visitor.visitLong(this.delegatedFrozenV2BalanceForBandwidth_ != 0, this.delegatedFrozenV2BalanceForBandwidth_, other.delegatedFrozenV2BalanceForBandwidth_ != 0, other.delegatedFrozenV2BalanceForBandwidth_);
                this.acquiredDelegatedFrozenV2BalanceForBandwidth_ = visitor.visitLong(this.acquiredDelegatedFrozenV2BalanceForBandwidth_ != 0, this.acquiredDelegatedFrozenV2BalanceForBandwidth_, other.acquiredDelegatedFrozenV2BalanceForBandwidth_ != 0, other.acquiredDelegatedFrozenV2BalanceForBandwidth_);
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
                            this.accountName_ = input.readBytes();
                        } else if (tag == 26) {
                            this.address_ = input.readBytes();
                        } else if (tag == 32) {
                            this.balance_ = input.readInt64();
                        } else if (tag == 58) {
                            ensureFrozenIsMutable();
                            this.frozen_.add(input.readMessage(Frozen.parser(), extensionRegistry));
                        } else if (tag == 72) {
                            this.createTime_ = input.readInt64();
                        } else if (tag == 336) {
                            this.delegatedFrozenBalanceForBandwidth_ = input.readInt64();
                        } else if (tag == 328) {
                            this.acquiredDelegatedFrozenBalanceForBandwidth_ = input.readInt64();
                        } else if (tag == 210) {
                            AccountResource parsed = input.readMessage(AccountResource.parser(), extensionRegistry);
                            this.accountResource_ = this.accountResource_ == null ? parsed : this.accountResource_.toBuilder().mergeFrom(parsed).buildPartial();
                        } else if (tag == 274) {
                            ensureFrozenV2IsMutable();
                            this.frozenV2_.add(input.readMessage(FreezeV2.parser(), extensionRegistry));
                        } else if (tag == 282) {
                            ensureUnfrozenV2IsMutable();
                            this.unfrozenV2_.add(input.readMessage(UnFreezeV2.parser(), extensionRegistry));
                        } else if (tag == 288) {
                            this.delegatedFrozenV2BalanceForBandwidth_ = input.readInt64();
                        } else if (tag == 296) {
                            this.acquiredDelegatedFrozenV2BalanceForBandwidth_ = input.readInt64();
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
                    synchronized (Protocol$Account.class) {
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
