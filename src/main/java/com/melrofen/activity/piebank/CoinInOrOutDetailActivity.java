/*
 * Screen that moves a coin between the user's wallet and the bank balance held for the account.
 * When assetsType is In it makes a deposit from the wallet, and when it is Out it makes a
 * withdrawal back to the wallet; for BTC a Lightning mode either creates an invoice or pays one
 * instead. A deposit asks the server for an unsigned transaction, checks it against locally
 * derived keys, shows a fee confirmation, then signs it here or on a hardware device and submits
 * it. A withdrawal first shows a remind dialog and signs a bitid challenge, then requests withdraw
 * info, re-derives the receive address, confirms and submits. @Background methods make the network
 * calls and report through @UiThread methods, and shared fields such as coinCode, balanceRaw,
 * txSigningInfo, withdrawInfo and faceVerified carry state from one step to the next.
 */
package com.melrofen.activity.piebank;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.idverification.KycLimitActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.walletconnect.ApiHeaderInterceptor;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.bithd.connection.BithdSignMessageActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.lib.hdpath.Bip44Address;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.AddressType;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.CoinAssetsFlow;
import com.melrofen.model.CoinAssetsInfo;
import com.melrofen.model.Currency;
import com.melrofen.model.SendAddress;
import com.melrofen.model.User;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.bithdpiebank.BithdSignMsgHandleActivity;
import com.melrofen.model.bithdpiebank.PiebankMsgSerialized;
import com.melrofen.model.bithdpiebank.PiebankSignMsgHandle;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import com.melrofen.model.piebank.AssetConversion;
import com.melrofen.model.piebank.WithdrawalCheckInfo;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.ExceptionsUtil;
import com.melrofen.util.Utils;
import com.google.protobuf.ByteString;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AccountLoginFlow;
import androidx.core.app.ActivityCompat;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ActivityResultHelperProvider;
import com.walletconnect.AddressKeyDeriver;
import com.walletconnect.AlertDialogFragment;
import com.walletconnect.WalletTextUtils;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorHandler;
import com.walletconnect.AssetConversionDialog;
import com.walletconnect.AssetConversionDialog_;
import com.walletconnect.BalanceLoader;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BitHdConnector;
import com.walletconnect.TxSigningHelper;
import com.walletconnect.BithdInfoProvider;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.BrowserUtils;
import com.walletconnect.BytomTxBuilder;
import com.walletconnect.HdWallet;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinDetailAdapter;
import com.walletconnect.CoinDetailView;
import com.walletconnect.CoinUtils;
import com.walletconnect.CoinHelper;
import androidx.core.content.ContextCompat;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinRegistry;
import com.walletconnect.EosBalanceLoader;
import com.walletconnect.FaceIdHelper;
import com.walletconnect.FeeCalculator;
import com.walletconnect.HdKeyDeriver;
import com.walletconnect.HdSigner;
import com.walletconnect.WalletKeys;
import com.walletconnect.LightningApi;
import com.walletconnect.LightningPayDialog;
import com.walletconnect.LightningPayDialogBuilder;
import com.walletconnect.MainHandler;
import com.walletconnect.MinerFeeUtil;
import com.walletconnect.PiebankErrorUtils;
import com.walletconnect.ProgressController;
import com.walletconnect.AddressScanCallback;
import com.walletconnect.RemindDialog;
import com.walletconnect.RemindDialogFragment;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.AddressFormatter;
import com.walletconnect.AddressPopup;
import com.walletconnect.ToastUtils;
import com.walletconnect.AddressProvider;
import com.walletconnect.BlockchainInfoFetcher;
import com.walletconnect.TransactionBuilder;
import com.walletconnect.TronTxExecutor;
import com.walletconnect.TxBroadcastHelper;
import com.walletconnect.BitHdSigner;
import com.walletconnect.TxValidator;
import com.walletconnect.WalletManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_coin_in_out_detail)
public class CoinInOrOutDetailActivity extends BaseDialogActivity implements EosBalanceLoader.BalanceCallback, BithdSignMsgHandleActivity, ActivityResultHelperProvider {

    /**
     * The active coin code. applyCoinDetail overwrites it when a coin detail is chosen, so every
     * request made after that point uses the code of the chosen detail, not the code passed in.
     */
    @Extra
    public String coinCode;
    /**
     * In selects the deposit flow (requestDepositTx, submitDeposit) and Out selects the withdraw
     * flow (requestWithdraw, submitWithdraw). Labels, balances, precision choices and the error
     * handling all branch on this value.
     */
    @Extra
    public CoinAssetsFlow.AssetsType assetsType;
    /**
     * This extra is required, because initViews finishes the activity at once when it is null. It
     * supplies the bank and wallet balances, the precision, the minimum deposit and withdraw
     * amounts, the coin details and the EOS deposit account and memo.
     */
    @Extra
    public CoinAssetsBalance balance;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public Button submitButton;
    @ViewById
    public Button mainnetButton;
    @ViewById
    public Button lightningButton;
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView amountHintView;
    @ViewById
    public TextView allButton;
    @ViewById
    public TextView minAmountView;
    @ViewById
    public TextView primaryPromptView;
    @ViewById
    public TextView secondaryPromptView;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView addressLabel;
    @ViewById
    public TextView lightningHintView;
    /**
     * The two fee-payment tabs. Their selected state is the only record of which fee option is
     * chosen, and it is read back through isPrimaryTabSelected and isSecondaryTabSelected. The
     * secondary tab holds the token itself, and the primary tab holds the main-chain coin.
     */
    @ViewById
    public TextView primaryTab;
    @ViewById
    public TextView secondaryTab;
    @ViewById
    public TextView hdHintView;
    @ViewById
    public TextView maxHintView;
    @ViewById
    public TextView networkHintView;
    /**
     * Amount field for the main-network flows. getAmount gives base units, which are used in
     * requests. getAmountString gives the decimal text, which the EOS flows convert themselves.
     */
    @ViewById
    public CurrencyAmountView amountInput;
    @ViewById
    public IconTextView balanceView;
    @ViewById
    public LinearLayout addressLayout;
    @ViewById
    public LinearLayout feeLayout;
    @ViewById
    public LinearLayout infoLayout;
    @ViewById
    public LinearLayout normalLayout;
    @ViewById
    public LinearLayout fullWithdrawLayout;
    @ViewById
    public ImageView primaryIcon;
    @ViewById
    public ImageView secondaryIcon;
    @ViewById
    public LinearLayout coinListLayout;
    @ViewById
    public TextView coinNameView;
    @ViewById
    public TextView maxBalanceView;
    @ViewById
    public ImageView arrowIcon;
    @ViewById
    public RecyclerView coinRecyclerView;
    @ViewById
    public FrameLayout suspendedLayout;
    @ViewById
    public FrameLayout lightningContainer;
    @ViewById
    public FrameLayout onchainContainer;
    @ViewById
    public TextView fiatAmountView;
    /**
     * Amount in sats for a Lightning invoice in In mode. amountWatcher reads it and
     * submitLightningTransfer parses it as a long.
     */
    @ViewById
    public EditText amountEdit;
    @ViewById
    public EditText memoEdit;
    /**
     * Amount in sats for a Lightning payment in Out mode. isAmountValid checks it against the bank
     * balance, and onInvoiceDecoded locks it when the invoice fixes an amount.
     */
    @ViewById
    public EditText lightningAmountEdit;
    /**
     * Lightning invoice text. Any edit that begins with lnbc fires invoiceWatcher, which starts a
     * decode.
     */
    @ViewById
    public EditText invoiceEdit;
    @ViewById
    public TextView memoView;
    @ViewById
    public TextView lightningFiatView;
    @ViewById
    public TextView availableView;
    @ViewById
    public TextView expireView;
    @ViewById
    public LinearLayout invoiceLayout;
    @ViewById
    public LinearLayout mainnetLayout;
    @ViewById
    public ImageView pasteIcon;
    @ViewById
    public ImageButton helpIcon;

    /**
     * Injected by AndroidAnnotations; hideKeyboard uses it.
     */
    @SystemService
    public InputMethodManager inputMethodManager;

    /**
     * Built once, in showCoinList. When it is non-null, the first coin detail has already been
     * applied, so later calls only re-attach the adapter.
     */
    public CoinDetailAdapter coinAdapter;
    /**
     * The coin detail in use, or null when the balance has no details. When it is non-null,
     * withdrawals use the token endpoints and the input precision follows the detail.
     */
    public CoinDetail coinDetail;
    /**
     * Created in initViews. Confirm dialogs use it to verify the user before running an action,
     * and onActivityResult gives it a chance to consume results.
     */
    public ActivityResultHelper activityResultHelper;
    /**
     * Minimum amount in base units. initViews replaces it with the balance's minimum deposit or
     * minimum withdraw. updateSubmitState and isBalanceBelowLimit compare amounts against it.
     */
    public BigInteger amountLimit = BigInteger.valueOf(10000000L);
    /**
     * Wallet balance as integer text in base units. Several places parse it with new BigInteger,
     * so it must stay a plain integer string; the failure callbacks set it to "0", not to an empty
     * string.
     */
    public String balanceRaw;
    /**
     * The unsigned deposit transaction from the latest deposit request. Fee lookup, signing,
     * submit and the confirm text all read this one instance, and signSendTx replaces it with the
     * fee transaction response.
     */
    public TxService.TxSigningInfo txSigningInfo;
    /**
     * Result of the latest withdraw request. It holds the fee, the server's receive address with
     * its index and type, the maximum amount without review and the review hours. verifyAddress
     * and the confirm dialogs read it.
     */
    public CoinAssetsService.WithdrawInfo withdrawInfo;
    public String helpUrl = "http://wallet.example/bank";
    /**
     * Icon-font glyph followed by a space, put in front of balance figures. It stays empty when
     * coinCode does not resolve to a Coin.
     */
    public String iconPrefix = "";
    /**
     * Selected EOS account. submitAction refuses the EOS flows while this is empty, and onBalance
     * and refreshUi fill it from the registry.
     */
    public String eosAccountName;
    /**
     * Account passed to the balance loaders and shown as the current address when the address
     * manager opens. It comes from the balance and is replaced by the account of a chosen coin
     * detail.
     */
    public String accountName;
    /**
     * Signing dialog for non-direct hardware signing. cancelSigning dismisses it, and
     * onActivityResult forwards every result to it.
     */
    public BitHdSigner txSigningDialog;
    /**
     * Signer for direct hardware signing. onActivityResult forwards results to it only for coins
     * where isBithdDirectSign holds.
     */
    public TxSigningHelper bitHdSigningPresenter;
    /**
     * Signer whose results are forwarded only for Tron-chain coins. cancelSigning dismisses it
     * when it is set.
     */
    public HdSigner hdSigner;
    /**
     * Device connection helper, created on demand by ensureConnector and released in onDestroy.
     */
    public BitHdConnector bitHdConnector;
    /**
     * Created on first use by getOrCreateSignMsgHandle. Every retry that needs a signed message
     * shares this one instance.
     */
    public PiebankSignMsgHandle signMsgHandle;
    /**
     * Progress view for direct hardware signing. cancelSigning dismisses it, and onDestroy
     * releases it.
     */
    public ProgressController progressController;
    /**
     * Account import flow for hardware users, created on demand in checkAuthThen. onActivityResult
     * lets it consume results before most other handlers.
     */
    public AccountLoginFlow accountLoginFlow;
    /**
     * The challenge from startBitIdSign, kept while the device signing activity is open so the
     * 7060 result can be verified against the same value.
     */
    public String bithdChallenge;
    /**
     * Fiat price of one whole BTC. Both Lightning watchers show a converted figure only while it
     * is above 0.
     */
    public double fiatRate = 0.0;
    /**
     * Starts at Mainnet. switchNetwork changes it, and onConfirmClick routes on it.
     */
    public NetworkType networkType = NetworkType.Mainnet;
    /**
     * The latest decoded invoice, or null after a failed decode. Submit in Lightning pay mode
     * needs it set and not expired.
     */
    public LightningInvoiceDecode invoiceDecode;
    /**
     * Trimmed invoice text, saved only after a successful decode. submitLightningDeposit refuses
     * to continue without it.
     */
    public String invoiceText;
    /**
     * Amount in sats sent with the Lightning payment; submitLightningDeposit fills it from
     * lightningAmountEdit.
     */
    public long invoiceAmount;
    /**
     * submitButtonClicked resets it to false, and the face-ID callbacks set it to the verification
     * result. When it is true, a successful onTxResult leads to checkWithdrawal and the
     * pending-withdraw dialog instead of finishing.
     */
    public boolean faceVerified = false;
    /**
     * Created on first use by getFaceIdHelper. It handles face-ID errors from withdraw requests
     * and their activity results.
     */
    public FaceIdHelper faceIdHelper;

