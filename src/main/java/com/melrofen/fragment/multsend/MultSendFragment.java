package com.melrofen.fragment.multsend;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.multsend.BatchTransferTypeActivity_;
import com.melrofen.activity.multsend.MultSendEditActivity_;
import com.melrofen.activity.multsend.MultSendMinerFeeActivity_;
import com.melrofen.adapter.MultSendAddressAdapter;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.Tx;
import com.melrofen.model.TxEt;
import com.melrofen.model.TxMinerFee;
import com.melrofen.model.User;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.melrofen.util.Utils;
import com.melrofen.util.customrpc.RPCBatchTxUtil;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ApiClient2;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BalanceLoader;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinHelper;
import com.walletconnect.CoinThemes;
import com.walletconnect.CoinUtils;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.LoadingDialog;
import com.walletconnect.LoadingDialogBuilder;
import com.walletconnect.MultSendMinerFeeActivity;
import com.walletconnect.Script;
import com.walletconnect.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends one coin to many addresses. On a custom RPC network with a batch-send contract the whole
 * list goes out as one contract call (RPCBatchTxUtil, BatchTxCallbacks and the runnables beside
 * this class); otherwise the server builds one transaction with an output per address.
 * MultSendTransferFragment binds the views and threads.
 */
@EFragment(R.layout.fragment_mult_send)
public class MultSendFragment extends Fragment implements MultSendAddressAdapter.OnAddressEditListener {

    /** Add-address screen; the binder hands its result code to handleActivityResult. */
    public static final int REQUEST_ADD_ADDRESS = 101;
    public static final int REQUEST_MINER_FEE = 102;
    public static final int REQUEST_TRANSFER_TYPE = 103;
    public static final int REQUEST_EDIT_ADDRESS = 104;

    /** The values BatchTransferTypeActivity answers with. */
    public static final int TRANSFER_TYPE_ONE_BY_ONE = 0;
    public static final int TRANSFER_TYPE_CONTRACT = 1;

    /** Balance of the sending address, handed on by fetchBalance. */
    public interface AmountCallback {
        void onAmount(BigInteger balance);
    }

    /** Network fee of one batch transaction, in wei. */
    public interface FeeResultCallback {
        void onSuccess(BigInteger fee);

        void onFailure();
    }

    /** The rows the list shows (all addresses, or the ones matching the search). */
    public static class TxItems {
        public final List<MultSendAddress> items;

        public TxItems(List<MultSendAddress> items) {
            this.items = items;
        }
    }

    /** The network a batch goes to: chain id, RPC node and the symbol its fees are paid in. */
    public static class FeeSettings {
        public final long chainId;
        public final String rpcUrl;
        public final String feeSymbol;

        public FeeSettings(long chainId, String rpcUrl, String feeSymbol) {
            this.chainId = chainId;
            this.rpcUrl = rpcUrl;
            this.feeSymbol = feeSymbol;
        }

        public long getChainId() {
            return chainId;
        }

        public String getRpcUrl() {
            return rpcUrl;
        }

        public String getFeeSymbol() {
            return feeSymbol;
        }
    }

    @ViewById(R.id.tv_account_name)
    public TextView tvAccountName;
    @ViewById(R.id.tv_total)
    public TextView tvTotal;
    @ViewById(R.id.tv_to_address_max)
    public TextView tvToAddressMax;
    @ViewById(R.id.tv_account_title)
    public TextView tvAccountTitle;
    @ViewById(R.id.tv_remind)
    public TextView tvRemind;
    @ViewById(R.id.tv_miners_fee)
    public TextView tvMinersFee;
    @ViewById(R.id.tv_balance)
    public TextView tvBalance;
    @ViewById(R.id.tv_select_all)
    public TextView tvSelectAll;
    @ViewById(R.id.tv_add_address)
    public TextView tvAddAddress;
    @ViewById(R.id.tv_transfer_type)
    public TextView tvTransferType;
    @ViewById(R.id.tv_emptypage_tips)
    public TextView tvEmptyPageTips;
    @ViewById(R.id.et_search)
    public EditText etSearch;
    @ViewById(R.id.btn_clear)
    public Button btnClear;
    @ViewById(R.id.btn_confirm_delete)
    public Button btnConfirmDelete;
    @ViewById(R.id.btn_confirm)
    public Button btnConfirm;
    @ViewById(R.id.iv_arrow)
    public ImageView ivArrow;
    @ViewById(R.id.iv_transfer_type_arrow)
    public ImageView ivTransferTypeArrow;
    @ViewById(R.id.iv_account_name_arrow)
    public ImageView ivAccountNameArrow;
    @ViewById(R.id.rv)
    public RecyclerView rv;
    @ViewById(R.id.v_total)
    public LinearLayout vTotal;
    @ViewById(R.id.v_bottom)
    public LinearLayout vBottom;
    @ViewById(R.id.v_miners_fee)
    public LinearLayout vMinersFee;
    @ViewById(R.id.v_delete)
    public LinearLayout vDelete;
    @ViewById(R.id.v_data)
    public LinearLayout vData;
    @ViewById(R.id.v_search)
    public LinearLayout vSearch;
    @ViewById(R.id.v_edit)
    public LinearLayout vEdit;
    @ViewById(R.id.v_transfer_type)
    public LinearLayout vTransferType;
    @ViewById(R.id.v_transfer)
    public LinearLayout vTransfer;
    @ViewById(R.id.v_empty_page)
    public View vEmptyPage;

