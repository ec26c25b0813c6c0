package com.melrofen.cosmosnetwork.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/** A Cosmos account as the node's REST API (LCD) gives it: auth info and bank balances. */
public class Account implements Serializable {
    @SerializedName("account")
    private AccountInfo info;

    public AccountInfo getInfo() {
        return info;
    }

    /** The auth part: the numbers a transaction is signed with. */
    public static class AccountInfo implements Serializable {
        private String address;
        @SerializedName("account_number")
        private String accountNumber;
        private String sequence;

        public String getAddress() {
            return address;
        }

        public long getAccountNumber() {
            return accountNumber == null ? 0 : Long.parseLong(accountNumber);
        }

        public long getSequence() {
            return sequence == null ? 0 : Long.parseLong(sequence);
        }
    }

    /** One coin of a balance: amount in the smallest unit of denom. */
    public static class Coin implements Serializable {
        private String denom;
        private String amount;

        public String getDenom() {
            return denom;
        }

        public String getAmount() {
            return amount;
        }
    }

    /** The bank balances of an address. */
    public static class AccountBalance implements Serializable {
        private List<Coin> balances;

        /** The balance of denom (zero when the address holds none). */
        public BigInteger getAmount(String address, String denom) {
            if (balances != null) {
                for (Coin coin : balances) {
                    if (coin != null && coin.denom != null && coin.denom.equals(denom) && coin.amount != null) {
                        return new BigInteger(coin.amount);
                    }
                }
            }
            return BigInteger.ZERO;
        }
    }
}
