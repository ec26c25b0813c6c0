package com.melrofen.model;

import java.io.Serializable;

public class CoinMinerFee implements Serializable {
    public static class Coin implements Serializable {
        private String contractCodeExplorer;
        private String coinCode;

        public Coin(String coinCode) {
            this.coinCode = coinCode;
        }

        public Coin() {
        }

        public String getContractCodeExplorer() {
            return contractCodeExplorer;
        }
    }
}
