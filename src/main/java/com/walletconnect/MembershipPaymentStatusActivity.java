package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.membership.MembershipOpenedActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.membership.MembershipOrder;

import java.math.BigDecimal;
import java.text.DateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Where a membership payment (orderId) stands: pending, completed or failed, when and how much
 * was paid, and the swap fee discount the membership brings.
 */
@EActivity(R.layout.activity_membership_payment_status)
public class MembershipPaymentStatusActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_status)
    public ImageView statusIcon;
    @ViewById(R.id.tv_status)
    public TextView statusText;
    @ViewById(R.id.tv_pay_at)
    public TextView payAtText;
    @ViewById(R.id.tv_pay_amount)
    public TextView payAmountText;
    @ViewById(R.id.tv_failure)
    public TextView failureText;
    @ViewById(R.id.tv_pending)
    public TextView pendingText;
    @ViewById(R.id.tv_complete)
    public TextView completeText;
    @ViewById(R.id.tv_swap_fee_tips)
    public TextView swapFeeTipsText;
    @ViewById(R.id.v_swap_fee)
    public LinearLayout swapFeeLayout;

    @Extra
    public long orderId;

    public MembershipOrder order;
    public MembershipInfo membershipInfo;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        onRefresh();
        loadMembership();
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            order = ApiClient2.getService(MembershipService.class).getOrder(orderId);
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideRefresh();
        }
    }

    @Background
    public void loadMembership() {
        try {
            membershipInfo = ApiClient2.getService(MembershipService.class).getMembershipInfo(1);
            showSwapFeeTips();
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRefresh() {
        refresher.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder() {
        refresher.setRefreshing(false);
        if (order == null || order.getStatus() == null) {
            return;
        }
        MembershipOrder.Status status = order.getStatus();
        statusIcon.setImageResource(status.getStatusImgRes());
        statusText.setText(status.getStatusRes());
        payAtText.setText(order.getCreateAt() != null ? DateFormat.getDateTimeInstance().format(order.getCreateAt()) : "--");
        payAmountText.setText(new BigDecimal(order.getTotalFee()).movePointLeft(order.getUnitDecimal())
                .stripTrailingZeros().toPlainString() + " " + order.getDisplayCode());
        failureText.setVisibility(status == MembershipOrder.Status.Failed ? View.VISIBLE : View.GONE);
        pendingText.setVisibility(status == MembershipOrder.Status.Pending ? View.VISIBLE : View.GONE);
        completeText.setVisibility(status == MembershipOrder.Status.Finish ? View.VISIBLE : View.GONE);
    }

    @UiThread
    public void showSwapFeeTips() {
        if (membershipInfo == null || membershipInfo.getFee() == null) {
            return;
        }
        swapFeeTipsText.setText(getString(R.string.membership_service_fee_discount_view, membershipInfo.getFee().getYearDiscount()));
    }

    /** A pending payment is checked again. */
    @Click(R.id.tv_pending)
    public void onPendingClick() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    /** A completed payment leads to the membership it opened. */
    @Click(R.id.tv_complete)
    public void onCompleteClick() {
        MembershipOpenedActivity_.intentBuilder(this).start();
        finish();
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Click(R.id.tv_swap_fee)
    public void onSwapFeeClick() {
        swapFeeLayout.setVisibility(swapFeeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
