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
 * Sets the name of the owner account.
 */
public final class AccountContract$AccountUpdateContract extends GeneratedMessageLite<AccountContract$AccountUpdateContract, AccountContract$AccountUpdateContract.Builder> implements MessageLiteOrBuilder {
    public static final int ACCOUNT_NAME_FIELD_NUMBER = 1;
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 2;
    private static final AccountContract$AccountUpdateContract DEFAULT_INSTANCE;
    private static volatile Parser<AccountContract$AccountUpdateContract> PARSER;
    private ByteString accountName_ = ByteString.EMPTY;
    private ByteString ownerAddress_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<AccountContract$AccountUpdateContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccountName(ByteString value) {
            copyOnWrite();
            instance.setAccountName(value);
            return this;
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }
    }

    static {
        AccountContract$AccountUpdateContract defaultInstance = new AccountContract$AccountUpdateContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private AccountContract$AccountUpdateContract() {
    }

    public ByteString getAccountName() {
        return this.accountName_;
    }

    private void setAccountName(ByteString value) {
        Objects.requireNonNull(value);
        this.accountName_ = value;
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
        if (!this.accountName_.isEmpty()) {
            output.writeBytes(1, this.accountName_);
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
        if (!this.accountName_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.accountName_);
        }
        if (!this.ownerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(2, this.ownerAddress_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AccountContract$AccountUpdateContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AccountContract$AccountUpdateContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AccountContract$AccountUpdateContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountContract$AccountUpdateContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AccountContract$AccountUpdateContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountContract$AccountUpdateContract();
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
                AccountContract$AccountUpdateContract other = (AccountContract$AccountUpdateContract) arg1;
                this.accountName_ = visitor.visitByteString(!this.accountName_.isEmpty(), this.accountName_, !other.accountName_.isEmpty(), other.accountName_);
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
                            this.accountName_ = input.readBytes();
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
                    synchronized (AccountContract$AccountUpdateContract.class) {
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
