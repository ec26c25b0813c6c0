package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2QueueStakingActivity_;
import com.melrofen.activity.eth2.Eth2QuickStakingActivity_;
import com.melrofen.activity.piebank.CoinInOrOutDetailActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.activity.wealth.WealthPurchaseActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.util.Utils;
import com.melrofen.view.wealth.WealthConditionsView_;
import com.melrofen.view.wealth.WealthFeaturesView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One wealth plan (financialPlanId): its annual earnings, features and conditions, and the user's
 * PieBank balance of its coin; once the rules are accepted it opens the purchase.
 */
@EActivity(R.layout.activity_wealth_plan_detail)
public class WealthPlanDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.tv_annual_earnings_title)
    public TextView annualEarningsTitleView;
    @ViewById(R.id.tv_annual_earnings)
    public TextView annualEarningsView;
    @ViewById(R.id.tv_detail)
    public TextView detailView;
    @ViewById(R.id.tv_more)
    public TextView moreView;
    @ViewById(R.id.v_features)
    public WealthFeaturesView_ featuresView;
    @ViewById(R.id.v_conditions)
    public WealthConditionsView_ conditionsView;
    @ViewById(R.id.tv_remind)
    public TextView remindView;
    @ViewById(R.id.tv_total_amount)
    public TextView totalAmountView;
    @ViewById(R.id.tv_limit)
    public TextView limitView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_rule)
    public TextView ruleView;
    @ViewById(R.id.tv_left)
    public TextView leftTab;
    @ViewById(R.id.tv_right)
    public TextView rightTab;
    @ViewById(R.id.tv_rewards)
    public TextView rewardsView;
    @ViewById(R.id.btn_ok)
    public Button okButton;
    @ViewById(R.id.cb_rule)
    public CheckBox ruleCheck;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.v_remind)
    public LinearLayout remindLayout;
    @ViewById(R.id.ll_features)
    public LinearLayout featuresLayout;
    @ViewById(R.id.v_total_amount)
    public LinearLayout totalAmountLayout;
    @ViewById(R.id.v_ok)
    public LinearLayout okLayout;
    @ViewById(R.id.v_bottom)
    public LinearLayout bottomLayout;
    @ViewById(R.id.v_to_exchange)
    public FrameLayout toExchangeLayout;
    @Extra("financialPlanId")
    public int financialPlanId;

    public FinancialPlan plan;
    public CoinAssetsBalance balance;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.wealth_title);
        okButton.setEnabled(false);
        leftClicked();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadPlan();
    }

    @Background
    public void loadPlan() {
        try {
            FinancialPlan loaded = ApiClient2.getService(FinancialPlanApi.class).getPlan(financialPlanId);
            if (loaded != null) {
                // Kept before the posted showPlan runs, so loadBalance finds the plan's coin.
                plan = loaded;
                showPlan(loaded);
                loadBalance();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            stopRefreshing();
        }
    }

    /** The user's PieBank balance of the plan's coin. */
    @Background
    public void loadBalance() {
        try {
            List<CoinAssetsBalance> balances = ApiClient2.getService(CoinAssetsService.class).getBalances();
            if (balances == null || plan == null) {
                return;
            }
            for (CoinAssetsBalance item : balances) {
                if (plan.getCoinCode() != null && plan.getCoinCode().equalsIgnoreCase(item.getCoinCode())) {
                    balance = item;
                    showBalance();
                    return;
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showPlan(FinancialPlan loaded) {
        plan = loaded;
        annualEarningsView.setText(loaded.getAnnualRate() == null ? "--" : Utils.formatDecimal(loaded.getAnnualRate()) + "%");
        limitView.setText(String.valueOf(loaded.getDays()));
        okButton.setEnabled(true);
    }

    @UiThread
    public void showBalance() {
        balanceView.setText(balance.getBalance() + " " + CoinHelper.getSimpleCode(balance.getCoinCode()));
    }

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /** Buying needs the rules accepted. An ETH2 plan stakes in the queue, or at once on the exchange. */
    public void okClicked() {
        if (plan == null) {
            return;
        }
        if (!ruleCheck.isChecked()) {
            ToastUtils.show(this, ruleView.getText().toString());
            return;
        }
        if (CoinHelper.isEthEth2(plan.getCoinCode())) {
            new AlertDialog.Builder(this)
                    .setItems(new String[]{getString(R.string.eth2_queue_staking), getString(R.string.eth2_quick_staking)}, (dialog, which) -> {
                        if (which == 0) {
                            Eth2QueueStakingActivity_.intentFor(this).setFinancialPlanId(plan.getId()).start();
                        } else {
                            Eth2QuickStakingActivity_.newIntentBuilder(this).start();
                        }
                    })
                    .show();
            return;
        }
        WealthPurchaseActivity_.intentFor(this).setFinancialPlan(plan).start();
    }

    /** Tops up the PieBank balance of the plan's coin. */
    public void depositClicked() {
        if (plan == null) {
            return;
        }
        CoinInOrOutDetailActivity_.newIntentBuilder(this).coinCode(plan.getCoinCode())
                .assetsType(CoinAssetsFlow.AssetsType.In).start();
    }

    /** The two tabs switch between the features and the conditions of the plan. */
    public void leftClicked() {
        leftTab.setSelected(true);
        rightTab.setSelected(false);
        featuresLayout.setVisibility(View.VISIBLE);
        conditionsView.setVisibility(View.GONE);
    }

    public void rightClicked() {
        leftTab.setSelected(false);
        rightTab.setSelected(true);
        featuresLayout.setVisibility(View.GONE);
        conditionsView.setVisibility(View.VISIBLE);
    }

    /** The detail text shows or hides the reminder under it. */
    public void detailClicked() {
        remindLayout.setVisibility(remindLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void moreClicked() {
        WealthListActivity_.newIntentBuilder(this).start();
    }

    public void annualEarningsClicked() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(annualEarningsTitleView.getText().toString() + " " + annualEarningsView.getText().toString());
        builder.positive(getString(R.string.ok));
        builder.build().showDialog(getSupportFragmentManager());
    }
}
