package com.walletconnect;

import android.view.View;

import com.melrofen.model.dapp.DappFloat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the DApp pages the user sent to floating: each float's state and its live web view, by
 * float id, so the page reopens with the same view.
 */
public class FloatViewManager {
    private static FloatViewManager instance;
    private final Map<Integer, DappFloat> floats = new LinkedHashMap<>();
    private final Map<Integer, View> views = new LinkedHashMap<>();

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /** The view kept for that float, null when none is floating under that id. */
    public synchronized View getFloatView(int floatId) {
        return views.get(floatId);
    }

    /** Registers (or replaces) the float under its id with its view. */
    public synchronized void addFloat(DappFloat floatInfo, View view) {
        floats.remove(floatInfo.getFloatId());
        floats.put(floatInfo.getFloatId(), floatInfo);
        views.put(floatInfo.getFloatId(), view);
    }

    /** The float sent last, null when none is floating. */
    public synchronized DappFloat getLatestFloat() {
        DappFloat latest = null;
        for (DappFloat floatInfo : floats.values()) {
            latest = floatInfo;
        }
        return latest;
    }

    /** Drops the float and its view. */
    public synchronized void removeFloat(int floatId) {
        floats.remove(floatId);
        views.remove(floatId);
    }
}
