package com.walletconnect;

import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.rental.CpuRentalDetailActivity_;
import com.melrofen.activity.eos.rental.CpuRentalHistoryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.CpuRentalDetail;
import com.melrofen.model.eos.CpuRentalInfo;
import com.melrofen.model.eos.EosAccountInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Rents CPU for an EOS account: pick an offer, type the account (the selected one by default) and
 * pay with Alipay or WeChat; the created order opens in CpuRentalDetailActivity. "Flow" lists
 * past orders.
 */
@EActivity(R.layout.activity_cpu_rental)
public class CpuRentalActivity extends BaseDialogActivity {

    @SystemService
    public InputMethodManager inputMethodManager;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.v_alipay)
    public FrameLayout vAlipay;
    @ViewById(R.id.v_wechat)
    public FrameLayout vWechat;
    @ViewById(R.id.v_ap)
    public FrameLayout vAp;
    @ViewById(R.id.v_we)
    public FrameLayout vWe;

    public final CpuRentalAdapter adapter = new CpuRentalAdapter();
    /** The account of the payment being started, read from the header on the main thread. */
    public String payingAccountName;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        EosAccountInfo account = CoinRegistry.getSelectedAccount(Coin.EOSM.getCode());
        if (account != null && account.getAccountName() != null) {
            adapter.accountName = account.getAccountName();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @AfterViews
    public void initData() {
        refresher.setRefreshing(true);
        refresh();
    }

    @Background
    public void refresh() {
        try {
            onRentalInfosLoaded(true, ApiClient2.getService(EOSService.class).getCpuRentalInfos());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e);
            onRentalInfosLoaded(false, null);
        }
        stopRefreshing();
    }

    @UiThread
    public void onRentalInfosLoaded(boolean success, List<CpuRentalInfo> result) {
        if (success) {
            adapter.setInfos(result);
        }
    }

    @UiThread
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread
    public void onRequestError(RetrofitError e) {
        dismissProgressDialog();
        ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
    }

    @Click(R.id.v_alipay)
    public void onAlipayClick() {
        startPayment(CpuRentalInfo.PayWay.Alipay);
    }

    @Click(R.id.v_wechat)
    public void onWechatClick() {
        startPayment(CpuRentalInfo.PayWay.Wechat);
    }

    @Click(R.id.tv_flow)
    public void onFlowClick() {
        CpuRentalHistoryActivity_.intent(this).start();
    }

    public void startPayment(CpuRentalInfo.PayWay payWay) {
        if (adapter.selected == null || !adapter.getAccountName().matches("[a-z1-5.]{1,12}")) {
            ToastUtils.show(this, getString(R.string.multisig_setup_eos_account_invalid));
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        payingAccountName = adapter.getAccountName();
        showDefaultWaitDialog();
        loadPayWayInfo(payWay);
    }

    /** Checks that the account exists on the chain before an order is made for it. */
    @Background
    public void loadPayWayInfo(CpuRentalInfo.PayWay payWay) {
        String accountName = payingAccountName;
        try {
            if (!ApiClient2.getService(EOSService.class)
                    .checkAccountExists(CoinHelper.getEosChainCode(Coin.EOSM.getCode()), accountName).getResult()) {
                dismissProgressDialog();
                ToastUtils.show(this, getString(R.string.multisig_setup_eos_account_invalid));
                return;
            }
            createOrder(payWay, accountName);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e);
        }
    }

    @Background
    public void createOrder(CpuRentalInfo.PayWay payWay, String accountName) {
        try {
            CpuRentalDetail detail = ApiClient2.getService(EOSService.class)
                    .createCpuRentalOrder(adapter.selected.getId(), accountName, payWay.value());
            dismissProgressDialog();
            if (detail == null) {
                ToastUtils.show(this, getString(R.string.cpu_rental_create_order_failed));
                return;
            }
            onOrderCreated(detail);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onRequestError(e);
        }
    }

    @UiThread
    public void onOrderCreated(CpuRentalDetail cpuRentalDetail) {
        CpuRentalDetailActivity_.intent(this).setCpuRentalDetail(cpuRentalDetail).setOrderId(cpuRentalDetail.getId()).start();
    }
}
