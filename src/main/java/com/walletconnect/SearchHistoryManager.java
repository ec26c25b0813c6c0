package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrofen.MelrofenApplication_;
import com.melrofen.model.dapp.Dapp;

import java.util.ArrayList;
import java.util.List;

/**
 * The dapps the user opened from the dapp search, newest first, kept on the device (at most
 * MAX_SIZE; a dapp opened again moves to the top).
 */
public class SearchHistoryManager {
    public static final int MAX_SIZE = 20;
    public static final String PREFS_NAME = "dapp_search_history";
    public static final String KEY_DAPPS = "dapps";

    public static SearchHistoryManager instance;

    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return MelrofenApplication_.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized List<Dapp> getAll() {
        String json = prefs().getString(KEY_DAPPS, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Dapp> dapps = new Gson().fromJson(json, new TypeToken<ArrayList<Dapp>>() {
        }.getType());
        return dapps == null ? new ArrayList<Dapp>() : dapps;
    }

    public synchronized void add(Dapp dapp) {
        List<Dapp> dapps = getAll();
        removeUrl(dapps, dapp.getUrl());
        dapps.add(0, dapp);
        while (dapps.size() > MAX_SIZE) {
            dapps.remove(dapps.size() - 1);
        }
        save(dapps);
    }

    public synchronized void remove(Dapp dapp) {
        List<Dapp> dapps = getAll();
        removeUrl(dapps, dapp.getUrl());
        save(dapps);
    }

    public synchronized void clearAll() {
        prefs().edit().remove(KEY_DAPPS).apply();
    }

    public static void removeUrl(List<Dapp> dapps, String url) {
        for (int i = dapps.size() - 1; i >= 0; i--) {
            String other = dapps.get(i).getUrl();
            if (other == null ? url == null : other.equals(url)) {
                dapps.remove(i);
            }
        }
    }

    public void save(List<Dapp> dapps) {
        prefs().edit().putString(KEY_DAPPS, new Gson().toJson(dapps)).apply();
    }
}
