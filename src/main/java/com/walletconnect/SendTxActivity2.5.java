package com.walletconnect;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.multsend.MultSendActivity_;
import com.melrofen.activity.send.EthereumMinerFeeActivity;
import com.melrofen.activity.trx.TrxResourcesActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.customrpc.result.RPCResult;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.gxc.exception.AccountId2AddressException;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.RepeatTx;
import com.melrofen.model.User;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.customrpc.method.Gas;
import com.melrofen.model.customrpc.method.Nonce;
import com.melrofen.model.gaspackage.GasPackageTicker;
import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol;
import com.melrofen.trx.protos.api.GrpcAPI;
import com.melrofen.ui.base.CurrencyAmountView;
import com.melrofen.ui.base.CustomCircleProgressBar;
import com.melrofen.ui.base.PasteEditText;
import com.melrofen.util.RosettaTxUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCMinerFeeUtil;
import com.melrofen.util.solana.SendTransactionUtil;
import com.google.protobuf.ByteString;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Send screen for many chains; it receives signing, password, amount and send-result callbacks
 * from the helpers it implements.
 */
@EActivity(com.melrofen.R.layout.activity_send_tx)
public class SendTxActivity2 extends TrxFeeView implements CoinSystemTypeListener, BitHdSigningPresenter.SignStateListener, PasswordVerifyListener, CurrencyAmountView.AmountChangeListener, RosettaTxUtils.RosettaTxListener, SendTransactionUtil.SendTxResultListener, SendTransactionUtil.SendTxErrorListener {
    @Extra
    public CoinDetail coinDetail;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView countDownText;

    @ViewById
    public TextView coinSymbolText;

    @ViewById
    public TextView addressHintText;

    @ViewById
    public TextView addressText;

    public ConfirmDialog dialog;

    @ViewById
    public TextView balanceText;

    public AddressBook addressBook;

    @ViewById
    public TextView minerFeeText;

    public CountDownTimer countDownTimer;

    @ViewById
    public View divider;

    @ViewById
    public PasteEditText addressInput;

    @ViewById
    public EditText customFeeInput;

    @ViewById
    public FrameLayout addressSuggestions;

    @ViewById
    public ImageView scanIcon;

    @ViewById
    public ImageView pasteIcon;

    @ViewById
    public CustomCircleProgressBar progressBar;

    @Pref
    public AppPreferences prefs;

    @ViewById
    public EditText memoInput;

    @ViewById
    public LinearLayout countDownLayout;

    public ProgressController loadingHandle;

    @ViewById
    public LinearLayout feeLayout2;

    @ViewById
    public SeekBar feeSeekBar;

    public String coinSymbol;

    public CoinTxMinerFee minerFee;

    public String memo;

    public BigInteger trxBalance;

    public int precision;

    public double price;

    public boolean advancedMode;

    public int feeLevel;

    public String tokenAddress;

    public int sendMode;

    public List<GasPackageTicker> gasPackageTickers;

    public int gasPackageIndex;

    public long lastUpdateTime;

    public EthereumMinerFeeActivity.FeeType feeType;

    public BigInteger gasLimit;

    public int refreshSeconds;

    public interface BigIntegerCallback {
        void onResult(BigInteger result);

        void error(String errorMessage);
    }

    public interface FlowCallback {
        void error(String errorMessage);

        void next();
    }

