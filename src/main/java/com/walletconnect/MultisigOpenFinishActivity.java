package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multisig.MultisigOpenActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.multisig.activity.MultisigListActivity_;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The order that pays for the multisig service: what was bought, when and for how much, and
 * whether the payment is still confirming, went through or failed. Once it went through, the next
 * step is creating a multisig account; after a failure, opening again.
 */
@EActivity(R.layout.activity_multisig_open_finish)
public class MultisigOpenFinishActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra
    public Long multisigFeeId;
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
    public LinearLayout nextLayout;
    @ViewById(R.id.fl_next)
    public FrameLayout nextFrame;
    @ViewById(R.id.btn_next)
    public Button nextButton;

    public MelrofenMultisigFeeOrder order;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refresher.setOnRefreshListener(this);
        showOrder();
        startRefresh();
    }

    public void startRefresh() {
        refresher.setRefreshing(true);
        onRefresh();
    }

    @Background
    @Override
    public void onRefresh() {
        if (multisigFeeId == null) {
            stopRefreshing();
            return;
        }
        try {
            order = ApiClient2.getService(MultisigFeeApi.class).getFeeOrder(multisigFeeId);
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
        MelrofenMultisigFeeOrder.Status status = order.getStatus() == null ? MelrofenMultisigFeeOrder.Status.Pending : order.getStatus();
        serviceNameView.setText(order.getServiceName());
        payAtView.setText(order.getPayAt() == null ? "--" : TimeFormatter.format(order.getPayAt()));
        payAmountView.setText(Utils.isEmpty(order.getPayAmount()) ? "--" : order.getPayAmount()
                + (Utils.isEmpty(order.getCoinCode()) ? "" : " " + CoinHelper.getSimpleCode(order.getCoinCode())));
        switch (status) {
            case Finish:
                statusView.setText(R.string.multisig_open_status_finish);
                nextButton.setText(R.string.multisig_open_next_create);
                break;
            case Failure:
                statusView.setText(R.string.multisig_open_status_failure);
                nextButton.setText(R.string.multisig_open_next_retry);
                break;
            default:
                statusView.setText(R.string.multisig_open_status_pending);
                break;
        }
        failureView.setVisibility(status == MelrofenMultisigFeeOrder.Status.Failure ? View.VISIBLE : View.GONE);
        failureView.setText(order.getFailureReason());
        pendingView.setVisibility(status == MelrofenMultisigFeeOrder.Status.Pending ? View.VISIBLE : View.GONE);
        // Seen from the records, the order is only looked at.
        nextLayout.setVisibility(status != MelrofenMultisigFeeOrder.Status.Pending && !isFromRecord ? View.VISIBLE : View.GONE);
    }

    /**
     * A confirming payment is checked again.
     */
    @Click(R.id.tv_pending)
    public void onPendingClicked() {
        startRefresh();
    }

    @Click(R.id.btn_next)
    public void onNextClicked() {
        if (order == null) {
            return;
        }
        if (order.getStatus() == MelrofenMultisigFeeOrder.Status.Finish) {
            MultisigListActivity_.intentBuilder(this).start();
            finish();
        } else if (order.getStatus() == MelrofenMultisigFeeOrder.Status.Failure) {
            MultisigOpenActivity_.builderFor(this).start();
            finish();
        }
    }
}
