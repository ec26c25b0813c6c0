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
import com.walletconnect.TransactionOrBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * A TRON transaction: raw data (field 1), one signature per contract (field 2) and the node results (field 5).
 */
public final class Protocol$Transaction extends GeneratedMessageLite<Protocol$Transaction, Protocol$Transaction.TransactionBuilder> implements TransactionOrBuilder {
    public static final int RAW_DATA_FIELD_NUMBER = 1;
    public static final int SIGNATURE_FIELD_NUMBER = 2;
    public static final int RET_FIELD_NUMBER = 5;
    private static final Protocol$Transaction DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Transaction> PARSER;
    private raw rawData_;
    private Internal.ProtobufList<ByteString> signature_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<Result> ret_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * One contract of a transaction: its type and the contract message packed in a google.protobuf.Any.
     */
    public static final class Contract extends GeneratedMessageLite<Contract, Contract.Builder> implements MessageLiteOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int PARAMETER_FIELD_NUMBER = 2;
        public static final int PROVIDER_FIELD_NUMBER = 3;
        public static final int CONTRACT_NAME_FIELD_NUMBER = 4;
        public static final int PERMISSION_ID_FIELD_NUMBER = 5;
        private static final Contract DEFAULT_INSTANCE;
        private static volatile Parser<Contract> PARSER;
        private int type_;
        private Any parameter_;
        private ByteString provider_ = ByteString.EMPTY;
        private ByteString ContractName_ = ByteString.EMPTY;
        private int PermissionId_;

        /**
         * Kind of the contract packed in parameter; the number is written as field 1.
         */
        public enum ContractType implements Internal.EnumLite {
            AccountCreateContract(0),
            TransferContract(1),
            TransferAssetContract(2),
            VoteAssetContract(3),
            VoteWitnessContract(4),
            WitnessCreateContract(5),
            AssetIssueContract(6),
            WitnessUpdateContract(8),
            ParticipateAssetIssueContract(9),
            AccountUpdateContract(10),
            FreezeBalanceContract(11),
            UnfreezeBalanceContract(12),
            WithdrawBalanceContract(13),
            UnfreezeAssetContract(14),
            UpdateAssetContract(15),
            ProposalCreateContract(16),
            ProposalApproveContract(17),
            ProposalDeleteContract(18),
            SetAccountIdContract(19),
            CustomContract(20),
            CreateSmartContract(30),
            TriggerSmartContract(31),
            GetContract(32),
            UpdateSettingContract(33),
            ExchangeCreateContract(41),
            ExchangeInjectContract(42),
            ExchangeWithdrawContract(43),
            ExchangeTransactionContract(44),
            UpdateEnergyLimitContract(45),
            AccountPermissionUpdateContract(46),
            ClearABIContract(48),
            UpdateBrokerageContract(49),
            ShieldedTransferContract(51),
            MarketSellAssetContract(52),
            MarketCancelOrderContract(53),
            FreezeBalanceV2Contract(54),
            UnfreezeBalanceV2Contract(55),
            WithdrawExpireUnfreezeContract(56),
            DelegateResourceContract(57),
            UnDelegateResourceContract(58),
            CancelAllUnfreezeV2Contract(59),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<ContractType> internalValueMap = new Internal.EnumLiteMap<ContractType>() {
                @Override
                public ContractType findValueByNumber(int number) {
                    return ContractType.forNumber(number);
                }
            };
            private final int value;

            ContractType(int value) {
                this.value = value;
            }

            /**
             * Null for a number this enum does not list; getters map that to UNRECOGNIZED.
             */
            public static ContractType forNumber(int number) {
                for (ContractType e : values()) {
                    if (e.value == number && e != UNRECOGNIZED) {
                        return e;
                    }
                }
                return null;
            }

            public static Internal.EnumLiteMap<ContractType> internalGetValueMap() {
                return internalValueMap;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Contract, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setType(ContractType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.type_ = value;
                return this;
            }

            public Builder setParameter(Any value) {
                copyOnWrite();
                instance.setParameter(value);
                return this;
            }

            public Builder setProvider(ByteString value) {
                copyOnWrite();
                instance.setProvider(value);
                return this;
            }

            public Builder setContractName(ByteString value) {
                copyOnWrite();
                instance.setContractName(value);
                return this;
            }

            public Builder setPermissionId(int value) {
                copyOnWrite();
                instance.setPermissionId(value);
                return this;
            }
        }

