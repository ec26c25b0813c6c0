package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.model.swap.TokenListInfo;

/** Reads where the swap token lists are and their versions; the callback gets null on failure. */
public class SwapTokenListInfoLoader {
    public interface Callback {
        void onLoaded(TokenListInfo info);
    }

    public static SwapTokenListInfoLoader instance;

    public static synchronized SwapTokenListInfoLoader getInstance() {
        if (instance == null) {
            instance = new SwapTokenListInfoLoader();
        }
        return instance;
    }

    /** Runs on the caller's thread (callers call it from a background task). */
    public void load(Callback callback) {
        TokenListInfo info = null;
        try {
            info = ApiClient2.getService(EthereumService.class).getSwapTokenListInfo();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        callback.onLoaded(info);
    }
}
