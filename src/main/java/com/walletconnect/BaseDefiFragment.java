package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.activity.dapp.DAppBrowserSearchActivity_;
import com.melrofen.activity.dapp.DeFiChooseChainActivity_;
import com.melrofen.activity.dapp.DeFiMineHistoryActivity_;
import com.melrofen.activity.dappsimplewallet.DappAuthorizedLoginActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity_;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.AdvertiseModel;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.defi.DeFiChain;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.melrofen.ui.base.discover.DiscoverRecommendHeaderView;
import com.melrofen.util.ScanParser;
import com.melrofen.util.Utils;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The DApp tab: banners, a search box, the scanner, and one page per DeFi chain (DeFiChainPagerAdapter).
 * Its binder is DefiContentFragment. A scanned DApp transfer is sent from here, as on the tools screen.
 */
@EFragment(R.layout.fragment_defi_content)
public class BaseDefiFragment extends Fragment {
    /** Request code of the scanner. */
    public static final int REQUEST_SCAN = 5;

    @Pref
    public AppPreferences_ appPreferences;

    @ViewById(R.id.refresh)
    public SwipeRefreshLayout refreshLayout;
    @ViewById(R.id.appbar_layout)
    public AppBarLayout appBarLayout;
    @ViewById(R.id.app_banner)
    public DiscoverRecommendHeaderView appBannerView;
    @ViewById(R.id.tv_search_key)
    public TextView searchKeyView;
    @ViewById(R.id.tab_layout)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager_dapp)
    public ViewPager dappViewPager;
    @ViewById(R.id.v_status_bar_hint)
    public LinearLayout statusBarHintView;
    @ViewById(R.id.iv_scan)
    public ImageView scanImageView;
    @ViewById(R.id.fl_retry)
    public FrameLayout retryLayout;

    public DeFiChainPagerAdapter chainPagerAdapter;
    public TransferDialog transferDialog;

    @AfterViews
    public void setupViews() {
        // The hint view stands in for the status bar above the tab's own header.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0 && statusBarHintView != null) {
            statusBarHintView.setMinimumHeight(getResources().getDimensionPixelSize(statusBarId));
        }
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshAll();
                }
            });
            refreshLayout.setRefreshing(true);
        }
        if (tabLayout != null && dappViewPager != null) {
            tabLayout.setupWithViewPager(dappViewPager);
        }
        refreshAll();
    }

    /** Reloads the banners and the chain pages. */
    @Background
    public void refreshAll() {
        loadBanners();
        loadChains();
    }

    @Background
    public void loadBanners() {
        try {
            showBanners(ApiClient2.getService(DappService.class).getDappBanners());
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideBanners();
        }
    }

    @Background
    public void loadChains() {
        try {
            showChains(ApiClient2.getService(DappService.class).getDeFiChains());
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoadFailed();
        }
    }

    /** An empty or missing list hides the banner area. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBanners(List<AdvertiseModel> banners) {
        if (banners == null || banners.isEmpty()) {
            hideBanners();
            return;
        }
        appBannerView.setVisibility(View.VISIBLE);
        appBannerView.bind(banners, new DiscoverRecommendHeaderView.OnAdvertiseClickListener() {
            @Override
            public void onAdvertiseClick(AdvertiseModel advertiseModel) {
                // A banner opens its page in the app's browser as a plain web page (not as a DApp).
                if (getActivity() != null && !Utils.isEmpty(advertiseModel.getUrl())) {
                    DappLauncher.getInstance().open(getActivity(),
                            new Dapp(advertiseModel.getTitle(), advertiseModel.getUrl(), null), false, null);
                }
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideBanners() {
        if (appBannerView != null) {
            appBannerView.setVisibility(View.GONE);
        }
    }

    /** One tab per chain; a null list counts as a failed load. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showChains(List<DeFiChain> chains) {
        finishRefreshing();
        if (chains == null) {
            showLoadFailed();
            return;
        }
        setRetryVisible(false);
        chainPagerAdapter = new DeFiChainPagerAdapter(getChildFragmentManager(), chains);
        dappViewPager.setAdapter(chainPagerAdapter);
        dappViewPager.setOffscreenPageLimit(Math.max(1, chains.size()));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** The retry view shows only while no chain page is there yet; otherwise the old pages stay. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showLoadFailed() {
        finishRefreshing();
        setRetryVisible(chainPagerAdapter == null || chainPagerAdapter.getCount() == 0);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setRetryVisible(boolean isVisible) {
        if (retryLayout != null) {
            retryLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /** Brings the header back into view (when the pages are reloaded from the retry view). */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void expandHeader() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    @Click(R.id.tv_retry)
    public void onRetryClick() {
        setRetryVisible(false);
        expandHeader();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        refreshAll();
    }

    @Click(R.id.tv_search_key)
    public void onSearchClick() {
        DAppBrowserSearchActivity_.createBuilder(this).start();
    }

    @Click(R.id.tv_history)
    public void onHistoryClick() {
        DeFiMineHistoryActivity_.createBuilder(getActivity()).start();
    }

    @Click(R.id.iv_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") final String result) {
        if (resultCode != Activity.RESULT_OK || !(getActivity() instanceof BaseDialogActivity)) {
            return;
        }
        ScanFlow.handle(result, (BaseDialogActivity) getActivity(), new ScanFlow.Callback() {
            @Override
            public void onReady() {
                new ScanParser.Handler(result) {
                    @Override
                    public void onError(String message, Object... params) {
                        ToastUtils.show(getActivity(), message);
                    }

                    @Override
                    public void onPieOtc(PieOTCScanParser parser, ScanParser.PrefixType type) {
                        // OTC payments are paid from the wallet and tools screens, not from the DApp tab.
                        ToastUtils.show(getActivity(), getString(R.string.scan_qr_invalid));
                    }

                    @Override
                    public void onDappSimpleWallet(final DappSimpleWalletData data) {
                        if (data.isLogin()) {
                            DappAuthorizedLoginActivity_.intentBuilderFromFragment(BaseDefiFragment.this).withLoginInfo(data).start();
                        } else if (data.isEosTransfer()) {
                            EosAccountInfo account = CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode());
                            if (account == null || Utils.isEmpty(account.getAccountName())) {
                                EosAccountManagerActivity_.intent(BaseDefiFragment.this).start();
                            } else if (data.getSender().equals(account.getAccountName())) {
                                MainHandler.get().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDappTransferDialog(data);
                                    }
                                }, 400);
                            } else {
                                ToastUtils.show(getActivity(), getString(R.string.eos_transfer_account_difference));
                            }
                        }
                    }

                    @Override
                    public void onEosCreateAccount(EosScanCreateAccount account) {
                        EosCreateAccountDetailActivity_.createBuilder(getActivity())
                                .createWay(EosCreateAccountDetailActivity.CreateWay.QrCode)
                                .scanAccount(account).start();
                    }

                    @Override
                    public void onWalletConnect(final String uri) {
                        openWalletConnect(uri);
                    }
                }.parse();
            }
        });
    }

    /** As on the tools screen: a session of the other WalletConnect version is dropped (after asking) first. */
    public void openWalletConnect(final String uri) {
        try {
            ActivityIntentBuilder builder;
            if (WalletTextUtils.isWalletConnectV1Uri(uri)) {
                if (WalletConnectManager.getInstance().walletClient != null
                        && WalletConnectManager.getInstance().walletClient.getListOfActiveSessions().size() > 0) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                    dialogBuilder.setMessage(getString(R.string.wallet_connect_version_warning, "V2"));
                    dialogBuilder.setPositiveText(getResources().getString(R.string.ok));
                    dialogBuilder.setNegativeText(getResources().getString(R.string.cancel));
                    ConfirmDialog confirmDialog = dialogBuilder.build();
                    confirmDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            WalletConnectManager.getInstance().disconnectAllAsync();
                            DeFiChooseChainActivity_.createBuilder(getActivity()).walletConnect(true).start();
                        }
                    });
                    confirmDialog.show(getChildFragmentManager());
                    return;
                }
                builder = DeFiChooseChainActivity_.createBuilder(getActivity()).walletConnect(true);
            } else {
                if (WalletTextUtils.isWalletConnectV1Uri(appPreferences.wcV1SessionPref().getOr(""))) {
                    ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                    dialogBuilder.setMessage(getString(R.string.wallet_connect_version_warning, "V1"));
                    dialogBuilder.setPositiveText(getResources().getString(R.string.ok));
                    dialogBuilder.setNegativeText(getResources().getString(R.string.cancel));
                    ConfirmDialog confirmDialog = dialogBuilder.build();
                    confirmDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            appPreferences.edit().wcClientIdKey().remove().wcPeerIdKey().remove().wcTopicKey().remove().apply();
                            WCConnectingActivity_.intentBuilder(getActivity()).withWcUri(uri).start();
                        }
                    });
                    confirmDialog.show(getChildFragmentManager());
                    return;
                }
                builder = WCConnectingActivity_.intentBuilder(getActivity()).withWcUri(uri);
            }
            builder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The QR's expiry time is in seconds; an expired one is refused. */
    public void showDappTransferDialog(final DappSimpleWalletData data) {
        if (getActivity() == null) {
            return;
        }
        if (new Date().getTime() / 1000L > data.getExpireTime()) {
            ToastUtils.show(getActivity(), getString(R.string.eos_transfer_qr_invalid));
            return;
        }
        TransferDialogBuilder.DialogBuilder builder = TransferDialogBuilder.create();
        builder.setData(data);
        TransferDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                sendDappTransfer(data);
            }
        });
        dialog.setAllowCancel(false);
        transferDialog = dialog;
        dialog.show(getChildFragmentManager(), "");
    }

    @Background
    public void sendDappTransfer(DappSimpleWalletData data) {
        try {
            String memo = data.getMemo();
            int precision = data.getPrecision();
            long amount = data.getAmountInUnits();
            JsonObject result = new EOSDataManager().transfer(data.getSender(), data.getRecipient(), amount,
                    data.getContract(), data.getSymbol(), memo, precision,
                    CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode()));
            if (result != null) {
                String query = "result=1";
                if (result.get("transaction_id") != null) {
                    String txId = result.get("transaction_id").getAsString();
                    openEosTransactionDetail(data.getSender(), new EosParkTransaction(txId, new Date(),
                            data.getRecipient(), data.getSender(), String.valueOf(data.getAmount()), data.getSymbol(),
                            data.getContract()), memo);
                    query = "result=1&txID=" + txId;
                }
                if (!Utils.isEmpty(data.getCallbackUrl())) {
                    sendCallback(data.getCallbackUrl(), query);
                }
            } else {
                showTransferResult(getString(R.string.server_compromised), true);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTransferResult(ApiErrorParser.getErrorMessage(e), false);
        }
    }

    /** A failed callback is only logged. */
    @Background
    public void sendCallback(String callbackUrl, String query) {
        try {
            CallbackSender.send(callbackUrl, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTransferResult(String message, boolean hide) {
        if (transferDialog != null && transferDialog.isAdded()) {
            transferDialog.setMessage(message);
            if (hide) {
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (transferDialog != null && transferDialog.isAdded()) {
                            transferDialog.dismissAllowingStateLoss();
                        }
                    }
                }, 1200);
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openEosTransactionDetail(String sender, EosParkTransaction transaction, String memo) {
        transaction.setMemo(memo);
        EosTransactionDetailActivity_.intentBuilder(getActivity()).ownAccountName(sender).transaction(transaction).start();
        if (transferDialog != null && transferDialog.isAdded()) {
            transferDialog.dismissAllowingStateLoss();
        }
    }
}