    @Pref
    public AppPreferences_ appPreferences;
    @SystemService
    public InputMethodManager inputMethodManager;

    public BatchTxsCoin coin;
    public String coinCode;
    public String tokenSymbol;
    public int precision;
    public FeeSettings feeSettings;
    public int transferType = TRANSFER_TYPE_CONTRACT;
    public boolean editMode;

    public final List<MultSendAddress> addresses = new ArrayList<>();
    public final List<MultSendAddress> visibleAddresses = new ArrayList<>();
    public final List<MultSendAddress> selectedAddresses = new ArrayList<>();
    public MultSendAddressAdapter adapter;

    /** Spendable balance of the sending address, in the coin's smallest unit; null until loaded. */
    public BigInteger accountBalance;
    /** What the batch contract may currently spend of the token. */
    public BigInteger allowance = BigInteger.ZERO;
    public CoinTxMinerFee coinMinerFee;
    public TxMinerFee txMinerFee;
    /** Network fee of one transaction in whole coins of the fee chain. */
    public BigDecimal feeValue = BigDecimal.ZERO;
    /** The fee picked on the fee screen: BTC's rate (sat/vB), a gas price in steps of 10^7 wei; null: the server's. */
    public BigDecimal feeRate;
    /** The OP_RETURN note the fee screen takes, and its type (MultSendMinerFeeActivity.OP_RETURN_STRING or _HEX). */
    public String opReturnString;
    public int opReturnType;
    /** The sending address the server holds for the user's account of the coin, when the phone stores none. */
    public String userAddress;
    public BatchTxsServiceFee serviceFee;

    public final RPCBatchTxUtil batchTxUtil = new RPCBatchTxUtil();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public LoadingDialog loadingDialog;
    public ConfirmDialog confirmDialog;
    /** Entry returned by the add/edit screen, applied by handleActivityResult. */
    public MultSendAddress returnedAddress;
    public MultSendAddress editingAddress;
    /** The PIN unlock a transaction is signed after. */
    public final ActivityResultHelper pinCheck = new ActivityResultHelper(this);

    // --- accessors the runnables beside this class use ---

    public static BigInteger getAllowance(MultSendFragment fragment) {
        return fragment.allowance;
    }

    public static RPCBatchTxUtil getBatchTxUtil(MultSendFragment fragment) {
        return fragment.batchTxUtil;
    }

    public static String getCoinCode(MultSendFragment fragment) {
        return fragment.coinCode;
    }

    public static String getCurrencyName(MultSendFragment fragment) {
        return fragment.coin != null && !Utils.isEmpty(fragment.coin.getDisplayName())
                ? fragment.coin.getDisplayName() : fragment.tokenSymbol;
    }

    public static Executor getExecutor(MultSendFragment fragment) {
        return fragment.executor;
    }

    public static BigDecimal getFeeValue(MultSendFragment fragment) {
        return fragment.feeValue;
    }

    public static String getFromAddress(MultSendFragment fragment) {
        return fragment.getSenderAddress();
    }

    public static String getNetworkName(MultSendFragment fragment) {
        return CoinHelper.getEvmChainDescription(fragment.coinCode);
    }

    /** The batch-send contract: the spender an approval is made out to. */
    public static String getOwnerAddress(MultSendFragment fragment) {
        return fragment.getBatchContract();
    }

    public static int getPrecision(MultSendFragment fragment) {
        return fragment.precision;
    }

    public static String getTokenSymbol(MultSendFragment fragment) {
        return fragment.tokenSymbol;
    }

    public BatchTxsCoin getCoin() {
        return coin;
    }

    public String getTokenCode() {
        return coin == null ? null : coin.getTokenId();
    }

    public String getNativeSymbol() {
        return feeSettings != null && !Utils.isEmpty(feeSettings.getFeeSymbol())
                ? feeSettings.getFeeSymbol() : Coin.ETH.getSimpleCoincode();
    }

    /**
     * The chain's stored address, else (BTC) the signed-in user's when the coin is the one in use, else the one the
     * server holds for the user's account of the coin (loadBalance reads it).
     */
    public String getSenderAddress() {
        String address = CoinAddressChecker.getStoredAddress(coinCode);
        if (Utils.isEmpty(address) && CoinThemes.getCurrentCoin().getCode().equalsIgnoreCase(CoinHelper.getMainChainCode(coinCode))) {
            return User.current().getCurrentAddress();
        }
        return Utils.isEmpty(address) ? userAddress : address;
    }

