package com.melrofen.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsInfo;
import com.melrofen.model.CoinAssetsTradeFlow;
import com.melrofen.model.instantordercomment.InstantOrderComment;
import com.melrofen.model.piebank.AssetConversion;
import com.melrofen.model.piebank.WithdrawalCheckInfo;
import com.melrofen.model.piebank.WithdrawalNote;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The custodial account (PieBank): balances, deposits from the user's own wallet and
 * withdrawals back to an address. Amounts are integer text in the coin's smallest unit. The coin
 * is sent in the path and again as coin_code, as GuaranteeService does. sign_msg_bithd carries the
 * hardware wallet's signature of the request where one is needed, else null.
 *
 */
public interface CoinAssetsService {
	/** One page (from 1) of the messages on a fiat currency deposit (isDeposit) or withdrawal order. */
	@GET("ex/{currency}/asset/currency/order/{order_id}/comments")
	List<InstantOrderComment> listCurrencyOrderComments(@Path("currency") String currencyCode, @Path("order_id") int orderId,
			@Query("is_deposit") boolean isDeposit, @Query("page") int page);

	/** Writes a message (a question to the service) on a fiat currency deposit or withdrawal order. */
	@POST("ex/{currency}/asset/currency/order/{order_id}/comments")
	@FormUrlEncoded
	InstantOrderComment sendCurrencyOrderComment(@Path("currency") String currencyCode, @Path("order_id") int orderId,
			@Field("is_deposit") boolean isDeposit, @Field("content") String content, @Field("image_url") String imageUrl,
			@Field("image_suffix") String imageSuffix);

	@GET("ex/asset")
	ArrayList<CoinAssetsBalance> getBalances();

	/** Same endpoint as getBalances. */
	@GET("ex/asset")
	ArrayList<CoinAssetsBalance> listBalances();

	@GET("ex/{coin}/asset")
	CoinAssetsBalance getBalance(@Path("coin") String coin);

	/** Same endpoint as getBalance. */
	@GET("ex/{coin}/asset")
	CoinAssetsBalance getCoinAssetsBalance(@Path("coin") String coin);

	/** The movements of a coin's balance, newest first; last_id pages on after that one (null for the first page). */
	/** One page of the deposits (type "in") or withdrawals ("out") of an address's coin, before lastId (null: newest). */
	@GET("ex/{coin}/asset/records")
	List<com.melrofen.model.CoinAssetsInOutRecord> getInOutRecords(@Path("coin") String coin, @Query("type") String type, @Query("coin_kind") int coinKind, @Query("last_id") Long lastId);

	@GET("ex/{coin}/asset/flows")
	List<CoinAssetsTradeFlow> getTradeFlows(@Path("coin") String coin, @Query("last_id") Long lastId);
	/** Moves amount of the coin from the user's PieBank balance to the user to_uid's. */
	@POST("ex/{coin}/asset/transfer")
	@FormUrlEncoded
	BooleanResult transfer(@Path("coin") String coin, @Field("amount") String amount, @Field("to_uid") long toUid);
	/** The limits and hints of deposits (out 0) or withdrawals (out 1). */
	@GET("ex/asset/info")
	CoinAssetsInfo getAssetsInfo(@Query("out") int out);

	/** The unsigned transaction that deposits amount from the user's address. */
	@GET("ex/{coin}/asset/deposit")
	TxService.TxSigningInfo requestDepositTx(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("address") String address, @Query("sign_msg_bithd") String signMsgBithd);

	/**
	 * The same, for coins whose fee may be paid apart: is_omni_fee pays an Omni token's fee in
	 * BTC, is_btc_fee asks for the fee transaction too, fee_check lets the server check the fee.
	 */
	@GET("ex/{coin}/asset/deposit")
	TxService.TxSigningInfo requestTokenFeeDepositTx(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("address") String address, @Query("is_omni_fee") Boolean isOmniFee, @Query("is_btc_fee") boolean isBtcFee, @Query("fee_check") boolean feeCheck, @Query("sign_msg_bithd") String signMsgBithd);

