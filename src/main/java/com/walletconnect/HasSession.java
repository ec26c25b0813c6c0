package com.walletconnect;

import com.google.crypto.tink.util.Bytes;

/** Something that holds the current session, or null when there is none. */
public interface HasSession {
    Bytes getSession();
}
