package com.melrofen.model.coin;

import java.io.Serializable;

/**
 * A coin being registered (or recovered) for the new wallet, with how far that has got.
 */
public class RegisterCoin implements Serializable {
    public enum State {
        Waiting, Registering, Success, Failure
    }

    private final String coinCode;
    private final String name;
    private State state = State.Waiting;
    private String message;

    public RegisterCoin(CoinDetail coin) {
        this.coinCode = coin.getCode();
        this.name = coin.getDisplayName();
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getName() {
        return name;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /** Why the coin failed; null otherwise. */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