	/** Same endpoint as requestTokenFeeDepositTx. */
	@GET("ex/{coin}/asset/deposit")
	TxService.TxSigningInfo createWithdrawTx(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("address") String address, @Query("is_omni_fee") Boolean isOmniFee, @Query("is_btc_fee") Boolean isBtcFee, @Query("fee_check") Boolean feeCheck, @Query("sign_msg_bithd") String signMsgBithd);

	/** The fee transaction of an Omni deposit, spending the given transaction's change. */
	@GET("ex/{coin}/asset/deposit/fee")
	TxService.TxSigningInfo requestOmniFeeTx(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("unsigned_tx_id") long unsignedTxId, @Query("hash") String hash, @Query("is_omni_fee") boolean isOmniFee, @Query("sign_msg_bithd") String signMsgBithd);

	/**
	 * Sends the signed deposit. extra is the BCD block hash, hsr the HSR fee; both are null for
	 * other coins.
	 */
	@POST("ex/{coin}/asset/deposit")
	@FormUrlEncoded
	BooleanResult submitDeposit(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("sigs") String sigs, @Field("extra") String extra, @Field("hsr") Integer hsr, @Field("is_omni_fee") boolean isOmniFee);

	/** Same endpoint as submitDeposit. */
	@POST("ex/{coin}/asset/deposit")
	@FormUrlEncoded
	BooleanResult sendWithdrawTx(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("sigs") String sigs, @Field("extra") String extra, @Field("hsr") Integer hsr, @Field("is_omni_fee") boolean isOmniFee);

	/** Same endpoint as submitDeposit, with the signed fee transaction (fee id 0 for none). */
	@POST("ex/{coin}/asset/deposit")
	@FormUrlEncoded
	BooleanResult submitTokenFeeDeposit(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("sigs") String sigs, @Field("extra") String extra, @Field("hsr") Integer hsr, @Field("is_omni_fee") boolean isOmniFee, @Field("fee_unsigned_tx_id") long feeUnsignedTxId, @Field("fee_sigs") String feeSigs, @Field("fee_check") boolean feeCheck);

	/** Same endpoint as submitTokenFeeDeposit, for a transaction the hardware wallet signed. */
	@POST("ex/{coin}/asset/deposit")
	@FormUrlEncoded
	BooleanResult broadcastTokenFeeDeposit(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("sigs") String sigs, @Field("extra") String extra, @Field("hsr") Integer hsr, @Field("is_omni_fee") boolean isOmniFee, @Field("fee_unsigned_tx_id") long feeUnsignedTxId, @Field("fee_sigs") String feeSigs, @Field("fee_check") boolean feeCheck, @Query("sign_msg_bithd") String signMsgBithd);

	/** Same endpoint as submitDeposit, for a transaction the hardware wallet signed. */
	@POST("ex/{coin}/asset/deposit")
	@FormUrlEncoded
	BooleanResult broadcastDeposit(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("sigs") String sigs, @Field("is_token_fee") boolean isTokenFee, @Query("sign_msg_bithd") String signMsgBithd);

	/** A TRON deposit: the signed transaction, encoded, to the given PieBank address. */
	@POST("ex/{coin}/asset/deposit/trx")
	@FormUrlEncoded
	BooleanResult submitTronDeposit(@Path("coin") String coin, @Field("transaction") String transaction, @Field("to_address") String toAddress, @Field("account") String account, @Field("extra") String extra, @Field("hsr") Integer hsr, @Query("sign_msg_bithd") String signMsgBithd);

	/**
	 * The address of the user's wallet the withdrawal goes to, its fee and the largest amount
	 * paid out without review. on_chain is false for a transfer inside the custodial system.
	 */
	@GET("ex/{coin}/asset/withdraw")
	WithdrawInfo requestWithdraw(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("address") String address, @Query("on_chain") Boolean onChain, @Query("sign_msg_bithd") String signMsgBithd);

	/** Same endpoint as requestWithdraw. */
	@GET("ex/{coin}/asset/withdraw")
	WithdrawInfo requestTokenWithdraw(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("address") String address, @Query("on_chain") Boolean onChain, @Query("sign_msg_bithd") String signMsgBithd);

