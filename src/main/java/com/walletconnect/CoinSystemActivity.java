/*
 * Lets the user choose the current coin from the system coin list, which is loaded from the server
 * or a local cache and routed into the page that matches the current wallet type. A pick flows
 * from onCoinSelected or onCoinPicked into switchToCoin. That method may run CPU, go binary, auth,
 * feature or hardware checks and an address login before onCoinChanged or onAddressTypeSwitched
 * store the coin in prefs and close the screen. Background methods fetch coins, the ATOM balance,
 * EOS accounts and the user, and mostly hand results to UI-thread methods. A notice banner above
 * the list leads to adding coins, opening a URL or an update check. The fragmentSwitcher built in
 * initViews, the lazily created helpers that activity and permission results are forwarded to, and
 * the noticeAnimating flag are shared by all of these.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.MelrofenApplication_;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.coin.CoinSystemManagerActivity_;
import com.melrofen.activity.walletguide.WalletGuideActivity;
import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.datacache.systemcoins.SystemCoinsCacheUtil;
import com.melrofen.fragment.coinsystem.CoinSystemInterface.Type;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.event.CoinNoticeBadgeEvent;
import com.melrofen.model.event.MainActivityLoadEvent;
import com.melrofen.model.exception.rosetta.GoBinaryException;
import com.melrofen.model.notice.CoinSystemNotice;
import com.melrofen.pin.PinCodeActivity;
import com.melrofen.util.GuideUtils;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

/**
 * Coin picker that hosts four pages kept in fragmentSwitcher under the tags "fragment_melrofen",
 * "fragment_melrofen_multisig", "fragment_bithd" and "fragment_bithd_multisig". A successful pick
 * always ends in finishWithCoinCode. In register/recover mode that starts MainActivity_. Otherwise
 * it returns the code to the caller under CHANGE_COIN_CODE with RESULT_OK.
 */
@EActivity(com.melrofen.R.layout.activity_coin_system)
public class CoinSystemActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, BithdCoinSystemContract.OnCoinSelectedListener, BithdCoinSystemContract.OnCoinActionListener, CoinSystemTypeListener {
    /**
     * Divider between the two notice buttons; showNoticeBanner makes it visible only when both the
     * view and the action button are shown.
     */
    @ViewById
    public View noticeButtonDivider;
    /**
     * Each tab indicator is switched between VISIBLE and INVISIBLE by its set...TabSelected
     * method, so it keeps its place in the layout while hidden.
     */
    @ViewById
    public View melrofenTabIndicator;
    @ViewById
    public View melrofenMultisigTabIndicator;
    @ViewById
    public View bithdTabIndicator;
    @ViewById
    public View bithdMultisigTabIndicator;
    /**
     * Root of the notice banner. Its visibility is the guard that stops showNoticeBanner from
     * filling and animating it twice, and showNotice hides it.
     */
    @ViewById
    public LinearLayout noticeLayout;
    @ViewById
    public LinearLayout noticeContainer;
    /**
     * Generated preferences that hold the current coin code, the serialized coin detail, the
     * precision, the RPC coin code, the multisig tip flag and the bithd device state that this
     * screen writes.
     */
    @Pref
    public AppPreferences_ prefs;
    /**
     * Injected from the intent extra of the same name, and onCreate also reads
     * IS_REGISTER_OR_RECOVER. When true, the screen ends by starting MainActivity_ instead of
     * returning a result, and it hides the multisig tabs and the back navigation.
     */
    @Extra
    public boolean isRegisterOrRecover;
    /**
     * Created in initViews after the fragments. Address logins, switches and loading dismissal go
     * through it, and onActivityResult calls it without a null check, so it must exist before any
     * result arrives.
     */
    public AccountLoginFlow coinManager;
    /**
     * Created on first use by runWithHardwareConnection and then kept, so permission results can
     * reach the scan it started.
     */
    public BitHdConnector hardwareConnector;
    /**
     * Replaced on each switchToCoin call that needs auth; onActivityResult offers results to it
     * before anything else.
     */
    public CoinAuthHelper coinAuthHelper;
    /**
     * Created on the first cold-wallet pick and reused for later picks.
     */
    public CoinFeatureChecker coinFeatureChecker;
    /**
     * Null until setupFragments runs from initViews. The tab click handlers check it for null; the
     * list methods do not.
     */
    public FragmentSwitcher fragmentSwitcher;
    /**
     * Rebuilt each time showNoticeBanner fills the banner; noticeHideAnimation is rebuilt in
     * showNotice.
     */
    public TranslateAnimation noticeShowAnimation;
    public TranslateAnimation noticeHideAnimation;
    /**
     * Stays null until getAppUpdateManager first builds it, so read it only through that getter.
     */
    public AppUpdateChecker appUpdateManager;
    /**
     * Created only by getActivityResultHelper; onActivityResult forwards results to it only after
     * that getter has run.
     */
    public ActivityResultHelper qrScanHelper;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public ImageButton melrofenTab;
    @ViewById
    public ImageButton bithdTab;
    @ViewById
    public ImageButton melrofenMultisigTab;
    @ViewById
    public ImageButton bithdMultisigTab;
    @ViewById
    public FrameLayout melrofenMultisigContainer;
    @ViewById
    public FrameLayout bithdMultisigContainer;
    @ViewById
    public TextView manageButton;
    @ViewById
    public TextView noticeTitle;
    @ViewById
    public TextView noticeMessage;
    @ViewById
    public TextView noticeViewButton;
    @ViewById
    public TextView noticeActionButton;
    /**
     * Request code for the coin manager screen; a RESULT_OK under this code reloads the coin list.
     */
    public int manageCoinsRequestCode = 10001;
    /**
     * True while the hide animation runs; showNotice ignores calls until onAnimationEnd clears it.
     */
    public boolean noticeAnimating = false;

    static {
        new ArrayList<>();
    }

    /**
     * Static bridges such as this one let the anonymous callbacks reach members of the activity;
     * the setters return the value they store.
     */
    public static void callBindCoinAddress(CoinSystemActivity coinSystemActivity, CoinDetail coinDetail, String coinCode) {
        coinSystemActivity.bindCoinAddress(coinDetail, coinCode);
    }

    public static AccountLoginFlow getCoinManager(CoinSystemActivity coinSystemActivity) {
        return coinSystemActivity.coinManager;
    }

    public static TranslateAnimation getNoticeShowAnimation(CoinSystemActivity coinSystemActivity) {
        return coinSystemActivity.noticeShowAnimation;
    }

    /**
     * Called from the hide animation listener to clear the flag once the banner has gone.
     */
    public static boolean setNoticeAnimating(CoinSystemActivity coinSystemActivity, boolean animating) {
        coinSystemActivity.noticeAnimating = animating;
        return animating;
    }

    /**
     * A null or empty list gives false. Entries with an empty code are skipped, and each other
     * code is upper-cased before the comparison, so the letter case of a list entry does not
     * matter. Example: codes "btc" and "atom" give true if Coin.ATOM.getCode() returns "ATOM".
     */
    public boolean containsAtom(List<CoinDetail> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (CoinDetail next : list) {
            if (!Utils.isEmpty(next.getCode()) && next.getCode().toUpperCase().equals(Coin.ATOM.getCode())) {
                return true;
            }
        }
        return false;
    }

    public static TranslateAnimation setNoticeShowAnimation(CoinSystemActivity coinSystemActivity, TranslateAnimation translateAnimation) {
        coinSystemActivity.noticeShowAnimation = translateAnimation;
        return translateAnimation;
    }

