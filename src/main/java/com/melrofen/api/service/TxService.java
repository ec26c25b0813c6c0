package com.melrofen.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.ConfirmedBalance;
import com.melrofen.model.EosTxList;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.TxMinerFee;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Building, sending and looking up transactions. A coin_code marked encoded is a path prefix that
 * carries its own separator ("eth/", or empty for BTC); the others are a bare coin code.
 */
public interface TxService {
	/** The customer service contact shown when a broadcast fails. */
	@GET("ex/otc/customers")
	Customers getCustomers();

	@GET("{coin_code}/block/latest/hash")
	ResultBlockHash getBlockHash(@Path("coin_code") String coinCode);

	/** Same endpoint as getBlockHash. */
	@GET("{coin_code}/block/latest/hash")
	ResultBlockHash getLatestBlockHash(@Path("coin_code") String coinCode);

	/** Same endpoint as getBlockHash. */
	@GET("{coin_code}/block/latest/hash")
	ResultBlockHash getLatestBlock(@Path("coin_code") String coinCode);

	/** Same endpoint as getBlockHash. */
	@GET("{coin_code}/block/latest/hash")
	ResultBlockHash getForkHash(@Path("coin_code") String coinCode);

	@GET("{coin_code}/tx/fee/estimate")
	TxFeeEstimate getFeeEstimate(@Path("coin_code") String coinCode);

	@GET("{coin_code}/tx/miner_fee")
	TxMinerFee getMinerFee(@Path("coin_code") String coinCode);

	/**
	 * The per-coin fee table; is_token asks for the rates of the coin's tokens.
	 */
	@GET("{coin_code}/tx/miner_fee/coin")
	CoinTxMinerFee getMinerFee(@Path("coin_code") String coinCode, @Query("is_token") boolean isToken);

	/** Same endpoint as getMinerFee(coinCode). */
	@GET("{coin_code}/tx/miner_fee")
	TxMinerFee getTxMinerFee(@Path("coin_code") String coinCode);

	/** Same endpoint as getMinerFee(coinCode, isToken). */
	@GET("{coin_code}/tx/miner_fee/coin")
	CoinTxMinerFee getTxMinerFee(@Path("coin_code") String coinCode, @Query("is_token") boolean isToken);

	/** Same endpoint as getMinerFee(coinCode, isToken). */
	@GET("{coin_code}/tx/miner_fee/coin")
	CoinTxMinerFee getCoinTxMinerFee(@Path("coin_code") String coinCode, @Query("is_token") boolean isToken);

	@GET("{coin_code}/utxos")
	Butxos getUtxos(@Path("coin_code") String coinCode, @Query("address") String address);

	/** Same endpoint as getUtxos. */
	@GET("{coin_code}/utxos")
	Butxos getButxos(@Path("coin_code") String coinCode, @Query("address") String address);

	@GET("{coin_code}/balance/confirmed")
	ConfirmedBalance getConfirmedBalance(@Path("coin_code") String coinCode);

	@GET("{coin_code}/eos/tx/list")
	EosTxList getEosTxList(@Path("coin_code") String coinCode, @Query("account_name") String accountName, @Query("since_seq") Long sinceSeq);

	@GET("eth/tx/nonce/check")
	BooleanResult checkNonce(@Query("nonce") long nonce, @Query("from_address") String fromAddress);

	@GET("tx/send/address/coins")
	List<SendTxAddressCoinCode> getAddressCoinCodes(@Query("address") String address);

	/**
	 * Broadcasts a signed transaction. type is a SendTx.Type value.
	 */
	@POST("{coin_code}/tx/send")
	@FormUrlEncoded
	TxEt sendTx(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("memo") String memo);

	/**
	 * Same endpoint as the other sendTx, by coin path prefix, with the extra data some chains
	 * need (the BCD block hash, a chain id).
	 */
	@POST("{coin_code}tx/send")
	@FormUrlEncoded
	Tx sendTx(@Path(value = "coin_code", encoded = true) String coinPath, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("extra") String extra, @Field("chain_id") Integer chainId, @Field("memo") String memo);

	/** Same endpoint as sendTx(coinCode, ...). */
	@POST("{coin_code}/tx/send")
	@FormUrlEncoded
	Tx sendEthTx(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("memo") String memo);

	/** A transaction signed outside the server's building, sent as raw hex. */
	@POST("{coin_code}/tx/send/raw")
	@FormUrlEncoded
	Tx sendRawTx(@Path("coin_code") String coinCode, @Field("raw_tx") String rawTx, @Field("memo") String memo);

	/** Same endpoint as sendRawTx. */
	@POST("{coin_code}/tx/send/raw")
	@FormUrlEncoded
	Tx broadcastRaw(@Path("coin_code") String coinCode, @Field("raw_tx") String rawTx, @Field("memo") String memo);

	/** Same endpoint as sendRawTx, without a memo. */
	@POST("{coin_code}/tx/send/raw")
	@FormUrlEncoded
	Tx broadcastTx(@Path("coin_code") String coinCode, @Field("raw_tx") String rawTx);

	/** Same endpoint as sendRawTx, without a memo. */
	@POST("{coin_code}/tx/send/raw")
	@FormUrlEncoded
	Tx pushTx(@Path("coin_code") String coinCode, @Field("raw_tx") String rawTx);

	/** Same endpoint as sendTx(coinCode, ...). */
	@POST("{coin_code}/tx/send")
	@FormUrlEncoded
	Tx broadcastSigned(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("memo") String memo);

	/** The unsigned transactions that split a coin's forked balance. */
	@GET("{coin_code}/split/txs")
	List<TxSigningInfo> getSplitTxs(@Path("coin_code") String coinCode);

	@POST("{coin_code}/split/txs")
	@FormUrlEncoded
	Call<List<Tx>> submitSplitSignatures(@Path("coin_code") String coinCode, @Field("txid") String txid, @Field("signed_tx") String signedTx, @Field("extra") String extra);

	/**
	 * Type values of a sent transaction.
	 */
	class SendTx {
		public enum Type {
			Normal(0), Exchange(1), ExtractCoin(2), Defragment(3);

			private final int value;

			Type(int value) {
				this.value = value;
			}

			public int getValue() {
				return value;
			}
		}
	}

	/**
	 * An unsigned transaction the server built, with the id it is sent back under once signed.
	 */
	class TxSigningInfo implements Serializable {
		public UnsignedTx unsignedTx;
		public long unsignedTxId;
		public long fee;
		private TxSigningInfo nextInfo;

		public long getUnsignedTxId() {
			return unsignedTxId;
		}

		public BigInteger getFee() {
			return BigInteger.valueOf(fee);
		}

		/** The signing step that follows this one, or null when this is the last. */
		public TxSigningInfo getNextInfo() {
			return nextInfo;
		}
	}

	class ResultBlockHash implements Serializable {
		private String hash;

		public String getHash() {
			return hash;
		}
	}

	class Customers implements Serializable {
		private CustomerService customerService;

		public CustomerService getCustomerService() {
			return customerService;
		}
	}

	class CustomerService implements Serializable {
		private String name;
		private String contact;
		private String contactId;
		private String url;

		public String getName() {
			return name;
		}

		public String getContact() {
			return contact;
		}

		public String getContactId() {
			return contactId;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * A coin the server knows the recipient address under; the send screen warns when it is not
	 * the coin being sent.
	 */
	class SendTxAddressCoinCode implements Serializable {
		public String address;
		public String coinCode;
		public int index;
		private String currentCoinCode;

		public void setCurrentCoinCode(String currentCoinCode) {
			this.currentCoinCode = currentCoinCode;
		}
	}
}
