package cosmos.crypto.secp256k1;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.walletconnect.GogoProto;

import java.io.IOException;
import java.util.Objects;

public final class Keys {
   public static FileDescriptor descriptor;
   public static final Descriptor pubKeyDescriptor;
   public static final FieldAccessorTable pubKeyFieldAccessorTable;
   public static final Descriptor privKeyDescriptor;

   public static FieldAccessorTable getPubKeyFieldAccessorTable() {
      return pubKeyFieldAccessorTable;
   }

   public static Descriptor getPubKeyDescriptor() {
      return pubKeyDescriptor;
   }

   public static FileDescriptor setDescriptor(FileDescriptor root) {
        descriptor = root;
        return root;
    }

   public static FileDescriptor getDescriptor2() {
        return descriptor;
    }

   static {
      String[] descriptorData = new String[]{"\n\"cosmos/crypto/secp256k1/keys.proto\u0012\u0017cosmos.crypto.secp256k1\u001a\u0014gogoproto/gogo.proto\"\u001b\n\u0006PubKey\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\f:\u0004\u0098\u00a0\u001f\u0000\"\u0016\n\u0007PrivKey\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\fB4Z2github.com/cosmos/cosmos-sdk/crypto/keys/secp256k1b\u0006proto3"};
      InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(FileDescriptor root) {
            setDescriptor(root);
            return null;
         }
      };
      FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{GogoProto.getFileDescriptor()}, assigner);
      pubKeyDescriptor = getDescriptor2().getMessageTypes().get(0);
      pubKeyFieldAccessorTable = new FieldAccessorTable(pubKeyDescriptor, new String[]{"Key"});
      privKeyDescriptor = getDescriptor2().getMessageTypes().get(1);
      new FieldAccessorTable(privKeyDescriptor, new String[]{"Key"});
      ExtensionRegistry registry = ExtensionRegistry.newInstance();
      registry.add(GogoProto.messageOptionsFlag2);
      FileDescriptor.internalUpdateFileDescriptor(getDescriptor2(), registry);
      GogoProto.getFileDescriptor();
   }

   public static final class PubKey extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final PubKey DEFAULT_INSTANCE = new PubKey();
      public static final Parser<PubKey> PARSER = new AbstractParser<PubKey>() {
         public PubKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PubKey(input, extensionRegistry);
         }
      };
      private ByteString key_;
      private byte memoizedIsInitialized;

      public PubKey() {
         this.memoizedIsInitialized = -1;
         this.key_ = ByteString.EMPTY;
      }

      public PubKey(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      public static Parser<PubKey> parser() {
         return PARSER;
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static PubKey getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public PubKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  // field 1 (key), length-delimited
                  this.key_ = input.readBytes();
               } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptor getDescriptor() {
         return Keys.getPubKeyDescriptor();
      }

      public ByteString getKey() {
         return this.key_;
      }

      public Parser<PubKey> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.key_.isEmpty()) {
               size = 0 + CodedOutputStream.computeBytesSize(1, this.key_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public FieldAccessorTable internalGetFieldAccessorTable() {
         return Keys.getPubKeyFieldAccessorTable().ensureFieldAccessorsInitialized(PubKey.class, Builder.class);
      }

      public PubKey getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergePubKey(this);
      }

      public boolean equals(Object other) {
         if (other == this) {
            return true;
         } else if (!(other instanceof PubKey)) {
            return super.equals(other);
         } else {
            PubKey otherKey = (PubKey)other;
            if (!this.getKey().equals(otherKey.getKey())) {
               return false;
            } else {
               return this.unknownFields.equals(otherKey.unknownFields);
            }
         }
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            int withFieldNumber = hash * 37 + 1;
            hash = withFieldNumber * 53 + this.getKey().hashCode();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.key_.isEmpty()) {
            output.writeBytes(1, this.key_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
         public ByteString key;

         public Builder() {
            this.key = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.key = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
         }

         public Descriptor getDescriptorForType() {
            return Keys.getPubKeyDescriptor();
         }

         public FieldAccessorTable internalGetFieldAccessorTable() {
            return Keys.getPubKeyFieldAccessorTable().ensureFieldAccessorsInitialized(PubKey.class, Builder.class);
         }

         public PubKey getDefaultInstanceForType() {
            return PubKey.getDefaultInstance();
         }

         public final boolean isInitialized() {
            return true;
         }

         public PubKey build() {
            PubKey result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
         }

         public final void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
         }

         public PubKey buildPartial() {
            PubKey result = new PubKey(this);
            result.key_ = this.key;
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return (Builder)super.clone();
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof PubKey) {
               return this.mergePubKey((PubKey)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder setKey(ByteString value) {
            Objects.requireNonNull(value);
            this.key = value;
            this.onChanged();
            return this;
         }

         public Builder mergePubKey(PubKey other) {
            if (other == PubKey.getDefaultInstance()) {
               return this;
            } else {
               if (other.getKey() != ByteString.EMPTY) {
                  this.setKey(other.getKey());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public Builder clear() {
            super.clear();
            this.key = ByteString.EMPTY;
            return this;
         }

         public Builder clearField(FieldDescriptor field) {
            return (Builder)super.clearField(field);
         }

         public Builder clearOneof(OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
         }

         public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PubKey parsed = null;

            try {
               parsed = PubKey.parser().parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsed = (PubKey)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsed != null) {
                  this.mergePubKey(parsed);
               }

            }

            return this;
         }

         public Builder setField(FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
         }
      }
   }
}
