package com.melrofen.api.service;

import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.melrofen.model.lightning.LightningTx;

import com.melrofen.model.lightning.LightningFlow;

import java.io.Serializable;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Lightning payments of the custodial wallet. Amounts are in satoshi.
 */
public interface LightningService {
	@GET("ex/{coin_code}/lightning/config")
	LightningConfig getConfig(@Path("coin_code") String coinCode);

	@POST("ex/{coin_code}/lightning/invoice")
	@FormUrlEncoded
	LightningInvoice createInvoice(@Path("coin_code") String coinCode, @Field("amount") long amount, @Field("memo") String memo);

	@GET("ex/{coin_code}/lightning/invoice/decode")
	LightningInvoiceDecode decodeInvoice(@Path("coin_code") String coinCode, @Query("invoice") String invoice);

	/** One page of the wallet's payments, newest first; since_id (null for the first page) is the last id shown. */
	@GET("ex/{coin_code}/lightning/flows")
	List<LightningFlow> getFlows(@Path("coin_code") String coinCode, @Query("since_id") Long sinceId);

	@GET("ex/{coin_code}/lightning/balance")
	LightningBalance getBalance(@Path("coin_code") String coinCode);

	/** Pays an invoice from the wallet; password, time and public_key authorise it when given. */
	@POST("ex/{coin_code}/lightning/pay")
	@FormUrlEncoded
	LightningTx payInvoice(@Path("coin_code") String coinCode, @Field("invoice") String invoice, @Field("amount") long amount,
						   @Field("password") String password, @Field("time") long time, @Field("public_key") String publicKey);

	@GET("ex/{coin_code}/lightning/invoice/{invoice_id}")
	LightningTx getInvoiceStatus(@Path("coin_code") String coinCode, @Path("invoice_id") String invoiceId);

	class LightningConfig implements Serializable {
		/** The largest amount one invoice may ask or one payment may send. */
		private long maxAmount;

		public long getMaxAmount() {
			return maxAmount;
		}
	}

	class LightningBalance implements Serializable {
		/** The wallet's balance in satoshi. */
		private long balance;

		public long getBalance() {
			return balance;
		}
	}
}
