package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.exception.RpcNodeListException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public RPC node of a chain, by chain code: the first plain node of the chain's node list
 * from the server, kept for 30 minutes. Lookups run on a background thread; the listener is
 * answered on the main thread.
 */
public class ChainInfoProvider {

    public interface ChainInfoListener {
        void onRpcUrl(String rpcUrl);

        void onError(RpcNodeListException e);
    }

    private static ChainInfoProvider instance;

    private final long cacheDurationMs = 30 * 60 * 1000;
    private final Map<String, String> urls = new HashMap<>();
    private final Map<String, Long> fetchedAt = new HashMap<>();

    public static synchronized ChainInfoProvider getInstance() {
        if (instance == null) {
            instance = new ChainInfoProvider();
        }
        return instance;
    }

    public void fetchRpcUrl(final String chainCode, final ChainInfoListener listener) {
        synchronized (this) {
            final String cached = urls.get(chainCode);
            Long time = fetchedAt.get(chainCode);
            if (cached != null && time != null && System.currentTimeMillis() < time + cacheDurationMs) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRpcUrl(cached);
                    }
                });
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = null;
                String error = null;
                try {
                    EOSService.NodesList nodes = ApiClient2.getService(EOSService.class).getChainNodes(chainCode);
                    List<String> normal = nodes == null ? null : nodes.getNormal();
                    if (normal != null && !normal.isEmpty()) {
                        url = normal.get(0);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    error = e.getMessage();
                }
                final String result = url;
                final RpcNodeListException failure = error == null ? new RpcNodeListException() : new RpcNodeListException(error);
                if (result != null) {
                    synchronized (ChainInfoProvider.this) {
                        urls.put(chainCode, result);
                        fetchedAt.put(chainCode, System.currentTimeMillis());
                    }
                }
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onRpcUrl(result);
                        } else {
                            listener.onError(failure);
                        }
                    }
                });
            }
        }).start();
    }
}
