package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.trx.TronTxResInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Broadcasts a signed Tron transaction (its bytes as encoded text) through the server, which
 * records the transfer with its memo and, when a gas package pays the fee, charges that package.
 *
 */
public interface TronTxService {
    @POST("{coin_code}/tron/tx/broadcast")
    @FormUrlEncoded
    BooleanResult broadcast(@Path(value = "coin_code", encoded = true) String coinCode, @Field("signed_tx") String signedTx,
                            @Field("from") String fromAddress, @Field("to") String toAddress,
                            @Field("gas_package_id") Integer gasPackageId, @Field("memo") String memo,
                            @Field("is_token_fee") boolean isTokenFee, @Field("use_gas_package") Boolean useGasPackage);

    /**
     * What a transfer would use and burn (bandwidth, energy, TRX fee) with the chain parameters in
     * force; signedTx is the built transaction when there is one, else the transfer is described by
     * its fields.
     */
    @POST("{coin_code}/tron/tx/simulate")
    @FormUrlEncoded
    TronTxResInfo simulate(@Path(value = "coin_code", encoded = true) String coinCode, @Field("signed_tx") String signedTx,
                           @Field("from") String fromAddress, @Field("to") String toAddress, @Field("memo") String memo,
                           @Field("amount") long amount, @Field("use_energy") boolean useEnergy,
                           @Field("multisig_count") int multisigCount, @Field("ref_block_hash") String refBlockHash,
                           @Field("ref_block_bytes") String refBlockBytes);
}
