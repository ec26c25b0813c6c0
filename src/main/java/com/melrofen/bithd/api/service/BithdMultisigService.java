package com.melrofen.bithd.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;
import com.melrofen.bithd.multisig.model.MultisigNextAddress;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.melrofen.bithd.multisig.model.NewAccountPackedTransaction;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.bithd.multisig.model.MultisigTrxRaw;
import com.melrofen.bithd.multisig.model.TrxMultisigTx;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.coin.CoinDetail;

import java.io.Serializable;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The hardware wallet's multisig accounts on the app's server. Paths of added endpoints can't be
 * checked against a server here.
 */
public interface BithdMultisigService {
    /**
     * One page of the user's multisig accounts after the account sinceId (0: the first page);
     * status -1 asks for accounts of every status.
     */
    /** An EOS multisig proposal: the transfer waiting for its approvals (id: its unsigned tx id). */
    @GET("bithd/multisig/eos/proposals/{proposal_id}")
    com.melrofen.bithd.multisig.model.MultisigAccountTx getEosProposal(@Path("proposal_id") long proposalId);

    @GET("bithd/multisig/accounts")
    List<MultisigAccount> fetchAccounts(@Query("since_id") int sinceId, @Query("status") int status);

    /**
     * One account; coinCode may be null for the account's own coin.
     */
    @GET("bithd/multisig/accounts/{account_id}")
    MultisigAccount fetchAccount(@Path("account_id") int accountId, @Query("coin_code") String coinCode);

    /**
     * The tokens of a multisig (Ethereum) account's chain.
     */
    @GET("bithd/multisig/accounts/{account_id}/tokens")
    List<CoinDetail> listTokens(@Path("account_id") int accountId, @Query("coin_code") String coinCode);

    @GET("bithd/multisig/accounts/{account_id}/tokens/search")
    List<CoinDetail> searchTokens(@Path("account_id") int accountId, @Query("coin_code") String coinCode,
                                  @Query("content") String keyword);

    /**
     * The tokens the account follows (shown with it).
     */
    @GET("bithd/multisig/accounts/{account_id}/tokens/followed")
    List<CoinDetail> getFollowedTokens(@Path("account_id") int accountId);

    /**
     * Sets the followed tokens: coin_codes lists them, comma-separated.
     */
    @POST("bithd/multisig/accounts/{account_id}/tokens/followed")
    @FormUrlEncoded
    BooleanResult setFollowedTokens(@Path("account_id") int accountId, @Field("coin_codes") String coinCodes);

    /**
     * Cancels a multisig account still being set up; reason may be null.
     */
    @DELETE("bithd/multisig/accounts/{account_id}")
    BooleanResult cancelMultisig(@Path("account_id") int accountId, @Query("reason") String reason);

    /**
     * Stores the avatar of a new multisig account; its path goes with the account's creation.
     */
    @POST("bithd/multisig/avatar")
    @Multipart
    AvatarPathResult uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * The TRON transaction that gives the account its multisig permission.
     */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/trx/tx")
    TrxMultisigTx getTrxMultisigTx(@Path("coin_code") String coinCode, @Path("account_id") int accountId);

    /**
     * A new receiving address for a multisig account, after the ones made so far.
     */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/addresses")
    MultisigNextAddress createNextAddress(@Path("coin_code") String coinCode, @Path("account_id") int accountId);

    /**
     * The receiving addresses made so far for a multisig account, a page of them after since_index
     * (null for the first page).
     */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/addresses")
    List<AddressHistory> getMultisigAddresses(@Path("coin_code") String coinCode, @Path("account_id") int accountId,
                                              @Query("since_index") Integer sinceIndex);

    /**
     * A user who may join a multisig account of the coin, found by user id.
     */
    @GET("bithd/multisig/{coin_code}/users/{user_id}")
    MultisigUser getMultisigUser(@Path("coin_code") String coinCode, @Path("user_id") String userId);

    /**
     * Creates an EOS multisig account from its signed creation transaction.
     */
    @POST("bithd/multisig/eos/accounts")
    MultisigAccount createEosMultisig(@Body NewAccountPackedTransaction transaction);

