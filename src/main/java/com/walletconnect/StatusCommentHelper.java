package com.walletconnect;

import com.melrofen.model.MultisigCommentAdmin;
import com.melrofen.model.MultisigOrder;

import java.util.ArrayList;
import java.util.List;

/** Picks the service's notes on an order that belong to one order status. */
public class StatusCommentHelper {
    public static List<MultisigCommentAdmin> getOngoingComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.Ongoing);
    }

    public static List<MultisigCommentAdmin> getPaidComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.Paid);
    }

    public static List<MultisigCommentAdmin> getReceivedComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.MoneyReceived);
    }

    public static List<MultisigCommentAdmin> getCanceledComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.Canceled);
    }

    public static List<MultisigCommentAdmin> getInterfereRequestedComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.InterfereRequested);
    }

    public static List<MultisigCommentAdmin> getInterfereAcceptedComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.InterfereAccepted);
    }

    public static List<MultisigCommentAdmin> getInterfereReturnedComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.InterfereReturned);
    }

    public static List<MultisigCommentAdmin> getInterfereCompletedComments(MultisigOrder order) {
        return getComments(order, MultisigOrder.Status.InterfereCompleted);
    }

    /** The notes for status, in the order the server sent them; empty when there are none. */
    public static List<MultisigCommentAdmin> getComments(MultisigOrder order, MultisigOrder.Status status) {
        List<MultisigCommentAdmin> comments = new ArrayList<>();
        if (order.getCommentAdmins() != null) {
            for (MultisigCommentAdmin comment : order.getCommentAdmins()) {
                if (comment.getStatus() == status) {
                    comments.add(comment);
                }
            }
        }
        return comments;
    }
}
