package com.walletconnect;

/** Something that holds the current session, or null when there is none. */
public interface HasSession {
    ByteData getSession();
}
