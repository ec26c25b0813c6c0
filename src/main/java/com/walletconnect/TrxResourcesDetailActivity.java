package com.walletconnect;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.trx.TrxResourcesDelegateActivity_;
import com.melrofen.activity.trx.TrxResourcesReclaimListActivity_;
import com.melrofen.activity.trx.delegate.BatchDelegateActivity_;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The TRON account's energy or bandwidth (isBp): how much is left of its limit. The two tabs
 * switch between them; delegating the shown resource, reclaiming it from the addresses it was delegated to, and
 * batch delegation start from here.
 */
@EActivity(R.layout.activity_trx_resources_detail)
public class TrxResourcesDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int REQUEST_BATCH_DELEGATE = 70864;
    public static final int REQUEST_DELEGATE = 70865;
    public static final int REQUEST_RECLAIM = 70866;

    @ViewById(R.id.tb)
    public Toolbar tb;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.btn_energy)
    public Button btnEnergy;
    @ViewById(R.id.btn_bp)
    public Button btnBp;
    @ViewById(R.id.tv_batch_delegate)
    public TextView tvBatchDelegate;

    /** Bandwidth when true, energy when false. */
    @Extra
    public boolean isBp;

    public GrpcAPI$AccountResourceMessage resource;

    @AfterViews
    public void afterViews() {
        if (tb != null) {
            tb.setTitle("");
            setSupportActionBar(tb);
        }
        refresher.setOnRefreshListener(this);
        refresher.setRefreshing(true);
        refreshData();
        loadDataInBackground();
    }

    @Override
    public void onRefresh() {
        loadDataInBackground();
    }

    @Background
    public void loadDataInBackground() {
        try {
            AccountQuery.getAccountResource(HexUtils.decode(TrxTransactionUtils.getDefaultAddress()),
                    message -> setResourceInfo(message));
        } catch (Exception e) {
            e.printStackTrace();
            setResourceInfo(resource);
        }
    }

    @Background
    public void setResourceInfo(GrpcAPI$AccountResourceMessage info) {
        resource = info;
        refreshData();
    }

    /** Shows the selected resource: what is left of the limit (bandwidth includes the free part). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        refresher.setRefreshing(false);
        btnBp.setSelected(isBp);
        btnEnergy.setSelected(!isBp);
        if (resource == null) {
            return;
        }
        long limit = isBp ? resource.getNetLimit() + resource.getFreeNetLimit() : resource.getEnergyLimit();
        long used = isBp ? resource.getNetUsed() + resource.getFreeNetUsed() : resource.getEnergyUsed();
        String left = (limit - used) + "/" + limit;
        (isBp ? btnBp : btnEnergy).setText(getString(isBp ? R.string.trx_res_bp : R.string.trx_res_energy) + " " + left);
        (isBp ? btnEnergy : btnBp).setText(isBp ? R.string.trx_res_energy : R.string.trx_res_bp);
    }

    @Click(R.id.btn_energy)
    public void onEnergyClick() {
        isBp = false;
        refreshData();
    }

    @Click(R.id.btn_bp)
    public void onBpClick() {
        isBp = true;
        refreshData();
    }

    @Click(R.id.tv_delegate)
    public void onDelegateClick() {
        openDelegate();
    }

    /** Delegates the shown resource: at most what the chain lets the account delegate, at the network's totals. */
    @Background
    public void openDelegate() {
        try {
            final boolean bp = isBp;
            AccountQuery.getCanDelegatedMaxSize(HexUtils.decode(TrxTransactionUtils.getDefaultAddress()),
                    bp ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY,
                    max -> TrxResourcesDelegateActivity_.intent(this).setBp(bp).setMaxSize(max.getMaxSize())
                            .setTotalLimit(resource == null ? null : bp ? resource.getTotalNetLimit() : resource.getTotalEnergyLimit())
                            .setTotalWeight(resource == null ? null : bp ? resource.getTotalNetWeight() : resource.getTotalEnergyWeight())
                            .startForResult(REQUEST_DELEGATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stake-2.0 delegations of the shown resource, each opening its reclaim. */
    @Click(R.id.tv_delegate_reclaim)
    public void onDelegateReclaimClick() {
        TrxResourcesReclaimListActivity_.builder(this).setBp(isBp).startForResult(REQUEST_RECLAIM);
    }

    @Click(R.id.tv_batch_delegate)
    public void onBatchDelegateClick() {
        BatchDelegateActivity_.intentBuilderFor(this).startForResult(REQUEST_BATCH_DELEGATE);
    }
}
