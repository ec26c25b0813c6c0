package com.melrofen.model;

import java.io.Serializable;

public class PieOTCScanParser implements Serializable {
    private boolean valid;
    private Coin coin;
    private String address;

    public boolean isValid() {
        return valid;
    }

    public Coin getCoin() {
        return coin;
    }

    public String getAddress() {
        return address;
    }

    public static class Coin implements Serializable {
        private boolean ERC20Coin;
        private boolean contractChain;

        public boolean isERC20Coin() {
            return ERC20Coin;
        }

        public boolean isContractChain() {
            return contractChain;
        }
    }
}
