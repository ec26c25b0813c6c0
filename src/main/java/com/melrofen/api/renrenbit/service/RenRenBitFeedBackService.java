package com.melrofen.api.renrenbit.service;

import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.feedback.Feedback;

import java.io.Serializable;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

// The paths of endpoints added here (listFeedbacks) can't be checked against a server here.
public interface RenRenBitFeedBackService {
	/** The user's feedbacks, newest first, a page at a time after since_id (null for the first page). */
	@GET("feedback")
	List<Feedback> listFeedbacks(@Query("since_id") Integer sinceId);

	/** client_info describes the app and device the feedback came from. */
	@POST("feedback")
	@FormUrlEncoded
	BooleanResult createFeedback(@Field("content") String content, @Field("contact") String contact, @Field("client_info") String clientInfo);

	/** One message of a feedback conversation; its fields come with the feedback detail screen. */
	class FeedbackMessage implements Serializable {
	}
}
