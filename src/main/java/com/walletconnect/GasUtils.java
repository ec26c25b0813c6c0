package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.swap.Chain;

import java.util.ArrayList;
import java.util.List;

/**
 * The chains the swap works on, loaded once from the server and kept. Callbacks run on the main
 * thread.
 */
public class GasUtils {
    public interface Callback {
        void onError();

        void onChains(List<Chain> chains);
    }

    /** Given the wallet's address for a coin code (null when the wallet holds none). */
    public interface AddressCallback {
        void onAddress(String address);
    }

    /** The code of the coin whose chain the swap runs on. */
    public static final String CHAIN_CODE = com.melrofen.bitcoin.alt.Coin.ETH.getCode();

    public static GasUtils instance;

    public static synchronized GasUtils getInstance() {
        if (instance == null) {
            instance = new GasUtils();
        }
        return instance;
    }

    public List<Chain> chains;

    /** Whether the chains still have to be loaded (the caller may show a wait dialog meanwhile). */
    public synchronized boolean needsFreeApproval() {
        return chains == null;
    }

    /**
     * Whether the swap runs on a test network (chain id other than 1): there a fixed 1 gwei
     * priority fee is used.
     */
    public static boolean useDefaultPriorityFee() {
        List<Chain> loaded = getInstance().chains;
        return loaded != null && !loaded.isEmpty() && loaded.get(0).getChainId() != 1;
    }

    public void fetchChains(final Callback callback) {
        synchronized (this) {
            if (chains != null) {
                final List<Chain> loaded = chains;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onChains(loaded);
                    }
                });
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Chain> list = ApiClient2.getService(EthereumService.class).getSwapChains();
                    final List<Chain> result = list == null ? new ArrayList<Chain>() : list;
                    synchronized (GasUtils.this) {
                        chains = result;
                    }
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onChains(result);
                        }
                    });
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError();
                        }
                    });
                }
            }
        }).start();
    }
}
