package com.melrofen.trx.protos.contract;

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
 * Sets the id of the owner account.
 */
public final class AccountContract$SetAccountIdContract extends GeneratedMessageLite<AccountContract$SetAccountIdContract, AccountContract$SetAccountIdContract.Builder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_ID_FIELD_NUMBER = 1;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 2;
    private static final AccountContract$SetAccountIdContract DEFAULT_INSTANCE;
    private static volatile Parser<AccountContract$SetAccountIdContract> PARSER;
    private ByteString accountId_ = ByteString.EMPTY;
    private ByteString ownerAddress_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<AccountContract$SetAccountIdContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccountId(ByteString value) {
            copyOnWrite();
            instance.setAccountId(value);
            return this;
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }
    }

    static {
        AccountContract$SetAccountIdContract defaultInstance = new AccountContract$SetAccountIdContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private AccountContract$SetAccountIdContract() {
    }

    public ByteString getAccountId() {
        return this.accountId_;
    }

    private void setAccountId(ByteString value) {
        Objects.requireNonNull(value);
        this.accountId_ = value;
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.accountId_.isEmpty()) {
            output.writeBytes(1, this.accountId_);
        }
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(2, this.ownerAddress_);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.accountId_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.accountId_);
        }
        if (!this.ownerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.ownerAddress_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AccountContract$SetAccountIdContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AccountContract$SetAccountIdContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AccountContract$SetAccountIdContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountContract$SetAccountIdContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AccountContract$SetAccountIdContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountContract$SetAccountIdContract();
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
                AccountContract$SetAccountIdContract other = (AccountContract$SetAccountIdContract) arg1;
                this.accountId_ = visitor.visitByteString(!this.accountId_.isEmpty(), this.accountId_, !other.accountId_.isEmpty(), other.accountId_);
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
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
                            this.accountId_ = input.readBytes();
                        } else if (tag == 18) {
                            this.ownerAddress_ = input.readBytes();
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
                    synchronized (AccountContract$SetAccountIdContract.class) {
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
