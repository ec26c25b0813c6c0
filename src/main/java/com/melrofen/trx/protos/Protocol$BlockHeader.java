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
 * A block header: the raw header data and the witness signature.
 */
public final class Protocol$BlockHeader extends GeneratedMessageLite<Protocol$BlockHeader, Protocol$BlockHeader.BlockHeaderBuilder> implements MessageLiteOrBuilder {
    public static final int RAW_DATA_FIELD_NUMBER = 1;
    public static final int WITNESS_SIGNATURE_FIELD_NUMBER = 2;
    private static final Protocol$BlockHeader DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$BlockHeader> PARSER;
    private raw rawData_;
    private ByteString witnessSignature_ = ByteString.EMPTY;

    public static final class raw extends GeneratedMessageLite<raw, raw.Builder> implements MessageLiteOrBuilder {
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int TX_TRIE_ROOT_FIELD_NUMBER = 2;
        public static final int PARENT_HASH_FIELD_NUMBER = 3;
        public static final int NUMBER_FIELD_NUMBER = 7;
        public static final int WITNESS_ID_FIELD_NUMBER = 8;
        public static final int WITNESS_ADDRESS_FIELD_NUMBER = 9;
        public static final int VERSION_FIELD_NUMBER = 10;
        public static final int ACCOUNT_STATE_ROOT_FIELD_NUMBER = 11;
        private static final raw DEFAULT_INSTANCE;
        private static volatile Parser<raw> PARSER;
        private long timestamp_;
        private ByteString txTrieRoot_ = ByteString.EMPTY;
        private ByteString parentHash_ = ByteString.EMPTY;
        private long number_;
        private long witnessId_;
        private ByteString witnessAddress_ = ByteString.EMPTY;
        private int version_;
        private ByteString accountStateRoot_ = ByteString.EMPTY;

        public static final class Builder extends GeneratedMessageLite.Builder<raw, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder setTxTrieRoot(ByteString value) {
                copyOnWrite();
                instance.setTxTrieRoot(value);
                return this;
            }

            public Builder setParentHash(ByteString value) {
                copyOnWrite();
                instance.setParentHash(value);
                return this;
            }

            public Builder setNumber(long value) {
                copyOnWrite();
                instance.setNumber(value);
                return this;
            }

            public Builder setWitnessId(long value) {
                copyOnWrite();
                instance.setWitnessId(value);
                return this;
            }

            public Builder setWitnessAddress(ByteString value) {
                copyOnWrite();
                instance.setWitnessAddress(value);
                return this;
            }

            public Builder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public Builder setAccountStateRoot(ByteString value) {
                copyOnWrite();
                instance.setAccountStateRoot(value);
                return this;
            }
        }

        static {
            raw defaultInstance = new raw();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }

