/*
 * Builds matching Intent and IntentFilter objects for three custom broadcast actions: BLE
 * connected, config enable and service enable. Each factory returns a new object on every call, so
 * senders and receivers share only the action string.
 */
package com.walletconnect;

import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastIntents {
    /**
     * Each Intent factory must keep the same action string as its filter factory, or receivers
     * registered with that filter will not get the broadcast.
     */
    public static Intent bleConnectedIntent() {
        return new Intent("com.melrofen.bithd.broadcast.ble.connected");
    }

    public static IntentFilter bleConnectedFilter() {
        return new IntentFilter("com.melrofen.bithd.broadcast.ble.connected");
    }

    public static Intent configEnableIntent() {
        return new Intent("com.melrofen.bithd.broadcast.config.enable");
    }

    public static IntentFilter configEnableFilter() {
        return new IntentFilter("com.melrofen.bithd.broadcast.config.enable");
    }

    public static Intent serviceEnableIntent() {
        return new Intent("com.melrofen.bithd.broadcast.service.enable");
    }

    public static IntentFilter serviceEnableFilter() {
        return new IntentFilter("com.melrofen.bithd.broadcast.service.enable");
    }
}
