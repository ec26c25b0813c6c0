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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outer class of the hardware wallet's messages.proto (proto2, no package). TronSignature and TronMessageSignature keep their fields as unknown fields.
 */
public final class TrezorMessage {
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor successDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable successFieldAccessorTable;
    static final Descriptors.Descriptor failureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable failureFieldAccessorTable;
    static final Descriptors.Descriptor cancelDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable cancelFieldAccessorTable;
    static final Descriptors.Descriptor publicKeyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable publicKeyFieldAccessorTable;
    static final Descriptors.Descriptor featuresDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable featuresFieldAccessorTable;
    static final Descriptors.Descriptor pinMatrixRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable pinMatrixRequestFieldAccessorTable;
    static final Descriptors.Descriptor passphraseRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable passphraseRequestFieldAccessorTable;
    static final Descriptors.Descriptor messageSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable messageSignatureFieldAccessorTable;
    static final Descriptors.Descriptor ethereumMessageSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ethereumMessageSignatureFieldAccessorTable;
    static final Descriptors.Descriptor encryptMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable encryptMessageFieldAccessorTable;
    static final Descriptors.Descriptor encryptedMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable encryptedMessageFieldAccessorTable;
    static final Descriptors.Descriptor decryptMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable decryptMessageFieldAccessorTable;
    static final Descriptors.Descriptor decryptedMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable decryptedMessageFieldAccessorTable;
    static final Descriptors.Descriptor tronSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tronSignatureFieldAccessorTable;
    static final Descriptors.Descriptor tronMessageSignatureDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tronMessageSignatureFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\012\016messages.proto\032\013types.proto\"\032\012\007Success\022\017\012\007me"
                + "ssage\030\001 \001(\011\"6\012\007Failure\022\032\012\004code\030\001 \001(\0162"
                + "\014.FailureType\022\017\012\007message\030\002 \001(\011\"\010\012\006Cancel\"4"
                + "\012\011PublicKey\022\031\012\004node\030\001 \002(\0132\013.HDNodeType\022\014"
                + "\012\004xpub\030\002 \001(\011\"\037\012\010Features\022\023\012\013initialized"
                + "\030\014 \001(\010\"7\012\020PinMatrixRequest\022#\012\004type\030\001 \001(\016"
                + "2\025.PinMatrixRequestType\"\023\012\021PassphraseRequest\"6\012\020MessageSigna"
                + "ture\022\017\012\007address\030\001 \001(\011\022\021\012\011signature\030\002 "
                + "\001(\014\">\012\030EthereumMessageSignature\022\017\012\007address\030\001 \001"
                + "(\014\022\021\012\011signature\030\002 \001(\014\"m\012\016EncryptMessage\022"
                + "\016\012\006pubkey\030\001 \001(\014\022\017\012\007message\030\002 \001(\014"
                + "\022\024\012\014display_only\030\003 \001(\010\022\021\012\011address_n\030\004 "
                + "\003(\015\022\021\012\011coin_name\030\005 \001(\011\"@\012\020EncryptedMessage"
                + "\022\015\012\005nonce\030\001 \001(\014\022\017\012\007message\030\002 \001(\014"
                + "\022\014\012\004hmac\030\003 \001(\014\"Q\012\016DecryptMessage\022\021\012\011a"
                + "ddress_n\030\001 \003(\015\022\015\012\005nonce\030\002 \001(\014\022\017\012"
                + "\007message\030\003 \001(\014\022\014\012\004hmac\030\004 \001(\014\"4\012\020De"
                + "cryptedMessage\022\017\012\007message\030\001 \001(\014\022\017\012\007address"
                + "\030\002 \001(\011\"\017\012\015TronSignature\"\026\012\024TronMessageSignature*"
                + "\241\003\012\013MessageType\022\027\012\023MessageType_Success\020\002\022\027"
                + "\012\023MessageType_Failure\020\003\022\031\012\025MessageType_PublicKey\020\014"
                + "\022\030\012\024MessageType_Features\020\021\022 \012\034MessageType_PinMatrixRe"
                + "quest\020\022\022\026\012\022MessageType_Cancel\020\024\022 \012\034MessageType_"
                + "MessageSignature\020(\022!\012\035MessageType_PassphraseRequest\020)\022\036\012"
                + "\032MessageType_EncryptMessage\0201\022 \012\034MessageType_EncryptedMessage\020"
                + "2\022\036\012\032MessageType_DecryptMessage\0203\022 \012\034MessageType_Decrypt"
                + "edMessage\0204\022(\012$MessageType_EthereumMessageSignature\020BB0\012\037com.i"
                + "xronex.trezor.lib.protobufB\015TrezorMessage"
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {TrezorType.getDescriptor()},
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                });
        successDescriptor = descriptor.getMessageTypes().get(0);
        successFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(successDescriptor, new String[] {"Message"});
        failureDescriptor = descriptor.getMessageTypes().get(1);
        failureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(failureDescriptor, new String[] {"Code", "Message"});
        cancelDescriptor = descriptor.getMessageTypes().get(2);
        cancelFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cancelDescriptor, new String[] {});
        publicKeyDescriptor = descriptor.getMessageTypes().get(3);
        publicKeyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(publicKeyDescriptor, new String[] {"Node", "Xpub"});
        featuresDescriptor = descriptor.getMessageTypes().get(4);
        featuresFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(featuresDescriptor, new String[] {"Initialized"});
        pinMatrixRequestDescriptor = descriptor.getMessageTypes().get(5);
        pinMatrixRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pinMatrixRequestDescriptor, new String[] {"Type"});
        passphraseRequestDescriptor = descriptor.getMessageTypes().get(6);
        passphraseRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(passphraseRequestDescriptor, new String[] {});
        messageSignatureDescriptor = descriptor.getMessageTypes().get(7);
        messageSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageSignatureDescriptor, new String[] {"Address", "Signature"});
        ethereumMessageSignatureDescriptor = descriptor.getMessageTypes().get(8);
        ethereumMessageSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ethereumMessageSignatureDescriptor, new String[] {"Address", "Signature"});
        encryptMessageDescriptor = descriptor.getMessageTypes().get(9);
        encryptMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(encryptMessageDescriptor, new String[] {"Pubkey", "Message", "DisplayOnly", "AddressN", "CoinName"});
        encryptedMessageDescriptor = descriptor.getMessageTypes().get(10);
        encryptedMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(encryptedMessageDescriptor, new String[] {"Nonce", "Message", "Hmac"});
        decryptMessageDescriptor = descriptor.getMessageTypes().get(11);
        decryptMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(decryptMessageDescriptor, new String[] {"AddressN", "Nonce", "Message", "Hmac"});
        decryptedMessageDescriptor = descriptor.getMessageTypes().get(12);
        decryptedMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(decryptedMessageDescriptor, new String[] {"Message", "Address"});
        tronSignatureDescriptor = descriptor.getMessageTypes().get(13);
        tronSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tronSignatureDescriptor, new String[] {});
        tronMessageSignatureDescriptor = descriptor.getMessageTypes().get(14);
        tronMessageSignatureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tronMessageSignatureDescriptor, new String[] {});
    }

    private TrezorMessage() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Wire id of each message exchanged with the device.
     */
    public enum MessageType implements ProtocolMessageEnum {
        MessageType_Success(2),
        MessageType_Failure(3),
        MessageType_PublicKey(12),
        MessageType_Features(17),
        MessageType_PinMatrixRequest(18),
        MessageType_Cancel(20),
        MessageType_MessageSignature(40),
        MessageType_PassphraseRequest(41),
        MessageType_EncryptMessage(49),
        MessageType_EncryptedMessage(50),
        MessageType_DecryptMessage(51),
        MessageType_DecryptedMessage(52),
        MessageType_EthereumMessageSignature(66);

        private static final Internal.EnumLiteMap<MessageType> internalValueMap = new Internal.EnumLiteMap<MessageType>() {
            @Override
            public MessageType findValueByNumber(int number) {
                return MessageType.forNumber(number);
            }
        };
        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        public static MessageType forNumber(int number) {
            for (MessageType e : values()) {
                if (e.value == number) {
                    return e;
                }
            }
            return null;
        }

        public static Internal.EnumLiteMap<MessageType> internalGetValueMap() {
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
            return TrezorMessage.getDescriptor().getEnumTypes().get(0);
        }
    }

    public static final class Success extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Success DEFAULT_INSTANCE = new Success();
        public static final Parser<Success> PARSER = new AbstractParser<Success>() {
            @Override
            public Success parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Success(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String message_;
        private byte memoizedIsInitialized = -1;

        private Success(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Success() {
            this.message_ = "";
        }

        private Success(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bitField0_ |= 0x1;
                            this.message_ = input.readString();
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
            return TrezorMessage.successDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.successFieldAccessorTable.ensureFieldAccessorsInitialized(Success.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getMessage() {
            return this.message_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.message_);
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
                size += CodedOutputStream.computeStringSize(1, this.message_);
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
            if (!(obj instanceof Success)) {
                return super.equals(obj);
            }
            Success other = (Success) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getMessage().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Success parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Success parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Success prototype) {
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

        public static Success getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Success> parser() {
            return PARSER;
        }

        @Override
        public Parser<Success> getParserForType() {
            return PARSER;
        }

        @Override
        public Success getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String message_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.successFieldAccessorTable.ensureFieldAccessorsInitialized(Success.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.message_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.successDescriptor;
            }

            @Override
            public Success getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Success build() {
                Success result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Success buildPartial() {
                Success result = new Success(this);
                result.bitField0_ = this.bitField0_;
                result.message_ = this.message_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Success) {
                    return mergeFrom((Success) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Success other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Success parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Success) e.getUnfinishedMessage();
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

            public Builder setMessage(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.message_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class Failure extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Failure DEFAULT_INSTANCE = new Failure();
        public static final Parser<Failure> PARSER = new AbstractParser<Failure>() {
            @Override
            public Failure parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Failure(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int code_;
        private String message_;
        private byte memoizedIsInitialized = -1;

        private Failure(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Failure() {
            this.code_ = 1;
            this.message_ = "";
        }

        private Failure(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 8: {
                            int value = input.readEnum();
                            if (TrezorType.FailureType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(1, value);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.code_ = value;
                            }
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readString();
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
            return TrezorMessage.failureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.failureFieldAccessorTable.ensureFieldAccessorsInitialized(Failure.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasCode() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public TrezorType.FailureType getCode() {
            TrezorType.FailureType result = TrezorType.FailureType.forNumber(this.code_);
            return result == null ? TrezorType.FailureType.forNumber(1) : result;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getMessage() {
            return this.message_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeEnum(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.message_);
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
                size += CodedOutputStream.computeEnumSize(1, this.code_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.message_);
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
            if (!(obj instanceof Failure)) {
                return super.equals(obj);
            }
            Failure other = (Failure) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasCode() == other.hasCode() && (!hasCode() || this.code_ == other.code_)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.code_;
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Failure parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Failure parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Failure prototype) {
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

        public static Failure getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Failure> parser() {
            return PARSER;
        }

        @Override
        public Parser<Failure> getParserForType() {
            return PARSER;
        }

        @Override
        public Failure getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int code_ = 1;
            private String message_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.failureFieldAccessorTable.ensureFieldAccessorsInitialized(Failure.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.code_ = 1;
                this.message_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.failureDescriptor;
            }

            @Override
            public Failure getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Failure build() {
                Failure result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Failure buildPartial() {
                Failure result = new Failure(this);
                result.bitField0_ = this.bitField0_;
                result.code_ = this.code_;
                result.message_ = this.message_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Failure) {
                    return mergeFrom((Failure) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Failure other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasCode()) {
                    this.code_ = other.code_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Failure parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Failure) e.getUnfinishedMessage();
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

            public Builder setCode(TrezorType.FailureType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.code_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder setMessage(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class Cancel extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Cancel DEFAULT_INSTANCE = new Cancel();
        public static final Parser<Cancel> PARSER = new AbstractParser<Cancel>() {
            @Override
            public Cancel parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Cancel(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private Cancel(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Cancel() {

        }

        private Cancel(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            return TrezorMessage.cancelDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.cancelFieldAccessorTable.ensureFieldAccessorsInitialized(Cancel.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Cancel)) {
                return super.equals(obj);
            }
            Cancel other = (Cancel) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Cancel parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Cancel parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Cancel prototype) {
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

        public static Cancel getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Cancel> parser() {
            return PARSER;
        }

        @Override
        public Parser<Cancel> getParserForType() {
            return PARSER;
        }

        @Override
        public Cancel getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.cancelFieldAccessorTable.ensureFieldAccessorsInitialized(Cancel.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.cancelDescriptor;
            }

            @Override
            public Cancel getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Cancel build() {
                Cancel result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Cancel buildPartial() {
                Cancel result = new Cancel(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Cancel) {
                    return mergeFrom((Cancel) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Cancel other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Cancel parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Cancel) e.getUnfinishedMessage();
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
        }
    }

    public static final class PublicKey extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PublicKey DEFAULT_INSTANCE = new PublicKey();
        public static final Parser<PublicKey> PARSER = new AbstractParser<PublicKey>() {
            @Override
            public PublicKey parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PublicKey(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private TrezorType.HDNodeType node_;
        private String xpub_;
        private byte memoizedIsInitialized = -1;

        private PublicKey(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PublicKey() {
            this.node_ = null;
            this.xpub_ = "";
        }

        private PublicKey(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            TrezorType.HDNodeType parsed = input.readMessage(TrezorType.HDNodeType.PARSER, extensionRegistry);
                            this.node_ = this.node_ == null ? parsed : this.node_.toBuilder().mergeFrom(parsed).buildPartial();
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.xpub_ = input.readString();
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
            return TrezorMessage.publicKeyDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.publicKeyFieldAccessorTable.ensureFieldAccessorsInitialized(PublicKey.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasNode() {
            return this.node_ != null;
        }

        public TrezorType.HDNodeType getNode() {
            return this.node_ == null ? TrezorType.HDNodeType.getDefaultInstance() : this.node_;
        }

        public boolean hasXpub() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getXpub() {
            return this.xpub_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            if (!hasNode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasNode() && !getNode().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.node_ != null) {
                output.writeMessage(1, getNode());
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.xpub_);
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
            if (this.node_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getNode());
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.xpub_);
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
            if (!(obj instanceof PublicKey)) {
                return super.equals(obj);
            }
            PublicKey other = (PublicKey) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasNode() == other.hasNode() && (!hasNode() || getNode().equals(other.getNode()))
                    && hasXpub() == other.hasXpub() && (!hasXpub() || getXpub().equals(other.getXpub()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getNode().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getXpub().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PublicKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PublicKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PublicKey prototype) {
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

        public static PublicKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PublicKey> parser() {
            return PARSER;
        }

        @Override
        public Parser<PublicKey> getParserForType() {
            return PARSER;
        }

        @Override
        public PublicKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private TrezorType.HDNodeType node_ = null;
            private String xpub_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.publicKeyFieldAccessorTable.ensureFieldAccessorsInitialized(PublicKey.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.node_ = null;
                this.xpub_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.publicKeyDescriptor;
            }

            @Override
            public PublicKey getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PublicKey build() {
                PublicKey result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PublicKey buildPartial() {
                PublicKey result = new PublicKey(this);
                result.bitField0_ = this.bitField0_;
                result.node_ = this.node_;
                result.xpub_ = this.xpub_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PublicKey) {
                    return mergeFrom((PublicKey) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PublicKey other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasNode()) {
                    this.node_ = this.node_ == null ? other.node_ : this.node_.toBuilder().mergeFrom(other.node_).buildPartial();
                }
                if (other.hasXpub()) {
                    this.xpub_ = other.xpub_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PublicKey parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PublicKey) e.getUnfinishedMessage();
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

            public Builder setNode(TrezorType.HDNodeType value) {
                Objects.requireNonNull(value);
                this.node_ = value;
                onChanged();
                return this;
            }

            public TrezorType.HDNodeType getNode() {
                return this.node_ == null ? TrezorType.HDNodeType.getDefaultInstance() : this.node_;
            }

            public Builder setXpub(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.xpub_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class Features extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Features DEFAULT_INSTANCE = new Features();
        public static final Parser<Features> PARSER = new AbstractParser<Features>() {
            @Override
            public Features parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Features(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private boolean initialized_;
        private byte memoizedIsInitialized = -1;

        private Features(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Features() {
            this.initialized_ = false;
        }

        private Features(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 96:
                            this.bitField0_ |= 0x1;
                            this.initialized_ = input.readBool();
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
            return TrezorMessage.featuresDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.featuresFieldAccessorTable.ensureFieldAccessorsInitialized(Features.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasInitialized() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public boolean getInitialized() {
            return this.initialized_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBool(12, this.initialized_);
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
                size += CodedOutputStream.computeBoolSize(12, this.initialized_);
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
            if (!(obj instanceof Features)) {
                return super.equals(obj);
            }
            Features other = (Features) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasInitialized() == other.hasInitialized() && (!hasInitialized() || this.initialized_ == other.initialized_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 12;
            hash = 53 * hash + Internal.hashBoolean(this.initialized_);
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Features parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Features parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Features prototype) {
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

        public static Features getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Features> parser() {
            return PARSER;
        }

        @Override
        public Parser<Features> getParserForType() {
            return PARSER;
        }

        @Override
        public Features getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private boolean initialized_ = false;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.featuresFieldAccessorTable.ensureFieldAccessorsInitialized(Features.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.initialized_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.featuresDescriptor;
            }

            @Override
            public Features getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Features build() {
                Features result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Features buildPartial() {
                Features result = new Features(this);
                result.bitField0_ = this.bitField0_;
                result.initialized_ = this.initialized_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Features) {
                    return mergeFrom((Features) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Features other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasInitialized()) {
                    this.initialized_ = other.initialized_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Features parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (Features) e.getUnfinishedMessage();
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

            public Builder setInitialized(boolean value) {
                this.bitField0_ |= 0x1;
                this.initialized_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class PinMatrixRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PinMatrixRequest DEFAULT_INSTANCE = new PinMatrixRequest();
        public static final Parser<PinMatrixRequest> PARSER = new AbstractParser<PinMatrixRequest>() {
            @Override
            public PinMatrixRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PinMatrixRequest(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private int type_;
        private byte memoizedIsInitialized = -1;

        private PinMatrixRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PinMatrixRequest() {
            this.type_ = 1;
        }

        private PinMatrixRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 8: {
                            int value = input.readEnum();
                            if (TrezorType.PinMatrixRequestType.forNumber(value) == null) {
                                unknownFields.mergeVarintField(1, value);
                            } else {
                                this.bitField0_ |= 0x1;
                                this.type_ = value;
                            }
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
            return TrezorMessage.pinMatrixRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.pinMatrixRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PinMatrixRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasType() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public TrezorType.PinMatrixRequestType getType() {
            TrezorType.PinMatrixRequestType result = TrezorType.PinMatrixRequestType.forNumber(this.type_);
            return result == null ? TrezorType.PinMatrixRequestType.forNumber(1) : result;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeEnum(1, this.type_);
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
                size += CodedOutputStream.computeEnumSize(1, this.type_);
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
            if (!(obj instanceof PinMatrixRequest)) {
                return super.equals(obj);
            }
            PinMatrixRequest other = (PinMatrixRequest) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasType() == other.hasType() && (!hasType() || this.type_ == other.type_);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.type_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PinMatrixRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PinMatrixRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PinMatrixRequest prototype) {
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

        public static PinMatrixRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PinMatrixRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<PinMatrixRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public PinMatrixRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private int type_ = 1;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.pinMatrixRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PinMatrixRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.type_ = 1;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.pinMatrixRequestDescriptor;
            }

            @Override
            public PinMatrixRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PinMatrixRequest build() {
                PinMatrixRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PinMatrixRequest buildPartial() {
                PinMatrixRequest result = new PinMatrixRequest(this);
                result.bitField0_ = this.bitField0_;
                result.type_ = this.type_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PinMatrixRequest) {
                    return mergeFrom((PinMatrixRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PinMatrixRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasType()) {
                    this.type_ = other.type_;
                    this.bitField0_ |= 0x1;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PinMatrixRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PinMatrixRequest) e.getUnfinishedMessage();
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

            public Builder setType(TrezorType.PinMatrixRequestType value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.type_ = value.getNumber();
                onChanged();
                return this;
            }
        }
    }

    public static final class PassphraseRequest extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PassphraseRequest DEFAULT_INSTANCE = new PassphraseRequest();
        public static final Parser<PassphraseRequest> PARSER = new AbstractParser<PassphraseRequest>() {
            @Override
            public PassphraseRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PassphraseRequest(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private PassphraseRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PassphraseRequest() {

        }

        private PassphraseRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            return TrezorMessage.passphraseRequestDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.passphraseRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PassphraseRequest.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PassphraseRequest)) {
                return super.equals(obj);
            }
            PassphraseRequest other = (PassphraseRequest) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PassphraseRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PassphraseRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PassphraseRequest prototype) {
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

        public static PassphraseRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PassphraseRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<PassphraseRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public PassphraseRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.passphraseRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PassphraseRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.passphraseRequestDescriptor;
            }

            @Override
            public PassphraseRequest getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public PassphraseRequest build() {
                PassphraseRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PassphraseRequest buildPartial() {
                PassphraseRequest result = new PassphraseRequest(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PassphraseRequest) {
                    return mergeFrom((PassphraseRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PassphraseRequest other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PassphraseRequest parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (PassphraseRequest) e.getUnfinishedMessage();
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
        }
    }

    public static final class MessageSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final MessageSignature DEFAULT_INSTANCE = new MessageSignature();
        public static final Parser<MessageSignature> PARSER = new AbstractParser<MessageSignature>() {
            @Override
            public MessageSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MessageSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private String address_;
        private ByteString signature_;
        private byte memoizedIsInitialized = -1;

        private MessageSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MessageSignature() {
            this.address_ = "";
            this.signature_ = ByteString.EMPTY;
        }

        private MessageSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bitField0_ |= 0x1;
                            this.address_ = input.readString();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.signature_ = input.readBytes();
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
            return TrezorMessage.messageSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.messageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(MessageSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public String getAddress() {
            return this.address_;
        }

        public boolean hasSignature() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getSignature() {
            return this.signature_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeString(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.signature_);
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
                size += CodedOutputStream.computeStringSize(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.signature_);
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
            if (!(obj instanceof MessageSignature)) {
                return super.equals(obj);
            }
            MessageSignature other = (MessageSignature) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()))
                    && hasSignature() == other.hasSignature() && (!hasSignature() || getSignature().equals(other.getSignature()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getAddress().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getSignature().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static MessageSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MessageSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessageSignature prototype) {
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

        public static MessageSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MessageSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<MessageSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public MessageSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private String address_ = "";
            private ByteString signature_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.messageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(MessageSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.address_ = "";
                this.signature_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.messageSignatureDescriptor;
            }

            @Override
            public MessageSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public MessageSignature build() {
                MessageSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MessageSignature buildPartial() {
                MessageSignature result = new MessageSignature(this);
                result.bitField0_ = this.bitField0_;
                result.address_ = this.address_;
                result.signature_ = this.signature_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof MessageSignature) {
                    return mergeFrom((MessageSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MessageSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasSignature()) {
                    this.signature_ = other.signature_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MessageSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (MessageSignature) e.getUnfinishedMessage();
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

            public Builder setAddress(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.address_ = value;
                onChanged();
                return this;
            }

            public Builder setSignature(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.signature_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class EthereumMessageSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EthereumMessageSignature DEFAULT_INSTANCE = new EthereumMessageSignature();
        public static final Parser<EthereumMessageSignature> PARSER = new AbstractParser<EthereumMessageSignature>() {
            @Override
            public EthereumMessageSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EthereumMessageSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString address_;
        private ByteString signature_;
        private byte memoizedIsInitialized = -1;

        private EthereumMessageSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EthereumMessageSignature() {
            this.address_ = ByteString.EMPTY;
            this.signature_ = ByteString.EMPTY;
        }

        private EthereumMessageSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bitField0_ |= 0x1;
                            this.address_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.signature_ = input.readBytes();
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
            return TrezorMessage.ethereumMessageSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.ethereumMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumMessageSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getAddress() {
            return this.address_;
        }

        public boolean hasSignature() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getSignature() {
            return this.signature_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.signature_);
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
                size += CodedOutputStream.computeBytesSize(1, this.address_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.signature_);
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
            if (!(obj instanceof EthereumMessageSignature)) {
                return super.equals(obj);
            }
            EthereumMessageSignature other = (EthereumMessageSignature) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()))
                    && hasSignature() == other.hasSignature() && (!hasSignature() || getSignature().equals(other.getSignature()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getAddress().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getSignature().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EthereumMessageSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EthereumMessageSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EthereumMessageSignature prototype) {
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

        public static EthereumMessageSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EthereumMessageSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<EthereumMessageSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public EthereumMessageSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString address_ = ByteString.EMPTY;
            private ByteString signature_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.ethereumMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(EthereumMessageSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.address_ = ByteString.EMPTY;
                this.signature_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.ethereumMessageSignatureDescriptor;
            }

            @Override
            public EthereumMessageSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EthereumMessageSignature build() {
                EthereumMessageSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EthereumMessageSignature buildPartial() {
                EthereumMessageSignature result = new EthereumMessageSignature(this);
                result.bitField0_ = this.bitField0_;
                result.address_ = this.address_;
                result.signature_ = this.signature_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EthereumMessageSignature) {
                    return mergeFrom((EthereumMessageSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EthereumMessageSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasSignature()) {
                    this.signature_ = other.signature_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EthereumMessageSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EthereumMessageSignature) e.getUnfinishedMessage();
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

            public Builder setAddress(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.address_ = value;
                onChanged();
                return this;
            }

            public Builder setSignature(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.signature_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class EncryptMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EncryptMessage DEFAULT_INSTANCE = new EncryptMessage();
        public static final Parser<EncryptMessage> PARSER = new AbstractParser<EncryptMessage>() {
            @Override
            public EncryptMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EncryptMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString pubkey_;
        private ByteString message_;
        private boolean displayOnly_;
        private List<Integer> addressN_;
        private String coinName_;
        private byte memoizedIsInitialized = -1;

        private EncryptMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EncryptMessage() {
            this.pubkey_ = ByteString.EMPTY;
            this.message_ = ByteString.EMPTY;
            this.displayOnly_ = false;
            this.addressN_ = Collections.emptyList();
            this.coinName_ = "";
        }

        private EncryptMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bitField0_ |= 0x1;
                            this.pubkey_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readBytes();
                            break;
                        case 24:
                            this.bitField0_ |= 0x4;
                            this.displayOnly_ = input.readBool();
                            break;
                        case 32:
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 34: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 42:
                            this.bitField0_ |= 0x10;
                            this.coinName_ = input.readString();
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
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.encryptMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.encryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasPubkey() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getPubkey() {
            return this.pubkey_;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasDisplayOnly() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public boolean getDisplayOnly() {
            return this.displayOnly_;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public boolean hasCoinName() {
            return (this.bitField0_ & 0x10) != 0;
        }

        public String getCoinName() {
            return this.coinName_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.pubkey_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.displayOnly_);
            }
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(4, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x10) != 0) {
                output.writeString(5, this.coinName_);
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
                size += CodedOutputStream.computeBytesSize(1, this.pubkey_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBoolSize(3, this.displayOnly_);
            }
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(4, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeStringSize(5, this.coinName_);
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
            if (!(obj instanceof EncryptMessage)) {
                return super.equals(obj);
            }
            EncryptMessage other = (EncryptMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasPubkey() == other.hasPubkey() && (!hasPubkey() || getPubkey().equals(other.getPubkey()))
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasDisplayOnly() == other.hasDisplayOnly() && (!hasDisplayOnly() || this.displayOnly_ == other.displayOnly_)
                    && this.addressN_.equals(other.addressN_)
                    && hasCoinName() == other.hasCoinName() && (!hasCoinName() || getCoinName().equals(other.getCoinName()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getPubkey().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashBoolean(this.displayOnly_);
            hash = 37 * hash + 4;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + getCoinName().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EncryptMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EncryptMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EncryptMessage prototype) {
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

        public static EncryptMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EncryptMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<EncryptMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public EncryptMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString pubkey_ = ByteString.EMPTY;
            private ByteString message_ = ByteString.EMPTY;
            private boolean displayOnly_ = false;
            private List<Integer> addressN_ = new ArrayList<>();
            private String coinName_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.encryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.pubkey_ = ByteString.EMPTY;
                this.message_ = ByteString.EMPTY;
                this.displayOnly_ = false;
                this.addressN_ = new ArrayList<>();
                this.coinName_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.encryptMessageDescriptor;
            }

            @Override
            public EncryptMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EncryptMessage build() {
                EncryptMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EncryptMessage buildPartial() {
                EncryptMessage result = new EncryptMessage(this);
                result.bitField0_ = this.bitField0_;
                result.pubkey_ = this.pubkey_;
                result.message_ = this.message_;
                result.displayOnly_ = this.displayOnly_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.coinName_ = this.coinName_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EncryptMessage) {
                    return mergeFrom((EncryptMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EncryptMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasPubkey()) {
                    this.pubkey_ = other.pubkey_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasDisplayOnly()) {
                    this.displayOnly_ = other.displayOnly_;
                    this.bitField0_ |= 0x4;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasCoinName()) {
                    this.coinName_ = other.coinName_;
                    this.bitField0_ |= 0x10;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EncryptMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EncryptMessage) e.getUnfinishedMessage();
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

            public Builder setPubkey(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.pubkey_ = value;
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setDisplayOnly(boolean value) {
                this.bitField0_ |= 0x4;
                this.displayOnly_ = value;
                onChanged();
                return this;
            }

            public Builder addAddressN(Integer value) {
                Objects.requireNonNull(value);
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder setCoinName(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x10;
                this.coinName_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class EncryptedMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final EncryptedMessage DEFAULT_INSTANCE = new EncryptedMessage();
        public static final Parser<EncryptedMessage> PARSER = new AbstractParser<EncryptedMessage>() {
            @Override
            public EncryptedMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new EncryptedMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString nonce_;
        private ByteString message_;
        private ByteString hmac_;
        private byte memoizedIsInitialized = -1;

        private EncryptedMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private EncryptedMessage() {
            this.nonce_ = ByteString.EMPTY;
            this.message_ = ByteString.EMPTY;
            this.hmac_ = ByteString.EMPTY;
        }

        private EncryptedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bitField0_ |= 0x1;
                            this.nonce_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.message_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.hmac_ = input.readBytes();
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
            return TrezorMessage.encryptedMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.encryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptedMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasNonce() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getNonce() {
            return this.nonce_;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasHmac() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public ByteString getHmac() {
            return this.hmac_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.nonce_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.hmac_);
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
                size += CodedOutputStream.computeBytesSize(1, this.nonce_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.message_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBytesSize(3, this.hmac_);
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
            if (!(obj instanceof EncryptedMessage)) {
                return super.equals(obj);
            }
            EncryptedMessage other = (EncryptedMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasNonce() == other.hasNonce() && (!hasNonce() || getNonce().equals(other.getNonce()))
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasHmac() == other.hasHmac() && (!hasHmac() || getHmac().equals(other.getHmac()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getNonce().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getHmac().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static EncryptedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EncryptedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EncryptedMessage prototype) {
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

        public static EncryptedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EncryptedMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<EncryptedMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public EncryptedMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString nonce_ = ByteString.EMPTY;
            private ByteString message_ = ByteString.EMPTY;
            private ByteString hmac_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.encryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(EncryptedMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.nonce_ = ByteString.EMPTY;
                this.message_ = ByteString.EMPTY;
                this.hmac_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.encryptedMessageDescriptor;
            }

            @Override
            public EncryptedMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public EncryptedMessage build() {
                EncryptedMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EncryptedMessage buildPartial() {
                EncryptedMessage result = new EncryptedMessage(this);
                result.bitField0_ = this.bitField0_;
                result.nonce_ = this.nonce_;
                result.message_ = this.message_;
                result.hmac_ = this.hmac_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EncryptedMessage) {
                    return mergeFrom((EncryptedMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(EncryptedMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasNonce()) {
                    this.nonce_ = other.nonce_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasHmac()) {
                    this.hmac_ = other.hmac_;
                    this.bitField0_ |= 0x4;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                EncryptedMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (EncryptedMessage) e.getUnfinishedMessage();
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

            public Builder setNonce(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.nonce_ = value;
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setHmac(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.hmac_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class DecryptMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final DecryptMessage DEFAULT_INSTANCE = new DecryptMessage();
        public static final Parser<DecryptMessage> PARSER = new AbstractParser<DecryptMessage>() {
            @Override
            public DecryptMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DecryptMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private List<Integer> addressN_;
        private ByteString nonce_;
        private ByteString message_;
        private ByteString hmac_;
        private byte memoizedIsInitialized = -1;

        private DecryptMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DecryptMessage() {
            this.addressN_ = Collections.emptyList();
            this.nonce_ = ByteString.EMPTY;
            this.message_ = ByteString.EMPTY;
            this.hmac_ = ByteString.EMPTY;
        }

        private DecryptMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            this.addressN_.add(input.readUInt32());
                            break;
                        case 10: {
                            int limit = input.pushLimit(input.readRawVarint32());
                            if (!(this.addressN_ instanceof ArrayList)) {
                                this.addressN_ = new ArrayList<>();
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                this.addressN_.add(input.readUInt32());
                            }
                            input.popLimit(limit);
                            break;
                        }
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.nonce_ = input.readBytes();
                            break;
                        case 26:
                            this.bitField0_ |= 0x4;
                            this.message_ = input.readBytes();
                            break;
                        case 34:
                            this.bitField0_ |= 0x8;
                            this.hmac_ = input.readBytes();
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
                if (this.addressN_ instanceof ArrayList) {
                    this.addressN_ = Collections.unmodifiableList(this.addressN_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TrezorMessage.decryptMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.decryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public List<Integer> getAddressNList() {
            return this.addressN_;
        }

        public int getAddressNCount() {
            return this.addressN_.size();
        }

        public boolean hasNonce() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public ByteString getNonce() {
            return this.nonce_;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x4) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasHmac() {
            return (this.bitField0_ & 0x8) != 0;
        }

        public ByteString getHmac() {
            return this.hmac_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.addressN_.size(); i++) {
                output.writeUInt32(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.nonce_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.message_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                output.writeBytes(4, this.hmac_);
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
            for (int i = 0; i < this.addressN_.size(); i++) {
                size += CodedOutputStream.computeUInt32Size(1, this.addressN_.get(i));
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBytesSize(2, this.nonce_);
            }
            if ((this.bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeBytesSize(3, this.message_);
            }
            if ((this.bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeBytesSize(4, this.hmac_);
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
            if (!(obj instanceof DecryptMessage)) {
                return super.equals(obj);
            }
            DecryptMessage other = (DecryptMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && this.addressN_.equals(other.addressN_)
                    && hasNonce() == other.hasNonce() && (!hasNonce() || getNonce().equals(other.getNonce()))
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasHmac() == other.hasHmac() && (!hasHmac() || getHmac().equals(other.getHmac()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.addressN_.hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getNonce().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getHmac().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DecryptMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DecryptMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DecryptMessage prototype) {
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

        public static DecryptMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DecryptMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<DecryptMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public DecryptMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private List<Integer> addressN_ = new ArrayList<>();
            private ByteString nonce_ = ByteString.EMPTY;
            private ByteString message_ = ByteString.EMPTY;
            private ByteString hmac_ = ByteString.EMPTY;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.decryptMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.addressN_ = new ArrayList<>();
                this.nonce_ = ByteString.EMPTY;
                this.message_ = ByteString.EMPTY;
                this.hmac_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.decryptMessageDescriptor;
            }

            @Override
            public DecryptMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public DecryptMessage build() {
                DecryptMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DecryptMessage buildPartial() {
                DecryptMessage result = new DecryptMessage(this);
                result.bitField0_ = this.bitField0_;
                result.addressN_ = Collections.unmodifiableList(new ArrayList<>(this.addressN_));
                result.nonce_ = this.nonce_;
                result.message_ = this.message_;
                result.hmac_ = this.hmac_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DecryptMessage) {
                    return mergeFrom((DecryptMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DecryptMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                this.addressN_.addAll(other.addressN_);
                if (other.hasNonce()) {
                    this.nonce_ = other.nonce_;
                    this.bitField0_ |= 0x2;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x4;
                }
                if (other.hasHmac()) {
                    this.hmac_ = other.hmac_;
                    this.bitField0_ |= 0x8;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DecryptMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (DecryptMessage) e.getUnfinishedMessage();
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

            public Builder addAddressN(Integer value) {
                Objects.requireNonNull(value);
                this.addressN_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllAddressN(Iterable<? extends Integer> values) {
                for (Integer value : values) {
                    addAddressN(value);
                }
                return this;
            }

            public Builder setNonce(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.nonce_ = value;
                onChanged();
                return this;
            }

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x4;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setHmac(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x8;
                this.hmac_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class DecryptedMessage extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final DecryptedMessage DEFAULT_INSTANCE = new DecryptedMessage();
        public static final Parser<DecryptedMessage> PARSER = new AbstractParser<DecryptedMessage>() {
            @Override
            public DecryptedMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DecryptedMessage(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private ByteString message_;
        private String address_;
        private byte memoizedIsInitialized = -1;

        private DecryptedMessage(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DecryptedMessage() {
            this.message_ = ByteString.EMPTY;
            this.address_ = "";
        }

        private DecryptedMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            this.bitField0_ |= 0x1;
                            this.message_ = input.readBytes();
                            break;
                        case 18:
                            this.bitField0_ |= 0x2;
                            this.address_ = input.readString();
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
            return TrezorMessage.decryptedMessageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.decryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptedMessage.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasMessage() {
            return (this.bitField0_ & 0x1) != 0;
        }

        public ByteString getMessage() {
            return this.message_;
        }

        public boolean hasAddress() {
            return (this.bitField0_ & 0x2) != 0;
        }

        public String getAddress() {
            return this.address_;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0) {
                output.writeBytes(1, this.message_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                output.writeString(2, this.address_);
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
                size += CodedOutputStream.computeBytesSize(1, this.message_);
            }
            if ((this.bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeStringSize(2, this.address_);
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
            if (!(obj instanceof DecryptedMessage)) {
                return super.equals(obj);
            }
            DecryptedMessage other = (DecryptedMessage) obj;
            return this.unknownFields.equals(other.unknownFields)
                    && hasMessage() == other.hasMessage() && (!hasMessage() || getMessage().equals(other.getMessage()))
                    && hasAddress() == other.hasAddress() && (!hasAddress() || getAddress().equals(other.getAddress()));
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getMessage().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getAddress().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DecryptedMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DecryptedMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DecryptedMessage prototype) {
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

        public static DecryptedMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DecryptedMessage> parser() {
            return PARSER;
        }

        @Override
        public Parser<DecryptedMessage> getParserForType() {
            return PARSER;
        }

        @Override
        public DecryptedMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;
            private ByteString message_ = ByteString.EMPTY;
            private String address_ = "";

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.decryptedMessageFieldAccessorTable.ensureFieldAccessorsInitialized(DecryptedMessage.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.message_ = ByteString.EMPTY;
                this.address_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.decryptedMessageDescriptor;
            }

            @Override
            public DecryptedMessage getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public DecryptedMessage build() {
                DecryptedMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DecryptedMessage buildPartial() {
                DecryptedMessage result = new DecryptedMessage(this);
                result.bitField0_ = this.bitField0_;
                result.message_ = this.message_;
                result.address_ = this.address_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DecryptedMessage) {
                    return mergeFrom((DecryptedMessage) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DecryptedMessage other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }
                if (other.hasMessage()) {
                    this.message_ = other.message_;
                    this.bitField0_ |= 0x1;
                }
                if (other.hasAddress()) {
                    this.address_ = other.address_;
                    this.bitField0_ |= 0x2;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DecryptedMessage parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (DecryptedMessage) e.getUnfinishedMessage();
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

            public Builder setMessage(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x1;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setAddress(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 0x2;
                this.address_ = value;
                onChanged();
                return this;
            }
        }
    }

    public static final class TronSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final TronSignature DEFAULT_INSTANCE = new TronSignature();
        public static final Parser<TronSignature> PARSER = new AbstractParser<TronSignature>() {
            @Override
            public TronSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TronSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private TronSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TronSignature() {

        }

        private TronSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            return TrezorMessage.tronSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.tronSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TronSignature)) {
                return super.equals(obj);
            }
            TronSignature other = (TronSignature) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TronSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TronSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TronSignature prototype) {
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

        public static TronSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TronSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<TronSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public TronSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.tronSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.tronSignatureDescriptor;
            }

            @Override
            public TronSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TronSignature build() {
                TronSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TronSignature buildPartial() {
                TronSignature result = new TronSignature(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TronSignature) {
                    return mergeFrom((TronSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TronSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TronSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (TronSignature) e.getUnfinishedMessage();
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
        }
    }

    public static final class TronMessageSignature extends GeneratedMessageV3 implements MessageOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final TronMessageSignature DEFAULT_INSTANCE = new TronMessageSignature();
        public static final Parser<TronMessageSignature> PARSER = new AbstractParser<TronMessageSignature>() {
            @Override
            public TronMessageSignature parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new TronMessageSignature(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized = -1;

        private TronMessageSignature(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TronMessageSignature() {

        }

        private TronMessageSignature(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
            return TrezorMessage.tronMessageSignatureDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorMessage.tronMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronMessageSignature.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final boolean isInitialized() {
            if (this.memoizedIsInitialized != -1) {
                return this.memoizedIsInitialized == 1;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TronMessageSignature)) {
                return super.equals(obj);
            }
            TronMessageSignature other = (TronMessageSignature) obj;
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static TronMessageSignature parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TronMessageSignature parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TronMessageSignature prototype) {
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

        public static TronMessageSignature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TronMessageSignature> parser() {
            return PARSER;
        }

        @Override
        public Parser<TronMessageSignature> getParserForType() {
            return PARSER;
        }

        @Override
        public TronMessageSignature getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            private int bitField0_;


            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorMessage.tronMessageSignatureFieldAccessorTable.ensureFieldAccessorsInitialized(TronMessageSignature.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TrezorMessage.tronMessageSignatureDescriptor;
            }

            @Override
            public TronMessageSignature getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public TronMessageSignature build() {
                TronMessageSignature result = buildPartial();
                if (!result.isInitialized()) {
                    throw new UninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TronMessageSignature buildPartial() {
                TronMessageSignature result = new TronMessageSignature(this);
                result.bitField0_ = this.bitField0_;

                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof TronMessageSignature) {
                    return mergeFrom((TronMessageSignature) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(TronMessageSignature other) {
                if (other == DEFAULT_INSTANCE) {
                    return this;
                }

                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                TronMessageSignature parsed = null;
                try {
                    parsed = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (TronMessageSignature) e.getUnfinishedMessage();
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
        }
    }
}
