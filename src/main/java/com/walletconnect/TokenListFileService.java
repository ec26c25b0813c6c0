package com.walletconnect;

import com.melrofen.model.swap.Coin;
import com.melrofen.model.swap.TokensResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

/** A swap token list file on the list's own server (the path of tokenUrl / banUrl). */
public interface TokenListFileService {
    /** A list wrapped as {"coins": [...]}. */
    @GET
    TokensResult getTokensResult(@Url String path);

    /** A plain array of coins. */
    @GET
    List<Coin> getCoins(@Url String path);
}
