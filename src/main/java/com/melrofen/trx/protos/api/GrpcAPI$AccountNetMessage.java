package com.melrofen.trx.protos.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Bandwidth of an account: free and staked net used and limit, and the network totals. The per-asset maps (fields 5 and 6) are not read here and are skipped.
 */
public final class GrpcAPI$AccountNetMessage extends GeneratedMessageLite<GrpcAPI$AccountNetMessage, GrpcAPI$AccountNetMessage.Builder> implements MessageLiteOrBuilder {
    public static final int FREE_NET_USED_FIELD_NUMBER = 1;
    public static final int FREE_NET_LIMIT_FIELD_NUMBER = 2;
    public static final int NET_USED_FIELD_NUMBER = 3;
    public static final int NET_LIMIT_FIELD_NUMBER = 4;
    public static final int TOTAL_NET_LIMIT_FIELD_NUMBER = 7;
    public static final int TOTAL_NET_WEIGHT_FIELD_NUMBER = 8;
    private static final GrpcAPI$AccountNetMessage DEFAULT_INSTANCE;
    private static volatile Parser<GrpcAPI$AccountNetMessage> PARSER;
    private long freeNetUsed_;
    private long freeNetLimit_;
    private long NetUsed_;
    private long NetLimit_;
    private long TotalNetLimit_;
    private long TotalNetWeight_;

    public static final class Builder extends GeneratedMessageLite.Builder<GrpcAPI$AccountNetMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setFreeNetUsed(long value) {
            copyOnWrite();
            instance.setFreeNetUsed(value);
            return this;
        }

        public Builder setFreeNetLimit(long value) {
            copyOnWrite();
            instance.setFreeNetLimit(value);
            return this;
        }

        public Builder setNetUsed(long value) {
            copyOnWrite();
            instance.setNetUsed(value);
            return this;
        }

        public Builder setNetLimit(long value) {
            copyOnWrite();
            instance.setNetLimit(value);
            return this;
        }

        public Builder setTotalNetLimit(long value) {
            copyOnWrite();
            instance.setTotalNetLimit(value);
            return this;
        }

        public Builder setTotalNetWeight(long value) {
            copyOnWrite();
            instance.setTotalNetWeight(value);
            return this;
        }
    }

    static {
        GrpcAPI$AccountNetMessage defaultInstance = new GrpcAPI$AccountNetMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private GrpcAPI$AccountNetMessage() {
    }

    public long getFreeNetUsed() {
        return this.freeNetUsed_;
    }

    private void setFreeNetUsed(long value) {
        this.freeNetUsed_ = value;
    }

    public long getFreeNetLimit() {
        return this.freeNetLimit_;
    }

    private void setFreeNetLimit(long value) {
        this.freeNetLimit_ = value;
    }

    public long getNetUsed() {
        return this.NetUsed_;
    }

    private void setNetUsed(long value) {
        this.NetUsed_ = value;
    }

    public long getNetLimit() {
        return this.NetLimit_;
    }

    private void setNetLimit(long value) {
        this.NetLimit_ = value;
    }

    public long getTotalNetLimit() {
        return this.TotalNetLimit_;
    }

    private void setTotalNetLimit(long value) {
        this.TotalNetLimit_ = value;
    }

    public long getTotalNetWeight() {
        return this.TotalNetWeight_;
    }

    private void setTotalNetWeight(long value) {
        this.TotalNetWeight_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.freeNetUsed_ != 0) {
            output.writeInt64(1, this.freeNetUsed_);
        }
        if (this.freeNetLimit_ != 0) {
            output.writeInt64(2, this.freeNetLimit_);
        }
        if (this.NetUsed_ != 0) {
            output.writeInt64(3, this.NetUsed_);
        }
        if (this.NetLimit_ != 0) {
            output.writeInt64(4, this.NetLimit_);
        }
        if (this.TotalNetLimit_ != 0) {
            output.writeInt64(7, this.TotalNetLimit_);
        }
        if (this.TotalNetWeight_ != 0) {
            output.writeInt64(8, this.TotalNetWeight_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.freeNetUsed_ != 0) {
            size += CodedOutputStream.computeInt64Size(1, this.freeNetUsed_);
        }
        if (this.freeNetLimit_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.freeNetLimit_);
        }
        if (this.NetUsed_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.NetUsed_);
        }
        if (this.NetLimit_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.NetLimit_);
        }
        if (this.TotalNetLimit_ != 0) {
            size += CodedOutputStream.computeInt64Size(7, this.TotalNetLimit_);
        }
        if (this.TotalNetWeight_ != 0) {
            size += CodedOutputStream.computeInt64Size(8, this.TotalNetWeight_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static GrpcAPI$AccountNetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GrpcAPI$AccountNetMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GrpcAPI$AccountNetMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GrpcAPI$AccountNetMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<GrpcAPI$AccountNetMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GrpcAPI$AccountNetMessage();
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
                GrpcAPI$AccountNetMessage other = (GrpcAPI$AccountNetMessage) arg1;
                this.freeNetUsed_ = visitor.visitLong(this.freeNetUsed_ != 0, this.freeNetUsed_, other.freeNetUsed_ != 0, other.freeNetUsed_);
                this.freeNetLimit_ = visitor.visitLong(this.freeNetLimit_ != 0, this.freeNetLimit_, other.freeNetLimit_ != 0, other.freeNetLimit_);
                this.NetUsed_ = visitor.visitLong(this.NetUsed_ != 0, this.NetUsed_, other.NetUsed_ != 0, other.NetUsed_);
                this.NetLimit_ = visitor.visitLong(this.NetLimit_ != 0, this.NetLimit_, other.NetLimit_ != 0, other.NetLimit_);
                this.TotalNetLimit_ = visitor.visitLong(this.TotalNetLimit_ != 0, this.TotalNetLimit_, other.TotalNetLimit_ != 0, other.TotalNetLimit_);
                this.TotalNetWeight_ = visitor.visitLong(this.TotalNetWeight_ != 0, this.TotalNetWeight_, other.TotalNetWeight_ != 0, other.TotalNetWeight_);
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
                        if (tag == 8) {
                            this.freeNetUsed_ = input.readInt64();
                        } else if (tag == 16) {
                            this.freeNetLimit_ = input.readInt64();
                        } else if (tag == 24) {
                            this.NetUsed_ = input.readInt64();
                        } else if (tag == 32) {
                            this.NetLimit_ = input.readInt64();
                        } else if (tag == 56) {
                            this.TotalNetLimit_ = input.readInt64();
                        } else if (tag == 64) {
                            this.TotalNetWeight_ = input.readInt64();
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
                    synchronized (GrpcAPI$AccountNetMessage.class) {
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
