package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_;
import com.melrofen.activity.passphraseretrieval.PassphraseRetrievalOpenActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The state of a payment of the passphrase retrieval service (as the multisig service's finish
 * screen, same layout): confirming, paid, or failed. A paid order leads on to the tool, a failed
 * one back to paying; opened from the records it only shows the order.
 */
@EActivity(R.layout.activity_multisig_open_finish)
public class PassphraseRetrievalPayFinishActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra
    public Long passwordCrackedBillId;
    @Extra
    public boolean isShowOpenNext;
    @Extra
    public boolean isFromRecord;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.iv_status)
    public ImageView statusIcon;
    @ViewById(R.id.tv_service_name)
    public TextView serviceNameView;
    @ViewById(R.id.tv_status)
    public TextView statusView;
    @ViewById(R.id.tv_pay_at)
    public TextView payAtView;
    @ViewById(R.id.tv_pay_amount)
    public TextView payAmountView;
    @ViewById(R.id.tv_failure)
    public TextView failureView;
    @ViewById(R.id.tv_pending)
    public TextView pendingView;
    @ViewById(R.id.v_next)
    public View nextLayout;
    @ViewById(R.id.fl_next)
    public FrameLayout nextFrame;
    @ViewById(R.id.btn_next)
    public Button nextButton;

    public PassphraseRetrievalFeeOrder order;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(this);
        showOrder();
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        if (passwordCrackedBillId == null) {
            stopRefreshing();
            return;
        }
        try {
            order = ApiClient2.getService(PassphraseFeeApi.class).getFeeOrder(passwordCrackedBillId);
            showOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
        stopRefreshing();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOrder() {
        if (order == null) {
            nextLayout.setVisibility(View.GONE);
            failureView.setVisibility(View.GONE);
            pendingView.setVisibility(View.GONE);
            return;
        }
        PassphraseRetrievalFeeOrder.Status status = order.getStatus() == null ? PassphraseRetrievalFeeOrder.Status.Pending : order.getStatus();
        serviceNameView.setText(order.getServiceName());
        payAtView.setText(order.getPayAt() == null ? "--" : TimeFormatter.format(order.getPayAt()));
        payAmountView.setText(Utils.isEmpty(order.getPayAmount()) ? "--" : order.getPayAmount()
                + (Utils.isEmpty(order.getCoinCode()) ? "" : " " + CoinHelper.getSimpleCode(order.getCoinCode())));
        switch (status) {
            case Finish:
                // no text of its own for a paid retrieval order; the tool's title names the next step
                statusView.setText("");
                nextButton.setText(R.string.passphrase_retrieval_tool_title);
                break;
            case Failure:
                statusView.setText(R.string.multisig_open_status_failure);
                nextButton.setText(R.string.multisig_open_next_retry);
                break;
            default:
                statusView.setText(R.string.multisig_open_status_pending);
                break;
        }
        failureView.setVisibility(status == PassphraseRetrievalFeeOrder.Status.Failure ? View.VISIBLE : View.GONE);
        failureView.setText(order.getFailureReason());
        pendingView.setVisibility(status == PassphraseRetrievalFeeOrder.Status.Pending ? View.VISIBLE : View.GONE);
        boolean next = status == PassphraseRetrievalFeeOrder.Status.Failure
                || (status == PassphraseRetrievalFeeOrder.Status.Finish && isShowOpenNext);
        nextLayout.setVisibility(next && !isFromRecord ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.tv_pending)
    public void onPendingClicked() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Click(R.id.btn_next)
    public void onNextClicked() {
        if (order == null) {
            return;
        }
        if (order.getStatus() == PassphraseRetrievalFeeOrder.Status.Finish) {
            PassphraseRetrievalActivity_.intent(this).start();
            finish();
        } else if (order.getStatus() == PassphraseRetrievalFeeOrder.Status.Failure) {
            PassphraseRetrievalOpenActivity_.intentBuilder(this).start();
            finish();
        }
    }
}
