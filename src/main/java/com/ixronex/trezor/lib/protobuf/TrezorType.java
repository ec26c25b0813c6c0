package com.ixronex.trezor.lib.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Outer class of the hardware wallet's types.proto (proto2, no package).
 */
public final class TrezorType {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor hDNodeTypeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable hDNodeTypeFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\013types.proto\"\200\001\012\012HDNodeType\022\015\012\005depth\030\001 "
                + "\002(\015\022\023\012\013fingerprint\030\002 \002(\015\022\021\012\011child_num"
                + "\030\003 \002(\015\022\022\012\012chain_code\030\004 \002(\014\022\023\012\013pr"
                + "ivate_key\030\005 \001(\014\022\022\012\012public_key\030\006 \001(\014*\353\002"
                + "\012\013FailureType\022\035\012\031Failure_UnexpectedMessage\020\001\022\032\012"
                + "\026Failure_ButtonExpected\020\002\022\025\012\021Failure_DataError\020\003\022"
                + "\033\012\027Failure_ActionCancelled\020\004\022\027\012\023Failure_PinExpected"
                + "\020\005\022\030\012\024Failure_PinCancelled\020\006\022\026\012\022Failure_PinI"
                + "nvalid\020\007\022\034\012\030Failure_InvalidSignature\020\010\022\030\012\024Fa"
                + "ilure_ProcessError\020\011\022\032\012\026Failure_NotEnoughFunds\020\012\022\032"
                + "\012\026Failure_NotInitialized\020\013\022\027\012\023Failure_PinMismatch\020"
                + "\014\022\031\012\025Failure_FirmwareError\020c*l\012\017InputScriptType\022\020"
                + "\012\014SPENDADDRESS\020\000\022\021\012\015SPENDMULTISIG\020\001\022\014\012"
                + "\010EXTERNAL\020\002\022\020\012\014SPENDWITNESS\020\003\022\024\012\020SPENDP2S"
                + "HWITNESS\020\004*\177\012\024PinMatrixRequestType\022 \012\034PinMatrixRequestTy"
                + "pe_Current\020\001\022!\012\035PinMatrixRequestType_NewFirst\020\002\022\"\012"
                + "\036PinMatrixRequestType_NewSecond\020\003*f\012\017WordRequestType\022\031\012"
                + "\025WordRequestType_Plain\020\000\022\033\012\027WordRequestType_Matrix9\020\001"
                + "\022\033\012\027WordRequestType_Matrix6\020\002B-\012\037com.ixronex.trezor.lib."
                + "protobufB\012TrezorType"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });
        hDNodeTypeDescriptor = descriptor.getMessageTypes().get(0);
        hDNodeTypeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(hDNodeTypeDescriptor, new String[] {"Depth", "Fingerprint", "ChildNum", "ChainCode", "PrivateKey", "PublicKey"});
    }

    private TrezorType() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Why the device answered with Failure.
     */
    public enum FailureType implements ProtocolMessageEnum {
        Failure_UnexpectedMessage(1),
        Failure_ButtonExpected(2),
        Failure_DataError(3),
        Failure_ActionCancelled(4),
        Failure_PinExpected(5),
        Failure_PinCancelled(6),
        Failure_PinInvalid(7),
        Failure_InvalidSignature(8),
        Failure_ProcessError(9),
        Failure_NotEnoughFunds(10),
        Failure_NotInitialized(11),
        Failure_PinMismatch(12),
        Failure_FirmwareError(99);

        private static final Internal.EnumLiteMap<FailureType> internalValueMap = new Internal.EnumLiteMap<FailureType>() {
            @Override
            public FailureType findValueByNumber(int number) {
                return FailureType.forNumber(number);
            }
        };
        private final int value;

        FailureType(int value) {
            this.value = value;
        }

        public static FailureType forNumber(int number) {
            for (FailureType e : values()) {
                if (e.value == number) {
                    return e;
                }
            }
            return null;
        }

        public static FailureType valueOf(Descriptors.EnumValueDescriptor desc) {
            return values()[desc.getIndex()];
        }

        public static Internal.EnumLiteMap<FailureType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return TrezorType.getDescriptor().getEnumTypes().get(0);
        }
    }

    /**
     * Script kind of an input the device signs or an address it shows.
     */
    public enum InputScriptType implements ProtocolMessageEnum {
        SPENDADDRESS(0),
        SPENDMULTISIG(1),
        EXTERNAL(2),
        SPENDWITNESS(3),
        SPENDP2SHWITNESS(4);

        private static final Internal.EnumLiteMap<InputScriptType> internalValueMap = new Internal.EnumLiteMap<InputScriptType>() {
            @Override
            public InputScriptType findValueByNumber(int number) {
                return InputScriptType.forNumber(number);
            }
        };
        private final int value;

        InputScriptType(int value) {
            this.value = value;
        }

        public static InputScriptType forNumber(int number) {
            for (InputScriptType e : values()) {
                if (e.value == number) {
                    return e;
                }
            }
            return null;
        }

        public static InputScriptType valueOf(Descriptors.EnumValueDescriptor desc) {
            return values()[desc.getIndex()];
        }

        public static Internal.EnumLiteMap<InputScriptType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return TrezorType.getDescriptor().getEnumTypes().get(1);
        }
    }

    /**
     * Which PIN the device asks for.
     */
    public enum PinMatrixRequestType implements ProtocolMessageEnum {
        PinMatrixRequestType_Current(1),
        PinMatrixRequestType_NewFirst(2),
        PinMatrixRequestType_NewSecond(3);

        private static final Internal.EnumLiteMap<PinMatrixRequestType> internalValueMap = new Internal.EnumLiteMap<PinMatrixRequestType>() {
            @Override
            public PinMatrixRequestType findValueByNumber(int number) {
                return PinMatrixRequestType.forNumber(number);
            }
        };
        private final int value;

        PinMatrixRequestType(int value) {
            this.value = value;
        }

        public static PinMatrixRequestType forNumber(int number) {
            for (PinMatrixRequestType e : values()) {
                if (e.value == number) {
                    return e;
                }
            }
            return null;
        }

        public static PinMatrixRequestType valueOf(Descriptors.EnumValueDescriptor desc) {
            return values()[desc.getIndex()];
        }

        public static Internal.EnumLiteMap<PinMatrixRequestType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return TrezorType.getDescriptor().getEnumTypes().get(2);
        }
    }

    /**
     * How the device asks for a recovery word.
     */
    public enum WordRequestType implements ProtocolMessageEnum {
        WordRequestType_Plain(0),
        WordRequestType_Matrix9(1),
        WordRequestType_Matrix6(2);

        private static final Internal.EnumLiteMap<WordRequestType> internalValueMap = new Internal.EnumLiteMap<WordRequestType>() {
            @Override
            public WordRequestType findValueByNumber(int number) {
                return WordRequestType.forNumber(number);
            }
        };
        private final int value;

        WordRequestType(int value) {
            this.value = value;
        }

        public static WordRequestType forNumber(int number) {
            for (WordRequestType e : values()) {
                if (e.value == number) {
                    return e;
                }
            }
            return null;
        }

        public static WordRequestType valueOf(Descriptors.EnumValueDescriptor desc) {
            return values()[desc.getIndex()];
        }

        public static Internal.EnumLiteMap<WordRequestType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static Descriptors.EnumDescriptor getDescriptor() {
            return TrezorType.getDescriptor().getEnumTypes().get(3);
        }
    }

    /**
     * Read side of HDNodeType and its builder.
     */
    public interface HDNodeTypeOrBuilder extends MessageOrBuilder {
    }

    /**
     * A BIP32 node as the device reports it (types.proto, proto2).
     */
    public static final class HDNodeType extends GeneratedMessageV3 implements HDNodeTypeOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final HDNodeType DEFAULT_INSTANCE = new HDNodeType();
        public static final Parser<HDNodeType> PARSER = new AbstractParser<HDNodeType>() {
            @Override
            public HDNodeType parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HDNodeType(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int depth_;
        private int fingerprint_;
        private int childNum_;
        private ByteString chainCode_;
        private ByteString privateKey_;
        private ByteString publicKey_;
        private byte memoizedIsInitialized = -1;

        private HDNodeType(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private HDNodeType() {
            this.depth_ = 0;
            this.fingerprint_ = 0;
            this.childNum_ = 0;
            this.chainCode_ = ByteString.EMPTY;
            this.privateKey_ = ByteString.EMPTY;
            this.publicKey_ = ByteString.EMPTY;
        }

        private HDNodeType(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 8:
                            this.bitField0_ |= 0x1;
                            this.depth_ = input.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 0x2;
                            this.fingerprint_ = input.readUInt32();
                            break;
                        case 24:
                            this.bitField0_ |= 0x4;
                            this.childNum_ = input.readUInt32();
                            break;
                        case 34:
                            this.bitField0_ |= 0x8;
                            this.chainCode_ = input.readBytes();
                            break;
                        case 42:
                            this.bitField0_ |= 0x10;
                            this.privateKey_ = input.readBytes();
                            break;
                        case 50:
                            this.bitField0_ |= 0x20;
                            this.publicKey_ = input.readBytes();
                            break;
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
            return TrezorType.hDNodeTypeDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorType.hDNodeTypeFieldAccessorTable.ensureFieldAccessorsInitialized(HDNodeType.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasDepth() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public int getDepth() {
            return this.depth_;
        }

        public boolean hasFingerprint() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public int getFingerprint() {
            return this.fingerprint_;
        }

        public boolean hasChildNum() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public int getChildNum() {
            return this.childNum_;
        }

        public boolean hasChainCode() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public ByteString getChainCode() {
            return this.chainCode_;
        }

        public boolean hasPrivateKey() {
            return (this.bitField0_ & 0x10) != 0;
        }

        public ByteString getPrivateKey() {
            return this.privateKey_;
        }

        public boolean hasPublicKey() {
            return (this.bitField0_ & 0x20) != 0;
        }

        public ByteString getPublicKey() {
            return this.publicKey_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            if (!hasDepth()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasFingerprint()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChildNum()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChainCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeUInt32(1, this.depth_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeUInt32(2, this.fingerprint_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeUInt32(3, this.childNum_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeBytes(4, this.chainCode_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeBytes(5, this.privateKey_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                output.writeBytes(6, this.publicKey_);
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
            if ((this.bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.depth_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.fingerprint_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.childNum_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeBytesSize(4, this.chainCode_);
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeBytesSize(5, this.privateKey_);
            }
            if ((this.bitField0_ & 0x20) != 0) {
                size += CodedOutputStream.computeBytesSize(6, this.publicKey_);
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
            if (!(obj instanceof HDNodeType)) {
                return super.equals(obj);
            }
            HDNodeType other = (HDNodeType) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasDepth() == other.hasDepth() && (!hasDepth() || this.depth_ == other.depth_)
                    && hasFingerprint() == other.hasFingerprint() && (!hasFingerprint() || this.fingerprint_ == other.fingerprint_)
                    && hasChildNum() == other.hasChildNum() && (!hasChildNum() || this.childNum_ == other.childNum_)
                    && hasChainCode() == other.hasChainCode() && (!hasChainCode() || getChainCode().equals(other.getChainCode()))
                    && hasPrivateKey() == other.hasPrivateKey() && (!hasPrivateKey() || getPrivateKey().equals(other.getPrivateKey()))
                    && hasPublicKey() == other.hasPublicKey() && (!hasPublicKey() || getPublicKey().equals(other.getPublicKey()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.depth_;
            hash = 37 * hash + 2;
            hash = 53 * hash + this.fingerprint_;
            hash = 37 * hash + 3;
            hash = 53 * hash + this.childNum_;
            hash = 37 * hash + 4;
            hash = 53 * hash + getChainCode().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + getPrivateKey().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + getPublicKey().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static HDNodeType parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HDNodeType parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HDNodeType prototype) {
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

        public static HDNodeType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HDNodeType> parser() {
            return PARSER;
        }

        @Override
        public Parser<HDNodeType> getParserForType() {
            return PARSER;
        }

        @Override
        public HDNodeType getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HDNodeTypeOrBuilder {
            private int bitField0_;
            private int depth_ = 0;
            private int fingerprint_ = 0;
            private int childNum_ = 0;
            private ByteString chainCode_ = ByteString.EMPTY;
            private ByteString privateKey_ = ByteString.EMPTY;
            private ByteString publicKey_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorType.hDNodeTypeFieldAccessorTable.ensureFieldAccessorsInitialized(HDNodeType.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.depth_ = 0;
                this.fingerprint_ = 0;
                this.childNum_ = 0;
                this.chainCode_ = ByteString.EMPTY;
                this.privateKey_ = ByteString.EMPTY;
                this.publicKey_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorType.hDNodeTypeDescriptor;
            }

            @Override
            public HDNodeType getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public HDNodeType build() {
                HDNodeType result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public HDNodeType buildPartial() {
                HDNodeType result = new HDNodeType(this);
                result.bitField0_ = this.bitField0_;
                result.depth_ = this.depth_;
                result.fingerprint_ = this.fingerprint_;
                result.childNum_ = this.childNum_;
                result.chainCode_ = this.chainCode_;
                result.privateKey_ = this.privateKey_;
                result.publicKey_ = this.publicKey_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof HDNodeType) {
                    return mergeFrom((HDNodeType) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(HDNodeType other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasDepth()) {
                    this.depth_ = other.depth_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasFingerprint()) {
                    this.fingerprint_ = other.fingerprint_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasChildNum()) {
                    this.childNum_ = other.childNum_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasChainCode()) {
                    this.chainCode_ = other.chainCode_;
                    this.bitField0_ |= 0x8;
                }
                if (other.hasPrivateKey()) {
                    this.privateKey_ = other.privateKey_;
                    this.bitField0_ |= 0x10;
                }
                if (other.hasPublicKey()) {
                    this.publicKey_ = other.publicKey_;
                    this.bitField0_ |= 0x20;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HDNodeType parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (HDNodeType) e.getUnfinishedMessage();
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
                return buildPartial().isInitialized();
            }

            public Builder setDepth(int value) {
                this.bitField0_ |= 0x1;
                this.depth_ = value;
                onChanged();
                return this;
            }

            public Builder setFingerprint(int value) {
                this.bitField0_ |= 0x2;
                this.fingerprint_ = value;
                onChanged();
                return this;
            }

            public Builder setChildNum(int value) {
                this.bitField0_ |= 0x4;
                this.childNum_ = value;
                onChanged();
                return this;
            }

            public Builder setChainCode(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.chainCode_ = value;
                onChanged();
                return this;
            }

            public Builder setPrivateKey(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x10;
                this.privateKey_ = value;
                onChanged();
                return this;
            }

            public Builder setPublicKey(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x20;
                this.publicKey_ = value;
                onChanged();
                return this;
            }
        }
    }
}
