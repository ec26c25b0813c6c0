package com.walletconnect;

/**
 * Whether an expired login has already sent the user to the guide screen in this run of the app,
 * so later expired answers do not send them there again.
 */
public class LoginExpiryState {
    private static final LoginExpiryState instance = new LoginExpiryState();
    private volatile boolean handled;

    public static LoginExpiryState getInstance() {
        return instance;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
