/*
 * Extends the identity-verification form to bind its views, wire three click handlers and split
 * work between threads. onCreate makes this activity's notifier current while it registers and
 * runs the base onCreate, restores the previous notifier and then sets the layout. onViewChanged
 * then looks up the title, the name, ID number and country fields, the country container and the
 * submit button, attaches handlers and calls initViews. loadCountries and submitVerification run
 * their base versions on a background executor thread, while dismissProgress, updateCountryText
 * and onVerificationResult run theirs on the main thread.
 */
package com.melrofen.activity.idverification;

import com.walletconnect.KycVerifyActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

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

public final class KycVerifyActivity_
    extends KycVerifyActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during onCreate and is told about each content view change by
     * the setContentView overloads.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store for getBean and putBean with one bean per class key; a second put for the same class
     * replaces the first.
     */
    public final Map<Class<?> , Object> initializedComponents_ = new HashMap<Class<?> , Object>();

    /**
     * The intent builder for this activity.
     */
    public static KycVerifyIntentBuilder intentBuilder(Context context) {
        return new KycVerifyIntentBuilder(context);
    }

    /**
     * Called only while onViewChangedNotifier_ is current, so this activity registers with its own
     * notifier rather than the previous one.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be made current again after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout here triggers onViewChanged through setContentView, so the view
        // fields are filled only from this point on.
        setContentView(R.layout.activity_kyc_verify);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload calls super first so the lookups in onViewChanged search the view just
        // installed.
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

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns the bean stored under that class cast to its type, or null if none was put.
        return (T) initializedComponents_.get(clazz);
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        initializedComponents_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, which the null checks below skip,
        // and a view of another type makes the cast throw.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        nameInput = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        idNumberInput = ((EditText) hasViews.internalFindViewById(R.id.et_id_card));
        countryInput = ((EditText) hasViews.internalFindViewById(R.id.et_nationality));
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_nationality));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        // Tapping the country row and tapping the country text field go to two separate base
        // methods, onCountrySelectClicked and onCountryFieldClicked.
        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KycVerifyActivity_.this.onCountrySelectClicked();
                }

            });
        }
        if (countryInput != null) {
            countryInput.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KycVerifyActivity_.this.onCountryFieldClicked();
                }

            });
        }
        // The submit button only calls onSubmitClicked; whether submitVerification follows depends
        // on the base class.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KycVerifyActivity_.this.onSubmitClicked();
                }

            });
        }
        // initViews runs last, after every field and click handler is in place.
        initViews();
    }

    public static class KycVerifyIntentBuilder
        extends ActivityIntentBuilder<KycVerifyActivity_.KycVerifyIntentBuilder>
    {

        /**
         * Neither constructor here sets either fragment field, so unless a caller assigns one,
         * startForResult falls through to the context branch.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public KycVerifyIntentBuilder(Context context) {
            super(context, KycVerifyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the support fragment first, then to the framework fragment, then
            // to the context if it is an Activity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is only started and the request code is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void dismissProgress() {
        // Progress UI may only be changed on the main thread: a main-thread caller runs the base
        // method at once, and any other caller posts it with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycVerifyActivity_.super.dismissProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    KycVerifyActivity_.super.dismissProgress();
                }
            }, 0);
        }
    }

    @Override
    public void loadCountries() {
        // The base loadCountries runs on a background executor thread with no delay, and this call
        // returns before loading finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    KycVerifyActivity_.super.loadCountries();
                } catch (Throwable e) {
                    // A throwable from the background work goes to the default uncaught-exception
                    // handler, not back to the caller, who has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submitVerification() {
        // Same background rule as loadCountries.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    KycVerifyActivity_.super.submitVerification();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateCountryText() {
        // Lets background work such as loadCountries update the country text by moving the base
        // call onto the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycVerifyActivity_.super.updateCountryText();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    KycVerifyActivity_.super.updateCountryText();
                }
            }, 0);
        }
    }

    @Override
    public void onVerificationResult(final boolean success, final String message) {
        // success and message are final so the posted runnable can capture them; off the main
        // thread the base handler runs later on the UI thread with the same values.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycVerifyActivity_.super.onVerificationResult(success,message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    KycVerifyActivity_.super.onVerificationResult(success,message);
                }
            }, 0);
        }
    }

}
