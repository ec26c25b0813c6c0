package com.melrofen.api.renrenbit.service;

import com.google.gson.annotations.SerializedName;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.feedback.Feedback;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RenRenBitFeedBackService {
	/** The user's feedbacks, newest first, a page at a time after since_id (null for the first page). */
	@GET("feedback")
	List<Feedback> listFeedbacks(@Query("since_id") Integer sinceId);

	/** client_info describes the app and device the feedback came from. */
	@POST("feedback")
	@FormUrlEncoded
	BooleanResult createFeedback(@Field("content") String content, @Field("contact") String contact, @Field("client_info") String clientInfo);

	@GET("feedback/{feedback_id}")
	Feedback getFeedback(@Path("feedback_id") int feedbackId);

	/** A page of the feedback's conversation, newest first; before_id null for the newest page. */
	@GET("feedback/{feedback_id}/message")
	List<FeedbackMessage> listFeedbackMessages(@Path("feedback_id") int feedbackId, @Query("before_id") Integer beforeId);

	/** Sends a message (text and optional image/voice parts); answers the newest messages. */
	@Multipart
	@POST("feedback/{feedback_id}/message")
	List<FeedbackMessage> sendFeedbackMessage(@Path("feedback_id") int feedbackId, @Part("content") RequestBody content,
			@Part MultipartBody.Part image, @Part MultipartBody.Part voice);

	/** One message of a feedback conversation (Gson names in the style of Feedback). */
	class FeedbackMessage implements Serializable {
		@SerializedName("message_id")
		public int messageId;
		@SerializedName("content")
		public String content;
		@SerializedName("image")
		public String image;
		/** true for the user's own messages, false for the support team's replies. */
		@SerializedName("is_user")
		public boolean fromUser;
		@SerializedName("create_at")
		public Date createAt;
	}
}
