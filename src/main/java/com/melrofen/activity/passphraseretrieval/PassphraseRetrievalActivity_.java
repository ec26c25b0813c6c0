package com.melrofen.activity.passphraseretrieval;

import android.content.Context;
import android.view.View;

import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.ui.base.dialog.passwordretrieval.DialogPassphraseRetrievalCalculation;
import com.walletconnect.AppPreferences_;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * Activity that binds activity_passphrase_retrieval and wires its click targets. It also routes
 * several superclass methods either onto the UI thread or onto a background thread. It reads no
 * extras and does not override setIntent.
 */
public final class PassphraseRetrievalActivity_ extends PassphraseRetrievalActivity implements BeanHolder, HasViews,
        OnViewChangedListener {
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    // Beans registered through BeanHolder, keyed by class
    public final java.util.Map<java.lang.Class<?>, java.lang.Object> ambiguousViewCache_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    public static com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.PassphraseRetrievalActivityIntentBuilder intent(android.content.Context context) {
        return new com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.PassphraseRetrievalActivityIntentBuilder(context);
    }

    public static com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.PassphraseRetrievalActivityIntentBuilder intentForFragment(androidx.fragment.app.Fragment fragmentSupport) {
        return new com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.PassphraseRetrievalActivityIntentBuilder(fragmentSupport);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swap in this activity's notifier so the registration in init_ attaches to it. The
        // previous notifier is restored after super.onCreate so unrelated registrations don't land
        // here.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Assigns prefs and inputMethodManager before super.onCreate, so the superclass onCreate
        // can already use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Must follow the notifier restore. This call triggers notifyViewChanged and therefore
        // onViewChanged.
        setContentView(com.melrofen.R.layout.activity_passphrase_retrieval);
    }

    public final void init_(android.os.Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getSystemService already works here because the base context is attached before
        // onCreate.
        inputMethodManager = ((android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies, so binding happens whichever one is used. Calling any of them
        // again rebinds the fields, re-attaches the listeners and reruns onViewsReady.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A view missing from the layout leaves its field null, and the null checks below then
        // skip its listener.
        toolbar = ((androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb));
        addressStatusText = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_address_input_status));
        seedStatusText = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_seed_input_status));
        passwordTypeText = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_password_type));
        // The field named digitsHintText is bound to tv_confirm, and its click below runs
        // onStartClick.
        digitsHintText = ((android.widget.TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_confirm));
        countInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_count));
        sectionStartInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_count_min));
        sectionEndInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_count_max));
        numbersInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_password_number));
        lowerLettersInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_password_lower_letter));
        upperLettersInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_password_upper_letter));
        otherCharactersInput = ((android.widget.EditText) hasViews.internalFindViewById(com.melrofen.R.id.et_special_characters));
        sectionLayout = ((android.widget.LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_count_section));
        layoutNumbers = ((android.widget.RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_number));
        layoutLowerLetters = ((android.widget.RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_lower_letter));
        layoutUpperLetters = ((android.widget.RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_upper_letter));
        layoutOtherCharacters = ((android.widget.RelativeLayout) hasViews.internalFindViewById(com.melrofen.R.id.rl_special_characters));
        btnCount = ((android.widget.Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_count));
        btnSection = ((android.widget.Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_section));
        // These views serve only as click targets and are not kept as fields.
        View view_pay_records = hasViews.internalFindViewById(com.melrofen.R.id.tv_pay_record);
        View view_address = hasViews.internalFindViewById(com.melrofen.R.id.ll_address);
        View view_seed = hasViews.internalFindViewById(com.melrofen.R.id.ll_seed);
        View view_password_type = hasViews.internalFindViewById(com.melrofen.R.id.ll_password_type);
        View btn_help = hasViews.internalFindViewById(com.melrofen.R.id.tv_help);
        if (view_pay_records != null) {
            view_pay_records.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onPayRecordsClick();
                }
            });
        }
        if (view_address != null) {
            view_address.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onInputAddressClick();
                }
            });
        }
        if (view_seed != null) {
            view_seed.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onSeedPhraseClick();
                }
            });
        }
        if (view_password_type != null) {
            view_password_type.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onPasswordTypeClick();
                }
            });
        }
        if (btnCount != null) {
            btnCount.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onCountClick();
                }
            });
        }
        if (btnSection != null) {
            btnSection.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onSectionClick();
                }
            });
        }
        if (btn_help != null) {
            btn_help.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onHelpClick();
                }
            });
        }
        if (digitsHintText != null) {
            digitsHintText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    PassphraseRetrievalActivity_.this.onStartClick();
                }
            });
        }
        // Runs only after every field and listener above has been set.
        onViewsReady();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never put. The cast is unchecked.
        return (T) ambiguousViewCache_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // A later put for the same class overwrites the earlier bean.
        ambiguousViewCache_.put(clazz, bean);
    }

    // Runs the superclass implementation on the UI thread, posting to it when called from another thread
    @Override
    public void onServiceChargePaid(final DialogPassphraseRetrievalCalculation dialogPassphraseRetrievalCalculation, final PassphraseRetrievalFeeOrder passphraseRetrievalFeeOrder) {
        final Thread currentThread = Thread.currentThread();
        if (currentThread == android.os.Looper.getMainLooper().getThread()) {
            super.onServiceChargePaid(dialogPassphraseRetrievalCalculation, passphraseRetrievalFeeOrder);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalActivity_.super.onServiceChargePaid(dialogPassphraseRetrievalCalculation, passphraseRetrievalFeeOrder);
                }
            }, 0L);
        }
    }

    // Runs the superclass implementation on a background thread
    @Override
    public void fetchFeeAndCalculate(final DialogPassphraseRetrievalCalculation dial) {
        // Returns at once, before the superclass call has run. A caller cannot rely on its effects
        // when this method returns.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PassphraseRetrievalActivity_.super.fetchFeeAndCalculate(dial);
                } catch (Throwable e) {
                    // A throwable from the superclass call goes to the process-wide default
                    // handler instead of ending silently with the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    // Runs the superclass implementation on a background thread
    @Override
    public void checkFeeOrder(final DialogPassphraseRetrievalCalculation dialogPassphraseRetrievalCalculation) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PassphraseRetrievalActivity_.super.checkFeeOrder(dialogPassphraseRetrievalCalculation);
                } catch (Throwable e) {
                    // Failures are forwarded to the default handler, the same as in
                    // fetchFeeAndCalculate.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showRetryDialog(final String message, final DialogPassphraseRetrievalCalculation dialogPassphraseRetrievalCalculation, final boolean orderCheck) {
        // On the main thread the superclass runs directly. From any other thread it is posted
        // there with zero delay, so that caller returns before it runs.
        final Thread currentThread = Thread.currentThread();
        if (currentThread == android.os.Looper.getMainLooper().getThread()) {
            super.showRetryDialog(message, dialogPassphraseRetrievalCalculation, orderCheck);
        } else {
            // The parameters are final so the posted Runnable can capture them unchanged.
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalActivity_.super.showRetryDialog(message, dialogPassphraseRetrievalCalculation, orderCheck);
                }
            }, 0L);
        }
    }

    @Override
    public void showFeeAmount(final DialogPassphraseRetrievalCalculation dialogPassphraseRetrievalCalculation) {
        // Same rule as showRetryDialog: run directly on the main thread, otherwise post with no
        // delay.
        final Thread currentThread = Thread.currentThread();
        if (currentThread == android.os.Looper.getMainLooper().getThread()) {
            super.showFeeAmount(dialogPassphraseRetrievalCalculation);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalActivity_.super.showFeeAmount(dialogPassphraseRetrievalCalculation);
                }
            }, 0L);
        }
    }

    @Override
    public void openChoosePayCoin() {
        // Same main-thread rule. An off-thread caller returns before the superclass method
        // executes.
        final Thread currentThread = Thread.currentThread();
        if (currentThread == android.os.Looper.getMainLooper().getThread()) {
            super.openChoosePayCoin();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    PassphraseRetrievalActivity_.super.openChoosePayCoin();
                }
            }, 0L);
        }
    }

    public static class PassphraseRetrievalActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.PassphraseRetrievalActivityIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public PassphraseRetrievalActivityIntentBuilder(android.content.Context context) {
            super(context, com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.class);
        }

        public PassphraseRetrievalActivityIntentBuilder(androidx.fragment.app.Fragment fragment) {
            // The fragment must be attached, because its activity becomes the builder's context.
            super(fragment.getActivity(), com.melrofen.activity.passphraseretrieval.PassphraseRetrievalActivity_.class);
            // Stored so startForResult sends the result back to this fragment.
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence over every other target, and this path passes
            // no lastOptions.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof android.app.Activity) {
                        androidx.core.app.ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context receives no result, so requestCode has no effect
                        // here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
