package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeysetMessageProto extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite<
        KeysetMessageProto, KeysetMessageProto.Builder> implements
        MessageOrBuilder2 {
    public static final class Builder extends
            com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
                    KeysetMessageProto, Builder> implements
            MessageOrBuilder2 {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeysetMessageProto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                MessageParser<KeysetMessageProto> parser = PARSER;
                if (parser == null) {
                    synchronized (KeysetMessageProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<KeysetMessageProto>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final KeysetMessageProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new KeysetMessageProto();
        GeneratedMessageLite.registerDefaultInstance(
                KeysetMessageProto.class, DEFAULT_INSTANCE);
    }

    public static KeysetMessageProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser<KeysetMessageProto> PARSER;

    public static KeysetMessageProto getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeysetMessageProto parseFrom(
            ByteString data,
            ProtoExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

}
