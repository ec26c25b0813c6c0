package com.melrofen.model.rosetta;

import java.io.Serializable;

/**
 * A Rosetta account identifier: the address, and for staking operations the "escrow"
 * sub-account.
 */
public class RosettaAccount implements Serializable {
    public static final String ESCROW = "escrow";

    private String address;
    private SubAccount subAccount;

    public RosettaAccount(String address, boolean escrow) {
        this.address = address;
        if (escrow) {
            this.subAccount = new SubAccount(ESCROW);
        }
    }

    public RosettaAccount(String address) {
        this.address = address;
    }

    public RosettaAccount() {
    }

    public String getAddress() {
        return address;
    }

    public SubAccount getSubAccount() {
        return subAccount;
    }

    public static class SubAccount implements Serializable {
        private String address;

        public SubAccount(String address) {
            this.address = address;
        }

        public boolean isEscrow() {
            return ESCROW.equals(address);
        }
    }
}
