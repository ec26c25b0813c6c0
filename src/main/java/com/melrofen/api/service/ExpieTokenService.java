/*
 * Declares Retrofit endpoints for API access tokens: listing privileges and tokens, deleting a
 * token by id, and creating one. The create path serves both a GET that returns a token hash and a
 * POST that takes the privileges, a signature and a label.
 */
package com.melrofen.api.service;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.expieToken.ExpieToken;
import com.melrofen.model.expieToken.ExpieTokenPrivileges;

import java.io.Serializable;
import java.util.List;

public interface ExpieTokenService {
    @GET("ex/access/token/privileges")
    List<ExpieTokenPrivileges> getPrivileges();

    @DELETE("ex/access/token/{api_access_token_id}")
    BooleanResult deleteToken(@Path("api_access_token_id") long id);

    @POST("ex/access/token/create")
    @FormUrlEncoded
    ExpieToken createToken(@Field("privileges") String privileges, @Field("signature") String signature, @Field("label") String label);

    /**
     * A null sinceId leaves since_id out of the URL.
     */
    @GET("ex/access/token")
    List<ExpieToken> getTokens(@Query("since_id") Integer sinceId);

    @GET("ex/access/token/create")
    TokenHash getNewTokenHash();

    class TokenHash implements Serializable {
        private String tokenHash;

        public String getTokenHash() {
            return tokenHash;
        }
    }
}
