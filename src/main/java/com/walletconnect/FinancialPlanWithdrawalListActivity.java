package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.financialplan.FinancialPlanDepositWithdrawalActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.financialplan.FinancialPlan;
import com.melrofen.model.financialplan.UserFinancialAccount;
import com.melrofen.model.financialplan.UserFinancialAccountFlow;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Withdrawal flows of one financial account. The account extra must be set, because onViewsReady
 * dereferences it.
 */
@EActivity(R.layout.activity_financial_plan_withdrawal_list)
public class FinancialPlanWithdrawalListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public Button withdrawButton;
    @Extra
    public UserFinancialAccount account;
    @Extra
    public Integer accountId;

    public int index;
    public ArrayList<UserFinancialAccountFlow> flows;
    public FinancialFlowAdapter adapter;
    public ActivityResultHelper helper;
    public LoadingDialog progressDialog5;

    /**
     * One loading dialog is built here and reused for every withdrawal.
     */
    public FinancialPlanWithdrawalListActivity() {
        LoadingDialogBuilder builder = LoadingDialogBuilder.builder();
        builder.message(R.string.please_wait);
        progressDialog5 = builder.build();
    }

    /**
     * Static accessors used by the withdrawal runnables.
     */
    public static ArrayList getFlows(FinancialPlanWithdrawalListActivity activity) {
        return activity.flows;
    }

    public static FinancialFlowAdapter getAdapter(FinancialPlanWithdrawalListActivity activity) {
        return activity.adapter;
    }

    public static LoadingDialog getProgressDialog(FinancialPlanWithdrawalListActivity activity) {
        return activity.progressDialog5;
    }

    public static ActivityResultHelper getHelper(FinancialPlanWithdrawalListActivity activity) {
        return activity.helper;
    }

    @Click
    public void withdrawButton() {
        // Request code 204 must match the check in onActivityResult. accountId holds the
        // "unitDecimal" extra (see the binder), and the screen reads the plan index as its id.
        FinancialPlanDepositWithdrawalActivity_.intent(this)
            .id(index)
            .coinCode(account.getCoinCode())
            .type(FinancialPlan.Type.Withdrawal)
            .balance(account.getBalance())
            .unitDecimal(accountId)
            .startForResult(204);
    }

    /**
     * The helper is created in onViewsReady. onActivityResult dereferences it, so it must exist
     * before any result arrives.
     */
    public void initHelper() {
        helper = new ActivityResultHelper(this);
    }

    @UiThread
    public void confirmWithdrawal(UserFinancialAccountFlow flow) {
        String amount = flow.getDisplayAmount(accountId) + " " + CoinHelper.getSimpleCode(flow.getCoinCode());
        // The extra alert text appears only when the fee is above zero.
        boolean withdrawalAlert = isPositive(flow.getFee());
        String message = String.format(getString(R.string.financial_plan_withdrawal_alert), amount, withdrawalAlert ? getString(R.string.financial_plan_alert) : "");
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.negativeText(getString(R.string.cancel));
        builder.positiveText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        // Confirming goes through WithdrawConfirmRunnable, then the helper check, then the
        // progress dialog and the submission.
        dialog.setOnConfirm(new WithdrawConfirmRunnable(this, flow));
        // The dialog cannot be dismissed, so the user must pick cancel or OK.
        dialog.setDismissible(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Runs in the background. A null response counts as failure. A RetrofitError only hides
     * progress, with no toast.
     */
    @Background
    public void submitWithdrawal(UserFinancialAccountFlow flow) {
        try {
            onWithdrawResult(ApiClient2.getService(FinancialPlanApi.class).withdraw(index, flow.getId(), "" + flow.getAmount(), null) != null);
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    @UiThread
    public void hideProgress() {
        // Dismiss only when the dialog is added, so calling this when it was never shown or is
        // already gone does nothing.
        if (progressDialog5.isAdded()) {
            progressDialog5.dismiss();
        }
    }

    @UiThread
    public void onWithdrawResult(boolean result) {
        hideProgress();
        ToastUtils.show(this, getString(FinancialPlan.Type.Withdrawal.getName()) + getString(result ? R.string.success_title : R.string.failure_title));
        if (!result) {
            return;
        }
        // The result is set before the delay, so the caller sees RESULT_OK. The screen closes 800
        // ms later from a Timer thread.
        setResult(RESULT_OK);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, 800);
    }

    /**
     * A failed load reports null, which stops the spinner and keeps the current list and account.
     */
    @Background
    public void loadAccount() {
        try {
            UserFinancialAccount resultAccount = ApiClient2.getService(FinancialPlanApi.class).getAccount(index);
            onAccountLoaded(resultAccount);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onAccountLoaded(null);
        }
    }

    @UiThread
    public void onAccountLoaded(UserFinancialAccount account) {
        if (account == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Later withdrawals use the refreshed balance. index is not updated here.
        this.account = account;
        flows = account.getFlows();
        adapter.setItems(flows);
        refreshLayout.setRefreshing(false);
        // The button is enabled only when the balance is above zero.
        withdrawButton.setEnabled(isPositive(account.getBalance()));
    }

    public final void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // After 400 ms, flows already taken from the extra are shown without a network call.
        // Otherwise a load starts.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flows != null) {
                    adapter.setItems(flows);
                } else {
                    // setRefreshing(true) does not fire the listener, so onRefresh is called
                    // explicitly.
                    refreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }, 400);
    }

    @Override
    public void onRefresh() {
        loadAccount();
    }

    public final void setupList() {
        // An existing adapter is kept, but the layout manager is recreated on each call.
        if (adapter == null) {
            adapter = new FinancialFlowAdapter(new FinancialFlowAdapter.OnFlowClickListener() {
                @Override
                public void onFlowClick(UserFinancialAccountFlow flow) {
                    confirmWithdrawal(flow);
                }
            }, accountId);
            adapter.setEmptyView(R.drawable.icon_emptypage_money_b_t, getString(R.string.financial_plan_empty), null);
        }

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(llManager);
        adapter.setLoadMoreThreshold(2);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setAdapter(adapter);
        // Each call adds another scroll listener.
        recyclerView.addOnScrollListener(adapter.scrollListener);
    }

    @AfterViews
    public void onViewsReady() {
        setSupportActionBar(toolbar);

        // This throws if the account extra is missing. index and flows must be set before
        // setupList and setupRefresh read them.
        index = account.getIndex();
        flows = account.getFlows();
        withdrawButton.setEnabled(isPositive(account.getBalance()));

        initHelper();
        setupList();
        // This must come after setupList, because its delayed task uses the adapter.
        setupRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first chance. When it consumes the result, the refresh below is
        // skipped.
        if (helper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // 204 is the withdraw screen. The list is reloaded and the success is passed up to the
        // caller.
        if (requestCode == 204 && resultCode == RESULT_OK) {
            onRefresh();
            setResult(RESULT_OK);
        }
    }

    /** Amounts come as decimal text; a missing or malformed one counts as zero. */
    public static boolean isPositive(String amount) {
        try {
            return amount != null && new java.math.BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
