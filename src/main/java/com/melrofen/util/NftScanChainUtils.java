package com.melrofen.util;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.model.nftscan.HostInfo;
import com.walletconnect.ApiClient2;
import com.walletconnect.MainHandler;
import com.walletconnect.SystemConfigService;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The chains whose collectibles come from NFTScan, with each chain's API host, as the system
 * configuration lists them. Codes match ignoring case.
 */
public class NftScanChainUtils {
    private static NftScanChainUtils instance;

    private List<HostInfo> hosts = new ArrayList<>();

    public static synchronized NftScanChainUtils getInstance() {
        if (instance == null) {
            instance = new NftScanChainUtils();
        }
        return instance;
    }

    /**
     * Reloads the host list on a new thread and runs done on the main thread afterwards, also when
     * the fetch fails (the list loaded before is kept then).
     */
    public void refresh(final Runnable done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SystemConfigResult result = ApiClient2.getService(SystemConfigService.class).getNftScanHosts();
                    if (result != null) {
                        hosts = result.getHostList();
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
                if (done != null) {
                    MainHandler.post(done);
                }
            }
        }).start();
    }

    private HostInfo find(String coinCode) {
        if (Utils.isEmpty(coinCode)) {
            return null;
        }
        for (HostInfo host : hosts) {
            if (host != null && coinCode.equalsIgnoreCase(host.getCoinCode())) {
                return host;
            }
        }
        return null;
    }

    public boolean isSupported(String coinCode) {
        return !Utils.isEmpty(getBaseUrl(coinCode));
    }

    public String getBaseUrl(String coinCode) {
        HostInfo host = find(coinCode);
        return host == null ? null : host.getHost();
    }

    public BigInteger getChainId(String coinCode) {
        HostInfo host = find(coinCode);
        return host == null ? null : BigInteger.valueOf(host.getChainId());
    }

    public String getBaseUrlByChainId(BigInteger chainId) {
        if (chainId == null) {
            return null;
        }
        for (HostInfo host : hosts) {
            if (host != null && host.getChainId() == chainId.longValue()) {
                return host.getHost();
            }
        }
        return null;
    }
}
