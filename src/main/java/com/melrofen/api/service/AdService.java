package com.melrofen.api.service;

import com.melrofen.api.result.AdPost;
import com.melrofen.api.result.BooleanResult;

import java.io.Serializable;
import java.math.BigDecimal;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * OTC ads of coins traded outside the exchange (the exchange-backed ones go through ExAdservice).
 */
public interface AdService {
	@POST("otc/ad/unified")
	CreateResult createAd(@Body AdPost adPost);

	@POST("otc/ad/unified/{ad_id}")
	BooleanResult updateAd(@Path("ad_id") String adId, @Body AdPost adPost);

	/** One ad as it stands now. */
	@GET("otc/ad/{ad_id}")
	com.melrofen.model.Ad getAd(@Path("ad_id") String adId);

	@GET("otc/order/vol/limit")
	OrderVolLimit getOrderVolLimit();

	/** The market price an ad's floating price follows. */
	@GET("exchange/{exchange_id}/price")
	PriceService.PriceResult getAdPrice(@Path("exchange_id") int exchangeId, @Query("currency_code") String currencyCode);

	/** Whether the user's OTC ads of a coin are online. */
	@GET("otc/ad/status")
	BooleanResult getAdsStatus(@Query("coin_code") String coinCode);

	/** Takes all the user's OTC ads of a coin online or offline. */
	@POST("otc/ad/status")
	BooleanResult setAdsStatus(@Query("coin_code") String coinCode, @Query("online") boolean online);

	class CreateResult implements Serializable {
		private String adId;

		public String getAdId() {
			return adId;
		}
	}

	class OrderVolLimit implements Serializable {
		private BigDecimal minVol;
		private BigDecimal maxVol;

		public BigDecimal getMinVol() {
			return minVol;
		}

		public BigDecimal getMaxVol() {
			return maxVol;
		}
	}
}
