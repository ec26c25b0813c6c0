/*
 * Country selection screen for identity verification. It reads the isNewKyc flag from the launch
 * intent and inflates the country layout. It then binds the toolbar, the confirm button and the
 * country text, routing their clicks to the base handlers, and calls setupViews. loadCountries is
 * sent to the background executor, while onCancel and refreshView are always posted to the UI
 * thread, so the background load can call them to update the screen. A nested builder sets the
 * flag and starts the activity.
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.walletconnect.SelectCountryBaseActivity;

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

public final class SelectCountryActivity_
    extends SelectCountryBaseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so that init_ registers this screen with it; each
     * setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    public static SelectCountryActivityIntentBuilder_ intentBuilder(Context context) {
        return new SelectCountryActivityIntentBuilder_(context);
    }

    @Override
    public void loadCountries() {
        // Runs on the background executor even when called from the main thread, so the base load
        // happens off the UI thread and loadCountries returns before it finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectCountryActivity_.super.loadCountries();
                } catch (Throwable e) {
                    // The caller has already returned, so errors cannot reach it; they are handed
                    // to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Called before super.onCreate, so isNewKyc already holds the intent's value when the base
     * onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // An absent key leaves isNewKyc untouched, so the field keeps its initial value or the
            // value from an earlier intent.
            if (extras_.containsKey("isNewKyc")) {
                isNewKyc = extras_.getBoolean("isNewKyc");
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier is current only for init_ and the base onCreate; the previous
        // one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged after the base onCreate, so the toolbar, button and text fields are
        // not bound until this call.
        setContentView(R.layout.activity_select_country);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        confirmButton = hasViews.internalFindViewById(R.id.btn_confirm);
        selectCountryText = hasViews.internalFindViewById(R.id.tv_select_country);
        // Listeners go only to views found in the layout; setupViews runs even if one of them is
        // missing.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }

            });
        }
        if (selectCountryText!= null) {
            selectCountryText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSelectCountryClick();
                }

            });
        }
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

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

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading here lets a replacement intent change isNewKyc, but only if it carries the
        // key.
        readIntentExtras();
    }

    @Override
    public void onCancel() {
        // Always posts with zero delay, with no main-thread check. So even a main-thread caller
        // sees the base onCancel run later, after its current work returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCountryActivity_.super.onCancel();
            }

        }
        , 0L);
    }

    @Override
    public void refreshView() {
        // Posted the same way as onCancel: the base refreshView runs on the UI thread after the
        // caller returns, which lets the background task from loadCountries call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCountryActivity_.super.refreshView();
            }

        }
        , 0L);
    }

    public static class SelectCountryActivityIntentBuilder_
        extends ActivityIntentBuilder<SelectCountryActivityIntentBuilder_>
    {

        /**
         * Set directly by the caller. When both stay null, the context itself launches the
         * activity.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SelectCountryActivityIntentBuilder_(Context context) {
            super(context, SelectCountryActivity_.class);
        }

        public SelectCountryActivity_.SelectCountryActivityIntentBuilder_ setIsNewKyc(boolean isNewKyc) {
            // Stored under the key that readIntentExtras looks for.
            return super.extra("isNewKyc", isNewKyc);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null launcher wins, checked in the order support fragment, framework
            // fragment, context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can only start the activity plainly, so
                        // requestCode is dropped and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
