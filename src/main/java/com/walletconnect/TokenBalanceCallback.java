package com.walletconnect;

import com.melrofen.model.customrpc.method.Token;

import java.math.BigInteger;

/**
 * Builds two transactions from one nonce. The first sends the token call, the second follows at
 * nonce + 1. Both then go to the custom fee dialog.
 */
public class TokenBalanceCallback implements SendSingleTxActivity.BigIntegerCallback {
    public final SendSingleTxActivity activity;
    public final String tokenAddress;
    public final BigInteger amount;
    public final BigInteger gasPrice;
    public final BigInteger gasLimit;
    public final int feeMode;

    public TokenBalanceCallback(SendSingleTxActivity activity, String tokenAddress, BigInteger amount, BigInteger gasPrice, BigInteger gasLimit, int feeMode) {
        this.activity = activity;
        this.tokenAddress = tokenAddress;
        this.amount = amount;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.feeMode = feeMode;
    }

    @Override
    public void onResult(BigInteger nonce) {
        String dataHex = Token.encodeTransfer(tokenAddress, amount);
        // Encoded now but built only by TokenNonceCallback, as the second transaction.
        String balanceHex = Token.encodeTransfer(activity.getAddress(), activity.getAmount());
        // A single chain id is shared by both builds.
        long chainId = RpcManager.getInstance().getChainId();
        // The first transaction calls the token contract with zero value.
        RpcManager.buildAndSend(gasPrice, gasLimit, nonce, dataHex, BigInteger.ZERO, activity.getMemo(),
                activity.tokenAddress, chainId, new TokenNonceCallback(this, nonce, balanceHex, chainId));
    }

    @Override
    public void error(String errorMessage) {
        activity.showTxError(errorMessage);
    }
}
