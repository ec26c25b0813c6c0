package com.walletconnect;

import com.melrofen.api.result.BooleanIntResult;
import com.melrofen.api.service.TxService;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.detect.DetectBitcoinCashSignInfo;

/**
 * Each method maps to one endpoint. Every UrlPath name must match its placeholder exactly, which
 * is why some methods use coinCode and others coin_code.
 */
public interface AddressApi {

    /**
     * All three balance calls use the same path. Only this one also sends current_coin_code.
     */
    @GetEndpoint("{coinCode}/address/balance")
    AnotherAssets getBalanceWithCurrentCoin(@UrlPath("coinCode") String coinCode,
                                            @UrlQuery("current_coin_code") String currentCoinCode,
                                            @UrlQuery("address") String address);

    @GetEndpoint("{coinCode}/address/balance")
    AnotherAssets getAddressBalance(@UrlPath("coinCode") String coinCode,
                                   @UrlQuery("address") String address);

    @GetEndpoint("{coinCode}/address/balance")
    AnotherAssets getCoinAddressBalance(@UrlPath("coinCode") String coinCode,
                                        @UrlQuery(value = "address") String address);

    /**
     * Sends the source address as from_address, not address.
     */
    @GetEndpoint("{coin_code}/import")
    TxService.TxSigningInfo getSigningInfo(@UrlPath("coin_code") String coinCode,
                                           @UrlQuery("from_address") String address);

    /**
     * Sends both from_address and to_address along with current_coin_code.
     */
    @GetEndpoint("{coinCode}/other/asset/empty")
    TxService.TxSigningInfo getOtherAssetSigningInfo(@UrlPath("coinCode") String coinCode,
                                                     @UrlQuery("current_coin_code") String currentCoinCode,
                                                     @UrlQuery("from_address") String address,
                                                     @UrlQuery("to_address") String toAddress);

    /**
     * Same path as findAddress, but this one POSTs form fields carrying the unsigned transaction
     * id and signatures, and its result is BooleanIntResult.
     */
    @PostEndpoint("{coin_code}/address/find")
    @FormEncodedRequest
    BooleanIntResult findSignedAddress(@UrlPath("coin_code") String coinCode,
                                       @FormField("unsigned_tx_id") String txId,
                                       @FormField("sigs") String sigs,
                                       @FormField("from_code") String from_code,
                                       @FormField("address") String address);

    @GetEndpoint("{coin_code}/address/find")
    DetectBitcoinCashSignInfo findAddress(@UrlPath("coin_code") String coinCode,
                                          @UrlQuery("from_code") String from_code,
                                          @UrlQuery("address") String address);
}
