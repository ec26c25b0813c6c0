/*
 * Adds view binding, intent-extra loading and thread dispatch to the PureTradePaymentWayActivity
 * bank card screen, using the AndroidAnnotations runtime. onCreate loads services and extras
 * before super.onCreate. Setting the layout then fires the notifier, which binds views, attaches
 * click, focus and text listeners and calls initViews. Work methods such as saveBankCard and
 * loadBankInfo hand their super call to BackgroundExecutor. Callbacks such as showBankInfo or
 * onDeleteComplete run their super call on the main thread, posting it there when called from
 * another thread. The nested builder puts the card, card type and info type into an Intent and
 * starts this activity, for a result when asked.
 */
package com.melrofen.activity.puretrade;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.result.BankInfo;
import com.melrofen.api.service.PaymentInfoService;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.melrofen.model.puretrade.PureTradeBankCardInfo;
import com.melrofen.model.puretrade.PureTradeBankCardType;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PureTradePaymentWayActivity;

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

/**
 * Final, and the class that the nested builder targets; the view fields and the behaviour that
 * every override here delegates to live in the superclass.
 */
public final class PureTradePaymentWayActivity_ extends PureTradePaymentWayActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * One notifier per instance. onCreate makes it the current one so that initServices registers
     * this activity on it, and each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class and filled only through putBean; a second put for the same class
     * replaces the first value.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for callers: they chain extras on the returned builder, then start it.
     */
    public static PaymentWayIntentBuilder intent(Context context) {
        return new PaymentWayIntentBuilder(context);
    }

    @Override
    public void onBankCardSaved(Integer bankCardId, boolean created) {
        // On the main thread the super call runs at once. From any other thread it is posted with
        // zero delay, so this method returns before super.onBankCardSaved runs, and the arguments
        // are taken from the captured values.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBankCardSaved(bankCardId, created);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the superclass body, not this override, so
                    // the posted task does not run the thread check again or post itself again.
                    PureTradePaymentWayActivity_.super.onBankCardSaved(bankCardId, created);
                }
            }, 0L);
        }
    }

    /**
     * Background wrapper. It returns at once and runs super.saveBankCard on the executor. A Throwable is
     * passed to the default uncaught exception handler instead of being lost inside the task.
     */
    @Override
    public void saveBankCard(String cardNumber, AdPrice.PaymentMethod paymentMethod) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Calls the superclass body directly rather than this override, so the task
                    // does not schedule a second background task.
                    PureTradePaymentWayActivity_.super.saveBankCard(cardNumber, paymentMethod);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background pattern as saveBankCard. Failures go to the default uncaught exception handler.
     */
    @Override
    public void deleteBankCard() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.deleteBankCard();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same UI-thread pattern as onBankCardSaved.
     */
    @Override
    public void onDeleteComplete() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDeleteComplete();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.onDeleteComplete();
                }
            }, 0L);
        }
    }

    /**
     * Same background pattern as saveBankCard.
     */
    @Override
    public void loadBankInfo(String cardNumber) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.loadBankInfo(cardNumber);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background pattern as saveBankCard. The view and field are captured and used off the main thread
     * by super.loadFieldOptions.
     */
    @Override
    public void loadFieldOptions(AutoCompleteTextView autoCompleteTextView, PaymentInfoService.Field field, String value) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.loadFieldOptions(autoCompleteTextView, field, value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background pattern as saveBankCard.
     */
    @Override
    public void loadBankCardTypes() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.loadBankCardTypes();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same UI-thread pattern as onBankCardSaved. The array is passed by reference, so changing it before the
     * posted task runs changes what super.setAutoCompleteData sees.
     */
    @Override
    public void setAutoCompleteData(AutoCompleteTextView autoCompleteTextView, String[] strArr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setAutoCompleteData(autoCompleteTextView, strArr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.setAutoCompleteData(autoCompleteTextView, strArr);
                }
            }, 0L);
        }
    }

    /**
     * Same UI-thread pattern as onBankCardSaved.
     */
    @Override
    public void showBankTypeChooser() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBankTypeChooser();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.showBankTypeChooser();
                }
            }, 0L);
        }
    }

    /**
     * Same UI-thread pattern as onBankCardSaved.
     */
    @Override
    public void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.showContent();
                }
            }, 0L);
        }
    }

    /**
     * Same UI-thread pattern as onBankCardSaved.
     */
    @Override
    public void showBankInfo(BankInfo bankInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBankInfo(bankInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.showBankInfo(bankInfo);
                }
            }, 0L);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null when the id is not in the current layout. T is inferred from the caller, so
        // a view of the wrong type fails with ClassCastException at the caller's cast.
        return findViewById(i);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // Returns null for a class that was never put; the cast to T is unchecked.
        return (T) this.beans_.get(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one, so the registration inside
        // initServices lands on onViewChangedNotifier_ and not on whatever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Services and intent extras are loaded before super.onCreate, so the superclass already
        // sees bankCard, paymentMethod, cardInfoType and bankCardType when it runs.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier. The registration stays on onViewChangedNotifier_, which
        // the setContentView overrides call directly, so views are still bound after the restore.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate has returned. Its notifyViewChanged call runs
        // onViewChanged, and with it initViews.
        setContentView(R.layout.activity_pure_trade_payment_way);
    }

    /**
     * Runs once the layout is set. Each field stays null if the layout lacks that id, so every
     * listener below is attached only when its view exists. initViews runs last, after all views are
     * bound and wired.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.nameEdit = (EditText) hasViews.internalFindViewById(R.id.et_name);
        this.branchNameEdit = (EditText) hasViews.internalFindViewById(R.id.et_branch_name);
        this.subBranchNameEdit = (EditText) hasViews.internalFindViewById(R.id.et_sub_branch_name);
        this.cardNumberEdit = (EditText) hasViews.internalFindViewById(R.id.et_bank_card_number);
        this.bankNameEdit = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_bank_name);
        this.provinceEdit = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_province);
        this.cityEdit = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_city);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.deleteText = (TextView) hasViews.internalFindViewById(R.id.tv_delete);
        this.tipsText = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        this.bankTypeText = (TextView) hasViews.internalFindViewById(R.id.tv_bank_type);
        this.bankTypeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bank_type);
        this.nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
        // The help view is not kept in a field; it only gets a click listener.
        View internalFindViewById = hasViews.internalFindViewById(R.id.tv_help);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.onHelpClick();
                }
            });
        }
        TextView textView = this.deleteText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.onDeleteClick();
                }
            });
        }
        LinearLayout linearLayout = this.bankTypeLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.onBankTypeClick();
                }
            });
        }
        Button button = this.nextButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.onNextClick();
                }
            });
        }
        // Focus gains and losses on the card number field pass hasFocus to
        // onCardNumberFocusChange; the text watcher added below sits on this same view.
        EditText editText = this.cardNumberEdit;
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    PureTradePaymentWayActivity_.this.onCardNumberFocusChange(hasFocus);
                }
            });
        }
        // The province field only reports focus changes here; its suggestion list comes through
        // setAutoCompleteData.
        AutoCompleteTextView autoCompleteTextView = this.provinceEdit;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    PureTradePaymentWayActivity_.this.onProvinceFocusChange(hasFocus);
                }
            });
        }
        // This looks up the same id as the field cardNumberEdit, so the focus listener and the text watcher sit
        // on one view. onCardNumberChanged runs on every change, including programmatic setText calls.
        TextView cardNumberText = (TextView) hasViews.internalFindViewById(R.id.et_bank_card_number);
        if (cardNumberText != null) {
            cardNumberText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Only onTextChanged forwards; the before and after hooks do nothing, and the
                    // changed text is not passed on.
                    PureTradePaymentWayActivity_.this.onCardNumberChanged();
                }
            });
        }
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> type, T object) {
        // Stores the bean under its class, replacing any earlier bean of that class.
        this.beans_.put(type, object);
    }

    /**
     * Runs from onCreate while this activity's notifier is current, which is why the listener
     * registration happens here.
     */
    public final void initServices(Bundle bundle) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Looks up the service by the string value behind Context.INPUT_METHOD_SERVICE; the result
        // is kept in a superclass field.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // Extras are read before any layout exists, so code that runs from onViewChanged can rely
        // on the fields set from them.
        loadIntentExtras();
    }

    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, each field keeps whatever value it already had.
        if (extras == null) {
            return;
        }
        // Each key is read only when present, so a missing key leaves its field unchanged rather
        // than set to null. Values come back as Serializable and are cast, so a value of another
        // type fails here with ClassCastException.
        if (extras.containsKey("bankCard")) {
            this.bankCard = (BankCard) extras.getSerializable("bankCard");
        }
        if (extras.containsKey("paymentMethod")) {
            this.paymentMethod = (AdPrice.PaymentMethod) extras.getSerializable("paymentMethod");
        }
        if (extras.containsKey("type")) {
            this.cardInfoType = (PureTradeBankCardInfo.Type) extras.getSerializable("type");
        }
        if (extras.containsKey("pureTradeBankCardType")) {
            this.bankCardType = (PureTradeBankCardType) extras.getSerializable("pureTradeBankCardType");
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Each overload notifies after the view tree is in place, so onViewChanged can find views
        // by id. Calling any of them again reruns onViewChanged, and so initViews, on the new
        // layout.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Replacing the intent reads the extras again. Keys missing from the new intent leave the
        // values from the earlier intent in place.
        loadIntentExtras();
    }

    /**
     * Builds the Intent for this activity. The caller can set fragment or supportFragment before
     * startForResult so that the start goes through that fragment and not through the context.
     */
    public static class PaymentWayIntentBuilder extends ActivityIntentBuilder<PaymentWayIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PaymentWayIntentBuilder(Context context) {
            super(context, PureTradePaymentWayActivity_.class);
        }

        public PaymentWayIntentBuilder bankCard(BankCard bankCard) {
            // Stored under the key that loadIntentExtras reads back into bankCard.
            return super.extra("bankCard", bankCard);
        }

        public PaymentWayIntentBuilder pureTradeBankCardType(PureTradeBankCardType pureTradeBankCardType) {
            // Stored under the key that loadIntentExtras reads back into bankCardType.
            return super.extra("pureTradeBankCardType", pureTradeBankCardType);
        }

        public PaymentWayIntentBuilder cardInfoType(PureTradeBankCardInfo.Type type) {
            // Stored under "type", which loadIntentExtras reads back into cardInfoType.
            return super.extra("type", type);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // The starter is picked in a fixed order: support fragment, then platform fragment,
            // then the context. For example, with both fragment fields null and an Activity as
            // context, ActivityCompat starts the intent with request code i and lastOptions.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    // The platform fragment gets the request code and lastOptions; the result
                    // comes back to that fragment.
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so request
                        // code i is dropped and the intent is only started with lastOptions.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // The returned starter is bound to the builder's context, whichever branch did the
            // start.
            return new PostActivityStarter(this.context);
        }
    }
}
