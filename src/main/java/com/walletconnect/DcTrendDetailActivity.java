package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.discover.DcTrendShareActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.discover.DcInstruc;
import com.melrofen.model.discover.DcProject;
import com.melrofen.model.discover.DcTrend;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One news item of a discover project. The action button runs the news' project instruction
 * (send, sign message, invite code) through the flow this screen shares with the project page.
 */
@EActivity(R.layout.activity_dc_trend_detail)
public class DcTrendDetailActivity extends DcProjectDetailActivity {

    @ViewById(R.id.tv_name)
    public TextView titleText;
    @ViewById(R.id.tv_at)
    public TextView timeText;
    @ViewById(R.id.tv_content)
    public TextView contentText;
    @ViewById(R.id.iv_img)
    public ImageView imageView;
    @ViewById(R.id.ibtn_share)
    public ImageButton shareButton;
    @ViewById(R.id.fl_detail)
    public FrameLayout detailLayout;

    @Extra("trend")
    public DcTrend trend;
    @Extra("id")
    public Integer trendId;

    /** Replaces the project page's set-up: this layout has no project list. */
    @AfterViews
    @Override
    public void initPage() {
        initToolbar();
        refreshLayout.setOnRefreshListener(this);
        if (trend != null) {
            showTrend();
        }
        showRefreshing(true);
        loadTrend();
    }

    @Override
    public void onRefresh() {
        loadTrend();
    }

    @Background
    public void loadTrend() {
        try {
            if (trend != null || trendId != null) {
                // trendId takes precedence over the id of a trend passed as an extra.
                trend = ApiClient2.getService(ProjectService.class).getTrend(trendId != null ? trendId : trend.getId());
                showTrend();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
        showRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTrend() {
        if (trend == null) {
            return;
        }
        titleText.setText(trend.getTitle());
        timeText.setText(trend.getTime());
        if (!Utils.isEmpty(trend.getUrl())) {
            contentText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadWebUrl(trend.getUrl());
        } else {
            webView.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(trend.getContent());
        }
        if (!Utils.isEmpty(trend.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.load(this, trend.getImage(), null, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        showProject(trend.getProject());
    }

    /**
     * Keeps the news' project for the shared instruction flow and shows its action. The flow calls
     * this again after an invite code is fetched, possibly off the main thread.
     */
    @Override
    public void showProject(final DcProject dcProject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                project = dcProject;
                if (dcProject == null || !dcProject.hasAction() || dcProject.getInstrucType() == null) {
                    actionButton.setVisibility(View.GONE);
                    return;
                }
                if (dcProject.getInstrucType() == DcInstruc.Type.InviteCode && !dcProject.isInviteCodeEnabled()) {
                    actionButton.setVisibility(View.GONE);
                    return;
                }
                // Same priority as the project page: the instruction's own title, then the type's.
                if (dcProject.getInstruc() != null && dcProject.getInstruc().getButtonTitle() != null) {
                    actionButton.setText(dcProject.getInstruc().getButtonTitle());
                } else if (dcProject.getInstrucType() == DcInstruc.Type.InviteCode && dcProject.getInviteCode() != null) {
                    actionButton.setText(R.string.invitation_code_display_title);
                } else {
                    actionButton.setText(dcProject.getInstrucType().getName());
                }
                actionButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /** The picture opens full size in the browser. */
    @Click(R.id.iv_img)
    public void onImageClick() {
        if (trend != null && !Utils.isEmpty(trend.getImage())) {
            BrowserUtils.openUrl(this, trend.getImage(), true);
        }
    }

    @Click(R.id.ibtn_share)
    @Override
    public void onShareClick() {
        if (trend != null) {
            DcTrendShareActivity_.createIntentBuilder(this).setTrend(trend).start();
        }
    }
}
