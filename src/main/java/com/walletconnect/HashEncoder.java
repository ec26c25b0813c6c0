package com.walletconnect;

import com.google.gson.annotations.Expose;
import com.melrofen.eos.chain.EosByteWriter;

/**
 * An EOS name (account, permission, action) written as its 64-bit value.
 */
public class HashEncoder {
    @Expose
    public String name;

    public HashEncoder(String name) {
        this.name = name;
    }

    public void writeTo(PayloadWriter writer) {
        writer.writeLong(EosByteWriter.nameToLong(name));
    }

    @Override
    public String toString() {
        return name;
    }
}