        static {
            Contract defaultInstance = new Contract();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Contract() {
        }

        public int getTypeValue() {
            return this.type_;
        }

        public ContractType getType() {
            ContractType result = ContractType.forNumber(this.type_);
            return result == null ? ContractType.UNRECOGNIZED : result;
        }

        private void setType(ContractType value) {
            Objects.requireNonNull(value);
            this.type_ = value.getNumber();
        }

        public boolean hasParameter() {
            return this.parameter_ != null;
        }

        public Any getParameter() {
            return this.parameter_ == null ? Any.getDefaultInstance() : this.parameter_;
        }

        private void setParameter(Any value) {
            Objects.requireNonNull(value);
            this.parameter_ = value;
        }

        public ByteString getProvider() {
            return this.provider_;
        }

        private void setProvider(ByteString value) {
            Objects.requireNonNull(value);
            this.provider_ = value;
        }

        public ByteString getContractName() {
            return this.ContractName_;
        }

        private void setContractName(ByteString value) {
            Objects.requireNonNull(value);
            this.ContractName_ = value;
        }

        public int getPermissionId() {
            return this.PermissionId_;
        }

        private void setPermissionId(int value) {
            this.PermissionId_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.type_ != 0) {
                output.writeEnum(1, this.type_);
            }
            if (this.parameter_ != null) {
                output.writeMessage(2, getParameter());
            }
            if (!this.provider_.isEmpty()) {
                output.writeBytes(3, this.provider_);
            }
            if (!this.ContractName_.isEmpty()) {
                output.writeBytes(4, this.ContractName_);
            }
            if (this.PermissionId_ != 0) {
                output.writeInt32(5, this.PermissionId_);
            }
            this.unknownFields.writeTo(output);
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
            if (this.parameter_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getParameter());
            }
            if (!this.provider_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.provider_);
            }
            if (!this.ContractName_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.ContractName_);
            }
            if (this.PermissionId_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.PermissionId_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Contract getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Contract prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Contract parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Contract parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<Contract> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Contract();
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
                    Contract other = (Contract) arg1;
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.parameter_ = visitor.visitMessage(this.parameter_, other.parameter_);
                    this.provider_ = visitor.visitByteString(!this.provider_.isEmpty(), this.provider_, !other.provider_.isEmpty(), other.provider_);
                    this.ContractName_ = visitor.visitByteString(!this.ContractName_.isEmpty(), this.ContractName_, !other.ContractName_.isEmpty(), other.ContractName_);
                    this.PermissionId_ = visitor.visitInt(this.PermissionId_ != 0, this.PermissionId_, other.PermissionId_ != 0, other.PermissionId_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Fields this class does not declare are kept in unknownFields and written back, so
                // re-serialized bytes (e.g. the signed raw data) match what was parsed.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                            if (tag == 8) {
                                this.type_ = input.readEnum();
                            } else if (tag == 18) {
                                Any parsed = input.readMessage(Any.parser(), extensionRegistry);
                                this.parameter_ = this.parameter_ == null ? parsed : this.parameter_.toBuilder().mergeFrom(parsed).buildPartial();
                            } else if (tag == 26) {
                                this.provider_ = input.readBytes();
                            } else if (tag == 34) {
                                this.ContractName_ = input.readBytes();
                            } else if (tag == 40) {
                                this.PermissionId_ = input.readInt32();
                            } else if (!parseUnknownField(tag, input)) {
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
                        synchronized (Contract.class) {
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

    /**
     * Execution result the node attaches to a transaction.
     */
    public static final class Result extends GeneratedMessageLite<Result, Result.Builder> implements MessageLiteOrBuilder {
        public static final int FEE_FIELD_NUMBER = 1;
        public static final int RET_FIELD_NUMBER = 2;
        public static final int CONTRACT_RET_FIELD_NUMBER = 3;
        private static final Result DEFAULT_INSTANCE;
        private static volatile Parser<Result> PARSER;
        private long fee_;
        private int ret_;
        private int contractRet_;

        public enum code implements Internal.EnumLite {
            SUCESS(0),
            FAILED(1),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<code> internalValueMap = new Internal.EnumLiteMap<code>() {
                @Override
                public code findValueByNumber(int number) {
                    return code.forNumber(number);
                }
            };
            private final int value;

            code(int value) {
                this.value = value;
            }

            /**
             * Null for a number this enum does not list; getters map that to UNRECOGNIZED.
             */
            public static code forNumber(int number) {
                for (code e : values()) {
                    if (e.value == number && e != UNRECOGNIZED) {
                        return e;
                    }
                }
                return null;
            }

            public static Internal.EnumLiteMap<code> internalGetValueMap() {
                return internalValueMap;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }

        public enum contractResult implements Internal.EnumLite {
            DEFAULT(0),
            SUCCESS(1),
            REVERT(2),
            BAD_JUMP_DESTINATION(3),
            OUT_OF_MEMORY(4),
            PRECOMPILED_CONTRACT(5),
            STACK_TOO_SMALL(6),
            STACK_TOO_LARGE(7),
            ILLEGAL_OPERATION(8),
            STACK_OVERFLOW(9),
            OUT_OF_ENERGY(10),
            OUT_OF_TIME(11),
            JVM_STACK_OVER_FLOW(12),
            UNKNOWN(13),
            TRANSFER_FAILED(14),
            INVALID_CODE(15),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<contractResult> internalValueMap = new Internal.EnumLiteMap<contractResult>() {
                @Override
                public contractResult findValueByNumber(int number) {
                    return contractResult.forNumber(number);
                }
            };
            private final int value;

            contractResult(int value) {
                this.value = value;
            }

            /**
             * Null for a number this enum does not list; getters map that to UNRECOGNIZED.
             */
            public static contractResult forNumber(int number) {
                for (contractResult e : values()) {
                    if (e.value == number && e != UNRECOGNIZED) {
                        return e;
                    }
                }
                return null;
            }

            public static Internal.EnumLiteMap<contractResult> internalGetValueMap() {
                return internalValueMap;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                }
                return this.value;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Result, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setFee(long value) {
                copyOnWrite();
                instance.setFee(value);
                return this;
            }

            public Builder setRet(code value) {
                copyOnWrite();
                instance.setRet(value);
                return this;
            }

            public Builder setRetValue(int value) {
                copyOnWrite();
                instance.ret_ = value;
                return this;
            }

            public Builder setContractRet(contractResult value) {
                copyOnWrite();
                instance.setContractRet(value);
                return this;
            }

            public Builder setContractRetValue(int value) {
                copyOnWrite();
                instance.contractRet_ = value;
                return this;
            }
        }

        static {
            Result defaultInstance = new Result();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Result() {
        }

        public long getFee() {
            return this.fee_;
        }

        private void setFee(long value) {
            this.fee_ = value;
        }

        public int getRetValue() {
            return this.ret_;
        }

        public code getRet() {
            code result = code.forNumber(this.ret_);
            return result == null ? code.UNRECOGNIZED : result;
        }

        private void setRet(code value) {
            Objects.requireNonNull(value);
            this.ret_ = value.getNumber();
        }

        public int getContractRetValue() {
            return this.contractRet_;
        }

        public contractResult getContractRet() {
            contractResult result = contractResult.forNumber(this.contractRet_);
            return result == null ? contractResult.UNRECOGNIZED : result;
        }

        private void setContractRet(contractResult value) {
            Objects.requireNonNull(value);
            this.contractRet_ = value.getNumber();
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.fee_ != 0) {
                output.writeInt64(1, this.fee_);
            }
            if (this.ret_ != 0) {
                output.writeEnum(2, this.ret_);
            }
            if (this.contractRet_ != 0) {
                output.writeEnum(3, this.contractRet_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.fee_ != 0) {
                size += CodedOutputStream.computeInt64Size(1, this.fee_);
            }
            if (this.ret_ != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.ret_);
            }
            if (this.contractRet_ != 0) {
                size += CodedOutputStream.computeEnumSize(3, this.contractRet_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Result getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Result prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Result parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Result parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<Result> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Result();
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
                    Result other = (Result) arg1;
                    this.fee_ = visitor.visitLong(this.fee_ != 0, this.fee_, other.fee_ != 0, other.fee_);
                    this.ret_ = visitor.visitInt(this.ret_ != 0, this.ret_, other.ret_ != 0, other.ret_);
                    this.contractRet_ = visitor.visitInt(this.contractRet_ != 0, this.contractRet_, other.contractRet_ != 0, other.contractRet_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Fields this class does not declare are kept in unknownFields and written back, so
                // re-serialized bytes (e.g. the signed raw data) match what was parsed.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                            if (tag == 8) {
                                this.fee_ = input.readInt64();
                            } else if (tag == 16) {
                                this.ret_ = input.readEnum();
                            } else if (tag == 24) {
                                this.contractRet_ = input.readEnum();
                            } else if (!parseUnknownField(tag, input)) {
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
                        synchronized (Result.class) {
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

    /**
     * The signed part of a transaction. Its serialized bytes are hashed for the transaction id and the signatures.
     */
    public static final class raw extends GeneratedMessageLite<raw, raw.Builder> implements MessageLiteOrBuilder {
        public static final int REF_BLOCK_BYTES_FIELD_NUMBER = 1;
        public static final int REF_BLOCK_NUM_FIELD_NUMBER = 3;
        public static final int REF_BLOCK_HASH_FIELD_NUMBER = 4;
        public static final int EXPIRATION_FIELD_NUMBER = 8;
        public static final int DATA_FIELD_NUMBER = 10;
        public static final int CONTRACT_FIELD_NUMBER = 11;
        public static final int SCRIPTS_FIELD_NUMBER = 12;
        public static final int TIMESTAMP_FIELD_NUMBER = 14;
        public static final int FEE_LIMIT_FIELD_NUMBER = 18;
        private static final raw DEFAULT_INSTANCE;
        private static volatile Parser<raw> PARSER;
        private ByteString refBlockBytes_ = ByteString.EMPTY;
        private long refBlockNum_;
        private ByteString refBlockHash_ = ByteString.EMPTY;
        private long expiration_;
        private ByteString data_ = ByteString.EMPTY;
        private Internal.ProtobufList<Contract> contract_ = GeneratedMessageLite.emptyProtobufList();
        private ByteString scripts_ = ByteString.EMPTY;
        private long timestamp_;
        private long feeLimit_;

        public static final class Builder extends GeneratedMessageLite.Builder<raw, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setRefBlockBytes(ByteString value) {
                copyOnWrite();
                instance.setRefBlockBytes(value);
                return this;
            }

            public Builder setRefBlockNum(long value) {
                copyOnWrite();
                instance.setRefBlockNum(value);
                return this;
            }

            public Builder setRefBlockHash(ByteString value) {
                copyOnWrite();
                instance.setRefBlockHash(value);
                return this;
            }

            public Builder setExpiration(long value) {
                copyOnWrite();
                instance.setExpiration(value);
                return this;
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder addContract(Contract value) {
                copyOnWrite();
                instance.addContract(value);
                return this;
            }

            public Builder clearContract() {
                copyOnWrite();
                instance.clearContract();
                return this;
            }

            public Builder setScripts(ByteString value) {
                copyOnWrite();
                instance.setScripts(value);
                return this;
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder setFeeLimit(long value) {
                copyOnWrite();
                instance.setFeeLimit(value);
                return this;
            }
        }

        static {
            raw defaultInstance = new raw();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private raw() {
        }

        public ByteString getRefBlockBytes() {
            return this.refBlockBytes_;
        }

        private void setRefBlockBytes(ByteString value) {
            Objects.requireNonNull(value);
            this.refBlockBytes_ = value;
        }

        public long getRefBlockNum() {
            return this.refBlockNum_;
        }

        private void setRefBlockNum(long value) {
            this.refBlockNum_ = value;
        }

        public ByteString getRefBlockHash() {
            return this.refBlockHash_;
        }

        private void setRefBlockHash(ByteString value) {
            Objects.requireNonNull(value);
            this.refBlockHash_ = value;
        }

        public long getExpiration() {
            return this.expiration_;
        }

        private void setExpiration(long value) {
            this.expiration_ = value;
        }

        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            Objects.requireNonNull(value);
            this.data_ = value;
        }

        public List<Contract> getContractList() {
            return this.contract_;
        }

        public int getContractCount() {
            return this.contract_.size();
        }

        public Contract getContract(int index) {
            return this.contract_.get(index);
        }

        private void ensureContractIsMutable() {
            if (!this.contract_.isModifiable()) {
                this.contract_ = GeneratedMessageLite.mutableCopy(this.contract_);
            }
        }

        private void addContract(Contract value) {
            Objects.requireNonNull(value);
            ensureContractIsMutable();
            this.contract_.add(value);
        }

        private void clearContract() {
            this.contract_ = GeneratedMessageLite.emptyProtobufList();
        }

        public ByteString getScripts() {
            return this.scripts_;
        }

        private void setScripts(ByteString value) {
            Objects.requireNonNull(value);
            this.scripts_ = value;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        public long getFeeLimit() {
            return this.feeLimit_;
        }

        private void setFeeLimit(long value) {
            this.feeLimit_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.refBlockBytes_.isEmpty()) {
                output.writeBytes(1, this.refBlockBytes_);
            }
            if (this.refBlockNum_ != 0) {
                output.writeInt64(3, this.refBlockNum_);
            }
            if (!this.refBlockHash_.isEmpty()) {
                output.writeBytes(4, this.refBlockHash_);
            }
            if (this.expiration_ != 0) {
                output.writeInt64(8, this.expiration_);
            }
            if (!this.data_.isEmpty()) {
                output.writeBytes(10, this.data_);
            }
            for (int i = 0; i < this.contract_.size(); i++) {
                output.writeMessage(11, this.contract_.get(i));
            }
            if (!this.scripts_.isEmpty()) {
                output.writeBytes(12, this.scripts_);
            }
            if (this.timestamp_ != 0) {
                output.writeInt64(14, this.timestamp_);
            }
            if (this.feeLimit_ != 0) {
                output.writeInt64(18, this.feeLimit_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.refBlockBytes_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.refBlockBytes_);
            }
            if (this.refBlockNum_ != 0) {
                size += CodedOutputStream.computeInt64Size(3, this.refBlockNum_);
            }
            if (!this.refBlockHash_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(4, this.refBlockHash_);
            }
            if (this.expiration_ != 0) {
                size += CodedOutputStream.computeInt64Size(8, this.expiration_);
            }
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(10, this.data_);
            }
            for (int i = 0; i < this.contract_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(11, this.contract_.get(i));
            }
            if (!this.scripts_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(12, this.scripts_);
            }
            if (this.timestamp_ != 0) {
                size += CodedOutputStream.computeInt64Size(14, this.timestamp_);
            }
            if (this.feeLimit_ != 0) {
                size += CodedOutputStream.computeInt64Size(18, this.feeLimit_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static raw getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(raw prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static raw parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static raw parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<raw> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new raw();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    this.contract_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    raw other = (raw) arg1;
                    this.refBlockBytes_ = visitor.visitByteString(!this.refBlockBytes_.isEmpty(), this.refBlockBytes_, !other.refBlockBytes_.isEmpty(), other.refBlockBytes_);
                    this.refBlockNum_ = visitor.visitLong(this.refBlockNum_ != 0, this.refBlockNum_, other.refBlockNum_ != 0, other.refBlockNum_);
                    this.refBlockHash_ = visitor.visitByteString(!this.refBlockHash_.isEmpty(), this.refBlockHash_, !other.refBlockHash_.isEmpty(), other.refBlockHash_);
                    this.expiration_ = visitor.visitLong(this.expiration_ != 0, this.expiration_, other.expiration_ != 0, other.expiration_);
                    this.data_ = visitor.visitByteString(!this.data_.isEmpty(), this.data_, !other.data_.isEmpty(), other.data_);
                    this.contract_ = visitor.visitList(this.contract_, other.contract_);
                    this.scripts_ = visitor.visitByteString(!this.scripts_.isEmpty(), this.scripts_, !other.scripts_.isEmpty(), other.scripts_);
                    this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                    this.feeLimit_ = visitor.visitLong(this.feeLimit_ != 0, this.feeLimit_, other.feeLimit_ != 0, other.feeLimit_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Fields this class does not declare are kept in unknownFields and written back, so
                // re-serialized bytes (e.g. the signed raw data) match what was parsed.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                            if (tag == 10) {
                                this.refBlockBytes_ = input.readBytes();
                            } else if (tag == 24) {
                                this.refBlockNum_ = input.readInt64();
                            } else if (tag == 34) {
                                this.refBlockHash_ = input.readBytes();
                            } else if (tag == 64) {
                                this.expiration_ = input.readInt64();
                            } else if (tag == 82) {
                                this.data_ = input.readBytes();
                            } else if (tag == 90) {
                                ensureContractIsMutable();
                                this.contract_.add(input.readMessage(Contract.parser(), extensionRegistry));
                            } else if (tag == 98) {
                                this.scripts_ = input.readBytes();
                            } else if (tag == 112) {
                                this.timestamp_ = input.readInt64();
                            } else if (tag == 144) {
                                this.feeLimit_ = input.readInt64();
                            } else if (!parseUnknownField(tag, input)) {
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
                        synchronized (raw.class) {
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

    public static final class TransactionBuilder extends GeneratedMessageLite.Builder<Protocol$Transaction, TransactionBuilder> implements TransactionOrBuilder {
        private TransactionBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public TransactionBuilder setRawData(raw value) {
            copyOnWrite();
            instance.setRawData(value);
            return this;
        }

        public TransactionBuilder addSignature(ByteString value) {
            copyOnWrite();
            instance.addSignature(value);
            return this;
        }

        public TransactionBuilder clearSignature() {
            copyOnWrite();
            instance.clearSignature();
            return this;
        }

        public TransactionBuilder addRet(Result value) {
            copyOnWrite();
            instance.addRet(value);
            return this;
        }

        public TransactionBuilder clearRet() {
            copyOnWrite();
            instance.clearRet();
            return this;
        }
    }

    static {
        Protocol$Transaction defaultInstance = new Protocol$Transaction();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Transaction() {
    }

    public boolean hasRawData() {
        return this.rawData_ != null;
    }

    public raw getRawData() {
        return this.rawData_ == null ? raw.getDefaultInstance() : this.rawData_;
    }

    private void setRawData(raw value) {
        Objects.requireNonNull(value);
        this.rawData_ = value;
    }

    public List<ByteString> getSignatureList() {
        return this.signature_;
    }

    public int getSignatureCount() {
        return this.signature_.size();
    }

    public ByteString getSignature(int index) {
        return this.signature_.get(index);
    }

    private void ensureSignatureIsMutable() {
        if (!this.signature_.isModifiable()) {
            this.signature_ = GeneratedMessageLite.mutableCopy(this.signature_);
        }
    }

    private void addSignature(ByteString value) {
        Objects.requireNonNull(value);
        ensureSignatureIsMutable();
        this.signature_.add(value);
    }

    private void clearSignature() {
        this.signature_ = GeneratedMessageLite.emptyProtobufList();
    }

    public List<Result> getRetList() {
        return this.ret_;
    }

    public int getRetCount() {
        return this.ret_.size();
    }

    public Result getRet(int index) {
        return this.ret_.get(index);
    }

    private void ensureRetIsMutable() {
        if (!this.ret_.isModifiable()) {
            this.ret_ = GeneratedMessageLite.mutableCopy(this.ret_);
        }
    }

    private void addRet(Result value) {
        Objects.requireNonNull(value);
        ensureRetIsMutable();
        this.ret_.add(value);
    }

    private void clearRet() {
        this.ret_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.rawData_ != null) {
            output.writeMessage(1, getRawData());
        }
        for (int i = 0; i < this.signature_.size(); i++) {
            output.writeBytes(2, this.signature_.get(i));
        }
        for (int i = 0; i < this.ret_.size(); i++) {
            output.writeMessage(5, this.ret_.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.rawData_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getRawData());
        }
        for (int i = 0; i < this.signature_.size(); i++) {
            size += CodedOutputStream.computeBytesSize(2, this.signature_.get(i));
        }
        for (int i = 0; i < this.ret_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.ret_.get(i));
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Transaction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TransactionBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TransactionBuilder newBuilder(Protocol$Transaction prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Transaction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Transaction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Transaction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Transaction();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.signature_.makeImmutable();
                this.ret_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new TransactionBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$Transaction other = (Protocol$Transaction) arg1;
                this.rawData_ = visitor.visitMessage(this.rawData_, other.rawData_);
                this.signature_ = visitor.visitList(this.signature_, other.signature_);
                this.ret_ = visitor.visitList(this.ret_, other.ret_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            // Fields this class does not declare are kept in unknownFields and written back, so
            // re-serialized bytes (e.g. the signed raw data) match what was parsed.
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                        if (tag == 10) {
                            raw parsed = input.readMessage(raw.parser(), extensionRegistry);
                            this.rawData_ = this.rawData_ == null ? parsed : this.rawData_.toBuilder().mergeFrom(parsed).buildPartial();
                        } else if (tag == 18) {
                            ensureSignatureIsMutable();
                            this.signature_.add(input.readBytes());
                        } else if (tag == 42) {
                            ensureRetIsMutable();
                            this.ret_.add(input.readMessage(Result.parser(), extensionRegistry));
                        } else if (!parseUnknownField(tag, input)) {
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
                    synchronized (Protocol$Transaction.class) {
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
