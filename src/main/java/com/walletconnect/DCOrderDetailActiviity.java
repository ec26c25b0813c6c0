package com.walletconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.dc.DCCallMarginActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.DCEnum.DCType;
import com.melrofen.model.Dc.DCOrder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Detail of one lending (DC) order: its steps, terms, pledge and prices; pull to reload, and a
 * margin call opens the screen that adds margin.
 */
@EActivity(R.layout.activity_dc_order_detail_activiity)
public class DCOrderDetailActiviity extends BaseDialogActivity {
    @ViewById(R.id.refresher) public SwipeRefreshLayout refresher;
    @ViewById(R.id.tb) public Toolbar toolbar;
    @ViewById(R.id.tv_order_title) public TextView orderTitleView;
    @ViewById(R.id.tv_order_desc) public TextView orderDescView;
    @ViewById(R.id.tv_sum3_title1) public TextView sum3Title1;
    @ViewById(R.id.tv_sum3_title2) public TextView sum3Title2;
    @ViewById(R.id.tv_sum3_title3) public TextView sum3Title3;
    @ViewById(R.id.tv_sum3_date1) public TextView sum3Date1;
    @ViewById(R.id.tv_sum3_date2) public TextView sum3Date2;
    @ViewById(R.id.tv_sum3_date3) public TextView sum3Date3;
    @ViewById(R.id.tv_sum4_title1) public TextView sum4Title1;
    @ViewById(R.id.tv_sum4_title2) public TextView sum4Title2;
    @ViewById(R.id.tv_sum4_title3) public TextView sum4Title3;
    @ViewById(R.id.tv_sum4_title4) public TextView sum4Title4;
    @ViewById(R.id.tv_sum4_date1) public TextView sum4Date1;
    @ViewById(R.id.tv_sum4_date2) public TextView sum4Date2;
    @ViewById(R.id.tv_sum4_date3) public TextView sum4Date3;
    @ViewById(R.id.tv_sum4_date4) public TextView sum4Date4;
    @ViewById(R.id.tv_order_time) public TextView orderTimeView;
    @ViewById(R.id.tv_order_id) public TextView orderIdView;
    @ViewById(R.id.tv_order_repayment_time) public TextView repaymentTimeView;
    @ViewById(R.id.tv_order_debit_amount) public TextView amountView;
    @ViewById(R.id.tv_order_expire) public TextView expireView;
    @ViewById(R.id.tv_order_year_rate) public TextView yearRateView;
    @ViewById(R.id.tv_order_pledge_rate) public TextView pledgeRateView;
    @ViewById(R.id.tv_order_pledge_coin) public TextView pledgeCoinView;
    @ViewById(R.id.tv_order_interest) public TextView interestView;
    @ViewById(R.id.tv_order_fee) public TextView feeView;
    @ViewById(R.id.tv_order_debit_pledge_amount) public TextView debitPledgeAmountView;
    @ViewById(R.id.tv_order_credit_pledge_amount) public TextView creditPledgeAmountView;
    @ViewById(R.id.tv_current_price) public TextView currentPriceView;
    @ViewById(R.id.tv_warn_price) public TextView warnPriceView;
    @ViewById(R.id.tv_close_price) public TextView closePriceView;
    @ViewById(R.id.tv_pledge_value) public TextView pledgeValueView;
    @ViewById(R.id.tv_current_value) public TextView currentValueView;
    @ViewById(R.id.tv_inital_value) public TextView initialValueView;
    @ViewById(R.id.tv_pledge_rate) public TextView currentPledgeRateView;
    @ViewById(R.id.tv_call_margin) public TextView callMarginView;
    @ViewById(R.id.tv_close) public TextView closeView;
    @ViewById(R.id.tv_title) public TextView titleView;
    @ViewById(R.id.v_sum3_cycle1) public View sum3Cycle1;
    @ViewById(R.id.v_sum3_cycle2) public View sum3Cycle2;
    @ViewById(R.id.v_sum3_cycle3) public View sum3Cycle3;
    @ViewById(R.id.v_sum4_cycle1) public View sum4Cycle1;
    @ViewById(R.id.v_sum4_cycle2) public View sum4Cycle2;
    @ViewById(R.id.v_sum4_cycle3) public View sum4Cycle3;
    @ViewById(R.id.v_sum4_cycle4) public View sum4Cycle4;
    @ViewById(R.id.ll_sum3) public LinearLayout sum3Layout;
    @ViewById(R.id.ll_sum4) public LinearLayout sum4Layout;
    @ViewById(R.id.ll_call_margin) public LinearLayout callMarginLayout;
    @ViewById(R.id.rl_debit_pledge) public RelativeLayout debitPledgeLayout;
    @ViewById(R.id.rl_credit_pledge) public RelativeLayout creditPledgeLayout;
    @ViewById(R.id.rl_fee) public RelativeLayout feeLayout;

