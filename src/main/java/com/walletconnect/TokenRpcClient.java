package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.Utils;

import java.math.BigInteger;

/**
 * Balance of an address on an EVM chain: the chain's own coin, or a token when a token contract
 * is given. Without a host, ETH on a custom network asks that network's node, and other chains'
 * public node is looked up by coin code. The listener is answered on the main thread.
 */
public class TokenRpcClient {

    public interface AmountListener {
        void onAmount(BigInteger amount);

        void error(String message);
    }

    private static TokenRpcClient instance;

    public static synchronized TokenRpcClient getInstance() {
        if (instance == null) {
            instance = new TokenRpcClient();
        }
        return instance;
    }

    public void getBalance(String host, String coinCode, final String address, final String tokenAddress,
                           final AmountListener listener) {
        if (Utils.isEmpty(host) && CoinHelper.isEthOnCustomNetwork(coinCode)) {
            host = RpcManager.getInstance().getRpcUrl();
        }
        if (!Utils.isEmpty(host)) {
            queryBalance(host, address, tokenAddress, listener);
            return;
        }
        ChainInfoProvider.getInstance().fetchRpcUrl(coinCode, new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onRpcUrl(String rpcUrl) {
                queryBalance(rpcUrl, address, tokenAddress, listener);
            }

            @Override
            public void onError(RpcNodeListException e) {
                listener.error(e.getMessage());
            }
        });
    }

    private void queryBalance(String host, String address, String tokenAddress, final AmountListener listener) {
        RpcRequester rpc = RpcRequester.getInstance();
        RpcRequester.RpcCallback callback = new RpcRequester.RpcCallback() {
            @Override
            public void onError(final String message) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.error(message);
                    }
                });
            }

            @Override
            public void onResult(RPCResult result) {
                String hex = result.getResult() == null ? "" : result.getResult();
                if (hex.startsWith("0x")) {
                    hex = hex.substring(2);
                }
                final BigInteger amount = hex.isEmpty() ? BigInteger.ZERO : new BigInteger(hex, 16);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAmount(amount);
                    }
                });
            }
        };
        if (Utils.isEmpty(tokenAddress)) {
            rpc.getBalance(host, address, callback);
        } else {
            rpc.send(host, rpc.call(tokenAddress, RpcRequester.SELECTOR_BALANCE_OF + RpcRequester.word(address)), callback);
        }
    }
}
