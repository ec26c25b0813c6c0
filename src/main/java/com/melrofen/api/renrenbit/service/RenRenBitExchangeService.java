package com.melrofen.api.renrenbit.service;

import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.model.exchange.ExchangeTicker;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Coin to coin exchange orders. order_type is an ExchangeOrder.Type value; amounts are integer
 * text in the smallest unit of the coin paid.
 * The paths of the order list and order detail endpoints were added here and can't be checked
 * against a server.
 */
public interface RenRenBitExchangeService {
	/** The price for the amount (null for the market's plain price). */
	@GET("exchange/{market}/ticker")
	ExchangeTicker getTicker(@Path("market") String market, @Query("order_type") int orderType, @Query("amount") BigInteger amount);

	/** The same, paid from the custodial account. */
	@GET("ex/exchange/{market}/ticker")
	ExchangeTicker getPieBankTicker(@Path("market") String market, @Query("order_type") int orderType, @Query("amount") BigInteger amount);

	/**
	 * is_ticker is 1 when the price is the ticker's; stock_owner is the EOS account and
	 * money_address the address the exchanged coin goes to, null when not needed.
	 */
	@POST("exchange/{market}/order")
	@FormUrlEncoded
	ExchangeOrder createOrder(@Path("market") String market, @Field("order_type") int orderType, @Field("amount") BigInteger amount, @Field("price") String price, @Field("is_ticker") int isTicker, @Field("stock_owner") String stockOwner, @Field("money_address") String moneyAddress);

	@POST("ex/{coin_code}/exchange/{market}/order")
	@FormUrlEncoded
	ExchangeOrder createPieBankOrder(@Path("coin_code") String coinCode, @Path("market") String market, @Field("order_type") int orderType, @Field("amount") BigInteger amount, @Field("price") String price, @Field("is_ticker") int isTicker, @Query("sign_msg_bithd") String signMsgBithd);

	/** The user's exchange orders, newest first; last_id pages from the last order shown (null for the first page). */
	@GET("exchange/orders")
	List<ExchangeOrder> getOrders(@Query("last_id") Long lastId);

	/** The same for orders paid from the custodial account. */
	@GET("ex/exchange/orders")
	List<ExchangeOrder> getPieBankOrders(@Query("last_id") Long lastId);

	@GET("exchange/order/{id}")
	ExchangeOrder getOrder(@Path("id") long orderId);

	@GET("ex/exchange/order/{id}")
	ExchangeOrder getPieBankOrder(@Path("id") long orderId);

	/**
	 * The error body of a refused order: the error code and text, and for a changed price the
	 * new price; for a face check the number to read aloud and its id.
	 */
	class CreateError implements Serializable {
		private Integer code;
		private String message;
		private boolean priceChanged;
		private String price;
		private Long numberId;
		private String readNumber;

		public boolean hasMessage() {
			return message != null && message.length() > 0;
		}

		public Integer getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public boolean isPriceChanged() {
			return priceChanged;
		}

		public String getPrice() {
			return price;
		}

		public Long getNumberId() {
			return numberId;
		}

		public String getReadNumber() {
			return readNumber;
		}
	}

	/** The JSON some refusals (code 10568) carry in their message. */
	class CreateExtraError implements Serializable {
		private String errorCode;
		private String errorMessage;

		public String getErrorCode() {
			return errorCode;
		}

		public String getErrorMessage() {
			return errorMessage;
		}
	}
}
