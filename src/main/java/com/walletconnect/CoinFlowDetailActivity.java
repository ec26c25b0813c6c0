/*
 * Shows one coin's detail screen: address label, balance, price, history pages, an optional dapp
 * entry, and send, receive and address-manager actions. After the views are bound, initViews fixes
 * coinCode, builds the pager and schedules the coin-support and dapp lookups. refreshBalance fans
 * out to background loaders, which feed balanceView and, for hardware-wallet users with a
 * connected device, the device's balance display. The user and busy fields are shared state
 * between these loaders and the send and receive actions. Results from the send, receive and
 * address-manager screens come back through onActivityResult, which offers them to the helpers
 * first and then calls refreshAll.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.SendTxActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.send.SendSingleTxActivity_;
import com.melrofen.adapter.CoinFlowDetailFragmentAdapter;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.model.CheckBalance;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.Currency;
import com.melrofen.model.ExTool;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.ExchangeOrderRefreshEvent;
import com.melrofen.model.event.RefreshEvent;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_coin_flow_detail)
public class CoinFlowDetailActivity extends BaseDialogActivity implements BalanceView.BalanceViewListener, TransferHelperHost, ActivityResultHost {
    /**
     * The coin-support notice currently open. While it is non-null, handleCoinSupport shows
     * nothing new, and only the notice with a URL installs callbacks that reset it to null.
     */
    public ConfirmDialog dialog;
    @Extra
    public CoinDetail coinDetail;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView coinNameView, transferButton, receiveButton, actionButton, addressText, dappNameText;
    @ViewById
    public TabLayout tabLayout;
    @ViewById
    public ViewPager viewPager;
    @ViewById
    public FrameLayout addressContainer;
    @ViewById
    public BalanceView balanceView;
    @ViewById
    public ImageView dappIcon;
    @ViewById
    public RelativeLayout dappLayout;
    public PhoneVerifyHelper transferHelper;
    public AppUpdateChecker resultHelper;
    /**
     * The code every loader uses. It is set once in initViews, from the theme's current coin when
     * isWalletCoin is true, and from coinDetail otherwise.
     */
    public String coinCode;
    public CoinFlowDetailFragmentAdapter pagerAdapter;
    public SeedWriteAgainUtil seedWriteHelper;
    /**
     * The last user accepted by refreshBalance or openReceiveAddress. It may stay null, in which
     * case the send path falls back to coinDetail's balance.
     */
    public User user;
    public boolean busy;
    public Dapp dapp;

    public CoinFlowDetailActivity() {
        // The built dialog is not kept
        LoadingDialogBuilder.builder().build();
        // busy guards against overlapping balance refreshes started from the pager; it is cleared
        // when refreshBalance gets its result.
        busy = false;
    }

    /**
     * Runs after onRefreshClick has shown the wait dialog. The server compares its balance for the
     * stored address with the local one. If they agree, the result is a confirmation text. If they
     * differ, the view is updated to the server balance and the alert shows both amounts,
     * formatted with the coin's decimals and followed by the short coin code. A network error only
     * closes the wait dialog.
     */
    @Background
    public void loadBalance() {
        try {
            CheckBalance checkBalance = ApiClient2.getService(BalanceCheckService.class)
                    .checkBalance(coinCode.toLowerCase(), CoinAddressChecker.getStoredAddress(coinCode));
            dismissProgressDialog();
            String message = "";
            if (checkBalance.isCorrect()) {
                message = getResources().getString(R.string.user_balance_check_correct);
            } else {
                String coinCodeDesc = CoinHelper.getSimpleCode(coinCode);
                updateBalance(checkBalance.getBalance());
                message = getResources().getString(R.string.user_balance_check_incorrect,
                        checkBalance.getServerBalanceText(coinDetail.getDecimal()) + " " + coinCodeDesc,
                        checkBalance.getLocalBalanceText(coinDetail.getDecimal()) + " " + coinCodeDesc);
            }
            showAlert(message);
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
        }
    }

    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    /**
     * Runs on the UI thread. It does nothing when there is no message text or a notice is already
     * showing. With a URL, the dialog has cancel and details buttons, and details opens the URL.
     * Without a URL, it is a plain message dialog.
     */
    @UiThread
    public void handleCoinSupport(final UserService.CheckCoinSupport checkCoinSupport) {
        if (Utils.isEmpty(checkCoinSupport.getMessage()) || dialog != null) {
            return;
        }
        if (!Utils.isEmpty(checkCoinSupport.getUrl())){
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(checkCoinSupport.getMessage());
            builder.negativeText(getString(R.string.cancel));
            builder.positiveText(getString(R.string.exchange_view_the_details));
            dialog = builder.build();
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    dialog = null;
                }
            });
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    dialog = null;
                    BrowserUtils.openUrl(CoinFlowDetailActivity.this, checkCoinSupport.getUrl(), false);
                }
            });
            // If the fragment is already attached, showing it again is skipped.
            if (dialog.isAdded()){
                return;
            }
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(checkCoinSupport.getMessage());
            dialog = builder.build();
            if (dialog.isAdded()){
                return;
            }
        }
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public PhoneVerifyHelper getTransferHelper() {
        return transferHelper;
    }

    /**
     * Scheduled 500 ms after initViews. Errors are only printed, so no notice appears.
     */
    @Background
    public void loadCoinSupport() {
        try {
            UserService.CheckCoinSupport checkCoinSupport =
                    ApiClient2.getService(UserService.class).checkCoinSupport(coinDetail.getCoinCode());
            handleCoinSupport(checkCoinSupport);
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
    }

    /**
     * The field is overwritten only on success. On failure the row is hidden through
     * showDapp(null), but any earlier dapp value stays in the field for onDappClick.
     */
    @Background
    public void loadDapp() {
        Dapp dapp = null;
        try {
            dapp = ApiClient2.getService(DappService.class).getDapp(coinCode);
            this.dapp = dapp;
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showDapp(dapp);
    }


    /**
     * The price is looked up by the coin's code prefix in the user's current currency. A price of
     * zero or below is passed on as 0, so the view shows the balance with no fiat value.
     */
    @Background
    public void loadPrice(BigInteger balance){
        try {
            PriceService.PriceResult price = ApiClient2.getService(PriceService.class)
                    .getPrice(CoinHelper.getCodePrefix(coinCode), Currency.currentCurrency().currencyCode());
            dismissProgressDialog();
            if(price.getPrice() > 0){
                balanceView.showBalance(balance, price.getPrice());
            } else {
                balanceView.showBalance(balance, 0);
            }

        } catch (RetrofitError e){
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * With REUSE propagation, a call already on the UI thread runs directly instead of being
     * posted.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showDapp(Dapp dapp) {
        if (dapp != null) {
            dappLayout.setVisibility(View.VISIBLE);
            String url = dapp.getIconUrl();
            // ETH entries use the dapp's separate Ethereum icon, and a missing URL falls back to
            // the placeholder drawable.
            if(dapp.getCoinCode().equals(Coin.ETH.code)) {
                url = dapp.getEthereumIconUrl();
            }

            if (url != null) {
                ImageLoader.load(this, url, getResources().getDrawable(R.drawable.icon_dapp_placehold), dappIcon);
            } else {
                dappIcon.setImageResource(R.drawable.icon_dapp_placehold);
            }

            dappNameText.setText(dapp.getName());
        } else {
            dappLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The activity closes at once without a coin code. The order below matters: coinCode has to be
     * assigned before refreshAddressLabel, the balance loaders and loadDapp read it.
     */
    @AfterViews
    public void initViews() {
        if (coinDetail == null || Utils.isEmpty(coinDetail.getCoinCode())) {
            finish();
            return;
        }
        // Since && binds tighter than ||, the action button is hidden for any custom-network ETH
        // coin, and for coins that are neither ETH family nor a token host chain. For example, an
        // ETH-family coin on the default network shows it.
        if(CoinHelper.isEthOnCustomNetwork(coinDetail.getCoinCode())
                || !CoinHelper.isEthFamily(coinDetail.getCoinCode())
                && !CoinHelper.isTokenHostChain(coinDetail.getCoinCode())) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
        transferHelper = new PhoneVerifyHelper(this);
        resultHelper = new AppUpdateChecker(this);
        boolean isBithdUser = WalletManager.getInstance().isBithdUser();
        transferButton.setBackgroundResource(isBithdUser ? R.drawable.icon_bithd_transfer_btn_selector : R.drawable.btn_tx_transfer_selector);
        // The 6 dp padding is applied after each background change, because setting a background
        // drawable can replace the view's padding.
        int paddingLevelNormal = BrowserUtils.dp2px(6f);
        transferButton.setPadding(paddingLevelNormal, paddingLevelNormal, paddingLevelNormal, paddingLevelNormal);
        receiveButton.setBackgroundResource(isBithdUser ? R.drawable.icon_bithd_receive_btn_selector : R.drawable.btn_tx_receive_selector);
        receiveButton.setPadding(paddingLevelNormal, paddingLevelNormal, paddingLevelNormal, paddingLevelNormal);
        receiveButton.setTextColor(this.getResources().getColor(isBithdUser ? R.color.bithd_theme_color : R.color.home_coin_bg));
        // For a custom-network ETH wallet the theme's coin code wins over the one in coinDetail.
        this.coinCode = isWalletCoin() ? CoinThemes.getCurrentCoin().getCode() : coinDetail.getCoinCode();
        seedWriteHelper = new SeedWriteAgainUtil(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        refreshAddressLabel();
        balanceView.bind(coinDetail, this);

        // For these chains the tab strip shrinks to a 10 dp bar, and the resource panel is added
        // where the coin has one.
        if (CoinHelper.isEosFamilyChain(coinCode) || CoinHelper.isTokenHostChain(coinCode) || CoinHelper.isEthOnCustomNetwork(coinCode)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BrowserUtils.dp2px(10.0F));
            tabLayout.setLayoutParams(params);
            if(CoinHelper.hasResourceView(coinCode)){
                balanceView.showResources();
            }
        }

        // Pages ask for a balance refresh through this callback, and the busy flag drops any
        // request made while one is still running.
        pagerAdapter = new CoinFlowDetailFragmentAdapter(getSupportFragmentManager(), coinDetail, new RefreshCallback() {
            @Override
            public void onRefresh() {
                if (!busy) {
                    busy = true;
                    refreshBalance();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Posting on a view delays the coin-support lookup by 500 ms, until after the view is
        // attached.
        coinNameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCoinSupport();
            }
        }, 500);

        // Custom-network coins never look up a dapp, and their dapp row stays hidden.
        if (!CoinHelper.isEthOnCustomNetwork(coinCode)) {
            loadDapp();
        } else {
            dappLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True when the theme's current coin is ETH on a custom network. Such coins take their balance
     * from TokenRpcClient instead of from the server user.
     */
    public boolean isWalletCoin() {
        return CoinHelper.isEthOnCustomNetwork(CoinThemes.getCurrentCoin().getCode());
    }

    /**
     * Called after a returning screen reports RESULT_OK. It first shows the cached balance of the
     * selected address, if any, so the view updates before the background refreshBalance and the
     * pager reload finish.
     */
    public void refreshAll() {
        refreshAddressLabel();
        if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            CoinAddressInfo coinAddressInfo = CoinAddressChecker.getCoinAddressInfo(coinCode);
            if (coinAddressInfo != null && coinAddressInfo.getBalance() != null) {
                balanceView.setBalance(coinAddressInfo.getBalance());
            }
        }
        refreshBalance();
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
    }

    /**
     * Runs in the background. Wallet coins query the RPC node for the stored address and show zero
     * when no address is stored. All other coins load the server user and then either fetch the
     * address balance or use the user's own balance. Each result callback except onStart clears
     * busy so the pager can trigger the next refresh.
     */
    @Background
    public void refreshBalance() {
        // loadExchangeTools is itself @Background, so it runs alongside the balance work and does
        // not delay it.
        loadExchangeTools();
        if (isWalletCoin()) {
            if (!Utils.isEmpty(CoinAddressChecker.getStoredAddress(coinCode))) {
                TokenRpcClient.getInstance().getBalance(null, coinCode, CoinAddressChecker.getStoredAddress(coinCode), coinDetail.getAssetId(), new TokenRpcClient.AmountListener() {
                    @Override
                    public void onAmount(BigInteger value) {
                        busy = false;
                        balanceView.showBalance(value, 0);
                    }

                    @Override
                    public void error(String error) {
                        busy = false;
                        balanceView.showBalance(BigInteger.ZERO, 0);
                        showErrorDialog(error);
                    }
                });
            } else {
                busy = false;
                balanceView.showBalance(BigInteger.ZERO, 0);
            }
            return;
        }
        CoinUserLoader.getInstance().loadUser(coinCode, new CoinUserLoader.CoinDetailCallback() {

            @Override
            public void onError(RetrofitError error) {
                busy = false;
                error.printStackTrace();
                dismissProgressDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(User currentUser) {
                busy = false;
                // A user that doesn't fit this coin is dropped before anything is stored or shown.
                if (!User.isValid(currentUser, Coin.fromValue(coinCode))) {
                    dismissProgressDialog();
                    return;
                }
                // The user is cached per coin and wallet name, which is where openReceiveAddress
                // later looks it up.
                CoinUserStore.getInstance().save(coinCode,
                        currentUser, WalletManager.getInstance()
                                .getCurrentName());
                user = currentUser;
                String address = CoinAddressChecker.getStoredAddress(coinCode);
                if (!Utils.isEmpty(address)) {
                    loadBalanceFromServer(address);
                } else {
                    // This call reads the user field, so it must come after the assignment above.
                    sendCommandWithNonce();
                    // Token balances are looked up by token id and shown without a price. Native
                    // balances go through loadPrice.
                    if(coinDetail.isToken()){
                        dismissProgressDialog();
                        balanceView.showBalance(currentUser.getBalance(coinCode, coinDetail.getTokenId()), 0);
                    } else {
                        loadPrice(currentUser.getBalance());
                    }
                    if(CoinHelper.hasResourceView(coinCode)) {
                        balanceView.showResources();
                    } else if (CoinHelper.hasUserBalanceView(coinCode)){
                        balanceView.showUser(currentUser);
                    }
                }
            }
        });
    }

    /**
     * On success the balance is priced and also sent to the connected hardware wallet. On failure
     * only the wait dialog closes.
     */
    public void loadBalanceFromServer(String address) {
        BalanceLoader.load(coinCode, address, coinDetail.getAssetId(), new BalanceLoader.BalanceCallback() {
            @Override
            public void onFailure() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                loadPrice(balance.getBalanceAmount());
                sendCommandWithFee(balance.getBalanceAmount());
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Only hardware-wallet users with a connected device get this. The device is told the balance,
     * the display name and the decimals.
     */
    public final void sendCommandWithFee(BigInteger balance) {
        if (WalletManager.getInstance().isBithdUser()) {
            if (HardwareWalletChecker.isConnected()) {
                CommandPresenter commandPresenter = new CommandPresenter();
                commandPresenter.showBalance(balance, coinDetail.getDisplayName(), coinDetail.getDecimal());
            }
        }
    }

    /**
     * Needs a non-null user. Coins flagged by usesBigBalance send getBigBalance, and the rest send
     * the long balance widened to a BigInteger.
     */
    public final void sendCommandWithNonce() {
        if (WalletManager.getInstance().isBithdUser()) {
            if (HardwareWalletChecker.isConnected()) {
                CommandPresenter commandPresenter = new CommandPresenter();
                commandPresenter.showBalance(CoinHelper.usesBigBalance(coinCode) ? user.getBigBalance() : BigInteger.valueOf(user.getLongBalance()),
                        coinDetail.getDisplayName(), coinDetail.getDecimal());
            }
        }
    }

    /**
     * Used while the user is still importing. If the server returns a support contact, a reload
     * tip quoting it replaces the wait dialog. Otherwise the dialog is just closed.
     */
    @Background
    public void checkCustomers() {
        try {
            TxService.Customers customers = ApiClient2.getService(TxService.class).getCustomers();
            if (customers != null && customers.getCustomerService() != null && !Utils.isEmpty(customers.getCustomerService().getContact())) {
                String showedLog = customers.getCustomerService().getContact();
                showReloadingTip(showedLog);
                return;
            }
            dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Skipped for hardware-wallet users, for the cold wallet, and for coins that show a user
     * balance view. Any exception is printed and swallowed, so the tools row never stops a
     * refresh.
     */
    @Background
    public void loadExchangeTools() {
        if (WalletManager.isBithdUser() || WalletManager.getInstance().isMelrofenColdCurrent()
                || CoinHelper.hasUserBalanceView(coinCode)) {
            return;
        }
        try {
            CoinApi coinApi = ApiClient2.getService(CoinApi.class);
            List<ExTool> tools = coinApi.getExTools(coinCode);
            balanceView.setTools(tools, new ExToolsView.OnToolClickListener() {
                @Override
                public void onToolClick(ExTool tool) {
                    BrowserUtils.openUrl(CoinFlowDetailActivity.this, tool.getUrl(), false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public void onDappClick() {
        DappLauncher.getInstance().openDapp(CoinFlowDetailActivity.this, dapp, null);
    }

    /**
     * A single OK dialog that can't be dismissed by tapping outside or pressing back.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAlert(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.positiveText(getString(R.string.ok));
        ConfirmDialog alertDialog = builder.build();
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager());
    }

    /**
     * Despite the name, the error appears as a toast after the wait dialog closes.
     */
    @UiThread
    public void showErrorDialog(String errMsg) {
        dismissProgressDialog();
        ToastUtils.showError(this, errMsg);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showReloadingTip(String showedLog) {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.import_seed_reloading_tx_tip, showedLog));
        builder.build().show(getSupportFragmentManager());
    }

    @Click
    public void onRefreshClick() {
        showDefaultWaitDialog();
        loadBalance();
    }

    /**
     * If the seed write-again check takes over, it runs openReceiveAddress itself through the
     * Runnable once it is done. Otherwise the receive screen opens directly.
     */
    @Click
    public void onReceiveClick() {
        if (WalletManager.showRecoverToastNq(this)) {
            return;
        }
        if (seedWriteHelper.checkWriteAgain(new Runnable() {
            @Override
            public void run() {
                openReceiveAddress();
            }
        })) {
            return;
        }
        openReceiveAddress();
    }

    /**
     * Stops quietly if the address check fails or no valid user can be found. An importing user
     * gets the support-contact path instead. A user with a negative address index, an empty
     * address or a mismatched coin gets a validation-failure dialog naming the user id. Otherwise
     * the receive screen opens with the user as JSON, under request code 103.
     */
    public final void openReceiveAddress() {
        if (!CoinAddressChecker.isAddressVerifiedByCallback(coinCode, this)) {
            return;
        }

        // Wallet coins always use the current user. Others fall back to the user cached in
        // CoinUserStore, but only if it supports this coin.
        if (isWalletCoin()) {
            user = User.getCurrent();
        }

        if (user == null && CoinUserStore.contains(coinCode)) {
            User newUser = CoinUserStore.getInstance().load(coinCode,
                    String.valueOf(User.getCurrent().getUserId()), WalletManager.getInstance().getCurrentName());
            if (newUser != null && User.isValid(newUser, Coin.fromValue(coinCode))) {
                user = newUser;
            }
        }

        // Copied to a final local so the checks below and the intent all use one user.
        final User currentUser = user;
        if (currentUser == null) {
            return;
        }

        if (currentUser.getType() == User.Type.Importing) {
            showDefaultWaitDialog();
            checkCustomers();
            return;
        }
        if (currentUser.getAddressIndex() < 0 || Utils.isEmpty(currentUser.getAddress())
                || !User.isValid(currentUser, Coin.fromValue(coinCode))) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getResources().getString(R.string.user_address_validation_fail,
                    currentUser.getUserId()));
            builder.build().show(getSupportFragmentManager());
            return;
        }
        MyReceiveAddressActivity_.createIntentBuilder(this)
                .setUserStr(ApiClient2.gson.toJson(currentUser))
                .setCoinCode(coinCode).setDisplayName(coinDetail.getDisplayName()).setUnitDecimal(coinDetail.getDecimal())
                .startForResult(103);
    }

    /**
     * Three routes, all under request code 102. Single-address families copy the user's balance
     * into coinDetail (by token id for tokens) and open the single-transaction screen. Vapor
     * tokens open the general screen with their asset fields. Other coins open it only if
     * Coin.fromValue resolves the code. The balance is narrowed to a long, taken from user when
     * present and from coinDetail otherwise.
     */
    @Click
    public void onSendClick() {
        if (CoinHelper.isEthFamily(coinCode)
                || CoinHelper.isEosFamilyChain(coinCode)
                || CoinHelper.isSingleAddressCoin(coinCode)
                || CoinHelper.isTokenHostChain(coinCode)
                || CoinHelper.isTokenHostChain(coinCode)) {
            if(user != null) {
                coinDetail.setBalance(coinDetail.isToken() ? user.getBalance(coinCode, coinDetail.getTokenId()).toString() : user.getBalance().toString());
            }
            SendSingleTxActivity_.intent(this)
                    .coinDetail(coinDetail)
                    .startForResult(102);
            return;
        }

        if(CoinHelper.isVaporToken(coinCode)) {
            BigInteger balance = coinDetail.getBalance();
            SendTxActivity_.IntentBuilder_ builder = SendTxActivity_.intent(this)
                    .mCoin(Coin.VAPORTOKEN)
                    .coinCode(coinCode)
                    .unitDecimal(coinDetail.getDecimal())
                    .displayName(coinDetail.getDisplayName())
                    .assetID(coinDetail.getAssetId())
                    .balance(user != null ? user.getBalance().longValue() : balance.longValue());
            builder.startForResult(102);
            return;
        }

        Coin coin = Coin.fromValue(coinCode);
        if (coin == null) {
            return;
        }
        BigInteger balance = coinDetail.getBalance();
        SendTxActivity_.IntentBuilder_ builder = SendTxActivity_.intent(this)
                .mCoin(coin)
                .balance(user != null ? user.getBalance().longValue() : balance.longValue());
        builder.startForResult(102);
    }

    /**
     * Expects a decimal integer string. Anything else is printed and ignored, so the shown balance
     * stays as it was.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBalance(String balance) {
        try {
            balanceView.setBalance(new BigInteger(balance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a formatted address exists, it replaces the coin name in the header. Otherwise the
     * display name is shown in upper case.
     */
    public void refreshAddressLabel() {
        String alias = CoinAddressChecker.formatAddress(coinCode);
        if (!Utils.isEmpty(alias)) {
            addressContainer.setVisibility(View.VISIBLE);
            coinNameView.setVisibility(View.GONE);
            addressText.setText(alias);
        } else {
            addressContainer.setVisibility(View.GONE);
            coinNameView.setVisibility(View.VISIBLE);
            coinNameView.setText(coinDetail.getDisplayName().toUpperCase());
        }
    }
    /**
     * Only coins with multi-address support open the manager, under request code 101.
     */
    @Click
    public void onAddressManagerClick(){
        if(coinDetail != null && CoinAddressChecker.isSupportedAddress(coinDetail.getCoinCode())) {

            MultAddressManagerActivity_.
                    intentBuilder(this)
                    .withCoinCode(coinDetail.getCoinCode())
                    .withDisplayName(coinDetail.getDisplayName())
                    .withCustomRpc(CoinHelper.isEthOnCustomNetwork(coinDetail.getCoinCode()))
                    .startForResult(101);
        }
    }

    @Override
    public AppUpdateChecker getResultHelper() {
        return resultHelper;
    }

    /**
     * The seed, transfer and update helpers, in that order, get the first chance at each result.
     * Only results none of them handles reach the request-code switch. Codes 102 and 103 refresh
     * the screen on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (seedWriteHelper != null && seedWriteHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (transferHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (resultHelper.onActivityResult(requestCode, resultCode, data)){
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 103:
            case 102:
                if (resultCode == RESULT_OK) {
                    refreshAll();
                }
                break;
            case 101:
                if(resultCode == RESULT_OK) {
                    // Address change is announced before the page reloads
                    EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change, coinCode));
                    refreshAll();
                }
                break;
        }
    }

    /**
     * Implemented in initViews and handed to the pager adapter, so pages can ask the activity for
     * a balance refresh.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    /**
     * The status-bar color is set after the base activity has created the window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * Order changes reload only the pager pages, not the balance.
     */
    @Subscribe
    public void onEventMainThread(ExchangeOrderRefreshEvent orderRefreshEvent) {
        pagerAdapter.refresh();
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        pagerAdapter.refresh();
    }

    /**
     * The update helper sees permission results first and consumes the ones it asked for.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (resultHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)){
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showToastMessage(String msg) {
        // Text sent here is offered for copying through AddressCopyHelper rather than just shown.
        AddressCopyHelper.showCopyAddressDialog(CoinFlowDetailActivity.this, msg);
    }
}
