package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of TxFeeDialogFragment: reads the fragment arguments, sets the prefs, inflates
 * dialog_eth_dapp, binds the views and the six click handlers, then runs init.
 */
public final class TxFeeDialogFragment_ extends TxFeeDialogFragment implements HasViews, OnViewChangedListener {
    public static final String FROM_ADDRESS_ARG = "fromAddress";
    public static final String TO_ADDRESS_ARG = "toAddress";
    public static final String AMOUNT_ARG = "amount";
    public static final String COIN_SYMBOL_ARG = "coinSymbol";
    public static final String MINER_FEE_INFO_ARG = "minerFeeInfo";
    public static final String GAS_LIMIT_ARG = "gasLimit";
    public static final String CHAIN_NAME_ARG = "chainName";
    public static final String DEFAULT_GAS_PRICE_ARG = "defaultGasPrice";
    public static final String SHOW_CURRENCY_ICON_ARG = "showCurrencyIcon";
    public static final String DETAIL_MODE_ARG = "detailMode";
    public static final String FIAT_RATE_ARG = "fiatRate";
    public static final String SHOW_DAPP_INFO_ARG = "showDappInfo";
    public static final String SKIP_CHECKS_ARG = "skipChecks";

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        preferences = new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (args.containsKey(FROM_ADDRESS_ARG)) fromAddress = args.getString(FROM_ADDRESS_ARG);
        if (args.containsKey(TO_ADDRESS_ARG)) toAddress = args.getString(TO_ADDRESS_ARG);
        if (args.containsKey(AMOUNT_ARG)) amount = args.getString(AMOUNT_ARG);
        if (args.containsKey(COIN_SYMBOL_ARG)) coinSymbol = args.getString(COIN_SYMBOL_ARG);
        if (args.containsKey(MINER_FEE_INFO_ARG)) minerFeeInfo = (CoinTxMinerFee) args.getSerializable(MINER_FEE_INFO_ARG);
        if (args.containsKey(GAS_LIMIT_ARG)) gasLimit = args.getLong(GAS_LIMIT_ARG);
        if (args.containsKey(CHAIN_NAME_ARG)) chainName = args.getString(CHAIN_NAME_ARG);
        if (args.containsKey(DEFAULT_GAS_PRICE_ARG)) defaultGasPrice = args.getString(DEFAULT_GAS_PRICE_ARG);
        if (args.containsKey(SHOW_CURRENCY_ICON_ARG)) showCurrencyIcon = (Boolean) args.getSerializable(SHOW_CURRENCY_ICON_ARG);
        if (args.containsKey(DETAIL_MODE_ARG)) detailMode = (Boolean) args.getSerializable(DETAIL_MODE_ARG);
        if (args.containsKey(FIAT_RATE_ARG)) fiatRate = args.getDouble(FIAT_RATE_ARG);
        if (args.containsKey(SHOW_DAPP_INFO_ARG)) showDappInfo = args.getBoolean(SHOW_DAPP_INFO_ARG);
        if (args.containsKey(SKIP_CHECKS_ARG)) skipChecks = args.getBoolean(SKIP_CHECKS_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_eth_dapp, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        navigationIcon = null;
        titleText = null;
        backLabel = null;
        amountValueText = null;
        tokenSymbolText = null;
        fromAddressText = null;
        toAddressText = null;
        feeText = null;
        gasText = null;
        detailLayout = null;
        feeSettingLayout = null;
        feeFiatText = null;
        confirmTimeText = null;
        gasPriceText = null;
        feeSeekBar = null;
        currentFeeText = null;
        minFeeText = null;
        maxFeeText = null;
        customGasSwitch = null;
        customGasHint = null;
        customFeeLayout = null;
        feeAmountInput = null;
        gasLimitInput = null;
        seekBarLayout = null;
        presetFeeLayout = null;
        feeHintText = null;
        dappIcon = null;
        dappNameText = null;
        dappUrlText = null;
        dappInfoLayout = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        navigationIcon = hasViews.internalFindViewById(R.id.navigationIcon);
        titleText = hasViews.internalFindViewById(R.id.titleText);
        backLabel = hasViews.internalFindViewById(R.id.backLabel);
        amountValueText = hasViews.internalFindViewById(R.id.amountValueText);
        tokenSymbolText = hasViews.internalFindViewById(R.id.tokenSymbolText);
        fromAddressText = hasViews.internalFindViewById(R.id.fromAddressText);
        toAddressText = hasViews.internalFindViewById(R.id.toAddressText);
        feeText = hasViews.internalFindViewById(R.id.feeText);
        gasText = hasViews.internalFindViewById(R.id.gasText);
        detailLayout = hasViews.internalFindViewById(R.id.detailLayout);
        feeSettingLayout = hasViews.internalFindViewById(R.id.feeSettingLayout);
        feeFiatText = hasViews.internalFindViewById(R.id.feeFiatText);
        confirmTimeText = hasViews.internalFindViewById(R.id.confirmTimeText);
        gasPriceText = hasViews.internalFindViewById(R.id.gasPriceText);
        feeSeekBar = hasViews.internalFindViewById(R.id.feeSeekBar);
        currentFeeText = hasViews.internalFindViewById(R.id.currentFeeText);
        minFeeText = hasViews.internalFindViewById(R.id.minFeeText);
        maxFeeText = hasViews.internalFindViewById(R.id.maxFeeText);
        customGasSwitch = hasViews.internalFindViewById(R.id.customGasSwitch);
        customGasHint = hasViews.internalFindViewById(R.id.customGasHint);
        customFeeLayout = hasViews.internalFindViewById(R.id.customFeeLayout);
        feeAmountInput = hasViews.internalFindViewById(R.id.feeAmountInput);
        gasLimitInput = hasViews.internalFindViewById(R.id.gasLimitInput);
        seekBarLayout = hasViews.internalFindViewById(R.id.seekBarLayout);
        presetFeeLayout = hasViews.internalFindViewById(R.id.presetFeeLayout);
        feeHintText = hasViews.internalFindViewById(R.id.feeHintText);
        dappIcon = hasViews.internalFindViewById(R.id.dappIcon);
        dappNameText = hasViews.internalFindViewById(R.id.dappNameText);
        dappUrlText = hasViews.internalFindViewById(R.id.dappUrlText);
        dappInfoLayout = hasViews.internalFindViewById(R.id.dappInfoLayout);
        bindClick(hasViews.internalFindViewById(R.id.onConfirm), new Runnable() {
            @Override
            public void run() {
                onConfirm();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onBackClick), new Runnable() {
            @Override
            public void run() {
                onBackClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onFeeInfoClick), new Runnable() {
            @Override
            public void run() {
                onFeeInfoClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onCustomFeeClick), new Runnable() {
            @Override
            public void run() {
                onCustomFeeClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onCustomConfirm), new Runnable() {
            @Override
            public void run() {
                onCustomConfirm();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.resetFee), new Runnable() {
            @Override
            public void run() {
                resetFee();
            }
        });
        init();
    }

    private static void bindClick(View view, final Runnable action) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TxFeeDialogFragment> {
        @Override
        public TxFeeDialogFragment build() {
            TxFeeDialogFragment_ fragment = new TxFeeDialogFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ fromAddress(String fromAddress) {
            args.putString(FROM_ADDRESS_ARG, fromAddress);
            return this;
        }

        public FragmentBuilder_ toAddress(String toAddress) {
            args.putString(TO_ADDRESS_ARG, toAddress);
            return this;
        }

        public FragmentBuilder_ amount(String amount) {
            args.putString(AMOUNT_ARG, amount);
            return this;
        }

        public FragmentBuilder_ coinSymbol(String coinSymbol) {
            args.putString(COIN_SYMBOL_ARG, coinSymbol);
            return this;
        }

        public FragmentBuilder_ minerFeeInfo(CoinTxMinerFee minerFeeInfo) {
            args.putSerializable(MINER_FEE_INFO_ARG, minerFeeInfo);
            return this;
        }

        public FragmentBuilder_ gasLimit(long gasLimit) {
            args.putLong(GAS_LIMIT_ARG, gasLimit);
            return this;
        }

        public FragmentBuilder_ chainName(String chainName) {
            args.putString(CHAIN_NAME_ARG, chainName);
            return this;
        }

        public FragmentBuilder_ defaultGasPrice(String defaultGasPrice) {
            args.putString(DEFAULT_GAS_PRICE_ARG, defaultGasPrice);
            return this;
        }

        public FragmentBuilder_ showCurrencyIcon(Boolean showCurrencyIcon) {
            args.putSerializable(SHOW_CURRENCY_ICON_ARG, showCurrencyIcon);
            return this;
        }

        public FragmentBuilder_ detailMode(Boolean detailMode) {
            args.putSerializable(DETAIL_MODE_ARG, detailMode);
            return this;
        }

        public FragmentBuilder_ fiatRate(double fiatRate) {
            args.putDouble(FIAT_RATE_ARG, fiatRate);
            return this;
        }

        public FragmentBuilder_ showDappInfo(boolean showDappInfo) {
            args.putBoolean(SHOW_DAPP_INFO_ARG, showDappInfo);
            return this;
        }

        public FragmentBuilder_ skipChecks(boolean skipChecks) {
            args.putBoolean(SKIP_CHECKS_ARG, skipChecks);
            return this;
        }
    }
}
