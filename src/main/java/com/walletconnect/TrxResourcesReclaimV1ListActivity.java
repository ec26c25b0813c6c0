package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.trx.TrxDelegatedResource;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$DelegatedResource;
import com.melrofen.trx.protos.Protocol$DelegatedResourceAccountIndex;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.trx.protos.api.GrpcAPI$DelegatedResourceList;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the amounts of one resource that can be withdrawn, bandwidth when extra "m" is true and
 * otherwise energy. The first entry is the account's own frozen balance. The others are amounts
 * delegated to other addresses. Each entry can be withdrawn through an unfreeze transaction.
 */
@EActivity(R.layout.activity_trx_resources_reclaim_v1_list)
public class TrxResourcesReclaimV1ListActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra("m")
    public boolean isBandwidth;
    public TrxDelegatedResourceAdapter adapter;
    @ViewById(R.id.n) public RecyclerView recyclerView;
    @ViewById(R.id.r) public SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.p) public Toolbar toolbar;
    @ViewById(R.id.q) public TextView titleView;
    public final String coinCode = Coin.TRX.code;
    public ActivityResultHelper backgroundRunner;
    public HdSigner signer;
    public List<TrxDelegatedResource> delegatedResources = new ArrayList<>();
    public BitHdConnector ledgerSigner;
    public ProgressController hdSignProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Background
    public void fetchResources() {
        try {
            String defaultAddress = TrxTransactionUtils.getDefaultAddress();
            byte[] addressBytes = HexUtils.decode(defaultAddress);
            AccountQuery.getAccountResource(addressBytes, (GrpcAPI$AccountResourceMessage accountResourceMessage) -> processResourceMessage(addressBytes, defaultAddress, accountResourceMessage));
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @AfterViews
    public void initViews() {
        setupToolbar();
        setupRefreshColors();
        this.backgroundRunner = new ActivityResultHelper(this);
        // The same name appears in the title and in the withdraw confirmation text.
        final String resourceName = getString(isBandwidth ? R.string.trx_res_bp : R.string.trx_res_energy);
        titleView.setText(String.format("%s%s", getString(R.string.trx_res_withdraw), resourceName));
        // The adapter, with its list and click listener, is built once and reused on later view
        // setups.
        if (this.adapter == null) {
            TrxDelegatedResourceAdapter delegatedAdapter = new TrxDelegatedResourceAdapter(resourceName, delegatedResources, new TrxDelegatedResourceAdapter.OnWithdrawClickListener() {
                private void confirmWithdraw(TrxDelegatedResource resource) {
                    showDefaultWaitDialog();
                    withdrawResource(resource);
                }

                @Override
                public void onWithdrawClick(TrxDelegatedResource resource) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(getString(R.string.trx_res_withdraw_alert, resource.getAmount(), resourceName));
                    builder.setNegativeText(getString(R.string.cancel));
                    ConfirmDialog dialog = builder.build();
                    // The dialog can't be dismissed without choosing an action.
                    dialog.setDismissible(false);
                    dialog.setOnConfirmListener(() -> confirmWithdraw(resource));
                    dialog.show(getSupportFragmentManager());
                }
            });
            this.adapter = delegatedAdapter;
            delegatedAdapter.setEmptyView(R.drawable.icon_detailed_emptypage_t_b, getResources().getString(R.string.discover_project_tba), null);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addOnScrollListener(this.adapter.scrollListener);
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                TrxResourcesReclaimV1ListActivity.this.refresh();
            }
        }, 400L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The background runner gets the result first. Only a result it doesn't handle is passed
        // to the hardware signer, which stays null until hardware signing has started.
        if (!this.backgroundRunner.onActivityResult(requestCode, resultCode, data)) {
            ActivityResultDispatcher activityResultDispatcher = this.signer;
            if (activityResultDispatcher != null) {
                activityResultDispatcher.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public final void setupRefreshColors() {
        this.swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        this.swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * REUSE runs the method directly when already on the UI thread. Otherwise the call is posted
     * there.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        // setRefreshing(true) is skipped when h() returns true. The load runs either way.
        if (!this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        fetchResources();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopLoading() {
        this.swipeRefreshLayout.setRefreshing(false);
        this.adapter.setLoading(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showResources(ArrayList<TrxDelegatedResource> resources) {
        this.swipeRefreshLayout.setRefreshing(false);
        this.adapter.setData(resources);
        this.adapter.setLoading(false);
        // The empty view is enabled only here, after a result has been delivered.
        this.adapter.setEmptyViewEnabled(true);
    }

    @Background
    public void broadcastTransaction(Protocol$Transaction transaction) {
        try {
            // A response without success, or a RetrofitError, reports failure. Failure only closes
            // the dialogs and shows no message.
            if (ApiClient2.getService(TransactionApi.class).broadcast(this.coinCode, HexCodec.encode(transaction.toByteArray()), AddressProvider.getInstance().getAddress(), null, null, null, false, false).isSuccess()) {
                onWithdrawResult(true);
            } else {
                onWithdrawResult(false);
            }
        } catch (RetrofitError unused) {
            onWithdrawResult(false);
        }
    }

    @Background
    public void withdrawResource(TrxDelegatedResource delegatedResource) {
        try {
            // Builds an unfreeze from the default address for the entry's address and chosen
            // resource. The own-balance entry carries the default address itself. The unsigned
            // transaction goes to onUnfreezeTransaction.
            AccountQuery.unfreezeBalance(HexUtils.decode(TrxTransactionUtils.getDefaultAddress()), HexUtils.decode(delegatedResource.getAddress()), isBandwidth ? Common$ResourceCode.BANDWIDTH : Common$ResourceCode.ENERGY, (Protocol$Transaction transaction) -> onUnfreezeTransaction(transaction));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showRes(this, R.string.network_error);
            dismissProgressDialog();
        }
    }

    private void processResourceMessage(byte[] addressBytes, String address, GrpcAPI$AccountResourceMessage accountResourceMessage) {
        long totalLimit;
        long totalWeight;
        if (isBandwidth) {
            totalLimit = accountResourceMessage.getTotalNetLimit();
            totalWeight = accountResourceMessage.getTotalNetWeight();
        } else {
            totalLimit = accountResourceMessage.getTotalEnergyLimit();
            totalWeight = accountResourceMessage.getTotalEnergyWeight();
        }
        // Network-wide totals for the chosen resource are handed to the adapter before the account
        // is loaded.
        this.adapter.setTotalLimitAndWeight(totalLimit, totalWeight);
        fetchAccount(addressBytes, address);
    }

    public final void fetchAccount(byte[] frozenFor, String address) {
        try {
            AccountQuery.getAccount(frozenFor, (Protocol$Account account) -> processAccount(address, frozenFor, account));
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
    }

    private void processAccount(String address, byte[] frozenForBandwidth, Protocol$Account account) {
        long delegatedBalance;
        long frozenBalance;
        if (isBandwidth) {
            delegatedBalance = account.getDelegatedFrozenBalanceForBandwidth();
            if (account.getFrozenList() != null) {
                // The own bandwidth balance is the sum of all frozen entries. For example, 100 and
                // 250 give 350.
                frozenBalance = 0;
                for (Protocol$Account.Frozen frozen : account.getFrozenList()) {
                    frozenBalance += frozen.getFrozenBalance();
                }
            } else {
                frozenBalance = 0;
            }
        } else {
            if (account.hasAccountResource()) {
                Protocol$Account.AccountResource accountResource = account.getAccountResource();
                frozenBalance = accountResource.getFrozenBalanceForEnergy().getFrozenBalance();
                delegatedBalance = accountResource.getDelegatedFrozenBalanceForEnergy();
            } else {
                delegatedBalance = 0;
                frozenBalance = 0;
            }
        }
        ArrayList<TrxDelegatedResource> arrayList = new ArrayList<>();
        // The own frozen balance goes first, with a null expire time.
        if (frozenBalance > 0) {
            TrxDelegatedResource trxDelegatedResource = new TrxDelegatedResource(frozenBalance, address, null, true);
            // Each entry's index equals its position in the list.
            trxDelegatedResource.setIndex(arrayList.size());
            arrayList.add(trxDelegatedResource);
        }
        // The delegation index is requested only when the account has delegated some of this
        // resource.
        if (delegatedBalance > 0) {
            try {
                AccountQuery.getDelegatedResourceAccountIndex(frozenForBandwidth, (Protocol$DelegatedResourceAccountIndex index) -> onAccountIndexReceived(frozenForBandwidth, arrayList, index));
            } catch (Exception e) {
                e.printStackTrace();
                showError(e);
                // If the request can't be made, the entries collected so far are still shown after
                // the error toast.
                showResources(arrayList);
            }
        } else {
            showResources(arrayList);
        }
    }

    private void onAccountIndexReceived(byte[] unfreezeBalanceContract, ArrayList<TrxDelegatedResource> arrayList, Protocol$DelegatedResourceAccountIndex index) {
        handleAccountIndex(unfreezeBalanceContract, index, arrayList);
    }

    public final void handleAccountIndex(byte[] fromAddress, Protocol$DelegatedResourceAccountIndex index, ArrayList<TrxDelegatedResource> arrayList) {
        // The index is used only when it lists at least one recipient and belongs to the queried
        // address. Otherwise the list is shown as is.
        if (index == null || index.getToAccountsCount() <= 0 || !Arrays.equals(index.getAccount().toByteArray(), fromAddress)) {
            showResources(arrayList);
        } else {
            fetchNextDelegatedPage(0, index.getAccount(), index.getToAccountsList(), arrayList);
        }
    }

    /**
     * Walks the recipients one request at a time, in list order, and shows the list once i reaches
     * its size. An error stops the walk and shows the partial list.
     */
    public final void fetchNextDelegatedPage(int i, ByteString fromAccount, List<ByteString> list, ArrayList<TrxDelegatedResource> arrayList) {
        if (i == list.size()) {
            showResources(arrayList);
            return;
        }
        ByteString toAccount = list.get(i);
        try {
            AccountQuery.getDelegatedResource(fromAccount, toAccount, (GrpcAPI$DelegatedResourceList delegatedResourceList) -> appendDelegatedResources(toAccount, arrayList, i, fromAccount, list, delegatedResourceList));
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
            showResources(arrayList);
        }
    }

    private void appendDelegatedResources(ByteString toAccount, ArrayList<TrxDelegatedResource> arrayList, int i, ByteString fromAccount, List<ByteString> list, GrpcAPI$DelegatedResourceList delegatedResourceList) {
        Iterator<Protocol$DelegatedResource> it = delegatedResourceList.getDelegatedResourceList().iterator();
        while (it.hasNext()) {
            Protocol$DelegatedResource next = it.next();
            // toAccount is the same for every record in this response, so every entry gets the
            // same address.
            String address = Base58.encodeChecked(toAccount.toByteArray());
            long frozenBalance = isBandwidth ? next.getFrozenBalanceForBandwidth() : next.getFrozenBalanceForEnergy();
            // Records with a zero balance for the chosen resource are left out.
            if (frozenBalance > 0) {
                long expireTime = isBandwidth ? next.getExpireTimeForBandwidth() : next.getExpireTimeForEnergy();
                TrxDelegatedResource trxDelegatedResource = new TrxDelegatedResource(frozenBalance, address, expireTime, true);
                trxDelegatedResource.setIndex(arrayList.size());
                arrayList.add(trxDelegatedResource);
            }
        }
        fetchNextDelegatedPage(i + 1, fromAccount, list, arrayList);
    }

    public final void showError(Exception exc) {
        // A null exception falls back to the generic network-error text.
        ToastUtils.show(this, exc == null ? getString(R.string.network_error) : exc.getMessage());
        dismissProgressDialog();
        stopLoading();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onWithdrawResult(boolean success) {
        ProgressController progressController = this.hdSignProgress;
        if (progressController != null) {
            progressController.dismiss();
        }
        dismissProgressDialog();
        // Only success reloads the list.
        if (success) {
            ToastUtils.show(this, getString(R.string.eos_res_op_success, getString(R.string.trx_res_withdraw)));
            refresh();
        }
    }

    private void onUnfreezeTransaction(Protocol$Transaction transaction) {
        signAndBroadcast(transaction, Protocol$Transaction.Contract.ContractType.UnfreezeBalanceContract);
    }

    public void signAndBroadcast(final Protocol$Transaction transaction, Protocol$Transaction.Contract.ContractType contractType) {
        int i;
        // Signing goes ahead only when the transaction holds exactly one contract of the expected
        // type. Otherwise an error toast is shown and the dialog is closed.
        if (transaction.getRawData().getContractCount() != 1) {
            i = R.string.trx_create_transaction_failed;
        } else {
            if (transaction.getRawData().getContract(0).getType() == contractType) {
                // Custom accounts sign on the hardware device. Without a connection, this only
                // starts connecting and returns without signing.
                if (WalletManager.getInstance().isCustomAccount()) {
                    if (HardwareWalletChecker.isConnected()) {
                        showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                        byte[] bytes = transaction.getRawData().toByteArray();
                        // The signer is kept so onActivityResult can forward results to it.
                        signer = new HdSigner(this, new ReclaimSignCallback(this, transaction));
                        // Created before signing starts, because ReclaimSignCallback reads it through
                        // getSigningProgress.
                        hdSignProgress = new ProgressController(this);
                        this.signer.sign(AddressProvider.getInstance().getAddressIndex(), bytes, Coin.fromValue(this.coinCode));
                        return;
                    }
                    if (this.ledgerSigner == null) {
                        this.ledgerSigner = new BitHdConnector(this);
                    }
                    this.ledgerSigner.showAlertDialog();
                    return;
                }
                // Other accounts sign with the default key inside the background runner, then
                // broadcast. The second Runnable only dismisses the progress dialog.
                this.backgroundRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TrxTransactionUtils.returnTransaction(transaction);
                            broadcastTransaction(TrxTransactionUtils.signWithDefaultKey(transaction));
                        } catch (AddressInvalidPrivateKeyException e) {
                            e.printStackTrace();
                            // Private-key accounts get a signing-specific message. All others get
                            // the generic send failure.
                            ToastUtils.show(TrxResourcesReclaimV1ListActivity.this, AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(getCoinCode(TrxResourcesReclaimV1ListActivity.this)) ? getString(R.string.ethereum_import_private_key_sign_error) : getString(R.string.tx_send_failure));
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
                return;
            }
            i = R.string.import_hd_key_detect_error;
        }
        ToastUtils.show(this, getString(i));
        dismissProgressDialog();
    }

    public static ProgressController getSigningProgress(TrxResourcesReclaimV1ListActivity activity) {
        return activity.hdSignProgress;
    }

    public static String getCoinCode(TrxResourcesReclaimV1ListActivity activity) {
        return activity.coinCode;
    }

}
