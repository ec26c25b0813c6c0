/*
 * Protobuf-lite message holding two int fields, key size as field 1 and version as field 2. The
 * static block registers one shared default instance with the runtime. newBuilder and parseFrom
 * start from that instance, and dynamicMethod answers the runtime's requests for a parser, the
 * default instance, the field schema, builders and fresh instances. The nested builder writes key
 * size through setKeySizeOf.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class KeySizeParams extends GeneratedMessageLite<com.walletconnect.KeySizeParams, KeySizeParams.KeySizeParamsBuilder> implements MessageOrBuilder2 {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked locking below
     * publishes a fully built parser to other threads.
     */
    private static volatile MessageParser<com.walletconnect.KeySizeParams> PARSER;
    public static final int VERSION_FIELD_NUMBER = 2;
    /**
     * Both fields hold 0 here, which is what an unset field reads as after parsing.
     */
    private static final com.walletconnect.KeySizeParams DEFAULT_INSTANCE = new com.walletconnect.KeySizeParams();
    private int keySize_;
    private int version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(com.walletconnect.KeySizeParams.class, DEFAULT_INSTANCE);
    }

    public static com.walletconnect.KeySizeParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.walletconnect.KeySizeParams.KeySizeParamsBuilder newBuilder() {
        return (KeySizeParamsBuilder) DEFAULT_INSTANCE.j();
    }

    /**
     * Decoding is left to the runtime, which uses the default instance as the template for the
     * result.
     */
    public static com.walletconnect.KeySizeParams parseFrom(ByteString byteString, ExtensionRegistryLite2 extensionRegistry) {
        return (com.walletconnect.KeySizeParams) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    /**
     * Static entry point the builder uses to write into the message it is assembling.
     */
    public static void setKeySizeOf(com.walletconnect.KeySizeParams params, int keySize) {
        params.setKeySize(keySize);
    }

    public int getKeySize() {
        return this.keySize_;
    }

    public final void setKeySize(int keySize) {
        this.keySize_ = keySize;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            default:
                throw new UnsupportedOperationException();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized (byte 1), since neither int field is
                // required.
                return Byte.valueOf((byte) 1);
            case GET_PARSER:
                // Reads once without the lock, then checks again inside it, so racing threads
                // still create only one parser.
                MessageParser parser = PARSER;
                if (parser == null)
                    synchronized (com.walletconnect.KeySizeParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                return parser;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                // Backing field names, in field-number order, from which the runtime builds the
                // schema.
                Object[] objects = {"keySize_", "version_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case NEW_BUILDER:
                return new KeySizeParamsBuilder();
            // Breaks out of the switch to reach the fresh-instance return below.
            case NEW_MUTABLE_INSTANCE:
                break;
        }
        return new com.walletconnect.KeySizeParams();
    }

    /**
     * Starts from the default instance, so any field left unset stays 0.
     */
    public static final class KeySizeParamsBuilder extends GeneratedMessageLite.Builder<com.walletconnect.KeySizeParams, KeySizeParamsBuilder> implements MessageOrBuilder2 {
        public KeySizeParamsBuilder() {
            super(com.walletconnect.KeySizeParams.getDefaultInstance());
        }

        public KeySizeParamsBuilder setKeySize(int keySize) {
            k();
            com.walletconnect.KeySizeParams.setKeySizeOf((com.walletconnect.KeySizeParams) this.b, keySize);
            return this;
        }
    }
}
