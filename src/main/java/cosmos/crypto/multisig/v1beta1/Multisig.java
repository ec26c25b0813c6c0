package cosmos.crypto.multisig.v1beta1;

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

import java.io.IOException;
import java.util.Objects;

public final class Multisig {
  public static final Descriptors.Descriptor compactBitArrayDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable compactBitArrayFieldAccessorTable;
  public static final Descriptors.Descriptor multiSignatureDescriptor;
  public static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.Descriptor getCompactBitArrayDescriptor() {
    return compactBitArrayDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getCompactBitArrayFieldAccessorTable() {
    return compactBitArrayFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor2) {
    fileDescriptor = fileDescriptor2;
    return fileDescriptor2;
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  public static final class CompactBitArray extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0;
    public static final CompactBitArray DEFAULT_INSTANCE = new CompactBitArray();
    public static final Parser<CompactBitArray> PARSER = new AbstractParser<CompactBitArray>() {
      @Override
      public CompactBitArray parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CompactBitArray(input, extensionRegistry);
      }
    };
    private ByteString elems_;
    private byte memoizedIsInitialized;
    private int extraBitsStored_;

    public CompactBitArray(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    public CompactBitArray() {
      this.memoizedIsInitialized = -1;
      this.extraBitsStored_ = 0;
      this.elems_ = ByteString.EMPTY;
    }

    public CompactBitArray(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.extraBitsStored_ = input.readUInt32();
                    } else if (tag == 18) {
                        this.elems_ = input.readBytes();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return Multisig.getCompactBitArrayDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return Multisig.getCompactBitArrayFieldAccessorTable().ensureFieldAccessorsInitialized(CompactBitArray.class, Builder.class);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public int getExtraBitsStored() {
      return this.extraBitsStored_;
    }

    public ByteString getElems() {
      return this.elems_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      int i = this.extraBitsStored_;
      if (i != 0) {
        output.writeUInt32(1, i);
      }
      if (!this.elems_.isEmpty()) {
        output.writeBytes(2, this.elems_);
      }
      this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
        return size;
      }
      int size2 = 0;
      int i = this.extraBitsStored_;
      if (i != 0) {
        size2 = 0 + CodedOutputStream.computeUInt32Size(1, i);
      }
      if (!this.elems_.isEmpty()) {
        size2 += CodedOutputStream.computeBytesSize(2, this.elems_);
      }
      int size3 = size2 + this.unknownFields.getSerializedSize();
      this.memoizedSize = size3;
      return size3;
    }

    @Override
    public boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof CompactBitArray)) {
        return super.equals(obj);
      }
      CompactBitArray other = (CompactBitArray) obj;
      return getExtraBitsStored() == other.getExtraBitsStored() && getElems().equals(other.getElems()) && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
      int i = this.memoizedHashCode;
      if (i != 0) {
        return i;
      }
      int hash = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getExtraBitsStored();
      int hash2 = (((((hash * 37) + 2) * 53) + getElems().hashCode()) * 29) + this.unknownFields.hashCode();
      this.memoizedHashCode = hash2;
      return hash2;
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(CompactBitArray prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom((Message) prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom((Message) this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
      public int extraBitsStored_;
      public ByteString elems_ = ByteString.EMPTY;

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Multisig.getCompactBitArrayFieldAccessorTable().ensureFieldAccessorsInitialized(CompactBitArray.class, Builder.class);
      }

      public Builder() {
        maybeForceBuilderInitialization();
      }

      public Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      public final void maybeForceBuilderInitialization() {
        // The message has no message-typed fields, so there are no field builders to create.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }

      @Override
      public Builder clear() {
        super.clear();
        this.extraBitsStored_ = 0;
        this.elems_ = ByteString.EMPTY;
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return Multisig.getCompactBitArrayDescriptor();
      }

        @Override
        public CompactBitArray getDefaultInstanceForType() {
            return CompactBitArray.getDefaultInstance();
        }

      @Override
      public CompactBitArray build() {
        CompactBitArray result = buildPartial();
        if (result.isInitialized()) {
          return result;
        }
        throw newUninitializedMessageException((Message) result);
      }

      @Override
      public CompactBitArray buildPartial() {
        CompactBitArray result = new CompactBitArray(this);
        result.extraBitsStored_ = this.extraBitsStored_;
        result.elems_ = this.elems_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }

      @Override
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public Builder clearField(Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }

      @Override
      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }

      @Override
      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof CompactBitArray) {
          return mergeFrom((CompactBitArray) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(CompactBitArray other) {
        if (other == CompactBitArray.getDefaultInstance()) {
          return this;
        }
        if (other.getExtraBitsStored() != 0) {
          setExtraBitsStored(other.getExtraBitsStored());
        }
        if (other.getElems() != ByteString.EMPTY) {
          setElems(other.getElems());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        CompactBitArray parsedMessage = null;
        try {
          parsedMessage = CompactBitArray.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keep whatever was read before the failure.
          parsedMessage = (CompactBitArray) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public Builder setExtraBitsStored(int value) {
        this.extraBitsStored_ = value;
        onChanged();
        return this;
      }

      public Builder setElems(ByteString value) {
        Objects.requireNonNull(value);
        this.elems_ = value;
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    public static CompactBitArray getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<CompactBitArray> parser() {
      return PARSER;
    }

    @Override
    public Parser<CompactBitArray> getParserForType() {
      return PARSER;
    }

    @Override
    public CompactBitArray getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

  static {
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        Multisig.setFileDescriptor(root);
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n-cosmos/crypto/multisig/v1beta1/multisig.proto\u0012\u001ecosmos.crypto.multisig.v1beta1\u001a\u0014gogoproto/gogo.proto\"*\n\u000eMultiSignature\u0012\u0012\n\nsignatures\u0018\u0001 \u0003(\f:\u0004\u00d0\u00a1\u001f\u0001\"A\n\u000fCompactBitArray\u0012\u0019\n\u0011extra_bits_stored\u0018\u0001 \u0001(\r\u0012\r\n\u0005elems\u0018\u0002 \u0001(\f:\u0004\u0098\u00a0\u001f\0B+Z)github.com/cosmos/cosmos-sdk/crypto/typesb\u0006proto3"}, new Descriptors.FileDescriptor[]{GogoProto.getFileDescriptor()}, assigner);
    Descriptors.Descriptor descriptor = getDescriptor().getMessageTypes().get(0);
    multiSignatureDescriptor = descriptor;
    // The MultiSignature accessor table is built but not kept.
    new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Signatures"});
    Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(1);
    compactBitArrayDescriptor = descriptor2;
    compactBitArrayFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"ExtraBitsStored", "Elems"});
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(GogoProto.messageOptionsFlag2);
    registry.add(GogoProto.messageOptionsFlag20);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
    GogoProto.getFileDescriptor();
  }
}
