package com.walletconnect;

import com.melrofen.model.CoinTxMinerFee;

/**
 * Miner fee estimation for contract calls (approvals, dapp transactions). ApprovalResult receives
 * the estimated fee or the error text.
 */
public class ApprovalOperations {

    public interface ApprovalResult {
        void onFee(CoinTxMinerFee minerFee);

        void error(String message);
    }
}
