package com.melrofen.model.systemconfigure;

import com.melrofen.model.systemconfig.TokenFeeSuspenedConfig;
import com.walletconnect.ApiClient2;
import com.walletconnect.SystemConfigService;

import java.io.Serializable;

public class TokenFeeSuspendedConfigure implements Serializable {
    private static TokenFeeSuspendedConfigure instance;

    public static synchronized TokenFeeSuspendedConfigure getInstance() {
        if (instance == null) {
            instance = new TokenFeeSuspendedConfigure();
        }
        return instance;
    }

    private TokenFeeSuspenedConfig config;

    /** Loads the list from the server (off the main thread); FeeCalculator does it with its own lookup. */
    public synchronized void load() {
        config = ApiClient2.getService(SystemConfigService.class).getTokenFeeSuspended().getTokenFeeSuspendedConfig();
    }

    /** Whether paying coinCode's fee in the token is suspended, as last loaded. */
    public synchronized boolean isSuspended(String coinCode) {
        if (config == null || config.getCoinCodes() == null || coinCode == null) {
            return false;
        }
        for (String code : config.getCoinCodes()) {
            if (coinCode.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    public synchronized String getSuspendedMessage(String coinCode) {
        return isSuspended(coinCode) ? config.getMessage() : null;
    }
}
