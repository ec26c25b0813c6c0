package com.walletconnect;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.melrofen.R;
import com.melrofen.activity.tx.TxStatusQueryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.method.Gas;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.model.trx.TronTxResInfo;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCMinerFeeUtil;
import com.melrofen.util.solana.SendTransactionUtil;
import com.google.protobuf.ByteString;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_send_tx)
public class SendTxActivity2 extends BaseSendActivity implements TxSendListener, TxSigningHelper.SignListener,
        TxResultListener, CurrencyAmountView.Listener, RosettaTxUtils.Callback, SendTransactionUtil.ResultCallback,
        SendTransactionUtil.ErrorCallback {

    @Extra
    public CoinDetail coinDetail;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView coinNameText;
    @ViewById
    public TextView availableText;
    @ViewById
    public TextView addressHintText;
    @ViewById
    public TextView amountUnitText;
    @ViewById
    public TextView feeText;
    @ViewById
    public TextView balanceText;
    public AddressBook addressBook;
    @ViewById
    public TextView minerFeeText;
    public CountDownTimer refreshTimer;
    public Transaction pendingTransaction;
    @ViewById
    public PasteEditText addressInput;
    @ViewById
    public FrameLayout addressSuggestions;
    @ViewById
    public EditText memoInput;
    @ViewById
    public ImageView clearIcon;
    @ViewById
    public ImageView scanIcon;
    @ViewById
    public EditText amountInput;
    public ActivityResultHelper wallet;
    @ViewById
    public LinearLayout guideLayout;
    @ViewById
    public LinearLayout feeSliderLayout;
    public TxSigningHelper txSigningHelper;
    public TxProgressHelper progressHelper;
    public String coinSymbol;
    public String extraData;
    public String pendingSignature;
    public int precision;
    public double exchangeRate;
    public int failedStatus;
    public int successStatus;
    public BigDecimal price;
    public String tokenAddress;
    public BigDecimal maxAmount;

    /**
     * Signs the same transfer twice with one derived key, once as a testnet and once as a mainnet
     * transaction, and broadcasts both in a single call. Runs off the UI thread because key
     * derivation and the network call block.
     */
    @Background
    public void signAndSendEthTx(long srcChainId, int srcChainType,
                                 Transaction testnetTransaction, Transaction mainnetTransaction) {
        try {
            ECKey ecKey = AddressKeyDeriver.deriveKey(coinCode);
            // A null key means no private key could be derived for this coin. It is turned into
            // the same exception the catch below maps to a user message.
            if (ecKey == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            ECKeyEther ecKeyT;
            if (ecKey instanceof AltDeterministicKey) {
                AltDeterministicKey altKey = (AltDeterministicKey) ecKey;
                testnetTransaction.sign(new ECKeyEther(altKey.getPrivKeyBytes(), altKey.getPublicKeyBytes(), true));
                ecKeyT = new ECKeyEther(altKey.getPrivKeyBytes(), altKey.getPublicKeyBytes(), true);
            } else {
                testnetTransaction.sign(new ECKeyEther(ecKey.getPrivateKeyBytes(), ecKey.getPublicKeyBytes(), true));
                ecKeyT = new ECKeyEther(ecKey.getPrivateKeyBytes(), ecKey.getPublicKeyBytes(), true);
            }
            // Both transactions must be signed before encoding, because getEncoded includes the
            // signature.
            mainnetTransaction.sign(ecKeyT);
            String rawTxDataT = ByteCodec2.encode(testnetTransaction.getEncoded());
            String rawTxDataM = ByteCodec2.encode(mainnetTransaction.getEncoded());
            // Nothing is broadcast unless both encodings are non-empty, so the server never
            // receives only one of the pair.
            if (!Utils.isEmpty(rawTxDataT) && !Utils.isEmpty(rawTxDataM)) {
                TxEt response = ApiClient2.getService(TxService.class)
                        .broadcastTx(srcChainId, rawTxDataT, rawTxDataM, srcChainType);
                // The hash is keccak256 over the signed raw bytes, decoded back from the encoded
                // string, then shown as hex. It is recorded with a "0x" prefix below.
                String txDataT = CoinUtils.toHexString(CoinUtils.keccak256(ByteCodec2.decode(rawTxDataT)));
                String txDataM = CoinUtils.toHexString(CoinUtils.keccak256(ByteCodec2.decode(rawTxDataM)));
                String from = CoinAddressChecker.getStoredAddress(coinCode);
                // Both signed transactions are recorded locally as soon as the broadcast call
                // returns, even when the response is null.
                if (!Utils.isEmpty(txDataT)) {
                    TxSignUtils.sign(testnetTransaction, "0x" + txDataT, from, srcChainId, tokenAddress);
                }
                if (!Utils.isEmpty(txDataM)) {
                    TxSignUtils.sign(mainnetTransaction, "0x" + txDataM, from, srcChainId, tokenAddress);
                }
                if (response != null) {
                    onBroadcastResult(true, successStatus, response);
                } else {
                    onBroadcastResult(false, failedStatus, null);
                }
            } else {
                showTxError(getString(R.string.tx_send_failure) + " (signature encode error.)");
            }
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            // Accounts with an imported private key get their own message, since their key comes
            // from the import rather than the wallet seed.
            String errMsg = AddressPrivateKeyUtils.isImportedKeyAddress(coinCode, this) ? getString(R.string.ethereum_import_private_key_sign_error) : getString(R.string.tx_send_failure);
            showTxError(errMsg);
        } catch (RetrofitError e) {
            showTxError(ApiErrorParser.getErrorMessage(e));
        } catch (Exception e) {
            e.printStackTrace();
            showTxError(getString(R.string.tx_send_failure) + " (sign transaction error.)");
        }
    }

    /**
     * Asks the user to confirm that the network fee is paid in a different coin than the one being
     * sent. The action only runs on confirm.
     */
    public void confirmMinerFee(Runnable runnable) {
        String gasCoinSymbol;
        // With memo support, the fee coin is the current RPC network's coin. Otherwise it is the
        // base coin detected from coinCode.
        if (isCoinMemoSupported()) {
            gasCoinSymbol = RpcManager.getInstance().getCurrentName();
        } else {
            gasCoinSymbol = CoinUtils2.detectCoin(coinCode).getSimpleCoincode();
        }
        ConfirmDialogBuilder.DialogBuilderImpl builder = ConfirmDialogBuilder.create();
        builder.setMessage(getString(R.string.coin_miner_fee_remind, coinSymbol, gasCoinSymbol));
        builder.setCancelable(true);
        builder.setHtml(true);
        builder.setCancelText(getString(R.string.cancel));
        builder.setOkText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // The coin is added to the stored list before the action runs.
                MinerFeeTracker.addToStoredList(coinCode);
                runnable.run();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                // Cancelling must re-enable the send button, or the screen stays locked after the
                // dialog closes.
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * REUSE runs the body directly when already on the UI thread, instead of posting it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void checkMinerFeeAndShow(final boolean isPulldown) {
        FeeCalculator.getInstance().calculate(this, buildCoin(), new FeeCalculator.FeeCallback() {
            @Override
            public void onFeeCalculated(boolean success, int size) {
                if (success) {
                    feeSliderLayout.setVisibility(View.VISIBLE);
                    if (guideLayout.getVisibility() != View.VISIBLE) {
                        guideLayout.setVisibility(View.VISIBLE);
                    }
                    balanceText.setSelected(true);
                    if (CoinUtils2.isTrxFamily(coinCode)) {
                        // A pull-down refresh reloads the gas packages. Other callers only expand
                        // the existing options.
                        if (isPulldown) {
                            loadGasPackages(null, null);
                        } else {
                            expandGasOptions();
                        }
                    }
                    // When the token fee is suspended, the tab is selected as usable with no
                    // balance check.
                    if (!TokenFeeSuspendedConfigure.getInstance().isSuspended(coinCode)) {
                        if (isCoinMemoSupported()) {
                            String meteNode = RpcManager.getInstance().getCurrentUrl();
                            String address = CoinAddressChecker.getStoredAddress(coinCode);
                            final String memo = SendTxActivity2.getSendNote(SendTxActivity2.this);
                            String txData = Gas.buildTxData(address, BigInteger.ZERO);
                            TokenRpcClient.getInstance().queryBalance(meteNode, address, null, new TokenRpcClient.AmountListener() {
                                @Override
                                public void onResult(BigInteger amount) {
                                    // A zero or missing gas coin balance, or a failed balance
                                    // query below, marks the fee as unaffordable without
                                    // estimating.
                                    if (amount != null && amount.signum() > 0) {
                                        RPCMinerFeeUtil rpcMinerFeeUtil = new RPCMinerFeeUtil(coinCode, meteNode, address, memo, memo, BigInteger.ZERO,
                                                txData, RPCMinerFeeUtil.Type.onGasPrice, true);
                                        // The estimate buffer is used only when a memo is present.
                                        rpcMinerFeeUtil.setUseBuffer(!Utils.isEmpty(memo));
                                        rpcMinerFeeUtil.startEstimate(new ApprovalOperations.ApprovalResult() {
                                            @Override
                                            public void onResult(CoinTxMinerFee fee) {
                                                // the fee exceeds the gas coin balance
                                                boolean insufficient = fee != null && fee.getFee() != null &&
                                                        fee.getFee().signum() > 0 && fee.getFee().subtract(amount).signum() > 0;
                                                onTabSelected(!insufficient);
                                            }

                                            @Override
                                            public void error(String err) {
                                                // A failed estimate does not block sending. It is
                                                // treated as affordable.
                                                onTabSelected(true);
                                            }
                                        });
                                    } else {
                                        onTabSelected(false);
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                    onTabSelected(false);
                                }
                            });
                            // Returns so the dismiss at the end of this callback is skipped while
                            // the balance query is still running.
                            return;
                        } else {
                            String baseCoinCode = CoinUtils2.resolveBaseCoin(coinCode);
                            String address = CoinAddressChecker.getStoredAddress(coinCode);
                            BalanceLoader.load(baseCoinCode, address, null, new BalanceLoader.BalanceCallback() {
                                @Override
                                public void onLoading() {
                                }

                                @Override
                                public void onFailed() {
                                    // A failed balance load does not block sending.
                                    onTabSelected(true);
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onLoaded(EthereumService.Balance balance) {
                                    if (balance.getBalanceAmount().signum() > 0 && SendTxActivity2.getCoinTxMinerFee(SendTxActivity2.this) != null && SendTxActivity2.getCoinTxMinerFee(SendTxActivity2.this).getGasPrice() != null
                                            && SendTxActivity2.getCoinTxMinerFee(SendTxActivity2.this).getGasPrice().signum() > 0 && SendTxActivity2.getCoinTxMinerFee(SendTxActivity2.this).getGasLimit() > 0) {
                                        // Fee is gasPrice × gasLimit, truncated to a whole base
                                        // unit. For example, a gasPrice of 20 and a gasLimit of
                                        // 21000 give 420000.
                                        BigInteger minerFee = SendTxActivity2.getCoinTxMinerFee(SendTxActivity2.this).getGasPrice().multiply(BigDecimal.valueOf(SendTxActivity2.getCoinTxMinerFee(SendTxActivity2.this).getGasLimit())).setScale(0, BigDecimal.ROUND_DOWN).toBigInteger();
                                        BigInteger balanceAmount = balance.getBalanceAmount();
                                        // The balance must be strictly greater than the fee. A
                                        // balance exactly equal to the fee is rejected.
                                        if (balanceAmount.subtract(minerFee).signum() > 0) {
                                            onTabSelected(true);
                                        } else {
                                            onTabSelected(false);
                                        }
                                    } else {
                                        onTabSelected(false);
                                    }
                                    dismissProgressDialog();
                                }
                            });
                            // Returns so the progress dialog stays up until one of the balance
                            // callbacks above dismisses it.
                            return;
                        }
                    } else {
                        onTabSelected(true);
                    }
                } else {
                    feeSliderLayout.setVisibility(View.GONE);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Signs only the mainnet transaction and hands it to submitTransaction. Only the missing-key
     * exception is turned into a user message here.
     */
    @Background
    public void signTransactionAsync(Transaction mainnetTx) {
        try {
            ECKey ecKey = AddressKeyDeriver.deriveKey(coinCode);
            if (ecKey == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            ECKeyEther ecKeyM;
            if (ecKey instanceof AltDeterministicKey) {
                AltDeterministicKey altKey = (AltDeterministicKey) ecKey;
                ecKeyM = new ECKeyEther(altKey.getPrivKeyBytes(), altKey.getPublicKeyBytes(), true);
            } else {
                ecKeyM = new ECKeyEther(ecKey.getPrivateKeyBytes(), ecKey.getPublicKeyBytes(), true);
            }
            mainnetTx.sign(ecKeyM);
            submitTransaction(mainnetTx);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            String errMsg = AddressPrivateKeyUtils.isImportedKeyAddress(coinCode, this)
                    ? getString(R.string.ethereum_import_private_key_sign_error)
                    : getString(R.string.tx_send_failure);
            showTxError(errMsg);
        }
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo txSigningInfo, String signature) {
        // The ETH-with-flag path receives a signature from outside and attaches it to
        // pendingTransaction, which must already hold the unsigned transaction.
        if (CoinUtils2.isEthWithFlag(coinCode)) {
            if (!Utils.isEmpty(signature)) {
                try {
                    ECKeyEther.Signature signatureData = ECKeyEther.Signature.fromBytes(CoinUtils.hexToBytes(signature));
                    pendingTransaction.setSignature(signatureData);
                    progressHelper.dismiss();
                    showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                    submitTransaction(this.pendingTransaction);
                } catch (Exception e) {
                    e.printStackTrace();
                    showTxError(getString(R.string.tx_send_failure) + " (Invalid signature.)");
                }
            } else {
                showTxError(getString(R.string.tx_send_failure) + " (Empty signature.)");
            }
        } else {
            // With a positive maxAmount two signatures are needed. The first is kept in
            // pendingSignature until the second arrives.
            if (maxAmount != null && maxAmount.compareTo(BigDecimal.ZERO) > 0) {
                if (!Utils.isEmpty(pendingSignature)) {
                    progressHelper.dismiss();
                    showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                    // The second signature is passed before the first. pendingSignature is cleared
                    // afterwards so the next send starts a fresh pair.
                    sendTx(txSigningInfo, signature, pendingSignature);
                    pendingSignature = null;
                } else {
                    // keep the first signature and sign the second input
                    pendingSignature = signature;
                    txSigningHelper.signMessage(txSigningInfo, CoinUtils2.getSignPath(coinCode), false, false);
                }
            } else {
                progressHelper.dismiss();
                showWaitDialogRes(R.string.bithd_sendtx_progress_bro);
                signWithRetry(txSigningInfo, signature, false);
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTronFeeConfirm(final Protocol$Transaction mainnetTx,
                                   final GrpcAPI$AccountNetMessage resourceInfo,
                                   final String senderTag,
                                   final String recipientTag,
                                   final BigInteger rawAmount,
                                   final ByteString result,
                                   final boolean includeFreeze,
                                   final TronTxResInfo txResInfo) {
        dismissProgressDialog();
        final long expiration = txResInfo.getExpiration();
        final long frozenFee = txResInfo.getChainParameters().getFrozenFee();
        // Converts base units to a display amount with precision decimals, rounded down. For
        // example, 1234567 at precision 6 gives 1.234567.
        BigDecimal amount = new BigDecimal(rawAmount).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.create();
        builder.setAmount(amount);
        builder.setExchangeRate(exchangeRate);
        builder.setCoinPrice(coinPrice);
        builder.setCoinCode(coinCode);
        builder.setPrecision(precision);
        builder.setCoinSymbol(coinSymbol);
        builder.setFromAddress(senderTag);
        builder.setToAddress(recipientTag);
        // The buffer row is shown only for a native transfer with the freeze option, never for a
        // TRC20 token.
        builder.setBufferVisible(includeFreeze && !CoinUtils2.isTrc20Code(coinCode));
        builder.setAddressBook(addressBook);
        builder.setFee(txResInfo.getFee());
        builder.setEnergy(txResInfo.getEnergy());
        builder.setBandwidth(txResInfo.getBandwidth());
        builder.setMemo(txResInfo.getMemo());
        builder.setExpireTime(BigInteger.valueOf(expiration));
        builder.setFrozen(frozenFee);
        builder.setStakeFee(txResInfo.getChainParameters().getStakeFee());
        ConfirmDialogFragment dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                hideWaitDialog();
                // An expiration of 0 means no required amount is known yet, so the balance is
                // fetched before sending.
                if (expiration == 0L) {
                    fetchTronBalanceThenSend(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, txResInfo.getChainParameters());
                } else {
                    // The frozen fee is added to the required amount only for a native freeze with
                    // a positive fee. For example, expiration 1000 with frozenFee 500 requires
                    // 1500, while a TRC20 send requires 1000.
                    long frozenAva = (!CoinUtils2.isTrc20Code(coinCode) && includeFreeze && frozenFee > 0L) ? frozenFee : 0;
                    checkBalanceAndSend(mainnetTx, resourceInfo, senderTag, recipientTag, rawAmount, result, includeFreeze, BigInteger.valueOf(expiration + frozenAva), txResInfo.getChainParameters());
                }
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        // Both cancel and dismiss re-enable sending, so any way of closing the dialog unlocks the
        // button.
        dialog.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @UiThread
    public void showUnsupportedTransfer() {
        dismissProgressDialog();
        setSendEnabled(true);
        ConfirmDialogBuilder.DialogBuilderImpl builder = ConfirmDialogBuilder.create();
        builder.setMessage(getString(R.string.oasis_mainnet_not_open_transfer));
        builder.build().show(getSupportFragmentManager());
    }

    public void cancelRefreshTimer() {
        CountDownTimer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Always ends by re-enabling send, whatever the branch.
     */
    @Override
    public void onSendError(boolean signFailed, RetrofitError error, boolean canReauth) {
        if (signFailed) {
            showTxError(getString(R.string.tx_send_failure));
        } else if (!signFailed && error != null) {
            // An auth error triggers re-authentication only when the caller allows it. Otherwise
            // it falls through to the error handling below.
            if (canReauth && AuthErrorHandler.isAuthError(error)) {
                prepareForReauth();
                new AuthErrorHandler().handle(this);
            } else {
                BaseDialogFragment dialog;
                // For code 10515, a generic network-error message is replaced by the "token
                // address not registered" text for this coin. Any other server message is shown as
                // is.
                if (ApiErrorParser.getErrorCode(error) != null && ApiErrorParser.getErrorCode(error).intValue() == 10515) {
                    dismissProgressDialog();
                    String errMsg = ApiErrorParser.getErrorMessage(error);
                    String message = errMsg.equals(getString(R.string.network_error))
                            ? getString(R.string.algo_token_address_not_register, coinSymbol) : errMsg;
                    ConfirmDialogBuilder.DialogBuilderImpl builder = ConfirmDialogBuilder.create();
                    builder.setMessage(message);
                    dialog = builder.build();
                    dialog.show(getSupportFragmentManager());
                } else if (!CoinUtils2.isNervos(coinCode) || Utils.isEmpty(extraData) || ApiErrorParser.getErrorBody(error) == null
                        || Utils.isEmpty(ApiErrorParser.getErrorBody(error).getMessage())
                        || !ApiErrorParser.getErrorBody(error).getMessage().contains("none acy cell")) {
                    dismissProgressDialog();
                } else {
                    dismissProgressDialog();
                    ConfirmDialogBuilder.DialogBuilderImpl builder = ConfirmDialogBuilder.create();
                    builder.setMessage(getString(R.string.nervos_address_none_acy_cell));
                    dialog = builder.build();
                    dialog.show(getSupportFragmentManager());
                }
            }
        } else {
            dismissProgressDialog();
        }
        setSendEnabled(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void sendTronTransaction(Protocol$Transaction mainnetTx,
                                    GrpcAPI$AccountNetMessage resourceInfo,
                                    String senderTag,
                                    String recipientTag,
                                    BigInteger rawAmount,
                                    ByteString result,
                                    boolean includeFreeze,
                                    BigInteger required,
                                    TronChainParameterCache chainParams) {
        // Custom accounts must pass the security check first. The same arguments are handed to
        // SignTxRunnable, which runs once the check passes.
        if (WalletAccountManager.getInstance().isCustomAccount()) {
            runAfterSecurityCheck(new SignTxRunnable(this, mainnetTx, senderTag, recipientTag, rawAmount, result, includeFreeze, required, chainParams, resourceInfo));
            return;
        }
        try {
            TransactionBuilder.send(mainnetTx, coinCode, senderTag, recipientTag, tokenAddress,
                    rawAmount, result, resourceInfo, includeFreeze, required, chainParams,
                    new NetMessageCallback(this, includeFreeze, chainParams, senderTag));
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            setSendEnabled(true);
            String errMsg = AddressPrivateKeyUtils.isImportedKeyAddress(coinDetail.getCoinCode(), this)
                    ? getString(R.string.ethereum_import_private_key_sign_error)
                    : getString(R.string.tx_send_failure);
            ToastUtil.show(this, errMsg);
        }
    }

    /**
     * Passing true locks the address field, clears focus and shows the suggestion list. Passing
     * false unlocks the field, focuses it and hides the list.
     */
    public void setInputEnabled(boolean enabled) {
        if (enabled) {
            addressInput.setEnabled(false);
            clearAllFocus();
            addressSuggestions.setVisibility(View.VISIBLE);
        } else {
            addressInput.setEnabled(true);
            addressInput.requestFocus();
            addressSuggestions.setVisibility(View.GONE);
        }
    }

    @Background
    public void saveSignedTx(Transaction tx, String operateTxRaw) {
        // Only ETH-with-flag coins are recorded. Every other coin returns without doing anything.
        if (!CoinUtils2.isEthWithFlag(coinCode)) {
            return;
        }
        String from = CoinAddressChecker.getStoredAddress(coinCode);
        // The record uses the chain id of the currently selected RPC network.
        TxSignUtils.sign(tx, operateTxRaw, from, RpcManager.getInstance().getCurrentChainId(), tokenAddress);
    }

    @Override
    public void onTxSent(Tx tx) {
        dismissProgressDialog();
        // Success is reported only when the returned Tx carries a TxEt. Otherwise the only effect
        // is closing the progress dialog.
        if (tx != null && tx.getTxEt() != null) {
            onBroadcastResult(true, successStatus, tx.getTxEt());
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTronTwoTxConfirm(Protocol$Transaction mainnetTx,
                                     Protocol$Transaction secondTx,
                                     String senderTag,
                                     String recipientTag,
                                     BigInteger rawAmount,
                                     ByteString result,
                                     ByteString secondResult,
                                     Integer extraIndex) {
        dismissProgressDialog();
        // Same base-unit conversion as the single-transaction dialog: rawAmount divided by
        // 10^precision, rounded down.
        BigDecimal amount = new BigDecimal(rawAmount).divide(BigDecimal.TEN.pow(precision), precision, BigDecimal.ROUND_DOWN);
        TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl builder = TxConfirmDialogBuilder.create();
        builder.setAmount(amount);
        builder.setExchangeRate(exchangeRate);
        builder.setCoinPrice(coinPrice);
        builder.setCoinCode(coinCode);
        builder.setPrecision(precision);
        builder.setCoinSymbol(coinSymbol);
        builder.setFromAddress(senderTag);
        builder.setToAddress(recipientTag);
        builder.setMaxAmount(maxAmount);
        // The extra row is shown only when an extra index was supplied.
        builder.setExtraVisible(extraIndex != null);
        builder.setFeeText(getFeeText());
        builder.setAddressBook(addressBook);
        ConfirmDialogFragment dialog = builder.build();
        dialog.setOnConfirm(new ConfirmTwoTxRunnable(this, mainnetTx, secondTx, senderTag, result, secondResult));
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.setOnDismiss(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @AfterViews
    public void initAfterViews() {
        wallet = new ActivityResultHelper(this);
    }

    public void showTxStatusErrorRemind(final String txHash) {
        dismissProgressDialog();
        TwoButtonDialogBuilder.Builder builder = TwoButtonDialogBuilder.create();
        builder.setTitle(getString(R.string.tx_status_error_remind_title));
        builder.setMessage(getString(R.string.tx_status_error_remind));
        builder.setConfirmText(getString(R.string.tx_status_error_query));
        builder.setCancelText(getString(R.string.cancel));
        TwoButtonDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // EVM hashes are given a "0x" prefix when they lack one, so the status query
                // always receives the prefixed form.
                String hash = CoinUtils2.isEvmCoin(coinCode) && !txHash.startsWith("0x") ? "0x" + txHash : txHash;
                // The result comes back under request code 20002.
                TxStatusQueryActivity_.intent(SendTxActivity2.this).coinCode(coinCode).txHash(hash).startForResult(20002);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                // Declining the status query closes this screen with a refresh.
                finishWithRefresh();
            }
        });
        dialog.show(getSupportFragmentManager());
    }
}
