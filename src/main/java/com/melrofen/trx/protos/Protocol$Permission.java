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
 * An account permission: the keys that may sign, their threshold and the allowed operations.
 */
public final class Protocol$Permission extends GeneratedMessageLite<Protocol$Permission, Protocol$Permission.Builder> implements MessageLiteOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int ID_FIELD_NUMBER = 2;
    public static final int PERMISSION_NAME_FIELD_NUMBER = 3;
    public static final int THRESHOLD_FIELD_NUMBER = 4;
    public static final int PARENT_ID_FIELD_NUMBER = 5;
    public static final int OPERATIONS_FIELD_NUMBER = 6;
    public static final int KEYS_FIELD_NUMBER = 7;
    private static final Protocol$Permission DEFAULT_INSTANCE;
    private static volatile Parser<Protocol$Permission> PARSER;
    private int type_;
    private int id_;
    private String permissionName_ = "";
    private long threshold_;
    private int parentId_;
    private ByteString operations_ = ByteString.EMPTY;
    private Internal.ProtobufList<Protocol$Key> keys_ = GeneratedMessageLite.emptyProtobufList();

    public enum PermissionType implements Internal.EnumLite {
        Owner(0),
        Witness(1),
        Active(2),
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap<PermissionType> internalValueMap = new Internal.EnumLiteMap<PermissionType>() {
            @Override
            public PermissionType findValueByNumber(int number) {
                return PermissionType.forNumber(number);
            }
        };
        private final int value;

        PermissionType(int value) {
            this.value = value;
        }

        /**
         * Null for a number this enum does not list; getters map that to UNRECOGNIZED.
         */
        public static PermissionType forNumber(int number) {
            for (PermissionType e : values()) {
                if (e.value == number && e != UNRECOGNIZED) {
                    return e;
                }
            }
            return null;
        }

        public static Internal.EnumLiteMap<PermissionType> internalGetValueMap() {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Protocol$Permission, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(PermissionType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.type_ = value;
            return this;
        }

        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setPermissionName(String value) {
            copyOnWrite();
            instance.setPermissionName(value);
            return this;
        }

        public Builder setThreshold(long value) {
            copyOnWrite();
            instance.setThreshold(value);
            return this;
        }

        public Builder setParentId(int value) {
            copyOnWrite();
            instance.setParentId(value);
            return this;
        }

        public Builder setOperations(ByteString value) {
            copyOnWrite();
            instance.setOperations(value);
            return this;
        }

        public Builder addKeys(Protocol$Key value) {
            copyOnWrite();
            instance.addKeys(value);
            return this;
        }

        public Builder clearKeys() {
            copyOnWrite();
            instance.clearKeys();
            return this;
        }
    }

    static {
        Protocol$Permission defaultInstance = new Protocol$Permission();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    private Protocol$Permission() {
    }

    public int getTypeValue() {
        return this.type_;
    }

    public PermissionType getType() {
        PermissionType result = PermissionType.forNumber(this.type_);
        return result == null ? PermissionType.UNRECOGNIZED : result;
    }

    private void setType(PermissionType value) {
        Objects.requireNonNull(value);
        this.type_ = value.getNumber();
    }

    public int getId() {
        return this.id_;
    }

    private void setId(int value) {
        this.id_ = value;
    }

    public String getPermissionName() {
        return this.permissionName_;
    }

    private void setPermissionName(String value) {
        Objects.requireNonNull(value);
        this.permissionName_ = value;
    }

    public ByteString getPermissionNameBytes() {
        return ByteString.copyFromUtf8(this.permissionName_);
    }

    public long getThreshold() {
        return this.threshold_;
    }

    private void setThreshold(long value) {
        this.threshold_ = value;
    }

    public int getParentId() {
        return this.parentId_;
    }

    private void setParentId(int value) {
        this.parentId_ = value;
    }

    public ByteString getOperations() {
        return this.operations_;
    }

    private void setOperations(ByteString value) {
        Objects.requireNonNull(value);
        this.operations_ = value;
    }

    public List<Protocol$Key> getKeysList() {
        return this.keys_;
    }

    public int getKeysCount() {
        return this.keys_.size();
    }

    public Protocol$Key getKeys(int index) {
        return this.keys_.get(index);
    }

    private void ensureKeysIsMutable() {
        if (!this.keys_.isModifiable()) {
            this.keys_ = GeneratedMessageLite.mutableCopy(this.keys_);
        }
    }

    private void addKeys(Protocol$Key value) {
        Objects.requireNonNull(value);
        ensureKeysIsMutable();
        this.keys_.add(value);
    }

    private void clearKeys() {
        this.keys_ = GeneratedMessageLite.emptyProtobufList();
    }

    @Override // com.google.protobuf.MessageLite
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.type_ != 0) {
            output.writeEnum(1, this.type_);
        }
        if (this.id_ != 0) {
            output.writeInt32(2, this.id_);
        }
        if (!this.permissionName_.isEmpty()) {
            output.writeString(3, this.permissionName_);
        }
        if (this.threshold_ != 0) {
            output.writeInt64(4, this.threshold_);
        }
        if (this.parentId_ != 0) {
            output.writeInt32(5, this.parentId_);
        }
        if (!this.operations_.isEmpty()) {
            output.writeBytes(6, this.operations_);
        }
        for (int i = 0; i < this.keys_.size(); i++) {
            output.writeMessage(7, this.keys_.get(i));
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.type_ != 0) {
            size += CodedOutputStream.computeEnumSize(1, this.type_);
        }
        if (this.id_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.id_);
        }
        if (!this.permissionName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.permissionName_);
        }
        if (this.threshold_ != 0) {
            size += CodedOutputStream.computeInt64Size(4, this.threshold_);
        }
        if (this.parentId_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, this.parentId_);
        }
        if (!this.operations_.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(6, this.operations_);
        }
        for (int i = 0; i < this.keys_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, this.keys_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Protocol$Permission getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Protocol$Permission prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Protocol$Permission parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Protocol$Permission parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<Protocol$Permission> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Protocol$Permission();
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.keys_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Protocol$Permission other = (Protocol$Permission) arg1;
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.id_ = visitor.visitInt(this.id_ != 0, this.id_, other.id_ != 0, other.id_);
                this.permissionName_ = visitor.visitString(!this.permissionName_.isEmpty(), this.permissionName_, !other.permissionName_.isEmpty(), other.permissionName_);
                this.threshold_ = visitor.visitLong(this.threshold_ != 0, this.threshold_, other.threshold_ != 0, other.threshold_);
                this.parentId_ = visitor.visitInt(this.parentId_ != 0, this.parentId_, other.parentId_ != 0, other.parentId_);
                this.operations_ = visitor.visitByteString(!this.operations_.isEmpty(), this.operations_, !other.operations_.isEmpty(), other.operations_);
                this.keys_ = visitor.visitList(this.keys_, other.keys_);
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
                            this.type_ = input.readEnum();
                        } else if (tag == 16) {
                            this.id_ = input.readInt32();
                        } else if (tag == 26) {
                            this.permissionName_ = input.readStringRequireUtf8();
                        } else if (tag == 32) {
                            this.threshold_ = input.readInt64();
                        } else if (tag == 40) {
                            this.parentId_ = input.readInt32();
                        } else if (tag == 50) {
                            this.operations_ = input.readBytes();
                        } else if (tag == 58) {
                            ensureKeysIsMutable();
                            this.keys_.add(input.readMessage(Protocol$Key.parser(), extensionRegistry));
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
                    synchronized (Protocol$Permission.class) {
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
