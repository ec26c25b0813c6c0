package com.walletconnect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycVerifyActivity_;
import com.melrofen.activity.idverification.KycXUserInfoAuthActivity_;
import com.melrofen.activity.idverification.SelectCountryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.Country;
import com.melrofen.model.KycLimits;
import com.melrofen.model.User;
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
 * The identity verification levels (KycApi.getKycLimits), the user's own level marked; a level
 * above it offers its verification: level 1 the ID check, level 2 the advanced check (with the
 * user's KYC info), level 3 the bank video. The advanced and video screens are opened by class
 * name, as they stand outside the screens this one needs.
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

    public List<KycLimits> levels = new ArrayList<>();
    public LevelAdapter adapter = new LevelAdapter();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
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
            // The list the adapter reads changes on the main thread only.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    levels = loaded;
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

    /**
     * Level 1 (index 0) is the ID check (for a foreign user, from the country), level 2 the
     * advanced one, level 3 the bank video.
     */
    public void verifyLevel(int index) {
        if (index == 0 && isForeignUserKyc) {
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
        if (index == 0) {
            loadKycInfo();
        } else if (index == 1) {
            loadHighKycInfo();
        } else {
            loadVideoTutorials();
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

    public class LevelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public KycLimits getItem(int position) {
            return levels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_no_kyc_level, parent, false);
            User user = User.getCurrentUser();
            boolean passed = user != null && user.getKycLevel() > position;
            ((TextView) row.findViewById(R.id.tv_verify_level_text)).setText(getItem(position).kycLevel.stringName());
            ((TextView) row.findViewById(R.id.tv_verify_level_des)).setText(
                    passed ? R.string.kyc_level_authenticated : R.string.kyc_level_unauthenticated);
            View toVerify = row.findViewById(R.id.tv_to_verify);
            toVerify.setVisibility(passed ? View.GONE : View.VISIBLE);
            toVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyLevel(position);
                }
            });
            return row;
        }
    }
}
