/*
 * Shows one pending multisig transaction loaded from the multisig service and drives the ways of
 * signing, broadcasting or cancelling it. reloadTxDetail fetches on a background thread, and
 * bindTxDetail fills the views and stores multisigTx, which the click, menu and signing handlers
 * read afterwards. onSignClicked picks a path by wallet kind and chain: device signing of the
 * unsigned payload, wallet-account signing, Ethereum nonce or server-prepared signing, or the Tron
 * flow that runs through TrxSignCallback, AccountBalanceCallback and checkTrxBalanceAndSend.
 * Server sign and submit replies are passed to handleSignResult, which reloads or finishes the
 * screen. Activity and permission results are forwarded to helper objects and deferred actions
 * held in fields.
 */
package com.walletconnect;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bithd.activity.BithdSettingActivity_;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;
import com.melrofen.bithd.multisig.model.MultisigTrxRaw;
import com.melrofen.bithd.multisig.model.SignTxResult;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.SendAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.method.Token;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.model.exception.RpcNodeListException;
import com.melrofen.model.multisig.GnosisData;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_multisig_unsend_tx_detail)
public class MultisigUnsendTxDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener,
    BitHdSigner.SignSuccessCallback, EthereumMultisigSigningDialog.EthereumMultisigSigningListener {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public SwipeRefreshLayout swipeRefresh;
    @ViewById
    public ScrollView scrollView;
    @ViewById
    public TextView statusText;
    @ViewById
    public TextView creatorNameText;
    @ViewById
    public TextView txHashText;
    @ViewById
    public TextView createTimeText;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView sizeText;
    @ViewById
    public TextView confirmationText;
    @ViewById
    public TextView memoText;
    @ViewById
    public TextView memoValueText;
    @ViewById
    public TextView actionButton;
    @ViewById
    public TextView feeRowText;
    @ViewById
    public ImageView qrContainer;
    @ViewById
    public ImageView qrImage;
    @ViewById
    public ImageView statusIcon;
    @ViewById
    public IconTextView amountText;
    @ViewById
    public IconTextView feeText;
    @ViewById
    public LinearLayout inputsSectionLayout;
    @ViewById
    public LinearLayout feeSectionLayout;
    @ViewById
    public LinearLayout addressSectionLayout;
    @ViewById
    public LinearLayout memoSectionLayout;
    @ViewById
    public LinearLayout statusSectionLayout;
    @ViewById
    public LinearLayout outputsContainer;
    @ViewById
    public LinearLayout inputsContainer;
    @ViewById
    public LinearLayout signersContainer;
    @ViewById
    public LinearLayout bottomLayout;
    @ViewById
    public FrameLayout bottomBar;

    /**
     * walletId keys getTxDetail, getTrxRaw and submitTrxTx. accountId keys the Tron detail,
     * Ethereum, signing and cancel calls. A null coinCode makes initViews close the screen.
     */
    @Extra
    public long walletId;
    @Extra
    public String coinCode;
    @Extra
    public long accountId;

    /**
     * Substrings that mark a stored hash as a placeholder rather than a chain hash. showTxHash
     * replaces such a hash with a fixed label, and onCreateOptionsMenu hides the explorer entries
     * for it.
     */
    public String initHashMarker = "init-tx-hash";
    public String fixBalanceHashMarker = "fix-balance-tx-hash";
    /**
     * Set only by bindTxDetail after a non-null load, so it is null until the first successful
     * fetch. onSignClicked returns early while it is null.
     */
    public MultisigAccountTx multisigTx;
    /**
     * Device signer for the unsigned payload. It is kept so onActivityResult can forward results
     * to it and resetSigningState can dismiss it after a reply.
     */
    public BitHdSigner unsignedTxDialog;
    /**
     * Created the first time the device is reported unavailable, then reused for every later alert
     * on this screen.
     */
    public BitHdConnector hdUpgradeDialog;
    /**
     * Set by dispatchEthereumTx for HD wallets; onActivityResult forwards results to it while it
     * is non-null.
     */
    public EthereumMultisigSigningDialog ethMultisigDialog;
    /**
     * Built in initBackgroundExecutor. Its requestAuth and requestAuthOrCancel gate signing and
     * cancelling, and onActivityResult hands it each result that the login flow does not consume.
     */
    public ActivityResultHelper backgroundExecutor;
    /**
     * Non-null only while a login started by checkAuthAndSign is pending. onActivityResult offers
     * results to it first, and the result listener clears it.
     */
    public AccountLoginFlow authHelper;
    /**
     * True when CoinHelper.isUsdtOmni matches coinCode. Input and output rows then use BTC units,
     * and showOutputs takes the total from the Omni amount parser instead of summing outputs.
     */
    public boolean useBtcUnit;
    /**
     * Built by showTxHash; while it is null or empty, onOpenTxUrlClicked opens nothing.
     */
    public String txExplorerUrl;
    /**
     * Read once when the instance is created. onSignClicked, checkAuthAndSign, dispatchEthereumTx
     * and updateStatusViews branch on it.
     */
    public boolean isHdWallet = WalletManager.getInstance().isCustomAccount();
    /**
     * True only during signWithHdKey's server call; confirmEthereumTxSignature ignores confirms
     * while it is set.
     */
    public boolean isRequestRunning = false;
    /**
     * Cancel action for requestAuthOrCancel: a cancelled auth only dismisses the progress dialog
     * and leaves the screen as it was.
     */
    public Runnable refreshRunnable = () -> dismissProgressDialog();
    /**
     * Permission-result action that arrived while the activity was paused; onResume runs it once
     * and clears it.
     */
    public Runnable pendingPermissionAction = null;
    /**
     * Starts true, so a permission result that arrives before the first onResume is deferred too.
     */
    public boolean isPaused = true;

    @AfterViews
    public void initBackgroundExecutor() {
        this.backgroundExecutor = new ActivityResultHelper(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @AfterViews
    public void initViews() {
        // A missing coin-code extra closes the screen before any view is set up or any data is
        // requested.
        if (coinCode == null) {
            finish();
            return;
        }

        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }

        // EOS-family chains use the plain memo label; every other chain uses the off-chain memo
        // label.
        this.memoText.setText(CoinHelper.isEosFamilyChain(coinCode)
                ? getString(R.string.tx_memo)
                : getString(R.string.tx_memo_offchain));
        // Decided once here, before the first reload, because showInputs and showOutputs read it
        // while binding.
        this.useBtcUnit = CoinHelper.isUsdtOmni(coinCode);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));

        // The wait dialog stays up until bindTxDetail dismisses it, or until the network-error
        // branch of reloadTxDetail does.
        showDefaultWaitDialog();

        reloadTxDetail();
    }

    @Override
    public void onDialogDismissed() {
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also shows the wait dialog; bindTxDetail stops the spinner and closes
        // the dialog together.
        showDefaultWaitDialog();
        reloadTxDetail();
    }

    @Click
    public void onOpenTxUrlClicked() {
        if (!Utils.isEmpty(txExplorerUrl)) {
            BrowserUtils.openUrl(this, this.txExplorerUrl, true);
        }
    }

    @Background
    public void reloadTxDetail() {
        try {
            BithdMultisigService bithdMultisigService = ApiClient2.getService(BithdMultisigService.class);
            MultisigAccountTx tx;
            // isTrxOrTronCoin is true for EVM and TRX chains. Those load by coin code and
            // accountId; other coins load by code prefix and walletId.
            if (isTrxOrTronCoin(coinCode)) {
                tx = bithdMultisigService.getTronTxDetail(coinCode, accountId);
            } else {
                tx = bithdMultisigService.getTxDetail(CoinHelper.getCodePrefix(coinCode), walletId);
                // getTxBuilder is called only when tx, its unsigned_tx and that payload's
                // unsignedTx are all non-null, with the Coin looked up from coinCode.
                if (tx != null && tx.unsigned_tx != null && tx.unsigned_tx.unsignedTx != null) {
                    TxService.TxSigningInfo unsignedTx = tx.unsigned_tx;
                    unsignedTx.unsignedTx.getTxBuilder(Coin.fromValue(coinCode));
                }
            }
            // bindTxDetail runs on the UI thread and treats a null tx by only dismissing the wait
            // dialog.
            bindTxDetail(tx);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            stopRefreshing();
        }
    }

    /**
     * REUSE runs the body at once when already on the UI thread; from the background reload it is
     * posted to the UI thread instead.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void bindTxDetail(final MultisigAccountTx tx) {
        swipeRefresh.setRefreshing(false);

        if (tx == null) {
            dismissProgressDialog();
            return;
        }

        // Stored before the views are filled, so handlers triggered later read this transaction.
        this.multisigTx = tx;

        this.creatorNameText.setText(tx.creatorName);
        // SimpleDateFormat is built without a time zone or locale, so the device defaults apply.
        this.createTimeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tx.createAt));
        this.titleText.setText(tx.multisigAccountTitle);

        Coin coin = Coin.fromValue(tx.getCoinCode());

        // EVM and TRX transactions carry one from and one to address and no input, output or fee
        // lists. Single rows go into the input and output containers, and the fee section is
        // hidden.
        if (isTrxOrTronCoin(tx.getCoinCode())) {
            showFromAddresses(tx);
            showToAddresses(tx);
            addressSectionLayout.setVisibility(View.GONE);

            // With a known Coin, the raw value is formatted by that coin's unit. Otherwise
            // getAmount is scaled by the transaction's own decimals and its symbol is appended.
            if (coin != null) {
                this.amountText.setText(TextUtils.concat(coin.getSymbol()
                        + coin.getBitUnit().format(this.multisigTx.value)));
            } else {
                this.amountText.setText(UnitUtil.format(
                        this.multisigTx.getAmount(), this.multisigTx.getDecimals())
                        + this.multisigTx.getSymbol());
            }
            feeSectionLayout.setVisibility(View.GONE);
        } else {
            // showOutputs fills the output rows and returns the amount total shown below; see its
            // comment for how that total is derived.
            long outputTotalAmount = showOutputs(tx, coin);
            showInputs(this.multisigTx, coin);
            // Omni coins show the fee with BTC's symbol and unit; a null coin leaves the fee text
            // unchanged.
            Coin displayCoin = coin != null && coin.isOmni() ? Coin.BTC : coin;
            if (displayCoin != null) {
                this.feeText.setText(displayCoin.getSymbol()
                        + displayCoin.getBitUnit().format(this.multisigTx.txFee));
            }
            feeSectionLayout.setVisibility(View.VISIBLE);
            if (coin != null) {
                this.amountText.setText(coin.getSymbol()
                        + coin.getBitUnit().format(outputTotalAmount));
            } else {
                this.amountText.setText(UnitUtil.format(
                        BigInteger.valueOf(outputTotalAmount), this.multisigTx.getDecimals())
                        + this.multisigTx.getSymbol());
            }
        }

        // Status Section
        updateStatusViews(tx, tx.isSignedByMe());

        // An empty or null memo hides the memo section entirely rather than showing a blank value.
        if (TextUtils.isEmpty(tx.txMemo)) {
            memoSectionLayout.setVisibility(View.GONE);
        } else {
            memoSectionLayout.setVisibility(View.VISIBLE);
            memoValueText.setText(tx.txMemo);
        }

        // Signers
        signersContainer.removeAllViews();
        // Signer rows are rebuilt from scratch on each bind, one row per signature in the order
        // the list holds them.
        for (MultisigAccountTx.MultisigUserSignature signature : tx.signers) {
            MultisigSignerRowView signerView = MultisigSignerRowViewFactory.create(this);
            signerView.setUp(signature);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the same pair is used for
            // every row added on this screen.
            signersContainer.addView(signerView, -1, -2);
        }

        // Re-runs onCreateOptionsMenu so the explorer items match the hash of the newly bound
        // transaction.
        supportInvalidateOptionsMenu();
        dismissProgressDialog();
    }

    /**
     * True for coin codes that CoinHelper reports as EVM or TRX chains. These use single from and
     * to rows, account-based detail loading and separate signing paths.
     */
    public final boolean isTrxOrTronCoin(String coinCode) {
        return CoinHelper.isEvmChain(coinCode) || CoinHelper.isTrxChain(coinCode);
    }

    /**
     * Replaces the input rows with one row for from_address, flagged as change, with no coin and a
     * zero amount. Tapping it opens a sheet to copy the trimmed address or add it to the address
     * book under this screen's coinCode.
     */
    public final void showFromAddresses(final MultisigAccountTx tx) {
        String address = tx.from_address;
        inputsContainer.removeAllViews();
        AddressRowView addressRowView = AddressRowView.create(this, address, true, null, 0L, new AddressRowView.AddressRowListener() {
            @Override
            public void onAddressClick(String address) {
                if (Utils.isEmpty(address)) {
                    return;
                }
                CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
                builder.address(address);
                BaseCopyAddressDialogFragment sheet = builder.build();
                sheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
                    @Override
                    public void onCopy(String address) {
                        ClipboardHelper.copyText(address.trim());
                        ToastUtils.showToast(MultisigUnsendTxDetailActivity.this, R.string.me_address_copied);
                    }

                    @Override
                    public void onAddToAddressBook(String address) {
                        AddressBookDetailActivity_.intentBuilder(MultisigUnsendTxDetailActivity.this).withAddAddress(address.trim()).withAddCoinCode(coinCode).start();
                    }
                });
                sheet.show(getSupportFragmentManager());
            }
        });
        inputsContainer.addView(addressRowView, -1, -2);
    }

    /**
     * Same as showFromAddresses, but for to_address, with the change flag false, placed in the
     * outputs container.
     */
    public final void showToAddresses(final MultisigAccountTx tx) {
        outputsContainer.removeAllViews();
        AddressRowView addressRowView = AddressRowView.create(this, tx.to_address, false, null, 0L, new AddressRowView.AddressRowListener() {
            @Override
            public void onAddressClick(String address) {
                if (Utils.isEmpty(address)) {
                    return;
                }
                CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
                builder.address(address);
                BaseCopyAddressDialogFragment sheet = builder.build();
                sheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
                    @Override
                    public void onCopy(String address) {
                        ClipboardHelper.copyText(address.trim());
                        ToastUtils.showToast(MultisigUnsendTxDetailActivity.this, R.string.me_address_copied);
                    }

                    @Override
                    public void onAddToAddressBook(String address) {
                        AddressBookDetailActivity_.intentBuilder(MultisigUnsendTxDetailActivity.this).withAddAddress(address.trim()).withAddCoinCode(coinCode).start();
                    }
                });
                sheet.show(getSupportFragmentManager());
            }
        });
        outputsContainer.addView(addressRowView, -1, -2);
    }

    /**
     * The click only arrives while the hash text is enabled. showTxHash disables it for
     * placeholder hashes, so only real hashes reach the clipboard here.
     */
    @Click(R.id.txHashText)
    public void copyTxHash() {
        String txHash = multisigTx.txHash;
        if (txHash != null) {
            ClipboardHelper.copyText(txHash);
            ToastUtils.showToast(this, R.string.tx_hash_copy);
        }
    }

    /**
     * Shares an image of the scroll view's first child. Unlike the menu's screenshot item, it does
     * not check the storage permission first.
     */
    @Click
    public void onScreenshotClicked() {
        ScreenshotUtils.share(this, scrollView.getChildAt(0));
    }

    public final void updateStatusViews(MultisigAccountTx tx, boolean isSignedByMe) {
        // Set first because setSignButtonVisible reads the fee row's visibility to lay out the
        // bottom bar.
        feeRowText.setVisibility(tx.hasFee() ? View.VISIBLE : View.GONE);
        // Status 6 is shown as waiting for broadcast. Together with 0, 1 and 4, it takes the
        // still-open branch, which hides the inputs and status sections and shows the action
        // button.
        boolean isEthRawPending = tx.txStatus == 6;
        if (tx.txStatus == 1
                || tx.txStatus == 4
                || tx.txStatus == 0
                || isEthRawPending) {
            inputsSectionLayout.setVisibility(View.GONE);
            statusSectionLayout.setVisibility(View.GONE);
            if (isEthRawPending) {
                actionButton.setText(R.string.bithd_multisig_setup3_btn_waiting_for_broadcast);
                actionButton.setEnabled(true);
                statusText.setText(R.string.bithd_multisig_tx_status_waiting_for_broadcast);
            } else if (tx.txStatus == 4) {
                actionButton.setText(R.string.bithd_multisig_setup3_btn_wait4confirm);
                actionButton.setEnabled(false);
                statusText.setText(R.string.bithd_multisig_tx_status_waiting_for_confirm);
            } else {
                // For status 0 or 1: status 1, signed, and signed by this user offers a retry. Any
                // other signed state shows a disabled signed label. An unsigned transaction
                // enables signing.
                if (tx.txStatus == 1 && tx.isSigned && isSignedByMe) {
                    actionButton.setText(R.string.register_on_chain_retry);
                    actionButton.setEnabled(true);
                } else if (tx.isSigned) {
                    actionButton.setText(R.string.bithd_multisig_tx_msg_signed);
                    actionButton.setEnabled(false);
                } else {
                    actionButton.setText(R.string.bithd_multisig_tx_action_sign);
                    actionButton.setEnabled(true);
                    // An HD wallet whose device is not available gets the connector prompt as soon
                    // as the sign button is bound, not only when it is tapped.
                    if (isHdWallet && !HardwareWalletChecker.isAvailable()) {
                        if (hdUpgradeDialog == null) {
                            hdUpgradeDialog = new BitHdConnector(this);
                        }
                        hdUpgradeDialog.showAlertDialog();
                    }
                }
                statusText.setText(R.string.bithd_multisig_tx_status_signing);
            }
            // Called after the fee row visibility is set above, so the padding reflects both the
            // button and the fee row.
            setSignButtonVisible(true);
            statusText.setTextColor(ContextCompat.getColor(this, R.color.tx_status_signing_color));
            statusIcon.setImageResource(R.drawable.icon_tx_pending);
        } else if (tx.txStatus == 99) {
            inputsSectionLayout.setVisibility(View.GONE);
            statusSectionLayout.setVisibility(View.GONE);
            setSignButtonVisible(false);
            statusText.setText(R.string.bithd_multisig_tx_status_cancel);
            statusText.setTextColor(ContextCompat.getColor(this, R.color.tx_status_cancel_color));
            statusIcon.setImageResource(R.drawable.icon_tx_removed);
        } else {
            // Other statuses start with the bottom action hidden; status 2 signed by this user
            // turns it back on below.
            setSignButtonVisible(false);
            if (tx.txStatus == 2) {
                // Status 2 signed by this user is shown as still signing, with an enabled retry
                // button. Otherwise status 2 is shown as complete.
                if (isSignedByMe) {
                    statusText.setText(R.string.bithd_multisig_tx_status_signing);
                    statusText.setTextColor(ContextCompat.getColor(this, R.color.tx_status_signing_color));
                    statusIcon.setImageResource(R.drawable.icon_tx_pending);
                    actionButton.setText(R.string.register_on_chain_retry);
                    actionButton.setEnabled(true);
                    setSignButtonVisible(true);
                    if (isHdWallet && !HardwareWalletChecker.isAvailable()) {
                        if (hdUpgradeDialog == null) {
                            hdUpgradeDialog = new BitHdConnector(this);
                        }
                        hdUpgradeDialog.showAlertDialog();
                    }
                } else {
                    statusText.setText(R.string.bithd_multisig_tx_status_complete);
                    statusText.setTextColor(ContextCompat.getColor(this, R.color.tx_status_success_color));
                    statusIcon.setImageResource(R.drawable.icon_tx_confirmed);
                }
                inputsSectionLayout.setVisibility(View.GONE);
                statusSectionLayout.setVisibility(View.GONE);
            } else if (tx.txStatus == 3) {
                statusText.setText(R.string.bithd_multisig_tx_status_complete);
                statusText.setTextColor(ContextCompat.getColor(this, R.color.tx_status_success_color));
                statusIcon.setImageResource(R.drawable.icon_tx_confirmed);
                showTxHash(tx.txHash);
                sizeText.setText(new StringBuilder().append(tx.txSize).append(" B").toString());
                confirmationText.setText(String.valueOf(tx.confirmation));
                inputsSectionLayout.setVisibility(View.VISIBLE);
                statusSectionLayout.setVisibility(View.VISIBLE);
                return;
            } else if (tx.txStatus == 5) {
                statusText.setText(R.string.bithd_multisig_tx_status_failure);
                statusText.setTextColor(ContextCompat.getColor(this, R.color.tx_status_cancel_color));
                statusIcon.setImageResource(R.drawable.icon_tx_removed);
                showTxHash(tx.txHash);
                sizeText.setText(new StringBuilder().append(tx.txSize).append(" B").toString());
                confirmationText.setText(String.valueOf(tx.confirmation));
                inputsSectionLayout.setVisibility(View.VISIBLE);
                statusSectionLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                // Any status not listed leaves every view as it was, including the QR.
                return;
            }
        }
        // Reached for statuses 0, 1, 2, 4, 6 and 99; none of them shows the hash QR.
        qrContainer.setVisibility(View.GONE);
        qrImage.setVisibility(View.GONE);
    }

    public final void setSignButtonVisible(boolean signVisible) {
        // The bar shows when the action button or the fee row needs it. Only one of the two
        // visible gives 45 dp side padding; both visible gives 0. Example: signVisible true with
        // the fee row GONE gives 45 dp on each side; both visible gives none. Neither visible
        // hides the bar.
        if (signVisible || feeRowText.getVisibility() != View.GONE) {
            int padding = BrowserUtils.dpToPx(2.0F);
            int sidePadding = (feeRowText.getVisibility() == View.GONE || !signVisible)
                    ? BrowserUtils.dpToPx(45.0F) : 0;
            bottomLayout.setPadding(sidePadding, padding, sidePadding, padding);
            actionButton.setVisibility(signVisible ? View.VISIBLE : View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    public final void showTxHash(String txHash) {
        // An empty hash hides the QR views and leaves txExplorerUrl unchanged.
        if (Utils.isEmpty(txHash)) {
            qrContainer.setVisibility(View.GONE);
            qrImage.setVisibility(View.GONE);
            return;
        }

        Coin coin = Coin.fromValue(coinCode);
        // The URL is the second part of the coin's getBlockChainInfo with the hash appended, the
        // same prefix the menu uses. It is built even for placeholder hashes, so the QR still
        // encodes it.
        this.txExplorerUrl = coin.getBlockChainInfo().second + txHash;
        // A placeholder hash gets a fixed label and a disabled text view. A real hash goes through
        // AddressFormatter.shorten with 4 and 4 and stays clickable for copying.
        if (!txHash.contains(initHashMarker)) {
            if (!txHash.contains(fixBalanceHashMarker)) {
                txHashText.setText(AddressFormatter.shorten(txHash, 4, 4));
                txHashText.setEnabled(true);
            } else {
                txHashText.setText(getResources().getString(R.string.tx_fix_hash));
                txHashText.setEnabled(false);
            }
        } else {
            txHashText.setText(getResources().getString(R.string.tx_erc20_init_hash));
            txHashText.setEnabled(false);
        }
        // The QR side length is 80 dp converted to pixels.
        qrImage.setImageBitmap(QrCodeGenerator.generate(this.txExplorerUrl, BrowserUtils.dpToPx(80.0F)));
        qrContainer.setVisibility(View.VISIBLE);
        qrImage.setVisibility(View.VISIBLE);
    }

    public void takeScreenshot() {
        // Reached from the menu only after checkStoragePermissionAndScreenshot or a granted
        // permission result.
        ScreenshotUtils.capture(this, scrollView.getChildAt(0));
    }

    public final void showInputs(MultisigAccountTx tx, Coin coin) {
        List<Tx.In> txIns = tx.inputs;
        inputsContainer.removeAllViews();
        // Omni rows use BTC units; other rows use the transaction's coin, which may be null.
        Coin displayCoin = useBtcUnit ? Coin.BTC : coin;
        for (final Tx.In txIn : txIns) {
            final Coin finalCoin = coin;
            // Each input becomes a row with its address, change flag and amount. The address-book
            // action in the sheet uses the transaction coin's code rather than this screen's
            // coinCode.
            AddressRowView addressRowView = AddressRowView.create(this, txIn.getAddress(), txIn.isChange(), displayCoin, txIn.getAmount(), new AddressRowView.AddressRowListener() {
                @Override
                public void onAddressClick(String address) {
                    if (Utils.isEmpty(address)) {
                        return;
                    }
                    CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
                    builder.address(address);
                    BaseCopyAddressDialogFragment sheet = builder.build();
                    sheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
                        @Override
                        public void onCopy(String address) {
                            ClipboardHelper.copyText(address.trim());
                            ToastUtils.showToast(MultisigUnsendTxDetailActivity.this, R.string.me_address_copied);
                        }

                        @Override
                        public void onAddToAddressBook(String address) {
                            AddressBookDetailActivity_.intentBuilder(MultisigUnsendTxDetailActivity.this).withAddAddress(address.trim()).withAddCoinCode(finalCoin.code).start();
                        }
                    });
                    sheet.show(getSupportFragmentManager());
                }
            });
            inputsContainer.addView(addressRowView, -1, -2);
        }
    }

    public final long showOutputs(MultisigAccountTx tx, Coin coin) {
        outputsContainer.removeAllViews();
        List<Tx.Out> txOuts = tx.outputs;
        Coin displayCoin = useBtcUnit ? Coin.BTC : coin;
        // The returned total starts at 0, so an empty output list yields 0.
        long totalAmount = 0L;
        for (final Tx.Out txOut : txOuts) {
            String address = txOut.getAddress();
            final Coin finalCoin = coin;
            AddressRowView addressRowView = AddressRowView.create(this, address, txOut.isChange(), displayCoin, txOut.getAmount(), new AddressRowView.AddressRowListener() {
                @Override
                public void onAddressClick(String address) {
                    if (Utils.isEmpty(address)) {
                        return;
                    }
                    CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
                    builder.address(address);
                    BaseCopyAddressDialogFragment sheet = builder.build();
                    sheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
                        @Override
                        public void onCopy(String address) {
                            ClipboardHelper.copyText(address.trim());
                            ToastUtils.showToast(MultisigUnsendTxDetailActivity.this, R.string.me_address_copied);
                        }

                        @Override
                        public void onAddToAddressBook(String address) {
                            AddressBookDetailActivity_.intentBuilder(MultisigUnsendTxDetailActivity.this).withAddAddress(address.trim()).withAddCoinCode(finalCoin.code).start();
                        }
                    });
                    sheet.show(getSupportFragmentManager());
                }
            });
            outputsContainer.addView(addressRowView, -1, -2);
            // For Omni, outputs are not summed: each address goes to
            // WalletTextUtils.parseOmniAmount, and the last non-null result replaces the total.
            // Otherwise, non-change amounts are added; outputs of 5000 and 3000 plus change of
            // 2000 give 8000.
            if (useBtcUnit) {
                Long propertyId = WalletTextUtils.parseOmniAmount(address);
                if (propertyId != null) {
                    totalAmount = propertyId.longValue();
                }
            } else {
                if (!txOut.isChange()) {
                    totalAmount += txOut.getAmount();
                }
            }
        }
        return totalAmount;
    }

    @Click(R.id.multisigActionButton)
    public void onSignClicked() {
        if (this.multisigTx == null) return;

        final String txCoinCode = this.multisigTx.getCoinCode();
        // The coin comes from the loaded transaction, while several calls below still use the
        // coinCode extra.
        final Coin coin = Coin.fromValue(txCoinCode);

        // HD wallets: TRX chains are refused, and an unavailable device gets the connector prompt.
        // Coins outside EVM and TRX are signed on the device, and EVM coins need a supported
        // device version before checkAuthAndSign.
        if (isHdWallet) {
            if (CoinHelper.isTrxChain(txCoinCode)) {
                ToastUtils.showToast(this, R.string.bithd_not_support);
                return;
            }
            if (!HardwareWalletChecker.isAvailable()) {
                if (hdUpgradeDialog == null) {
                    hdUpgradeDialog = new BitHdConnector(this);
                }
                hdUpgradeDialog.showAlertDialog();
                return;
            }

            if (!isTrxOrTronCoin(txCoinCode)) {
                // Omni coins also need a device version reported as supported; otherwise a dialog
                // offers the settings screen.
                if (useBtcUnit && !BithdInfoProvider.isVersionSupported(this)) {
                    showBithdSettingsDialog(getString(R.string.bithd_multisig_need_upgrade,
                            CoinHelper.getSimpleCode(coinCode)));
                    return;
                }
                // This activity is the signer's SignSuccessCallback, so the device-signed payload
                // comes back through onSignSuccess.
                unsignedTxDialog = new BitHdSigner(this, this, true,
                        this.multisigTx.bip44AccountPath, coin);
                unsignedTxDialog.sign(this.multisigTx.unsigned_tx);
                return;
            }
            // Only EVM coins on an HD wallet reach this check, since TRX chains were refused
            // above.
            if (!BithdInfoProvider.isVersionSupportedFor(this,
                    BleConnectionManager.getInstance().isRazorDevice())) {
                showBithdSettingsDialog(getString(R.string.bithd_eth_multisig_need_upgrade,
                        Coin.getSimpleCode(coinCode)));
                return;
            }
        } else if (!CoinHelper.isEvmChain(txCoinCode)) {
            if (CoinHelper.isTrxChain(txCoinCode)) {
                showDefaultWaitDialog();
                loadTokenDetailAndSign();
                return;
            }
            backgroundExecutor.requestAuth(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    signWithWalletAccount(multisigTx.unsigned_tx.getWalletAccountId(),
                            multisigTx.unsigned_tx.getDerivedAddress(multisigTx.bip44AccountPath, coin));
                }
            });
            return;
        }
        // EVM coins of both wallet kinds reach this call.
        checkAuthAndSign(txCoinCode);
    }

    public final void checkAuthAndSign(String coinCode) {
        showDefaultWaitDialog();
        // HD wallets first log in with an address for this coin; failure only dismisses the
        // dialog. Non-HD wallets go straight to broadcastOrSign.
        if (isHdWallet) {
            authHelper = new AccountLoginFlow(this);
            authHelper.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
                @Override
                public void onResult(boolean success, User user) {
                    if (success) {
                        broadcastOrSign();
                    } else {
                        dismissProgressDialog();
                    }
                    authHelper = null;
                }
            });
        } else {
            broadcastOrSign();
        }
    }

    /**
     * Runs off the UI thread. txType 2 is signed locally with an HD key and requires
     * isMelrofenCurrent. Other types fetch a prepared Ethereum transaction from the server and show
     * a fee confirmation.
     */
    @Background
    public void broadcastOrSign() {
        // For type 2, status 6 derives the key at bip44Idx and hands its address to signWithNonce.
        // Any other status fetches the from_address nonce over RPC and, after auth, signs through
        // signEthereumWithGnosis.
        if (multisigTx.getTxType() == 2) {
            String errorMsg;

            if (!WalletManager.getInstance().isMelrofenCurrent()) {
                errorMsg = getString(R.string.coin_not_support_feature, "");
            } else if (multisigTx.txStatus != 6) {
                ChainInfoProvider.getInstance().fetchRpcUrl(this.coinCode, new ChainInfoProvider.ChainInfoListener() {
                    @Override
                    public void onRpcUrl(String rpcUrl) {
                        RpcRequester.getInstance().getNonce(rpcUrl, multisigTx.from_address, new RpcRequester.RpcCallback() {
                            @Override
                            public void onError(String errorMsg) {
                                showErrorAndReset(errorMsg);
                            }

                            @Override
                            public void onResult(RPCResult rpcResult) {
                                final BigInteger nonce = Nonce.parseNonce(rpcResult.getResult());
                                // Auth success signs with the parsed nonce; cancel runs
                                // refreshRunnable, which only dismisses the progress dialog.
                                backgroundExecutor.requestAuthOrCancel(() -> signEthereumWithGnosis(nonce), refreshRunnable);
                            }
                        });
                    }

                    @Override
                    public void onError(RpcNodeListException e) {
                        showErrorAndReset(getString(R.string.ethereum_chain_node_error,
                                multisigTx.getSymbol()));
                    }
                });
                // The RPC path finishes in its callbacks, so the shared error toast at the end is
                // skipped.
                return;
            } else {
                Coin coin = Coin.fromValue(multisigTx.getCoinCode());
                if (coin != null) {
                    AltDeterministicKey key = HDSeed.getInstance().getAccount(coin)
                            .deriveKey(HDSeed.Path.External, multisigTx.bip44Idx);
                    if (key != null) {
                        signWithNonce(key.getAddress());
                        return;
                    }
                }
                // Reached when the coin is unknown or no key could be derived at bip44Idx.
                errorMsg = getString(R.string.import_hd_key_detect_error);
            }
            showErrorAndReset(errorMsg);
        } else {
            fetchEthereumTx();
        }
    }

    @Background
    public void signEthereumWithGnosis(BigInteger nonce) {
        Coin coin = Coin.fromValue(this.coinCode);
        // A coin that is unknown, or whose chain id is -1, ends in the generic failure message
        // without contacting the server.
        if (coin != null && coin.getChainId() != -1L) {
            BigInteger chainId = BigInteger.valueOf(coin.getChainId());
            String contractAddress = multisigTx.contractAddress;
            String value;
            String data;
            // Native transfers target to_address, with the amount as value and empty data. Token
            // transfers target the contract, with value "0" and encoded transfer data. Example:
            // amount 1000 with no contract gives target to_address, value "1000" and empty data.
            if (Utils.isEmpty(contractAddress)) {
                contractAddress = multisigTx.to_address;
                value = multisigTx.getAmount().toString();
                data = "";
            } else {
                data = Token.encodeTransfer(multisigTx.to_address, multisigTx.getAmount());
                value = "0";
            }
            GnosisData gnosisData = new GnosisData(chainId, multisigTx.from_address, contractAddress, value, nonce, data);
            // The payload is serialized with the shared Gson instance. Its UTF-8 bytes are hashed
            // with CoinUtils.keccak256, and the hash is signed with the key at bip44Idx. The
            // server receives the nonce as a decimal string along with the hex signature.
            String gnosisJson = ApiClient2.gson.toJson(gnosisData);
            try {
                AltDeterministicKey key = HDSeed.getInstance().getAccount(coin)
                        .deriveKey(HDSeed.Path.External, multisigTx.bip44Idx);
                if (key == null) {
                    showErrorAndReset(getString(R.string.import_hd_key_detect_error));
                    return;
                }
                String signature = EthereumDappBridge.signToHex(CoinUtils.keccak256(gnosisJson.getBytes(java.nio.charset.StandardCharsets.UTF_8)), key);
                SignTxResult result = ApiClient2.getService(BithdMultisigService.class)
                        .signGnosisTx(this.coinCode, multisigTx.multisigAccountId, this.accountId, nonce.toString(), signature);
                // A null reply is reported as an unknown failure and does not reload the detail.
                if (result != null) {
                    handleSignResult(result);
                } else {
                    showErrorAndReset(getString(R.string.unknown_failure));
                }
            } catch (RetrofitError e) {
                handleApiError(e);
            } catch (Exception e) {
                e.printStackTrace();
                showErrorAndReset(getString(R.string.import_hd_key_detect_error));
            }
            return;
        }
        showErrorAndReset(getString(R.string.unknown_failure));
    }

    @Background
    public void fetchEthereumTx() {
        try {
            // Non-type-2 path: the server prepares the transaction, and the fee confirmation is
            // shown on the UI thread.
            EthereumMultisigTx ethTx = ApiClient2.getService(BithdMultisigService.class)
                    .getEthereumTx(this.coinCode, this.accountId);
            showEthereumFeeConfirm(ethTx);
        } catch (RetrofitError e) {
            handleApiError(e);
        }
    }

    @UiThread
    public void showEthereumFeeConfirm(final EthereumMultisigTx ethTx) {
        dismissProgressDialog();
        long chainId = ethTx.getChainId();
        SendRequestFactory.Builder builder = SendRequestFactory.builder();
        SendAddress receiver = new SendAddress(SendAddress.State.NoEdit);
        receiver.setAddress(ethTx.getTo());
        // The amount uses the multisig transaction's decimals; chain id, gas price and gas limit
        // come from the server-prepared transaction.
        receiver.setAmountText(ethTx.getFormattedAmount(multisigTx.getDecimals()));
        builder.receiver(receiver);
        builder.extChainId(coinCode);
        builder.chainId(BigInteger.valueOf(chainId));
        builder.gasPrice(ethTx.getGasPrice());
        builder.gasLimit(ethTx.getGasLimit());
        builder.amountUnit(BitcoinUnit.ETH);
        SendRequest request = builder.build();

        // Confirming the sheet continues to dispatchEthereumTx with the same prepared transaction.
        request.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                dispatchEthereumTx(ethTx);
            }
        });
        request.show(getSupportFragmentManager());
    }

    public final void dispatchEthereumTx(EthereumMultisigTx ethTx) {
        if (isHdWallet) {
            if (HardwareWalletChecker.isAvailable()) {
                // The coin code is set on the prepared transaction before showFor. This activity
                // is passed as the dialog's listener.
                ethTx.setCoinCode(coinCode);
                ethMultisigDialog = new EthereumMultisigSigningDialog(this);
                ethMultisigDialog.showFor(ethTx, this);
            } else {
                if (hdUpgradeDialog == null) {
                    hdUpgradeDialog = new BitHdConnector(this);
                }
                hdUpgradeDialog.showAlertDialog();
            }
        } else {
            // Non-HD wallets show the wait dialog, ask for auth, then import the HD key and sign;
            // a cancelled auth only dismisses the dialog.
            showDefaultWaitDialog();
            backgroundExecutor.requestAuthOrCancel(() -> importHdKeyAndSign(ethTx), refreshRunnable);
        }
    }

    private void importHdKeyAndSign(final EthereumMultisigTx ethTx) {
        // The import reports either an authorized account index and address, passed to
        // onAuthorizedSign, or a detection error shown as a toast.
        HdKeySigner.importHdKey(ethTx, new HdKeySigner.ImportCallback() {
            @Override
            public void onAuthorized(int accountIdx, String derivedAddress) {
                onAuthorizedSign(accountIdx, derivedAddress);
            }

            @Override
            public void onDetectError() {
                showErrorAndReset(getString(R.string.import_hd_key_detect_error));
            }
        });
    }

    @Override
    @Background
    public void onAuthorizedSign(int accountIdx, String derivedAddress) {
        BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
        try {
            // A network error shows the server's message and reloads the detail so the shown
            // status matches the server.
            SignTxResult result = service.signWithAuth(coinCode, accountIdx, derivedAddress);
            handleSignResult(result);
        } catch (RetrofitError e) {
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
            reloadTxDetail();
        }
    }

    @Background
    public void loadTokenDetailAndSign() {
        // TRC10 needs a token id and TRC20 a contract address. When the one needed is missing,
        // both are filled from the coin detail before sending; otherwise the send starts directly.
        if ((CoinHelper.isTrc10(coinCode) && Utils.isEmpty(multisigTx.tokenId))
                || (CoinHelper.isTrc20(coinCode) && Utils.isEmpty(multisigTx.contractAddress))) {
            try {
                BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
                CoinDetail coinDetail = service.getCoinDetail(coinCode);
                if (coinDetail != null) {
                    multisigTx.setTokenId(coinDetail.getTokenId());
                    multisigTx.setContractAddress(coinDetail.getContractAddress());
                    fetchEthBalanceAndSign();
                } else {
                    // A null coin detail stops the flow with the server_compromised message.
                    ToastUtils.showToast(this, R.string.server_compromised);
                    dismissProgressDialog();
                }
            } catch (RetrofitError e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
        } else {
            fetchEthBalanceAndSign();
        }
    }

    @Background
    public void fetchEthBalanceAndSign() {
        String toAddress = multisigTx.to_address;
        BigInteger amount = multisigTx.getAmount();
        String contractAddress = multisigTx.contractAddress;
        int bip44AccountPath = multisigTx.bip44AccountPath;
        int bip44Idx = multisigTx.bip44Idx;

        String coinCode = this.coinCode;
        String tokenId = multisigTx.tokenId;
        String sourceAddress = multisigTx.from_address;

        // Only account path, index, target and amount travel in the callback; the balance step
        // reads multisigTx again for the source account.
        TrxSignCallback callback = new TrxSignCallback(this,
                bip44AccountPath, bip44Idx, toAddress, amount);

        // TronTxSender builds the token transfer and reports to TrxSignCallback's onBuilt or
        // onError.
        TronTxSender.sendTokenTransfer(coinCode, tokenId, sourceAddress, toAddress,
                amount, contractAddress, false, callback, true, null);
    }

    /**
     * Loads the current Tron chain parameters. UnsendTxChainParamsCallback then signs and broadcasts the
     * transaction.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void fetchTronChainParams(final Protocol$Transaction transaction,
                                     final GrpcAPI$AccountNetMessage trxMessage,
                                     final int accountPath,
                                     final int accountIdx,
                                     final String sourceAddress,
                                     final String toAddress,
                                     final BigInteger balance,
                                     final ByteString receiptAddress,
                                     final boolean watchOnly,
                                     final BigInteger tokenBalanceOrMinRemaining,
                                     final BigInteger minBalanceForSend) {
        // The callback receives every argument except tokenBalanceOrMinRemaining.
        UnsendTxChainParamsCallback callback = new UnsendTxChainParamsCallback(this, transaction,
                accountPath, accountIdx, sourceAddress, toAddress, balance,
                receiptAddress, trxMessage, watchOnly, minBalanceForSend);
        TronChainParameterManager.getInstance().getChainParameters(callback);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTrxBalanceWarning(final BigInteger accountBalance,
                                      final Protocol$Transaction transaction,
                                      final GrpcAPI$AccountNetMessage trxMessage,
                                      final int accountPath,
                                      final int accountIdx,
                                      final String sourceAddress,
                                      final String toAddress,
                                      final BigInteger balance,
                                      final ByteString receiptAddress,
                                      final boolean watchOnly,
                                      final BigInteger tokenBalanceOrMinRemaining,
                                      final BigInteger minBalanceForSend) {
        Coin coin = Coin.TRX;
        int scale = coin.getPrecision();
        // Base units are divided by 10^precision, rounded down and trimmed of zeros. With
        // precision 6, 1234500 shows as 1.2345.
        String balanceText = new BigDecimal(accountBalance.toString())
                .divide(BigDecimal.TEN.pow(scale), scale, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
        String message;
        // A positive minBalanceForSend uses the suspended-balance text, including that amount.
        // Otherwise the zero-balance text shows only the shortened address and the balance.
        if (minBalanceForSend != null && minBalanceForSend.signum() > 0) {
            String suspendedText = new BigDecimal(minBalanceForSend.toString())
                    .divide(BigDecimal.TEN.pow(scale), scale, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString();
            message = getString(R.string.send_tx_trx_balance_suspended_learn_membership_guide,
                    suspendedText + " " + coin.getSimpleCoincode(),
                    AddressFormatter.shorten(sourceAddress, 6, 6),
                    balanceText + " " + coin.getSimpleCoincode());
        } else {
            message = getString(R.string.send_tx_trx_balance_zero_learn_membership_guide,
                    AddressFormatter.shorten(sourceAddress, 6, 6),
                    balanceText + " " + coin.getSimpleCoincode());
        }

        // For TRX itself, the confirm button continues to fetchTronChainParams and cancel
        // re-enables the action. Other coins get only OK, which re-enables the action and ends the
        // flow. Both dialogs are non-cancelable, so a button must decide.
        if (CoinHelper.isTrx(this.coinCode)) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.showCloseIcon(true);
            builder.alignMessageStart(true);
            builder.rightButtonText(getString(R.string.cancel));
            builder.leftButtonText(getString(R.string.tron_balance_insufficent_send_tx_confirm));

            ConfirmDialog dialog = builder.build();
            dialog.setOnLeftClick(new Runnable() {
                @Override
                public void run() {
                    fetchTronChainParams(transaction, trxMessage, accountPath, accountIdx,
                            sourceAddress, toAddress, balance, receiptAddress, watchOnly,
                            tokenBalanceOrMinRemaining, minBalanceForSend);
                }
            });
            dialog.setOnRightClick(new Runnable() {
                @Override
                public void run() {
                    setActionEnabled(true);
                }
            });
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.showCloseIcon(true);
            builder.alignMessageStart(true);
            builder.rightButtonText(getString(R.string.ok));

            ConfirmDialog dialog = builder.build();
            dialog.setOnRightClick(new Runnable() {
                @Override
                public void run() {
                    setActionEnabled(true);
                }
            });
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setActionEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    public final void checkTrxBalanceAndSend(final GrpcAPI$AccountNetMessage trxMessage,
                                             final int accountPath,
                                             final int accountIdx,
                                             final String sourceAddress,
                                             final String toAddress,
                                             final BigInteger balance,
                                             final ByteString receiptAddress,
                                             final boolean watchOnly,
                                             final BigInteger tokenBalanceOrMinRemaining,
                                             final BigInteger minBalanceForSend) {
        // Called from AccountBalanceCallback with the queried account balance as both of the last
        // two arguments. fetchBalance either reports an insufficient balance, which ends the flow
        // with a message, or passes the fetched balance on.
        BlockchainInfoFetcher.fetchBalance(this.coinCode, true,
                new BlockchainInfoFetcher.BalanceCallback() {
            @Override
            public void onInsufficientBalance() {
                dismissProgressDialog();
                setActionEnabled(true);
                ToastUtils.showMessage(MultisigUnsendTxDetailActivity.this,
                        getString(R.string.request_trx_tx_min_balance_error));
            }

            @Override
            public void onBalanceLoaded(BigInteger accountBalance) {
                try {
                    BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
                    // The server supplies the raw transaction to sign, keyed by the multisig
                    // account and walletId. A null reply or empty raw data stops the flow with a
                    // server-error toast.
                    MultisigTrxRaw rawTx = service.getTrxRaw(coinCode,
                            multisigTx.multisigAccountId, walletId);

                    if (rawTx == null || Utils.isEmpty(rawTx.getRawData())) {
                        ToastUtils.showToast(MultisigUnsendTxDetailActivity.this,
                                R.string.network_server_error);
                        dismissProgressDialog();
                        return;
                    }

                    // Raw data is hex-decoded and parsed as a protobuf transaction; a parse
                    // failure shows the exception message.
                    Protocol$Transaction transaction = Protocol$Transaction.parseFrom(
                            HexCodec.decode(rawTx.getRawData()));
                    // When minBalanceForSend is not greater than the fetched balance, the send
                    // continues directly. Otherwise the warning dialog decides.
                    if (minBalanceForSend.compareTo(accountBalance) <= 0) {
                        fetchTronChainParams(transaction, trxMessage, accountPath, accountIdx,
                                sourceAddress, toAddress, balance, receiptAddress, watchOnly,
                                tokenBalanceOrMinRemaining, minBalanceForSend);
                    } else {
                        // Example: minBalanceForSend 6000000 against a fetched balance of 5000000
                        // lands here. The wait dialog closes and the warning dialog decides
                        // whether to continue.
                        dismissProgressDialog();
                        showTrxBalanceWarning(accountBalance, transaction, trxMessage, accountPath,
                                accountIdx, sourceAddress, toAddress, balance, receiptAddress,
                                watchOnly, tokenBalanceOrMinRemaining, minBalanceForSend);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    showErrorAndReset(e.getMessage());
                    dismissProgressDialog();
                }
            }
        });
    }

    @Background
    public void broadcastTrxTx(Protocol$Transaction transaction) {
        showDefaultWaitDialog();
        try {
            // The signed transaction's bytes are hex-encoded and submitted with the multisig
            // account and walletId. The reply goes through handleSignResult; a network error
            // reloads the detail instead.
            handleSignResult(ApiClient2.getService(BithdMultisigService.class).submitTrxTx(this.coinCode,
                    this.multisigTx.multisigAccountId, HexCodec.encode(transaction.toByteArray()), this.walletId));
        } catch (RetrofitError e) {
            e.printStackTrace();
            reloadTxDetail();
        }
    }

    @Background
    public void signWithHdKey(String rawHex) {
        // An empty payload is reported as an unknown failure before any request is made.
        if (Utils.isEmpty(rawHex)) {
            showErrorAndReset(getString(R.string.unknown_failure));
            return;
        }

        // Set before the request and cleared in finally, so confirms are ignored only for the span
        // of this call, whatever its outcome.
        this.isRequestRunning = true;
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            SignTxResult result = service.signRawTx(this.coinCode, this.accountId, rawHex);
            if (result != null) {
                handleSignResult(result);
            } else {
                // A null reply dismisses the dialogs and reports a network error without
                // reloading.
                resetSigningState();
                ToastUtils.showToast(this, R.string.network_error);
            }
        } catch (RetrofitError e) {
            handleApiError(e);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorAndReset(getString(R.string.import_hd_key_detect_error));
        } finally {
            this.isRequestRunning = false;
        }
    }

    @Background
    public void signWithNonce(String address) {
        // On success, the confirm sheet is shown with the signature before the progress dialog is
        // dismissed; errors show a toast and dismiss it.
        HdKeySigner.signEthereumTx(address, this.coinCode, this.multisigTx,
                new HdKeySigner.SignResultCallback() {
            @Override
            public void onSigned(EthereumMultisigTx ethTx, byte[] signature) {
                showEthereumConfirm(ethTx, signature);
                dismissProgressDialog();
            }

            @Override
            public void onError(String errorMsg) {
                showErrorAndReset(errorMsg);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEthereumConfirm(final EthereumMultisigTx ethTx, final byte[] signature) {
        SendAddress sendAddress = new SendAddress(SendAddress.State.NoEdit);
        sendAddress.setAddress(this.multisigTx.to_address);
        Coin coin = Coin.fromValue(ethTx.getCoinCode());
        // The amount uses the coin's unit when the code is known, otherwise the multisig
        // transaction's decimals.
        sendAddress.setAmountText(coin != null ? coin.getBitUnit().format(this.multisigTx.getAmount().toString())
                : UnitUtil.format(this.multisigTx.getAmount(), this.multisigTx.getDecimals()));

        long chainId = ethTx.getChainId();
        SendRequestFactory.Builder builder = SendRequestFactory.builder();
        builder.receiver(sendAddress);
        builder.sender(this.multisigTx.from_address);
        builder.extChainId(this.coinCode);
        builder.tokenSymbol(this.multisigTx.getSymbol());
        builder.chainId(BigInteger.valueOf(chainId));
        builder.gasPrice(ethTx.getGasPrice());
        builder.gasLimit(ethTx.getGasLimit());
        builder.amountUnit(BitcoinUnit.ETH);
        SendRequest request = builder.build();

        // Confirming hands the signature already computed by signWithNonce to
        // confirmEthereumTxSignature.
        request.setOnConfirm(() -> confirmEthereumTxSignature(ethTx, signature));
        request.show(getSupportFragmentManager());
    }

    private void confirmEthereumTxSignature(EthereumMultisigTx ethTx, byte[] signatureBytes) {
        // Confirms are dropped while signWithHdKey is running, so a repeated tap cannot start a
        // second submit meanwhile.
        if (this.isRequestRunning) return;

        // Only when WalletManager reports the current wallet type does auth run; the signature is
        // then attached and the raw hex is sent through signWithHdKey.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            showDefaultWaitDialog();
            this.backgroundExecutor.requestAuthOrCancel(() -> signEthereumTxWithKey(ethTx, signatureBytes), refreshRunnable);
        } else {
            showErrorAndReset(getString(R.string.coin_not_support_feature, ""));
        }
    }

    private void signEthereumTxWithKey(EthereumMultisigTx ethTx, byte[] signatureBytes) {
        // An empty result from withSignature ends in signWithHdKey's generic failure message.
        String rawHex = ethTx.withSignature(signatureBytes);
        signWithHdKey(rawHex);
    }

    @Click
    public void onCancelTxClicked() {
        // Cancelling takes two steps: OK in this non-cancelable dialog, then passing auth.
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.bithd_multisig_tx_cancel_alert);
        builder.rightButtonText(getString(R.string.ok));
        builder.leftButtonText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnRightClick(new Runnable() {
            @Override
            public void run() {
                backgroundExecutor.requestAuth(new Runnable() {
                    @Override
                    public void run() {
                        cancelMultisigTx();
                    }
                });
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void cancelMultisigTx() {
        showDefaultWaitDialog();
        try {
            BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
            // A reply counts as success only when it is non-null and reports success; either way
            // onCancelResult runs.
            BooleanResult result = service.cancelTx(this.coinCode, this.accountId, this.coinCode);
            boolean success = result != null && result.isSuccess();
            onCancelResult(success);
        } catch (RetrofitError e) {
            e.printStackTrace();
            reloadTxDetail();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onCancelResult(boolean success) {
        // Either outcome hides the action bar, marks the result OK for the caller and reloads the
        // detail.
        bottomBar.setVisibility(View.GONE);
        setResult(RESULT_OK);
        ToastUtils.showToast(this, success
                ? R.string.bithd_multisig_tx_status_cancel
                : R.string.bithd_multisig_tx_cancel_failure);
        reloadTxDetail();
    }

    /** The device signed the raw transaction: it goes to the server like a key-signed one. */
    @Override
    public void onSignSuccess(long unsignedTxId, String signedTx) {
        signWithHdKey(signedTx);
    }

    @Override
    public void onPermissionGrantedSign(long walletAccountId, String fromAddress) {
        // Entry point that signs with an already chosen wallet account id and address.
        signWithWalletAccount(walletAccountId, fromAddress);
    }

    @Background
    public void signWithWalletAccount(long walletAccountId, String derivedAddress) {
        BithdMultisigService service = ApiClient2.getService(BithdMultisigService.class);
        try {
            // Uses the code prefix like getTxDetail and sends the transaction memo along. A
            // network error only resets the dialogs, without a message.
            SignTxResult result = service.signWithWallet(
                    CoinHelper.getCodePrefix(this.coinCode),
                    walletAccountId, derivedAddress, this.multisigTx.txMemo);
            if (result != null) {
                handleSignResult(result);
            } else {
                resetSigningState();
                ToastUtils.showToast(this, R.string.network_error);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            resetSigningState();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleSignResult(SignTxResult result) {
        // The reset, hidden bar and OK result apply to every result value.
        resetSigningState();
        bottomBar.setVisibility(View.GONE);
        setResult(RESULT_OK);
        int signResult = result.result;
        // -1 shows the sign-success toast and reloads. 0 shows the sent toast and finishes the
        // screen 1500 ms later. Other values leave only the reset.
        if (signResult == -1) {
            ToastUtils.showToast(this, R.string.bithd_multisig_sign_success);
            reloadTxDetail();
        } else if (signResult == 0) {
            ToastUtils.showToastThen(this, R.string.tx_send_success, 1500L, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetSigningState() {
        // Runs after each sign reply, so neither the progress dialog nor the device signer stays
        // open.
        dismissProgressDialog();
        if (unsignedTxDialog != null) {
            unsignedTxDialog.dismiss();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorDialog(String msg) {
        // Without a close icon and non-cancelable; used by handleApiError for the balance
        // messages.
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(msg);
        builder.showCloseIcon(false);
        builder.alignMessageStart(true);
        ConfirmDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorAndReset(String msg) {
        ToastUtils.showMessage(this, msg);
        dismissProgressDialog();
    }

    public final void handleApiError(RetrofitError retrofitError) {
        ApiError apiError = ApiErrorParser.getApiError(retrofitError);
        // Codes 10563 and 10568 look up a balance message for bip44Idx. If one exists, 10563 shows
        // it alone, and 10568 shows the server message, a blank line, then the balance message.
        // Any other case is a toast of the server message. The progress dialog is dismissed in
        // every case.
        if (apiError != null && (apiError.getCode() == 10563 || apiError.getCode() == 10568)) {
            String balanceError = ApiErrorParser.getEthBalanceError(
                    coinCode, multisigTx.bip44Idx);
            if (!Utils.isEmpty(balanceError)) {
                if (apiError.getCode() != 10568) {
                    showErrorDialog(balanceError);
                } else {
                    showErrorDialog(ApiErrorParser.getErrorMessage(retrofitError)
                            + "\n\n" + balanceError);
                }
            } else {
                ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(retrofitError));
            }
        } else {
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(retrofitError));
        }
        dismissProgressDialog();
    }

    public void showBithdSettingsDialog(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.leftButtonText(getString(R.string.cancel));
        builder.rightButtonText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        // OK starts the settings activity; the left button only closes the dialog.
        dialog.setOnRightClick(new Runnable() {
            @Override
            public void run() {
                BithdSettingActivity_.intent(MultisigUnsendTxDetailActivity.this).start();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result the login flow consumes stops here, before super and the other helpers see it.
        if (authHelper != null && authHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        if (this.unsignedTxDialog != null) {
            this.unsignedTxDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (this.ethMultisigDialog != null) {
            this.ethMultisigDialog.handleResult(requestCode, resultCode, data);
        }
        // The executor receives each result that got past the login check, after both dialogs.
        this.backgroundExecutor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option, menu);
        MenuItem txsItem = menu.findItem(R.id.txs);
        Coin coin = Coin.fromValue(this.coinCode);

        // Explorer entries need a real hash. A missing hash, or one containing a placeholder,
        // hides them.
        boolean hasTxHash = multisigTx != null && !Utils.isEmpty(multisigTx.txHash)
                && !multisigTx.txHash.contains(initHashMarker)
                && !multisigTx.txHash.contains(fixBalanceHashMarker);
        boolean isUnbroadcasted = multisigTx == null || !hasTxHash;

        // Unbroadcast transactions and coins flagged notBlochChainBrower hide the primary explorer
        // item. The second and third entries appear only when the coin has that explorer info.
        if (isUnbroadcasted || coin.notBlochChainBrower()) {
            txsItem.setVisible(false);
        } else {
            txsItem.setTitle((CharSequence) coin.getBlockChainInfo().first);
            if (coin.getSecondBlockChainInfo() != null) {
                MenuItem secondItem = menu.findItem(R.id.txs_btccom);
                secondItem.setTitle(getString(R.string.tx_detail_view_search,
                        coin.getSecondBlockChainInfo().first));
                secondItem.setVisible(true);
            }
            if (coin.getThirdBlockChainInfo() != null) {
                MenuItem thirdItem = menu.findItem(R.id.txs_other);
                thirdItem.setTitle(getString(R.string.tx_detail_view_search,
                        new Object[]{coin.getThirdBlockChainInfo().first}));
                thirdItem.setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Coin coin = Coin.fromValue(this.coinCode);
        if (item.getItemId() == R.id.txs) {
            // Explorer URLs are the info's second part plus the hash. These items are visible only
            // after bindTxDetail stored a real hash.
            BrowserUtils.openUrl(this, coin.getBlockChainInfo().second + multisigTx.txHash, true);
        } else if (item.getItemId() == R.id.screen_shot) {
            checkStoragePermissionAndScreenshot();
        } else if (item.getItemId() == R.id.txs_btccom && coin.getSecondBlockChainInfo() != null) {
            BrowserUtils.openUrl(this, coin.getSecondBlockChainInfo().second + multisigTx.txHash, true);
        } else if (item.getItemId() == R.id.txs_other && coin.getThirdBlockChainInfo() != null) {
            BrowserUtils.openUrl(this, coin.getThirdBlockChainInfo().second + multisigTx.txHash, true);
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    public final void checkStoragePermissionAndScreenshot() {
        // From API 33 no storage permission is checked. Earlier versions need
        // WRITE_EXTERNAL_STORAGE, where 0 is PERMISSION_GRANTED.
        boolean permitted = Build.VERSION.SDK_INT >= 33
                || ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if (permitted) {
            takeScreenshot();
        } else {
            // Request code 17 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 17);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode != 17) return;

        // A denial shows a failure dialog, and a grant takes the screenshot. While paused, either
        // action is stored in pendingPermissionAction for onResume instead of running now.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (!this.isPaused) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.messageRes(R.string.util_screenshot_failed);
                builder.build().show(getSupportFragmentManager());
                return;
            }
            this.pendingPermissionAction = new Runnable() {
                @Override
                public void run() {
                    ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.messageRes(R.string.util_screenshot_failed);
                    builder.build().show(getSupportFragmentManager());
                }
            };
        } else if (!this.isPaused) {
            takeScreenshot();
        } else {
            this.pendingPermissionAction = new Runnable() {
                @Override
                public void run() {
                    takeScreenshot();
                }
            };
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
        // runOnUiThread runs the action at once, since onResume is already on the UI thread;
        // clearing the field keeps it to a single run.
        if (this.pendingPermissionAction != null) {
            runOnUiThread(this.pendingPermissionAction);
            this.pendingPermissionAction = null;
        }
    }
}
