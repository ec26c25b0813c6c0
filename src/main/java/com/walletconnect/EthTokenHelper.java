/*
 * Reads token data for a contract from an Ethereum node. Both entry points first ask
 * ChainInfoProvider for the ETH RPC URL and continue asynchronously. fetchTokenInfo hands off to
 * TokenLookupCallback, which requests the account's token balance. fetchTokenDetails sends one
 * batch request and decodes the name, symbol, decimals and total supply from its four results.
 */
package com.walletconnect;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;

public class EthTokenHelper {
    public interface TokenInfoCallback {
        void onInfo(BigInteger amount, String contractAddress);

        /**
         * The default does nothing, so callers that ignore errors need not override it.
         */
        default void error(String message) {
        }
    }

    public static void fetchTokenInfo(String contractAddress, String accountAddress, TokenInfoCallback callback) {
        ChainInfoProvider.getInstance().fetchRpcUrl(Coin.ETH.getCode(),
                new TokenLookupCallback(callback, contractAddress, accountAddress));
    }

    public interface TokenDetailsCallback {
        void onFailure();

        void onDetails(String name, String symbol, int decimals, BigInteger totalSupply);
    }

    public static void fetchTokenDetails(String contractAddress, String accountAddress,
            TokenDetailsCallback callback) {
        ChainInfoProvider.getInstance().fetchRpcUrl(Coin.ETH.getCode(), new ChainInfoProvider.ChainInfoListener() {
            @Override
            public void onRpcUrl(String s) {
                // An empty RPC URL is reported as a failure before any request is made.
                if (Utils.isEmpty(s)) {
                    callback.onFailure();
                    return;
                }

                RpcRequester.getInstance()
                        .getTokenInfoBatch(s, contractAddress, accountAddress, new RpcRequester.BatchCallback() {
                            @Override
                            public void onError(String e) {
                                callback.onFailure();
                            }

                            @Override
                            public void onResults(ArrayList<RPCResult> resArr) {
                                // Results are read by position (0 name, 1 symbol, 2 decimals, 3
                                // total supply), so any count other than four fails.
                                if (resArr != null && resArr.size() == 4) {
                                    try {
                                        String name = Token.decodeString(resArr.get(0).getResult());
                                        String symbol = Token.decodeString(resArr.get(1).getResult());
                                        int    decimals = Token.decodeInt(resArr.get(2).getResult());
                                        BigInteger  totalSupply = Token.decodeBigInteger(resArr.get(3).getResult());
                                        // A blank name or symbol, or a decode exception after its
                                        // trace is printed, falls through to onFailure; every path
                                        // ends in exactly one callback.
                                        if (!Utils.isEmpty(name) && !Utils.isEmpty(symbol)) {
                                            callback.onDetails(name, symbol, decimals, totalSupply);
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                callback.onFailure();
                            }
                        });
            }

            @Override
            public void onError(RpcNodeListException error) {
                // A node list failure also maps to onFailure, and no detail is passed on.
                callback.onFailure();
            }
        });
    }
}
