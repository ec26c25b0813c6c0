/*
 * Wraps raw key bytes in ByteData. fromBytes refuses a null mi3 argument before wrapping, and
 * getKeySize reports the stored byte count.
 */
package com.walletconnect;

import java.util.Objects;

public final class SecretKeyWrapper {
    public final ByteData handle;

    public SecretKeyWrapper(ByteData handle) {
        this.handle = handle;
    }

    public static SecretKeyWrapper fromBytes(byte[] data, mi3 access) {
        Objects.requireNonNull(access, "SecretKeyAccess required");
        return new SecretKeyWrapper(ByteData.of(data));
    }

    public int getKeySize() {
        return this.handle.size();
    }
}
