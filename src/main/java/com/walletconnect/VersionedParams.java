/*
 * A protobuf-lite message with an int version as field 1 and a KeyParams params message as field
 * 2, built on Tink's shaded protobuf runtime. The Builder copies its instance before each change
 * and applies setters through the static helpers. dynamicMethod is the runtime's single hook for
 * new instances, builders, the field schema, the default instance and a lazily created parser. An
 * unset version reads as 0, and an unset params reads as KeyParams' default instance.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedParams extends GeneratedMessageLite<VersionedParams, VersionedParams.Builder> implements MessageOrBuilder2 {
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * volatile lets the double-checked lazy creation in GET_PARSER publish the parser to all
     * threads.
     */
    private static volatile MessageParser<VersionedParams> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * A shared empty message: builders start from it, and the static block registers it so the
     * runtime can find it by class.
     */
    private static final VersionedParams DEFAULT_INSTANCE = new VersionedParams();
    private KeyParams params_;
    private int version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedParams.class, DEFAULT_INSTANCE);
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static helpers that let the nested Builder call the message's setters on its instance.
     */
    public static void applyVersion(VersionedParams message, int version) {
        message.setVersion(version);
    }

    public static void applyParams(VersionedParams versionedParams, KeyParams keyParams) {
        versionedParams.setParams(keyParams);
    }

    public static VersionedParams.Builder newBuilder() {
        return (VersionedParams.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedParams parseFrom(ByteString data, ExtensionRegistryLite2 extensionRegistryLite2) {
        return GeneratedMessageLite.w(DEFAULT_INSTANCE, data, extensionRegistryLite2);
    }

    public KeyParams getParams() {
        KeyParams keyParams = this.params_;
        // Never returns null: an unset params falls back to the default KeyParams.
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }

    public int getVersion() {
        return this.version_;
    }

    public final void setParams(KeyParams keyParams) {
        // getClass() throws NullPointerException for a null argument before the field is changed.
        keyParams.getClass();
        this.params_ = keyParams;
    }

    public final void setVersion(int version) {
        this.version_ = version;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime binds these Java field names to the message's fields, so renaming
                // version_ or params_ requires changing these strings too.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // The volatile field is read once, the lock is taken only when it is null, and the
                // value is checked again inside the lock so only one parser is ever stored.
                MessageParser<VersionedParams> messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (VersionedParams.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized, as it has no required fields to check.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is memoized, so setting the flag has no effect.
                return null;
            default:
                // Any other method kind is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedParams, VersionedParams.Builder> implements MessageOrBuilder2 {
        public Builder() {
            // Starts from the shared default instance; copyOnWrite in each setter copies it before
            // the first change, so the default is never altered.
            super(VersionedParams.getDefaultInstance());
        }

        public VersionedParams.Builder setParams(KeyParams keyParams) {
            // Copying before the change keeps a message that was already built, or the default
            // instance, unchanged.
            copyOnWrite();
            VersionedParams.applyParams((VersionedParams) this.instance, keyParams);
            return this;
        }

        public VersionedParams.Builder setVersion(int version) {
            copyOnWrite();
            VersionedParams.applyVersion((VersionedParams) this.instance, version);
            return this;
        }
    }
}
