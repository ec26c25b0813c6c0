package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * The chain parameters a node reports (fees, energy price, ...).
 */
public final class Protocol$ChainParameters extends GeneratedMessageLite<Protocol$ChainParameters, Protocol$ChainParameters.Builder> implements MessageLiteOrBuilder {
    public static final int CHAIN_PARAMETER_FIELD_NUMBER = 1;
    private static final Protocol$ChainParameters DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$ChainParameters> PARSER;
    private Internal.ProtobufList<ChainParameter> chainParameter_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * One chain parameter, e.g. getTransactionFee, and its value.
     */
    public static final class ChainParameter extends GeneratedMessageLite<ChainParameter, ChainParameter.Builder> implements MessageLiteOrBuilder {
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        private static final ChainParameter DEFAULT_INSTANCE;
        private static volatile Parser<ChainParameter> PARSER;
        private String key_ = "";
        private long value_;

        public static final class Builder extends GeneratedMessageLite.Builder<ChainParameter, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setKey(String value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder setValue(long value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }
        }

        static {
            ChainParameter defaultInstance = new ChainParameter();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private ChainParameter() {
        }

        public String getKey() {
            return this.key_;
        }

        private void setKey(String value) {
            Objects.requireNonNull(value);
            this.key_ = value;
        }

        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(this.key_);
        }

        public long getValue() {
            return this.value_;
        }

        private void setValue(long value) {
            this.value_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.key_.isEmpty()) {
                output.writeString(1, this.key_);
            }
            if (this.value_ != 0) {
                output.writeInt64(2, this.value_);
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.key_);
            }
            if (this.value_ != 0) {
                size += CodedOutputStream.computeInt64Size(2, this.value_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static ChainParameter getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ChainParameter prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ChainParameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ChainParameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<ChainParameter> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ChainParameter();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:

                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ChainParameter other = (ChainParameter) arg1;
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.value_ = visitor.visitLong(this.value_ != 0, this.value_, other.value_ != 0, other.value_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                            if (tag == 10) {
                                this.key_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                this.value_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ChainParameter.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$ChainParameters, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addChainParameter(ChainParameter value) {
            copyOnWrite();
            instance.addChainParameter(value);
            return this;
        }

        public Builder clearChainParameter() {
            copyOnWrite();
            instance.clearChainParameter();
            return this;
        }
    }

    static {
        Protocol$ChainParameters defaultInstance = new Protocol$ChainParameters();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$ChainParameters() {
    }

    public List<ChainParameter> getChainParameterList() {
        return this.chainParameter_;
    }

    public int getChainParameterCount() {
        return this.chainParameter_.size();
    }

    public ChainParameter getChainParameter(int index) {
        return this.chainParameter_.get(index);
    }

    private void ensureChainParameterIsMutable() {
        if (!this.chainParameter_.isModifiable()) {
            this.chainParameter_ = GeneratedMessageLite.mutableCopy(this.chainParameter_);
        }
    }

    private void addChainParameter(ChainParameter value) {
        Objects.requireNonNull(value);
        ensureChainParameterIsMutable();
        this.chainParameter_.add(value);
    }

    private void clearChainParameter() {
        this.chainParameter_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.chainParameter_.size(); i++) {
            output.writeMessage(1, this.chainParameter_.get(i));
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.chainParameter_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.chainParameter_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$ChainParameters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$ChainParameters prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$ChainParameters parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$ChainParameters parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$ChainParameters> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$ChainParameters();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.chainParameter_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$ChainParameters other = (Protocol$ChainParameters) arg1;
                this.chainParameter_ = visitor.visitList(this.chainParameter_, other.chainParameter_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                        if (tag == 10) {
                            ensureChainParameterIsMutable();
                            this.chainParameter_.add(input.readMessage(ChainParameter.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Protocol$ChainParameters.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
