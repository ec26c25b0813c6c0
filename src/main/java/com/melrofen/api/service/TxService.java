package com.melrofen.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.walletconnect.CoinUtils;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.ConfirmedBalance;
import com.melrofen.model.EosTxList;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.exchange.ExchangeOrder;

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

	/** The confirmed balance of a multisig account. */
	@GET("{coin_code}/balance/confirmed")
	ConfirmedBalance getConfirmedBalance(@Path("coin_code") String coinCode, @Query("multisig_account_id") int multisigAccountId);

	@GET("{coin_code}/eos/tx/list")
	EosTxList getEosTxList(@Path("coin_code") String coinCode, @Query("account_name") String accountName, @Query("since_seq") Long sinceSeq);

	@GET("eth/tx/nonce/check")
	BooleanResult checkNonce(@Query("nonce") long nonce, @Query("from_address") String fromAddress);

	@GET("tx/send/address/coins")
	List<SendTxAddressCoinCode> getAddressCoinCodes(@Query("address") String address);

	/** Whether the receiving address is flagged as risky. */
	@GET("tx/send/address/risk")
	AddressRisk getAddressRisk(@Query("coin_code") String coinCode, @Query("address") String address);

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

	/**
	 * A gas-package send on an EVM chain: the signed package-fee transaction and the signed
	 * transfer, sent together for the package. Added for the send screen: its path can't be
	 * checked against a server here.
	 */
	@POST("gas/package/tx/send")
	@FormUrlEncoded
	TxEt broadcastTx(@Field("chain_id") long chainId, @Field("fee_raw_tx") String feeRawTx, @Field("raw_tx") String rawTx,
			@Field("package_id") int packageId);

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
	 * Builds an account-chain (EVM style) transaction to sign: from the stored address (or the
	 * token contract), to, amount in the smallest unit, optional gas price and limit, call data;
	 * is_token_fee pays the fee with the token, address_book says the recipient came from the
	 * address book.
	 */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo getSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_price") String gasPrice, @Query("gas_limit") String gasLimit, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("is_token_fee") Boolean isTokenFee, @Query("address_book") boolean addressBook);

	/** Same endpoint as getSigningInfo, for a transfer with a note (batch sends). */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo getNoteSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("memo") String memo, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("use_gas_package") Boolean useGasPackage, @Query("gas_package_id") Integer gasPackageId, @Query("address_book") boolean addressBook);

	/** Same endpoint as the UTXO form of prepareTx. */
	@GET("{coin_code}tx/unsigned/utxo")
	TxSigningInfo getSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("to_amount") String toAmount, @Query("use_default_fee") Boolean useDefaultFee, @Query("fee_rate") String feeRate, @Query("data") String data, @Query("use_gas_package") Integer useGasPackage, @Query("addresses") String addresses, @Query("address_book") boolean addressBook);

	/** Same endpoint as the UTXO form of prepareTx, with the server's fee estimate or not. */
	@GET("{coin_code}tx/unsigned/utxo")
	TxSigningInfo getSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("to_amount") String toAmount, @Query("use_default_fee") boolean useDefaultFee);

	/** Same endpoint as getSigningInfo. */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo buildTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_price") String gasPrice, @Query("gas_limit") String gasLimit, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("is_token_fee") Boolean isTokenFee, @Query("address_book") boolean addressBook);

	/** Same endpoint as getSigningInfo. */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo getEthSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_price") String gasPrice, @Query("gas_limit") String gasLimit, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("is_token_fee") Boolean isTokenFee, @Query("address_book") boolean addressBook);

	/** Same endpoint as getSigningInfo. */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo getTokenSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_price") String gasPrice, @Query("gas_limit") String gasLimit, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("is_token_fee") Boolean isTokenFee, @Query("address_book") boolean addressBook);

	/** Same endpoint as getSigningInfo, with the fee as a cosmos-style fee value. */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo sendCosmosTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_price") String gasPrice, @Query("fee") String fee, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("is_token_fee") Boolean isTokenFee, @Query("address_book") boolean addressBook);

	/**
	 * Same endpoint as getSigningInfo. use_gas_package pays the fee from the gas package
	 * (null: none exists).
	 */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo sendStandardTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_price") String gasPrice, @Query("data") String data, @Query("rbf") Boolean rbf, @Query("use_gas_package") Boolean useGasPackage, @Query("gas_package_id") Integer gasPackageId, @Query("address_book") boolean addressBook);

	/** Same endpoint as sendStandardTx, with a custom gas limit, gas price and fee type. */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo sendEvmTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("amount") String amount, @Query("gas_limit") String gasLimit, @Query("gas_price") String gasPrice, @Query("data") String data, @Query("use_gas_package") Boolean useGasPackage, @Query("gas_package_id") Integer gasPackageId, @Query("fee_valid") boolean feeValid, @Query("custom_gas_price") String customGasPrice, @Query("fee_type") Integer feeType, @Query("address_book") boolean addressBook);

	/**
	 * Same endpoint as getSigningInfo, for a transfer that carries a memo (tas is the token
	 * amount, to2 the second recipient).
	 */
	@GET("{coin_code}tx/unsigned")
	TxSigningInfo createSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("from") String from, @Query("to") String to, @Query("memo") String memo, @Query("tas") String tas, @Query("amount") String amount, @Query("to2") String to2, @Query("rbf") Boolean rbf, @Query("is_token_fee") Boolean isTokenFee, @Query("check") boolean check);

	/**
	 * Builds a UTXO transaction to sign; to_amount is "address,amount" pairs joined by ";".
	 */
	@GET("{coin_code}tx/unsigned/utxo")
	TxSigningInfo prepareTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("to_amount") String toAmount, @Query("use_default_fee") boolean useDefaultFee, @Query("fee_rate") String feeRate, @Query("data") String data, @Query("use_gas_package") int useGasPackage, @Query("addresses") String addresses, @Query("address_book") boolean addressBook);

	/**
	 * Builds a UTXO payment of amount to an order address (null: the server's own); is_omni pays
	 * an Omni token.
	 */
	@GET("{coin_code}tx/unsigned/order")
	TxSigningInfo prepareTx(@Path(value = "coin_code", encoded = true) String coinCode, @Query("is_omni") boolean isOmni, @Query("address") String address, @Query("amount") long amount, @Query("use_default_fee") Boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("gas_package_fee_rate") Integer gasPackageFeeRate, @Query("defragment") Boolean defragment, @Query("address_book") boolean addressBook);

	/** Same endpoint as the order form of prepareTx. */
	@GET("{coin_code}tx/unsigned/order")
	TxSigningInfo createOmniTx(@Path(value = "coin_code", encoded = true) String coinCode, @Query("is_omni") boolean isOmni, @Query("address") String address, @Query("amount") long amount, @Query("use_default_fee") Boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("gas_package_fee_rate") Integer gasPackageFeeRate, @Query("defragment") Boolean defragment, @Query("address_book") boolean addressBook);

	/** Same endpoint as the order form of prepareTx; token_fee pays the fee with the token. */
	@GET("{coin_code}tx/unsigned/order")
	TxSigningInfo getOmniSigningInfo(@Path(value = "coin_code", encoded = true) String coinCode, @Query("is_omni") boolean isOmni, @Query("address") String address, @Query("amount") long amount, @Query("use_default_fee") Boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("gas_package_fee_rate") Integer gasPackageFeeRate, @Query("token_fee") boolean tokenFee, @Query("address_book") boolean addressBook);

	/** Same endpoint as the order form of prepareTx, for a plain BTC payment. */
	@GET("{coin_code}tx/unsigned/order")
	TxSigningInfo getBtcSigningInfo(@Path(value = "coin_code", encoded = true) String coinCode, @Query("address") String address, @Query("amount") long amount, @Query("use_default_fee") Boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("address_book") boolean addressBook);

	/**
	 * The fee transaction of an Omni payment already built (unsigned_tx_id, tx): is_omni pays the
	 * fee in BTC, memo carries the order memo.
	 */
	@GET("{coin_code}tx/unsigned/order/fee")
	TxSigningInfo getMemoSigningInfo(@Path(value = "coin_code", encoded = true) String coinCode, @Query("is_omni") boolean isOmni, @Query("unsigned_tx_id") long unsignedTxId, @Query("memo") String memo, @Query("address") String address, @Query("amount") long amount, @Query("use_default_fee") Boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("gas_package_fee_rate") Integer gasPackageFeeRate);

	/** Same endpoint as getMemoSigningInfo, with the signed transaction. */
	@GET("{coin_code}tx/unsigned/order/fee")
	TxSigningInfo createOmniTxWithFee(@Path(value = "coin_code", encoded = true) String coinCode, @Query("is_omni") boolean isOmni, @Query("unsigned_tx_id") long unsignedTxId, @Query("tx") String tx, @Query("address") String address, @Query("amount") BigInteger amount, @Query("use_default_change") Boolean useDefaultChange, @Query("fee_rate") Integer feeRate, @Query("gas_package_fee_rate") Integer gasPackageFeeRate);

	/** Builds a plain send of the sending screen (to may list several "address,amount"). */
	@GET("{coin_code}tx/unsigned/send")
	TxSigningInfo createTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("to") String to, @Query("use_default_fee") boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("data") String data, @Query("use_gas_package") Integer useGasPackage, @Query("addresses") String addresses, @Query("address_book") boolean addressBook);

	/** Same endpoint as createTx, for one recipient of a BTC or Omni payment. */
	@GET("{coin_code}tx/unsigned/send")
	TxSigningInfo createOmniBtcTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("to") String to, @Query("amount") BigInteger amount, @Query("use_default_fee") boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("address_book") boolean addressBook);

	/** Same endpoint as createTx, for an Omni USDT payment. */
	@GET("{coin_code}tx/unsigned/send")
	TxSigningInfo createOmniUsdtTx(@Path(value = "coin_code", encoded = true) String coinPath, @Query("is_omni") boolean isOmni, @Query("to") String to, @Query("amount") BigInteger amount, @Query("use_default_fee") boolean useDefaultFee, @Query("fee_rate") Integer feeRate, @Query("gas_package_fee_rate") Integer gasPackageFeeRate, @Query("defragment") boolean defragment, @Query("address_book") boolean addressBook);

	/** The transaction that gathers the address's small outputs into one, paid at fee_rate. */
	@GET("{coin_code}tx/unsigned/defragment")
	TxSigningInfo getDefragmentSigningInfo(@Path(value = "coin_code", encoded = true) String coinPath, @Query("to") String to, @Query("fee_rate") Integer feeRate, @Query("amount") BigInteger amount);

	/**
	 * The replacement of a pending transaction with a higher fee (speed_up 0) or its cancelling
	 * (1).
	 */
	@GET("{coin_code}/tx/speedup")
	TxSigningInfo getAccelerateSigningInfo(@Path("coin_code") String coinCode, @Query("address") String address, @Query("cancel") int cancel, @Query("gas_price") String gasPrice, @Query("gas_limit") String gasLimit, @Query("max_fee_per_gas") String maxFeePerGas);

	/**
	 * The unsigned payment of a multisig service fee order (MultisigFeeApi), built by the server
	 * from the paying address. Added for the pay screen: its path can't be checked against a server
	 * here.
	 */
	@GET("multisig/fee/orders/{order_id}/tx")
	TxSigningInfo getMultisigFeeSigningInfo(@Path("order_id") String orderId, @Query("from") String from, @Query("data") String data);

	/**
	 * The unsigned payment of a passphrase retrieval fee order (PassphraseFeeApi), as for the
	 * multisig fee.
	 */
	@GET("passphrase/retrieval/fee/orders/{order_id}/tx")
	TxSigningInfo getPassphraseFeeSigningInfo(@Path("order_id") String orderId, @Query("from") String from, @Query("data") String data);

	@POST("{coin_code}/tx/speedup")
	@FormUrlEncoded
	Tx sendAccelerateTx(@Path("coin_code") String coinCode, @Field("address") String address, @Field("signed_tx") String signedTx, @Field("unsigned_tx_id") long unsignedTxId);

	/** Same endpoint as sendTx(coinPath, ...), for a payment of a coin exchange order. */
	@POST("{coin_code}tx/send")
	@FormUrlEncoded
	Tx broadcastBtc(@Path(value = "coin_code", encoded = true) String coinPath, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("extra") String extra, @Field("chain_id") Integer chainId, @Field("memo") String memo);

	/** Same endpoint as sendTx(coinPath, ...), for Omni payments. */
	@POST("{coin_code}tx/send")
	@FormUrlEncoded
	Tx sendOmniTx(@Path(value = "coin_code", encoded = true) String coinPath, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("extra") String extra, @Field("chain_id") Integer chainId, @Field("memo") String memo, @Field("is_omni") boolean isOmni, @Field("defragment") boolean defragment);

	/** Same endpoint as sendTx(coinCode, ...), carrying extension data for the next step. */
	@POST("{coin_code}/tx/send")
	@FormUrlEncoded
	TxEt sendTxWithExtension(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("memo") String memo, @Field("next_unsigned_tx_id") long nextUnsignedTxId, @Field("extension") String extension);

	/** The comments on a coin exchange order. */
	@GET("exchange/order/{order_id}/comments")
	List<com.melrofen.model.exchange.ExchangeComment> getExchangeComments(@Path("order_id") long orderId);

	/** Pays a coin exchange order (type Exchange); the order is answered. */
	@POST("{coin_code}/tx/send/exchange")
	@FormUrlEncoded
	ExchangeOrder sendOmniTx(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("is_omni") boolean isOmni, @Field("token_fee") boolean tokenFee, @Field("order_id") long orderId, @Field("invite_code") String inviteCode);

	/**
	 * Same endpoint as the exchange sendOmniTx, for a UTXO payment (extra: the BCD block hash).
	 *
	 */
	@POST("{coin_code}/tx/send/exchange")
	@FormUrlEncoded
	ExchangeOrder sendExchangeTx(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("extra") String extra, @Field("order_id") long orderId, @Field("invite_code") String inviteCode);

	/** Same endpoint as the exchange sendOmniTx, for account chains (nonce, platform address). */
	@POST("{coin_code}/tx/send/exchange")
	@FormUrlEncoded
	ExchangeOrder sendAccountTx(@Path("coin_code") String coinCode, @Field("unsigned_tx_id") long unsignedTxId, @Field("signed_tx") String signedTx, @Field("type") int type, @Field("extra") String extra, @Field("nonce") Long nonce, @Field("platform_address") String platformAddress, @Field("order_id") long orderId, @Field("invite_code") String inviteCode);

	/** Same endpoint as the exchange sendOmniTx, for a TRON transaction (hex) with its memo. */
	@POST("{coin_code}/tx/send/exchange")
	@FormUrlEncoded
	ExchangeOrder sendTronTx(@Path("coin_code") String coinCode, @Field("signed_tx") String signedTx, @Field("memo") String memo, @Field("type") int type, @Field("extra") String extra, @Field("order_id") long orderId, @Field("invite_code") String inviteCode);

	/**
	 * The coin's transactions of the user, newest first, a page after since_id (null for the
	 * first page), optionally only those of one address, type or status. The code is the path
	 * prefix ("eth/", empty for BTC).
	 */
	@GET("{coin_code}tx")
	List<Tx> getTransactions(@Path(value = "coin_code", encoded = true) String coinCode, @Query("since_id") Long sinceId, @Query("address") String address, @Query("type") Integer type, @Query("status") Integer status);

	/** A Cosmos-SDK chain transaction by hash. */
	@GET("{coin_code}/cosmos/tx/{hash}")
	com.melrofen.model.cosmos.CosmosTxDetail getCosmosTx(@Path("coin_code") String coinCode, @Path("hash") String hash);

	/** The newest block of a Cosmos-SDK chain. */
	@GET("{coin_code}/cosmos/blocks/latest")
	com.melrofen.model.cosmos.BlocksLatest getCosmosLatestBlock(@Path("coin_code") String coinCode);

	/** The transfers made inside a transaction (the children of a batch send from address). */
	@GET("{coin_code}/tx/{hash}/internal")
	List<com.melrofen.model.InternalTxs> getInternalTxs(@Path("coin_code") String coinCode, @Path("hash") String hash, @Query("address") String address);

	@GET("{coin_code}/tx/{hash}")
	TxEt getTx(@Path("coin_code") String coinCode, @Path("hash") String hash, @Query("nonce") int nonce, @Query("tx_index") Integer txIndex);

	@GET("{coin_code}/tx/{hash}")
	Tx getTxByBlockNumber(@Path("coin_code") String coinCode, @Path("hash") String hash, @Query("block_number") Integer blockNumber);

	@GET("{coin_code}/tx/{hash}")
	Tx getTxByHashAndIndex(@Path("coin_code") String coinCode, @Path("hash") String hash, @Query("tx_index") int txIndex);

	/** A transaction of the address's history, by its child index, a page of its transfers. */
	@GET("{coin_code}/tx/detail/{address}")
	TxEt getTxDetail(@Path("coin_code") String coinCode, @Path("address") String address, @Query("child_index") int childIndex, @Query("page") Integer page);

	/** Same endpoint as getTxDetail, by page size. */
	@GET("{coin_code}/tx/detail/{address}")
	TxEt getTxDetailPaged(@Path("coin_code") String coinCode, @Path("address") String address, @Query("page_size") Integer pageSize, @Query("page") Integer page);

	/** The addresses a split transaction of a forked coin pays to. */
	@GET("{coin_code}/split/info")
	SplitCoinInfo getSplitCoinInfo(@Path("coin_code") String coinCode);

	class SplitCoinInfo implements Serializable {
		private String[] addresses;

		public String[] getAddresses() {
			return addresses;
		}
	}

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
		/** The coin this entry is for, when a batch mixes coins (split txs); may be empty. */
		@com.google.gson.annotations.SerializedName("coin_code")
		public String coinCode;
		/** Input indexes that are not signed here. */
		@com.google.gson.annotations.SerializedName("no_sign_indexs")
		public java.util.ArrayList<Integer> noSignIndexs;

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

		/** The amount the transaction sends, in the coin's smallest unit, as a number and as text (Gson names in the style of the other results). */
		private long value;
		@com.google.gson.annotations.SerializedName("value_str")
		private String valueStr;
		/** Per chain code, the amount the fee-package transaction pays in the smallest unit. */
		private java.util.Map<String, BigInteger> amounts;

		public long getValueLong() {
			return value;
		}

		public String getValueString() {
			return valueStr == null || valueStr.trim().isEmpty() ? String.valueOf(value) : valueStr;
		}

		public BigInteger getAmountFor(String chainCode) {
			return amounts == null || amounts.get(chainCode) == null ? BigInteger.ZERO : amounts.get(chainCode);
		}

		/** The wallet account that signs a multisig transaction (Gson name in the style of the fields above). */
		@com.google.gson.annotations.SerializedName("wallet_account_id")
		private long walletAccountId;

		public long getWalletAccountId() {
			return walletAccountId;
		}

		/** The wallet's receiving address of the coin at BIP-44 account accountPath (first external key). */
		public String getDerivedAddress(int accountPath, Coin coin) {
			return HDSeed.getInstance().getAccount(coin).derive(accountPath, HDSeed.Path.External, 0).getAddress();
		}

		/** The signatures of the following signing step (sent as the extension of this one), or null when there is none. */
		public String signNextTx(Coin coin) throws AddressInvalidPrivateKeyException {
			return nextInfo == null ? null : nextInfo.sign(coin);
		}

		/** The TRX transaction signed for this order (TRX pays carry it instead of sigs). */
		private com.melrofen.trx.protos.Protocol$Transaction trxTransaction;

		public com.melrofen.trx.protos.Protocol$Transaction getTrxTransaction() {
			return trxTransaction;
		}

		public void setTrxTransaction(com.melrofen.trx.protos.Protocol$Transaction trxTransaction) {
			this.trxTransaction = trxTransaction;
		}

		@com.google.gson.annotations.SerializedName("expire_time")
		private long expireTime;

		/** Seconds until the server drops this unsigned transaction. */
		public long getExpireTime() {
			return expireTime;
		}

		/** The network fee of the transaction itself, in the coin's smallest unit. */
		public long getMinerFee() {
			return unsignedTx.getFee();
		}

		/** The fee charged on the separate fee-paying transaction (e.g. BTC paying for an Omni send). The info's own fee field. */
		public long getFeeTxMinerFee() {
			return fee;
		}

		public BigInteger getGasPrice() {
			return new BigInteger(1, unsignedTx.getTransaction(Coin.ETH).getGasPrice());
		}

		/** The gas price of the transaction on the given chain (its main-chain code). */
		public BigInteger getGasPrice(String chainCode) {
			return new BigInteger(1, unsignedTx.getTransaction(Coin.fromValue(chainCode)).getGasPrice());
		}

		public BigInteger getGasLimit() {
			return new BigInteger(1, unsignedTx.getTransaction(Coin.ETH).getGasLimit());
		}

		/** True when the change of this transaction goes back to an address of the current wallet. */
		public boolean isValidFor(String coinCode) {
			if (unsignedTx == null) {
				return false;
			}
			UnsignedTx.ChangeAddress change = unsignedTx.getChangeAddress();
			return change == null || change.isAddressValid(Coin.fromValue(coinCode));
		}

		/** The key the transaction is signed with (account chains such as TRX). */
		private KeyInfo keyInfo;
		/** Hex of the contract parameters of a TRX transaction. */
		@com.google.gson.annotations.SerializedName("trx_data")
		private String trxData;
		private transient Protocol$Transaction transaction;
		private transient ByteString signature;

		/** The sending account's next nonce (account chains), as the server reports it. */
		private long nonce;

		public long getNonce() {
			return nonce;
		}

		public KeyInfo getKeyInfo() {
			return keyInfo;
		}

		public ByteString getTrxData() {
			return trxData == null ? ByteString.EMPTY : ByteString.copyFrom(CoinUtils.hexToBytes(trxData));
		}

		/** The TRX transaction: the one set after signing, else the unsigned one parsed from rawUnsignedTx. */
		public Protocol$Transaction getTransaction() {
			if (transaction == null && unsignedTx != null && unsignedTx.rawUnsignedTx != null) {
				try {
					transaction = Protocol$Transaction.parseFrom(CoinUtils.hexToBytes(unsignedTx.rawUnsignedTx));
				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
			}
			return transaction;
		}

		public void setTransaction(Protocol$Transaction transaction) {
			this.transaction = transaction;
		}

		public ByteString getSignature() {
			return signature;
		}

		public void setSignature(ByteString signature) {
			this.signature = signature;
		}

		public String sign(Coin coin) throws AddressInvalidPrivateKeyException {
			return sign(coin, null);
		}

		/**
		 * Signs every input hash with the wallet seed; the server joins the signatures (hex, comma
		 * separated, in input order) with the unsigned transaction it holds under unsignedTxId.
		 * extra is the coin's signing prefix (BCD) where the coin has one. Throws when the wallet has
		 * no seed, or when the seed's key is not that of the (Ethereum-family) address to sign for.
		 */
		public String sign(Coin coin, String extra) throws AddressInvalidPrivateKeyException {
			HDSeed seed = HDSeed.getInstance();
			if (seed == null) {
				throw new AddressInvalidPrivateKeyException("No seed to sign with");
			}
			List<HDSeed.SigningKeyInfo> infos;
			if (coin.isEthereum() || coin.isForkEthereum()) {
				UnsignedTx.SigningAddress from = unsignedTx.getSigningAddresses().get(0);
				if (from.getAddress() != null && !from.getAddress().isEmpty() && !seed.getAccount(coin)
						.derive(from.getUserId(), from.getHdPath(), from.getIndex()).toCoinAddress(coin).equalsIgnoreCase(from.getAddress())) {
					throw new AddressInvalidPrivateKeyException(from.getAddress());
				}
				infos = unsignedTx.buildEthKeyInfoList(coin);
			} else if (coin == Coin.BCD && extra != null && !extra.isEmpty()) {
				infos = unsignedTx.buildSignedInputs(unsignedTx.prevOutValues, coin, unsignedTx.getNoSignIndexes(), extra);
			} else {
				infos = unsignedTx.buildSigningKeys(coin);
			}
			StringBuilder signatures = new StringBuilder();
			for (byte[] signature : seed.signHashes(infos)) {
				if (signatures.length() > 0) {
					signatures.append(',');
				}
				signatures.append(CoinUtils.toHexString(signature));
			}
			return signatures.toString();
		}

		/**
		 * A multisig member's signatures (hex DER, comma separated, in input order) with the seed's keys of
		 * BIP-44 account bip44Account; null when the wallet has no seed. Each input of the server's
		 * unsigned transaction already carries the script it is signed with (the redeem script).
		 */
		public String signTx(int bip44Account, Coin coin) {
			HDSeed seed = HDSeed.getInstance();
			if (seed == null) {
				return null;
			}
			unsignedTx.setCoin(coin);
			List<UnsignedTx.SigningAddress> addresses = unsignedTx.getSigningAddresses();
			com.walletconnect.Transaction builder = unsignedTx.getDefaultTxBuilder();
			StringBuilder signatures = new StringBuilder();
			for (int i = 0; i < builder.getInputs().size(); i++) {
				if (unsignedTx.getNoSignIndexes() != null && unsignedTx.getNoSignIndexes().contains(i)) {
					continue;
				}
				UnsignedTx.SigningAddress address = addresses.get(i);
				com.melrofen.bitcoin.alt.AltDeterministicKey key = seed.getAccount(coin)
						.derive(bip44Account, address.getHdPath(), address.getIndex());
				byte[] signature = key.sign(builder.computeInputSigHash(i)).encodeToDER();
				key.wipe();
				if (signatures.length() > 0) {
					signatures.append(',');
				}
				signatures.append(CoinUtils.toHexString(signature));
			}
			return signatures.toString();
		}

		/** Omni (USDT) sends: the token amount in its smallest unit, and the BTC fee the Omni transaction pays. */
		@com.google.gson.annotations.SerializedName("usdt_amount")
		private long usdtAmount;
		@com.google.gson.annotations.SerializedName("omni_fee")
		private long omniFee;
		/** Minutes the deposit takes to be confirmed, as the server estimates it. */
		@com.google.gson.annotations.SerializedName("confirm_minutes")
		private int confirmMinutes;
		/** The separate transaction that pays this one's fee (token-fee coins); null when there is none. */
		@com.google.gson.annotations.SerializedName("fee_signing_info")
		private TxSigningInfo feeSigningInfo;

		public long getUsdtAmount() {
			return usdtAmount;
		}

		public long getOmniFee() {
			return omniFee;
		}

		public int getConfirmMinutes() {
			return confirmMinutes;
		}

		public TxSigningInfo getFeeSigningInfo() {
			return feeSigningInfo;
		}

		/** Bytom: the unspent outputs to spend, the fee and the change address of a locally built transaction. */
		private List<com.melrofen.model.Butxo> utxos;
		@com.google.gson.annotations.SerializedName("btm_fee")
		private long btmFee;
		@com.google.gson.annotations.SerializedName("change_address")
		private String changeAddress;
		/** Bytom: inputs, their sum and the outputs of a transaction whose outputs the server fixes. */
		private List<com.melrofen.model.Butxo> inputs;
		@com.google.gson.annotations.SerializedName("input_amount")
		private long inputAmount;
		private List<com.melrofen.model.Butxo> outputs;

		public List<com.melrofen.model.Butxo> getUtxos() {
			return utxos;
		}

		public long getBtmFee() {
			return btmFee;
		}

		public String getChangeAddress() {
			return changeAddress;
		}

		public List<com.melrofen.model.Butxo> getInputs() {
			return inputs;
		}

		public long getInputAmount() {
			return inputAmount;
		}

		public List<com.melrofen.model.Butxo> getOutputs() {
			return outputs;
		}

		/** What the transaction's inputs hold in all, in the coin's smallest unit (0 when unknown). */
		public long getTotalValue() {
			return unsignedTx == null || unsignedTx.prevOutValues == null ? 0 : unsignedTx.sumPrevOutValuesExcluding(null);
		}

		/** The signatures of the fee transaction, or null when there is none. */
		public String signFeeTx(Coin coin) throws AddressInvalidPrivateKeyException {
			return feeSigningInfo == null ? null : feeSigningInfo.sign(coin);
		}

		/** Fields below serve the membership payment (MembershipUtil). */
		private BigInteger tokenFee;
		private BigInteger resourceFee;
		private BigInteger ethFee;
		private long payAmount;
		private ResourceInfo resourceInfo;
		private transient ByteString txHash;

		/** The fee charged in the paid token (TRX family without own resources). */
		public BigInteger getTokenFee() {
			return tokenFee;
		}

		public BigInteger getResourceFee() {
			return resourceFee;
		}

		public void setResourceFee(BigInteger resourceFee) {
			this.resourceFee = resourceFee;
		}

		public BigInteger getEthFee() {
			return ethFee;
		}

		public long getPayAmount() {
			return payAmount;
		}

		public ResourceInfo getResourceInfo() {
			return resourceInfo;
		}

		public ByteString getTxHash() {
			return txHash;
		}

		public void setTxHash(ByteString txHash) {
			this.txHash = txHash;
		}

		/** The address of the signing key (keyInfo) for the coin, derived from the wallet seed. */
		public String getAddressFor(Coin coin) throws AddressInvalidPrivateKeyException {
			HDSeed seed = HDSeed.getInstance();
			if (seed == null || keyInfo == null) {
				throw new AddressInvalidPrivateKeyException("No key to derive the address from");
			}
			return seed.getAccount(coin).derive(keyInfo.getAccountIndex(), keyInfo.getPath(), keyInfo.getAddressIndex()).toCoinAddress(coin);
		}

		/**
		 * Whether the transaction pays the platform address the server names (membership pay):
		 * checked on the outputs for Omni USDT and on the recipient for Ethereum-family main coins.
		 * Other coins (and account chains sending no unsigned transaction) carry no such
		 * address and pass.
		 */
		public boolean checkPlatformAddress(String coinCode) {
			if (unsignedTx == null) {
				return true;
			}
			Coin coin = Coin.fromValue(coinCode);
			if (coin == Coin.USDTOMNI) {
				return unsignedTx.verifyPlatformAddressOutputs();
			}
			if ((coin.isEthereum() || coin.isForkEthereum()) && coin.getCode().equalsIgnoreCase(coinCode)) {
				return unsignedTx.isSigningAddressValid(coin, unsignedTx.getPlatformAddress());
			}
			return true;
		}

		/** The ETH-side signing data when an ERC20 token pays its own fee (instant trade); null otherwise. */
		@com.google.gson.annotations.SerializedName("eth_signing_info")
		private EthSigningInfo ethSigningInfo;

		public EthSigningInfo getEthSigningInfo() {
			return ethSigningInfo;
		}
	}

	/**
	 * Signing data of a token that pays its fee itself: the signing
	 * key, the gas limit, and per main-chain coin code the fee charged.
	 */
	class EthSigningInfo implements Serializable {
		@com.google.gson.annotations.SerializedName("key_info")
		private KeyInfo keyInfo;
		@com.google.gson.annotations.SerializedName("gas_limit")
		private Long gasLimit;
		private java.util.Map<String, BigInteger> fees;

		/** The address of the signing key for the coin, derived from the wallet seed. */
		public String getSignerAddress(Coin coin) throws AddressInvalidPrivateKeyException {
			HDSeed seed = HDSeed.getInstance();
			if (seed == null || keyInfo == null) {
				throw new AddressInvalidPrivateKeyException("No key to derive the address from");
			}
			return seed.getAccount(coin).derive(keyInfo.getAccountIndex(), keyInfo.getPath(), keyInfo.getAddressIndex()).toCoinAddress(coin);
		}

		public Long getGasLimit() {
			return gasLimit;
		}

		public BigInteger getFee(String coinCode) {
			return fees == null || fees.get(coinCode) == null ? BigInteger.ZERO : fees.get(coinCode);
		}

		public BigInteger getFee(Coin coin) {
			return getFee(coin.getCode());
		}

		/** Nonce of the signing account; platform_addresses: per coin code, the platform address that takes the fee. */
		private long nonce;
		@com.google.gson.annotations.SerializedName("platform_addresses")
		private java.util.Map<String, String> platformAddresses;

		public long getNonce() {
			return nonce;
		}

		public boolean isPlatformAddress(String coinCode) {
			return platformAddresses != null && coinCode != null && platformAddresses.get(coinCode) != null
					&& !platformAddresses.get(coinCode).isEmpty();
		}
	}

	/**
	 * Resources the server offers to pay a fee with: the fee limit,
	 * the tokens accepted, and per coin code the paying address and its fee.
	 */
	class ResourceInfo implements Serializable {
		private Long feeLimit;
		private List<String> tokens;
		private java.util.Map<String, String> addresses;
		private java.util.Map<String, BigInteger> fees;

		public Long getFeeLimit() {
			return feeLimit;
		}

		public boolean hasToken(String coinCode) {
			if (tokens == null || coinCode == null) {
				return false;
			}
			for (String token : tokens) {
				if (coinCode.equalsIgnoreCase(token)) {
					return true;
				}
			}
			return false;
		}

		public String getAddressForCoin(Coin coin) {
			return addresses == null || coin == null ? null : addresses.get(coin.getCode());
		}

		public BigInteger getFeeForCoin(Coin coin) {
			return fees == null || coin == null ? null : fees.get(coin.getCode());
		}
	}

	/** Where the signing key of a transaction sits: account, path (0 external, 1 change) and index, and its address. */
	class KeyInfo implements Serializable {
		private String address;
		private int accountIndex;
		private int path;
		private int addressIndex;

		public String getAddress() {
			return address;
		}

		public int getAccountIndex() {
			return accountIndex;
		}

		public HDSeed.Path getPath() {
			return HDSeed.Path.fromValue(path);
		}

		public int getAddressIndex() {
			return addressIndex;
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
	/** The server's verdict on a receiving address; message says why it is flagged. */
	class AddressRisk implements Serializable {
		public boolean risky;
		public String message;
	}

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
