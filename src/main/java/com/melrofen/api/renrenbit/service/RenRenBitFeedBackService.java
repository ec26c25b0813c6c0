package com.melrofen.api.renrenbit.service;

import com.melrofen.api.result.BooleanResult;

import java.io.Serializable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RenRenBitFeedBackService {
	/** client_info describes the app and device the feedback came from. */
	@POST("feedback")
	@FormUrlEncoded
	BooleanResult createFeedback(@Field("content") String content, @Field("contact") String contact, @Field("client_info") String clientInfo);

	/** One message of a feedback conversation; its fields come with the feedback detail screen. */
	class FeedbackMessage implements Serializable {
	}
}
