package com.walletconnect;

import java.util.HashMap;
import java.util.Map;

/**
 * One wallet account kept by WalletManager: the built-in "melrofen" (seed on this phone) and
 * "Melrofen Cold" accounts, or a custom (imported) account keyed by its address. Custom accounts
 * are stored as "<field>_<address>" preference entries.
 */
public class WalletAccount {
    public static final String COLD = "Melrofen Cold";

    private final boolean custom;
    private String address;
    private String label;
    private String token;
    private String xpub;
    private boolean passphrase;
    private boolean locked;
    private boolean connected;
    private final Map<String, String> coinXpubs = new HashMap<>();

    public WalletAccount(boolean custom) {
        this.custom = custom;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isCold() {
        return !custom && COLD.equals(address);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getXpub() {
        return xpub;
    }

    public void setXpub(String xpub) {
        this.xpub = xpub;
    }

    public boolean hasPassphrase() {
        return passphrase;
    }

    public void setPassphrase(boolean passphrase) {
        this.passphrase = passphrase;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Whether the hardware wallet of this account answered with the account's token since it was connected. */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Accounts of a Razor device (the account key is its device name) talk the newer command
     * protocol, which keeps the account token in its own slot.
     */
    public boolean isNewProtocol() {
        return address != null && address.toLowerCase().startsWith("razor");
    }

    /** The account's xpub for a coin key ("<coin code>" or "<coin code><address type>"). */
    public String getCoinXpub(String coinKey) {
        return coinXpubs.get(coinKey);
    }

    public void putCoinXpub(String xpub, String coinKey) {
        coinXpubs.put(coinKey, xpub);
    }

    /** The id the account is selected by (its address key). */
    public String getWalletName() {
        return address;
    }

    /** A passphrase account is selected by the same key; the passphrase only changes its seed. */
    public String getPassphraseWalletName() {
        return address;
    }
}
