/*
 * Shows a screen that collects one coin from a list of payment addresses into a single receiving
 * address. The user adds source rows through an address-manager activity and types, picks or scans
 * the receiving address. In edit mode the user can set amounts on rows or delete them, and
 * updateTotal keeps the summed raw amount and the bottom bar in step with the list. Confirming
 * validates the address and then takes one of two paths: non-Tron coins get a confirmation dialog
 * whose confirm action runs sendBatch through a TxBatchSender, while Tron-chain coins get a batch
 * confirm dialog followed by a send dialog. Network work runs in @Background methods and reports
 * back through @UiThread methods that are skipped once the fragment is detached. The miner fee,
 * the fiat price and, for Tron-chain coins, a minimum balance are cached in fields that the fee
 * view, the fee screen and the amount rules read.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.gasstation.GasStationActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.multsend.MultSendMinerFeeActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.adapter.MultSendAddressAdapter;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.EthereumService;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.EthereumAddressList;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.batchtx.BatchTxsCoin;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EFragment(R.layout.fragment_collection)
public class CollectionDetailFragment extends Fragment implements MultSendAddressAdapter.OnAddressEditListener {

    static final int REQUEST_PAYMENT_ADDR_SELECT = 101;
    static final int REQUEST_RETURNING_ADDR_SELECT = 102;
    static final int REQUEST_ADD_ADDRESS = 103;
    static final int REQUEST_SCAN = 104;
    static final int REQUEST_FEE_SETTING = 106;

    /**
     * Used only with requestPermissions and matched in onRequestPermissionsResult.
     */
    static final int PERMISSION_CAMERA_REQUEST = 105;

    /**
     * Argument key under which init expects a serialized BatchTxsCoin.
     */
    private static final String EXTRA_COIN = "coin_detail";

    @ViewById(R.id.et_address)
    EditText addressEdit;
    @ViewById(R.id.ibtn_search)
    ImageButton clearAddressButton;
    @ViewById(R.id.tv_emptypage_tips)
    TextView emptyTipsView;

    @ViewById(R.id.tv_total)
    TextView amountView;
    @ViewById(R.id.tv_own_address)
    TextView addressOwnerView;
    @ViewById(R.id.tv_select_all)
    TextView selectAllView;
    @ViewById(R.id.tv_miners_fee)
    TextView feeView;
    @ViewById(R.id.btn_confirm)
    Button confirmButton;
    @ViewById(R.id.btn_confirm_delete)
    Button deleteButton;
    @ViewById(R.id.v_container)
    LinearLayout listLayout;
    @ViewById(R.id.v_bottom)
    LinearLayout bottomBar;
    @ViewById(R.id.v_total)
    LinearLayout normalBar;
    @ViewById(R.id.v_delete)
    LinearLayout editBar;
    @ViewById(R.id.v_miners_fee)
    LinearLayout feeLayout;
    @ViewById(R.id.v_edit)
    LinearLayout summaryLayout;
    @ViewById(R.id.v_search)
    LinearLayout pickerLayout;
    @ViewById(R.id.v_emptypage)
    FrameLayout emptyLayout;

    @ViewById(R.id.v_receive)
    FrameLayout addressInputBackground;

    @ViewById(R.id.rv)
    RecyclerView recyclerView;
    @ViewById(R.id.et_search)
    EditText searchEdit;
    @ViewById(R.id.btn_clear)
    Button clearSearchButton;
    @SystemService
    Vibrator vibrator;
    @SystemService
    InputMethodManager inputMethodManager;

    /**
     * Generated preferences that hold the flag for switching off the zero-amount reminder in
     * onNextClick.
     */
    @Pref
    AppPreferences_ prefs;

    MultSendAddressAdapter addressAdapter;
    /**
     * Coin being collected. setCoin copies its code, symbol and precision into the three fields
     * below, which the adapter, the formatting and the API calls read.
     */
    BatchTxsCoin coin;
    private String coinCode;
    private String coinName;
    private int decimals;
    /**
     * Payment rows. They are replaced wholesale from the address manager's result, trimmed by
     * deleteSelected, and trimmed again by onAddressSent as each send finishes.
     */
    List<MultSendAddress> addresses = new ArrayList<MultSendAddress>();
    /**
     * Rows ticked in edit mode; setEditMode clears this list whenever the mode is entered or left.
     */
    List<MultSendAddress> selectedAddresses = new ArrayList<MultSendAddress>();
    /**
     * Sum of every row's raw amount in smallest units, recomputed by updateTotal.
     * showTransactionConfirm and checkAddressWithEthereum divide it by 10^decimals for display.
     */
    BigInteger totalAmount = BigInteger.ZERO;

    /**
     * Last fee fetched by fetchMinerFee. While it is null, confirmCollection fetches a fee before
     * opening the fee screen, and updateFeeView returns early.
     */
    CoinTxMinerFee minerFee;
    BigDecimal gasPrice;
    /**
     * Total gas limit for the batch, set in applyMinerFee or from the fee screen's result.
     */
    int gasLimit;
    Boolean editMode = false;
    /**
     * Fiat price per coin. Zero means not yet known, so applyMinerFee fetches it and updateFeeView
     * leaves out the fiat part.
     */
    double price = 0;

    /**
     * Reserve in the coin's smallest units, set only for Tron-chain coins by refreshMinBalance and
     * otherwise left at its current value. It is converted with TRX precision wherever a TRX row's
     * maximum amount is worked out.
     */
    private BigInteger minBalance = BigInteger.ZERO;

    /**
     * Created in init. The confirm runnables route their follow-up actions through it, and
     * onActivityResult lets it claim results first, so it must exist before either of them runs.
     */
    ActivityResultHelper activityResultHelper;

    /**
     * Built lazily by showLoading and then reused.
     */
    private LoadingDialog loadingDialog;

    /**
     * Switching either way drops any selection, swaps the total bar for the delete bar, and starts
     * with delete disabled until a row is selected. updateTotal is re-run so the bottom bar
     * matches the list.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        addressAdapter.setEditMode(edit);
        selectedAddresses.clear();
        selectAllView.setSelected(false);
        if (edit) {
            normalBar.setVisibility(View.GONE);
            editBar.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
        } else {
            normalBar.setVisibility(View.VISIBLE);
            editBar.setVisibility(View.GONE);
        }
        updateTotal();
    }

    /**
     * Reads the field's current trimmed text, so the result reflects edits made after a background
     * request started.
     */
    boolean isAddressValid() {
        String addr = addressEdit.getText().toString().trim();
        Coin coin = getCoin();
        return AddressValidator.isValid(addr, coin);
    }

    /**
     * Runs after the zero-amount check in onNextClick. An empty list returns silently, and an
     * empty address field shakes the field and vibrates for 500 ms. A valid, non-duplicate address
     * goes down one of the two send paths; an invalid one only shows a toast.
     */
    void onConfirm() {
        if (addresses == null || addresses.size() <= 0) {
            return;
        }
        String addr = addressEdit.getText().toString().trim();
        if (Utils.isEmpty(addr)) {
            addressEdit.requestFocus();
            addressEdit.startAnimation(BrowserUtils.shakeAnimation());
            vibrator.vibrate(500);
            return;
        }

        boolean valid = false;
        Coin coin = Coin.fromValue(coinCode);
        valid = AddressValidator.isValid(addr, coin);

        if (valid) {
            // isDuplicateAddress shows its own dialog, so returning here is all that is needed.
            if (isDuplicateAddress(addr)) {
                return;
            }

            // Tron-chain coins go straight to the batch confirm dialog with no fee fetch. Other
            // coins fetch the fee first, and showTransactionConfirm opens the dialog once the fee
            // arrives.
            if (CoinHelper.isTrxChain(coinCode)) {
                checkAddressWithEthereum(addr);
            } else {
                showLoading();
                fetchTransaction(addr);
            }

        } else {
            ToastUtils.show(getActivity(), getString(R.string.exchange_invalid_receive_address));
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Flips the mode only when the adapter has rows, so edit mode is never entered on an empty
     * list.
     */
    public void toggleEditMode() {
        hideKeyboard();
        if (addressAdapter != null && addressAdapter.getItemCount() != 0) {
            setEditMode(!editMode);
        }
    }

    /**
     * Keeps selectedAddresses in step with the row checkboxes; statuses other than Selected and
     * UnSelected are ignored. On Selected with an empty list, the address is added without calling
     * the helper. Otherwise AddressListUtil.containsOrRemove is called with its flag set for
     * UnSelected, and the address is added only when that call returns false for a Selected event.
     * The delete button and select-all marker are then recomputed from the list sizes; for
     * example, 3 of 3 selected marks select-all.
     */
    @Override
    public void onAddressEdit(MultSendAddress address, MultSendAddressAdapter.EditStatus status) {
        if (status == MultSendAddressAdapter.EditStatus.Selected || status == MultSendAddressAdapter.EditStatus.UnSelected) {
            if ((status == MultSendAddressAdapter.EditStatus.Selected && selectedAddresses.size() == 0)
                    || (!AddressListUtil.containsOrRemove(selectedAddresses, address, status == MultSendAddressAdapter.EditStatus.UnSelected)
                    && status == MultSendAddressAdapter.EditStatus.Selected)) {
                selectedAddresses.add(address);
            }
            deleteButton.setEnabled(selectedAddresses.size() > 0);
            selectAllView.setSelected(selectedAddresses.size() == addresses.size());
        }
    }

    public BatchTxsCoin getBatchTxsCoin() {
        return coin;
    }

    /**
     * Looks up the coin from coinCode on each call. onConfirm and checkAddressWithEthereum call
     * Coin.fromValue directly.
     */
    Coin getCoin() {
        return Coin.fromValue(coinCode);
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideKeyboard() {
        try {
            // Any exception is printed and otherwise ignored, so callers continue even if hiding
            // the keyboard fails.
            inputMethodManager.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.ibtn_search)
    void showAddressPreview() {
        String text = addressEdit.getText().toString();
        if (text == null || text.length() < 1)
            return;

        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textView.setText(AddressFormatter.format(addressEdit.getText().toString(), 4, 20));
        AddressPopup dialog = new AddressPopup(getContext());
        dialog.setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.showAt(clearAddressButton);
    }

    /**
     * The adapter is given the address and selection lists plus the coin fields, so setCoin must
     * have run first. resetCoin later pushes changed coin fields through updateCoin instead of
     * rebuilding the adapter.
     */
    void initAdapter() {
        addressAdapter = new MultSendAddressAdapter(addresses, selectedAddresses, editMode, coinCode, coinName, decimals, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        addressAdapter.setOnAddressEditListener(this);
        recyclerView.setAdapter(addressAdapter);
    }

    /**
     * A null coin leaves every coin field untouched, so a missing argument in init leaves coinCode
     * null.
     */
    void setCoin(BatchTxsCoin coin) {
        if (coin == null) {
            return;
        }
        this.coin = coin;
        this.coinCode = coin.getCoinCode();
        this.coinName = coin.getCoinSymbol();
        this.decimals = coin.getPrecision();
    }

    @AfterViews
    void init() {
        setCoin((BatchTxsCoin) getArguments().getSerializable(EXTRA_COIN));
        activityResultHelper = new ActivityResultHelper(this);

        updateEmptyState();
        initAdapter();

        addressEdit.addTextChangedListener(addressWatcher);
        addressEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Starts the Tron-chain reserve lookup early so that openBatchAddressManager,
        // onActivityResult and applyAmount see a value.
        refreshMinBalance();
    }

    /**
     * Linear scan using MultSendAddress.equals, so deleteSelected makes up to rows × selected
     * comparisons.
     */
    boolean isSelected(MultSendAddress address) {
        if (selectedAddresses.size() > 0) {
            for (MultSendAddress a : selectedAddresses) {
                if (a.equals(address))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any row has a null or zero amount; an empty or null list gives
     * false.
     */
    boolean hasZeroAmount() {
        boolean result = false;
        if (addresses != null && addresses.size() > 0) {
            for (MultSendAddress address : addresses) {
                if (address.getAmount() == null || address.getAmount().signum() == 0) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Click(R.id.iv_edit)
    void showBatchMenu() {
        if (addresses == null || addresses.size() == 0) {
            ToastUtils.show(getActivity(), getString(R.string.batch_send_tx_payment_address_empty));
            return;
        }

        if (editMode) {
            setEditMode(!editMode);
            return;
        }

        ActionSheetBuilder builder = ActionSheetBuilder.create(getContext());
        builder.setCancelText(R.string.cancel);
        builder.setItems(getResources().getString(R.string.mult_send_tx_batch_set_amount),
                getResources().getString(R.string.mult_send_tx_batch_delete));
        builder.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int position) {
                if (position > 0) {
                    if (position == 1) {
                        showSetAmountDialog();
                    } else if (position == 2) {
                        toggleEditMode();
                    }
                }
                return false;
            }
        });
        builder.build().show();
    }

    @Click(R.id.iv_miners_fee_question)
    void showFeeInfo() {
        ConfirmDialog info = ConfirmDialogBuilder.builder().messageRes(R.string.tx_miner_fee_info).build();
        info.show(getFragmentManager());
    }

    @Click(R.id.iv_search)
    void showFeeSection() {
        if (addresses != null && addresses.size() != 0) {
            summaryLayout.setVisibility(View.GONE);
            pickerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the cached fee, gas values and row count to the fee screen; the chosen values come
     * back under REQUEST_FEE_SETTING. Both callers set minerFee first: confirmCollection fetches a
     * fee before calling this, and applyMinerFee stores the fee before calling it.
     */
    void startFeeActivity() {
        MultSendMinerFeeActivity_.createIntentBuilder(this)
                .txMinerFee(minerFee)
                .coinCode(coinCode)
                .mGas(gasLimit)
                .mGasPrice(gasPrice)
                .toAddressCount(addresses.size())
                .startForResult(REQUEST_FEE_SETTING);
    }

    /**
     * Compares against every row ignoring case, so "AbC" matches "abc". On a match it shows the
     * repeat dialog itself and returns true.
     */
    public boolean isDuplicateAddress(String address) {
        for (MultSendAddress ad : addresses) {
            if (ad.getAddress().toLowerCase().equals(address.toLowerCase())) {
                ConfirmDialog alertDialog = ConfirmDialogBuilder.builder()
                        .message(getString(R.string.collection_assets_receive_address_repeat))
                        .build();
                alertDialog.show(getFragmentManager());
                return true;
            }
        }
        return false;
    }

    @Background
    void checkAddressInBackground() {
        try {
            EthereumAddressList list = null;
            if (CoinHelper.isTrxChain(coinCode)) {
                list = ApiClient2.getService(CoinAddressApi.class).listAddresses(coinCode, null);
            } else {
                list = ApiClient2.getService(EthereumService.class).getAddressList(coinCode, null);
            }
            handleAddressCheck(list);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Background
    void fetchTransaction(String addr) {
        try {
            CoinTxMinerFee coinTxMinerFee = null;
            coinTxMinerFee = ApiClient2.getService(TxService.class).getMinerFee(coinCode, false);
            showTransactionConfirm(coinTxMinerFee, addr);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFetchError(e);
        }
    }

    @Background
    void fetchMinerFee(boolean jump) {
        try {
            CoinTxMinerFee coinTxMinerFee = ApiClient2.getService(TxService.class).getMinerFee(coinCode, true);
            if (coinTxMinerFee != null) {
                coinTxMinerFee.setCoinCode(coinCode);
                applyMinerFee(coinTxMinerFee, jump);
            } else {
                clearFee();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            clearFee();
        }
    }

    @Background
    void fetchPrice(Runnable successRunnable) {
        try {
            PriceService.PriceResult result = ApiClient2.getService(PriceService.class).getPrice(
                    (CoinHelper.isTokenCode(coinCode) ? getCoin().getCode() : coinCode) + "/"
                    , Currency.currentCurrency().currencyCode()
            );
            if (result != null && result.getPrice() > 0) {
                this.price = result.getPrice();
            }
            successRunnable.run();
        } catch (RetrofitError e) {
            e.printStackTrace();
            successRunnable.run();
        }
    }

    /**
     * Only Tron-chain coins fetch a reserve; for any other coin, minBalance keeps whatever value
     * it already had.
     */
    void refreshMinBalance() {
        if (CoinHelper.isTrxChain(coinCode)) {
            BlockchainInfoFetcher.fetchMinBalance(coinCode, new BlockchainInfoFetcher.FetchCallback() {
                @Override
                public void onFailure() {
                    // Network failure and a non-positive or null balance fall back to the same
                    // constant. TRX and TRX tokens get lowFeeLimit (0.5 TRX); other Tron-chain coins get
                    // highFeeLimit (1.5 TRX).
                    minBalance = CoinHelper.isTrx(coinCode) || CoinHelper.isTrc20(coinCode) ? BatchTxSender.lowFeeLimit : BatchTxSender.highFeeLimit;
                }

                @Override
                public void onSuccess(BigInteger balance) {
                    // A positive fetched balance is used as is; a null or non-positive one gets
                    // the same fallback as onFailure.
                    if (balance != null && balance.signum() > 0) {
                        minBalance = balance;
                    } else {
                        minBalance = CoinHelper.isTrx(coinCode) || CoinHelper.isTrc20(coinCode) ? BatchTxSender.lowFeeLimit : BatchTxSender.highFeeLimit;
                    }
                }
            });
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showTransactionConfirm(CoinTxMinerFee coinTxMinerFee, String addr) {
        dismissLoading();
        BigDecimal amount = new BigDecimal(totalAmount.toString()).divide(BigDecimal.TEN
                .pow(decimals), decimals, RoundingMode.DOWN);
        ConfirmDialog confirm = ConfirmDialogBuilder.builder()
                .message(getString(R.string.collection_assets_confirm_msg,
                        String.valueOf(addresses.size()),
                        amount.stripTrailingZeros().toPlainString() + " " + coinName,
                        addr,
                        (new BigDecimal(coinTxMinerFee.getFee()).signum() > 0 ? new BigDecimal(coinTxMinerFee.getFee()).multiply(BigDecimal.valueOf(addresses.size())).stripTrailingZeros().toPlainString() : "--")
                                + " " + getCoin().getSimpleCoincode()))
                .cancelable(true)
                .confirmText(getString(R.string.ok))
                .cancelText(getString(R.string.cancel))
                .build();
        confirm.setOnConfirm(new BatchSendRunnable(this, amount, addr));
        confirm.setOnCancel(new Runnable() {
            @Override
            public void run() {
            }
        });
        confirm.show(getFragmentManager());
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogBuilder.builder().message(getString(R.string.please_wait)).build();
        }
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager());
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateEmptyState() {
        if (addresses.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            emptyTipsView.setText(Html.fromHtml(getString(R.string.collection_assets_emptypage_tips)));
        } else {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showFetchError(RetrofitError e) {
        dismissLoading();
        ToastUtils.show(getActivity(), ApiErrorParser.getErrorMessage(e));
    }

    /**
     * Shown by applyAmount when at least one row was skipped for lack of funds.
     */
    void showInsufficientTrxDialog() {
        ConfirmDialog info = ConfirmDialogBuilder.builder()
                .message(getString(R.string.batch_collection_tx_balance_insufficient_trx))
                .build();
        info.show(getFragmentManager());
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void applyMinerFee(CoinTxMinerFee coinTxMinerFee, boolean jump) {
        this.minerFee = coinTxMinerFee;
        gasPrice = coinTxMinerFee.getGasPriceDecimal();
        gasLimit = coinTxMinerFee.getGasLimit() + coinTxMinerFee.getGasLimitPerAddress() * addresses.size();
        if (jump) {
            startFeeActivity();
        }

        if (CoinHelper.needsFeeUpdate(coinCode)) {
            TaskExecutor.getInstance().update(minerFee.getFeeData());
        }

        if (price <= 0) {
            fetchPrice(new Runnable() {
                @Override
                public void run() {
                    updateFeeView();
                }
            });
        } else {
            updateFeeView();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateFeeView() {
        dismissLoading();
        if (minerFee == null) {
            return;
        }
        if (addresses.size() == 0) {
            feeLayout.setVisibility(View.GONE);
            feeView.setText("--");
        } else {
            feeLayout.setVisibility(View.VISIBLE);
            BigDecimal feeAmount = gasPrice.multiply(BigDecimal.valueOf(10).pow(7)).multiply(BigDecimal.valueOf(gasLimit)).multiply(BigDecimal.valueOf(addresses.size()))
                    .divide(BigDecimal.valueOf(10).pow(18));
            if (price > 0) {
                String amountValue = feeAmount.multiply(BigDecimal.valueOf(price)).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
                feeView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + getCoin().getSimpleCoincode() + " ≈ " + Currency.currentCurrency().faSymbol() + " " + amountValue);
            } else {
                feeView.setText(feeAmount.stripTrailingZeros().toPlainString() + " " + getCoin().getSimpleCoincode());
            }
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void clearFee() {
        dismissLoading();
        if (minerFee == null) {
            feeView.setText("--");
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void handleAddressCheck(EthereumAddressList list) {
        dismissLoading();
        String addr = addressEdit.getText().toString().trim();
        if (!Utils.isEmpty(addr) && isAddressValid() && list != null && list.getAddresses() != null && list.getAddresses().size() > 0) {
            boolean isMine = false;
            for (CoinAddressInfo info : list.getAddresses()) {
                if (!Utils.isEmpty(info.getAddress()) && info.getAddress().toLowerCase().equals(addr.toLowerCase())) {
                    isMine = true;
                    break;
                }
            }
            if (isMine) {
                addressOwnerView.setText(getString(R.string.tx_transfer_addr_is_mine));
                addressOwnerView.setSelected(true);
            } else {
                addressOwnerView.setText(getString(R.string.tx_transfer_addr_is_others));
                addressOwnerView.setSelected(false);
            }
            addressOwnerView.setVisibility(View.VISIBLE);
        } else {
            addressOwnerView.setVisibility(View.GONE);
        }
    }

    /**
     * Tron-chain path from onConfirm. It converts totalAmount the same way as
     * showTransactionConfirm and opens a BatchTxConfirmDialog with the row list. Its confirm
     * action, TxConfirmRunnable, leads to showSendDialog for the same address.
     */
    void checkAddressWithEthereum(String addr) {
        BigDecimal amount = new BigDecimal(totalAmount.toString()).divide(BigDecimal.TEN
                .pow(decimals), decimals, RoundingMode.DOWN);
        BatchTxConfirmDialog confirm = BatchTxConfirmDialog.builder()
                .collection(true)
                .feeSymbol(Coin.fromValue(coinCode).getSimpleCoincode())
                .toAddress(addr)
                .coinCode(coinCode)
                .currencyName(coinName)
                .amount(amount)
                .build();
        confirm.setAddresses(addresses);
        confirm.setOnConfirm(new TxConfirmRunnable(this, addr));
        confirm.show(getFragmentManager(), "batch tx confirm");
    }

    /**
     * Builds the send dialog for the current coin's token with collection set. On success it posts
     * a RefreshEvent, and resetCoin empties the list and fetches the fee and reserve again. Cancel
     * does nothing.
     */
    void showSendDialog(String addr) {
        MultSendTxDialog fragment = MultSendTxFragment.builder()
                .setToAddress(addr)
                .setTokenId(coin.getTokenId())
                .setContractAddress(coin.getTokenAddress())
                .setDisplayName(coinName)
                .setCoinCode(coinCode)
                .setCollection(true)
                .build();
        fragment.setAddresses(addresses);
        fragment.setOnSuccess(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent(""));
                resetCoin(coin);
            }
        });
        fragment.setOnCancel(new Runnable() {
            @Override
            public void run() {

            }
        });
        fragment.show(getFragmentManager(), "");
    }

    @Click(R.id.tv_add_address)
    void openBatchAddressManager() {
        hideKeyboard();
        if (Utils.isEmpty(coinCode)) {
            return;
        }
        String addr = null;
        if (!Utils.isEmpty(addressEdit.getText().toString())) {
            addr = addressEdit.getText().toString().trim();

        }
        if (CoinHelper.isTrx(coinCode)) {
            MultAddressManagerActivity_.intentBuilder(this).withAction(MultAddressManagerActivity.Action.AddPayemt)
                    .withCurAddress(addr)
                    .withMinBalanceLimit(minBalance)
                    .withAddedAddresses(addresses.size() > 0 ? ApiClient2.gson.toJson(addresses) : "")
                    .withCoinCode(coinCode)
                    .withDisplayName(coinName)
                    .startForResult(REQUEST_ADD_ADDRESS);
        } else {
            MultAddressManagerActivity_.intentBuilder(this).withAction(MultAddressManagerActivity.Action.AddPayemt)
                    .withCurAddress(addr)
                    .withAddedAddresses(addresses.size() > 0 ? ApiClient2.gson.toJson(addresses) : "")
                    .withCoinCode(coinCode)
                    .withDisplayName(coinName)
                    .startForResult(REQUEST_ADD_ADDRESS);
        }
    }

    @Click(R.id.tv_address_book)
    void openAddressSelector() {
        hideKeyboard();
        MultAddressManagerActivity_.intentBuilder(this)
                .withAction(MultAddressManagerActivity.Action.Selected)
                .withCoinCode(coinCode)
                .startForResult(REQUEST_PAYMENT_ADDR_SELECT);
    }

    @Click(R.id.tv_scan)
    void scanAddress() {
        hideKeyboard();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA_REQUEST);
        } else {
            ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
        }
    }

    @Click(R.id.tv_search_cancel)
    void showSummary() {
        summaryLayout.setVisibility(View.VISIBLE);
        pickerLayout.setVisibility(View.GONE);
        clearSearch();
    }

    @Click(R.id.tv_select_all)
    void toggleSelectAll() {
        selectAllView.setSelected(!selectAllView.isSelected());

        selectedAddresses.clear();
        if (selectAllView.isSelected()) {
            selectedAddresses.addAll(addresses);
        }
        addressAdapter.notifyDataSetChanged();
        deleteButton.setEnabled(selectedAddresses.size() > 0);
    }

    /**
     * Called after a completed or successful send. setCoin runs before updateCoin so the adapter
     * gets the new fields. setEditMode(false) runs updateTotal, which hides the bottom bar because
     * the list is now empty. Then the fee and, for Tron-chain coins, the reserve are fetched
     * again; minerFee keeps the old fee until the new one arrives.
     */
    public void resetCoin(BatchTxsCoin coin) {
        if (coin == null) {
            return;
        }
        setCoin(coin);
        addresses.clear();
        selectedAddresses.clear();
        addressAdapter.updateCoin(coinCode, coinName, decimals);
        addressAdapter.notifyDataSetChanged();

        updateEmptyState();
        setEditMode(false);
        fetchMinerFee(false);
        refreshMinBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_PAYMENT_ADDR_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            String addr = data.getStringExtra("address");
            if (!Utils.isEmpty(addr)) {
                if (addresses != null && addresses.size() > 0) {
                    for (MultSendAddress ad : addresses) {
                        // Exact, case-sensitive comparison; a repeat shows a dialog and leaves the
                        // field unchanged.
                        if (!Utils.isEmpty(ad.getAddress()) && addr.equals(ad.getAddress())) {
                            ConfirmDialog alertDialog = ConfirmDialogBuilder.builder()
                                    .message(getString(R.string.collection_asset_payment_address_repeat))
                                    .build();
                            alertDialog.show(getFragmentManager());
                            return;
                        }
                    }
                }

                // setText fires addressWatcher, which validates and labels the address.
                addressEdit.setText(addr);
                addressEdit.setSelection(addr.length());
            }
            return;
        } else if (requestCode == REQUEST_RETURNING_ADDR_SELECT && data != null) {
            if (!Utils.isEmpty(data.getStringExtra("address"))) {
                addressEdit.setText(data.getStringExtra("address"));
                addressEdit.setSelection(data.getStringExtra("address").length());
                return;
            }
        } else if (requestCode == REQUEST_ADD_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The manager returns the full list, so the rows are cleared and rebuilt rather
                // than merged.
                List<MultSendAddress> allAdded = ApiClient2.gson.fromJson((String) data.getSerializableExtra("added_addresses"), new TypeToken<ArrayList<MultSendAddress>>() {
                }.getType());
                addresses.clear();
                for (MultSendAddress address : allAdded) {
                    BigDecimal amount = BigDecimal.ZERO;
                    // TRX entries keep back the minimum balance as a reserve, converted to whole
                    // TRX, falling back to halfUnit (0.5 TRX). Every other coin reserves zero.
                    if (CoinHelper.isTrx(coinCode)) {
                        if (minBalance != null && minBalance.signum() > 0) {
                            // For example, minBalance 1500000 with a TRX precision of 6 gives
                            // 1.500000.
                            amount = new BigDecimal(minBalance.toString()).divide(BigDecimal.TEN.pow(Coin.TRX.getPrecision()), Coin.TRX.getPrecision(), RoundingMode.DOWN);
                        } else {
                            amount = BatchTxSender.halfUnit;
                        }
                    }
                    address.setMaxAmount(amount);
                    addresses.add(address);
                }
                addressAdapter.notifyDataSetChanged();
                updateEmptyState();
                updateTotal();

            } catch (Exception e) {
                // A parse failure is only printed; the adapter, empty state and total are not
                // refreshed.
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_FEE_SETTING && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // The gas limit defaults to 0 when the extra is absent. A missing or malformed
                    // price string throws and is printed, and the fee view is not refreshed.
                    gasLimit = data.getIntExtra("ParametersGasCode", 0);
                    gasPrice = new BigDecimal(data.getStringExtra("ParametersGasPriceCode"));
                    updateFeeView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera code is handled, and it returns without calling super; a denial shows a
        // toast.
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
                } else {
                    ToastUtils.show(getActivity(), getResources().getString(R.string.request_permission_camera));
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change refilters the adapter and shows the clear button only while there is
            // text.
            addressAdapter.getFilter().filter(s);
            clearSearchButton.setVisibility(searchEdit.getText() != null && searchEdit.getText().toString().length() > 0
                    ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher addressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String addr = addressEdit.getText().toString().trim();
            // Spaces are removed with setText, which re-enters this watcher with the cleaned text.
            // The outer call then carries on and also reads the cleaned text, so the validation
            // below can run twice for one edit.
            if (!Utils.isEmpty(addr) && addr.contains(" ")) {
                addressEdit.setText(addr.replace(" ", ""));
                addressEdit.setSelection(addr.replace(" ", "").length());
            }
            // Every valid text shows the loading dialog and starts a fresh owner lookup. Invalid
            // text hides the owner label and switches the input to the error background.
            if (isAddressValid()) {
                showLoading();
                checkAddressInBackground();
                addressInputBackground.setBackgroundResource(R.drawable.bg_eos_transfer_input);
            } else {
                addressOwnerView.setVisibility(View.GONE);
                addressInputBackground.setBackgroundResource(R.drawable.bg_eos_transfer_input_error);
            }

            if (!Utils.isEmpty(addr)) {
                clearAddressButton.setVisibility(View.VISIBLE);
            } else {
                clearAddressButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sums getRawAmount over the rows, so 1000000 + 500000 gives 1500000, then updates the total
     * text, the confirm button count and the bottom bar. With no rows, totalAmount keeps its last
     * value, but its readers only run after onConfirm has required rows.
     */
    void updateTotal() {
        if (addresses.size() > 0) {
            totalAmount = BigInteger.ZERO;
            for (MultSendAddress address : addresses) {
                totalAmount = totalAmount.add(address.getRawAmount());
            }
            amountView.setText(getString(R.string.exchange_to) + ": "
                    + AmountDisplayFormatter.spanUnit(totalAmount, decimals, 4) + " " + coinName);
            confirmButton.setText(getString(R.string.collection_btn_confirm, addresses.size()));
            bottomBar.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        } else {
            bottomBar.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
        }
    }

    @Click(R.id.v_miners_fee)
    void confirmCollection() {
        if (minerFee == null) {
            showLoading();
            fetchMinerFee(true);

        } else {
            startFeeActivity();
        }
    }

    /******************************************** 地址扫描识别 **********************************************/
    @OnActivityResult(REQUEST_SCAN)
    void onScanResult(int resultCode, @OnActivityResult.Extra("result") String result) {
        // Only a successful scan with text is parsed against the current coin. A parsed address
        // goes into the field, which fires addressWatcher, and the tag, amount and currency are
        // ignored. Parse errors show the message resource as a toast without its params.
        if (resultCode == Activity.RESULT_OK && !Utils.isEmpty(result)) {
            new AddressScanCallback.Parser(result, Coin.fromValue(coinCode)) {
                @Override
                public void onAddressParsed(String addr, String tag, String amount, String currency) {
                    if (addr != null) {
                        addressEdit.setText(addr.toString());
                        addressEdit.setSelection(addr.toString().length());
                    }
                }

                @Override
                public void onError(int messageRes, Object... params) {
                    ToastUtils.show(getActivity(), getString(messageRes));
                }
            }.parse();
        }
    }

    @IgnoreWhen(IgnoreWhen.State.DETACHED)
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshList() {
        addressAdapter.notifyDataSetChanged();
        updateEmptyState();
        updateTotal();
    }

    void showSetAmountDialog() {
        // The dialog's result is passed to applyAmount, where isNumberKeyBoard false means every
        // row gets setMaxAmount.
        BaseBatchSetAmountDialog setAmountDialog = BatchSetAmountDialog.builder()
                .isShowMax(true).build();
        setAmountDialog.setListener(new BaseBatchSetAmountDialog.SetAmountListener() {
            @Override
            public void onAmountSet(boolean isNumberKeyBoard, BigDecimal amount) {
                applyAmount(isNumberKeyBoard, amount);
            }
        });
        setAmountDialog.show(getFragmentManager(), "setamount");
    }

    /**
     * Starts a TxBatchSender over the current rows, and the memo parameter receives the receiving
     * address passed in by BatchSendRunnable. Every callback switches to the UI thread with
     * runOnUiThread before touching views or rows.
     */
    void sendBatch(BigDecimal amount, String memo) {
        final TxBatchSender sender = new TxBatchSender(this, addresses, coinCode, amount, memo, coinName);
        sender.setCallback(new TxBatchSender.TxBatchCallback() {
            @Override
            public void onError(RetrofitError retrofitError, final String addr) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Other screens and the list are refreshed first, since earlier rows may
                        // already have been sent and removed.
                        EventBus.getDefault().post(new RefreshEvent(""));

                        refreshList();

                        ApiError error = ApiErrorParser.getApiError(retrofitError);

                        // Error code 10568 with a message gets a dialog titled with the failing
                        // address. Messages matched by GasErrorMatcher also offer the gas station,
                        // unless it is hidden, opening it for that address with the ETH coin code.
                        if (error != null && error.getCode() == 10568 && !Utils.isEmpty(error.getMessage())) {

                            ConfirmDialog alertDialog = null;
                            if (GasErrorMatcher.matches(error.getMessage())) {
                                if (Utils.isGasStationHidden()) {
                                    alertDialog = ConfirmDialogBuilder.builder().message(
                                            error.getMessage())
                                            .build();
                                } else {
                                    String tip = error.getMessage() + getString(R.string.eth_balance_insufficient_to_gas_station);
                                    alertDialog = ConfirmDialogBuilder.builder().message(
                                            tip)
                                            .title(getString(R.string.send_tx_address) + " " + AddressFormatter.format(addr))
                                            .confirmText(getString(R.string.home_tool_gas_station))
                                            .cancelText(getString(R.string.cancel))
                                            .build();
                                    alertDialog.setOnConfirm(new Runnable() {
                                        @Override
                                        public void run() {
                                            GasStationActivity_.intentBuilder(CollectionDetailFragment.this)
                                                    .address(addr)
                                                    .coinCode(Coin.ETH.getCode())
                                                    .start();
                                        }
                                    });
                                }
                            } else {
                                alertDialog = ConfirmDialogBuilder.builder()
                                        .title(getString(R.string.send_tx_address) + " " + AddressFormatter.format(addr))
                                        .message(
                                                error.getMessage())
                                        .build();
                            }
                            alertDialog.show(getFragmentManager());
                            return;
                        }

                        // Broadcast failures go to TxBroadcastHelper, which needs the host
                        // activity to be a BaseDialogActivity. Any other error shows the parsed
                        // message titled with the address.
                        if (TxBroadcastHelper.isBroadcastError(retrofitError)) {
                            new TxBroadcastHelper().reportBroadcastFailureWithAddress((BaseDialogActivity) getActivity(), addr);
                        } else {
                            ConfirmDialog alertDialog = null;
                            alertDialog = ConfirmDialogBuilder.builder()
                                    .title(getString(R.string.send_tx_address) + " " + AddressFormatter.format(addr))
                                    .message(
                                            ApiErrorParser.getErrorMessage(retrofitError))
                                    .build();
                            alertDialog.show(getFragmentManager());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message, final String addr) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();

                        ConfirmDialog alertDialog = ConfirmDialogBuilder.builder()
                                .title(getString(R.string.send_tx_address) + " " + AddressFormatter.format(addr))
                                .message(message)
                                .build();
                        alertDialog.show(getFragmentManager());
                    }
                });
            }

            @Override
            public void onAddressSent(final String txid) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the row whose address equals the reported value, ignoring case.
                        // Returning straight after remove matters, because continuing the for-each
                        // over the modified ArrayList would throw ConcurrentModificationException.
                        if (addresses != null && addresses.size() > 0) {
                            for (MultSendAddress a : addresses) {
                                if (a.getAddress().toLowerCase().equals(txid.toLowerCase())) {
                                    addresses.remove(a);
                                    refreshList();
                                    return;
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void cancel() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // sender.cancel() is called only if the user confirms this dialog.
                        ConfirmDialog alertDialog = ConfirmDialogBuilder.builder()
                                .message(getString(R.string.collection_assets_cancel))
                                .cancelText(getString(R.string.cancel))
                                .confirmText(getString(R.string.ok))
                                .build();
                        alertDialog.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                sender.cancel();
                                refreshList();
                            }
                        });
                        alertDialog.show(getFragmentManager());
                    }
                });
            }

            @Override
            public void complete() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Other screens refresh, and confirming the success dialog calls
                        // resetCoin.
                        EventBus.getDefault().post(new RefreshEvent(""));
                        ConfirmDialog alertDialog = ConfirmDialogBuilder.builder()
                                .message(getString(R.string.collection_assets_success))
                                .build();
                        alertDialog.setOnConfirm(new Runnable() {
                            @Override
                            public void run() {
                                resetCoin(coin);
                            }
                        });
                        alertDialog.show(getFragmentManager());
                    }
                });
            }
        });
        // The callback is set before start so that events from the first send reach the handlers
        // above.
        sender.start();
    }

    @Click(R.id.btn_clear)
    void clearSearch() {
        // Clearing the text refilters through searchWatcher as well, and the explicit filter call
        // resets the adapter too.
        searchEdit.setText("");
        searchEdit.setSelection(0);
        addressAdapter.getFilter().filter("");
    }

    @Click(R.id.btn_confirm)
    void onNextClick() {
        hideKeyboard();
        if (hasZeroAmount() && prefs.batchSendZeroAmountRemind().getOr(true)) {
            ReminderDialog dialog = ReminderDialogBuilder.builder()
                    .message(getString(R.string.batch_send_tx_amount_is_zero_remind))
                    .build();
            dialog.setListener(new ReminderDialog.ReminderListener() {
                @Override
                public void onConfirm(boolean checked) {
                    if (checked) {
                        prefs.edit().batchSendZeroAmountRemind().put(false).apply();
                    }
                    CollectionDetailFragment.this.onConfirm();
                }

                @Override
                public void cancel(boolean checked) {
                    if (checked) {
                        prefs.edit().batchSendZeroAmountRemind().put(false).apply();
                    }
                }
            });
            dialog.show(getFragmentManager());
        } else {
            onConfirm();
        }
    }

    @Click(R.id.btn_confirm_delete)
    void deleteSelected() {
        hideKeyboard();
        List<MultSendAddress> updated = new ArrayList<MultSendAddress>();
        for (MultSendAddress address : addresses) {
            if (!isSelected(address)) {
                updated.add(address);
            }
        }
        addresses.clear();
        addresses.addAll(updated);
        AddressListUtil.sort(addresses);

        selectedAddresses.clear();
        setEditMode(false);

        addressAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * With the number keyboard, each row gets the typed amount unless it exceeds that row's
     * available amount after the reserve (the TRX reserve for TRX, zero otherwise). Such rows are
     * skipped, and the insufficient dialog is shown once. For example, typing 10 sets "10" on a
     * row with 12 available, while a row with 8 keeps its old amount. A null or negative amount
     * changes nothing and shows no dialog. The other mode calls setMaxAmount with the reserve on
     * every row, as onActivityResult does.
     */
    void applyAmount(boolean isNumberKeyBoard, BigDecimal amount) {
        if (isNumberKeyBoard) {
            boolean inSufficient = false;
            if (amount != null && amount.signum() >= 0) {
                for (MultSendAddress address : addresses) {
                    if (CoinHelper.isTrx(coinCode) && minBalance.signum() > 0) {
                        BigDecimal reserveAmount = new BigDecimal(minBalance.toString()).divide(BigDecimal.TEN.pow(Coin.TRX.getPrecision()), Coin.TRX.getPrecision(), RoundingMode.DOWN);
                        // A null available amount skips this check, and the row gets the typed
                        // amount.
                        if (address.getAvailableAmount(reserveAmount) != null && amount.subtract(address.getAvailableAmount(reserveAmount)).signum() > 0) {
                            inSufficient = true;
                            continue;
                        }
                    } else {
                        if (address.getAvailableAmount(BigDecimal.ZERO) != null && amount.subtract(address.getAvailableAmount(BigDecimal.ZERO)).signum() > 0) {
                            inSufficient = true;
                            continue;
                        }
                    }

                    // stripTrailingZeros keeps the stored text short, so 10.50 is stored as
                    // "10.5".
                    address.setAmount(amount.stripTrailingZeros().toPlainString());

                }
            }
            if (inSufficient) {
                showInsufficientTrxDialog();
            }
        } else {
            for (MultSendAddress address : addresses) {
                BigDecimal reserveAmount = BigDecimal.ZERO;
                if (CoinHelper.isTrx(coinCode) && minBalance.signum() > 0) {
                    reserveAmount = new BigDecimal(minBalance.toString()).divide(BigDecimal.TEN.pow(Coin.TRX.getPrecision()), Coin.TRX.getPrecision(), RoundingMode.DOWN);
                }
                address.setMaxAmount(reserveAmount);
            }
        }
        addressAdapter.notifyDataSetChanged();
        updateTotal();
    }

}
