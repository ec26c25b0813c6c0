package com.walletconnect;

/**
 * Marks a screen that never offers the switch-network-line dialog (the line settings screen
 * itself and the screens it starts).
 */
public interface SwitchLineExcludedActivity {
}
