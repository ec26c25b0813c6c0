package com.ixronex.trezor.lib.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.DescriptorProtos.FileDescriptorSet;
import com.google.protobuf.DescriptorProtos.FileDescriptorSetOrBuilder;
import com.google.protobuf.Descriptors;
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrezorConfig {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_Configuration_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Configuration_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_DeviceDescriptor_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeviceDescriptor_fieldAccessorTable;

    public static final class Configuration extends GeneratedMessageV3 implements ConfigurationOrBuilder {
        public static final int BLACKLIST_URLS_FIELD_NUMBER = 2;
        public static final int KNOWN_DEVICES_FIELD_NUMBER = 4;
        public static final int VALID_UNTIL_FIELD_NUMBER = 5;
        public static final int WHITELIST_URLS_FIELD_NUMBER = 1;
        public static final int WIRE_PROTOCOL_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final Configuration DEFAULT_INSTANCE = new Configuration();
        private int bitField0_;
        private LazyStringList blacklistUrls_;
        private List<DeviceDescriptor> knownDevices_;
        private byte memoizedIsInitialized;
        private int validUntil_;
        private LazyStringList whitelistUrls_;
        private FileDescriptorSet wireProtocol_;

        @Deprecated
        public static final Parser<Configuration> PARSER = new AbstractParser<Configuration>() {
            public Configuration parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Configuration(input, extensionRegistry);
            }
        };

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConfigurationOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<DeviceDescriptor, com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder, DeviceDescriptorOrBuilder> knownDevicesBuilder_;
            private LazyStringList blacklistUrls_;
            private List<DeviceDescriptor> knownDevices_;
            private int validUntil_;
            private LazyStringList whitelistUrls_;
            private SingleFieldBuilderV3<FileDescriptorSet, FileDescriptorSet.Builder, FileDescriptorSetOrBuilder> wireProtocolBuilder_;
            private FileDescriptorSet wireProtocol_;

            public static Descriptor getDescriptor() {
                return TrezorConfig.internal_static_Configuration_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorConfig.internal_static_Configuration_fieldAccessorTable.ensureFieldAccessorsInitialized(Configuration.class, Builder.class);
            }

            private Builder() {
                this.whitelistUrls_ = LazyStringArrayList.EMPTY;
                this.blacklistUrls_ = LazyStringArrayList.EMPTY;
                this.wireProtocol_ = null;
                this.knownDevices_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.whitelistUrls_ = LazyStringArrayList.EMPTY;
                this.blacklistUrls_ = LazyStringArrayList.EMPTY;
                this.wireProtocol_ = null;
                this.knownDevices_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getWireProtocolFieldBuilder();
                    getKnownDevicesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.whitelistUrls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                this.blacklistUrls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -3;
                if (this.wireProtocolBuilder_ == null) {
                    this.wireProtocol_ = null;
                } else {
                    this.wireProtocolBuilder_.clear();
                }
                this.bitField0_ &= -5;
                if (this.knownDevicesBuilder_ == null) {
                    this.knownDevices_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                } else {
                    this.knownDevicesBuilder_.clear();
                }
                this.validUntil_ = 0;
                this.bitField0_ &= -17;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return TrezorConfig.internal_static_Configuration_descriptor;
            }

            public Configuration getDefaultInstanceForType() {
                return Configuration.getDefaultInstance();
            }

            public Configuration build() {
                Configuration result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public Configuration buildPartial() {
                Configuration result = new Configuration(this);
                int from_bitField0_ = this.bitField0_;
                if ((this.bitField0_ & 1) == 1) {
                    this.whitelistUrls_ = this.whitelistUrls_.getUnmodifiableView();
                    this.bitField0_ &= -2;
                }
                result.whitelistUrls_ = this.whitelistUrls_;
                if ((this.bitField0_ & 2) == 2) {
                    this.blacklistUrls_ = this.blacklistUrls_.getUnmodifiableView();
                    this.bitField0_ &= -3;
                }
                result.blacklistUrls_ = this.blacklistUrls_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ = 0 | 1;
                }
                if (this.wireProtocolBuilder_ == null) {
                    result.wireProtocol_ = this.wireProtocol_;
                } else {
                    result.wireProtocol_ = this.wireProtocolBuilder_.build();
                }
                if (this.knownDevicesBuilder_ == null) {
                    if ((this.bitField0_ & 8) == 8) {
                        this.knownDevices_ = Collections.unmodifiableList(this.knownDevices_);
                        this.bitField0_ &= -9;
                    }
                    result.knownDevices_ = this.knownDevices_;
                } else {
                    result.knownDevices_ = this.knownDevicesBuilder_.build();
                }
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 2;
                }
                result.validUntil_ = this.validUntil_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof Configuration) {
                    return mergeFrom((Configuration) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Configuration other) {
                if (other == Configuration.getDefaultInstance()) {
                    return this;
                }
                if (!other.whitelistUrls_.isEmpty()) {
                    if (this.whitelistUrls_.isEmpty()) {
                        this.whitelistUrls_ = other.whitelistUrls_;
                        this.bitField0_ &= -2;
                    } else {
                        ensureWhitelistUrlsIsMutable();
                        this.whitelistUrls_.addAll(other.whitelistUrls_);
                    }
                    onChanged();
                }
                if (!other.blacklistUrls_.isEmpty()) {
                    if (this.blacklistUrls_.isEmpty()) {
                        this.blacklistUrls_ = other.blacklistUrls_;
                        this.bitField0_ &= -3;
                    } else {
                        ensureBlacklistUrlsIsMutable();
                        this.blacklistUrls_.addAll(other.blacklistUrls_);
                    }
                    onChanged();
                }
                if (other.hasWireProtocol()) {
                    mergeWireProtocol(other.getWireProtocol());
                }
                if (this.knownDevicesBuilder_ == null) {
                    if (!other.knownDevices_.isEmpty()) {
                        if (this.knownDevices_.isEmpty()) {
                            this.knownDevices_ = other.knownDevices_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureKnownDevicesIsMutable();
                            this.knownDevices_.addAll(other.knownDevices_);
                        }
                        onChanged();
                    }
                } else if (!other.knownDevices_.isEmpty()) {
                    if (this.knownDevicesBuilder_.isEmpty()) {
                        this.knownDevicesBuilder_.dispose();
                        this.knownDevicesBuilder_ = null;
                        this.knownDevices_ = other.knownDevices_;
                        this.bitField0_ &= -9;
                        this.knownDevicesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getKnownDevicesFieldBuilder() : null;
                    } else {
                        this.knownDevicesBuilder_.addAllMessages(other.knownDevices_);
                    }
                }
                if (other.hasValidUntil()) {
                    setValidUntil(other.getValidUntil());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Configuration parsedMessage = null;
                Configuration parsedMessage2;
                try {
                    parsedMessage2 = Configuration.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Configuration) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            private void ensureWhitelistUrlsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.whitelistUrls_ = new LazyStringArrayList(this.whitelistUrls_);
                    this.bitField0_ |= 1;
                }
            }

            public ProtocolStringList getWhitelistUrlsList() {
                return this.whitelistUrls_.getUnmodifiableView();
            }

            public int getWhitelistUrlsCount() {
                return this.whitelistUrls_.size();
            }

            public String getWhitelistUrls(int index) {
                return this.whitelistUrls_.get(index);
            }

            public ByteString getWhitelistUrlsBytes(int index) {
                return this.whitelistUrls_.getByteString(index);
            }

            public Builder setWhitelistUrls(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWhitelistUrlsIsMutable();
                this.whitelistUrls_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addWhitelistUrls(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWhitelistUrlsIsMutable();
                this.whitelistUrls_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllWhitelistUrls(Iterable<String> values) {
                ensureWhitelistUrlsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.whitelistUrls_);
                onChanged();
                return this;
            }

            public Builder clearWhitelistUrls() {
                this.whitelistUrls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder addWhitelistUrlsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWhitelistUrlsIsMutable();
                this.whitelistUrls_.add(value);
                onChanged();
                return this;
            }

            private void ensureBlacklistUrlsIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.blacklistUrls_ = new LazyStringArrayList(this.blacklistUrls_);
                    this.bitField0_ |= 2;
                }
            }

            public ProtocolStringList getBlacklistUrlsList() {
                return this.blacklistUrls_.getUnmodifiableView();
            }

            public int getBlacklistUrlsCount() {
                return this.blacklistUrls_.size();
            }

            public String getBlacklistUrls(int index) {
                return this.blacklistUrls_.get(index);
            }

            public ByteString getBlacklistUrlsBytes(int index) {
                return this.blacklistUrls_.getByteString(index);
            }

            public Builder setBlacklistUrls(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBlacklistUrlsIsMutable();
                this.blacklistUrls_.set(index, value);
                onChanged();
                return this;
            }

            public Builder addBlacklistUrls(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBlacklistUrlsIsMutable();
                this.blacklistUrls_.add(value);
                onChanged();
                return this;
            }

            public Builder addAllBlacklistUrls(Iterable<String> values) {
                ensureBlacklistUrlsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.blacklistUrls_);
                onChanged();
                return this;
            }

            public Builder clearBlacklistUrls() {
                this.blacklistUrls_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder addBlacklistUrlsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBlacklistUrlsIsMutable();
                this.blacklistUrls_.add(value);
                onChanged();
                return this;
            }

            public boolean hasWireProtocol() {
                return (this.bitField0_ & 4) == 4;
            }

            public FileDescriptorSet getWireProtocol() {
                if (this.wireProtocolBuilder_ == null) {
                    return this.wireProtocol_ == null ? FileDescriptorSet.getDefaultInstance() : this.wireProtocol_;
                } else {
                    return this.wireProtocolBuilder_.getMessage();
                }
            }

            public Builder setWireProtocol(FileDescriptorSet value) {
                if (this.wireProtocolBuilder_ != null) {
                    this.wireProtocolBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.wireProtocol_ = value;
                    onChanged();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setWireProtocol(FileDescriptorSet.Builder builderForValue) {
                if (this.wireProtocolBuilder_ == null) {
                    this.wireProtocol_ = builderForValue.build();
                    onChanged();
                } else {
                    this.wireProtocolBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeWireProtocol(FileDescriptorSet value) {
                if (this.wireProtocolBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 4 || this.wireProtocol_ == null || this.wireProtocol_ == FileDescriptorSet.getDefaultInstance()) {
                        this.wireProtocol_ = value;
                    } else {
                        this.wireProtocol_ = FileDescriptorSet.newBuilder(this.wireProtocol_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.wireProtocolBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearWireProtocol() {
                if (this.wireProtocolBuilder_ == null) {
                    this.wireProtocol_ = null;
                    onChanged();
                } else {
                    this.wireProtocolBuilder_.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public FileDescriptorSet.Builder getWireProtocolBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getWireProtocolFieldBuilder().getBuilder();
            }

            public FileDescriptorSetOrBuilder getWireProtocolOrBuilder() {
                if (this.wireProtocolBuilder_ != null) {
                    return this.wireProtocolBuilder_.getMessageOrBuilder();
                }
                return this.wireProtocol_ == null ? FileDescriptorSet.getDefaultInstance() : this.wireProtocol_;
            }

            private SingleFieldBuilderV3<FileDescriptorSet, FileDescriptorSet.Builder, FileDescriptorSetOrBuilder> getWireProtocolFieldBuilder() {
                if (this.wireProtocolBuilder_ == null) {
                    this.wireProtocolBuilder_ = new SingleFieldBuilderV3<>(getWireProtocol(), getParentForChildren(), isClean());
                    this.wireProtocol_ = null;
                }
                return this.wireProtocolBuilder_;
            }

            private void ensureKnownDevicesIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.knownDevices_ = new ArrayList<>(this.knownDevices_);
                    this.bitField0_ |= 8;
                }
            }

            public List<DeviceDescriptor> getKnownDevicesList() {
                if (this.knownDevicesBuilder_ == null) {
                    return Collections.unmodifiableList(this.knownDevices_);
                }
                return this.knownDevicesBuilder_.getMessageList();
            }

            public int getKnownDevicesCount() {
                if (this.knownDevicesBuilder_ == null) {
                    return this.knownDevices_.size();
                }
                return this.knownDevicesBuilder_.getCount();
            }

            public DeviceDescriptor getKnownDevices(int index) {
                if (this.knownDevicesBuilder_ == null) {
                    return this.knownDevices_.get(index);
                }
                return this.knownDevicesBuilder_.getMessage(index);
            }

            public Builder setKnownDevices(int index, DeviceDescriptor value) {
                if (this.knownDevicesBuilder_ != null) {
                    this.knownDevicesBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder setKnownDevices(int index, com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder builderForValue) {
                if (this.knownDevicesBuilder_ == null) {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.knownDevicesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addKnownDevices(DeviceDescriptor value) {
                if (this.knownDevicesBuilder_ != null) {
                    this.knownDevicesBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.add(value);
                    onChanged();
                }
                return this;
            }

            public Builder addKnownDevices(int index, DeviceDescriptor value) {
                if (this.knownDevicesBuilder_ != null) {
                    this.knownDevicesBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder addKnownDevices(com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder builderForValue) {
                if (this.knownDevicesBuilder_ == null) {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.knownDevicesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addKnownDevices(int index, com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder builderForValue) {
                if (this.knownDevicesBuilder_ == null) {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.knownDevicesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllKnownDevices(Iterable<? extends DeviceDescriptor> values) {
                if (this.knownDevicesBuilder_ == null) {
                    ensureKnownDevicesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.knownDevices_);
                    onChanged();
                } else {
                    this.knownDevicesBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearKnownDevices() {
                if (this.knownDevicesBuilder_ == null) {
                    this.knownDevices_ = Collections.emptyList();
                    this.bitField0_ &= -9;
                    onChanged();
                } else {
                    this.knownDevicesBuilder_.clear();
                }
                return this;
            }

            public Builder removeKnownDevices(int index) {
                if (this.knownDevicesBuilder_ == null) {
                    ensureKnownDevicesIsMutable();
                    this.knownDevices_.remove(index);
                    onChanged();
                } else {
                    this.knownDevicesBuilder_.remove(index);
                }
                return this;
            }

            public com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder getKnownDevicesBuilder(int index) {
                return getKnownDevicesFieldBuilder().getBuilder(index);
            }

            public DeviceDescriptorOrBuilder getKnownDevicesOrBuilder(int index) {
                if (this.knownDevicesBuilder_ == null) {
                    return this.knownDevices_.get(index);
                }
                return this.knownDevicesBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends DeviceDescriptorOrBuilder> getKnownDevicesOrBuilderList() {
                if (this.knownDevicesBuilder_ != null) {
                    return this.knownDevicesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.knownDevices_);
            }

            public com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder addKnownDevicesBuilder() {
                return getKnownDevicesFieldBuilder().addBuilder(DeviceDescriptor.getDefaultInstance());
            }

            public com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder addKnownDevicesBuilder(int index) {
                return getKnownDevicesFieldBuilder().addBuilder(index, DeviceDescriptor.getDefaultInstance());
            }

            public List<com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder> getKnownDevicesBuilderList() {
                return getKnownDevicesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<DeviceDescriptor, com.ixronex.trezor.lib.protobuf.TrezorConfig.DeviceDescriptor.Builder, DeviceDescriptorOrBuilder> getKnownDevicesFieldBuilder() {
                if (this.knownDevicesBuilder_ == null) {
                    this.knownDevicesBuilder_ = new RepeatedFieldBuilderV3<>(this.knownDevices_, (this.bitField0_ & 8) == 8, getParentForChildren(), isClean());
                    this.knownDevices_ = null;
                }
                return this.knownDevicesBuilder_;
            }

            public boolean hasValidUntil() {
                return (this.bitField0_ & 16) == 16;
            }

            public int getValidUntil() {
                return this.validUntil_;
            }

            public Builder setValidUntil(int value) {
                this.bitField0_ |= 16;
                this.validUntil_ = value;
                onChanged();
                return this;
            }

            public Builder clearValidUntil() {
                this.bitField0_ &= -17;
                this.validUntil_ = 0;
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasWireProtocol()) {
                    return false;
                }
                if (!getWireProtocol().isInitialized()) {
                    return false;
                }
                return true;
            }
        }

        private Configuration(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private Configuration() {
            this.memoizedIsInitialized = (byte) -1;
            this.whitelistUrls_ = LazyStringArrayList.EMPTY;
            this.blacklistUrls_ = LazyStringArrayList.EMPTY;
            this.knownDevices_ = Collections.emptyList();
            this.validUntil_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Configuration(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            ByteString bs = input.readBytes();
                            if ((mutable_bitField0_ & 1) != 1) {
                                this.whitelistUrls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.whitelistUrls_.add(bs);
                            break;
                        case 18:
                            ByteString bs2 = input.readBytes();
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.blacklistUrls_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 2;
                            }
                            this.blacklistUrls_.add(bs2);
                            break;
                        case 26:
                            FileDescriptorSet.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) == 1) {
                                subBuilder = this.wireProtocol_.toBuilder();
                            }
                            this.wireProtocol_ = input.readMessage(FileDescriptorSet.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.wireProtocol_);
                                this.wireProtocol_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.knownDevices_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            this.knownDevices_.add(input.readMessage(DeviceDescriptor.PARSER, extensionRegistry));
                            break;
                        case 40:
                            this.bitField0_ |= 2;
                            this.validUntil_ = input.readUInt32();
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    this.whitelistUrls_ = this.whitelistUrls_.getUnmodifiableView();
                }
                if ((mutable_bitField0_ & 2) == 2) {
                    this.blacklistUrls_ = this.blacklistUrls_.getUnmodifiableView();
                }
                if ((mutable_bitField0_ & 8) == 8) {
                    this.knownDevices_ = Collections.unmodifiableList(this.knownDevices_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptor getDescriptor() {
            return TrezorConfig.internal_static_Configuration_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorConfig.internal_static_Configuration_fieldAccessorTable.ensureFieldAccessorsInitialized(Configuration.class, Builder.class);
        }

        public ProtocolStringList getWhitelistUrlsList() {
            return this.whitelistUrls_;
        }

        public int getWhitelistUrlsCount() {
            return this.whitelistUrls_.size();
        }

        public String getWhitelistUrls(int index) {
            return this.whitelistUrls_.get(index);
        }

        public ByteString getWhitelistUrlsBytes(int index) {
            return this.whitelistUrls_.getByteString(index);
        }

        public ProtocolStringList getBlacklistUrlsList() {
            return this.blacklistUrls_;
        }

        public int getBlacklistUrlsCount() {
            return this.blacklistUrls_.size();
        }

        public String getBlacklistUrls(int index) {
            return this.blacklistUrls_.get(index);
        }

        public ByteString getBlacklistUrlsBytes(int index) {
            return this.blacklistUrls_.getByteString(index);
        }

        public boolean hasWireProtocol() {
            return (this.bitField0_ & 1) == 1;
        }

        public FileDescriptorSet getWireProtocol() {
            return this.wireProtocol_ == null ? FileDescriptorSet.getDefaultInstance() : this.wireProtocol_;
        }

        public FileDescriptorSetOrBuilder getWireProtocolOrBuilder() {
            return this.wireProtocol_ == null ? FileDescriptorSet.getDefaultInstance() : this.wireProtocol_;
        }

        public List<DeviceDescriptor> getKnownDevicesList() {
            return this.knownDevices_;
        }

        public List<? extends DeviceDescriptorOrBuilder> getKnownDevicesOrBuilderList() {
            return this.knownDevices_;
        }

        public int getKnownDevicesCount() {
            return this.knownDevices_.size();
        }

        public DeviceDescriptor getKnownDevices(int index) {
            return this.knownDevices_.get(index);
        }

        public DeviceDescriptorOrBuilder getKnownDevicesOrBuilder(int index) {
            return this.knownDevices_.get(index);
        }

        public boolean hasValidUntil() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getValidUntil() {
            return this.validUntil_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasWireProtocol()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (getWireProtocol().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i;
            for (i = 0; i < this.whitelistUrls_.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, this.whitelistUrls_.getRaw(i));
            }
            for (i = 0; i < this.blacklistUrls_.size(); i++) {
                GeneratedMessageV3.writeString(output, 2, this.blacklistUrls_.getRaw(i));
            }
            if ((this.bitField0_ & 1) == 1) {
                output.writeMessage(3, getWireProtocol());
            }
            for (i = 0; i < this.knownDevices_.size(); i++) {
                output.writeMessage(4, this.knownDevices_.get(i));
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(5, this.validUntil_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            int dataSize = 0;
            for (int i2 = 0; i2 < this.whitelistUrls_.size(); i2++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.whitelistUrls_.getRaw(i2));
            }
            i = (0 + dataSize) + (getWhitelistUrlsList().size() * 1);
            dataSize = 0;
            for (int i2 = 0; i2 < this.blacklistUrls_.size(); i2++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.blacklistUrls_.getRaw(i2));
            }
            i = (i + dataSize) + (getBlacklistUrlsList().size() * 1);
            if ((this.bitField0_ & 1) == 1) {
                i += CodedOutputStream.computeMessageSize(3, getWireProtocol());
            }
            for (int i2 = 0; i2 < this.knownDevices_.size(); i2++) {
                i += CodedOutputStream.computeMessageSize(4, this.knownDevices_.get(i2));
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeUInt32Size(5, this.validUntil_);
            }
            i += this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Configuration)) {
                return super.equals(obj);
            }
            Configuration other = (Configuration) obj;
            boolean result = ((getWhitelistUrlsList().equals(other.getWhitelistUrlsList())) && getBlacklistUrlsList().equals(other.getBlacklistUrlsList())) && hasWireProtocol() == other.hasWireProtocol();
            if (hasWireProtocol()) {
                result = result && getWireProtocol().equals(other.getWireProtocol());
            }
            result = result && getKnownDevicesList().equals(other.getKnownDevicesList());
            result = result && hasValidUntil() == other.hasValidUntil();
            if (hasValidUntil()) {
                result = result && getValidUntil() == other.getValidUntil();
            }
            if (result && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (getWhitelistUrlsCount() > 0) {
                hash2 = (((hash2 * 37) + 1) * 53) + getWhitelistUrlsList().hashCode();
            }
            if (getBlacklistUrlsCount() > 0) {
                hash2 = (((hash2 * 37) + 2) * 53) + getBlacklistUrlsList().hashCode();
            }
            if (hasWireProtocol()) {
                hash2 = (((hash2 * 37) + 3) * 53) + getWireProtocol().hashCode();
            }
            if (getKnownDevicesCount() > 0) {
                hash2 = (((hash2 * 37) + 4) * 53) + getKnownDevicesList().hashCode();
            }
            if (hasValidUntil()) {
                hash2 = (((hash2 * 37) + 5) * 53) + getValidUntil();
            }
            hash = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Configuration parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Configuration parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Configuration parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Configuration parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Configuration parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Configuration parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Configuration parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Configuration parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Configuration parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Configuration parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Configuration parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Configuration parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Configuration prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static Configuration getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Configuration> parser() {
            return PARSER;
        }

        public Parser<Configuration> getParserForType() {
            return PARSER;
        }

        public Configuration getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface ConfigurationOrBuilder extends MessageOrBuilder {
        String getBlacklistUrls(int i);

        ByteString getBlacklistUrlsBytes(int i);

        int getBlacklistUrlsCount();

        List<String> getBlacklistUrlsList();

        DeviceDescriptor getKnownDevices(int i);

        int getKnownDevicesCount();

        List<DeviceDescriptor> getKnownDevicesList();

        DeviceDescriptorOrBuilder getKnownDevicesOrBuilder(int i);

        List<? extends DeviceDescriptorOrBuilder> getKnownDevicesOrBuilderList();

        int getValidUntil();

        String getWhitelistUrls(int i);

        ByteString getWhitelistUrlsBytes(int i);

        int getWhitelistUrlsCount();

        List<String> getWhitelistUrlsList();

        FileDescriptorSet getWireProtocol();

        FileDescriptorSetOrBuilder getWireProtocolOrBuilder();

        boolean hasValidUntil();

        boolean hasWireProtocol();
    }

    public static final class DeviceDescriptor extends GeneratedMessageV3 implements DeviceDescriptorOrBuilder {
        public static final int PATH_FIELD_NUMBER = 4;
        public static final int PRODUCT_ID_FIELD_NUMBER = 2;
        public static final int SERIAL_NUMBER_FIELD_NUMBER = 3;
        public static final int VENDOR_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final DeviceDescriptor DEFAULT_INSTANCE = new DeviceDescriptor();
        private int bitField0_;
        private byte memoizedIsInitialized;
        private volatile Object path_;
        private int productId_;
        private volatile Object serialNumber_;
        private int vendorId_;

        @Deprecated
        public static final Parser<DeviceDescriptor> PARSER = new AbstractParser<DeviceDescriptor>() {
            public DeviceDescriptor parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceDescriptor(input, extensionRegistry);
            }
        };

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements DeviceDescriptorOrBuilder {
            private int bitField0_;
            private int productId_;
            private Object serialNumber_;
            private Object path_;
            private int vendorId_;

            public static Descriptor getDescriptor() {
                return TrezorConfig.internal_static_DeviceDescriptor_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return TrezorConfig.internal_static_DeviceDescriptor_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceDescriptor.class, Builder.class);
            }

            private Builder() {
                this.serialNumber_ = "";
                this.path_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.serialNumber_ = "";
                this.path_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.vendorId_ = 0;
                this.bitField0_ &= -2;
                this.productId_ = 0;
                this.bitField0_ &= -3;
                this.serialNumber_ = "";
                this.bitField0_ &= -5;
                this.path_ = "";
                this.bitField0_ &= -9;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return TrezorConfig.internal_static_DeviceDescriptor_descriptor;
            }

            public DeviceDescriptor getDefaultInstanceForType() {
                return DeviceDescriptor.getDefaultInstance();
            }

            public DeviceDescriptor build() {
                DeviceDescriptor result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public DeviceDescriptor buildPartial() {
                DeviceDescriptor result = new DeviceDescriptor(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.vendorId_ = this.vendorId_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.productId_ = this.productId_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.serialNumber_ = this.serialNumber_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.path_ = this.path_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof DeviceDescriptor) {
                    return mergeFrom((DeviceDescriptor) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(DeviceDescriptor other) {
                if (other == DeviceDescriptor.getDefaultInstance()) {
                    return this;
                }
                if (other.hasVendorId()) {
                    setVendorId(other.getVendorId());
                }
                if (other.hasProductId()) {
                    setProductId(other.getProductId());
                }
                if (other.hasSerialNumber()) {
                    this.bitField0_ |= 4;
                    this.serialNumber_ = other.serialNumber_;
                    onChanged();
                }
                if (other.hasPath()) {
                    this.bitField0_ |= 8;
                    this.path_ = other.path_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DeviceDescriptor parsedMessage = null;
                DeviceDescriptor parsedMessage2;
                try {
                    parsedMessage2 = DeviceDescriptor.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceDescriptor) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasVendorId() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getVendorId() {
                return this.vendorId_;
            }

            public Builder setVendorId(int value) {
                this.bitField0_ |= 1;
                this.vendorId_ = value;
                onChanged();
                return this;
            }

            public Builder clearVendorId() {
                this.bitField0_ &= -2;
                this.vendorId_ = 0;
                onChanged();
                return this;
            }

            public boolean hasProductId() {
                return (this.bitField0_ & 2) == 2;
            }

            public int getProductId() {
                return this.productId_;
            }

            public Builder setProductId(int value) {
                this.bitField0_ |= 2;
                this.productId_ = value;
                onChanged();
                return this;
            }

            public Builder clearProductId() {
                this.bitField0_ &= -3;
                this.productId_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSerialNumber() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getSerialNumber() {
                Object ref = this.serialNumber_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.serialNumber_ = s;
                }
                return s;
            }

            public ByteString getSerialNumberBytes() {
                Object ref = this.serialNumber_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.serialNumber_ = b;
                return b;
            }

            public Builder setSerialNumber(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.serialNumber_ = value;
                onChanged();
                return this;
            }

            public Builder clearSerialNumber() {
                this.bitField0_ &= -5;
                this.serialNumber_ = DeviceDescriptor.getDefaultInstance().getSerialNumber();
                onChanged();
                return this;
            }

            public Builder setSerialNumberBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.serialNumber_ = value;
                onChanged();
                return this;
            }

            public boolean hasPath() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getPath() {
                Object ref = this.path_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.path_ = s;
                }
                return s;
            }

            public ByteString getPathBytes() {
                Object ref = this.path_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.path_ = b;
                return b;
            }

            public Builder setPath(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.path_ = value;
                onChanged();
                return this;
            }

            public Builder clearPath() {
                this.bitField0_ &= -9;
                this.path_ = DeviceDescriptor.getDefaultInstance().getPath();
                onChanged();
                return this;
            }

            public Builder setPathBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.path_ = value;
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }
        }

        private DeviceDescriptor(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private DeviceDescriptor() {
            this.memoizedIsInitialized = (byte) -1;
            this.vendorId_ = 0;
            this.productId_ = 0;
            this.serialNumber_ = "";
            this.path_ = "";
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private DeviceDescriptor(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            this.vendorId_ = input.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.productId_ = input.readUInt32();
                            break;
                        case 26:
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.serialNumber_ = bs;
                            break;
                        case 34:
                            ByteString bs2 = input.readBytes();
                            this.bitField0_ |= 8;
                            this.path_ = bs2;
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptor getDescriptor() {
            return TrezorConfig.internal_static_DeviceDescriptor_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return TrezorConfig.internal_static_DeviceDescriptor_fieldAccessorTable.ensureFieldAccessorsInitialized(DeviceDescriptor.class, Builder.class);
        }

        public boolean hasVendorId() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getVendorId() {
            return this.vendorId_;
        }

        public boolean hasProductId() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getProductId() {
            return this.productId_;
        }

        public boolean hasSerialNumber() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getSerialNumber() {
            Object ref = this.serialNumber_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.serialNumber_ = s;
            }
            return s;
        }

        public ByteString getSerialNumberBytes() {
            Object ref = this.serialNumber_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.serialNumber_ = b;
            return b;
        }

        public boolean hasPath() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getPath() {
            Object ref = this.path_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.path_ = s;
            }
            return s;
        }

        public ByteString getPathBytes() {
            Object ref = this.path_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.path_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.vendorId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(2, this.productId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                GeneratedMessageV3.writeString(output, 3, this.serialNumber_);
            }
            if ((this.bitField0_ & 8) == 8) {
                GeneratedMessageV3.writeString(output, 4, this.path_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((this.bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeUInt32Size(1, this.vendorId_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeUInt32Size(2, this.productId_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i += GeneratedMessageV3.computeStringSize(3, this.serialNumber_);
            }
            if ((this.bitField0_ & 8) == 8) {
                i += GeneratedMessageV3.computeStringSize(4, this.path_);
            }
            i += this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DeviceDescriptor)) {
                return super.equals(obj);
            }
            DeviceDescriptor other = (DeviceDescriptor) obj;
            boolean result = hasVendorId() == other.hasVendorId();
            if (hasVendorId()) {
                result = result && getVendorId() == other.getVendorId();
            }
            result = result && hasProductId() == other.hasProductId();
            if (hasProductId()) {
                result = result && getProductId() == other.getProductId();
            }
            result = result && hasSerialNumber() == other.hasSerialNumber();
            if (hasSerialNumber()) {
                result = result && getSerialNumber().equals(other.getSerialNumber());
            }
            result = result && hasPath() == other.hasPath();
            if (hasPath()) {
                result = result && getPath().equals(other.getPath());
            }
            if (result && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasVendorId()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getVendorId();
            }
            if (hasProductId()) {
                hash2 = (((hash2 * 37) + 2) * 53) + getProductId();
            }
            if (hasSerialNumber()) {
                hash2 = (((hash2 * 37) + 3) * 53) + getSerialNumber().hashCode();
            }
            if (hasPath()) {
                hash2 = (((hash2 * 37) + 4) * 53) + getPath().hashCode();
            }
            hash = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static DeviceDescriptor parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceDescriptor parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceDescriptor parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceDescriptor parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceDescriptor parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceDescriptor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceDescriptor parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DeviceDescriptor parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceDescriptor parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DeviceDescriptor parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceDescriptor parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DeviceDescriptor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DeviceDescriptor prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static DeviceDescriptor getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceDescriptor> parser() {
            return PARSER;
        }

        public Parser<DeviceDescriptor> getParserForType() {
            return PARSER;
        }

        public DeviceDescriptor getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface DeviceDescriptorOrBuilder extends MessageOrBuilder {
        String getPath();

        ByteString getPathBytes();

        int getProductId();

        String getSerialNumber();

        ByteString getSerialNumberBytes();

        int getVendorId();

        boolean hasPath();

        boolean hasProductId();

        boolean hasSerialNumber();

        boolean hasVendorId();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\fconfig.proto\u001a google/protobuf/descriptor.proto\"^\n\u0010DeviceDescriptor\u0012\u0011\n\tvendor_id\u0018\u0001 \u0001(\r\u0012\u0012\n\nproduct_id\u0018\u0002 \u0001(\r\u0012\u0015\n\rserial_number\u0018\u0003 \u0001(\t\u0012\f\n\u0004path\u0018\u0004 \u0001(\t\"¹\u0001\n\rConfiguration\u0012\u0016\n\u000ewhitelist_urls\u0018\u0001 \u0003(\t\u0012\u0016\n\u000eblacklist_urls\u0018\u0002 \u0003(\t\u00129\n\rwire_protocol\u0018\u0003 \u0002(\u000b2\".google.protobuf.FileDescriptorSet\u0012(\n\rknown_devices\u0018\u0004 \u0003(\u000b2\u0011.DeviceDescriptor\u0012\u0013\n\u000bvalid_until\u0018\u0005 \u0001(\rB3\n#com.satoshilabs.trezor.lib.protobufB\fTrezorConfig"};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                TrezorConfig.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{DescriptorProtos.getDescriptor()}, assigner);
        internal_static_DeviceDescriptor_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_DeviceDescriptor_fieldAccessorTable = new FieldAccessorTable(internal_static_DeviceDescriptor_descriptor, new String[]{"VendorId", "ProductId", "SerialNumber", "Path"});
        internal_static_Configuration_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_Configuration_fieldAccessorTable = new FieldAccessorTable(internal_static_Configuration_descriptor, new String[]{"WhitelistUrls", "BlacklistUrls", "WireProtocol", "KnownDevices", "ValidUntil"});
        DescriptorProtos.getDescriptor();
    }

    private TrezorConfig() {
    }
}
