/*
 * Lists the bandwidth or energy that the current TRX account has delegated to other addresses and
 * lets the user reclaim it, either one entry at a time on a separate screen or several at once in
 * batch mode. A refresh runs in the background: it fetches network totals once, then the account's
 * index of receiving addresses, then queries each receiver in turn and shows the collected rows. A
 * batch goes through a confirmation dialog, a resource pre-check, transaction construction and
 * broadcasting, with progress shown in the wait dialog and retry dialogs offered on shortfalls.
 * The selection list is shared with the adapter, which highlights it.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.trx.TrxResourcesReclaimActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.TrxDelegatedResource;
import com.melrofen.model.trx.UndelegateResource;
import com.melrofen.model.trx.UndelegateResourceTransaction;
import com.melrofen.trx.protos.Protocol$DelegatedResource;
import com.melrofen.trx.protos.Protocol$DelegatedResourceAccountIndex;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.trx.protos.api.GrpcAPI$DelegatedResourceList;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_trx_resources_reclaim_list)
public class TrxResourcesReclaimListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * True selects bandwidth and false selects energy; every query, title and resource code on
     * this screen follows it.
     */
    @Extra
    public boolean bandwidth;

    @ViewById
    public TextView titleText, batchButton, confirmButton, selectAllButton;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout swipeRefresh;

    @ViewById
    public LinearLayout batchLayout;

    @ViewById
    public RecyclerView recyclerView;

    /**
     * Created once in onViewsReady and kept if the views are set up again, so it keeps holding the
     * same selection list as this activity.
     */
    public ResourceAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Network-wide limit and weight for the chosen resource. Both stay null until the first
     * account-resource response, and once they are set, later refreshes skip that request.
     */
    public Long totalLimit;
    public Long totalWeight;
    /**
     * The same list object the adapter reads for highlighting, so changes made here appear once
     * the adapter is notified.
     */
    public List<TrxDelegatedResource> selectedResources = new ArrayList<>();
    /**
     * True while the batch bar is shown and row taps toggle selection instead of opening the
     * single reclaim screen.
     */
    public boolean batchMode = false;

    public static ResourceAdapter getAdapter(TrxResourcesReclaimListActivity activity) {
        return activity.adapter;
    }

    private void appendDelegatedResources(ByteString toAddress, ArrayList<TrxDelegatedResource> resources, int currentIndex, ByteString ownerAddress, List<ByteString> toAddresses, GrpcAPI$DelegatedResourceList response) {
        for (Protocol$DelegatedResource resource : response.getDelegatedResourceList()) {
            // The receiver address is the same for every entry of this response; it is
            // Base58Check-encoded and used both for display and for duplicate matching.
            String address = Base58.encodeChecked(toAddress.toByteArray());
            long balance = bandwidth ? resource.getFrozenBalanceForBandwidth() : resource.getFrozenBalanceForEnergy();
            // Entries with nothing frozen for the chosen resource are left out, so a receiver may
            // add no row at all.
            if (balance <= 0) { continue; }
            long expire = bandwidth ? resource.getExpireTimeForBandwidth() : resource.getExpireTimeForEnergy();
            TrxDelegatedResource delegated = new TrxDelegatedResource(balance, address, expire, false);
            // The index is the row's position in the collected list, read before adding, so the
            // first kept entry gets 0.
            delegated.setIndex(resources.size());
            resources.add(delegated);
        }
        // Moves on to the next receiver only after this one has answered, so the queries run one
        // at a time in list order.
        loadDelegatedResourcesPage(currentIndex + 1, ownerAddress, toAddresses, resources);
    }

    private void onAccountIndexLoaded(byte[] accountAddress, Protocol$DelegatedResourceAccountIndex index) {
        handleAccountIndex(accountAddress, index);
    }

    private void onAccountResourceLoaded(byte[] accountAddress, GrpcAPI$AccountResourceMessage message) {
        // Stores the totals for the chosen resource and hands them to the adapter before the
        // delegation list is requested.
        totalLimit = bandwidth ? message.getTotalNetLimit() : message.getTotalEnergyLimit();
        totalWeight = bandwidth ? message.getTotalNetWeight() : message.getTotalEnergyWeight();
        adapter.setTotalLimitAndWeight(totalLimit, totalWeight);
        loadAccountResources(accountAddress);
    }

    public static boolean isBatchMode(TrxResourcesReclaimListActivity activity) {
        return activity.batchMode;
    }

    /**
     * Returns the value it stores, not the previous one.
     */
    public static boolean setBatchMode(TrxResourcesReclaimListActivity activity, boolean batchMode) {
        activity.batchMode = batchMode;
        return batchMode;
    }

    public static Long getTotalWeight(TrxResourcesReclaimListActivity activity) {
        return activity.totalWeight;
    }

    public static Long getTotalLimit(TrxResourcesReclaimListActivity activity) {
        return activity.totalLimit;
    }

    // Queries the receiving addresses one after another and shows the collected list after the last one.
    public final void loadDelegatedResourcesPage(int currentIndex, ByteString ownerAddress, List<ByteString> toAddresses, ArrayList<TrxDelegatedResource> resources) {
        // Reaching the end of the receiver list ends the chain and shows every row collected so
        // far.
        if (currentIndex == toAddresses.size()) {
            showResources(resources);
            return;
        }
        ByteString toAddress = toAddresses.get(currentIndex);
        // If issuing a request throws, the chain stops: the rows collected so far are not shown,
        // and the network-error path stops the spinner.
        try {
            AccountQuery.getDelegatedResourceV2(ownerAddress, toAddress, message -> appendDelegatedResources(toAddress, resources, currentIndex, ownerAddress, toAddresses, message));
        } catch (Exception e) {
            e.printStackTrace();
            onNetworkError();
        }
    }

    public final void handleAccountIndex(byte[] accountAddress, Protocol$DelegatedResourceAccountIndex index) {
        // An index that is missing, has no receivers, or names an account other than the one
        // queried leads to the empty display instead.
        if (index == null || index.getToAccountsCount() <= 0 || !Arrays.equals(index.getAccount().toByteArray(), accountAddress)) {
            showResources(null);
            return;
        }
        ArrayList<TrxDelegatedResource> resources = new ArrayList<>();
        // Starts the per-receiver chain at the first receiver, with a fresh list that belongs to
        // this refresh.
        loadDelegatedResourcesPage(0, index.getAccount(), index.getToAccountsList(), resources);
    }

    public final void setupRefreshLayout() {
        // The spinner cycles through the colors of the material_colors array, and a pull calls
        // onRefresh on this activity.
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        swipeRefresh.setOnRefreshListener(this);
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            // The toolbar's own title is blanked; the screen title goes into titleText in
            // onViewsReady.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    @AfterViews
    public void onViewsReady() {
        setupToolbar();
        setupRefreshLayout();
        final String typeName = getString(bandwidth ? R.string.trx_res_bp : R.string.trx_res_energy);
        titleText.setText(getString(R.string.trx_res_reclaim_title, typeName));

        // The null check keeps an existing adapter, and with it the selection, if the views are
        // set up again.
        if (adapter == null) {
            adapter = new ResourceAdapter(typeName, selectedResources, new ResourceAdapter.ItemClickListener() {
                @Override
                public void onItemClick(TrxDelegatedResource resource) {
                    // A row counts as locked when it is not unlocked or has a lock reason. Tapping
                    // such a row goes to showError, which also leaves batch mode if it is on.
                    if (!resource.isUnlocked() || !Utils.isEmpty(resource.getLockReason())) {
                        showError(getString(R.string.trx_batch_undelegate_resource_locked));
                        return;
                    }
                    if (isBatchMode(TrxResourcesReclaimListActivity.this)) {
                        toggleResourceSelection(resource);
                    } else {
                        // Outside batch mode, a tap opens the single reclaim screen with the
                        // cached totals, which are still null before the first account-resource
                        // response arrives; the result comes back with request code 7086.
                        TrxResourcesReclaimActivity_.builder(TrxResourcesReclaimListActivity.this)
                                .setBp(bandwidth)
                                .setTrxDelegatedResource(resource)
                                .setTotalLimit(getTotalLimit(TrxResourcesReclaimListActivity.this))
                                .setTotalWeight(getTotalWeight(TrxResourcesReclaimListActivity.this))
                                .startForResult(7086);
                    }
                }
            });
            // The empty view only appears after showResources enables it, so it does not flash
            // before the first load.
            adapter.setEmptyView(R.drawable.icon_detailed_emptypage_t_b, getResources().getString(R.string.discover_project_tba), null);
        }

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter supplies its own scroll listener and is given the same layout manager that
        // the list uses.
        recyclerView.addOnScrollListener(adapter.scrollListener);

        // The first load starts 400 ms after the views are ready and goes through refreshData, so
        // the spinner shows.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 400L);
    }

    public void toggleResourceSelection(TrxDelegatedResource resource) {
        // A match found by isDuplicateResource takes the tapped row out of the selection;
        // otherwise the row is added.
        if (isDuplicateResource(resource)) {
            Log.i("addBatch", "1");
            selectedResources.remove(resource);
        } else {
            Log.i("addBatch", "2");
            selectedResources.add(resource);
        }
        adapter.setSelectedResources(selectedResources);
        // The confirm label carries the selection count, and the button is disabled when the count
        // is zero.
        confirmButton.setText(getString(R.string.trx_batch_undelegate_all_confirm, selectedResources.size()));
        confirmButton.setEnabled(selectedResources.size() > 0);
        // Select-all shows as selected only when every row in the adapter is in the selection.
        selectAllButton.setSelected(selectedResources.size() == adapter.getItems().size());
    }

    /**
     * Looks for a selected row with the same expiry, the same non-empty address and the same
     * balance. Rows are matched by these fields and not by identity, and a row with an empty
     * address never matches.
     */
    public boolean isDuplicateResource(TrxDelegatedResource resource) {
        if (selectedResources != null && selectedResources.size() != 0) {
            for (TrxDelegatedResource r : selectedResources) {
                if (r.getExpireTime() == resource.getExpireTime() &&
                        !Utils.isEmpty(resource.getAddress()) &&
                        !Utils.isEmpty(r.getAddress()) &&
                        resource.getAddress().equals(r.getAddress()) &&
                        resource.getBalance() == r.getBalance()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void loadAccountResources(byte[] accountAddress) {
        try {
            // The index response arrives through the listener and continues in handleAccountIndex.
            AccountQuery.getDelegatedResourceAccountIndexV2(accountAddress, index -> onAccountIndexLoaded(accountAddress, index));
        } catch (Exception e) {
            e.printStackTrace();
            onNetworkError();
        }
    }

    /**
     * Runs on a background thread; the account is the wallet's default TRX address, decoded from
     * hex.
     */
    @Background
    public void loadAccountInBackground() {
        try {
            final byte[] accountAddress = HexUtils.decode(TrxTransactionUtils.getDefaultAddress());
            // Totals are fetched only while one of them is still null; after that, each refresh
            // goes straight to the delegation index.
            if (totalLimit == null || totalWeight == null) {
                AccountQuery.getAccountResource(accountAddress, message -> onAccountResourceLoaded(accountAddress, message));
            } else {
                loadAccountResources(accountAddress);
            }
        } catch (Exception e) {
            // An exception thrown anywhere in this block ends the refresh through the
            // network-error path.
            e.printStackTrace();
            onNetworkError();
        }
    }

    /**
     * Shared failure path of every load step: it shows a toast, closes any progress dialog, and
     * stops both the spinner and the adapter's loading state.
     */
    public final void onNetworkError() {
        ToastUtils.show(this, R.string.network_error);
        dismissProgressDialog();
        stopRefreshing();
    }

    /**
     * REUSE runs the body directly when already on the UI thread and posts it otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
        adapter.setLoading(false);
    }

    @UiThread
    public void showError(String message) {
        // Any error also leaves batch mode and hides the batch bar. The selection list itself is
        // kept, so re-entering batch mode shows the same count.
        if (batchMode) {
            batchMode = false;
            batchLayout.setVisibility(View.GONE);
            adapter.setBatchMode(batchMode);
        }
        dismissProgressDialog();
        // An empty message only closes the progress dialog and resets batch mode, with no toast.
        if (!Utils.isEmpty(message)) {
            ToastUtils.show(this, message);
        }
    }

    /**
     * Shown when resources run short partway through broadcasting; the retry action given by
     * BroadcastCallback resumes from the failed transaction.
     */
    @UiThread
    public void showBalanceInsufficientDuringDialog(BigInteger requiredAmount, long totalWeight, long currentWeight, int retryCount, Runnable retryAction) {
        // The required amount comes in base units and is scaled down by the TRX precision,
        // truncated and stripped of trailing zeros, like the other amounts on this screen.
        int decimals = Coin.TRX.getPrecision();
        String requiredUnits = new BigDecimal(requiredAmount.toString())
                .divide(BigDecimal.valueOf(10).pow(decimals), decimals, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();
        // The format arguments are the amount, the current weight, the total weight and the
        // transaction count, in that order.
        String message = getString(R.string.trx_batch_delegate_resouce_insufficient_during,
                requiredUnits,
                String.valueOf(currentWeight),
                String.valueOf(totalWeight),
                String.valueOf(retryCount));
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(R.string.trx_batch_delegate_resouce_insufficient_title));
        builder.setMessage(message);
        // The labels are swapped relative to the slots: the OK slot reads cancel and gets no
        // action here, while the cancel slot carries the send-confirm text and its action runs the
        // retry.
        builder.setOkText(getString(R.string.cancel));
        builder.setCancelText(getString(R.string.tron_balance_insufficent_send_tx_confirm));
        BaseAlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.setCancelAction(new Runnable() {
            @Override
            public void run() {
                retryAction.run();
            }
        });
        alertDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * The same dialog as the mid-broadcast one, used for a shortfall found by the pre-check before
     * anything is built, so the message has no transaction count.
     */
    @UiThread
    public void showBalanceInsufficientDialog(BigInteger requiredAmount, long totalWeight, long currentWeight, Runnable retryAction) {
        int decimals = Coin.TRX.getPrecision();
        String requiredUnits = new BigDecimal(requiredAmount.toString())
                .divide(BigDecimal.TEN.pow(decimals), decimals, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();
        String message = getString(R.string.trx_batch_delegate_resouce_insufficient,
                requiredUnits,
                String.valueOf(currentWeight),
                String.valueOf(totalWeight));
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(getString(R.string.trx_batch_delegate_resouce_insufficient_title));
        builder.setMessage(message);
        builder.setOkText(getString(R.string.cancel));
        builder.setCancelText(getString(R.string.tron_balance_insufficent_send_tx_confirm));
        BaseAlertDialogFragment alertDialogFragment = builder.build();
        alertDialogFragment.setCancelAction(new Runnable() {
            @Override
            public void run() {
                retryAction.run();
            }
        });
        alertDialogFragment.show(getSupportFragmentManager());
    }

    public void startUndelegate(List<UndelegateResource> resources) {
        // The sender is the stored TRX address, which UndelegateCallback keeps together with the
        // resources for the later construct step.
        String address = CoinAddressChecker.getStoredAddress(Coin.TRX.getCode());
        // Pre-check before anything is built; its result decides between construction and the
        // insufficient-resource dialog.
        UndelegateTransactionUtils.undelegate(
                address,
                bandwidth ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY,
                resources,
                new UndelegateCallback(this, address, resources)
        );
    }

    public void confirmUndelegate(List<UndelegateResource> resources) {
        // Sums the base-unit amounts: 1000000 and 2500000 add up to 3500000, shown as 3.5 with a
        // precision of 6.
        BigInteger totalAmount = BigInteger.ZERO;
        for (UndelegateResource resource : resources) {
            totalAmount = totalAmount.add(resource.getAmount());
        }
        int decimals = Coin.TRX.getPrecision();
        String amount = new BigDecimal(totalAmount.toString())
                .divide(BigDecimal.TEN.pow(decimals), decimals, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString();
        String typeName = getString(bandwidth ? R.string.trx_res_bp : R.string.trx_res_energy);
        String message = getString(R.string.trx_batch_undelegate_resouce_confirm,
                String.valueOf(resources.size()),
                typeName,
                amount);
        String title = getString(R.string.trx_batch_undelegate_resouce_confirm_title, typeName);
        AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
        builder.setTitle(title);
        builder.setMessage(message);
        // The confirmation text is rendered as HTML.
        builder.setHtml(true);
        builder.setOkText(getString(R.string.ok));
        builder.setCancelText(getString(R.string.cancel));
        BaseAlertDialogFragment alertDialogFragment = builder.build();
        // Only confirming starts the flow: the wait dialog opens first, then the pre-check runs.
        alertDialogFragment.setOnOkListener(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                startUndelegate(resources);
            }
        });
        alertDialogFragment.show(getSupportFragmentManager());
    }

    public void constructTransactions(final String address, final List<UndelegateResource> resources) {
        final int size = resources.size();
        // The counter starts at 0 of n, and each constructed transaction moves it to its index
        // plus one.
        showWaitDialogText(getString(R.string.trx_batch_undelegate_constructing_transaction_pending, "0", String.valueOf(size)));
        UndelegateTransactionUtils.construct(
                address,
                resources,
                bandwidth ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY,
                new UndelegateTransactionUtils.ConstructListener() {
                    @Override
                    public void onConstructed(List<UndelegateResourceTransaction> transactions) {
                        // Broadcasting of a freshly built list starts at index 0 with the retry
                        // flag off.
                        broadcastTransactions(address, 0, false, transactions);
                    }

                    @Override
                    public void onProgress(int index, UndelegateResourceTransaction transaction) {
                        showWaitDialogText(getString(R.string.trx_batch_undelegate_constructing_transaction_pending, String.valueOf(index + 1), String.valueOf(size)));
                    }

                    @Override
                    public void error(String error) {
                        // A construction error goes through showError, which leaves batch mode and
                        // closes the wait dialog without reloading the list.
                        showError(error);
                    }
                });
    }

    public void broadcastTransactions(String address, int startIndex, boolean retry, List<UndelegateResourceTransaction> transactions) {
        final int size = transactions.size();
        // The first text uses the start index as is, so a resume from index 2 of 5 reads 2 of 5
        // until the next progress event shows 3.
        showWaitDialogText(getString(R.string.trx_batch_undelegate_broadcast_transaction_pending, String.valueOf(startIndex), String.valueOf(size)));
        // The retry flag is passed through unchanged. Each run gets a new BroadcastCallback that
        // carries the total count for the progress text and the address for a resumed broadcast.
        UndelegateTransactionUtils.broadcast(
                startIndex,
                retry,
                address,
                bandwidth ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY,
                transactions,
                new BroadcastCallback(this, size, address));
    }

    @Click
    public void onBatchToggleClick() {
        // Toggling keeps the selection, so leaving and re-entering batch mode shows the same rows
        // highlighted and the same count.
        batchMode = !batchMode;
        batchLayout.setVisibility(batchMode ? View.VISIBLE : View.GONE);
        if (batchMode) {
            confirmButton.setText(getString(R.string.trx_batch_undelegate_all_confirm, selectedResources.size()));
            confirmButton.setEnabled(selectedResources.size() > 0);
        }
        adapter.setBatchMode(batchMode);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshData() {
        // Turns the spinner on only when it is not already showing, because a pull gesture has
        // started it already.
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }
        onRefresh();
    }

    @Click
    public void onSelectAllClick() {
        // When the button is selected, a tap clears the whole selection; otherwise every row that
        // is unlocked and has no lock reason is selected.
        if (selectAllButton.isSelected()) {
            selectedResources.clear();
            selectAllButton.setSelected(false);
        } else {
            // With no rows there is nothing to select, and the labels stay as they were.
            if (adapter.getItems() == null || adapter.getItems().size() == 0) {
                return;
            }
            selectedResources.clear();
            for (TrxDelegatedResource resource : adapter.getItems()) {
                if (resource.isUnlocked() && Utils.isEmpty(resource.getLockReason())) {
                    selectedResources.add(resource);
                }
            }
        }
        // Any locked row keeps the button unselected even after select-all: 5 rows with 1 locked
        // give 4 selected, and the next tap selects the same 4 again.
        selectAllButton.setSelected(selectedResources.size() == adapter.getItems().size());
        confirmButton.setText(getString(R.string.trx_batch_undelegate_all_confirm, selectedResources.size()));
        confirmButton.setEnabled(selectedResources.size() > 0);
        adapter.setSelectedResources(selectedResources);
    }

    @Click
    public void onUndelegateClick() {
        // Without signing, the tap is ignored silently. A batch is signed with the wallet's
        // own key, which a custom (hardware) account doesn't hold.
        if (WalletManager.getInstance().isCustomAccount()) {
            return;
        }
        // An empty selection does nothing; the confirm button is also disabled when the count is
        // zero.
        if (selectedResources == null || selectedResources.size() == 0) {
            return;
        }
        List<UndelegateResource> resources = new ArrayList<>();
        for (TrxDelegatedResource delegated : selectedResources) {
            String address = delegated.getAddress();
            // Each selected row becomes one undelegate request for its full delegated balance to
            // that receiver.
            BigInteger amount = BigInteger.valueOf(delegated.getBalance());
            resources.add(new UndelegateResource(address, amount));
        }
        confirmUndelegate(resources);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showResources(ArrayList<TrxDelegatedResource> data) {
        // Ends the refresh: the spinner turns off, the rows are replaced, the loading state is
        // cleared and the empty view is allowed from now on.
        swipeRefresh.setRefreshing(false);
        adapter.setData(data);
        adapter.setLoading(false);
        adapter.setEmptyViewEnabled(true);
        // The batch button is shown only when there are rows; for a custom account its visibility
        // is left untouched.
        if (!WalletManager.getInstance().isCustomAccount()) {
            batchButton.setVisibility(data == null || data.size() <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh, whether pulled, delayed or triggered after a reclaim, starts the
        // background load.
        loadAccountInBackground();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful single reclaim is passed on to this screen's caller, and the list is
        // reloaded.
        if (requestCode == 7086 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * The delegated entries, one row each as in TrxDelegatedResourceAdapter. Every tap goes to the
     * screen; in batch mode the selected rows are highlighted.
     */
    public static class ResourceAdapter extends TrxDelegatedResourceAdapter {
        public interface ItemClickListener {
            void onItemClick(TrxDelegatedResource resource);
        }

        /**
         * Set once; every bound row calls it with the resource that row shows.
         */
        public final ItemClickListener itemClickListener;
        /**
         * Normally the activity's own selection list, read again on every bind.
         */
        public List<TrxDelegatedResource> selectedResources;
        public boolean batchMode;

        public ResourceAdapter(String typeName, List<TrxDelegatedResource> selectedResources, ItemClickListener itemClickListener) {
            // The base adapter starts with an empty list and a null listener; taps are routed
            // through itemClickListener instead.
            super(typeName, new ArrayList<TrxDelegatedResource>(), null);
            this.selectedResources = selectedResources;
            this.itemClickListener = itemClickListener;
        }

        /**
         * Returns the base adapter's row list as it is, which the activity uses for the select-all
         * count.
         */
        public List<TrxDelegatedResource> getItems() {
            return resources;
        }

        public void setSelectedResources(List<TrxDelegatedResource> selectedResources) {
            this.selectedResources = selectedResources;
            // Rebinds every row so the highlights follow the selection.
            notifyDataSetChanged();
        }

        public void setBatchMode(boolean batchMode) {
            this.batchMode = batchMode;
            notifyDataSetChanged();
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindContentViewHolder(holder, position);
            final TrxDelegatedResource resource = resources.get(position);
            // Highlighting also requires batch mode, so rows selected earlier lose their tint
            // while batch mode is off.
            boolean selected = batchMode && selectedResources != null && selectedResources.contains(resource);
            // A light translucent blue marks selected rows, and 0 resets a recycled view to a
            // transparent background.
            holder.itemView.setBackgroundColor(selected ? 0x1A2196F3 : 0);
            // Locked rows are clickable too: the screen tells why they can't be undelegated.
            holder.itemView.setEnabled(true);
            // The listener is replaced on every bind, so a recycled view reports the resource it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(resource);
                }
            });
        }
    }
}