    /**
     * The server-built transaction that deploys the Ethereum multisig account.
     */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/eth/tx")
    EthereumMultisigTx getEthereumMultisigTx(@Path("coin_code") String coinCode, @Path("account_id") int accountId);

    /**
     * Sends the deploy transaction of the Ethereum multisig account: signedTx when signed on the
     * phone, else (null) the server signs it.
     */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/eth/tx")
    @FormUrlEncoded
    MultisigAccount deployEthereumMultisig(@Path("coin_code") String coinCode, @Path("account_id") int accountId,
                                           @Field("signed_tx") String signedTx);

    /**
     * Joins the multisig account with the address the member signs with.
     */
    @POST("bithd/multisig/accounts/{account_id}/join")
    @FormUrlEncoded
    MultisigAccount joinMultisig(@Path("account_id") int accountId, @Field("address") String address);

    /**
     * Creates a multisig account: its name, coin, avatar path, how many must sign, the members'
     * user ids (comma separated), the creator's address and, for EOS, the account name.
     */
    @POST("bithd/multisig/accounts")
    @FormUrlEncoded
    MultisigAccount createMultisig(@Field("name") String name, @Field("coin_code") String coinCode,
                                   @Field("avatar") String avatar, @Field("threshold") int threshold,
                                   @Field("members") String memberIds, @Field("address") String address,
                                   @Field("eos_account") String eosAccount);

    /**
     * Sends the signed TRON permission update that makes the account multisig (protobuf, hex).
     */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/trx/tx")
    @FormUrlEncoded
    MultisigAccount sendTrxMultisigTx(@Path("coin_code") String coinCode, @Path("account_id") int accountId,
                                      @Field("signed_tx") String signedTx);

    class AvatarPathResult implements Serializable {
        public String path;
    }

    /** The unsent transaction of a Tron (or EVM) multisig account, with its signers. */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/tx")
    MultisigAccountTx getTronTxDetail(@Path("coin_code") String coinCode, @Path("account_id") long accountId);

    /** The unsent transaction of a UTXO multisig wallet (coin code prefix), with its signers. */
    @GET("bithd/multisig/{coin_code}/wallets/{wallet_id}/tx")
    MultisigAccountTx getTxDetail(@Path("coin_code") String codePrefix, @Path("wallet_id") long walletId);

    /** The pending proposal of an Ethereum (Gnosis safe) multisig account. */
    @GET("bithd/multisig/{coin_code}/accounts/{account_id}/eth/proposal")
    EthereumMultisigTx getEthereumTx(@Path("coin_code") String coinCode, @Path("account_id") long accountId);

    /** Adds this member's signature of the Gnosis safe transaction at nonce. */
    @POST("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/eth/sign")
    @FormUrlEncoded
    SignTxResult signGnosisTx(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                              @Field("account_id") long accountId, @Field("nonce") String nonce,
                              @Field("signature") String signature);

    /** Signs with the hardware wallet account authorised for it (account index and its address). */
    @POST("bithd/multisig/{coin_code}/tx/sign/auth")
    @FormUrlEncoded
    SignTxResult signWithAuth(@Path("coin_code") String coinCode, @Field("account_index") int accountIndex,
                              @Field("address") String derivedAddress);

    @GET("bithd/multisig/{coin_code}/coin")
    CoinDetail getCoinDetail(@Path("coin_code") String coinCode);

    /** The raw Tron transaction the members sign, built by the server. */
    @GET("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/trx/raw")
    MultisigTrxRaw getTrxRaw(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                             @Query("wallet_id") long walletId);

    /** Sends this member's signed Tron transaction (hex). */
    @POST("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/trx/sign")
    @FormUrlEncoded
    SignTxResult submitTrxTx(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                             @Field("signed_tx") String signedTx, @Field("wallet_id") long walletId);

