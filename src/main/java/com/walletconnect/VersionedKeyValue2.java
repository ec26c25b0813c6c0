/*
 * Protocol-buffer lite message with two fields: an int version (field 1) and a byte-string key
 * value (field 3). The builder's setters call copyOnWrite before writing through the static
 * helpers into the builder's own instance, so messages already built are not changed.
 * dynamicMethod is the single hook GeneratedMessageLite calls to create instances and builders, to
 * describe the fields and to supply the default instance and parser.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class VersionedKeyValue2 extends
        GeneratedMessageLite<VersionedKeyValue2, VersionedKeyValue2.VersionedKeyValueBuilder> implements
        MessageOrBuilder2 {
    private static final VersionedKeyValue2 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile MessageParser<VersionedKeyValue2> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as ByteString.EMPTY, and setKeyValue rejects null, so getKeyValue never returns null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    public static final class VersionedKeyValueBuilder extends
            GeneratedMessageLite.Builder<VersionedKeyValue2, VersionedKeyValueBuilder> implements MessageOrBuilder2 {
        public VersionedKeyValueBuilder() {
            super(VersionedKeyValue2.getDefaultInstance());
        }

        public VersionedKeyValueBuilder setKeyValue(ByteString value) {
            // Makes the builder's instance a private copy first, so a message returned by an
            // earlier build keeps its value.
            copyOnWrite();
            VersionedKeyValue2.writeKeyValue((VersionedKeyValue2) instance, value);
            return this;
        }

        public VersionedKeyValueBuilder setVersion(int value) {
            copyOnWrite();
            VersionedKeyValue2.writeVersion((VersionedKeyValue2) instance, value);
            return this;
        }
    }

    static {
        VersionedKeyValue2 versionedKeyValue = new VersionedKeyValue2();
        DEFAULT_INSTANCE = versionedKeyValue;
        // Registration maps the class to its default instance for the protobuf runtime's lookups.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue2.class, versionedKeyValue);
    }

    public static VersionedKeyValue2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue2 parseFrom(ByteString data, ExtensionRegistryLite2 extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final void setKeyValue(ByteString value) {
        // Throws NullPointerException on a null value before anything is assigned.
        value.getClass();
        this.keyValue_ = value;
    }

    public final void setVersion(int value) {
        this.version_ = value;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue2();
            case NEW_BUILDER:
                return new VersionedKeyValueBuilder();
            case BUILD_MESSAGE_INFO:
                // The object array names the backing fields in field order, version_ then
                // keyValue_.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The parser is created lazily with double-checked locking; PARSER is volatile, so
                // other threads see it fully built.
                MessageParser<VersionedKeyValue2> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized and ignores requests to store a
                // memoized result.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * These static writers let the nested builder set fields on its instance.
     */
    public static void writeKeyValue(VersionedKeyValue2 message, ByteString value) {
        message.setKeyValue(value);
    }

    public static void writeVersion(VersionedKeyValue2 message, int value) {
        message.setVersion(value);
    }
}
