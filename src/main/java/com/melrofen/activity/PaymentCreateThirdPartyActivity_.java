/*
 * Wires up the third-party payment form on top of PaymentCreateThirdPartyActivity. onCreate reads
 * the extras before the base onCreate, then sets activity_create_third_party, whose change
 * notification binds the prompt, title, account and name fields, toolbar and default switch. It
 * then attaches save and delete click handlers and calls initViews. Setting a new intent refreshes
 * the extras, and the builder decides whether a fragment, an activity or a plain context starts
 * the screen.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BankCard;
import com.walletconnect.AppPreferences_;
import com.walletconnect.PaymentCreateThirdPartyActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity built on PaymentCreateThirdPartyActivity that binds its views and intent extras and runs submitPaymentMethod and deletePaymentMethod on background
 * threads. createIntentBuilder supplies extras under the keys read below.
 */
public final class PaymentCreateThirdPartyActivity_
        extends PaymentCreateThirdPartyActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Listeners on this notifier get onViewChanged after each setContentView; the activity joins
     * it during initialize.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed store behind getBean and putBean; getBean gives null for a class never put, and
     * a repeated put replaces the earlier bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static ThirdPartyIntentBuilder createIntentBuilder(Context context) {
        return new ThirdPartyIntentBuilder(context);
    }

    /**
     * Runs inside onCreate before super.onCreate, so inputMethodManager and the extras are in
     * place when the base onCreate executes.
     */
    public final void initialize(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers on the current notifier, which onCreate has set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    /**
     * A missing bundle or key keeps the current bankCard or paymentMethod. A value of the wrong type throws
     * ClassCastException.
     */
    public final void readIntentExtras() {
        // Uses getIntent, so a call after setIntent reads the replacement intent's extras.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("bankCard")) {
                bankCard = ((BankCard) extras_.getSerializable("bankCard"));
            }
            if (extras_.containsKey("paymentMethod")) {
                paymentMethod = ((AdPrice.PaymentMethod) extras_.getSerializable("paymentMethod"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = (T) beans_.get(clazz);
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // May return null when the id is absent, so the listener targets below are null-checked.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the span of initialize and super.onCreate, then
        // puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after registration makes notifyViewChanged call onViewChanged, which
        // binds views and ends with initViews.
        setContentView(R.layout.activity_create_third_party);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        promptText = hasViews.internalFindViewById(R.id.tv_prompt);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        TextView defaultView = hasViews.internalFindViewById(R.id.tv_default);
        saveText = hasViews.internalFindViewById(R.id.tv_save);
        TextView backView = hasViews.internalFindViewById(R.id.tv_back);
        accountEdit = hasViews.internalFindViewById(R.id.et_account);
        nameEdit = hasViews.internalFindViewById(R.id.et_name);
        deleteLayout = hasViews.internalFindViewById(R.id.v_delete);
        defaultLayout = hasViews.internalFindViewById(R.id.v_default);
        defaultSwitch = hasViews.internalFindViewById(R.id.sw_default);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // Click listeners go only on views the layout contains; saveText leads to onSaveClick and
        // deleteLayout to onDeleteClick.
        if (saveText != null) {
            saveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateThirdPartyActivity_.this.onSaveClick();
                }
            });
        }
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PaymentCreateThirdPartyActivity_.this.onDeleteClick();
                }
            });
        }
        // Runs after every field above is assigned, and again each time setContentView replaces
        // the layout.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * All three overloads notify after super returns, so the bindings always refer to the newly
     * set views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Keeps bankCard and paymentMethod in step with a replaced intent; keys missing from it keep
     * their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    // Runs the base implementation on a background thread.
    @Override
    public void submitPaymentMethod(final String countryCode, final AdPrice.PaymentMethod paymentMethod, final boolean isDefault) {
        // The paymentMethod parameter shadows the field; the captured argument is what the
        // background task passes to the base method, and this call returns before it runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentCreateThirdPartyActivity_.super.submitPaymentMethod(countryCode, paymentMethod, isDefault);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The base deletePaymentMethod runs on a worker thread; a Throwable goes to the default uncaught handler.
     */
    @Override
    public void deletePaymentMethod() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentCreateThirdPartyActivity_.super.deletePaymentMethod();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder whose extra keys match those in readIntentExtras; a renamed key must change in both
     * places.
     */
    public static class ThirdPartyIntentBuilder
            extends ActivityIntentBuilder<ThirdPartyIntentBuilder> {

        public Fragment fragment_;

        public androidx.fragment.app.Fragment fragmentSupport_;

        public ThirdPartyIntentBuilder(Context context) {
            super(context, PaymentCreateThirdPartyActivity_.class);
        }

        public ThirdPartyIntentBuilder bankCard(BankCard bankCard) {
            return super.extra("bankCard", bankCard);
        }

        public ThirdPartyIntentBuilder paymentMethod(AdPrice.PaymentMethod paymentMethod) {
            return super.extra("paymentMethod", paymentMethod);
        }

        /**
         * Order: AndroidX fragment, platform fragment, Activity, then any other Context. Example:
         * from a Service context with no fragment set, context.startActivity is used and
         * requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
