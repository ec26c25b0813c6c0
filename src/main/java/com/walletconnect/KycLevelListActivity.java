package com.walletconnect;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.feedback.FeedBackListActivity_;
import com.melrofen.activity.idverification.KycVerifyActivity_;
import com.melrofen.activity.idverification.KycXUserInfoAuthActivity_;
import com.melrofen.activity.idverification.SelectCountryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Country;
import com.melrofen.model.KycLevel;
import com.melrofen.model.KycLimits;
import com.melrofen.model.User;
import com.melrofen.model.UserKycLimits;
import com.melrofen.model.kyc.KycVerifyInfo;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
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
 * The identity verification levels (KycApi.getKycLimits) with the user's state in each
 * (KycApi.getUserKycLimits), shown by KycLevelAdapter; a level not passed offers its
 * verification: Level11 the ID check, Level12 the advanced check (with the user's KYC info),
 * Level13 to Level15 and LevelPure the bank video, the foreign-user levels and LevelX the
 * foreign-user path. The advanced and video screens are opened by class name, as they stand
 * outside the screens this one needs.
 */
@EActivity(R.layout.activity_list_kyc_level)
public class KycLevelListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
        PageAutoLoadListView.AutoLoadListener {
    @Extra("selectCountry")
    public Country selectCountry;
    @Extra("isForeignUserKyc")
    public boolean isForeignUserKyc;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.lv)
    public PageAutoLoadListView listView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    public KycLevelAdapter adapter;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        adapter = new KycLevelAdapter(this);
        adapter.listener = new KycLevelAdapter.KycLevelActionListener() {
            @Override
            public void onHelpRequested() {
                // a refused level's question goes to the feedback screen
                FeedBackListActivity_.createIntentBuilder(KycLevelListActivity.this).start();
            }

            @Override
            public void onLevelClicked(KycLimits kycLimits, boolean verifying) {
                // a level under review is not started again
                if (verifying) {
                    ToastUtils.showMessage(KycLevelListActivity.this, R.string.kyc_status_verifying);
                    return;
                }
                verifyLevel(kycLimits.kycLevel);
            }
        };
        listView.setAdapter(adapter);
        listView.setAutoLoadListener(this);
        refresher.setOnRefreshListener(this);
    }

    @AfterViews
    @UiThread
    public void startRefresh() {
        refresher.setRefreshing(true);
        loadLevels();
    }

    @Override
    public void onRefresh() {
        loadLevels();
    }

    public int userId() {
        User user = User.getCurrentUser();
        return user == null ? 0 : (int) user.getId();
    }

    @Background
    public void loadLevels() {
        try {
            List<KycLimits> list = ApiClient2.getService(KycApi.class).getKycLimits(userId());
            final List<KycLimits> loaded = list == null ? new ArrayList<KycLimits>() : list;
            final UserKycLimits userLimits = ApiClient2.getService(KycApi.class).getUserKycLimits(userId());
            if (userLimits == null) {
                onLoadFinished();
                return;
            }
            // The levels up to the one the user has reached count as passed
            KycLevel reached = KycLevel.fromName(userLimits.getKycLevel());
            final List<KycLevel> passed = new ArrayList<>();
            for (KycLimits row : loaded) {
                if (reached != null && row.kycLevel.getValue() <= reached.getValue()) {
                    passed.add(row.kycLevel);
                }
            }
            // The list the adapter reads changes on the main thread only.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(loaded, passed, userLimits);
                    showLevels();
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFinished();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLevels() {
        onLoadFinished();
        adapter.notifyDataSetChanged();
    }

    /** All levels come in one answer, so there is never more to load. */
    @Override
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadMore() {
        listView.setLoading(false);
        listView.setNoMore(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadFinished() {
        refresher.setRefreshing(false);
        dismissProgressDialog();
    }

    public void verifyLevel(KycLevel level) {
        if (level == KycLevel.Level21 || level == KycLevel.Level22 || level == KycLevel.Level23 || level == KycLevel.LevelX) {
            // A foreign user's ID check starts from the country: the one given, else the country choice
            if (selectCountry != null) {
                KycXUserInfoAuthActivity_.intentBuilder(this).setCountryCode(selectCountry.getCode())
                        .setCountryName(selectCountry.getName()).start();
            } else {
                SelectCountryActivity_.intentBuilder(this).setIsNewKyc(true).start();
            }
            return;
        }
        showDefaultWaitDialog();
        if (level == KycLevel.Level12) {
            loadHighKycInfo();
        } else if (level == KycLevel.Level13 || level == KycLevel.Level14 || level == KycLevel.Level15 || level == KycLevel.LevelPure) {
            loadVideoTutorials();
        } else {
            loadKycInfo();
        }
    }

    @Background
    public void loadKycInfo() {
        try {
            openKycVerify(ApiClient2.getService(KycApi.class).getKycInfo(userId()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFinished();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openKycVerify(KycVerifyInfo info) {
        onLoadFinished();
        KycVerifyActivity_.intentBuilder(this).start();
    }

    @Background
    public void loadHighKycInfo() {
        try {
            openAdvancedKyc(ApiClient2.getService(KycApi.class).getHighKycInfo(userId()));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFinished();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openAdvancedKyc(KycVerifyInfo info) {
        onLoadFinished();
        startActivity(new Intent().setClassName(this, "com.melrofen.activity.idverification.AdvancedKycActivity_")
                .putExtra("isForeign", isForeignUserKyc).putExtra("kycVerifyInfo", info));
    }

    @Background
    public void loadVideoTutorials() {
        try {
            openVideoVerify(ApiClient2.getService(BankVideoApi.class).listVideoTutorials());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFinished();
        }
    }

    /** The video verification starts with the first bank's tutorial. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openVideoVerify(ArrayList<PureTradeBankVideoInfo> videoInfos) {
        onLoadFinished();
        Intent intent = new Intent().setClassName(this, "com.melrofen.activity.idverification.VideoVerifyActivity_");
        if (videoInfos != null && !videoInfos.isEmpty()) {
            intent.putExtra("pureVideoInfo", videoInfos.get(0));
        }
        startActivity(intent);
    }

    /** Asks the server whether a verification done with the third party has gone through. */
    @Background
    public void queryKyc() {
        try {
            BooleanResult result = ApiClient2.getService(KycApi.class).queryKyc();
            onKycQueried(result != null && result.isSuccess());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onKycQueried(false);
        }
    }

    @UiThread
    public void onKycQueried(boolean isSuccess) {
        if (isSuccess) {
            setResult(RESULT_OK);
            startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter.getCount() > 0) {
            queryKyc();
        }
    }
}
