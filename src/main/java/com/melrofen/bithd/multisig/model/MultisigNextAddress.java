package com.melrofen.bithd.multisig.model;

import java.io.Serializable;

/**
 * A receiving address the server made for a multisig account: the address and its index.
 */
public class MultisigNextAddress implements Serializable {
    private String address;
    private int index;

    public String getAddress() {
        return address;
    }

    public int getIndex() {
        return index;
    }
}
