package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Creates a {@link TypeAdapter} upon request.
 */
public interface GsonAdapterProvider {

    /**
     * Creates an adapter for the provided type.
     */
    <T> TypeAdapter<T> createAdapter(Gson gson, TypeToken3<T> type);
}
