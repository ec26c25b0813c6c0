package com.walletconnect;

/**
 * The user that usage events are told under. No analytics service is linked into this build, so
 * the tracker only keeps the id of the signed-in user.
 */
public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    public volatile int userId;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void setUser(int userId) {
        this.userId = userId;
    }

    public void setUserId(int userId) {
        setUser(userId);
    }
}
