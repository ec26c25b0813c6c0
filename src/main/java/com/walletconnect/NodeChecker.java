package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrofen.util.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects a DApp page for a chain: the page's id joins the chain's collected set, then onSuccess
 * runs; a page without a chain runs onFailure. No server endpoint for collecting is named
 * in this code, so the set is kept on the device.
 */
public class NodeChecker {
    private static NodeChecker instance;

    public static synchronized NodeChecker getInstance() {
        if (instance == null) {
            instance = new NodeChecker();
        }
        return instance;
    }

    public void checkNode(int floatId, String chainKey, Runnable onSuccess, Runnable onFailure) {
        if (Utils.isEmpty(chainKey)) {
            if (onFailure != null) {
                onFailure.run();
            }
            return;
        }
        SharedPreferences store = AppContext.context.getSharedPreferences("dapp_collected", Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<>(store.getStringSet(chainKey, new HashSet<String>()));
        ids.add(String.valueOf(floatId));
        store.edit().putStringSet(chainKey, ids).apply();
        if (onSuccess != null) {
            onSuccess.run();
        }
    }
}
