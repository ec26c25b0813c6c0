package com.walletconnect;

import com.melrofen.model.importkey.MixUtxo;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The unspent outputs of the user's mixed (CoinJoin) addresses of a coin.
 */
public interface MixApi {
    @GET("{coin_code}/mix/utxo")
    MixUtxo getMixUtxo(@Path("coin_code") String coinCode);
}
