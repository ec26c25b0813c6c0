/*
 * Holds one session value, as a byte sequence, for the whole process and exposes it through
 * HasSession; setSession replaces it, and getSession returns null until a value is set.
 */
package com.walletconnect;

import com.google.crypto.tink.util.Bytes;

public final class SessionHolder implements HasSession {
    private static final SessionHolder INSTANCE = new SessionHolder();

    public Bytes session;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void setSession(Bytes session) {
        this.session = session;
    }

    @Override
    public Bytes getSession() {
        return this.session;
    }

}