    /**
     * Does nothing (showing the recover tip) while a recovered BITHD or cold account is current. If the melrofen multisig tab is not selected, the
     * bithd multisig page is assumed.
     */
    public final void onMultisigSortClick() {
        if (!WalletManager.showRecoverToastNq(this)) {
            String tag = this.melrofenMultisigTab.isSelected() ? "fragment_melrofen_multisig" : "fragment_bithd_multisig";
            Fragment fragment = this.fragmentSwitcher.find(tag);
            if (fragment instanceof RefreshableCoinPage) {
                ((RefreshableCoinPage) fragment).sortCoins();
            }
        }
    }

    /**
     * Returns true, letting the pick go on, unless all three conditions hold: the code is a TRX
     * chain, the account is custom, and the firmware check fails for the connected device type. In
     * that case the upgrade dialog is shown and false stops the switch.
     */
    public final boolean checkBithdUpgrade(String coinCode) {
        if (!CoinHelper.isTrxChain(coinCode) || !WalletManager.getInstance().isCustomAccount() || BithdInfoProvider.isFirmwareSupported(this, BleConnectionManager.getInstance().isRazorDevice())) {
            return true;
        }
        BithdInfoProvider.showUpgradeDialog(this, com.melrofen.R.string.bithd_need_upgrade, new Runnable() {
            @Override
            public void run() {
            }
        });
        return false;
    }

    /**
     * Runs off the UI thread. The callback passes the balance as a decimal string to
     * updateCoinBalance, which posts to the UI thread; "uatom" is passed on as given.
     */
    @Background
    public void loadAtomBalance() {
        AccountFetcher.fetchBalance(Coin.ATOM.getCode(), "uatom", new AccountFetcher.BalanceCallback() {
            @Override
            public void onBalance(BigInteger balance) {
                // A null, zero or negative balance is written as "0"; a balance of 1200 is written
                // as "1200".
                if (balance == null || balance.signum() <= 0) {
                    CoinSystemActivity.this.updateCoinBalance("0", Coin.ATOM.getCode());
                    return;
                }
                CoinSystemActivity.this.updateCoinBalance(balance.toString(), Coin.ATOM.getCode());
            }
        });
    }

    /**
     * The manage button copies the indicator's visibility, so deselecting this tab makes the
     * button INVISIBLE until showCoinPage sets it again.
     */
    public final void setMelrofenMultisigTabSelected(boolean selected) {
        this.melrofenMultisigTab.setSelected(selected);
        this.melrofenMultisigTabIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        this.manageButton.setVisibility(this.melrofenMultisigTabIndicator.getVisibility());
    }

    /**
     * When the current coin is ETH on a custom network and the picked entry has the same chain id
     * and the same RPC URL as the active RpcManager entry, nothing changes and the screen only
     * closes. Otherwise the stored RPC matching the URL and chain id is selected, rpcCoinCode is
     * set to ETH and ETH is returned to the caller.
     */
    public void selectRpcCoin(CoinDetail coinDetail) {
        // The active chain id is turned into a string so it can be compared with the detail's
        // chain id; for example, 56 matches "56".
        if (CoinHelper.isEthOnCustomNetwork(this.prefs.currentCoinCode().getOr("")) && String.valueOf(RpcManager.getInstance().getChainId()).equals(coinDetail.getChainId()) && !Utils.isEmpty(coinDetail.getRpcUrl()) && !Utils.isEmpty(RpcManager.getInstance().getRpcUrl()) && coinDetail.getRpcUrl().equals(RpcManager.getInstance().getRpcUrl())) {
            finish();
        } else if (!Utils.isEmpty(coinDetail.getRpcUrl())) {
            RPC rpc = RpcManager.getInstance().findRpc(coinDetail.getRpcUrl(), coinDetail.getChainId());
            // If no stored RPC matches, or the picked URL is empty, no branch runs and the screen
            // stays open.
            if (rpc != null) {
                RpcManager.getInstance().select(rpc, true);
                this.prefs.edit().rpcCoinCode().put(Coin.ETH.getCode()).apply();
                finishWithCoinCode(Coin.ETH.getCode());
            }
        }
    }

