package cosmos.tx.v1beta1;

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
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf2.Any;
import com.walletconnect.AnyProtoOuterClass;
import cosmos.base.v1beta1.CoinOuterClass;
import cosmos.tx.signing.v1beta1.Signing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outer class of cosmos/tx/v1beta1/tx.proto: the messages of a SIGN_MODE_DIRECT transaction.
 */
public final class TxOuterClass {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor txRawDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txRawFieldAccessorTable;
    static final Descriptors.Descriptor signDocDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable signDocFieldAccessorTable;
    static final Descriptors.Descriptor txBodyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable txBodyFieldAccessorTable;
    static final Descriptors.Descriptor authInfoDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable authInfoFieldAccessorTable;
    static final Descriptors.Descriptor signerInfoDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable signerInfoFieldAccessorTable;
    static final Descriptors.Descriptor modeInfoDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable modeInfoFieldAccessorTable;
    static final Descriptors.Descriptor modeInfoSingleDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable modeInfoSingleFieldAccessorTable;
    static final Descriptors.Descriptor feeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable feeFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\032cosmos/tx/v1beta1/tx.proto\022\021cosmos.tx.v1beta1\032\032google/protob"
                + "uf2/any.proto\032\036cosmos/base/v1beta1/coin.proto\032'cosmos/tx/signing/v1beta"
                + "1/signing.proto\"q\012\002Tx\022'\012\004body\030\001 \001(\0132\031.cosmos.tx.v"
                + "1beta1.TxBody\022.\012\011auth_info\030\002 \001(\0132\033.cosmos.tx.v1beta1.Aut"
                + "hInfo\022\022\012\012signatures\030\003 \003(\014\"H\012\005TxRaw\022\022\012"
                + "\012body_bytes\030\001 \001(\014\022\027\012\017auth_info_bytes\030\002 \001("
                + "\014\022\022\012\012signatures\030\003 \003(\014\"`\012\007SignDoc\022\022\012"
                + "\012body_bytes\030\001 \001(\014\022\027\012\017auth_info_bytes\030\002 \001("
                + "\014\022\020\012\010chain_id\030\003 \001(\011\022\026\012\016account_number\030"
                + "\004 \001(\004\"W\012\006TxBody\022'\012\010messages\030\001 \003(\0132\025.goog"
                + "le.protobuf2.Any\022\014\012\004memo\030\002 \001(\011\022\026\012\016timeout_he"
                + "ight\030\003 \001(\004\"d\012\010AuthInfo\0223\012\014signer_infos\030\001 \003("
                + "\0132\035.cosmos.tx.v1beta1.SignerInfo\022#\012\003fee\030\002 \001(\0132\026.co"
                + "smos.tx.v1beta1.Fee\"y\012\012SignerInfo\022)\012\012public_key\030\001 \001("
                + "\0132\025.google.protobuf2.Any\022.\012\011mode_info\030\002 \001(\0132\033.cosm"
                + "os.tx.v1beta1.ModeInfo\022\020\012\010sequence\030\003 \001(\004\"{\012\010ModeI"
                + "nfo\0222\012\006single\030\001 \001(\0132\".cosmos.tx.v1beta1.ModeInfo.Single"
                + "\032;\012\006Single\0221\012\004mode\030\001 \001(\0162#.cosmos.tx.signing.v1bet"
                + "a1.SignMode\"c\012\003Fee\022)\012\006amount\030\001 \003(\0132\031.cosmos.base."
                + "v1beta1.Coin\022\021\012\011gas_limit\030\002 \001(\004\022\015\012\005payer\030"
                + "\003 \001(\011\022\017\012\007granter\030\004 \001(\011B'Z%github.com/cosmos/cos"
                + "mos-sdk/types/txb\006proto3"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {AnyProtoOuterClass.getFileDescriptor(), CoinOuterClass.getFileDescriptor(), Signing.getDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });
        txRawDescriptor = getDescriptor().getMessageTypes().get(1);
        txRawFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txRawDescriptor, new String[] {"BodyBytes", "AuthInfoBytes", "Signatures"});
        signDocDescriptor = getDescriptor().getMessageTypes().get(2);
        signDocFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(signDocDescriptor, new String[] {"BodyBytes", "AuthInfoBytes", "ChainId", "AccountNumber"});
        txBodyDescriptor = getDescriptor().getMessageTypes().get(3);
        txBodyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(txBodyDescriptor, new String[] {"Messages", "Memo", "TimeoutHeight"});
        authInfoDescriptor = getDescriptor().getMessageTypes().get(4);
        authInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(authInfoDescriptor, new String[] {"SignerInfos", "Fee"});
        signerInfoDescriptor = getDescriptor().getMessageTypes().get(5);
        signerInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(signerInfoDescriptor, new String[] {"PublicKey", "ModeInfo", "Sequence"});
        modeInfoDescriptor = getDescriptor().getMessageTypes().get(6);
        modeInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(modeInfoDescriptor, new String[] {"Single"});
        modeInfoSingleDescriptor = modeInfoDescriptor.getNestedTypes().get(0);
        modeInfoSingleFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(modeInfoSingleDescriptor, new String[] {"Mode"});
        feeDescriptor = getDescriptor().getMessageTypes().get(7);
        feeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(feeDescriptor, new String[] {"Amount", "GasLimit", "Payer", "Granter"});
    }

    private TxOuterClass() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class TxRaw extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final TxRaw DEFAULT_INSTANCE = new TxRaw();
        private static final Parser<TxRaw> PARSER = new AbstractParser<TxRaw>() {
            @Override
            public TxRaw parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TxRaw(input, extensionRegistry);
            }
        };
        private ByteString bodyBytes_;
        private ByteString authInfoBytes_;
        private List<ByteString> signatures_;
        private byte memoizedIsInitialized = -1;

        private TxRaw(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TxRaw() {
            this.bodyBytes_ = ByteString.EMPTY;
            this.authInfoBytes_ = ByteString.EMPTY;
            this.signatures_ = Collections.emptyList();
        }

        private TxRaw(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bodyBytes_ = input.readBytes();
                            break;
                        case 18:
                            this.authInfoBytes_ = input.readBytes();
                            break;
                        case 26:
                            if (!(this.signatures_ instanceof ArrayList)) {
                                this.signatures_ = new ArrayList<>();
                            }
                            this.signatures_.add(input.readBytes());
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
                if (this.signatures_ instanceof ArrayList) {
                    this.signatures_ = Collections.unmodifiableList(this.signatures_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TxOuterClass.txRawDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.txRawFieldAccessorTable.ensureFieldAccessorsInitialized(TxRaw.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public ByteString getBodyBytes() {
            return this.bodyBytes_;
        }

        public ByteString getAuthInfoBytes() {
            return this.authInfoBytes_;
        }

        public List<ByteString> getSignaturesList() {
            return this.signatures_;
        }

        public int getSignaturesCount() {
            return this.signatures_.size();
        }

        public ByteString getSignatures(int index) {
            return this.signatures_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.bodyBytes_.isEmpty()) {
                output.writeBytes(1, this.bodyBytes_);
            }
            if (!this.authInfoBytes_.isEmpty()) {
                output.writeBytes(2, this.authInfoBytes_);
            }
            for (int i = 0; i < this.signatures_.size(); i++) {
                output.writeBytes(3, this.signatures_.get(i));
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
            if (!this.bodyBytes_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.bodyBytes_);
            }
            if (!this.authInfoBytes_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.authInfoBytes_);
            }
            for (int i = 0; i < this.signatures_.size(); i++) {
                size += CodedOutputStream.computeBytesSize(3, this.signatures_.get(i));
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
            if (!(obj instanceof TxRaw)) {
                return super.equals(obj);
            }
            TxRaw other = (TxRaw) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.bodyBytes_.equals(other.bodyBytes_)
                    && this.authInfoBytes_.equals(other.authInfoBytes_)
                    && this.signatures_.equals(other.signatures_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.bodyBytes_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.authInfoBytes_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.signatures_.hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TxRaw parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TxRaw parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TxRaw prototype) {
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

        public static TxRaw getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TxRaw> parser() {
            return PARSER;
        }

        @Override
        public Parser<TxRaw> getParserForType() {
            return PARSER;
        }

        @Override
        public TxRaw getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private ByteString bodyBytes_ = ByteString.EMPTY;
            private ByteString authInfoBytes_ = ByteString.EMPTY;
            private List<ByteString> signatures_ = new ArrayList<>();

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.txRawFieldAccessorTable.ensureFieldAccessorsInitialized(TxRaw.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bodyBytes_ = ByteString.EMPTY;
                this.authInfoBytes_ = ByteString.EMPTY;
                this.signatures_ = new ArrayList<>();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.txRawDescriptor;
            }

            @Override
            public TxRaw getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TxRaw build() {
                TxRaw result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TxRaw buildPartial() {
                TxRaw result = new TxRaw(this);
                result.bodyBytes_ = this.bodyBytes_;
                result.authInfoBytes_ = this.authInfoBytes_;
                result.signatures_ = Collections.unmodifiableList(new ArrayList<>(this.signatures_));
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TxRaw) {
                    return mergeFrom((TxRaw) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TxRaw other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.bodyBytes_.isEmpty()) {
                    this.bodyBytes_ = other.bodyBytes_;
                }
                if (!other.authInfoBytes_.isEmpty()) {
                    this.authInfoBytes_ = other.authInfoBytes_;
                }
                if (!other.signatures_.isEmpty()) {
                    this.signatures_.addAll(other.signatures_);
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TxRaw parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (TxRaw) e.getUnfinishedMessage();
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

            public Builder setBodyBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bodyBytes_ = value;
                onChanged();
                return this;
            }

            public Builder setAuthInfoBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.authInfoBytes_ = value;
                onChanged();
                return this;
            }

            public Builder addSignatures(ByteString value) {
                Objects.requireNonNull(value);
                this.signatures_.add(value);
                onChanged();
                return this;
            }
        }
    }

    public static final class SignDoc extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final SignDoc DEFAULT_INSTANCE = new SignDoc();
        private static final Parser<SignDoc> PARSER = new AbstractParser<SignDoc>() {
            @Override
            public SignDoc parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SignDoc(input, extensionRegistry);
            }
        };
        private ByteString bodyBytes_;
        private ByteString authInfoBytes_;
        private String chainId_;
        private long accountNumber_;
        private byte memoizedIsInitialized = -1;

        private SignDoc(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SignDoc() {
            this.bodyBytes_ = ByteString.EMPTY;
            this.authInfoBytes_ = ByteString.EMPTY;
            this.chainId_ = "";
            this.accountNumber_ = 0L;
        }

        private SignDoc(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bodyBytes_ = input.readBytes();
                            break;
                        case 18:
                            this.authInfoBytes_ = input.readBytes();
                            break;
                        case 26:
                            this.chainId_ = input.readStringRequireUtf8();
                            break;
                        case 32:
                            this.accountNumber_ = input.readUInt64();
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
            return TxOuterClass.signDocDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.signDocFieldAccessorTable.ensureFieldAccessorsInitialized(SignDoc.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public ByteString getBodyBytes() {
            return this.bodyBytes_;
        }

        public ByteString getAuthInfoBytes() {
            return this.authInfoBytes_;
        }

        public String getChainId() {
            return this.chainId_;
        }

        public long getAccountNumber() {
            return this.accountNumber_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.bodyBytes_.isEmpty()) {
                output.writeBytes(1, this.bodyBytes_);
            }
            if (!this.authInfoBytes_.isEmpty()) {
                output.writeBytes(2, this.authInfoBytes_);
            }
            if (!this.chainId_.isEmpty()) {
                output.writeString(3, this.chainId_);
            }
            if (this.accountNumber_ != 0) {
                output.writeUInt64(4, this.accountNumber_);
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
            if (!this.bodyBytes_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(1, this.bodyBytes_);
            }
            if (!this.authInfoBytes_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.authInfoBytes_);
            }
            if (!this.chainId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.chainId_);
            }
            if (this.accountNumber_ != 0) {
                size += CodedOutputStream.computeUInt64Size(4, this.accountNumber_);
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
            if (!(obj instanceof SignDoc)) {
                return super.equals(obj);
            }
            SignDoc other = (SignDoc) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.bodyBytes_.equals(other.bodyBytes_)
                    && this.authInfoBytes_.equals(other.authInfoBytes_)
                    && this.chainId_.equals(other.chainId_)
                    && this.accountNumber_ == other.accountNumber_;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.bodyBytes_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.authInfoBytes_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.chainId_.hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashLong(this.accountNumber_);
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static SignDoc parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignDoc parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SignDoc prototype) {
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

        public static SignDoc getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SignDoc> parser() {
            return PARSER;
        }

        @Override
        public Parser<SignDoc> getParserForType() {
            return PARSER;
        }

        @Override
        public SignDoc getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private ByteString bodyBytes_ = ByteString.EMPTY;
            private ByteString authInfoBytes_ = ByteString.EMPTY;
            private String chainId_ = "";
            private long accountNumber_ = 0L;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.signDocFieldAccessorTable.ensureFieldAccessorsInitialized(SignDoc.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bodyBytes_ = ByteString.EMPTY;
                this.authInfoBytes_ = ByteString.EMPTY;
                this.chainId_ = "";
                this.accountNumber_ = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.signDocDescriptor;
            }

            @Override
            public SignDoc getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public SignDoc build() {
                SignDoc result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SignDoc buildPartial() {
                SignDoc result = new SignDoc(this);
                result.bodyBytes_ = this.bodyBytes_;
                result.authInfoBytes_ = this.authInfoBytes_;
                result.chainId_ = this.chainId_;
                result.accountNumber_ = this.accountNumber_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SignDoc) {
                    return mergeFrom((SignDoc) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SignDoc other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.bodyBytes_.isEmpty()) {
                    this.bodyBytes_ = other.bodyBytes_;
                }
                if (!other.authInfoBytes_.isEmpty()) {
                    this.authInfoBytes_ = other.authInfoBytes_;
                }
                if (!other.chainId_.isEmpty()) {
                    this.chainId_ = other.chainId_;
                }
                if (other.accountNumber_ != 0) {
                    this.accountNumber_ = other.accountNumber_;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SignDoc parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (SignDoc) e.getUnfinishedMessage();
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

            public Builder setBodyBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bodyBytes_ = value;
                onChanged();
                return this;
            }

            public Builder setAuthInfoBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.authInfoBytes_ = value;
                onChanged();
                return this;
            }

            public Builder setChainId(String value) {
                Objects.requireNonNull(value);
                this.chainId_ = value;
                onChanged();
                return this;
            }

            public Builder setAccountNumber(long value) {
                this.accountNumber_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class TxBody extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final TxBody DEFAULT_INSTANCE = new TxBody();
        private static final Parser<TxBody> PARSER = new AbstractParser<TxBody>() {
            @Override
            public TxBody parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TxBody(input, extensionRegistry);
            }
        };
        private List<Any> messages_;
        private String memo_;
        private long timeoutHeight_;
        private byte memoizedIsInitialized = -1;

        private TxBody(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TxBody() {
            this.messages_ = Collections.emptyList();
            this.memo_ = "";
            this.timeoutHeight_ = 0L;
        }

        private TxBody(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            if (!(this.messages_ instanceof ArrayList)) {
                                this.messages_ = new ArrayList<>();
                            }
                            this.messages_.add(input.readMessage(Any.parser(), extensionRegistry));
                            break;
                        case 18:
                            this.memo_ = input.readStringRequireUtf8();
                            break;
                        case 24:
                            this.timeoutHeight_ = input.readUInt64();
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
                if (this.messages_ instanceof ArrayList) {
                    this.messages_ = Collections.unmodifiableList(this.messages_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TxOuterClass.txBodyDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.txBodyFieldAccessorTable.ensureFieldAccessorsInitialized(TxBody.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Any> getMessagesList() {
            return this.messages_;
        }

        public int getMessagesCount() {
            return this.messages_.size();
        }

        public Any getMessages(int index) {
            return this.messages_.get(index);
        }

        public String getMemo() {
            return this.memo_;
        }

        public long getTimeoutHeight() {
            return this.timeoutHeight_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.messages_.size(); i++) {
                output.writeMessage(1, this.messages_.get(i));
            }
            if (!this.memo_.isEmpty()) {
                output.writeString(2, this.memo_);
            }
            if (this.timeoutHeight_ != 0) {
                output.writeUInt64(3, this.timeoutHeight_);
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
            for (int i = 0; i < this.messages_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.messages_.get(i));
            }
            if (!this.memo_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.memo_);
            }
            if (this.timeoutHeight_ != 0) {
                size += CodedOutputStream.computeUInt64Size(3, this.timeoutHeight_);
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
            if (!(obj instanceof TxBody)) {
                return super.equals(obj);
            }
            TxBody other = (TxBody) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.messages_.equals(other.messages_)
                    && this.memo_.equals(other.memo_)
                    && this.timeoutHeight_ == other.timeoutHeight_;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.messages_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.memo_.hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.timeoutHeight_);
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TxBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TxBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TxBody prototype) {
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

        public static TxBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TxBody> parser() {
            return PARSER;
        }

        @Override
        public Parser<TxBody> getParserForType() {
            return PARSER;
        }

        @Override
        public TxBody getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private List<Any> messages_ = new ArrayList<>();
            private String memo_ = "";
            private long timeoutHeight_ = 0L;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.txBodyFieldAccessorTable.ensureFieldAccessorsInitialized(TxBody.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.messages_ = new ArrayList<>();
                this.memo_ = "";
                this.timeoutHeight_ = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.txBodyDescriptor;
            }

            @Override
            public TxBody getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TxBody build() {
                TxBody result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TxBody buildPartial() {
                TxBody result = new TxBody(this);
                result.messages_ = Collections.unmodifiableList(new ArrayList<>(this.messages_));
                result.memo_ = this.memo_;
                result.timeoutHeight_ = this.timeoutHeight_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TxBody) {
                    return mergeFrom((TxBody) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TxBody other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.messages_.isEmpty()) {
                    this.messages_.addAll(other.messages_);
                }
                if (!other.memo_.isEmpty()) {
                    this.memo_ = other.memo_;
                }
                if (other.timeoutHeight_ != 0) {
                    this.timeoutHeight_ = other.timeoutHeight_;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TxBody parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (TxBody) e.getUnfinishedMessage();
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

            public Builder addMessages(Any value) {
                Objects.requireNonNull(value);
                this.messages_.add(value);
                onChanged();
                return this;
            }

            public Builder setMemo(String value) {
                Objects.requireNonNull(value);
                this.memo_ = value;
                onChanged();
                return this;
            }

            public Builder setTimeoutHeight(long value) {
                this.timeoutHeight_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class AuthInfo extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final AuthInfo DEFAULT_INSTANCE = new AuthInfo();
        private static final Parser<AuthInfo> PARSER = new AbstractParser<AuthInfo>() {
            @Override
            public AuthInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new AuthInfo(input, extensionRegistry);
            }
        };
        private List<SignerInfo> signerInfos_;
        private Fee fee_;
        private byte memoizedIsInitialized = -1;

        private AuthInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private AuthInfo() {
            this.signerInfos_ = Collections.emptyList();
            this.fee_ = null;
        }

        private AuthInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            if (!(this.signerInfos_ instanceof ArrayList)) {
                                this.signerInfos_ = new ArrayList<>();
                            }
                            this.signerInfos_.add(input.readMessage(SignerInfo.parser(), extensionRegistry));
                            break;
                        case 18: {
                            Fee parsed = input.readMessage(Fee.parser(), extensionRegistry);
                            this.fee_ = this.fee_ == null ? parsed : this.fee_.toBuilder().mergeFrom(parsed).buildPartial();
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
                if (this.signerInfos_ instanceof ArrayList) {
                    this.signerInfos_ = Collections.unmodifiableList(this.signerInfos_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TxOuterClass.authInfoDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.authInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AuthInfo.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<SignerInfo> getSignerInfosList() {
            return this.signerInfos_;
        }

        public int getSignerInfosCount() {
            return this.signerInfos_.size();
        }

        public SignerInfo getSignerInfos(int index) {
            return this.signerInfos_.get(index);
        }

        public boolean hasFee() {
            return this.fee_ != null;
        }

        public Fee getFee() {
            return this.fee_ == null ? Fee.getDefaultInstance() : this.fee_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.signerInfos_.size(); i++) {
                output.writeMessage(1, this.signerInfos_.get(i));
            }
            if (this.fee_ != null) {
                output.writeMessage(2, getFee());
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
            for (int i = 0; i < this.signerInfos_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.signerInfos_.get(i));
            }
            if (this.fee_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getFee());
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
            if (!(obj instanceof AuthInfo)) {
                return super.equals(obj);
            }
            AuthInfo other = (AuthInfo) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.signerInfos_.equals(other.signerInfos_)
                    && hasFee() == other.hasFee() && getFee().equals(other.getFee());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.signerInfos_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getFee().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static AuthInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AuthInfo prototype) {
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

        public static AuthInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AuthInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<AuthInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public AuthInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private List<SignerInfo> signerInfos_ = new ArrayList<>();
            private Fee fee_ = null;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.authInfoFieldAccessorTable.ensureFieldAccessorsInitialized(AuthInfo.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.signerInfos_ = new ArrayList<>();
                this.fee_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.authInfoDescriptor;
            }

            @Override
            public AuthInfo getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public AuthInfo build() {
                AuthInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public AuthInfo buildPartial() {
                AuthInfo result = new AuthInfo(this);
                result.signerInfos_ = Collections.unmodifiableList(new ArrayList<>(this.signerInfos_));
                result.fee_ = this.fee_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AuthInfo) {
                    return mergeFrom((AuthInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(AuthInfo other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.signerInfos_.isEmpty()) {
                    this.signerInfos_.addAll(other.signerInfos_);
                }
                if (other.hasFee()) {
                    this.fee_ = this.fee_ == null ? other.fee_ : this.fee_.toBuilder().mergeFrom(other.fee_).buildPartial();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AuthInfo parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (AuthInfo) e.getUnfinishedMessage();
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

            public Builder addSignerInfos(SignerInfo value) {
                Objects.requireNonNull(value);
                this.signerInfos_.add(value);
                onChanged();
                return this;
            }

            public Builder setFee(Fee value) {
                Objects.requireNonNull(value);
                this.fee_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class SignerInfo extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final SignerInfo DEFAULT_INSTANCE = new SignerInfo();
        private static final Parser<SignerInfo> PARSER = new AbstractParser<SignerInfo>() {
            @Override
            public SignerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SignerInfo(input, extensionRegistry);
            }
        };
        private Any publicKey_;
        private ModeInfo modeInfo_;
        private long sequence_;
        private byte memoizedIsInitialized = -1;

        private SignerInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SignerInfo() {
            this.publicKey_ = null;
            this.modeInfo_ = null;
            this.sequence_ = 0L;
        }

        private SignerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 10: {
                            Any parsed = input.readMessage(Any.parser(), extensionRegistry);
                            this.publicKey_ = this.publicKey_ == null ? parsed : this.publicKey_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        case 18: {
                            ModeInfo parsed = input.readMessage(ModeInfo.parser(), extensionRegistry);
                            this.modeInfo_ = this.modeInfo_ == null ? parsed : this.modeInfo_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        case 24:
                            this.sequence_ = input.readUInt64();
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
            return TxOuterClass.signerInfoDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.signerInfoFieldAccessorTable.ensureFieldAccessorsInitialized(SignerInfo.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasPublicKey() {
            return this.publicKey_ != null;
        }

        public Any getPublicKey() {
            return this.publicKey_ == null ? Any.getDefaultInstance() : this.publicKey_;
        }

        public boolean hasModeInfo() {
            return this.modeInfo_ != null;
        }

        public ModeInfo getModeInfo() {
            return this.modeInfo_ == null ? ModeInfo.getDefaultInstance() : this.modeInfo_;
        }

        public long getSequence() {
            return this.sequence_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.publicKey_ != null) {
                output.writeMessage(1, getPublicKey());
            }
            if (this.modeInfo_ != null) {
                output.writeMessage(2, getModeInfo());
            }
            if (this.sequence_ != 0) {
                output.writeUInt64(3, this.sequence_);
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
            if (this.publicKey_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getPublicKey());
            }
            if (this.modeInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getModeInfo());
            }
            if (this.sequence_ != 0) {
                size += CodedOutputStream.computeUInt64Size(3, this.sequence_);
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
            if (!(obj instanceof SignerInfo)) {
                return super.equals(obj);
            }
            SignerInfo other = (SignerInfo) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasPublicKey() == other.hasPublicKey() && getPublicKey().equals(other.getPublicKey())
                    && hasModeInfo() == other.hasModeInfo() && getModeInfo().equals(other.getModeInfo())
                    && this.sequence_ == other.sequence_;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getPublicKey().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getModeInfo().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashLong(this.sequence_);
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static SignerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SignerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SignerInfo prototype) {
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

        public static SignerInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SignerInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<SignerInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public SignerInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private Any publicKey_ = null;
            private ModeInfo modeInfo_ = null;
            private long sequence_ = 0L;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.signerInfoFieldAccessorTable.ensureFieldAccessorsInitialized(SignerInfo.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.publicKey_ = null;
                this.modeInfo_ = null;
                this.sequence_ = 0L;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.signerInfoDescriptor;
            }

            @Override
            public SignerInfo getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public SignerInfo build() {
                SignerInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public SignerInfo buildPartial() {
                SignerInfo result = new SignerInfo(this);
                result.publicKey_ = this.publicKey_;
                result.modeInfo_ = this.modeInfo_;
                result.sequence_ = this.sequence_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SignerInfo) {
                    return mergeFrom((SignerInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SignerInfo other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasPublicKey()) {
                    this.publicKey_ = this.publicKey_ == null ? other.publicKey_ : this.publicKey_.toBuilder().mergeFrom(other.publicKey_).buildPartial();
                }
                if (other.hasModeInfo()) {
                    this.modeInfo_ = this.modeInfo_ == null ? other.modeInfo_ : this.modeInfo_.toBuilder().mergeFrom(other.modeInfo_).buildPartial();
                }
                if (other.sequence_ != 0) {
                    this.sequence_ = other.sequence_;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SignerInfo parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (SignerInfo) e.getUnfinishedMessage();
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

            public Builder setPublicKey(Any value) {
                Objects.requireNonNull(value);
                this.publicKey_ = value;
                onChanged();
                return this;
            }

            public Builder setModeInfo(ModeInfo value) {
                Objects.requireNonNull(value);
                this.modeInfo_ = value;
                onChanged();
                return this;
            }

            public Builder setSequence(long value) {
                this.sequence_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class ModeInfo extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final ModeInfo DEFAULT_INSTANCE = new ModeInfo();
        private static final Parser<ModeInfo> PARSER = new AbstractParser<ModeInfo>() {
            @Override
            public ModeInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ModeInfo(input, extensionRegistry);
            }
        };
        private Single single_;
        private byte memoizedIsInitialized = -1;

        private ModeInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ModeInfo() {
            this.single_ = null;
        }

        private ModeInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 10: {
                            Single parsed = input.readMessage(Single.parser(), extensionRegistry);
                            this.single_ = this.single_ == null ? parsed : this.single_.toBuilder().mergeFrom(parsed).buildPartial();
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
            return TxOuterClass.modeInfoDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.modeInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ModeInfo.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasSingle() {
            return this.single_ != null;
        }

        public Single getSingle() {
            return this.single_ == null ? Single.getDefaultInstance() : this.single_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.single_ != null) {
                output.writeMessage(1, getSingle());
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
            if (this.single_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getSingle());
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
            if (!(obj instanceof ModeInfo)) {
                return super.equals(obj);
            }
            ModeInfo other = (ModeInfo) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasSingle() == other.hasSingle() && getSingle().equals(other.getSingle());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getSingle().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ModeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ModeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ModeInfo prototype) {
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

        public static ModeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ModeInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<ModeInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public ModeInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private Single single_ = null;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.modeInfoFieldAccessorTable.ensureFieldAccessorsInitialized(ModeInfo.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.single_ = null;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.modeInfoDescriptor;
            }

            @Override
            public ModeInfo getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public ModeInfo build() {
                ModeInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ModeInfo buildPartial() {
                ModeInfo result = new ModeInfo(this);
                result.single_ = this.single_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ModeInfo) {
                    return mergeFrom((ModeInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ModeInfo other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasSingle()) {
                    this.single_ = this.single_ == null ? other.single_ : this.single_.toBuilder().mergeFrom(other.single_).buildPartial();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ModeInfo parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (ModeInfo) e.getUnfinishedMessage();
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

            public Builder setSingle(Single value) {
                Objects.requireNonNull(value);
                this.single_ = value;
                onChanged();
                return this;
            }
        }

        public static final class Single extends GeneratedMessageV3 implements MessageOrBuilder {
            private static final long serialVersionUID = 0L;
            private static final Single DEFAULT_INSTANCE = new Single();
            private static final Parser<Single> PARSER = new AbstractParser<Single>() {
                @Override
                public Single parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Single(input, extensionRegistry);
                }
            };
            private int mode_;
            private byte memoizedIsInitialized = -1;

            private Single(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            private Single() {
                this.mode_ = 0;
            }

            private Single(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                                this.mode_ = input.readEnum();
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
                return TxOuterClass.modeInfoSingleDescriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.modeInfoSingleFieldAccessorTable.ensureFieldAccessorsInitialized(Single.class, Builder.class);
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public int getModeValue() {
                return this.mode_;
            }

            public Signing.SignMode getMode() {
                Signing.SignMode result = Signing.SignMode.forNumber(this.mode_);
                return result == null ? Signing.SignMode.UNRECOGNIZED : result;
            }

            @Override
            public final boolean isInitialized() {
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if (this.mode_ != 0) {
                    output.writeEnum(1, this.mode_);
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
                if (this.mode_ != 0) {
                    size += CodedOutputStream.computeEnumSize(1, this.mode_);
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
                if (!(obj instanceof Single)) {
                    return super.equals(obj);
                }
                Single other = (Single) obj;
                return this.unknownFields.equals(other.unknownFields)
                        && this.mode_ == other.mode_;
            }

            @Override
            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }
                int hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.mode_;
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            public static Single parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Single parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Single prototype) {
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

            public static Single getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<Single> parser() {
                return PARSER;
            }

            @Override
            public Parser<Single> getParserForType() {
                return PARSER;
            }

            @Override
            public Single getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
                private int mode_ = 0;

                private Builder() {
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                }

                @Override
                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return TxOuterClass.modeInfoSingleFieldAccessorTable.ensureFieldAccessorsInitialized(Single.class, Builder.class);
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.mode_ = 0;
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return TxOuterClass.modeInfoSingleDescriptor;
                }

                @Override
                public Single getDefaultInstanceForType() {
                    return DEFAULT_INSTANCE;
                }

                @Override
                public Single build() {
                    Single result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                @Override
                public Single buildPartial() {
                    Single result = new Single(this);
                    result.mode_ = this.mode_;
                    onBuilt();
                    return result;
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof Single) {
                        return mergeFrom((Single) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(Single other) {
                    if (other == DEFAULT_INSTANCE) {
                        return this;
                    }
                    if (other.mode_ != 0) {
                        this.mode_ = other.mode_;
                    }
                    mergeUnknownFields(other.unknownFields);
                    onChanged();
                    return this;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Single parsed = null;
                    try {
                        parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsed = (Single) e.getUnfinishedMessage();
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

                public Builder setMode(Signing.SignMode value) {
                    Objects.requireNonNull(value);
                    this.mode_ = value.getNumber();
                    onChanged();
                    return this;
                }

                public Builder setModeValue(int value) {
                    this.mode_ = value;
                    onChanged();
                    return this;
                }
            }
        }
    }

    public static final class Fee extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Fee DEFAULT_INSTANCE = new Fee();
        private static final Parser<Fee> PARSER = new AbstractParser<Fee>() {
            @Override
            public Fee parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Fee(input, extensionRegistry);
            }
        };
        private List<CoinOuterClass.Coin> amount_;
        private long gasLimit_;
        private String payer_;
        private String granter_;
        private byte memoizedIsInitialized = -1;

        private Fee(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Fee() {
            this.amount_ = Collections.emptyList();
            this.gasLimit_ = 0L;
            this.payer_ = "";
            this.granter_ = "";
        }

        private Fee(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            if (!(this.amount_ instanceof ArrayList)) {
                                this.amount_ = new ArrayList<>();
                            }
                            this.amount_.add(input.readMessage(CoinOuterClass.Coin.parser(), extensionRegistry));
                            break;
                        case 16:
                            this.gasLimit_ = input.readUInt64();
                            break;
                        case 26:
                            this.payer_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            this.granter_ = input.readStringRequireUtf8();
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
                if (this.amount_ instanceof ArrayList) {
                    this.amount_ = Collections.unmodifiableList(this.amount_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TxOuterClass.feeDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TxOuterClass.feeFieldAccessorTable.ensureFieldAccessorsInitialized(Fee.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<CoinOuterClass.Coin> getAmountList() {
            return this.amount_;
        }

        public int getAmountCount() {
            return this.amount_.size();
        }

        public CoinOuterClass.Coin getAmount(int index) {
            return this.amount_.get(index);
        }

        public long getGasLimit() {
            return this.gasLimit_;
        }

        public String getPayer() {
            return this.payer_;
        }

        public String getGranter() {
            return this.granter_;
        }

        @Override
        public final boolean isInitialized() {
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.amount_.size(); i++) {
                output.writeMessage(1, this.amount_.get(i));
            }
            if (this.gasLimit_ != 0) {
                output.writeUInt64(2, this.gasLimit_);
            }
            if (!this.payer_.isEmpty()) {
                output.writeString(3, this.payer_);
            }
            if (!this.granter_.isEmpty()) {
                output.writeString(4, this.granter_);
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
            for (int i = 0; i < this.amount_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.amount_.get(i));
            }
            if (this.gasLimit_ != 0) {
                size += CodedOutputStream.computeUInt64Size(2, this.gasLimit_);
            }
            if (!this.payer_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.payer_);
            }
            if (!this.granter_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.granter_);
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
            if (!(obj instanceof Fee)) {
                return super.equals(obj);
            }
            Fee other = (Fee) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.amount_.equals(other.amount_)
                    && this.gasLimit_ == other.gasLimit_
                    && this.payer_.equals(other.payer_)
                    && this.granter_.equals(other.granter_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.amount_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.gasLimit_);
            hash = 37 * hash + 3;
            hash = 53 * hash + this.payer_.hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.granter_.hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Fee parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Fee parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Fee prototype) {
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

        public static Fee getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Fee> parser() {
            return PARSER;
        }

        @Override
        public Parser<Fee> getParserForType() {
            return PARSER;
        }

        @Override
        public Fee getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private List<CoinOuterClass.Coin> amount_ = new ArrayList<>();
            private long gasLimit_ = 0L;
            private String payer_ = "";
            private String granter_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TxOuterClass.feeFieldAccessorTable.ensureFieldAccessorsInitialized(Fee.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.amount_ = new ArrayList<>();
                this.gasLimit_ = 0L;
                this.payer_ = "";
                this.granter_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TxOuterClass.feeDescriptor;
            }

            @Override
            public Fee getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Fee build() {
                Fee result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Fee buildPartial() {
                Fee result = new Fee(this);
                result.amount_ = Collections.unmodifiableList(new ArrayList<>(this.amount_));
                result.gasLimit_ = this.gasLimit_;
                result.payer_ = this.payer_;
                result.granter_ = this.granter_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Fee) {
                    return mergeFrom((Fee) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Fee other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (!other.amount_.isEmpty()) {
                    this.amount_.addAll(other.amount_);
                }
                if (other.gasLimit_ != 0) {
                    this.gasLimit_ = other.gasLimit_;
                }
                if (!other.payer_.isEmpty()) {
                    this.payer_ = other.payer_;
                }
                if (!other.granter_.isEmpty()) {
                    this.granter_ = other.granter_;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Fee parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Fee) e.getUnfinishedMessage();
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

            public Builder addAmount(CoinOuterClass.Coin value) {
                Objects.requireNonNull(value);
                this.amount_.add(value);
                onChanged();
                return this;
            }

            public Builder setGasLimit(long value) {
                this.gasLimit_ = value;
                onChanged();
                return this;
            }

            public Builder setPayer(String value) {
                Objects.requireNonNull(value);
                this.payer_ = value;
                onChanged();
                return this;
            }

            public Builder setGranter(String value) {
                Objects.requireNonNull(value);
                this.granter_ = value;
                onChanged();
                return this;
            }
        }
    }
}
