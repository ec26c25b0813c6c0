package com.melrofen.api.service;

import java.io.Serializable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Broadcasts of transactions the app built itself (hardware signed, or extracting forked coins),
 * sent as raw hex. segwit / p2sh_p2wpkh is 1 when the inputs are of that kind, else 0.
 */
public interface BroadCastService {
	@POST("tx/broadcast")
	@FormUrlEncoded
	BroadCastResult broadcastBtc(@Field("raw_tx") String rawTx, @Field("segwit") int segwit);

	@POST("{coin_code}/tx/broadcast")
	@FormUrlEncoded
	BroadCastResult broadcast(@Path("coin_code") String coinCode, @Field("raw_tx") String rawTx, @Field("segwit") int segwit);

	/**
	 * Broadcasts a transaction that moves the forked coin (detect_coin) found on an address of
	 * coin, paying the commission to commission_address.
	 */
	@POST("{coin_code}/extract/broadcast")
	@FormUrlEncoded
	BroadCastResult broadcast(@Path("coin_code") String coinCode, @Field("detect_coin") String detectCoin, @Field("coin") String coin, @Field("raw_tx") String rawTx, @Field("commission_address") String commissionAddress, @Field("amount") long amount, @Field("p2sh_p2wpkh") int p2shP2wpkh);

	/** Where and at which rate the commission of extracting detect_coin is paid. */
	@GET("{detect_coin}/extract/commission/{coin}")
	DetectCommission getDetectCommission(@Path("detect_coin") String detectCoin, @Path("coin") String coin);

	/**
	 * result (or status) is 1 on success; message or error tells why not.
	 */
	class BroadCastResult implements Serializable {
		private int result;
		private int status;
		private String message;
		private Error error;

		public int getResult() {
			return result;
		}

		public int getStatus() {
			return status;
		}

		public String getMessage() {
			return message;
		}

		public Error getError() {
			return error;
		}

		public static class Error implements Serializable {
			private int code;
			private String message;

			public int getCode() {
				return code;
			}

			public String getMessage() {
				return message;
			}
		}
	}

	/**
	 * The commission address, with the HD path and index it derives from so the app can check it
	 * is its own key; fee_rate is the commission in percent.
	 */
	class DetectCommission implements Serializable {
		public int path;
		public int index;
		public String address;
		public int feeRate;
	}
}
