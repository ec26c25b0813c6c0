package com.melrofen.bithd.multisig.model;

import com.melrofen.model.User;

import java.io.Serializable;

/**
 * A member of a multisig account or wallet, as the multisig API returns it: the user, the address
 * (or key) the member signs with, the member's EOS account and the kind of wallet the member uses.
 */
public class MultisigUser implements Serializable {
    public int userId;
    public String eosAccount;
    /** The BIP-44 account and address index of the member's signing key. */
    public int bip44Account;
    public int bip44Idx;
    private String address;
    private int isBithd;

    public String getAddress() {
        return address;
    }

    public User.IsBithd getIsBithd() {
        return User.IsBithd.fromValue(isBithd);
    }
}
