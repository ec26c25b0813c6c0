package cosmos.distribution.v1beta1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.walletconnect.GogoProto;
import com.walletconnect.CosmosProtoOuterClass;

import cosmos.base.v1beta1.CoinOuterClass;

import java.io.IOException;
import java.util.Objects;

public final class Tx {
    public static final Descriptors.Descriptor
            setWithdrawAddressDescriptor, fundCommunityPoolDescriptor, fundCommunityPoolResponseDescriptor,
            setWithdrawAddressResponseDescriptor, withdrawDelegatorRewardDescriptor, withdrawDelegatorRewardResponseDescriptor,
            withdrawValidatorCommissionDescriptor, withdrawValidatorCommissionResponseDescriptor;
    public static Descriptors.FileDescriptor descriptor;

    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n$cosmos/distribution/v1beta1/tx.proto\u0012\u001bcosmos." +
                        "distribution.v1beta1\u001a\u0014gogoproto/gogo.proto\u001a\u001ecosmos/base" +
                        "/v1beta1/coin.proto\u001a\u0019cosmos_proto/cosmos.proto\"\u008a\u0001\n" +
                        "\u0015MsgSetWithdrawAddress\u00123\n" +
                        "\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2´-\u0014cosmos.Addre" +
                        "ssString\u00122\n" +
                        "\u0010withdraw_address\u0018\u0002 \u0001(\tB\u0018\u00d2´-\u0014cosmos.AddressString:" +
                        "\b\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\"\u001f\n" +
                        "\u001dMsgSetWithdrawAddressResponse\"\u0090\u0001\n" +
                        "\u001aMsgWithdrawDelegatorReward\u00123\n" +
                        "\u0011delegator_address\u0018\u0001 \u0001(\tB\u0018\u00d2´-\u0014cosmos.Addre" +
                        "ssString\u00123\n" +
                        "\u0011validator_address\u0018\u0002 \u0001(\tB\u0018\u00d2´-\u0014cosmos.Add" +
                        "ressString:\b\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\"$\n" +
                        "\"MsgWithdrawDelegatorRewardResponse\"_\n" +
                        "\u001eMsgWithdrawValidatorCommission\u00123\n" +
                        "\u0011validator_address\u0018\u0001 \u0001(\tB\u0018\u00d2´-\u0014cosmos.AddressString" +
                        ":\b\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\"(\n" +
                        "&MsgWithdrawValidatorCommissionResponse\"\u00aa\u0001\n" +
                        "\u0014MsgFundCommunityPool\u0012[\n" +
                        "\u0006amount\u0018\u0001 \u0003(\u000b2\u0019.cosmos.base.v1beta1.CoinB0\u00c8\u00de\u001f" +
                        "\0\u00aa\u00df\u001f(github.com/cosmos/cosmos-sdk/types.Coins\u0012+\n" +
                        "\tdepositor\u0018\u0002 \u0001(\tB\u0018\u00d2´-\u0014cosmos.AddressString:" +
                        "\b\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\"\u001e\n" +
                        "\u001cMsgFundCommunityPoolResponse2\u00c8\u0004\n" +
                        "\u0003Msg\u0012\u0084\u0001\n" +
                        "\u0012SetWithdrawAddress\u00122.cosmos.distribution.v1beta1.MsgSetWithdrawAddress\u001a:" +
                        ".cosmos.distribution.v1beta1.MsgSetWithdrawAddressResponse\u0012\u0093\u0001\n" +
                        "\u0017WithdrawDelegatorReward\u00127.cosmos.distribution.v1beta1.MsgWithdrawDelegatorReward" +
                        "\u001a?.cosmos.distribution.v1beta1.MsgWithdrawDelegatorRewardResponse\u0012\u009f\u0001\n" +
                        "\u001bWithdrawValidatorCommission\u0012;.cosmos.distribution.v1beta1.MsgWithdrawValidatorCommission" +
                        "\u001aC.cosmos.distribution.v1beta1.MsgWithdrawValidatorCommissionResponse\u0012\u0081\u0001\n" +
                        "\u0011FundCommunityPool\u00121.cosmos.distribution.v1beta1.MsgFundCommunityPool\u001a9." +
                        "cosmos.distribution.v1beta1.MsgFundCommunityPoolResponseB7Z1github.com/cosmos/cosmos-sdk/x/" +
                        "distribution/types\u00a8\u00e2\u001e\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]
                { GogoProto.getFileDescriptor(), CoinOuterClass.getFileDescriptor(), CosmosProtoOuterClass.getFileDescriptor() }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        Tx.setDescriptor(root);
                        return null;
                    }
                });
        setWithdrawAddressDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(0);
        new GeneratedMessageV3.FieldAccessorTable(setWithdrawAddressDescriptor, new String[] { "DelegatorAddress", "WithdrawAddress" });
        setWithdrawAddressResponseDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(1);
        new GeneratedMessageV3.FieldAccessorTable(setWithdrawAddressResponseDescriptor, new String[0]);
        withdrawDelegatorRewardDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(2);
        withdrawDelegatorRewardAccessorTable = new GeneratedMessageV3.FieldAccessorTable(withdrawDelegatorRewardDescriptor, new String[] { "DelegatorAddress", "ValidatorAddress" });
        withdrawDelegatorRewardResponseDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(3);
        new GeneratedMessageV3.FieldAccessorTable(withdrawDelegatorRewardResponseDescriptor, new String[0]);
        withdrawValidatorCommissionDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(4);
        new GeneratedMessageV3.FieldAccessorTable(withdrawValidatorCommissionDescriptor, new String[] { "ValidatorAddress" });
        withdrawValidatorCommissionResponseDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(5);
        new GeneratedMessageV3.FieldAccessorTable(withdrawValidatorCommissionResponseDescriptor, new String[0]);
        fundCommunityPoolDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(6);
        new GeneratedMessageV3.FieldAccessorTable(fundCommunityPoolDescriptor, new String[] { "Amount", "Depositor" });
        fundCommunityPoolResponseDescriptor = (Descriptors.Descriptor)
                getDescriptor().getMessageTypes().get(7);
        new GeneratedMessageV3.FieldAccessorTable(fundCommunityPoolResponseDescriptor, new String[0]);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(CosmosProtoOuterClass.fieldOptionsScalar);
        registry.add(GogoProto.fieldOptionsText8);
        registry.add(GogoProto.messageOptionsFlag9);
        registry.add(GogoProto.fileOptionsFlag10);
        registry.add(GogoProto.messageOptionsFlag1);
        registry.add(GogoProto.fieldOptionsFlag1);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        GogoProto.getFileDescriptor();
        CoinOuterClass.getFileDescriptor();
        CosmosProtoOuterClass.getFileDescriptor();
    }

    public static final GeneratedMessageV3.FieldAccessorTable withdrawDelegatorRewardAccessorTable;

    public static Descriptors.Descriptor getWithdrawDelegatorRewardDescriptor() {
        return withdrawDelegatorRewardDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return withdrawDelegatorRewardAccessorTable;
    }

    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        descriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class MsgWithdrawDelegatorReward extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;

        public MsgWithdrawDelegatorReward(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public MsgWithdrawDelegatorReward() {
            delegatorAddress_ = "";
            validatorAddress_ = "";
        }

        private volatile Object delegatorAddress_;

        public String getDelegatorAddress() {
            Object ref = delegatorAddress_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            delegatorAddress_ = s;
            return s;
        }

        public ByteString getDelegatorAddressBytes() {
            Object ref = delegatorAddress_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                delegatorAddress_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        private volatile Object validatorAddress_;

        public String getValidatorAddress() {
            Object ref = validatorAddress_;
            if (ref instanceof String)
                return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            validatorAddress_ = s;
            return s;
        }

        public ByteString getValidatorAddressBytes() {
            Object ref = validatorAddress_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                validatorAddress_ = b;
                return b;
            }
            return (ByteString)ref;
        }

        public MsgWithdrawDelegatorReward(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    // Tag 10 is delegator_address, tag 18 is validator_address
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            this.delegatorAddress_ = input.readStringRequireUtf8();
                            continue;
                        case 18:
                            this.validatorAddress_ = input.readStringRequireUtf8();
                            continue;
                    }
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e))
                        .setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Tx.getWithdrawDelegatorRewardDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Tx.getFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(MsgWithdrawDelegatorReward.class,
                            Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private byte memoizedIsInitialized = -1;

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getDelegatorAddressBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.delegatorAddress_);
            }
            if (!getValidatorAddressBytes().isEmpty())
                GeneratedMessageV3.writeString(output, 2, this.validatorAddress_);
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (!getDelegatorAddressBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(1, this.delegatorAddress_);
            if (!getValidatorAddressBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(2, this.validatorAddress_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof MsgWithdrawDelegatorReward))
                return super.equals(obj);
            MsgWithdrawDelegatorReward other = (MsgWithdrawDelegatorReward)obj;
            if (!getDelegatorAddress().equals(other.getDelegatorAddress()))
                return false;
            if (!getValidatorAddress().equals(other.getValidatorAddress()))
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0)
                return hash;
            hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getDelegatorAddress().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getValidatorAddress().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Parser<MsgWithdrawDelegatorReward> parser() {
            return PARSER;
        }

        public static final MsgWithdrawDelegatorReward defaultInstance = new MsgWithdrawDelegatorReward();

        public static MsgWithdrawDelegatorReward getDefaultInstance() {
            return defaultInstance;
        }

        public static final Parser<MsgWithdrawDelegatorReward> PARSER = (Parser<MsgWithdrawDelegatorReward>)new AbstractParser<MsgWithdrawDelegatorReward>() {
            public MsgWithdrawDelegatorReward parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MsgWithdrawDelegatorReward(input, extensionRegistry);
            }
        };

        public MsgWithdrawDelegatorReward getDefaultInstanceForType() {
            return defaultInstance;
        }

        public Parser<MsgWithdrawDelegatorReward> getParserForType() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return (this == defaultInstance) ? new Builder() : (new Builder()).mergeReward(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>  implements MessageOrBuilder {
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Tx.getFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(MsgWithdrawDelegatorReward.class, Builder.class);
            }

            public Builder() {
                this.delegatorAddress = "";
                this.validatorAddress = "";
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.delegatorAddress = "";
                this.validatorAddress = "";
                maybeForceBuilderInitialization();
            }

            public final void maybeForceBuilderInitialization() {
                // No nested field builders; the flag is only read
                boolean useFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.delegatorAddress = "";
                this.validatorAddress = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Tx.getWithdrawDelegatorRewardDescriptor();
            }

            public MsgWithdrawDelegatorReward getDefaultInstanceForType() {
                return MsgWithdrawDelegatorReward.getDefaultInstance();
            }

            public MsgWithdrawDelegatorReward build() {
                MsgWithdrawDelegatorReward result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public MsgWithdrawDelegatorReward buildPartial() {
                MsgWithdrawDelegatorReward result = new MsgWithdrawDelegatorReward(this);
                result.delegatorAddress_ = this.delegatorAddress;
                result.validatorAddress_ = this.validatorAddress;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Object delegatorAddress = "";

            public Builder setDelegatorAddress(String value) {
                Objects.requireNonNull(value);
                this.delegatorAddress = value;
                onChanged();
                return this;
            }

            public String getDelegatorAddress() {
                Object ref = this.delegatorAddress;
                if (ref instanceof String)
                    return (String)ref;
                String s = ((ByteString)ref).toStringUtf8();
                this.delegatorAddress = s;
                return s;
            }

            public ByteString getDelegatorAddressBytes() {
                Object ref = this.delegatorAddress;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.delegatorAddress = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setDelegatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.delegatorAddress = value;
                onChanged();
                return this;
            }

            public Builder clearDelegatorAddress() {
                this.delegatorAddress = "";
                onChanged();
                return this;
            }

            public Object validatorAddress = "";

            public Builder setValidatorAddress(String value) {
                Objects.requireNonNull(value);
                this.validatorAddress = value;
                onChanged();
                return this;
            }

            public String getValidatorAddress() {
                Object ref = this.validatorAddress;
                if (ref instanceof String)
                    return (String)ref;
                String s = ((ByteString)ref).toStringUtf8();
                this.validatorAddress = s;
                return s;
            }

            public ByteString getValidatorAddressBytes() {
                Object ref = this.validatorAddress;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.validatorAddress = b;
                    return b;
                }
                return (ByteString)ref;
            }

            public Builder setValidatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.validatorAddress = value;
                onChanged();
                return this;
            }

            public Builder clearValidatorAddress() {
                this.validatorAddress = "";
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeReward(MsgWithdrawDelegatorReward other) {
                if (other == getDefaultInstance())
                    return this;
                if (!other.getDelegatorAddress().isEmpty()) {
                    this.delegatorAddress = other.delegatorAddress_;
                    onChanged();
                }
                if (!other.getValidatorAddress().isEmpty()) {
                    this.validatorAddress = other.validatorAddress_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFromStream(CodedInputStream flexInput, ExtensionRegistryLite fixRegsitry) throws IOException {
                MsgWithdrawDelegatorReward parsedMessage = null;
                try {
                    parsedMessage = MsgWithdrawDelegatorReward.parser().parsePartialFrom(flexInput, fixRegsitry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MsgWithdrawDelegatorReward)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null)
                        mergeReward(parsedMessage);
                }
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet fix) {
                return (Builder)super.mergeUnknownFields(fix);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public Builder mergeFromMessage(Message otherMessage) {
                if(otherMessage instanceof MsgWithdrawDelegatorReward)
                    mergeReward( (MsgWithdrawDelegatorReward) otherMessage);
                else {
                    super.mergeFrom(otherMessage);
                }
                return this;
            }

            public Builder mergeFrom(Message other) {
                mergeFromMessage(other);
                return this;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

                mergeFromStream(input, extensionRegistry);
                return this;
            }
        }
    }
}
