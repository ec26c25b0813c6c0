/*
 * Shows the user's multisig accounts in a pull-to-refresh expandable list, fetching pages from the
 * multisig service on a background thread and applying them on the UI thread. initViews builds the
 * adapter, whose row actions record the tapped row in pendingIndex and start detail, setup or
 * token screens. When a screen started for a result returns, onActivityResult either reloads that
 * one account into the recorded row or refreshes the whole list. Pull-to-refresh, a finished
 * account creation and any EventObject on the event bus also refresh the list. Scrolling to the
 * end fetches the next page, using the last loaded account's id as the cursor.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multisig.MultisigRecordsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.activity.MultisigAccountActivity_;
import com.melrofen.bithd.multisig.activity.MultisigEthTokenSwitchFollowActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep1Activity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.adapter.MultisigAccountAdapter;
import com.melrofen.bithd.multisig.model.EventObject;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigCoinDetail;
import com.melrofen.view.LoadMoreExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_multisig_list)
public class MultisigListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public LoadMoreExpandableListView expandableList;
    @ViewById
    public TextView emptyView;

    /**
     * Built in initViews; it holds the loaded accounts, and the id of its last account is the
     * paging cursor that loadAccounts sends for the next page.
     */
    public MultisigAccountAdapter adapter;
    /**
     * Row whose account is reloaded alone when a flow launched from a row returns an
     * account id.
     */
    public int pendingIndex;

    @Pref
    public AppPreferences_ preferences;

    /**
     * Marks the adapter as loading and asks for the first page; refresh=true makes loadAccounts
     * start from id 0 and makes onAccountsLoaded hide the spinner.
     */
    @Override
    public void onRefresh() {
        adapter.setLoading(true);
        loadAccounts(true);
    }

    /**
     * Overridden to do nothing; this activity registers with EventBus in onCreate and unregisters
     * in onDestroy.
     */
    @Override
    public void unregisterEventBus() {
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.f);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The empty view is shown whenever this flag is set, whatever the list holds; the same
        // flag is passed to the adapter.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter = new MultisigAccountAdapter(this, WalletManager.getInstance()
                .isMelrofenCurrent(), new MultisigAccountAdapter.OnAccountActionListener() {
            @Override
            public void onOpen(int position) {
                pendingIndex = position;
                openAccountDetail(position, null);
            }

            @Override
            public void onCoinSelect(int position, int coinId) {
                pendingIndex = position;
                openAccountDetail(position, coinId);
            }

            // The adapter reports the group's current state, so an expanded group is collapsed and
            // a collapsed one expanded.
            @Override
            public void onGroupToggle(int position, boolean isExpanded) {
                if (isExpanded) {
                    expandableList.collapseGroup(position);
                } else {
                    expandableList.expandGroup(position);
                }
            }

            // The result comes back with request code 6101, which onActivityResult handles the
            // same way as a finished setup step 3.
            @Override
            public void onTokenSwitch(int position, Coin coin, int counter) {
                pendingIndex = position;
                MultisigEthTokenSwitchFollowActivity_.intentBuilder(MultisigListActivity.this)
                        .coin(coin)
                        .multisigAccountId(counter)
                        .startForResult(6101);
            }
        });
        expandableList.setAdapter(adapter);
        // Reaching the end of the list calls loadAccounts(false), which pages on from the last
        // loaded account.
        expandableList.setLoadMoreListener(adapter, () -> reloadAccounts());

        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first request because onRefresh does not show it itself.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        onRefresh();
    }

    private void reloadAccounts() {
        loadAccounts(false);
    }

    /**
     * Runs on a background thread. With refresh the cursor is 0; otherwise it is the last
     * account's id, so if the last loaded id is 41 the call is fetchAccounts(41, -1). With no
     * accounts loaded there is no cursor, so an empty page is reported without a request, which
     * still ends the load-more state.
     */
    @Background
    public void loadAccounts(boolean refresh) {
        try {
            int id = 0;
            if (!refresh) {
                List<MultisigAccount> list = adapter.getAccounts();
                if (list != null && list.size() > 0) {
                    id = list.get(list.size() - 1).getId();
                } else {
                    onAccountsLoaded(false, new ArrayList<>());
                    return;
                }
            }
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            List<MultisigAccount> accounts = service.fetchAccounts(id, -1);
            onAccountsLoaded(refresh, accounts);
        } catch (RetrofitError e) {
            e.printStackTrace();
            Integer errorCode = ApiErrorParser.getErrorCode(e);
            // Error code 13000 is handled as an empty page so the list still settles; any other
            // error shows its message and only stops the spinner, without calling
            // notifyLoadFinished.
            if (errorCode != null && errorCode == 13000) {
                onAccountsLoaded(refresh, new ArrayList<>());
            } else {
                ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
                stopRefreshing();
            }
        }
    }

    /**
     * With REUSE the method runs at once when already on the UI thread and is posted there
     * otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAccountsLoaded(boolean refresh, List<MultisigAccount> data) {
        adapter.updateAccounts(refresh, data);
        if (refresh) {
            refreshLayout.setRefreshing(false);
        }
        // Expands the last data.size() groups. For example, 25 accounts after a page of 5 expands
        // groups 20 through 24; a negative start skips expansion.
        int index = adapter.getAccountCount() - data.size();
        if (index >= 0) {
            for (; index < adapter.getAccountCount(); index++) {
                expandableList.expandGroup(index);
            }
        }
        // Lets the list fire its load-more listener again.
        expandableList.notifyLoadFinished();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Stops early when showRecoverToastNq returns true. The prompt appears while the preference is
     * true or unset. Both buttons start setup step 1 with request code 7095; the negative button
     * also stores false so the prompt is skipped next time.
     */
    @Click
    public void onCreateAccountClick() {
        if (WalletManager.showRecoverToastNq(this)) {
            return;
        }
        if (preferences.getNoPromptPref().getOr(true)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(R.string.bithd_multisig_create_alert);
            builder.negativeText(getString(R.string.no_longer_prompt));
            ConfirmDialog dialog = builder.build();
            dialog.setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    MultisigSetupStep1Activity_.intentBuilder(MultisigListActivity.this).startForResult(7095);
                }
            });
            dialog.setNegativeAction(new Runnable() {
                @Override
                public void run() {
                    preferences.edit().noPromptPref().put(false).apply();
                    MultisigSetupStep1Activity_.intentBuilder(MultisigListActivity.this).startForResult(7095);
                }
            });
            // The dialog cannot be dismissed without choosing a button, so every way out starts
            // setup.
            dialog.setDialogCancelable(false);
            dialog.show(getSupportFragmentManager());
        } else {
            MultisigSetupStep1Activity_.intentBuilder(MultisigListActivity.this).startForResult(7095);
        }
    }

    /**
     * A completed account opens its account screen with a coin detail. Without coinIndex the
     * detail is built from the account's own coin code and address, and nothing opens if that code
     * maps to no Coin. With coinIndex the adapter supplies the detail. An incomplete account
     * resumes setup step 3 with request code 7094. The account screen is started without a result,
     * so returning from it changes nothing here.
     */
    public final void openAccountDetail(int position, Integer coinIndex) {

        MultisigAccount account = adapter.getAccount(position);
        if (account.isCompleted()) {
            MultisigCoinDetail detail;
            if (coinIndex == null) {
                Coin coin = Coin.fromValue(account.getCoinCode());
                if (coin == null) {
                    return;
                }
                detail = new MultisigCoinDetail(account.getCoinCode(), account.getAddress());
            } else {
                detail = adapter.getCoinDetail(position, coinIndex);
            }
            MultisigAccountActivity_.intentBuilder(this)
                    .withAccountId(account.getId())
                    .withCoinDetail(detail)
                    .start();
        } else {
            MultisigSetupStep3Activity_.intentBuilderFromContext(this)
                    .setMultisigAccountId(account.getId())
                    .startForResult(7094);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6101:
            case 7094: {
                // Results that are not RESULT_OK leave the list as it is.
                if (resultCode != RESULT_OK) {
                    return;
                }
                if (data != null) {
                    // An id of -1, given either explicitly or because the extra is missing,
                    // reloads the whole list; any other id reloads just the row recorded in
                    // pendingIndex, behind a wait dialog.
                    int accountId = data.getIntExtra(MultisigIntentKeys.EXTRA_ID, -1);
                    if (accountId == -1) {
                        refreshList();
                    } else {
                        showDefaultWaitDialog();
                        loadAccount(pendingIndex, accountId);
                    }
                    return;
                }
                // without result data the whole list is reloaded
            }
            case 7095: {
                if (resultCode != RESULT_OK) {
                    return;
                }
                break;
            }
            // Results for other request codes are ignored.
            default:
                return;
        }
        refreshList();
    }

    /**
     * Background fetch of one account. On a network error only the wait dialog is dismissed, so
     * the row keeps its old data.
     */
    @Background
    public void loadAccount(int position, int accountId) {
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            MultisigAccount account = service.fetchAccount(accountId, null);
            updateAccountItem(position, accountId, account);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAccountItem(int adapterPosition, int id, MultisigAccount account) {
        // The row index may be out of range if the list shrank during the request, and the
        // returned account may not be the one requested; in either case the row is left alone.
        // Every path dismisses the wait dialog.
        if (adapter == null || account == null || adapter.getAccountCount() <= adapterPosition || id != account.getId()) {
            dismissProgressDialog();
            return;
        }
        adapter.updateAccount(adapterPosition, account);
        dismissProgressDialog();
    }

    @Click
    public void onRecordsClick() {
        MultisigRecordsActivity_.builderFromContext(this).start();
    }

    /**
     * Shows the spinner only if it is not already showing, then starts a first-page reload.
     */
    public final void refreshList() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(MultisigListActivity.this, ContextCompat.getColor(this, R.color.home_bg));
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Any EventObject that is posted reloads the list from the first page, whatever it carries.
     */
    @Subscribe
    public void onEventMainThread(final EventObject event) {
        onRefresh();
    }
}
