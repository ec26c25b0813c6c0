/*
 * Holds one message in an order's thread, with its body stored as a JSON string of CommentInfo.
 * The Builder gathers text, picture and voice into a CommentInfo. The two-argument constructor
 * serializes it with ApiClient2.gson and stamps the current time. assignId sets the id afterwards,
 * since no constructor takes both user and id. Reading runs the other way: getCommentInfo parses
 * the string on every call, and the text, picture and voice getters go through it.
 */
package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.ApiClient2;

import java.io.Serializable;
import java.util.Date;

public class OrderComment implements Serializable, Comparable<OrderComment> {

    /**
     * Operation kinds a comment can carry; getCommentInfo replaces their text with a localized
     * cancel or refuse message.
     */
    public enum OpType {
        @SerializedName("1")
        orderCancel(1),
        @SerializedName("2")
        orderRefuse(2);

        private int value = 0;

        private OpType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }


    public static class CommentInfo {

        private String txt;
        private String pic;
        private String voice;
        private OpType op;
        private int paymentInfoId;
        private PaymentInfo paymentInfo;

        public OpType getOp() {
            return op;
        }

        public PaymentInfo getPaymentInfo() {
            return paymentInfo;
        }

        public String getPic() {
            return pic;
        }

        public String getTxt() {
            return txt;
        }

        public String getVoice() {
            return voice;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public CommentInfo(String txt, String pic, String voice, OpType op, int paymentInfoId, PaymentInfo paymentInfo) {
            this.txt = txt;
            this.pic = pic;
            this.voice = voice;
            this.op = op;
            this.paymentInfoId = paymentInfoId;
            this.paymentInfo = paymentInfo;
        }
    }


    public static class Builder {

        private int id;
        private int userId;
        private CommentInfo commentInfo;

        /**
         * Creates the info on first use, so setTxt, setPic and setVoice fill one shared object. If
         * none of them is called, build passes a null info.
         */
        public final CommentInfo ensureCommentInfo() {
            if (commentInfo == null) {
                commentInfo = new CommentInfo(null, null, null, null, 0, null);
            }
            return commentInfo;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setTxt(String txt) {
            ensureCommentInfo().setTxt(txt);
            return this;
        }

        public Builder setPic(String pic) {
            ensureCommentInfo().setPic(pic);
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setVoice(String voice) {
            ensureCommentInfo().setVoice(voice);
            return this;
        }

        public OrderComment build() {
            OrderComment orderComment = new OrderComment(userId,commentInfo);
            OrderComment.assignId(orderComment,id);
            return orderComment;
        }
    }

    private static int assignId(OrderComment comment, int newId){
        comment.id = newId;
        return newId;
    }

    public static Builder builder(){
        return new Builder();
    }

    @SerializedName("comment_id")
    private int id;

    private Order order;

    private int userId;

    @SerializedName("otc_order_comment_id")
    private Integer otcOrderCommentId;

    /**
     * Orders comments by commentAt. When either date is null, or both dates match, the two compare
     * equal.
     */
    @Override
    public int compareTo(OrderComment another) {
        int result = 0;
        if (getCommentAt() != null && another.commentAt != null) {
            int state = getCommentAt().compareTo(another.commentAt);
            if (state != 0) {
                return state;
            }
        }
        return result;
    }

    /**
     * CommentInfo as JSON, written by the two-argument constructor or read from the order JSON.
     */
    private String commentInfo;

    private Date commentAt;

    private MultisigOrder multisigOrder;

    private User user;

    public Date getCommentAt() {
        return commentAt;
    }

    /**
     * Parses commentInfo anew on each call, so changes to the returned object are not kept. For
     * cancel and refuse operations the text is replaced by the localized string. Malformed JSON
     * prints its stack trace and gives null, as does a null parse result.
     */
    public CommentInfo getCommentInfo() {
        try {
            CommentInfo info = ApiClient2.gson.fromJson(commentInfo, CommentInfo.class);
            if (info == null) {
                return null;
            }

            if (info.getOp() == OpType.orderCancel) {
                info.setTxt(MelrofenApplication_.getInstance().getString(R.string.comment_info_cancel));
            } else if (info.getOp() == OpType.orderRefuse) {
                info.setTxt(MelrofenApplication_.getInstance().getString(R.string.comment_info_refuse));
            }
            return info;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prefers the otc comment id when the JSON carries one, and otherwise falls back to the plain
     * comment id.
     */
    public int getOrderCommentId() {
        if(otcOrderCommentId != null){
            return otcOrderCommentId;
        }
        return id;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Each of these getters parses the JSON twice: once for the null check and once for the value.
     */
    public String getPic() {
        return getCommentInfo() != null ? getCommentInfo().getPic() : null;
    }

    public String getTxt() {
        return getCommentInfo() != null ? getCommentInfo().getTxt() : null;
    }

    public int getUserId() {
        return userId;
    }

    public String getVoice() {
        return getCommentInfo() != null ? getCommentInfo().getVoice() : null;
    }

    public void setCommentAt(Date commentAt) {
        this.commentAt = commentAt;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Refers to a comment by ids alone, with an order that holds only its id.
     */
    public OrderComment(int orderId, int id) {
        this.order = new Order(orderId);
        this.id = id;
    }

    /**
     * Stamps commentAt with the current time, so a newly built comment sorts after older dated
     * ones.
     */
    public OrderComment(int userId, CommentInfo commentInfo) {
        this.userId = userId;
        this.commentInfo = ApiClient2.gson.toJson(commentInfo, CommentInfo.class);
        this.commentAt = new Date();
    }
}
