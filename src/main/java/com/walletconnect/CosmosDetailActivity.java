/*
 * Shows one coin's detail screen. init checks the coinDetail extra, styles the send and receive
 * buttons, fills the address area, binds the balance view and sets up the tabbed pager, then
 * schedules a coin-support check. The pager's refresh callback starts loadExchangeTools the first
 * time only, and that method ends by calling fetchBalance, which passes the amount to showBalance
 * to be priced in the current currency. Results from other screens go through the seed backup,
 * transfer and result helpers in turn before a finished send reloads the tools and refreshes the
 * tabs.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Currency;
import com.melrofen.model.ExTool;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.event.ExchangeOrderRefreshEvent;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.google.android.material.tabs.TabLayout;

import java.math.BigInteger;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

/**
 * Cosmos detail activity.
 * Displays coin balance, address, send/receive actions and tabs,
 * and manages the balance + exchange tools loading.
 */
@EActivity(R.layout.activity_cosmos_detail)
public class CosmosDetailActivity extends BaseDialogActivity
        implements BalanceView.BalanceViewListener, TransferHelperHost, ActivityResultHost {

    /**
     * onActivityResult matches this code together with RESULT_OK to reload the tools and refresh
     * the tabs after a send.
     */
    private static final int REQUEST_SEND_TX = 102;

    @ViewById public Toolbar toolbar;
    @ViewById public TextView addressView;
    @ViewById public TextView sendButton;
    @ViewById public TextView receiveButton;
    @ViewById public TextView bithdBadge;
    @ViewById public TextView addressValueView;
    @ViewById public TabLayout tabLayout;
    @ViewById public ViewPager viewPager;
    @ViewById public FrameLayout addressContainer;
    @ViewById public BalanceView balanceView;
    /**
     * init closes the activity when this is null or has an empty code, so the other methods can
     * read it.
     */
    @Extra public CoinDetail coinDetail;

    public com.melrofen.adapter.CoinFlowDetailFragmentAdapter pagerAdapter;
    public PhoneVerifyHelper transferHelper;
    public String coinCode;
    public SeedWriteAgainUtil seedWriteHelper;
    public AppUpdateChecker activityResultHandler;
    /**
     * Set by the pager's refresh callback before the first tool load, so later refreshes do not
     * request the tools again.
     */
    public boolean toolsLoaded = false;
    public ConfirmDialog coinDialog;

    public static boolean isToolsLoaded(CosmosDetailActivity activity) {
        return activity.toolsLoaded;
    }

    /**
     * Returns the value it just stored, so the call can be used inline.
     */
    public static boolean setToolsLoaded(CosmosDetailActivity activity, boolean loaded) {
        activity.toolsLoaded = loaded;
        return loaded;
    }

    /**
     * Runs on the UI thread because it builds and shows a fragment dialog. It returns early when
     * the message is empty or a dialog is already held in coinDialog, so at most one notice is
     * pending at a time. Without a URL the dialog shows only the message. With a URL it also gets
     * cancel and a details button that opens the URL.
     */
    @UiThread
    public void showCoinSupport(UserService.CheckCoinSupport coinSupport) {
        if (Utils.isEmpty(coinSupport.getMessage()) || this.coinDialog != null) {
            return;
        }
        if (Utils.isEmpty(coinSupport.getUrl())) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(coinSupport.getMessage());
            this.coinDialog = builder.build();
            // Skips show when this fragment is already added to a manager.
            if (this.coinDialog.isAdded()) {
                return;
            }
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(coinSupport.getMessage());
            builder.setCancelText(getString(R.string.cancel));
            builder.setConfirmText(getString(R.string.exchange_view_the_details));
            this.coinDialog = builder.build();
            this.coinDialog.setOnCancel(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Clearing the field lets a later support check show a new dialog.
                    CosmosDetailActivity.this.coinDialog = null;
                }
            });
            this.coinDialog.setOnConfirm(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CosmosDetailActivity.this.coinDialog = null;
                    BrowserUtils.openUrl(CosmosDetailActivity.this, coinSupport.getUrl(), false);
                }
            });
            if (this.coinDialog.isAdded()) {
                return;
            }
        }
        this.coinDialog.show(getSupportFragmentManager());
    }

    /**
     * Runs the support request on a background thread and hands the result to showCoinSupport. A
     * RetrofitError is only logged, and then no dialog appears.
     */
    @Background
    public void fetchCoinSupport() {
        try {
            UserService.CheckCoinSupport coinSupport = ApiClient2.getService(UserService.class).checkCoinSupport(this.coinDetail.getCode());
            showCoinSupport(coinSupport);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the price of the coin's code prefix in the selected currency. A positive price goes
     * to the balance view with the balance; zero or a negative price, for example -1, is sent as
     * 0.0. The progress dialog is dismissed on both paths. On a RetrofitError the balance view is
     * not updated.
     */
    @Background
    public void showBalance(BigInteger balance) {
        try {
            PriceService.PriceResult price = ApiClient2.getService(PriceService.class).getPrice(CoinHelper.getCodePrefix(this.coinCode), Currency.currentCurrency().currencyCode());
            dismissProgressDialog();
            if (price.getPrice() > 0.0d) {
                this.balanceView.showBalance(balance, price.getPrice());
            } else {
                this.balanceView.showBalance(balance, 0.0d);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @AfterViews
    public void init() {
        // Without a coin or a code there is nothing to show, so the screen closes before any view
        // is touched.
        if (this.coinDetail == null || Utils.isEmpty(this.coinDetail.getCode())) {
            finish();
            return;
        }
        this.bithdBadge.setVisibility(CoinHelper.isEthFamily(this.coinDetail.getCode()) ? View.VISIBLE : View.GONE);
        this.transferHelper = new PhoneVerifyHelper(this);
        this.activityResultHandler = new AppUpdateChecker(this);

        // The custom-account flag picks the alternate drawables and text color for both buttons.
        boolean isBithd = WalletManager.getInstance().isCustomAccount();
        this.sendButton.setBackgroundResource(isBithd ? R.drawable.icon_bithd_transfer_btn_selector : R.drawable.btn_tx_transfer_selector);
        // Padding is set after the backgrounds because setting a background drawable can replace
        // the view's padding.
        int pad = BrowserUtils.dpToPx(6.0f);
        this.sendButton.setPadding(pad, pad, pad, pad);

        this.receiveButton.setBackgroundResource(isBithd ? R.drawable.icon_bithd_receive_btn_selector : R.drawable.btn_tx_receive_selector);
        this.receiveButton.setPadding(pad, pad, pad, pad);
        this.receiveButton.setTextColor(getResources().getColor(isBithd ? R.color.bithd_theme_color : R.color.home_coin_bg));

        // fetchBalance, loadExchangeTools and the receive and send paths read coinCode, so it must
        // be set before the pager callback can fire.
        this.coinCode = this.coinDetail.getCode();
        this.seedWriteHelper = new SeedWriteAgainUtil(this);

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CosmosDetailActivity.this.onBackPressed();
            }
        });

        updateAddressView();

        // For Algo-chain codes the tab strip becomes full width (-1 is MATCH_PARENT) and 10dp
        // high, and the balance is hidden.
        if (CoinHelper.isAlgoChain(this.coinCode)) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, BrowserUtils.dpToPx(10.0f));
            this.tabLayout.setLayoutParams(lp);
            this.balanceView.hideBalance();
        }

        this.balanceView.bind(this.coinDetail, this);
        this.pagerAdapter = new com.melrofen.adapter.CoinFlowDetailFragmentAdapter(getSupportFragmentManager(), this.coinDetail, new CoinFlowDetailActivity.RefreshCallback() {
            @Override
            public void onRefresh() {
                // The flag is set before the background load starts, so a second refresh during
                // the request does not start another one.
                if (!isToolsLoaded(CosmosDetailActivity.this)) {
                    setToolsLoaded(CosmosDetailActivity.this, true);
                    CosmosDetailActivity.this.loadExchangeTools();
                }
            }
        });
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Posts the support check to the UI thread after 500 ms; fetchCoinSupport then moves the
        // request to a background thread.
        this.addressView.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                fetchCoinSupport();
            }
        }, 500L);
    }

    /**
     * The request runs in the background (the header view shows the tools on the main thread), and
     * any exception is only logged. fetchBalance
     * always follows, even when the tools fail to load.
     */
    @Background
    public void loadExchangeTools() {
        try {
            List<ExTool> tools = ApiClient2.getService(CoinApi.class).listExTools(this.coinCode);
            this.balanceView.setTools(tools, new ExToolsView.OnToolClickListener() {
                @Override
                public void onToolClick(ExTool tool) {
                    BrowserUtils.openUrl(CosmosDetailActivity.this, tool.getUrl(), false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchBalance();
    }

    @Override
    public PhoneVerifyHelper getTransferHelper() {
        return this.transferHelper;
    }

    public void onBalanceChanged(String denom) {
    }

    /**
     * Uses the coin's denom, or "uatom" when that is empty. A null result is replaced by zero, so
     * showBalance still runs and dismisses the progress dialog.
     */
    public void fetchBalance() {
        String denom = !Utils.isEmpty(this.coinDetail.getDenom()) ? this.coinDetail.getDenom() : "uatom";
        AccountFetcher.fetchBalance(this.coinCode, denom, new AccountFetcher.BalanceCallback() {
            @Override
            public void onBalance(BigInteger balance) {
                if (balance != null) {
                    CosmosDetailActivity.this.showBalance(balance);
                } else {
                    CosmosDetailActivity.this.showBalance(BigInteger.ZERO);
                }
            }
        });
    }

    /**
     * The value arrives as url but is handled as a coin code by the instant-trade check.
     */
    @Override
    public void onFeatureClick(String url) {
        openFeatureIfSupported(url);
    }

    /**
     * For a coin that is not an instant-trade coin, a toast puts the coin's simple code into the
     * not-supported message. Otherwise the fiat trade screen opens for that code.
     */
    public void openFeatureIfSupported(String featureCode) {
        if (!InstantCoinUtils.isInstantTradeCoin(featureCode)) {
            ToastUtils.show(this, String.format(getString(R.string.coin_not_support_feature), CoinHelper.getSimpleCode(featureCode)));
        } else {
            openFeature(featureCode);
        }
    }

    public final void openFeature(String featureCode) {
        TradeNavigator.openFiatTradeFor(this, featureCode);
    }

    /**
     * The same navigation is handed to checkBackup as a deferred action. When checkBackup returns
     * false, the receive screen opens at once; when it returns true, only the runnable passed to
     * the helper can open it.
     */
    @Click
    public void onReceiveClick() {
        if (!this.seedWriteHelper.checkBackup(new Runnable() {
            @Override
            public void run() {
                MyReceiveAddressActivity_.createIntentBuilder(CosmosDetailActivity.this).setCoinCode(CosmosDetailActivity.this.coinCode).setAddress(CosmosDetailActivity.this.coinDetail.getAddress()).start();
            }
        })) {
            MyReceiveAddressActivity_.createIntentBuilder(this).setCoinCode(this.coinCode).setAddress(this.coinDetail.getAddress()).start();
        }
    }

    @Click
    public void onSendClick() {
        SendSingleTxActivity_.intent(this).coinDetail(this.coinDetail).startForResult(REQUEST_SEND_TX);
    }

    /**
     * When the coin supports the account address and the account manager holds one, the formatted
     * account address appears in its container and the plain view is hidden. Otherwise the coin's
     * own address is shown in addressView.
     */
    public void updateAddressView() {
        if (CoinAddressChecker.isSupportedAddress(this.coinDetail.getCode()) && !Utils.isEmpty(AccountManager.getInstance().getAddress())) {
            this.addressContainer.setVisibility(View.VISIBLE);
            this.addressView.setVisibility(View.GONE);
            this.addressValueView.setText(AddressFormatter.format(AccountManager.getInstance().getAddress()));
        } else {
            this.addressContainer.setVisibility(View.GONE);
            this.addressView.setVisibility(View.VISIBLE);
            this.addressView.setText(this.coinDetail.getAddress());
        }
    }

    @Override
    public AppUpdateChecker getResultHelper() {
        return this.activityResultHandler;
    }

    /**
     * Each helper is offered the result in turn, and the first one that returns true consumes it,
     * so the helpers after it and the send check never see it. Only an unclaimed result reaches
     * super and the send check. That path calls loadExchangeTools directly, without the
     * toolsLoaded flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.seedWriteHelper.handleResult(requestCode, resultCode, data) ||
            this.transferHelper.onActivityResult(requestCode, resultCode, data) ||
            this.activityResultHandler.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEND_TX && resultCode == RESULT_OK) {
            loadExchangeTools();
            this.pagerAdapter.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * Each ExchangeOrderRefreshEvent calls the adapter's refresh; pagerAdapter is only set once
     * init passes the coin check.
     */
    @Subscribe
    public void onEventMainThread(ExchangeOrderRefreshEvent event) {
        this.pagerAdapter.refresh();
    }

    /**
     * The result helper sees permission results first; super gets only the ones it does not claim.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.activityResultHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
