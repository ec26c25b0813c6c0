/*
 * Shows a TRON account's bandwidth and energy and lets the user stake (freeze) or unstake TRX for
 * either resource, withdraw expired unstakes and open related screens. A refresh fetches fee
 * estimates and, through chained AccountQuery callbacks, the network resource totals and the
 * account. Their figures land in shared sun-denominated fields that the tab, balance and
 * validation code read. Staking, unstaking and withdrawing build an unsigned transaction off the
 * UI thread and check its single contract type in sendTransaction. The transaction is then signed
 * on a connected hardware wallet, or locally after password verification and broadcast. Child
 * screens started for a result trigger a new refresh when they return OK.
 */
package com.walletconnect;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.trx.TrxResourcesDetailActivity_;
import com.melrofen.activity.trx.TrxResourcesReclaimV1ListActivity_;
import com.melrofen.activity.trx.TrxVoteActivity_;
import com.melrofen.activity.trx.delegate.BatchDelegateActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.TxFeeEstimate;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.systemconfigure.TrxChainParametersConfigure;
import com.melrofen.model.trx.TronUnfrozen;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountResourceMessage;
import com.melrofen.trx.protos.contract.Common$ResourceCode;
import com.melrofen.trx.utils.TrxTransactionUtils;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_trx_resources)
public class TrxResourcesActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, CurrencyAmountView.AmountChangeListener {

    /**
     * Launch extra choosing the starting resource tab; setResourceType later keeps it equal to
     * resourceCode == BANDWIDTH, and updateFeeText reads it.
     */
    @Extra
    public boolean isBandwidth = true;
    /**
     * Launch extra for the starting tab, true for staking and false for unstaking; setFreezeMode
     * rewrites it, and submitAmount, freezeOrUnfreeze and onTransactionDone read it to choose the
     * operation and its message.
     */
    @Extra
    public boolean isFreeze = true;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById
    public ImageView hintIcon;
    @ViewById
    public TextView testModeLabel;
    @ViewById
    public FrameLayout addressContainer;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView addressPlaceholder;

    @ViewById
    public TextView netRemainingText;
    @ViewById
    public TextView netLimitText;
    @ViewById
    public ProgressBar bandwidthProgress;
    @ViewById
    public TextView energyRemainingText;
    @ViewById
    public TextView energyLimitText;
    @ViewById
    public ProgressBar energyProgress;

    @ViewById
    public TextView bandwidthTab;
    @ViewById
    public TextView energyTab;

    @ViewById
    public TextView freezeTab;
    @ViewById
    public TextView unfreezeTab;

    @ViewById
    public TextView availableBalanceText;
    @ViewById
    public TextView infoLabel;
    @ViewById
    public TextView frozenBandwidthText;
    @ViewById
    public TextView frozenEnergyText;
    @ViewById
    public LinearLayout frozenLayout;
    @ViewById
    public TextView freezeDesText;
    @ViewById
    public TextView stakeTotalText;
    @ViewById
    public TextView unfrozenTotalText;
    @ViewById
    public RelativeLayout unfrozenLayout;
    @ViewById
    public RelativeLayout extraLayout;

    @ViewById
    public EditText amountInput;
    @ViewById
    public LinearLayout amountHintLayout;
    @ViewById
    public CurrencyAmountView amountView;
    @ViewById
    public CurrencyAmountView feeAmountView;
    @ViewById
    public TextView resourceTypeText;
    @ViewById
    public TextView freezeInfoText;
    @ViewById
    public TextView transferCountText;
    @ViewById
    public TextView actionButton;

    /**
     * Resource that the V2 freeze or unfreeze applies to; it also selects which network totals
     * give the ratio and which FreezeV2 amount bounds unstaking.
     */
    public Common$ResourceCode resourceCode = Common$ResourceCode.BANDWIDTH;
    public ActivityResultHelper passwordVerifier;
    public AmountFieldsHelper resourceAmountController;
    public final String coinCode = Coin.TRX.code;
    /**
     * Amounts in sun (1 TRX = 1,000,000 sun), filled by updateAccountBalances; the UI divides them
     * by 1,000,000 with integer truncation, so 2,500,000 sun shows as 2 TRX.
     */
    public long balance, frozenBandwidth, unfreezingBandwidth, delegatedFrozenV2Bandwidth;
    public long frozenEnergy, unfreezingEnergy, delegatedFrozenV2Energy;
    /**
     * Days before an unstake can be withdrawn, shown in the freeze description; 14 is shown until
     * TrxChainParametersConfigure reports the chain value.
     */
    public long unfreezeDelayDays = 14;
    /**
     * Set by sendTransaction so that onTransactionDone names a withdraw, rather than a freeze or
     * unfreeze, in its success message.
     */
    public boolean isWithdraw = false;

