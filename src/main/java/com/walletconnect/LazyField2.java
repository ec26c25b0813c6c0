package com.walletconnect;

import java.io.IOException;

public class LazyField2 {

    public volatile LiteMessage value;
    public ByteString2 unparsedData;
    public ExtensionRegistry2 extensionRegistry;

    // true once the value has been set directly
    public volatile boolean hasValue;

    /**
     * Double-checked: the volatile read skips locking once parsed, and the recheck under the lock
     * lets only one thread parse. Without unparsed data the default instance is used. A parse
     * failure leaves value null, so later calls parse again.
     */
    public void ensureParsed(LiteMessage defaultInstance) {
        if (value != null) {
            return;
        }
        synchronized (this) {
            if (value != null) {
                return;
            }

            try {
                value = unparsedData != null ?
                        (LiteMessage) defaultInstance.getParserForType().parse(unparsedData, extensionRegistry) : defaultInstance;
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    /** Get the size without ever deserializing. */
    public int getSerializedSize() {
        // Parsing alone never sets hasValue, so a parsed but unset field still reports the size of
        // its raw bytes.
        if (hasValue) {
            return value.getSerializedSize();
        }
        return unparsedData != null ? unparsedData.size() : 0;
    }

    /**
     * Get the value, deserializing if necessary.
     */
    public LiteMessage getValue(LiteMessage defaultInstance) {
        ensureParsed(defaultInstance);
        return value;
    }

    /**
     * Set the value. Will clear any pending serialized data.
     */
    public LiteMessage setValue(LiteMessage v) {
        // Returns the previous value, which is null if nothing was parsed or set.
        LiteMessage originalValue = value;
        value = v;
        unparsedData = null;
        hasValue = true;
        return originalValue;
    }
}