    /**
     * Watches the amount for a Lightning invoice. It enables submit and keeps the fiat estimate
     * under the field up to date.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            try {
                // Submit is enabled for any non-blank text, including text that the next line then
                // fails to parse as an integer.
                if (amountEdit.getText().toString().trim().length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                // A decimal or non-numeric amount throws here. The catch below then shows a fiat
                // value of 0, while submit stays as set above.
                BigInteger amount = new BigInteger(amountEdit.getText().toString().trim());
                if (amount.signum() > 0 && fiatRate > 0) {
                    // Converts sats to BTC and then to fiat, rounded half-up to 2 places. For
                    // example, with a unit of 100000000 and a rate of 30000, 150000 sats gives
                    // 0.0015 × 30000 = 45.00.
                    BigDecimal amount1 = new BigDecimal(amount.toString()).divide(new BigDecimal(CoinHelper.getUnit(Coin.BTC.getCode()).toString())).multiply(BigDecimal.valueOf(fiatRate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    fiatAmountView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " "
                            + Utils.formatFiat(amount1));
                } else {
                    // Zero, negative, or no known rate all show 0 rather than a computed value.
                    fiatAmountView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " 0");
                }
            } catch (Exception e) {
                e.printStackTrace();
                fiatAmountView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " 0");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Watches the invoice field and decodes as soon as it holds invoice-like text, whether pasted,
     * typed or scanned.
     */
    public TextWatcher invoiceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Only text that begins with lnbc is decoded, and each edit that qualifies sends a new
            // decode request to the server.
            if (invoiceEdit.getText().toString().length() > 0 && invoiceEdit.getText().toString().startsWith("lnbc")) {
                // The keyboard is hidden before the decode starts its progress dialog.
                hideKeyboard();
                decodeInvoice();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Watches the Lightning payment amount. It bolds text that is not blank, updates the fiat hint
     * and recomputes whether submit is allowed.
     */
    public TextWatcher lightningAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (lightningAmountEdit.getText().toString().trim().length() > 0) {
                lightningAmountEdit.getPaint().setFakeBoldText(true);
                if (fiatRate > 0) {
                    // Same sats-to-fiat conversion as amountWatcher: divide by the BTC unit,
                    // multiply by fiatRate, round half-up to 2 places.
                    BigDecimal amount1 = new BigDecimal(lightningAmountEdit.getText().toString().trim()).divide(new BigDecimal(CoinHelper.getUnit(Coin.BTC.getCode()).toString())).multiply(BigDecimal.valueOf(fiatRate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    lightningFiatView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " "
                            + Utils.formatFiat(amount1));
                } else {
                    lightningFiatView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " 0");
                }
            } else {
                lightningAmountEdit.getPaint().setFakeBoldText(false);
            }
            // Submit depends on the amount and the decoded invoice together, so it is recomputed
            // after every edit, including a cleared field.
            updateSubmitEnabled();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Deposit request step. It asks the server for an unsigned deposit transaction, then,
     * depending on the chain, re-derives the wallet key and checks the transaction before showing
     * showConfirmDialog with the fee. Each failed check returns without a confirm dialog. When the
     * server demands a signed message, this method runs again with the signed extra.
     */
    @Background
    public void signAndSendTx(final BigInteger sendAmount, String extra) {
        // Stops here with no further UI from this method when the device check rejects the coin.
        if (!BithdInfoProvider.checkCoinSupported(this, coinCode)) {
            return;
        }
        try {
            Coin coin = Coin.fromValue(coinCode);
            TxService.TxSigningInfo info;
            // The token-fee request is used only when the coin can pay its fee in the token and
            // the token tab is chosen. The Omni flag is sent only for Omni coins and null
            // otherwise; the boolean after it is false only for USDT on the token tab.
            if (FeeCalculator.getInstance().supportsTokenFee(coinCode) && isSecondaryTabSelected()) {
                info = ApiClient2.getService(CoinAssetsService.class).requestTokenFeeDepositTx(coinCode, sendAmount.toString(), coinCode,
                        CoinAddressChecker.getStoredAddress(coinCode),
                        CoinHelper.isOmni(coinCode) ? Boolean.valueOf(isSecondaryTabSelected()) : null,
                        !CoinHelper.isUsdt(coinCode) || !isSecondaryTabSelected(),
                        MinerFeeUtil.isFeeCheckEnabled(coinCode, isSecondaryTabSelected()), extra);
            } else {
                info = ApiClient2.getService(CoinAssetsService.class).requestDepositTx(coinCode, sendAmount.toString(), coinCode,
                        CoinAddressChecker.getStoredAddress(coinCode), extra);
            }
            // Stored in the field because getFeeValue, showConfirmDialog and the submit methods
            // all read it later.
            txSigningInfo = info;
            BigInteger feeValue;
            // Bytom: the locally derived address must equal the server's key address. A null
            // derived address is let through to the fee step.
            if (coin.isBytomChain()) {
                hideLoading();
                String bytomAddress = WalletKeys.deriveBytomAddress(40000, txSigningInfo.getKeyInfo().getPath(),
                        txSigningInfo.getKeyInfo().getAddressIndex(), coin);
                if (bytomAddress != null && !bytomAddress.equals(txSigningInfo.getKeyInfo().getAddress())) {
                    showAddressInvalid();
                    return;
                }
                feeValue = getFeeValue();
            } else if (CoinHelper.isTrxChain(coinCode)) {
                hideLoading();
                ECKey ecKey = WalletKeys.deriveKey(40000, txSigningInfo.getKeyInfo().getPath(),
                        txSigningInfo.getKeyInfo().getAddressIndex(), coin);
                // Continues when no key is derived or when the derived address equals the server's
                // address; only a real mismatch shows the address-invalid dialog.
                if (ecKey == null || ecKey.toAddress(coin).equals(txSigningInfo.getKeyInfo().getAddress())) {
                    validateAndCheckBalance(sendAmount, txSigningInfo.getKeyInfo().getAddress());
                    return;
                }
                showAddressInvalid();
                return;
            } else if (FeeCalculator.getInstance().supportsTokenFee(coinCode) && isSecondaryTabSelected()) {
                if (!coin.isOmni()) {
                    // A token-fee coin that is neither Omni nor on an Ethereum-style chain stops
                    // here, with only the loading dialog closed.
                    if (!coin.isEthereumOrForkChain()) {
                        hideLoading();
                        return;
                    }
                    hideLoading();
                    // The separate fee transaction must be present, and valid for this coin,
                    // before any amount check.
                    if (txSigningInfo.getFeeSigningInfo() == null) {
                        showAddressInvalid();
                        return;
                    }
                    if (!txSigningInfo.getFeeSigningInfo().isValidFor(coinCode)) {
                        // An invalid fee transaction gets its own validation-error dialog instead
                        // of the generic address-invalid one.
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.message(getResources().getString(R.string.platform_address_validation_error));
                        builder.build().showDialog(getSupportFragmentManager());
                        return;
                    }
                    ECKey ecKey = WalletKeys.deriveKey(40000, txSigningInfo.getKeyInfo().getPath(),
                            txSigningInfo.getKeyInfo().getAddressIndex(), coin);
                    // Rejects the transaction when verifyOutputAmount fails for the derived
                    // address and sendAmount; with no derivable key the check is skipped.
                    if (ecKey != null && !txSigningInfo.unsignedTx.verifyOutputAmount(ecKey.toAddress(coin), sendAmount, 0, coin)) {
                        showAddressInvalid();
                        return;
                    }
                    // The amount shown as the fee is the fee transaction's own fee.
                    feeValue = BigInteger.valueOf(txSigningInfo.getFeeSigningInfo().getFee().longValue());
                } else {
                    // Omni while the miner-fee check is off. Only a multisig transaction, or one
                    // whose input key cannot be derived, continues. Hardware users sign it on the
                    // device; others sign it here and hand the raw transaction to signSendTx,
                    // which requests the fee transaction. Any other case shows the address-invalid
                    // dialog.
                    if (!MinerFeeUtil.isFeeCheckEnabled(coinCode, isSecondaryTabSelected())) {
                        if (WalletKeys.deriveKey(txSigningInfo.unsignedTx.getInputAddressInfo().getUserId(),
                                txSigningInfo.unsignedTx.getInputAddressInfo().getHdPath(),
                                txSigningInfo.unsignedTx.getInputAddressInfo().getIndex(), Coin.USDTOMNI) == null
                                || txSigningInfo.unsignedTx.isMultiSig()) {
                            if (WalletManager.getInstance().isBithdUser()) {
                                // Below API 18 the hardware path returns without signing.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    hideLoading();
                                    signTransaction(sendAmount, txSigningInfo, true);
                                }
                                return;
                            }
                            // The progress message changes because signSendTx makes a second
                            // request for the fee transaction.
                            updateProgressMessage(R.string.request_usdt_tx_message);
                            signSendTx(sendAmount, txSigningInfo.unsignedTxId,
                                    txSigningInfo.sign(Coin.fromValue(coinCode), ""), null);
                            return;
                        }
                        hideLoading();
                        showAddressInvalid();
                        return;
                    }
                    // Omni while the miner-fee check is on: the Omni outputs are checked against
                    // the derived key's address.
                    ECKey ecKey = WalletKeys.deriveKey(40000, txSigningInfo.getKeyInfo().getPath(),
                            txSigningInfo.getKeyInfo().getAddressIndex(), coin);
                    hideLoading();
                    if (ecKey != null && !txSigningInfo.unsignedTx.verifyOmniOutputs(ecKey.toAddress(Coin.USDTOMNI),
                            sendAmount.longValue(), Coin.USDTOMNI)) {
                        hideLoading();
                        showAddressInvalid();
                        return;
                    }
                    // Omni passes a zero fee, so showConfirmDialog uses its no-fee message.
                    feeValue = BigInteger.ZERO;
                }
            } else {
                // All other coins check the derived key's output, or, for OP_RETURN coins, the
                // whole transaction.
                hideLoading();
                ECKey ecKey = WalletKeys.deriveKey(40000, txSigningInfo.getKeyInfo().getPath(),
                        txSigningInfo.getKeyInfo().getAddressIndex(), coin);
                // OP_RETURN coins validate amount, wallet balance and derived address together. A
                // missing key fails this check, unlike the other branches, and failure shows a
                // toast, not a dialog.
                if (CoinHelper.isOpReturnCoin(coinCode)) {
                    OpUnsignedTx tx = new OpUnsignedTx(txSigningInfo.unsignedTx);
                    if (ecKey == null || !TxValidator.isValidTransaction(coinCode, sendAmount, new BigInteger(balanceRaw),
                            ecKey.toAddress(coin), tx)) {
                        ToastUtils.showText(this, getString(R.string.mult_send_valid_tx_error));
                        return;
                    }
                    // The fee is read from the OP_RETURN transaction's fee info for this coin.
                    feeValue = tx.getFeeInfo(coinCode).getFee(coinCode);
                } else {
                    if (ecKey != null && !txSigningInfo.unsignedTx.verifyOutputAmount(ecKey.toAddress(coin), sendAmount, 0, coin)) {
                        showAddressInvalid();
                        return;
                    }
                    // See getFeeValue for which fee field each coin uses.
                    feeValue = getFeeValue();
                }
            }
            // Only this line leads to the confirm dialog; every failed check above returns before
            // it.
            showConfirmDialog(sendAmount, feeValue);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // The server wants a signed message. It is signed, and then the whole deposit request
            // runs again with the returned extra.
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String extra) {
                            updateProgressMessage(R.string.request_usdt_fee_tx_message);
                            signAndSendTx(sendAmount, extra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    // There is no message payload to sign, so the generic signing error is shown.
                    showSignError(null);
                }
            } else {
                // Other request errors go to the shared mapping in handleError.
                handleError(e);
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            hideLoading();
            enableSubmit();
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                ToastUtils.showText(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * Shows the small-asset conversion quote. A missing, zero or negative amount on either side,
     * or a rate at or below 0, leaves only the progress dialog closed and nothing else shown.
     */
    @UiThread
    public void showAssetConversion(AssetConversion assets) {
        dismissProgressDialog();
        if (assets.getFromAmount() != null && assets.getFromAmount().signum() > 0
                && assets.getToAmount() != null && assets.getToAmount().signum() > 0 && assets.getRate() > 0.0) {
            int fromPrecision = balance.getPrecision();
            int toPrecision = Coin.BUSDT.getPrecision();
            // Turns base units into a decimal string, rounding down and stripping zeros. For
            // example, 1234500 at precision 6 gives 1.2345 followed by the coin symbol.
            String fromAssetCount = new BigDecimal(assets.getFromAmount())
                    .divide(BigDecimal.TEN.pow(fromPrecision), fromPrecision, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + " " + CoinHelper.getSimpleCode(coinCode);
            // The target side always uses BUSDT precision and is labelled USDT.
            String toAssetCount = new BigDecimal(assets.getToAmount())
                    .divide(BigDecimal.TEN.pow(toPrecision), toPrecision, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + " USDT";
            String exchangeInfo = "1 " + CoinHelper.getSimpleCode(coinCode) + " = " + String.valueOf(assets.getRate()) + " USDT";
            AssetConversionDialog_.Builder builder = AssetConversionDialog_.newBuilder();
            builder.withFromAmount(fromAssetCount);
            builder.withToAmount(toAssetCount);
            builder.withRate(exchangeInfo);
            AssetConversionDialog dialog = builder.build();
            dialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    // When isMelrofenCurrent() holds, the helper's verifyAndRun gates the
                    // conversion; otherwise the conversion runs as soon as the user confirms.
                    if (WalletManager.getInstance().isMelrofenCurrent()) {
                        getActivityResultHelper().verifyAndRun(new Runnable() {
                            @Override
                            public void run() {
                                showDefaultWaitDialog();
                                submitConversion(null);
                            }
                        });
                    } else {
                        showDefaultWaitDialog();
                        submitConversion(null);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Final deposit submit after the user confirms. It signs txSigningInfo and posts it with any
     * extra, and BTM takes a locally built transaction instead. It needs txSigningInfo from an
     * earlier deposit request.
     */
    @Background
    public void submitTransaction(BigInteger sendAmount, String... extras) {
        try {
            // BTM builds its transaction from the server's UTXOs, fee and change address.
            if (CoinHelper.isBtm(coinCode)) {
                sendBtmTx(sendAmount, new Butxos(txSigningInfo.getUtxos(), txSigningInfo.getBtmFee(), txSigningInfo.getChangeAddress()));
                return;
            }
            BooleanResult result;
            // Token-fee coins send the signed main transaction and the signed fee transaction in
            // one call, with 0 as the fee transaction id when there is none. This branch checks
            // only the coin, not the selected tab.
            if (FeeCalculator.getInstance().supportsTokenFee(coinCode)) {
                result = ApiClient2.getService(CoinAssetsService.class).submitTokenFeeDeposit(coinCode, sendAmount.toString(), coinCode,
                        txSigningInfo.unsignedTxId, txSigningInfo.sign(Coin.fromValue(coinCode), getFirstExtra(extras)),
                        getFirstExtra(extras), getHsrParam(txSigningInfo),
                        CoinHelper.isOmni(coinCode) ? isSecondaryTabSelected() : false,
                        txSigningInfo.getFeeSigningInfo() != null ? txSigningInfo.getFeeSigningInfo().unsignedTxId : 0L,
                        txSigningInfo.signFeeTx(Coin.fromValue(coinCode)),
                        MinerFeeUtil.isFeeCheckEnabled(coinCode, isSecondaryTabSelected()));
            } else {
                // The plain deposit signs through buildSignedTx, so OP_RETURN coins use their own
                // signer.
                result = ApiClient2.getService(CoinAssetsService.class).submitDeposit(coinCode, sendAmount.toString(), coinCode,
                        txSigningInfo.unsignedTxId, buildSignedTx(extras), getFirstExtra(extras),
                        getHsrParam(txSigningInfo),
                        CoinHelper.isOmni(coinCode) ? isSecondaryTabSelected() : false);
            }
            // A null result counts as a failure.
            onTxResult(result != null && result.getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
            hideLoading();
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            hideLoading();
            enableSubmit();
            if (AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                ToastUtils.showText(this, getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    /**
     * REUSE runs at once when the caller is already on the UI thread. A withdrawal that qualifies
     * as a full withdrawal gets the full-amount suffix.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMaxAmountHint(String max) {
        if (isFullWithdraw()) {
            maxHintView.setText(max + getString(R.string.piebank_withdrawal_full_amount));
        } else {
            maxHintView.setText(max);
        }
        maxHintView.setVisibility(View.VISIBLE);
    }

    /**
     * Routes the confirm action by network. The main network checks the private key and then runs
     * submitAction, after checkAuthThen for hardware users. Lightning In creates an invoice, and
     * Lightning Out pays the decoded invoice.
     */
    public void onConfirmClick() {
        if (networkType == NetworkType.Mainnet) {
            // When the private-key check fails, nothing else happens here.
            if (!AddressPrivateKeyUtils.checkPrivateKey(coinCode, this)) {
                return;
            }
            if (WalletManager.getInstance().isBithdUser()) {
                // No failure runnable is passed, so a failed account check only shows
                // checkAuthThen's own toast.
                checkAuthThen(new Runnable() {
                    @Override
                    public void run() {
                        submitAction();
                    }
                }, null);
            } else {
                submitAction();
            }
        } else if (assetsType == CoinAssetsFlow.AssetsType.In) {
            submitLightningTransfer();
        } else {
            submitLightningDeposit();
        }
    }

    /**
     * Shared handler for RetrofitError. It closes loading and the signing UIs, maps known API
     * error codes to dialogs, and enables submit again only when it reaches the end; every early
     * return leaves submit as it was.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleError(RetrofitError e) {
        hideLoading();
        cancelSigning();
        // A missing error or missing response is treated as a network error.
        if (e == null || e.getResponse() == null) {
            ToastUtils.showRes(this, R.string.network_error);
        } else {
            // Only errors other than network errors with HTTP 400 have an ApiError body parsed.
            if ((e.getKind() != RetrofitError.Kind.NETWORK) && e.getResponse().code() == 400) {
                Object error = e.getBodyAs(ApiError.class);
                if (error != null && error instanceof ApiError) {
                    ApiError apiError = (ApiError) error;
                    // This code returns silently.
                    if (apiError.getCode() == 11504) {
                        return;
                    }
                    // This code shows a one-button dialog only for withdrawals; deposits return
                    // silently.
                    if (apiError.getCode() == 88888) {
                        if (assetsType != CoinAssetsFlow.AssetsType.Out) {
                            return;
                        }
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.messageRes(R.string.coin_assets_withdraw_failure_compromised);
                        ConfirmDialog confirmDialog = builder.build();
                        confirmDialog.showDialog(getSupportFragmentManager());
                        return;
                    }
                    // These three codes share one non-dismissible dialog that links to the KYC
                    // limit screen. It shows the server message, or a fallback text when the
                    // message is empty.
                    if (apiError.getCode() == 88893 || apiError.getCode() == 88894 || apiError.getCode() == 88895) {
                        String errorMessage = apiError.getMessage();
                        if (Utils.isEmpty(errorMessage)) {
                            errorMessage = getString(R.string.dialog_verification_kyc_level_need_raise_alert);
                        }
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.message(errorMessage);
                        builder.positive(getString(R.string.kyc_go_verification));
                        builder.negative(getString(R.string.cancel));
                        final ConfirmDialog confirmDialog = builder.build();
                        confirmDialog.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                KycLimitActivity_.intentBuilder(CoinInOrOutDetailActivity.this).start();
                            }
                        });
                        confirmDialog.setDismissible(false);
                        confirmDialog.showDialog(getSupportFragmentManager());
                        return;
                    }
                    // These codes show the server message in a plain dialog, or nothing at all
                    // when the message is empty.
                    if (apiError.getCode() == 88896 || apiError.getCode() == 88897 || apiError.getCode() == 88898) {
                        String errorMessage = apiError.getMessage();
                        if (Utils.isEmpty(errorMessage)) {
                            return;
                        }
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.message(errorMessage);
                        ConfirmDialog confirmDialog = builder.build();
                        confirmDialog.showDialog(getSupportFragmentManager());
                        return;
                    }
                    // The sign-message error code from the header interceptor gets its own toast.
                    if (apiError.getCode() == ApiHeaderInterceptor.SIGN_MSG_ERROR_CODE) {
                        ToastUtils.showText(this, getString(R.string.piebank_sign_msg_error));
                    } else if (apiError.getMessage() == null) {
                        if (!ApiErrorHandler.handle(e, this)) {
                            ToastUtils.showRes(this, R.string.network_error);
                        }
                    } else {
                        ToastUtils.showText(this, apiError.getMessage());
                    }
                } else {
                    ToastUtils.showRes(this, R.string.network_error);
                }
            } else {
                // For a 5xx response, if a deposit transaction or withdraw info was already
                // fetched, a refresh event is posted and the main screen opens 1000 ms later.
                // Otherwise the method returns after the toast.
                if (e.getResponse() != null && e.getResponse().code() >= 500) {
                    ToastUtils.showRes(this, R.string.network_server_error);
                    if (txSigningInfo == null && withdrawInfo == null) {
                        return;
                    }
                    submitButton.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RefreshEvent("refresh"));
                            MainActivity_.intentFor(CoinInOrOutDetailActivity.this).start();
                        }
                    }, 1000L);
                    return;
                }
                ToastUtils.showRes(this, R.string.network_error);
            }
        }
        // Reached after a toast only, so the user can try again.
        submitButton.setEnabled(true);
    }

    /**
     * Lets background methods close the progress dialog on the UI thread.
     */
    @UiThread
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Closes the progress dialog and shows the message as a toast; an empty message only closes
     * it.
     */
    @UiThread
    public void showErrorAndHide(String message) {
        dismissProgressDialog();
        if (!Utils.isEmpty(message)) {
            ToastUtils.showText(this, message);
        }
    }

    @UiThread
    public void enableSubmit() {
        submitButton.setEnabled(true);
    }

    /**
     * Shows the toast first and then closes loading; REUSE avoids posting when already on the UI
     * thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showErrorMessage(String message) {
        ToastUtils.showText(this, message);
        hideLoading();
    }

    /**
     * EOS deposit confirmation. On OK it turns the typed text into base units, then deposits
     * through submitEosDeposit for hardware users, or through depositEos after verifyThen for
     * others. Cancel enables submit again.
     */
    public void confirmEosRecharge(BigInteger amount, final String amountText) {
        String message = getString(R.string.eos_recharge_message, getString(assetsType.nameRes()),
                WalletTextUtils.formatTokenAmount(amount, getDisplayCoinCode(), balance.getPrecision()));
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Cut to 4 decimals, rounding down, before scaling. For example, "2.345678"
                // becomes 2.3456, and at precision 4 that is 23456 base units.
                BigDecimal amountEos = new BigDecimal(amountText).setScale(4, BigDecimal.ROUND_DOWN);
                // When the balance has deposits disabled, a failure toast is shown and no request
                // is made.
                if (balance != null && balance.isDepositEnabled()) {
                    // longValue drops any fraction that is left when the precision is under 4.
                    final long depositAmount = amountEos.multiply(BigDecimal.valueOf(10L).pow(getPrecision(coinCode))).longValue();
                    if (WalletManager.getInstance().isBithdUser()) {
                        showDefaultWaitDialog();
                        submitEosDeposit(depositAmount);
                    } else {
                        // verifyThen runs the first runnable once verification succeeds and the
                        // second when it fails, which enables submit again.
                        activityResultHelper.verifyThen(new Runnable() {
                            @Override
                            public void run() {
                                showDefaultWaitDialog();
                                depositEos(depositAmount);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                submitButton.setEnabled(true);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showText(CoinInOrOutDetailActivity.this, getString(assetsType.nameRes())
                                    + getString(R.string.coin_in_out_failed));
                        }
                    });
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Last screen of a face-verified withdrawal. It shows the server's remind text, or a default
     * text with the customer phone number. OK sets RESULT_OK, finishes and posts a refresh.
     */
    @UiThread
    public void showWithdrawPending(String remindMsg) {
        // Returns at once, leaving loading as it is, unless faceVerified is true.
        if (!faceVerified) {
            return;
        }
        if (!Utils.isEmpty(remindMsg)) {
            hideLoading();
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.title(getString(R.string.piebank_withdrawal_pending_title));
            builder.message(remindMsg);
            builder.leftAligned(true);
            builder.positive(getString(R.string.ok));
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.setDismissible(false);
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new RefreshEvent("refresh"));
                }
            });
            confirmDialog.setDismissible(false);
            confirmDialog.showDialog(getSupportFragmentManager());
        } else {
            // With no server text, the phone number is fetched asynchronously and the dialog is
            // posted to the main thread; an empty phone gives an empty placeholder.
            TxBroadcastHelper.fetchCustomerPhone(new TxBroadcastHelper.ResultCallback() {
                @Override
                public void onResult(final String tel) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.title(getString(R.string.piebank_withdrawal_pending_title));
                            builder.message(getString(R.string.piebank_withdrawal_pending_remind, !Utils.isEmpty(tel) ? tel : ""));
                            builder.leftAligned(true);
                            builder.positive(getString(R.string.ok));
                            ConfirmDialog dialog = builder.build();
                            dialog.setDismissible(false);
                            dialog.setOnConfirm(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    finish();
                                    EventBus.getDefault().post(new RefreshEvent("refresh"));
                                }
                            });
                            dialog.setDismissible(false);
                            dialog.showDialog(getSupportFragmentManager());
                        }
                    });
                }
            });
        }
    }

    /**
     * Software EOS deposit through EOSDataManager, using the balance's bank account and memo, the
     * chosen EOS account and the amount in base units.
     */
    @Background
    public void depositEos(long amount) {
        try {
            // The boolean result goes to onTxResult, which closes the screen on success.
            onTxResult(new EOSDataManager().deposit(getDisplayCoinCode(), balance.getAccount(), balance.getMemo(),
                    getPrecision(coinCode), eosAccountName, amount, CoinRegistry.getSelectedAccount(coinCode)).getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
            hideLoading();
            handleError(e);
        }
    }

    /**
     * Called when the server marks a withdrawal as under check. A dialog appears only when a phone
     * number comes back; otherwise loading just closes and the screen stays open.
     */
    @UiThread
    public void showWithdrawChecking() {
        // cancelSigning is called here only on API 18 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cancelSigning();
        }
        TxBroadcastHelper.fetchCustomerPhone(new TxBroadcastHelper.ResultCallback() {
            @Override
            public void onResult(final String tel) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!Utils.isEmpty(tel)) {
                            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                            builder.title(getString(R.string.piebank_withdrawal_checking_title));
                            builder.message(getString(R.string.piebank_withdrawal_checking_remind, tel));
                            builder.centerMessage(true);
                            builder.positive(getString(R.string.ok));
                            ConfirmDialog dialog = builder.build();
                            // OK sets RESULT_OK, finishes and posts a refresh so lists reload the
                            // new state.
                            dialog.setOnConfirm(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(RESULT_OK);
                                    finish();
                                    EventBus.getDefault().post(new RefreshEvent("refresh"));
                                }
                            });
                            dialog.showDialog(getSupportFragmentManager());
                        }
                    }
                });
            }
        });
    }

    /**
     * EOS withdraw request. It turns the decimal text into base units and fetches withdraw info,
     * then confirmWithdraw shows the confirmation. After a face-ID error it starts again from
     * submitAction; a sign-message error retries with the signed extra.
     */
    @Background
    public void withdrawEos(final String amount, final String extra) {
        try {
            // Scales, strips zeros, then cuts the fraction by rounding down. For example,
            // "1.23456" at precision 4 becomes 12345.6, and then 12345.
            String withdrawOut = new BigDecimal(amount).multiply(BigDecimal.valueOf(10L).pow(getPrecision(coinCode)))
                    .stripTrailingZeros().setScale(0, RoundingMode.DOWN).toString();
            // EOS uses the display code (EOSM) for both coin arguments, with no address and the
            // flag set to TRUE.
            withdrawInfo = ApiClient2.getService(CoinAssetsService.class).requestWithdraw(getDisplayCoinCode(), withdrawOut,
                    getDisplayCoinCode(), null, Boolean.TRUE, extra);
            confirmWithdraw(amount);
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A face-ID demand stores the result in faceVerified and then rebuilds the request
            // from the current inputs through submitAction.
            if (FaceIdHelper.isFaceIdError(e)) {
                hideLoading();
                getFaceIdHelper().handleError(e, new FaceIdHelper.FaceIdCallback() {
                    @Override
                    public void onResult(boolean passed) {
                        faceVerified = passed;
                        submitAction();
                    }

                    @Override
                    public void error(String error) {
                        showErrorAndHide(error);
                    }
                });
            } else if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            withdrawEos(amount, signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Opens the pay dialog for the decoded invoice with invoiceAmount. A paid callback counts as
     * success, and a pay error does nothing here.
     */
    @UiThread
    public void showLightningTransfer() {
        dismissProgressDialog();
        LightningPayDialogBuilder.Builder builder = LightningPayDialogBuilder.builder();
        builder.invoice(invoiceText);
        // Reads the description from invoiceDecode, so this must run after a successful decode.
        builder.description(invoiceDecode.getDescription());
        builder.amount(BigInteger.valueOf(invoiceAmount));
        LightningPayDialog dialog = builder.build();
        dialog.setPayListener(new LightningPayDialog.PayListener() {
            @Override
            public void onPaid(long lightningId, String txKey, String txPoKey) {
                onTxResult(true);
            }

            @Override
            public void onError(RetrofitError error) {
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * EOS withdraw confirmation. When the fee is above zero it shows the fee in EOSM units, it
     * adds a max-amount note for Out when the amount reaches withdrawInfo's maximum, and on OK it
     * runs submitEosWithdraw.
     */
    @UiThread
    public void confirmWithdraw(final String amount) {
        hideLoading();
        String message;
        if (new BigInteger(withdrawInfo.getFee()).signum() > 0) {
            BigDecimal euos = new BigDecimal(withdrawInfo.getFee());
            // The fee is divided by EOSM's unit in satoshis; for example, a unit of 10000 turns
            // 2500 into 0.25.
            String amountEuos = euos.divide(BigDecimal.valueOf(Coin.EOSM.getBitUnit().satoshis)).stripTrailingZeros().toPlainString();
            message = getString(R.string.eos_withdraw_message, getString(assetsType.nameRes()),
                    amount + " " + CoinHelper.getSimpleCode(coinCode), amountEuos + " " + Coin.EOSM.getSimpleCoincode(),
                    getString(assetsType.nameRes()));
        } else {
            message = getString(R.string.eos_withdraw_no_fee_message, getString(assetsType.nameRes()),
                    amount + " " + CoinHelper.getSimpleCode(coinCode));
        }
        // Scales the decimal text to base units as plain text. For example, "1.5" at precision 4
        // becomes 15000.0, then 15000, and toPlainString avoids the 1.5E+4 form that
        // stripTrailingZeros would print.
        String withdrawAmount = new BigDecimal(amount).multiply(BigDecimal.valueOf(10L).pow(getPrecision(coinCode))).setScale(0)
                .stripTrailingZeros().toPlainString();
        // Amounts at or above the maximum get the review note, which names the maximum and the
        // review hours.
        if (assetsType == CoinAssetsFlow.AssetsType.Out && new BigInteger(withdrawAmount).subtract(withdrawInfo.getMaxAmount()).signum() >= 0) {
            String maxAmount = UnitUtil.format(withdrawInfo.getMaxAmount(), CoinHelper.getDecimals(getDisplayCoinCode()));
            message = message + " " + String.format(getString(R.string.coin_withdraw_more_than_max), maxAmount,
                    CoinHelper.getSimpleCode(coinCode), String.valueOf(withdrawInfo.getReviewHours()), maxAmount, CoinHelper.getSimpleCode(coinCode));
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.positive(getString(R.string.ok));
        builder.negative(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        // Cancel enables submit again; the request already made is not rolled back.
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                submitEosWithdraw(amount);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the token-fee suspension message. The "suspended" fragment tag keeps a second copy
     * from being added while one is already shown.
     */
    public void showSuspendedNotice() {
        // The dialog is shown again only when no "suspended" fragment exists or the existing one
        // is no longer added.
        if (TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode)
                && (getSupportFragmentManager().findFragmentByTag("suspended") == null
                || !getSupportFragmentManager().findFragmentByTag("suspended").isAdded())) {
            String msg = TokenFeeSuspendedConfigure.getInstance().getSuspendedMessage(coinCode);
            if (!Utils.isEmpty(msg)) {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(msg);
                builder.build().show(getSupportFragmentManager(), "suspended");
            }
        }
    }

    /**
     * Submits the EOS withdrawal using the same scaling as confirmWithdraw and the fee from
     * withdrawInfo. A result under check goes to showWithdrawChecking; any other result goes to
     * onTxResult.
     */
    @Background
    public void submitEosWithdraw(String amount) {
        try {
            String withdrawAmount = new BigDecimal(amount).multiply(BigDecimal.valueOf(10L).pow(getPrecision(coinCode))).setScale(0)
                    .stripTrailingZeros().toPlainString();
            CoinAssetsService.WithdrawResult result = ApiClient2.getService(CoinAssetsService.class)
                    .submitWithdraw(getDisplayCoinCode(), withdrawAmount, eosAccountName, getDisplayCoinCode(), withdrawInfo.getFee(), Boolean.TRUE, null);
            if (result.isChecking()) {
                showWithdrawChecking();
            } else {
                onTxResult(result.isSuccess());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
        } finally {
            // The finally block closes loading for every outcome, the success path included.
            hideLoading();
        }
    }

    /**
     * Shows a TRX shortfall. The first argument is formatted in TRX, rounded down at TRX precision
     * with zeros stripped. When gas is suspended, a plain dialog names the wallet's Tron address;
     * otherwise OK opens the gas station screen for TRX.
     */
    @UiThread
    public void showTrxBalanceNotEnough(BigInteger effectiveBalance, BigInteger amount) {
        Coin coin = Coin.TRX;
        int precision = coin.getPrecision();
        String amountDecimal = new BigDecimal(effectiveBalance.toString())
                .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN).stripTrailingZeros()
                .toPlainString();
        ConfirmDialog dialog;
        if (Utils.isTrxGasSuspended()) {
            String message = getString(R.string.mult_send_tx_trx_balance_balance_suspended,
                    amountDecimal + " " + coin.getSimpleCoincode(), AddressProvider.getInstance().getAddress(), coin.getSimpleCoincode());
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(message);
            dialog = dialogBuilder.build();
        } else {
            String message = getString(R.string.mult_send_tx_trx_balance_balance, amountDecimal + " " + coin.getSimpleCoincode());
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(message);
            dialogBuilder.highlight(true);
            dialogBuilder.positive(getString(R.string.home_tool_gas_station));
            dialogBuilder.negative(getString(R.string.cancel));
            dialog = dialogBuilder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    GasStationActivity_.intentBuilder(CoinInOrOutDetailActivity.this).coinCode(Coin.TRX.getCode()).start();
                }
            });
        }
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Handles a created Lightning invoice. The payment hash arrives as Base64 and is rewritten as
     * hex, keeping the original value when decoding throws. Then it posts a refresh, finishes, and
     * opens the receive screen with the invoice.
     */
    @UiThread
    public void onInvoiceCreated(LightningInvoice lightningInvoice) {
        dismissProgressDialog();
        try {
            if (!Utils.isEmpty(lightningInvoice.getRHash())) {
                lightningInvoice.setRHash(CoinUtils.toHexString(Base64.decode(lightningInvoice.getRHash(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refresh is posted before finishing so the lists behind this screen reload.
        EventBus.getDefault().post(new RefreshEvent("refresh"));
        setResult(RESULT_OK);
        finish();
        MyReceiveAddressActivity_.createIntentBuilder(this).setCoinCode(Coin.BTC.getCode()).setLightning(true).setInvoice(lightningInvoice).start();
    }

    /**
     * Shows the withdraw remind text returned by loadDomain. OK begins the signed-challenge step
     * with the same text, and an empty text stops the withdrawal here.
     */
    @UiThread
    public void showRemindDialog(final String message) {
        dismissProgressDialog();
        if (Utils.isEmpty(message)) {
            return;
        }
        RemindDialogFragment.RemindDialogBuilder builder = RemindDialogFragment.newBuilder();
        builder.withWebsite(message);
        RemindDialog dialog = builder.build();
        dialog.setOnOkListener(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                requestBitIdChallenge(message);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Lightning receive: an invoice for amountEdit's amount is created after the server accepts
     * the amount. Blank, non-positive or non-integer amounts do nothing.
     */
    public void submitLightningTransfer() {
        final long invoiceAmount;
        try {
            invoiceAmount = Long.parseLong(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (invoiceAmount > 0L) {
            showDefaultWaitDialog();
            // The server checks the amount before an invoice is created. A failure only closes
            // loading, and an error string is shown as a toast.
            LightningApi.checkAmount(invoiceAmount, new LightningApi.CheckCallback() {
                @Override
                public void onPassed() {
                    createLightningInvoice(invoiceAmount);
                }

                @Override
                public void onFailure(RetrofitError e) {
                    dismissProgressDialog();
                }

                @Override
                public void error(String error) {
                    showErrorAndHide(error);
                }
            });
        }
    }

    /**
     * Builds a bitid URI from a fresh challenge, the server nonce and a localized message. It is
     * signed either on the device, which returns result 7060, or with the local HD signing account
     * after verification; both paths end in verifyBitIdSignature.
     */
    @UiThread
    public void startBitIdSign(final String publicKey, String nonce, String message) {
        dismissProgressDialog();
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        // The challenge is the hex SHA-256 of 16 random bytes, so each attempt uses a new value.
        final String challenge = CoinUtils.toHexString(Sha256Hash.of(bytes).getBytes());
        final String bitIdUri = String.format("bitid://wallet.example/password/%s/nonce/%s/message/%s", challenge, nonce,
                getString(R.string.piebank_withdrawal_sign_message, message));
        if (WalletManager.getInstance().isBithdUser()) {
            // Kept in a field because the device signature comes back later, in onActivityResult.
            bithdChallenge = challenge;
            runWithDevice(new Runnable() {
                @Override
                public void run() {
                    // The device signs with the BTC BIP44 key at account 0 on the external chain,
                    // address 0.
                    Bip44Address keyPath = HdKeyPath.forCoin(Coin.BTC).account(0)
                            .chain(HDSeed.Path.External.value()).address(0);
                    BithdSignMessageActivity_.intentBuilder(CoinInOrOutDetailActivity.this)
                            .message(bitIdUri).bip44Address(keyPath).bitId(true).startForResult(7060);
                }
            });
        } else {
            getActivityResultHelper().verifyAndRun(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    // Runs inside verifyAndRun, so the local signature is made only after the user
                    // passes verification.
                    String signature = HDSeed.getInstance().getSigningAccount().signMessage(bitIdUri);
                    verifyBitIdSignature(challenge, publicKey, signature);
                }
            });
        }
    }

    /**
     * Created on first use and then shared, so onActivityResult and every sign-message retry talk
     * to the same handle.
     */
    public PiebankSignMsgHandle getOrCreateSignMsgHandle() {
        if (signMsgHandle == null) {
            signMsgHandle = new PiebankSignMsgHandle(this);
        }
        return signMsgHandle;
    }

    /**
     * Tron deposit confirmation. On OK and after successful verification it builds the Tron
     * transaction; cancel or a failed verification enables submit again.
     */
    public final void showTrxDepositConfirm(final BigInteger amount, final String address) {
        String message = getString(R.string.eos_recharge_message, getString(assetsType.nameRes()),
                WalletTextUtils.formatTokenAmount(amount, coinCode, getPrecision(coinCode)));
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                activityResultHelper.verifyThen(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        buildTrxTx(amount, address);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setEnabled(true);
                    }
                });
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Only BCD forwards the first extra, which is the fork hash from submitBcdTx; every other coin
     * gets null.
     */
    public String getFirstExtra(String... extras) {
        if (coinCode.equals(Coin.BCD.code) && extras.length > 0) {
            return extras[0];
        }
        return null;
    }

    /**
     * Sends the built Tron transaction as hex, with the target address and account. A sign-message
     * error retries with the same transaction and the signed extra.
     */
    @Background
    public void submitTronDeposit(final Protocol$Transaction transaction, final String toAddress, final String account, String extra) {
        try {
            onTxResult(ApiClient2.getService(CoinAssetsService.class).submitTronDeposit(coinCode,
                    CoinUtils.toHexString(transaction.toByteArray()), toAddress, account, null, null, extra).getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            submitTronDeposit(transaction, toAddress, account, signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                hideLoading();
                handleError(e);
            }
        }
    }

    /**
     * EOS is shown and requested as EOSM; every other code is returned unchanged.
     */
    public final String getDisplayCoinCode() {
        if (!Utils.isEmpty(coinCode) && Coin.fromValue(coinCode) == Coin.EOS) {
            return Coin.EOSM.getCode();
        }
        return coinCode;
    }

    /**
     * Selecting the token tab on a deposit may also show the suspension notice for this coin.
     */
    @Click
    public void secondaryTabClicked() {
        if (!isSecondaryTabSelected()) {
            selectTab(false);
            if (assetsType == CoinAssetsFlow.AssetsType.In) {
                showSuspendedNotice();
            }
        }
    }

    /**
     * Failure callback from the EOS balance load; it only closes loading.
     */
    @Override
    @UiThread
    public void onError(RetrofitError e) {
        hideLoading();
    }

    /**
     * Chooses the coin the deposit fee is shown in. Omni shows USDTOMNI on the token tab and BTC
     * otherwise. ETH tokens and coins with a fee coin show the token on the token tab and the
     * main-chain coin otherwise. Everything else uses the main chain.
     */
    public String getPaymentCoinCode() {
        if (CoinHelper.isOmni(coinCode)) {
            return (isSecondaryTabSelected() ? Coin.USDTOMNI : Coin.BTC).getCode();
        }
        if (CoinHelper.isEthToken(coinCode)) {
            return isSecondaryTabSelected() ? coinCode : Coin.ETH.getCode();
        }
        if (CoinHelper.hasFeeCoin(coinCode)) {
            Coin feeCoin = CoinHelper.getMainChainCoin(coinCode);
            return isSecondaryTabSelected() ? coinCode : feeCoin.getCode();
        }
        return CoinHelper.getMainChainCode(coinCode);
    }

    @Click
    public void bankHelpClicked() {
        BrowserUtils.openUrl(this, helpUrl, true);
    }

    /**
     * Result for request 5 from scanClicked. Only text that begins with lnbc is accepted, and
     * setting it fires invoiceWatcher, which decodes it.
     */
    @OnActivityResult(5)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        if (resultCode == RESULT_OK) {
            new AddressScanCallback.Parser(result, Coin.BTC) {
                @Override
                public void onAddressParsed(String text, String coinCode, String amount, String memo) {
                    if (text != null && text.startsWith("lnbc")) {
                        invoiceEdit.setText(text.toString());
                        invoiceEdit.setSelection(text.toString().length());
                    } else {
                        ToastUtils.showRes(CoinInOrOutDetailActivity.this, R.string.lightning_invoice_error);
                    }
                }

                @Override
                public void onError(int code, Object... args) {
                    ToastUtils.showRes(CoinInOrOutDetailActivity.this, R.string.lightning_invoice_error);
                }
            }.parse();
        }
    }

    /**
     * Returns null when no deposit transaction has been requested. OP_RETURN coins sign through
     * OpUnsignedTx; others sign through txSigningInfo with the BCD extra.
     */
    public String buildSignedTx(String... extras) throws AddressInvalidPrivateKeyException {
        if (txSigningInfo != null) {
            if (CoinHelper.isOpReturnCoin(coinCode)) {
                return new OpUnsignedTx(txSigningInfo.unsignedTx).signTx(coinCode, false);
            }
            return txSigningInfo.sign(Coin.fromValue(coinCode), getFirstExtra(extras));
        }
        return null;
    }

    @Click
    public void primaryTabClicked() {
        if (!isPrimaryTabSelected()) {
            selectTab(true);
        }
    }

    /**
     * Conversion outcome. On success, OK returns RESULT_OK with the asset_conversion flag, while
     * cancel returns RESULT_OK without it; both finish the screen.
     */
    @UiThread
    public void onConversionResult(boolean success) {
        dismissProgressDialog();
        if (success) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.title(getResources().getString(R.string.tx_status_error_remind_title));
            builder.message(getResources().getString(R.string.piebank_small_asset_conversion_complete));
            builder.positive(getString(R.string.go_see));
            builder.negative(getString(R.string.cancel));
            // The dialog cannot be cancelled, so the user has to choose one of the two buttons.
            builder.cancelable(false);
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("asset_conversion", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } else {
            ToastUtils.showText(this, getResources().getString(R.string.piebank_small_asset_conversion_failed));
        }
    }

    /**
     * Requests the asset info with 1 for Out and 0 for In. A non-empty message becomes the
     * max-amount hint, and errors are only logged.
     */
    @Background
    public void loadAssetInfo() {
        try {
            CoinAssetsInfo info = ApiClient2.getService(CoinAssetsService.class)
                    .getAssetsInfo(assetsType == CoinAssetsFlow.AssetsType.Out ? 1 : 0);
            if (info != null && !Utils.isEmpty(info.getMessage())) {
                showMaxAmountHint(info.getMessage());
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the camera permission with request code 6 when it is missing;
     * onRequestPermissionsResult starts the scanner once it is granted.
     */
    @Click
    public void scanClicked() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 6);
        } else {
            ScanActivity_.builder(this).startForResult(5);
        }
    }

    /**
     * Converts the small assets of the balance's coin type. On a sign-message error the signed
     * retry goes through requestAssetConversion, which fetches and shows the quote again before
     * converting.
     */
    @Background
    public void submitConversion(String extra) {
        try {
            onConversionResult(ApiClient2.getService(CoinAssetsService.class)
                    .convertSmallAssets(balance.getCoinType(), balance.getCoinType(), extra).getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            showDefaultWaitDialog();
                            requestAssetConversion(signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Fee taken from the deposit transaction: the BTM fee for BTM, the Omni fee for Omni on the
     * token tab, and otherwise the fee of the unsigned transaction.
     */
    public BigInteger getFeeValue() {
        return BigInteger.valueOf(CoinHelper.isBtm(coinCode) ? txSigningInfo.getBtmFee()
                : CoinHelper.isOmni(coinCode) && isSecondaryTabSelected() ? txSigningInfo.getOmniFee()
                : txSigningInfo.unsignedTx.getFee());
    }

    /**
     * The message includes the current user id, so a mismatch report can be tied to an account.
     */
    @UiThread
    public void showAddressInvalid() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.user_address_validation_fail,
                Integer.valueOf(User.current().getUserId())));
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * The Lightning payment amount must be a positive whole number of sats, no larger than a
     * positive bank balance. For example, with a bank balance of 5000, 5000 passes, 5001 fails,
     * and "12.5" throws and fails.
     */
    public boolean isAmountValid() {
        try {
            long amount = Long.valueOf(lightningAmountEdit.getText().toString().trim());
            return amount > 0L && balance != null && balance.getBankBalance() != null
                    && balance.getBankBalance().signum() > 0 && amount <= balance.getBankBalance().longValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Created on first use, so face ID is set up only when a withdraw request asks for it.
     */
    public FaceIdHelper getFaceIdHelper() {
        if (faceIdHelper == null) {
            faceIdHelper = new FaceIdHelper(this);
        }
        return faceIdHelper;
    }

    /**
     * Opens the address manager, or the EOS account manager for EOS coins, with request 101.
     * onActivityResult then reloads the address and the fee layout.
     */
    @Click
    public void addressLayoutClicked() {
        if (!coinCode.equals(Coin.EOS.getCode()) && !CoinHelper.isEosToken(coinCode)) {
            MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode).withCurAddress(accountName).startForResult(101);
        } else {
            EosAccountManagerActivity_.intent(this).coinCode(coinCode).startForResult(101);
        }
    }

    @Override
    public PiebankSignMsgHandle getSignMsgHandle() {
        return getOrCreateSignMsgHandle();
    }

    @UiThread
    public void showBalanceInsufficient() {
        ToastUtils.showText(this, getString(R.string.balance_insufficient));
    }

    /**
     * BCD deposits fetch the fork hash first and pass it as the extra; all other coins and
     * directions submit directly.
     */
    @Background
    public void submitBcdTx(BigInteger sendAmount) {
        if (coinCode.equals(Coin.BCD.code) && assetsType == CoinAssetsFlow.AssetsType.In) {
            try {
                submitTransaction(sendAmount, ApiClient2.getService(TxService.class).getForkHash(coinCode).getHash());
            } catch (RetrofitError e) {
                e.printStackTrace();
                hideLoading();
                handleError(e);
            }
        } else {
            submitTransaction(sendAmount);
        }
    }

    /**
     * Explains the fee options only for token-fee coins. The fee coin is BTC for Omni and ETH
     * otherwise.
     */
    @Click
    public void feeHelpClicked() {
        if (!FeeCalculator.getInstance().supportsTokenFee(coinCode)) {
            return;
        }
        String simpleCoincode = (CoinHelper.isOmni(coinCode) ? Coin.BTC : Coin.ETH).getSimpleCoincode();
        String message = getString(R.string.omni_send_tx_option_fee_des, CoinHelper.getSimpleCode(coinCode),
                CoinHelper.getSimpleCode(coinCode), simpleCoincode, simpleCoincode, simpleCoincode);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * Entry point for hardware signing once the device is available. In mode signs directly or
     * through the signing dialog, depending on the coin; Out mode submits the withdrawal instead.
     * confirmDialog decides whether a signed result leads to signSendTx or straight to broadcast.
     */
    public void signTransaction(final BigInteger sendAmount, final TxService.TxSigningInfo info, final boolean confirmDialog) {
        runWithDevice(new Runnable() {
            @Override
            public void run() {
                if (assetsType == CoinAssetsFlow.AssetsType.In) {
                    if (CoinHelper.isBithdDirectSign(coinCode)) {
                        signWithBitHd(sendAmount, info);
                    } else {
                        signWithSigningDialog(sendAmount, info, confirmDialog);
                    }
                } else {
                    showDefaultWaitDialog();
                    submitWithdrawTx(sendAmount, null);
                }
            }
        });
    }

    /**
     * HSR sends the transaction builder's lock time as an int; other coins send null.
     */
    public Integer getHsrParam(TxService.TxSigningInfo info) {
        if (coinCode.equals(Coin.HSR.code)) {
            return (int) info.unsignedTx.getTxBuilder(Coin.HSR).getLockTime();
        }
        return null;
    }

    @Click
    public void lightningHintViewClicked() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.lightning_balance_description));
        builder.positive(getString(R.string.ok));
        builder.build().showDialog(getSupportFragmentManager());
    }

    /**
     * Runs the action at once when a device is connected. Otherwise it shows the connect dialog
     * and runs the action from the reconnect callback.
     */
    public void runWithDevice(final Runnable runnable) {
        if (HardwareWalletChecker.isConnected()) {
            runnable.run();
        } else {
            ensureConnector();
            bitHdConnector.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Precision with the coin detail taken into account; see getPrecisionFor.
     */
    public final int getPrecision(String coinCode) {
        return getPrecisionFor(coinCode, false);
    }

    /**
     * Enables submit only for a parseable amount between the minimum and the wallet balance. For
     * example, with amountLimit 10000 at precision 4 the minimum is 1, and with balanceRaw 25000
     * at 4 decimals the maximum is 2.5.
     */
    public void updateSubmitState() {
        String deposit = amountInput.getAmountString();
        if (Utils.isEmpty(deposit)) {
            submitButton.setEnabled(false);
            return;
        }
        BigDecimal depositValue;
        try {
            depositValue = new BigDecimal(deposit);
        } catch (Exception e) {
            e.printStackTrace();
            submitButton.setEnabled(false);
            return;
        }
        // The minimum is scaled with the balance precision for both directions.
        if (depositValue.compareTo(new BigDecimal(amountLimit).divide(BigDecimal.valueOf(10L).pow(balance.getPrecision()))) < 0) {
            submitButton.setEnabled(false);
            return;
        }
        // The maximum uses the coin's own decimals for deposits and the balance precision for
        // withdrawals.
        int depositPrecision = assetsType == CoinAssetsFlow.AssetsType.In ?
                CoinHelper.getDecimals(coinCode) : balance.getPrecision();
        if (depositValue.compareTo(new BigDecimal(balanceRaw).divide(BigDecimal.valueOf(10L).pow(depositPrecision))) > 0) {
            submitButton.setEnabled(false);
            return;
        }
        submitButton.setEnabled(true);
    }

    /**
     * Sends a transaction signed on the device to the server. On the token tab the token-fee
     * endpoint is used with no fee transaction (0 and null); other cases use the plain broadcast.
     */
    @Background
    public void broadcastTx(final BigInteger sendAmount, final long unsignedTxId, final String raw, String extra) {
        try {
            BooleanResult result;
            if (FeeCalculator.getInstance().supportsTokenFee(coinCode) && isSecondaryTabSelected()) {
                result = ApiClient2.getService(CoinAssetsService.class).broadcastTokenFeeDeposit(coinCode,
                        sendAmount.toString(), coinCode, unsignedTxId, raw, null, null,
                        CoinHelper.isOmni(coinCode) ? isSecondaryTabSelected() : false,
                        0L,
                        null,
                        MinerFeeUtil.isFeeCheckEnabled(coinCode, isSecondaryTabSelected()),
                        extra);
            } else {
                result = ApiClient2.getService(CoinAssetsService.class).broadcastDeposit(coinCode,
                        sendAmount.toString(), coinCode, unsignedTxId, raw,
                        CoinHelper.isUsdt(coinCode) && FeeCalculator.getInstance().supportsTokenFee(coinCode) && isSecondaryTabSelected(),
                        extra);
            }
            onTxResult(result != null && result.getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            // The retry re-sends the same raw transaction with the signed extra.
                            broadcastTx(sendAmount, unsignedTxId, raw, signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Precedence: EOS always takes EOSM precision. Next comes the balance's own coin. Next, unless
     * ignoreCoinDetail, the selected coin detail: its precision for In, the balance precision for
     * Out. Last is the CoinHelper table. Code comparisons ignore case.
     */
    public final int getPrecisionFor(String coinCode, boolean ignoreCoinDetail) {
        if (!Utils.isEmpty(coinCode) && Coin.fromValue(coinCode) == Coin.EOS) {
            return Coin.EOSM.getPrecision();
        }
        if (balance.getCoinCode().toUpperCase().equals(coinCode.toUpperCase())) {
            return balance.getPrecision();
        }
        if (!ignoreCoinDetail && coinDetail != null && coinDetail.getCode().toUpperCase().equals(coinCode.toUpperCase())) {
            return assetsType == CoinAssetsFlow.AssetsType.In ? coinDetail.getPrecision() : balance.getPrecision();
        }
        return CoinHelper.getDecimals(coinCode);
    }

    /**
     * Rebuilds the receive address from the local keys at withdrawInfo's index and address type,
     * then compares it with the server's address. It returns false when there is no withdrawInfo
     * or when the addresses differ.
     */
    public boolean verifyAddress() {
        if (withdrawInfo != null) {
            Coin coin = Coin.fromValue(coinCode);
            String address;
            if (coin.isBytomChain()) {
                // Bytom exports its address directly from the HD wallet at the external index.
                address = HdWallet.getInstance().exportKey(HDSeed.Path.External, withdrawInfo.getAddressIndex(), coinCode);
            } else if (coin.isCKB()) {
                // CKB keeps the address type of the server's address when rebuilding an address
                // from the derived public key; a null key leaves the address null.
                ECKey ecKey = HDSeed.getInstance().getAccount(coin).deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex());
                if (ecKey != null) {
                    OpUtils.CKBAddressType addressType = OpUtils.getInstance().getCkbAddressType(withdrawInfo.getAddress());
                    address = OpUtils.getInstance().createAddress(CoinUtils.toHexString(ecKey.getPubKey()), coinCode, addressType);
                } else {
                    address = null;
                }
            } else {
                // When isMelrofenCurrent() holds, AddressKeyDeriver is tried first. If it gives no
                // key, the address is derived by type: Normal from the plain account, then P2WPKH,
                // then P2TR, and any other type as P2SH-P2WPKH.
                if (WalletManager.getInstance().isMelrofenCurrent()) {
                    address = null;
                    try {
                        ECKey pk = AddressKeyDeriver.deriveKey(coinCode);
                        if (pk != null) {
                            if (pk instanceof AltDeterministicKey) {
                                address = ((AltDeterministicKey) pk).getAddress();
                            } else {
                                address = pk.toAddress(coin);
                            }
                        } else if (withdrawInfo.getAddressType() == AddressType.Normal.getValue()) {
                            address = HDSeed.getInstance().getAccount(coin).deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex()).getAddress();
                        } else if (withdrawInfo.getAddressType() == AddressType.P2WPKH.getValue()) {
                            address = HDSeed.getInstance().getPurposeAccount(coin, AddressType.P2WPKH.getPurposePathLevel())
                                    .deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex()).toP2wpkhAddress(coin);
                        } else if (withdrawInfo.getAddressType() == AddressType.P2TR.getValue()) {
                            address = HDSeed.getInstance().getPurposeAccount(coin, AddressType.P2TR.getPurposePathLevel())
                                    .deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex()).toP2trAddress(coin);
                        } else {
                            address = HDSeed.getInstance().getPurposeAccount(coin, AddressType.P2SHP2WPKH.getPurposePathLevel())
                                    .deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex()).toP2shP2wpkhAddress(coin);
                        }
                    } catch (AddressInvalidPrivateKeyException e) {
                        // the address stays unset and fails the check below
                    }
                } else {
                    AltDeterministicKey ecKey;
                    // Hardware users derive through HdKeyDeriver with the server's address type,
                    // then format the address to match that type.
                    if (WalletManager.getInstance().isBithdUser()) {
                        ecKey = new HdKeyDeriver().deriveChild(HDSeed.Path.External, withdrawInfo.getAddressIndex(),
                                AddressType.fromValue(withdrawInfo.getAddressType()), coin).toAltKey(coin);
                        if (withdrawInfo.getAddressType() != AddressType.Normal.getValue()) {
                            if (withdrawInfo.getAddressType() == AddressType.P2WPKH.getValue()) {
                                address = ecKey.toP2wpkhAddress(coin);
                            } else if (withdrawInfo.getAddressType() == AddressType.P2TR.getValue()) {
                                address = ecKey.toP2trAddress(coin);
                            } else {
                                address = ecKey.toP2shP2wpkhAddress(coin);
                            }
                        } else {
                            address = ecKey.getAddress();
                        }
                    } else if (withdrawInfo.getAddressType() != AddressType.Normal.getValue()) {
                        if (withdrawInfo.getAddressType() == AddressType.P2WPKH.getValue()) {
                            ecKey = HDSeed.getInstance().getPurposeAccount(coin, AddressType.P2WPKH.getPurposePathLevel())
                                    .deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex());
                            address = ecKey.toP2wpkhAddress(coin);
                        } else if (withdrawInfo.getAddressType() == AddressType.P2TR.getValue()) {
                            ecKey = HDSeed.getInstance().getPurposeAccount(coin, AddressType.P2TR.getPurposePathLevel())
                                    .deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex());
                            address = ecKey.toP2trAddress(coin);
                        } else {
                            ecKey = HDSeed.getInstance().getPurposeAccount(coin, AddressType.P2SHP2WPKH.getPurposePathLevel())
                                    .deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex());
                            address = ecKey.toP2shP2wpkhAddress(coin);
                        }
                    } else {
                        ecKey = HDSeed.getInstance().getAccount(coin).deriveKey(HDSeed.Path.External, withdrawInfo.getAddressIndex());
                        address = ecKey.getAddress();
                    }
                }
                // Only this branch reports a mismatch; Bytom and CKB mismatches simply return
                // false.
                if (!Utils.isSameAddress(withdrawInfo.getAddress(), address)) {
                    ExceptionsUtil.report(withdrawInfo.getAddress(), address,
                            HDSeed.Path.External.value(), withdrawInfo.getAddressIndex(), coin.getCode(), "CoinAssetInOrOut",
                            ExceptionsUtil.ExceptionsType.CoinAssetInOrOut);
                }
            }
            return Utils.isSameAddress(withdrawInfo.getAddress(), address);
        }
        return false;
    }

    /**
     * Direct hardware signing with a progress view. A signed result is broadcast; a failure or a
     * closed session closes everything and leaves the transaction unsent.
     */
    public void signWithBitHd(final BigInteger sendAmount, TxService.TxSigningInfo info) {
        cancelSigning();
        updateProgressMessage(R.string.bithd_sendtx_progress_sign);
        progressController = new ProgressController(this);
        (bitHdSigningPresenter = new TxSigningHelper(this, new TxSigningHelper.SignStateListener() {
            @Override
            public void onTxSigned(TxService.TxSigningInfo signedInfo, String signedTxHex) {
                progressController.dismiss();
                broadcastTx(sendAmount, signedInfo.unsignedTxId, signedTxHex, null);
            }

            @Override
            public void onFailed() {
                progressController.dismiss();
                cancelSigning();
                dismissProgressDialog();
            }

            @Override
            public void onClosed() {
                progressController.dismiss();
                // A closed session first shows the closed animation and then falls through to
                // onFailed.
                progressController.showClosed(new CircleProgressView.CompletionListener() {
                    @Override
                    public void onProgressComplete() {
                        onFailed();
                    }
                });
            }
        })).signTx(info, Coin.fromValue(coinCode));
    }

    /**
     * False for platform-fee coins, for a token-fee coin on the token tab, and for Omni. Otherwise
     * true when there is no coin detail, the coin is a multi-chain EVM coin, or the balance coin
     * is not a supported main coin. Withdraw requests send it, and the confirm dialog uses it to
     * pick the fee coin.
     */
    public final boolean shouldUseOnChainFlow() {
        if (!CoinHelper.isPlatformFeeCoin(coinCode) && (!FeeCalculator.getInstance().supportsTokenFee(coinCode) || !isSecondaryTabSelected())
                && !CoinHelper.isOmni(coinCode)) {
            return coinDetail == null || CoinHelper.isMultiChainEvm(coinCode) || !CoinHelper.isSupportedMainCoin(balance.getCoinCode());
        }
        return false;
    }

    /**
     * Withdrawal step 4. A valid signature continues into onConfirmClick; a failed request goes to
     * handleError.
     */
    @Background
    public void verifyBitIdSignature(String challenge, String publicKey, String signature) {
        try {
            if (ApiClient2.getService(CoinAssetsService.class).verifySignature(challenge, publicKey, signature).getResult()) {
                onConfirmClick();
            } else {
                showErrorAndHide(getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (verify signature error)");
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
        }
    }

    /**
     * Signs through the signing dialog. The Omni flag is set only for Omni on the token tab. A
     * success leads to signSendTx or broadcastTx according to confirmDialog, and a failure closes
     * the signing UIs and loading.
     */
    public void signWithSigningDialog(final BigInteger sendAmount, TxService.TxSigningInfo info, final boolean confirmDialog) {
        cancelSigning();
        // The signing progress text is shown only when the result will be broadcast at once.
        if (!confirmDialog) {
            updateProgressMessage(R.string.bithd_sendtx_progress_sign);
        }
        (txSigningDialog = new BitHdSigner(this, new BitHdSigner.SignSuccessCallback() {
            @Override
            public void onSignSuccess(long unsignedTxId, String raw) {
                if (confirmDialog) {
                    signSendTx(sendAmount, unsignedTxId, raw, null);
                } else {
                    broadcastTx(sendAmount, unsignedTxId, raw, null);
                }
                cancelSigning();
            }
        }, Coin.fromValue(coinCode), CoinHelper.isOmni(coinCode) && isSecondaryTabSelected())).setFailureCallback(new BitHdSigner.SignFailureCallback() {
            @Override
            public void onSignFailure(long taskId) {
                cancelSigning();
                dismissProgressDialog();
            }
        });
        txSigningDialog.sign(info);
    }

    /**
     * Without a focused view there is no window token to hide the keyboard from.
     */
    public final void hideKeyboard() {
        if (getCurrentFocus() == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Withdraw request step. It fetches withdraw info, with the token endpoint when a coin detail
     * is set, then checks the receive address locally before the confirm dialog. Face-ID and
     * sign-message errors retry this request.
     */
    @Background
    public void withdrawRequest(final BigInteger amount, String extra) {
        try {
            CoinAssetsService.WithdrawInfo info;
            if (coinDetail != null) {
                // With a detail, the balance's coin code goes first and coinCode third, so the
                // request names both the bank asset and the chosen chain.
                info = ApiClient2.getService(CoinAssetsService.class).requestTokenWithdraw(balance.getCoinCode(), amount.toString(),
                        coinCode, CoinAddressChecker.getStoredAddress(coinCode), shouldUseOnChainFlow(), extra);
            } else {
                info = ApiClient2.getService(CoinAssetsService.class).requestWithdraw(coinCode, amount.toString(), coinCode,
                        CoinAddressChecker.getStoredAddress(coinCode), shouldUseOnChainFlow(), extra);
            }
            withdrawInfo = info;
            hideLoading();
            // The confirm dialog is shown only when the server's receive address matches the one
            // rebuilt from local keys.
            if (verifyAddress()) {
                showConfirmDialog(amount, null);
            } else {
                showAddressInvalid();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (FaceIdHelper.isFaceIdError(e)) {
                hideLoading();
                getFaceIdHelper().handleError(e, new FaceIdHelper.FaceIdCallback() {
                    @Override
                    public void onResult(boolean passed) {
                        // After face verification the flow restarts from submitAction, so the
                        // amount is read again from the inputs.
                        faceVerified = passed;
                        submitAction();
                    }

                    @Override
                    public void error(String error) {
                        showErrorAndHide(error);
                    }
                });
            } else if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            updateProgressMessage(R.string.please_wait);
                            withdrawRequest(amount, signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Releases the device connection and drops the reference, so a later ensureConnector creates a
     * new one.
     */
    public void releaseConnector() {
        if (bitHdConnector != null) {
            bitHdConnector.release();
            bitHdConnector = null;
        }
    }

    /**
     * Shows the full invoice in a popup, formatted by AddressFormatter with 4 and 20; an empty
     * field does nothing.
     */
    @Click
    public void helpIconClicked() {
        String invoice = invoiceEdit.getText().toString();
        if (invoice != null && invoice.length() >= 1) {
            TextView view = new TextView(this);
            view.setTextColor(ContextCompat.getColor(this, R.color.white));
            view.setText(AddressFormatter.format(invoiceEdit.getText().toString(), 4, 20));
            AddressPopup popup = new AddressPopup(this);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
            popup.setContentView(view, new ViewGroup.LayoutParams(-2, -2));
            popup.showAt(helpIcon);
        }
    }

    /**
     * Submits the withdrawal. The amount is reduced so that amount plus fee fits the balance, and
     * a result under check goes to showWithdrawChecking. For example, amount 1000 with fee 10
     * against a balance of 1005 sends 995, while a balance of 5 gives -5 and the
     * insufficient-balance toast.
     */
    @Background
    public void submitWithdrawTx(final BigInteger amount, String extra) {
        try {
            BigInteger fee;
            // Free-fee coins on the main-coin tab count the fee as zero; otherwise the fee comes
            // from withdrawInfo.
            if (CoinHelper.isFreeFeeCoin(coinCode) && !isSecondaryTabSelected()) {
                fee = BigInteger.ZERO;
            } else {
                fee = new BigInteger(withdrawInfo.getFee());
            }
            BigInteger amount1;
            if (amount.add(fee).subtract(new BigInteger(balanceRaw)).signum() > 0) {
                amount1 = new BigInteger(balanceRaw).subtract(fee);
            } else {
                amount1 = amount;
            }
            // A zero or negative amount after the reduction never reaches the server.
            if (amount1.compareTo(BigInteger.ZERO) > 0) {
                CoinAssetsService.WithdrawResult withdrawResult;
                if (coinDetail != null) {
                    // The fee string and the receive address are sent exactly as withdrawInfo
                    // returned them.
                    withdrawResult = ApiClient2.getService(CoinAssetsService.class).submitTokenWithdraw(balance.getCoinCode(), amount1.toString(),
                            withdrawInfo.getAddress(), coinCode, withdrawInfo.getFee(), shouldUseOnChainFlow(), extra);
                } else {
                    withdrawResult = ApiClient2.getService(CoinAssetsService.class).submitWithdraw(coinCode, amount1.toString(),
                            withdrawInfo.getAddress(), coinCode, withdrawInfo.getFee(), shouldUseOnChainFlow(), extra);
                }
                if (withdrawResult.isChecking()) {
                    showWithdrawChecking();
                } else {
                    onTxResult(withdrawResult.isSuccess());
                }
            } else {
                showBalanceInsufficient();
                dismissProgressDialog();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            updateProgressMessage(R.string.please_wait);
                            submitWithdrawTx(amount, signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Hardware EOS deposit. The data manager reports through its listener, and an exception thrown
     * from the deposit call goes to handleError.
     */
    @Background
    public void submitEosDeposit(long amount) {
        BithdEOSDataManager dataManager = new BithdEOSDataManager(this);
        dataManager.setBooleanResultListener(new BithdEOSDataManager.BooleanResultCallback() {
            @Override
            public void onError(RetrofitError error) {
                handleError(error);
            }

            @Override
            public void onBooleanResult(BooleanResult result) {
                onTxResult(result.getResult());
            }
        });
        try {
            dataManager.deposit(getDisplayCoinCode(), balance.getAccount(), balance.getMemo(), getPrecision(coinCode),
                    eosAccountName, amount, CoinRegistry.getSelectedAccount(coinCode));
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
        }
    }

    /**
     * Dispatches by coin family and direction. Non-EOS deposits request a deposit transaction, and
     * non-EOS withdrawals request withdraw info. EOS coins need a chosen account first, then
     * confirm a recharge or request a withdrawal.
     */
    public void submitAction() {
        if (!coinCode.equals(Coin.EOS.getCode()) && !CoinHelper.isEosToken(coinCode)) {
            if (assetsType == CoinAssetsFlow.AssetsType.In) {
                updateProgressMessage(R.string.request_usdt_fee_tx_message);
                signAndSendTx(amountInput.getAmount(), null);
            } else {
                showDefaultWaitDialog();
                // A full withdrawal sends the whole bank balance instead of the typed amount.
                withdrawRequest(isFullWithdraw() ? balance.getBankBalance() : amountInput.getAmount(), null);
            }
        } else if (Utils.isEmpty(eosAccountName)) {
            ToastUtils.showText(this, getString(R.string.eos_select_account_name, CoinHelper.getSimpleCode(coinCode)));
        } else if (assetsType == CoinAssetsFlow.AssetsType.In) {
            confirmEosRecharge(amountInput.getAmount(), amountInput.getAmountString());
        } else {
            showDefaultWaitDialog();
            withdrawEos(amountInput.getAmountString(), null);
        }
    }

    /**
     * EOS balance callback. In mode it stores the wallet balance in EOS precision and refreshes
     * the balance text. In either mode it picks up the registry's selected account for this coin.
     */
    @Override
    @UiThread
    public void onBalance(BigInteger balanceValue, String balanceCoinCode) {
        hideLoading();
        if (assetsType == CoinAssetsFlow.AssetsType.In) {
            // The scale factor is 10 to the power of (EOS decimals minus EOSM decimals); for
            // example, a difference of 2 turns 123 into 12300.
            Coin coin = Coin.fromValue(balanceCoinCode);
            // EOSM balances are scaled to EOS precision
            balanceRaw = (coin == Coin.EOSM
                    ? balanceValue.multiply(BigInteger.valueOf(10L).pow(CoinHelper.getDecimals(Coin.EOS.getCode()) - CoinHelper.getDecimals(Coin.EOSM.getCode())))
                    : balanceValue).toString();
            updateWalletBalanceView();
        }
        // The chosen account is shown and also kept, so submitAction can continue.
        if (CoinRegistry.hasSelectedAccount(balanceCoinCode)) {
            addressText.setText(CoinRegistry.getSelectedAccountName(balanceCoinCode));
            eosAccountName = CoinRegistry.getSelectedAccountName(balanceCoinCode);
        }
    }

    /**
     * Closes loading and signing UIs, then shows the signer's message, or the generic sign-message
     * error when it is empty.
     */
    @UiThread
    public void showSignError(String msg) {
        hideLoading();
        cancelSigning();
        ToastUtils.showText(this, Utils.isEmpty(msg) ? getString(R.string.piebank_sign_msg_error) : msg);
    }

    /**
     * Resets the Lightning invoice inputs. The watcher is attached before the fields are cleared,
     * so the empty text passes through it and submit ends up disabled.
     */
    public void resetDepositView() {
        fiatAmountView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " 0");
        amountEdit.addTextChangedListener(amountWatcher);
        amountEdit.setText("");
        amountEdit.setSelection(0);
        memoEdit.setText("");
        memoEdit.setSelection(0);
        submitButton.setEnabled(false);
    }

    /**
     * Dismisses whichever signing UIs exist. The references are kept, so a later call dismisses
     * them again.
     */
    @UiThread
    public void cancelSigning() {
        if (progressController != null) {
            progressController.dismiss();
        }
        if (txSigningDialog != null) {
            txSigningDialog.dismiss();
        }
        if (bitHdSigningPresenter != null) {
            bitHdSigningPresenter.dismiss();
        }
        if (hdSigner != null) {
            hdSigner.dismiss();
        }
    }

    /**
     * Resets the Lightning pay inputs and shows the bank balance in sats as the available amount;
     * a missing or non-positive balance shows 0.
     */
    public void resetWithdrawView() {
        lightningFiatView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " 0");
        invoiceEdit.addTextChangedListener(invoiceWatcher);
        lightningAmountEdit.addTextChangedListener(lightningAmountWatcher);
        invoiceEdit.setText("");
        invoiceEdit.setSelection(0);
        lightningAmountEdit.setText("");
        lightningAmountEdit.setSelection(0);
        pasteIcon.setVisibility(View.VISIBLE);
        memoView.setVisibility(View.GONE);
        expireView.setVisibility(View.GONE);
        submitButton.setEnabled(false);
        if (balance != null && balance.getBankBalance() != null && balance.getBankBalance().signum() > 0) {
            availableView.setText(getString(R.string.available_balance_vote) + "：" + balance.getBankBalance().toString() + " sats");
        } else {
            availableView.setText(getString(R.string.available_balance_vote) + "：0 sats");
        }
    }

    /**
     * Only hardware users without a connected device get the connect dialog; the connector is
     * created once and reused.
     */
    public void ensureConnector() {
        if (WalletManager.getInstance().isBithdUser() && !HardwareWalletChecker.isConnected()) {
            if (bitHdConnector == null) {
                bitHdConnector = new BitHdConnector(this);
            }
            bitHdConnector.showAlertDialog();
        }
    }

    /**
     * Shows the coin-detail picker. The first call applies the first detail, builds the adapter
     * and sizes the list at 44 dp per item, so 3 details give 132 dp. A later call only
     * re-attaches the adapter and layout manager.
     */
    public final void showCoinList(ArrayList<CoinDetail> coinDetails) {
        if (coinAdapter == null) {
            // initViews calls this only for a non-empty list, so index 0 exists.
            applyCoinDetail(coinDetails.get(0));
            (coinAdapter = new CoinDetailAdapter(coinDetails, coinDetail, new CoinDetailView.CoinDetailSelectListener() {
                @Override
                public void onCoinDetailSelected(CoinDetail detail) {
                    applyCoinDetail(detail);
                    // Hardware users re-check the account for the new coin, and refreshUi runs
                    // whether or not that check succeeds.
                    if (WalletManager.getInstance().isBithdUser()) {
                        checkAuthThen(new Runnable() {
                            @Override
                            public void run() {
                                refreshUi();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                refreshUi();
                            }
                        });
                    } else {
                        refreshUi();
                    }
                }
            })).setEmptyView(R.drawable.icon_detailed_emptypage_t_b,
                    getString(R.string.discover_project_tba), null);
            float height = coinDetails.size() * 44.0F;
            ViewGroup.LayoutParams params = coinRecyclerView.getLayoutParams();
            params.height = BrowserUtils.dpToPx(height);
            coinRecyclerView.setLayoutParams(params);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        coinAdapter.setLayoutManager(layoutManager);
        coinAdapter.setLoadMoreThreshold(2);
        coinRecyclerView.setLayoutManager(layoutManager);
        coinRecyclerView.setAdapter(coinAdapter);
        coinRecyclerView.addOnScrollListener(coinAdapter.scrollListener);
        coinListLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs onSuccess at once for non-hardware users, and also for hardware users whose main-chain
     * coin already has a default address. Otherwise it connects the device and imports the
     * account, running onSuccess or onFailure afterwards.
     */
    public void checkAuthThen(final Runnable onSuccess, final Runnable onFailure) {
        if (!WalletManager.getInstance().isBithdUser()) {
            onSuccess.run();
            return;
        }
        // Falls back to the coin itself when it has no main-chain coin; with neither, the feature
        // is reported as unsupported.
        Coin coin = CoinHelper.getMainChainCoin(coinCode);
        if (coin == null) {
            coin = Coin.fromValue(coinCode);
        }
        if (coin == null) {
            if (onFailure != null) {
                onFailure.run();
            }
            ToastUtils.showText(this, getString(R.string.coin_not_support_feature, CoinHelper.getSimpleCode(coinCode)));
            return;
        }
        if (WalletManager.getInstance().isBithdUser() && !Utils.isEmpty(WalletManager.getInstance().getDefaultAddress(coin))) {
            onSuccess.run();
            return;
        }
        runWithDevice(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                if (accountLoginFlow == null) {
                    accountLoginFlow = new AccountLoginFlow(CoinInOrOutDetailActivity.this);
                }
                accountLoginFlow.startImport(coinCode, false, new AccountLoginFlow.ResultListener() {
                    @Override
                    public void onResult(boolean success, User user) {
                        dismissProgressDialog();
                        if (success) {
                            onSuccess.run();
                        } else {
                            if (onFailure != null) {
                                onFailure.run();
                            }
                            ToastUtils.showText(CoinInOrOutDetailActivity.this, getString(R.string.piebank_request_coin_user_error));
                        }
                    }
                });
            }
        });
    }

    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    public void releaseProgress() {
        if (progressController != null) {
            progressController.release();
        }
    }

    /**
     * Binds the screen once views are injected: direction labels, the minimum, the coin list,
     * input precision and the first refreshUi. A missing balance closes the screen before any view
     * is touched.
     */
    @AfterViews
    public void initViews() {
        if (balance == null) {
            finish();
            return;
        }
        setupToolbar();
        // Must come before anything that opens a confirm dialog, because those dialogs call
        // activityResultHelper.
        initActivityResultHelper();
        Coin coin = Coin.fromValue(coinCode);
        if (coin != null) {
            iconPrefix = coin.getIconfont() + " ";
            amountInput.setCurrencySymbol(new IconDrawable(this, coin.getIconfont()));
        }
        titleView.setText(String.format(CoinHelper.getSimpleCode(coinCode) + " " + getString(assetsType.nameRes())));
        amountHintView.setText(String.format(getString(R.string.coin_input_amount, getString(assetsType.nameRes()))));
        // Starts from the wallet balance in the extra; In mode reloads it later in refreshUi.
        balanceRaw = balance.getWalletBalance();
        // The minimum deposit for In or the minimum withdraw for Out, read as integer base units.
        amountLimit = new BigInteger(assetsType == CoinAssetsFlow.AssetsType.In ? balance.getMinDeposit().toString() : balance.getMinWithdraw());
        // The prompts and icons swap, so the source side is always shown first: the bank for
        // withdrawals and the wallet for deposits.
        if (assetsType == CoinAssetsFlow.AssetsType.Out) {
            primaryPromptView.setText(R.string.coin_pie_bank_prompt);
            secondaryPromptView.setText(R.string.coin_pie_wallet_prompt);
            primaryIcon.setImageResource(R.drawable.piebank_icon_bank);
            secondaryIcon.setImageResource(R.drawable.piebank_icon_wallet);
        } else {
            primaryPromptView.setText(R.string.coin_pie_wallet_prompt);
            secondaryPromptView.setText(R.string.coin_pie_bank_prompt);
            primaryIcon.setImageResource(R.drawable.piebank_icon_wallet);
            secondaryIcon.setImageResource(R.drawable.piebank_icon_bank);
        }
        submitButton.setText(getString(assetsType.nameRes()));
        accountName = balance.getAccount();
        ArrayList<CoinDetail> coinDetails = balance.getCoinDetails();
        // The coin list is applied before the precision is computed, so a chosen detail sets the
        // input precision.
        if (coinDetails != null && coinDetails.size() > 0) {
            showCoinList(coinDetails);
        }
        int precision = getPrecision(coinCode);
        int inputPrecision = coinDetail != null ? coinDetail.getPrecision() : precision;
        amountInput.setInputPrecision(inputPrecision);
        amountInput.setHintPrecision(inputPrecision);
        amountInput.setShift(0);
        amountInput.setBitcoinUnit(precision);
        amountInput.setListener(new CurrencyAmountView.Listener() {
            @Override
            public void onFocusChanged() {

            }

            @Override
            public void onAmountChanged() {
                updateSubmitState();
            }
        });
        allButton.setText(assetsType == CoinAssetsFlow.AssetsType.Out ?
                getString(R.string.coin_withdraw_all) : getString(R.string.coin_deposit_all));
        if (WalletManager.getInstance().isBithdUser()) {
            checkAuthThen(new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            });
        } else {
            refreshUi();
        }
        loadAssetInfo();
        suspendedLayout.setVisibility(View.GONE);
        // A full withdrawal hides the amount entry and enables submit at once, because the whole
        // bank balance is sent.
        if (isFullWithdraw()) {
            fullWithdrawLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
            submitButton.setText(getString(R.string.coin_withdraw_all));
            submitButton.setEnabled(true);
        } else {
            fullWithdrawLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the field with the whole wallet balance as a decimal; for example, 123456 with 4
     * decimals fills 12.3456.
     */
    @Click
    public void allButtonClicked() {
        // Same precision rule as the maximum in updateSubmitState, so the filled value passes that
        // check.
        int precision = assetsType == CoinAssetsFlow.AssetsType.In ? CoinHelper.getDecimals(coinCode) : balance.getPrecision();
        BigDecimal max = new BigDecimal(balanceRaw).divide(BigDecimal.valueOf(10L).pow(precision));
        amountInput.setValue(max.toPlainString(), true);
    }

    public boolean isSecondaryTabSelected() {
        return secondaryTab.isSelected();
    }

    /**
     * Withdrawals with a convertible bank balance below the minimum go to small-asset conversion.
     * Other withdrawals start the remind and signed-challenge chain, and deposits confirm
     * directly. faceVerified is reset so every attempt verifies again.
     */
    @Click
    public void submitButtonClicked() {
        hideKeyboard();
        faceVerified = false;
        if (assetsType == CoinAssetsFlow.AssetsType.Out) {
            if (isBalanceBelowLimit()) {
                showDefaultWaitDialog();
                requestAssetConversion(null);
            } else {
                fetchWithdrawRemind();
            }
        } else {
            onConfirmClick();
        }
    }

    public boolean isPrimaryTabSelected() {
        return primaryTab.isSelected();
    }

    @Click
    public void lightningButtonClicked() {
        if (networkType != NetworkType.Lightning) {
            switchNetwork(NetworkType.Lightning);
        }
    }

    /**
     * True for a convertible positive bank balance under amountLimit; for example, a balance of
     * 500 against a limit of 1000 is below the limit.
     */
    public boolean isBalanceBelowLimit() {
        BigInteger bankBalance = balance.getBankBalance();
        return balance != null && balance.isConvertible() && bankBalance != null && bankBalance.signum() > 0
                && amountLimit != null && bankBalance.compareTo(amountLimit) < 0;
    }

    @Click
    public void mainnetButtonClicked() {
        if (networkType != NetworkType.Mainnet) {
            switchNetwork(NetworkType.Mainnet);
        }
    }

    /**
     * Pays the decoded invoice from the bank balance. The amount must pass isAmountValid and a
     * decoded invoice must exist; the server then checks the amount before the pay dialog opens.
     */
    public void submitLightningDeposit() {
        if (!isAmountValid()) {
            ToastUtils.showText(this, getString(R.string.balance_insufficient));
            return;
        }
        invoiceAmount = Long.valueOf(lightningAmountEdit.getText().toString().trim());
        if (!Utils.isEmpty(invoiceText) && invoiceDecode != null) {
            showDefaultWaitDialog();
            LightningApi.checkAmount(invoiceAmount, new LightningApi.CheckCallback() {
                @Override
                public void onPassed() {
                    showLightningTransfer();
                }

                @Override
                public void onFailure(RetrofitError e) {
                    dismissProgressDialog();
                }

                @Override
                public void error(String error) {
                    showErrorAndHide(error);
                }
            });
        } else {
            ToastUtils.showText(this, getString(R.string.tx_send_failure));
        }
    }

    /**
     * Builds and serializes the Bytom transaction to the key info address from the server's UTXOs.
     * A build error counts as a failure, and a push that throws nothing counts as success.
     */
    @Background
    public void sendBtmTx(BigInteger amount, Butxos butxos) {
        SendAddress sendAddress = new SendAddress(SendAddress.State.NoEdit);
        sendAddress.setAddress(txSigningInfo.getKeyInfo().getAddress());
        sendAddress.setAmount(amount.longValue());
        String btmRawTxStr;
        try {
            btmRawTxStr = CoinUtils.toHexString(BytomTxBuilder.build(butxos, sendAddress).serialize());
        } catch (Exception e) {
            e.printStackTrace();
            onTxResult(false);
            return;
        }
        try {
            ApiClient2.getService(TxService.class).pushTx(Coin.BTM.getCode(), btmRawTxStr);
            onTxResult(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
            hideLoading();
        }
    }

    @Click
    public void coinListLayoutClicked() {
        toggleCoinList();
    }

    /**
     * Shows or hides the coin list and flips the arrow to match.
     */
    public final void toggleCoinList() {
        if (coinRecyclerView.getVisibility() == View.GONE) {
            coinRecyclerView.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.icon_arrow_open);
        } else {
            coinRecyclerView.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.icon_arrow_close);
        }
    }

    /**
     * Second step for Omni deposits. With the signed main transaction's id and hash it requests
     * the fee transaction, checks it against the derived address and amount, then confirms with
     * the Omni fee.
     */
    @Background
    public void signSendTx(final BigInteger sendAmount, final long unsignedTxId, final String hash, String extra) {
        // The Omni fee is read from the previous response, because the request below replaces
        // txSigningInfo.
        BigInteger feeValue = BigInteger.valueOf(txSigningInfo.getOmniFee());
        try {
            txSigningInfo = ApiClient2.getService(CoinAssetsService.class).requestOmniFeeTx(coinCode,
                    sendAmount.toString(), coinCode, unsignedTxId, hash, true, extra);
            // Unlike signAndSendTx, this derivation uses the account index from the key info.
            ECKey ecKey = WalletKeys.deriveKey(txSigningInfo.getKeyInfo().getAccountIndex(), txSigningInfo.getKeyInfo().getPath(),
                    txSigningInfo.getKeyInfo().getAddressIndex(), Coin.fromValue(coinCode));
            hideLoading();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                cancelSigning();
            }
            if (ecKey != null && !txSigningInfo.unsignedTx.verifyOutputAmount(ecKey.toAddress(Coin.fromValue(coinCode)),
                    new BigInteger(sendAmount.toString()), 0, Coin.fromValue(coinCode))) {
                showAddressInvalid();
            } else {
                showConfirmDialog(sendAmount, feeValue);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            signSendTx(sendAmount, unsignedTxId, hash, signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Makes the detail the active coin, so coinCode, accountName and the input precision all
     * follow it. Only In mode also resets the unit and re-attaches the amount listener.
     */
    public final void applyCoinDetail(CoinDetail detail) {
        coinDetail = detail;
        coinCode = detail.getCode();
        accountName = detail.getAccount();
        coinNameView.setText(detail.getName());
        int precision = detail.getPrecision();
        amountInput.setInputPrecision(precision);
        amountInput.setHintPrecision(precision);
        if (assetsType == CoinAssetsFlow.AssetsType.In) {
            amountInput.setShift(0);
            amountInput.setBitcoinUnit(precision);
            amountInput.setListener(new CurrencyAmountView.Listener() {
                @Override
                public void onFocusChanged() {

                }

                @Override
                public void onAmountChanged() {
                    updateSubmitState();
                }
            });
        }
    }

    /**
     * Only withdrawals of coins that allow a full withdrawal and are not supported main coins
     * qualify. It is true when the balance is below the limit, or when the bank balance reaches
     * the full-withdraw amount.
     */
    public boolean isFullWithdraw() {
        if (assetsType == CoinAssetsFlow.AssetsType.Out && !CoinHelper.isNoFullWithdrawCoin(coinCode) && !CoinHelper.isSupportedMainCoin(coinCode)) {
            return isBalanceBelowLimit() || balance.getBankBalance() != null && balance.getBankBalance().signum() > 0
                    && balance.getFullWithdrawAmount() != null && balance.getBankBalance().compareTo(balance.getFullWithdrawAmount()) >= 0;
        }
        return false;
    }

    /**
     * Shows the views for the chosen network. Mainnet restores the amount entry and its submit
     * check; Lightning shows the invoice view for In or the pay view for Out and resets it.
     */
    public void switchNetwork(NetworkType network) {
        networkType = network;
        if (network == NetworkType.Mainnet) {
            networkHintView.setVisibility(View.VISIBLE);
            mainnetButton.setSelected(true);
            lightningButton.setSelected(false);
            mainnetLayout.setVisibility(View.VISIBLE);
            lightningContainer.setVisibility(View.GONE);
            onchainContainer.setVisibility(View.GONE);
            submitButton.setText(getString(R.string.ok));
            updateSubmitState();
        } else {
            networkHintView.setVisibility(View.GONE);
            mainnetButton.setSelected(false);
            lightningButton.setSelected(true);
            mainnetLayout.setVisibility(View.GONE);
            if (assetsType == CoinAssetsFlow.AssetsType.In) {
                lightningContainer.setVisibility(View.VISIBLE);
                onchainContainer.setVisibility(View.GONE);
                resetDepositView();
            } else {
                lightningContainer.setVisibility(View.GONE);
                onchainContainer.setVisibility(View.VISIBLE);
                resetWithdrawView();
            }
        }
    }

    /**
     * Reloads the shown address after a selection, and in In mode reloads the wallet balance as
     * well. EOS coins reload through EosBalanceLoader, which calls back onBalance.
     */
    @UiThread
    public void reloadAddress() {
        if (!coinCode.equals(Coin.EOS.getCode()) && !CoinHelper.isEosToken(coinCode)) {
            addressText.setText(CoinAddressChecker.formatAddress(coinCode));
            if (assetsType == CoinAssetsFlow.AssetsType.In) {
                BalanceLoader.loadBalance(coinCode, CoinAddressChecker.getStoredAddress(coinCode), accountName, new BalanceLoader.BalanceCallback() {
                    @Override
                    public void onStart() {
                        showDefaultWaitDialog();
                    }

                    @Override
                    public void onFailure() {
                        dismissProgressDialog();
                        // "0", not an empty string, so later BigInteger parsing still works after
                        // a failed load.
                        balanceRaw = "0";
                        updateWalletBalanceView();
                    }

                    @Override
                    public void onSuccess(EthereumService.Balance walletBalance) {
                        dismissProgressDialog();
                        balanceRaw = walletBalance.getBalance();
                        updateWalletBalanceView();
                    }
                });
            }
        } else {
            showDefaultWaitDialog();
            EosBalanceLoader.loadBalance(getDisplayCoinCode(), this);
        }
    }

    /**
     * Offers each result to the handlers in a fixed order: message signing, account login,
     * verification, the signers, the address picker (101), face ID, then the device bitid
     * signature (7060). The first three and the last two return as soon as they consume a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getOrCreateSignMsgHandle().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (accountLoginFlow != null && accountLoginFlow.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (activityResultHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // The signers receive every result without returning, so the checks after them still run.
        if (txSigningDialog != null) {
            txSigningDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (bitHdSigningPresenter != null && CoinHelper.isBithdDirectSign(coinCode)) {
            bitHdSigningPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (hdSigner != null && CoinHelper.isTrxChain(coinCode)) {
            hdSigner.onActivityResult(requestCode, resultCode, data);
        }
        // A new address or account was chosen: an account refresh event is posted, then the
        // address and fee layout reload.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change, coinCode));
            reloadAddress();
            updateFeeLayout();
            return;
        }
        if (getFaceIdHelper().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // The device bitid signature must come back together with the default BTC address value
        // before verification starts.
        if (requestCode == 7060) {
            if (resultCode == RESULT_OK) {
                final String signature = data.getStringExtra("signature");
                if (Utils.isEmpty(signature)) {
                    showErrorAndHide(getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (bithd signature error)");
                    return;
                }
                final String originalXpub = WalletManager.getInstance().getDefaultAddress(Coin.BTC);
                if (Utils.isEmpty(originalXpub)) {
                    showErrorAndHide(getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (bithd xpub error)");
                    return;
                }
                // Posted to the main thread so the progress dialog shows before the background
                // verification starts.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultWaitDialog();
                        verifyBitIdSignature(bithdChallenge, originalXpub, signature);
                    }
                });
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to the home background color.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the progress view and the device connection so neither outlives the screen.
        releaseProgress();
        releaseConnector();
    }

    /**
     * Handles only request 6 from scanClicked; a granted camera permission opens the scanner with
     * request 5.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 6) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == 0) {
            ScanActivity_.builder(this).startForResult(5);
        } else {
            ToastUtils.showText(this, getResources().getString(R.string.request_permission_camera));
        }
    }

    /**
     * Shows the fee-option tabs when the coin has a token-fee option. Deposits label Omni with BTC
     * and USDTOMNI, and USDT with its main-chain coin and itself; withdrawals show tabs only for
     * ETH tokens.
     */
    public void updateFeeLayout() {
        FeeCalculator.TokenFeeCallback callback;
        if (assetsType == CoinAssetsFlow.AssetsType.In) {
            callback = new FeeCalculator.TokenFeeCallback() {
                @Override
                public void onResult(boolean omniExist, int flag) {
                    if (omniExist) {
                        if (CoinHelper.isOmni(coinCode)) {
                            feeLayout.setVisibility(View.VISIBLE);
                            primaryTab.setText(Coin.BTC.getSimpleCoincode());
                            secondaryTab.setText(Coin.USDTOMNI.getSimpleCoincode());
                        } else if (CoinHelper.isUsdt(coinCode)) {
                            Coin fee = CoinHelper.getMainChainCoin(coinCode);
                            feeLayout.setVisibility(View.VISIBLE);
                            primaryTab.setText(fee.getSimpleCoincode());
                            secondaryTab.setText(CoinHelper.getSimpleCode(coinCode));
                        } else {
                            feeLayout.setVisibility(View.GONE);
                        }
                        // The main-coin tab is selected first. Unless the coin is suspended, the
                        // sendable check then picks the tab: usable keeps the primary tab, and not
                        // usable selects the token tab.
                        selectTab(true);
                        if (!TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode)) {
                            MinerFeeUtil.checkSendable(coinCode, new MinerFeeUtil.SendableCallback() {
                                @Override
                                public void onResult(boolean usable) {
                                    selectTab(usable);
                                }
                            });
                        }
                    } else {
                        feeLayout.setVisibility(View.GONE);
                    }
                }
            };
        } else {
            // Any case other than an ETH-token withdrawal hides the tabs without asking
            // FeeCalculator.
            if (assetsType != CoinAssetsFlow.AssetsType.Out || !CoinHelper.isEthToken(coinCode)) {
                feeLayout.setVisibility(View.GONE);
                return;
            }
            callback = new FeeCalculator.TokenFeeCallback() {
                @Override
                public void onResult(boolean omniExist, int flag) {
                    if (omniExist) {
                        feeLayout.setVisibility(View.VISIBLE);
                        primaryTab.setText(Coin.ETH.getSimpleCoincode());
                        secondaryTab.setText(CoinHelper.getSimpleCode(coinCode));
                        selectTab(true);
                    } else {
                        feeLayout.setVisibility(View.GONE);
                    }
                }
            };
        }
        FeeCalculator.getInstance().checkTokenFee(this, coinCode, callback);
    }

    /**
     * Fetches the conversion quote for the balance's coin type and shows it. A sign-message error
     * retries with the signed extra.
     */
    @Background
    public void requestAssetConversion(String extra) {
        try {
            showAssetConversion(ApiClient2.getService(CoinAssetsService.class).getAssetConversion(balance.getCoinType(), extra));
        } catch (RetrofitError e) {
            e.printStackTrace();
            if (PiebankErrorUtils.needsSignMessage(e)) {
                PiebankMsgSerialized msgSerialized = PiebankErrorUtils.getMsgSerialized(e);
                if (msgSerialized != null) {
                    getOrCreateSignMsgHandle().sign(msgSerialized, new PiebankSignMsgHandle.SignMsgListener() {
                        @Override
                        public void onSigned(String signExtra) {
                            showDefaultWaitDialog();
                            requestAssetConversion(signExtra);
                        }

                        @Override
                        public void onError(String msg) {
                            showSignError(msg);
                        }
                    });
                } else {
                    showSignError(null);
                }
            } else {
                handleError(e);
            }
        }
    }

    /**
     * Submit is allowed only with a decoded invoice that has not expired and a positive whole
     * amount; a decimal amount throws and disables submit.
     */
    public void updateSubmitEnabled() {
        try {
            if (invoiceDecode != null && !Utils.isEmpty(lightningAmountEdit.getText().toString().trim())
                    && new BigInteger(lightningAmountEdit.getText().toString().trim()).signum() > 0
                    && !invoiceDecode.isExpired()) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            submitButton.setEnabled(false);
        }
    }

    /**
     * The public key is the device's default BTC address value for hardware users and the account
     * xpub otherwise. A login nonce for that key goes to startBitIdSign together with the remind
     * text.
     */
    @Background
    public void requestBitIdChallenge(String message) {
        try {
            String publicKey;
            if (WalletManager.getInstance().isBithdUser()) {
                publicKey = WalletManager.getInstance().getDefaultAddress(Coin.BTC);
                if (Utils.isEmpty(publicKey)) {
                    showErrorAndHide(getString(R.string.piebank_withdrawal_sign_message_verify_error) + " (bithd xpub error 1)");
                    return;
                }
            } else {
                publicKey = HDSeed.getInstance().getAccountKey().toXpub();
            }
            startBitIdSign(publicKey, ApiClient2.getService(UserService.class).getLoginNonceNoCoin(publicKey).getNonce(), message);
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleError(e);
        }
    }

    /**
     * Decodes the trimmed invoice on the server; both outcomes end in onInvoiceDecoded.
     */
    public void decodeInvoice() {
        String invoice = invoiceEdit.getText().toString().trim();
        showDefaultWaitDialog();
        LightningApi.decodeInvoice(invoice, new LightningApi.DecodeCallback() {
            @Override
            public void onFailure(RetrofitError e) {
                onInvoiceDecoded(false, null);
            }

            @Override
            public void onDecoded(LightningInvoiceDecode decode) {
                onInvoiceDecoded(true, decode);
            }
        });
    }

    /**
     * Creates an invoice with the memo text; a created invoice leads to onInvoiceCreated, which
     * closes this screen.
     */
    public void createLightningInvoice(long amount) {
        LightningApi.createInvoice(amount, memoEdit.getText().toString().trim(), new LightningApi.InvoiceCallback() {
            @Override
            public void onCreated(LightningInvoice lightningInvoice) {
                onInvoiceCreated(lightningInvoice);
            }

            @Override
            public void error(String error) {
                showErrorAndHide(error);
            }

            @Override
            public void onFailure(RetrofitError e) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fills the pay view from a decoded invoice, or clears it and shows an incorrect-address toast
     * when decoding fails. invoiceDecode is overwritten either way, so a failed decode leaves it
     * null.
     */
    @UiThread
    public void onInvoiceDecoded(boolean success, LightningInvoiceDecode decode) {
        dismissProgressDialog();
        invoiceDecode = decode;
        if (success) {
            pasteIcon.setVisibility(View.GONE);
            // An invoice with a fixed amount locks the amount field to that value; a zero amount
            // lets the user type one.
            if (new BigInteger(decode.getAmount()).signum() > 0) {
                lightningAmountEdit.setEnabled(false);
                lightningAmountEdit.setText(String.valueOf(decode.getAmount()));
                lightningAmountEdit.setSelection(lightningAmountEdit.getText().toString().trim().length());
            } else {
                lightningAmountEdit.setEnabled(true);
                lightningAmountEdit.setHint(getResources().getString(R.string.lightning_transfer_amount_hint_second));
                lightningAmountEdit.requestFocus();
            }
            if (!Utils.isEmpty(decode.getDescription())) {
                memoView.setVisibility(View.VISIBLE);
                memoView.setText(getString(R.string.tx_memo) + "： " + decode.getDescription());
            } else {
                memoView.setVisibility(View.GONE);
            }
            expireView.setVisibility(View.VISIBLE);
            // An empty expiry time is shown in red as expired.
            if (!Utils.isEmpty(decode.getExpireTime())) {
                expireView.setTextColor(getResources().getColor(R.color.orange));
                expireView.setText(getString(R.string.lightning_transfer_expire_time) + decode.getExpireTime());
            } else {
                expireView.setTextColor(getResources().getColor(R.color.red));
                expireView.setText(getString(R.string.lightning_transfer_expire));
            }
            // Saved only on success, so submitLightningDeposit can tell that a decode succeeded.
            invoiceText = invoiceEdit.getText().toString().trim();
            updateSubmitEnabled();
        } else {
            submitButton.setEnabled(false);
            lightningAmountEdit.setText("");
            lightningAmountEdit.setSelection(0);
            pasteIcon.setVisibility(View.VISIBLE);
            memoView.setVisibility(View.GONE);
            expireView.setVisibility(View.GONE);
            lightningFiatView.setText("≈ " + Currency.currentCurrency().getCurrencyStr() + " 0");
            ToastUtils.showText(this, getString(R.string.tx_send_address_incorrect));
        }
    }

    /**
     * Closes loading, and when refresh is true also sets RESULT_OK and posts a refresh event.
     */
    @UiThread
    public void onRequestFinished(boolean refresh) {
        dismissProgressDialog();
        if (refresh) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new RefreshEvent("refresh"));
        }
    }

    /**
     * Fetches the TRX network fee and checks that the TRX balance strictly exceeds what is needed.
     * For example, sending 100 TRX with a fee of 5 needs a balance above 105, so exactly 105
     * fails.
     */
    public final void checkTrxFee(final BigInteger trxBalance, final BigInteger amount, final String address) {
        BlockchainInfoFetcher.fetch(coinCode, new BlockchainInfoFetcher.FeeCallback() {
            @Override
            public void onFailure() {
                hideLoading();
                ToastUtils.showText(CoinInOrOutDetailActivity.this, getString(R.string.request_trx_tx_min_balance_error));
            }

            @Override
            public void onSuccess(BigInteger fee) {
                BigInteger zero = BigInteger.ZERO;
                // sending TRX itself needs the amount plus the fee
                BigInteger required = CoinHelper.isTrx(coinCode) ? amount.add(fee) : fee;
                if (trxBalance.subtract(required).signum() > 0) {
                    hideLoading();
                    showTrxDepositConfirm(amount, address);
                } else {
                    hideLoading();
                    showTrxBalanceNotEnough(fee, trxBalance);
                }
            }
        });
    }

    /**
     * TRX itself uses the wallet balance already held. Tron tokens first load the TRX balance of
     * the wallet's Tron address, because the fee is paid in TRX.
     */
    public final void validateAndCheckBalance(final BigInteger amount, final String address) {
        showDefaultWaitDialog();
        if (CoinHelper.isTrx(coinCode)) {
            checkTrxFee(!Utils.isEmpty(balanceRaw) ? new BigInteger(balanceRaw) : BigInteger.ZERO, amount, address);
        } else {
            BalanceLoader.loadBalance(Coin.TRX.getCode(), AddressProvider.getInstance().getAddress(), null, new BalanceLoader.BalanceCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure() {
                    hideLoading();
                    ToastUtils.showText(CoinInOrOutDetailActivity.this,
                            getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }

                @Override
                public void onSuccess(EthereumService.Balance trxBalance) {
                    checkTrxFee(trxBalance.getBalanceAmount(), amount, address);
                }
            });
        }
    }

    public void initActivityResultHelper() {
        activityResultHelper = new ActivityResultHelper(this);
    }

    /**
     * Loads the wallet balance for In mode. Coins with an address go through BalanceLoader and
     * return early, EOS coins read the chosen account's balance, and the rest read the user's coin
     * balance list.
     */
    @Background
    public void loadBalanceInBackground() {
        try {
            if (!coinCode.equals(Coin.EOS.getCode()) && !CoinHelper.isEosToken(coinCode)) {
                if (CoinAddressChecker.isSupportedAddress(coinCode)) {
                    BalanceLoader.loadBalance(coinCode, CoinAddressChecker.getStoredAddress(coinCode), accountName, new BalanceLoader.BalanceCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure() {
                            balanceRaw = "0";
                            updateWalletBalanceView();
                        }

                        @Override
                        public void onSuccess(EthereumService.Balance walletBalance) {
                            balanceRaw = walletBalance.getBalance();
                            updateWalletBalanceView();
                        }
                    });
                    // Returns early; the callbacks update the view themselves.
                    return;
                }
                List<UserService.CoinBalance> coinBalances = ApiClient2.getService(UserService.class).listCoinBalances();
                if (coinBalances != null && coinBalances.size() > 0) {
                    balanceRaw = Coin.getBalanceStrByCoinType(coinBalances, coinCode);
                }
            } else {
                BigInteger balanceValue = ApiClient2.getService(EOSService.class).getAccountBalance(getDisplayCoinCode(),
                        CoinRegistry.getSelectedAccountName(coinCode));
                if (balanceValue != null) {
                    balanceRaw = balanceValue.toString();
                }
            }
            updateWalletBalanceView();
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            // The finally block always closes the loading opened by refreshUi, and never posts a
            // refresh.
            onRequestFinished(false);
        }
    }

    /**
     * Loads the sender's TRX balance before sending the built transaction. A load failure, or a
     * missing balance amount, stops with a toast.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadTrxBalance(final Protocol$Transaction transaction, final GrpcAPI$AccountNetMessage netMessage, final String fromAddress,
                               final String toAddress, final String account, final BigInteger amount, final ByteString data, final boolean activated) {
        BalanceLoader.loadBalance(Coin.TRX.code, fromAddress, null, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                ToastUtils.showText(CoinInOrOutDetailActivity.this,
                        getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
            }

            @Override
            public void onSuccess(EthereumService.Balance trxBalance) {
                if (trxBalance != null && trxBalance.getBalanceAmount() != null) {
                    sendTrxTx(transaction, netMessage, fromAddress, toAddress, account, amount, data, activated, trxBalance.getBalanceAmount());
                } else {
                    dismissProgressDialog();
                    ToastUtils.showText(CoinInOrOutDetailActivity.this,
                            getString(R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }
            }
        });
    }

    /**
     * First withdraw step after submit: loads the remind text, which showRemindDialog displays.
     */
    public void fetchWithdrawRemind() {
        showDefaultWaitDialog();
        TxBroadcastHelper.loadDomain(new TxBroadcastHelper.ErrorResultCallback() {
            @Override
            public void onResult(String message) {
                showRemindDialog(message);
            }

            @Override
            public void error(String msg) {
                showErrorAndHide(msg);
            }
        });
    }

    /**
     * Only success changes the screen; a false result dismisses the signing UIs and loading and
     * shows the failure toast.
     */
    @UiThread
    public void onTxResult(boolean success) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            cancelSigning();
        }
        if (success) {
            // When isEthBtm holds, a dialog is shown that finishes the screen only after OK.
            if (CoinHelper.isEthBtm(coinCode)) {
                hideLoading();
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(getString(R.string.erc20_bytom_piebank_deposit_success));
                builder.positive(getString(R.string.ok));
                ConfirmDialog dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new RefreshEvent("refresh"));
                    }
                });
                dialog.showDialog(getSupportFragmentManager());
            } else if (faceVerified) {
                checkWithdrawal();
            } else {
                hideLoading();
                ToastUtils.showText(this, getString(assetsType.nameRes()) +
                        getString(success ? R.string.coin_in_out_success : R.string.coin_in_out_failed));
                // Finishes 1000 ms after the toast, with RESULT_OK and a refresh event.
                submitButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new RefreshEvent("refresh"));
                    }
                }, 1000L);
            }
        } else {
            hideLoading();
            submitButton.setEnabled(true);
            ToastUtils.showText(this, getString(assetsType.nameRes()) + getString(R.string.coin_in_out_failed));
        }
    }

    /**
     * Hands submitTronDeposit to TronTxExecutor with the built transaction, target address and
     * account.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendTrxTx(final Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage, String fromAddress,
                          final String toAddress, final String account, BigInteger amount, ByteString data, boolean activated,
                          BigInteger trxBalance) {
        TronTxExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                submitTronDeposit(transaction, toAddress, account, null);
            }
        });
    }

    /**
     * Asks the server whether the withdrawal is pending. A server message, no message, or a failed
     * request all end in showWithdrawPending, the last two with the default text.
     */
    @Background
    public void checkWithdrawal() {
        if (!faceVerified) {
            hideLoading();
            return;
        }
        try {
            WithdrawalCheckInfo info = ApiClient2.getService(CoinAssetsService.class).checkWithdrawal(coinCode);
            if (info != null && !Utils.isEmpty(info.getMessage())) {
                showWithdrawPending(info.getMessage());
            } else {
                showWithdrawPending(null);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showWithdrawPending(null);
        }
    }

    /**
     * Builds the confirm text and, on OK, signs or submits. Withdrawals show the fee from
     * withdrawInfo. Deposits show feeValue and the confirm minutes, or the no-fee text when
     * feeValue is null or not positive.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showConfirmDialog(final BigInteger sendAmount, BigInteger feeValue) {
        boolean isWithdraw = assetsType == CoinAssetsFlow.AssetsType.Out;
        String message;
        if (isWithdraw) {
            String feeCoin;
            // The withdraw fee coin is the bank coin (the balance's coin when a detail is set), or
            // the main chain when the on-chain flow is used.
            if (!shouldUseOnChainFlow()) {
                if (coinDetail != null) {
                    feeCoin = balance.getCoinCode();
                } else {
                    feeCoin = coinCode;
                }
            } else {
                feeCoin = CoinHelper.getMainChainCode(coinCode);
            }
            message = String.format(getString(R.string.coin_withdraw_recharge_dialog_message),
                    getString(assetsType.nameRes()),
                    Utils.formatAmount(WalletTextUtils.formatTokenAmount(sendAmount, coinCode, getPrecision(coinCode))),
                    WalletTextUtils.formatTokenAmount(new BigInteger(withdrawInfo.getFee()), feeCoin, getPrecisionFor(feeCoin, true)),
                    getString(assetsType.nameRes()));
        } else if (feeValue != null && feeValue.signum() > 0) {
            message = String.format(getString(R.string.coin_withdraw_dialog_message),
                    getString(assetsType.nameRes()),
                    Utils.formatAmount(WalletTextUtils.formatTokenAmount(sendAmount, coinCode, getPrecision(coinCode))),
                    WalletTextUtils.formatTokenAmount(feeValue, getPaymentCoinCode(), getPrecisionFor(getPaymentCoinCode(), true)),
                    String.valueOf(txSigningInfo.getConfirmMinutes()),
                    getString(assetsType.nameRes()));
        } else {
            message = String.format(getString(R.string.coin_withdraw_dialog_message_no_fee),
                    getString(assetsType.nameRes()),
                    Utils.formatAmount(WalletTextUtils.formatTokenAmount(sendAmount, coinCode, getPrecision(coinCode))),
                    String.valueOf(txSigningInfo.getConfirmMinutes()),
                    getString(assetsType.nameRes()));
        }
        // A withdrawal at or above the maximum adds the review note. A maximum of 0 uses the
        // shorter human-review text.
        if (isWithdraw && new BigInteger(sendAmount.toString()).subtract(withdrawInfo.getMaxAmount()).signum() >= 0) {
            String symbol = CoinHelper.getSimpleCode(coinCode);
            if (withdrawInfo.getMaxAmount().signum() == 0) {
                message = message + " " + String.format(getString(R.string.coin_withdraw_human_review),
                        symbol, String.valueOf(withdrawInfo.getReviewHours()));
            } else {
                message = message + " " + String.format(getString(R.string.coin_withdraw_more_than_max),
                        Utils.formatAmount(UnitUtil.format(withdrawInfo.getMaxAmount(), getPrecision(coinCode))), symbol,
                        String.valueOf(withdrawInfo.getReviewHours()),
                        Utils.formatAmount(UnitUtil.format(withdrawInfo.getMaxAmount(), getPrecision(coinCode))), symbol);
            }
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.negative(getString(R.string.cancel));
        builder.positive(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Hardware users sign on the device; for Out that submits the withdrawal. Others
                // verify first and then run proceedWithdraw.
                if (WalletManager.getInstance().isBithdUser()) {
                    signTransaction(sendAmount, txSigningInfo, false);
                } else {
                    activityResultHelper.verifyThen(new Runnable() {
                        @Override
                        public void run() {
                            proceedWithdraw(sendAmount);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            submitButton.setEnabled(true);
                        }
                    });
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Shows the wallet balance in In mode only, formatted with the balance's coin precision and
     * ignoring the coin detail.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateWalletBalanceView() {
        if (assetsType == CoinAssetsFlow.AssetsType.In) {
            balanceView.setText(getResources().getString(R.string.coin_deposit_withdarwal_wanllet_balance) + iconPrefix
                    + Utils.formatAmount(UnitUtil.format(new BigInteger(balanceRaw), getPrecisionFor(coinCode, true))));
        }
    }

    @Override
    public ActivityResultHelper getActivityResultHelper() {
        return activityResultHelper;
    }

    /**
     * In submits the deposit through submitBcdTx; Out submits the withdrawal.
     */
    public void proceedWithdraw(BigInteger sendAmount) {
        if (assetsType == CoinAssetsFlow.AssetsType.In) {
            updateProgressMessage(R.string.bithd_sendtx_progress_bro);
            submitBcdTx(sendAmount);
        } else {
            showDefaultWaitDialog();
            submitWithdrawTx(sendAmount, null);
        }
    }

    /**
     * Keeps exactly one tab selected.
     */
    @UiThread
    public void selectTab(boolean isPrimary) {
        if (isPrimary) {
            primaryTab.setSelected(true);
            secondaryTab.setSelected(false);
        } else {
            primaryTab.setSelected(false);
            secondaryTab.setSelected(true);
        }
    }

    @Background
    public void buildTrxTx(final BigInteger amount, final String toAddress) {
        // The detail's account, when one is set, goes to the transaction builder and on to the
        // deposit submit.
        final String account = coinDetail != null ? coinDetail.getAccount() : null;
        // Sent from the wallet's Tron address; the PieBank account goes along as the transfer memo.
        TransactionBuilder.buildTransaction(coinCode, null, AddressProvider.getInstance().getAddress(), amount, toAddress, false, new TransactionBuilder.TxBuildCallback() {
            @Override
            public void onBuilt(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage netMessage, boolean activated,
                                ByteString data, String fromAddress) {
                loadTrxBalance(transaction, netMessage, fromAddress, toAddress, account, amount, data, activated);
            }

            @Override
            public void onError(String msg) {
                showErrorMessage(msg);
            }
        }, account);
    }

    /**
     * Refreshes the coin-dependent parts: fee tabs, minimum text, balance, address section and
     * hints. In mode also starts a wallet balance load behind a progress dialog.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshUi() {
        // Hardware users on BSV whose firmware check fails are shown an upgrade tip.
        if (coinCode.toUpperCase().equals(Coin.BCHSV.code) && WalletManager.getInstance().isBithdUser()
                && !BithdInfoProvider.isFirmwareSupported(this, BleConnectionManager.getInstance().isRazorDevice())) {
            BithdInfoProvider.showUpgradeTip(this, R.string.bithd_bsv_need_upgrade);
        }
        updateFeeLayout();
        minAmountView.setText(String.format(getString(R.string.coin_input_amount_min), getString(assetsType.nameRes()),
                WalletTextUtils.formatTokenAmount(amountLimit, coinCode, balance.getPrecision())));
        // Withdrawals show the bank balance and its maximum from the extra, so no load is needed.
        if (assetsType == CoinAssetsFlow.AssetsType.Out) {
            balanceView.setText(getResources().getString(R.string.coin_deposit_withdarwal_bank_balance) + ": " + iconPrefix
                    + Utils.formatAmount(UnitUtil.format(balance.getBankBalance(), balance.getPrecision())));
            maxBalanceView.setText(Utils.formatAmount(UnitUtil.format(balance.getBankBalance(), balance.getPrecision())) + " "
                    + CoinHelper.getSimpleCode(coinCode));
        } else {
            showDefaultWaitDialog();
            loadBalanceInBackground();
        }
        if (!coinCode.toUpperCase().equals(Coin.EOS.code) && !CoinHelper.isEosToken(coinCode)) {
            // Coins without a supported address hide the address row. BTC deposits for
            // non-hardware users may show the Lightning hint instead.
            if (!CoinAddressChecker.isSupportedAddress(coinCode)) {
                addressLayout.setVisibility(View.GONE);
                if (CoinHelper.isBtc(coinCode) && assetsType == CoinAssetsFlow.AssetsType.In && CoinHelper.isEnabled()
                        && !WalletManager.getInstance().isBithdUser()) {
                    lightningHintView.setVisibility(View.VISIBLE);
                    lightningHintView.setText(getString(R.string.lightning_balance_description));
                }
            } else {
                addressLayout.setVisibility(View.VISIBLE);
                addressLabel.setText(getString(assetsType == CoinAssetsFlow.AssetsType.Out ?
                        R.string.address_history_receive : R.string.transfer_payment_address));
                String cachedAddress = CoinAddressChecker.formatAddress(coinCode);
                if (!Utils.isEmpty(cachedAddress)) {
                    addressText.setText(cachedAddress);
                } else {
                    addressText.setText(getString(R.string.ethereum_receive_address_selected));
                }
                lightningHintView.setVisibility(View.GONE);
            }
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressLabel.setText(getString(assetsType == CoinAssetsFlow.AssetsType.Out ?
                    R.string.eosm_account_name_receive : R.string.send_eosm_account_name));
            if (CoinRegistry.hasSelectedAccount(coinCode)) {
                addressText.setText(CoinRegistry.getSelectedAccountName(coinCode));
                eosAccountName = CoinRegistry.getSelectedAccountName(coinCode);
            } else {
                addressText.setText(getString(R.string.eos_select_account_name, CoinHelper.getSimpleCode(coinCode)));
            }
            if (assetsType == CoinAssetsFlow.AssetsType.Out && coinCode.toUpperCase().equals(Coin.EOS.code)) {
                lightningHintView.setVisibility(View.VISIBLE);
            } else {
                lightningHintView.setVisibility(View.GONE);
            }
        }
        // The hardware hint appears only for Omni deposits with the token-fee option.
        if (WalletManager.getInstance().isBithdUser() && assetsType == CoinAssetsFlow.AssetsType.In
                && CoinHelper.isOmni(coinCode) && FeeCalculator.getInstance().supportsTokenFee(coinCode)) {
            hdHintView.setVisibility(View.VISIBLE);
        } else {
            hdHintView.setVisibility(View.GONE);
        }
    }

    /**
     * Mainnet uses the amount input and the on-chain flows; Lightning swaps in the invoice create
     * or pay views.
     */
    public enum NetworkType {
        Mainnet,
        Lightning
    }
}