    /**
     * Network totals from the last resource query, or from the fallback address; kept so that
     * switching resource tabs can recompute the ratio without another request.
     */
    public GrpcAPI$AccountResourceMessage resourceMessage;
    /**
     * Per-transfer costs for plain TRX and for TRX USDT transfers; either stays null if its
     * request fails, and updateFeeText handles each case.
     */
    public TxFeeEstimate trxFeeEstimate, trxUsdtFeeEstimate;
    /**
     * Legacy (V1) staked amounts, one row per resource, rebuilt on every account update and listed
     * by openReclaimList.
     */
    public ArrayList<TronUnfrozen> stakedList = new ArrayList<>();
    /**
     * Unstaked amounts: expired ones are merged into one leading entry with no type or expiry, and
     * later ones keep their expiry. Rebuilt on every account update.
     */
    public ArrayList<TronUnfrozen> pendingWithdrawList = new ArrayList<>();
    public String helpUrl = "https://support.example/hc/zh-cn/articles/6837476720271";

    @Extra
    public CoinDetail coinDetail;

    /**
     * Connection prompt for hardware wallet users who are not connected; it is created once and
     * reused.
     */
    public BitHdConnector unlockDialog;
    /**
     * Replaced on each hardware signing; onActivityResult forwards every result to it.
     */
    public HdSigner hdSigner;
    public ProgressController hdSignDialog;

