package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The coins whose network fee can be paid in the coin itself (token fee / gas package). */
public class CoinMinerFee implements Serializable {
    @SerializedName("coins")
    private List<Coin> coins;

    public List<Coin> getCoins() {
        return coins;
    }

    public static class Coin implements Serializable {
        @SerializedName("contract_code_explorer")
        private String contractCodeExplorer;
        @SerializedName("coin_code")
        private String coinCode;
        @SerializedName("account")
        private String account;
        @SerializedName("contract_address")
        private String contractAddress;
        /** How the fee is paid for this coin; handed to the fee callbacks. */
        @SerializedName("fee_type")
        private int feeType;

        public Coin(String coinCode) {
            this.coinCode = coinCode;
        }

        public Coin(String coinCode, String account, String contractAddress) {
            this.coinCode = coinCode;
            this.account = account;
            this.contractAddress = contractAddress;
        }

        public String getCoinCode() {
            return coinCode;
        }

        public String getContractAddress() {
            return contractAddress;
        }

        public int getFeeType() {
            return feeType;
        }

        public Coin() {
        }

        public String getContractCodeExplorer() {
            return contractCodeExplorer;
        }
    }
}
