/*
 * Each method body is throw null, so every call ends in a NullPointerException.
 */
package com.walletconnect;

import android.os.Bundle;

public final class StateRestorer {

    public int getFlags() {
        throw null;
    }

    public Bundle saveState() { throw null;
    }

    public void restoreState(Bundle state){ throw null;
    }

    public void setMode(int mode) { throw null;
    }

    public boolean isActive() {
        throw null;
    }
}
