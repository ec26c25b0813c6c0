package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.ethereum.Transaction;

/**
 * Tells the server about a transaction sent on the current custom RPC network
 * (UserService.sendTransaction), so it can follow it; off the main thread, a failure is only logged.
 * This is what the batch screens did after a broadcast.
 */
public class RpcTxReporter {

    /** to: the contract (or address) the transaction was sent to. */
    public static void report(final Transaction transaction, final String txHash, final String fromAddress, final long chainId, final String to) {
        final String host = RpcManager.getInstance().getRpcUrl();
        final String txHex = CoinUtils.toHexString(transaction.getEncoded());
        RpcRequester.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiClient2.getService(UserService.class).sendTransaction(chainId, host, fromAddress, to, txHex, false);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
