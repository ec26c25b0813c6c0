/*
 * This is the concrete fragment behind a transaction approval dialog that extends
 * TxApproveFragment. Callers create it through TxApproveBuilder, which stores values in the
 * argument Bundle. onCreate copies those values into the parent's fields. onCreateView inflates
 * dialog_tx_approve unless the parent supplies a view. onViewCreated fires the notifier, so
 * onViewChanged binds widgets, attaches click handlers and calls setupViews. onDestroyView drops
 * every view reference, and refreshFeeDisplay is re-posted to the main thread before the parent's
 * version runs.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.CoinTxMinerFee;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogTxApproveFragment extends TxApproveFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * This notifier is made current during onCreate, so the listener registered in initialize
     * attaches to it; it is fired in onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * This is the root view used by internalFindViewById. It is null before onCreateView and after
     * onDestroyView, and lookups return null in those periods.
     */
    public View rootView;
    /**
     * Backs putBean and getBean with one object per class key; a second put for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    /**
     * Use this rather than the constructor so the arguments land in the Bundle that readArguments
     * expects.
     */
    public static TxApproveBuilder builder() {
        return new TxApproveBuilder();
    }

    /**
     * Each setter writes one key into the inherited args Bundle and returns this for chaining. The
     * key strings must match the ones readArguments checks, or the value is silently ignored.
     */
    public static class TxApproveBuilder extends FragmentBuilder<TxApproveBuilder, TxApproveFragment> {
        @Override
        public TxApproveFragment build() {
            DialogTxApproveFragment fragment_ = new DialogTxApproveFragment();
            // Passing values through setArguments rather than fields lets the framework restore
            // them when it re-creates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TxApproveBuilder setSymbol(String symbol) {
            args.putString("symbol", symbol);
            return this;
        }

        public TxApproveBuilder setFrom(String from) {
            args.putString("from", from);
            return this;
        }

        public TxApproveBuilder setCoinTxMinerFee(CoinTxMinerFee coinTxMinerFee) {
            // putSerializable requires CoinTxMinerFee to be Serializable; readArguments casts the
            // value back to that type.
            args.putSerializable("coinTxMinerFee", coinTxMinerFee);
            return this;
        }

        public TxApproveBuilder setDecimals(int decimals) {
            args.putInt("decimals", decimals);
            return this;
        }

        public TxApproveBuilder setTransactionStr(String transactionStr) {
            args.putString("transactionStr", transactionStr);
            return this;
        }

        public TxApproveBuilder setApproveAmountMin(BigInteger approveAmountMin) {
            // BigInteger is Serializable, so it round-trips through the Bundle and is cast back in
            // readArguments.
            args.putSerializable("approveAmountMin", approveAmountMin);
            return this;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This installs viewChangedNotifier only for the duration of initialize and
        // super.onCreate, so any listener registered in that window goes to this fragment's
        // notifier. The previous notifier is put back afterwards so other fragments are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // initialize runs before super.onCreate, so the argument fields are already set when the
        // parent's onCreate executes.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Bundle keys map to differently named parent fields: from becomes dappName, transactionStr
     * becomes txData, coinTxMinerFee becomes minerFee, and approveAmountMin becomes minAllowance.
     * Every key is guarded by containsKey, so an absent key leaves the field's current value
     * instead of writing a default. A null Bundle leaves every field untouched.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("from")) {
                this.dappName = args.getString("from");
            }
            if (args.containsKey("symbol")) {
                this.tokenSymbol = args.getString("symbol");
            }
            if (args.containsKey("decimals")) {
                this.tokenDecimals = args.getInt("decimals");
            }
            if (args.containsKey("transactionStr")) {
                this.txData = args.getString("transactionStr");
            }
            if (args.containsKey("coinTxMinerFee")) {
                this.minerFee = (CoinTxMinerFee) args.getSerializable("coinTxMinerFee");
            }
            if (args.containsKey("feeCoinPrice")) {
                this.fiatRate = args.getDouble("feeCoinPrice");
            }
            if (args.containsKey("approveAmountMin")) {
                this.minAllowance = (BigInteger) args.getSerializable("approveAmountMin");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins. Otherwise the layout is inflated with attachToRoot
        // false, because the framework attaches whatever view is returned.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_tx_approve, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing every widget reference after super releases the old view tree while the
        // fragment object lives on. Parent code that touches these fields after this point sees
        // null until onViewChanged binds a new view.
        super.onDestroyView();
        this.rootView = null;
        this.titleText = null;
        this.subtitleText = null;
        this.allowanceText = null;
        this.dappAddressText = null;
        this.dappNameText = null;
        this.gasFeeText = null;
        this.gasPriceText = null;
        this.remindText = null;
        this.remindTextTwo = null;
        this.totalFeeText = null;
        this.gasPriceValueText = null;
        this.simpleModeLabel = null;
        this.coinIcon = null;
        this.dappIcon = null;
        this.gasSeekBar = null;
        this.customSwitch = null;
        this.riskCheckBox = null;
        this.amountInput = null;
        this.gasPriceInput = null;
        this.gasLimitInput = null;
        this.amountCustomInput = null;
        this.allowanceInput = null;
        this.layoutStepOne = null;
        this.layoutStepTwo = null;
        this.layoutStepThree = null;
        this.layoutStepFour = null;
        this.layoutSimpleMode = null;
        this.layoutCustomMode = null;
        this.layoutAmountCustom = null;
        this.layoutContainer = null;
        this.layoutSlider = null;
        this.layoutCustomGas = null;
        this.layoutGasPreset = null;
        this.backButton = null;
        this.confirmButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come after onCreateView has set rootView, because the lookups in onViewChanged
        // go through internalFindViewById and would all return null otherwise.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returning null instead of throwing lets onViewChanged's null checks simply skip the
        // widgets that are absent.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names do not always match the layout ids. For example, amountCustomInput is bound
        // to et_gas_price, allowanceInput to et_gas_limit, and gasPriceInput to
        // et_max_prority_fee. Check the id, not the field name, before changing a binding. Lookups
        // held only in locals are not kept on the fragment.
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.subtitleText = (TextView) hasViews.internalFindViewById(R.id.tv_info);
        this.allowanceText = (TextView) hasViews.internalFindViewById(R.id.tv_approve_quantity);
        this.dappAddressText = (TextView) hasViews.internalFindViewById(R.id.tv_to_account);
        this.dappNameText = (TextView) hasViews.internalFindViewById(R.id.tv_from_account);
        this.gasFeeText = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        this.gasPriceText = (TextView) hasViews.internalFindViewById(R.id.tv_fee_des);
        this.remindText = (TextView) hasViews.internalFindViewById(R.id.tv_approve_remind_guide);
        this.remindTextTwo = (TextView) hasViews.internalFindViewById(R.id.tv_approve_remind);
        this.totalFeeText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee);
        this.gasPriceValueText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee_base);
        this.simpleModeLabel = (TextView) hasViews.internalFindViewById(R.id.tv_best_miners_fee);
        TextView tvDangerAddressWarning = (TextView) hasViews.internalFindViewById(R.id.tv_danger_address_warning);
        ImageView ivIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        ImageView ivQuestion = (ImageView) hasViews.internalFindViewById(R.id.iv_question);
        this.coinIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_approve_quantity);
        ImageView ivEdit = (ImageView) hasViews.internalFindViewById(R.id.iv_edit);
        this.dappIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_miners_fee_question);
        this.gasSeekBar = (SeekBar) hasViews.internalFindViewById(R.id.sb_miners_fee);
        this.customSwitch = (SwitchButton) hasViews.internalFindViewById(R.id.sw_advanced_option);
        this.riskCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_know_danger);
        this.amountInput = (EditText) hasViews.internalFindViewById(R.id.et_approve);
        this.gasPriceInput = (EditText) hasViews.internalFindViewById(R.id.et_max_prority_fee);
        this.gasLimitInput = (EditText) hasViews.internalFindViewById(R.id.et_max_fee);
        this.amountCustomInput = (EditText) hasViews.internalFindViewById(R.id.et_gas_price);
        this.allowanceInput = (EditText) hasViews.internalFindViewById(R.id.et_gas_limit);
        LinearLayout vInfo = (LinearLayout) hasViews.internalFindViewById(R.id.v_info);
        this.layoutStepOne = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve_content);
        LinearLayout vApproveQuantity = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve_quantity);
        LinearLayout vToAddress = (LinearLayout) hasViews.internalFindViewById(R.id.v_to_account);
        LinearLayout vDApp = (LinearLayout) hasViews.internalFindViewById(R.id.v_from_account);
        this.layoutStepTwo = (LinearLayout) hasViews.internalFindViewById(R.id.v_fee);
        LinearLayout vAgreement = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve_remind_guide);
        this.layoutStepThree = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve);
        this.layoutStepFour = (LinearLayout) hasViews.internalFindViewById(R.id.v_custom_fee);
        LinearLayout vMinersFee = (LinearLayout) hasViews.internalFindViewById(R.id.v_miners_fee);
        this.layoutSimpleMode = (LinearLayout) hasViews.internalFindViewById(R.id.v_miners_fee_set);
        this.layoutCustomMode = (LinearLayout) hasViews.internalFindViewById(R.id.v_advanced);
        this.layoutAmountCustom = (LinearLayout) hasViews.internalFindViewById(R.id.v_gas_price);
        LinearLayout vFeeBottom = (LinearLayout) hasViews.internalFindViewById(R.id.v_fee_bottom);
        LinearLayout vAgreementBottom = (LinearLayout) hasViews.internalFindViewById(R.id.v_agreement);
        this.layoutContainer = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
        this.layoutSlider = (LinearLayout) hasViews.internalFindViewById(R.id.v_content);
        this.layoutCustomGas = (LinearLayout) hasViews.internalFindViewById(R.id.v_eip1559_gas_price);
        LinearLayout vLabelEip1559 = (LinearLayout) hasViews.internalFindViewById(R.id.v_about_eip1559);
        this.layoutGasPreset = (RelativeLayout) hasViews.internalFindViewById(R.id.v_danger);
        this.backButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        View ivCancel = hasViews.internalFindViewById(R.id.iv_close);
        View tvTitle = hasViews.internalFindViewById(R.id.tv_miner_fee_title);
        // A listener is attached only when its view exists in the inflated layout, so a missing id
        // leaves that action unbound instead of crashing. Each handler forwards to a parent
        // method.
        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.confirmButton();
                }
            });
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.backButton();
                }
            });
        }
        if (ivCancel != null) {
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.onCancelClick();
                }
            });
        }
        // The fee row opens the fee page.
        if (this.layoutStepTwo != null) {
            this.layoutStepTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.onEditClick();
                }
            });
        }
        if (vApproveQuantity != null) {
            vApproveQuantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.onApproveQuantityClick();
                }
            });
        }
        // Despite its field name, dappIcon is bound to iv_miners_fee_question, and tapping it
        // calls showFeeInfo.
        if (this.dappIcon != null) {
            this.dappIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.showFeeInfo();
                }
            });
        }
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.onFeeInfoClick();
                }
            });
        }
        if (this.simpleModeLabel != null) {
            this.simpleModeLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogTxApproveFragment.this.onGasPresetClick();
                }
            });
        }
        // setupViews runs last, after every field above is bound and every click handler is
        // attached.
        setupViews();
    }

    @Override
    public void refreshFeeDisplay(final boolean isAdvanced, final boolean isFirst) {
        // Every call is posted to the main thread with zero delay through UiThreadExecutor. The
        // parent's refresh therefore runs asynchronously, even when the caller is already on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the parent's implementation instead of this
                // override, which would otherwise post itself again without end.
                DialogTxApproveFragment.super.refreshFeeDisplay(isAdvanced, isFirst);
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beanMap.put(cls, t);
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beanMap.get(cls);
    }
}
