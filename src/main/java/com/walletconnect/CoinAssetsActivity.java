/*
 * Shows one coin's balance breakdown for the coin code passed in, and sends the user to deposit,
 * withdrawal, transfer, staking and history screens. A swipe, or the post made at start-up, calls
 * onRefresh. On a background thread, onRefresh starts loadBalance and, for ETH2,
 * loadStakingBalance and loadEth2Notice. All three share one single-permit semaphore, so only one
 * of their requests runs at a time. Results return on the UI thread, where onBalanceLoaded redraws
 * the rows from the balance field, applies any earnings that arrived earlier and may offer a
 * one-time USDT dialog. Child screens report back through onActivityResult, which matches request
 * codes, refreshes and passes RESULT_OK up.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2HistoryTypeActivity_;
import com.melrofen.activity.eth2.Eth2QueueOrderListActivity_;
import com.melrofen.activity.eth2.Eth2QueueUnstakingActivity_;
import com.melrofen.activity.eth2.Eth2QuickOrderListActivity_;
import com.melrofen.activity.eth2.Eth2QuickUnstakingActivity_;
import com.melrofen.activity.eth2.Eth2StakingEarningsActivity_;
import com.melrofen.activity.financialplan.FinancialPlanActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.activity.piebank.CoinAssetsFlowRecordActivity_;
import com.melrofen.activity.piebank.CoinInOrOutDetailActivity_;
import com.melrofen.activity.piebank.CoinInOrOutFlowActivity_;
import com.melrofen.activity.piebank.PieBankCurrencyDepositActivity_;
import com.melrofen.activity.piebank.PieBankCurrencyWithdrawalActivity_;
import com.melrofen.activity.piebank.PieBankTransferActivity_;
import com.melrofen.activity.piebank.PieBankTransformActivity_;
import com.melrofen.activity.piebank.WithdrawWithAddressActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.wealth.WealthListActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.CoinAssetsInfo;
import com.melrofen.model.CoinIOAssets;
import com.melrofen.model.Currency;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.eth2.Eth2Notice;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates the CoinAssetsActivity_ subclass that starts this screen, including
 * from this class itself for the USDT variants; the activity is also its own swipe-refresh
 * listener.
 */
