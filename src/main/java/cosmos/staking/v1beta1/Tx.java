package cosmos.staking.v1beta1;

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
import cosmos.base.v1beta1.CoinOuterClass;

import java.io.IOException;
import java.util.Objects;

/**
 * Outer class of cosmos/staking/v1beta1/tx.proto: the delegate, redelegate and undelegate messages.
 */
public final class Tx {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor msgDelegateDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable msgDelegateFieldAccessorTable;
    static final Descriptors.Descriptor msgBeginRedelegateDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable msgBeginRedelegateFieldAccessorTable;
    static final Descriptors.Descriptor msgUndelegateDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable msgUndelegateFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\037cosmos/staking/v1beta1/tx.proto\022\026cosmos.staking.v1beta1\032\036cos"
                + "mos/base/v1beta1/coin.proto\"n\012\013MsgDelegate\022\031\012\021delegator_addre"
                + "ss\030\001 \001(\011\022\031\012\021validator_address\030\002 \001(\011\022)\012"
                + "\006amount\030\003 \001(\0132\031.cosmos.base.v1beta1.Coin\"\230\001\012\022MsgB"
                + "eginRedelegate\022\031\012\021delegator_address\030\001 \001(\011\022\035\012"
                + "\025validator_src_address\030\002 \001(\011\022\035\012\025validator_dst_address"
                + "\030\003 \001(\011\022)\012\006amount\030\004 \001(\0132\031.cosmos.base.v1beta1"
                + ".Coin\"p\012\015MsgUndelegate\022\031\012\021delegator_address\030\001 \001(\011"
                + "\022\031\012\021validator_address\030\002 \001(\011\022)\012\006amount\030\003 "
                + "\001(\0132\031.cosmos.base.v1beta1.CoinB.Z,github.com/cosmos/cosmos-sdk/x/stakin"
                + "g/typesb\006proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {CoinOuterClass.getFileDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });
        msgDelegateDescriptor = getDescriptor().getMessageTypes().get(0);
        msgDelegateFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(msgDelegateDescriptor, new String[] {"DelegatorAddress", "ValidatorAddress", "Amount"});
        msgBeginRedelegateDescriptor = getDescriptor().getMessageTypes().get(1);
        msgBeginRedelegateFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(msgBeginRedelegateDescriptor, new String[] {"DelegatorAddress", "ValidatorSrcAddress", "ValidatorDstAddress", "Amount"});
        msgUndelegateDescriptor = getDescriptor().getMessageTypes().get(2);
        msgUndelegateFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(msgUndelegateDescriptor, new String[] {"DelegatorAddress", "ValidatorAddress", "Amount"});
    }

    private Tx() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class MsgDelegate extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final MsgDelegate DEFAULT_INSTANCE = new MsgDelegate();
        private static final Parser<MsgDelegate> PARSER = new AbstractParser<MsgDelegate>() {
            @Override
            public MsgDelegate parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MsgDelegate(input, extensionRegistry);
            }
        };
        private String delegatorAddress_;
        private String validatorAddress_;
        private CoinOuterClass.Coin amount_;
        private byte memoizedIsInitialized = -1;

        private MsgDelegate(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MsgDelegate() {
            this.delegatorAddress_ = "";
            this.validatorAddress_ = "";
            this.amount_ = null;
        }

        private MsgDelegate(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.delegatorAddress_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.validatorAddress_ = input.readStringRequireUtf8();
                            break;
                        case 26: {
                            CoinOuterClass.Coin parsed = input.readMessage(CoinOuterClass.Coin.parser(), extensionRegistry);
                            this.amount_ = this.amount_ == null ? parsed : this.amount_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {

                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Tx.msgDelegateDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Tx.msgDelegateFieldAccessorTable.ensureFieldAccessorsInitialized(MsgDelegate.class, Builder.class);
        }

        public ByteString getDelegatorAddressBytes() {
            return ByteString.copyFromUtf8(this.delegatorAddress_);
        }

        public ByteString getValidatorAddressBytes() {
            return ByteString.copyFromUtf8(this.validatorAddress_);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public String getDelegatorAddress() {
            return this.delegatorAddress_;
        }

        public String getValidatorAddress() {
            return this.validatorAddress_;
        }

        public boolean hasAmount() {
            return this.amount_ != null;
        }

        public CoinOuterClass.Coin getAmount() {
            return this.amount_ == null ? CoinOuterClass.Coin.getDefaultInstance() : this.amount_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.delegatorAddress_.isEmpty()) {
                output.writeString(1, this.delegatorAddress_);
            }
            if (!this.validatorAddress_.isEmpty()) {
                output.writeString(2, this.validatorAddress_);
            }
            if (this.amount_ != null) {
                output.writeMessage(3, getAmount());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.delegatorAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.delegatorAddress_);
            }
            if (!this.validatorAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.validatorAddress_);
            }
            if (this.amount_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getAmount());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MsgDelegate)) {
                return super.equals(obj);
            }
            MsgDelegate other = (MsgDelegate) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.delegatorAddress_.equals(other.delegatorAddress_)
                    && this.validatorAddress_.equals(other.validatorAddress_)
                    && hasAmount() == other.hasAmount() && getAmount().equals(other.getAmount());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.delegatorAddress_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.validatorAddress_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getAmount().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static MsgDelegate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MsgDelegate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MsgDelegate prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MsgDelegate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MsgDelegate> parser() {
            return PARSER;
        }

        @Override
        public Parser<MsgDelegate> getParserForType() {
            return PARSER;
        }

        @Override
        public MsgDelegate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private String delegatorAddress_ = "";
            private String validatorAddress_ = "";
            private CoinOuterClass.Coin amount_ = null;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Tx.msgDelegateFieldAccessorTable.ensureFieldAccessorsInitialized(MsgDelegate.class, Builder.class);
            }

            public String getDelegatorAddress() {
                return this.delegatorAddress_;
            }

            public ByteString getDelegatorAddressBytes() {
                return ByteString.copyFromUtf8(this.delegatorAddress_);
            }

            public Builder setDelegatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.delegatorAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearDelegatorAddress() {
                this.delegatorAddress_ = "";
                onChanged();
                return this;
            }

            public String getValidatorAddress() {
                return this.validatorAddress_;
            }

            public ByteString getValidatorAddressBytes() {
                return ByteString.copyFromUtf8(this.validatorAddress_);
            }

            public Builder setValidatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.validatorAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearValidatorAddress() {
                this.validatorAddress_ = "";
                onChanged();
                return this;
            }

            public boolean hasAmount() {
                return this.amount_ != null;
            }

            public CoinOuterClass.Coin getAmount() {
                return this.amount_ == null ? CoinOuterClass.Coin.getDefaultInstance() : this.amount_;
            }

            public CoinOuterClass.Coin.Builder getAmountBuilder() {
                return getAmount().toBuilder();
            }

            public Builder clearAmount() {
                this.amount_ = null;
                onChanged();
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.delegatorAddress_ = "";
                this.validatorAddress_ = "";
                this.amount_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Tx.msgDelegateDescriptor;
            }

            @Override
            public MsgDelegate getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MsgDelegate build() {
                MsgDelegate result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MsgDelegate buildPartial() {
                MsgDelegate result = new MsgDelegate(this);
                result.delegatorAddress_ = this.delegatorAddress_;
                result.validatorAddress_ = this.validatorAddress_;
                result.amount_ = this.amount_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MsgDelegate) {
                    return mergeFrom((MsgDelegate) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MsgDelegate other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.delegatorAddress_.isEmpty()) {
                    this.delegatorAddress_ = other.delegatorAddress_;
                }
                if (!other.validatorAddress_.isEmpty()) {
                    this.validatorAddress_ = other.validatorAddress_;
                }
                if (other.hasAmount()) {
                    this.amount_ = this.amount_ == null ? other.amount_ : this.amount_.toBuilder().mergeFrom(other.amount_).buildPartial();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MsgDelegate parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (MsgDelegate) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setDelegatorAddress(String value) {
                Objects.requireNonNull(value);
                this.delegatorAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setValidatorAddress(String value) {
                Objects.requireNonNull(value);
                this.validatorAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setAmount(CoinOuterClass.Coin value) {
                Objects.requireNonNull(value);
                this.amount_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class MsgBeginRedelegate extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final MsgBeginRedelegate DEFAULT_INSTANCE = new MsgBeginRedelegate();
        private static final Parser<MsgBeginRedelegate> PARSER = new AbstractParser<MsgBeginRedelegate>() {
            @Override
            public MsgBeginRedelegate parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MsgBeginRedelegate(input, extensionRegistry);
            }
        };
        private String delegatorAddress_;
        private String validatorSrcAddress_;
        private String validatorDstAddress_;
        private CoinOuterClass.Coin amount_;
        private byte memoizedIsInitialized = -1;

        private MsgBeginRedelegate(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MsgBeginRedelegate() {
            this.delegatorAddress_ = "";
            this.validatorSrcAddress_ = "";
            this.validatorDstAddress_ = "";
            this.amount_ = null;
        }

        private MsgBeginRedelegate(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.delegatorAddress_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.validatorSrcAddress_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.validatorDstAddress_ = input.readStringRequireUtf8();
                            break;
                        case 34: {
                            CoinOuterClass.Coin parsed = input.readMessage(CoinOuterClass.Coin.parser(), extensionRegistry);
                            this.amount_ = this.amount_ == null ? parsed : this.amount_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {

                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Tx.msgBeginRedelegateDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Tx.msgBeginRedelegateFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBeginRedelegate.class, Builder.class);
        }

        public ByteString getDelegatorAddressBytes() {
            return ByteString.copyFromUtf8(this.delegatorAddress_);
        }

        public ByteString getValidatorSrcAddressBytes() {
            return ByteString.copyFromUtf8(this.validatorSrcAddress_);
        }

        public ByteString getValidatorDstAddressBytes() {
            return ByteString.copyFromUtf8(this.validatorDstAddress_);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public String getDelegatorAddress() {
            return this.delegatorAddress_;
        }

        public String getValidatorSrcAddress() {
            return this.validatorSrcAddress_;
        }

        public String getValidatorDstAddress() {
            return this.validatorDstAddress_;
        }

        public boolean hasAmount() {
            return this.amount_ != null;
        }

        public CoinOuterClass.Coin getAmount() {
            return this.amount_ == null ? CoinOuterClass.Coin.getDefaultInstance() : this.amount_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.delegatorAddress_.isEmpty()) {
                output.writeString(1, this.delegatorAddress_);
            }
            if (!this.validatorSrcAddress_.isEmpty()) {
                output.writeString(2, this.validatorSrcAddress_);
            }
            if (!this.validatorDstAddress_.isEmpty()) {
                output.writeString(3, this.validatorDstAddress_);
            }
            if (this.amount_ != null) {
                output.writeMessage(4, getAmount());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.delegatorAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.delegatorAddress_);
            }
            if (!this.validatorSrcAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.validatorSrcAddress_);
            }
            if (!this.validatorDstAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.validatorDstAddress_);
            }
            if (this.amount_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getAmount());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MsgBeginRedelegate)) {
                return super.equals(obj);
            }
            MsgBeginRedelegate other = (MsgBeginRedelegate) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.delegatorAddress_.equals(other.delegatorAddress_)
                    && this.validatorSrcAddress_.equals(other.validatorSrcAddress_)
                    && this.validatorDstAddress_.equals(other.validatorDstAddress_)
                    && hasAmount() == other.hasAmount() && getAmount().equals(other.getAmount());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.delegatorAddress_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.validatorSrcAddress_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.validatorDstAddress_.hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getAmount().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static MsgBeginRedelegate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MsgBeginRedelegate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MsgBeginRedelegate prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MsgBeginRedelegate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MsgBeginRedelegate> parser() {
            return PARSER;
        }

        @Override
        public Parser<MsgBeginRedelegate> getParserForType() {
            return PARSER;
        }

        @Override
        public MsgBeginRedelegate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private String delegatorAddress_ = "";
            private String validatorSrcAddress_ = "";
            private String validatorDstAddress_ = "";
            private CoinOuterClass.Coin amount_ = null;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Tx.msgBeginRedelegateFieldAccessorTable.ensureFieldAccessorsInitialized(MsgBeginRedelegate.class, Builder.class);
            }

            public String getDelegatorAddress() {
                return this.delegatorAddress_;
            }

            public ByteString getDelegatorAddressBytes() {
                return ByteString.copyFromUtf8(this.delegatorAddress_);
            }

            public Builder setDelegatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.delegatorAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearDelegatorAddress() {
                this.delegatorAddress_ = "";
                onChanged();
                return this;
            }

            public String getValidatorSrcAddress() {
                return this.validatorSrcAddress_;
            }

            public ByteString getValidatorSrcAddressBytes() {
                return ByteString.copyFromUtf8(this.validatorSrcAddress_);
            }

            public Builder setValidatorSrcAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.validatorSrcAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearValidatorSrcAddress() {
                this.validatorSrcAddress_ = "";
                onChanged();
                return this;
            }

            public String getValidatorDstAddress() {
                return this.validatorDstAddress_;
            }

            public ByteString getValidatorDstAddressBytes() {
                return ByteString.copyFromUtf8(this.validatorDstAddress_);
            }

            public Builder setValidatorDstAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.validatorDstAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearValidatorDstAddress() {
                this.validatorDstAddress_ = "";
                onChanged();
                return this;
            }

            public boolean hasAmount() {
                return this.amount_ != null;
            }

            public CoinOuterClass.Coin getAmount() {
                return this.amount_ == null ? CoinOuterClass.Coin.getDefaultInstance() : this.amount_;
            }

            public CoinOuterClass.Coin.Builder getAmountBuilder() {
                return getAmount().toBuilder();
            }

            public Builder clearAmount() {
                this.amount_ = null;
                onChanged();
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.delegatorAddress_ = "";
                this.validatorSrcAddress_ = "";
                this.validatorDstAddress_ = "";
                this.amount_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Tx.msgBeginRedelegateDescriptor;
            }

            @Override
            public MsgBeginRedelegate getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MsgBeginRedelegate build() {
                MsgBeginRedelegate result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MsgBeginRedelegate buildPartial() {
                MsgBeginRedelegate result = new MsgBeginRedelegate(this);
                result.delegatorAddress_ = this.delegatorAddress_;
                result.validatorSrcAddress_ = this.validatorSrcAddress_;
                result.validatorDstAddress_ = this.validatorDstAddress_;
                result.amount_ = this.amount_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MsgBeginRedelegate) {
                    return mergeFrom((MsgBeginRedelegate) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MsgBeginRedelegate other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.delegatorAddress_.isEmpty()) {
                    this.delegatorAddress_ = other.delegatorAddress_;
                }
                if (!other.validatorSrcAddress_.isEmpty()) {
                    this.validatorSrcAddress_ = other.validatorSrcAddress_;
                }
                if (!other.validatorDstAddress_.isEmpty()) {
                    this.validatorDstAddress_ = other.validatorDstAddress_;
                }
                if (other.hasAmount()) {
                    this.amount_ = this.amount_ == null ? other.amount_ : this.amount_.toBuilder().mergeFrom(other.amount_).buildPartial();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MsgBeginRedelegate parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (MsgBeginRedelegate) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setDelegatorAddress(String value) {
                Objects.requireNonNull(value);
                this.delegatorAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setValidatorSrcAddress(String value) {
                Objects.requireNonNull(value);
                this.validatorSrcAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setValidatorDstAddress(String value) {
                Objects.requireNonNull(value);
                this.validatorDstAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setAmount(CoinOuterClass.Coin value) {
                Objects.requireNonNull(value);
                this.amount_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class MsgUndelegate extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final MsgUndelegate DEFAULT_INSTANCE = new MsgUndelegate();
        private static final Parser<MsgUndelegate> PARSER = new AbstractParser<MsgUndelegate>() {
            @Override
            public MsgUndelegate parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MsgUndelegate(input, extensionRegistry);
            }
        };
        private String delegatorAddress_;
        private String validatorAddress_;
        private CoinOuterClass.Coin amount_;
        private byte memoizedIsInitialized = -1;

        private MsgUndelegate(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MsgUndelegate() {
            this.delegatorAddress_ = "";
            this.validatorAddress_ = "";
            this.amount_ = null;
        }

        private MsgUndelegate(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.delegatorAddress_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            this.validatorAddress_ = input.readStringRequireUtf8();
                            break;
                        case 26: {
                            CoinOuterClass.Coin parsed = input.readMessage(CoinOuterClass.Coin.parser(), extensionRegistry);
                            this.amount_ = this.amount_ == null ? parsed : this.amount_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {

                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Tx.msgUndelegateDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Tx.msgUndelegateFieldAccessorTable.ensureFieldAccessorsInitialized(MsgUndelegate.class, Builder.class);
        }

        public ByteString getDelegatorAddressBytes() {
            return ByteString.copyFromUtf8(this.delegatorAddress_);
        }

        public ByteString getValidatorAddressBytes() {
            return ByteString.copyFromUtf8(this.validatorAddress_);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public String getDelegatorAddress() {
            return this.delegatorAddress_;
        }

        public String getValidatorAddress() {
            return this.validatorAddress_;
        }

        public boolean hasAmount() {
            return this.amount_ != null;
        }

        public CoinOuterClass.Coin getAmount() {
            return this.amount_ == null ? CoinOuterClass.Coin.getDefaultInstance() : this.amount_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.delegatorAddress_.isEmpty()) {
                output.writeString(1, this.delegatorAddress_);
            }
            if (!this.validatorAddress_.isEmpty()) {
                output.writeString(2, this.validatorAddress_);
            }
            if (this.amount_ != null) {
                output.writeMessage(3, getAmount());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.delegatorAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.delegatorAddress_);
            }
            if (!this.validatorAddress_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.validatorAddress_);
            }
            if (this.amount_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getAmount());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MsgUndelegate)) {
                return super.equals(obj);
            }
            MsgUndelegate other = (MsgUndelegate) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.delegatorAddress_.equals(other.delegatorAddress_)
                    && this.validatorAddress_.equals(other.validatorAddress_)
                    && hasAmount() == other.hasAmount() && getAmount().equals(other.getAmount());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.delegatorAddress_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.validatorAddress_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getAmount().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static MsgUndelegate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MsgUndelegate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MsgUndelegate prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MsgUndelegate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MsgUndelegate> parser() {
            return PARSER;
        }

        @Override
        public Parser<MsgUndelegate> getParserForType() {
            return PARSER;
        }

        @Override
        public MsgUndelegate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private String delegatorAddress_ = "";
            private String validatorAddress_ = "";
            private CoinOuterClass.Coin amount_ = null;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Tx.msgUndelegateFieldAccessorTable.ensureFieldAccessorsInitialized(MsgUndelegate.class, Builder.class);
            }

            public String getDelegatorAddress() {
                return this.delegatorAddress_;
            }

            public ByteString getDelegatorAddressBytes() {
                return ByteString.copyFromUtf8(this.delegatorAddress_);
            }

            public Builder setDelegatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.delegatorAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearDelegatorAddress() {
                this.delegatorAddress_ = "";
                onChanged();
                return this;
            }

            public String getValidatorAddress() {
                return this.validatorAddress_;
            }

            public ByteString getValidatorAddressBytes() {
                return ByteString.copyFromUtf8(this.validatorAddress_);
            }

            public Builder setValidatorAddressBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.validatorAddress_ = value.toStringUtf8();
                onChanged();
                return this;
            }

            public Builder clearValidatorAddress() {
                this.validatorAddress_ = "";
                onChanged();
                return this;
            }

            public boolean hasAmount() {
                return this.amount_ != null;
            }

            public CoinOuterClass.Coin getAmount() {
                return this.amount_ == null ? CoinOuterClass.Coin.getDefaultInstance() : this.amount_;
            }

            public CoinOuterClass.Coin.Builder getAmountBuilder() {
                return getAmount().toBuilder();
            }

            public Builder clearAmount() {
                this.amount_ = null;
                onChanged();
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.delegatorAddress_ = "";
                this.validatorAddress_ = "";
                this.amount_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Tx.msgUndelegateDescriptor;
            }

            @Override
            public MsgUndelegate getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MsgUndelegate build() {
                MsgUndelegate result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MsgUndelegate buildPartial() {
                MsgUndelegate result = new MsgUndelegate(this);
                result.delegatorAddress_ = this.delegatorAddress_;
                result.validatorAddress_ = this.validatorAddress_;
                result.amount_ = this.amount_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MsgUndelegate) {
                    return mergeFrom((MsgUndelegate) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MsgUndelegate other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.delegatorAddress_.isEmpty()) {
                    this.delegatorAddress_ = other.delegatorAddress_;
                }
                if (!other.validatorAddress_.isEmpty()) {
                    this.validatorAddress_ = other.validatorAddress_;
                }
                if (other.hasAmount()) {
                    this.amount_ = this.amount_ == null ? other.amount_ : this.amount_.toBuilder().mergeFrom(other.amount_).buildPartial();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MsgUndelegate parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (MsgUndelegate) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setDelegatorAddress(String value) {
                Objects.requireNonNull(value);
                this.delegatorAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setValidatorAddress(String value) {
                Objects.requireNonNull(value);
                this.validatorAddress_ = value;
                onChanged();
                return this;
            }

            public Builder setAmount(CoinOuterClass.Coin value) {
                Objects.requireNonNull(value);
                this.amount_ = value;
                onChanged();
                return this;
            }
        }
    }
}
