package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.CrossChainService;
import com.melrofen.trx.model.TxDetail;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Broadcasts of signed TRON transactions (the transaction's bytes, encoded), and plain JSON-RPC
 * requests to a node.
 */
public interface TransactionApi {
    /**
     * owner_address is the account a delegated transaction acts for (null: the sender itself);
     * is_batch marks one transaction of a batch, is_dapp one a DApp asked for.
     */
    @POST("{coin_code}/chain/tx/broadcast")
    @FormUrlEncoded
    BooleanResult broadcast(@Path("coin_code") String coinCode, @Field("transaction") String transaction, @Field("from_address") String fromAddress, @Field("owner_address") String ownerAddress, @Field("memo") String memo, @Field("extra") String extra, @Field("is_batch") boolean isBatch, @Field("is_dapp") boolean isDapp);

    /** Same endpoint as the other broadcast, for a resource delegation. */
    @POST("{coin_code}/chain/tx/broadcast")
    @FormUrlEncoded
    BooleanResult broadcast(@Path("coin_code") String coinCode, @Field("transaction") String transaction, @Field("from_address") String fromAddress, @Field("is_delegate") boolean isDelegate);

    /** Same endpoint as broadcast. */
    @POST("{coin_code}/chain/tx/broadcast")
    @FormUrlEncoded
    BooleanResult pushTransaction(@Path("coin_code") String coinCode, @Field("transaction") String transaction, @Field("from_address") String fromAddress, @Field("owner_address") String ownerAddress, @Field("memo") String memo, @Field("extra") String extra, @Field("is_batch") boolean isBatch, @Field("is_dapp") boolean isDapp);

    /** Same endpoint as broadcast. */
    @POST("{coin_code}/chain/tx/broadcast")
    @FormUrlEncoded
    BooleanResult sendTransaction(@Path("coin_code") String coinCode, @Field("transaction") String transaction, @Field("from_address") String fromAddress, @Field("owner_address") String ownerAddress, @Field("memo") String memo, @Field("extra") String extra, @Field("is_batch") boolean isBatch, @Field("is_dapp") boolean isDapp);

    /** A JSON-RPC request (jsonrpc, id, method, params) posted to url; "" is the base address. */
    @POST
    CrossChainService.StringResult request(@Url String url, @Body Map<String, Object> request);

    /**
     * A page of the transactions of address, newest first, from start (TRX account screen). Added
     * endpoint:
     */
    @GET("{coin_code}/chain/txs")
    List<TxDetail> getTransactions(@Path("coin_code") String coinCode, @Query("address") String address, @Query("start") int start, @Query("limit") int limit);
}
