package com.walletconnect;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.idverification.KycLevelListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.KycLevel;
import com.melrofen.model.User;
import com.melrofen.model.UserKycLimits;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's KYC level and the PieBank withdrawal limits it allows (one withdrawal, a day, in
 * all, and what is left of the last two), with the way to raise them.
 */
@EActivity(R.layout.activity_kyc_limit)
public class KycLimitActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_current_kyc_level)
    public TextView currentLevelText;
    @ViewById(R.id.tv_single_title)
    public TextView singleTitle;
    @ViewById(R.id.tv_surplus_day_title)
    public TextView surplusDayTitle;
    @ViewById(R.id.tv_day_title)
    public TextView dayTitle;
    @ViewById(R.id.tv_surplus_total_title)
    public TextView surplusTotalTitle;
    @ViewById(R.id.tv_total_title)
    public TextView totalTitle;
    @ViewById(R.id.tv_single)
    public IconTextView singleText;
    @ViewById(R.id.tv_surplus_day)
    public IconTextView surplusDayText;
    @ViewById(R.id.tv_day)
    public IconTextView dayText;
    @ViewById(R.id.tv_surplus_total)
    public IconTextView surplusTotalText;
    @ViewById(R.id.tv_total)
    public IconTextView totalText;
    @ViewById(R.id.btn_raise_amount)
    public Button raiseAmountButton;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            UserKycLimits limits = ApiClient2.getService(KycApi.class).getUserKycLimits((int) User.current().getId());
            showLimits(limits);
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideRefresh();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLimits(UserKycLimits limits) {
        refresher.setRefreshing(false);
        if (limits == null) {
            return;
        }
        boolean verified = !Utils.isEmpty(limits.getKycLevel()) && !KycLevel.Level0.stringName().equals(limits.getKycLevel());
        currentLevelText.setText(verified ? R.string.kyc_level_authenticated : R.string.kyc_level_unauthenticated);
        singleText.setText(orDash(limits.getSingleLimit()));
        dayText.setText(orDash(limits.getDayLimit()));
        surplusDayText.setText(orDash(limits.getSurplusDayLimit()));
        totalText.setText(orDash(limits.getTotalLimit()));
        surplusTotalText.setText(orDash(limits.getSurplusTotalLimit()));
    }

    public static String orDash(String text) {
        return Utils.isEmpty(text) ? "--" : text;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRefresh() {
        refresher.setRefreshing(false);
    }

    @Click(R.id.btn_raise_amount)
    public void onRaiseAmountClick() {
        KycLevelListActivity_.intentBuilder(this).start();
    }
}
