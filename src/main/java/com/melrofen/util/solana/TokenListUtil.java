package com.melrofen.util.solana;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.RpcNodeListException;
import com.walletconnect.ApiClient2;
import com.walletconnect.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The Solana (SPL) token list the server offers, loaded once and kept until the API domain
 * changes.
 */
public class TokenListUtil {
    private static TokenListUtil instance;

    private List<TokenService.TokenInfo> tokens;

    public static synchronized TokenListUtil getInstance() {
        if (instance == null) {
            instance = new TokenListUtil();
        }
        return instance;
    }

    public synchronized List<TokenService.TokenInfo> getTokens() {
        return tokens == null ? new ArrayList<TokenService.TokenInfo>() : tokens;
    }

    /**
     * Loads the list on the calling thread (a background one) unless it is already loaded, then
     * posts done to the main thread. A failed load throws and leaves done unrun.
     */
    public void refresh(Runnable done) throws RpcNodeListException {
        synchronized (this) {
            if (tokens == null) {
                try {
                    tokens = ApiClient2.getService(TokenService.class).listMainTokens(Coin.SOLANA.getCoinPathCode());
                } catch (RetrofitError e) {
                    throw new RpcNodeListException(e.getMessage());
                }
            }
        }
        if (done != null) {
            MainHandler.post(done);
        }
    }

    public synchronized void clear() {
        tokens = null;
    }
}
