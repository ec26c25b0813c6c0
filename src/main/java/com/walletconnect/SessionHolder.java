package com.walletconnect;

/**
 * getSession returns null until session is assigned.
 */
public final class SessionHolder implements HasSession {
    public ByteData session;

    @Override
    public ByteData getSession() {
        return this.session;
    }

}
