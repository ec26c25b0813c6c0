package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;

/**
 * StakingCheck for the Oasis staking screens.
 */
public class OasisStakingCheck extends StakingCheck {
    private static OasisStakingCheck instance;

    private OasisStakingCheck() {
        super(Coin.OASIS.getCode());
    }

    public static synchronized OasisStakingCheck getInstance() {
        if (instance == null) {
            instance = new OasisStakingCheck();
        }
        return instance;
    }
}