    /** Sends this member's signed raw transaction (hex). */
    @POST("bithd/multisig/{coin_code}/accounts/{account_id}/tx/sign")
    @FormUrlEncoded
    SignTxResult signRawTx(@Path("coin_code") String coinCode, @Path("account_id") long accountId,
                           @Field("signed_tx") String rawHex);

    @DELETE("bithd/multisig/{coin_code}/accounts/{account_id}/tx")
    BooleanResult cancelTx(@Path("coin_code") String coinCode, @Path("account_id") long accountId,
                           @Query("reason") String reason);

    /** Signs with one of the wallet's accounts (id and derived address), the memo kept with the signature. */
    @POST("bithd/multisig/{coin_code}/tx/sign/wallet")
    @FormUrlEncoded
    SignTxResult signWithWallet(@Path("coin_code") String coinCode, @Field("wallet_account_id") long walletAccountId,
                                @Field("address") String derivedAddress, @Field("memo") String memo);

    /** Builds a multisig account's transaction of a non-BTC coin (fee rate null: the default fee). */
    @POST("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/tx")
    @FormUrlEncoded
    com.melrofen.api.service.TxService.TxSigningInfo createTx(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                                                                @Field("to_address") String toAddress, @Field("amount") java.math.BigInteger amount,
                                                                @Field("default_fee") boolean defaultFee, @Field("fee_rate") Integer feeRate,
                                                                @Field("memo") String memo);

    /** Builds a multisig account's BTC transaction to the outputs (address and amount as the send screen writes them). */
    @POST("bithd/multisig/accounts/{multisig_account_id}/tx")
    @FormUrlEncoded
    com.melrofen.api.service.TxService.TxSigningInfo createBtcTx(@Field("outs") String outs, @Field("default_fee") boolean defaultFee,
                                                                   @Field("fee_rate") Integer feeRate, @Path("multisig_account_id") int multisigAccountId,
                                                                   @Field("memo") String memo, @Field("balance_mode") Integer balanceMode);

    /** Adds this member's signature of the unsigned transaction. */
    @POST("bithd/multisig/{coin_code}/tx/{unsigned_tx_id}/sign")
    @FormUrlEncoded
    SignTxResult submitSignature(@Path("coin_code") String coinCode, @Path("unsigned_tx_id") long unsignedTxId,
                                 @Field("signature") String signature, @Field("memo") String memo);

    /** The miner fee rates of a multisig account's transactions. */
    @GET("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/miner_fee")
    com.melrofen.model.TxMinerFee getMinerFee(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId);

    /** Proposes a transfer of an Ethereum (Gnosis safe) multisig account with this member's signature of it at nonce. */
    @POST("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/eth/propose")
    @FormUrlEncoded
    SignTxResult submitTrxSign(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                               @Field("to_address") String toAddress, @Field("amount") String amount, @Field("nonce") String nonce,
                               @Field("signature") String signature, @Field("memo") String memo);

    /** Creates an Ethereum multisig account's transfer; the server builds the transaction the members sign (gas null: the server's). */
    @POST("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/eth/tx")
    @FormUrlEncoded
    EthereumMultisigTx submitEthMultisig(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                                         @Field("to_address") String toAddress, @Field("amount") String amount,
                                         @Field("gas_price") String gasPrice, @Field("gas_limit") String gasLimit,
                                         @Field("auto_send") boolean autoSend);

    /** Sends this member's signed EOS proposal transaction (request id and the member's key index). */
    @POST("bithd/multisig/eos/requests/{request_id}/keys/{key_index}/sign")
    com.google.gson.JsonObject submitSignedTx(@Path("request_id") int requestId, @Path("key_index") int keyIndex,
                                              @Body com.melrofen.eos.chain.PackedTransaction transaction);

    /** Sends this member's signed Tron transaction (hex); walletId may be null. */
    @POST("bithd/multisig/{coin_code}/accounts/{multisig_account_id}/trx/sign")
    @FormUrlEncoded
    SignTxResult submitTrxMultisig(@Path("coin_code") String coinCode, @Path("multisig_account_id") int multisigAccountId,
                                   @Field("signed_tx") String signedTx, @Field("wallet_id") Long walletId);
}