    @Extra("id")
    public Integer orderId;

    public DCOrder order;

    @AfterViews
    public void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    @AfterViews
    public void initRefresher() {
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrder();
            }
        });
        refresher.setRefreshing(true);
        loadOrder();
    }

    @Background
    public void loadOrder() {
        try {
            order = ApiClient2.getService(DCAdApi.class).getOrder(orderId);
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadError();
        }
        stopRefreshing();
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void showLoadError() {
        ToastUtils.showToast(this, R.string.dc_cash_tx_no_data);
    }

    @UiThread
    public void showOrder() {
        if (order == null) {
            return;
        }
        titleView.setText(order.getTitle());
        orderTitleView.setText(order.getTitle());
        orderDescView.setText(order.getDesc());
        orderTimeView.setText(order.getCreatedAt());
        orderIdView.setText(order.getOrderNo());
        repaymentTimeView.setText(order.getRepaymentTime());
        amountView.setText(order.getAmount());
        expireView.setText(order.getDays() == null ? "" : String.valueOf(order.getDays()));
        yearRateView.setText(order.getYearRate());
        pledgeRateView.setText(order.getPledgeRate());
        pledgeCoinView.setText(order.getPledgeCoinCode());
        interestView.setText(order.getInterest());
        feeView.setText(order.getFee());
        debitPledgeAmountView.setText(order.getPledgeAmount());
        creditPledgeAmountView.setText(order.getPledgeAmount());
        currentPriceView.setText(order.getCurrentPrice());
        warnPriceView.setText(order.getWarnPrice());
        closePriceView.setText(order.getClosePrice());
        pledgeValueView.setText(order.getPledgeValue());
        currentValueView.setText(order.getCurrentValue());
        initialValueView.setText(order.getInitialValue());
        currentPledgeRateView.setText(order.getCurrentPledgeRate());
        // The borrower pledges on a debit order, the lender sees the pledge held and pays the fee.
        boolean debit = order.getType() == DCType.Debit;
        debitPledgeLayout.setVisibility(debit ? View.VISIBLE : View.GONE);
        creditPledgeLayout.setVisibility(debit ? View.GONE : View.VISIBLE);
        feeLayout.setVisibility(debit ? View.GONE : View.VISIBLE);
        callMarginLayout.setVisibility(order.isMarginCall() ? View.VISIBLE : View.GONE);
        // Orders with a pledge run through four steps, the others through three.
        String[] titles = order.getStepTitles();
        boolean four = titles != null && titles.length >= 4;
        sum3Layout.setVisibility(four ? View.GONE : View.VISIBLE);
        sum4Layout.setVisibility(four ? View.VISIBLE : View.GONE);
        int reached = order.getStatus() == null ? -1 : order.getStatus();
        if (four) {
            showSteps(reached, new TextView[]{sum4Title1, sum4Title2, sum4Title3, sum4Title4},
                    new TextView[]{sum4Date1, sum4Date2, sum4Date3, sum4Date4},
                    new View[]{sum4Cycle1, sum4Cycle2, sum4Cycle3, sum4Cycle4});
        } else {
            showSteps(reached, new TextView[]{sum3Title1, sum3Title2, sum3Title3},
                    new TextView[]{sum3Date1, sum3Date2, sum3Date3},
                    new View[]{sum3Cycle1, sum3Cycle2, sum3Cycle3});
        }
    }

    private void showSteps(int reached, TextView[] titleViews, TextView[] dateViews, View[] cycles) {
        String[] titles = order.getStepTitles();
        String[] dates = order.getStepDates();
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setText(titles != null && i < titles.length ? titles[i] : "");
            dateViews[i].setText(dates != null && i < dates.length ? dates[i] : "");
            cycles[i].setSelected(i <= reached);
        }
    }

    /** Opens the margin call of this order (DCCallMarginActivity takes it as "orderId"). */
    @Click(R.id.btn_call_margin)
    public void onCallMarginClick() {
        DCCallMarginActivity_.builderFromContext(this).setOrderId(orderId).start();
    }
}
