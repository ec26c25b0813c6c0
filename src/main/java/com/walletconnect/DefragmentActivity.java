/*
 * Runs a screen that consolidates a wallet's coin outputs into one of the user's own addresses. At
 * start it loads the miner fee in the background and, through a delayed pull-to-refresh, the
 * suggested amount and network congestion; a ten-second countdown reloads the fee while the screen
 * is resumed. A send click runs local checks and then fetches unsigned transaction info, which is
 * checked and shown in a confirm dialog. Confirming signs either through a hardware signer for
 * custom accounts or locally, broadcasts, and handleSendResult closes the screen. Background and
 * UI-thread methods share state through the fee, rate-selection, price and network-status fields.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.MyAddressHistoryActivity_;
import com.melrofen.activity.UtxoMinerFeeActivity_;
import com.melrofen.activity.send.SendTxSuccessActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UnconfirmedTxStats;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.Currency;
import com.melrofen.model.SendAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.User;
import com.melrofen.model.UtxoMinerFee;
import com.melrofen.model.defragment.DefragmentNetworkStatus;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.systemconfigure.DefragThresholdConfigure;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own refresh listener and as the hardware signer's callbacks: onSignSuccess
 * broadcasts the signed hex, and onSignFailure closes the signer and wait dialogs.
 */
@EActivity(R.layout.activity_defragment)
public class DefragmentActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener, BitHdSigner.SignSuccessCallback, BitHdSigner.SignFailureCallback {

    @ViewById(R.id.B)
    public Button submitButton;

    @ViewById(R.id.A)
    public EditText amountInput;

    @ViewById(R.id.m)
    public Toolbar toolbar;

    @ViewById(R.id.x)
    public LinearLayout countdownLayout;

    @ViewById(R.id.t)
    public TextView amountText;

    @ViewById(R.id.n)
    public TextView networkStatusText;

    @ViewById(R.id.v)
    public TextView feeFiatText;

    @ViewById(R.id.w)
    public TextView feeRateText;

    @ViewById(R.id.u)
    public TextView fiatText;

    @ViewById(R.id.r)
    public TextView descriptionText;

