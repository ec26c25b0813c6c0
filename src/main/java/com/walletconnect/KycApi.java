/*
 * Retrofit endpoints for KYC status, verification info, limits and whitelist checks, plus form
 * POSTs that submit identity details and return an ApiError.
 */
package com.walletconnect;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.KycLimits;
import com.melrofen.model.UserKycLimits;
import com.melrofen.model.kyc.KycVerifyInfo;

import java.util.List;

public interface KycApi {
    /**
     * Takes no user id and answers with a BooleanResult.
     */
    @GET("v1/third/kyc/query")
    BooleanResult queryKyc();

    /**
     * Basic and high-level info are both fetched by user_id as a query parameter.
     */
    @GET("v1/kyc/info")
    KycVerifyInfo getKycInfo(@Query("user_id") int userId);

    @GET("v1/kyc/high/info")
    KycVerifyInfo getHighKycInfo(@Query("user_id") int userId);

    /**
     * Returns the user's own limits as one object, while kycLimits returns a list.
     */
    @GET("v1/third/userLimits")
    UserKycLimits getUserKycLimits(@Query("user_id") int userId);

    @GET("v1/third/kycLimits")
    List<KycLimits> getKycLimits(@Query("user_id") int userId);

    /**
     * Sends id number, real name, user id and country code as form fields.
     */
    @POST("v1/third/verifyIdcard")
    @FormUrlEncoded
    ApiError verifyIdcard(@Field("idcard") String idcard, @Field("realname") String realName, @Field("user_id") int userId, @Field("country_code") String countryCode);

    /**
     * Unlike verifyIdcard, sends no user_id and adds address, city, postal code and email.
     */
    @POST("v1/third/verifyIdcardCurrency")
    @FormUrlEncoded
    ApiError verifyIdcardCurrency(@Field("first_name") String firstName, @Field("middle_name") String middleName, @Field("last_name") String lastName, @Field("birth") String birth, @Field("address") String address, @Field("city") String city, @Field("postal_code") String postalCode, @Field("email") String email, @Field("country_code") String countryCode);

    /**
     * Sends names, birth and country code only, with no user_id.
     */
    @POST("v1/third/ex/verifyIdcard")
    @FormUrlEncoded
    ApiError verifyExIdcard(@Field("first_name") String firstName, @Field("middle_name") String middleName, @Field("last_name") String lastName, @Field("birth") String birth, @Field("country_code") String countryCode);

    /**
     * Uploads the advanced KYC document photo (JPEG, base64). Added endpoint: its path can't be
     * checked against a server here.
     */
    @POST("v1/kyc/high/upload")
    @FormUrlEncoded
    ApiError uploadAdvancedKycPhoto(@Field("photo") String photoBase64, @Field("is_foreign") boolean isForeign);

    /**
     * Takes no arguments and returns a BooleanResult, as queryKyc does.
     */
    @GET("v1/third/kyc/whitelist")
    BooleanResult checkWhitelist();
}
