package com.melrofen.bithd.connection.model.event;

import com.melrofen.bitcoin.alt.Coin;

/**
 * Posted (sticky) when registering the device's account for a coin ended.
 */
public class RegisterEvent {
    private final boolean success;
    private final Coin coin;

    public RegisterEvent(boolean success, Coin coin) {
        this.success = success;
        this.coin = coin;
    }

    public boolean isSuccess() {
        return success;
    }

    public Coin getCoin() {
        return coin;
    }
}
