package com.melrofen.api.service;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.EthereumAddressList;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

/**
 * Paths of added endpoints (isBlacklistAddress, isBlacklistContract, getSwapChains, getSwapTokenListInfo, getSwapRate, getSwapTokenPrice, getBatchServiceFee, getBatchGasConfig, recordSwapOrder, getSwapOrder) can't be checked against a
 * server here.
 */
public interface EthereumService {
    /** Service fee terms of a batch-send contract. */
    @GET("eth/batch/contract/{contract}/service_fee")
    com.melrofen.model.batchtx.BatchTxsServiceFee getBatchServiceFee(@Path("contract") String contractAddress, @Query("type") int type, @Query("coin_code") String coinCode);

    /** Gas limit a batch-send call on the chain is given. */
    @GET("eth/batch/chain/{chain_id}/gas")
    BatchGasConfig getBatchGasConfig(@Path("chain_id") long chainId);

    class BatchGasConfig implements Serializable {
        @com.google.gson.annotations.SerializedName("gas_limit")
        private BigInteger gasLimit;

        public BigInteger getGasLimit() {
            return gasLimit;
        }
    }

    /** The chains the swap (with free approval gas) works on. */
    @GET("swap/chains")
    List<com.melrofen.model.swap.Chain> getSwapChains();

    /** The user's swap orders, newest first, a page after the order with id lastId (null: first page). */
    @GET("swap/orders")
    List<com.melrofen.model.swap.TxRecord> getSwapOrders(@Query("last_id") Long lastId);

    /** One of the user's swap orders, by its transaction hash. */
    @GET("swap/orders/{tx_hash}")
    com.melrofen.model.swap.TxRecord getSwapOrder(@Path("tx_hash") String txHash);

    /** Records a swap sent from the wallet as the user's order: the signed transaction, its hash and the two coins' chains. */
    @POST("swap/orders")
    @FormUrlEncoded
    BooleanResult recordSwapOrder(@Field("tx") String rawTx, @Field("tx_hash") String txHash, @Field("from_chain") String fromChain,
            @Field("to_chain") String toChain);

    /** Where the swap token and ban lists are and their current versions. */
    @GET("swap/token/list/info")
    com.melrofen.model.swap.TokenListInfo getSwapTokenListInfo();

    /**
     * A swap quote: how much of one token the given amount of the other buys (exact input) or
     * costs (exact output), with the slippage in percent (null for automatic).
     */
    @GET("swap/rate")
    com.melrofen.model.swap.SwapRateResult getSwapRate(@Query("chain_id") long chainId, @Query("from_token") String fromToken,
            @Query("to_token") String toToken, @Query("amount") String amount, @Query("exact_input") boolean exactInput,
            @Query("slippage") String slippage, @Query("address") String address);

    /** The price of one swap token (the chain's own coin for an empty token) in the currency. */
    @GET("swap/token/price")
    com.melrofen.api.service.PriceService.PriceResult getSwapTokenPrice(@Query("chain_id") long chainId,
            @Query("token") String token, @Query("currency") String currency);

    /** Whether the address is on the server's list of scam addresses for the chain. */
    @GET("{coin_code}/address/blacklist")
    BooleanResult isBlacklistAddress(@Path("coin_code") String coinCode, @Query("address") String address);

    /** Whether the contract is on the server's list of risky contracts for the chain. */
    @GET("{coin_code}/contract/blacklist")
    BooleanResult isBlacklistContract(@Path("coin_code") String coinCode, @Query("contract") String contract);

    @GET("{coin_code}/user/multiple/balance")
    Balance getMultipleBalance(@Path("coin_code") String coinCode, @Query("eth_address") String address);

    @GET("{coin_code}/user/address/next")
    CoinAddressInfo getNextAddress(@Path("coin_code") String coinCode, @Query("memo") String memo);

    @GET("{coin_code}/chain/testnets")
    List<RPC> getTestnetChains(@Path("coin_code") String coinCode);

    @GET("{coin_code}/user/multiple/address/list")
    EthereumAddressList getAddressList(@Path("coin_code") String coinCode, @Query("since_id") Integer addressId);

    @GET("{coin_code}/address/unified/chains")
    List<CoinDetail> getUnifiedChains(@Path("coin_code") String coinCode);

    @GET("{coin_code}/chain/common")
    List<RPC> getCommonChains(@Path("coin_code") String coinCode);

    @PUT("{coin_code}/user/address/{address}/memo")
    @FormUrlEncoded
    BooleanResult setMemo(@Path("coin_code") String coinCode, @Path("address") String address, @Field("memo") String memo);

    /**
     * Takes an address off the user's list of the coin (an imported one, or a generated one the
     * user no longer wants shown).
     */
    @DELETE("{coin_code}/user/address/{address}")
    BooleanResult deleteAddress(@Path("coin_code") String coinCode, @Path("address") String address);

    @POST("{coin_code}/address/unified")
    @FormUrlEncoded
    BooleanResult unifyAddress(@Path("coin_code") String coinCode, @Field("address") String address, @Field("to_coin") String toCoin);

    /**
     * balance holds an integer amount as text. decimal is carried alongside it and is not applied
     * by getBalanceAmount.
     */
    class Balance implements Serializable {
        private String balance;
        private int decimal;

        /**
         * Leaves decimal at 0.
         */
        public Balance(String balance) {
            this.balance = balance;
        }

        public Balance(String balance, int decimal) {
            this.balance = balance;
            this.decimal = decimal;
        }

        public String getBalance() {
            return balance;
        }

        /**
         * Returns zero for empty text, and also for text BigInteger cannot parse, such as "1.5",
         * after printing the stack trace. A zero therefore does not prove the balance was empty.
         */
        public BigInteger getBalanceAmount() {
            if (Utils.isEmpty(balance)) {
                return BigInteger.ZERO;
            }

            try {
                return new BigInteger(balance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return BigInteger.ZERO;
        }

        public int getDecimal() {
            return decimal;
        }
    }
}
