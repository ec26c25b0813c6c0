package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.swap.SwapRateResult;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwapConfirmDialog_ extends SwapConfirmDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static class Builder extends FragmentBuilder<Builder, SwapConfirmDialog> {
        @Override
        public SwapConfirmDialog build() {
            SwapConfirmDialog_ fragment_ = new SwapConfirmDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder setReadOnly(boolean readOnly) {
            args.putBoolean("readOnly", readOnly);
            return this;
        }

        public Builder setPayCoin(com.melrofen.model.swap.Coin payCoin) {
            args.putSerializable("payCoin", payCoin);
            return this;
        }

        public Builder setReceiveCoin(com.melrofen.model.swap.Coin receiveCoin) {
            args.putSerializable("receiveCoin", receiveCoin);
            return this;
        }

        public Builder setRateCoinCode(String rateCoinCode) {
            args.putString("rateCoinCode", rateCoinCode);
            return this;
        }

        public Builder setExactReceive(boolean isExactReceive) {
            args.putBoolean("isExactReceive", isExactReceive);
            return this;
        }

        public Builder setRateResult(SwapRateResult rateResult) {
            args.putSerializable("rateResult", rateResult);
            return this;
        }

        public Builder setNonce(long nonce) {
            args.putLong("nonce", nonce);
            return this;
        }

        public Builder setEncodedTransaction(String encodedTransaction) {
            args.putString("encodedTransaction", encodedTransaction);
            return this;
        }

        public Builder setFiatRate(double fiatRate) {
            args.putDouble("fiatRate", fiatRate);
            return this;
        }

        public Builder setMinerFee(CoinTxMinerFee minerFee) {
            args.putSerializable("minerFee", minerFee);
            return this;
        }

        public Builder setFromAddress(String fromAddress) {
            args.putString("fromAddress", fromAddress);
            return this;
        }

        public Builder setToAddress(String toAddress) {
            args.putString("toAddress", toAddress);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public final void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("readOnly")) {
                this.readOnly = args_.getBoolean("readOnly");
            }
            if (args_.containsKey("payCoin")) {
                this.payCoin = (com.melrofen.model.swap.Coin) args_.getSerializable("payCoin");
            }
            if (args_.containsKey("receiveCoin")) {
                this.receiveCoin = (com.melrofen.model.swap.Coin) args_.getSerializable("receiveCoin");
            }
            if (args_.containsKey("rateCoinCode")) {
                this.rateCoinCode = args_.getString("rateCoinCode");
            }
            if (args_.containsKey("isExactReceive")) {
                this.isExactReceive = args_.getBoolean("isExactReceive");
            }
            if (args_.containsKey("rateResult")) {
                this.rateResult = (SwapRateResult) args_.getSerializable("rateResult");
            }
            if (args_.containsKey("nonce")) {
                this.nonce = args_.getLong("nonce");
            }
            if (args_.containsKey("encodedTransaction")) {
                this.encodedTransaction = args_.getString("encodedTransaction");
            }
            if (args_.containsKey("fiatRate")) {
                this.fiatRate = args_.getDouble("fiatRate");
            }
            if (args_.containsKey("minerFee")) {
                this.minerFee = (CoinTxMinerFee) args_.getSerializable("minerFee");
            }
            if (args_.containsKey("fromAddress")) {
                this.fromAddress = args_.getString("fromAddress");
            }
            if (args_.containsKey("toAddress")) {
                this.toAddress = args_.getString("toAddress");
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_swap_confirm, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        titleText = null;
        labelText = null;
        payText = null;
        receiveText = null;
        infoHintText = null;
        amountText = null;
        rateText = null;
        slippageText = null;
        minOrMaxAmountText = null;
        remindText = null;
        feeFiatText = null;
        feeHintText = null;
        fromCoinName = null;
        fromCoinSymbol = null;
        toCoinName = null;
        toCoinSymbol = null;
        gasText = null;
        amountFiatText = null;
        gasPriceText = null;
        feeSeekBar = null;
        confirmButton = null;
        backButton = null;
        refreshButton = null;
        fromCoinIcon = null;
        toCoinIcon = null;
        expandArrow = null;
        refreshIcon = null;
        detailsLayout = null;
        mainActionLayout = null;
        contentLayout = null;
        swapInfoLayout = null;
        slidingLayout = null;
        rateChangedLayout = null;
        customFeeLayout = null;
        mainPageLayout = null;
        editLayout = null;
        doubleFieldLayout = null;
        singleFieldLayout = null;
        customFeeSwitch = null;
        sellAmountEdit = null;
        buyAmountEdit = null;
        amountEdit = null;
        gasLimitEdit = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = ((TextView) hasViews.internalFindViewById(R.id.titleText));
        labelText = ((TextView) hasViews.internalFindViewById(R.id.labelText));
        payText = ((TextView) hasViews.internalFindViewById(R.id.payText));
        receiveText = ((TextView) hasViews.internalFindViewById(R.id.receiveText));
        infoHintText = ((TextView) hasViews.internalFindViewById(R.id.infoHintText));
        amountText = ((TextView) hasViews.internalFindViewById(R.id.amountText));
        rateText = ((TextView) hasViews.internalFindViewById(R.id.rateText));
        slippageText = ((TextView) hasViews.internalFindViewById(R.id.slippageText));
        minOrMaxAmountText = ((TextView) hasViews.internalFindViewById(R.id.minOrMaxAmountText));
        remindText = ((TextView) hasViews.internalFindViewById(R.id.remindText));
        feeFiatText = ((TextView) hasViews.internalFindViewById(R.id.feeFiatText));
        feeHintText = ((TextView) hasViews.internalFindViewById(R.id.feeHintText));
        fromCoinName = ((TextView) hasViews.internalFindViewById(R.id.fromCoinName));
        fromCoinSymbol = ((TextView) hasViews.internalFindViewById(R.id.fromCoinSymbol));
        toCoinName = ((TextView) hasViews.internalFindViewById(R.id.toCoinName));
        toCoinSymbol = ((TextView) hasViews.internalFindViewById(R.id.toCoinSymbol));
        gasText = ((TextView) hasViews.internalFindViewById(R.id.gasText));
        amountFiatText = ((TextView) hasViews.internalFindViewById(R.id.amountFiatText));
        gasPriceText = ((TextView) hasViews.internalFindViewById(R.id.gasPriceText));
        feeSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.feeSeekBar));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.confirmButton));
        backButton = ((Button) hasViews.internalFindViewById(R.id.backButton));
        refreshButton = ((Button) hasViews.internalFindViewById(R.id.refreshButton));
        fromCoinIcon = ((ImageView) hasViews.internalFindViewById(R.id.fromCoinIcon));
        toCoinIcon = ((ImageView) hasViews.internalFindViewById(R.id.toCoinIcon));
        expandArrow = ((ImageView) hasViews.internalFindViewById(R.id.expandArrow));
        refreshIcon = ((ImageView) hasViews.internalFindViewById(R.id.refreshIcon));
        detailsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.detailsLayout));
        mainActionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mainActionLayout));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLayout));
        swapInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.swapInfoLayout));
        slidingLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.slidingLayout));
        rateChangedLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.rateChangedLayout));
        customFeeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.customFeeLayout));
        mainPageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.mainPageLayout));
        editLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.editLayout));
        doubleFieldLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.doubleFieldLayout));
        singleFieldLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.singleFieldLayout));
        customFeeSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.customFeeSwitch));
        sellAmountEdit = ((EditText) hasViews.internalFindViewById(R.id.sellAmountEdit));
        buyAmountEdit = ((EditText) hasViews.internalFindViewById(R.id.buyAmountEdit));
        amountEdit = ((EditText) hasViews.internalFindViewById(R.id.amountEdit));
        gasLimitEdit = ((EditText) hasViews.internalFindViewById(R.id.gasLimitEdit));
        View view_onReviewClick = hasViews.internalFindViewById(R.id.feeFiatText);
        if (view_onReviewClick != null) {
            view_onReviewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onReviewClick();
                }
            });
        }
        View view_onFeeSeekChanged = hasViews.internalFindViewById(R.id.feeHintText);
        if (view_onFeeSeekChanged != null) {
            view_onFeeSeekChanged.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onFeeSeekChanged();
                }
            });
        }
        View view_onCloseClick = hasViews.internalFindViewById(R.id.closeIcon);
        if (view_onCloseClick != null) {
            view_onCloseClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onCloseClick();
                }
            });
        }
        View view_onBackClick = hasViews.internalFindViewById(R.id.backButton);
        if (view_onBackClick != null) {
            view_onBackClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onBackClick();
                }
            });
        }
        View view_onConfirmClick = hasViews.internalFindViewById(R.id.confirmButton);
        if (view_onConfirmClick != null) {
            view_onConfirmClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onConfirmClick();
                }
            });
        }
        View view_onRefreshClick = hasViews.internalFindViewById(R.id.refreshButton);
        if (view_onRefreshClick != null) {
            view_onRefreshClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onRefreshClick();
                }
            });
        }
        View view_onDetailsToggle = hasViews.internalFindViewById(R.id.expandArrow);
        if (view_onDetailsToggle != null) {
            view_onDetailsToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapConfirmDialog_.this.onDetailsToggle();
                }
            });
        }
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void refreshAmounts(final boolean editing, final boolean force) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SwapConfirmDialog_.super.refreshAmounts(editing, force);
            }
        }, 0L);
    }
}
