package com.melrofen.api.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.UserPledgeTypeWrap;
import com.melrofen.model.pledge.PledgeWithdrawalInfo;
import com.melrofen.model.pledge.UserPledgeFlow;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The user's pledges (deposits that back OTC trading), their flows and their withdrawal. The
 * sign_msg_bithd value is the hardware wallet's signature of the request, empty for others.
 */
public interface PledgeService {
	@GET("user/pledge/types")
	List<UserPledgeTypeWrap> getUserPledgeTypes();

	/** The user's pledge flows. */
	@GET("user/pledge/flows")
	List<UserPledgeFlow> getPledgeFlows();

	@GET("user/pledge/flow/{id}")
	UserPledgeFlow getPledgeFlow(@Path("id") int id, @Query("sign_msg_bithd") String signMsgBithd);

	@GET("user/pledge/{user_pledge_id}/withdraw")
	PledgeWithdrawalInfo getWithdrawalInfo(@Path("user_pledge_id") String userPledgeId);

	@POST("user/pledge/{user_pledge_id}/withdraw/coin")
	@FormUrlEncoded
	BooleanResult submitCoinWithdraw(@Path("user_pledge_id") String userPledgeId, @Field("sign_msg_bithd") String signMsgBithd);

	@POST("user/pledge/{user_pledge_id}/withdraw/fiat")
	BooleanResult submitFiatWithdraw(@Path("user_pledge_id") String userPledgeId);

	/** How a pledge is paid in. */
	enum PayType {
		Bankcard
	}
}
