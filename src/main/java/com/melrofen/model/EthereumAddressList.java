package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class EthereumAddressList implements Serializable {
    private List<CoinAddressInfo> addresses;
    private List<CoinAddressInfo> addressesResult;
    private int divisibility;

    public EthereumAddressList(List<CoinAddressInfo> addressesResult, int divisibility) {
        this.addressesResult = addressesResult;
        this.divisibility = divisibility;
    }

    public EthereumAddressList() {
    }

    public List<CoinAddressInfo> getAddresses() {
        return addresses;
    }
}
