package com.walletconnect;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.Candidate;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * An EOS block producer (the "candidate" extra): logo, name, country, votes, rank, website,
 * account and vote share; pull to reload it from the chain.
 */
@EActivity(R.layout.activity_candidate_detail)
public class CandidateDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("candidate")
    public Candidate candidate;

    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_logo)
    public ImageView logoView;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_name)
    public TextView nameView;
    @ViewById(R.id.tv_country)
    public TextView countryView;
    @ViewById(R.id.tv_votes)
    public TextView votesView;
    @ViewById(R.id.tv_rank)
    public TextView rankView;
    @ViewById(R.id.tv_website)
    public TextView websiteView;
    @ViewById(R.id.tv_info)
    public TextView infoView;
    @ViewById(R.id.tv_account)
    public TextView accountView;
    @ViewById(R.id.tv_rate)
    public TextView rateView;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    public void init() {
        if (candidate != null) {
            showCandidate(candidate);
        }
    }

    @Background
    @Override
    public void onRefresh() {
        Candidate loaded = null;
        if (candidate != null) {
            try {
                loaded = ApiClient2.getService(EOSService.class).getProducer(Coin.EOSM.getCode(), candidate.getAccountName());
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
        }
        showCandidate(loaded != null ? loaded : candidate);
    }

    public static String orDash(Object value) {
        return value == null || Utils.isEmpty(value.toString()) ? "--" : value.toString();
    }

    @UiThread
    public void showCandidate(Candidate candidate) {
        refresher.setRefreshing(false);
        if (candidate == null) {
            return;
        }
        this.candidate = candidate;
        ImageLoader.load(this, candidate.getLogo(), getResources().getDrawable(R.drawable.icon_default), new CircleCropTransformation(), logoView);
        nameView.setText(orDash(candidate.getAccountName()));
        countryView.setText(orDash(candidate.getCountry()));
        votesView.setText(orDash(candidate.getTotalVotes()));
        rankView.setText(orDash(candidate.getRank()));
        websiteView.setText(orDash(candidate.getUrl()));
        infoView.setText(orDash(candidate.getDescription()));
        accountView.setText(orDash(candidate.getAccountName()));
        rateView.setText(candidate.getVoteRate() == null ? "--" : candidate.getVoteRate() + "%");
    }

    @Click(R.id.tv_website)
    public void onWebsiteClick() {
        if (candidate != null && !Utils.isEmpty(candidate.getUrl())) {
            BrowserUtils.open(this, candidate.getUrl(), false);
        }
    }
}
