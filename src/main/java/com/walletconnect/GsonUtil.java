package com.walletconnect;

import com.google.gson.Gson;

/**
 * A plain Gson shared by code that turns stored or logged values to and from JSON.
 */
public class GsonUtil {
    public static final Gson gson = new Gson();
}
