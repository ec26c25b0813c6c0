package com.walletconnect;

import com.melrofen.model.gaspackage.GasPackageTicker;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gas packages: fees bought ahead that pay for sends instead of the chain's coin.
 */
public interface GasPackageService {
    /** The packages on offer for the coin, and the account's own (null: none signed in). */
    @GET("{coin_code}/gas/package")
    List<GasPackageTicker> getPackages(@Path("coin_code") String coinCode, @Query("account") String account);

    /** The packages that pay a token's sends from the account address. */
    @GET("gas/package/token")
    List<GasPackageTicker> getTokenPackages(@Query("account") String account, @Query("token_address") String tokenAddress);
}