    public void startRpcSend() {
        // Without fee data the transaction can't be built, so a reload is started and this attempt
        // is given up; the user has to send again.
        if (minerFee == null) {
            loadMinerFee(false);
            showTxError(getString(com.melrofen.R.string.rpc_custom_miner_fee_error));
            return;
        }
        // Gas is estimated again unless a custom gas limit differs from the default one
        boolean needsGasEstimate = true;
        // A custom gas limit counts only when advanced mode is on and the input is a positive
        // integer; an empty or zero input keeps estimation on.
        if (advancedMode && !Utils.isEmpty(customFeeInput.getText().toString().trim())
                && new BigInteger(customFeeInput.getText().toString().trim()).signum() > 0) {
            if (minerFee != null && minerFee.getGasLimit() > 0) {
                // The custom value is compared as an int with the default gas limit; when they
                // differ, the user's limit is kept and no estimate is made.
                needsGasEstimate = minerFee.getGasLimit() == new BigInteger(customFeeInput.getText().toString().trim()).intValue();
            }
        }
        if (needsGasEstimate) {
            estimateGas(getAmount(), new RPCMinerFeeUtil.EstimateCallback() {
                @Override
                public void onResult(BigInteger gas) {
                    // A missing or non-positive estimate falls back to the default gas limit from
                    // minerFee, so a limit is always set before the nonce is fetched.
                    if (gas != null && gas.signum() > 0) {
                        updateGasLimit(gas.intValue());
                    } else {
                        updateGasLimit(minerFee.getGasLimit());
                    }
                    fetchNonce(new BigIntegerCallback() {
                        @Override
                        public void onResult(BigInteger nonce) {
                            sendRpcTx(nonce);
                        }

                        @Override
                        public void error(String errorMessage) {
                            showTxError(errorMessage);
                        }
                    });
                }

                @Override
                public void error(String errorMessage) {
                    showTxError(errorMessage);
                }
            });
        } else {
            fetchNonce(new BigIntegerCallback() {
                @Override
                public void onResult(BigInteger nonce) {
                    sendRpcTx(nonce);
                }

                @Override
                public void error(String errorMessage) {
                    showTxError(errorMessage);
                }
            });
        }
    }

    @UiThread
    public void fetchNonce(final BigIntegerCallback callback) {
        RpcRequester.getInstance().getNonceDefault(CoinAddressChecker.getStoredAddress(coinCode), new RpcRequester.RpcCallback() {
            @Override
            public void onError(String errorMessage) {
                callback.error(errorMessage);
            }

            @Override
            public void onResult(RPCResult result) {
                // The nonce is parsed from the raw RPC result for the address stored for this
                // coin.
                BigInteger nonceBigInt = Nonce.parse(result.getResult());
                callback.onResult(nonceBigInt);
            }
        });
    }

    @Click
    public void openGasStation() {
        GasStationActivity_.intentBuilder(this).coinCode(coinCode).start();
    }