    /**
     * Gives ResourcesSignCallback access to the dialog that sendTransaction creates for hardware signing.
     */
    public static ProgressController getHdSignDialog(TrxResourcesActivity activity) {
        return activity.hdSignDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that belong to the password check are consumed here and go no further;
        // passwordVerifier is created in setupViews, which must therefore have run first.
        if (passwordVerifier.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (hdSigner != null) {
            // The hardware signer also sees every other result, and the switch below still runs on
            // the same request code.
            hdSigner.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Return from the address manager started by openAddressManager: report the change to
            // the caller and to EventBus subscribers, redraw the address, then refresh for the new
            // account.
            case 7016:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change, coinCode));
                    updateAddressView();
                } else {
                    return;
                }
                break;
            // 7085 comes from both detail screens, 70864 from batch delegation and 7110 from the
            // V1 reclaim list; an OK result turns the spinner on before the refresh below.
            case 7085:
            case 70864:
            case 7110:
                if (resultCode == RESULT_OK) {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(true);
                    }
                } else {
                    return;
                }
                break;
            // Unknown codes return without a refresh, and so do cancelled results in the cases
            // above.
            default:
                return;
        }

        onRefresh();
    }

    @AfterViews
    public void setupViews() {
        initToolbar();
        // setResourceType styles the tabs. Both estimates are still null at this point, so its
        // updateFeeText call returns before reading feeAmountView, which initAmountViews sets up
        // later.
        if (!isBandwidth) {
            resourceCode = Common$ResourceCode.ENERGY;
        }
        setResourceType(resourceCode);

        passwordVerifier = new ActivityResultHelper(this);
        // Shows a zero balance until the first account load fills it in.
        updateAvailableBalance();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // The first refresh starts 400 ms after the views are set up, with the spinner turned on
        // first so that stopRefreshing has something to end.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 400);

        updateAddressView();
        initAmountViews();

        // setFreezeMode(false) already updates the description, so only the freeze case calls it
        // directly.
        if (!isFreeze) {
            setFreezeMode(false);
        } else {
            updateFreezeDescription();
        }

        // The label is the batch-delegate link (tv_batch_delegate): offered where the wallet signs
        // itself, not on a hardware wallet.
        if (!WalletManager.isBithdUser()) {
            testModeLabel.setVisibility(View.VISIBLE);
            hintIcon.setVisibility(View.GONE);
        } else {
            testModeLabel.setVisibility(View.GONE);
            hintIcon.setVisibility(View.VISIBLE);
        }
    }

    public void initToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0);
        }
    }

    public void initAmountViews() {
        // Precision, hint precision, unit and shift of 0 make both fields whole numbers with no
        // decimal shift.
        amountView.setInputPrecision(0);
        amountView.setHintPrecision(0);
        amountView.setBitcoinUnit(0);
        amountView.setShift(0);

        feeAmountView.setInputPrecision(0);
        feeAmountView.setHintPrecision(0);
        feeAmountView.setBitcoinUnit(0);

        // The helper links the two fields. It starts with fiat off and a price unit of 10^0 = 1,
        // and updateResourceRatio later sets its price and turns fiat on.
        resourceAmountController = new AmountFieldsHelper(amountView, feeAmountView);
        amountView.refreshView();
        feeAmountView.refreshView();
        resourceAmountController.setFiatEnabled(false);
        resourceAmountController.setListener(this);
        resourceAmountController.setPriceUnit((long) Math.pow(10, 0));

    }

    @Override
    public void onRefresh() {
        // Both loaders run in the background and finish independently; only the account path stops
        // the spinner, and the fee path never redraws anything itself.
        loadFeeEstimates();
        loadChainParams();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void setFreezeMode(boolean isFreeze) {
        this.isFreeze = isFreeze;

        // The selected tab is black at 17sp, the other gray at 15sp.
        freezeTab.setTextColor(ResourcesCompat.getColor(getResources(), isFreeze ? R.color.black : R.color.gray, null));
        freezeTab.setTextSize(isFreeze ? 17 : 15);
        unfreezeTab.setTextColor(ResourcesCompat.getColor(getResources(), isFreeze ? R.color.gray : R.color.black, null));
        unfreezeTab.setTextSize(isFreeze ? 15 : 17);

        freezeInfoText.setVisibility(isFreeze ? View.VISIBLE : View.GONE);
        // The amount hint and the transfer-count text follow freezeInfoText, so they show only in
        // freeze mode; the input is cleared because its meaning changes with the mode.
        amountHintLayout.setVisibility(freezeInfoText.getVisibility());
        amountInput.setHint(getString(isFreeze ? R.string.trx_res_freeze_hint : R.string.trx_res_unfreeze_hint));
        amountInput.setText("");
        transferCountText.setVisibility(freezeInfoText.getVisibility());
        actionButton.setText(isFreeze ? R.string.trx_res_freeze : R.string.trx_res_unfreeze);
        updateFreezeDescription();
        updateAvailableBalance();
    }

    @Click
    public void selectFreezeTab() {
        setFreezeMode(true);
    }

    @Click
    public void selectUnfreezeTab() {
        setFreezeMode(false);
    }

    @Click
    public void openHelp() {
        BrowserUtils.openUrl(this, helpUrl, true);
    }

    @Click
    public void onFreezeButtonClick() {
        openFreezeDetail();
    }

    @Click
    public void onUnfreezeButtonClick() {
        openUnfreezeDetail();
    }

    private void cacheResourceMessage(GrpcAPI$AccountResourceMessage res) {
        // Stored before use so that later tab switches can reuse it.
        resourceMessage = res;
        updateResourceRatio(res);
    }

    /**
     * Runs in the getAccount callback, always with the account's own resource message, even when
     * the ratio came from the fallback address.
     */
    private void applyAccountData(GrpcAPI$AccountResourceMessage res, Protocol$Account account) {
        updateResourcesAndAccount(res, account);
        stopRefreshing();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateResourceRatio(GrpcAPI$AccountResourceMessage message) {
        // The price is the network limit divided by the network weight for the selected resource,
        // rounded down to two decimals: a limit of 1,000 over a weight of 300 gives 3.33. A zero
        // weight leaves the previous price in place.
        boolean r = resourceCode == Common$ResourceCode.BANDWIDTH;
        long resLimit = 0;
        long resWeight = 0;
        if (r) {
            resLimit = message.getTotalNetLimit();
        } else {
            resLimit = message.getTotalEnergyLimit();
        }

        if (r) {
            resWeight = message.getTotalNetWeight();
        } else {
            resWeight = message.getTotalEnergyWeight();
        }

        if (resWeight > 0) {
            resourceAmountController.setPrice(BigDecimal.valueOf(resLimit)
                    .divide(BigDecimal.valueOf(resWeight), 2, RoundingMode.DOWN).doubleValue());
        }

        // Fiat display is switched on at the first call, whether or not a price was set.
        if (!resourceAmountController.fiatEnabled) {
            resourceAmountController.setFiatEnabled(true);
        }
    }

    @Background
    public void loadChainParams() {
        try {
            // The default address is hex-decoded to bytes for the gRPC query. On success the chain
            // continues in loadResourcesAndAccount; a thrown exception ends the refresh with a
            // network-error toast.
            byte[] address = HexUtils.decode(TrxTransactionUtils.getDefaultAddress());
            AccountQuery.getAccountResource(address, message -> loadResourcesAndAccount(address, message));
        } catch (Exception e) {
            e.printStackTrace();
            stopRefreshing();
            ToastUtils.showMessage(this, getString(R.string.network_error));
        }

        // Requested separately from the account query, so the delay days still update if that
        // query fails.
        TrxChainParametersConfigure.getInstance().loadUnfreezeDelayDays(new TrxChainParametersConfigure.UnfreezeDelayDaysListener() {
            @Override
            public void onUnfreezeDelayDaysLoaded(long days) {
                unfreezeDelayDays = days;
                updateFreezeDescription();
            }
        });
    }

    private void loadResourcesAndAccount(byte[] account, GrpcAPI$AccountResourceMessage response) {
        // A zero net limit together with a zero net weight means the response carries no network
        // totals, so the RES_ADDRESS account supplies them, for the ratio only. A failure there is
        // only logged, and the old ratio remains.
        if (response.getTotalNetLimit() == 0 && response.getTotalNetWeight() == 0) {
            // use another contract address provide network parameters.
            try {
                AccountQuery.getAccountResource(HexUtils.decode(TrxChainParametersConfigure.RES_ADDRESS), message -> cacheResourceMessage(message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cacheResourceMessage(response);
        }

        try {
            // The account query pairs the account with the original response, whose per-account
            // figures drive the resource bars.
            AccountQuery.getAccount(account, rc -> applyAccountData(response, rc));
        } catch (Exception e) {
            e.printStackTrace();
            stopRefreshing();
            ToastUtils.showMessage(this, getString(R.string.network_error));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateResourcesAndAccount(GrpcAPI$AccountResourceMessage messages, Protocol$Account account) {
        updateResourceBars(messages);
        updateAccountBalances(account);
    }

    public void updateResourceBars(GrpcAPI$AccountResourceMessage messages) {

        if (messages == null) {
            return;
        }

        // Bandwidth counts the staked and free allowances together. The percentage used is rounded
        // down to two decimals before scaling: 150 used of 600 gives 0.25, shown as 25, and 1 of 3
        // gives 33.
        long totalNetWeight = messages.getNetLimit() + messages.getFreeNetLimit();
        long usedNetWeight = messages.getNetUsed() + messages.getFreeNetUsed();
        long availableWeight = totalNetWeight - usedNetWeight;
        netRemainingText.setText(String.format("%s", availableWeight));
        netLimitText.setText(String.format("/%s", totalNetWeight));
        int pctNetUsed = 0;
        // A zero total or zero use leaves the bar at 0, which also keeps the division from running
        // on a zero total.
        if (totalNetWeight > 0 && usedNetWeight > 0) {
            pctNetUsed = BigDecimal.valueOf(usedNetWeight)
                    .divide(BigDecimal.valueOf(totalNetWeight), 2, RoundingMode.DOWN)
                    .multiply(BigDecimal.valueOf(100)).intValue();
        }
        // Animated progress needs API 24 (N); older versions set the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bandwidthProgress.setProgress(pctNetUsed, true);
        } else {
            bandwidthProgress.setProgress(pctNetUsed);
        }

        // Energy has no free allowance, so only the staked limit and use count, with the same
        // percentage rule.
        long totalEnergyWeight = messages.getEnergyLimit();
        long usedEnergyWeight = messages.getEnergyUsed();
        long availableEnergyWeight = totalEnergyWeight - usedEnergyWeight;
        energyRemainingText.setText(String.format("%s", availableEnergyWeight));
        energyLimitText.setText(String.format("/%s", totalEnergyWeight));
        int pctEnergyUsed = 0;
        if (totalEnergyWeight > 0 && usedEnergyWeight > 0) {
            pctEnergyUsed = BigDecimal.valueOf(usedEnergyWeight)
                    .divide(BigDecimal.valueOf(totalEnergyWeight), 2, RoundingMode.DOWN)
                    .multiply(BigDecimal.valueOf(100)).intValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            energyProgress.setProgress(pctEnergyUsed, true);
        } else {
            energyProgress.setProgress(pctEnergyUsed);
        }

    }

    public void updateAccountBalances(Protocol$Account accountResource) {
        if (accountResource == null) {
            return;
        }

        // V1 bandwidth stake in sun: the delegated amount plus every entry of the frozen list.
        frozenBandwidth = accountResource.getDelegatedFrozenBalanceForBandwidth();
        if (accountResource.getFrozenList() != null) {
            for (Protocol$Account.Frozen frozen : accountResource.getFrozenList()) {
                frozenBandwidth += frozen.getFrozenBalance();
            }
        }
        delegatedFrozenV2Bandwidth = accountResource.getDelegatedFrozenV2BalanceForBandwidth();

        // The V1 energy stake needs the AccountResource sub-message. Without it both energy fields
        // reset to zero, so values from an earlier load do not linger.
        if (accountResource.hasAccountResource()) {
            Protocol$Account.AccountResource res = accountResource.getAccountResource();
            frozenEnergy = res.getFrozenBalanceForEnergy().getFrozenBalance() + res.getDelegatedFrozenBalanceForEnergy() ;
            delegatedFrozenV2Energy = res.getDelegatedFrozenV2BalanceForEnergy();
        } else {
            frozenEnergy = 0;
            delegatedFrozenV2Energy = 0;
        }

        // Reset before the loop so that a type missing from the FreezeV2 list reads as zero. Each
        // matching entry overwrites the value rather than adding to it.
        unfreezingBandwidth = 0;
        unfreezingEnergy = 0;
        if (accountResource.getFrozenV2List() != null) {
            for (Protocol$Account.FreezeV2 freeze : accountResource.getFrozenV2List()) {
                switch (freeze.getType()) {
                    case BANDWIDTH:
                        unfreezingBandwidth = freeze.getAmount();
                        break;
                    case ENERGY:
                        unfreezingEnergy = freeze.getAmount();
                }
            }
        }

        // The displayed totals add the V1 stake, the FreezeV2 amount and the V2 delegation, then
        // truncate to whole TRX: 1,500,000 + 2,000,000 + 0 sun shows 3.
        long totalFrozenBandwidth = frozenBandwidth + unfreezingBandwidth + delegatedFrozenV2Bandwidth;
        long totalFrozenEnergy = frozenEnergy + unfreezingEnergy + delegatedFrozenV2Energy;
        frozenBandwidthText.setText(getString(R.string.trx_res_frozen_bp, String.valueOf(totalFrozenBandwidth / 1000000)));
        frozenEnergyText.setText(getString(R.string.trx_res_frozen_energy, String.valueOf(totalFrozenEnergy / 1000000)));

        // Only V1 stakes with a positive amount get a row, with no expiry; the section hides when
        // neither resource has one.
        stakedList.clear();

        if (frozenBandwidth > 0) {
            stakedList.add(new TronUnfrozen(frozenBandwidth, null, Common$ResourceCode.BANDWIDTH));
        }
        if (frozenEnergy > 0) {
            stakedList.add(new TronUnfrozen(frozenEnergy, null, Common$ResourceCode.ENERGY));
        }
        if (stakedList.size() > 0) {
            stakeTotalText.setText(String.format("%s%s", (frozenBandwidth + frozenEnergy) / 1000000, " TRX"));
            frozenLayout.setVisibility(View.VISIBLE);
        } else {
            frozenLayout.setVisibility(View.GONE);
        }

        pendingWithdrawList.clear();

        // Unrecognized types are skipped. Entries still waiting for their expiry keep their time,
        // and expired ones are summed into one entry placed first. Example: expired 1,000,000 and
        // 2,000,000 plus a pending 4,000,000 give [3,000,000, 4,000,000] and a total of 7 TRX.
        long unfreezeTotal = 0;
        long pendingBalance = 0;
        if (accountResource.getUnfrozenV2List() != null) {
            for (Protocol$Account.UnFreezeV2 unfreeze : accountResource.getUnfrozenV2List()) {
                if (unfreeze.getType() == Common$ResourceCode.UNRECOGNIZED) {
                    continue;
                }
                unfreezeTotal += unfreeze.getUnfreezeAmount();
                if (unfreeze.getUnfreezeExpireTime() > System.currentTimeMillis()) {
                    pendingWithdrawList.add(new TronUnfrozen(unfreeze.getUnfreezeAmount(),
                            unfreeze.getUnfreezeExpireTime(), unfreeze.getType()));
                } else {
                    pendingBalance += unfreeze.getUnfreezeAmount();
                }
            }
            if (pendingBalance > 0) {

                pendingWithdrawList.add(0, new TronUnfrozen(pendingBalance, null, null));
            }
        }

        if (pendingWithdrawList.size() > 0) {
            unfrozenTotalText.setText(String.format("%s%s", unfreezeTotal / 1000000, " TRX"));
            unfrozenLayout.setVisibility(View.VISIBLE);
        } else {
            unfrozenLayout.setVisibility(View.GONE);
        }

        if (accountResource.getBalance() != balance) {
            balance = accountResource.getBalance();
        }

        // Redraws the label with the new balance, or with the new FreezeV2 amount in unfreeze
        // mode.
        updateAvailableBalance();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAvailableBalance() {
        // Freeze mode offers the liquid balance; unfreeze mode offers the FreezeV2 amount of the
        // selected resource. Both are truncated to whole TRX.
        if (isFreeze) {
            availableBalanceText.setText(getString(R.string.trx_res_available_balance, balance / 1000000 + " TRX"));
        } else {
            long unfreezeAvailable = resourceCode == Common$ResourceCode.BANDWIDTH ? unfreezingBandwidth : unfreezingEnergy;
            availableBalanceText.setText(getString(R.string.trx_res_available_unstake, unfreezeAvailable / 1000000 + " TRX"));
        }
    }

    public final void updateAddressView() {
        // coinDetail is dereferenced without a null check, so the activity expects that extra.
        // Unsupported coins show the placeholder instead of the address.
        if (CoinAddressChecker.isSupportedAddress(coinDetail.getCode())) {
            addressContainer.setVisibility(View.VISIBLE);
            addressPlaceholder.setVisibility(View.GONE);
            addressText.setText(AddressFormatter.format(AddressProvider.getInstance().getAddress()));
        } else {
            addressContainer.setVisibility(View.GONE);
            addressPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Background
    public void loadFeeEstimates() {
        try {
            // Each estimate is fetched on its own, so a failure keeps the other; a failed or null
            // reply keeps the previous value.
            TxFeeEstimate estimate = ApiClient2.getService(TxService.class).getFeeEstimate(Coin.TRX.code);
            if (estimate != null) {
                trxFeeEstimate = estimate;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }

        try {
            TxFeeEstimate estimate = ApiClient2.getService(TxService.class).getFeeEstimate(Coin.TRXUSDT.code);
            if (estimate != null) {
                trxUsdtFeeEstimate = estimate;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    public void updateFeeText() {
        // With neither estimate there is nothing to compute, so the text is cleared.
        if (trxFeeEstimate == null && trxUsdtFeeEstimate == null) {
            transferCountText.setText("");
            return;
        }

        // The fee-field amount is divided by the per-transfer cost, parsed from its string, using
        // truncating integer division: 1,000 over a cost of 345 gives 2 transfers.
        BigInteger amount = feeAmountView.getAmount(false);
        if (isBandwidth) {
            if (trxFeeEstimate != null) {
                String trxCount = amount.divide(new BigInteger(trxFeeEstimate.getBandwidthCost())).toString();
                transferCountText.setText(getString(R.string.trx_get_res_transfer_trx_count, trxCount));
            }
            // The USDT count is appended on a new line after any text already present.
            if (trxUsdtFeeEstimate == null) {
                return;
            }
            String trxUsdtCount = amount.divide(new BigInteger(trxUsdtFeeEstimate.getBandwidthCost())).toString();
            String oldText = transferCountText.getText().toString();
            if (!Utils.isEmpty(oldText)) {
                oldText += "\n";
            }
            transferCountText.setText(String.format("%s%s", oldText, getString(R.string.trx_get_res_transfer_trx_usdt_count, trxUsdtCount)));
        } else {
            // Energy mode first shows a fixed TRC10 note in place of a TRX transfer count, then
            // appends the USDT count computed from the energy cost.
            transferCountText.setText(R.string.trx_get_res_trc10_energy_transfer_count_des);
            if (trxUsdtFeeEstimate == null) {
                return;
            }
            String trxUsdtCount = amount.divide(new BigInteger(trxUsdtFeeEstimate.getEnergyCost())).toString();
            String oldText = transferCountText.getText().toString();
            if (!Utils.isEmpty(oldText)) {
                oldText += "\n";
            }
            transferCountText.setText(String.format("%s%s", oldText, getString(R.string.trx_get_res_transfer_trx_usdt_count, trxUsdtCount)));
        }
    }

    @Click
    public void selectBandwidth() {
        setResourceType(Common$ResourceCode.BANDWIDTH);
    }

    @Click
    public void selectEnergy() {
        setResourceType(Common$ResourceCode.ENERGY);
    }

    public void setResourceType(Common$ResourceCode type) {
        // isBandwidth is kept in step with resourceCode for updateFeeText. Only the unfreeze-mode
        // balance label depends on the resource, so freeze mode skips that update.
        resourceCode = type;
        isBandwidth = type == Common$ResourceCode.BANDWIDTH;
        bandwidthTab.setSelected(isBandwidth);
        energyTab.setSelected(!isBandwidth);
        resourceTypeText.setText(getString(isBandwidth ? R.string.trx_res_bp : R.string.trx_res_energy));
        if (!isFreeze) {
            updateAvailableBalance();
        }

        // Until the first refresh stores a message there is no ratio to recompute.
        if (resourceMessage != null) {
            updateResourceRatio(resourceMessage);
        }
        updateFeeText();
    }

    @Override
    public void onAmountChanged() {
        updateFeeText();
    }

    @Override
    public void onSendRequested() {
        submitAmount();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateFreezeDescription() {
        // The text embeds unfreezeDelayDays. It is rerun when the chain value arrives, possibly
        // from the background listener, which is why this method is @UiThread.
        freezeDesText.setText(getString(isFreeze ? R.string.trx_res_freeze_des : R.string.trx_res_unfreeze_des,
                unfreezeDelayDays));
    }

    @Click
    public void fillMaxAmount() {
        // The maximum is the balance in freeze mode and the selected FreezeV2 amount in unfreeze
        // mode, truncated to whole TRX: 12,345,678 sun fills in 12.
        long balance = this.balance;
        if (isFreeze) {
            balance = this.balance;
        } else {
            balance = resourceCode == Common$ResourceCode.BANDWIDTH ? unfreezingBandwidth : unfreezingEnergy;
        }
        resourceAmountController.setAmount(balance / 1000000);
    }

    @Click
    public void openAddressManager() {
        // Opens only for a present, supported coin; request code 7016 brings the result back to
        // onActivityResult.
        if (coinDetail != null && CoinAddressChecker.isSupportedAddress(coinDetail.getCode())) {
            MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinDetail.getCode()).withDisplayName(coinDetail.getName())
                    .startForResult(7016);
        }
    }

    @Click
    public void openPendingWithdraw() {
        // Nothing to list when there are no unstakes.
        if (pendingWithdrawList.size() == 0) {
            return;
        }
        UnfrozenDialogBuilder.Builder builder = UnfrozenDialogBuilder.newBuilder();
        builder.setItems(pendingWithdrawList);
        UnfrozenDialog dialog = builder.build();
        dialog.setListener(new UnfrozenDialog.Listener() {
            @Override
            public void onSelected(TronUnfrozen unfrozen) {
                // The merged expired entry has no resource code, so its type text is empty. The
                // chosen entry only fills the message, since requestWithdrawExpired builds its
                // request from the default address alone.
                String resType = unfrozen.getResourceCode() == null ? "" : getString(unfrozen.getResourceNameRes());
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getString(R.string.trx_res_withdraw_alert, String.valueOf(unfrozen.getAmount() / 1000000), resType));
                builder.setNegativeText(getString(R.string.cancel));
                ConfirmDialog dialog = builder.build();
                dialog.setDismissible(false);
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        // This wait dialog is closed by onTransactionDone, or by the failure paths
                        // in sendTransaction and requestWithdrawExpired.
                        showDefaultWaitDialog();
                        requestWithdrawExpired();
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void requestWithdrawExpired() {
        try {
            // Builds a WithdrawExpireUnfreeze transaction; the callback passes it through
            // withdrawExpiredUnfreeze, which marks it as a withdraw.
            AccountQuery.withdrawExpireUnfreeze(HexUtils.decode(TrxTransactionUtils.getDefaultAddress()), rc -> withdrawExpiredUnfreeze(rc));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessageRes(this, R.string.network_error);
            dismissProgressDialog();
        }
    }

    @Click
    public void openVote() {
        TrxVoteActivity_.newBuilder(this).start();
    }

    @Click
    public void showStakeV1Info() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.trx_res_stake_v1_des);
        ConfirmDialog dialog = builder.build();
        dialog.setDismissible(false);
        dialog.show(getSupportFragmentManager());
    }

    @Click
    public void openBatchDelegate() {
        // An OK result under 70864 triggers a refresh in onActivityResult.
        BatchDelegateActivity_.intentBuilderFor(this).startForResult(70864);
    }

    @Click
    public void openReclaimList() {
        if (stakedList.size() == 0) {
            return;
        }
        UnfrozenDialogBuilder.Builder builder = UnfrozenDialogBuilder.newBuilder();
        // V1 stakes have no expiry, so the expiry column is hidden. Picking one opens the reclaim
        // list for that resource under 7110.
        builder.setShowExpireTime(false);
        builder.setItems(stakedList);
        UnfrozenDialog dialog = builder.build();
        dialog.setListener(new UnfrozenDialog.Listener() {
            @Override
            public void onSelected(TronUnfrozen unfrozen) {
                TrxResourcesReclaimV1ListActivity_.intentBuilder(TrxResourcesActivity.this).setBp(unfrozen.getResourceCode() == Common$ResourceCode.BANDWIDTH)
                        .startForResult(7110);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Click
    public void showDelegateInfo() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.trx_res_delegate_question_des);
        builder.setCancelVisible(false);
        builder.setLeftAligned(true);
        ConfirmDialog dialog = builder.build();
        dialog.setDismissible(false);
        dialog.show(getSupportFragmentManager());
    }

    @Click
    public void showVoteInfo() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageRes(R.string.trx_res_vote_des);
        ConfirmDialog dialog = builder.build();
        dialog.setDismissible(false);
        dialog.show(getSupportFragmentManager());
    }

    @Click
    public void submitAmount() {
        String typeName = getString(isFreeze ? R.string.trx_res_freeze : R.string.trx_res_unfreeze);
        Long amount;
        String hintText;
        // The amount must be a positive whole number of TRX. Empty input, non-integer input such
        // as 1.5, and zero or negative values all end with the same prompt.
        if (Utils.isEmpty(amountInput.getText().toString().trim())) {
            hintText = getString(R.string.coin_input_amount, typeName);
            ToastUtils.showMessage(this, hintText);
            return;
        } else {
            try {
                amount = Long.valueOf(amountInput.getText().toString().trim());
            } catch (Exception ex) {
                hintText = getString(R.string.coin_input_amount, typeName);
                ToastUtils.showMessage(this, hintText);
                return;
            }

            if (amount <= 0) {
                hintText = getString(R.string.coin_input_amount, typeName);
                ToastUtils.showMessage(this, hintText);
                return;
            }
        }

        // Recomputed from resourceCode; this local hides the field of the same name.
        boolean isBandwidth = resourceCode == Common$ResourceCode.BANDWIDTH;
        String resourceName = getString(isBandwidth ? R.string.trx_res_bp : R.string.trx_res_energy);
        ConfirmDialog dialog;
        if (isFreeze) {
            // Input in TRX is scaled to sun before the check: 5 against a balance of 4,800,000 sun
            // is 5,000,000 > 4,800,000, so it is refused.
            if (amount * 1000000 > balance) {
                ToastUtils.showMessageRes(this, R.string.balance_insufficient);
                return;
            }
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.trx_res_freeze_alert, String.valueOf(amount), resourceName));
            builder.setNegativeText(getString(R.string.cancel));
            dialog = builder.build();
            dialog.setDismissible(false);
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    freezeOrUnfreeze(amount);
                }
            });
        } else {
            // Unstaking is bounded by the FreezeV2 amount of the chosen resource.
            if (isBandwidth) {
                if (amount * 1000000 > unfreezingBandwidth) {
                    ToastUtils.showMessageRes(this, R.string.balance_insufficient);
                    return;
                }
            } else {
                if (amount * 1000000 > unfreezingEnergy) {
                    ToastUtils.showMessageRes(this, R.string.balance_insufficient);
                    return;
                }
            }

            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessage(getString(R.string.trx_res_unfreeze_alert, String.valueOf(amount), resourceName));
            builder.setNegativeText(getString(R.string.cancel));
            dialog = builder.build();
            dialog.setDismissible(false);
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    freezeOrUnfreeze(amount);
                }
            });
        }

        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void freezeOrUnfreeze(Long amount) {
        // Runs on a worker thread. AccountQuery builds an unsigned V2 freeze or unfreeze for the
        // amount in sun and the current resource, and the callback hands it on with the contract
        // type it must contain.
        try {
            byte[] address = HexUtils.decode(TrxTransactionUtils.getDefaultAddress());
            if (isFreeze) {
                AccountQuery.freezeBalanceV2(address, 1000000 * amount, resourceCode, new AccountQuery.ResultCallback<Protocol$Transaction>() {
                    @Override
                    public void onResult(Protocol$Transaction transaction) {
                        sendTransaction(transaction, Protocol$Transaction.Contract.ContractType.FreezeBalanceV2Contract, false);
                    }
                });
            } else {
                AccountQuery.unfreezeBalanceV2(address, 1000000 * amount, resourceCode, new AccountQuery.ResultCallback<Protocol$Transaction>() {
                    @Override
                    public void onResult(Protocol$Transaction transaction) {
                        sendTransaction(transaction, Protocol$Transaction.Contract.ContractType.UnfreezeBalanceV2Contract, false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessageRes(this, R.string.network_error);
            dismissProgressDialog();
        }
    }

    @Background
    public void broadcastTransaction(Protocol$Transaction transaction) {
        try {
            // The signed transaction is serialized, hex-encoded and pushed with the current
            // address. The reply's success flag goes to onTransactionDone, and a Retrofit error
            // counts as failure.
            if (ApiClient2.getService(TransactionApi.class).pushTransaction(coinCode,
                    HexCodec.encode(transaction.toByteArray()),
                    AddressProvider.getInstance().getAddress(),
                    null, null, null, false, false).isSuccess()) {
                onTransactionDone(true);
            } else {
                onTransactionDone(false);
            }
        } catch (RetrofitError error) {
            onTransactionDone(false);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onTransactionDone(boolean isSuccess) {
        // Closes the hardware signing dialog if one exists and the wait dialog in every case. A
        // failure does nothing more; a success clears the input, names the operation in a toast
        // and refreshes.
        if (hdSignDialog != null) {
            hdSignDialog.dismiss();
        }

        dismissProgressDialog();

        if (isSuccess) {
            amountInput.setText("");
            ToastUtils.showMessage(this, getString(R.string.eos_res_op_success, isWithdraw ? getString(R.string.trx_res_withdraw) :
                    (isFreeze ? getString(R.string.trx_res_freeze) : getString(R.string.trx_res_unfreeze))));
            onRefresh();
        }
    }

    public void sendTransaction(Protocol$Transaction transaction, Protocol$Transaction.Contract.ContractType type, boolean isWithdraw) {
        String hintText = null;
        // The built transaction must hold exactly one contract, of the type the caller expects;
        // otherwise the wait dialog closes with an error toast and nothing is signed.
        if (transaction.getRawData().getContractCount() != 1) {
            hintText = getString(R.string.trx_create_transaction_failed);
            ToastUtils.showMessage(this, hintText);
            dismissProgressDialog();
            return;
        }

        if (transaction.getRawData().getContract(0).getType() != type) {
            hintText = getString(R.string.import_hd_key_detect_error);
            ToastUtils.showMessage(this, hintText);
            dismissProgressDialog();
            return;
        }

        // Remembered for the success toast in onTransactionDone.
        this.isWithdraw = isWithdraw;

        // Hardware wallets sign the SHA-256 of the raw data bytes over BLE, and ResourcesSignCallback
        // broadcasts the result. Without a connection only the connect dialog is shown.
        if (WalletManager.getInstance().isBithdUser()) {
            if (HardwareWalletChecker.isConnected()) {
                showWaitDialogRes(R.string.bithd_sendtx_progress_sign);
                // Each signing creates a new signer and dialog, replacing any earlier ones;
                // onTransactionDone later dismisses this dialog.
                byte[] rawData = transaction.getRawData().toByteArray();
                hdSigner = new HdSigner(this, new ResourcesSignCallback(this, transaction));
                hdSignDialog = new ProgressController(this);
                hdSigner.sign(AddressProvider.getInstance().getAddressIndex(), CoinUtils.sha256(rawData), Coin.fromValue(coinCode));
            } else {
                // The wait dialog closes before the connection prompt appears.
                dismissProgressDialog();
                if (unlockDialog == null) {
                    unlockDialog = new BitHdConnector(this);
                }
                unlockDialog.showAlertDialog();
            }
        } else {

            // The first runnable runs after the password is verified; the second runs when
            // verification does not succeed and only closes the wait dialog.
            passwordVerifier.authorize(new Runnable() {
                @Override
                public void run() {
                    try {
                        TrxTransactionUtils.returnTransaction(transaction);
                        Protocol$Transaction signedTx = TrxTransactionUtils.signWithDefaultKey(transaction);
                        broadcastTransaction(signedTx);
                    } catch (AddressInvalidPrivateKeyException e) {
                        e.printStackTrace();
                        // The error text depends on AddressPrivateKeyUtils.isPrivateKeyAddress for
                        // the coin.
                        String err = AddressPrivateKeyUtils.getInstance().isPrivateKeyAddress(coinCode)
                                ? getString(R.string.ethereum_import_private_key_sign_error) : getString(R.string.tx_send_failure);
                        ToastUtils.showMessage(TrxResourcesActivity.this, err);
                        dismissProgressDialog();
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Click
    public void openFreezeDetail() {
        // Both detail screens use 7085, so onActivityResult refreshes after either; setBp gets
        // true here and false in openUnfreezeDetail.
        TrxResourcesDetailActivity_.intent(this).setBp(true).startForResult(7085);
    }

    @Click
    public void onUnfreezeTabClick() {
        openUnfreezeDetail();
    }

    @Click
    public void openUnfreezeDetail() {
        TrxResourcesDetailActivity_.intent(this).setBp(false).startForResult(7085);
    }

    private void withdrawExpiredUnfreeze(Protocol$Transaction rawTransaction) {
        // Passes isWithdraw as true so the success toast names a withdraw; the transaction must
        // contain a WithdrawExpireUnfreezeContract.
        sendTransaction(rawTransaction, Protocol$Transaction.Contract.ContractType.WithdrawExpireUnfreezeContract, true);
    }

}
