package com.walletconnect;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Knows the screen in front. Each base activity posts a sticky ConnectionEvent when it resumes
 * and removes it when it pauses, so the sticky event always names the resumed activity.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static class ConnectionEvent {
        private final AppCompatActivity activity;

        public ConnectionEvent(AppCompatActivity activity) {
            this.activity = activity;
        }

        public AppCompatActivity getActivity() {
            return activity;
        }
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    /** The event of the resumed activity, or null when none is in front. */
    public static ConnectionEvent current() {
        return EventBus.getDefault().getStickyEvent(ConnectionEvent.class);
    }

    public static ConnectionEvent getCurrent() {
        return current();
    }

    /** Drops the event of a screen that left without pausing (it is replaced on resume). */
    public static void reset() {
        EventBus.getDefault().removeStickyEvent(ConnectionEvent.class);
    }

    public AppCompatActivity getTopActivity() {
        ConnectionEvent event = current();
        return event == null ? null : event.getActivity();
    }

    public AppCompatActivity getCurrentActivity() {
        return getTopActivity();
    }
}
