package com.walletconnect;

import com.melrofen.model.transfer.CoinInformation;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * What the server knows of a coin or token: its id and decimals.
 */
public interface CoinInfoService {
    @GET("{coin_code}/coin/info")
    CoinInformation getCoinInformation(@Path(value = "coin_code", encoded = true) String coinCode);
}
