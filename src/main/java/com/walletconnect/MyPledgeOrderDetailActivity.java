package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PledgeService;
import com.melrofen.model.PledgeOrderComment.PledgeOrderComment;
import com.melrofen.model.PledgeOrderComment.PledgeOrderCommentAdmin;
import com.melrofen.model.pledge.UserPledgeFlow;
import com.melrofen.ui.base.PageAutoLoadListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One pledge flow of the user (userPledgeFlow, or loaded by userPledgeFlowId): the service's status
 * messages for it, and the footer of its type (paying in, or the withdrawal's state).
 */
@EActivity(R.layout.activity_my_pledge_order_detail)
public class MyPledgeOrderDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("userPledgeFlow")
    public UserPledgeFlow userPledgeFlow;
    @Extra("userPledgeFlowId")
    public int userPledgeFlowId;
    @ViewById(R.id.tb)
    public Toolbar tb;
    @ViewById(R.id.lv)
    public PageAutoLoadListView lv;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.pledge_in_footer_view)
    public PiePurchaseDetailFooter pledgeInFooterView;
    @ViewById(R.id.pledge_out_footer_view)
    public PledgeOutFooterView pledgeOutFooterView;

    public ArrayAdapter<String> commentAdapter;

    public int getFlowId() {
        return userPledgeFlow != null ? userPledgeFlow.getId() : userPledgeFlowId;
    }

    @AfterViews
    @UiThread
    public void initViews() {
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        commentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv.setAdapter(commentAdapter);
        refresher.setOnRefreshListener(this);
        if (userPledgeFlow != null) {
            updateOrderView();
        }
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Background
    public void loadData() {
        try {
            UserPledgeFlow flow = ApiClient2.getService(PledgeService.class).getPledgeFlow(getFlowId(), null);
            if (flow == null) {
                onLoadFailed();
                return;
            }
            userPledgeFlow = flow;
            onOrderUpdated();
            showComments(true, buildComments(flow));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    /** The service's messages for the flow's state, newest first. */
    public List<PledgeOrderComment> buildComments(UserPledgeFlow flow) {
        List<PledgeOrderCommentAdmin> admins;
        if (flow.getStatus() == UserPledgeFlow.Status.Cancelled) {
            admins = PledgeFlowComments.buildCancelledComments(flow);
        } else if (flow.getStatus() == UserPledgeFlow.Status.Completed) {
            admins = PledgeFlowComments.buildCompletedComments(flow);
        } else {
            admins = PledgeFlowComments.buildNewComments(flow);
        }
        List<PledgeOrderComment> comments = new ArrayList<>();
        for (PledgeOrderCommentAdmin admin : admins) {
            comments.add(new PledgeOrderComment(admin));
        }
        return comments;
    }

    @UiThread
    public void onOrderUpdated() {
        refresher.setRefreshing(false);
        updateOrderView();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateOrderView() {
        boolean in = userPledgeFlow.getType() != UserPledgeFlow.Type.Out;
        pledgeInFooterView.setVisibility(in ? View.VISIBLE : View.GONE);
        pledgeOutFooterView.setVisibility(in ? View.GONE : View.VISIBLE);
        if (in) {
            if (userPledgeFlow.dealerBankCard != null) {
                pledgeInFooterView.bindPledge(userPledgeFlow);
            }
        } else {
            pledgeOutFooterView.bind(userPledgeFlow);
        }
    }

    @UiThread
    public void showComments(boolean refresh, List<PledgeOrderComment> myCommentList) {
        if (refresh) {
            commentAdapter.clear();
        }
        if (myCommentList != null) {
            for (PledgeOrderComment comment : myCommentList) {
                commentAdapter.add(comment.getAdmin() != null ? comment.getAdmin().getContent() : "");
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    /** The pay-in footer's "Have paid" asks the PIN first; its answer goes back to the footer. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pledgeInFooterView.handleActivityResult(requestCode, resultCode, data);
    }

    @UiThread
    public void onLoadFailed() {
        refresher.setRefreshing(false);
        ToastUtils.show(this, getString(R.string.network_error));
    }
}
