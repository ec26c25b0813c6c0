/*
 * Protobuf-lite message on Tink's shaded protobuf runtime that pairs an int version with a byte
 * string value. Instances come from Builder or from parseFrom. Builder's setters copy-on-write the
 * message under construction, then call the static setVersionOf and setKeyValueOf helpers.
 * parseFrom parses bytes against DEFAULT_INSTANCE. dynamicMethod is the hook the runtime calls for
 * new instances, builders, field metadata, the default instance and the parser.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageOrBuilder2 {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Wire field numbers: version is field 1 and the key value is field 3.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created lazily in GET_PARSER; it is volatile so the double-checked read sees a fully built
     * parser.
     */
    private static volatile MessageParser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageOrBuilder2 {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }

        public VersionedKeyValue.Builder setVersion(int value) {
            // copyOnWrite runs before every change, so the default instance the builder started
            // from is not mutated.
            copyOnWrite();
            VersionedKeyValue.setVersionOf((VersionedKeyValue) this.instance, value);
            return this;
        }

        public VersionedKeyValue.Builder setKeyValue(ByteString value) {
            copyOnWrite();
            VersionedKeyValue.setKeyValueOf((VersionedKeyValue) this.instance, value);
            return this;
        }
    }

    static {
        // The default instance is registered with the runtime when the class loads, before any
        // builder or parser can use it.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public final void setVersion(int value) {
        this.version_ = value;
    }

    public final void setKeyValue(ByteString value) {
        // getClass() throws NullPointerException on a null value, so keyValue_ is never null.
        value.getClass();
        this.keyValue_ = value;
    }

    public int getVersion() {
        return this.version_;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in field-number order and must match the private
                // field names exactly.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser<VersionedKeyValue> localParser = PARSER;
                // Double-checked locking: once PARSER is set, calls read it without locking, and
                // only the first callers synchronize to create it.
                if (localParser == null) {
                    synchronized (VersionedKeyValue.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            localParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The memoized-initialization cases keep no per-instance state: GET returns a
                // constant and SET does nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setVersionOf(VersionedKeyValue instance, int value) {
        instance.setVersion(value);
    }

    public static void setKeyValueOf(VersionedKeyValue instance, ByteString value) {
        instance.setKeyValue(value);
    }
}
