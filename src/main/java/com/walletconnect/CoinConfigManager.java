/*
 * A process-wide cache of coin configurations, parsed from a JSON array stored in app preferences
 * and looked up by coin code. getInstance creates the single instance on first use and reloads
 * whenever the list is empty, so configs saved after an earlier empty load are picked up later.
 */
package com.walletconnect;

import com.google.gson.JsonArray;

import com.melrofen.model.CoinConfigure;
import com.melrofen.util.Utils;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CoinConfigManager {
    public static CoinConfigManager instance;
    public List<CoinConfigure> configs = new ArrayList<>();
    public AppPreferences_ storage;

    public CoinConfigManager() {
        storage = new AppPreferences_(AppContext.context);
    }

    public static CoinConfigManager getInstance() {
        if (instance == null) {
            instance = new CoinConfigManager();
            instance.loadConfigs();
        } else {
            if (instance.configs == null || instance.configs.size() == 0) {
                instance.loadConfigs();
            }
        }
        return instance;
    }

    public CoinConfigure findByCode(String code) {
        if (Utils.isEmpty(code)) {
            return null;
        }
        // Matching ignores case. Null entries and entries without a code are skipped, and the
        // first match wins.
        if(configs != null && configs.size() > 0){
            for (CoinConfigure configure : configs) {
                if(configure == null){
                    continue;
                }
                String tmp = configure.getCoinCode();
                if(!Utils.isEmpty(tmp) && tmp.toLowerCase().equals(code.toLowerCase())){
                    return configure;
                }
            }
        }
        return null;
    }

    /**
     * Appends without clearing configs, and getInstance calls it only while the list is empty.
     * Null entries are dropped; a syntax error is logged, and any entries parsed before it are
     * kept.
     */
    public void loadConfigs() {
        if (!storage.coinConfigures().getOr("").isEmpty()) {
            try {
                JsonArray wrapper = ApiClient2.gson.fromJson(storage.coinConfigures().getOr(null), JsonArray.class);
                if (wrapper != null && wrapper.size() > 0) {
                    for (int i = 0; i < wrapper.size(); i++) {
                        CoinConfigure coinConfigure = ApiClient2.gson.fromJson(wrapper.get(i), CoinConfigure.class);
                        if(coinConfigure != null){
                            configs.add(coinConfigure);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
