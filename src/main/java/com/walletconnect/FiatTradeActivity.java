package com.walletconnect;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.MyInstantTradeOrdersActivity_;
import com.melrofen.activity.fiattrade.FiatTradeFastDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantCurrencyInfo;
import com.melrofen.model.MultisigOrder;
import com.melrofen.view.SwitchButtonView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Fiat trade: the fast-trade tab and the OTC tab (switched with the switch button), the fiat
 * currency of the fast trade, and a bar with the user's ongoing fast-trade order.
 */
@EActivity(R.layout.activity_fiat_trade)
public class FiatTradeActivity extends BaseDialogActivity {
    @Extra("coinCode")
    public String coinCode;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.switch_button)
    public SwitchButtonView switchButton;
    @ViewById(R.id.tv_select_currency)
    public TextView selectCurrencyText;
    @ViewById(R.id.fl_select_currency)
    public FrameLayout selectCurrencyLayout;
    @ViewById(R.id.iv_menu)
    public ImageView menuImage;
    @ViewById(R.id.iv_fiat_trade_coin)
    public ImageView orderCoinImage;
    @ViewById(R.id.tv_fiat_trade_order_status)
    public TextView orderStatusText;
    @ViewById(R.id.tv_fiat_trade_coin)
    public TextView orderCoinText;
    @ViewById(R.id.tv_fiat_trade_order_count_down)
    public TextView orderCountDownText;
    @ViewById(R.id.rl_fiat_trade_order)
    public RelativeLayout orderLayout;

    public FiatTradeFastFragment fastFragment;
    public FiatTradeOtcOrdersFragment otcFragment;
    public MultisigOrder ongoingOrder;
    public CountDownTimer countDownTimer;

    @AfterViews
    public void initViews() {
        Bundle args = new Bundle();
        args.putString("coin_code", coinCode);
        fastFragment = new FiatTradeFastFragment();
        fastFragment.setArguments(args);
        otcFragment = new FiatTradeOtcOrdersFragment();
        otcFragment.setArguments(args);
        fastFragment.setStateCallback(new InstantTradeFragment.StateCallback() {
            @Override
            public void onFinish() {
                loadOngoingOrder();
            }

            @Override
            public void onCurrencyChanged(InstantCurrencyInfo info) {
                showCurrency(info.getCurrency());
            }
        });
        showTab(fastFragment);
        switchButton.setChangeSelectListener(new SwitchButtonView.ChangeSelectListener() {
            @Override
            public void onChangeSelect(boolean on) {
                // On: the OTC tab, where the currency of the fast trade does not apply.
                showTab(on ? otcFragment : fastFragment);
                selectCurrencyLayout.setVisibility(on ? View.GONE : View.VISIBLE);
            }
        });
        loadOngoingOrder();
    }

    public void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fiat_trade_content, fragment).commitAllowingStateLoss();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCurrency(Currency currency) {
        if (currency != null) {
            selectCurrencyText.setText(currency.currencyCode());
        }
    }

    @Background
    public void loadOngoingOrder() {
        fetchOngoingOrder();
    }

    /** Run when the count-down of the shown order ends: its status has changed on the server. */
    @Background
    public void refreshOngoingOrder() {
        fetchOngoingOrder();
    }

    public void fetchOngoingOrder() {
        try {
            MultisigOrder order = ApiClient2.getService(FiatTradeFastService.class).getOngoingOrder();
            if (order != null) {
                showOngoingOrder(order);
            } else {
                hideOngoingOrder();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            hideOngoingOrder();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOngoingOrder(MultisigOrder order) {
        ongoingOrder = order;
        orderLayout.setVisibility(View.VISIBLE);
        orderCoinText.setText(CoinHelper.getSimpleCode(order.getCoinCode()));
        orderStatusText.setText(order.getStatusDescription());
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        long left = order.getBuyerDeadline() == null ? 0 : order.getBuyerDeadline().getTime() - System.currentTimeMillis();
        if (left <= 0) {
            orderCountDownText.setText("");
            return;
        }
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                orderCountDownText.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                orderCountDownText.setText("");
                refreshOngoingOrder();
            }
        }.start();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideOngoingOrder() {
        ongoingOrder = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        orderLayout.setVisibility(View.GONE);
    }

    @Click(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /** The fiat currencies the selected coin trades in; the choice goes to the fast-trade tab. */
    @Click(R.id.fl_select_currency)
    public void onSelectCurrencyClick(View view) {
        if (fastFragment == null || fastFragment.selectedCoin == null || fastFragment.selectedCoin.getCurrencies() == null) {
            return;
        }
        final List<InstantCurrencyInfo> currencies = fastFragment.selectedCoin.getCurrencies();
        String[] items = new String[currencies.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = currencies.get(i).getCode();
        }
        ActionSheetBuilder.create(this).setItems(items).setCancelText(R.string.cancel).setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                InstantCurrencyInfo info = currencies.get(index);
                fastFragment.setCurrencyInfo(info);
                showCurrency(info.getCurrency());
                return true;
            }
        }).build().show();
    }

    /** The user's instant-trade orders of the coin the fast trade shows (once its coins are loaded). */
    @Click(R.id.iv_menu)
    public void onMenuClick(View view) {
        if (fastFragment.selectedCoin != null) {
            MyInstantTradeOrdersActivity_.intentBuilder(this).coinCode(fastFragment.selectedCoin.getCode()).start();
        }
    }

    @Click(R.id.rl_fiat_trade_order)
    public void onOngoingOrderClick() {
        if (ongoingOrder != null) {
            FiatTradeFastDetailActivity_.intentBuilder(this).setOrderId(ongoingOrder.getId())
                    .setCoinCode(ongoingOrder.getCoinCode()).start();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
