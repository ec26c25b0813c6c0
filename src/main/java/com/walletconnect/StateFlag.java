/*
 * Lazily created shared instance that holds a single boolean flag; the flag starts false,
 * setEnabled changes it and reset returns it to false.
 */
package com.walletconnect;

public class StateFlag {
    public static StateFlag instance;
    public boolean enabled = false;

    public static StateFlag getInstance() {
        if (instance == null) {
            instance = new StateFlag();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void reset() {
        this.enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
