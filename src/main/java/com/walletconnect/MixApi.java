package com.walletconnect;

import com.melrofen.model.importkey.MixSigResult;
import com.melrofen.model.importkey.MixUtxo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The unspent outputs of the user's mixed (CoinJoin) addresses of a coin, and the server's
 * signatures on a transaction that spends them.
 */
public interface MixApi {
    @GET("{coin_code}/mix/utxo")
    MixUtxo getMixUtxo(@Path("coin_code") String coinCode);

    /** The server's signatures on the raw (hex) transaction spending mixed outputs. */
    @POST("{coin_code}/mix/sign")
    @FormUrlEncoded
    MixSigResult signMixTx(@Path("coin_code") String coinCode, @Field("raw_tx") String rawTx);
}