        private raw() {
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        public ByteString getTxTrieRoot() {
            return this.txTrieRoot_;
        }

        private void setTxTrieRoot(ByteString value) {
            Objects.requireNonNull(value);
            this.txTrieRoot_ = value;
        }

        public ByteString getParentHash() {
            return this.parentHash_;
        }

        private void setParentHash(ByteString value) {
            Objects.requireNonNull(value);
            this.parentHash_ = value;
        }

        public long getNumber() {
            return this.number_;
        }

        private void setNumber(long value) {
            this.number_ = value;
        }

        public long getWitnessId() {
            return this.witnessId_;
        }

        private void setWitnessId(long value) {
            this.witnessId_ = value;
        }

        public ByteString getWitnessAddress() {
            return this.witnessAddress_;
        }

        private void setWitnessAddress(ByteString value) {
            Objects.requireNonNull(value);
            this.witnessAddress_ = value;
        }

        public int getVersion() {
            return this.version_;
        }

        private void setVersion(int value) {
            this.version_ = value;
        }

        public ByteString getAccountStateRoot() {
            return this.accountStateRoot_;
        }

        private void setAccountStateRoot(ByteString value) {
            Objects.requireNonNull(value);
            this.accountStateRoot_ = value;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.timestamp_ != 0) {
                output.writeInt64(1, this.timestamp_);
            }
            if (!this.txTrieRoot_.isEmpty()) {
                output.writeBytes(2, this.txTrieRoot_);
            }
            if (!this.parentHash_.isEmpty()) {
                output.writeBytes(3, this.parentHash_);
            }
            if (this.number_ != 0) {
                output.writeInt64(7, this.number_);
            }
            if (this.witnessId_ != 0) {
                output.writeInt64(8, this.witnessId_);
            }
            if (!this.witnessAddress_.isEmpty()) {
                output.writeBytes(9, this.witnessAddress_);
            }
            if (this.version_ != 0) {
                output.writeInt32(10, this.version_);
            }
            if (!this.accountStateRoot_.isEmpty()) {
                output.writeBytes(11, this.accountStateRoot_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.timestamp_ != 0) {
                size += CodedOutputStream.computeInt64Size(1, this.timestamp_);
            }
            if (!this.txTrieRoot_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, this.txTrieRoot_);
            }
            if (!this.parentHash_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(3, this.parentHash_);
            }
            if (this.number_ != 0) {
                size += CodedOutputStream.computeInt64Size(7, this.number_);
            }
            if (this.witnessId_ != 0) {
                size += CodedOutputStream.computeInt64Size(8, this.witnessId_);
            }
            if (!this.witnessAddress_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(9, this.witnessAddress_);
            }
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt32Size(10, this.version_);
            }
            if (!this.accountStateRoot_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(11, this.accountStateRoot_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static raw getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(raw prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static raw parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static raw parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<raw> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new raw();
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
                    raw other = (raw) arg1;
                    this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                    this.txTrieRoot_ = visitor.visitByteString(!this.txTrieRoot_.isEmpty(), this.txTrieRoot_, !other.txTrieRoot_.isEmpty(), other.txTrieRoot_);
                    this.parentHash_ = visitor.visitByteString(!this.parentHash_.isEmpty(), this.parentHash_, !other.parentHash_.isEmpty(), other.parentHash_);
                    this.number_ = visitor.visitLong(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                    this.witnessId_ = visitor.visitLong(this.witnessId_ != 0, this.witnessId_, other.witnessId_ != 0, other.witnessId_);
                    this.witnessAddress_ = visitor.visitByteString(!this.witnessAddress_.isEmpty(), this.witnessAddress_, !other.witnessAddress_.isEmpty(), other.witnessAddress_);
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    this.accountStateRoot_ = visitor.visitByteString(!this.accountStateRoot_.isEmpty(), this.accountStateRoot_, !other.accountStateRoot_.isEmpty(), other.accountStateRoot_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // Fields this class does not declare are kept in unknownFields and written back, so
                // re-serialized bytes (e.g. the signed raw data) match what was parsed.
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                            if (tag == 8) {
                                this.timestamp_ = input.readInt64();
                            } else if (tag == 18) {
                                this.txTrieRoot_ = input.readBytes();
                            } else if (tag == 26) {
                                this.parentHash_ = input.readBytes();
                            } else if (tag == 56) {
                                this.number_ = input.readInt64();
                            } else if (tag == 64) {
                                this.witnessId_ = input.readInt64();
                            } else if (tag == 74) {
                                this.witnessAddress_ = input.readBytes();
                            } else if (tag == 80) {
                                this.version_ = input.readInt32();
                            } else if (tag == 90) {
                                this.accountStateRoot_ = input.readBytes();
                            } else if (!parseUnknownField(tag, input)) {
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
                        synchronized (raw.class) {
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

    public static final class BlockHeaderBuilder extends GeneratedMessageLite.Builder<Protocol$BlockHeader, BlockHeaderBuilder> implements MessageLiteOrBuilder {
        private BlockHeaderBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public BlockHeaderBuilder setRawData(raw value) {
            copyOnWrite();
            instance.setRawData(value);
            return this;
        }

        public BlockHeaderBuilder setWitnessSignature(ByteString value) {
            copyOnWrite();
            instance.setWitnessSignature(value);
            return this;
        }
    }

    static {
        Protocol$BlockHeader defaultInstance = new Protocol$BlockHeader();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$BlockHeader() {
    }

    public boolean hasRawData() {
        return this.rawData_ != null;
    }

    public raw getRawData() {
        return this.rawData_ == null ? raw.getDefaultInstance() : this.rawData_;
    }

    private void setRawData(raw value) {
        Objects.requireNonNull(value);
        this.rawData_ = value;
    }

    public ByteString getWitnessSignature() {
        return this.witnessSignature_;
    }

    private void setWitnessSignature(ByteString value) {
        Objects.requireNonNull(value);
        this.witnessSignature_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.rawData_ != null) {
            output.writeMessage(1, getRawData());
        }
        if (!this.witnessSignature_.isEmpty()) {
            output.writeBytes(2, this.witnessSignature_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.rawData_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getRawData());
        }
        if (!this.witnessSignature_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.witnessSignature_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$BlockHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BlockHeaderBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BlockHeaderBuilder newBuilder(Protocol$BlockHeader prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$BlockHeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$BlockHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$BlockHeader> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$BlockHeader();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:

                return null;
            case NEW_BUILDER:
                return new BlockHeaderBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$BlockHeader other = (Protocol$BlockHeader) arg1;
                this.rawData_ = visitor.visitMessage(this.rawData_, other.rawData_);
                this.witnessSignature_ = visitor.visitByteString(!this.witnessSignature_.isEmpty(), this.witnessSignature_, !other.witnessSignature_.isEmpty(), other.witnessSignature_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
            // Fields this class does not declare are kept in unknownFields and written back, so
            // re-serialized bytes (e.g. the signed raw data) match what was parsed.
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                        if (tag == 10) {
                            raw parsed = input.readMessage(raw.parser(), extensionRegistry);
                            this.rawData_ = this.rawData_ == null ? parsed : this.rawData_.toBuilder().mergeFrom(parsed).buildPartial();
                        } else if (tag == 18) {
                            this.witnessSignature_ = input.readBytes();
                        } else if (!parseUnknownField(tag, input)) {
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
                    synchronized (Protocol$BlockHeader.class) {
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
