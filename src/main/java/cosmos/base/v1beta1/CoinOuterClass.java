package cosmos.base.v1beta1;

import com.google.protobuf.AbstractMessage;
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

import java.io.IOException;
import java.util.Objects;

public final class CoinOuterClass
{
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor coinDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable coinFieldAccessorTable;
    public static final Descriptors.Descriptor decCoinDescriptor;
    public static final Descriptors.Descriptor intProtoDescriptor;
    public static final Descriptors.Descriptor decProtoDescriptor;
    
    public static Descriptors.FileDescriptor setFileDescriptor(final Descriptors.FileDescriptor fileDescriptor) {
        return CoinOuterClass.fileDescriptor = fileDescriptor;
    }
    
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return CoinOuterClass.fileDescriptor;
    }
    
    public static Descriptors.Descriptor getCoinDescriptor() {
        return CoinOuterClass.coinDescriptor;
    }
    
    public static GeneratedMessageV3.FieldAccessorTable getCoinFieldAccessorTable() {
        return CoinOuterClass.coinFieldAccessorTable;
    }
    
    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\u001ecosmos/base/v1beta1/coin.proto\u0012\u0013cosmos.base.v1beta1\u001a\u0014gogoproto/gogo.proto\u001a\u0019cosmos_proto/cosmos.proto\"F\n\u0004Coin\u0012\r\n\u0005denom\u0018\u0001 \u0001(\t\u0012)\n\u0006amount\u0018\u0002 \u0001(\tB\u0019\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f\u0003Int\u00c8\u00de\u001f\0:\u0004\u00e8\u00a0\u001f\u0001\"I\n\u0007DecCoin\u0012\r\n\u0005denom\u0018\u0001 \u0001(\t\u0012)\n\u0006amount\u0018\u0002 \u0001(\tB\u0019\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f\u0003Dec\u00c8\u00de\u001f\0:\u0004\u00e8\u00a0\u001f\u0001\"2\n\bIntProto\u0012&\n\u0003int\u0018\u0001 \u0001(\tB\u0019\u00d2\u00b4-\ncosmos.Int\u00da\u00de\u001f\u0003Int\u00c8\u00de\u001f\0\"2\n\bDecProto\u0012&\n\u0003dec\u0018\u0001 \u0001(\tB\u0019\u00d2\u00b4-\ncosmos.Dec\u00da\u00de\u001f\u0003Dec\u00c8\u00de\u001f\0B,Z\"github.com/cosmos/cosmos-sdk/types\u00d8\u00e1\u001e\0\u0080\u00e2\u001e\0b\u0006proto3" },
                new Descriptors.FileDescriptor[] { GogoProto.getFileDescriptor(), CosmosProtoOuterClass.getFileDescriptor() },
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor descriptor) {
                        setFileDescriptor(descriptor);
                        return null;
                    }
                });
        coinDescriptor = getFileDescriptor().getMessageTypes().get(0);
        coinFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(getCoinDescriptor(), new String[] { "Denom", "Amount" });
        decCoinDescriptor = getFileDescriptor().getMessageTypes().get(1);
        new GeneratedMessageV3.FieldAccessorTable(CoinOuterClass.decCoinDescriptor, new String[] { "Denom", "Amount" });
        intProtoDescriptor = getFileDescriptor().getMessageTypes().get(2);
        new GeneratedMessageV3.FieldAccessorTable(CoinOuterClass.intProtoDescriptor, new String[] { "Int" });
        decProtoDescriptor = getFileDescriptor().getMessageTypes().get(3);
        new GeneratedMessageV3.FieldAccessorTable(CoinOuterClass.decProtoDescriptor, new String[] { "Dec" });
        final ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(CosmosProtoOuterClass.fieldOptionsScalar);
        registry.add(GogoProto.fieldOptionsText1);
        registry.add(GogoProto.messageOptionsFlag9);
        registry.add(GogoProto.fileOptionsFlag3);
        registry.add(GogoProto.fieldOptionsFlag1);
        registry.add(GogoProto.fileOptionsFlag8);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(getFileDescriptor(), (ExtensionRegistry)registry);
        GogoProto.getFileDescriptor();
        CosmosProtoOuterClass.getFileDescriptor();
    }
    
    public static final class Coin extends GeneratedMessageV3 implements MessageOrBuilder
    {
        private static final long serialVersionUID = 0L;
        private volatile Object denom_;
        private volatile Object amount_;
        private byte memoizedIsInitialized;
        public static final Coin DEFAULT_INSTANCE;
        public static final Parser<Coin> PARSER;
        
        public Coin(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }
        
        public Coin() {
            this.memoizedIsInitialized = -1;
            this.denom_ = "";
            this.amount_ = "";
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        public Coin(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                Objects.requireNonNull(extensionRegistry);
                final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 10: {
                                this.denom_ = input.readStringRequireUtf8();
                                continue;
                            }
                            case 18: {
                                this.amount_ = input.readStringRequireUtf8();
                                continue;
                            }
                            default: {
                                if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    continue;
                                }
                                done = true;
                                continue;
                            }
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
                finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }
            }
            catch (Throwable t) {
                throw rethrow(t);
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return CoinOuterClass.getCoinDescriptor();
        }
        
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CoinOuterClass.getCoinFieldAccessorTable().ensureFieldAccessorsInitialized(Coin.class, Builder.class);
        }
        
        public String getDenom() {
            final Object ref = this.denom_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString bs = (ByteString)ref;
            final String s = bs.toStringUtf8();
            this.denom_ = s;
            return s;
        }
        
        public ByteString getDenomBytes() {
            final Object ref = this.denom_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String)ref);
                this.denom_ = b;
                return b;
            }
            return (ByteString)ref;
        }
        
        public String getAmount() {
            final Object ref = this.amount_;
            if (ref instanceof String) {
                return (String)ref;
            }
            final ByteString bs = (ByteString)ref;
            final String s = bs.toStringUtf8();
            this.amount_ = s;
            return s;
        }
        
        public ByteString getAmountBytes() {
            final Object ref = this.amount_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String)ref);
                this.amount_ = b;
                return b;
            }
            return (ByteString)ref;
        }
        
        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!this.getDenomBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.denom_);
            }
            if (!this.getAmountBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.amount_);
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
            if (!this.getDenomBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.denom_);
            }
            if (!this.getAmountBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.amount_);
            }
            return this.memoizedSize = size + this.unknownFields.getSerializedSize();
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Coin)) {
                return super.equals(obj);
            }
            final Coin other = (Coin)obj;
            return this.getDenom().equals(other.getDenom()) && this.getAmount().equals(other.getAmount()) && this.unknownFields.equals(other.unknownFields);
        }
        
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getDenom().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getAmount().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }
        
        public static Builder newBuilder() {
            return Coin.DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilderFrom(final Coin prototype) {
            return Coin.DEFAULT_INSTANCE.toBuilder().mergeCoin(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return (this == Coin.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeCoin(this);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        @Override
        public Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        
        public static Coin getDefaultInstance() {
            return Coin.DEFAULT_INSTANCE;
        }
        
        public static Parser<Coin> parser() {
            return Coin.PARSER;
        }
        
        @Override
        public Parser<Coin> getParserForType() {
            return Coin.PARSER;
        }
        
        @Override
        public Coin getDefaultInstanceForType() {
            return Coin.DEFAULT_INSTANCE;
        }
        
        public static Object peekDenom(final Coin coin) {
            return coin.denom_;
        }
        
        public static Object setDenom(final Coin coin, final Object denom_) {
            return coin.denom_ = denom_;
        }
        
        public static Object peekAmount(final Coin coin) {
            return coin.amount_;
        }
        
        public static Object setAmount(final Coin coin, final Object amount_) {
            return coin.amount_ = amount_;
        }
        
        public static UnknownFieldSet peekUnknownFields(final Coin coin) {
            return coin.unknownFields;
        }
        
        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
            throw (T) t;
        }
        
        static {
            DEFAULT_INSTANCE = new Coin();
            PARSER = new AbstractParser<Coin>() {
                @Override
                public Coin parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
                    return new Coin(input, extensionRegistry);
                }
            };
        }
        
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder
        {
            public Object denom_;
            public Object amount_;
            
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CoinOuterClass.getCoinFieldAccessorTable().ensureFieldAccessorsInitialized(Coin.class, Builder.class);
            }
            
            public Builder() {
                this.denom_ = "";
                this.amount_ = "";
                this.maybeForceBuilderInitialization();
            }
            
            public Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.denom_ = "";
                this.amount_ = "";
                this.maybeForceBuilderInitialization();
            }
            
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
            }
            
            @Override
            public Builder clear() {
                super.clear();
                this.denom_ = "";
                this.amount_ = "";
                return this;
            }
            
            public Descriptors.Descriptor getDescriptorForType() {
                return CoinOuterClass.getCoinDescriptor();
            }
            
            public Coin getDefaultInstanceForType() {
                return Coin.getDefaultInstance();
            }
            
            public Coin build() {
                final Coin result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message)result);
                }
                return result;
            }
            
            public Coin buildPartial() {
                final Coin result = new Coin(this);
                Coin.setDenom(result, this.denom_);
                Coin.setAmount(result, this.amount_);
                this.onBuilt();
                return result;
            }
            
            @Override
            public Builder clone() {
                return super.clone();
            }
            
            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }
            
            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            
            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            
            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }
            
            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }
            
            public Builder mergeFrom(final Message other) {
                if (other instanceof Coin) {
                    return this.mergeCoin((Coin)other);
                }
                super.mergeFrom(other);
                return this;
            }
            
            public Builder mergeCoin(final Coin other) {
                if (other == Coin.getDefaultInstance()) {
                    return this;
                }
                if (!other.getDenom().isEmpty()) {
                    this.denom_ = Coin.peekDenom(other);
                    this.onChanged();
                }
                if (!other.getAmount().isEmpty()) {
                    this.amount_ = Coin.peekAmount(other);
                    this.onChanged();
                }
                this.mergeUnknownFields(Coin.peekUnknownFields(other));
                this.onChanged();
                return this;
            }
            
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
            
            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
                try {
                    Coin parsedMessage = null;
                    try {
                        parsedMessage = (Coin)Coin.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Coin)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if (parsedMessage != null) {
                            this.mergeCoin(parsedMessage);
                        }
                    }
                }
                catch (Throwable t) {
                    throw rethrow(t);
                }
                return this;
            }
            
            public Builder setDenom(final String value) {
                Objects.requireNonNull(value);
                this.denom_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder setAmount(final String value) {
                Objects.requireNonNull(value);
                this.amount_ = value;
                this.onChanged();
                return this;
            }
            
            public String getDenom() {
                final Object ref = this.denom_;
                return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
            }
            
            public ByteString getDenomBytes() {
                final Object ref = this.denom_;
                return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
            }
            
            public Builder setDenomBytes(final ByteString value) {
                Objects.requireNonNull(value);
                this.denom_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearDenom() {
                this.denom_ = "";
                this.onChanged();
                return this;
            }
            
            public String getAmount() {
                final Object ref = this.amount_;
                return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
            }
            
            public ByteString getAmountBytes() {
                final Object ref = this.amount_;
                return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
            }
            
            public Builder setAmountBytes(final ByteString value) {
                Objects.requireNonNull(value);
                this.amount_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearAmount() {
                this.amount_ = "";
                this.onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            // Throws a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
                throw (T) t;
            }
        }
    }
}
