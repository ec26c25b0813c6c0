/*
 * Builds the status messages shown for a pledge flow, each one a comment signed with the admin
 * user's name. One builder exists per state: new, completed and cancelled. Each picks a localized
 * text from the flow's direction (In or Out), its timestamps and its payout, and gives the comment
 * the matching status and time. Items are inserted at index 0, so the comment added last comes
 * first in the list.
 */
package com.walletconnect;

import android.app.Application;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.PledgeOrderComment.PledgeOrderCommentAdmin;
import com.melrofen.model.User;
import com.melrofen.model.pledge.UserPledgeFlow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PledgeFlowComments {
    /**
     * Returns one Cancelled comment dated at the flow's creation time, with the withdraw text for
     * Out flows and the pledge text otherwise.
     */
    public static List<PledgeOrderCommentAdmin> buildCancelledComments(UserPledgeFlow userPledgeFlow) {
        ArrayList comments = new ArrayList();
        String message = MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_prompt_cancel);
        if (userPledgeFlow.getType() == UserPledgeFlow.Type.Out) {
            message = MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_withdraw_cancel);
        }
        PledgeOrderCommentAdmin comment = createComment(message);
        comment.setCreatedAt(userPledgeFlow.getCreatedAt());
        comment.setStatus(UserPledgeFlow.Status.Cancelled);
        comments.add(0, comment);
        return comments;
    }

    public static List<PledgeOrderCommentAdmin> buildCompletedComments(UserPledgeFlow userPledgeFlow) {
        String string;
        ArrayList comments = new ArrayList();
        // Whether or not confirmedAt is set, the text depends only on the direction: the withdraw
        // text for Out, the pledge text for any other type.
        if (userPledgeFlow.getConfirmedAt() != null) {
            string = MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_prompt_complete);
            if (userPledgeFlow.getType() == UserPledgeFlow.Type.Out) {
                string = MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_withdraw_complete);
            }
        } else {
            string = MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_prompt_complete);
            if (userPledgeFlow.getType() == UserPledgeFlow.Type.Out) {
                string = MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_withdraw_complete);
            }
        }
        PledgeOrderCommentAdmin createComment = createComment(string);
        // Dated by completedAt, unlike the other builders, which use the creation time.
        createComment.setCreatedAt(userPledgeFlow.getCompletedAt());
        createComment.setStatus(UserPledgeFlow.Status.Completed);
        comments.add(0, createComment);
        return comments;
    }

    /**
     * Returns one or two New comments, both dated at creation, with the main status text first in
     * the list.
     */
    public static List<PledgeOrderCommentAdmin> buildNewComments(UserPledgeFlow userPledgeFlow) {
        int i;
        Application application;
        ArrayList comments = new ArrayList();
        // A flow counts as timed out only when it is In and the current time is past createdAt
        // plus the pledge timeout. For example, created at time C, checked at C + timeout + 1 ms,
        // the difference is 1, so an In flow gets the timeout text, while an Out flow still goes
        // on to the branch checks.
        if (new Date().getTime() - (userPledgeFlow.getCreatedAt().getTime() + TimeFormatter.getPledgeTimeoutMillis()) <= 0 || userPledgeFlow.getType() != UserPledgeFlow.Type.In) {
            // Default text, kept for Out flows that are paid, and for Out flows not paid whose
            // payout is already set.
            i = R.string.instant_order_pledge_withdraw_already_paid;
            if (userPledgeFlow.getPaidAt() != null) {
                if (userPledgeFlow.getType() == UserPledgeFlow.Type.In) {
                    application = MelrofenApplication_.getInstance();
                    i = R.string.instant_order_pledge_prompt_already_paid;
                } else {
                    application = MelrofenApplication_.getInstance();
                }
            } else {
                if (userPledgeFlow.getType() == UserPledgeFlow.Type.In) {
                    application = MelrofenApplication_.getInstance();
                    i = R.string.instant_order_pledge_prompt_going;
                } else if (userPledgeFlow.getPayout() == null) {
                    application = MelrofenApplication_.getInstance();
                    i = R.string.instant_order_pledge_withdraw_going;
                } else {
                    application = MelrofenApplication_.getInstance();
                }
                // Only for unpaid In flows with the payment method checked here: an extra prompt
                // is added first, and the main comment inserted later goes ahead of it.
                if (userPledgeFlow.getAdPrice().paymentMethod == AdPrice.PaymentMethod.Alipay && userPledgeFlow.getType() == UserPledgeFlow.Type.In) {
                    PledgeOrderCommentAdmin createComment = createComment(MelrofenApplication_.getInstance().getString(R.string.instant_order_pledge_prompt_going_alipay));
                    createComment.setCreatedAt(userPledgeFlow.getCreatedAt());
                    createComment.setStatus(UserPledgeFlow.Status.New);
                    comments.add(0, createComment);
                }
            }
        } else {
            application = MelrofenApplication_.getInstance();
            i = R.string.instant_order_pledge_prompt_timeout;
        }
        PledgeOrderCommentAdmin createComment2 = createComment(application.getString(i));
        createComment2.setCreatedAt(userPledgeFlow.getCreatedAt());
        createComment2.setStatus(UserPledgeFlow.Status.New);
        comments.add(0, createComment2);
        return comments;
    }

    /**
     * Every comment built in this class goes through here, so each carries the admin user's name
     * as its author.
     */
    public static PledgeOrderCommentAdmin createComment(String content) {
        PledgeOrderCommentAdmin.Builder builder = PledgeOrderCommentAdmin.builder();
        builder.name(User.adminUser.getName());
        builder.content(content);
        return builder.build();
    }
}
