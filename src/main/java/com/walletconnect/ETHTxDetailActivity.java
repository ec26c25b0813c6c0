/*
 * Shows one transaction from an account-based, gas-paying coin family: hash, amount, gas fee,
 * addresses, input data, status and confirmations, with actions to copy, resend, accelerate, open
 * block explorers and capture a screenshot. The transaction passed in the launch extras is drawn
 * at once by initDetailViews; 400 ms later a pull-to-refresh starts. The refresh makes
 * loadTxDetail fetch a fresh TxEt on a background thread, replace the shared tx field and post
 * refreshDetails. refreshDetails rebuilds every view from tx and finishes with the confirmation
 * status. That status comes either from the record or from an RPC lookup. Permission results that
 * arrive while the activity is paused are parked in a runnable and replayed by onResume.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity_;
import com.melrofen.activity.addressbook.AddressBookDetailActivity_;
import com.melrofen.activity.tx.MultSendChildTxListActivity_;
import com.melrofen.activity.tx.TxChildDetailActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.activity.tx.TxUnconfirmedActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AcceleratedTxInfo;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.InternalTxs;
import com.melrofen.model.TxEt;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tx_eth_detail)
public class ETHTxDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * This is set only in onCreateOptionsMenu and stays null until then. refreshDetails checks it
     * for null before it toggles the share item, so a refresh that lands before the menu exists
     * skips that step.
     */
    public Menu optionsMenu;

    /**
     * The helper is created lazily on the first resend and then kept. onActivityResult can then
     * pass results back to it; while it is null, results go straight to the superclass.
     */
    public ReplaceByFeeHelper txActionHelper;

    /**
     * Resolved from coinCode in initDetailViews and again in onCreateOptionsMenu, falling back to
     * BTC when coinCode is null. getChainPathCode, refreshDetails and the menu handlers read it,
     * so they rely on one of those having run first.
     */
    public Coin coin;
    /**
     * Null when the coin has no parent. The miner-fee hint, the parent-transaction row and
     * onParentTxClick all depend on it.
     */
    public Coin parentCoin;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;

    @ViewById
    public IconTextView coinIcon;

    @ViewById
    public LinearLayout fromContainer;

    @ViewById
    public LinearLayout toContainer;

    @ViewById
    public LinearLayout memoContainer;

    @ViewById
    public LinearLayout bottomBar;

    @ViewById
    public TextView titleText;

    @ViewById
    public TextView hashText;

    @ViewById
    public TextView confirmationsText;

    @ViewById
    public TextView amountText;

    @ViewById
    public TextView timeText;

    @ViewById
    public TextView fiatText;

    @ViewById
    public TextView gasUsedText;

    @ViewById
    public TextView gasLimitText;

    @ViewById
    public TextView gasPriceText;

    @ViewById
    public TextView memoText;

    @ViewById
    public TextView inputDataText;

    @ViewById
    public TextView blockHashText;

    @ViewById
    public TextView statusText;

    @ViewById
    public TextView parentTxText;

    @ViewById
    public TextView omniFeeText;

    @ViewById
    public TextView moreInfoView;

    @ViewById
    public Button hexButton;

    @ViewById
    public Button stringButton;

    @ViewById
    public Button childTxButton;

    @ViewById
    public ImageButton expandButton;

    @ViewById
    public LinearLayout feeRow;

    @ViewById
    public LinearLayout gasUsedRow;

    @ViewById
    public LinearLayout gasLimitRow;

    @ViewById
    public LinearLayout gasPriceRow;

    @ViewById
    public LinearLayout inputDataRow;

    @ViewById
    public LinearLayout blockHashRow;

    @ViewById
    public LinearLayout parentTxRow;

    @ViewById
    public LinearLayout parentTxClickRow;

    @ViewById
    public ImageView statusIcon;

    @ViewById
    public ImageView qrImage;

    @ViewById
    public ImageView pendingIcon;

    @ViewById
    public ImageView parentTxArrow;

    @ViewById
    public FrameLayout amountFrame;

    @ViewById
    public FrameLayout pendingFrame;

    @Extra
    public String txHash;

    /**
     * Used only for multi-send amounts and for the child list. Single transactions take their
     * decimals from tx.getDecimal().
     */
    @Extra
    public int decimals;

    @Extra
    public String coinCode;

    @Extra
    public TxEt tx;

    /**
     * page is passed with both server calls. The paged endpoint is chosen only when pageSize is
     * non-null.
     */
    @Extra
    public Integer page;

    @Extra
    public Integer pageSize;

    /**
     * Amount shown in place of tx.getAmount() when isMultiSend is true. A zero or null value
     * leaves the amount text unchanged, and a negative value makes the fee-description row
     * eligible.
     */
    @Extra
    public BigInteger multiSendAmount;

    /**
     * -1 is the default. Only at -1 can onResendClick take the resend-from-address path; the value
     * is also forwarded to getTxDetail and to both resend calls.
     */
    @Extra
    public int childIndex = -1;

    @Extra
    public boolean isMultiSend = false;

    /**
     * Substring markers checked in refreshDetails and onCreateOptionsMenu. A hash containing
     * either marker gets a fixed label instead of a copyable hash, and the primary explorer menu
     * item is hidden.
     */
    public String initTxHashTag = "init-tx-hash";
    public String fixBalanceTxHashTag = "fix-balance-tx-hash";

    /**
     * Attached to hashText only when the hash carries neither marker tag, so it is never set for
     * those labels.
     */
    public View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For ERC-20 coins, a tap opens an action sheet instead of copying directly. Item
            // index 1 copies the hash and index 2 opens the ETH transaction-detail screen for the
            // same hash. Any other index does nothing, and returning false is passed back to the
            // sheet's listener contract.
            if (Coin.isErc20Coin(coin.getCode())) {
                ActionSheetBuilder builder = ActionSheetBuilder.create(ETHTxDetailActivity.this);
                builder.setCancelText(R.string.cancel);
                builder.setItems(ETHTxDetailActivity.this.getResources().getString(R.string.address_copy), ETHTxDetailActivity.this.getResources().getString(R.string.snt_find_eth_order));
                builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
                    @Override
                    public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                        switch (index) {
                            case 1:
                                if (!Utils.isEmpty(txHash)) {
                                    ClipboardHelper.copy(txHash);
                                    ToastUtils.showShort(ETHTxDetailActivity.this, R.string.tx_hash_copy);
                                }
                                break;

                            case 2:
                                TxEthDetailActivity_.createIntentBuilder(ETHTxDetailActivity.this).txHash(txHash).coinCode(Coin.ETH.getCode()).start();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

                builder.build().show();
            } else if(!Utils.isEmpty(txHash)) {
                ClipboardHelper.copy(txHash);
                ToastUtils.showShort(ETHTxDetailActivity.this, R.string.tx_hash_copy);
            }
        }
    };

    /**
     * REUSE propagation runs the call in place when already on the main thread and posts it
     * otherwise. That lets both the catch block on the background thread and UI code call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Keeps the two toggle buttons mutually selected and swaps inputDataText between the hex and
     * string forms of the input. refreshDetails resets the view to hex on every refresh.
     */
    public void selectDataType(ETHSendTxActivity.DataType type) {
        if (type == ETHSendTxActivity.DataType.Hex) {
            hexButton.setSelected(true);
            stringButton.setSelected(false);
            inputDataText.setText(tx.getInputHex());
        } else {
            hexButton.setSelected(false);
            stringButton.setSelected(true);
            inputDataText.setText(tx.getInputString());
        }
    }

    @AfterViews
    public void setupRefreshLayout() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }

    @Click
    public void onHexClick() {
        selectDataType(ETHSendTxActivity.DataType.Hex);
    }

    @Click
    public void onStringClick() {
        selectDataType(ETHSendTxActivity.DataType.String);
    }

    /**
     * Does nothing until both the transaction and the coin code are known.
     */
    @Click
    public void onResendClick() {
        if (tx == null || Utils.isEmpty(coinCode))
            return;

        if (txActionHelper == null) {
            txActionHelper = new ReplaceByFeeHelper(this);
        }

        // For a coin with resend-from-address support and no child index, the recipient address is
        // resent, and only when it is non-empty. Every other case, including any child
        // transaction, goes through resendTx with the child index.
        if (CoinAddressChecker.isSupportedAddress(coinCode) && childIndex == -1) {
            if (!Utils.isEmpty(tx.getToAddress()))
                txActionHelper.resendFromAddress(coinCode, tx.getToAddress(), childIndex);
        } else {
            txActionHelper.resendTx(coinCode, childIndex);
        }
    }

    /**
     * Starts the accelerator for request code 103. onActivityResult closes this screen when that
     * request returns RESULT_OK.
     */
    @Click
    public void onAccelerateClick() {
        if (tx == null || Utils.isEmpty(this.coinCode)) return;

        if (CoinHelper.isEthFamily(this.coinCode) && !Utils.isEmpty(tx.getTxHash())) {
            AcceleratedTxInfo accelerateTxInfo = new AcceleratedTxInfo(this.coinCode,
                    CoinHelper.getSimpleCode(this.coinCode),
                    tx.getTxHash(),
                    tx.getToAddress(),
                    tx.getAmount().toString(),
                    tx.getAccelerateParam(),
                    String.valueOf(tx.getDecimal()),
                    tx.getAccelerateExtra());
            if (CoinHelper.isEthFamily(this.coinCode)) {
                String args = accelerateTxInfo.serialize();
                // The accelerator reads the coin, its display code and the hash (no serialized info extra).
                EthereumTxAcceleratorActivity_.intentBuilder(this).withDisplayCode(CoinHelper.getSimpleCode(this.coinCode))
                        .withCoinCode(this.coinCode).withTxHash(this.txHash).startForResult(103);
            }
        }
    }

    /**
     * Builds the chain segment for the TxService calls. Multi-send uses the coin's code as
     * returned; otherwise a token uses coinCode and a base coin uses its path code, and both are
     * lower-cased. It reads the coin field, so it must run after initDetailViews.
     */
    public String getChainPathCode() {
        if (isMultiSend) {
            return Coin.fromValue(coinCode).getCode();
        } else {
            return (coin.isToken() ? coinCode : coin.getCoinPathCode()).toLowerCase();
        }
    }

    /**
     * Runs on a worker thread. The lookup key is the txHash extra, falling back to the hash of the
     * current tx when the extra is null.
     */
    @Background
    public void loadTxDetail() {
        try {
            String address = txHash;
            if (address == null) {
                if (tx != null) {
                    address = tx.getTxHash();
                }
            }

            // A non-null pageSize selects the paged endpoint. Otherwise the child index is sent,
            // which is -1 for a top-level transaction.
            if (pageSize != null) {
                tx = ApiClient2.getService(TxService.class).getTxDetailPaged(getChainPathCode(), address, pageSize, page);
            } else {
                tx = ApiClient2.getService(TxService.class).getTxDetail(getChainPathCode(), address, childIndex, page);
            }

            // tx is replaced here on the worker thread, and refreshDetails is posted to the main
            // thread to redraw from the new object.
            refreshDetails();
            stopRefreshing();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showLong(this, ApiErrorParser.getErrorMessage(e));
            stopRefreshing();
        }

    }

    /**
     * Shows the full amount in a popup anchored at the expand button, in the coin's own decimals
     * with the coin icon.
     */
    @Click
    public void onShowAmountClick() {
        // No popup without an amount.
        if (tx == null || tx.getAmount() == null)
            return;

        // The amount is formatted with tx.getDecimal() and prefixed by the coin's icon-font glyph.
        // IconTextView renders that glyph as an icon.
        String amount = String.format("%s %s",
                coin.getIconfont(), BitcoinUnit.format(tx.getAmount(), tx.getDecimal()));
        IconTextView tv = new IconTextView(this);
        tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv.setText(amount);

        AddressPopup addressPopup = new AddressPopup(this);
        addressPopup.setContentView(tv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addressPopup.showAt(expandButton);
    }

    /**
     * Runs once the views are bound. It resolves the coin first because the title, refreshDetails
     * and getChainPathCode all read coin.
     */
    @AfterViews
    public void initDetailViews() {
        coin = coinCode == null ? Coin.BTC : Coin.fromValue(coinCode);
        this.parentCoin = coin.getParentCoin();
        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);

        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }

        // Multi-send titles use the multi-send string. For VNS, BNB and HT tokens the code of
        // Coin.fromValue(coinCode) is inserted in parentheses, and other coins get the plain
        // detail title. Tokens use the simple form of coinCode and base coins their own simple
        // code.
        if (isMultiSend) {
            titleText.setText(
                    (coin.isToken() ? Coin.getSimpleCode(coinCode) : coin.getSimpleCoincode()) + " " +
                            getString(R.string.mult_send_title));
        } else {
            if (coin.isVNSToken() || coin.isBNBToken() || coin.isHTToken()) {
                titleText.setText((coin.isToken() ? Coin.getSimpleCode(coinCode) : coin.getSimpleCoincode()) + " ("
                        + Coin.fromValue(coinCode)
                        + ") " + getString(R.string.tx_detail_title));
            } else {
                titleText.setText((coin.isToken() ? Coin.getSimpleCode(coinCode) : coin.getSimpleCoincode()) + " "
                        + getString(R.string.tx_detail_title));

            }
        }

        // Draws whatever transaction arrived in the extras straight away. If none was passed,
        // refreshDetails returns early and the screen waits for the fetch.
        refreshDetails();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // After 400 ms the spinner is shown and onRefresh is called by hand, which triggers the
        // first server load.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 400);

    }

    /**
     * Returns false, after showing a warning dialog, when addr is this transaction's counterparty
     * and a warning applies; otherwise it returns true. A null tx or empty address returns true,
     * and so does a transfer where both ends are the user's own.
     */
    public boolean checkAddressRisk(String addr) {
        if (tx == null || Utils.isEmpty(addr))
            return true;

        if (!(tx.isFromMine() && tx.isToMine())) {
            boolean match = false;
            // The counterparty is the sender for an incoming transaction and the recipient
            // otherwise. For example, with isToMine true and fromAddress A, only copying A can
            // trigger a warning.
            String targetAddress = tx.isToMine() ? tx.getFromAddress() : tx.getToAddress();
            if (!Utils.isEmpty(targetAddress) && targetAddress.equals(addr)) {
                match = true;
            }
            //amount warning
            if (match && AddressWarningManager.getInstance().hasAmountWarning(coinCode, tx.getAmount())) {
                AddressWarningManager.showAmountWarning(this);
                return false;
            }

            //address warning
            if (match && (AddressWarningManager.hasAddressWarning(tx.getFromAddress(), tx.getToAddress(), coinCode) ||
                    AddressWarningManager.getInstance().hasSendWarning(addr, coinCode))) {
                AddressWarningManager.showAddressWarning(this);
                return false;
            }
        }

        return true;
    }

    /**
     * Explains that the fee is paid in the parent coin, naming the token and parent simple codes.
     * The dialog has only an OK button and cannot be dismissed by tapping outside.
     */
    @Click
    public void minerFeeHintClick() {
        String tips = getString(R.string.send_miner_fee_tx_des, CoinHelper.getSimpleCode(coinCode), CoinHelper.getSimpleCode(parentCoin.code));
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(tips);
        builder.setHideCancel(true);
        builder.setCancelable(false);
        builder.setConfirmText(getString(R.string.ok));
        builder.build().show(getSupportFragmentManager());
    }

    /**
     * With nothing to look up, only the spinner is stopped. Otherwise the confirmation count is
     * fetched asynchronously through RpcManager.
     */
    public void refreshConfirmations() {
        if (Utils.isEmpty(coinCode) || tx == null || Utils.isEmpty(tx.getTxHash())) {
            refreshLayout.setRefreshing(false);
        } else {
            RpcManager.fetchConfirmations(coinCode, tx.getTxHash(), new RpcManager.ConfirmationCallback() {
                @Override
                public void onSuccess(long confirmations) {
                    updateConfirmations(confirmations);
                }

                @Override
                public void error(String message) {
                    // A failed lookup is shown as zero confirmations, which means the pending
                    // state.
                    updateConfirmations(0);
                }
            });
        }
    }

    /** Gas used/limit as the server sends them (decimal text); 0 when missing or not a number. */
    public static long gasValue(String gas) {
        // Parses with BigDecimal and truncates to a long, so " 21000 " gives 21000 and "21000.7"
        // gives 21000. A null or empty string gives 0, and non-numeric text gives 0 through the
        // caught NumberFormatException.
        try {
            return Utils.isEmpty(gas) ? 0L : new BigDecimal(gas.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Decides whether the accelerate/pending frame appears. refreshDetails calls it only after it
     * has set amountFrame, because the first check reads amountFrame's visibility.
     */
    public final void updatePendingFrame(TxEt tx) {
        // The frame never appears alongside the amount frame, or for a transaction that already
        // has speed-up or cancel info.
        if (amountFrame.getVisibility() == View.VISIBLE || tx.getSpeedUpInfo() != null || tx.getCancelInfo() != null) {
            pendingFrame.setVisibility(View.GONE);
            return;
        }

        // Only the wallet's own current account or a custom account gets the option.
        if (!(WalletManager.getInstance().isMelrofenCurrent() || WalletManager.getInstance().isCustomAccount())) {
            pendingFrame.setVisibility(View.GONE);
            return;
        }

        if (Utils.isEmpty(coinCode) || !CoinHelper.isEthFamily(coinCode)) {
            pendingFrame.setVisibility(View.GONE);
            return;
        }

        // Acceleration needs a transaction that allows it and has exactly zero confirmations.
        if (!tx.canAccelerate() || tx.getConfirmations() != 0) {
            pendingFrame.setVisibility(View.GONE);
            return;
        }
        pendingFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the bar adds a 60 dp bottom margin to the refresh layout so its scroll content ends
     * above the bar. Hiding the bar resets the margin to zero.
     */
    public void setBottomBarVisible(boolean visible) {
        FrameLayout.LayoutParams params;
        if (visible) {
            bottomBar.setVisibility(View.VISIBLE);
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, BrowserUtils.dpToPx(60.0F));
        } else {
            bottomBar.setVisibility(View.GONE);
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
        }
        refreshLayout.setLayoutParams(params);
    }

    /**
     * Posted to the main thread even when called there. It stops the spinner in every case.
     */
    @UiThread
    public void updateConfirmations(long confirmations) {
        refreshLayout.setRefreshing(false);

        // Above zero confirmations, the transaction counts as confirmed when it has no error text
        // and as failed otherwise. For example, 12 confirmations with an empty error shows the
        // confirmed icon, green status and "12".
        if (confirmations > 0) {
            boolean isConfirmed = Utils.isEmpty(tx.getError());
            statusIcon.setImageResource(isConfirmed ? R.drawable.icon_tx_confirmed : R.drawable.icon_error_r);
            if (isMultiSend) {
                statusText.setText(getString(isConfirmed ? R.string.tx_transfer_confirm_success : R.string.tx_transfer_failed));
            } else {
                // Outside multi-send, the status wording depends on direction: received wording
                // when the sender is not mine, transfer wording when it is.
                if (!tx.isFromMine()) {
                    statusText.setText(getString(isConfirmed ? R.string.lightning_invoive_paid : R.string.tx_receive_failed));
                } else {
                    statusText.setText(getString(isConfirmed ? R.string.tx_transfer_confirm_success : R.string.tx_transfer_failed));
                }
            }
            statusText.setTextColor(getResources().getColor(isConfirmed ? R.color.trx_bandwidth_color : R.color.red));

            confirmationsText.setText(String.valueOf(confirmations));
            pendingIcon.setVisibility(View.GONE);
        } else {
            statusIcon.setImageResource(R.drawable.icon_tx_pending);
            statusText.setText(getString(R.string.tx_transfer_confirm_pending));
            statusText.setTextColor(getResources().getColor(R.color.trx_energy_color));
            pendingIcon.setVisibility(View.VISIBLE);

            // Zero or a negative count is shown as the unconfirmed string formatted with 0.
            int conf = 0;
            confirmationsText.setText(getString(R.string.tx_unconfirmation, conf));
        }
    }

    /**
     * Rebuilds the whole screen from tx and runs once at start and after every load. Without a
     * transaction it only stops the spinner.
     */
    @UiThread
    public void refreshDetails() {
        if (tx == null) {
            refreshLayout.setRefreshing(false);
            return;
        }

        // The address rows are appended below, so without clearing these containers each refresh
        // would add duplicate rows.
        fromContainer.removeAllViews();
        toContainer.removeAllViews();

        // Multi-send shows the bottom child-list bar unless CoinHelper hides it for this coin. A
        // normal transaction shows it only when it has internal transactions.
        if (isMultiSend) {
            childTxButton.setText(getString(R.string.mult_send_child_see_tx_detail_title));
            if (CoinHelper.isMultiSendChildListHidden(coinCode)) {
                setBottomBarVisible(false);
            } else {
                setBottomBarVisible(true);
            }
        } else {
            childTxButton.setText(getString(R.string.address_send_tx_see_child_transaction));
            setBottomBarVisible(tx.getInternalTxs() != null && tx.getInternalTxs().size() > 0);
        }

        // Formatted with the device's default locale and time zone.
        if (tx.getTime() != null)
            timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tx.getTime()));

        if (!Utils.isEmpty(tx.getTxHash())) {
            // The explorer URL is the coin's explorer prefix plus the hash. The QR code encodes it
            // with a size argument of 200.
            String blockExplorerLink = coin.getBlockChainInfo().second + tx.getTxHash();

            qrImage.setImageBitmap(QrCodeGenerator.generate(blockExplorerLink, 200));

            if (tx.getTxHash().contains(initTxHashTag)) {
                hashText.setText(getResources().getString(R.string.tx_erc20_init_hash));
            } else if (tx.getTxHash().contains(fixBalanceTxHashTag)) {
                hashText.setText(getResources().getString(R.string.tx_fix_hash));
            } else {
                hashText.setText(SpanUtils.createIconText(this,
                        AddressFormatter.format(tx.getTxHash(), 4).toString(), R.drawable.icon_trade_copy));
                hashText.setOnClickListener(copyClickListener);
            }
        }

        // Gas rows are hidden entirely for coins where isToEthereumTokenTx() is true. Otherwise
        // each row shows only when its parsed value is above zero.
        if (!coin.isToEthereumTokenTx()) {
            if (gasValue(tx.getGasUsed()) > 0) {
                gasUsedRow.setVisibility(View.VISIBLE);
                gasUsedText.setText(String.valueOf(tx.getGasUsed()));
            } else {
                gasUsedRow.setVisibility(View.GONE);
            }

            if (gasValue(tx.getGasLimit()) > 0) {
                gasLimitRow.setVisibility(View.VISIBLE);
                gasLimitText.setText(String.valueOf(tx.getGasLimit()));
            } else {
                gasLimitRow.setVisibility(View.GONE);
            }

            // The price and fee rows need a positive gas limit and a positive gas price. The fee
            // is gas limit times gas price, not gas used times gas price.
            if (gasValue(tx.getGasLimit()) > 0 && !Utils.isEmpty(tx.getGasPrice()) && new BigDecimal(tx.getGasPrice()).signum() > 0) {
                gasPriceRow.setVisibility(View.VISIBLE);
                feeRow.setVisibility(View.VISIBLE);
                // For Qtum tokens, the price is shown as received. The fee is gasLimit × gasPrice
                // divided by 10^p, where p is Qtum's precision, kept to p places and rounded down.
                // For example, limit 250000 at price "40" gives 10000000 / 10^p, with trailing
                // zeros stripped.
                if (CoinHelper.isQtumToken(coinCode)) {
                    gasPriceText.setText(tx.getGasPrice());
                    BigDecimal costDec = BigDecimal.valueOf(gasValue(tx.getGasLimit())).multiply(new BigDecimal(tx.getGasPrice()));
                    final BigDecimal unit = BigDecimal.TEN;
                    Coin qtumCoin = Coin.QTUM;
                    BigDecimal dec = costDec.divide(unit.pow(qtumCoin.getPrecision()), qtumCoin.getPrecision(), RoundingMode.DOWN);

                    String cost = dec.stripTrailingZeros().toPlainString();
                    fiatText.setText(qtumCoin.getIconfont() + " " + cost);
                } else {
                    // The gas price is treated as wei and converted to gwei at 9 places, rounding
                    // up. For example, "20000000000" becomes 20.000000000 and is shown as "20
                    // gwei".
                    BigDecimal gasPriceDec = new BigDecimal(tx.getGasPrice()).divide(new BigDecimal(Math.pow(10, 9)), 9, RoundingMode.UP);
                    gasPriceText.setText(String.format("%s gwei", gasPriceDec.stripTrailingZeros().toPlainString()));
                    // With limit 21000 and that same price, the fee passed to formatETH is 21000 ×
                    // 20000000000 = 420000000000000.
                    fiatText.setText(coin.getIconfont() + " " + BitcoinUnit.ETH.formatETH(BigInteger.valueOf(gasValue(tx.getGasLimit())).multiply(new BigInteger(tx.getGasPrice()))));
                }
            } else {
                gasPriceRow.setVisibility(View.GONE);
                feeRow.setVisibility(View.GONE);
            }
        } else {
            gasUsedRow.setVisibility(View.GONE);
            gasPriceRow.setVisibility(View.GONE);
            gasLimitRow.setVisibility(View.GONE);
            feeRow.setVisibility(View.GONE);
        }

        // When isMultiSend is false, a zero amount on a transaction with internal transactions
        // leaves the amount text empty.
        String amountStr = "";
        if (isMultiSend) {
            if (multiSendAmount != null && multiSendAmount.signum() != 0) {
                if (coin.isToken()) {
                    coinIcon.setText("");
                    amountText.setText(AmountDisplayFormatter.spanUnitDefault(multiSendAmount, decimals, 8));
                } else {
                    coinIcon.setText(coin.getIconfont());
                    amountText.setText(AmountDisplayFormatter.spanUnitDefault(multiSendAmount, decimals, 8));
                }
            }
        } else {
            if (tx.getAmount() != null) {
                BigInteger amount = tx.getAmount();
                if (amount.signum() == 0 && tx.getInternalTxs() != null && tx.getInternalTxs().size() > 0) {
                    amountText.setText(amountStr);
                } else {
                    if (coin.isToken()) {
                        coinIcon.setText("");
                        amountText.setText(AmountDisplayFormatter.spanUnitDefault(amount, tx.getDecimal(), 8));
                    } else {
                        coinIcon.setText(coin.getIconfont());
                        amountText.setText(AmountDisplayFormatter.spanUnitDefault(amount, tx.getDecimal(), 8));
                    }

                    // Incoming positive transfers of coins supported by ReplaceByFeeHelper get the
                    // amount frame. Showing that frame also suppresses the pending frame and the
                    // more-info text.
                    if (ReplaceByFeeHelper.isSupportedCoin(coinCode) && !tx.isFromMine() && tx.getAmount().compareTo(BigInteger.ZERO) > 0) {
                        moreInfoView.setVisibility(View.GONE);
                        pendingFrame.setVisibility(View.GONE);
                        amountFrame.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        updatePendingFrame(tx);

        // The more-info text stands in when neither frame is visible. The share menu item is shown
        // exactly when one of the frames is.
        if (amountFrame.getVisibility() == View.GONE && pendingFrame.getVisibility() == View.GONE) {
            moreInfoView.setVisibility(View.VISIBLE);
            if (optionsMenu != null)
                optionsMenu.findItem(R.id.share).setVisible(false);
        } else {
            moreInfoView.setVisibility(View.GONE);
            if (optionsMenu != null)
                optionsMenu.findItem(R.id.share).setVisible(true);
        }

        // The expand button appears only when the formatted amount contains "...". Tapping it
        // opens the full amount through onShowAmountClick.
        expandButton.setVisibility(amountText.getText().toString().contains("...") ? View.VISIBLE : View.GONE);

        // Each address row gets its own click listener bound to that address for copy and
        // address-book actions.
        if (tx.getToAddress() != null) {
            String address = tx.getToAddress();
            TxAddressItemView view = TxAddressItemView.createWithLongAmount(this, address, tx.isToMine(), null, null, 0L, new ETHTxDetailActivity.AddressClickListener(address));
            toContainer.addView(
                    view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        if (tx.getFromAddress() != null) {
            String address = tx.getFromAddress();
            TxAddressItemView view = TxAddressItemView.createWithLongAmount(this, address, tx.isFromMine(), null, null, 0L, new ETHTxDetailActivity.AddressClickListener(address));
            fromContainer.addView(
                    view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        // The memo container is only ever made visible here. A null memo leaves it in whatever
        // state the layout gave it.
        if (tx.getMemo() != null) {
            memoContainer.setVisibility(View.VISIBLE);
            memoText.setText(tx.getMemo());
        }

        if (tx.getInputHex() != null) {
            inputDataRow.setVisibility(View.VISIBLE);
            inputDataText.setVisibility(View.VISIBLE);
            selectDataType(ETHSendTxActivity.DataType.Hex);
        } else {
            inputDataRow.setVisibility(View.GONE);
        }

        // The row named for block hash is used to display the transaction's error text, and is
        // hidden when there is no error.
        if (!Utils.isEmpty(tx.getError())) {
            blockHashRow.setVisibility(View.VISIBLE);
            blockHashText.setText(tx.getError());
        } else {
            blockHashRow.setVisibility(View.GONE);
        }

        // A parent transaction gets a clickable row with an arrow that leads to onParentTxClick.
        // An outgoing one, or a multi-send with a negative amount, gets a text row explaining the
        // fee paid in the parent coin instead.
        if (tx.isParentTx() && parentCoin != null) {
            parentTxText.setText(getString(R.string.parent_tx_detail_des, CoinHelper.getSimpleCode(this.coinCode)));
            parentTxArrow.setVisibility(View.VISIBLE);
            parentTxClickRow.setClickable(true);
            parentTxRow.setVisibility(View.VISIBLE);
        } else if (parentCoin != null && (tx.isFromMine() || (isMultiSend && this.multiSendAmount != null && this.multiSendAmount.signum() < 0))) {
            parentTxText.setText(getString(R.string.omni_tx_detail_fee_des, CoinHelper.getSimpleCode(coinCode), parentCoin.getSimpleCoincode()));
            omniFeeText.setVisibility(View.VISIBLE);
            parentTxRow.setVisibility(View.VISIBLE);
        }

        // The RPC lookup is used only for coins that need it and only while the record shows no
        // confirmations. A positive count from the server is trusted as is.
        if (CoinHelper.needsRpcConfirmations(coinCode) && tx.getConfirmations() <= 0) {
            refreshConfirmations();
        } else {
            updateConfirmations(tx.getConfirmations());
        }
    }

    /**
     * Starts true, so a permission result that arrives before the first onResume is deferred.
     * onPause and onResume keep it in step with the lifecycle.
     */
    public boolean paused = true;

    /**
     * From API 33 (TIRAMISU) on, the capture runs without a storage permission. Below that, it
     * runs only if WRITE_EXTERNAL_STORAGE is already granted; otherwise the permission is
     * requested with code 17, and onRequestPermissionsResult continues the flow.
     */
    public final void checkScreenshotPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            takeScreenshot();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 17);
        }
    }

    /**
     * Captures the scroll view's first child, so the whole scrolled content is saved rather than
     * just the visible part.
     */
    public void takeScreenshot() {
        ScreenshotUtils.save(this, scrollView.getChildAt(0));
    }

    /**
     * Holds at most one deferred permission result. A later result replaces an earlier one, and
     * onResume runs it once and clears it.
     */
    public Runnable pendingPermissionRunnable = null;

    @Click
    public void onParentTxClick() {
        if (parentCoin == null) {
            return;
        }

        // The same hash is opened in the parent coin's detail screen. The Ethereum-style screen is
        // used when the parent is an Ethereum-type coin, the generic one otherwise.
        String parentHash = txHash != null ? txHash : (tx != null ? tx.getTxHash() : null);
        if (parentCoin.isToEthereumTx()) {
            TxEthDetailActivity_.createIntentBuilder(this)
                    .txHash(parentHash)
                    .coinCode(parentCoin.getCode()).start();
        } else {
            TxDetailActivity_.createIntentBuilder(this)
                    .setTxHash(parentHash)
                    .setCoinCode(parentCoin.getCode()).start();
        }
    }

    /**
     * Shares the same full-content capture that takeScreenshot saves.
     */
    @Click
    public void shareScreenshot() {
        ScreenshotUtils.share(this, scrollView.getChildAt(0));
    }

    /**
     * Opens the explanation of unconfirmed transactions only while the transaction has no
     * confirmations.
     */
    @Click
    public void onUnconfirmedClick() {
        if (tx != null && tx.getConfirmations() <= 0) {
            TxUnconfirmedActivity_.intentBuilder(this).start();
        }
    }

    /**
     * Multi-send opens the child list only when the transaction is confirmed and has internal
     * transactions. Otherwise it shows the same reminder dialog. For a normal transaction with no
     * internal transactions, the tap is ignored.
     */
    @Click
    public void onChildTxListClick() {
        if (isMultiSend) {
            if (tx.getConfirmations() <= 0) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getString(R.string.mult_send_tx_detail_remind));
                builder.build().show(getSupportFragmentManager());
                return;
            } else if (tx.getInternalTxs() == null || tx.getInternalTxs().size() <= 0) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.setMessage(getString(R.string.mult_send_tx_detail_remind));
                builder.build().show(getSupportFragmentManager());
                return;
            } else {
                MultSendChildTxListActivity_.intentBuilder(this)
                        .setCoinCode(coinCode)
                        .setFromAddr(tx.getFromAddress())
                        .setTxHash(tx.getTxHash())
                        .setUnitDecimal(decimals).start();
            }
        } else {
            if (tx.getInternalTxs() == null || tx.getInternalTxs().size() <= 0) {
                return;
            }
            // The internal transactions are copied into an ArrayList for the intent builder's list
            // parameter.
            ArrayList<InternalTxs> children = new ArrayList<InternalTxs>();
            children.addAll(tx.getInternalTxs());
            TxChildDetailActivity_.intentBuilder(this).setTxs(children).setCoin(coin).start();
        }

    }

    /**
     * Called by the swipe gesture and by the delayed start in initDetailViews. Both paths end in
     * loadTxDetail.
     */
    @Override
    @Background
    public void onRefresh() {
        loadTxDetail();
    }

    /**
     * Request code 103 comes from onAccelerateClick; a successful acceleration closes this screen.
     * Any other result goes to the resend helper first and reaches the superclass only if the
     * helper does not handle it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (txActionHelper == null || !txActionHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through onNewIntent, so it gets the same handling as an intent
        // delivered later.
        this.onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * Inner class, so its dialog callbacks can reach checkAddressRisk, coinCode and the activity's
     * fragment manager.
     */
    public class AddressClickListener implements View.OnClickListener {
        public String address;

        public AddressClickListener(String address) {
            getSupportFragmentManager();
            this.address = address;

        }

        @Override
        public void onClick(View view) {
            // Clears the warning manager's state before the copy dialog opens, so each dialog
            // starts with fresh warning checks.
            AddressWarningManager.getInstance().reset();
            CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
            builder.address(address);
            BaseCopyAddressDialogFragment sh = builder.build();
            sh.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
                @Override
                public void onCopy(String addr) {
                    // Copying and adding to the address book are both blocked when
                    // checkAddressRisk shows a warning. The address is trimmed before it is used.
                    if (!checkAddressRisk(addr)) return;

                    ClipboardHelper.copy(addr.trim());
                    ToastUtils.showShort(ETHTxDetailActivity.this, R.string.me_address_copied);
                }

                @Override
                public void onAddToAddressBook(String addr) {
                    if (!checkAddressRisk(addr)) return;

                    AddressBookDetailActivity_.intentBuilder(ETHTxDetailActivity.this).withAddAddress(addr.trim()).withAddCoinCode(coinCode).start();
                }
            });
            sh.show(getSupportFragmentManager());
        }
    }

    /**
     * Stores the menu so later refreshes can toggle the share item. Explorer item titles come from
     * the first value of each explorer pair, a string resource for the primary one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option, menu);
        optionsMenu = menu;
        MenuItem item = menu.findItem(R.id.txs);
        // Coin is resolved again here because the menu can be created independently of
        // initDetailViews.
        coin = coinCode == null ? Coin.BTC : Coin.fromValue(coinCode);

        item.setTitle(((Integer) coin.getBlockChainInfo().first).intValue());
        // The second and third explorer items are made visible only when the coin defines those
        // explorers.
        if (coin.getSecondBlockChainInfo() != null) {
            item = menu.findItem(R.id.txs_btccom);
            item.setTitle(getString(R.string.tx_detail_view_search, coin.getSecondBlockChainInfo().first));
            item.setVisible(true);
        }
        if (coin.getThirdBlockChainInfo() != null) {
            item = menu.findItem(R.id.txs_other);
            item.setVisible(true);
            item.setTitle(getString(R.string.tx_detail_view_search, coin.getThirdBlockChainInfo().first));
        }

        // The hash comes from the extra, falling back to the loaded transaction. Hashes carrying a
        // marker tag have no explorer page, so the primary explorer item is hidden for them.
        String menuHash = txHash != null ? txHash : (tx != null ? tx.getTxHash() : null);
        if (menuHash != null && (menuHash.contains(initTxHashTag) || menuHash.contains(fixBalanceTxHashTag))) {
            menu.findItem(R.id.txs).setVisible(false);
        }
        return true;
    }

    /**
     * Each explorer URL is its prefix plus the current hash, and opening it requires a loaded
     * transaction with a hash. The method always returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.txs && tx != null && !Utils.isEmpty(tx.getTxHash())) {
            BrowserUtils.open(this, (String) coin.getBlockChainInfo().second + tx.getTxHash(),
                    true);
        } else if (item.getItemId() == R.id.txs_btccom && tx != null && !Utils.isEmpty(tx.getTxHash())) {
            BrowserUtils.open(this, (String) coin.getSecondBlockChainInfo().second + tx.getTxHash(),
                    true);
        } else if (item.getItemId() == R.id.screen_shot) {
            this.checkScreenshotPermission();
        } else if (item.getItemId() == R.id.txs_other && tx != null && !Utils.isEmpty(tx.getTxHash())) {
            // The third explorer opens only when getOtherTxExplorer() is non-null.
            if (coin.getOtherTxExplorer() != null) {
                BrowserUtils.open(this, (String) coin.getThirdBlockChainInfo().second + tx.getTxHash(),
                        true);
            }
        } else if (item.getItemId() == R.id.share) {
            this.shareScreenshot();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * From here until onResume, permission results are parked instead of acted on.
     */
    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    /**
     * Only request code 17 from checkScreenshotPermission is handled. An empty result array is
     * treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 17) {
            // While paused, the result is handled once the activity resumes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!paused) {
                    takeScreenshot();
                } else {
                    // Showing a dialog fragment after the activity has saved its state throws, so
                    // the capture or failure dialog is wrapped in a runnable for onResume.
                    pendingPermissionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            takeScreenshot();
                        }
                    };
                }
            } else {
                if (!paused) {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.setMessageRes(R.string.util_screenshot_failed);
                    builder.build().show(getSupportFragmentManager());
                } else {
                    pendingPermissionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.setMessageRes(R.string.util_screenshot_failed);

                            builder.build().show(getSupportFragmentManager());
                        }
                    };
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // The pending runnable runs once and is cleared, so a later resume does not replay it.
        if (pendingPermissionRunnable != null) {
            runOnUiThread(pendingPermissionRunnable);
            pendingPermissionRunnable = null;
        }
    }
}
