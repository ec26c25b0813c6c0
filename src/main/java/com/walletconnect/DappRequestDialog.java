/*
 * Shows the request dialog for a connected dapp by binding the layout and callbacks of
 * DialogEthereumDapp to a concrete fragment. A Builder packs the dapp info and metadata string
 * into the fragment arguments. During onCreate the dialog makes its own notifier current,
 * registers itself on it and loads those arguments. onCreateView keeps the root view, and
 * onViewCreated fires the notifier so onViewChanged looks up the views, attaches click handlers
 * and then runs initViews. onDestroyView drops the view references again, and updateAmounts and
 * runWithUnlock hand their work to the UI thread.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.dapp.eth.DialogDappInfo;
import com.melrofen.ui.base.dialog.DialogEthereumDapp;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DappRequestDialog extends DialogEthereumDapp implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root of the dialog's view tree, set in onCreateView and reset to null in onDestroyView;
     * internalFindViewById searches only inside it, so view lookups return null outside that
     * window.
     */
    public View contentView;
    /**
     * Owned by this instance; onCreate makes it the current notifier while initialize registers
     * the dialog on it, and onViewCreated fires it to start onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Holds at most one object per class key through putBean and getBean; a later putBean for the
     * same class replaces the earlier value.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Fills the argument Bundle from FragmentBuilder with keyed values; build hands a new dialog
     * that Bundle, and loadArguments later reads the same keys back.
     */
    public static class Builder extends FragmentBuilder<Builder, DialogEthereumDapp> {
        @Override // org.androidannotations.api.builder.FragmentBuilder
        public DialogEthereumDapp build() {
            DappRequestDialog dappRequestDialog = new DappRequestDialog();
            // The arguments must be attached before the fragment is added, because loadArguments
            // reads them from getArguments during onCreate.
            dappRequestDialog.setArguments(this.args);
            return dappRequestDialog;
        }

        public Builder dappInfo(DialogDappInfo dialogDappInfo) {
            // The key has to match the one loadArguments checks, and the info object goes through
            // the Bundle's Serializable path.
            this.args.putSerializable("dappInfo", dialogDappInfo);
            return this;
        }

        public Builder wcMetaData(String wcMetaData) {
            // Stored as a plain string under the key that loadArguments copies into metadataJson.
            this.args.putString("wcMetaData", wcMetaData);
            return this;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies each value only when its key is present, so a null Bundle or a missing key leaves
     * dappInfo or metadataJson as they were.
     */
    public final void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("dappInfo")) {
                // The cast holds because the Builder stores a DialogDappInfo under this key.
                this.dappInfo = (DialogDappInfo) arguments.getSerializable("dappInfo");
            }
            if (arguments.containsKey("wcMetaData")) {
                this.metadataJson = arguments.getString("wcMetaData");
            }
        }
    }

    @Override
    public void updateAmounts(final boolean isCustom, final boolean isAuto) {
        // Posts the update to the main thread with an empty task id and zero delay, so callers on
        // any thread can use it; the work runs after this method returns, not inside it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The qualified super call reaches the DialogEthereumDapp implementation; a plain
                // call here would re-enter this override and post again.
                DappRequestDialog.super.updateAmounts(isCustom, isAuto);
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        // Returns null when no bean was stored for the class; the unchecked cast depends on
        // putBean having stored a value of that type.
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.contentView;
        // Before onCreateView or after onDestroyView there is no tree to search, so lookups made
        // then yield null.
        if (view == null) {
            return null;
        }
        // Gives null when the id is absent; the unchecked cast means a type mismatch only fails
        // where the caller assigns the result.
        return (T) view.findViewById(i);
    }

    @Override
    public void runWithUnlock(final Runnable runnable) {
        // Same posting pattern as updateAmounts: the runnable reaches the superclass later on the
        // UI thread, not in the caller's stack.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DappRequestDialog.super.runWithUnlock(runnable);
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the listener registration inside initialize
        // lands on it; the previous notifier is kept for restoring.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        // Runs before super.onCreate so the arguments and input method manager are ready for the
        // superclass's creation step.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made later elsewhere do
        // not go to this dialog's notifier.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The superclass may supply its own view; the layout is inflated only when it returns
        // null.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        this.contentView = onCreateView;
        if (onCreateView == null) {
            // attachToRoot is false because the fragment system adds the returned view to the
            // container itself.
            this.contentView = layoutInflater.inflate(R.layout.dialog_ethereum_dapp, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views after the superclass teardown keeps the fragment
        // from holding a destroyed view tree; onViewChanged binds them again if a new view is
        // created.
        this.contentView = null;
        this.titleText = null;
        this.descriptionText = null;
        this.valueText = null;
        this.nameText = null;
        this.urlText = null;
        this.infoLayout = null;
        this.contentPager = null;
        this.warningLayout = null;
        this.anchorLayout = null;
        this.metadataLayout = null;
        this.dappIcon = null;
        this.helpIcon = null;
        this.riskIcon = null;
        this.acknowledgeCheckBox = null;
        this.txPage = null;
        this.balanceLayout = null;
        this.addressLayout = null;
        this.fromLayout = null;
        this.feeLayout = null;
        this.dataLayout = null;
        this.contentLayout = null;
        this.permitLayout = null;
        this.detailLayout = null;
        this.leftIcon = null;
        this.rightIcon = null;
        this.amountText = null;
        this.labelText = null;
        this.addressText = null;
        this.fromText = null;
        this.feeText = null;
        this.gasFormulaText = null;
        this.dataText = null;
        this.voteLabel = null;
        this.warningText = null;
        this.addressLabel = null;
        this.ownerLabel = null;
        this.approveEditPage = null;
        this.amountEdit = null;
        this.contractText = null;
        this.remindText = null;
        this.approveStepPage = null;
        this.approveAmountLayout = null;
        this.remindTextBottom = null;
        this.balanceText = null;
        this.tokenIdLabel = null;
        this.gasLayout = null;
        this.customFeeLayout = null;
        this.amountLayout = null;
        this.iconView = null;
        this.priceLabel = null;
        this.totalText = null;
        this.gasPriceText = null;
        this.normalFeeText = null;
        this.permitAmountText = null;
        this.permitValueText = null;
        this.deadlineLabel = null;
        this.deadlineText = null;
        this.spenderText = null;
        this.messageText = null;
        this.permitMessageText = null;
        this.contractLabel = null;
        this.permitWarnText = null;
        this.gasSeekBar = null;
        this.customGasPriceEdit = null;
        this.customGasLimitEdit = null;
        this.customFeeSwitch = null;
        this.customFeeFrame = null;
        this.okButton = null;
        this.confirmButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through hasViews, which here is this dialog searching contentView; an
        // id missing from the layout leaves the field null, and a view of another type makes the
        // cast throw ClassCastException.
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.tv_info);
        this.valueText = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tv_dapp_name);
        this.urlText = (TextView) hasViews.internalFindViewById(R.id.tv_dapp_link);
        this.infoLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_info);
        this.contentPager = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
        this.warningLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_agreement);
        this.anchorLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_content);
        this.metadataLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_dapp_info);
        this.dappIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        this.helpIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_question);
        this.riskIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_dapp_icon);
        this.acknowledgeCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_know_danger);
        this.txPage = (LinearLayout) hasViews.internalFindViewById(R.id.v_transfer_content);
        this.balanceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve_quantity);
        this.addressLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_to_account);
        this.fromLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_from_account);
        this.feeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_fee);
        this.dataLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_sign_message);
        this.contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_permit_address);
        this.permitLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_permit);
        this.detailLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.v_danger);
        this.leftIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_approve_quantity);
        this.rightIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_arrow);
        this.amountText = (TextView) hasViews.internalFindViewById(R.id.tv_approve_quantity);
        this.labelText = (TextView) hasViews.internalFindViewById(R.id.tv_approve_quantity_title);
        this.addressText = (TextView) hasViews.internalFindViewById(R.id.tv_to_account);
        this.fromText = (TextView) hasViews.internalFindViewById(R.id.tv_from_account);
        this.feeText = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        this.gasFormulaText = (TextView) hasViews.internalFindViewById(R.id.tv_fee_des);
        this.dataText = (TextView) hasViews.internalFindViewById(R.id.tv_memo);
        this.voteLabel = (TextView) hasViews.internalFindViewById(R.id.tv_memo_title);
        this.warningText = (TextView) hasViews.internalFindViewById(R.id.tv_danger_address_warning);
        this.addressLabel = (TextView) hasViews.internalFindViewById(R.id.tv_to_account_title);
        this.ownerLabel = (TextView) hasViews.internalFindViewById(R.id.tv_from_account_title);
        this.approveEditPage = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve);
        LinearLayout linearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_approve_input);
        this.amountEdit = (EditText) hasViews.internalFindViewById(R.id.et_approve);
        this.contractText = (TextView) hasViews.internalFindViewById(R.id.tv_unlimited);
        this.remindText = (TextView) hasViews.internalFindViewById(R.id.tv_approve_remind);
        RelativeLayout relativeLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.v_input_approve);
        this.approveStepPage = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve_step);
        this.approveAmountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_approve_quantity_transfer);
        this.remindTextBottom = (TextView) hasViews.internalFindViewById(R.id.tv_approve_remind_step);
        this.balanceText = (TextView) hasViews.internalFindViewById(R.id.tv_approve_quantity_transfer);
        this.tokenIdLabel = (TextView) hasViews.internalFindViewById(R.id.tv_approve_quantity_transfer_title);
        this.gasLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_custom_fee);
        LinearLayout linearLayout2 = (LinearLayout) hasViews.internalFindViewById(R.id.v_miners_fee);
        this.customFeeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_miners_fee_set);
        this.amountLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_advanced);
        LinearLayout linearLayout3 = (LinearLayout) hasViews.internalFindViewById(R.id.v_fee_bottom);
        this.iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_miners_fee_question);
        this.priceLabel = (TextView) hasViews.internalFindViewById(R.id.tv_miner_fee_title);
        this.totalText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee);
        this.gasPriceText = (TextView) hasViews.internalFindViewById(R.id.tv_miners_fee_base);
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_hex_prefix);
        TextView textView2 = (TextView) hasViews.internalFindViewById(R.id.tv_advanced_option);
        this.normalFeeText = (TextView) hasViews.internalFindViewById(R.id.tv_best_miners_fee);
        this.permitAmountText = (TextView) hasViews.internalFindViewById(R.id.tv_permit_amount_title);
        this.permitValueText = (TextView) hasViews.internalFindViewById(R.id.tv_permit_amount);
        this.deadlineLabel = (TextView) hasViews.internalFindViewById(R.id.tv_permit_expire_title);
        this.deadlineText = (TextView) hasViews.internalFindViewById(R.id.tv_permit_expire);
        this.spenderText = (TextView) hasViews.internalFindViewById(R.id.tv_permit_contract_address);
        this.messageText = (TextView) hasViews.internalFindViewById(R.id.tv_message_title);
        this.permitMessageText = (TextView) hasViews.internalFindViewById(R.id.tv_message);
        this.contractLabel = (TextView) hasViews.internalFindViewById(R.id.tv_permit_contract_address_title);
        this.permitWarnText = (TextView) hasViews.internalFindViewById(R.id.tv_permit_warning);
        this.gasSeekBar = (SeekBar) hasViews.internalFindViewById(R.id.sb_miners_fee);
        this.customGasPriceEdit = (EditText) hasViews.internalFindViewById(R.id.et_gas_price);
        this.customGasLimitEdit = (EditText) hasViews.internalFindViewById(R.id.et_gas);
        EditText editText = (EditText) hasViews.internalFindViewById(R.id.et_hex);
        RelativeLayout relativeLayout2 = (RelativeLayout) hasViews.internalFindViewById(R.id.v_hex);
        this.customFeeSwitch = (SwitchButton) hasViews.internalFindViewById(R.id.sw_advanced_option);
        this.customFeeFrame = (FrameLayout) hasViews.internalFindViewById(R.id.v_gas_price);
        Button button = (Button) hasViews.internalFindViewById(R.id.btn_hex);
        Button button2 = (Button) hasViews.internalFindViewById(R.id.btn_string);
        // Although named okButton, this field is bound to the cancel button id and its click
        // handler below calls onBackClick.
        this.okButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        View typeView = hasViews.internalFindViewById(R.id.tv_type);
        // Each handler is attached only when its view was found, so a layout without that id skips
        // the handler instead of failing.
        Button button3 = this.confirmButton;
        if (button3 != null) {
            button3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onNextClick();
                }
            });
        }
        // The danger area opens the approve help through onApproveHelpClick.
        RelativeLayout relativeLayout3 = this.detailLayout;
        if (relativeLayout3 != null) {
            relativeLayout3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onApproveHelpClick();
                }
            });
        }
        Button button4 = this.okButton;
        if (button4 != null) {
            button4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onBackClick();
                }
            });
        }
        // The permit address row calls onViewAddressClick, and the approve quantity row below
        // calls onApproveAmountClick.
        LinearLayout linearLayout4 = this.contentLayout;
        if (linearLayout4 != null) {
            linearLayout4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onViewAddressClick();
                }
            });
        }
        LinearLayout linearLayout5 = this.balanceLayout;
        if (linearLayout5 != null) {
            linearLayout5.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onApproveAmountClick();
                }
            });
        }
        // The transfer-side approve quantity row leads back to the approve step through
        // onBackToApproveClick.
        LinearLayout linearLayout6 = this.approveAmountLayout;
        if (linearLayout6 != null) {
            linearLayout6.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onBackToApproveClick();
                }
            });
        }
        // The fee row opens custom fee settings through onCustomFeeClick.
        LinearLayout linearLayout7 = this.feeLayout;
        if (linearLayout7 != null) {
            linearLayout7.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onCustomFeeClick();
                }
            });
        }
        // The type view has no field of its own, so only the handler keeps a reference to it.
        if (typeView != null) {
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.openFeeHelp();
                }
            });
        }
        ImageView imageView = this.helpIcon;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onHelpClick();
                }
            });
        }
        // The best-fee text calls onMaxFeeClick; the fee question icon and fee title below call
        // onMinerFeeInfoClick and onMinerFeeIconClick.
        TextView textView3 = this.normalFeeText;
        if (textView3 != null) {
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onMaxFeeClick();
                }
            });
        }
        ImageView imageView2 = this.iconView;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onMinerFeeInfoClick();
                }
            });
        }
        TextView textView4 = this.priceLabel;
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    DappRequestDialog.this.onMinerFeeIconClick();
                }
            });
        }
        // Called last so initViews sees every bound field and attached handler.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for listeners on this notifier; this has to follow onCreateView,
        // because internalFindViewById depends on contentView.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        // put replaces any earlier bean stored under the same class.
        this.beans.put(cls, t);
    }

    public final void initialize(Bundle savedInstanceState) {
        new AppPreferences_(getActivity());
        // Registers with whichever notifier is current, which onCreate has just set to this
        // dialog's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        // getActivity must be non-null here, which holds when this is called from onCreate;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }
}
