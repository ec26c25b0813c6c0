/*
 * Retrofit interface for an NFT scan service. One call lists every collectible an address owns,
 * filtered by ERC type. The other pages through one contract's collectibles using the limit and
 * cursor query parameters.
 */
package com.walletconnect;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.model.nftscan.CollectiblesInfoResult;
import com.melrofen.model.nftscan.CollectiblesResult;

public interface NftScanApi {
    @GET("api/v2/account/own/all/{address}")
    CollectiblesResult getAllCollectibles(@Path("address") String address, @Query("erc_type") String ercType);

    @GET("api/v2/account/own/{address}")
    CollectiblesInfoResult getCollectiblesInfo(@Path("address") String address, @Query("contract_address") String contractAddress, @Query("limit") int limit, @Query("cursor") String cursor);
}
