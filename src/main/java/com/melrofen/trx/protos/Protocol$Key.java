package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Objects;

/**
 * An address and its weight inside a permission.
 */
public final class Protocol$Key extends GeneratedMessageLite<Protocol$Key, Protocol$Key.Builder> implements MessageLiteOrBuilder {
    public static final int ADDRESS_FIELD_NUMBER = 1;
    public static final int WEIGHT_FIELD_NUMBER = 2;
    private static final Protocol$Key DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Key> PARSER;
    private ByteString address_ = ByteString.EMPTY;
    private long weight_;

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$Key, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAddress(ByteString value) {
            copyOnWrite();
            instance.setAddress(value);
            return this;
        }

        public Builder setWeight(long value) {
            copyOnWrite();
            instance.setWeight(value);
            return this;
        }
    }

    static {
        Protocol$Key defaultInstance = new Protocol$Key();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Key() {
    }

    public ByteString getAddress() {
        return this.address_;
    }

    private void setAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.address_ = value;
    }

    public long getWeight() {
        return this.weight_;
    }

    private void setWeight(long value) {
        this.weight_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.address_.isEmpty()) {
            output.writeBytes(1, this.address_);
        }
        if (this.weight_ != 0) {
            output.writeInt64(2, this.weight_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.address_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.address_);
        }
        if (this.weight_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.weight_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Key getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$Key prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Key parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Key parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Key> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Key();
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
                Protocol$Key other = (Protocol$Key) arg1;
                this.address_ = visitor.visitByteString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                this.weight_ = visitor.visitLong(this.weight_ != 0, this.weight_, other.weight_ != 0, other.weight_);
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
                            this.address_ = input.readBytes();
                        } else if (tag == 16) {
                            this.weight_ = input.readInt64();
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
                    synchronized (Protocol$Key.class) {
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
