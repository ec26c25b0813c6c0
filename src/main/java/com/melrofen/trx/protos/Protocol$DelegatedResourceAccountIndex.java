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
 * The accounts an account has delegated to and received from.
 */
public final class Protocol$DelegatedResourceAccountIndex extends GeneratedMessageLite<Protocol$DelegatedResourceAccountIndex, Protocol$DelegatedResourceAccountIndex.Builder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_FIELD_NUMBER = 1;
    public static final int FROM_ACCOUNTS_FIELD_NUMBER = 2;
    public static final int TO_ACCOUNTS_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private static final Protocol$DelegatedResourceAccountIndex DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$DelegatedResourceAccountIndex> PARSER;
    private ByteString account_ = ByteString.EMPTY;
    private Internal.ProtobufList<ByteString> fromAccounts_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<ByteString> toAccounts_ = GeneratedMessageLite.emptyProtobufList();
    private long timestamp_;

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$DelegatedResourceAccountIndex, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccount(ByteString value) {
            copyOnWrite();
            instance.setAccount(value);
            return this;
        }

        public Builder addFromAccounts(ByteString value) {
            copyOnWrite();
            instance.addFromAccounts(value);
            return this;
        }

        public Builder clearFromAccounts() {
            copyOnWrite();
            instance.clearFromAccounts();
            return this;
        }

        public Builder addToAccounts(ByteString value) {
            copyOnWrite();
            instance.addToAccounts(value);
            return this;
        }

        public Builder clearToAccounts() {
            copyOnWrite();
            instance.clearToAccounts();
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }
    }

    static {
        Protocol$DelegatedResourceAccountIndex defaultInstance = new Protocol$DelegatedResourceAccountIndex();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$DelegatedResourceAccountIndex() {
    }

    public ByteString getAccount() {
        return this.account_;
    }

    private void setAccount(ByteString value) {
        Objects.requireNonNull(value);
        this.account_ = value;
    }

    public List<ByteString> getFromAccountsList() {
        return this.fromAccounts_;
    }

    public int getFromAccountsCount() {
        return this.fromAccounts_.size();
    }

    public ByteString getFromAccounts(int index) {
        return this.fromAccounts_.get(index);
    }

    private void ensureFromAccountsIsMutable() {
        if (!this.fromAccounts_.isModifiable()) {
            this.fromAccounts_ = GeneratedMessageLite.mutableCopy(this.fromAccounts_);
        }
    }

    private void addFromAccounts(ByteString value) {
        Objects.requireNonNull(value);
        ensureFromAccountsIsMutable();
        this.fromAccounts_.add(value);
    }

    private void clearFromAccounts() {
        this.fromAccounts_ = GeneratedMessageLite.emptyProtobufList();
    }

    public List<ByteString> getToAccountsList() {
        return this.toAccounts_;
    }

    public int getToAccountsCount() {
        return this.toAccounts_.size();
    }

    public ByteString getToAccounts(int index) {
        return this.toAccounts_.get(index);
    }

    private void ensureToAccountsIsMutable() {
        if (!this.toAccounts_.isModifiable()) {
            this.toAccounts_ = GeneratedMessageLite.mutableCopy(this.toAccounts_);
        }
    }

    private void addToAccounts(ByteString value) {
        Objects.requireNonNull(value);
        ensureToAccountsIsMutable();
        this.toAccounts_.add(value);
    }

    private void clearToAccounts() {
        this.toAccounts_ = GeneratedMessageLite.emptyProtobufList();
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.account_.isEmpty()) {
            output.writeBytes(1, this.account_);
        }
        for (int i = 0; i < this.fromAccounts_.size(); i++) {
            output.writeBytes(2, this.fromAccounts_.get(i));
        }
        for (int i = 0; i < this.toAccounts_.size(); i++) {
            output.writeBytes(3, this.toAccounts_.get(i));
        }
        if (this.timestamp_ != 0) {
            output.writeInt64(4, this.timestamp_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.account_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.account_);
        }
        for (int i = 0; i < this.fromAccounts_.size(); i++) {
            size += CodedOutputStream.computeBytesSize(2, this.fromAccounts_.get(i));
        }
        for (int i = 0; i < this.toAccounts_.size(); i++) {
            size += CodedOutputStream.computeBytesSize(3, this.toAccounts_.get(i));
        }
        if (this.timestamp_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.timestamp_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$DelegatedResourceAccountIndex getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$DelegatedResourceAccountIndex prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$DelegatedResourceAccountIndex parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$DelegatedResourceAccountIndex parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$DelegatedResourceAccountIndex> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$DelegatedResourceAccountIndex();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.fromAccounts_.makeImmutable();
                this.toAccounts_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$DelegatedResourceAccountIndex other = (Protocol$DelegatedResourceAccountIndex) arg1;
                this.account_ = visitor.visitByteString(!this.account_.isEmpty(), this.account_, !other.account_.isEmpty(), other.account_);
                this.fromAccounts_ = visitor.visitList(this.fromAccounts_, other.fromAccounts_);
                this.toAccounts_ = visitor.visitList(this.toAccounts_, other.toAccounts_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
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
                            this.account_ = input.readBytes();
                        } else if (tag == 18) {
                            ensureFromAccountsIsMutable();
                            this.fromAccounts_.add(input.readBytes());
                        } else if (tag == 26) {
                            ensureToAccountsIsMutable();
                            this.toAccounts_.add(input.readBytes());
                        } else if (tag == 32) {
                            this.timestamp_ = input.readInt64();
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
                    synchronized (Protocol$DelegatedResourceAccountIndex.class) {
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
