/*
 * Lists the delegated-bandwidth entries of the selected account and opens a redeem dialog for one
 * entry or a chosen group. Pages of 20 come from EOSService.getDelegatedBandwidth, with the paging
 * cursor kept in nextCursor. onRefresh replaces the list and loadMore appends to it, and both hand
 * their page to onResourcesLoaded, which updates the shared lists and the adapter. stakeResources
 * and selectedResources are the same list objects the adapter holds, and updateData passes them
 * again after each change. status switches between Single, where a tap opens the dialog for that
 * entry, and Multi, where taps toggle the selection and the button opens the dialog for all of it;
 * after the dialog succeeds or fails, the screen drops back to Single and reloads.
 */
package com.melrofen.activity.eos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.eos.EosRentalList;
import com.melrofen.model.eos.EosStakeResource;
import com.melrofen.util.Utils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BaseListAdapter;
import androidx.core.content.ContextCompat;
import com.walletconnect.CoinRegistry;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinSystemTypeListener;
import com.walletconnect.EosDataManagerProvider;
import com.walletconnect.EosRedeemDialogFragment;
import com.walletconnect.EosRedeemDialogFragmentBuilder;
import com.walletconnect.EosRentalAdapter;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rental_list_eos)
public class EosRentalListActivity extends BaseDialogActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseListAdapter.OnLoadMoreListener,
        EosRentalAdapter.Listener, CoinSystemTypeListener, EosDataManagerProvider {

    /**
     * Defaults to the EOSM code when no coinCode extra is supplied.
     */
    @Extra
    public String coinCode = Coin.EOSM.getCode();

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout refresher;

    @ViewById
    public RecyclerView recyclerView;

    @ViewById
    public Button undelegateButton;

    @ViewById
    public TextView multiSelectView;

    /**
     * Every loaded entry, minus the wallet's own account; the adapter renders this exact list
     * instance.
     */
    public List<EosStakeResource> stakeResources = new ArrayList<>();
    /**
     * Entries picked in Multi mode, matched by account name; also shared with the adapter.
     */
    public List<EosStakeResource> selectedResources = new ArrayList<>();

    public EosRentalAdapter adapter;
    /**
     * Cursor for the next page; empty or null tells loadMore there is nothing more to fetch.
     */
    public String nextCursor;

    public ActivityResultHelper resultHelper;

    public EOSDataManager dataManager;
    public BithdEOSDataManager bithdDataManager;

    public Status status = Status.Single;

    @UiThread
    public void resetToSingleMode() {
        // selectedResources is left as is here; onMultiSelectClick clears it on the next mode
        // switch.
        status = Status.Single;
        multiSelectView.setText(getString(R.string.eos_res_rental_multiple));
        updateUndelegateButton();
        if (adapter != null) {
            adapter.setStatus(status);
        }
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        // initDataManager touches refresher, so it must run after the views are bound.
        initResultHelper();
        initDataManager();
        adapter = new EosRentalAdapter(stakeResources, this, selectedResources);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter.setLayoutManager(linearLayoutManager);
        adapter.setMode(2);
        adapter.setEmptyView(R.drawable.icon_emptypage_transaction_g,
                " ", null);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);

        // The load-more listener is attached in the same delayed step that starts the first
        // refresh, 200 ms after setup.
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
                adapter.setOnLoadMoreListener(EosRentalListActivity.this);
            }
        }, 200);
    }

    public enum Status {
        Single,
        Multi
    }

    public void showConfirmDialog(List<EosStakeResource> resources) {
        // Copying means a later change to the caller's list, such as clearing selectedResources,
        // does not alter the list handed to the dialog.
        List<EosStakeResource> temp = new ArrayList<>();
        temp.addAll(resources);
        EosRedeemDialogFragmentBuilder.Builder builder = EosRedeemDialogFragmentBuilder.builder();
        builder.setStatus(status);
        builder.setCoinCode(coinCode);
        builder.setResources(temp);
        EosRedeemDialogFragment eosRedeemDialogFragment = builder.build();
        eosRedeemDialogFragment.setSuccessCallback(new Runnable() {
            @Override
            public void run() {
                onOperationDone(true);
            }
        });
        // Cancelling leaves the mode, the selection and the list untouched.
        eosRedeemDialogFragment.setCancelCallback(new Runnable() {
            @Override
            public void run() {

            }
        });
        eosRedeemDialogFragment.setFailureCallback(new Runnable() {
            @Override
            public void run() {
                onOperationDone(false);
            }
        });
        eosRedeemDialogFragment.show(getSupportFragmentManager(), "");
    }

    @UiThread
    public void onOperationDone(boolean isSuccess) {
        // Runs for both success and failure, so the screen always returns to Single mode and
        // reloads after 1000 ms; the toast only appears on success.
        resetToSingleMode();
        refresher.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 1000);
        if (isSuccess) {
            ToastUtils.showToast(this, getString(R.string.eos_res_op_success,
                    getString(R.string.vote_pledge_redeem)));
        }
    }

    @Override
    public EOSDataManager getEOSDataManager() {
        return dataManager;
    }

    @Background
    @Override
    public void loadMore() {
        // With no cursor left, the adapter is marked as finished and no request is made.
        if (!Utils.isEmpty(nextCursor)) {
            adapter.setLoading(true);
            // On RetrofitError resources stays null, and onResourcesLoaded then leaves the list
            // and nextCursor unchanged.
            EosRentalList resources = null;
            try {
                resources = ApiClient2.getService(EOSService.class)
                        .getDelegatedBandwidth(CoinHelper.getEosChainCode(coinCode),
                                CoinRegistry.getSelectedAccount(coinCode).getAccountName(), nextCursor,
                                20);
            } catch (RetrofitError e) {
                e.printStackTrace();
            }
            onResourcesLoaded(false, resources);
        } else {
            adapter.setNoMoreData(true);
            adapter.setLoading(false);
        }
    }

    @Override
    public BithdEOSDataManager getBithdEOSDataManager() {
        return bithdDataManager;
    }

    @Background
    @Override
    public void onRefresh() {
        try {
            // A null cursor asks for the first page; true makes onResourcesLoaded clear the old
            // entries before adding these.
            onResourcesLoaded(true, ApiClient2.getService(EOSService.class)
                    .getDelegatedBandwidth(CoinHelper.getEosChainCode(coinCode),
                            CoinRegistry.getSelectedAccount(coinCode).getAccountName(), null,
                            20));
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
        // Posted to the view's thread because this method runs in the background; it runs even
        // after a failed request.
        refresher.post(new Runnable() {
            @Override
            public void run() {
                refresher.setRefreshing(false);
            }
        });
    }

    @UiThread
    public void onResourcesLoaded(boolean isAdd, EosRentalList list) {
        // Example: a page of 5 entries, one of them the wallet's own account, adds 4 entries; a
        // page holding only that account leaves resources empty and marks no more data.
        List<EosStakeResource> resources = new ArrayList<>();
        if (list != null) {
            // nextCursor is only updated from a successful response.
            nextCursor = list.getNextCursor();
            if (isAdd) {
                stakeResources.clear();
            }
            resources.addAll(list.getResources());
            if (resources.size() > 0) {
                // Leave out the entry of the wallet's own account
                for (EosStakeResource stakeResource : resources) {
                    if (stakeResource.getAccountName()
                            .equals(CoinRegistry.getSelectedAccount(coinCode).getAccountName())) {
                        resources.remove(stakeResource);
                        break;
                    }
                }
                if (resources.size() > 0) {
                    stakeResources.addAll(resources);
                }
            }
        }

        // Multi-select is offered only when there are at least two entries to choose from.
        if (stakeResources.size() > 1) {
            multiSelectView.setVisibility(View.VISIBLE);
        } else {
            multiSelectView.setVisibility(View.GONE);
        }
        adapter.updateData(stakeResources, selectedResources);
        adapter.setLoading(false);
        // No more data only when a request succeeded but yielded nothing after filtering; a failed
        // request (null list) keeps paging open.
        adapter.setNoMoreData(list != null && resources.size() == 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first chance; a result it handles never reaches the parent.
        if (resultHelper.handleResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return resultHelper;
    }

    public final void initResultHelper() {
        resultHelper = new ActivityResultHelper(this);
    }

    public final void initDataManager() {
        refresher.setOnRefreshListener(this);
        refresher.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // The spinner is shown before the first refresh fires 200 ms later.
        refresher.setRefreshing(true);
        // For a custom account the same BithdEOSDataManager fills both fields; otherwise
        // bithdDataManager stays null.
        if (WalletManager.getInstance().isCustomAccount()) {
            dataManager = bithdDataManager = new BithdEOSDataManager(this);
        } else {
            dataManager = new EOSDataManager();
        }
    }

    @UiThread
    public void refresh() {
        refresher.setRefreshing(true);
        adapter.setLoading(true);
        // Called directly, this overridable call is what the runtime subclass moves off the UI
        // thread.
        onRefresh();
    }

    @Click
    public void onMultiSelectClick() {
        // The selection is cleared on every toggle, entering or leaving Multi mode.
        selectedResources.clear();
        if (status == Status.Single) {
            // With an empty list the mode stays Single, but the adapter is still told the status
            // below.
            if (stakeResources.size() > 0) {
                status = Status.Multi;
                multiSelectView.setText(getString(R.string.cancel));
                updateUndelegateButton();
            }
        } else {
            status = Status.Single;
            multiSelectView.setText(getString(R.string.eos_res_rental_multiple));
            updateUndelegateButton();
        }
        adapter.setStatus(status);
    }

    public void updateUndelegateButton() {
        // Hidden in Single mode; in Multi mode shown, and enabled only while at least one entry is
        // selected.
        if (status == Status.Single) {
            undelegateButton.setVisibility(View.GONE);
        } else {
            undelegateButton.setVisibility(View.VISIBLE);
            if (selectedResources.size() > 0) {
                undelegateButton.setEnabled(true);
            } else {
                undelegateButton.setEnabled(false);
            }
        }
    }

    @Click
    public void onConfirmClick() {
        if (selectedResources != null && selectedResources.size() > 0) {
            showConfirmDialog(selectedResources);
        }
    }

    @Override
    public void onItemClick(EosStakeResource resource) {
        if (status == Status.Multi) {
            // Toggles by account name: with A and B selected, tapping A removes it and returns at
            // once, which also keeps the loop from advancing over the changed list; tapping C adds
            // it.
            if (selectedResources.size() > 0) {
                // A second tap on a selected entry deselects it
                for (EosStakeResource stakeResource : selectedResources) {
                    if (stakeResource.getAccountName().equals(resource.getAccountName())) {
                        selectedResources.remove(stakeResource);
                        updateUndelegateButton();
                        adapter.updateData(stakeResources, selectedResources);
                        return;
                    }
                }
                selectedResources.add(resource);
                updateUndelegateButton();
                adapter.updateData(stakeResources, selectedResources);
            } else {
                selectedResources.add(resource);
                updateUndelegateButton();
            }
            // Reached after either add path, so the adapter refreshes again after the first
            // selection too.
            adapter.updateData(stakeResources, selectedResources);
        } else {
            // Single mode: the tapped entry alone goes to the dialog.
            List<EosStakeResource> temp = new ArrayList<>();
            temp.add(resource);
            showConfirmDialog(temp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar after the parent's onCreate, before any layout is bound.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

}
