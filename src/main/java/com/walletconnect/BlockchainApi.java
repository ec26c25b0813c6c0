package com.walletconnect;

import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * A block explorer's address lookups, built on the explorer's own base URL. (The paths can't be
 * checked against the explorers here; so far only the Bitcoin-fork output list its callers use.)
 */
public interface BlockchainApi {
    /** The unspent outputs of an address on an Insight-style Bitcoin-fork explorer. */
    @GET("api/addr/{address}/utxo")
    List<ExtractBccUtxo> getBccUtxos(@Path("address") String address);
}
