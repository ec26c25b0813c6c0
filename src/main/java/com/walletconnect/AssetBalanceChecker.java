/*
 * Fetches the balance of each asset contract for one owner address and chain, one request at a
 * time. start stores the listener and calls loadNext, which asks fetchBalance for the asset at
 * index. On success the balance is written into the asset object and reported through
 * onAssetUpdated; on failure the asset is skipped without an event. Either way index advances and
 * the next loadNext is scheduled 200 ms later. The run ends with complete once index passes the
 * list end, or with onError at once if the address or chain id is empty.
 */
package com.walletconnect;

import android.os.Handler;

import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.model.collectibles.OpenSeaAssetContract;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class AssetBalanceChecker {
    public String address;
    public String chainId;

    /**
     * The initial empty list is replaced by the constructor's list, which is read in place by
     * index; a null list fails at assets.size() in loadNext.
     */
    public List<OpenSeaAssetContract> assets = new ArrayList<>();

    public Listener listener;
    /**
     * Position of the next asset to request. Only nextIndex advances it and nothing resets it, so
     * a second start on the same object resumes rather than restarts.
     */
    public int index = 0;

    public AssetBalanceChecker(String address, String chainId, List<OpenSeaAssetContract> assets) {
        this.address = address;
        this.chainId = chainId;
        this.assets = assets;
    }

    public void start(Listener listener) {
        this.listener = listener;
        loadNext();
    }

    /**
     * Needs start to have set listener first, since every branch calls it. Example with three
     * assets: calls read index 0, 1 and 2, then the fourth call sees 3 >= 3 and reports complete.
     */
    public void loadNext() {
        if (Utils.isEmpty(address) || Utils.isEmpty(chainId)) {
            listener.onError();
            return;
        }

        if (index >= assets.size()) {
            listener.complete();
            return;
        }

        final OpenSeaAssetContract assetContract = assets.get(index);
        fetchBalance(address, assetContract.getTokenName(), assetContract.getTokenAddress(), chainId, new BalanceCallback() {
            @Override
            public void onSuccess(BigInteger balance) {
                assetContract.setBalance(balance);
                listener.onAssetUpdated(assetContract);
                // index must advance before the next load is scheduled so the delayed loadNext
                // reads the following asset.
                nextIndex();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A Handler built with no arguments binds to the looper of the thread
                        // running this runnable, not to the thread that delivered the balance
                        // callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNext();
                            }
                        }, 200);
                    }
                });
            }

            @Override
            public void onError() {
                // An error leaves the asset's balance unchanged and sends no listener event; the
                // run just moves on.
                nextIndex();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNext();
                            }
                        }, 200);
                    }
                });
            }
        });
    }

    /**
     * An empty token address requests the plain balance by token name. Otherwise the token
     * contract is queried. Both results are parsed with Token.hexToBigInteger.
     */
    public static void fetchBalance(String owner, String tokenName, String tokenAddress, String chainId, final BalanceCallback callback) {
        if (Utils.isEmpty(tokenAddress)) {
            RpcRequester.getInstance().getTokenBalanceOf(owner, chainId, tokenName, new RpcRequester.RpcCallback() {
                @Override
                public void onError(String e) {
                    callback.onError();
                }

                @Override
                public void onResult(RPCResult result) {
                    callback.onSuccess(Token.hexToBigInteger(result.getResult()));
                }
            });
        } else {
            RpcRequester.getInstance().getTokenCallData(owner, chainId, tokenName, tokenAddress, new RpcRequester.RpcCallback() {
                @Override
                public void onError(String e) {
                    callback.onError();
                }

                @Override
                public void onResult(RPCResult result) {
                    callback.onSuccess(Token.hexToBigInteger(result.getResult()));
                }
            });
        }
    }

    private void nextIndex() {
        index ++;
    }

    public interface Listener {
        void complete();
        void onAssetUpdated(OpenSeaAssetContract assetContract);
        void onError();
    }

    public interface BalanceCallback {
        void onSuccess(BigInteger balance);
        void onError();
    }
}
