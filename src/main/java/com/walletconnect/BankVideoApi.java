package com.walletconnect;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.model.puretrade.PureTradeUploadInfo;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The proof of payment of a fiat trade: a bank screen recording or photos, uploaded piece by
 * piece and then submitted. The path of the added listVideoTutorials can't be checked against a
 * server here.
 */
public interface BankVideoApi {
    /** The proof uploaded for the order. */
    @GET("puretrade/order/{order_id}/bank/video")
    PureTradeBankVideoInfo getBankVideoInfo(@Path("order_id") int orderId);

    /** The banks whose screen recording is accepted, each with its tutorial video. */
    @GET("puretrade/bank/video/tutorials")
    ArrayList<PureTradeBankVideoInfo> listVideoTutorials();

    /** The pieces uploaded so far under upload_id. */
    @GET("puretrade/bank/video/{upload_id}")
    ArrayList<PureTradeBankVideoInfo> getBankVideoList(@Path("upload_id") int uploadId);

    /** Uploads one piece (the photo_data part; null sends none) of the given type. */
    @POST("puretrade/bank/video/{upload_id}")
    @Multipart
    PureTradeUploadInfo uploadPhotoData(@Path("upload_id") int uploadId, @Query("type") int type, @Part MultipartBody.Part photoData);

    /** Submits the uploaded proof. */
    @POST("puretrade/bank/video/submit")
    @FormUrlEncoded
    BooleanResult submitPhoto(@Field("upload_id") Long uploadedPhotoId);
}
