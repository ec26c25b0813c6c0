package com.melrofen.bithd.connection.model.event;

import com.melrofen.bitcoin.alt.Coin;

import java.util.List;

/**
 * Posted (sticky) when the device finished signing a batch of transactions: the ids of the
 * unsigned transactions and their signatures, in the same order. split marks a batch that
 * splits the user's coins.
 */
public class SignTxEvent {
    private final boolean success;
    private final boolean split;
    private final Coin coin;
    private final List<Long> txIds;
    private final List<String> signatures;

    public SignTxEvent(boolean success, boolean split, Coin coin, List<Long> txIds, List<String> signatures) {
        this.success = success;
        this.split = split;
        this.coin = coin;
        this.txIds = txIds;
        this.signatures = signatures;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSplit() {
        return split;
    }

    public Coin getCoin() {
        return coin;
    }

    public List<Long> getTxIds() {
        return txIds;
    }

    public List<String> getSignatures() {
        return signatures;
    }
}
