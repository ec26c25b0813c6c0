package com.melrofen.api.service;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.io.Serializable;

public interface PriceService {
	/**
	 * The coin code is inserted unescaped right before "price", so a non-empty value must end with
	 * its own separator (as CoinHelper.getCodePrefix gives, empty for BTC).
	 */
	@GET("{coin_code}price")
	public PriceResult getPrice(@Path(value = "coin_code", encoded = true) String coinCode, @Query("currency") String currency);

	/**
	 * The price of one coin in the asked currency; zero when the server knows none.
	 */
	public static class PriceResult implements Serializable {
		private double price;
		/** Decimal places the price is kept with as a whole number (cents by default). */
		private int scale = 2;

		public double getPrice() {
			return price;
		}

		public int getScale() {
			return scale;
		}

		/** The price as a whole number of 10^-scale units, e.g. 123.456 at scale 2 is 12346. */
		public int getScaledPrice() {
			return (int) Math.round(price * Math.pow(10, scale));
		}
	}
}
