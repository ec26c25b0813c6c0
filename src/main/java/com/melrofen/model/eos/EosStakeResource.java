package com.melrofen.model.eos;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One delegation of stake: from owner to account, with the CPU and NET amounts as
 * "<amount>[ <symbol>]" text.
 */
public class EosStakeResource implements Serializable {
    private String accountName;
    private String owner;
    private String account;
    private String cpuAmount;
    private String netAmount;

    public EosStakeResource(String owner, String account) {
        this.owner = owner;
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOwner() {
        return owner;
    }

    public String getAccount() {
        return account;
    }

    public BigDecimal getCpuAmount() {
        return parse(cpuAmount);
    }

    public BigDecimal getNetAmount() {
        return parse(netAmount);
    }

    public void setCpuAmount(String cpuAmount) {
        this.cpuAmount = cpuAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    /** The number before the symbol; zero when there is none. */
    public static BigDecimal parse(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(amount.trim().split(" ")[0]);
    }
}