	@POST("ex/{coin}/asset/withdraw")
	@FormUrlEncoded
	WithdrawResult submitWithdraw(@Path("coin") String coin, @Field("amount") String amount, @Field("address") String address, @Query("coin_code") String coinCode, @Field("fee") String fee, @Field("on_chain") Boolean onChain, @Query("sign_msg_bithd") String signMsgBithd);

	/** Same endpoint as submitWithdraw. */
	@POST("ex/{coin}/asset/withdraw")
	@FormUrlEncoded
	WithdrawResult submitTokenWithdraw(@Path("coin") String coin, @Field("amount") String amount, @Field("address") String address, @Query("coin_code") String coinCode, @Field("fee") String fee, @Field("on_chain") Boolean onChain, @Query("sign_msg_bithd") String signMsgBithd);

	/** A withdrawal to an address the user typed; sign_required says msg_sign must be checked. */
	@GET("ex/{coin}/asset/user/withdraw")
	WithdrawInfo getWithdrawInfo(@Path("coin") String coin, @Query("amount") String amount, @Query("coin_code") String coinCode, @Query("address") String address, @Query("sign_required") boolean signRequired, @Query("msg_sign") String msgSign);

	@POST("ex/{coin}/asset/user/withdraw")
	@FormUrlEncoded
	WithdrawResult withdraw(@Path("coin") String coin, @Field("amount") String amount, @Field("address") String address, @Query("coin_code") String coinCode, @Field("fee") String fee, @Field("sign_required") boolean signRequired, @Field("msg_sign") String msgSign);

	/** A message when an earlier withdrawal of the coin is still pending, else none. */
	@GET("ex/asset/withdraw/info")
	WithdrawalCheckInfo checkWithdrawal(@Query("coin_code") String coinCode);

	/** Same endpoint as checkWithdrawal. */
	@GET("ex/asset/withdraw/info")
	WithdrawalCheckInfo getWithdrawalCheckInfo(@Query("coin_code") String coinCode);

	@GET("ex/asset/withdraw/note")
	WithdrawalNote getWithdrawalNote(@Query("coin_code") String coinCode);

	/** Checks a signature of the challenge by the key of public_key (a BitID style login). */
	@POST("ex/asset/signature/verify")
	@FormUrlEncoded
	BooleanResult verifySignature(@Field("challenge") String challenge, @Field("public_key") String publicKey, @Field("signature") String signature);

	/**
	 * Moves the whole balance of a coin that must be transformed into the coin the balance names
	 * as its transform coin (for example one USDT chain into another).
	 */
	@POST("ex/{coin}/asset/transform")
	@FormUrlEncoded
	BooleanResult transformAssets(@Path("coin") String coin, @Field("coin_code") String coinCode, @Query("sign_msg_bithd") String signMsgBithd);
	/** What the small balances of a coin would convert into. */
	@GET("ex/small/balance/convert/{coin_type}")
	AssetConversion getAssetConversion(@Path("coin_type") String coinType, @Query("sign_msg_bithd") String signMsgBithd);

	/** The coin type is sent in the path and again as a form field. */
	@POST("ex/small/balance/convert/{coin_type}")
	@FormUrlEncoded
	BooleanResult convertSmallAssets(@Path("coin_type") String coinType, @Field("coin_type") String formCoinType, @Query("sign_msg_bithd") String signMsgBithd);

	class WithdrawInfo implements Serializable {
		private String address;
		private int addressIndex;
		private int addressType;
		private String fee;
		private BigInteger maxAmount;
		private int reviewHours;

		public String getAddress() {
			return address;
		}

		public int getAddressIndex() {
			return addressIndex;
		}

		/** An AddressType value. */
		public int getAddressType() {
			return addressType;
		}

		public String getFee() {
			return fee;
		}

		/** Amounts at or above this wait for a review of reviewHours hours. */
		public BigInteger getMaxAmount() {
			return maxAmount;
		}

		public int getReviewHours() {
			return reviewHours;
		}
	}

	class WithdrawResult implements Serializable {
		private boolean result;
		/** True when the withdrawal waits for a review before it is paid out. */
		private boolean checking;

		public boolean isSuccess() {
			return result;
		}

		public boolean isChecking() {
			return checking;
		}
	}
}