    @UiThread
    public void startFeeCountDown() {
        // The fee countdown runs only for Ethereum coins without the flag.
        if (!CoinUtils2.isEthWithoutFlag(coinCode)) {
            return;
        }
        // Only one timer may run at a time; a second one would reload the fee twice and both would
        // write to the progress bar.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // refreshSeconds holds the seconds left from the previous countdown, so a restart resumes
        // there; zero or less means start a fresh 10-second cycle.
        int seconds = refreshSeconds;
        if (seconds <= 0) {
            seconds = 10;
        }
        progressBar.setMaxProgress(seconds);
        progressBar.setProgress(seconds);
        if (countDownLayout.getVisibility() == View.GONE) {
            countDownLayout.setVisibility(View.VISIBLE);
        }
        countDownText.setText(getString(com.melrofen.R.string.miner_fee_count_down_refresh_remind, Integer.valueOf(seconds)));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // Zeroing refreshSeconds makes the next countdown start from the full 10 seconds
                // instead of resuming from a leftover value.
                refreshSeconds = 0;
                progressBar.animateTo(progressBar.getMaxProgress(), 250L);
                loadMinerFee(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The long is cast to int before dividing, which is harmless at these sizes: 9,950
                // ms left gives 9,950 / 1000 = 9 whole seconds.
                refreshSeconds = (int) millisUntilFinished / 1000;
                progressBar.setProgress(refreshSeconds);
                countDownText.setText(getString(com.melrofen.R.string.miner_fee_count_down_refresh_remind,
                        Integer.valueOf(refreshSeconds)));
            }
        };
        countDownTimer.start();
    }

    @Background
    public void sendTransaction() {
        if (CoinUtils2.isOasisCode(coinCode)) {
            try {
                if (ApiClient2.getService(SystemConfigService.class).getOasisConfig().isRosettaEnabled()) {
                    // The send session is reset before the Rosetta transfer starts.
                    SendSession.getInstance().reset();
                    RosettaTxUtils.getInstance().sendTransfer(coinCode, memo, Coin.OASIS.getPrecision(), User.current().getAccount(), getAddress(), getAmount(), BigInteger.ZERO, this);
                } else {
                    sendOasisTx();
                }
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                dismissProgressDialog();
                setSendEnabled(true);
            }
        } else if (Utils.isEmpty(memo)) {
            // The transfer counts as send-all only when the amount equals a positive loaded
            // balance exactly; any difference, or a missing balance, sends a normal transfer.
            boolean isSendMax = this.balance != null && this.balance.signum() > 0 && this.balance.subtract(getAmount()).signum() == 0;
            SendTransactionUtil.sendTransfer(coinCode, User.current().getAccount(), getAddress(), getAmount(), SendSession.getInstance().getFeeSettings(coinCode), this, isSendMax);
        } else {
            SendTransactionUtil.sendTransferWithMemo(coinCode, User.current().getAccount(), getAddress(), this.memo, precision, getAmount(), SendSession.getInstance().getFeeSettings(coinCode), this);
        }
    }

    @Click
    public void onRefreshClick() {
        clearAllFocus();
    }

    @Override
    public void onScanResult(String scanResult) {
        onSignedTx(scanResult);
    }

    @Click
    public void openContractExplorer() {
        String toAddress = getToAddress();
        if (!Utils.isEmpty(toAddress) && isValidAddress(toAddress)) {
            Coin coin = CoinUtils2.detectCoin(coinCode);
            if (!Utils.isEmpty(coin.getContractCodeExplorer())) {
                BrowserUtils.open(this, String.format(coin.getContractCodeExplorer(), toAddress), true);
            }
        }
    }

    @Background
    public void checkPendingTx(String fromAddress, long nonce, FlowCallback callback) {
        try {
            BooleanResult booleanResult = ApiClient2.getService(TxService.class).checkNonce(nonce, fromAddress);
            // Sending continues only when the server reports success; a null or false result is
            // treated as a pending transaction with this nonce.
            if (booleanResult != null && booleanResult.isSuccess()) {
                callback.next();
            } else {
                callback.error(getString(com.melrofen.R.string.rpc_coin_miner_fee_pending_remind));
            }
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            // The error code is read before the message is taken for the callback.
            HttpErrorInterceptor.getErrorCode(retrofitError);
            String errorMessage = HttpErrorInterceptor.getErrorMessage(retrofitError);
            callback.error(errorMessage);
        }
    }

    @Click
    public void openBatchSend() {
        // Batch send silently does nothing for coins that don't support it.
        if ((!WalletNotifier.getInstance().isBatchSupported(coinCode))) {
            return;
        }

        BatchTxsCoin batchTxsCoin;
        if (CoinUtils2.isEthWithFlag(coinCode)) {
            // Chains marked with the flag need both a chain id and a resolved address; without
            // either, batch send is not opened.
            if (Utils.isEmpty(RpcManager.getInstance().getChainId())) {
                return;
            }

            String address = WalletNotifier.getInstance().resolveCode(RpcManager.getInstance().getCoinCode());
            if (Utils.isEmpty(address)) {
                return;
            }

            batchTxsCoin = new BatchTxsCoin(address, coinSymbol, RpcManager.getInstance().getCoinCode(), RpcManager.getInstance().getChainId(), RpcManager.getInstance().getSymbol(), tokenAddress, precision, RpcManager.getInstance().getIconUrl());
            batchTxsCoin.setChainId(RpcManager.getInstance().getChainId());
        } else {
            batchTxsCoin = new BatchTxsCoin(coinCode, coinSymbol, precision, tokenAddress);

            if (CoinUtils2.isTrc10Code(coinCode)) {
                // A TRC10 coin without a token id falls back to a plain TRX batch.
                if (coinDetail == null || Utils.isEmpty(coinDetail.getTokenId())) {
                    batchTxsCoin = new BatchTxsCoin(Coin.TRX.getCode(), Coin.TRX.getSimpleCoincode(), Coin.TRX.getPrecision(), null);
                } else {
                    batchTxsCoin.setTokenId(coinDetail.getTokenId());
                }
            }
        }

        MultSendActivity_.intentBuilder(this)
                .batchTxsCoin(batchTxsCoin)
                .start();
    }

    @UiThread
    public void signTransaction(TxService.TxSigningInfo txSigningInfo, String privateKey) {
        // Signing here requires an Ethereum-compatible or TRX-family coin, an Ethereum transaction
        // in the signing info and a non-empty private key; otherwise the broadcast is reported as
        // failed.
        if (!CoinUtils2.isEthOrEthCompatible(coinCode) && !CoinUtils2.isTrxFamily(coinCode) || txSigningInfo.getEthTx() == null || Utils.isEmpty(privateKey)) {
            TxBroadcastHelper txBroadcastHelper = new TxBroadcastHelper();
            txBroadcastHelper.broadcastFailed(this);
            return;
        }

        Coin coin = CoinUtils2.detectCoin(coinCode);
        Transaction transaction = txSigningInfo.getEthTx().toTransaction(coin);
        try {
            transaction.sign(ECKeyEther.KeyFactory.fromPrivate(CoinUtils.hexToBytes(privateKey)));
            String signedTx = CoinUtils.toHexString(CoinUtils.rawBytes(transaction.getEncoded()));
            if (!Utils.isEmpty(signedTx)) {
                broadcastTx(signedTx);
            } else {
                TxBroadcastHelper txBroadcastHelper = new TxBroadcastHelper();
                txBroadcastHelper.broadcastFailed(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            TxBroadcastHelper txBroadcastHelper = new TxBroadcastHelper();
            txBroadcastHelper.broadcastFailed(this);
        }
    }

    public void sendGasPackageTx() {
        if (gasPackageTickers == null || gasPackageTickers.size() == 0 || gasPackageTickers.get(0).getGasLimit() <= 0L) {
            showTxError(getString(com.melrofen.R.string.tx_send_failure) + " ( Ticker gas error.)");
            return;
        }

        // Only the first ticker supplies the platform address, amount and gas limit;
        // gasPackageIndex only picks the gas price.
        GasPackageTicker gasPackageTicker = gasPackageTickers.get(0);
        if (!gasPackageTicker.isPlatformAddressValid() || Utils.isEmpty(gasPackageTicker.getPlatformAddress())) {
            showTxError(getString(com.melrofen.R.string.tx_send_failure) + " ( Platform  address check error.)");
            return;
        }

        String toAddress = gasPackageTicker.getPlatformAddress();
        BigInteger to = gasPackageTicker.getAmount();
        BigInteger gasLimit = BigInteger.valueOf(gasPackageTicker.getGasLimit());

        // Chain id 1 is used when no gas package id is set.
        int chainId = getGasPackageId() == null ? 1 : getGasPackageId().intValue();

        BigInteger gasPrice;
        if (gasPackageIndex >= 0 && gasPackageIndex < gasPackageTickers.size()) {
            gasPrice = gasPackageTickers.get(gasPackageIndex).getGasPriceValue();
        } else {
            // When the selected index is out of range, the first ticker's decimal gas price is
            // scaled to base units; 0.000000005 with precision 18 gives 5,000,000,000.
            gasPrice = gasPackageTicker.getGasPriceDecimal(chainId).multiply(BigDecimal.TEN.pow(precision)).toBigInteger();
        }
        fetchNonce(new TokenBalanceCallback(this, toAddress, gasPrice, gasLimit, to, chainId));
    }

    @Click
    public void onMinerFeeClick() {
        onTabSelected(true);
    }

    public void broadcastSignedTx(String txSign) {
        try {
            String decoded = decodeHexToText(txSign);
            // An empty decode result is reported as a failed broadcast; a decoding exception is
            // only logged.
            if (!Utils.isEmpty(decoded)) {
                broadcastTx(decoded);
            } else {
                TxBroadcastHelper txBroadcastHelper = new TxBroadcastHelper();
                txBroadcastHelper.broadcastFailed(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void estimateGas(BigInteger amount, RPCMinerFeeUtil.EstimateCallback callback) {
        String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
        Coin coin = CoinUtils2.detectCoin(coinCode);
        String toAddress = getAddress();
        // A blank or invalid recipient is replaced by the sender's own address, so an estimate can
        // be made before the address is entered.
        if (Utils.isEmpty(toAddress) || !isValidAddress(toAddress)) {
            toAddress = fromAddress;
        }
        String data;
        BigInteger value;
        if (!Utils.isEmpty(tokenAddress)) {
            // For a token, gas is estimated for a transfer call to the token contract with zero
            // value; a missing or non-positive amount is replaced by 1 so the call data is still
            // valid.
            data = Gas.encodeTransfer(toAddress, amount == null || amount.signum() <= 0 ? BigInteger.ONE : amount);
            value = BigInteger.ZERO;
        } else {
            data = getTxData();
            if (!Utils.isEmpty(data) && !data.startsWith("0x")) {
                data = "0x" + data;
            }
            // Native transfers are estimated with a value of 1 rather than the entered amount.
            value = BigInteger.ONE;
        }
        String target = !Utils.isEmpty(tokenAddress) ? tokenAddress : toAddress;
        RPCMinerFeeUtil rpcMinerFeeUtil = new RPCMinerFeeUtil(coin.getCode(), RpcManager.getInstance().getChainId(), fromAddress, target, tokenAddress, value, data,
                RPCMinerFeeUtil.Type.onGas, CoinUtils2.isEthWithFlag(coinCode));
        rpcMinerFeeUtil.setTokenTransfer(!Utils.isEmpty(tokenAddress));
        rpcMinerFeeUtil.estimateGas(callback);
    }

    @Click
    public void openResources() {
        CoinDetail resDetail;

        // A minimal detail is built from the code and symbol when none was passed in.
        if (coinDetail == null) {
            resDetail = new CoinDetail(coinCode, coinSymbol);
        } else {
            resDetail = coinDetail;
        }

        TrxResourcesActivity_.intentBuilder(this).coinDetail(resDetail).startForResult(7102);
    }

    @Override
    public void onTxSigned(OpUnsignedTx tx) {
        // A null transaction means signing failed and is treated like a failed verification.
        if (tx == null) {
            onVerifyFailed(true, null, false);
            return;
        }
        boolean isIncomingTokenTx = isIncomingTokenTx(tx);
        try {
            // All three checks must pass before the confirm dialog opens: amount (with a send-all
            // flag when the amount equals the balance), fee and receiver.
            if (tx.getVerifier(coinCode, getAddress()) != null && tx.getVerifier(coinCode, getAddress()).verifyAmount(getAmount(), memo, balance.subtract(getAmount()).signum() == 0, coinCode, getAddress(), isIncomingTokenTx)
                    && tx.getVerifier(coinCode, getAddress()).verifyFee(tx.getFee(), coinCode)
                    && tx.getVerifier(coinCode, getAddress()).verifyReceiver(getAddress(), coinCode, memo, tx.getData())) {
                dismissProgressDialog();
                showConfirmDialog(tx, isIncomingTokenTx);
            } else {
                onVerifyFailed(true, null, false);
            }
        } catch (AccountId2AddressException e) {
            e.printStackTrace();
            onAddressError();
        }
    }

    public String getFeeDenom() {
        // A fee denom on the coin detail wins; Atom and OKT have built-in defaults, and other
        // coins get null.
        if (coinDetail != null && !Utils.isEmpty(coinDetail.getFeeDenom())) {
            return coinDetail.getFeeDenom();
        } else if (CoinUtils2.isAtomCode(coinCode)) {
            return "uatom";
        } else if (CoinUtils2.isOktCode(coinCode)) {
            return "okt";
        }
        return null;
    }

    public void estimateGasPrice(GasPriceHelper.GasPriceCallback callback) {
        String fromAddress = CoinAddressChecker.getStoredAddress(coinCode);
        Coin coin = CoinUtils2.detectCoin(coinCode);
        String toAddress = getAddress();
        if (Utils.isEmpty(toAddress) || !isValidAddress(toAddress)) {
            toAddress = fromAddress;
        }
        String data;
        BigInteger value;
        if (!Utils.isEmpty(tokenAddress)) {
            data = Gas.encodeTransfer(toAddress, getAmount() != null && getAmount().signum() > 0 ? getAmount() : BigInteger.ONE);
            value = BigInteger.ZERO;
        } else {
            data = getTxData();
            if (!Utils.isEmpty(data) && !data.startsWith("0x")) {
                data = "0x" + data;
            }
            // Unlike estimateGas, the gas price request carries the real amount as value, or zero
            // when none is entered.
            if (getAmount() != null && getAmount().signum() > 0) {
                value = getAmount();
            } else {
                value = BigInteger.ZERO;
            }
        }
        String target = !Utils.isEmpty(tokenAddress) ? tokenAddress : toAddress;
        RPCMinerFeeUtil rpcMinerFeeUtil = new RPCMinerFeeUtil(coin.getCode(), RpcManager.getInstance().getChainId(), fromAddress, target, tokenAddress, value, data,
                RPCMinerFeeUtil.Type.onGasPrice, CoinUtils2.isEthWithFlag(coinCode));
        rpcMinerFeeUtil.setTokenTransfer(!Utils.isEmpty(tokenAddress));
        rpcMinerFeeUtil.estimateGasPrice(callback);
    }

    public boolean isFeeValid() {
        // A supported fee calculator with the fee switch selected always makes this false;
        // otherwise it depends only on whether the coin uses Ethereum settings.
        if (FeeCalculator.getInstance().isSupported(buildCoin()) && isFeeSwitchSelected()) {
            return false;
        }

        return CoinUtils2.isEthWithSettings(coinCode);
    }

    @Override
    public void onError(RetrofitError retrofitError) {
        onSendFailed(retrofitError);
    }

    @Override
    public void onFailed() {
        dismissProgressDialog();
        loadingHandle.dismiss();
        setSendEnabled(true);
    }

    public String getDisplaySymbol() {
        return CoinUtils2.isUsdtSimpleCode(coinSymbol) ? "USDT" : coinSymbol;
    }

    public void saveRepeatTx() {
        try {
            // The recipient, coin, amount and current time are stored as JSON so the transfer can
            // be repeated; failures are only logged.
            RepeatTx tx = new RepeatTx(getAddress(), coinCode, getAmount(), new Date().getTime());
            ((AppPreferences.Editor) prefs.edit().repeatTx().put(ApiClient2.gson.toJson(tx))).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshBalanceView() {
        addressText.setText(CoinAddressChecker.formatAddress(coinCode));
        refreshViews();
        loadBalance();
    }

    public final String getToAddress() {
        // An address book entry takes precedence over typed input; typed input has its spaces
        // removed.
        return hasAddressBook() ? addressBook.getAddress() : addressInput.getText().toString().replaceAll(" ", "");
    }

    @UiThread
    public void showConfirmDialog(final OpUnsignedTx tx, final boolean showLabel) {
        SendRequestFactory.SendRequestBuilder builder = SendRequestFactory.builder();
        builder.sendAddress(buildSendAddress());
        builder.fee(tx.getVerifier(coinCode, getAddress()).getDisplayFee(coinCode));
        builder.coinCode(coinCode);
        builder.coinSymbol(coinSymbol);
        builder.bitUnit(Coin.fromValue(coinCode).getBitUnit());
        builder.addressBook(addressBook);
        SendRequest request = builder.build();
        request.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // Custom accounts can't sign here, so confirming only reports a failure.
                if (!WalletAccountManager.getInstance().isCustomAccount()) {
                    signOpTx(tx, showLabel);
                } else {
                    showTxError(getString(com.melrofen.R.string.tx_send_failure));
                }
            }
        });
        request.setShowDetail(isCoinDetailReady());
        // Cancelling re-enables sending so another attempt can be made.
        request.setOnCancel(new Runnable() {
            @Override
            public void run() {
                setSendEnabled(true);
            }
        });
        request.showDialog(getSupportFragmentManager());
    }

    @Background
    public void loadBalance() {
        String address = CoinAddressChecker.getStoredAddress(coinCode);
        // Without a stored address the balance is read from the account's balance list; an empty
        // list leaves the previous balance in place.
        if (Utils.isEmpty(address)) {
            try {
                List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).getBalances();
                if (balances != null && balances.size() > 0) {
                    String balanceStr = Coin.getBalanceStrByCoinType(balances, coinCode);
                    this.balance = new BigInteger(balanceStr);
                }
                updateBalanceText();
            } catch (RetrofitError retrofitError) {
                retrofitError.printStackTrace();
                // Any load failure sets the balance to zero so the balance text is still
                // refreshed.
                this.balance = BigInteger.ZERO;
                updateBalanceText();
            }
        } else if (CoinUtils2.isEthWithFlag(coinCode)) {
            TokenRpcClient.getInstance().getBalance(null, coinCode, address, tokenAddress, new TokenRpcClient.AmountListener() {
                @Override
                public void onAmount(BigInteger amount) {
                    balance = amount;
                    updateBalanceText();
                }

                @Override
                public void error(String errorMessage) {
                    balance = BigInteger.ZERO;
                    updateBalanceText();
                }
            });
        } else {
            BalanceLoader.load(coinCode, address, tokenAddress, new BalanceLoader.BalanceCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError() {
                    balance = BigInteger.ZERO;
                    updateBalanceText();
                }

                @Override
                public void onBalance(EthereumService.Balance balanceResult) {
                    balance = balanceResult.getBalanceAmount();
                    updateBalanceText();
                }
            });
        }
    }

    public long getFeeValue() {
        if (minerFee != null) {
            // The slider position is an offset from the minimum fee: minimum 20 and progress 5
            // give a fee of 25. Without fee data the fee is 0.
            return feeSeekBar.getProgress() + minerFee.getMinValue().intValue();
        }
        return 0L;
    }

    public void showSendConfirm(long minerFeeValue) {
        CoinDetail detail = this.coinDetail;
        if (detail == null) {
            detail = new CoinDetail(coinCode, precision);
        }

        dismissProgressDialog();
        // Only the fee is compared with the balance here; the amount is not subtracted.
        BigInteger restAmount = balance.subtract(BigInteger.valueOf(minerFeeValue));
        if (restAmount.signum() < 0) {
            ToastUtils.show(this, getString(com.melrofen.R.string.import_key_error_money_not_enough));
            setSendEnabled(true);
        } else {
            EosTransferDialogFactory.Builder builder = EosTransferDialogFactory.builder();
            builder.coinDetail(detail);
            builder.fee(minerFeeValue);
            builder.address(getAddress());
            builder.amount(getAmount().longValue());
            builder.memo(getMemoText());
            EosTransferDialog eosTransferDialog = builder.build();
            eosTransferDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    sendCosmosTx();
                }
            });
            eosTransferDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                    setSendEnabled(true);
                }
            });
            eosTransferDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Background
    public void loadPrice() {
        try {
            applyPriceResult(ApiClient2.getService(PriceService.class).getPrice(coinCode + "/", Currency.currentCurrency().currencyCode()));
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            updateFeeSlider(2);
        }
    }

    public String getCustomFeeValue() {
        if (CoinUtils2.isEthWithoutFlag(coinCode)) {
            if (feeType == EthereumMinerFeeActivity.FeeType.custom && gasLimit != null) {
                // A custom gas limit equal to the default limit counts as no custom value, so null
                // is returned.
                if (minerFee != null && minerFee.getGasLimit() > 0 && gasLimit.compareTo(BigInteger.valueOf(minerFee.getGasLimit())) == 0) {
                    return null;
                }
                return gasLimit.toString();
            }
            return null;
        }
        // In advanced mode the trimmed input is returned, or null when empty or equal to the
        // default gas limit.
        if (advancedMode) {
            String customFeeValue = trimToNull(customFeeInput.getText().toString());
            if (!Utils.isEmpty(customFeeValue)) {
                if (minerFee != null && minerFee.getGasLimit() > 0 && new BigInteger(customFeeValue).compareTo(BigInteger.valueOf(minerFee.getGasLimit())) == 0) {
                    return null;
                }
            }
            return customFeeValue;
        }
        return null;
    }

    public void fetchTronBalanceThenSend(final Protocol.Transaction transaction, final GrpcAPI.AccountNetMessage accountNetMessage, final String FROM_ADDRESS, final String TO_ADDRESS, final BigInteger to_BigInt, final ByteString refBlockHash, final boolean sameChain, final TronChainParameterCache tronChainParameterCache) {
        BalanceLoader.load(Coin.TRX.code, FROM_ADDRESS, tokenAddress, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                dismissProgressDialog();
                setSendEnabled(true);
                ToastUtils.show(SendTxActivity2.this, getString(com.melrofen.R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
            }

            @Override
            public void onBalance(EthereumService.Balance balanceResult) {
                // The TRX balance is loaded first because the resource check needs it; a missing
                // amount is handled like a load error.
                if (balanceResult != null && balanceResult.getBalanceAmount() != null) {
                    trxBalance = balanceResult.getBalanceAmount();
                    checkTronResources(transaction, accountNetMessage, FROM_ADDRESS, TO_ADDRESS, to_BigInt, refBlockHash, sameChain, trxBalance, tronChainParameterCache);
                } else {
                    dismissProgressDialog();
                    setSendEnabled(true);
                    ToastUtils.show(SendTxActivity2.this, getString(com.melrofen.R.string.request_user_balance_error, Coin.TRX.getSimpleCoincode()));
                }
            }
        });
    }

    @Click
    public void onEditAddressClick() {
        // The guard stops a second dialog from opening while one is already attached.
        if (dialog == null || !dialog.isAdded()) {
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(getString(com.melrofen.R.string.send_tx_edit_address_remind));
            dialogBuilder.negativeText(getString(com.melrofen.R.string.cancel));
            dialogBuilder.positiveText(getString(com.melrofen.R.string.dialog_edit));
            dialog = dialogBuilder.build();
            dialog.setOnPositive(new Runnable() {
                @Override
                public void run() {
                    setAddressLocked(false);
                }
            });
            dialog.setOnNegative(new Runnable() {
                @Override
                public void run() {
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }
    }
}
