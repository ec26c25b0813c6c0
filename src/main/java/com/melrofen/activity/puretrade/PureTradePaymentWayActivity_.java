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
import com.walletconnect.v80;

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

public final class PureTradePaymentWayActivity_ extends v80 implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by Class, and the map is not synchronized.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PaymentWayIntentBuilder intent(Context context) {
        return new PaymentWayIntentBuilder(context);
    }

    /**
     * UI-thread wrapper. On the main thread the call runs inline. Otherwise it is posted with no
     * delay, and the caller returns before it runs, so callers must not expect its effects to be
     * visible on return.
     */
    @Override
    public void A3(Integer num, boolean z) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.A3(num, z);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.A3(num, z);
                }
            }, 0L);
        }
    }

    /**
     * Background wrapper. It returns at once and runs super.B3 on the executor. A Throwable is
     * passed to the default uncaught exception handler instead of being lost inside the task.
     */
    @Override
    public void B3(String str, AdPrice.PaymentMethod paymentMethod) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.B3(str, paymentMethod);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Same background pattern as B3. Failures go to the default uncaught exception handler.
     */
    @Override
    public void C3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.C3();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Same UI-thread pattern as A3.
     */
    @Override
    public void D3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.D3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.D3();
                }
            }, 0L);
        }
    }

    /**
     * Same background pattern as B3.
     */
    @Override
    public void I3(String str) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.I3(str);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Same background pattern as B3. The view and field are captured and used off the main thread
     * by super.N3.
     */
    @Override
    public void N3(AutoCompleteTextView autoCompleteTextView, PaymentInfoService.Field field, String str) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.N3(autoCompleteTextView, field, str);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Same background pattern as B3.
     */
    @Override
    public void P3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PureTradePaymentWayActivity_.super.P3();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Same UI-thread pattern as A3. The array is passed by reference, so changing it before the
     * posted task runs changes what super.Q3 sees.
     */
    @Override
    public void Q3(AutoCompleteTextView autoCompleteTextView, String[] strArr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.Q3(autoCompleteTextView, strArr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.Q3(autoCompleteTextView, strArr);
                }
            }, 0L);
        }
    }

    /**
     * Same UI-thread pattern as A3.
     */
    @Override
    public void S3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.S3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.S3();
                }
            }, 0L);
        }
    }

    /**
     * Same UI-thread pattern as A3.
     */
    @Override
    public void T3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.T3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.T3();
                }
            }, 0L);
        }
    }

    /**
     * Same UI-thread pattern as A3.
     */
    @Override
    public void W3(BankInfo bankInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.W3(bankInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PureTradePaymentWayActivity_.super.W3(bankInfo);
                }
            }, 0L);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * Unchecked lookup by exact class. It returns null when nothing was stored for that type.
     */
    @Override
    public <T> T getBean(Class<T> type) {
        return (T) this.beans_.get(type);
    }

    /**
     * The order here matters. This activity's notifier is swapped in before initServices so that
     * registerOnViewChangedListener attaches this activity to it, and the previous notifier is
     * restored right after super.onCreate. setContentView then fires notifyViewChanged, which runs
     * onViewChanged. Moving setContentView above the restore, or registering after it, changes
     * which notifier receives the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_pure_trade_payment_way);
    }

    /**
     * Runs once the layout is set. Each field stays null if the layout lacks that id, so every
     * listener below is attached only when its view exists. L3 runs last, after all views are
     * bound and wired.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.r = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.s = (EditText) hasViews.internalFindViewById(R.id.et_name);
        this.t = (EditText) hasViews.internalFindViewById(R.id.et_branch_name);
        this.u = (EditText) hasViews.internalFindViewById(R.id.et_sub_branch_name);
        this.v = (EditText) hasViews.internalFindViewById(R.id.et_bank_card_number);
        this.w = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_bank_name);
        this.x = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_province);
        this.y = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_city);
        this.z = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.A = (TextView) hasViews.internalFindViewById(R.id.tv_delete);
        this.B = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        this.C = (TextView) hasViews.internalFindViewById(R.id.tv_bank_type);
        this.D = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bank_type);
        this.E = (Button) hasViews.internalFindViewById(R.id.btn_next);
        // The help view is not kept in a field. Its click handler is its only use.
        View internalFindViewById = hasViews.internalFindViewById(R.id.tv_help);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.V3();
                }
            });
        }
        TextView textView = this.A;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.U3();
                }
            });
        }
        LinearLayout linearLayout = this.D;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.M3();
                }
            });
        }
        Button button = this.E;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PureTradePaymentWayActivity_.this.z3();
                }
            });
        }
        EditText editText = this.v;
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    PureTradePaymentWayActivity_.this.F3(z);
                }
            });
        }
        AutoCompleteTextView autoCompleteTextView = this.x;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    PureTradePaymentWayActivity_.this.G3(z);
                }
            });
        }
        // This looks up the same id as the field v, so the focus listener and the text watcher sit
        // on one view. E3 runs on every change, including programmatic setText calls.
        TextView textView2 = (TextView) hasViews.internalFindViewById(R.id.et_bank_card_number);
        if (textView2 != null) {
            textView2.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    PureTradePaymentWayActivity_.this.E3();
                }
            });
        }
        L3();
    }

    /**
     * One bean per class. A second put for the same type replaces the first.
     */
    @Override
    public <T> void putBean(Class<T> type, T object) {
        this.beans_.put(type, object);
    }

    /**
     * Called from onCreate before super.onCreate, so the input method manager and intent extras
     * are ready before the parent's setup runs.
     */
    public final void initServices(Bundle bundle) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The string equals Context.INPUT_METHOD_SERVICE.
        this.F = (InputMethodManager) getSystemService("input_method");
        loadIntentExtras();
    }

    /**
     * Null extras leave every field untouched. A missing key leaves its field at its earlier
     * value, so a later setIntent overwrites only the keys it carries. The keys must match those
     * written by PaymentWayIntentBuilder.
     */
    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("bankCard")) {
            this.m = (BankCard) extras.getSerializable("bankCard");
        }
        if (extras.containsKey("paymentMethod")) {
            this.n = (AdPrice.PaymentMethod) extras.getSerializable("paymentMethod");
        }
        if (extras.containsKey("type")) {
            this.p = (PureTradeBankCardInfo.Type) extras.getSerializable("type");
        }
        if (extras.containsKey("pureTradeBankCardType")) {
            this.q = (PureTradeBankCardType) extras.getSerializable("pureTradeBankCardType");
        }
    }

    /**
     * All three setContentView overloads notify listeners, so replacing the content view binds the
     * fields again and attaches a new set of listeners.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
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

    /**
     * Re-reads the extras so the fields follow the new intent. Views already filled from the old
     * values are not refreshed here.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentExtras();
    }

    /**
     * Only bankCard, pureTradeBankCardType and type extras have setters here. Their keys must stay
     * in step with loadIntentExtras.
     */
    public static class PaymentWayIntentBuilder extends ActivityIntentBuilder<PaymentWayIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PaymentWayIntentBuilder(Context context) {
            super(context, PureTradePaymentWayActivity_.class);
        }

        public PaymentWayIntentBuilder bankCard(BankCard bankCard) {
            return super.extra("bankCard", bankCard);
        }

        public PaymentWayIntentBuilder pureTradeBankCardType(PureTradeBankCardType pureTradeBankCardType) {
            return super.extra("pureTradeBankCardType", pureTradeBankCardType);
        }

        public PaymentWayIntentBuilder cardInfoType(PureTradeBankCardInfo.Type type) {
            return super.extra("type", type);
        }

        /**
         * Launch preference is the support fragment, then the platform fragment, then an Activity
         * context. The support fragment path drops lastOptions. A non-Activity context falls back
         * to startActivity with no request code, so no result comes back in that case.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
