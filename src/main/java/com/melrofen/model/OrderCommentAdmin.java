/*
 * Extends OrderComment with an order status and a builder of its own. That builder sends setTxt
 * and setUserId into fields it declares itself. Its build makes an OrderCommentAdmin from only
 * those two fields and leaves status unset.
 */
package com.melrofen.model;

public class OrderCommentAdmin extends OrderComment {

    private Order.Status status;

    public OrderCommentAdmin(int userId, CommentInfo commentInfo) {
        super(userId, commentInfo);
    }

    public Order.Status getStatus() {
        return status;
    }

    public void setStatus(Order.Status status) {
        this.status = status;
    }

    public static class Builder extends OrderComment.Builder {

        private CommentInfo commentInfo;
        private int userId;

        private CommentInfo ensureCommentInfo2() {
            if (commentInfo == null) {
                commentInfo = new CommentInfo(null, null, null, null, 0, null);
            }
            return commentInfo;
        }

        /**
         * The return type stays the parent builder, so calls chained after setTxt see only
         * OrderComment.Builder methods.
         */
        @Override
        public OrderComment.Builder setTxt(String txt) {
            setAdminTxt(txt);
            return this;
        }

        @Override
        public OrderComment.Builder setUserId(int userId) {
            setAdminUserId(userId);
            return this;
        }

        @Override
        public OrderCommentAdmin build() {
            return new OrderCommentAdmin(userId, commentInfo);
        }

        public Builder setAdminTxt(String txt) {
            ensureCommentInfo2().setTxt(txt);
            return this;
        }

        public Builder setAdminUserId(int userId) {
            this.userId = userId;
            return this;
        }
    }
    /**
     * The inherited builder() returns an OrderComment.Builder; this one returns the admin builder.
     */
    public static final Builder builder2() {
        return new Builder();
    }
}
