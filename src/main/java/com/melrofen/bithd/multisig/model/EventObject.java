package com.melrofen.bithd.multisig.model;

/**
 * EventBus events of the multisig setup: an account was created, or the user joined one.
 */
public enum EventObject {
    CREATE_ACCOUNT,
    JOIN_ACCOUNT
}