    @ViewById(R.id.C)
    public SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.p)
    public TextView suggestText;

    @ViewById(R.id.q)
    public TextView addressText;

    @ViewById(R.id.s)
    public TextView countdownText;

    @ViewById(R.id.y)
    public CustomCircleProgressBar progressBar;

    @ViewById(R.id.z)
    public CurrencyAmountView amountView;

    @SystemService
    public InputMethodManager inputMethodManager;

    public Coin coin = Coin.BTC;
    public CountDownTimer countDownTimer;
    public TxMinerFee minerFee;
    /**
     * Fee of the last displayed rate, in coin units; stays null until updateFeeDisplay first runs,
     * which changes how updateAmountDisplay behaves.
     */
    public Double lastFeeAmount;
    /**
     * User-typed rate from the fee screen; onActivityResult keeps it and utxoMinerFee mutually
     * exclusive, and it takes precedence over both the preset and the server rate.
     */
    public Integer customSats;
    public UtxoMinerFee utxoMinerFee;
    /**
     * 546 satoshis, used twice: as the minimum send amount in isBelowMinimum and as the value that
     * must remain after the fee in fetchSigningInfo.
     */
    public long dustLimit = 546L;

    /**
     * Stays empty until an address is picked from the address history result, and sending is
     * refused while it is empty.
     */
    public SendAddress toAddress = new SendAddress(SendAddress.State.NoEdit, coin.code);
    public int decimals;
    public double fiatPrice;
    public DefragmentNetworkStatus networkStatus;
    public BitHdSigner signingDialog;
    public SeedWriteAgainUtil seedWriteAgainUtil;
    public ActivityResultHelper activityResultHelper;
    /**
     * HTTP statuses at or above this value make handleSendResult close the screen as if it had
     * sent.
     */
    public int confirmThreshold = 500;
    /**
     * Remaining seconds saved on each tick, so a restart after a pause continues from there; 0
     * means a fresh ten-second run.
     */
    public int countdownSeconds = 0;
    /**
     * Total input value in satoshis, kept as text for the success screen.
     */
    public String sendAmountSats;
    public String txHash;

    public BitHdConnector hardwareHelper;

    @AfterViews
    public void initViews() {
        setupToolbar();
        // A null status shows the "--" placeholder and keeps sending blocked until
        // fetchNetworkStatus reports a status.
        updateNetworkStatus(null);
        setupRefresh();

        descriptionText.setText(Html.fromHtml(getString(R.string.defragment_des)));

        decimals = CoinHelper.getDecimals(coin.code);
        amountView.setInputPrecision(decimals);
        amountView.setHintPrecision(decimals);
        amountView.setShift(0);
        amountView.setBitcoinUnit(decimals);

        activityResultHelper = new ActivityResultHelper(this);
        seedWriteAgainUtil = new SeedWriteAgainUtil(this);
        // The same check guards onSendClicked, where a true result stops the send.
        seedWriteAgainUtil.check();

        loadMinerFee();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The signer receives every result first, even when one of the helpers below then consumes
        // it.
        if (signingDialog != null) {
            signingDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (activityResultHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (seedWriteAgainUtil.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 7015 is the request code used by onChooseAddressClick.
        if (requestCode == 7015
                && resultCode == Activity.RESULT_OK) {
            if (data == null || !data.hasExtra("CHOOSE_ADDRESS")) {
                return;
            }
            Object chosen = data.getSerializableExtra("CHOOSE_ADDRESS");
            if (chosen instanceof AddressHistory) {
                AddressHistory addressHistory = (AddressHistory) chosen;
                String address = addressHistory.getAddress();
                // An empty address leaves any earlier choice in place.
                if (Utils.isEmpty(address)) {
                    return;
                }
                toAddress.setAddress(address);
                // The address is shortened by AddressFormatter with argument 4 and labelled as one
                // of the user's own addresses.
                addressText.setText(AddressFormatter.format(address, 4) + String.format(" (%s)", getString(R.string.address_is_mine)));
                addressText.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 7108
                && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String fee = data.getStringExtra("tx_miner_fee");
            if (!Utils.isEmpty(fee)) {
                try {
                    // The returned fee replaces minerFee only if it parses to a non-null object; a
                    // parse error is printed and the old fee kept.
                    TxMinerFee txMinerFee = ApiClient2.gson.fromJson(fee, TxMinerFee.class);
                    if (txMinerFee != null) {
                        minerFee = txMinerFee;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // -1 marks "no custom rate"; the preset is then looked up by key, case-insensitively,
            // and if several match, the last one wins. An empty key leaves the current preset
            // unchanged.
            int customSatsValue = data.getIntExtra("custom_sats", -1);
            if (customSatsValue == -1) {
                customSats = null;
                String utxoMinerFeeKey = data.getStringExtra("cur_utxo_miner_fee_key");
                if (!Utils.isEmpty(utxoMinerFeeKey)) {
                    for (UtxoMinerFee fe : minerFee.getUtxoMinerFees()) {
                        if (fe.getKey().equalsIgnoreCase(utxoMinerFeeKey)) {
                            utxoMinerFee = fe;
                        }
                    }
                }
            } else {
                customSats = customSatsValue;
                utxoMinerFee = null;
            }
            // Re-applies the fee so the rate label and the fee amount reflect the new selection.
            applyMinerFee(minerFee);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));

        // A custom account without a connected hardware wallet is asked to connect at start; the
        // connector is created here lazily and reused by dispatchSigning.
        if (WalletManager.getInstance().isCustomAccount()
                && !HardwareWalletChecker.isConnected()) {
            if (hardwareHelper == null) {
                hardwareHelper = new BitHdConnector(this);
            }
            hardwareHelper.showAlertDialog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hardwareHelper != null) {
            hardwareHelper.release();
            hardwareHelper = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; countdownSeconds keeps the remaining
        // time.
        cancelCountdown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hardwareHelper != null) {
            hardwareHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the countdown from the saved seconds, or from 10 after a finished run.
        startCountdown();
    }

    @Click(R.id.p4)
    public void onHelpClick() {
        BrowserUtils.openUrl(this, "https://docs.wallet.example/zh_CN/latest/UTXOConsolidation/index.html", true);
    }

    @Click(R.id.o4)
    public void onChooseAddressClick() {
        ActionSheetBuilder dialog = ActionSheetBuilder.create(DefragmentActivity.this);
        dialog.setCancelText(R.string.cancel);
        dialog.setItems(getResources().getString(R.string.address_history_receive)
                , getResources().getString(R.string.address_history_changed));
        dialog.setListener(new ActionSheetBuilder.ActionSheetListener() {

            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int position) {
                // Position 1 opens the external (receive) path and any higher position the
                // internal (change) path; position 0 opens nothing.
                if (position > 0) {
                    HDSeed.Path path = position == 1 ? HDSeed.Path.External : HDSeed.Path.Internal;
                    MyAddressHistoryActivity_
                            .intentFor(DefragmentActivity.this)
                            .withPath(path)
                            .withCoin(coin)
                            .withDefragment(true).startForResult(7015);
                }
                return false;
            }
        });
        dialog.build().show();
    }

    @Click(R.id.a4)
    public void onMinerFeeInfoClick() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.setMessageRes(R.string.tx_miner_fee_info);
        ConfirmDialog confirmDialog = dialogBuilder.build();
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    @Click(R.id.Z3)
    public void onMinerFeeClick() {
        // Does nothing until a fee has loaded; the current custom rate and preset are passed so
        // the fee screen can show the current choice.
        if (minerFee == null) {
            return;
        }
        UtxoMinerFeeActivity_.utxoMinerFeeIntentBuilder(this)
                .txMinerFee(minerFee)
                .customSats(customSats)
                .curUtxoMinerFee(utxoMinerFee)
                .coinCode(coin.code)
                .coinPrice(fiatPrice)
                .startForResult(7108);
    }

    @Click(R.id.C3)
    public void onSendClicked() {
        hideKeyboard();

        if (seedWriteAgainUtil.check()) {
            return;
        }

        // The amount in the prompt, 0.00000546, is dustLimit (546 satoshis) expressed in whole
        // coins.
        if (isBelowMinimum()) {
            ToastUtils.showText(this,
                    getString(R.string.defragment_amount_less_than_minimum_prompt, "0.00000546"));
            return;
        }

        // 0 address
        if (Utils.isEmpty(toAddress.getAddress())) {
            ToastUtils.showRes(this, R.string.defragment_to_address_is_nil);
            return;
        }

        // 1 验证网络状态
        if (networkStatus == null) {
            ToastUtils.showRes(this, R.string.defragment_network_status_nil);
            return;
        }

        // 2 如果不通畅提示
        if (networkStatus != DefragmentNetworkStatus.Smooth) {
            AlertDialogFragment.Builder builder = AlertDialogFragment.builder();
            builder.setTitle(getString(R.string.tx_status_error_remind_title));
            builder.setMessage(getString(R.string.defragment_network_status_ongestion));
            builder.setOkText(getString(R.string.cancel));
            builder.setCancelText(getString(R.string.defragment_network_status_ongestion_confirm));
            BaseAlertDialogFragment dialog = builder.build();
            dialog.setCancelAction(() -> submitDefragmentTx());
            dialog.showDialog(getSupportFragmentManager());
            return;
        }
        // 3 网络通畅则直接
        submitDefragmentTx();
    }

    /** 用户确认后发起磨币交易 */
    private void submitDefragmentTx() {
        // The wait dialog shown here is closed later by fetchSigningInfo, through
        // showConfirmDialog, dismissProgressDialog or showSendFailure.
        showDefaultWaitDialog();
        fetchSigningInfo(amountView.getAmount());
    }

    /**
     * Runs in the background. A missing or non-positive price keeps the previous fiatPrice. The
     * callback runs on this background thread after both success and a network failure, so the
     * display is still updated.
     */
    @Background
    public void fetchPrice(Coin coin, Currency currency, Runnable callback) {
        try {
            PriceService.PriceResult price = ApiClient2.getService(PriceService.class).getPrice(coin.getCoinPathUrl(), currency.currencyCode());
            if (price != null && price.getPrice() > 0) {
                fiatPrice = price.getPrice();
            }
            callback.run();
        } catch (RetrofitError e) {
            e.printStackTrace();
            callback.run();
        }
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    public final boolean isTxValid(TxService.TxSigningInfo signingInfo) {
        // A false result makes fetchSigningInfo show the send-failure dialog instead of the
        // confirm dialog.
        return signingInfo.unsignedTx.verifyOutputAddressOnly(toAddress.getAddress(), coin);
    }

    @Background
    public void loadMinerFee() {
        try {
            TxMinerFee fee = ApiClient2.getService(TxService.class).getMinerFee(coin.code);
            if (fee != null) {
                // Carries over the transaction size that updateAmountDisplay derived from a real
                // signing fee, because the newly fetched fee would otherwise replace it.
                if (minerFee != null) {
                    fee.setTxSize(minerFee.getTxSize());
                }
                applyMinerFee(fee);
            } else {
                clearMinerFee();
            }
            // The countdown is restarted on both success and network failure, so the periodic
            // reload keeps going; startCountdown itself refuses to run unless the screen is
            // resumed.
            startCountdown();
        } catch (RetrofitError e) {
            e.printStackTrace();
            startCountdown();
        }
    }

    /**
     * REUSE propagation runs the method directly when already on the UI thread and posts it
     * otherwise. A zero rate or zero size clears the display. The rate shown follows this
     * precedence: customSats, then the chosen preset, then the server's rate.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyMinerFee(TxMinerFee fee) {
        if (fee.getSatoshiPerByte() <= 0 || fee.getTxSize() <= 0) {
            clearMinerFee();
            return;
        }
        int satoshiPerBytes = fee.getSatoshiPerByte();
        String miner = getString(R.string.miner_fee_fast);
        if (customSats != null) {
            miner = getString(R.string.rpc_add_custom_node_custom);
            satoshiPerBytes = customSats;
        } else if (utxoMinerFee != null) {
            miner = utxoMinerFee.getName();
            satoshiPerBytes = utxoMinerFee.getSatoshiPerByte();
        }

        showFeeRate(miner, satoshiPerBytes, true);
        // minerFee must be set before updateFeeDisplay, which reads its transaction size.
        minerFee = fee;
        updateFeeDisplay(satoshiPerBytes);
    }


    public void updateFeeDisplay(int satoshiPerByte) {
        if (minerFee == null) return;
        // Fee = rate × (txSize + 34) in satoshis, converted to coin units. For example, 10 sat/vB
        // with a size of 200 gives 2340 satoshis, or 0.0000234 when the unit holds 100000000
        // satoshis.
        BigDecimal fee = BigDecimal.valueOf(satoshiPerByte * (minerFee.getTxSize() + 34))
                .divide(BigDecimal.valueOf(Coin.BTC.getBitcoinUnit().satoshis));
        if (fee != null) {
            lastFeeAmount = fee.doubleValue();
            Currency currency = Currency.currentCurrency();
            // With a known price the fiat amount is shown at once; otherwise a price fetch runs
            // first and falls back to the coin amount if no price arrives.
            if (fiatPrice > 0) {
                showFiatAmount(fee, fiatPrice, currency);
            } else {
                fetchPrice(coin, currency, () -> showAmountInFiat(fee, currency));
            }
        } else {
            amountText.setText("--");
        }
    }

    /**
     * Receives the signing fee in satoshis and derives the transaction size from it, so later fee
     * reloads use the real size instead of an estimate.
     */
    public void updateAmountDisplay(long satoshi) {
        if (satoshi <= 0) return;
        BigDecimal amount = BigDecimal.valueOf(satoshi)
                .divide(BigDecimal.valueOf(coin.getBitcoinUnit().satoshis));
        // Until a fee has been displayed, the given value is shown as a plain coin amount and no
        // size is derived.
        if (lastFeeAmount == null) {
            amountText.setText(amount.toPlainString() + " " + coin.getSimpleCoincode());
            return;
        }

        double fee = lastFeeAmount;
        if ((double) satoshi == fee) return;

        Integer selectedSats = resolveCustomFee();
        if (selectedSats == null) selectedSats = minerFee.getSatoshiPerByte();

        // Size = round(fee / rate) − 34, the inverse of updateFeeDisplay; for example, a fee of
        // 2340 at 10 sat/vB gives 234 − 34 = 200.
        int statoshiPerByte = (int) Math.round(
                ((double) satoshi) / (double) selectedSats)
                - 34;

        // The size is stored even when it is zero or negative, but the fee display is refreshed
        // only when it is positive.
        minerFee.setTxSize(statoshiPerByte);

        if (statoshiPerByte > 0) {
            updateFeeDisplay(selectedSats);
        }
    }

    /**
     * Returns the rate to send to the server, or null to let the server apply its default. Only
     * BTC and Omni coins can override the rate. A custom or preset rate equal to the server rate
     * also yields null; with a server rate of 20, a custom 20 gives null and a custom 15 gives 15.
     */
    public Integer resolveCustomFee() {
        if (!coin.isBtc() && !coin.isOmni()) {
            return null;
        }
        if (minerFee == null) {
            return null;
        }

        if (customSats != null) {
            return customSats != minerFee.getSatoshiPerByte()
                    ? customSats
                    : null;
        }

        return utxoMinerFee != null
                && utxoMinerFee.getSatoshiPerByte() != minerFee.getSatoshiPerByte()
                ? utxoMinerFee.getSatoshiPerByte()
                : null;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void clearMinerFee() {
        // Once any fee has been stored, the last shown fee stays on screen instead of being
        // replaced by placeholders.
        if (minerFee != null) {
            return;
        }
        amountText.setText("--");
        fiatText.setVisibility(View.GONE);
        showFeeRate(null, null, false);
    }

    @Override
    public void onSignSuccess(long unsignedTxId, String signedHex) {
        sendNormalTx(unsignedTxId, signedHex);
    }

    @Override
    public void onRefresh() {
        // Both calls run in the background; the spinner is stopped by updateNetworkStatus or
        // hideRefreshIndicator.
        fetchDefragThreshold();
        fetchNetworkStatus();
    }

    @Background
    public void fetchDefragThreshold() {
        try {
            DefragThresholdConfigure configure = DefragThresholdConfigure.getInstance();
            String threshold = configure.getThreshold();
            showSuggestedAmount(threshold);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * The threshold is in satoshis. Unparsable or null text falls back to 100000 satoshis, shown
     * as 0.001 when the unit holds 100000000. The input is prefilled only while it holds zero or
     * less, so an amount the user typed is kept.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSuggestedAmount(String threshold) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(threshold);
        } catch (Exception e) {
            amount = new BigDecimal("100000");
        }
        String btcString = amount.divide(
                        BigDecimal.valueOf(coin.getBitcoinUnit().satoshis))
                .stripTrailingZeros()
                .toPlainString();
        suggestText.setText(getString(R.string.defragment_amount_suggest, btcString));

        if (amountView.getAmount().compareTo(BigInteger.ZERO) <= 0) {
            amountInput.setText(btcString);
        }
    }

    @Background
    public void fetchNetworkStatus() {
        try {
            UnconfirmedTxStats txStats = ApiClient2.getService(UnconfirmedTxStats.class);
            List<UnconfirmedTxStats.TxStats> statList = txStats.listTxStats();
            // A null or empty list sets the status to null, which blocks sending until a later
            // refresh succeeds.
            if (statList == null || statList.size() == 0) {
                updateNetworkStatus(null);
                return;
            }
            long currentStatLarge = 0;
            for (UnconfirmedTxStats.TxStats stat : statList) {
                long size = stat.getSize();
                // Keeps the smaller size, but a current value of 0 counts as unset, so a zero
                // entry is overwritten by the next one. For example, sizes 5000 and 2500 give
                // 2500.
                if (currentStatLarge == 0 || currentStatLarge > size) {
                    currentStatLarge = size;
                }
            }
            DefragmentNetworkStatus status;
            // Sizes up to 3000 count as smooth and up to 10000 as slight congestion; anything
            // larger is heavy congestion. Only smooth lets onSendClicked proceed without a
            // warning.
            if (currentStatLarge <= 3000L) {
                status = DefragmentNetworkStatus.Smooth;
            } else if (currentStatLarge <= 10000L) {
                status = DefragmentNetworkStatus.SlightOngestion;
            } else {
                status = DefragmentNetworkStatus.HeavyOngestion;
            }
            updateNetworkStatus(status);
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideRefreshIndicator();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateNetworkStatus(DefragmentNetworkStatus status) {
        networkStatus = status;
        // Every status update also stops the refresh spinner.
        swipeRefresh.setRefreshing(false);
        String titleNetworkStatus = getString(R.string.defragment_network_status_title);
        if (status == null) {
            networkStatusText.setText(titleNetworkStatus + "--");
            return;
        }
        String statusText = getString(status.getTitleId());
        // The status text follows the title after three spaces, and the colour span covers exactly
        // the status text at the end.
        String networkStatusText = titleNetworkStatus + "   " + statusText;
        SpannableString ss = new SpannableString(networkStatusText);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(status.getColorId()))
                , networkStatusText.length() - statusText.length()
                , networkStatusText.length()
                , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        Drawable icon = getResources().getDrawable(status.getIconId());
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        // The icon replaces the middle of the three spaces: characters from title length + 1 to
        // title length + 2.
        ss.setSpan(new CenteredImageSpan(icon)
                , titleNetworkStatus.length() + 1
                , titleNetworkStatus.length() + 2
                , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.networkStatusText.setText(ss);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideRefreshIndicator() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Runs on the background thread as fetchPrice's callback; both methods it calls switch to the
     * UI thread.
     */
    private void showAmountInFiat(BigDecimal fee, Currency currency) {
        if (fiatPrice > 0) {
            showFiatAmount(fee, fiatPrice, currency);
        } else {
            showBtcAmount(fee);
        }

    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFiatAmount(BigDecimal fee, double price, Currency currency) {
        // The fiat value is rounded up to cents; for example, 0.0000234 × 30000 = 0.000702 × 1000
        // = 0.702, which shows as 0.71.
        BigDecimal feeFiat = fee
                .multiply(BigDecimal.valueOf(price))
                .setScale(2, RoundingMode.UP);
        String feeFiatStr = feeFiat.toPlainString();
        String feeStr = fee.stripTrailingZeros().toPlainString();
        String coinCode = coin.code;
        amountText.setText(feeStr + " " + coinCode);
        fiatText.setText("≈ " + currency.faSymbol() + " " + feeFiatStr);
        fiatText.setVisibility(View.VISIBLE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBtcAmount(BigDecimal fee) {
        amountText.setText(fee.stripTrailingZeros().toPlainString() + " " + coin.code);
    }

    @UiThread
    public void showFeeRate(String hint, Integer statoshiPerBytes, boolean showImage) {
        // A null or non-positive rate hides both the rate and the label; showImage chooses the
        // animated text update over a plain set.
        if (statoshiPerBytes != null && statoshiPerBytes > 0) {
            if (showImage) {
                BrowserUtils.setTextWithAnimation(feeRateText, statoshiPerBytes + " sat/vB");
            } else {
                feeRateText.setText(statoshiPerBytes + " sat/vB");
            }
            if (!Utils.isEmpty(hint)) {
                feeFiatText.setText(hint);
                feeFiatText.setVisibility(View.VISIBLE);
            } else {
                feeFiatText.setVisibility(View.GONE);
            }
            feeRateText.setVisibility(View.VISIBLE);
        } else {
            feeFiatText.setVisibility(View.GONE);
            feeRateText.setVisibility(View.GONE);
        }
    }

    @UiThread
    public void startCountdown() {
        // Runs only while the screen is shown: a fee reload that ends after onPause leaves the
        // countdown stopped, and onResume starts it again.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // Cancels any running timer so only one countdown drives the reload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Continues from the seconds saved by the last tick; 0 means a fresh ten-second run.
        int seconds = countdownSeconds > 0 ? countdownSeconds : 10;
        progressBar.setMaxProgress(seconds);
        progressBar.setProgress(seconds);
        if (countdownLayout.getVisibility() == View.GONE) {
            countdownLayout.setVisibility(View.VISIBLE);
        }
        countdownText.setText(getString(R.string.miner_fee_count_down_refresh_remind, seconds));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The int cast applies before the division, so the milliseconds are truncated down
                // to whole seconds.
                countdownSeconds = (int) millisUntilFinished / 1000;
                progressBar.setProgress(countdownSeconds);
                countdownText.setText(getString(R.string.miner_fee_count_down_refresh_remind, countdownSeconds));
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // Resetting to 0 makes the next run a full ten seconds; loadMinerFee then starts
                // that run when its reload ends.
                countdownSeconds = 0;
                progressBar.setProgressWithDuration(progressBar.getMaxProgress(), 250L);
                loadMinerFee();
            }
        }.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Background
    public void fetchSigningInfo(BigInteger amount) {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            // A null rate lets the server pick its default rate.
            Integer feeRate = resolveCustomFee();
            TxService.TxSigningInfo signingInfo = txService.getDefragmentSigningInfo(coin.getCoinPathUrl().toLowerCase(),
                    toAddress.getAddress(), feeRate, amount);
            if (signingInfo == null || !isTxValid(signingInfo)) {
                showSendFailure();
                return;
            }

            // The confirm dialog shows the total input value as the amount. It proceeds only if
            // more than 546 satoshis remain after the fee; for example, inputs of 10000 with a fee
            // of 2340 leave 7660.
            long balance = signingInfo.unsignedTx.sumPrevOutValuesExcluding(null);
            long fee = signingInfo.getFee().longValue();
            if (balance - fee > dustLimit) {
                sendAmountSats = String.valueOf(balance);
                showConfirmDialog(signingInfo, showBtcAmountValue(balance), showBtcAmountValue(fee));
            } else {
                dismissProgressDialog();
                ToastUtils.showRes(this, R.string.defragment_dust_trading);
            }
        } catch (RetrofitError e) {
            dismissProgressDialog();
            ApiErrorHandler.handle(e, DefragmentActivity.this);
        }
    }

    public final BigDecimal showBtcAmountValue(long balance) {
        // Converts satoshis to coin units by dividing by the coin unit's satoshi count.
        return BigDecimal.valueOf(balance)
                .divide(BigDecimal.valueOf(coin.getBitcoinUnit().satoshis));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConfirmDialog(TxService.TxSigningInfo signingInfo, BigDecimal amount, BigDecimal fee) {
        // Feeds the actual fee back to derive the real transaction size before the dialog appears.
        updateAmountDisplay(signingInfo.getFee().longValue());

        // Closes any earlier signer and the wait dialog, so only the confirm dialog stays open.
        cancelPendingSigning();
        dismissProgressDialog();
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl dialogBuilder = TxConfirmDialogBuilder.builder();
        dialogBuilder.setAmount(amount);
        dialogBuilder.setCoinCode(coin.code);
        dialogBuilder.setPrecision(decimals);

        // The input count shown equals the number of previous-output values in the unsigned
        // transaction.
        int count = signingInfo.unsignedTx.prevOutValues.length;
        dialogBuilder.setInputCount(count);

        dialogBuilder.setToAddress(toAddress.getAddress());
        dialogBuilder.setFeeUnit(CoinHelper.getSimpleCode(coin.code));

        dialogBuilder.setFee(fee);

        ConfirmDialog confirmDialog = dialogBuilder.build();

        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                dispatchSigning(signingInfo);
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSignFailure(long unsignedTxId) {
        cancelPendingSigning();
        dismissProgressDialog();
    }

    public void cancelPendingSigning() {
        // Dismisses the signer but keeps the reference, so onActivityResult still forwards results
        // to it.
        if (signingDialog != null) {
            signingDialog.dismiss();
        }
    }

    public final void hideKeyboard() {
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void setupRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // The first refresh runs 400 ms after setup, with the spinner already turned on.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        }, 400L);
    }

    public final void startSigning(TxService.TxSigningInfo signingInfo) {
        cancelPendingSigning();
        // A new signer is built for each attempt and reports back through onSignSuccess or
        // onSignFailure.
        signingDialog = new BitHdSigner(this, this, coin);
        signingDialog.setFailureCallback(this);
        signingDialog.sign(signingInfo);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUserAddressError() {
        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        // The message includes the current user's validation limit.
        dialogBuilder.setMessage(getResources().getString(R.string.user_address_validation_fail, User.current().getValidationLimit()));
        ConfirmDialog confirmDialog = dialogBuilder.build();
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Broadcasts a locally signed transaction tagged as a defragment type. A null result shows the
     * address-validation dialog and reports failure. A broadcast error goes to TxBroadcastHelper
     * and skips handleSendResult; other errors pass their HTTP status, or 0 without a response.
     */
    @Background
    public void sendDefragmentTx(long unsignedId, String signedHex) {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            Tx tx = txService.sendTx(coin.getCoinPathUrl(),
                    unsignedId,
                    signedHex,
                    TxService.SendTx.Type.Defragment.getValue(),
                    null,
                    null,
                    null);
            if (tx != null) {
                txHash = tx.getTxHash();
                handleSendResult(true, 0);
            } else {
                showUserAddressError();
                handleSendResult(false, 0);
            }
        } catch (RetrofitError e) {
            if (TxBroadcastHelper.isBroadcastError(e)) {
                new TxBroadcastHelper().reportBroadcastFailure(this);
            } else {
                int status = e.getResponse() == null ? 0 : e.getResponse().code();
                handleSendResult(false, status);
            }
        }
    }

    /**
     * Broadcasts a hardware-signed transaction with type 0. Success is reported with status 200,
     * which handleSendResult treats as a normal success.
     */
    @Background
    public void sendNormalTx(long unsignedId, String signedHex) {
        TxService txService = ApiClient2.getService(TxService.class);
        try {
            Tx tx = txService.sendTx(coin.getCoinPathUrl(),
                    unsignedId,
                    signedHex,
                    0,
                    null,
                    null,
                    null);
            if (tx != null) {
                txHash = tx.getTxHash();
                handleSendResult(true, HttpURLConnection.HTTP_OK);
            } else {
                ToastUtils.showRes(this, R.string.network_error);
                handleSendResult(false, 0);
            }
        } catch (RetrofitError e) {
            cancelPendingSigning();
            if (TxBroadcastHelper.isBroadcastError(e)) {
                new TxBroadcastHelper().reportBroadcastFailure(this);
            } else {
                int status = e.getResponse() == null ? 0 : e.getResponse().code();
                handleSendResult(false, status);
            }
        }
    }

    public final boolean isBelowMinimum() {
        // True when the entered amount is under 546 satoshis; 545 is refused and 546 is accepted.
        BigInteger sendAmount = amountView.getAmount();
        BigInteger minimum = BigInteger.valueOf(dustLimit);
        BigInteger diff = sendAmount.subtract(minimum);
        return diff.signum() < 0;
    }

    public final void showSendFailure() {
        cancelPendingSigning();
        dismissProgressDialog();
        // The dialog is posted to the UI thread because callers such as fetchSigningInfo run in
        // the background; it cannot be dismissed by tapping outside.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
                dialogBuilder.setMessage(getResources().getString(R.string.tx_send_failure));
                ConfirmDialog confirmDialog = dialogBuilder.build();
                confirmDialog.setDismissible(false);
                confirmDialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    public void dispatchSigning(TxService.TxSigningInfo signingInfo) {
        // Custom accounts sign on the hardware device. If it is disconnected, the user is prompted
        // and signing starts once the reconnect listener fires.
        if (WalletManager.getInstance().isCustomAccount()) {
            if (HardwareWalletChecker.isConnected()) {
                startSigning(signingInfo);
            } else {
                if (hardwareHelper == null) {
                    hardwareHelper = new BitHdConnector(this);
                }

                hardwareHelper.showAlertDialog();
                hardwareHelper.setListener(new BitHdConnector.ReconnectListener() {
                    @Override
                    public void onReconnected() {
                        startSigning(signingInfo);
                    }
                });
            }
        } else {
            // Other accounts sign locally through activityResultHelper.execute and broadcast with
            // sendDefragmentTx. A key error from sign only closes the wait dialog.
            activityResultHelper.execute(new Runnable() {
                @Override
                public void run() {
                    showWaitDialogRes(R.string.bithd_sendtx_progress_bro);

                    try {
                        sendDefragmentTx(signingInfo.unsignedTxId,
                                signingInfo.sign(coin));
                    } catch (AddressInvalidPrivateKeyException e) {
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleSendResult(boolean success, int status) {
        // Success, or a status of 500 or above, ends the screen with RESULT_OK and posts a refresh
        // event. The success screen opens only for success with a status below 500: the local path
        // passes 0 and the hardware path 200. A failure with status 503 closes silently, while one
        // with 400 only dismisses the wait dialog and keeps the screen open.
        if (success || status >= confirmThreshold) {
            dismissProgressDialog();
            setResult(RESULT_OK);
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            if (status < confirmThreshold && success) {
                String to = toAddress.getAddress();
                SendTxSuccessActivity_.intent(this).setCoinCode(coin.code).setTxHash(txHash)
                        .setSendAmount(sendAmountSats).setDecimal(coin.getPrecision()).setTargetAddress(to).start();
            }
            finish();
            return;
        }

        dismissProgressDialog();
    }
}
