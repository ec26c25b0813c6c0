package com.melrofen.bithd.connection.model;

import com.melrofen.bithd.multisig.model.RedeemScript;

import java.io.Serializable;

/**
 * A signing address in the short form the hardware wallet flow passes around: where the key
 * stands (path, index), its address type value and the address, with the redeem script of a
 * multisig address.
 */
public class SigningAddressCompact implements Serializable {
    private int index;
    private int path;
    private int addressType;
    private String address;
    private RedeemScript redeemScript;

    public int getIndex() {
        return index;
    }

    public int getPath() {
        return path;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getAddress() {
        return address;
    }

    public RedeemScript getRedeemScript() {
        return redeemScript;
    }
}
