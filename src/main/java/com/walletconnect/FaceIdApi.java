package com.walletconnect;

import com.melrofen.api.result.ApiError;
import com.melrofen.model.kyc.FaceIdReadNumber;

import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Identity checks: the number a user reads aloud in the face video, and the upload of each ID
 * photo or video.
 */
public interface FaceIdApi {
    /** A new number to read aloud; type 0 is the KYC face check. */
    @GET("kyc/faceid/read/number")
    FaceIdReadNumber getReadNumber(@Query("type") int type);

    /** Same endpoint as getReadNumber. */
    @GET("kyc/faceid/read/number")
    FaceIdReadNumber getFaceIdReadNumber(@Query("type") int type);

    /**
     * Uploads the face video in which the user reads the number of number_id aloud; type is the
     * same as for the read number.
     */
    @POST("kyc/faceid/verify")
    @Multipart
    ApiError verifyFaceId(@Query("number_id") long numberId, @Query("type") int type, @Part MultipartBody.Part video);

    /**
     * Uploads one photo or video (the photo_data part; null sends none) as the given PhotoType
     * value. The answer carries the server's code and message.
     */
    @POST("kyc/photo/upload")
    @Multipart
    ApiError uploadPhoto(@Query("type") int type, @Part MultipartBody.Part photoData, @Query("token") String token);
}
