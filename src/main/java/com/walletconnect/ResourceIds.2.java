package com.walletconnect;

public final class ResourceIds {
    public static final int resourceId;

    static {
        // Assigned once in the static initializer and never changed.
        resourceId = 2131034118;
    }
}
