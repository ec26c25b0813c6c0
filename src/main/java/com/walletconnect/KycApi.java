package com.walletconnect;

import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.KycLimits;
import com.melrofen.model.UserKycLimits;
import com.melrofen.model.kyc.KycVerifyInfo;

import java.util.List;

/**
 * Declarative HTTP interface. Paths are relative to the client's base URL. The user id travels as
 * a query parameter on reads and as a form field on verifyIdcard.
 */
public interface KycApi {
    @GetRequest("v1/third/kyc/query")
    BooleanResult queryKyc();

    @GetRequest("v1/kyc/info")
    KycVerifyInfo getKycInfo(@QueryParam("user_id") int userId);

    @GetRequest("v1/kyc/high/info")
    KycVerifyInfo getHighKycInfo(@QueryParam("user_id") int userId);

    @GetRequest("v1/third/userLimits")
    UserKycLimits getUserKycLimits(@QueryParam("user_id") int userId);

    @GetRequest("v1/third/kycLimits")
    List<KycLimits> getKycLimits(@QueryParam("user_id") int userId);

    /**
     * The form fields are sent URL-encoded. This variant is the only one here that carries
     * realname, idcard and user_id.
     */
    @PostRequest("v1/third/verifyIdcard")
    @FormEncoded
    ApiError verifyIdcard(@FormField("idcard") String idcard, @FormField("realname") String realName, @FormField("user_id") int userId, @FormField("country_code") String countryCode);

    /**
     * Unlike verifyIdcard, this call sends no user id and no id card number.
     */
    @PostRequest("v1/third/verifyIdcardCurrency")
    @FormEncoded
    ApiError verifyIdcardCurrency(@FormField("first_name") String firstName, @FormField("middle_name") String middleName, @FormField("last_name") String lastName, @FormField("birth") String birth, @FormField("address") String address, @FormField("city") String city, @FormField("postal_code") String postalCode, @FormField("email") String email, @FormField("country_code") String countryCode);

    @PostRequest("v1/third/ex/verifyIdcard")
    @FormEncoded
    ApiError verifyExIdcard(@FormField("first_name") String firstName, @FormField("middle_name") String middleName, @FormField("last_name") String lastName, @FormField("birth") String birth, @FormField("country_code") String countryCode);

    /**
     * Takes no parameters, so any user context must come from the client itself.
     */
    @GetRequest("v1/third/kyc/whitelist")
    BooleanResult checkWhitelist();
}
