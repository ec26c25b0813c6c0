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
import com.walletconnect.TransactionInfoOrBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * What the node records for an executed transaction: fee, block, result and logs.
 */
public final class Protocol$TransactionInfo extends GeneratedMessageLite<Protocol$TransactionInfo, Protocol$TransactionInfo.Builder> implements TransactionInfoOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int FEE_FIELD_NUMBER = 2;
    public static final int BLOCK_NUMBER_FIELD_NUMBER = 3;
    public static final int BLOCK_TIME_STAMP_FIELD_NUMBER = 4;
    public static final int CONTRACT_RESULT_FIELD_NUMBER = 5;
    public static final int CONTRACT_ADDRESS_FIELD_NUMBER = 6;
    public static final int LOG_FIELD_NUMBER = 8;
    public static final int RESULT_FIELD_NUMBER = 9;
    public static final int RES_MESSAGE_FIELD_NUMBER = 10;
    public static final int INTERNAL_TRANSACTIONS_FIELD_NUMBER = 17;
    private static final Protocol$TransactionInfo DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$TransactionInfo> PARSER;
    private ByteString id_ = ByteString.EMPTY;
    private long fee_;
    private long blockNumber_;
    private long blockTimeStamp_;
    private Internal.ProtobufList<ByteString> contractResult_ = GeneratedMessageLite.emptyProtobufList();
    private ByteString contractAddress_ = ByteString.EMPTY;
    private Internal.ProtobufList<Log> log_ = GeneratedMessageLite.emptyProtobufList();
    private int result_;
    private ByteString resMessage_ = ByteString.EMPTY;
    private Internal.ProtobufList<Protocol$InternalTransaction> internalTransactions_ = GeneratedMessageLite.emptyProtobufList();

    public enum code implements Internal.EnumLite {
        SUCESS(0),
        FAILED(1),
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap<code> internalValueMap = new Internal.EnumLiteMap<code>() {
            @Override
            public code findValueByNumber(int number) {
                return code.forNumber(number);
            }
        };
        private final int value;

        code(int value) {
            this.value = value;
        }

        /**
         * Null for a number this enum does not list; getters map that to UNRECOGNIZED.
         */
        public static code forNumber(int number) {
            for (code e : values()) {
                if (e.value == number && e != UNRECOGNIZED) {
                    return e;
                }
            }
            return null;
        }

        public static Internal.EnumLiteMap<code> internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.value;
        }
    }

    /**
     * Read side of a Log and its builder.
     */
    public interface LogOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class Log extends GeneratedMessageLite<Log, Log.Builder> implements LogOrBuilder {
        public static final int ADDRESS_FIELD_NUMBER = 1;
        public static final int TOPICS_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 3;
        private static final Log DEFAULT_INSTANCE;
        private static volatile Parser<Log> PARSER;
        private ByteString address_ = ByteString.EMPTY;
        private Internal.ProtobufList<ByteString> topics_ = GeneratedMessageLite.emptyProtobufList();
        private ByteString data_ = ByteString.EMPTY;

        public static final class Builder extends GeneratedMessageLite.Builder<Log, Builder> implements LogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAddress(ByteString value) {
                copyOnWrite();
                instance.setAddress(value);
                return this;
            }

            public Builder addTopics(ByteString value) {
                copyOnWrite();
                instance.addTopics(value);
                return this;
            }

            public Builder clearTopics() {
                copyOnWrite();
                instance.clearTopics();
                return this;
            }

            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }
        }

        static {
            Log defaultInstance = new Log();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private Log() {
        }

        public ByteString getAddress() {
            return this.address_;
        }

        private void setAddress(ByteString value) {
            Objects.requireNonNull(value);
            this.address_ = value;
        }

        public List<ByteString> getTopicsList() {
            return this.topics_;
        }

        public int getTopicsCount() {
            return this.topics_.size();
        }

        public ByteString getTopics(int index) {
            return this.topics_.get(index);
        }

        private void ensureTopicsIsMutable() {
            if (!this.topics_.isModifiable()) {
                this.topics_ = GeneratedMessageLite.mutableCopy(this.topics_);
            }
        }

        private void addTopics(ByteString value) {
            Objects.requireNonNull(value);
            ensureTopicsIsMutable();
            this.topics_.add(value);
        }

        private void clearTopics() {
            this.topics_ = GeneratedMessageLite.emptyProtobufList();
        }

        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            Objects.requireNonNull(value);
            this.data_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.address_.isEmpty()) {
                output.writeBytes(1, this.address_);
            }
            for (int i = 0; i < this.topics_.size(); i++) {
                output.writeBytes(2, this.topics_.get(i));
            }
            if (!this.data_.isEmpty()) {
                output.writeBytes(3, this.data_);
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
            for (int i = 0; i < this.topics_.size(); i++) {
                size += CodedOutputStream.computeBytesSize(2, this.topics_.get(i));
            }
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.data_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Log getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Log prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Log parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Log parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<Log> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Log();
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    this.topics_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Log other = (Log) arg1;
                    this.address_ = visitor.visitByteString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                    this.topics_ = visitor.visitList(this.topics_, other.topics_);
                    this.data_ = visitor.visitByteString(!this.data_.isEmpty(), this.data_, !other.data_.isEmpty(), other.data_);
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
                            } else if (tag == 18) {
                                ensureTopicsIsMutable();
                                this.topics_.add(input.readBytes());
                            } else if (tag == 26) {
                                this.data_ = input.readBytes();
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
                        synchronized (Log.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$TransactionInfo, Builder> implements TransactionInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(ByteString value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setFee(long value) {
            copyOnWrite();
            instance.setFee(value);
            return this;
        }

        public Builder setBlockNumber(long value) {
            copyOnWrite();
            instance.setBlockNumber(value);
            return this;
        }

        public Builder setBlockTimeStamp(long value) {
            copyOnWrite();
            instance.setBlockTimeStamp(value);
            return this;
        }

        public Builder addContractResult(ByteString value) {
            copyOnWrite();
            instance.addContractResult(value);
            return this;
        }

        public Builder clearContractResult() {
            copyOnWrite();
            instance.clearContractResult();
            return this;
        }

        public Builder setContractAddress(ByteString value) {
            copyOnWrite();
            instance.setContractAddress(value);
            return this;
        }

        public Builder addLog(Log value) {
            copyOnWrite();
            instance.addLog(value);
            return this;
        }

        public Builder clearLog() {
            copyOnWrite();
            instance.clearLog();
            return this;
        }

        public Builder setResult(code value) {
            copyOnWrite();
            instance.setResult(value);
            return this;
        }

        public Builder setResultValue(int value) {
            copyOnWrite();
            instance.result_ = value;
            return this;
        }

        public Builder setResMessage(ByteString value) {
            copyOnWrite();
            instance.setResMessage(value);
            return this;
        }

        public Builder addInternalTransactions(Protocol$InternalTransaction value) {
            copyOnWrite();
            instance.addInternalTransactions(value);
            return this;
        }

        public Builder clearInternalTransactions() {
            copyOnWrite();
            instance.clearInternalTransactions();
            return this;
        }
    }

    static {
        Protocol$TransactionInfo defaultInstance = new Protocol$TransactionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$TransactionInfo() {
    }

    public ByteString getId() {
        return this.id_;
    }

    private void setId(ByteString value) {
        Objects.requireNonNull(value);
        this.id_ = value;
    }

    public long getFee() {
        return this.fee_;
    }

    private void setFee(long value) {
        this.fee_ = value;
    }

    public long getBlockNumber() {
        return this.blockNumber_;
    }

    private void setBlockNumber(long value) {
        this.blockNumber_ = value;
    }

    public long getBlockTimeStamp() {
        return this.blockTimeStamp_;
    }

    private void setBlockTimeStamp(long value) {
        this.blockTimeStamp_ = value;
    }

    public List<ByteString> getContractResultList() {
        return this.contractResult_;
    }

    public int getContractResultCount() {
        return this.contractResult_.size();
    }

    public ByteString getContractResult(int index) {
        return this.contractResult_.get(index);
    }

    private void ensureContractResultIsMutable() {
        if (!this.contractResult_.isModifiable()) {
            this.contractResult_ = GeneratedMessageLite.mutableCopy(this.contractResult_);
        }
    }

    private void addContractResult(ByteString value) {
        Objects.requireNonNull(value);
        ensureContractResultIsMutable();
        this.contractResult_.add(value);
    }

    private void clearContractResult() {
        this.contractResult_ = GeneratedMessageLite.emptyProtobufList();
    }

    public ByteString getContractAddress() {
        return this.contractAddress_;
    }

    private void setContractAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.contractAddress_ = value;
    }

    public List<Log> getLogList() {
        return this.log_;
    }

    public int getLogCount() {
        return this.log_.size();
    }

    public Log getLog(int index) {
        return this.log_.get(index);
    }

    private void ensureLogIsMutable() {
        if (!this.log_.isModifiable()) {
            this.log_ = GeneratedMessageLite.mutableCopy(this.log_);
        }
    }

    private void addLog(Log value) {
        Objects.requireNonNull(value);
        ensureLogIsMutable();
        this.log_.add(value);
    }

    private void clearLog() {
        this.log_ = GeneratedMessageLite.emptyProtobufList();
    }

    public int getResultValue() {
        return this.result_;
    }

    public code getResult() {
        code result = code.forNumber(this.result_);
        return result == null ? code.UNRECOGNIZED : result;
    }

    private void setResult(code value) {
        Objects.requireNonNull(value);
        this.result_ = value.getNumber();
    }

    public ByteString getResMessage() {
        return this.resMessage_;
    }

    private void setResMessage(ByteString value) {
        Objects.requireNonNull(value);
        this.resMessage_ = value;
    }

    public List<Protocol$InternalTransaction> getInternalTransactionsList() {
        return this.internalTransactions_;
    }

    public int getInternalTransactionsCount() {
        return this.internalTransactions_.size();
    }

    public Protocol$InternalTransaction getInternalTransactions(int index) {
        return this.internalTransactions_.get(index);
    }

    private void ensureInternalTransactionsIsMutable() {
        if (!this.internalTransactions_.isModifiable()) {
            this.internalTransactions_ = GeneratedMessageLite.mutableCopy(this.internalTransactions_);
        }
    }

    private void addInternalTransactions(Protocol$InternalTransaction value) {
        Objects.requireNonNull(value);
        ensureInternalTransactionsIsMutable();
        this.internalTransactions_.add(value);
    }

    private void clearInternalTransactions() {
        this.internalTransactions_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.id_.isEmpty()) {
            output.writeBytes(1, this.id_);
        }
        if (this.fee_ != 0) {
            output.writeInt64(2, this.fee_);
        }
        if (this.blockNumber_ != 0) {
            output.writeInt64(3, this.blockNumber_);
        }
        if (this.blockTimeStamp_ != 0) {
            output.writeInt64(4, this.blockTimeStamp_);
        }
        for (int i = 0; i < this.contractResult_.size(); i++) {
            output.writeBytes(5, this.contractResult_.get(i));
        }
        if (!this.contractAddress_.isEmpty()) {
            output.writeBytes(6, this.contractAddress_);
        }
        for (int i = 0; i < this.log_.size(); i++) {
            output.writeMessage(8, this.log_.get(i));
        }
        if (this.result_ != 0) {
            output.writeEnum(9, this.result_);
        }
        if (!this.resMessage_.isEmpty()) {
            output.writeBytes(10, this.resMessage_);
        }
        for (int i = 0; i < this.internalTransactions_.size(); i++) {
            output.writeMessage(17, this.internalTransactions_.get(i));
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.id_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.id_);
        }
        if (this.fee_ != 0) {
            size += CodedOutputStream.computeInt64Size(2, this.fee_);
        }
        if (this.blockNumber_ != 0) {
            size += CodedOutputStream.computeInt64Size(3, this.blockNumber_);
        }
        if (this.blockTimeStamp_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.blockTimeStamp_);
        }
        for (int i = 0; i < this.contractResult_.size(); i++) {
            size += CodedOutputStream.computeBytesSize(5, this.contractResult_.get(i));
        }
        if (!this.contractAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(6, this.contractAddress_);
        }
        for (int i = 0; i < this.log_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, this.log_.get(i));
        }
        if (this.result_ != 0) {
            size += CodedOutputStream.computeEnumSize(9, this.result_);
        }
        if (!this.resMessage_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(10, this.resMessage_);
        }
        for (int i = 0; i < this.internalTransactions_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(17, this.internalTransactions_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$TransactionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$TransactionInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$TransactionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$TransactionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$TransactionInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$TransactionInfo();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.contractResult_.makeImmutable();
                this.log_.makeImmutable();
                this.internalTransactions_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$TransactionInfo other = (Protocol$TransactionInfo) arg1;
                this.id_ = visitor.visitByteString(!this.id_.isEmpty(), this.id_, !other.id_.isEmpty(), other.id_);
                this.fee_ = visitor.visitLong(this.fee_ != 0, this.fee_, other.fee_ != 0, other.fee_);
                this.blockNumber_ = visitor.visitLong(this.blockNumber_ != 0, this.blockNumber_, other.blockNumber_ != 0, other.blockNumber_);
                this.blockTimeStamp_ = visitor.visitLong(this.blockTimeStamp_ != 0, this.blockTimeStamp_, other.blockTimeStamp_ != 0, other.blockTimeStamp_);
                this.contractResult_ = visitor.visitList(this.contractResult_, other.contractResult_);
                this.contractAddress_ = visitor.visitByteString(!this.contractAddress_.isEmpty(), this.contractAddress_, !other.contractAddress_.isEmpty(), other.contractAddress_);
                this.log_ = visitor.visitList(this.log_, other.log_);
                this.result_ = visitor.visitInt(this.result_ != 0, this.result_, other.result_ != 0, other.result_);
                this.resMessage_ = visitor.visitByteString(!this.resMessage_.isEmpty(), this.resMessage_, !other.resMessage_.isEmpty(), other.resMessage_);
                this.internalTransactions_ = visitor.visitList(this.internalTransactions_, other.internalTransactions_);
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
                            this.id_ = input.readBytes();
                        } else if (tag == 16) {
                            this.fee_ = input.readInt64();
                        } else if (tag == 24) {
                            this.blockNumber_ = input.readInt64();
                        } else if (tag == 32) {
                            this.blockTimeStamp_ = input.readInt64();
                        } else if (tag == 42) {
                            ensureContractResultIsMutable();
                            this.contractResult_.add(input.readBytes());
                        } else if (tag == 50) {
                            this.contractAddress_ = input.readBytes();
                        } else if (tag == 66) {
                            ensureLogIsMutable();
                            this.log_.add(input.readMessage(Log.parser(), extensionRegistry));
                        } else if (tag == 72) {
                            this.result_ = input.readEnum();
                        } else if (tag == 82) {
                            this.resMessage_ = input.readBytes();
                        } else if (tag == 138) {
                            ensureInternalTransactionsIsMutable();
                            this.internalTransactions_.add(input.readMessage(Protocol$InternalTransaction.parser(), extensionRegistry));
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
                    synchronized (Protocol$TransactionInfo.class) {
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
