/*
 * Extends the bank-transfer payment screen with view binding and thread hopping built on
 * AndroidAnnotations. onCreate makes this activity's notifier current and runs init_, which
 * registers this activity as a listener, gets the input method service and reads the bankCard and
 * paymentMethod extras. It then runs the parent's onCreate, restores the previous notifier and
 * sets the layout. Setting the layout triggers onViewChanged, which binds fields, attaches
 * listeners and then calls initViews. Submit, delete, option-loading and error methods re-run the
 * parent version on a background executor, while completion and display callbacks are posted to
 * the UI thread.
 */
package com.melrofen.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.api.result.BankInfo;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.ui.base.InstantAutoComplete;
import com.walletconnect.AppPreferences_;
import androidx.core.app.ActivityCompat;
import com.walletconnect.PaymentCreateBankTransferActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentCreateBankTransferActivity_ extends PaymentCreateBankTransferActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered while this is the current notifier (during init_) are told about each
     * content view set through the overrides below.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class; getBean returns null for a key that was never
     * put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public PaymentCreateBankTransferActivity_() {
    }

    /**
     * Entry point for callers: chain withBankCard or withPaymentMethod, then start the screen.
     */
    public static BankTransferActivityBuilder createIntentBuilder(Context context) {
        return new BankTransferActivityBuilder(context);
    }

    /**
     * Runs before the parent's onCreate, so the listener registration lands in this activity's
     * notifier and bankCard and paymentMethod are already filled when the parent code runs.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        loadExtras();
    }

    /**
     * Only keys that are present overwrite a field, so a missing key or a null extras bundle
     * leaves the current value in place. For example, after setIntent with an intent that carries
     * only paymentMethod, the earlier bankCard stays.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("bankCard")) {
                bankCard = (BankCard) extras.getSerializable("bankCard");
            }
            if (extras.containsKey("paymentMethod")) {
                paymentMethod = (AdPrice.PaymentMethod) extras.getSerializable("paymentMethod");
            }
        }
    }

    @Override
    public void onSubmitComplete()
    {
        // Posts the parent's handler to the main thread with no delay, so it can touch views even
        // when called from a background task; the qualified super is needed to reach the parent
        // method from the inner class.
        UiThreadExecutor.runTask("", new Runnable() {

            
            public void run() {
                PaymentCreateBankTransferActivity_.super.onSubmitComplete();
            }

        }
        , 0L);
    }

    @Override
    public void processError(final String error) {
        // Runs the parent's error handling on a background thread; any Throwable goes to the
        // default uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            
            public void execute() {
                try {
                    PaymentCreateBankTransferActivity_.super.processError(error);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
);
    }

    @Override
    public void loadFieldOptions(final AutoCompleteTextView view, final PaymentInfoService.Field field, final String value) {
        // Loads options off the UI thread; setAutoCompleteData is the counterpart in this class
        // that brings data back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            
            public void execute() {
                try {
                    PaymentCreateBankTransferActivity_.super.loadFieldOptions(view, field, value);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
);
    }

    @Override
    public void setAutoCompleteData(final AutoCompleteTextView editText, final String[] data) {
        // Posts the adapter update to the UI thread, since the widget must only be changed there.
        UiThreadExecutor.runTask("", new Runnable() {

            
            public void run() {
                PaymentCreateBankTransferActivity_.super.setAutoCompleteData(editText, data);
            }

        }
        , 0L);
    }

    @Override
    public void onDeleteComplete()
    {
        // Same main-thread hop as onSubmitComplete, for the delete result.
        UiThreadExecutor.runTask("", new Runnable() {

            
            public void run() {
                PaymentCreateBankTransferActivity_.super.onDeleteComplete();
            }

        }
        , 0L);
    }

    @Override
    public void showBankInfo(final BankInfo bankInfo) {
        // Bank details are shown on the main thread whatever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {

            
            public void run() {
                PaymentCreateBankTransferActivity_.super.showBankInfo(bankInfo);
            }

        }
        , 0L);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast: the caller's key class decides the returned type.
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier-driven binding in onViewChanged look views up in this activity's
        // content.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once init_
        // and the parent's onCreate are done and later registrations do not end up here.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        // Set after the notifier is restored; the setContentView override still notifies this
        // activity's own notifier, which calls onViewChanged.
        setContentView(com.melrofen.R.layout.activity_create_banktransfer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etName = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_name);
        etBranchName = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_branch_name);
        etSubBranchName = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_sub_branch_name);
        etBankCardNumber = (EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_bank_card_number);
        etBankName = (InstantAutoComplete) hasViews.internalFindViewById(com.melrofen.R.id.et_bank_name);
        etProvince = (InstantAutoComplete) hasViews.internalFindViewById(com.melrofen.R.id.et_province);
        etCity = (InstantAutoComplete) hasViews.internalFindViewById(com.melrofen.R.id.et_city);
        btnNoScan = (ImageButton) hasViews.internalFindViewById(com.melrofen.R.id.btn_no_scan);
        toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        tvTitle = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_title);
        tvSave = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_save);
        TextView textView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_default);
        vDelete = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_delete);
        vDefault = (FrameLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_default);
        swDefault = (com.kyleduo.switchbutton.SwitchButton) hasViews.internalFindViewById(com.melrofen.R.id.sw_default);
        View ibtnBack = hasViews.internalFindViewById(com.melrofen.R.id.ibtn_back);
        if (ibtnBack != null) {
            ibtnBack.setOnClickListener(new View.OnClickListener() {

                
                public void onClick(View view) {
                    PaymentCreateBankTransferActivity_.this.onBackClick();
                }

            }
);
        }
        if (btnNoScan != null) {
            btnNoScan.setOnClickListener(new View.OnClickListener() {

                
                public void onClick(View view) {
                    PaymentCreateBankTransferActivity_.this.onScanClick();
                }

            }
);
        }
        if (tvSave != null) {
            tvSave.setOnClickListener(new View.OnClickListener() {

                
                public void onClick(View view) {
                    PaymentCreateBankTransferActivity_.this.onSaveClick();
                }

            }
);
        }
        if (vDelete != null) {
            vDelete.setOnClickListener(new View.OnClickListener() {

                
                public void onClick(View view) {
                    PaymentCreateBankTransferActivity_.this.onDeleteClick();
                }

            }
);
        }
        if (etBankName != null) {
            etBankName.setOnTouchListener(new View.OnTouchListener() {

                
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The touch is consumed only when onAutoCompleteTouch returns true; the same
                    // handler serves the bank, province and city fields.
                    return PaymentCreateBankTransferActivity_.this.onAutoCompleteTouch(view);
                }

            }
);
        }
        if (etProvince != null) {
            etProvince.setOnTouchListener(new View.OnTouchListener() {

                
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return PaymentCreateBankTransferActivity_.this.onAutoCompleteTouch(view);
                }

            }
);
            etProvince.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                
                public void onFocusChange(View view, boolean focus) {
                    PaymentCreateBankTransferActivity_.this.onProvinceFocusChange(focus);
                }

            }
);
        }
        if (etCity != null) {
            etCity.setOnTouchListener(new View.OnTouchListener() {

                
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return PaymentCreateBankTransferActivity_.this.onAutoCompleteTouch(view);
                }

            }
);
        }
        if (etBankCardNumber != null) {
            etBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                
                public void onFocusChange(View view, boolean focus) {
                    PaymentCreateBankTransferActivity_.this.onCardNumberFocusChange(focus);
                }

            }
);
        }
        // Looks up the card-number field again under the same id so a text watcher can be added;
        // every edit calls onCardNumberTextChanged from onTextChanged.
        TextView cardNumberText = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.et_bank_card_number);
        if (cardNumberText != null) {
            cardNumberText.addTextChangedListener(new TextWatcher() {

                
                public void afterTextChanged(Editable editable) {
                }

                
                public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
                }

                
                public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
                    PaymentCreateBankTransferActivity_.this.onCardNumberTextChanged();
                }

            }
);
        }
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three overloads notifies, so binding happens whichever one is used. Setting
        // the content again binds again and adds another text watcher to the card-number field.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads the extras so bankCard and paymentMethod follow the new intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void submitPaymentMethod(final String rawPhoneInput, final AdPrice.PaymentMethod paymentMethod, final boolean showToastOnSuccess) {
        // The submit call runs on a background thread; failures go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            
            public void execute() {
                try {
                    PaymentCreateBankTransferActivity_.super.submitPaymentMethod(rawPhoneInput, paymentMethod, showToastOnSuccess);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
);
    }

    @Override
    public void deletePaymentMethod()
    {
        // Deletion runs off the UI thread; onDeleteComplete is the main-thread callback in this
        // class.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            
            public void execute() {
                try {
                    PaymentCreateBankTransferActivity_.super.deletePaymentMethod();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }

        }
);
    }



    /**
     * Builds the intent for this screen; the public fragment fields are set directly to launch
     * from a fragment.
     */
    public static class BankTransferActivityBuilder
        extends ActivityIntentBuilder<BankTransferActivityBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public BankTransferActivityBuilder(Context context) {
            super(context, com.melrofen.activity.PaymentCreateBankTransferActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Checked in order: support fragment, framework fragment, activity. The support
            // fragment path passes no options. A context that is not an activity gets a plain
            // start with no request code, so no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (fragment!= null) {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if ((context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public BankTransferActivityBuilder withBankCard(BankCard bankcard) {
            // The key must match the one read in loadExtras; renaming one side silently drops the
            // card.
            return super.extra("bankCard", bankcard);
        }

        public BankTransferActivityBuilder withPaymentMethod(AdPrice.PaymentMethod paymentmethod) {
            return super.extra("paymentMethod", paymentmethod);
        }
    }

}