    /** The address the server holds for the user's account of the coin (a request: off the main thread). */
    public static String loadUserAddress(String coinCode) {
        User user = ApiClient2.getService(UserService.class).getUser(CoinHelper.getCodePrefix(CoinHelper.getMainChainCode(coinCode)), null);
        return user == null ? null : user.getCurrentAddress();
    }

    public String getSenderDisplay() {
        String address = getSenderAddress();
        return address == null ? "" : AddressFormatter.shorten(address, 6, 6);
    }

    /** The batch-send contract of the current RPC network (carried as the coin's token address). */
    public String getBatchContract() {
        return coin == null ? null : coin.getTokenAddress();
    }

    public boolean isRpc() {
        return feeSettings != null && !Utils.isEmpty(feeSettings.getRpcUrl()) && !Utils.isEmpty(getBatchContract());
    }

    public List<MultSendAddress> getSelectedAddresses() {
        // every row of the list is sent
        return addresses;
    }

    /** Sum of all rows in the smallest unit (the runnables call it getBalance). */
    public BigInteger getBalance() {
        BigInteger total = BigInteger.ZERO;
        for (MultSendAddress address : addresses) {
            if (address.getAmount() != null) {
                total = total.add(address.getAmount());
            }
        }
        return total;
    }

    // --- set up ---

