package com.melrofen.trx.protos.contract;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.melrofen.trx.protos.Protocol$Permission;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Replaces the owner, witness and active permissions of an account (multisig setup).
 */
public final class AccountContract$AccountPermissionUpdateContract extends GeneratedMessageLite<AccountContract$AccountPermissionUpdateContract, AccountContract$AccountPermissionUpdateContract.Builder> implements MessageLiteOrBuilder {
    public static final int OWNER_ADDRESS_FIELD_NUMBER = 1;
    public static final int OWNER_FIELD_NUMBER = 2;
    public static final int WITNESS_FIELD_NUMBER = 3;
    public static final int ACTIVES_FIELD_NUMBER = 4;
    private static final AccountContract$AccountPermissionUpdateContract DEFAULT_INSTANCE;
    private static volatile Parser<AccountContract$AccountPermissionUpdateContract> PARSER;
    private ByteString ownerAddress_ = ByteString.EMPTY;
    private Protocol$Permission owner_;
    private Protocol$Permission witness_;
    private Internal.ProtobufList<Protocol$Permission> actives_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<AccountContract$AccountPermissionUpdateContract, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setOwnerAddress(ByteString value) {
            copyOnWrite();
            instance.setOwnerAddress(value);
            return this;
        }

        public Builder setOwner(Protocol$Permission value) {
            copyOnWrite();
            instance.setOwner(value);
            return this;
        }

        public Builder setWitness(Protocol$Permission value) {
            copyOnWrite();
            instance.setWitness(value);
            return this;
        }

        public Builder addActives(Protocol$Permission value) {
            copyOnWrite();
            instance.addActives(value);
            return this;
        }

        public Builder clearActives() {
            copyOnWrite();
            instance.clearActives();
            return this;
        }
    }

    static {
        AccountContract$AccountPermissionUpdateContract defaultInstance = new AccountContract$AccountPermissionUpdateContract();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private AccountContract$AccountPermissionUpdateContract() {
    }

    public ByteString getOwnerAddress() {
        return this.ownerAddress_;
    }

    private void setOwnerAddress(ByteString value) {
        Objects.requireNonNull(value);
        this.ownerAddress_ = value;
    }

    public boolean hasOwner() {
        return this.owner_ != null;
    }

    public Protocol$Permission getOwner() {
        return this.owner_ == null ? Protocol$Permission.getDefaultInstance() : this.owner_;
    }

    private void setOwner(Protocol$Permission value) {
        Objects.requireNonNull(value);
        this.owner_ = value;
    }

    public boolean hasWitness() {
        return this.witness_ != null;
    }

    public Protocol$Permission getWitness() {
        return this.witness_ == null ? Protocol$Permission.getDefaultInstance() : this.witness_;
    }

    private void setWitness(Protocol$Permission value) {
        Objects.requireNonNull(value);
        this.witness_ = value;
    }

    public List<Protocol$Permission> getActivesList() {
        return this.actives_;
    }

    public int getActivesCount() {
        return this.actives_.size();
    }

    public Protocol$Permission getActives(int index) {
        return this.actives_.get(index);
    }

    private void ensureActivesIsMutable() {
        if (!this.actives_.isModifiable()) {
            this.actives_ = GeneratedMessageLite.mutableCopy(this.actives_);
        }
    }

    private void addActives(Protocol$Permission value) {
        Objects.requireNonNull(value);
        ensureActivesIsMutable();
        this.actives_.add(value);
    }

    private void clearActives() {
        this.actives_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.ownerAddress_.isEmpty()) {
            output.writeBytes(1, this.ownerAddress_);
        }
        if (this.owner_ != null) {
            output.writeMessage(2, getOwner());
        }
        if (this.witness_ != null) {
            output.writeMessage(3, getWitness());
        }
        for (int i = 0; i < this.actives_.size(); i++) {
            output.writeMessage(4, this.actives_.get(i));
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.ownerAddress_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, this.ownerAddress_);
        }
        if (this.owner_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getOwner());
        }
        if (this.witness_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getWitness());
        }
        for (int i = 0; i < this.actives_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, this.actives_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static AccountContract$AccountPermissionUpdateContract getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(AccountContract$AccountPermissionUpdateContract prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static AccountContract$AccountPermissionUpdateContract parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountContract$AccountPermissionUpdateContract parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<AccountContract$AccountPermissionUpdateContract> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountContract$AccountPermissionUpdateContract();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.actives_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AccountContract$AccountPermissionUpdateContract other = (AccountContract$AccountPermissionUpdateContract) arg1;
                this.ownerAddress_ = visitor.visitByteString(!this.ownerAddress_.isEmpty(), this.ownerAddress_, !other.ownerAddress_.isEmpty(), other.ownerAddress_);
                this.owner_ = visitor.visitMessage(this.owner_, other.owner_);
                this.witness_ = visitor.visitMessage(this.witness_, other.witness_);
                this.actives_ = visitor.visitList(this.actives_, other.actives_);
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
                            this.ownerAddress_ = input.readBytes();
                        } else if (tag == 18) {
                            Protocol$Permission parsed = input.readMessage(Protocol$Permission.parser(), extensionRegistry);
                            this.owner_ = this.owner_ == null ? parsed : this.owner_.toBuilder().mergeFrom(parsed).buildPartial();
                        } else if (tag == 26) {
                            Protocol$Permission parsed = input.readMessage(Protocol$Permission.parser(), extensionRegistry);
                            this.witness_ = this.witness_ == null ? parsed : this.witness_.toBuilder().mergeFrom(parsed).buildPartial();
                        } else if (tag == 34) {
                            ensureActivesIsMutable();
                            this.actives_.add(input.readMessage(Protocol$Permission.parser(), extensionRegistry));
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
                    synchronized (AccountContract$AccountPermissionUpdateContract.class) {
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
