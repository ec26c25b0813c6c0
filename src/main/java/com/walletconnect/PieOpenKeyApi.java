/*
 * Retrofit interface for app keys under pieopen/app/key: delete by id, list from a since_id,
 * create by a form POST, and fetch a new key by GET. The methods return model types directly
 * instead of Call, so the Retrofit setup must provide a call adapter that produces them.
 */
package com.walletconnect;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.pieopenkey.PieOpenKey;

import java.util.List;

public interface PieOpenKeyApi {
    @DELETE("pieopen/app/key/{open_app_key_id}")
    BooleanResult deleteKey(@Path("open_app_key_id") long keyId);

    /**
     * A null sinceId is left out of the query by Retrofit, which lets a caller request the first
     * page.
     */
    @GET("pieopen/app/key/list")
    List<PieOpenKey> listKeys(@Query("since_id") Long sinceId);

    @POST("pieopen/app/key/create")
    @FormUrlEncoded
    PieOpenKey createKey(@Field("sign_info") String signInfo, @Field("import_callback_url") String importCallback, @Field("export_callback_url") String exportCallback);

    @GET("pieopen/app/key/create")
    PieOpenKey.Key createNewKey();
}
