package com.walletconnect;

/**
 * getSession returns null until session is assigned.
 */
public final class SessionHolder implements HasSession {
    private static final SessionHolder INSTANCE = new SessionHolder();

    public ByteData session;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void setSession(ByteData session) {
        this.session = session;
    }

    @Override
    public ByteData getSession() {
        return this.session;
    }

}
