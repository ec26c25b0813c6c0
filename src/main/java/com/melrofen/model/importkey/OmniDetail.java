package com.melrofen.model.importkey;

import com.melrofen.bitcoin.core.RawOut;

import java.io.Serializable;
import java.util.List;

/** The outputs of one address that carry an Omni balance, with that balance, for an import. */
public class OmniDetail implements Serializable {
    private List<RawOut> rawOuts;
    private long amount;
    private boolean useSegWit;
    private String address;

    public OmniDetail(List<RawOut> rawOuts, long amount, boolean useSegWit, String address) {
        this.rawOuts = rawOuts;
        this.amount = amount;
        this.useSegWit = useSegWit;
        this.address = address;
    }

    public List<RawOut> getRawOuts() {
        return rawOuts;
    }

    public long getAmount() {
        return amount;
    }

    public String getAddress() {
        return address;
    }
}
