package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.model.Tx;
import com.melrofen.model.coin.CoinAsset;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.coin.OpCoinToken;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A chain's coins as the home page shows them for the user's address (or EOS account): the total
 * asset, the coins and tokens held, and the transactions that swap USDT between chains.
 */
public interface CoinService {
    /** lightning is 1 to count the Lightning channel balance in, else 0. */
    @GET("{coin_code}/asset")
    CoinAsset getCoinAsset(@Path(value = "coin_code", encoded = true) String coinCode, @Query("account_name") String accountName,
                           @Query("address") String address, @Query("lightning") int lightning);

    /** One page of the coins held, after the coin with id startId (null: the first page). */
    @GET("{coin_code}/coins")
    ArrayList<CoinDetail> getCoins(@Path(value = "coin_code", encoded = true) String coinCode, @Query("since_id") Integer startId,
                                   @Query("address") String address, @Query("account_name") String accountName);

    /** The tokens issued on the chain's token layer (Algorand assets, CKB tokens). */
    @GET("{coin_code}/op/tokens")
    ArrayList<OpCoinToken> getOpTokens(@Path(value = "coin_code", encoded = true) String coinCode);

    /** The unsigned transaction of a swap of the given type from senderAddress to address. */
    @GET("{coin_code}/swap/tx")
    TxService.TxSigningInfo getSwapTx(@Path(value = "coin_code", encoded = true) String coinCode, @Query("address") String address,
                                      @Query("type") int type, @Query("sender_address") String senderAddress);

    /** Sends the swap with the fee limit the swap's resource info names. */
    @POST("{coin_code}/swap/tx")
    @FormUrlEncoded
    Tx sendSwapTx(@Path(value = "coin_code", encoded = true) String coinCode, @Field("fee_limit") Long feeLimit, @Field("address") String address);
}
