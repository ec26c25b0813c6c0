package com.melrofen.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/** One feedback the user sent, as the feedback list and its detail show it. */
public class Feedback implements Serializable {
    @SerializedName("feedback_id")
    public int feedbackId;
    @SerializedName("content")
    public String content;
    @SerializedName("status")
    public String status;
    @SerializedName("create_at")
    public Date createAt;

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public Date getCreateAt() {
        return createAt;
    }
}