    @AfterViews
    public void afterViews() {
        BatchTxsCoin argument = getArguments() == null ? null : (BatchTxsCoin) getArguments().getSerializable("coin_detail");
        setCoin(argument);
        batchTxUtil.setCallback(new BatchTxCallbacks(this));
        adapter = new MultSendAddressAdapter(visibleAddresses, selectedAddresses, editMode, coinCode, tokenSymbol, precision, isRpc());
        adapter.setOnAddressEditListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setAddressText(s.toString());
            }
        });
        refreshAccount();
        refreshUi();
        loadData();
        loadBalance();
    }

    @Override
    public void onDestroy() {
        ((ExecutorService) executor).shutdown();
        super.onDestroy();
    }

    public void setCoin(BatchTxsCoin coin) {
        if (coin == null) {
            return;
        }
        this.coin = coin;
        this.coinCode = coin.getCoinCode();
        this.tokenSymbol = Utils.isEmpty(coin.getCoinSymbol()) ? CoinHelper.getSimpleCode(coinCode) : coin.getCoinSymbol();
        this.precision = coin.getPrecision();
        this.feeSettings = new FeeSettings(coin.getChainId(), coin.getRpcUrl(),
                Utils.isEmpty(coin.getRpcUrl()) ? CoinHelper.getSimpleCode(CoinHelper.getMainChainCode(coinCode)) : coin.getCoinSymbol());
    }

    /** Another coin picked in the activity: the list starts over for it. */
    public void updateCoin(BatchTxsCoin coin) {
        setCoin(coin);
        addresses.clear();
        selectedAddresses.clear();
        accountBalance = null;
        coinMinerFee = null;
        txMinerFee = null;
        feeValue = BigDecimal.ZERO;
        feeRate = null;
        opReturnString = null;
        userAddress = null;
        if (adapter != null) {
            adapter.updateCoin(coinCode, tokenSymbol, precision);
        }
        resetFields();
        refreshAccount();
        refreshUi();
        loadData();
        loadBalance();
    }

    // --- loading ---

    /** Miner fee of the coin: BTC's fee rates, another chain's gas quote. */
    @Background
    public void loadData() {
        try {
            if (CoinHelper.isBtc(coinCode) || CoinHelper.isBtcForkCoin(coinCode)) {
                setMinerFee(ApiClient2.getService(TxService.class).getMinerFee(coinCode), true);
                return;
            }
            CoinTxMinerFee fee = ApiClient2.getService(TxService.class).getMinerFee(coinCode, coin != null && coin.isToken());
            setCoinMinerFee(fee, true);
        } catch (RetrofitError e) {
            onApiError(e);
        }
    }

    @Background
    public void loadBalance() {
        if (Utils.isEmpty(getSenderAddress())) {
            try {
                userAddress = loadUserAddress(coinCode);
                refreshAccount();
            } catch (RetrofitError e) {
                onApiError(e);
            }
        }
        fetchBalance(new AmountCallback() {
            @Override
            public void onAmount(BigInteger balance) {
                accountBalance = balance;
                refreshView();
            }
        });
    }

    /** Balance of the sending address; null when it can't be read. */
    public void fetchBalance(final AmountCallback callback) {
        String token = coin != null && coin.isToken() ? (isRpc() ? getTokenCode() : coin.getTokenAddress()) : null;
        BalanceLoader.load(coinCode, getSenderAddress(), token, new BalanceLoader.BalanceCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure() {
                callback.onAmount(null);
            }

            @Override
            public void onSuccess(EthereumService.Balance balance) {
                callback.onAmount(balance == null ? null : balance.getBalanceAmount());
            }
        });
    }

    /** Network fee of one batch call on the RPC network. */
    public void estimateFee(final FeeResultCallback callback) {
        RPCBatchTxUtil.estimateFee(feeSettings.getRpcUrl(), feeSettings.getChainId(), new RPCBatchTxUtil.GasLimitListener() {
            @Override
            public void onGasLimit(BigInteger transactionCost) {
                if (transactionCost == null || transactionCost.signum() <= 0) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(transactionCost);
                }
            }
        });
    }

    // --- fees ---

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setCoinMinerFee(CoinTxMinerFee fee, boolean refresh) {
        coinMinerFee = fee;
        // the quoted gas price times the gas of a transfer
        feeValue = fee == null || fee.getGasPriceDecimal() == null ? BigDecimal.ZERO : gasFee(fee.getGasPriceDecimal(), fee.getGasLimit());
        if (refresh) {
            onFeeChanged();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setMinerFee(TxMinerFee fee, boolean refresh) {
        txMinerFee = fee;
        // the default rate
        feeValue = fee == null ? BigDecimal.ZERO : btcFee(BigDecimal.valueOf(fee.getDefaultFeeRate()), fee.getTxSize());
        if (refresh) {
            onFeeChanged();
        }
    }

    /** BTC's rate (satoshis a virtual byte) times a size in virtual bytes, in whole coins. */
    private BigDecimal btcFee(BigDecimal rate, long size) {
        return rate.multiply(BigDecimal.valueOf(size)).movePointLeft(CoinHelper.getDecimals(coinCode));
    }

    /** A gas price (in steps of 10^7 wei) times the gas, in whole coins of the fee chain. */
    private static BigDecimal gasFee(BigDecimal gasPrice, long gas) {
        return gasPrice.multiply(BigDecimal.valueOf(gas)).movePointLeft(11);
    }

    /**
     * Virtual bytes of the one BTC transaction the server builds for the rows: the quote's transfer (one input and a
     * payment), an output (9 bytes and its script) for each further row and for the change to the sender, and the note's.
     */
    public int btcBatchSize(String note, int noteType) {
        Coin chain = CoinHelper.getMainChainCoin(coinCode);
        int size = txMinerFee.getTxSize() + Script.createOutputScript(getSenderAddress(), chain).length + 9
                + MultSendMinerFeeActivity.noteOutputSize(note, noteType);
        for (int i = 1; i < addresses.size(); i++) {
            size += Script.createOutputScript(addresses.get(i).getAddress(), chain).length + 9;
        }
        return size;
    }

    /**
     * Fee of the one transaction the server builds for the rows, at the rate picked (else the quote's): BTC's by its
     * size, another chain's batch-send call by the quote's gas and the gas it adds for each row; null before the quote.
     */
    public BigDecimal batchFee() {
        if (txMinerFee != null) {
            return btcFee(feeRate != null ? feeRate : BigDecimal.valueOf(txMinerFee.getDefaultFeeRate()),
                    addresses.isEmpty() ? txMinerFee.getTxSize() : btcBatchSize(opReturnString, opReturnType));
        }
        BigDecimal price = feeRate != null ? feeRate : coinMinerFee == null ? null : coinMinerFee.getGasPriceDecimal();
        return price == null ? null : gasFee(price, coinMinerFee.getGasLimit() + (long) coinMinerFee.getGasLimitPerAddress() * addresses.size());
    }

    /** The network fee: the server's one transaction for the rows, or on an RPC network its batch call's. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onFeeChanged() {
        BigDecimal total = isRpc() ? feeValue : batchFee();
        if (total == null || total.signum() <= 0) {
            tvMinersFee.setText("--");
            return;
        }
        tvMinersFee.setText(total.stripTrailingZeros().toPlainString() + " " + getNativeSymbol());
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setBatchServiceFee(BatchTxsServiceFee fee) {
        updateFee(fee);
    }

    public void updateFee(BatchTxsServiceFee fee) {
        serviceFee = fee;
        showBatchServiceFee(fee);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBatchServiceFee(BatchTxsServiceFee fee) {
        serviceFee = fee;
        boolean charged = fee != null && fee.getRate() > 0;
        tvRemind.setVisibility(charged ? View.VISIBLE : View.GONE);
        if (charged) {
            tvRemind.setText(fee.getRate() + " " + getNativeSymbol());
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBatchFee(BatchTxsServiceFee fee, BigInteger minerFeeAmount, BigInteger serviceFeeAmount) {
        serviceFee = fee;
        setFeeAmounts(minerFeeAmount, serviceFeeAmount);
    }

    /** Miner fee plus service fee, both in wei, shown in the fee chain's coin. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setFeeAmounts(BigInteger minerFee, BigInteger serviceFeeAmount) {
        BigInteger total = (minerFee == null ? BigInteger.ZERO : minerFee)
                .add(serviceFeeAmount == null ? BigInteger.ZERO : serviceFeeAmount);
        tvMinersFee.setText(new BigDecimal(total).divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()), Coin.ETH.getPrecision(), RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + " " + getNativeSymbol());
    }

    /** What the batch costs besides the amounts: one network fee per address plus the service fee. */
    public BigInteger calculateTotalCost(BatchTxsServiceFee fee, BigInteger estimatedFee) {
        BigInteger cost = estimatedFee == null ? BigInteger.ZERO : estimatedFee.multiply(BigInteger.valueOf(addresses.size()));
        if (fee != null && fee.getFeeAmount() != null) {
            cost = cost.add(fee.getFeeAmount());
        }
        if (Utils.isEmpty(getTokenCode())) {
            cost = cost.add(getBalance());
        }
        return cost;
    }

    // --- the list ---

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setTxItems(TxItems txItems) {
        visibleAddresses.clear();
        visibleAddresses.addAll(txItems.items);
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    /** Filters the rows by the search text (address contains it, case ignored). */
    @Background
    public void setAddressText(String addressText) {
        List<MultSendAddress> matches = new ArrayList<>();
        String query = addressText == null ? "" : addressText.trim().toLowerCase();
        for (MultSendAddress address : new ArrayList<>(addresses)) {
            if (query.length() == 0 || (address.getAddress() != null && address.getAddress().toLowerCase().contains(query))) {
                matches.add(address);
            }
        }
        setTxItems(new TxItems(matches));
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshUi() {
        boolean empty = addresses.isEmpty();
        vEmptyPage.setVisibility(empty ? View.VISIBLE : View.GONE);
        vData.setVisibility(empty ? View.GONE : View.VISIBLE);
        vBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvToAddressMax.setText(String.valueOf(addresses.size()));
        tvTotal.setText(AddressFormatter.formatAmount(precision, getBalance().toString()) + " " + tokenSymbol);
        btnConfirm.setEnabled(!empty);
        vTransferType.setVisibility(isRpc() ? View.VISIBLE : View.GONE);
        setTxItems(new TxItems(new ArrayList<>(addresses)));
        onFeeChanged();
        refreshView();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshView() {
        tvBalance.setText(accountBalance == null ? "--"
                : AddressFormatter.formatAmount(precision, accountBalance.toString()) + " " + tokenSymbol);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refreshSelection() {
        btnConfirmDelete.setEnabled(!selectedAddresses.isEmpty());
        tvSelectAll.setSelected(!addresses.isEmpty() && selectedAddresses.size() == addresses.size());
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void clearSelection() {
        selectedAddresses.clear();
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void clearSearch() {
        etSearch.setText("");
        vSearch.setVisibility(View.GONE);
        vEdit.setVisibility(View.VISIBLE);
        inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /** Leaves edit mode and search. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void resetFields() {
        setEditMode(false);
        clearSearch();
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
        adapter.setEditMode(edit);
        selectedAddresses.clear();
        vTotal.setVisibility(edit ? View.GONE : View.VISIBLE);
        vDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    @Override
    public void onAddressEdit(MultSendAddress address, MultSendAddressAdapter.EditStatus status) {
        if (status == MultSendAddressAdapter.EditStatus.Selected) {
            if (!selectedAddresses.contains(address)) {
                selectedAddresses.add(address);
            }
            refreshSelection();
        } else if (status == MultSendAddressAdapter.EditStatus.UnSelected) {
            selectedAddresses.remove(address);
            refreshSelection();
        } else {
            editingAddress = address;
            MultSendEditActivity_.createIntentBuilder(this).coinCode(coinCode).displayName(tokenSymbol)
                    .unitDecimal(precision).isRpc(isRpc()).multSendAddress(address).startForResult(REQUEST_EDIT_ADDRESS);
        }
    }

    /** Sets the amount of the rows paying this address (worked out off the main thread). */
    @Background
    public void setAmount(String address, BigInteger amount) {
        setAmountFor(amount, address);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setAmountFor(BigInteger amount, String address) {
        for (int i = 0; i < addresses.size(); i++) {
            MultSendAddress row = addresses.get(i);
            if (row.getAddress() != null && row.getAddress().equalsIgnoreCase(address)) {
                addresses.set(i, new MultSendAddress(row.getAddress(),
                        new BigDecimal(amount).movePointLeft(precision).toPlainString(),
                        row.getCoinCode(), row.getOwnerName(), precision, row.getIndex()));
            }
        }
        refreshUi();
    }

    // --- account ---

    @UiThread
    public void refreshAccount() {
        setToAddress(getSenderAddress());
    }

    /** Shows the sending address. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setToAddress(String address) {
        tvAccountName.setText(address == null ? "" : AddressFormatter.shorten(address, 8, 8));
    }

    // --- progress and messages ---

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoading(boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Background
    public void setProgress(boolean show) {
        setLoading(show);
    }

    public void showProgress() {
        showStatus(getString(R.string.please_wait));
    }

    public void showStatus(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismissAllowingStateLoss();
                }
                loadingDialog = LoadingDialogBuilder.builder().message(message).build();
                loadingDialog.show(getChildFragmentManager(), "loading");
            }
        });
    }

    public void hideProgress() {
        dismissLoading();
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(String errorMessage) {
        dismissLoading();
        ToastUtils.show(getActivity(), errorMessage);
    }

    public void showRpcError(String message) {
        showError(Utils.isEmpty(message) ? getString(R.string.rpc_bacth_tx_broadcast_error) : message);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onApiError(RetrofitError e) {
        // the screen toasts the server's refusal itself (BaseDialogActivity, from the event ApiErrorParser posts)
        dismissLoading();
        if (e.getKind() != RetrofitError.Kind.HTTP) {
            ToastUtils.show(getActivity(), ApiErrorParser.getErrorMessage(e));
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @UiThread
    public void showAlert(String message) {
        if (getActivity() == null) {
            return;
        }
        ConfirmDialogBuilder.builder().message(message).singleButton(true).build().show(getFragmentManager());
    }

    /** A message with one button; done runs when it is confirmed. */
    @Background
    public void showMessage(final String msg, final Runnable done) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ConfirmDialog dialog = ConfirmDialogBuilder.builder().message(msg).singleButton(true).build();
                if (done != null) {
                    dialog.setOnConfirm(done);
                }
                dialog.show(getFragmentManager());
            }
        });
    }

    @Background
    public void setEnabled(final boolean enabled) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (btnConfirm != null) {
                    btnConfirm.setEnabled(enabled);
                }
            }
        });
    }

    public void showInsufficientBalance(BigInteger required, BigInteger balance) {
        showError(getString(R.string.rpc_bacth_tx_balance_insufficient_error,
                AddressFormatter.formatAmount(Coin.ETH.getPrecision(), required.toString()),
                AddressFormatter.formatAmount(Coin.ETH.getPrecision(), balance == null ? "0" : balance.toString()),
                getNativeSymbol()));
    }

    // --- sending: the server-built transaction ---

    /** Asks the server for one transaction paying every row (to_amount: "address:amount,..."). */
    @Background
    public void requestSigningInfo() {
        StringBuilder toAmount = new StringBuilder();
        for (MultSendAddress address : addresses) {
            if (toAmount.length() > 0) {
                toAmount.append(',');
            }
            toAmount.append(address.getAddress()).append(':').append(address.getAmount());
        }
        // the rate picked (BTC sat/vB; a gas price in wei), else the server's; the note as hex
        String rate = feeRate == null ? null : (txMinerFee != null ? feeRate : feeRate.movePointRight(7)).toBigInteger().toString();
        String data = Utils.isEmpty(opReturnString) ? null : opReturnType == MultSendMinerFeeActivity.OP_RETURN_HEX ? opReturnString
                : CoinUtils.toHexString(opReturnString.getBytes(StandardCharsets.UTF_8));
        try {
            TxService.TxSigningInfo info = ApiClient2.getService(TxService.class)
                    .getSigningInfo(CoinHelper.getCodePrefix(coinCode), toAmount.toString(), rate == null, rate, data, null, null, false);
            showSigningResult(info);
        } catch (RetrofitError e) {
            onApiError(e);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSigningResult(TxService.TxSigningInfo info) {
        dismissLoading();
        if (info == null || !info.isValidFor(coinCode)) {
            showError(getString(R.string.mult_send_valid_tx_error));
            return;
        }
        showSigningInfo(info);
    }

    /** The amounts and the fee for the user to confirm; confirming signs and sends. */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSigningInfo(TxService.TxSigningInfo info) {
        String fee = info.getFee() == null ? "--" : AddressFormatter.formatAmount(
                CoinHelper.getDecimals(CoinHelper.getMainChainCode(coinCode)), info.getFee().toString());
        confirmDialog = ConfirmDialogBuilder.builder()
                .message(getString(R.string.mult_send_confirm_message, addresses.size(),
                        AddressFormatter.formatAmount(precision, getBalance().toString()) + " " + tokenSymbol, fee + " " + getNativeSymbol()))
                .build();
        confirmDialog.setOnConfirm(new TxSigningRunnable(this, info));
        confirmDialog.show(getFragmentManager());
    }

    /** Confirmed one transfer (single row): shows it for confirmation first, then sends. */
    @UiThread
    public void sendTx(String address, BigInteger amount, TxService.TxSigningInfo txSigningInfo, boolean confirmed) {
        if (confirmed) {
            sendWithSigningInfo(txSigningInfo);
        } else {
            showSigningInfo(txSigningInfo);
        }
    }

    /** Signs and sends once the PIN unlocks; without it the send stops. */
    public void sendWithSigningInfo(final TxService.TxSigningInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                pinCheck.verify(new Runnable() {
                    @Override
                    public void run() {
                        signTransaction(info);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Background
    public void signTransaction(TxService.TxSigningInfo txSigningInfo) {
        Coin sendCoin = Coin.fromValue(coinCode);
        try {
            String signed = txSigningInfo.sign(sendCoin);
            showSignResult(txSigningInfo);
            broadcastTx(sendCoin, txSigningInfo, signed, true);
        } catch (Exception e) {
            showError(getString(R.string.mult_send_valid_tx_error));
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSignResult(TxService.TxSigningInfo info) {
        showStatus(getString(R.string.please_wait));
    }

    /** Sends the signed transaction; showResult tells whether the result is shown. */
    @Background
    public void broadcastTx(Coin coin, TxService.TxSigningInfo txSigningInfo, String signedTx, boolean showResult) {
        try {
            Tx tx = ApiClient2.getService(TxService.class).sendTx(CoinHelper.getCodePrefix(coin.getCode()),
                    txSigningInfo.getUnsignedTxId(), signedTx, TxService.SendTx.Type.Normal.getValue(), null, null, null);
            if (showResult) {
                showTx(tx);
            }
        } catch (RetrofitError e) {
            onApiError(e);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTx(Tx tx) {
        onTxSent(tx);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxEt(TxEt txEt) {
        onTxSent(txEt == null ? null : new Tx(txEt.getTxId(), 0));
    }

    /** A sent batch empties the list; without a result the send failed. */
    public void onTxSent(final Tx tx) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                dismissLoading();
                if (tx == null || Utils.isEmpty(tx.getHash())) {
                    ToastUtils.show(getActivity(), getString(R.string.rpc_bacth_tx_broadcast_error));
                    return;
                }
                ToastUtils.show(getActivity(), getString(R.string.tx_send_success));
                addresses.clear();
                selectedAddresses.clear();
                resetFields();
                refreshUi();
                loadBalance();
            }
        });
    }

    // --- sending: the batch contract of an RPC network ---

    /** Service fee of the contract, then the balance and fee checks (BatchFeeEstimateCallback on). */
    public void startBatch() {
        showProgress();
        RPCBatchTxUtil.fetchServiceFee(getBatchContract(), new RPCBatchTxUtil.ServiceFeeListener() {
            @Override
            public void onServiceFee(String serviceFeeAddress, double serviceFeeAddressRate, boolean limitAvailable, BigDecimal serviceFeeLimit) {
                BatchTxsServiceFee fee = new BatchTxsServiceFee(serviceFeeAddress, serviceFeeAddressRate, limitAvailable, serviceFeeLimit);
                setBatchServiceFee(fee);
                final BatchFeeEstimateCallback next = new BatchFeeEstimateCallback(MultSendFragment.this, fee);
                fetchBalance(new AmountCallback() {
                    @Override
                    public void onAmount(BigInteger balance) {
                        if (balance == null) {
                            showError(getString(R.string.rpc_bacth_tx_balance_error));
                        } else {
                            next.onAmount(balance);
                        }
                    }
                });
            }

            @Override
            public void error(String errorMsg) {
                showRpcError(errorMsg);
            }
        });
    }

    /** Checks passed: the util builds and signs the batch; BatchTxCallbacks shows it for confirming. */
    public void confirmBatch(BatchTxsServiceFee fee, BigInteger totalCost, BigInteger serviceFeeAmount) {
        serviceFee = fee;
        updateBatchFee(fee, totalCost.subtract(serviceFeeAmount), serviceFeeAmount);
        showProgress();
        String token = coin != null && coin.isToken() ? getTokenCode() : null;
        batchTxUtil.setTransferParams(new ArrayList<>(addresses), token, getBatchContract(), getSenderAddress(),
                fee == null ? null : fee.getMultiplier(), null, feeSettings.getRpcUrl(), feeSettings.getChainId(), coinCode);
    }

    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isAdded()) {
            confirmDialog.dismissAllowingStateLoss();
        }
    }

    public void resetBatchState() {
        hideProgress();
        serviceFee = null;
        onFeeChanged();
    }

    // --- clicks ---

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        if (addresses.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.batch_send_tx_payment_address_empty));
            return;
        }
        for (MultSendAddress address : addresses) {
            if (address.getAmount() == null || address.getAmount().signum() <= 0) {
                ToastUtils.show(getActivity(), getString(R.string.batch_send_tx_amount_is_zero_remind));
                return;
            }
        }
        if (isRpc() && transferType == TRANSFER_TYPE_CONTRACT) {
            startBatch();
        } else {
            showProgress();
            requestSigningInfo();
        }
    }

    @Click(R.id.btn_clear)
    public void onClearClick() {
        etSearch.setText("");
    }

    /** Removes the ticked rows. */
    @Click(R.id.btn_confirm_delete)
    public void onConfirmDeleteClick() {
        addresses.removeAll(selectedAddresses);
        selectedAddresses.clear();
        if (addresses.isEmpty()) {
            setEditMode(false);
        }
        refreshUi();
    }

    @Click(R.id.v_account)
    public void onAccountClick() {
        String address = getSenderAddress();
        if (!Utils.isEmpty(address)) {
            showAlert(AddressFormatter.format(address, 4, 20));
        }
    }

    @Click(R.id.iv_edit)
    public void onEditClick() {
        if (addresses.isEmpty()) {
            ToastUtils.show(getActivity(), getString(R.string.batch_send_tx_payment_address_empty));
            return;
        }
        setEditMode(!editMode);
    }

    @Click(R.id.iv_search)
    public void onSearchClick() {
        if (!addresses.isEmpty()) {
            vEdit.setVisibility(View.GONE);
            vSearch.setVisibility(View.VISIBLE);
            etSearch.requestFocus();
        }
    }

    @Click(R.id.tv_search_cancel)
    public void onSearchCancelClick() {
        clearSearch();
    }

    @Click(R.id.v_transfer_type)
    public void onTransferTypeClick() {
        BatchTransferTypeActivity_.intentBuilderFromFragment(this).withCoinCode(coinCode).withTransferType(transferType)
                .withRpc(isRpc()).withTabSymbol(getNativeSymbol()).startForResult(REQUEST_TRANSFER_TYPE);
    }

    @Click(R.id.tv_add_address)
    public void onAddAddressClick() {
        editingAddress = null;
        MultSendEditActivity_.createIntentBuilder(this).coinCode(coinCode).displayName(tokenSymbol)
                .unitDecimal(precision).isRpc(isRpc()).startForResult(REQUEST_ADD_ADDRESS);
    }

    @Click(R.id.v_miners_fee)
    public void onMinersFeeClick() {
        if (coinMinerFee == null && txMinerFee == null) {
            return;
        }
        MultSendMinerFeeActivity_.createIntentBuilder(this).coinCode(coinCode).txMinerFee(coinMinerFee)
                .btcTxMinerFee(txMinerFee).toAddressCount(addresses.size()).mGasPrice(feeRate)
                .feeBase(txMinerFee == null || addresses.isEmpty() ? 0 : btcBatchSize(null, opReturnType))
                .opReturnString(opReturnString).opReturnType(opReturnType).startForResult(REQUEST_MINER_FEE);
    }

    @Click(R.id.tv_select_all)
    public void onSelectAllClick() {
        boolean all = selectedAddresses.size() == addresses.size();
        selectedAddresses.clear();
        if (!all) {
            selectedAddresses.addAll(addresses);
        }
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    @Click(R.id.iv_miners_fee_question)
    public void onMinersFeeQuestionClick() {
        ConfirmDialogBuilder.builder().messageRes(R.string.tx_miner_fee_info).singleButton(true).build().show(getFragmentManager());
    }

    // --- results ---

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pinCheck.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_ADD_ADDRESS || requestCode == REQUEST_EDIT_ADDRESS) {
                returnedAddress = (MultSendAddress) data.getSerializableExtra("mult_send_addr");
                if (requestCode == REQUEST_EDIT_ADDRESS) {
                    handleActivityResult(resultCode);
                }
            } else if (requestCode == REQUEST_MINER_FEE) {
                String gasPrice = data.getStringExtra("ParametersGasPriceCode");
                int gasLimit = data.getIntExtra("ParametersGasCode", 0);
                opReturnString = data.getStringExtra("opReturnString");
                opReturnType = data.getIntExtra("opretrunType", opReturnType);
                if (!Utils.isEmpty(gasPrice) && (gasLimit > 0 || txMinerFee != null)) {
                    feeRate = new BigDecimal(gasPrice);
                    feeValue = txMinerFee != null ? btcFee(feeRate, txMinerFee.getTxSize()) : gasFee(feeRate, gasLimit);
                    onFeeChanged();
                }
            } else if (requestCode == REQUEST_TRANSFER_TYPE) {
                // The type screen answers under the key it is started with
                transferType = data.getIntExtra("curTransaferType", transferType);
                refreshUi();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Puts the entry from the add/edit screen in the list (an edit replaces its row). */
    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void handleActivityResult(int resultCode) {
        MultSendAddress address = returnedAddress;
        returnedAddress = null;
        if (resultCode != Activity.RESULT_OK || address == null) {
            return;
        }
        int index = editingAddress == null ? -1 : addresses.indexOf(editingAddress);
        if (index >= 0) {
            addresses.set(index, address);
        } else {
            addresses.add(address);
        }
        editingAddress = null;
        refreshUi();
    }
}
