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
    static final Descriptors.Descriptor txInputTypeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txInputTypeFieldAccessorTable;
    static final Descriptors.Descriptor txOutputTypeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txOutputTypeFieldAccessorTable;
    static final Descriptors.Descriptor transactionTypeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable transactionTypeFieldAccessorTable;
    static final Descriptors.Descriptor txRequestDetailsTypeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txRequestDetailsTypeFieldAccessorTable;
    static final Descriptors.Descriptor txRequestSerializedTypeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txRequestSerializedTypeFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\013types.proto\"\200\001\012\012HDNodeType\022\015\012\005depth\030\001 "
                + "\002(\015\022\023\012\013fingerprint\030\002 \002(\015\022\021\012\011child_num\030\003 "
                + "\002(\015\022\022\012\012chain_code\030\004 \002(\014\022\023\012\013private_key\030\005"
                + " \001(\014\022\022\012\012public_key\030\006 \001(\014\"\252\001\012\013TxInputType"
                + "\022\021\012\011address_n\030\001 \003(\015\022\021\012\011prev_hash\030\002 \002(\014\022\022"
                + "\012\012prev_index\030\003 \002(\015\022\034\012\010sequence\030\005 \001(\015:\01242"
                + "94967295\0223\012\013script_type\030\006 \001(\0162\020.InputScr"
                + "iptType:\014SPENDADDRESS\022\016\012\006amount\030\010 \001(\004\"/\012"
                + "\014TxOutputType\022\017\012\007address\030\002 \001(\011\022\016\012\006amount"
                + "\030\003 \002(\004\"O\012\017TransactionType\022\034\012\006inputs\030\002 \003("
                + "\0132\014.TxInputType\022\036\012\007outputs\030\005 \003(\0132\015.TxOut"
                + "putType\"-\012\024TxRequestDetailsType\022\025\012\015reque"
                + "st_index\030\001 \001(\015\"\\\012\027TxRequestSerializedTyp"
                + "e\022\027\012\017signature_index\030\001 \001(\015\022\021\012\011signature\030"
                + "\002 \001(\014\022\025\012\015serialized_tx\030\003 \001(\014*\353\002\012\013Failure"
                + "Type\022\035\012\031Failure_UnexpectedMessage\020\001\022\032\012\026F"
                + "ailure_ButtonExpected\020\002\022\025\012\021Failure_DataE"
                + "rror\020\003\022\033\012\027Failure_ActionCancelled\020\004\022\027\012\023F"
                + "ailure_PinExpected\020\005\022\030\012\024Failure_PinCance"
                + "lled\020\006\022\026\012\022Failure_PinInvalid\020\007\022\034\012\030Failur"
                + "e_InvalidSignature\020\010\022\030\012\024Failure_ProcessE"
                + "rror\020\011\022\032\012\026Failure_NotEnoughFunds\020\012\022\032\012\026Fa"
                + "ilure_NotInitialized\020\013\022\027\012\023Failure_PinMis"
                + "match\020\014\022\031\012\025Failure_FirmwareError\020c*l\012\017In"
                + "putScriptType\022\020\012\014SPENDADDRESS\020\000\022\021\012\015SPEND"
                + "MULTISIG\020\001\022\014\012\010EXTERNAL\020\002\022\020\012\014SPENDWITNESS"
                + "\020\003\022\024\012\020SPENDP2SHWITNESS\020\004*\177\012\024PinMatrixReq"
                + "uestType\022 \012\034PinMatrixRequestType_Current"
                + "\020\001\022!\012\035PinMatrixRequestType_NewFirst\020\002\022\"\012"
                + "\036PinMatrixRequestType_NewSecond\020\003*f\012\017Wor"
                + "dRequestType\022\031\012\025WordRequestType_Plain\020\000\022"
                + "\033\012\027WordRequestType_Matrix9\020\001\022\033\012\027WordRequ"
                + "estType_Matrix6\020\002*D\012\013RequestType\022\013\012\007TXIN"
                + "PUT\020\000\022\014\012\010TXOUTPUT\020\001\022\012\012\006TXMETA\020\002\022\016\012\012TXFIN"
                + "ISHED\020\003B-\012\037com.ixronex.trezor.lib.protob"
                + "ufB\012TrezorType"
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
        txInputTypeDescriptor = descriptor.getMessageTypes().get(1);
        txInputTypeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txInputTypeDescriptor, new String[] {"AddressN", "PrevHash", "PrevIndex", "Sequence", "ScriptType", "Amount"});
        txOutputTypeDescriptor = descriptor.getMessageTypes().get(2);
        txOutputTypeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txOutputTypeDescriptor, new String[] {"Address", "Amount"});
        transactionTypeDescriptor = descriptor.getMessageTypes().get(3);
        transactionTypeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(transactionTypeDescriptor, new String[] {"Inputs", "Outputs"});
        txRequestDetailsTypeDescriptor = descriptor.getMessageTypes().get(4);
        txRequestDetailsTypeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txRequestDetailsTypeDescriptor, new String[] {"RequestIndex"});
        txRequestSerializedTypeDescriptor = descriptor.getMessageTypes().get(5);
        txRequestSerializedTypeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txRequestSerializedTypeDescriptor, new String[] {"SignatureIndex", "Signature", "SerializedTx"});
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

    /**
     * What the device asks for next while it signs a transaction.
     */
    public enum RequestType
            implements com.google.protobuf.ProtocolMessageEnum {
        TXINPUT(0),
        TXOUTPUT(1),
        TXMETA(2),
        TXFINISHED(3),
        ;

        public static final int TXINPUT_VALUE = 0;
        public static final int TXOUTPUT_VALUE = 1;
        public static final int TXMETA_VALUE = 2;
        public static final int TXFINISHED_VALUE = 3;


        public final int getNumber() {
            return value;
        }

        @java.lang.Deprecated
        public static RequestType valueOf(int value) {
            return forNumber(value);
        }

        public static RequestType forNumber(int value) {
            switch (value) {
                case 0: return TXINPUT;
                case 1: return TXOUTPUT;
                case 2: return TXMETA;
                case 3: return TXFINISHED;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<RequestType>
                internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                RequestType> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<RequestType>() {
                        public RequestType findValueByNumber(int number) {
                            return RequestType.forNumber(number);
                        }
                    };

        public final com.google.protobuf.Descriptors.EnumValueDescriptor
                getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
        public final com.google.protobuf.Descriptors.EnumDescriptor
                getDescriptorForType() {
            return getDescriptor();
        }
        public static final com.google.protobuf.Descriptors.EnumDescriptor
                getDescriptor() {
            return TrezorType.getDescriptor().getEnumTypes().get(4);
        }

        private static final RequestType[] VALUES = values();

        public static RequestType valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        private final int value;

        private RequestType(int value) {
            this.value = value;
        }

    }

    public interface TxInputTypeOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        java.util.List<java.lang.Integer> getAddressNList();
        int getAddressNCount();
        int getAddressN(int index);

        boolean hasPrevHash();
        com.google.protobuf.ByteString getPrevHash();

        boolean hasPrevIndex();
        int getPrevIndex();

        boolean hasSequence();
        int getSequence();

        boolean hasScriptType();
        TrezorType.InputScriptType getScriptType();

        boolean hasAmount();
        long getAmount();
    }

    public  static final class TxInputType extends
            com.google.protobuf.GeneratedMessageV3 implements
            TxInputTypeOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TxInputType.newBuilder() to construct.
        private TxInputType(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TxInputType() {
            addressN_ = emptyIntList();
            prevHash_ = com.google.protobuf.ByteString.EMPTY;
            sequence_ = -1;
            scriptType_ = 0;
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TxInputType(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                addressN_ = newIntList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            addressN_.addInt(input.readUInt32());
                            break;
                        }
                        case 10: {
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            if (!((mutable_bitField0_ & 0x00000001) != 0) && input.getBytesUntilLimit() > 0) {
                                addressN_ = newIntList();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                addressN_.addInt(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000001;
                            prevHash_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            prevIndex_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000004;
                            sequence_ = input.readUInt32();
                            break;
                        }
                        case 48: {
                            int rawValue = input.readEnum();
                                @SuppressWarnings("deprecation")
                            TrezorType.InputScriptType value = TrezorType.InputScriptType.forNumber(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(6, rawValue);
                            } else {
                                bitField0_ |= 0x00000008;
                                scriptType_ = rawValue;
                            }
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000010;
                            amount_ = input.readUInt64();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    addressN_.makeImmutable(); // C
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorType.txInputTypeDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorType.txInputTypeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorType.TxInputType.class, TrezorType.TxInputType.Builder.class);
        }

        private int bitField0_;
        public static final int ADDRESS_N_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.IntList addressN_;
        public java.util.List<java.lang.Integer>
                getAddressNList() {
            return addressN_;
        }
        public int getAddressNCount() {
            return addressN_.size();
        }
        public int getAddressN(int index) {
            return addressN_.getInt(index);
        }

        public static final int PREV_HASH_FIELD_NUMBER = 2;
        private com.google.protobuf.ByteString prevHash_;
        public boolean hasPrevHash() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public com.google.protobuf.ByteString getPrevHash() {
            return prevHash_;
        }

        public static final int PREV_INDEX_FIELD_NUMBER = 3;
        private int prevIndex_;
        public boolean hasPrevIndex() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        public int getPrevIndex() {
            return prevIndex_;
        }

        public static final int SEQUENCE_FIELD_NUMBER = 5;
        private int sequence_;
        public boolean hasSequence() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        public int getSequence() {
            return sequence_;
        }

        public static final int SCRIPT_TYPE_FIELD_NUMBER = 6;
        private int scriptType_;
        public boolean hasScriptType() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        public TrezorType.InputScriptType getScriptType() {
            @SuppressWarnings("deprecation")
            TrezorType.InputScriptType result = TrezorType.InputScriptType.forNumber(scriptType_);
            return result == null ? TrezorType.InputScriptType.SPENDADDRESS : result;
        }

        public static final int AMOUNT_FIELD_NUMBER = 8;
        private long amount_;
        public boolean hasAmount() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        public long getAmount() {
            return amount_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasPrevHash()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPrevIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            for (int i = 0; i < addressN_.size(); i++) {
                output.writeUInt32(1, addressN_.getInt(i));
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeBytes(2, prevHash_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeUInt32(3, prevIndex_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeUInt32(5, sequence_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeEnum(6, scriptType_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeUInt64(8, amount_);
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < addressN_.size(); i++) {
                    dataSize += com.google.protobuf.CodedOutputStream
                        .computeUInt32SizeNoTag(addressN_.getInt(i));
                }
                size += dataSize;
                size += 1 * getAddressNList().size();
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, prevHash_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(3, prevIndex_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(5, sequence_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(6, scriptType_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(8, amount_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorType.TxInputType)) {
                return super.equals(obj);
            }
            TrezorType.TxInputType other = (TrezorType.TxInputType) obj;

            if (!getAddressNList()
                    .equals(other.getAddressNList())) return false;
            if (hasPrevHash() != other.hasPrevHash()) return false;
            if (hasPrevHash()) {
                if (!getPrevHash()
                        .equals(other.getPrevHash())) return false;
            }
            if (hasPrevIndex() != other.hasPrevIndex()) return false;
            if (hasPrevIndex()) {
                if (getPrevIndex()
                        != other.getPrevIndex()) return false;
            }
            if (hasSequence() != other.hasSequence()) return false;
            if (hasSequence()) {
                if (getSequence()
                        != other.getSequence()) return false;
            }
            if (hasScriptType() != other.hasScriptType()) return false;
            if (hasScriptType()) {
                if (scriptType_ != other.scriptType_) return false;
            }
            if (hasAmount() != other.hasAmount()) return false;
            if (hasAmount()) {
                if (getAmount()
                        != other.getAmount()) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getAddressNCount() > 0) {
                hash = (37 * hash) + ADDRESS_N_FIELD_NUMBER;
                hash = (53 * hash) + getAddressNList().hashCode();
            }
            if (hasPrevHash()) {
                hash = (37 * hash) + PREV_HASH_FIELD_NUMBER;
                hash = (53 * hash) + getPrevHash().hashCode();
            }
            if (hasPrevIndex()) {
                hash = (37 * hash) + PREV_INDEX_FIELD_NUMBER;
                hash = (53 * hash) + getPrevIndex();
            }
            if (hasSequence()) {
                hash = (37 * hash) + SEQUENCE_FIELD_NUMBER;
                hash = (53 * hash) + getSequence();
            }
            if (hasScriptType()) {
                hash = (37 * hash) + SCRIPT_TYPE_FIELD_NUMBER;
                hash = (53 * hash) + scriptType_;
            }
            if (hasAmount()) {
                hash = (37 * hash) + AMOUNT_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                        getAmount());
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorType.TxInputType parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxInputType parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxInputType parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxInputType parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxInputType parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxInputType parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxInputType parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxInputType parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxInputType parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorType.TxInputType parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxInputType parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxInputType parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorType.TxInputType prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorType.TxInputTypeOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorType.txInputTypeDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorType.txInputTypeFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorType.TxInputType.class, TrezorType.TxInputType.Builder.class);
            }

            // Construct using TrezorType.TxInputType.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                addressN_ = emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000001);
                prevHash_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                prevIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                sequence_ = -1;
                bitField0_ = (bitField0_ & ~0x00000008);
                scriptType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                amount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorType.txInputTypeDescriptor;
            }

            @java.lang.Override
            public TrezorType.TxInputType getDefaultInstanceForType() {
                return TrezorType.TxInputType.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorType.TxInputType build() {
                TrezorType.TxInputType result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorType.TxInputType buildPartial() {
                TrezorType.TxInputType result = new TrezorType.TxInputType(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((bitField0_ & 0x00000001) != 0)) {
                    addressN_.makeImmutable();
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.addressN_ = addressN_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.prevHash_ = prevHash_;
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.prevIndex_ = prevIndex_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.sequence_ = sequence_;
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.scriptType_ = scriptType_;
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.amount_ = amount_;
                    to_bitField0_ |= 0x00000010;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorType.TxInputType) {
                    return mergeFrom((TrezorType.TxInputType)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorType.TxInputType other) {
                if (other == TrezorType.TxInputType.getDefaultInstance()) return this;
                if (!other.addressN_.isEmpty()) {
                    if (addressN_.isEmpty()) {
                        addressN_ = other.addressN_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureAddressNIsMutable();
                        addressN_.addAll(other.addressN_);
                    }
                    onChanged();
                }
                if (other.hasPrevHash()) {
                    setPrevHash(other.getPrevHash());
                }
                if (other.hasPrevIndex()) {
                    setPrevIndex(other.getPrevIndex());
                }
                if (other.hasSequence()) {
                    setSequence(other.getSequence());
                }
                if (other.hasScriptType()) {
                    setScriptType(other.getScriptType());
                }
                if (other.hasAmount()) {
                    setAmount(other.getAmount());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                if (!hasPrevHash()) {
                    return false;
                }
                if (!hasPrevIndex()) {
                    return false;
                }
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorType.TxInputType parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorType.TxInputType) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private com.google.protobuf.Internal.IntList addressN_ = emptyIntList();
            private void ensureAddressNIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    addressN_ = mutableCopy(addressN_);
                    bitField0_ |= 0x00000001;
                  }
            }
            public java.util.List<java.lang.Integer>
                    getAddressNList() {
                return ((bitField0_ & 0x00000001) != 0) ?
                                  java.util.Collections.unmodifiableList(addressN_) : addressN_;
            }
            public int getAddressNCount() {
                return addressN_.size();
            }
            public int getAddressN(int index) {
                return addressN_.getInt(index);
            }
            public Builder setAddressN(
                    int index, int value) {
                ensureAddressNIsMutable();
                addressN_.setInt(index, value);
                onChanged();
                return this;
            }
            public Builder addAddressN(int value) {
                ensureAddressNIsMutable();
                addressN_.addInt(value);
                onChanged();
                return this;
            }
            public Builder addAllAddressN(
                    java.lang.Iterable<? extends java.lang.Integer> values) {
                ensureAddressNIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, addressN_);
                onChanged();
                return this;
            }
            public Builder clearAddressN() {
                addressN_ = emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            private com.google.protobuf.ByteString prevHash_ = com.google.protobuf.ByteString.EMPTY;
            public boolean hasPrevHash() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public com.google.protobuf.ByteString getPrevHash() {
                return prevHash_;
            }
            public Builder setPrevHash(com.google.protobuf.ByteString value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
                prevHash_ = value;
                onChanged();
                return this;
            }
            public Builder clearPrevHash() {
                bitField0_ = (bitField0_ & ~0x00000002);
                prevHash_ = getDefaultInstance().getPrevHash();
                onChanged();
                return this;
            }

            private int prevIndex_ ;
            public boolean hasPrevIndex() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            public int getPrevIndex() {
                return prevIndex_;
            }
            public Builder setPrevIndex(int value) {
                bitField0_ |= 0x00000004;
                prevIndex_ = value;
                onChanged();
                return this;
            }
            public Builder clearPrevIndex() {
                bitField0_ = (bitField0_ & ~0x00000004);
                prevIndex_ = 0;
                onChanged();
                return this;
            }

            private int sequence_ = -1;
            public boolean hasSequence() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            public int getSequence() {
                return sequence_;
            }
            public Builder setSequence(int value) {
                bitField0_ |= 0x00000008;
                sequence_ = value;
                onChanged();
                return this;
            }
            public Builder clearSequence() {
                bitField0_ = (bitField0_ & ~0x00000008);
                sequence_ = -1;
                onChanged();
                return this;
            }

            private int scriptType_ = 0;
            public boolean hasScriptType() {
                return ((bitField0_ & 0x00000010) != 0);
            }
            public TrezorType.InputScriptType getScriptType() {
                @SuppressWarnings("deprecation")
                TrezorType.InputScriptType result = TrezorType.InputScriptType.forNumber(scriptType_);
                return result == null ? TrezorType.InputScriptType.SPENDADDRESS : result;
            }
            public Builder setScriptType(TrezorType.InputScriptType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                scriptType_ = value.getNumber();
                onChanged();
                return this;
            }
            public Builder clearScriptType() {
                bitField0_ = (bitField0_ & ~0x00000010);
                scriptType_ = 0;
                onChanged();
                return this;
            }

            private long amount_ ;
            public boolean hasAmount() {
                return ((bitField0_ & 0x00000020) != 0);
            }
            public long getAmount() {
                return amount_;
            }
            public Builder setAmount(long value) {
                bitField0_ |= 0x00000020;
                amount_ = value;
                onChanged();
                return this;
            }
            public Builder clearAmount() {
                bitField0_ = (bitField0_ & ~0x00000020);
                amount_ = 0L;
                onChanged();
                return this;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorType.TxInputType DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorType.TxInputType();
        }

        public static TrezorType.TxInputType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TxInputType>
                PARSER = new com.google.protobuf.AbstractParser<TxInputType>() {
            @java.lang.Override
            public TxInputType parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TxInputType(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TxInputType> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TxInputType> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorType.TxInputType getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TxOutputTypeOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasAddress();
        java.lang.String getAddress();
        com.google.protobuf.ByteString
                getAddressBytes();

        boolean hasAmount();
        long getAmount();
    }

    public  static final class TxOutputType extends
            com.google.protobuf.GeneratedMessageV3 implements
            TxOutputTypeOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TxOutputType.newBuilder() to construct.
        private TxOutputType(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TxOutputType() {
            address_ = "";
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TxOutputType(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 18: {
                            com.google.protobuf.ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            address_ = bs;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000002;
                            amount_ = input.readUInt64();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorType.txOutputTypeDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorType.txOutputTypeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorType.TxOutputType.class, TrezorType.TxOutputType.Builder.class);
        }

        private int bitField0_;
        public static final int ADDRESS_FIELD_NUMBER = 2;
        private volatile java.lang.Object address_;
        public boolean hasAddress() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public java.lang.String getAddress() {
            java.lang.Object ref = address_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs = 
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    address_ = s;
                }
                return s;
            }
        }
        public com.google.protobuf.ByteString
                getAddressBytes() {
            java.lang.Object ref = address_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                address_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int AMOUNT_FIELD_NUMBER = 3;
        private long amount_;
        public boolean hasAmount() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        public long getAmount() {
            return amount_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasAmount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                com.google.protobuf.GeneratedMessageV3.writeString(output, 2, address_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeUInt64(3, amount_);
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, address_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt64Size(3, amount_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorType.TxOutputType)) {
                return super.equals(obj);
            }
            TrezorType.TxOutputType other = (TrezorType.TxOutputType) obj;

            if (hasAddress() != other.hasAddress()) return false;
            if (hasAddress()) {
                if (!getAddress()
                        .equals(other.getAddress())) return false;
            }
            if (hasAmount() != other.hasAmount()) return false;
            if (hasAmount()) {
                if (getAmount()
                        != other.getAmount()) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasAddress()) {
                hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
                hash = (53 * hash) + getAddress().hashCode();
            }
            if (hasAmount()) {
                hash = (37 * hash) + AMOUNT_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                        getAmount());
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorType.TxOutputType parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxOutputType parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxOutputType parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxOutputType parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxOutputType parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxOutputType parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxOutputType parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxOutputType parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxOutputType parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorType.TxOutputType parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxOutputType parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxOutputType parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorType.TxOutputType prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorType.TxOutputTypeOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorType.txOutputTypeDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorType.txOutputTypeFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorType.TxOutputType.class, TrezorType.TxOutputType.Builder.class);
            }

            // Construct using TrezorType.TxOutputType.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                address_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                amount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorType.txOutputTypeDescriptor;
            }

            @java.lang.Override
            public TrezorType.TxOutputType getDefaultInstanceForType() {
                return TrezorType.TxOutputType.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorType.TxOutputType build() {
                TrezorType.TxOutputType result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorType.TxOutputType buildPartial() {
                TrezorType.TxOutputType result = new TrezorType.TxOutputType(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.address_ = address_;
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.amount_ = amount_;
                    to_bitField0_ |= 0x00000002;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorType.TxOutputType) {
                    return mergeFrom((TrezorType.TxOutputType)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorType.TxOutputType other) {
                if (other == TrezorType.TxOutputType.getDefaultInstance()) return this;
                if (other.hasAddress()) {
                    bitField0_ |= 0x00000001;
                    address_ = other.address_;
                    onChanged();
                }
                if (other.hasAmount()) {
                    setAmount(other.getAmount());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                if (!hasAmount()) {
                    return false;
                }
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorType.TxOutputType parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorType.TxOutputType) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private java.lang.Object address_ = "";
            public boolean hasAddress() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public java.lang.String getAddress() {
                java.lang.Object ref = address_;
                if (!(ref instanceof java.lang.String)) {
                    com.google.protobuf.ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    java.lang.String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        address_ = s;
                    }
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public com.google.protobuf.ByteString
                    getAddressBytes() {
                java.lang.Object ref = address_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = 
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (java.lang.String) ref);
                    address_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }
            public Builder setAddress(
                    java.lang.String value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
                address_ = value;
                onChanged();
                return this;
            }
            public Builder clearAddress() {
                bitField0_ = (bitField0_ & ~0x00000001);
                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }
            public Builder setAddressBytes(
                    com.google.protobuf.ByteString value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
                address_ = value;
                onChanged();
                return this;
            }

            private long amount_ ;
            public boolean hasAmount() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public long getAmount() {
                return amount_;
            }
            public Builder setAmount(long value) {
                bitField0_ |= 0x00000002;
                amount_ = value;
                onChanged();
                return this;
            }
            public Builder clearAmount() {
                bitField0_ = (bitField0_ & ~0x00000002);
                amount_ = 0L;
                onChanged();
                return this;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorType.TxOutputType DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorType.TxOutputType();
        }

        public static TrezorType.TxOutputType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TxOutputType>
                PARSER = new com.google.protobuf.AbstractParser<TxOutputType>() {
            @java.lang.Override
            public TxOutputType parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TxOutputType(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TxOutputType> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TxOutputType> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorType.TxOutputType getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TransactionTypeOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        java.util.List<TrezorType.TxInputType> 
                getInputsList();
        TrezorType.TxInputType getInputs(int index);
        int getInputsCount();
        java.util.List<? extends TrezorType.TxInputTypeOrBuilder> 
                getInputsOrBuilderList();
        TrezorType.TxInputTypeOrBuilder getInputsOrBuilder(
                int index);

        java.util.List<TrezorType.TxOutputType> 
                getOutputsList();
        TrezorType.TxOutputType getOutputs(int index);
        int getOutputsCount();
        java.util.List<? extends TrezorType.TxOutputTypeOrBuilder> 
                getOutputsOrBuilderList();
        TrezorType.TxOutputTypeOrBuilder getOutputsOrBuilder(
                int index);
    }

    public  static final class TransactionType extends
            com.google.protobuf.GeneratedMessageV3 implements
            TransactionTypeOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TransactionType.newBuilder() to construct.
        private TransactionType(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TransactionType() {
            inputs_ = java.util.Collections.emptyList();
            outputs_ = java.util.Collections.emptyList();
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TransactionType(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                inputs_ = new java.util.ArrayList<TrezorType.TxInputType>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            inputs_.add(
                                    input.readMessage(TrezorType.TxInputType.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                                outputs_ = new java.util.ArrayList<TrezorType.TxOutputType>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            outputs_.add(
                                    input.readMessage(TrezorType.TxOutputType.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    inputs_ = java.util.Collections.unmodifiableList(inputs_);
                }
                if (((mutable_bitField0_ & 0x00000002) != 0)) {
                    outputs_ = java.util.Collections.unmodifiableList(outputs_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorType.transactionTypeDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorType.transactionTypeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorType.TransactionType.class, TrezorType.TransactionType.Builder.class);
        }

        public static final int INPUTS_FIELD_NUMBER = 2;
        private java.util.List<TrezorType.TxInputType> inputs_;
        public java.util.List<TrezorType.TxInputType> getInputsList() {
            return inputs_;
        }
        public java.util.List<? extends TrezorType.TxInputTypeOrBuilder> 
                getInputsOrBuilderList() {
            return inputs_;
        }
        public int getInputsCount() {
            return inputs_.size();
        }
        public TrezorType.TxInputType getInputs(int index) {
            return inputs_.get(index);
        }
        public TrezorType.TxInputTypeOrBuilder getInputsOrBuilder(
                int index) {
            return inputs_.get(index);
        }

        public static final int OUTPUTS_FIELD_NUMBER = 5;
        private java.util.List<TrezorType.TxOutputType> outputs_;
        public java.util.List<TrezorType.TxOutputType> getOutputsList() {
            return outputs_;
        }
        public java.util.List<? extends TrezorType.TxOutputTypeOrBuilder> 
                getOutputsOrBuilderList() {
            return outputs_;
        }
        public int getOutputsCount() {
            return outputs_.size();
        }
        public TrezorType.TxOutputType getOutputs(int index) {
            return outputs_.get(index);
        }
        public TrezorType.TxOutputTypeOrBuilder getOutputsOrBuilder(
                int index) {
            return outputs_.get(index);
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            for (int i = 0; i < getInputsCount(); i++) {
                if (!getInputs(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getOutputsCount(); i++) {
                if (!getOutputs(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            for (int i = 0; i < inputs_.size(); i++) {
                output.writeMessage(2, inputs_.get(i));
            }
            for (int i = 0; i < outputs_.size(); i++) {
                output.writeMessage(5, outputs_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < inputs_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, inputs_.get(i));
            }
            for (int i = 0; i < outputs_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, outputs_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorType.TransactionType)) {
                return super.equals(obj);
            }
            TrezorType.TransactionType other = (TrezorType.TransactionType) obj;

            if (!getInputsList()
                    .equals(other.getInputsList())) return false;
            if (!getOutputsList()
                    .equals(other.getOutputsList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getInputsCount() > 0) {
                hash = (37 * hash) + INPUTS_FIELD_NUMBER;
                hash = (53 * hash) + getInputsList().hashCode();
            }
            if (getOutputsCount() > 0) {
                hash = (37 * hash) + OUTPUTS_FIELD_NUMBER;
                hash = (53 * hash) + getOutputsList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorType.TransactionType parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TransactionType parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TransactionType parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TransactionType parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TransactionType parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TransactionType parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TransactionType parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TransactionType parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TransactionType parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorType.TransactionType parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TransactionType parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TransactionType parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorType.TransactionType prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorType.TransactionTypeOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorType.transactionTypeDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorType.transactionTypeFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorType.TransactionType.class, TrezorType.TransactionType.Builder.class);
            }

            // Construct using TrezorType.TransactionType.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                    getInputsFieldBuilder();
                    getOutputsFieldBuilder();
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                if (inputsBuilder_ == null) {
                    inputs_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    inputsBuilder_.clear();
                }
                if (outputsBuilder_ == null) {
                    outputs_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    outputsBuilder_.clear();
                }
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorType.transactionTypeDescriptor;
            }

            @java.lang.Override
            public TrezorType.TransactionType getDefaultInstanceForType() {
                return TrezorType.TransactionType.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorType.TransactionType build() {
                TrezorType.TransactionType result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorType.TransactionType buildPartial() {
                TrezorType.TransactionType result = new TrezorType.TransactionType(this);
                int from_bitField0_ = bitField0_;
                if (inputsBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        inputs_ = java.util.Collections.unmodifiableList(inputs_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.inputs_ = inputs_;
                } else {
                    result.inputs_ = inputsBuilder_.build();
                }
                if (outputsBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        outputs_ = java.util.Collections.unmodifiableList(outputs_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.outputs_ = outputs_;
                } else {
                    result.outputs_ = outputsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorType.TransactionType) {
                    return mergeFrom((TrezorType.TransactionType)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorType.TransactionType other) {
                if (other == TrezorType.TransactionType.getDefaultInstance()) return this;
                if (inputsBuilder_ == null) {
                    if (!other.inputs_.isEmpty()) {
                        if (inputs_.isEmpty()) {
                            inputs_ = other.inputs_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureInputsIsMutable();
                            inputs_.addAll(other.inputs_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.inputs_.isEmpty()) {
                        if (inputsBuilder_.isEmpty()) {
                            inputsBuilder_.dispose();
                            inputsBuilder_ = null;
                            inputs_ = other.inputs_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            inputsBuilder_ = 
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                      getInputsFieldBuilder() : null;
                        } else {
                            inputsBuilder_.addAllMessages(other.inputs_);
                        }
                    }
                }
                if (outputsBuilder_ == null) {
                    if (!other.outputs_.isEmpty()) {
                        if (outputs_.isEmpty()) {
                            outputs_ = other.outputs_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureOutputsIsMutable();
                            outputs_.addAll(other.outputs_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.outputs_.isEmpty()) {
                        if (outputsBuilder_.isEmpty()) {
                            outputsBuilder_.dispose();
                            outputsBuilder_ = null;
                            outputs_ = other.outputs_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            outputsBuilder_ = 
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                      getOutputsFieldBuilder() : null;
                        } else {
                            outputsBuilder_.addAllMessages(other.outputs_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                for (int i = 0; i < getInputsCount(); i++) {
                    if (!getInputs(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getOutputsCount(); i++) {
                    if (!getOutputs(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorType.TransactionType parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorType.TransactionType) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private java.util.List<TrezorType.TxInputType> inputs_ =
                java.util.Collections.emptyList();
            private void ensureInputsIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    inputs_ = new java.util.ArrayList<TrezorType.TxInputType>(inputs_);
                    bitField0_ |= 0x00000001;
                  }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    TrezorType.TxInputType, TrezorType.TxInputType.Builder, TrezorType.TxInputTypeOrBuilder> inputsBuilder_;

            public java.util.List<TrezorType.TxInputType> getInputsList() {
                if (inputsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(inputs_);
                } else {
                    return inputsBuilder_.getMessageList();
                }
            }
            public int getInputsCount() {
                if (inputsBuilder_ == null) {
                    return inputs_.size();
                } else {
                    return inputsBuilder_.getCount();
                }
            }
            public TrezorType.TxInputType getInputs(int index) {
                if (inputsBuilder_ == null) {
                    return inputs_.get(index);
                } else {
                    return inputsBuilder_.getMessage(index);
                }
            }
            public Builder setInputs(
                    int index, TrezorType.TxInputType value) {
                if (inputsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInputsIsMutable();
                    inputs_.set(index, value);
                    onChanged();
                } else {
                    inputsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setInputs(
                    int index, TrezorType.TxInputType.Builder builderForValue) {
                if (inputsBuilder_ == null) {
                    ensureInputsIsMutable();
                    inputs_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    inputsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addInputs(TrezorType.TxInputType value) {
                if (inputsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInputsIsMutable();
                    inputs_.add(value);
                    onChanged();
                } else {
                    inputsBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addInputs(
                    int index, TrezorType.TxInputType value) {
                if (inputsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInputsIsMutable();
                    inputs_.add(index, value);
                    onChanged();
                } else {
                    inputsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addInputs(
                    TrezorType.TxInputType.Builder builderForValue) {
                if (inputsBuilder_ == null) {
                    ensureInputsIsMutable();
                    inputs_.add(builderForValue.build());
                    onChanged();
                } else {
                    inputsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addInputs(
                    int index, TrezorType.TxInputType.Builder builderForValue) {
                if (inputsBuilder_ == null) {
                    ensureInputsIsMutable();
                    inputs_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    inputsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addAllInputs(
                    java.lang.Iterable<? extends TrezorType.TxInputType> values) {
                if (inputsBuilder_ == null) {
                    ensureInputsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, inputs_);
                    onChanged();
                } else {
                    inputsBuilder_.addAllMessages(values);
                }
                return this;
            }
            public Builder clearInputs() {
                if (inputsBuilder_ == null) {
                    inputs_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    inputsBuilder_.clear();
                }
                return this;
            }
            public Builder removeInputs(int index) {
                if (inputsBuilder_ == null) {
                    ensureInputsIsMutable();
                    inputs_.remove(index);
                    onChanged();
                } else {
                    inputsBuilder_.remove(index);
                }
                return this;
            }
            public TrezorType.TxInputType.Builder getInputsBuilder(
                    int index) {
                return getInputsFieldBuilder().getBuilder(index);
            }
            public TrezorType.TxInputTypeOrBuilder getInputsOrBuilder(
                    int index) {
                if (inputsBuilder_ == null) {
                    return inputs_.get(index);  } else {
                    return inputsBuilder_.getMessageOrBuilder(index);
                }
            }
            public java.util.List<? extends TrezorType.TxInputTypeOrBuilder> 
                      getInputsOrBuilderList() {
                if (inputsBuilder_ != null) {
                    return inputsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(inputs_);
                }
            }
            public TrezorType.TxInputType.Builder addInputsBuilder() {
                return getInputsFieldBuilder().addBuilder(
                        TrezorType.TxInputType.getDefaultInstance());
            }
            public TrezorType.TxInputType.Builder addInputsBuilder(
                    int index) {
                return getInputsFieldBuilder().addBuilder(
                        index, TrezorType.TxInputType.getDefaultInstance());
            }
            public java.util.List<TrezorType.TxInputType.Builder> 
                      getInputsBuilderList() {
                return getInputsFieldBuilder().getBuilderList();
            }
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    TrezorType.TxInputType, TrezorType.TxInputType.Builder, TrezorType.TxInputTypeOrBuilder> 
                    getInputsFieldBuilder() {
                if (inputsBuilder_ == null) {
                    inputsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            TrezorType.TxInputType, TrezorType.TxInputType.Builder, TrezorType.TxInputTypeOrBuilder>(
                                    inputs_,
                                    ((bitField0_ & 0x00000001) != 0),
                                    getParentForChildren(),
                                    isClean());
                    inputs_ = null;
                }
                return inputsBuilder_;
            }

            private java.util.List<TrezorType.TxOutputType> outputs_ =
                java.util.Collections.emptyList();
            private void ensureOutputsIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    outputs_ = new java.util.ArrayList<TrezorType.TxOutputType>(outputs_);
                    bitField0_ |= 0x00000002;
                  }
            }

            private com.google.protobuf.RepeatedFieldBuilderV3<
                    TrezorType.TxOutputType, TrezorType.TxOutputType.Builder, TrezorType.TxOutputTypeOrBuilder> outputsBuilder_;

            public java.util.List<TrezorType.TxOutputType> getOutputsList() {
                if (outputsBuilder_ == null) {
                    return java.util.Collections.unmodifiableList(outputs_);
                } else {
                    return outputsBuilder_.getMessageList();
                }
            }
            public int getOutputsCount() {
                if (outputsBuilder_ == null) {
                    return outputs_.size();
                } else {
                    return outputsBuilder_.getCount();
                }
            }
            public TrezorType.TxOutputType getOutputs(int index) {
                if (outputsBuilder_ == null) {
                    return outputs_.get(index);
                } else {
                    return outputsBuilder_.getMessage(index);
                }
            }
            public Builder setOutputs(
                    int index, TrezorType.TxOutputType value) {
                if (outputsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureOutputsIsMutable();
                    outputs_.set(index, value);
                    onChanged();
                } else {
                    outputsBuilder_.setMessage(index, value);
                }
                return this;
            }
            public Builder setOutputs(
                    int index, TrezorType.TxOutputType.Builder builderForValue) {
                if (outputsBuilder_ == null) {
                    ensureOutputsIsMutable();
                    outputs_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    outputsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addOutputs(TrezorType.TxOutputType value) {
                if (outputsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureOutputsIsMutable();
                    outputs_.add(value);
                    onChanged();
                } else {
                    outputsBuilder_.addMessage(value);
                }
                return this;
            }
            public Builder addOutputs(
                    int index, TrezorType.TxOutputType value) {
                if (outputsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureOutputsIsMutable();
                    outputs_.add(index, value);
                    onChanged();
                } else {
                    outputsBuilder_.addMessage(index, value);
                }
                return this;
            }
            public Builder addOutputs(
                    TrezorType.TxOutputType.Builder builderForValue) {
                if (outputsBuilder_ == null) {
                    ensureOutputsIsMutable();
                    outputs_.add(builderForValue.build());
                    onChanged();
                } else {
                    outputsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            public Builder addOutputs(
                    int index, TrezorType.TxOutputType.Builder builderForValue) {
                if (outputsBuilder_ == null) {
                    ensureOutputsIsMutable();
                    outputs_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    outputsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            public Builder addAllOutputs(
                    java.lang.Iterable<? extends TrezorType.TxOutputType> values) {
                if (outputsBuilder_ == null) {
                    ensureOutputsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(
                            values, outputs_);
                    onChanged();
                } else {
                    outputsBuilder_.addAllMessages(values);
                }
                return this;
            }
            public Builder clearOutputs() {
                if (outputsBuilder_ == null) {
                    outputs_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    outputsBuilder_.clear();
                }
                return this;
            }
            public Builder removeOutputs(int index) {
                if (outputsBuilder_ == null) {
                    ensureOutputsIsMutable();
                    outputs_.remove(index);
                    onChanged();
                } else {
                    outputsBuilder_.remove(index);
                }
                return this;
            }
            public TrezorType.TxOutputType.Builder getOutputsBuilder(
                    int index) {
                return getOutputsFieldBuilder().getBuilder(index);
            }
            public TrezorType.TxOutputTypeOrBuilder getOutputsOrBuilder(
                    int index) {
                if (outputsBuilder_ == null) {
                    return outputs_.get(index);  } else {
                    return outputsBuilder_.getMessageOrBuilder(index);
                }
            }
            public java.util.List<? extends TrezorType.TxOutputTypeOrBuilder> 
                      getOutputsOrBuilderList() {
                if (outputsBuilder_ != null) {
                    return outputsBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(outputs_);
                }
            }
            public TrezorType.TxOutputType.Builder addOutputsBuilder() {
                return getOutputsFieldBuilder().addBuilder(
                        TrezorType.TxOutputType.getDefaultInstance());
            }
            public TrezorType.TxOutputType.Builder addOutputsBuilder(
                    int index) {
                return getOutputsFieldBuilder().addBuilder(
                        index, TrezorType.TxOutputType.getDefaultInstance());
            }
            public java.util.List<TrezorType.TxOutputType.Builder> 
                      getOutputsBuilderList() {
                return getOutputsFieldBuilder().getBuilderList();
            }
            private com.google.protobuf.RepeatedFieldBuilderV3<
                    TrezorType.TxOutputType, TrezorType.TxOutputType.Builder, TrezorType.TxOutputTypeOrBuilder> 
                    getOutputsFieldBuilder() {
                if (outputsBuilder_ == null) {
                    outputsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                            TrezorType.TxOutputType, TrezorType.TxOutputType.Builder, TrezorType.TxOutputTypeOrBuilder>(
                                    outputs_,
                                    ((bitField0_ & 0x00000002) != 0),
                                    getParentForChildren(),
                                    isClean());
                    outputs_ = null;
                }
                return outputsBuilder_;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorType.TransactionType DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorType.TransactionType();
        }

        public static TrezorType.TransactionType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TransactionType>
                PARSER = new com.google.protobuf.AbstractParser<TransactionType>() {
            @java.lang.Override
            public TransactionType parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TransactionType(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TransactionType> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TransactionType> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorType.TransactionType getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TxRequestDetailsTypeOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasRequestIndex();
        int getRequestIndex();
    }

    public  static final class TxRequestDetailsType extends
            com.google.protobuf.GeneratedMessageV3 implements
            TxRequestDetailsTypeOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TxRequestDetailsType.newBuilder() to construct.
        private TxRequestDetailsType(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TxRequestDetailsType() {
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TxRequestDetailsType(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            requestIndex_ = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorType.txRequestDetailsTypeDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorType.txRequestDetailsTypeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorType.TxRequestDetailsType.class, TrezorType.TxRequestDetailsType.Builder.class);
        }

        private int bitField0_;
        public static final int REQUEST_INDEX_FIELD_NUMBER = 1;
        private int requestIndex_;
        public boolean hasRequestIndex() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public int getRequestIndex() {
            return requestIndex_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeUInt32(1, requestIndex_);
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, requestIndex_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorType.TxRequestDetailsType)) {
                return super.equals(obj);
            }
            TrezorType.TxRequestDetailsType other = (TrezorType.TxRequestDetailsType) obj;

            if (hasRequestIndex() != other.hasRequestIndex()) return false;
            if (hasRequestIndex()) {
                if (getRequestIndex()
                        != other.getRequestIndex()) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasRequestIndex()) {
                hash = (37 * hash) + REQUEST_INDEX_FIELD_NUMBER;
                hash = (53 * hash) + getRequestIndex();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorType.TxRequestDetailsType parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxRequestDetailsType parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorType.TxRequestDetailsType parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxRequestDetailsType parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorType.TxRequestDetailsType prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorType.TxRequestDetailsTypeOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorType.txRequestDetailsTypeDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorType.txRequestDetailsTypeFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorType.TxRequestDetailsType.class, TrezorType.TxRequestDetailsType.Builder.class);
            }

            // Construct using TrezorType.TxRequestDetailsType.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                requestIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorType.txRequestDetailsTypeDescriptor;
            }

            @java.lang.Override
            public TrezorType.TxRequestDetailsType getDefaultInstanceForType() {
                return TrezorType.TxRequestDetailsType.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorType.TxRequestDetailsType build() {
                TrezorType.TxRequestDetailsType result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorType.TxRequestDetailsType buildPartial() {
                TrezorType.TxRequestDetailsType result = new TrezorType.TxRequestDetailsType(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.requestIndex_ = requestIndex_;
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorType.TxRequestDetailsType) {
                    return mergeFrom((TrezorType.TxRequestDetailsType)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorType.TxRequestDetailsType other) {
                if (other == TrezorType.TxRequestDetailsType.getDefaultInstance()) return this;
                if (other.hasRequestIndex()) {
                    setRequestIndex(other.getRequestIndex());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorType.TxRequestDetailsType parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorType.TxRequestDetailsType) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int requestIndex_ ;
            public boolean hasRequestIndex() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public int getRequestIndex() {
                return requestIndex_;
            }
            public Builder setRequestIndex(int value) {
                bitField0_ |= 0x00000001;
                requestIndex_ = value;
                onChanged();
                return this;
            }
            public Builder clearRequestIndex() {
                bitField0_ = (bitField0_ & ~0x00000001);
                requestIndex_ = 0;
                onChanged();
                return this;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorType.TxRequestDetailsType DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorType.TxRequestDetailsType();
        }

        public static TrezorType.TxRequestDetailsType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TxRequestDetailsType>
                PARSER = new com.google.protobuf.AbstractParser<TxRequestDetailsType>() {
            @java.lang.Override
            public TxRequestDetailsType parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TxRequestDetailsType(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TxRequestDetailsType> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TxRequestDetailsType> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorType.TxRequestDetailsType getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface TxRequestSerializedTypeOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasSignatureIndex();
        int getSignatureIndex();

        boolean hasSignature();
        com.google.protobuf.ByteString getSignature();

        boolean hasSerializedTx();
        com.google.protobuf.ByteString getSerializedTx();
    }

    public  static final class TxRequestSerializedType extends
            com.google.protobuf.GeneratedMessageV3 implements
            TxRequestSerializedTypeOrBuilder {
    private static final long serialVersionUID = 0L;
        // Use TxRequestSerializedType.newBuilder() to construct.
        private TxRequestSerializedType(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TxRequestSerializedType() {
            signature_ = com.google.protobuf.ByteString.EMPTY;
            serializedTx_ = com.google.protobuf.ByteString.EMPTY;
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TxRequestSerializedType(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            signatureIndex_ = input.readUInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            signature_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            serializedTx_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor() {
            return TrezorType.txRequestSerializedTypeDescriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                internalGetFieldAccessorTable() {
            return TrezorType.txRequestSerializedTypeFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrezorType.TxRequestSerializedType.class, TrezorType.TxRequestSerializedType.Builder.class);
        }

        private int bitField0_;
        public static final int SIGNATURE_INDEX_FIELD_NUMBER = 1;
        private int signatureIndex_;
        public boolean hasSignatureIndex() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        public int getSignatureIndex() {
            return signatureIndex_;
        }

        public static final int SIGNATURE_FIELD_NUMBER = 2;
        private com.google.protobuf.ByteString signature_;
        public boolean hasSignature() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        public com.google.protobuf.ByteString getSignature() {
            return signature_;
        }

        public static final int SERIALIZED_TX_FIELD_NUMBER = 3;
        private com.google.protobuf.ByteString serializedTx_;
        public boolean hasSerializedTx() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        public com.google.protobuf.ByteString getSerializedTx() {
            return serializedTx_;
        }

        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                                                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeUInt32(1, signatureIndex_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeBytes(2, signature_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeBytes(3, serializedTx_);
            }
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeUInt32Size(1, signatureIndex_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(2, signature_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                    .computeBytesSize(3, serializedTx_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
              return true;
            }
            if (!(obj instanceof TrezorType.TxRequestSerializedType)) {
                return super.equals(obj);
            }
            TrezorType.TxRequestSerializedType other = (TrezorType.TxRequestSerializedType) obj;

            if (hasSignatureIndex() != other.hasSignatureIndex()) return false;
            if (hasSignatureIndex()) {
                if (getSignatureIndex()
                        != other.getSignatureIndex()) return false;
            }
            if (hasSignature() != other.hasSignature()) return false;
            if (hasSignature()) {
                if (!getSignature()
                        .equals(other.getSignature())) return false;
            }
            if (hasSerializedTx() != other.hasSerializedTx()) return false;
            if (hasSerializedTx()) {
                if (!getSerializedTx()
                        .equals(other.getSerializedTx())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasSignatureIndex()) {
                hash = (37 * hash) + SIGNATURE_INDEX_FIELD_NUMBER;
                hash = (53 * hash) + getSignatureIndex();
            }
            if (hasSignature()) {
                hash = (37 * hash) + SIGNATURE_FIELD_NUMBER;
                hash = (53 * hash) + getSignature().hashCode();
            }
            if (hasSerializedTx()) {
                hash = (37 * hash) + SERIALIZED_TX_FIELD_NUMBER;
                hash = (53 * hash) + getSerializedTx().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static TrezorType.TxRequestSerializedType parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxRequestSerializedType parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static TrezorType.TxRequestSerializedType parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static TrezorType.TxRequestSerializedType parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(TrezorType.TxRequestSerializedType prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                TrezorType.TxRequestSerializedTypeOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
                    getDescriptor() {
                return TrezorType.txRequestSerializedTypeDescriptor;
            }

            @java.lang.Override
            protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
                    internalGetFieldAccessorTable() {
                return TrezorType.txRequestSerializedTypeFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrezorType.TxRequestSerializedType.class, TrezorType.TxRequestSerializedType.Builder.class);
            }

            // Construct using TrezorType.TxRequestSerializedType.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                                .alwaysUseFieldBuilders) {
                }
            }
            @java.lang.Override
            public Builder clear() {
                super.clear();
                signatureIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                signature_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                serializedTx_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
                    getDescriptorForType() {
                return TrezorType.txRequestSerializedTypeDescriptor;
            }

            @java.lang.Override
            public TrezorType.TxRequestSerializedType getDefaultInstanceForType() {
                return TrezorType.TxRequestSerializedType.getDefaultInstance();
            }

            @java.lang.Override
            public TrezorType.TxRequestSerializedType build() {
                TrezorType.TxRequestSerializedType result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public TrezorType.TxRequestSerializedType buildPartial() {
                TrezorType.TxRequestSerializedType result = new TrezorType.TxRequestSerializedType(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.signatureIndex_ = signatureIndex_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.signature_ = signature_;
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.serializedTx_ = serializedTx_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof TrezorType.TxRequestSerializedType) {
                    return mergeFrom((TrezorType.TxRequestSerializedType)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TrezorType.TxRequestSerializedType other) {
                if (other == TrezorType.TxRequestSerializedType.getDefaultInstance()) return this;
                if (other.hasSignatureIndex()) {
                    setSignatureIndex(other.getSignatureIndex());
                }
                if (other.hasSignature()) {
                    setSignature(other.getSignature());
                }
                if (other.hasSerializedTx()) {
                    setSerializedTx(other.getSerializedTx());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrezorType.TxRequestSerializedType parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (TrezorType.TxRequestSerializedType) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

            private int signatureIndex_ ;
            public boolean hasSignatureIndex() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            public int getSignatureIndex() {
                return signatureIndex_;
            }
            public Builder setSignatureIndex(int value) {
                bitField0_ |= 0x00000001;
                signatureIndex_ = value;
                onChanged();
                return this;
            }
            public Builder clearSignatureIndex() {
                bitField0_ = (bitField0_ & ~0x00000001);
                signatureIndex_ = 0;
                onChanged();
                return this;
            }

            private com.google.protobuf.ByteString signature_ = com.google.protobuf.ByteString.EMPTY;
            public boolean hasSignature() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            public com.google.protobuf.ByteString getSignature() {
                return signature_;
            }
            public Builder setSignature(com.google.protobuf.ByteString value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
                signature_ = value;
                onChanged();
                return this;
            }
            public Builder clearSignature() {
                bitField0_ = (bitField0_ & ~0x00000002);
                signature_ = getDefaultInstance().getSignature();
                onChanged();
                return this;
            }

            private com.google.protobuf.ByteString serializedTx_ = com.google.protobuf.ByteString.EMPTY;
            public boolean hasSerializedTx() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            public com.google.protobuf.ByteString getSerializedTx() {
                return serializedTx_;
            }
            public Builder setSerializedTx(com.google.protobuf.ByteString value) {
                if (value == null) {
        throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
                serializedTx_ = value;
                onChanged();
                return this;
            }
            public Builder clearSerializedTx() {
                bitField0_ = (bitField0_ & ~0x00000004);
                serializedTx_ = getDefaultInstance().getSerializedTx();
                onChanged();
                return this;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


        }

        private static final TrezorType.TxRequestSerializedType DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new TrezorType.TxRequestSerializedType();
        }

        public static TrezorType.TxRequestSerializedType getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Deprecated public static final com.google.protobuf.Parser<TxRequestSerializedType>
                PARSER = new com.google.protobuf.AbstractParser<TxRequestSerializedType>() {
            @java.lang.Override
            public TxRequestSerializedType parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TxRequestSerializedType(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<TxRequestSerializedType> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<TxRequestSerializedType> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public TrezorType.TxRequestSerializedType getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
}