    /**
     * Unlike the multisig setters, this one leaves the manage button alone.
     */
    public final void setMelrofenTabSelected(boolean selected) {
        this.melrofenTab.setSelected(selected);
        this.melrofenTabIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Codes are compared without regard to case against the stored current code, which counts as
     * empty when unset. Example: with current "btc", a pick of "BTC" counts as the same coin, so
     * no switch runs and the screen just closes, or starts MainActivity_ in register/recover mode.
     */
    public final void onCoinPicked(CoinDetail coinDetail) {
        if (coinDetail != null && coinDetail.hasExternalPage()) {
            // A coin with its own page opens its detail screen instead of becoming the current coin.
            com.melrofen.activity.CoinFlowDetailActivity_.builderFor(this).coinDetail(coinDetail).start();
        } else if (coinDetail != null && !Utils.isEmpty(coinDetail.getCode()) && !coinDetail.getCode().toUpperCase().equals(this.prefs.currentCoinCode().getOr("").toUpperCase())) {
            // A TRX pick that needs a firmware upgrade stops here after the dialog.
            if (checkBithdUpgrade(coinDetail.getCode())) {
                switchToCoin(coinDetail);
            }
        } else if (this.isRegisterOrRecover) {
            // NEW_TASK with CLEAR_TASK replaces the back stack with MainActivity_; this screen is
            // finished 400 ms later.
            MainActivity_.intentFor(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoinSystemActivity.this.finish();
                }
            }, 400);
        } else {
            // A null detail or an empty code also ends here, closing with the default canceled
            // result.
            finish();
        }
    }

    public final void setBithdTabSelected(boolean selected) {
        this.bithdTab.setSelected(selected);
        this.bithdTabIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sends the notice's coin codes to the server, passing the same string as the first two
     * arguments together with the account name chosen for it. Success reloads the list through
     * onQueryResult, and a RetrofitError counts as failure. In both cases onQueryResult closes the
     * wait dialog opened by onNoticeActionClick.
     */
    @Background
    public void queryCoinExists(String coinCodes) {
        try {
            onQueryResult(ApiClient2.getService(CoinApi.class).addCoins(coinCodes, coinCodes, CoinRegistry.getSelectedAccountName(coinCodes)).isSuccess());
        } catch (RetrofitError e) {
            e.printStackTrace();
            onQueryResult(false);
        }
    }

    /**
     * Each branch either finishes through onCoinChanged or bindCoinAddress, or stops at a dialog
     * or toast. On the current melrofen wallet the checks run in order: CPU support, go binary, EOS
     * family, auth, then address. Any earlier failure returns before later steps run.
     */
    public void switchToCoin(final CoinDetail coinDetail) {
        // coinCode starts as the picked code. Only the bithd reconnect path needs a captured copy
        // of it.
        String coinCode = coinDetail.getCode();
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            // Legacy chains and Oasis or Solana need CPU support. The dialog shows the device ABI
            // and SDK level, and the pick goes no further.
            if ((CoinHelper.isLegacyChainCode(coinCode) || CoinHelper.isOasisOrSolana(coinCode)) && !CpuSupportChecker.isSupported()) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getString(com.melrofen.R.string.cpu_invalid_support_coin, Build.CPU_ABI, Integer.valueOf(Build.VERSION.SDK_INT)));
                builder.build().show(getSupportFragmentManager());
                return;
            }
            // Only these special codes run the go binary check. A false result and a
            // GoBinaryException both close the progress dialog and show a dialog, and the
            // exception's own message is used when it has one.
            if (CoinHelper.isKnownSpecialCode(coinCode)) {
                try {
                    if (!User.checkGoBinary(coinCode)) {
                        dismissProgressDialog();
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(getString(com.melrofen.R.string.go_binary_exec_exception));
                        builder.build().show(getSupportFragmentManager());
                        return;
                    }
                } catch (GoBinaryException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    String message = Utils.isEmpty(e.getErrorMessage()) ? getString(com.melrofen.R.string.go_binary_exec_exception) : e.getErrorMessage();
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessage(message);
                    builder.build().show(getSupportFragmentManager());
                    return;
                }
            }
            // The detail is stored in EosBalanceLoader before either path, because
            // onAddressTypeSwitched reads the coin back from there and does not take it as an
            // argument.
            if (Coin.fromValue(coinCode).isEosOrForkChain()) {
                EosBalanceLoader.getInstance().setCoinDetail(coinDetail);
                // A stored address skips the login. Otherwise a failed login only shows a toast
                // and the screen stays open.
                if (CoinUserStore.hasAddress(coinCode)) {
                    onAddressTypeSwitched(true);
                    return;
                }
                this.coinManager.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, User user) {
                        if (isSuccess) {
                            CoinSystemActivity.this.onAddressTypeSwitched(isSuccess);
                        } else {
                            ToastUtils.showShort(CoinSystemActivity.this, com.melrofen.R.string.address_type_switch_failure_tips);
                        }
                    }
                });
                return;
            }
            // The helper is kept in coinAuthHelper so that onActivityResult can pass it the result
            // of any screen it opens; once authorized, its runnable commits the coin.
            if (CoinHelper.requiresAuth(coinCode) || CoinHelper.requiresPermission(coinCode)) {
                CoinAuthHelper authHelper = new CoinAuthHelper(this, coinCode);
                this.coinAuthHelper = authHelper;
                authHelper.authorize(new Runnable() {
                    @Override
                    public void run() {
                        CoinSystemActivity.this.onCoinChanged(true, coinDetail.getCode(), coinDetail);
                    }
                });
                return;
            }
            // The pick is recorded before the address check, so it is recorded whether or not a
            // login follows.
            CoinEventRecorder.record(coinDetail.getCode());
            // Without an address, the login result decides the outcome: a failure reaches
            // onCoinChanged(false), which shows a toast.
            if (!CoinUserStore.hasAddress(coinDetail.getCode())) {
                this.coinManager.loginWithAddress(coinDetail.getCode(), new AccountLoginFlow.ResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, User user) {
                        CoinSystemActivity.this.onCoinChanged(isSuccess, coinDetail.getCode(), coinDetail);
                    }
                });
                return;
            }
            coinCode = coinDetail.getCode();
        } else {
            // Accounts that are neither melrofen nor custom are handled only when they are the cold
            // wallet. Any other account returns without feedback.
            if (!WalletManager.getInstance().isCustomAccount()) {
                // The cold wallet accepts only codes listed in CoinFeatureChecker.SUPPORTED_COINS,
                // compared in upper case; any other code gets a toast naming the coin.
                if (WalletManager.getInstance().isMelrofenColdCurrent()) {
                    if (!CoinFeatureChecker.SUPPORTED_COINS.contains(coinDetail.getCode().toUpperCase())) {
                        ToastUtils.showMessage(this, getString(com.melrofen.R.string.coin_not_support_feature, coinDetail.getName()));
                        return;
                    }
                    // The checker is created once and reused, and its result goes straight to
                    // onCoinChanged.
                    if (this.coinFeatureChecker == null) {
                        this.coinFeatureChecker = new CoinFeatureChecker(this);
                    }
                    this.coinFeatureChecker.check(coinDetail, new CoinFeatureChecker.FeatureCheckCallback() {
                        @Override
                        public void onChecked(boolean isSuccess) {
                            CoinSystemActivity.this.onCoinChanged(isSuccess, coinDetail.getCode(), coinDetail);
                        }
                    });
                }
                return;
            }
            // For a custom account, a disconnected device is scanned for first. pickedCode exists
            // because coinCode is assigned again in the melrofen branch, so it is not effectively
            // final and the listener cannot capture it.
            if (!HardwareWalletChecker.isConnected()) {
                final String pickedCode = coinCode;
                runWithHardwareConnection(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        // After reconnecting, a stored address commits the coin at once; otherwise
                        // the address is bound through the device.
                        if (CoinUserStore.hasAddress(coinDetail.getCode())) {
                            CoinSystemActivity.this.onCoinChanged(true, pickedCode, coinDetail);
                        } else {
                            CoinSystemActivity.callBindCoinAddress(CoinSystemActivity.this, coinDetail, pickedCode);
                        }
                    }
                });
                return;
            }
            // Connected but without an address: bindCoinAddress logs in and then calls
            // onCoinChanged itself.
            if (!CoinUserStore.hasAddress(coinDetail.getCode())) {
                bindCoinAddress(coinDetail, coinCode);
                return;
            }
        }
        // Reached by a melrofen pick that passed every check and has an address, or by a connected
        // custom-account pick that has an address.
        onCoinChanged(true, coinCode, coinDetail);
    }

    /**
     * True when there is no melrofen user or the current wallet is not the cold wallet. The coin
     * list is loaded and refresh is enabled only in that case.
     */
    public boolean isWalletPending() {
        return !User.hasMelrofenUser() || !WalletManager.getInstance().isMelrofenColdCurrent();
    }

    /**
     * Tags registered here are looked up by every other method, so this must run before
     * selectDefaultFragment and before any refresh. The melrofen and bithd main pages both carry
     * IS_REGISTER_OR_RECOVER. The melrofen pages are told IS_MELROFEN. The bithd multisig page
     * gets no arguments.
     */
    public final void setupFragments() {
        // Pages are placed in v_container, and the switcher keeps them by tag.
        this.fragmentSwitcher = new FragmentSwitcher(this, com.melrofen.R.id.v_container);
        Bundle mainBundle = new Bundle();
        mainBundle.putBoolean("IS_REGISTER_OR_RECOVER", this.isRegisterOrRecover);
        // The copy constructor keeps IS_MELROFEN out of mainBundle, which the bithd page added
        // below still uses.
        Bundle melrofenBundle = new Bundle(mainBundle);
        melrofenBundle.putBoolean("IS_MELROFEN", true);
        this.fragmentSwitcher.add("fragment_melrofen", BithdCoinSystemFragment_.class, melrofenBundle);
        Bundle multisigBundle = new Bundle();
        multisigBundle.putBoolean("IS_MELROFEN", true);
        this.fragmentSwitcher.add("fragment_melrofen_multisig", MultisigCoinPage.class, multisigBundle);
        this.fragmentSwitcher.add("fragment_bithd", BithdCoinSystemFragment_.class, mainBundle);
        this.fragmentSwitcher.add("fragment_bithd_multisig", MultisigCoinPage.class, (Bundle) null);
        // Runs here so that a page is visible as soon as the switcher is built.
        selectDefaultFragment();
    }

    /**
     * A custom account opens the bithd page and every other account opens the melrofen page. The
     * casts rely on those page classes implementing these types.
     */
    public void selectDefaultFragment() {
        if (WalletManager.getInstance().isCustomAccount()) {
            setMelrofenTabSelected(false);
            setBithdTabSelected(true);
            this.fragmentSwitcher.show("fragment_bithd");
            BithdCoinSystemFragment bithdCoinSystemFragment = (BithdCoinSystemFragment) this.fragmentSwitcher.find("fragment_bithd");
            // The method reference sends every pick from the page through onCoinSelected, which
            // handles RPC coins before onCoinPicked.
            bithdCoinSystemFragment.setSelectListener(this::onCoinSelected);
            bithdCoinSystemFragment.setSystemListener(this);
            return;
        }
        setMelrofenTabSelected(true);
        setBithdTabSelected(false);
        this.fragmentSwitcher.show("fragment_melrofen");
        BithdCoinSystemContract bithdCoinSystemContract = (BithdCoinSystemContract) this.fragmentSwitcher.find("fragment_melrofen");
        bithdCoinSystemContract.setSelectListener(this::onCoinSelected);
        bithdCoinSystemContract.setSystemListener(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Fetches the notice off the UI thread, then fills the banner and slides it in on the UI
     * thread. A null notice leaves the banner untouched.
     */
    @Background
    public void showNoticeBanner() {
        // A banner that is already visible is left as it is, so the slide-in does not restart when
        // the list reloads.
        if (this.noticeLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        final CoinSystemNotice notice = CoinNoticeManager.getInstance().getNotice();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (notice != null) {
                    // A missing title or message is set to empty text, so the previous notice's
                    // text does not stay behind.
                    String emptyText = "";
                    if (!Utils.isEmpty(notice.getTitle())) {
                        CoinSystemActivity.this.noticeTitle.setText(notice.getTitle());
                    } else {
                        CoinSystemActivity.this.noticeTitle.setText(emptyText);
                    }
                    if (!Utils.isEmpty(notice.getContent())) {
                        CoinSystemActivity.this.noticeMessage.setText(notice.getContent());
                    } else {
                        CoinSystemActivity.this.noticeMessage.setText(emptyText);
                    }
                    // There are three layouts. A NewCoinsGuide notice with coin codes shows both
                    // buttons and the divider. Any other known action shows only the view button.
                    // Unknown, or NewCoinsGuide without codes, shows only the action button with
                    // the upgrade text.
                    if (notice.getAction() == CoinSystemNotice.Action.NewCoinsGuide && !Utils.isEmpty(notice.getCoinCodes())) {
                        CoinSystemActivity.this.noticeActionButton.setText(CoinSystemActivity.this.getString(com.melrofen.R.string.coin_system_add_coins));
                        CoinSystemActivity.this.noticeViewButton.setText(CoinSystemActivity.this.getString(com.melrofen.R.string.coin_system_notice_view));
                        CoinSystemActivity.this.noticeViewButton.setVisibility(View.VISIBLE);
                        CoinSystemActivity.this.noticeActionButton.setVisibility(View.VISIBLE);
                        CoinSystemActivity.this.noticeButtonDivider.setVisibility(View.VISIBLE);
                    } else if (notice.getAction() != CoinSystemNotice.Action.NewCoinsGuide && notice.getAction() != CoinSystemNotice.Action.Unknown) {
                        CoinSystemActivity.this.noticeViewButton.setText(CoinSystemActivity.this.getString(com.melrofen.R.string.exchange_view_the_details));
                        CoinSystemActivity.this.noticeButtonDivider.setVisibility(View.GONE);
                        CoinSystemActivity.this.noticeActionButton.setVisibility(View.GONE);
                        CoinSystemActivity.this.noticeViewButton.setVisibility(View.VISIBLE);
                    } else {
                        // onNoticeActionClick compares the button text with this same string to
                        // choose its branch, so both places must use the same resource.
                        CoinSystemActivity.this.noticeActionButton.setText(CoinSystemActivity.this.getString(com.melrofen.R.string.coin_system_unknow_upgrade_version));
                        CoinSystemActivity.this.noticeViewButton.setVisibility(View.GONE);
                        CoinSystemActivity.this.noticeActionButton.setVisibility(View.VISIBLE);
                        CoinSystemActivity.this.noticeButtonDivider.setVisibility(View.GONE);
                    }
                    CoinSystemActivity.this.noticeContainer.setVisibility(View.VISIBLE);
                    // The Y offset moves from one full banner height (1.0 of its own size) to 0
                    // over 500 ms, sliding the banner up into place.
                    CoinSystemActivity.setNoticeShowAnimation(CoinSystemActivity.this, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f));
                    CoinSystemActivity.getNoticeShowAnimation(CoinSystemActivity.this).setRepeatMode(Animation.REVERSE);
                    CoinSystemActivity.getNoticeShowAnimation(CoinSystemActivity.this).setDuration(500);
                    CoinSystemActivity.this.noticeLayout.startAnimation(CoinSystemActivity.getNoticeShowAnimation(CoinSystemActivity.this));
                    // Setting VISIBLE here also arms the guard at the top of this method for later
                    // calls.
                    CoinSystemActivity.this.noticeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Click
    public void onBithdMultisigTabClick() {
        // Multisig pages have no pull-to-refresh; the main tabs turn it back on. The indicator
        // setter is called last so that the manage button ends up visible.
        this.refreshLayout.setEnabled(false);
        FragmentSwitcher switcher = this.fragmentSwitcher;
        if (switcher != null) {
            switcher.show("fragment_bithd_multisig");
        }
        setMelrofenTabSelected(false);
        setBithdTabSelected(false);
        setBithdMultisigTabSelected(true);
    }

    @Click
    public void onBithdTabClick() {
        // Turns pull-to-refresh back on after a multisig tab turned it off.
        this.refreshLayout.setEnabled(true);
        showCoinPage(false);
    }

    @Click
    public void onMelrofenMultisigTabClick() {
        // The null check covers clicks that arrive before setupFragments has run.
        this.refreshLayout.setEnabled(false);
        FragmentSwitcher switcher = this.fragmentSwitcher;
        if (switcher != null) {
            switcher.show("fragment_melrofen_multisig");
        }
        setMelrofenTabSelected(false);
        setBithdTabSelected(false);
        setMelrofenMultisigTabSelected(true);
    }

    /**
     * On a custom account that has a melrofen user, BLE is dropped and the melrofen page is shown at
     * once. Without a melrofen user the switch needs confirmation, because it disconnects the
     * device.
     */
    @Click
    public void onMelrofenTabClick() {
        this.refreshLayout.setEnabled(true);
        if (WalletManager.getInstance().isCustomAccount()) {
            if (User.hasMelrofenUser()) {
                if (HardwareWalletChecker.isConnected()) {
                    HardwareWalletChecker.disconnect();
                }
                showCoinPage(true);
                return;
            }
            // The confirm callback performs the whole switch: it ends the device link, moves to
            // the melrofen account and reloads that account's user before showing the page.
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(com.melrofen.R.string.bithd_disconnect_remind));
            builder.setPositiveText(getString(com.melrofen.R.string.ok));
            builder.setNegativeText(getString(com.melrofen.R.string.cancel));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    if (HardwareWalletChecker.isConnected()) {
                        HardwareWalletChecker.disconnect();
                    }
                    // A sticky post stays available to subscribers that register later.
                    EventBus.getDefault().postSticky(new MainActivityLoadEvent(0));
                    WalletManager instance = WalletManager.getInstance();
                    WalletAccount account = instance.getAccount("melrofen");
                    // A missing "melrofen" account is created from prefs. If it still cannot be
                    // found, the switch is abandoned with no further step.
                    if (account == null) {
                        instance.setMelrofenAccount(AddressResolver.getToken(CoinSystemActivity.this.prefs, ""));
                        account = instance.getAccount("melrofen");
                        if (account == null) {
                            return;
                        }
                    }
                    // A final copy is needed because account may be reassigned above and the
                    // callback has to capture it.
                    final WalletAccount walletAccount = account;
                    // melrofenSelected is stored before the user load, so it stays set even when
                    // that load fails and the callback never runs.
                    CoinSystemActivity.this.prefs.edit().melrofenSelected().put(true).apply();
                    HardwareWalletChecker.disconnect();
                    // loadUserAsync shows its own wait dialog and calls the callback on the main
                    // thread, and only on success.
                    CoinSystemActivity.this.loadUserAsync(WalletManager.getInstance().getDefaultToken(), new UserCallback() {
                        @Override
                        public void onUserLoaded(User user) {
                            Context applicationContext = CoinSystemActivity.this.getApplicationContext();
                            // BTC is the coin the reloaded user is saved for and logged under.
                            Coin coin = Coin.BTC;
                            CoinThemes.logMessage(applicationContext, coin.getCode());
                            WalletManager.getInstance().resetWithToken(walletAccount.getToken());
                            User.saveForCoin(user, coin);
                            WalletManager.getInstance().saveUserToCoinPrefs(user);
                            // Once the melrofen user is in place, the stored bithd device is
                            // removed and bithdConnected is set to false.
                            CoinSystemActivity.this.prefs.edit().bithdDevice().remove().apply();
                            CoinSystemActivity.this.prefs.edit().bithdConnected().put(false).apply();
                            CoinSystemActivity.this.dismissProgressDialog();
                            CoinSystemActivity.this.showCoinPage(true);
                        }
                    });
                }
            });
            dialog.show(getSupportFragmentManager());
            return;
        }
        showCoinPage(true);
    }

    /**
     * Same as setMelrofenMultisigTabSelected, for the bithd multisig tab.
     */
    public final void setBithdMultisigTabSelected(boolean selected) {
        this.bithdMultisigTab.setSelected(selected);
        this.bithdMultisigTabIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        this.manageButton.setVisibility(this.bithdMultisigTabIndicator.getVisibility());
    }

    /**
     * The button text decides the branch. With the upgrade text, the banner hides and an update
     * check runs. Otherwise only a NewCoinsGuide notice acts: with coin codes it hides the banner,
     * marks the notice read, shows a wait dialog and asks the server to add the coins; without
     * codes it falls through to the update check.
     */
    @Click
    public void onNoticeActionClick() {
        CoinSystemNotice notice = CoinNoticeManager.getInstance().getNotice();
        if (!this.noticeActionButton.getText().toString().equals(getString(com.melrofen.R.string.coin_system_unknow_upgrade_version))) {
            if (notice == null || notice.getAction() != CoinSystemNotice.Action.NewCoinsGuide) {
                return;
            }
            if (!Utils.isEmpty(notice.getCoinCodes())) {
                showNotice(false, true);
                showDefaultWaitDialog();
                queryCoinExists(notice.getCoinCodes());
                return;
            }
        }
        // showNotice(false, false) does not mark the notice read, but startNoticeUpdate marks it
        // right after.
        showNotice(false, false);
        startNoticeUpdate();
    }

    /**
     * The manage button opens the coin manager on the main pages and sorts the coins on a multisig
     * page.
     */
    @Click
    public void onManageClick() {
        if (!this.melrofenMultisigTab.isSelected() && !this.bithdMultisigTab.isSelected()) {
            openCoinSystemManager();
        } else {
            onMultisigSortClick();
        }
    }

    /**
     * The token is set on the shared header interceptor and used to choose the service before the
     * synchronous getUser call. Success posts the callback to the main thread; on an error the
     * callback is not called.
     */
    @Background
    public void loadUserAsync(String token, final UserCallback userCallback) {
        showWaitDialogRes(com.melrofen.R.string.bithd_connect_read_user);
        ApiHeaderInterceptor.getInstance().setToken(token);
        UserApi userApi = ApiClient2.getServiceForUrl(UserApi.class, token);
        try {
            final User user = userApi.getUser();
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    userCallback.onUserLoaded(user);
                }
            });
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A forbidden error switches back to the melrofen account and opens the relogin guide,
            // unless the PIN or guide screen is already on top. NEW_TASK is required because the
            // activity is started from the application context.
            if (ApiErrorParser.isForbiddenError(e)) {
                WalletManager.getInstance().selectMelrofenAccount();
                dismissProgressDialog();
                if (!ApiErrorParser.isActivityOnTop(PinCodeActivity.class) && !ApiErrorParser.isActivityOnTop(WalletGuideActivity_.class)) {
                    Intent intent = new Intent(MelrofenApplication_.getInstance().getApplicationContext(), WalletGuideActivity_.class);
                    intent.putExtra(WalletGuideActivity.otherDeviceLoginKey, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MelrofenApplication_.getInstance().getApplicationContext().startActivity(intent);
                }
                return;
            }
            // Any other error closes the dialog, shows the parsed message and drops the hardware
            // connection.
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            HardwareWalletChecker.disconnect();
        }
    }

    /**
     * Both outcomes close the screen with coinCode; a RetrofitError only skips the account
     * selection.
     */
    @Background
    public void loadEosAccounts(String coinCode) {
        try {
            onEosAccountsLoaded(ApiClient2.getService(EOSService.class).getAccounts(coinCode), coinCode);
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoadingState();
            finishWithCoinCode(coinCode);
        }
    }

    /**
     * An empty list selects nothing and still closes the screen with coinCode.
     */
    @UiThread
    public void onEosAccountsLoaded(List<EosAccountInfo> list, String coinCode) {
        List<EosAccountInfo> accounts = new ArrayList<>();
        for (EosAccountInfo info : list) {
            if (CoinRegistry.hasCachedAccount(info.getAccountName(), coinCode)) {
                // Prefer the locally cached account, refreshed with the latest values from the server.
                EosAccountInfo cached = CoinRegistry.getCachedAccount(info.getAccountName(), coinCode);
                cached.setBalance(info.getBalance());
                cached.setResourceInfo(info.getResourceInfo());
                accounts.add(cached);
                continue;
            }
            accounts.add(info);
        }
        // A selection is made only when none exists yet, and the first valid account wins.
        // Example: for accounts a, whose owner key differs from its permission, and b, which has
        // no permissions, b is selected.
        if (!CoinRegistry.hasSelectedAccount(coinCode) && findValidEosAccount(accounts) != null) {
            CoinRegistry.setSelectedAccount(findValidEosAccount(accounts), coinCode);
        }
        hideLoadingState();
        finishWithCoinCode(coinCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results under any code other than 28672 are offered in turn to the auth helper, the
        // login flow, the manager request, the update checker, the result helper and finally
        // super. The first one that handles the result ends the chain.
        if (requestCode != 28672) {
            CoinAuthHelper authHelper = this.coinAuthHelper;
            if (authHelper != null && authHelper.onActivityResult(requestCode, resultCode, intent)) {
                return;
            }
            if (this.coinManager.onActivityResult(requestCode, resultCode, intent)) {
                return;
            }
            if (requestCode == this.manageCoinsRequestCode && resultCode == RESULT_OK) {
                refreshCoinList();
            } else if (getAppUpdateManager().onActivityResult(requestCode, resultCode, intent)) {
            } else {
                ActivityResultHelper actionResultHandler = this.qrScanHelper;
                if (actionResultHandler == null || !actionResultHandler.onActivityResult(requestCode, resultCode, intent)) {
                    super.onActivityResult(requestCode, resultCode, intent);
                }
            }
        } else if (resultCode == RESULT_OK) {
            Serializable serializableExtra = intent.getSerializableExtra("change_coin_detail");
            if (serializableExtra == null || !(serializableExtra instanceof CoinDetail)) {
                onCoinChanged(false, (String) null, (CoinDetail) null);
                return;
            }
            CoinDetail coinDetail = (CoinDetail) serializableExtra;
            onCoinChanged(true, coinDetail.getCode(), coinDetail);
        }
    }

    @UiThread
    public void refreshCoinList() {
        // The spinner is turned on first; onRefresh runs in the background, and a server result
        // turns the spinner off again in onCoinsLoaded.
        this.refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCoinsLoaded(boolean fromServer, List<CoinDetail> list) {
        // Only server results stop the spinner; a cached list shown before the fetch leaves it as
        // it is.
        if (fromServer) {
            this.refreshLayout.setRefreshing(false);
        }
        showCoinsInFragment(fromServer, list);
    }

    /**
     * With a melrofen user on the cold wallet, refresh is disabled and no list loads. Otherwise,
     * after 200 ms, a start without a cache shows the spinner and fetches. A start with a cache
     * shows the cached list at once when it is non-empty, then fetches fresh data without the
     * spinner.
     */
    public final void setupRefresh() {
        if (!isWalletPending()) {
            this.refreshLayout.setEnabled(false);
            return;
        }
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeColors(getResources().getIntArray(com.melrofen.R.array.material_colors));
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        Runnable refreshTask = !SystemCoinsCacheUtil.hasCachedCoins() ? new Runnable() {
            @Override
            public void run() {
                CoinSystemActivity.this.refreshLayout.setRefreshing(true);
                CoinSystemActivity.this.onRefresh();
            }
        } : new Runnable() {
            @Override
            public void run() {
                List<CoinDetail> cachedCoins = SystemCoinsCacheUtil.loadCoins();
                if (cachedCoins != null && cachedCoins.size() > 0) {
                    CoinSystemActivity.this.onCoinsLoaded(false, cachedCoins);
                }
                CoinSystemActivity.this.onRefresh();
            }
        };
        swipeRefreshLayout.postDelayed(refreshTask, 200);
    }

    /**
     * The order matters: fragments first, then coinManager, then setupRefresh, whose posted task
     * sends coins into the pages built here.
     */
    @AfterViews
    public void initViews() {
        Toolbar toolbar = this.toolbar;
        ImageButton guideButton = null;
        if (toolbar != null) {
            toolbar.setTitle("");
            // In register/recover mode the navigation icon and its listener are removed, so the
            // toolbar offers no way back.
            if (this.isRegisterOrRecover) {
                this.toolbar.setNavigationIcon(null);
                this.toolbar.setNavigationOnClickListener(null);
            }
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setElevation(0.0f);
        }
        if (this.isRegisterOrRecover) {
            this.melrofenMultisigContainer.setVisibility(View.GONE);
            this.bithdMultisigContainer.setVisibility(View.GONE);
        } else {
            FrameLayout hiddenContainer;
            // Only the multisig tab that matches the wallet type is shown; any other account shows
            // none and gets no tip.
            if (WalletManager.getInstance().isMelrofenCurrent()) {
                guideButton = this.melrofenMultisigTab;
                this.melrofenMultisigContainer.setVisibility(View.VISIBLE);
                hiddenContainer = this.bithdMultisigContainer;
            } else if (WalletManager.getInstance().isCustomAccount()) {
                guideButton = this.bithdMultisigTab;
                this.bithdMultisigContainer.setVisibility(View.VISIBLE);
                hiddenContainer = this.melrofenMultisigContainer;
            } else {
                this.melrofenMultisigContainer.setVisibility(View.GONE);
                hiddenContainer = this.bithdMultisigContainer;
            }
            hiddenContainer.setVisibility(View.GONE);
            // The multisig tip is shown once; its callback stores multisigTipShown so later visits
            // skip it.
            if (guideButton != null && !this.prefs.multisigTipShown().getOr(Boolean.FALSE)) {
                GuideUtils.getInstance().show(this, guideButton, GuideUtils.Type.MultisigTip, new Runnable() {
                    @Override
                    public void run() {
                        CoinSystemActivity.this.prefs.edit().multisigTipShown().put(true).apply();
                    }
                }, true);
            }
        }
        setupFragments();
        this.coinManager = new AccountLoginFlow(this);
        setupRefresh();
    }

    /**
     * Closes the wait dialog opened by onNoticeActionClick; only a success reloads the list.
     */
    @UiThread
    public void onQueryResult(boolean isSuccess) {
        dismissProgressDialog();
        if (isSuccess) {
            refreshCoinList();
        }
    }

    @UiThread
    public void hideLoadingState() {
        // The null check covers calls that arrive before initViews has created the flow.
        AccountLoginFlow accountLoginFlow = this.coinManager;
        if (accountLoginFlow != null) {
            accountLoginFlow.dismissLoading();
        }
    }

    @UiThread
    public void updateCoinBalance(String balance, String coinCode) {
        // An empty balance or an empty or missing current list does nothing. Every entry is copied
        // into a new list, and an entry gets the balance only when its code matches coinCode
        // without regard to case and coinCode is an ATOM code. Example: "1200" for "ATOM" updates
        // an entry "atom" and leaves "BTC" unchanged.
        if (!Utils.isEmpty(balance) && getCurrentCoinList() != null && getCurrentCoinList().size() > 0) {
            ArrayList coins = new ArrayList();
            for (CoinDetail next : getCurrentCoinList()) {
                if (coinCode.toUpperCase().equals(next.getCode().toUpperCase()) && CoinHelper.isAtom(coinCode)) {
                    next.setBalance(balance);
                }
                coins.add(next);
            }
            updateCoinList(coins);
        }
    }

    /**
     * Returns the first account that either has no permissions, or has a non-empty permission
     * equal to its non-empty owner key. A null or empty list gives null. Example: owner key k with
     * permission k passes; owner key k with permission k2 is skipped.
     */
    public EosAccountInfo findValidEosAccount(List<EosAccountInfo> list) {
        if (list != null && list.size() > 0) {
            for (EosAccountInfo next : list) {
                if (next.hasPermissions() && (next.getPermission() == null || Utils.isEmpty(next.getOwnerKey()) || Utils.isEmpty(next.getPermission()) || !next.getOwnerKey().equals(next.getPermission()))) {
                    continue;
                }
                return next;
            }
        }
        return null;
    }

    /**
     * In register/recover mode this starts MainActivity_ without flags, finishes 400 ms later and
     * does not pass coinCode on. Otherwise the launching intent carries the result, with
     * CHANGE_COIN_CODE added.
     */
    public void finishWithCoinCode(String coinCode) {
        if (this.isRegisterOrRecover) {
            MainActivity_.intentFor(this).start();
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoinSystemActivity.this.finish();
                }
            }, 400);
            return;
        }
        Intent intent = getIntent();
        intent.putExtra("CHANGE_COIN_CODE", coinCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * With animate set, the banner slides down by its own height over 500 ms and then hides;
     * without it, the banner hides at once. markRead marks the current notice read first. The
     * badge event is posted on both paths, but not when a running animation makes the call return
     * early.
     */
    @UiThread
    public void showNotice(boolean animate, boolean markRead) {
        if (this.noticeAnimating) {
            return;
        }
        updateNoticeState(markRead);
        if (animate) {
            this.noticeAnimating = true;
            // The Y offset moves from 0 to 1.0 of the banner's height, the reverse of the show
            // animation.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            this.noticeHideAnimation = translateAnimation;
            translateAnimation.setRepeatMode(Animation.REVERSE);
            this.noticeHideAnimation.setDuration(500);
            this.noticeHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    CoinSystemActivity.this.noticeLayout.setVisibility(View.GONE);
                    // Clearing the flag here lets the next showNotice run only after the banner
                    // has gone.
                    CoinSystemActivity.setNoticeAnimating(CoinSystemActivity.this, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            this.noticeLayout.startAnimation(this.noticeHideAnimation);
        } else {
            this.noticeLayout.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new CoinNoticeBadgeEvent("notice"));
    }

    /**
     * Marks the notice read, sets the message the checker reports, then starts the check.
     */
    @UiThread
    public void startNoticeUpdate() {
        updateNoticeState(true);
        getAppUpdateManager().setErrorMessage(getString(com.melrofen.R.string.setting_updating_latest));
        getAppUpdateManager().checkForUpdate();
    }

    /**
     * The banner hides within 500 ms, and 2000 ms after the click showNoticeBanner runs again. By
     * then the banner is GONE, so the visibility guard lets it show whatever notice the manager
     * returns next, if there is one.
     */
    @Click
    public void onNoticeDismissClick() {
        showNotice(true, true);
        this.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                CoinSystemActivity.this.showNoticeBanner();
            }
        }, 2000);
    }

    /**
     * RPC entries resolve to ETH, so they need an ETH address first. After the login, loading is
     * dismissed and selectRpcCoin runs whatever the login result was.
     */
    @Override
    public void onCoinSelected(CoinDetail coinDetail) {
        if (!coinDetail.isRpcCoin()) {
            onCoinPicked(coinDetail);
        } else if (CoinUserStore.hasAddress(Coin.ETH.getCode())) {
            selectRpcCoin(coinDetail);
        } else {
            this.coinManager.loginWithAddress(Coin.ETH.getCode(), new AccountLoginFlow.ResultListener() {
                @Override
                public void onResult(boolean isSuccess, User user) {
                    CoinSystemActivity.getCoinManager(CoinSystemActivity.this).dismissLoading();
                    CoinSystemActivity.this.selectRpcCoin(coinDetail);
                }
            });
        }
    }

    /**
     * startSwitch binds the coin's address, and the returned user is stored for coinCode under the
     * current wallet name before the success check. For an EOS-family coin with no selected
     * account, loading is dismissed here; onCoinChanged then commits the coin or shows the failure
     * toast.
     */
    public final void bindCoinAddress(final CoinDetail coinDetail, final String coinCode) {
        this.coinManager.startSwitch(coinCode, new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean isSuccess, User user) {
                CoinUserStore.getInstance().save(coinCode, user, WalletManager.getInstance().getCurrentName());
                if (isSuccess && CoinHelper.isEosFamilyChain(coinDetail.getCode()) && !CoinRegistry.hasSelectedAccount(coinDetail.getCode())) {
                    CoinSystemActivity.getCoinManager(CoinSystemActivity.this).dismissLoading();
                }
                CoinSystemActivity.this.onCoinChanged(isSuccess, coinCode, coinDetail);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onAddressTypeSwitched(boolean isSuccess) {
        // Switches the currency to the code held by EosBalanceLoader, then stores the detail with
        // the current user id as owner and its coin key as the current code. After 500 ms it
        // closes the screen if an account is already selected, or loads the accounts so one can be
        // chosen. Unlike onCoinChanged, it does not store the precision.
        if (isSuccess) {
            final String coinCode = EosBalanceLoader.getInstance().getCoinCode();
            WalletManager.getInstance().switchCurrency(coinCode);
            if (EosBalanceLoader.getInstance().getCoinDetail() != null) {
                EosBalanceLoader.getInstance().getCoinDetail().setOwnerId(String.valueOf(User.getInstance().getUserId()));
                String detailJson = ApiClient2.gson.toJson(EosBalanceLoader.getInstance().getCoinDetail());
                this.prefs.edit().coinDetailJson().put(detailJson).currentCoinCode().put(EosBalanceLoader.getInstance().getCoinDetail().getCoinKey()).apply();
            }
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CoinRegistry.hasSelectedAccount(coinCode)) {
                        CoinSystemActivity.this.hideLoadingState();
                        CoinSystemActivity.this.finishWithCoinCode(coinCode);
                        return;
                    }
                    CoinSystemActivity.this.loadEosAccounts(coinCode);
                }
            }, 500);
            return;
        }
        // A failure only shows the toast, and the screen stays open.
        ToastUtils.showShort(this, com.melrofen.R.string.address_type_switch_failure_tips);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BitHdConnector bitHdConnector = this.hardwareConnector;
        if (bitHdConnector != null) {
            bitHdConnector.onPermissionResult(requestCode, permissions, grantResults);
        }
        getAppUpdateManager().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The page is chosen by wallet type, not by the selected tab: the melrofen wallet reads the
     * melrofen page, a custom account reads the bithd page, and any other account gets null. The
     * instanceof checks also give null before the page exists.
     */
    public List<CoinDetail> getCurrentCoinList() {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (this.fragmentSwitcher.find("fragment_melrofen") instanceof BithdCoinSystemContract) {
                return ((BithdCoinSystemContract) this.fragmentSwitcher.find("fragment_melrofen")).getCoinDetails();
            }
            return null;
        } else if (!WalletManager.getInstance().isCustomAccount()) {
            return null;
        } else {
            if (this.fragmentSwitcher.find("fragment_bithd") instanceof BithdCoinSystemFragment) {
                return ((BithdCoinSystemFragment) this.fragmentSwitcher.find("fragment_bithd")).getCoinDetails();
            }
            return null;
        }
    }

    /**
     * Multisig tabs are cleared first. The page is switched only when the current fragment is not
     * already that page. A page that has not loaded yet is refreshed only if it matches
     * the current wallet. The manage button and multisig container show only for the current
     * wallet type. Register/recover mode returns before touching the containers.
     */
    public void showCoinPage(boolean isMelrofen) {
        // Clearing both multisig tabs briefly hides the manage button; the button is set again
        // below.
        setMelrofenMultisigTabSelected(false);
        setBithdMultisigTabSelected(false);
        FrameLayout hiddenContainer;
        if (isMelrofen) {
            FragmentSwitcher switcher = this.fragmentSwitcher;
            // show is skipped when this page is already current, or when no page is current yet.
            if (switcher != null && switcher.getCurrent() != null && this.fragmentSwitcher.getCurrent() != this.fragmentSwitcher.find("fragment_melrofen")) {
                this.fragmentSwitcher.show("fragment_melrofen");
            }
            BithdCoinSystemContract melrofenPage = (BithdCoinSystemContract) this.fragmentSwitcher.find("fragment_melrofen");
            if (melrofenPage != null) {
                // Passing this reaches the same onCoinSelected as the method reference in
                // selectDefaultFragment. The listeners and the empty state are set again on every
                // visit, even when the page was already shown.
                melrofenPage.setSelectListener(this);
                melrofenPage.setSystemListener(this);
                melrofenPage.updateEmptyState(true);
                // A page that does not match the current wallet is shown without fetching; only
                // the current wallet's page fetches.
                if (WalletManager.getInstance().isMelrofenCurrent() && !melrofenPage.hasCoins()) {
                    refreshCoinList();
                }
            }
            setBithdTabSelected(false);
            setMelrofenTabSelected(true);
            boolean isCurrent = WalletManager.getInstance().isMelrofenCurrent();
            // Example: a custom account that taps the melrofen tab gets a GONE manage button, and
            // the method returns before any container changes.
            this.manageButton.setVisibility(!isCurrent ? View.GONE : View.VISIBLE);
            if (this.isRegisterOrRecover || !isCurrent) {
                return;
            }
            this.melrofenMultisigContainer.setVisibility(this.manageButton.getVisibility());
            hiddenContainer = this.bithdMultisigContainer;
        } else {
            FragmentSwitcher switcher = this.fragmentSwitcher;
            if (switcher != null && switcher.getCurrent() != null && this.fragmentSwitcher.getCurrent() != this.fragmentSwitcher.find("fragment_bithd")) {
                this.fragmentSwitcher.show("fragment_bithd");
            }
            BithdCoinSystemFragment bithdPage = (BithdCoinSystemFragment) this.fragmentSwitcher.find("fragment_bithd");
            if (bithdPage != null) {
                bithdPage.setSelectListener(this);
                bithdPage.setSystemListener(this);
                bithdPage.updateEmptyState(true);
                if (WalletManager.getInstance().isCustomAccount() && !bithdPage.hasCoins()) {
                    refreshCoinList();
                }
            }
            setBithdTabSelected(true);
            setMelrofenTabSelected(false);
            boolean isCurrent = WalletManager.getInstance().isCustomAccount();
            this.manageButton.setVisibility(!isCurrent ? View.GONE : View.VISIBLE);
            if (this.isRegisterOrRecover || !isCurrent) {
                return;
            }
            this.bithdMultisigContainer.setVisibility(this.manageButton.getVisibility());
            hiddenContainer = this.melrofenMultisigContainer;
        }
        hiddenContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.melrofen.R.color.home_bg));
        // A true injected flag is kept; otherwise IS_REGISTER_OR_RECOVER in the intent can turn
        // the mode on, so either extra set to true enables it.
        if (!this.isRegisterOrRecover) {
            this.isRegisterOrRecover = getIntent().getBooleanExtra("IS_REGISTER_OR_RECOVER", false);
        }
    }

    /**
     * Each call replaces the listener on the shared connector and starts a new scan; the listener
     * runs once the device reconnects.
     */
    public void runWithHardwareConnection(BitHdConnector.ReconnectListener listener) {
        if (this.hardwareConnector == null) {
            this.hardwareConnector = new BitHdConnector(this);
        }
        this.hardwareConnector.setListener(listener);
        this.hardwareConnector.startScan();
    }

    /**
     * loadUserAsync calls this on the main thread, and only after a successful user fetch.
     */
    public interface UserCallback {
        void onUserLoaded(User user);
    }

    /**
     * Notice, result and permission handling all go through this getter, so the checker is built
     * on first use and shared by all of them.
     */
    public AppUpdateChecker getAppUpdateManager() {
        if (this.appUpdateManager == null) {
            this.appUpdateManager = new AppUpdateChecker(this);
        }
        return this.appUpdateManager;
    }

    @UiThread
    public void updateNoticeState(boolean markRead) {
        // With markRead false this only reads the notice and changes nothing.
        CoinSystemNotice notice = CoinNoticeManager.getInstance().getNotice();
        if (notice != null && markRead) {
            CoinNoticeManager.getInstance().markRead(notice);
        }
    }

    @Override
    @Background
    public void onRefresh() {
        // Reached from a swipe or from refreshCoinList, and runs in the background. When the list
        // is not meant to load, posting to the layout stops the spinner on the UI thread.
        if (isWalletPending()) {
            loadCoinSystemList();
        } else {
            this.refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    CoinSystemActivity.this.refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * The cache is saved before the list is shown. The ATOM balance is fetched only on the melrofen
     * wallet. An error still calls onCoinsLoaded with fromServer true, which stops the spinner and
     * passes a null list.
     */
    @Background
    public void loadCoinSystemList() {
        try {
            // The call runs synchronously on this background thread; the cache written next lets a
            // later setupRefresh show this list at once.
            ArrayList<CoinDetail> coins = ApiClient2.getService(CoinApi.class).getSystemCoins();
            SystemCoinsCacheUtil.getInstance().cacheCoins(coins);
            onCoinsLoaded(true, coins);
            if (WalletManager.getInstance().isMelrofenCurrent() && containsAtom(coins)) {
                loadAtomBalance();
            }
            // The banner is tried only after a successful fetch.
            showNoticeBanner();
        } catch (RetrofitError e) {
            e.printStackTrace();
            onCoinsLoaded(true, (List<CoinDetail>) null);
        }
    }

    /**
     * Routes the same way as getCurrentCoinList: the list goes to the current wallet's page, and
     * any other account drops it.
     */
    public void updateCoinList(List<CoinDetail> list) {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (this.fragmentSwitcher.find("fragment_melrofen") instanceof BithdCoinSystemContract) {
                ((BithdCoinSystemContract) this.fragmentSwitcher.find("fragment_melrofen")).setCoins(list);
            }
        } else if (WalletManager.getInstance().isCustomAccount() && (this.fragmentSwitcher.find("fragment_bithd") instanceof BithdCoinSystemFragment)) {
            ((BithdCoinSystemFragment) this.fragmentSwitcher.find("fragment_bithd")).setCoins(list);
        }
    }

    /**
     * Routes by wallet type like updateCoinList, passes fromServer on to the page, then refreshes
     * the page's empty state.
     */
    public void showCoinsInFragment(boolean fromServer, List<CoinDetail> list) {
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (this.fragmentSwitcher.find("fragment_melrofen") instanceof BithdCoinSystemContract) {
                BithdCoinSystemContract bithdCoinSystemContract = (BithdCoinSystemContract) this.fragmentSwitcher.find("fragment_melrofen");
                bithdCoinSystemContract.showCoins(fromServer, list);
                bithdCoinSystemContract.updateEmptyState(true);
            }
        } else if (WalletManager.getInstance().isCustomAccount() && (this.fragmentSwitcher.find("fragment_bithd") instanceof BithdCoinSystemFragment)) {
            BithdCoinSystemFragment bithdCoinSystemFragment = (BithdCoinSystemFragment) this.fragmentSwitcher.find("fragment_bithd");
            bithdCoinSystemFragment.showCoins(fromServer, list);
            bithdCoinSystemFragment.updateEmptyState(true);
        }
    }

    /**
     * A NewCoinsGuide notice with codes hides the banner, marks it read and opens the coin
     * manager; without codes it starts the update check. A URL notice hides the banner and opens
     * the URL if it is not empty. Unknown starts the update check without hiding the banner. Other
     * actions do nothing, and with no notice the banner just hides.
     */
    @Click
    public void onNoticeClick() {
        CoinSystemNotice notice = CoinNoticeManager.getInstance().getNotice();
        if (notice != null) {
            switch (notice.getAction()) {
                case NewCoinsGuide:
                    if (!Utils.isEmpty(notice.getCoinCodes())) {
                        showNotice(false, true);
                        openCoinSystemManager();
                    } else {
                        startNoticeUpdate();
                    }
                    return;
                case URL:
                    showNotice(false, true);
                    if (!Utils.isEmpty(notice.getUrl())) {
                        BrowserUtils.open(this, notice.getUrl(), true);
                    }
                    return;
                case Unknown:
                    startNoticeUpdate();
                    break;
                default:
                    break;
            }
        } else {
            showNotice(false, true);
        }
    }

    /**
     * The result comes back to onActivityResult under manageCoinsRequestCode, where RESULT_OK
     * reloads the list.
     */
    public final void openCoinSystemManager() {
        CoinSystemManagerActivity_.createIntentBuilder(this).startForResult(this.manageCoinsRequestCode);
    }

    /**
     * Type.Melrofen shows the melrofen page; any other type shows the bithd page.
     */
    @Override
    public void onTypeSelected(Type type) {
        showCoinPage(type == Type.Melrofen);
    }

    /**
     * Registering a click handler makes the banner clickable, so taps on its empty area do not
     * reach the list beneath it.
     */
    @Click
    public void onNoticeLayoutClick() {
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        // Built on first request; from then on onActivityResult also forwards results to it.
        if (this.qrScanHelper == null) {
            this.qrScanHelper = new ActivityResultHelper(this);
        }
        return this.qrScanHelper;
    }

    /**
     * On success the currency switches, and the detail is saved with the user's id as owner, its
     * coin key as the current code and its precision. 100 ms later loading is dismissed and the
     * screen closes with coinCode. A null detail still switches and closes, but saves no prefs.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCoinChanged(boolean isSuccess, final String coinCode, final CoinDetail coinDetail) {
        if (isSuccess) {
            WalletManager.getInstance().switchCurrency(coinCode);
            if (coinDetail != null) {
                coinDetail.setOwnerId(String.valueOf(User.getInstance().getUserId()));
                String detailJson = ApiClient2.gson.toJson(coinDetail);
                this.prefs.edit().coinDetailJson().put(detailJson).currentCoinCode().put(coinDetail.getCoinKey())
                        .selectedCoinPrecision().put(coinDetail.getPrecision()).apply();
            }
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CoinSystemActivity.getCoinManager(CoinSystemActivity.this) != null) {
                        CoinSystemActivity.getCoinManager(CoinSystemActivity.this).dismissLoading();
                    }
                    CoinSystemActivity.this.finishWithCoinCode(coinCode);
                }
            }, 100);
            return;
        }
        // A failure only shows the toast and leaves the screen open.
        ToastUtils.showShort(this, com.melrofen.R.string.address_type_switch_failure_tips);
    }
}
