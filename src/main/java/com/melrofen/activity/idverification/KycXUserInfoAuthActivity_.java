/*
 * Extends the user-info form for a chosen country to bind its views, carry the country in through
 * intent extras and split work between threads. The intent builder stores the country code and
 * name under the keys countryCode and countryName, and readIntentExtras copies them into infoType
 * and subtitle. It runs from onCreate through initFromBundle and again whenever setIntent supplies
 * a new intent. After the layout is set, onViewChanged looks up the toolbar, four text fields, the
 * title and the submit button, wires the button and calls onViewsReady. submitInfo runs its base
 * version on a background executor thread, while showSubmitError and onSubmitSuccess run theirs on
 * the main thread.
 */
package com.melrofen.activity.idverification;

import com.walletconnect.KycXUserInfoAuthActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;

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

public final class KycXUserInfoAuthActivity_ extends KycXUserInfoAuthActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initFromBundle and is told about each content view change
     * by the setContentView overloads.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Store for getBean and putBean with one bean per class key; a second put for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> initializedComponents_ = new HashMap<Class<?>, Object>();

    /**
     * Only a context constructor exists, so results from startForResult go to a fragment only if
     * the caller sets one of the builder's fragment fields.
     */
    public static KycXUserInfoIntentBuilder intentBuilder(Context context) {
        return new KycXUserInfoIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be made current again once super.onCreate has
        // finished.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // This registers the listener and reads the extras before super.onCreate, so infoType and subtitle
        // already hold the passed country when the base class runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_kyc_x_user_info_auth);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // super runs first so the lookups in onViewChanged search the view just installed.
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

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns the bean stored under that class cast to its type, or null if none was put.
        return (T) initializedComponents_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        initializedComponents_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The bundle argument is not read; only the intent extras feed infoType and subtitle.
     */
    public final void initFromBundle(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is bound to the id on its line, for example numberInput to et_last_name; an
        // id missing from the layout leaves its field null, and a view of another type makes the
        // cast throw.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        nameInput = ((EditText) hasViews.internalFindViewById(R.id.et_first_name));
        surnameInput = ((EditText) hasViews.internalFindViewById(R.id.et_middle_name));
        numberInput = ((EditText) hasViews.internalFindViewById(R.id.et_last_name));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_date_of_birth));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_country));
        submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        // With no submit button in the layout no handler is attached, but onViewsReady below still
        // runs.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    KycXUserInfoAuthActivity_.this.onSubmitClicked();
                }
            });
        }
        // This is called last, so all view fields and infoType and subtitle are set before it runs.
        onViewsReady();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again keeps infoType and subtitle in step with the newest intent rather than the
        // one that started the activity.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Inside onCreate getIntent returns the intent that started the screen; after setIntent it
        // returns the newer one.
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, infoType and subtitle keep whatever values they already had.
        if (extras_ != null) {
            // A present key whose value is null or not a String still sets infoType to null, since
            // Bundle.getString returns null in both cases; an absent key leaves the old value.
            if (extras_.containsKey("countryCode")) {
                infoType = extras_.getString("countryCode");
            }
            if (extras_.containsKey("countryName")) {
                subtitle = extras_.getString("countryName");
            }
        }
    }

    @Override
    public void showSubmitError(final RetrofitError error) {
        // A main-thread caller shows the error at once; a call from the background submit is
        // posted to the UI thread with zero delay, so views are only touched there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycXUserInfoAuthActivity_.super.showSubmitError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    KycXUserInfoAuthActivity_.super.showSubmitError(error);
                }
            }, 0);
        }
    }

    @Override
    public void onSubmitSuccess(final boolean success, final String message) {
        // success and message are final so the posted runnable can capture them and pass the same
        // values to the base handler on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            KycXUserInfoAuthActivity_.super.onSubmitSuccess(success, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    KycXUserInfoAuthActivity_.super.onSubmitSuccess(success, message);
                }
            }, 0);
        }
    }

    public static class KycXUserInfoIntentBuilder extends ActivityIntentBuilder<KycXUserInfoIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public KycXUserInfoIntentBuilder(Context context) {
            super(context, KycXUserInfoAuthActivity_.class);
        }

        public KycXUserInfoAuthActivity_.KycXUserInfoIntentBuilder setCountryCode(String countryCode) {
            // This key must match the one read in readIntentExtras, or the value never reaches infoType.
            return super.extra("countryCode", countryCode);
        }

        public KycXUserInfoAuthActivity_.KycXUserInfoIntentBuilder setCountryName(String countryName) {
            // This key must match the one read in readIntentExtras, or the value never reaches subtitle.
            return super.extra("countryName", countryName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the support fragment first, then the framework fragment, then the
            // context if it is an Activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
    public void submitInfo() {
        // The base submitInfo runs on a background executor thread with no delay, so the caller
        // returns before the request completes; results come back through showSubmitError or
        // onSubmitSuccess.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    KycXUserInfoAuthActivity_.super.submitInfo();
                } catch (Throwable e) {
                    // A throwable from submitInfo goes to the default uncaught-exception handler,
                    // because the caller has already returned and cannot catch it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
