package com.walletconnect;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PledgeService;
import com.melrofen.model.pledge.UserPledgeFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Detail of one pledge flow into or out of bitcoin: the header (PledgeToBitDetailHeadView) with
 * its progress and information, reloaded from PledgeService on pull.
 */
@EActivity(R.layout.activity_mypledge_tobitdetail)
public class ToBitPledageDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("userPledgeFlow")
    public UserPledgeFlow userPledgeFlow;
    @Extra("userPledgeFlowId")
    public int userPledgeFlowId;
    /** The pledge type, handed on to the header. */
    @Extra("isType")
    public int isType;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.head_view)
    public PledgeToBitDetailHeadView headView;
    @ViewById(R.id.iv_pledge_typename)
    public ImageView pledgeTypeImage;
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    public int getFlowId() {
        return userPledgeFlow != null ? userPledgeFlow.getId() : userPledgeFlowId;
    }

    @AfterViews
    @UiThread
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        refresher.setOnRefreshListener(this);
        if (userPledgeFlow != null) {
            showFlow();
        }
        refresher.setRefreshing(true);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Background
    public void loadData() {
        try {
            UserPledgeFlow flow = ApiClient2.getService(PledgeService.class).getPledgeFlow(getFlowId(), null);
            if (flow != null) {
                userPledgeFlow = flow;
                showFlow();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        stopRefreshing();
    }

    @UiThread
    public void showFlow() {
        headView.bindPledgeFlow(userPledgeFlow, isType);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }
}
