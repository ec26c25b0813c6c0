package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;
import com.melrofen.model.financialplan.UserFinancialRedeem;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Wealth (financial) plans: the plans on offer, the user's account in one, and taking money out
 * of it. A null filter is left out of the request.
 */
public interface FinancialPlanApi {
    /** One page of plans; financialPlanId pages back from that plan (null: the first page). */
    @GET("financial/plans")
    List<FinancialPlan> getPlans(@Query("coin_code") String coinCode, @Query("currency") String currency,
                                 @Query("status") Integer status, @Query("financial_plan_id") Integer financialPlanId);

    /** The user's account in the plan at index. */
    @GET("financial/account/{index}")
    UserFinancialAccount getAccount(@Path("index") int index);

    /**
     * The user's finished plan accounts, a page at a time before index (null: the first page).
     *
     */
    @GET("financial/accounts/history")
    List<UserFinancialAccount> getHistoryAccounts(@Query("index") Integer index);

    /** The user's plan accounts now held. */
    @GET("financial/accounts")
    List<UserFinancialAccount> getAccounts();

    /** Withdraws one flow of the account at index. */
    @POST("financial/account/{index}/withdraw")
    @FormUrlEncoded
    BooleanResult withdraw(@Path("index") int index, @Field("flow_id") String flowId, @Field("amount") String amount,
                           @Field("sign_msg_bithd") String signMsgBithd);

    /**
     * One page of the flows of the account with this id, older than flowId (null: the first page).
     *
     */
    @GET("financial/account/{id}/flows")
    List<UserFinancialAccountFlow> getFlows(@Path("id") int userFinancialAccountId, @Query("flow_id") String flowId);

    /** The plan with this id. */
    @GET("financial/plan/{id}")
    FinancialPlan getPlan(@Path("id") int financialPlanId);

    /**
     * What taking amount out of the account at index would redeem (its flow and fee).
     *
     */
    @GET("financial/account/{index}/redeem")
    UserFinancialRedeem getRedeem(@Path("index") int index, @Query("amount") String amount);

    /** Puts amount into the plan with this id. */
    @POST("financial/plan/{id}/deposit")
    @FormUrlEncoded
    BooleanResult deposit(@Path("id") int financialPlanId, @Field("amount") String amount,
                          @Field("auto_renewal") boolean autoRenewal, @Field("use_unconfirmed") boolean useUnconfirmed);

    /**
     * Buys amount of the plan (product) with this id; answers the new flow of the user's account.
     *
     */
    @POST("financial/plan/{id}/purchase")
    @FormUrlEncoded
    UserFinancialAccountFlow purchase(@Path("id") String productId, @Field("amount") String amount);
}
