package cosmos.bank.v1beta1;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.walletconnect.GogoProto;
import com.walletconnect.BankProto;
import com.walletconnect.CosmosProtoOuterClass;

import cosmos.base.v1beta1.CoinOuterClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class Tx {

  public static Descriptors.FileDescriptor fileDescriptor;
  public static final Descriptors.Descriptor msgSendDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable msgSendFieldAccessorTable;
  public static final Descriptors.Descriptor msgSendResponseDescriptor;
  public static final Descriptors.Descriptor msgMultiSendDescriptor;
  public static final Descriptors.Descriptor msgMultiSendResponseDescriptor;

  public static Descriptors.Descriptor getMsgSendDescriptor() {
    return msgSendDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
    return msgSendFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor f) {
    return fileDescriptor = f;
  }

  public static Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }

  static {
    // Serialized descriptor of cosmos/bank/v1beta1/tx.proto
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      new String[]{"\n\u001ccosmos/bank/v1beta1/tx.proto\u0012\u0013cosmos.bank.v1beta1\u001a\u0014gogoproto/gogo.proto\u001a\u001ecosmos/base/v1beta1/coin.proto\u001a\u001ecosmos/bank/v1beta1/bank.proto\u001a\u0019cosmos_proto/cosmos.proto\"\u00ce\u0001\n\u0007MsgSend\u0012.\n\ffrom_address\u0018\u0001 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u0012,\n\nto_address\u0018\u0002 \u0001(\tB\u0018\u00d2\u00b4-\u0014cosmos.AddressString\u0012[\n\u0006amount\u0018\u0003 \u0003(\u000b2\u0019.cosmos.base.v1beta1.CoinB0\u00c8\u00de\u001f\0\u00aa\u00df\u001f(github.com/cosmos/cosmos-sdk/types.Coins:\b\u00e8\u00a0\u001f\0\u0088\u00a0\u001f\0\"\u0011\n\u000fMsgSendResponse\"z\n\fMsgMultiSend\u00120\n\u0006inputs\u0018\u0001 \u0003(\u000b2\u001a.cosmos.bank.v1beta1.InputB\u0004\u00c8\u00de\u001f\0\u00122\n\u0007outputs\u0018\u0002 \u0003(\u000b2\u001b.cosmos.bank.v1beta1.OutputB\u0004\u00c8\u00de\u001f\0:\u0004\u00e8\u00a0\u001f\0\"\u0016\n\u0014MsgMultiSendResponse2\u00ac\u0001\n\u0003Msg\u0012J\n\u0004Send\u0012\u001c.cosmos.bank.v1beta1.MsgSend\u001a$.cosmos.bank.v1beta1.MsgSendResponse\u0012Y\n\tMultiSend\u0012!.cosmos.bank.v1beta1.MsgMultiSend\u001a).cosmos.bank.v1beta1.MsgMultiSendResponseB+Z)github.com/cosmos/cosmos-sdk/x/bank/typesb\u0006proto3"},
      new Descriptors.FileDescriptor[]{GogoProto.getFileDescriptor(), CoinOuterClass.getFileDescriptor(), BankProto.getDescriptor(), CosmosProtoOuterClass.getFileDescriptor()},
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
          setFileDescriptor(root);
          return null;
        }
      });
    msgSendDescriptor = getFileDescriptor().getMessageTypes().get(0);
    msgSendFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(msgSendDescriptor, new String[]{"FromAddress", "ToAddress", "Amount",});
    msgSendResponseDescriptor = getFileDescriptor().getMessageTypes().get(1);
    new GeneratedMessageV3.FieldAccessorTable(msgSendResponseDescriptor, new String[]{});
    msgMultiSendDescriptor = getFileDescriptor().getMessageTypes().get(2);
    new GeneratedMessageV3.FieldAccessorTable(msgMultiSendDescriptor, new String[]{"Inputs", "Outputs",});
    msgMultiSendResponseDescriptor = getFileDescriptor().getMessageTypes().get(3);
    new GeneratedMessageV3.FieldAccessorTable(msgMultiSendResponseDescriptor, new String[]{});
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(CosmosProtoOuterClass.fieldOptionsScalar);
    registry.add(GogoProto.fieldOptionsText8);
    registry.add(GogoProto.messageOptionsFlag9);
    registry.add(GogoProto.messageOptionsFlag1);
    registry.add(GogoProto.fieldOptionsFlag1);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
    GogoProto.getFileDescriptor();
    CoinOuterClass.getFileDescriptor();
    BankProto.getDescriptor();
    CosmosProtoOuterClass.getFileDescriptor();
  }

  public static final class MsgSend extends GeneratedMessageV3
    implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    private volatile Object fromAddress_;
    private volatile Object toAddress_;
    private List<CoinOuterClass.Coin> amount_;
    private byte memoizedIsInitialized;

    public static final class MsgSendBuilder extends GeneratedMessageV3.Builder
      implements MessageOrBuilder {
      public int bitField0;
      public Object toAddress;
      public Object fromAddress;
      public List<CoinOuterClass.Coin> amount;
      public RepeatedFieldBuilderV3<CoinOuterClass.Coin, CoinOuterClass.Coin.Builder, MessageOrBuilder> amountBuilder;

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Tx.getFieldAccessorTable().ensureFieldAccessorsInitialized(MsgSend.class, MsgSendBuilder.class);
      }

      public MsgSendBuilder() {
        this.fromAddress = "";
        this.toAddress = "";
        this.amount = Collections.emptyList();
        this.maybeForceBuilderInitialization();
      }

      public MsgSendBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.fromAddress = "";
        this.toAddress = "";
        this.amount = Collections.emptyList();
        this.maybeForceBuilderInitialization();
      }

      public final void maybeForceBuilderInitialization() {
        if (MsgSend.alwaysUseFieldBuilders) {
          this.getAmountFieldBuilder();
        }

      }

      public GeneratedMessageV3.Builder clear() {
        this.reset();
        return this;
      }

      public MsgSendBuilder reset() {
        super.clear();
        this.fromAddress = "";
        this.toAddress = "";
        if (this.amountBuilder == null) {
          this.amount = Collections.emptyList();
          this.bitField0 &= -2;
        } else {
          this.amountBuilder.clear();
        }

        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return Tx.getMsgSendDescriptor();
      }

      public MsgSend getDefaultInstanceForType() {
        return MsgSend.getDefaultInstance();
      }

      public MsgSend build() {
        MsgSend result = this.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        } else {
          return result;
        }
      }

      public MsgSend buildPartial() {
        MsgSend result = new MsgSend(this);
        Tx.MsgSend.setRawFromAddress(result, this.fromAddress);
        Tx.MsgSend.setRawToAddress(result, this.toAddress);
        if (this.amountBuilder == null) {
          if ((this.bitField0 & 1) != 0) {
            this.amount = Collections.unmodifiableList(this.amount);
            this.bitField0 &= -2;
          }

          Tx.MsgSend.setRawAmountList(result, this.amount);
        } else {
          Tx.MsgSend.setRawAmountList(result, this.amountBuilder.build());
        }

        this.onBuilt();
        return result;
      }

      public MsgSendBuilder clone() {
        return (MsgSendBuilder)super.clone();
      }

      public MsgSendBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return (MsgSendBuilder)super.setField(field, value);
      }

      public MsgSendBuilder clearField(Descriptors.FieldDescriptor field) {
        return (MsgSendBuilder)super.clearField(field);
      }

      public MsgSendBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (MsgSendBuilder)super.clearOneof(oneof);
      }

      public MsgSendBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (MsgSendBuilder)super.setRepeatedField(field, index, value);
      }

      public MsgSendBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (MsgSendBuilder)super.addRepeatedField(field, value);
      }

      public AbstractMessage.Builder mergeFrom(Message other) {
        this.mergeFromMessage(other);
        return this;
      }

      public MsgSendBuilder mergeFromMessage(Message other) {
        if (other instanceof MsgSend) {
          return this.mergeFromMsgSend((MsgSend)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public MsgSendBuilder mergeFromMsgSend(MsgSend other) {
        if (other == MsgSend.getDefaultInstance()) {
          return this;
        } else {
          if (!other.getFromAddress().isEmpty()) {
            this.fromAddress = Tx.MsgSend.rawFromAddress(other);
            this.onChanged();
          }

          if (!other.getToAddress().isEmpty()) {
            this.toAddress = Tx.MsgSend.rawToAddress(other);
            this.onChanged();
          }

          if (this.amountBuilder == null) {
            if (!Tx.MsgSend.rawAmountList(other).isEmpty()) {
              if (this.amount.isEmpty()) {
                this.amount = Tx.MsgSend.rawAmountList(other);
                this.bitField0 &= -2;
              } else {
                this.ensureAmountIsMutable();
                this.amount.addAll(Tx.MsgSend.rawAmountList(other));
              }

              this.onChanged();
            }
          } else if (!Tx.MsgSend.rawAmountList(other).isEmpty()) {
            if (this.amountBuilder.isEmpty()) {
              this.amountBuilder.dispose();
              this.amountBuilder = null;
              this.amount = Tx.MsgSend.rawAmountList(other);
              this.bitField0 &= -2;
              this.amountBuilder = MsgSend.alwaysUseFieldBuilders ? this.getAmountFieldBuilder() : null;
            } else {
              this.amountBuilder.addAllMessages(Tx.MsgSend.rawAmountList(other));
            }
          }

          this.mergeUnknownFields(Tx.MsgSend.unknownFieldsOf(other));
          this.onChanged();
          return this;
        }
      }

      public final boolean isInitialized() {
        return true;
      }

      public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.mergeFromStream(input, extensionRegistry);
        return this;
      }

      public MsgSendBuilder setFromAddress(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.fromAddress = value;
          this.onChanged();
          return this;
        }
      }

      public MsgSendBuilder setToAddress(String value) {
        if (value == null) {
          throw new NullPointerException();
        } else {
          this.toAddress = value;
          this.onChanged();
          return this;
        }
      }

      public String getFromAddress() {
        Object ref = this.fromAddress;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public ByteString getFromAddressBytes() {
        Object ref = this.fromAddress;
        return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
      }

      public MsgSendBuilder setFromAddressBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.fromAddress = value;
        this.onChanged();
        return this;
      }

      public MsgSendBuilder clearFromAddress() {
        this.fromAddress = "";
        this.onChanged();
        return this;
      }

      public String getToAddress() {
        Object ref = this.toAddress;
        return ref instanceof String ? (String)ref : ((ByteString)ref).toStringUtf8();
      }

      public ByteString getToAddressBytes() {
        Object ref = this.toAddress;
        return ref instanceof String ? ByteString.copyFromUtf8((String)ref) : (ByteString)ref;
      }

      public MsgSendBuilder setToAddressBytes(ByteString value) {
        Objects.requireNonNull(value);
        this.toAddress = value;
        this.onChanged();
        return this;
      }

      public MsgSendBuilder clearToAddress() {
        this.toAddress = "";
        this.onChanged();
        return this;
      }

      public final MsgSendBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (MsgSendBuilder)super.mergeUnknownFields(unknownFields);
      }

      public final void ensureAmountIsMutable() {
        if ((this.bitField0 & 1) == 0) {
          this.amount = new ArrayList<>(this.amount);
          this.bitField0 |= 1;
        }

      }

      public MsgSendBuilder addAmount(CoinOuterClass.Coin value) {
        if (this.amountBuilder != null) {
          this.amountBuilder.addMessage(value);
        } else {
          if (value == null) {
            throw new NullPointerException();
          }

          this.ensureAmountIsMutable();
          this.amount.add(value);
          this.onChanged();
        }

        return this;
      }

      public List<CoinOuterClass.Coin> getAmountList() {
        return this.amountBuilder == null ? Collections.unmodifiableList(this.amount) : this.amountBuilder.getMessageList();
      }

      public int getAmountCount() {
        return this.amountBuilder == null ? this.amount.size() : this.amountBuilder.getCount();
      }

      public CoinOuterClass.Coin getAmount(int index) {
        return this.amountBuilder == null ? this.amount.get(index) : this.amountBuilder.getMessage(index);
      }

      public MsgSendBuilder setAmount(int index, CoinOuterClass.Coin value) {
        if (this.amountBuilder != null) {
          this.amountBuilder.setMessage(index, value);
        } else {
          Objects.requireNonNull(value);
          this.ensureAmountIsMutable();
          this.amount.set(index, value);
          this.onChanged();
        }

        return this;
      }

      public MsgSendBuilder clearAmount() {
        if (this.amountBuilder == null) {
          this.amount = Collections.emptyList();
          this.bitField0 &= -2;
          this.onChanged();
        } else {
          this.amountBuilder.clear();
        }

        return this;
      }

      public CoinOuterClass.Coin.Builder getAmountBuilder(int index) {
        return this.getAmountFieldBuilder().getBuilder(index);
      }

      public final RepeatedFieldBuilderV3<CoinOuterClass.Coin, CoinOuterClass.Coin.Builder, MessageOrBuilder> getAmountFieldBuilder() {
        if (this.amountBuilder == null) {
          this.amountBuilder = new RepeatedFieldBuilderV3<>(this.amount, (this.bitField0 & 1) != 0, this.getParentForChildren(), this.isClean());
          this.amount = null;
        }

        return this.amountBuilder;
      }

      public final MsgSendBuilder setUnknownFields(UnknownFieldSet unknownFields) {
        return (MsgSendBuilder)super.setUnknownFields(unknownFields);
      }

      public MsgSendBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        MsgSend parsedMessage = null;

        MsgSend parsedMessage_;
        try {
          parsedMessage_ = (MsgSend)MsgSend.parser().parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (MsgSend)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // Keep whatever was read before a parse failure
          if (parsedMessage != null) {

            this.mergeFromMsgSend(parsedMessage);

          }

        }

        if (parsedMessage_ != null) {
          this.mergeFromMsgSend(parsedMessage_);
        }
        return this;
      }

    }

    public MsgSend(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    public MsgSend() {
      this.memoizedIsInitialized = -1;
      this.fromAddress_ = "";
      this.toAddress_ = "";
      this.amount_ = Collections.emptyList();
    }

    public MsgSend(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();


      try {
        boolean done = false;

        while(!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10:
              this.fromAddress_ = input.readStringRequireUtf8();
              break;
            case 18:
              this.toAddress_ = input.readStringRequireUtf8();
              break;
            case 26:
              if ((mutable_bitField0_ & 1) == 0) {
                this.amount_ = new ArrayList<>();
                mutable_bitField0_ |= 1;
              }

              this.amount_.add(input.readMessage(CoinOuterClass.Coin.parser(), extensionRegistry));
              break;
            default:
              if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
        if ((mutable_bitField0_ & 1) != 0) {
          this.amount_ = Collections.unmodifiableList(this.amount_);
        }

        this.unknownFields = unknownFields.build();
        this.makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return Tx.getMsgSendDescriptor();
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return Tx.getFieldAccessorTable().ensureFieldAccessorsInitialized(MsgSend.class, MsgSendBuilder.class);
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public String getFromAddress() {
      Object ref = this.fromAddress_;
      if (ref instanceof String) {
        return (String)ref;
      } else {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.fromAddress_ = s;
        return s;
      }
    }

    // Raw field access for the builder
    public static UnknownFieldSet unknownFieldsOf(MsgSend instance) {
      return instance.unknownFields;
    }

    public static Object rawFromAddress(MsgSend instance) {
      return instance.fromAddress_;
    }

    public static Object setRawFromAddress(MsgSend instance, Object value) {
      instance.fromAddress_ = value;
      return value;
    }

    public ByteString getFromAddressBytes() {
      Object ref = this.fromAddress_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.fromAddress_ = b;
        return b;
      } else {
        return (ByteString)ref;
      }
    }

    public String getToAddress() {
      Object ref = this.toAddress_;
      if (ref instanceof String) {
        return (String)ref;
      } else {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.toAddress_ = s;
        return s;
      }
    }

    public static Object rawToAddress(MsgSend instance) {
      return instance.toAddress_;
    }

    public static Object setRawToAddress(MsgSend instance, Object value) {
      instance.toAddress_ = value;
      return value;
    }

    public ByteString getToAddressBytes() {
      Object ref = this.toAddress_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.toAddress_ = b;
        return b;
      } else {
        return (ByteString)ref;
      }
    }

    public List<CoinOuterClass.Coin> getAmountList() {
      return this.amount_;
    }

    public static List rawAmountList(MsgSend instance) {
      return instance.amount_;
    }

    public static List setRawAmountList(MsgSend instance, List amount_Temp) {
      instance.amount_ = amount_Temp;
      return amount_Temp;
    }

    public int getAmountCount() {
      return this.amount_.size();
    }

    public CoinOuterClass.Coin getAmount(int index) {
      return this.amount_.get(index);
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      } else if (isInitialized == 0) {
        return false;
      } else {

        this.memoizedIsInitialized = 1;
        return true;
      }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if (!this.getFromAddressBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, this.fromAddress_);
      }

      if (!this.getToAddressBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, this.toAddress_);
      }

      for(int i = 0; i < this.amount_.size(); ++i) {
        output.writeMessage(3, this.amount_.get(i));
      }

      this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      } else {
        int size_ = 0;
        if (!this.getFromAddressBytes().isEmpty()) {
          size_ += GeneratedMessageV3.computeStringSize(1, this.fromAddress_);
        }

        if (!this.getToAddressBytes().isEmpty()) {
          size_ += GeneratedMessageV3.computeStringSize(2, this.toAddress_);
        }

        for(int i = 0; i < this.amount_.size(); ++i) {
          size_ += CodedOutputStream.computeMessageSize(3, this.amount_.get(i));
        }

        size_ += this.unknownFields.getSerializedSize();
        this.memoizedSize = size_;
        return size_;
      }
    }

    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      } else if (!(obj instanceof MsgSend)) {
        return super.equals(obj);
      } else {
        MsgSend other = (MsgSend)obj;
        if (!this.getFromAddress().equals(other.getFromAddress())) {
          return false;
        } else if (!this.getToAddress().equals(other.getToAddress())) {
          return false;
        } else if (!this.getAmountList().equals(other.getAmountList())) {
          return false;
        } else {
          return this.unknownFields.equals(other.unknownFields);
        }
      }
    }

    public int hashCode() {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      } else {
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.getFromAddress().hashCode();
        hash = 37 * hash + 2;
        hash = 53 * hash + this.getToAddress().hashCode();
        if (this.getAmountCount() > 0) {
          hash = 37 * hash + 3;
          hash = 53 * hash + this.getAmountList().hashCode();
        }

        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
      }
    }

    public static MsgSendBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public MsgSendBuilder newBuilderForType() {
      return newBuilder();
    }

    public MsgSendBuilder toBuilder() {
      return this == DEFAULT_INSTANCE ? new MsgSendBuilder() : (new MsgSendBuilder()).mergeFromMsgSend(this);
    }

    public MsgSendBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      MsgSendBuilder builder = new MsgSendBuilder(parent);
      return builder;
    }

    public MsgSend getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public static MsgSend getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
      return PARSER;
    }

    public Parser<MsgSend> getParserForType() {
      return PARSER;
    }

    public static final MsgSend DEFAULT_INSTANCE = new MsgSend();
    public static final Parser<MsgSend> PARSER = new AbstractParser<MsgSend>() {
      public MsgSend parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new MsgSend(input, extensionRegistry);
      }
    };

  }
}
