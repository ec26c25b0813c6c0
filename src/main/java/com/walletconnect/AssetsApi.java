package com.walletconnect;

import com.melrofen.model.AssetExchangRate;
import com.melrofen.model.Assets;

import java.util.List;

public interface AssetsApi {

    @HttpGet("user/assets/current")
    List<Assets> getCurrentAssets(@QueryParam("display_zero") int displayZero, @QueryParam("sort_num") Integer number);

    @HttpGet("user/assets/values")
    List<AssetExchangRate> getAssetValues(@QueryParam("currency") String currency);
}
