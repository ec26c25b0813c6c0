package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity;
import com.melrofen.activity.accelerate.EthereumTxAcceleratorActivity_;
import com.melrofen.activity.addressbook.AddressBookDetailActivity_;
import com.melrofen.activity.monitoring.NetworkMonitoringActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Address;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.Currency;
import com.melrofen.model.TxEt;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.concurrent.Semaphore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Detail screen for one EVM-chain transaction. A refresh loads prices, the miner fee and the
 * transaction record, then fills amount, fee, status and addresses. Speed-up and cancel go through
 * the accelerator screen.
 */
@EActivity(R.layout.activity_evm_chain_tx)
public class EvmChainTxActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Extra
    public String coinSymbol;
    @Extra
    public String txHash;
    @Extra
    public Integer txIndex;
    @Extra
    public BigInteger amount;
    @Extra
    public int decimals;


    /**
     * -1 means no nonce is given.
     */
    @Extra
    public int nonce = -1;
    @Extra
    public boolean walletLoaded = false;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView statusText;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView coinNameText;
    @ViewById
    public TextView fiatAmountText;
    @ViewById
    public TextView feeText;
    @ViewById
    public TextView fiatFeeText;
    @ViewById
    public TextView gasFormulaText;
    @ViewById
    public TextView inputDataText;
    @ViewById
    public TextView noteText;
    @ViewById
    public TextView hashText;
    @ViewById
    public TextView timeText;
    @ViewById
    public TextView hashLabel;
    @ViewById
    public TextView blockLabel;
    @ViewById
    public TextView statusLabel;
    @ViewById
    public TextView errorText;
    @ViewById
    public TextView pendingGweiText;
    @ViewById
    public TextView membershipTipText;
    @ViewById
    public EditText fromAddressEdit;
    @ViewById
    public EditText toAddressEdit;
    @ViewById
    public Button hexButton;
    @ViewById
    public Button stringButton;
    @ViewById
    public ImageView statusIcon;
    @ViewById
    public ImageView contentIcon;
    @ViewById
    public ImageButton inputExpandButton;
    @ViewById
    public ImageButton detailExpandButton;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @ViewById
    public LinearLayout confirmationLayout;
    @ViewById
    public LinearLayout inputDataLayout;
    @ViewById
    public LinearLayout noteLayout;
    @ViewById
    public LinearLayout shareLayout;
    @ViewById
    public LinearLayout errorLayout;
    @ViewById
    public LinearLayout gasLayout;
    @ViewById
    public LinearLayout pendingLayout;
    @ViewById(R.id.scroll_view)
    public ScrollView scrollView;
    @Extra
    public boolean isMultiSend = false;

    public TxEt txDetail;
    public CoinTxMinerFee minerFee;
    public double coinPrice = 0;
    public double feeTokenPrice = 0;
    public int networkRequestCode = 10001;

    @UiThread
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Click
    public void onFromAddressClick() {
        if (txDetail == null) {
            return;
        }
        // 复制地址
        String address = txDetail.getFromAddress();
        if (Utils.isEmpty(address)) {
            return;
        }
        CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
        builder.address(address);
        BaseCopyAddressDialogFragment sheet = builder.build();
        sheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
            @Override
            public void onCopy(String data) {
                onAddressAction(data, true);
            }

            @Override
            public void onAddToAddressBook(String data) {
                onAddressAction(data, false);
            }
        });
        sheet.show(getSupportFragmentManager());
    }

    @Click
    public void onToAddressClick() {
        if (txDetail == null) {
            return;
        }
        String address = txDetail.getToAddress();
        if (Utils.isEmpty(address)) {
            return;
        }
        CopyAddressDialogFragment.Builder builder = CopyAddressDialogFragment.builder();
        builder.address(address);
        BaseCopyAddressDialogFragment sheet = builder.build();
        sheet.setListener(new BaseCopyAddressDialogFragment.AddressActionListener() {
            @Override
            public void onCopy(String data) {
                onAddressAction(data, true);
            }

            @Override
            public void onAddToAddressBook(String data) {
                onAddressAction(data, false);
            }
        });
        sheet.show(getSupportFragmentManager());
    }

    /**
     * Multi-send returns the detected coin's code unchanged, while the other path is lowercased.
     * Known token standards keep the symbol itself.
     */
    public String getCoinCode() {
        String coinCode;
        if (isMultiSend) {
            return Coin.fromValue(coinSymbol).getCode();
        } else {
            coinCode = CoinHelper.isEvmToken(coinSymbol) ? coinSymbol : Coin.fromValue(coinSymbol).getCoinPathCode();
        }
        return coinCode.toLowerCase();
    }

    @Click
    public void toggleDetailSection() {
        if (txDetail == null) {
           return;
        }
        if (gasFormulaText.getVisibility() == View.GONE) {
            gasFormulaText.setVisibility(View.VISIBLE);
            detailExpandButton.setImageResource(R.drawable.icon_arrow_open);
        } else {
            gasFormulaText.setVisibility(View.GONE);
            detailExpandButton.setImageResource(R.drawable.icon_arrow_close);
        }
    }

    @Click
    public void toggleInputExpand() {
        // There is nothing to expand until a record with input data has loaded.
        if (txDetail == null || Utils.isEmpty(txDetail.getInputHex())) {
            return;
        }
        // A max of one line means the collapsed state.
        if (inputDataText.getMaxLines() == 1) {
            inputDataText.setMaxLines(Integer.MAX_VALUE);
            inputExpandButton.setImageResource(R.drawable.icon_arrow_open);
        } else {
            inputDataText.setMaxLines(1);
            inputExpandButton.setImageResource(R.drawable.icon_arrow_close);
        }
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null){
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0f);
        }
        if (isMultiSend) {
            titleText.setText(CoinHelper.getSimpleCode(coinSymbol) + " " + getString(R.string.mult_send_title));
        } else {
            if (CoinHelper.isEvmToken(coinSymbol)) {
                titleText.setText(CoinHelper.getSimpleCode(coinSymbol) + " (" + Coin.fromValue(coinSymbol) + ") " + getString(R.string.tx_detail_title));
            } else {
                titleText.setText(CoinHelper.getSimpleCode(coinSymbol) + " " + getString(R.string.tx_detail_title));
            }
        }
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 随滚动距离淡出 statusIcon，滚动到 50dp 时完全透明
                BigDecimal alphaBig = BigDecimal.ONE.subtract(BigDecimal.valueOf(scrollY).divide(BigDecimal.valueOf(BrowserUtils.dp2px(50.0F)), 2, RoundingMode.HALF_UP));
                // Example: with 50 dp at 150 px, scrolling 75 px gives alpha 0.50. Negative scroll
                // would give more than 1, so it is capped at 1.
                float alpha = alphaBig.floatValue();
                if (alpha >= 1) {
                    statusIcon.setAlpha(1f);
                } else {
                    statusIcon.setAlpha(alpha);
                }
            }
        });
        // The address fields are display-only, and taps go to the click handlers that open the
        // copy sheet.
        fromAddressEdit.setFocusable(false);
        fromAddressEdit.setFocusableInTouchMode(false);
        toAddressEdit.setFocusable(false);
        toAddressEdit.setFocusableInTouchMode(false);

        // The first load is posted with a 100 ms delay rather than run inside this callback.
        // startRefresh shows the spinner and starts the fetches.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, 100);
    }

    @Click
    public void onScanClick() {
        // From API 33 only the camera permission is requested. Both branches use request code 6,
        // which onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= 33)  {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 6);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                return;
            }
        }
        shareTxQrCode();
    }

    /**
     * Fetches the price of coinSymbol itself. It is kept in feeTokenPrice, which showTxDetail uses
     * for the fiat value of the transferred amount.
     */
    @Background(serial = "refresh")
    public void fetchPrice(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        try {
            PriceService priceService = ApiClient2.getService(PriceService.class);
            PriceService.PriceResult priceData = priceService.getPrice(coinSymbol + "/", Currency.currentCurrency().currencyCode());
            applyFeePrice(priceData, semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            releaseSemaphore(semaphore);
        }
    }

    /**
     * Fetches the price of the coin detected from coinSymbol. It is kept in coinPrice and used for
     * the fiat value of the network fee. An unrecognised symbol skips the request but still
     * returns the permit.
     */
    @Background(serial = "refresh")
    public void fetchCoinPrice(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        Coin coin = Coin.fromValue(coinSymbol);
        if (coin == null) {
            // 不规范的 code
            releaseSemaphore(semaphore);
            return;
        }
        try {
            PriceService priceService = ApiClient2.getService(PriceService.class);
            PriceService.PriceResult priceData = priceService.getPrice(coin.getCode() + "/", Currency.currentCurrency().currencyCode());
            applyCoinPrice(priceData, semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            releaseSemaphore(semaphore);
        }
    }

    @Background(serial = "refresh")
    public void fetchTxMinerFee(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        try {
            TxService txService = ApiClient2.getService(TxService.class);
            // Always uses ETH's fee rates. onRefresh calls this only for ETH and ETH tokens. A
            // failure keeps the previous minerFee.
            minerFee = txService.getMinerFee(Coin.ETH.getCode(), false);
            releaseSemaphore(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            releaseSemaphore(semaphore);
        }
    }

    @Override
    @Background
    public void onRefresh() {
        // One permit is shared by every fetch of this refresh, so they run one at a time, in the
        // order asked (serial "refresh"): the detail is shown with the prices. Each fetch takes it
        // in its background method. It gives it back only after its result is
        // stored on the UI thread, or at once on failure. A path that skips the release leaves the
        // remaining fetches waiting forever.
        Semaphore semaphore = new Semaphore(1);
        fetchCoinPrice(semaphore);
        fetchPrice(semaphore);
        if (CoinHelper.isEthChain(coinSymbol)) {
            fetchTxMinerFee(semaphore);
        }
        fetchTxDetail(semaphore);
    }

    public void fetchBlockHeight() {
        if (Utils.isEmpty(coinSymbol) || txDetail == null || Utils.isEmpty(txDetail.getTxHash())) {
            return;
        }
        RpcManager.fetchConfirmations(coinSymbol, txDetail.getTxHash(), new RpcManager.ConfirmationCallback() {
            @Override
            public void onSuccess(long confirmation) {
                showTxStatus(confirmation);
            }

            @Override
            public void error(String message) {
                showTxStatus(0);
            }
        });
    }

    @Background(serial = "refresh")
    public void fetchTxDetail(Semaphore semaphore) {
        acquireSemaphore(semaphore);
        try {
            String targetHash = null;
            // The launch hash wins. Without one, a refresh reuses the hash of the last loaded
            // record. nonce -1 and a null txIndex are passed on as they are.
            if (!Utils.isEmpty(txHash)) {
                targetHash = txHash;
            } else {
                if (txDetail != null) {
                    targetHash = txDetail.getTxHash();
                }
            }
            TxService txService = ApiClient2.getService(TxService.class);
            txDetail = txService.getTx(getCoinCode(), targetHash, nonce, txIndex);

            showTxDetail(semaphore);
        } catch (RetrofitError e) {
            e.printStackTrace();
            releaseSemaphore(semaphore);
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    public void setAddressText(String address, EditText text, boolean isFrom) {
        AddressRepository repository = new AddressRepository(this);
        Address addressObj = repository.findByAddress(address);
        String addressStr = null;
        // Outside the address book, the isFrom flag picks the label. true gives "mine"; false
        // gives the contract label for contract addresses and "not mine" otherwise. Callers pass
        // isFromMine or isToMine here.
        if (addressObj == null || addressObj.getAlias() == null) {
            // 不是地址簿中的
            if (isFrom || !WalletKeys.isContractAddress(address)) {
                int id;
                if (isFrom) {
                    id = R.string.address_is_mine;
                } else {
                    id = R.string.address_is_not_mine;
                }
                String desc = getResources().getString(id);

                addressStr = address + " (" + desc + ")";
            } else {
                addressStr = address + " (" + getResources().getString(R.string.mult_send_tx_contract_addr_title) + ")";
            }
        } else {
            // 地址簿中的地址
            addressStr = address + " (" + addressObj.getAlias() + ")";
        }
        SpannableString ss = new SpannableString(addressStr);
        // The spans start at the end of the address, so only the label in parentheses is gray and
        // 80% size.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)), address.length(), addressStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.8f), address.length(), addressStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setText(ss);
    }

    /**
     * The price is read scaled by 10^precision and divided back; a precision of 0 keeps the price whole.
     * Example: price 123.45 with precision 2 is read as 12345 and gives 123.45. REUSE runs the body directly when
     * already on the UI thread. The permit is released only after feeTokenPrice is set.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyFeePrice(PriceService.PriceResult data, Semaphore semaphore) {
        double balancePrice = data.getPrice() * Math.pow(10, data.getScale());
        int precision = data.getScale();
        for (int i = 1; i <= precision; i++) {
            balancePrice = balancePrice / 10.0;
        }
        feeTokenPrice = balancePrice;
        releaseSemaphore(semaphore);
    }

    @UiThread
    public void showError(String message) {
        if (!Utils.isEmpty(message)) {
            ToastUtils.showText(this, message);
        }
        // Stops the spinner even when there is no message to show.
        stopRefreshing();
    }

    /**
     * Same scaling as applyFeePrice, stored in coinPrice, with the permit released after the field
     * is set.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void applyCoinPrice(PriceService.PriceResult data, Semaphore semaphore) {
        double balancePrice = data.getPrice() * Math.pow(10, data.getScale());
        int precision = data.getScale();
        for (int i = 1; i <= precision; i++) {
            balancePrice = balancePrice / 10.0;
        }
        coinPrice = balancePrice;
        releaseSemaphore(semaphore);
    }

    /**
     * A positive confirmation count means mined, and gas used is then preferred over the gas limit
     * when reported. Zero or less means pending, where only the gas limit is known, so the fee is
     * computed from the limit.
     */
    @UiThread
    public void showTxStatus(long confirmation) {
        refreshLayout.setRefreshing(false);
        BigInteger gasPrice;
        BigInteger gasLimit;
        if (confirmation > 0) {
            boolean success = Utils.isEmpty(txDetail.getError());
            statusIcon.setImageResource(success ? R.drawable.icon_evm_tx_confirmed : R.drawable.icon_evm_tx_error);
            if (isMultiSend) {
                statusText.setText(success ? getString(R.string.tx_transfer_confirm_success) : getString(R.string.tx_transfer_failed));
            } else {
                if (txDetail.isFromMine()) {
                    // from
                    statusText.setText(success ? getString(R.string.tx_transfer_confirm_success) : getString(R.string.tx_transfer_failed));
                } else {
                    statusText.setText(success ? getString(R.string.tx_receive_success) : getString(R.string.tx_receive_failed));
                }
            }
            gasLimit = new BigInteger(txDetail.getGasUsed()).signum() > 0 ? new BigInteger(txDetail.getGasUsed()) : new BigInteger(txDetail.getGasLimit());
            confirmationLayout.setVisibility(View.GONE);
        } else {
            statusIcon.setImageResource(R.drawable.icon_evm_tx_pending);
            statusText.setText(getString(R.string.tx_transfer_confirm_pending));
            gasLimit = new BigInteger(txDetail.getGasLimit());
            // Cancel and speed-up controls appear only for my own pending transactions on
            // ETH-compatible chains, with the wallet loaded.
            if (CoinHelper.isEvmChain(coinSymbol) && txDetail.isFromMine() && walletLoaded) {
                confirmationLayout.setVisibility(View.VISIBLE);
            } else {
                confirmationLayout.setVisibility(View.GONE);
            }
            // The pending hint needs a positive transaction gas price, an ETH or ETH-token symbol
            // and a suggested gwei. If fetchTxMinerFee failed or was not run, the hint stays
            // hidden.
            if (Utils.isEmpty(txDetail.getGasPrice()) || new BigInteger(txDetail.getGasPrice()).signum() <= 0 || !CoinHelper.isEthChain(coinSymbol) ||
                minerFee == null || minerFee.getGasFee()  == null || minerFee.getGasFee().getSuggested() == null || minerFee.getGasFee().getSuggested().getGwei() == null) {
                pendingLayout.setVisibility(View.GONE);
            } else {
                // Pending 状态，显示交易的 gwei 与当前的推荐 gwei
                BigDecimal gweiTx = new BigDecimal(txDetail.getGasPrice()).divide(BigDecimal.TEN.pow(9), 2, RoundingMode.HALF_UP);
                BigDecimal gweiSuggest = minerFee.getGasFee().getSuggested().getGwei();
                if (gweiTx == null || gweiTx.signum() <= 0 || gweiSuggest == null || gweiSuggest.signum() <= 0) {
                    pendingLayout.setVisibility(View.GONE);
                } else {
                    pendingGweiText.setText(getString(R.string.tx_pending_gwei_changed, gweiTx.stripTrailingZeros().toPlainString(), gweiSuggest.stripTrailingZeros().toPlainString()));
                    pendingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (!Utils.isEmpty(txDetail.getGasPrice())) {
            gasPrice = new BigInteger(txDetail.getGasPrice());
        } else {
            gasPrice = BigInteger.ZERO;
        }
        // Fee in the native coin. gasPrice in wei / 10^9 gives gwei at 9 decimals, then gas × gwei
        // / 10^9 gives the coin amount at 18 decimals. Example: 20000000000 wei and 21000 gas give
        // 20 gwei and 0.00042. A missing or zero price or gas shows "--" and hides the formula.
        if (gasLimit != null && gasLimit.signum() > 0 && gasPrice != null && gasPrice.signum() > 0) {
            BigDecimal gweiPrice = new BigDecimal(gasPrice.toString())
                        .divide(BigDecimal.TEN.pow(9), 9, RoundingMode.HALF_UP);
            BigDecimal fee = new BigDecimal(gasLimit.toString())
                    .multiply(gweiPrice)
                    .divide(BigDecimal.TEN.pow(9), 18, RoundingMode.HALF_UP);
            feeText.setText(fee.stripTrailingZeros().toPlainString() + " " + Coin.fromValue(coinSymbol).getSimpleCoincode());
            if (coinPrice > 0) {
                // 降低到对应法币小数位
                BigDecimal dFiatFee = fee.multiply(BigDecimal.valueOf(coinPrice)).setScale(2, RoundingMode.HALF_UP);
                String fiatFee = dFiatFee.stripTrailingZeros().toPlainString();
                fiatFeeText.setText(Currency.currentCurrency().getCurrencyStr() + fiatFee);
            } else {
                fiatFeeText.setText("");
            }
            gasFormulaText.setText(String.format("Gwei（%1$s）* Gas（%2$s）", gweiPrice.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(), gasLimit.toString()));
            gasLayout.setVisibility(View.VISIBLE);
        } else {
            feeText.setText("--");
            fiatFeeText.setText("");
            gasFormulaText.setText("--");
            gasLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the permit first so a fetch still waiting can proceed, then stops the spinner. A
     * null txDetail leaves the current screen content as it was.
     */
    @UiThread
    public void showTxDetail(Semaphore semaphore) {
        releaseSemaphore(semaphore);
        stopRefreshing();
        if (txDetail == null) {
            return;
        }
        if (txDetail.getTime() != null) {
            timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(txDetail.getTime()));
        } else {
            timeText.setText("");
        }
        coinNameText.setText(CoinHelper.getSimpleCode(coinSymbol));
        String direction = "";
        if (txDetail.isFromMine()) {
            direction = "-";
        } else {
            direction = "+";
        }
        BigInteger amount = BigInteger.ZERO;
        int decimals = 0;
        // Multi-send amounts come from the launch extras, not from the transaction record. A null
        // or zero amount shows "0" and hides the fiat line.
        if (isMultiSend) {
            if (this.amount == null || this.amount.signum() == 0) {
                amount = BigInteger.ZERO;
                decimals = 0;
                amountText.setText(TextUtils.concat(direction, "0"));
                fiatAmountText.setVisibility(View.GONE);
            } else {
                amount = this.amount;
                decimals = this.decimals;
                amountText.setText(TextUtils.concat(direction, CoinFormatUtil.amountSpannable(this.amount.abs(), this.decimals, 8)));
            }
        } else {
            if (txDetail.getAmount() == null) {
                amount = BigInteger.ZERO;
                decimals = 0;
                amountText.setText(TextUtils.concat(direction, "0"));
                fiatAmountText.setVisibility(View.GONE);
            } else {
                amount = txDetail.getAmount();
                decimals = txDetail.getDecimal();
                amountText.setText(TextUtils.concat(direction, CoinFormatUtil.amountSpannable(txDetail.getAmount().abs(), txDetail.getDecimal(), 8)));
            }
        }
        // The fiat amount uses the coinSymbol price. Dividing by 10^decimals at scale decimals is
        // exact, so DOWN drops nothing. Example: 1500000 with 6 decimals at price 2.00 gives 3.00,
        // shown as 3.
        if (feeTokenPrice > 0 && amount.signum() > 0) {
            BigDecimal bigAmount = new BigDecimal(amount.toString())
                    .divide(BigDecimal.TEN.pow(decimals), decimals, RoundingMode.DOWN);
            BigDecimal dFiatAmount = bigAmount.multiply(BigDecimal.valueOf(feeTokenPrice)).setScale(2, RoundingMode.HALF_UP);
            if (dFiatAmount != null && dFiatAmount.signum() > 0) {
                fiatAmountText.setText(Currency.currentCurrency().getCurrencyStr() + dFiatAmount.stripTrailingZeros().toPlainString());
                fiatAmountText.setVisibility(View.VISIBLE);
            } else {
                fiatAmountText.setVisibility(View.GONE);
            }
        } else {
            fiatAmountText.setVisibility(View.GONE);
        }

        // For pure Ethereum codes, an unconfirmed record is checked against the node. An RPC error
        // is shown as pending, with 0 confirmations.
        if (CoinHelper.isEthMainCoin(coinSymbol) && txDetail.getConfirmations() <= 0) {
            fetchBlockHeight();
        } else {
            showTxStatus(txDetail.getConfirmations());
        }
        setAddressText(txDetail.getFromAddress(), fromAddressEdit, txDetail.isFromMine());
        setAddressText(txDetail.getToAddress(), toAddressEdit, txDetail.isToMine());
        if (!Utils.isEmpty(txDetail.getInputHex())) {
            hexButton.setSelected(true);
            stringButton.setSelected(false);
            inputDataText.setMaxLines(1);
            inputExpandButton.setImageResource(R.drawable.icon_arrow_close);
            inputDataText.setText(txDetail.getInputHex());
            inputDataLayout.setVisibility(View.VISIBLE);
        } else {
            inputDataText.setText("");
            inputDataLayout.setVisibility(View.GONE);
        }
       if (!Utils.isEmpty(txDetail.getTxHash())) {
            hashText.setText(txDetail.getTxHash());
            hashLabel.setVisibility(View.VISIBLE);
       } else {
            hashText.setText("");
            hashLabel.setVisibility(View.GONE);
       }
       if (!Utils.isEmpty(txDetail.getNote())) {
           noteText.setText(txDetail.getNote());
           noteLayout.setVisibility(View.VISIBLE);
       } else {
           noteLayout.setVisibility(View.GONE);
       }
       if (!Utils.isEmpty(txDetail.getError())) {
           errorText.setText(txDetail.getError());
           errorLayout.setVisibility(View.VISIBLE);
       } else {
           errorLayout.setVisibility(View.GONE);
       }

       // Both tips appear only when coinSymbol differs from its own coin code.
       if (txDetail.isParentTx() && !CoinHelper.getTokenChainCode(coinSymbol).equals(coinSymbol)) {
            membershipTipText.setText(getString(R.string.parent_tx_detail_des, CoinHelper.getSimpleCode(coinSymbol)));
            membershipTipText.setVisibility(View.VISIBLE);
       } else if (txDetail.isMembershipOrderTx() && !CoinHelper.getTokenChainCode(coinSymbol).equals(coinSymbol)){
           // 显示矿工费提示, 数额取 value - 用户设置转账数额
           BigInteger originalAmount = txDetail.getOriginalAmount();
           int oDecimal = txDetail.getDecimal();
           // The fee part is amount minus the user's original amount, both at the transaction's
           // decimals, shown only when amount is larger. Example: 1.05 sent for an order of 1.00
           // shows 1.00 and 0.05.
           if (originalAmount != null && originalAmount.signum() > 0 && amount != null && amount.signum() > 0 && amount.compareTo(originalAmount) > 0) {
               String originalAmountStr = CoinFormatUtil.amountSpannable(originalAmount, oDecimal, 8).toString();
               String feeAmountStr = CoinFormatUtil.amountSpannable(amount.subtract(originalAmount), oDecimal, 8).toString();
               String simpleCoinCode = CoinHelper.getSimpleCode(coinSymbol);
               membershipTipText.setText(getString(R.string.membership_order_tx_fee_tips, originalAmountStr + " " + simpleCoinCode, feeAmountStr + " " + simpleCoinCode, CoinHelper.getSimpleCode(coinSymbol)));
               membershipTipText.setVisibility(View.VISIBLE);
           }
       }

        contentIcon.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the accelerator in cancel mode for Ethereum-derived coins only; for other coins
     * nothing happens.
     */
    public void cancelAccelerate() {
        // 检测是否为ethereum系的币
        if (CoinHelper.isEthFamily(coinSymbol)) {
            EthereumTxAcceleratorActivity_.intentBuilder(this)
                    .withAcceleratedType(EthereumTxAcceleratorActivity.AcceleratedType.cancel)
                    .withDisplayCode(CoinHelper.getSimpleCode(coinSymbol))
                    .withCoinCode(coinSymbol)
                    .withTxHash(txDetail.getTxHash())
                    .startForResult(103);
        }
        // 暂不支持其他币的一键加速
    }

    /**
     * Same as cancelAccelerate but with no type set, so the accelerator uses its own default mode
     * (speed up).
     */
    public void speedUpTx() {
        // 检测是否为ethereum系的币
        if (CoinHelper.isEthFamily(coinSymbol)) {
            EthereumTxAcceleratorActivity_.intentBuilder(this)
                    .withDisplayCode(CoinHelper.getSimpleCode(coinSymbol))
                    .withCoinCode(coinSymbol)
                    .withTxHash(txDetail.getTxHash())
                    .startForResult(103);
        }
        // 暂不支持其他币的一键加速
    }

    public void onAddressAction(String data, boolean isCopy) {
        if (txDetail == null || Utils.isEmpty(data)) {
            return;
        }
        // The checks are skipped only when the transaction is both from and to me. The
        // counterparty is the sender for incoming transactions and the recipient otherwise.
        // Copying or saving exactly that address is stopped when the amount, the pair or the
        // address is flagged.
        if (!txDetail.isFromMine() || !txDetail.isToMine()) {
            String to = null;
            if (txDetail.isToMine()) {
                to = txDetail.getFromAddress();
            } else {
                to = txDetail.getToAddress();
            }
            // 并非转账发送到自己，则拦截提示
            boolean isPush = false;
            if (!Utils.isEmpty(to) && to.equals(data)) {
                isPush = true;
            }
            if (isPush && AddressWarningManager.getInstance().hasAmountWarning(coinSymbol, txDetail.getAmount())) {
                AddressWarningManager.showAmountWarning(this);
                return;
            }
            if (isPush && (AddressWarningManager.hasAddressWarning(txDetail.getFromAddress(), txDetail.getToAddress(), coinSymbol) || AddressWarningManager.getInstance().hasSendWarning(data, coinSymbol))) {
                AddressWarningManager.showAddressWarning(this);
                return;
            }
        }

        if (isCopy) {
            ClipboardHelper.copy(data.trim());
            ToastUtils.showTextRes(this, R.string.me_address_copied);
        } else {
            AddressBookDetailActivity_.intentBuilder(this)
                    .withAddAddress(data.trim())
                    .withAddCoinCode(coinSymbol)
                    .start();
        }
    }

    /**
     * The QR code holds the explorer prefix plus txHash at 64 dp. An unknown coin or a missing
     * hash shares the screenshot without a QR code.
     */
    public void shareTxQrCode() {
        Coin coin = Coin.fromValue(coinSymbol);
        Bitmap bitmap = null;
        if (coin != null && !Utils.isEmpty(txHash)) {
            bitmap = QrCodeGenerator.encode((String)coin.getBlockChainInfo().second + txHash,
                    BrowserUtils.dp2px(64.0F));
        }
        ScreenshotUtils.shareScreenshot(
                this,
                shareLayout,
                statusIcon,
                statusText,
                bitmap,
                true);
    }

    @Click
    public void onSpeedUpClick() {
        if (txDetail == null || Utils.isEmpty(coinSymbol) ||
                !CoinHelper.isEthFamily(coinSymbol) || Utils.isEmpty(txDetail.getTxHash())) {
            return;
        }

        if (!walletLoaded) {
            TxAccelerateHelper.showNoWalletTip(this);
            return;
        }

        // Token transactions show a tip first, and the speed-up starts only from its callback.
        if (txDetail.isTokenTx()) {
            // 代币交易
            TxAccelerateHelper.showTokenTxTip(this, new Runnable() {
                @Override
                public void run() {
                    speedUpTx();
                }
            });
        } else {
            speedUpTx();
        }
    }

    @Click
    public void onCancelClick() {
        if (txDetail == null || Utils.isEmpty(coinSymbol) ||
                !CoinHelper.isEthFamily(coinSymbol) || Utils.isEmpty(txDetail.getTxHash())) {
            return;
        }
        if (!walletLoaded) {
            TxAccelerateHelper.showNoWalletTip(this);
            return;
        }
        if (txDetail.isTokenTx()) {
            // 代币交易
            TxAccelerateHelper.showTokenTxTip(this, new Runnable() {
                @Override
                public void run() {
                    cancelAccelerate();
                }
            });
        } else {
            cancelAccelerate();
        }
    }

    @Click
    public void onCopyHashClick() {
        if (Utils.isEmpty(txHash)) {
            return;
        }
        ClipboardHelper.copy(txHash.trim());
        ToastUtils.showTextRes(this, R.string.tx_hash_copied);
    }

    @UiThread
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Click
    public void onBlockExplorerClick() {
        if (Utils.isEmpty(txHash)) {
            return;
        }
        Coin coin = Coin.fromValue(coinSymbol);
        if (coin == null || coin.getBlockChainInfo() == null) {
            return;
        }
        BrowserUtils.openUrl(this, (String)coin.getBlockChainInfo().second + txHash, true);
    }

    @Click
    public void onNetworkMonitorClick() {
        if (!CoinHelper.isEthChain(coinSymbol)) {
            return;
        }
        NetworkMonitoringActivity_
                .intentBuilder(this)
                .startForResult(networkRequestCode);
    }

    /**
     * On interrupt the error is logged and the caller continues as if it held the permit.
     */
    public void acquireSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseSemaphore(Semaphore semaphore) {
        if (semaphore != null) {
            semaphore.release();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 103 is the accelerator request from speedUpTx and cancelAccelerate. A successful
        // accelerate or network change closes this screen with RESULT_OK.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == networkRequestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_gray_light));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 6: {
                String message;
                // On API 33+ only the camera result exists. Below it, index 0 is camera and index
                // 1 is storage, in the order onScanClick requests them.
                if (Build.VERSION.SDK_INT >=33) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 拍照权限授权
                        shareTxQrCode();
                        return;
                    } else {
                        message = getResources().getString(R.string.request_permission_camera_save_pic);
                    }
                } else {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // 执行操作
                        shareTxQrCode();
                        return;
                    } else {
                        // 权限被拒绝
                        if (grantResults.length > 0 && (permissions[0] == Manifest.permission.CAMERA || grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                            message = getResources().getString(R.string.request_permission_read_external_storage);
                        } else {
                            message = getResources().getString(R.string.request_permission_camera_save_pic);
                        }
                    }
                }
                ToastUtils.showText(this, message);
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }


    @Click
    public void onHexClick() {
        if (hexButton.isSelected()) {
            return;
        }
        selectDataType(ETHSendTxActivity.DataType.Hex);
    }

    @Click
    public void onStringClick() {
        if (stringButton.isSelected()) {
            return;
        }
        selectDataType(ETHSendTxActivity.DataType.String);
    }

    /**
     * Needs a loaded txDetail. The buttons are shown only when input hex exists.
     */
    public void selectDataType(ETHSendTxActivity.DataType dataType) {
        if (dataType == ETHSendTxActivity.DataType.Hex) {
            hexButton.setSelected(true);
            stringButton.setSelected(false);
            inputDataText.setText(txDetail.getInputHex());
        } else {
            hexButton.setSelected(false);
            stringButton.setSelected(true);
            inputDataText.setText(txDetail.getInputString());
        }
    }

    @AfterViews
    public void setupRefreshColors() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
    }
}
