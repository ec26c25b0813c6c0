package com.melrofen.trx.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.walletconnect.CustomMessageOrBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * A block: its transactions and header.
 */
public final class Protocol$Block extends GeneratedMessageLite<Protocol$Block, Protocol$Block.BlockBuilder> implements CustomMessageOrBuilder {
    public static final int TRANSACTIONS_FIELD_NUMBER = 1;
    public static final int BLOCK_HEADER_FIELD_NUMBER = 2;
    private static final Protocol$Block DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Block> PARSER;
    private Internal.ProtobufList<Protocol$Transaction> transactions_ = GeneratedMessageLite.emptyProtobufList();
    private Protocol$BlockHeader blockHeader_;

    public static final class BlockBuilder extends GeneratedMessageLite.Builder<Protocol$Block, BlockBuilder> implements CustomMessageOrBuilder {
        private BlockBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public BlockBuilder addTransactions(Protocol$Transaction value) {
            copyOnWrite();
            instance.addTransactions(value);
            return this;
        }

        public BlockBuilder clearTransactions() {
            copyOnWrite();
            instance.clearTransactions();
            return this;
        }

        public BlockBuilder setBlockHeader(Protocol$BlockHeader value) {
            copyOnWrite();
            instance.setBlockHeader(value);
            return this;
        }
    }

    static {
        Protocol$Block defaultInstance = new Protocol$Block();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Block() {
    }

    public List<Protocol$Transaction> getTransactionsList() {
        return this.transactions_;
    }

    public int getTransactionsCount() {
        return this.transactions_.size();
    }

    public Protocol$Transaction getTransactions(int index) {
        return this.transactions_.get(index);
    }

    private void ensureTransactionsIsMutable() {
        if (!this.transactions_.isModifiable()) {
            this.transactions_ = GeneratedMessageLite.mutableCopy(this.transactions_);
        }
    }

    private void addTransactions(Protocol$Transaction value) {
        Objects.requireNonNull(value);
        ensureTransactionsIsMutable();
        this.transactions_.add(value);
    }

    private void clearTransactions() {
        this.transactions_ = GeneratedMessageLite.emptyProtobufList();
    }

    public boolean hasBlockHeader() {
        return this.blockHeader_ != null;
    }

    public Protocol$BlockHeader getBlockHeader() {
        return this.blockHeader_ == null ? Protocol$BlockHeader.getDefaultInstance() : this.blockHeader_;
    }

    private void setBlockHeader(Protocol$BlockHeader value) {
        Objects.requireNonNull(value);
        this.blockHeader_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.transactions_.size(); i++) {
            output.writeMessage(1, this.transactions_.get(i));
        }
        if (this.blockHeader_ != null) {
            output.writeMessage(2, getBlockHeader());
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.transactions_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.transactions_.get(i));
        }
        if (this.blockHeader_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getBlockHeader());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Block getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BlockBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static BlockBuilder newBuilder(Protocol$Block prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Block parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Block parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Block> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Block();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.transactions_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new BlockBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$Block other = (Protocol$Block) arg1;
                this.transactions_ = visitor.visitList(this.transactions_, other.transactions_);
                this.blockHeader_ = visitor.visitMessage(this.blockHeader_, other.blockHeader_);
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
                            ensureTransactionsIsMutable();
                            this.transactions_.add(input.readMessage(Protocol$Transaction.parser(), extensionRegistry));
                        } else if (tag == 18) {
                            Protocol$BlockHeader parsed = input.readMessage(Protocol$BlockHeader.parser(), extensionRegistry);
                            this.blockHeader_ = this.blockHeader_ == null ? parsed : this.blockHeader_.toBuilder().mergeFrom(parsed).buildPartial();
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
                    synchronized (Protocol$Block.class) {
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
