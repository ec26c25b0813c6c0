/*
 * Declares Retrofit endpoints for an EOS-style chain service and parses a few of its replies. Most
 * paths begin with a coinCode segment, so one interface serves several chains, while getApprovals
 * and the gift and CPU rental calls use fixed paths. Several pairs hit the same endpoint with
 * different shapes: deposits with and without a signing query, chain pushes as form fields or as a
 * body, and table-row reads parsed into different result types. The nested classes turn the
 * server's "amount symbol" strings into BigDecimal values or byte counts, and their amount getters
 * fall back to zero when the string is empty or has no space.
 */
package com.melrofen.api.service;

import com.google.gson.JsonObject;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.api.result.EOSRefunds;
import com.melrofen.bithd.multisig.model.EosApprovals;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.EosAccountFee;
import com.melrofen.model.EosCAOrder;
import com.melrofen.model.EosResLack;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosRentalList;
import com.melrofen.model.eos.PowupState;
import com.melrofen.model.eos.Transactions;
import com.melrofen.model.exchange.ExchangeOrder;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public interface EOSService {
    /**
     * The address argument fills the account_name path segment, and page picks which page of the
     * account's actions comes back.
     */
    @GET("{coinCode}/account/{account_name}/actions")
    Transactions getAccountActions(@Path("coinCode") String coinCode, @Path("account_name") String address, @Query("page") int page);

    @GET("{coinCode}/account/{accountName}/exist")
    BooleanResult checkAccountExists(@Path("coinCode") String coinCode, @Path("accountName") String accountName);

    @GET("invite/user/gift/check")
    BooleanResult checkGiftEligibility();

    @GET("{coinCode}/accounts")
    List<EosAccountInfo> getAccounts(@Path("coinCode") String coinCode);

    @GET("{coinCode}/account/info")
    AccountInfo getAccountInfo(@Path("coinCode") String coinCode, @Query("account_name") String accountName);

    /**
     * The argument named amount is sent as packed_trx, and each signature in the list becomes its
     * own signatures[] form field, sent without URL encoding. This is the same endpoint as
     * submitDeposit, plus the sign_msg_bithd query in the URL.
     */
    @POST("ex/{coinCode}/asset/deposit")
    @FormUrlEncoded
    BooleanResult submitDepositWithMsg(@Path("coinCode") String coinCode, @Field("compression") String compression, @Field("packed_context_free_data") String data, @Field("packed_trx") String amount, @Field(value = "signatures[]", encoded = true) List<String> signatureList, @Query("sign_msg_bithd") String query);

    /**
     * Same endpoint as getAccountBalanceRaw, and both parse the reply into a BigInteger.
     */
    @GET("{coinCode}/account/{accountName}/balance")
    BigInteger getAccountBalance(@Path("coinCode") String coinCode, @Path("accountName") String accountName);

    /**
     * Form-encoded twin of submitDepositWithMsg without the sign_msg_bithd query; the value passed
     * as amount again goes out as packed_trx.
     */
    @POST("ex/{coinCode}/asset/deposit")
    @FormUrlEncoded
    BooleanResult submitDeposit(@Path("coinCode") String coinCode, @Field("compression") String compression, @Field("packed_context_free_data") String data, @Field("packed_trx") String amount, @Field(value = "signatures[]", encoded = true) List<String> signatureList);

    @GET("invite/user/gift/pledge")
    BooleanResult pledgeGift(@Query("account_name") String accountName, @Query("id") int id);

    @POST("{coinCode}/instant/order/create/account")
    @FormUrlEncoded
    InstantOrder createInstantAccountOrder(@Path("coinCode") String coinCode, @Field("account_name") String accountName, @Field("pay_type") int payType);

    /**
     * Form-encoded push to the same path as pushPackedTransaction; Retrofit drops the type field
     * when it is null, and the amount argument is sent as packed_trx.
     */
    @POST("{coinCode}/chain/push_transaction")
    @FormUrlEncoded
    JsonObject pushChainTransaction(@Path("coinCode") String coinCode, @Field("type") Integer type, @Field("compression") String compression, @Field("packed_context_free_data") String data, @Field("packed_trx") String amount, @Field(value = "signatures[]", encoded = true) List<String> signatureList);

    /**
     * Shares chain/get_table_rows with getPowupState; the table and table_key queries decide which
     * rows come back, parsed into EOSRefunds.
     */
    @GET("{coinCode}/chain/get_table_rows")
    EOSRefunds getTableRows(@Path("coinCode") String coinCode, @Query("code") String code, @Query("scope") String scope, @Query("table") String table, @Query("table_key") String tableKey);

    /**
     * Sends the whole PackedTransaction as the request body, serialized by the converter the
     * Retrofit instance is built with, instead of as form fields.
     */
    @POST("{coinCode}/chain/push_transaction")
    JsonObject pushPackedTransaction(@Path("coinCode") String coinCode, @Body PackedTransaction transaction);

    @GET("{coinCode}/chain/get_info")
    EOSChainInfo getChainInfo(@Path("coinCode") String coinCode);

    /** Block producers ordered by votes, a page of limit after lowerBound (null: from the top); path beside chain/get_info. */
    @GET("{coinCode}/chain/producers")
    List<com.melrofen.model.eos.Candidate> getProducers(@Path("coinCode") String coinCode, @Query("lower_bound") String lowerBound, @Query("limit") int limit);

    /** One block producer by account name; path beside chain/producers. */
    @GET("{coinCode}/chain/producer/{accountName}")
    com.melrofen.model.eos.Candidate getProducer(@Path("coinCode") String coinCode, @Path("accountName") String accountName);

    /**
     * lower_bound and limit page through the account's delegated bandwidth rows, and Retrofit
     * leaves a null lowerBound out of the URL.
     */
    @GET("{coinCode}/account/{account_name}/delband")
    EosRentalList getDelegatedBandwidth(@Path("coinCode") String coinCode, @Path("account_name") String address, @Query("lower_bound") String lowerBound, @Query("limit") int limit);

    /** An account-creation order paid in another coin (added endpoint). */
    @GET("{coinCode}/ex/newaccount/{id}")
    com.melrofen.model.exchange.ExchangeCreateAccountOrder getExchangeCreateAccountOrder(@Path("coinCode") String coinCode, @Path("id") long id);

    /** Orders the creation of accountName with the given keys, paid in payCoinCode (added endpoint). */
    @POST("{coinCode}/ex/newaccount")
    @FormUrlEncoded
    com.melrofen.model.exchange.GetExchangeCreateAccountOrder createExchangeCreateAccountOrder(@Path("coinCode") String coinCode, @Field("account_name") String accountName, @Field("owner_key") String ownerKey, @Field("active_key") String activeKey, @Field("pay_coin_code") String payCoinCode);

    /** Reports the payment transaction of an account-creation order (added endpoint). */
    @POST("{coinCode}/ex/newaccount/{id}/tx")
    @FormUrlEncoded
    BooleanResult reportExchangeCreateAccountTx(@Path("coinCode") String coinCode, @Path("id") long id, @Field("type") int type, @Field("tx_hash") String txHash, @Field("fee") String fee);

    @GET("{coinCode}/newaccount/{id}")
    EosCAOrder getCreateAccountOrder(@Path("coinCode") String coinCode, @Path("id") long id);

    @POST("{coinCode}/accounts")
    @FormUrlEncoded
    CreateAccountResult createAccount(@Path("coinCode") String coinCode, @Field("account_name") String accountName);

    /**
     * Same exchange path as sendExchangeOrderSigned, but here the PackedTransaction goes as the
     * request body.
     */
    @POST("{coinCode}/ex/order/send")
    ExchangeOrder sendExchangeOrder(@Path("coinCode") String coinCode, @Body PackedTransaction transaction);

    @GET("{coinCode}/ram/price")
    RamPrice getRamPrice(@Path("coinCode") String coinCode);

    @GET("v1/third/accountFee")
    EosAccountFee getAccountFee();

    @GET("{coinCode}/chain/nodes")
    NodesList getChainNodes(@Path("coinCode") String coinCode);

    @GET("{coinCode}/account/{account_name}/resource_lack")
    EosResLack getResourceLack(@Path("coinCode") String coinCode, @Path("account_name") String accountName, @Query("type") int type);

    /**
     * Unlike the other chain reads, the coin segment is fixed to eos-eos, so this always queries
     * that chain's tables.
     */
    @GET("eos-eos/chain/get_table_rows")
    EosApprovals getApprovals(@Query("code") String code, @Query("scope") String scope, @Query("table") String table, @Query("limit") int limit);

    @GET("{coinCode}/invite/user/gift/account/detail")
    NewAccountPrice getNewAccountDetailPrice(@Path("coinCode") String coinCode);

    /**
     * Form-encoded like pushChainTransaction but parsed into an ExchangeOrder; Retrofit leaves any
     * null type, rrExId or inviteCode out of the form.
     */
    @POST("{coinCode}/ex/order/send")
    @FormUrlEncoded
    ExchangeOrder sendExchangeOrderSigned(@Path("coinCode") String coinCode, @Field("type") Integer type, @Field("compression") String compression, @Field("packed_context_free_data") String data, @Field("packed_trx") String packedTrx, @Field(value = "signatures[]", encoded = true) List<String> signatureList, @Field("rr_ex_id") Long rrExId, @Field("invite_code") String inviteCode);

    /**
     * Here the coin code goes in a query rather than in the path.
     */
    @GET("res/account/{account_name}/cpu/gift")
    BooleanResult claimCpuGift(@Path("account_name") String address, @Query("coin_code") String coinCode);

    /** CPU rental offers (added endpoint). */
    @GET("res/cpu/rental/infos")
    List<com.melrofen.model.eos.CpuRentalInfo> getCpuRentalInfos();

    /** Orders a CPU rental offer for an account, paid the given way (added endpoint). */
    @POST("res/cpu/rental/order")
    @FormUrlEncoded
    com.melrofen.model.eos.CpuRentalDetail createCpuRentalOrder(@Field("rental_id") int rentalId, @Field("account_name") String accountName, @Field("pay_way") String payWay);

    /** One CPU rental order (added endpoint). */
    @GET("res/cpu/rental/order/{id}")
    com.melrofen.model.eos.CpuRentalDetail getCpuRentalOrder(@Path("id") int id);

    /** The user's CPU rental orders, newest first, one page (added endpoint). */
    @GET("res/cpu/rental/orders")
    List<com.melrofen.model.eos.CpuRentalDetail> getCpuRentalOrders(@Query("page") int page, @Query("limit") int limit);

    /**
     * Gift counterpart of createAccount: a GET that sends account_name and the order id as
     * queries, parsed into the same CreateAccountResult.
     */
    @GET("invite/user/gift/account/create")
    CreateAccountResult createGiftAccount(@Query("account_name") String accountName, @Query("id") int orderId);

    @GET("{coinCode}/account/{accountName}/balance")
    BigInteger getAccountBalanceRaw(@Path("coinCode") String coinCode, @Path("accountName") String address);

    @GET("{coinCode}/account/resources/distribute")
    float getResourceDistributeRate(@Path("coinCode") String coinCode);

    @GET("{coinCode}/api_self")
    BooleanResult checkApiSelf(@Path("coinCode") String coinCode);

    /**
     * Same table-row endpoint as getTableRows but without table_key, parsed into PowupState.
     */
    @GET("{coinCode}/chain/get_table_rows")
    PowupState getPowupState(@Path("coinCode") String coinCode, @Query("code") String code, @Query("scope") String scope, @Query("table") String table);

    /**
     * Parses into the same NewAccountPrice as getNewAccountDetailPrice, which reads it from the
     * gift account detail path instead.
     */
    @GET("{coinCode}/newaccount/price")
    NewAccountPrice getNewAccountPrice(@Path("coinCode") String coinCode);

    /**
     * One side of a market row, with its balance held as the server's "amount symbol" string.
     */
    public static class Base implements Serializable {
        private String balance;
        private float weight;

        public BigDecimal getBalance() {
            if (!Utils.isEmpty(balance) && balance.contains(" ")) {
                // Keeps the text before the first space and rounds it half-up to 4 places, so
                // "12.34567 EOS" gives 12.3457; if the leading part is not a number, the
                // BigDecimal constructor throws NumberFormatException.
                return new BigDecimal(balance.split((" "))[0]).setScale(4, BigDecimal.ROUND_HALF_UP);
            }
            // Empty text, or text with no space, reads as zero, and getRamPrice then treats that
            // row as unusable.
            return BigDecimal.ZERO;
        }
    }

    /**
     * The pair of balances from one market row; RamPrice divides the first row's quote by its
     * base.
     */
    public static class Row implements Serializable {
        private Base base;
        private Base quote;

        public Base getBase() {
            return base;
        }

        public Base getQuote() {
            return quote;
        }
    }

    /**
     * Holds a server-given price alongside the market rows a price can be derived from.
     */
    public static class RamPrice implements Serializable {
        private BigDecimal ramPrice;
        private List<Row> rows;

        // Price per KB derived from the market row (quote / base * 1024), else the server-given price
        public BigDecimal getRamPrice() {
            // Each link is checked, so a missing row or side, or a zero balance, falls back to
            // ramPrice instead of throwing or dividing by zero.
            if (rows != null && !rows.isEmpty() && rows.get(0) != null && rows.get(0).getBase() != null && rows.get(0).getQuote() != null && rows.get(0).getBase().getBalance().signum() > 0 && rows.get(0).getQuote().getBalance().signum() > 0) {
                // Divides at 8 places, multiplies by 1024 and rounds to 4: quote 50000.0000 over
                // base 100000000 gives 0.00050000, then 0.51200000, then 0.5120.
                return rows.get(0).getQuote().getBalance().divide(rows.get(0).getBase().getBalance(), 8, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.valueOf(1024)).setScale(4, BigDecimal.ROUND_HALF_UP);
            }
            return ramPrice;
        }
    }

    /**
     * Cost of a new account as "amount symbol" strings: a total with cpu and net parts, plus ram
     * as a byte count followed by its unit.
     */
    class NewAccountPrice implements Serializable {
        private String all, cpu, net, ram;

        // Total amount in the smallest unit (4 decimals)
        public BigInteger getAllScaled() {
            if (getAll().signum() > 0) {
                // Moves the 4 decimals into the integer: all "1.23456 EOS" rounds to 1.2346, times
                // 10^4 gives 12346.0000, which truncates to 12346.
                return getAll().multiply(BigDecimal.TEN.pow(4)).setScale(0, RoundingMode.DOWN).stripTrailingZeros().toBigInteger();
            }
            // A total that is zero or below, including one from empty or spaceless text, gives
            // zero.
            return BigInteger.ZERO;
        }

        public BigDecimal getAll() {
            if (!Utils.isEmpty(all) && all.contains(" ")) {
                return new BigDecimal(all.split((" "))[0]).setScale(4, BigDecimal.ROUND_HALF_UP);
            } else {
                return BigDecimal.ZERO;
            }
        }

        public BigDecimal getCpu() {
            if (!Utils.isEmpty(cpu) && cpu.contains(" ")) {
                return new BigDecimal(cpu.split((" "))[0]).setScale(4, BigDecimal.ROUND_HALF_UP);
            }
            return BigDecimal.ZERO;
        }

        public BigDecimal getNet() {
            if (!Utils.isEmpty(net) && net.contains(" ")) {
                return new BigDecimal(net.split((" "))[0]).setScale(4, BigDecimal.ROUND_HALF_UP);
            }
            return BigDecimal.ZERO;
        }

        public String getRamString() {
            // Passes 0 to formatBytes when ram is empty or has no space; BigInteger.longValue
            // keeps only the low 64 bits of a larger number.
            return Utils.formatBytes(!Utils.isEmpty(ram) && ram.contains(" ") ? new BigInteger(ram.split((" "))[0]).longValue() : 0L);
        }

        public long getRam() {
            if (!Utils.isEmpty(ram) && ram.contains(" ")) {
                // Long.valueOf throws NumberFormatException unless the leading part is a plain
                // integer within the long range.
                return Long.valueOf(ram.split((" "))[0]);
            }
            return 0L;
        }

        public BigDecimal getRemainingAll() {
            // The total less cpu and net, so 1.0000 - 0.1000 - 0.2000 gives 0.7000; the result
            // turns negative if the parts exceed the total.
            return getAll().subtract(getCpu()).subtract(getNet()).setScale(4, BigDecimal.ROUND_HALF_UP);
        }
    }

    /**
     * Node lists by kind as strings; the getters return the stored lists themselves, not copies.
     */
    public static class NodesList implements Serializable {
        private List<String> full, grpc, grpcName, normal, normalName, wrapperEth, wrapperEthName;

        public List<String> getGrpc() {
            return grpc;
        }

        public List<String> getNormal() {
            return normal;
        }

        public List<String> getNormalName() {
            return normalName;
        }

        public List<String> getWrapperEth() {
            return wrapperEth;
        }

        public List<String> getWrapperEthName() {
            return wrapperEthName;
        }
    }

    /**
     * Reply of createAccount and createGiftAccount: an id and a result flag that starts out false.
     */
    class CreateAccountResult implements Serializable {
        private long createAccountId;
        private boolean result = false;

        public long getCreateAccountId() {
            return createAccountId;
        }

        public boolean isResult() {
            return result;
        }
    }
}
