package com.melrofen.bithd.multisig.model;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.io.Serializable;
import java.util.List;

/**
 * A multisig account as the multisig API returns it: its coin, address, m-of-n threshold and
 * members, where it stands in its setup, and the user's own key in it.
 */
public class MultisigAccount implements Serializable {

    /**
     * Setup states: members join while Prepared, then the account waits to be deployed (for
     * contract accounts) and to be confirmed on chain.
     */
    public enum Status {
        Prepared(R.string.bithd_multisig_create),
        Waiting4Deploy(R.string.bithd_multisig_account_waiting_for_deploy),
        Waiting4Confirmation(R.string.bithd_multisig_tx_status_waiting_for_confirm),
        Complete(R.string.bithd_multisig_account_finish),
        DeployFailure(R.string.bithd_multisig_account_failure),
        Canceled(R.string.bithd_multisig_account_canceled);

        private final int displayRes;

        Status(int displayRes) {
            this.displayRes = displayRes;
        }

        /** The status's label. */
        public int getDisplayRes() {
            return displayRes;
        }
    }

    /**
     * The user's HD account the account's key is derived under.
     */
    public static class HdAccount implements Serializable {
        public int bip44Account;
    }

    private int id;
    private String name;
    private String coinCode;
    private String address;
    private String deployAddress;
    private String avatar;
    private int threshold;
    private List<MultisigUser> members;
    private List<MultisigUser> proposers;
    private MultisigUser currentUser;
    private Status status;
    private int step;
    private boolean creator;
    private long balance;
    private HdAccount hdAccount;
    private int keyIndex;
    private int pathIndex;
    private String contract;
    private int contractType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    public String getDeployAddress() {
        return deployAddress;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getThreshold() {
        return threshold;
    }

    public List<MultisigUser> getMembers() {
        return members;
    }

    public List<MultisigUser> getProposers() {
        return proposers;
    }

    public MultisigUser getCurrentUser() {
        return currentUser;
    }

    public Status getStatus() {
        return status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isCreator() {
        return creator;
    }

    public long getBalance() {
        return balance;
    }

    public HdAccount getHdAccount() {
        return hdAccount;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getPathIndex() {
        return pathIndex;
    }

    public String getContract() {
        return contract;
    }

    public int getContractType() {
        return contractType;
    }

    public boolean isCompleted() {
        return status == Status.Complete;
    }

    /**
     * Only an account still gathering members can be given up.
     */
    public boolean isCancelable() {
        return status == Status.Prepared;
    }

    public boolean isEthereum() {
        return Coin.fromValue(coinCode).isEthereum();
    }

    public boolean isEos() {
        return Coin.fromValue(coinCode).isEoschain();
    }

    public boolean isTron() {
        return Coin.fromValue(coinCode).isTrxChain();
    }
}
