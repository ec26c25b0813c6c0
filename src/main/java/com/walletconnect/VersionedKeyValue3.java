/*
 * Protobuf-lite message with two fields, an int version as field 1 and a byte string key value as
 * field 2, built on Tink's shaded protobuf runtime. One default instance, made and registered when
 * the class loads, is the base for builders and for parsing. Builder setters copy the working
 * instance before writing and then reach the message's setters through the static update helpers.
 * The runtime calls dynamicMethod for new instances, builders, field layout, the default instance
 * and a lazily made shared parser.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedKeyValue3 extends GeneratedMessageLite<VersionedKeyValue3, VersionedKeyValue3.Builder> implements MessageOrBuilder2 {
    private static final VersionedKeyValue3 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser<VersionedKeyValue3> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Unset fields read as version 0 and an empty byte string, matching the default instance.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue3, Builder> implements MessageOrBuilder2 {
        public Builder() {
            super(VersionedKeyValue3.getDefaultInstance());
        }

        public Builder setKeyValue(ByteString byteString) {
            // Gives the builder its own mutable copy before the change, so the default instance
            // and messages already built stay unchanged.
            copyOnWrite();
            VersionedKeyValue3.updateKeyValue((VersionedKeyValue3) this.instance, byteString);
            return this;
        }

        public Builder setVersion(int i) {
            copyOnWrite();
            VersionedKeyValue3.updateVersion((VersionedKeyValue3) this.instance, i);
            return this;
        }
    }

    static {
        VersionedKeyValue3 versionedKeyValue3 = new VersionedKeyValue3();
        DEFAULT_INSTANCE = versionedKeyValue3;
        // Registration lets the runtime look up this default instance by class, for example while
        // parsing.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue3.class, versionedKeyValue3);
    }

    public static void updateVersion(VersionedKeyValue3 versionedKeyValue3, int i) {
        versionedKeyValue3.setVersion(i);
    }

    public static void updateKeyValue(VersionedKeyValue3 versionedKeyValue3, ByteString byteString) {
        versionedKeyValue3.setKeyValue(byteString);
    }

    public static VersionedKeyValue3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Every builder starts from the default instance, so fields not set keep their defaults.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue3 parseFrom(ByteString byteString, ExtensionRegistryLite2 extensionRegistryLite2) {
        // Parses with the default instance as the prototype; the registry argument supplies any
        // extensions.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite2);
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }

    public final void setKeyValue(ByteString byteString) {
        // getClass on null throws NullPointerException, so a null key value is rejected before the
        // field is changed.
        byteString.getClass();
        this.keyValue_ = byteString;
    }

    public final void setVersion(int i) {
        this.version_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue3();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime reads and writes fields by these names, so they must match the
                // private fields, in field number order.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser<VersionedKeyValue3> messageParser = PARSER;
                // Double-checked locking: the volatile field lets threads skip the lock once the
                // parser exists, and the second check inside the lock stops two threads from each
                // making one.
                if (messageParser == null) {
                    synchronized (VersionedKeyValue3.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so it has no required-field check to
                // fail.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored, since the answer above never changes.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