@EActivity(R.layout.activity_coin_assets)
public class CoinAssetsActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public IconTextView balanceView;
    @ViewById
    public IconTextView spendableView;
    @ViewById
    public IconTextView depositView;
    @ViewById
    public IconTextView withdrawView;
    @ViewById
    public IconTextView frozenView;
    @ViewById
    public IconTextView totalView;
    @ViewById
    public IconTextView channelView;
    @ViewById
    public IconTextView stakedView;
    @ViewById
    public IconTextView lockedView;
    @ViewById
    public IconTextView changeView;
    @ViewById
    public IconTextView lightningView;
    @ViewById
    public IconTextView feeView;
    @ViewById
    public TextView nameView;
    @ViewById
    public TextView addressView;
    @ViewById
    public TextView lightningDescriptionView;
    @ViewById
    public TextView promptView;
    @ViewById
    public TextView pendingView;
    @ViewById
    public TextView actionView;
    @ViewById
    public TextView hintView;
    @ViewById
    public TextView actionLabelView;
    @ViewById
    public TextView noticeView;
    @ViewById
    public LinearLayout lockedRow;
    @ViewById
    public LinearLayout changeRow;
    @ViewById
    public LinearLayout changeHintRow;
    @ViewById
    public LinearLayout lightningRow;
    @ViewById
    public LinearLayout depositRow;
    @ViewById
    public LinearLayout frozenRow;
    @ViewById
    public LinearLayout emptyRow;
    @ViewById
    public LinearLayout depositHintRow;
    @ViewById
    public LinearLayout feeRow;
    @ViewById
    public LinearLayout eth2NoticeRow;
    @ViewById
    public LinearLayout feeHintRow;
    @ViewById
    public LinearLayout emptyStateRow;

    @ViewById
    public RelativeLayout actionsRow;
    @ViewById
    public FrameLayout topFrame;
    @ViewById
    public FrameLayout transferContainer;
    @ViewById
    public ImageView coinIconView;

    /**
     * Coin to show at start; it is replaced by the balance's own coin code each time a balance
     * loads.
     */
    @Extra
    public String coinCode;
    /**
     * When true, the history actions do nothing until a balance has loaded, and
     * checkProhibitAndRecharge does nothing at all.
     */
    @Extra
    public boolean offline = false;

    /**
     * Latest balance from the server. It stays null until a load succeeds and is kept, not
     * cleared, when a later load fails or returns null. formatAmount, refreshBalanceViews,
     * openTransfer and openFinancialPlan read it directly, so they need a loaded balance.
     */
    public CoinAssetsBalance balance;
    /**
     * Prepended to each amount this screen displays; empty by default.
     */
    public String amountPrefix = "";
    /**
     * Set once the USDT dialog has been shown, so later refreshes of this activity instance skip
     * it.
     */
    public boolean transformPromptShown = false;
    /**
     * Staking earnings in smallest units, set by setStakingAmount; openEarnings opens the earnings
     * screen only while this is above zero.
     */
    public BigInteger earningsAmount = BigInteger.ZERO;
    /**
     * Earnings received before any balance, applied once a balance loads.
     */
    private String pendingStakingAmount;
    /**
     * Once the user closes the notice, it stays hidden for the life of this activity, even when a
     * refresh fetches it again.
     */
    public boolean eth2NoticeDismissed = false;
    /**
     * Last fetched notice, kept even while the row is hidden so openEth2NoticeLink can read its
     * link.
     */
    public Eth2Notice eth2Notice;

    /**
     * Request codes let onActivityResult tell child screens apart; requestCode covers deposit,
     * withdrawal and the USDT sub-screens, and the transfer screen uses the literal 105.
     */
    public int requestCode = 102;
    /**
     * An in or out request saved while the EOS account manager is open, and replayed when that
     * screen returns RESULT_OK.
     */
    public CoinIOAssets pendingIoAssets;
    public int financialPlanRequestCode = 103;
    public int eosRequestCode = 104;
    public int transformRequestCode = 7033;
    /**
     * unstakingRequestCode answers the queue unstaking screen and queueOrderRequestCode the quick
     * unstaking screen; both are handled first in onActivityResult.
     */
    public int unstakingRequestCode = 20001;
    public int queueOrderRequestCode = 20002;
    public int wealthRequestCode = 20003;
    public int quickOrderRequestCode = 20004;

    /**
     * Takes an integer amount in the coin's smallest unit and uses the balance's decimals, so it
     * must not run before a balance has loaded.
     */
    public final SpannableString formatAmount(BigInteger atoms) {
        return AmountDisplayFormatter.spanUnit(atoms, balance.getDecimals(), 4);
    }

    /**
     * Returns null before the first balance arrives; the amount popups pass that null on to the
     * token formatter.
     */
    public Integer getDecimals() {
        return balance == null ? null : balance.getDecimals();
    }

    /**
     * The ETH2 fee rows are hidden here, before any balance loads, whether or not the layout has a
     * toolbar.
     */
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        if (CoinHelper.isEthEth2(coinCode)) {
            feeRow.setVisibility(View.GONE);
            feeHintRow.setVisibility(View.GONE);
            emptyStateRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after the views are injected. It sets up the toolbar and refresh listener, then posts
     * the first load 100 ms later on the refresh layout instead of running it inline.
     */
    @AfterViews
    public void initPage() {
        setupToolbar();
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
        initRefresh();
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, 100);
        // The prompt uses the coin code from the extra, since no balance has loaded yet.
        promptView.setText(getString(R.string.coin_pie_bank_prompt) + " " + CoinHelper.getSimpleCode(this.coinCode));
    }

    /**
     * Each amount click below shows the full value only when the displayed text was shortened with
     * "...". The spendable, channel, staked and total getters already return strings, and the
     * other amounts are converted with toString.
     */
    @Click
    public void onSpendableClick() {
        if (spendableView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(spendableView, balance.getSpendableAmount());
        }
    }

    @Click
    public void onDepositClick() {
        if (depositView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(depositView, balance.getDepositAmount().toString());
        }
    }

    @Click
    public void onWithdrawClick() {
        if (withdrawView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(withdrawView, balance.getWithdrawAmount().toString());
        }
    }

    @Click
    public void onFrozenClick() {
        if (frozenView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(frozenView, balance.getFrozenAmount().toString());
        }
    }

    /**
     * The lightning row displays the spendable amount, so its popup shows that same value.
     */
    @Click
    public void onLightningClick() {
        if (lightningView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(lightningView, balance.getSpendableAmount());
        }
    }

    @Click
    public void onChannelClick() {
        if (channelView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(channelView, balance.getChannelAmount());
        }
    }

    @Click
    public void onLockedClick() {
        if (lockedView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(lockedView, balance.getLockedAmount().toString());
        }
    }

    @Click
    public void onFeeClick() {
        if (feeView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(feeView, balance.getFeeAmount().toString());
        }
    }

    @Click
    public void onStakedClick() {
        if (stakedView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(stakedView, balance.getStakedAmount());
        }
    }

    @Click
    public void onChangeClick() {
        if (changeView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(changeView, balance.getChangeAmount().toString());
        }
    }

    @Click
    public void onTotalClick() {
        if (totalView.getText().toString().contains("...")) {
            showFullAmountPopupIcon(totalView, balance.getTotalAmount());
        }
    }

    /**
     * Hides the notice only for this activity instance; setEth2Notice checks the flag on every
     * refresh.
     */
    @Click
    public void dismissEth2Notice() {
        eth2NoticeDismissed = true;
        eth2NoticeRow.setVisibility(View.GONE);
    }

    /**
     * With REUSE this runs inline when already on the UI thread and is posted there otherwise. The
     * spinner stops even when no balance is available, but the views then keep their previous
     * content.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBalanceLoaded() {
        refreshLayout.setRefreshing(false);

        if (balance == null) {
            return;
        }

        // The server's coin code replaces the extra, so later actions and the USDT check use the
        // code this balance belongs to.
        coinCode = balance.getCoinCode();
        refreshBalanceViews();
        refreshCoinIcon();
        // Staking earnings that arrived before this balance are applied now; the field is cleared
        // first so the amount is used only once.
        if (pendingStakingAmount != null) {
            String pendingAmount = pendingStakingAmount;
            pendingStakingAmount = null;
            setStakingAmount(pendingAmount);
        }

        // Transfer is hidden for coins that withdraw with an address. With a transform code it
        // also needs a positive available amount. Example: a transform code with available "0"
        // hides it, while no transform code shows it even at zero.
        boolean showTransfer = !balance.isWithdrawWithAddress() && (Utils.isEmpty(balance.getTransformCoinCode()) || new BigInteger(balance.getAvailableAmount()).compareTo(BigInteger.ZERO) > 0);
        if (!showTransfer) {
            transferContainer.setVisibility(View.GONE);
        } else {
            // Without a transform code the button reads as recharge, and with one it reads as
            // transfer.
            actionLabelView.setText(Utils.isEmpty(balance.getTransformCoinCode()) ? R.string.coin_recharge : R.string.pie_bank_transfer);
            transferContainer.setVisibility(View.VISIBLE);
        }

        // Checks once per activity instance whether the USDT balance holds ERC20 or OMNI funds
        // that can be moved.
        if (CoinHelper.isUsdt(coinCode) && !this.transformPromptShown) {
            boolean erc20 = false;
            boolean omni = false;
            // The loop stops as soon as both kinds have been found with a positive balance.
            for (CoinDetail coinDetail : balance.getCoinDetails()) {
                if (CoinHelper.isUsdtCoin(coinDetail.getCoinCode())) {
                    if (coinDetail.getBalance().compareTo(BigInteger.ZERO) > 0) {
                        erc20 = true;
                        if (omni) break;
                    }
                } else if (CoinHelper.isUsdtOmni(coinDetail.getCoinCode()) && coinDetail.getBalance().compareTo(BigInteger.ZERO) > 0) {
                    omni = true;
                    if (erc20) break;
                }
            }
            // There is nothing to offer when neither kind holds funds; the flag stays unset, so a
            // later refresh checks again.
            if (!erc20 && !omni) {
                return;
            }
            this.transformPromptShown = true;
            String transferText = getString(R.string.pie_bank_transfer);
            final String okButtonText;
            // Confirm prefers ERC20. With both kinds, cancel becomes a second action for OMNI;
            // with only one kind it is a plain cancel.
            if (erc20) {
                okButtonText = transferText + " ERC20";
            } else {
                okButtonText = transferText + " OMNI";
            }
            final String cancelButtonText = (!erc20 || !omni) ? getString(R.string.cancel) : transferText + " OMNI";
            final boolean hasErc20 = erc20;
            final boolean hasOmni = omni;
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.pie_bank_usdt_need_transform_tip));
            builder.setCancelable(true);
            builder.setConfirmText(okButtonText);
            builder.setCancelText(cancelButtonText);
            ConfirmDialog alertDialog = builder.build();
            // Opens a new instance of this screen for the chosen USDT variant, and its result
            // comes back under requestCode.
            alertDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    if (hasErc20) {
                        CoinAssetsActivity_.intentBuilder(CoinAssetsActivity.this).coinCode(Coin.USDT.code).startForResult(requestCode);
                    } else if (hasOmni) {
                        CoinAssetsActivity_.intentBuilder(CoinAssetsActivity.this).coinCode(Coin.USDTOMNI.code).startForResult(requestCode);
                    }
                }
            });
            // Cancel acts only when both kinds were found, matching the OMNI label set above.
            alertDialog.setOnCancelListener(new Runnable() {
                @Override
                public void run() {
                    if (hasErc20 && hasOmni) {
                        CoinAssetsActivity_.intentBuilder(CoinAssetsActivity.this).coinCode(Coin.USDTOMNI.code).startForResult(requestCode);
                    }
                }
            });
            alertDialog.setOnDismiss(new Runnable() {
                @Override
                public void run() {
                }
            });
            alertDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Waits for the shared permit so it does not run at the same time as the ETH2 requests of the
     * same refresh. A null response keeps the previous balance. onBalanceLoaded is called both on
     * success and on RetrofitError, so the spinner stops in both cases.
     */
    @Background
    public void loadBalance(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        try {
            CoinAssetsService service = ApiClient2.getService(CoinAssetsService.class);
            CoinAssetsBalance response = service.getCoinAssetsBalance(coinCode);
            if (response != null) {
                this.balance = response;
            }
            onBalanceLoaded();
            releaseSemaphore(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onBalanceLoaded();
            releaseSemaphore(semaphore);
        }
    }

    /**
     * Earnings arrive as a decimal string, and setStakingAmount converts them once a balance is
     * known. The permit is released in finally, and a failed request leaves the displayed earnings
     * unchanged.
     */
    @Background
    public void loadStakingBalance(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        try {
            Eth2Service service = ApiClient2.getService(Eth2Service.class);
            setStakingAmount(service.getEarnings().getAmount());
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            releaseSemaphore(semaphore);
        }
    }

    /**
     * A RetrofitError is only logged, and the notice row keeps its previous state.
     */
    @Background
    public void loadEth2Notice(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        try {
            Eth2Service service = ApiClient2.getService(Eth2Service.class);
            setEth2Notice(service.getNotice());
            releaseSemaphore(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            releaseSemaphore(semaphore);
        }
    }

    // Shows the full amount in a popup when the text was shortened with "..."
    public void showFullAmountPopup(TextView target, String amount) {
        if (target.getText().toString().contains("...")) {
            IconTextView amountText = new IconTextView(this);
            amountText.setTextColor(getResources().getColor(R.color.white));
            // Formats the same way as the icon variant; onAddressClick is the only caller shown,
            // and it passes the balance amount.
            amountText.setText(amountPrefix + WalletTextUtils.formatTokenAmount(new BigInteger(amount), coinCode, getDecimals()));
            AddressPopup popupWindow = new AddressPopup(this);
            popupWindow.setContentView(amountText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupWindow.showAt(target);
        }
    }
    /**
     * Same as showFullAmountPopup, for icon text views.
     */
    public void showFullAmountPopupIcon(IconTextView target, String amount) {
        if (target.getText().toString().contains("...")) {
            IconTextView amountText = new IconTextView(this);
            amountText.setTextColor(getResources().getColor(R.color.white));
            // amount must be an integer string in smallest units, because new BigInteger throws on
            // a decimal string; decimals may still be null before a balance loads.
            amountText.setText(amountPrefix + WalletTextUtils.formatTokenAmount(new BigInteger(amount), coinCode, getDecimals()));
            AddressPopup popupWindow = new AddressPopup(this);
            popupWindow.setContentView(amountText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupWindow.showAt(target);
        }
    }

    /**
     * Handles three cases. Empty input shows "0.00" and leaves earningsAmount unchanged. With no
     * balance yet, the string is stored for onBalanceLoaded. Otherwise the decimal string is
     * converted to smallest units.
     */
    @UiThread
    public void setStakingAmount(String amountString) {
        if (Utils.isEmpty(amountString)) {
            balanceView.setText("0.00");
        } else if (balance == null) {
            pendingStakingAmount = amountString;
        } else {
            // Scales by 10^decimals and truncates toward zero. Example: "1.234567" with 4 decimals
            // gives 12345.67, which is stored as 12345.
            BigInteger atoms = new BigDecimal(amountString).multiply(BigDecimal.TEN.pow(balance.getDecimals())).setScale(0, RoundingMode.DOWN).toBigInteger();
            earningsAmount = atoms;
            // The arrow appears only when there are earnings to open, matching the check in
            // openEarnings.
            if (atoms != null && atoms.signum() > 0) {
                balanceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.piebank_icon_list_arrow), null);
            } else {
                balanceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            balanceView.setText(amountPrefix + formatAmount(earningsAmount));
        }
    }

    /**
     * The result is stored before any check, so openEth2NoticeLink can use its link even while the
     * row is hidden.
     */
    @UiThread
    public void setEth2Notice(Eth2Notice result) {
        eth2Notice = result;

        if (this.eth2NoticeDismissed) {
            eth2NoticeRow.setVisibility(View.GONE);
            return;
        }
        // The row shows only when the notice exists, is enabled and has text; any other case hides
        // it.
        if (result == null || !result.isEnabled() || Utils.isEmpty(result.getContent())) {
            eth2NoticeRow.setVisibility(View.GONE);
        } else {
            noticeView.setText(result.getContent());
            eth2NoticeRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the stored notice link through BrowserUtils; it does nothing before a notice has
     * loaded or when the notice has no link.
     */
    @Click
    public void openEth2NoticeLink() {
        if (eth2Notice == null || Utils.isEmpty(eth2Notice.getLink())) {
            return;
        }
        BrowserUtils.open(this, eth2Notice.getLink(), true);
    }

    /**
     * Called after queue unstaking succeeds; the list is started without asking for a result.
     */
    @UiThread
    public void openQueueOrders() {
        Eth2QueueOrderListActivity_.intentFor(this).setQueueStaking(false).start();
    }

    /**
     * pending comes from the quick unstaking result, and the list's own result returns under
     * quickOrderRequestCode.
     */
    @UiThread
    public void openQuickOrders(boolean pending) {
        Eth2QuickOrderListActivity_.createBuilder(this).setPending(pending).startForResult(quickOrderRequestCode);
    }

    /**
     * Shows the spinner, then calls onRefresh, which moves the loads to a background thread; with
     * REUSE it runs inline when called from the UI thread, as it is from onActivityResult.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Needs a loaded balance. A transform code sends the user to conversion. Otherwise, currency
     * codes get the currency deposit screen, EOS-family coins need a selected account, and every
     * other coin gets the generic in-detail screen.
     */
    public void openRecharge() {
        if (!Utils.isEmpty(balance.getTransformCoinCode())) {
            PieBankTransformActivity_.intent(this)
                    .setBalance(balance)
                    .startForResult(transformRequestCode);
        } else {
            if (Currency.isExistCurrency(coinCode)) {
                PieBankCurrencyDepositActivity_.intentBuilder(this)
                        .coinCode(coinCode)
                        .assetsBalance(balance)
                        .startForResult(requestCode);
            } else if (coinCode.equals(Coin.EOS.getCode()) || CoinHelper.isEosChain(coinCode)) {
                // Without a selected account, the request is saved in pendingIoAssets and the
                // account manager opens first; onActivityResult then resumes it with the same
                // direction.
                if (CoinRegistry.hasSelectedAccount(coinCode)) {
                    CoinInOrOutDetailActivity_.newIntentBuilder(this)
                            .coinCode(coinCode)
                            .assetsType(CoinAssetsFlow.AssetsType.In)
                            .assetsBalance(balance)
                            .startForResult(requestCode);
                } else {
                    this.pendingIoAssets = new CoinIOAssets(coinCode, balance, CoinAssetsFlow.AssetsType.In);
                    EosAccountManagerActivity_.intent(this).coinCode(coinCode).startForResult(eosRequestCode);
                }
            } else {
                CoinInOrOutDetailActivity_.newIntentBuilder(this)
                        .coinCode(coinCode)
                        .assetsType(CoinAssetsFlow.AssetsType.In)
                        .assetsBalance(balance)
                        .startForResult(requestCode);
            }
        }
    }

    /**
     * Also reached from openWithdraw when that button shows the account transaction title; it
     * stops early when WalletManager.showRecoverToastNq returns true.
     */
    @Click
    public void openWealthList() {
        if (WalletManager.showRecoverToastNq(this)) return;

        WealthListActivity_.newIntentBuilder(this).startForResult(wealthRequestCode);
    }

    @Click
    public void openFlowRecords() {
        if (offline && balance == null) {
            return;
        }

        // ETH2 has its own histories (staking orders and earnings); flow records need both a coin
        // code and a balance for the amount and decimals.
        if (CoinHelper.isEthEth2(coinCode)) {
            Eth2HistoryTypeActivity_.intentBuilder(this).start();
        } else if (!Utils.isEmpty(coinCode) && balance != null) {
            CoinAssetsFlowRecordActivity_.builder(this)
                    .withCoinCode(coinCode)
                    .withBalanceStr(balance.getBalanceAmount())
                    .withUnitDecimal(balance.getDecimals())
                    .start();
        }
    }

    /**
     * Only ETH2 offers unstaking. Item 0 is queue unstaking and item 1 is quick unstaking, and
     * each returns under its own code, which onActivityResult uses to open the matching order
     * list.
     */
    @Click
    public void openUnstaking() {
        if (!CoinHelper.isEthEth2(coinCode)) {
            return;
        }
        // In the queue, or at once on the exchange (whose result opens the quick orders).
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.eth2_queue_unstaking), getString(R.string.eth2_quick_unstaking)}, (dialog, which) -> {
                    if (which == 0) {
                        Eth2QueueUnstakingActivity_.createBuilder(this).startForResult(unstakingRequestCode);
                    } else {
                        // Quick unstaking is started with a plain Intent but still under
                        // queueOrderRequestCode, the code that onActivityResult pairs with
                        // openQuickOrders.
                        startActivityForResult(new Intent(this, Eth2QuickUnstakingActivity_.class), queueOrderRequestCode);
                    }
                })
                .show();
    }

    /**
     * addressView shows the whole balance amount, set in refreshBalanceViews, so its popup uses
     * getBalanceAmount.
     */
    @Click
    public void onAddressClick() {
        if (addressView.getText().toString().contains("...")) {
            showFullAmountPopup(addressView, balance.getBalanceAmount());
        }
    }

    /**
     * Needs a loaded balance for the decimals and the available amount; the literal 105 must match
     * the branch in onActivityResult.
     */
    @Click
    public void openTransfer() {
        PieBankTransferActivity_.newBuilder(this)
                .coinCode(coinCode)
                .unitDecimal(balance.getDecimals())
                .available(new BigInteger(balance.getAvailableAmount()))
                .startForResult(105);
    }

    /**
     * The same button doubles as the wealth list entry when its text equals the account
     * transaction title. That check comes before the balance check because that path needs no
     * balance.
     */
    @Click
    public void openWithdraw() {
        if (actionView.getText().toString().equals(getString(R.string.account_tx_title))) {
            openWealthList();
            return;
        }

        if (balance == null) {
            return;
        }

        // Address withdrawals need at least the minimum withdraw amount available. Example: with
        // 500 available and a minimum of 1000, a toast shows the minimum formatted with the coin's
        // decimals; with 1000 available, the screen opens.
        if (balance.isWithdrawWithAddress()) {
            BigInteger fee = balance.getMinWithdrawAmount();
            if (new BigInteger(balance.getAvailableAmount()).compareTo(fee) < 0) {
                ToastUtils.show(this, getString(R.string.pie_bank_withdraw_no_balance, CoinHelper.formatAmount(fee, balance.getDecimals()), CoinHelper.getSimpleCode(coinCode)));
            } else {
                WithdrawWithAddressActivity_.intent(this)
                        .withCoinCode(coinCode)
                        .withAssetsBalance(balance)
                        .startForResult(requestCode);
            }
        } else if (Currency.isExistCurrency(coinCode)) {
            PieBankCurrencyWithdrawalActivity_.intentBuilder(this)
                    .coinCode(coinCode)
                    .assetsBalance(balance)
                    .startForResult(requestCode);
        } else if (coinCode.equals(Coin.EOS.getCode()) || CoinHelper.isEosChain(coinCode)) {
            if (CoinRegistry.hasSelectedAccount(coinCode)) {
                CoinInOrOutDetailActivity_.newIntentBuilder(this)
                        .coinCode(coinCode)
                        .assetsType(CoinAssetsFlow.AssetsType.Out)
                        .assetsBalance(balance)
                        .startForResult(requestCode);
            } else {
                this.pendingIoAssets = new CoinIOAssets(coinCode, balance, CoinAssetsFlow.AssetsType.Out);
                EosAccountManagerActivity_.intent(this).coinCode(coinCode).startForResult(eosRequestCode);
            }
        } else {
            CoinInOrOutDetailActivity_.newIntentBuilder(this)
                    .coinCode(coinCode)
                    .assetsType(CoinAssetsFlow.AssetsType.Out)
                    .assetsBalance(balance)
                    .startForResult(requestCode);
        }
    }

    /**
     * Redraws the amount rows from balance, which must be non-null; onBalanceLoaded calls this
     * only after that check. formatAmount converts each amount from smallest units, and
     * updateClickHint then marks the ones that were shortened.
     */
    public void refreshBalanceViews() {
        addressView.setText(formatAmount(new BigInteger(balance.getBalanceAmount())));
        // A magnifier icon marks a shortened total, whose full value onAddressClick can show.
        if (addressView.getText().toString().contains("...")) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_adress_magnifier_w);
            addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        nameView.setText(CoinHelper.getSimpleCode(coinCode));
        spendableView.setText(amountPrefix + formatAmount(new BigInteger(balance.getSpendableAmount())));
        updateClickHint(spendableView);
        depositView.setText(amountPrefix + formatAmount(balance.getDepositAmount()));
        updateClickHint(depositView);

        // Frozen and withdraw amounts are handled only for coins that support freezing and for
        // ETH2. Each of their rows shows only when its amount is positive, and a null amount hides
        // it.
        if (CoinHelper.isFrozenSupported(balance.getCoinCode()) || CoinHelper.isEthEth2(balance.getCoinCode())) {
            if (balance.getFrozenAmount() != null && balance.getFrozenAmount().signum() > 0) {
                frozenView.setText(amountPrefix + formatAmount(balance.getFrozenAmount()));
                frozenRow.setVisibility(View.VISIBLE);
                depositHintRow.setVisibility(View.VISIBLE);
            } else {
                frozenRow.setVisibility(View.GONE);
                depositHintRow.setVisibility(View.GONE);
            }
            updateClickHint(frozenView);

            // A positive withdraw amount shows depositRow and changeHintRow together, and any
            // other value hides both.
            if (balance.getWithdrawAmount() != null && balance.getWithdrawAmount().signum() > 0) {
                withdrawView.setText(amountPrefix + formatAmount(balance.getWithdrawAmount()));
                depositRow.setVisibility(View.VISIBLE);
                changeHintRow.setVisibility(View.VISIBLE);
            } else {
                depositRow.setVisibility(View.GONE);
                changeHintRow.setVisibility(View.GONE);
            }
            updateClickHint(withdrawView);
        }

        stakedView.setText(amountPrefix + formatAmount(new BigInteger(balance.getStakedAmount())));
        updateClickHint(stakedView);
        totalView.setText(amountPrefix + formatAmount(new BigInteger(balance.getTotalAmount())));
        updateClickHint(totalView);

        // Lightning rows appear for BTC only when CoinHelper.isEnabled() is true and
        // WalletManager.isBithdUser() is false, and they reuse the spendable amount.
        if (CoinHelper.isBtc(coinCode) && CoinHelper.isEnabled() && !WalletManager.isBithdUser()) {
            lightningRow.setVisibility(View.VISIBLE);
            lightningView.setVisibility(View.VISIBLE);
            lightningDescriptionView.setVisibility(View.VISIBLE);
            lightningDescriptionView.setText(getString(R.string.lightning_balance_description));
            if (balance != null) {
                lightningView.setText(amountPrefix + formatAmount(new BigInteger(balance.getSpendableAmount())));
                updateClickHint(lightningView);
            } else {
                lightningView.setText(amountPrefix + "0.00");
            }
        }

        pendingView.setVisibility(balance.hasPending() ? View.VISIBLE : View.GONE);
        // For ETH2 the hint and action buttons are swapped for an empty row; other coins show the
        // actions and show the hint only when the balance has one.
        if (CoinHelper.isEthEth2(balance.getCoinCode())) {
            hintView.setVisibility(View.GONE);
            actionsRow.setVisibility(View.GONE);
            emptyRow.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(balance.hasHint() ? View.VISIBLE : View.GONE);
            actionsRow.setVisibility(View.VISIBLE);
            emptyRow.setVisibility(View.GONE);
        }
        // A positive change amount gets a minus sign. Example: a change of 500 displays as "-"
        // followed by the formatted 500, while zero or negative values get no added sign.
        if (balance.hasChange()) {
            String prefix = "";
            if (balance.getChangeAmount().compareTo(BigInteger.ZERO) > 0) {
                prefix = "-";
            }
            changeView.setText(amountPrefix + prefix + formatAmount(balance.getChangeAmount()));
            updateClickHint(changeView);
            changeRow.setVisibility(View.VISIBLE);
            // With a change row and no locked amount, the method stops here; with a locked amount
            // it goes on unless the code is a currency.
            if (balance.getLockedAmount() == null) return;
        }
        // Codes known to Currency never reach the locked row.
        if (Currency.isExistCurrency(coinCode)) return;

        // Here changeRow is hidden only when there is no change; with no locked amount it keeps
        // its previous visibility.
        if (balance.getLockedAmount() != null) {
            if (!balance.hasChange()) {
                changeRow.setVisibility(View.GONE);
            }

            lockedView.setText(amountPrefix + formatAmount(balance.getLockedAmount()));
            updateClickHint(lockedView);
            lockedRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Codes known to Currency use the currency icon, and other recognised coins use their own
     * icon.
     */
    public void refreshCoinIcon() {
        Coin coin = Coin.fromValue(coinCode);
        if (Currency.isExistCurrency(coinCode)) {
            coinIconView.setImageResource(Currency.currencyFromCode(coinCode).pieBankCurrencyIconRes());
        } else if (coin != null) {
            coinIconView.setImageResource(coin.getCoinIcon());
        } else {
            coinIconView.setImageResource(Coin.fromValue(coinCode).getPlaceHolderIcon());
        }
    }

    /**
     * A null semaphore means the call is not serialized. An interrupt is only logged and the
     * caller continues, and releaseSemaphore still adds a permit afterwards.
     */
    public void acquireSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the in/out flow history only with a coin code and a balance, passing the decimals and
     * whether the coin withdraws with an address.
     */
    @Click
    public void openIoFlow() {
        if (offline && balance == null) {
            return;
        }

        if (!Utils.isEmpty(coinCode) && balance != null) {
            CoinInOrOutFlowActivity_.intentBuilder(this)
                    .setCoinCode(coinCode)
                    .setUnitDecimal(balance.getDecimals())
                    .setWithdrawWithAddress(balance.isWithdrawWithAddress())
                    .start();
        }
    }

    /**
     * Each refresh makes its own single-permit semaphore, so the requests of one refresh take
     * turns while a second refresh does not wait for the first. The loads are queued on the
     * background executor, so the order in which they get the permit is not fixed here;
     * pendingStakingAmount covers earnings that arrive first.
     */
    @Background
    @Override
    public void onRefresh() {
        final Semaphore semaphore = new Semaphore(1);
        loadBalance(semaphore);
        if (CoinHelper.isEthEth2(coinCode)) {
            loadStakingBalance(semaphore);
            loadEth2Notice(semaphore);
        }
    }

    /**
     * Pairs with acquireSemaphore; each load calls it once on both its success and RetrofitError
     * paths.
     */
    public void releaseSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            semaphore.release();
        }
    }

    /**
     * Only ETH2 with earnings above zero opens the earnings screen; otherwise the click is
     * ignored.
     */
    @Click
    public void openEarnings() {
        if (CoinHelper.isEthEth2(coinCode)) {
            BigInteger earnings = earningsAmount;
            if (earnings != null && earnings.signum() > 0) {
                Eth2StakingEarningsActivity_.builder(this).start();
            }
        }
    }

    /**
     * Adds an icon beside amounts shortened with "..." to show they can be tapped; text that fits
     * clears the icon, so a row that later fits loses it.
     */
    public void updateClickHint(IconTextView textHint) {
        if (textHint.getText().toString().contains("...")) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_recharge_shape_b);
            textHint.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            textHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The unstaking codes are handled first and return even when the result is not OK. For the
     * other codes, a successful result refreshes this screen, and most also set RESULT_OK so the
     * caller can refresh too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The "pending" extra from quick unstaking, defaulting to true, picks which quick orders
        // to list; a missing Intent also means true.
        if (requestCode == this.unstakingRequestCode || requestCode == this.queueOrderRequestCode) {
            if (resultCode == RESULT_OK) {
                startRefresh();
                if (requestCode == this.unstakingRequestCode) {
                    openQueueOrders();
                } else if (data != null) {
                    openQuickOrders(data.getBooleanExtra("pending", true));
                } else {
                    openQuickOrders(true);
                }
                setResult(RESULT_OK);
            }
            return;
        }

        // The parameter shadows the field, so the field is read as this.requestCode. An
        // "asset_conversion" result is passed up to the caller and this screen closes instead of
        // refreshing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("asset_conversion", false)) {
                Intent intent = new Intent();
                intent.putExtra("asset_conversion", true);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                startRefresh();
            }
        } else if (requestCode == this.eosRequestCode && resultCode == RESULT_OK && pendingIoAssets != null) {
            CoinInOrOutDetailActivity_.newIntentBuilder(this)
                    .coinCode(pendingIoAssets.getCoinCode())
                    .assetsType(pendingIoAssets.getAssetsType())
                    .assetsBalance(pendingIoAssets.getBalance())
                    .startForResult(this.requestCode);
        } else if (requestCode == this.financialPlanRequestCode && resultCode == RESULT_OK) {
            startRefresh();
            setResult(RESULT_OK);
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            startRefresh();
            setResult(RESULT_OK);
        } else if (requestCode == this.transformRequestCode && resultCode == RESULT_OK) {
            startRefresh();
            setResult(RESULT_OK);
        } else if (requestCode == this.wealthRequestCode && resultCode == RESULT_OK) {
            startRefresh();
            setResult(RESULT_OK);
        } else if (requestCode == this.quickOrderRequestCode && resultCode == RESULT_OK) {
            startRefresh();
            setResult(RESULT_OK);
        }
    }

    /**
     * Also called directly by initPage; it sets the spinner colours and makes this activity the
     * swipe listener.
     */
    @AfterViews
    public void initRefresh() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Needs a loaded balance for its decimals.
     */
    @Click
    public void openFinancialPlan() {
        FinancialPlanActivity_.intentBuilder(this)
                .setCoinCode(coinCode)
                .setUnitDecimal(balance.getDecimals())
                .startForResult(financialPlanRequestCode);
    }

    /**
     * Loads CoinAssetsInfo before opening recharge. The loader shows a wait dialog when it starts
     * and dismisses it on error or success.
     */
    @Click
    public void checkProhibitAndRecharge() {
        if (offline || balance == null) {
            return;
        }

        CoinAssetsInfoLoader.getInstance().load(new CoinAssetsInfoLoader.Callback() {
            @Override
            public void onError() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(final CoinAssetsInfo info) {
                dismissProgressDialog();

                String content = null;
                String cancelText = null;
                // A forbidden coin shows its message with no cancel button, and confirming does
                // nothing. Otherwise a reminder appears with cancel, and confirming proceeds. When
                // there is no message at all, the dialog is skipped and recharge opens directly.
                if (info.isForbidden()) {
                    content = info.getForbiddenMessage();
                } else {
                    content = info.getRemindMessage();
                    cancelText = getString(R.string.cancel);
                }

                if (Utils.isEmpty(content)) {
                    openRecharge();
                    return;
                }

                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setTitle(getString(R.string.bank_prohibit_remind_title));
                builder.setMessage(content);
                builder.setConfirmText(getString(R.string.ok));
                builder.setCancelText(cancelText);
                ConfirmDialog dialogFragment = builder.build();
                dialogFragment.setOnConfirmListener(new Runnable() {
                    @Override
                    public void run() {
                        if (!info.isForbidden()) {
                            openRecharge();
                        }
                    }
                });
                dialogFragment.show(getSupportFragmentManager());
            }

            @Override
            public void onStart() {
                showDefaultWaitDialog();
            }
        });
    }
}
