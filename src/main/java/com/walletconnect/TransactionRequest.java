package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.Utils;

import java.math.BigInteger;

/**
 * Builds an unsigned EVM transaction from one address: asks the node for the sender's pending
 * nonce, then makes the transaction (RpcManager.buildAndSend). The answer comes on the main thread.
 */
public class TransactionRequest {

    public interface Callback {
        void onTransactionReady(Transaction tx);

        void error(String errorMessage);
    }

    public final String rpcHost;
    public final String from;
    public final String to;
    public final BigInteger value;
    public final String data;
    public final long gasLimit;
    public final long gasPrice;
    public final long chainId;

    public TransactionRequest(String rpcHost, String from, String to, BigInteger value, String data,
                              long gasLimit, long gasPrice, long chainId) {
        this.rpcHost = rpcHost;
        this.from = from;
        this.to = to;
        this.value = value;
        this.data = data;
        this.gasLimit = gasLimit;
        this.gasPrice = gasPrice;
        this.chainId = chainId;
    }

    public void execute(final Callback callback) {
        RpcRequester.getInstance().getNonce(rpcHost, from, new RpcRequester.RpcCallback() {
            @Override
            public void onError(final String message) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.error(message);
                    }
                });
            }

            @Override
            public void onResult(RPCResult result) {
                String nonceHex = result == null ? null : result.getResult();
                final BigInteger nonce = Utils.isEmpty(nonceHex) ? null
                        : new BigInteger(nonceHex.startsWith("0x") ? nonceHex.substring(2) : nonceHex, 16);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RpcManager.buildAndSend(BigInteger.valueOf(gasPrice), BigInteger.valueOf(gasLimit), nonce, data,
                                value, null, to, chainId, new RpcManager.TransferListener() {
                                    @Override
                                    public void onSuccess(Transaction transaction) {
                                        callback.onTransactionReady(transaction);
                                    }

                                    @Override
                                    public void error(String errorMessage) {
                                        callback.error(errorMessage);
                                    }
                                });
                    }
                });
            }
        });
    }
}
