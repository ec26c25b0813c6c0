package com.walletconnect;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.model.Tx;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.model.conflux.NetWorkId;

/**
 * The server's chain plugins of the operation chains (OpTxUtil). Paths of added endpoints can't be
 * checked against a server here.
 */
public interface PluginApi {
    /**
     * The coinCode argument fills the {coin_code} placeholder in this path.
     */
    @POST("plugin/{coin_code}/method/NetworkID")
    NetWorkId getNetworkId(@Path("coin_code") String coinCode, @Body JsonObject body);

    /** The memo public key of the GXChain account named in the body ({"account": name} in, "memo_key" out). */
    @POST("plugin/{coin_code}/method/GetMemoKey")
    JsonObject getMemoKey(@Path("coin_code") String coinCode, @Body JsonObject body);

    /**
     * Two placeholders here, each filled by the String argument of that name.
     */
    @GET("plugin/{coin_code}/register/token/{token_identifier}")
    OpUnsignedTx registerToken(@Path("coin_code") String coinCode, @Path("token_identifier") String tokenIdentifier);

    /**
     * The unsigned transfer of amount (smallest unit) from the wallet's address to to, with an
     * optional memo; address_book says the receiver came from the address book.
     */
    @GET("plugin/{coin_code}/tx/unsigned")
    OpUnsignedTx getUnsignedTx(@Path("coin_code") String coinCode, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("memo") String memo, @Query("address_book") boolean addressBook);

    /** Broadcasts a signed transaction with the data of its unsigned form; type is a TxService.SendTx.Type value. */
    @POST("plugin/{coin_code}/tx/send")
    @FormUrlEncoded
    Tx sendTx(@Path("coin_code") String coinCode, @Field("signed_tx") String signedTx, @Field("tx_data") String txData, @Field("memo") String memo, @Field("type") int type);

    /** Same endpoint as sendTx, paying an exchange order (to_currency is the coin bought). */
    @POST("plugin/{coin_code}/tx/send")
    @FormUrlEncoded
    ExchangeOrder sendExchangeTx(@Path("coin_code") String coinCode, @Field("signed_tx") String signedTx, @Field("tx_data") String txData, @Field("memo") String memo, @Field("type") int type, @Field("to_currency") String toCurrency, @Field("order_id") long orderId, @Field("invite_code") String inviteCode);
}
