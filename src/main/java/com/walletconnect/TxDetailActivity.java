/*
 * Shows the details of one transaction for a wallet coin and lets the user refresh, copy, share,
 * bump the fee and open block explorers. Launch extras supply the coin code, a hash or a preloaded
 * Tx, and display options; initTxDetail picks the Coin, renders any preloaded Tx and schedules a
 * refresh. fetchTx reloads the Tx in the background, refreshTxDetail resolves the user's own
 * address where the chain needs it, and updateTxViews rebuilds the rows on the UI thread. The
 * fields tx, coin, precision, ownAddress, userMemo and currentHash are shared between these steps
 * and the click handlers, which read whatever the latest render left.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookDetailActivity_;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.tx.TxUnconfirmedActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Tx;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Implements the swipe-refresh listener so a pull-down calls onRefresh, which reloads the
 * transaction through fetchTx.
 */
@EActivity(R.layout.activity_tx_detail)
public class TxDetailActivity extends SwipeRightActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views bound by id from the layout; outside the Algo chain, rewardLabel and rewardText are
     * reused to show the byte size.
     */
    @ViewById
    public TextView timeText, amountText, feeLabel, feeText, rewardText,
            parentTxText, extraLabel, rewardLabel, memoLabel, memoHint, statusText, failureText, noteLabel;

    @ViewById
    public TextView shieldedTypeText;

    @ViewById
    public TextView memoText;

    @ViewById
    public TextView sizeText;

    /**
     * inputsContainer and outputsContainer are cleared and refilled on each render; the other rows
     * are only shown or hidden.
     */
    @ViewById
    public LinearLayout inputsContainer, outputsContainer, shieldedRow,
            transparentRow, sizeRow, memoRow, parentRow, parentClickRow, statusRow, orderStatusRow;

    @ViewById
    public TextView hashText;

    @ViewById
    public TextView confirmationsText;

    @ViewById
    public TextView titleText;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;

    @ViewById
    public ImageView lockIcon;

    @ViewById
    public ImageView pendingIcon;

    @ViewById
    public ImageView parentIcon;

    @ViewById
    public ImageButton moreButton;

    @ViewById
    public FrameLayout warningIcon;

    /**
     * Preloaded transaction; when present it is rendered at once and later replaced by the fetched
     * copy.
     */
    @Extra
    public Tx tx;
    /**
     * Decimal places for amounts; replaced by the coin's precision for non-token coins and by the
     * transaction's own precision when that is above zero.
     */
    @Extra
    public int precision;
    /**
     * Hash to load; when null, fetchTx falls back to the hash of tx and writes the chosen one back
     * here.
     */
    @Extra
    public String txHash;
    @Extra
    public String coinCode;
    /**
     * Index passed to the hash-and-index lookup and to the fee bump; stays -1 when the launcher
     * gives none.
     */
    @Extra
    public int txIndex = -1;
    @Extra
    public int multisigAccountId;
    @Extra
    public Date txDate;
    /**
     * When non-null, the transaction is looked up by block number under the coin's lowercased path
     * code instead of by hash and index.
     */
    @Extra
    public Integer blockNumber;
    /**
     * When set, the title uses customTitle, amounts are shown without the coin icon and with the
     * transaction's precision, and the rows of a send are filtered to those owned by its from
     * address.
     */
    @Extra
    public boolean useCustomTitle = false;
    @Extra
    public String customTitle = "";
    /**
     * Substrings that mark placeholder hashes; a hash containing either is shown as fixed gray
     * text instead of being made copyable.
     */
    public String initHashMarker = "init-tx-hash";
    public String fixHashMarker = "fix-balance-tx-hash";
    /**
     * Own address for this coin, filled by resolveAddress; keeps its previous value, empty at
     * first, when no lookup runs or a lookup fails.
     */
    public String ownAddress = "";
    /**
     * Address used to pick the memo counterpart on the GXC chain; refreshTxDetail copies
     * ownAddress into it only while it is still empty.
     */
    public String userMemo = "";

    /**
     * Set in initTxDetail and again in onCreateOptionsMenu, both falling back to BTC when coinCode
     * is null; fetchTx and updateTxViews need it set first.
     */
    public Coin coin;

    /**
     * Ignored until both a tx and a coin code exist; the helper is created on the first click and
     * kept, so onActivityResult can route its results to it.
     */
    @Click
    public void onFeeBumpClicked() {
        if (tx == null || Utils.isEmpty(coinCode)) {
            return;
        }
        if (replaceByFeeHelper == null) {
            replaceByFeeHelper = new ReplaceByFeeHelper(this);
        }
        replaceByFeeHelper.resendTx(coinCode, txIndex);
    }

    /**
     * Runs off the UI thread and prefers the txHash extra over the hash of tx. The block-number
     * lookup needs coin from initTxDetail. On a RetrofitError the message is shown as a toast, the
     * spinner stops and the previous tx stays in place.
     */
    @Background
    public void fetchTx() {
        String hash = null;
        try {
            if (txHash != null) {
                hash = txHash;
            } else if (tx != null) {
                hash = tx.getHash();
            }
            // Written back so later refreshes and the explorer menu use the same hash even when it
            // came from tx.
            txHash = hash;
            if (blockNumber != null) {
                tx = ApiClient2.getService(TxService.class).getTxByBlockNumber(coin.getCoinPathCode().toLowerCase(), hash, blockNumber);
            } else {
                tx = ApiClient2.getService(TxService.class).getTxByHashAndIndex(coinCode, hash, txIndex);
            }
            // Both calls are dispatched to the UI thread, so the fetched tx is drawn and the
            // spinner stopped there.
            refreshTxDetail();
            stopRefreshing();
        } catch (RetrofitError e) {
            e.printStackTrace();
            ToastUtils.showError(this, ApiErrorParser.getErrorMessage(e));
            stopRefreshing();
        }
    }

    /**
     * Passes the scroll view's first child, which holds the whole detail content, to the share
     * helper.
     */
    @Click
    public void onScreenshotClicked() {
        ScreenshotUtils.share(this, scrollView.getChildAt(0));
    }

    /**
     * Creates activityResultHelper, which onActivityResult and onMemoClick call without a null
     * check, so this must run before either.
     */
    @AfterViews
    public void initViews() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        swipeRefresh.setOnRefreshListener(this);
        activityResultHelper = new ActivityResultHelper(this);
    }

    /**
     * Needs the extras in place: it derives coin and precision from them before anything is drawn.
     */
    @AfterViews
    public void initTxDetail() {
        // A missing coin code defaults to BTC and is written back, so later lookups, titles and
        // menus use it.
        if (coinCode == null) {
            coinCode = Coin.BTC.getCode();
            coin = Coin.BTC;
        } else {
            coin = Coin.fromValue(coinCode);
        }
        // Tokens keep the precision extra from the launcher; other coins take the coin's own
        // precision.
        if (!coin.isToken()) {
            precision = coin.getPrecision();
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
        // The title is the custom title or the coin's simple code, followed by the localized
        // detail title.
        titleText.setText((useCustomTitle ? customTitle : CoinHelper.getSimpleCode(coinCode)) + " " + getString(R.string.tx_detail_title));

        // A preloaded tx is shown straight away so the screen has content while the refresh runs.
        if (tx != null) {
            refreshTxDetail();
        }
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        // After 400 ms the spinner is turned on and onRefresh starts the fetch; the spinner stays
        // on until stopRefreshing runs.
        swipeRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        }, 400L);
    }

    /**
     * Only a locked tx opens the message dialog; its confirm callback does nothing of its own.
     * Requires tx to be loaded.
     */
    @Click
    public void showLockedTxDialog() {
        if (tx.isLocked()) {
            final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.setMessageText(getResources().getString(R.string.safe_locked_tx_message));
            final ConfirmDialog fragment = builder.build();
            fragment.setOnConfirm(new Runnable() {
                @Override
                public void run() {

                }
            });
            fragment.show(getSupportFragmentManager());
        }
    }

    /**
     * Explains the miner fee using the token's simple code and the simple code of its chain; the
     * dialog is set cancelable but not on an outside touch, with a single OK button.
     */
    @Click
    public void showMinerFeeDialog() {
        String message = getString(R.string.send_miner_fee_tx_des, CoinHelper.getSimpleCode(coinCode), CoinHelper.getTokenChainSimpleCode(coinCode));
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageText(message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveText(getString(R.string.ok));
        final ConfirmDialog fragment = builder.build();
        fragment.show(getSupportFragmentManager());
    }

    /**
     * Fetches the user record for coinCode with the wallet's pending token and keeps its address.
     * The callback runs after success and after a RetrofitError alike, so the screen is still
     * drawn after a failed lookup, with ownAddress unchanged.
     */
    @Background
    public void fetchAddress(String coinCode, final Runnable callback) {
        try {
            ownAddress = ApiClient2.getService(UserService.class).getUserByCoinEncoded(coinCode, WalletManager.getInstance().getPendingToken()).getAddress();
            callback.run();
        } catch (RetrofitError e) {
            e.printStackTrace();
            callback.run();
        }
    }

    /**
     * Fills ownAddress by chain, then runs the callback once, directly or through fetchAddress, on
     * a background thread. For Cocos or Ckb, GXC and Oasis codes, the current user's address is
     * used only when the theme coin passes the matching check, isCocos for both Cocos and Ckb;
     * otherwise it is fetched. Algo derives it from the seed, and all other codes read it from
     * OpUtils.
     */
    @Background
    public void resolveAddress(final Runnable callback) {
        if (CoinHelper.isAlgoChain(coinCode)) {
            ownAddress = AlgorandWallet.fromSeed().getAddress();
            callback.run();
        } else if (CoinHelper.isCocos(coinCode) || CoinHelper.isCkb(coinCode)) {
            Coin coin = CoinThemes.getTheme().getCoin();
            if (coin.isCocos()) {
                ownAddress = User.getCurrent().getAddress();
                callback.run();
            } else {
                fetchAddress(coinCode, callback);
            }
        } else if (CoinHelper.isGxcChain(coinCode)) {
            Coin coin = CoinThemes.getTheme().getCoin();
            if (coin.isGXChain()) {
                ownAddress = User.getCurrent().getAddress();
                callback.run();
            } else {
                fetchAddress(coinCode, callback);
            }
        } else if (CoinHelper.isOasis(coinCode)) {
            Coin coin = CoinThemes.getTheme().getCoin();
            if (coin.isOasis()) {
                ownAddress = User.getCurrent().getAddress();
                callback.run();
            } else {
                fetchAddress(coinCode, callback);
            }
        } else {
            ownAddress = OpUtils.getInstance().getOwnAddress(coinCode);
            callback.run();
        }
    }

    /**
     * Only the current-wallet case with a legacy chain code or an Oasis code resolves the own
     * address before drawing; every other case draws at once with ownAddress as it stands.
     */
    @UiThread
    public void refreshTxDetail() {
        if (WalletManager.getInstance().isMelrofenCurrent() && (CoinHelper.isLegacyChainCode(coinCode) || CoinHelper.isOasis(coinCode))) {
            resolveAddress(new Runnable() {
                @Override
                public void run() {
                    // Giving userMemo a value here is what enables the GXC memo hint in
                    // updateTxViews and the decryption in onMemoClick.
                    if (CoinHelper.isGxcChain(coinCode) && Utils.isEmpty(userMemo)) {
                        userMemo = ownAddress;
                    }
                    updateTxViews();
                }
            });
        } else {
            updateTxViews();
        }
    }

    /**
     * Grays out the hash row for placeholder hashes; those branches attach no copy listener.
     */
    public final void styleHashPlaceholder() {
        int grayLight = ContextCompat.getColor(this, R.color.gray_light_normal);
        int gray = ContextCompat.getColor(this, R.color.gray);
        hashText.setBackgroundColor(grayLight);
        hashText.setTextColor(gray);
    }

    /**
     * Rebuilds the detail from tx on the UI thread, even when called from background callbacks; a
     * null tx leaves every view untouched.
     */
    @UiThread
    public void updateTxViews() {
        if (tx == null) {
            return;
        }
        // The owner address is set on tx before isSuccessFor and the address rows read it.
        if (CoinHelper.isOasis(coinCode) && !Utils.isEmpty(ownAddress)) {
            tx.setOwnerAddress(ownAddress);
        }
        // Cleared first so a repeated refresh does not add the rows twice.
        inputsContainer.removeAllViews();
        outputsContainer.removeAllViews();
        // A positive precision on the tx overrides the one chosen in initTxDetail and stays in
        // effect for later renders.
        if (tx.getPrecision() > 0) {
            precision = tx.getPrecision();
        }
        // The txDate extra takes priority over the tx's own time; SimpleDateFormat uses the
        // device's default time zone and locale.
        if (txDate != null) {
            timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(txDate));
        } else if (!Utils.isEmpty(tx.getTime())) {
            timeText.setText(tx.getLocalTime());
        }
        if (tx.isLocked()) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
        }
        if (tx.getHash() != null) {
            // 给 Token 初始化时产生的交易记录添加 hash 备注.
            currentHash = tx.getHash();
            // The marker checks use contains, so a marker anywhere in the hash string selects the
            // placeholder text.
            if (currentHash.contains(initHashMarker)) {
                hashText.setText(getResources().getString(R.string.tx_erc20_init_hash));
                styleHashPlaceholder();
            } else if (currentHash.contains(fixHashMarker)) {
                hashText.setText(getResources().getString(R.string.tx_fix_hash));
                styleHashPlaceholder();
            } else {
                // Real hashes get the copy listener, which reads currentHash at click time.
                hashText.setText(AddressFormatter.format(tx.getHash(), 4));
                hashText.setOnClickListener(copyHashListener);
            }
        }

        // Reset to visible first, since an earlier render may have hidden them.
        rewardLabel.setVisibility(View.VISIBLE);
        rewardText.setVisibility(View.VISIBLE);

        // On the Algo chain the row shows the reward value for a positive tx value, the pending
        // reward for a negative one, and is hidden otherwise or when chainExtra is missing.
        // Elsewhere it shows tx.getSize() with a B suffix, hidden when the size is zero or less.
        if (CoinHelper.isAlgoChain(coinCode)) {
            // algo send, send tx reward
            if (tx.getValue() > 0 && tx.getChainExtra() != null && tx.getChainExtra().getAlgoRewardValue() > 0) {
                rewardLabel.setText(getString(R.string.algo_send_tx_reawrds));
                rewardText.setText(Coin.ALGORAND.getIconfont() + " " + Coin.ALGORAND.getTxValue(String.valueOf(tx.getChainExtra().getAlgoRewardValue())));
            } else if (tx.getValue() < 0 && tx.getChainExtra() != null && tx.getChainExtra().getAlgoPendingReward() > 0) {
                rewardLabel.setText(getString(R.string.algo_send_tx_reawrds));
                rewardText.setText(Coin.ALGORAND.getIconfont() + " " + Coin.ALGORAND.getTxValue(String.valueOf(tx.getChainExtra().getAlgoPendingReward())));
            } else {
                rewardLabel.setVisibility(View.GONE);
                rewardText.setVisibility(View.GONE);
            }
        } else if (tx.getSize() <= 0) {
            rewardLabel.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        } else {
            rewardLabel.setVisibility(View.VISIBLE);
            rewardText.setVisibility(View.VISIBLE);
            rewardText.setText(tx.getSize() + " B");
        }

        // The size row is only ever turned on here and never hidden again on a later render.
        if (tx.getVirtualSize() > 0) {
            sizeRow.setVisibility(View.VISIBLE);
            sizeText.setText(tx.getVirtualSize() + " B");
        }

        // Status by chain: Cfx shows a confirmed or pending word, blank while pending; Trx swaps
        // in the order status row and shows the error text when there is one; Oasis shows success
        // or failure for ownAddress plus the count; others show the count, or the unconfirmed text
        // with the pending icon when it is zero or below.
        if (CoinHelper.isCfxChain(coinCode)){
            noteLabel.setText(getString(R.string.tx_note));
            if (tx.isPending()){
                confirmationsText.setText("");
            }else{
                confirmationsText.setText(tx.isConfirmed() ? getString(R.string.tx_confirmed_status) : getString(R.string.coin_record_status_pending));
            }
            confirmationsText.setTextSize(14);
        } else if (CoinHelper.isTrxChain(coinCode)) {
            statusRow.setVisibility(View.GONE);
            orderStatusRow.setVisibility(View.VISIBLE);
            if (Utils.isEmpty(tx.getErrorMessage())) {
                statusText.setText(tx.isOrderConfirmed() ? getString(R.string.order_status_confirmed_name) : getString(R.string.coin_record_status_pending));
            } else {
                statusText.setText(getString(R.string.coin_record_status_failure));
                failureText.setVisibility(View.VISIBLE);
                failureText.setText(tx.getErrorMessage());
            }
        } else if (CoinHelper.isOasis(coinCode)) {
            orderStatusRow.setVisibility(View.VISIBLE);
            statusText.setTextSize(15);
            statusText.setText(tx.isSuccessFor(ownAddress) ? getString(R.string.oasisi_tx_status_success) : getString(R.string.oasisi_tx_status_failed));

            if (tx.getConfirmations() > 0) {
                confirmationsText.setText(String.valueOf(tx.getConfirmations()));
                pendingIcon.setVisibility(View.GONE);
            } else {
                confirmationsText.setText(getString(R.string.tx_unconfirmation, 0));
                pendingIcon.setVisibility(View.VISIBLE);
            }
        } else if (tx.getConfirmations() > 0) {
            confirmationsText.setText(String.valueOf(tx.getConfirmations()));
            pendingIcon.setVisibility(View.GONE);
        } else {
            confirmationsText.setText(getString(R.string.tx_unconfirmation, 0));
            pendingIcon.setVisibility(View.VISIBLE);
        }

        // amount stays zero unless a branch shows a real value, and it then decides the fee-bump
        // warning icon below.
        BigInteger amount = BigInteger.ZERO;
        if (!tx.isZeroValue()) {
            // On Conflux without a custom title, a tx with a from address shows 0.00 and leaves
            // amount at zero; otherwise its big-integer amount is shown.
            if (CoinHelper.isConflux(coinCode) && !useCustomTitle) {
                if (!Utils.isEmpty(tx.getFromAddress())) {
                    amountText.setText(coin.getIconfont() + " 0.00");
                } else {
                    amount = tx.getAmountBig();
                    String formattedAmount = Utils.formatAmount(UnitUtil.format(amount, precision, precision));
                    amountText.setText(coin.getIconfont() + " " + formattedAmount);
                }
            } else {
                if (String.valueOf(tx.getValue()) != null) {
                    // With a custom title only a tx with a from address shows its value, formatted
                    // with the tx's own precision and without the coin icon.
                    if (useCustomTitle) {
                        if (!Utils.isEmpty(tx.getFromAddress())) {
                            amount = BigInteger.valueOf(tx.getValue());
                            amountText.setText(Utils.formatAmount(UnitUtil.format(amount, tx.getPrecision(), tx.getPrecision())));
                        } else {
                            amountText.setText("0.00");
                        }
                    } else {
                        amount = BigInteger.valueOf(tx.getValue());
                        String formattedAmount = Utils.formatAmount(UnitUtil.format(amount, precision, precision));
                        amountText.setText(coin.getIconfont() + " " + formattedAmount);
                    }
                } else {
                    amount = BigInteger.valueOf(tx.getValue());
                    String formattedAmount = Utils.formatAmount(UnitUtil.format(amount, precision, precision));
                    amountText.setText(coin.getIconfont() + " " + formattedAmount);
                }
            }
        } else {
            if (String.valueOf(tx.getValue()) != null) {
                if (useCustomTitle) {
                    amountText.setText("0.00");
                } else {
                    amountText.setText(coin.getIconfont() + " 0.00");
                }
            }
            amount = BigInteger.ZERO;
        }

        // The warning appears only for coins the replace-by-fee helper supports, with a positive
        // amount, on an unlocked tx; a zero-value tx, for example, keeps amount at zero and hides
        // it.
        if (ReplaceByFeeHelper.isSupportedCoin(coinCode) && amount.compareTo(BigInteger.ZERO) > 0 && !tx.isLocked()) {
            warningIcon.setVisibility(View.VISIBLE);
        } else {
            warningIcon.setVisibility(View.GONE);
        }

        // Priority is the tx memo, then for GXC the encrypted memo hint when the memo can be
        // edited and userMemo is set, then the note. The hint branch hides memoText until
        // onMemoClick decrypts it.
        if (!Utils.isEmpty(tx.getMemo())) {
            memoRow.setVisibility(View.VISIBLE);
            memoText.setText(tx.getMemo());
            memoLabel.setText(getString(R.string.tx_memo_offchain));
        } else if (CoinHelper.isGxcChain(coinCode) && tx.canEditMemo() && !Utils.isEmpty(userMemo)) {
            memoRow.setVisibility(View.VISIBLE);
            memoText.setVisibility(View.GONE);
            memoLabel.setText(getString(R.string.tx_memo));
            memoHint.setVisibility(View.VISIBLE);
        } else if (!Utils.isEmpty(tx.getNote())) {
            memoRow.setVisibility(View.VISIBLE);
            memoText.setText(tx.getNote());
            memoLabel.setText(getString(R.string.tx_memo));
        }

        // Both type rows show for Zec-chain coins; the type reads shielded only when
        // getShieldedType returns 1, and transparent otherwise, including when zecInfo is null.
        if (coin.isZecchain()) {
            shieldedRow.setVisibility(View.VISIBLE);
            transparentRow.setVisibility(View.VISIBLE);
            shieldedTypeText.setText(getString(
                    tx.getZecInfo() != null && tx.getZecInfo().getShieldedType() == 1
                            ? R.string.tx_type_shielded : R.string.tx_type_transparent
            ));
        }

        // Each output's value is added before any row is skipped, so hidden rows still count
        // toward the fee.
        long totalOutputValue = 0;
        if (tx.getOutputs() != null && tx.getOutputs().size() > 0) {
            for (Tx.Out out : tx.getOutputs()) {
                Coin coinForView = coin;
                String outAddress = out.getAddress();
                // For the four order types with a zero tx value, an address starting with "3" gets
                // a null coin for its row.
                if (outAddress != null && outAddress.startsWith("3") && tx.getValue() == 0 && (tx.getType() == Tx.Type.OrderEscrow || tx.getType() == Tx.Type.OrderRelease || tx.getType() == Tx.Type.OrderInterfere || tx.getType() == Tx.Type.OrderFeeReturn)) {
                    coinForView = null;
                }
                totalOutputValue += out.getValue();
                // On the Cfx chain without a custom title, rows that have an owner are left out.
                if (CoinHelper.isCfxChain(coinCode) && !useCustomTitle && !Utils.isEmpty(out.getOwner())) {
                    continue;
                }

                // With a custom title on a send, only rows owned by the tx's from address are
                // kept.
                if (useCustomTitle && tx.isSend() && (Utils.isEmpty(out.getOwner()) || !out.getOwner().equals(tx.getFromAddress()))) {
                    continue;
                }

                // Each row gets its own click handler holding its address and is added with
                // match-parent width and wrap-content height.
                TxAddressItemView row = TxAddressItemView.createWithBigIntegerAmount(this, outAddress, out.isMine(), coinForView, tx, out.getBigValue(), new h(outAddress), ownAddress);
                outputsContainer.addView(row, -1, -2);
            }
        }

        long totalInputValue = 0;
        if (tx.getInputs() != null && tx.getInputs().size() > 0) {
            for (Tx.In in : tx.getInputs()) {
                Coin coinForView = coin;
                String inAddress = in.getAddress();
                if (inAddress != null && inAddress.startsWith("3") && tx.getValue() == 0 && (tx.getType() == Tx.Type.OrderEscrow || tx.getType() == Tx.Type.OrderRelease || tx.getType() == Tx.Type.OrderInterfere || tx.getType() == Tx.Type.OrderFeeReturn)) {
                    coinForView = null;
                }
                totalInputValue += in.getValue();
                if (CoinHelper.isCfxChain(coinCode) && !useCustomTitle && !Utils.isEmpty(in.getOwner())) {
                    continue;
                }

                if (useCustomTitle && tx.isSend() && (Utils.isEmpty(in.getOwner()) || !in.getOwner().equals(tx.getFromAddress()))) {
                    continue;
                }

                TxAddressItemView row = TxAddressItemView.createWithBigIntegerAmount(this, inAddress, in.isMine(), coinForView, tx, in.getBigValue(), new h(inAddress), ownAddress);
                inputsContainer.addView(row, -1, -2);
            }
        } else if (tx.getZecInfo() != null && tx.getZecInfo().getShieldedType() == 1) {
            // With no inputs listed but a shielded type of 1, one shielded input row is shown and
            // the shielded value is used as the input total.
            View inputView = View.inflate(this, R.layout.list_item_tx_input_shielded, null);
            inputsContainer.addView(inputView, -1, -2);
            totalInputValue = tx.getZecInfo().getShieldedValue();
        }

        // The fee is inputs minus outputs: inputs of 50000 and 30000 against outputs of 70000 give
        // 10000, shown through coin.getTxValue; zero or less hides the fee where this value is
        // used.
        long fee = totalInputValue - totalOutputValue;
        // GXC and Cfx read the fee from chainExtra instead and hide it when it is missing or not
        // positive.
        if (CoinHelper.isGxcChain(coinCode)) {
            if (tx.getChainExtra() == null || tx.getChainExtra().getGxcFee() == null || tx.getChainExtra().getGxcFee().signum() <= 0) {
                feeLabel.setVisibility(View.GONE);
                feeText.setVisibility(View.GONE);
            } else {
                feeLabel.setVisibility(View.VISIBLE);
                feeText.setVisibility(View.VISIBLE);
                feeText.setText(Coin.GXCHAIN.getIconfont() + " " + Coin.GXCHAIN.getTxValue(String.valueOf(tx.getChainExtra().getGxcFee())));
            }
        } else if (CoinHelper.isCfxChain(coinCode)) {
            // fee
            if (tx.getChainExtra() == null || tx.getChainExtra().getConfluxFee() == null || tx.getChainExtra().getConfluxFee().signum() <= 0) {
                feeLabel.setVisibility(View.GONE);
                feeText.setVisibility(View.GONE);
            } else {
                feeLabel.setVisibility(View.VISIBLE);
                feeText.setVisibility(View.VISIBLE);
                feeText.setText(Coin.CONFLUX.getIconfont() + " " + Coin.CONFLUX.getTxValue(String.valueOf(tx.getChainExtra().getConfluxFee())));
            }
        } else {
            // An Oasis fee above zero takes priority over the computed one.
            if (CoinHelper.isOasis(coinCode) && tx.getOasisFee() != null && tx.getOasisFee().signum() > 0) {
                feeLabel.setVisibility(View.VISIBLE);
                feeText.setVisibility(View.VISIBLE);
                feeText.setText(coin.getIconfont() + " " + coin.getTxValue(tx.getOasisFee().toString()));
            } else if (fee > 0) {
                feeLabel.setVisibility(View.VISIBLE);
                feeText.setVisibility(View.VISIBLE);
                feeText.setText(coin.getIconfont() + " " + coin.getTxValue(String.valueOf(fee)));
            } else {
                feeLabel.setVisibility(View.GONE);
                feeText.setVisibility(View.GONE);
            }
        }
        // The parent row is used only when CoinHelper.getChainCode changes the code. The membership branch
        // shares that condition.
        if(tx.hasParentTx() && !CoinHelper.getChainCode(coinCode).equals(coinCode)) {
            // The row is made clickable so openTxDetail can open the parent transaction.
            parentTxText.setText(getString(R.string.parent_tx_detail_des, CoinHelper.getSimpleCode(coinCode)));
            parentIcon.setVisibility(View.VISIBLE);
            parentClickRow.setClickable(true);
            parentRow.setVisibility(View.VISIBLE);
        } else if (tx.isMembershipOrder() && !CoinHelper.getChainCode(coinCode).equals(coinCode)) {
            // Membership order: show the membership fee and the remaining value
            BigInteger arrivalFeeLimit = tx.getMembershipFee();
            long orderAmount = tx.getValue();
            int dec = tx.getPrecision();
            // Nothing is shown unless the fee limit and the value are positive and the value
            // exceeds the limit. A limit of 150000, a value of 1000000 and precision 6 give "0.15"
            // and "0.85", each rounded down to 6 places with trailing zeros stripped.
            if (arrivalFeeLimit != null && arrivalFeeLimit.signum() > 0 && orderAmount > 0) {
                BigInteger orderRemain = BigInteger.valueOf(orderAmount);
                if (orderRemain.compareTo(arrivalFeeLimit) > 0) {
                    String limitStr = new BigDecimal(arrivalFeeLimit)
                            .divide(BigDecimal.TEN.pow(dec), dec, RoundingMode.DOWN)
                            .stripTrailingZeros().toPlainString();
                    BigInteger feeValue = orderRemain.subtract(arrivalFeeLimit);
                    String feeStr = new BigDecimal(feeValue)
                            .divide(BigDecimal.TEN.pow(dec), dec, RoundingMode.DOWN)
                            .stripTrailingZeros().toPlainString();
                    String coinSymbol = CoinHelper.getSimpleCode(coinCode);
                    String message = getString(R.string.membership_order_tx_fee_tips,
                            limitStr + " " + coinSymbol,
                            feeStr + " " + coinSymbol,
                            CoinHelper.getTokenChainSimpleCode(coinCode));
                    parentTxText.setText(message);
                    // Only parentClickRow is shown here; parentRow keeps whatever visibility it
                    // had.
                    parentClickRow.setVisibility(View.VISIBLE);
                }
            }
        } else if (tx.getParentTx() != null) {
            // Covers a parent tx when the chain-code check above did not apply; the row is shown
            // but not made clickable here.
            parentRow.setVisibility(View.VISIBLE);
            parentTxText.setText(getString(R.string.parent_tx_detail_des, tx.getParentTx() == null ? tx.getParentCoinCode() : tx.getParentTx().getSimpleCoincode()));
        }
    }

    /**
     * With REUSE propagation the call runs directly when already on the UI thread and is posted
     * otherwise; the checks make repeated calls do nothing.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Copies the hash of the latest render, since currentHash is read at click time.
     */
    public View.OnClickListener copyHashListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentHash != null) {
                ClipboardHelper.copy(currentHash);
                ToastUtils.showToast(TxDetailActivity.this, R.string.tx_hash_copy);
            }
        }
    };

    /**
     * Click handler for one address row, built per row in updateTxViews. The constructor fixes the
     * address once: when the BCH address preference is on, which defaults to off, and
     * decodeBchAddress returns a non-null result for the current coin code, that result replaces
     * the row's address.
     */
    public class h implements View.OnClickListener {
        public String address;

        public h(String address) {
            getSupportFragmentManager();
            AppPreferences_ p = new AppPreferences_(MelrofenApplication_.getInstance().getApplicationContext());
            this.address = address;
            String sourceAddr = address;
            if (p.getBchAddressSwitch().getOr(false)) {
                String targetAddr = WalletTextUtils.decodeBchAddress(sourceAddr, coin.code);
                if (targetAddr != null) {
                    this.address = targetAddr;
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Rows without an address do nothing. Copy trims the address, and adding to the
            // address book opens the editor with the trimmed address and this screen's coin code.
            if (Utils.isEmpty(this.address)) return;
            CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
            builder.address(this.address);
            BaseCopyAddressDialogFragment actionSheet = builder.build();
            actionSheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
                @Override
                public void onCopy(String address) {
                    ClipboardHelper.copy(address.trim());
                    ToastUtils.showToast(TxDetailActivity.this, R.string.me_address_copied);
                }

                @Override
                public void onAddToAddressBook(String address) {
                    AddressBookDetailActivity_.intentBuilder(TxDetailActivity.this).withAddAddress(address.trim()).withAddCoinCode(coinCode).start();
                }
            });
            actionSheet.show(getSupportFragmentManager());
        }

    }

    /**
     * Created in initViews; onActivityResult and onMemoClick use it without a null check.
     */
    public ActivityResultHelper activityResultHelper;
    /**
     * Null until the first fee-bump click, which onActivityResult checks before routing results.
     */
    public ReplaceByFeeHelper replaceByFeeHelper;
    /**
     * Hash of the last rendered tx, read by copyHashListener.
     */
    public String currentHash;

    /**
     * Does nothing until a tx is loaded, and only acts when that tx has a parent.
     */
    @Click
    public void openTxDetail() {
        if (tx == null) {
            return;
        }
        if (tx.getParentTx() != null) {
            if (tx.getParentTx().isToEthereumTx()) {
                // The parent is opened with the same txHash but under the parent coin code. An
                // Ethereum-bound parent goes to the EVM screen.
                EvmChainTxActivity_.createIntentBuilder(this).txHash(txHash).coinCode(tx.getParentCoinCode()).start();
            } else {
                TxDetailActivity_.createIntentBuilder(this).setTxHash(txHash).setCoinCode(tx.getParentCoinCode()).start();
            }
        }
    }

    /**
     * Acts only on the GXC chain under the same conditions that showed the memo hint in
     * updateTxViews.
     */
    @Click
    public void onMemoClick() {
        if (CoinHelper.isGxcChain(coinCode)) {
            if (tx != null && tx.canEditMemo() && !Utils.isEmpty(userMemo)) {
                activityResultHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counterpart is the receiver when the user is the sender, and the
                        // sender otherwise. The memo is decrypted once the PIN check of
                        // activityResultHelper.post passes.
                        String target = tx.getChainExtra().getSender().equals(userMemo) ?
                                tx.getChainExtra().getReceiver() : tx.getChainExtra().getSender();
                        String memo = NameResolver.getInstance().decryptMemo(
                                target, tx.getChainExtra().getNonce(), tx.getChainExtra().getMessage());
                        // The hint stays visible if the memo can't be decrypted.
                        if (!Utils.isEmpty(memo)) {
                            memoText.setText(memo);
                            memoText.setVisibility(View.VISIBLE);
                            memoHint.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the unconfirmed help screen only for a tx with zero or fewer confirmations.
     */
    @Click
    public void onUnconfirmedClick() {
        if (tx != null && tx.getConfirmations() <= 0) {
            TxUnconfirmedActivity_.intentBuilder(this).start();
        }
    }

    /**
     * Called by pull-to-refresh and by the delayed start in initTxDetail; the work itself is done
     * in fetchTx.
     */
    @Override
    @Background
    public void onRefresh() {
        fetchTx();
    }

    /**
     * Results go to activityResultHelper first, then to the fee-bump helper if it exists, and
     * reach the superclass only when neither handled them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (replaceByFeeHelper != null && replaceByFeeHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the launch intent through onNewIntent and then colours the status bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    /**
     * Recomputes coin with the same BTC fallback, so the menu does not rely on initTxDetail. The
     * main explorer item is hidden for coins without an explorer; otherwise its title is the
     * string resource in the first element of the explorer info, and the second and third items
     * appear only when that info exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option, menu);
        MenuItem txs = menu.findItem(R.id.txs);
        coin = coinCode == null ? Coin.BTC : Coin.fromValue(coinCode);
        if (coin.notBlochChainBrower()) {
            txs.setVisible(false);
        } else {
            txs.setTitle(((Integer) coin.getBlockChainInfo().first).intValue());
            if (coin.getSecondBlockChainInfo() != null) {
                MenuItem items = menu.findItem(R.id.txs_btccom);
                items.setTitle(getString(R.string.tx_detail_view_search, coin.getSecondBlockChainInfo().first));
                items.setVisible(true);
            }
            if (coin.getThirdBlockChainInfo() != null) {
                MenuItem items = menu.findItem(R.id.txs_other);
                items.setTitle(getString(R.string.tx_detail_view_search, coin.getThirdBlockChainInfo().first));
                items.setVisible(true);
            }
        }
        return true;
    }

    /**
     * The hash comes from the loaded tx when present, else the txHash extra; each explorer URL is
     * the info's second element with the hash appended as is. All paths also return the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String hash = tx != null ? tx.getHash() : txHash;
        if (item.getItemId() == R.id.txs) {
            String url = (String) coin.getBlockChainInfo().second;
            BrowserUtils.open(this, url + hash, true);
        } else if (item.getItemId() == R.id.screen_shot) {
            requestScreenshot();
        } else if (item.getItemId() == R.id.txs_btccom) {
            if (coin.getSecondBlockChainInfo() == null) return super.onOptionsItemSelected(item);
            String url = (String) coin.getSecondBlockChainInfo().second;
            BrowserUtils.open(this, url + hash, true);
        } else if (item.getItemId() == R.id.txs_other) {
            if (coin.getThirdBlockChainInfo() == null) return super.onOptionsItemSelected(item);
            String url = (String) coin.getThirdBlockChainInfo().second;
            BrowserUtils.open(this, url + hash, true);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * From API level TIRAMISU on no storage permission is checked; below it the write permission
     * must already be granted or is requested with code 17, answered in
     * onRequestPermissionsResult.
     */
    public final void requestScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            takeScreenshot();
        } else {
            // 17: storage permission request code
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 17);
        }
    }

    /**
     * Captures the same content child that onScreenshotClicked shares.
     */
    public void takeScreenshot() {
        ScreenshotUtils.capture(this, scrollView.getChildAt(0));
    }

    /**
     * Marks the screen paused so a permission result that arrives now is deferred to onResume
     * instead of showing anything.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("tx", "onPause");
        isPaused = true;
    }

    /**
     * Starts true, so results before the first onResume are deferred too; only the latest deferred
     * action is kept.
     */
    public boolean isPaused = true;
    public Runnable pendingPermissionAction = null;

    /**
     * A grant takes the screenshot; a denial or an empty result shows the failure dialog. Either
     * one runs now if the screen is resumed, or is stored in pendingPermissionAction for onResume.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 17:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!isPaused) {
                        takeScreenshot();
                    } else {
                        pendingPermissionAction = new Runnable() {
                            @Override
                            public void run() {
                                takeScreenshot();
                            }
                        };
                    }
                } else {
                    if (!isPaused) {
                        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessageRes(R.string.util_screenshot_failed);
                        final ConfirmDialog fragment = builder.build();
                        fragment.show(getSupportFragmentManager());
                    } else {
                        pendingPermissionAction = new Runnable() {
                            @Override
                            public void run() {
                                final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                                builder.setMessageRes(R.string.util_screenshot_failed);
                                final ConfirmDialog fragment = builder.build();
                                fragment.show(getSupportFragmentManager());
                            }
                        };
                    }
                }
                break;
        }
    }

    /**
     * Runs the deferred permission action once and clears it, so the next resume does not repeat
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (pendingPermissionAction != null) {
            runOnUiThread(pendingPermissionAction);
            pendingPermissionAction = null;
        }
    }
}
