package com.walletconnect;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.eos.EosCreateAccountInstantTradeDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.EOSService;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.EosAccountFee;
import com.melrofen.model.InstantOrder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Buys the creation of the EOS account accountName with fiat: shows the account's resources and
 * the price (EOS price at the fiat rate plus the service fee), lets the user pick bank card or
 * Alipay, and creates the instant order, which then opens in its account order detail.
 */
@EActivity(R.layout.activity_eos_create_account_instant_trade_confirm)
public class EosCreateAccountInstantTradeConfirmActivity extends BaseDialogActivity {
    /** Pay-type numbers sent to the server; assumed 1 for bank card and 2 for Alipay. */
    public static final int PAY_TYPE_BANK_CARD = 1;
    public static final int PAY_TYPE_ALIPAY = 2;
    public static final String CURRENCY = "CNY";

    @Extra
    public String accountName;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_account_name)
    public TextView accountNameText;
    @ViewById(R.id.tv_total_price)
    public TextView totalPriceText;
    @ViewById(R.id.tv_ram)
    public TextView ramText;
    @ViewById(R.id.tv_cpu)
    public TextView cpuText;
    @ViewById(R.id.tv_net)
    public TextView netText;
    @ViewById(R.id.tv_public_key)
    public TextView publicKeyText;
    @ViewById(R.id.tv_original_price_title)
    public TextView originalPriceTitle;
    @ViewById(R.id.tv_original_price)
    public TextView originalPriceText;
    @ViewById(R.id.tv_total_price_title)
    public TextView totalPriceTitle;
    @ViewById(R.id.iv_bank_card_select)
    public ImageView bankCardSelect;
    @ViewById(R.id.iv_alipay_select)
    public ImageView alipaySelect;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.ll_original_price)
    public LinearLayout originalPriceLayout;

    public int payType = PAY_TYPE_BANK_CARD;
    public EOSService.NewAccountPrice accountPrice;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        accountNameText.setText(accountName);
        // The key the account is created with is chosen by the server's order; this screen has
        // no key to show.
        publicKeyText.setText("");
        updatePayType();
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPrice();
            }
        });
        refresher.setRefreshing(true);
        loadPrice();
    }

    @Background
    public void loadPrice() {
        try {
            EOSService service = ApiClient2.getService(EOSService.class);
            EOSService.NewAccountPrice price = service.getNewAccountPrice(Coin.EOSM.getCoinPathCode());
            EosAccountFee fee = service.getAccountFee();
            PriceService.PriceResult rate = ApiClient2.getService(PriceService.class)
                    .getPrice(CoinHelper.getCodePrefix(Coin.EOSM.getCode()), CURRENCY);
            double amount = price.getAll().multiply(BigDecimal.valueOf(rate.getPrice()))
                    .setScale(2, RoundingMode.UP).doubleValue();
            showPrice(price, amount, fee);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFailure(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showPrice(EOSService.NewAccountPrice price, double amount, EosAccountFee fee) {
        refresher.setRefreshing(false);
        accountPrice = price;
        ramText.setText(price.getRamString());
        cpuText.setText(price.getCpu().stripTrailingZeros().toPlainString());
        netText.setText(price.getNet().stripTrailingZeros().toPlainString());
        double feeValue = fee == null ? 0 : fee.getFee();
        totalPriceText.setText(format(amount + feeValue));
        boolean discounted = fee != null && fee.getOriginalFee() > fee.getFee();
        originalPriceLayout.setVisibility(discounted ? View.VISIBLE : View.GONE);
        if (discounted) {
            originalPriceText.setText(format(amount + fee.getOriginalFee()));
        }
    }

    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Click(R.id.btn_ok)
    public void onConfirmClick() {
        if (accountPrice == null) {
            return;
        }
        showDefaultWaitDialog();
        checkAccountName();
    }

    /** The name may have been taken since it was chosen. */
    @Background
    public void checkAccountName() {
        try {
            BooleanResult exists = ApiClient2.getService(EOSService.class).checkAccountExists(Coin.EOSM.getCode(), accountName);
            if (exists != null && exists.getResult()) {
                showFailure(getString(R.string.multisig_setup_eos_account_taken));
                return;
            }
            createOrder();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFailure(ApiErrorParser.getErrorMessage(e));
        }
    }

    @Background
    public void createOrder() {
        try {
            InstantOrder order = ApiClient2.getService(EOSService.class).createInstantAccountOrder(Coin.EOSM.getCode(), accountName, payType);
            onOrderCreated(order);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showFailure(ApiErrorParser.getErrorMessage(e));
        }
    }

    public String failureMessage;

    public void showFailure(String message) {
        failureMessage = message;
        onFailure();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onFailure() {
        dismissProgressDialog();
        refresher.setRefreshing(false);
        if (failureMessage != null) {
            ToastUtils.show(this, failureMessage);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onOrderCreated(InstantOrder order) {
        dismissProgressDialog();
        EosCreateAccountInstantTradeDetailActivity_.intent(this).withCoinCode(Coin.EOSM.getCode())
                .withInstantOrderId(order.getOrderId()).withIsNewCreate(true).start();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Click(R.id.tv_total_price_title)
    public void onTotalPriceTitleClick() {
        if (accountPrice != null) {
            showMessage(Coin.EOSM.getSimpleCoincode() + " " + accountPrice.getAll().stripTrailingZeros().toPlainString());
        }
    }

    @Click(R.id.iv_doubt)
    public void onDoubtClick() {
        showMessage(getString(R.string.eos_create_account_instant_trade_des));
    }

    public void showMessage(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.positiveText(getString(R.string.ok));
        builder.build().show(getSupportFragmentManager());
    }

    @Click(R.id.rl_bank_card)
    public void onBankCardClick() {
        payType = PAY_TYPE_BANK_CARD;
        updatePayType();
    }

    @Click(R.id.rl_alipay)
    public void onAlipayClick() {
        payType = PAY_TYPE_ALIPAY;
        updatePayType();
    }

    public void updatePayType() {
        bankCardSelect.setSelected(payType == PAY_TYPE_BANK_CARD);
        alipaySelect.setSelected(payType == PAY_TYPE_ALIPAY);
    }
}
