/*
 * Retrofit interface with two GET endpoints: the current asset list, sent display_zero and
 * sort_num query values, and asset values for one currency.
 */
package com.walletconnect;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.melrofen.model.AssetExchangRate;
import com.melrofen.model.Assets;

import java.util.List;

public interface AssetsApi {

    @GET("user/assets/current")
    List<Assets> getCurrentAssets(@Query("display_zero") int displayZero, @Query("sort_num") Integer number);

    @GET("user/assets/values")
    List<AssetExchangRate> getAssetValues(@Query("currency") String currency);
}
