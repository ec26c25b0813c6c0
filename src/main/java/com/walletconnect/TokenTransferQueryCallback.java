package com.walletconnect;

import com.melrofen.ethereum.Transaction;

/**
 * Last build step: gathers both transactions without broadcasting anything.
 */
public class TokenTransferQueryCallback implements RpcManager.TransferListener {
    public final TokenNonceCallback tokenNonceCallback;
    public final Transaction transaction;

    public TokenTransferQueryCallback(TokenNonceCallback tokenNonceCallback, Transaction transaction) {
        this.tokenNonceCallback = tokenNonceCallback;
        this.transaction = transaction;
    }

    @Override
    public void onSuccess(Transaction transaction1) {
        // The first transaction comes from TokenNonceCallback and the second from this result.
        // Both are passed to the fee dialog along with the original fee values.
        tokenNonceCallback.tokenBalance.activity.showCustomFeeDialog(tokenNonceCallback.tokenBalance.feeMode,
                tokenNonceCallback.tokenBalance.gasLimit, tokenNonceCallback.tokenBalance.gasPrice,
                tokenNonceCallback.tokenBalance.amount, transaction, transaction1);
    }

    @Override
    public void error(String errorMessage) {
        tokenNonceCallback.tokenBalance.activity.showTxError(errorMessage);
    }
}
