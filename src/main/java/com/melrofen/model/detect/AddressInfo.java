package com.melrofen.model.detect;

import com.melrofen.api.result.UnsignedTx;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;

import java.io.Serializable;

/** The wallet address a detected coin sits on: its index, chain (path) and address type. */
public class AddressInfo implements Serializable {
    public int index;
    public HDSeed.Path path;
    public AddressType addressType;

    public AddressInfo(int index, HDSeed.Path path, AddressType addressType) {
        this.index = index;
        this.path = path;
        this.addressType = addressType;
    }

    public UnsignedTx.SigningAddress toSigningAddress() {
        return new UnsignedTx.SigningAddress(index, path, addressType);
    }
}
