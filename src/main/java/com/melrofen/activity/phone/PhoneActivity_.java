/*
 * Wraps PhoneActivity so that its view fields, click handlers, intent extras and preferences are
 * filled in automatically, and so that selected methods run on a chosen thread. onCreate registers
 * this object as a view listener and reads the extras before the base onCreate runs. It then
 * inflates the layout, and each setContentView call fires onViewChanged to look up views and
 * attach listeners. Methods that do loading, network or storage work are sent to
 * BackgroundExecutor, while setLoading and showCountdown are posted to the UI thread.
 * PhoneActivityIntentBuilder puts the two extras that readIntentExtras later reads back.
 */
package com.melrofen.activity.phone;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.PandaPhones;
import com.walletconnect.AppPreferences_;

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

public final class PhoneActivity_ extends PhoneActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: listeners registered while it is installed as the current notifier
     * are called back by the setContentView overrides below.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store for BeanHolder; keyed by class, so a second putBean for the same class replaces
     * the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for launching this screen; chain withPhoneOperation/withPandaPhone before
     * starting.
     */
    public static PhoneActivityIntentBuilder newIntentBuilder(Context context) {
        return new PhoneActivityIntentBuilder(context);
    }

    /**
     * Callers may invoke this from a background task; the base method always runs on the main
     * thread with zero delay, after the call has already returned.
     */
    @Override
    public void setLoading(final boolean loading) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PhoneActivity_.super.setLoading(loading);
            }
        }, 0L);
    }

    @Override
    public void retrySend() {
        // The caller returns at once and the base method runs later on a pool thread, so it must
        // not touch views directly. Any Throwable is handed to the default uncaught-exception
        // handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.retrySend();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshCountries() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.refreshCountries();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posted to the main thread like setLoading, so countdown UI updates work from background
     * methods.
     */
    @Override
    public void showCountdown() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PhoneActivity_.super.showCountdown();
            }
        }, 0L);
    }

    @Override
    public void loadDetails() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.loadDetails();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submitPhone() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.submitPhone();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void verifyCode() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.verifyCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCountryList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.loadCountryList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveState() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.saveState();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Must run while onViewChangedNotifier_ is the installed notifier, because
     * registerOnViewChangedListener attaches this activity to whichever notifier is current.
     */
    public final void initFromBundle(Bundle savedInstanceState) {
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Keys that are absent leave the current field values untouched, so a new intent without
     * "pandaPhone" keeps the old pandaPhone.
     */
    public final void readIntentExtras() {
        Bundle args_ = getIntent().getExtras();
        if (args_!= null) {
            if (args_.containsKey("phoneOperation")) {
                // The extra must hold a PhoneOperation; any other Serializable type makes this
                // cast throw ClassCastException.
                phoneOperation = ((PhoneOperation) args_.getSerializable("phoneOperation"));
            }
            if (args_.containsKey("pandaPhone")) {
                pandaPhone = ((PandaPhones) args_.getSerializable("pandaPhone"));
            }
        }
    }

    /**
     * Unchecked cast; returns null when no bean was put for that class.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T
            extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in initFromBundle targets it
        // and not a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base onCreate already sees preferences,
        // phoneOperation and pandaPhone.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so that later registrations elsewhere are not captured
        // by this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers notifyViewChanged, which calls onViewChanged; the view fields
        // are therefore still null during super.onCreate.
        setContentView(R.layout.activity_phone);
    }

    /**
     * Any id missing from the layout leaves its field null and skips that listener, so the base
     * code must allow for null views. For example, a layout without iv_clear gives clearImage ==
     * null, and clearPhoneNumber is never wired.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        phoneNumberEdit = (EditText) hasViews.internalFindViewById(R.id.et_phone_number);
        codeEdit = (EditText) hasViews.internalFindViewById(R.id.et_code);
        getCodeButton = (Button) hasViews.internalFindViewById(R.id.btn_get_code);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        clearImage = (ImageView) hasViews.internalFindViewById(R.id.iv_clear);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        countryNameText = (TextView) hasViews.internalFindViewById(R.id.tv_country_name);
        phoneNumberTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_phone_number_title);
        countryLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_country);
        // Stored as a plain View, so any view type with id v_country is accepted.
        countryView = hasViews.internalFindViewById(R.id.v_country);
        if (clearImage!= null) {
            clearImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneActivity_.this.clearPhoneNumber();
                }
            });
        }
        if (getCodeButton!= null) {
            getCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneActivity_.this.requestCode();
                }
            });
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneActivity_.this.confirmCode();
                }
            });
        }
        if (countryLayout!= null) {
            countryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneActivity_.this.openCountryList();
                }
            });
        }
        // Called last, after every view field and listener is set, so bindViews can rely on them.
        bindViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Each setContentView variant re-runs onViewChanged, so replacing the layout rebinds every
     * field and listener to the new views.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so that the fields follow the intent passed to setIntent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void refreshData() {
        // Runs off the main thread like the other background methods, with the same exception
        // routing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PhoneActivity_.super.refreshData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Extras are stored as Serializable under the same keys that readIntentExtras reads, so a key
     * change must be made in both places.
     */
    public static class PhoneActivityIntentBuilder
            extends ActivityIntentBuilder<PhoneActivityIntentBuilder> {

        /**
         * Set at most one of these to deliver the result to a fragment; supportFragment wins if
         * both are set.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PhoneActivityIntentBuilder(Context context) {
            super(context, PhoneActivity_.class);
        }

        public PhoneActivityIntentBuilder withPandaPhone(PandaPhones pandaPhone) {
            return super.extra("pandaPhone", pandaPhone);
        }

        public PhoneActivityIntentBuilder withPhoneOperation(PhoneOperation phoneOperation) {
            return super.extra("phoneOperation", phoneOperation);
        }

        /**
         * Picks the first available launcher in this order: support fragment, framework fragment,
         * Activity context, then any other Context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context so callers can chain transition calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
