/*
 * Second step of a two-transaction token send: when RpcManager reports the first transaction, it
 * sends a second one carrying the data encoded earlier, then hands the first transaction on to
 * TokenTransferQueryCallback.
 */
package com.walletconnect;

import com.melrofen.ethereum.Transaction;

import java.math.BigInteger;

public class TokenNonceCallback implements RpcManager.TransferListener {
    public final TokenBalanceCallback tokenBalance;
    public final BigInteger nonce;
    /**
     * The same chain id used for the first transaction, so both are built for one chain.
     */
    public final long chainId;
    public final String transferData;

    public TokenNonceCallback(TokenBalanceCallback tokenBalance, BigInteger nonce, String transferData, long chainId) {
        this.tokenBalance = tokenBalance;
        this.nonce = nonce;
        this.transferData = transferData;
        this.chainId = chainId;
    }

    @Override
    public void onSuccess(Transaction transaction) {
        // Uses the next nonce so it follows the first transaction (for example 7 becomes 8). It
        // calls the token contract with zero value.
        RpcManager.buildAndSend(tokenBalance.gasPrice, tokenBalance.gasLimit, nonce.add(BigInteger.ONE), transferData,
                BigInteger.ZERO, SendSingleTxActivity.getSendNote(tokenBalance.activity), tokenBalance.activity.tokenAddress,
                chainId, new TokenTransferQueryCallback(this, transaction));
    }

    /**
     * An error on the first transaction ends the chain here, and no second transaction is built.
     */
    @Override
    public void error(String errorMessage) {
        tokenBalance.activity.showTxError(errorMessage);
    }
}
