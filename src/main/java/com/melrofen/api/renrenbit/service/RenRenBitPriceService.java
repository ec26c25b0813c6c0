package com.melrofen.api.renrenbit.service;

import com.melrofen.api.result.InstantTicker;

import java.io.Serializable;
import java.math.BigInteger;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Prices of buying and selling a coin for fiat. trade_type is a TradeType value.
 */
public interface RenRenBitPriceService {
	@GET("instant/buy/ticker")
	InstantTicker getBuyTicker(@Query("coin_code") String coinCode, @Query("currency_code") String currencyCode, @Query("trade_type") int tradeType);

	@GET("instant/sell/ticker")
	InstantTicker getSellTicker(@Query("coin_code") String coinCode, @Query("currency_code") String currencyCode, @Query("trade_type") int tradeType);

	/** Same endpoint as getBuyTicker, for an asynchronous call. */
	@GET("instant/buy/ticker")
	Call<InstantTicker> buyTickerCall(@Query("coin_code") String coinCode, @Query("currency_code") String currencyCode, @Query("trade_type") int tradeType);

	/** Same endpoint as getSellTicker, for an asynchronous call. */
	@GET("instant/sell/ticker")
	Call<InstantTicker> sellTickerCall(@Query("coin_code") String coinCode, @Query("currency_code") String currencyCode, @Query("trade_type") int tradeType);

	/**
	 * What a buy order of amount would be; input_type says whether amount is in coin or in fiat.
	 */
	@GET("instant/buy/order/info")
	InstantCreateOrderInfo getBuyOrderInfo(@Query("coin_code") String coinCode, @Query("is_bank") boolean isBank, @Query("amount") BigInteger amount, @Query("input_type") int inputType, @Query("currency_code") String currencyCode);

	@GET("instant/sell/order/info")
	InstantCreateOrderInfo getSellOrderInfo(@Query("coin_code") String coinCode, @Query("is_bank") boolean isBank, @Query("amount") BigInteger amount, @Query("currency_code") String currencyCode, @Query("input_type") int inputType);

	/** The text the user confirms before the order is created. */
	class InstantCreateOrderInfo implements Serializable {
		private String prompt;

		public String getPrompt() {
			return prompt;
		}
	}
}
