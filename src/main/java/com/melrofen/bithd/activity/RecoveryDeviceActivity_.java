/*
 * Prepares RecoveryDeviceActivity. onCreate installs this instance's notifier, builds a
 * preferences object, registers the activity and copies five extras into parent fields, then runs
 * the parent onCreate and sets the recovery layout. That layout change fires onViewChanged, which
 * binds the progress view and both matrix tables, wires the back and tutorial clicks and calls
 * onViewsReady. setIntent reads the extras again, so a replacement intent updates the same fields.
 * RecoveryDeviceIntentBuilder writes all five keys that readIntentExtras reads.
 */
package com.melrofen.bithd.activity;

import com.walletconnect.RecoveryDeviceActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.view.CircleProgressView;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity used in place of RecoveryDeviceActivity. It reads the recovery options from extras, binds the progress and
 * matrix views, and wires the back and tutorial buttons.
 */
public final class RecoveryDeviceActivity_
    extends RecoveryDeviceActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload; the registration in init_ makes it call
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for any class never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * For example, intentBuilder(ctx).setWordCount(c).setWipe(true) fills the "wordCount" and
     * "isWipe" keys that readIntentExtras checks.
     */
    public static RecoveryDeviceIntentBuilder intentBuilder(Context context) {
        return new RecoveryDeviceIntentBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        // The preferences instance is created before listener registration and extras reading. It is not
        // kept in a field here.
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each of the five keys is checked on its own, so an intent that carries only "wordCount"
     * updates wordCount alone.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, walletLabel through xpubValidate keep their current values.
        if (extras_!= null) {
            if (extras_.containsKey("deviceLabel")) {
                {
                    walletLabel = extras_.getString("deviceLabel");
                }
            }
            if (extras_.containsKey("language")) {
                {
                    walletXpub = extras_.getString("language");
                }
            }
            if (extras_.containsKey("verify")) {
                {
                    // A missing "verify" or "isWipe" key leaves verifyMode or xpubValidate unchanged rather than
                    // false.
                    verifyMode = extras_.getBoolean("verify");
                }
            }
            if (extras_.containsKey("wordCount")) {
                {
                    // The value is cast to BithdSupportWordCount. A Serializable of another type
                    // throws ClassCastException here during onCreate, and a stored null sets
                    // wordCount to null.
                    wordCount = ((BithdSupportWordCount) extras_.getSerializable("wordCount"));
                }
            }
            if (extras_.containsKey("isWipe")) {
                {
                    xpubValidate = extras_.getBoolean("isWipe");
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed only while init_ and super.onCreate run; afterwards the
        // previous one is put back.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Set after the parent onCreate, so progressView and the matrix tables are unbound while
        // it runs.
        setContentView(R.layout.activity_bithd_recovery);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields are null when the layout lacks the id, and onViewsReady is still called.
        progressView = ((CircleProgressView) hasViews.internalFindViewById(R.id.cpv_progress));
        matrixLayout = ((TableLayout) hasViews.internalFindViewById(R.id.tl_matrix6));
        keypadLayout = ((TableLayout) hasViews.internalFindViewById(R.id.tl_matrix9));
        View view_back = hasViews.internalFindViewById(R.id.btn_back);
        View view_tutorial = hasViews.internalFindViewById(R.id.tv_tutorial);
        // The back and tutorial handlers are attached only if their views exist in the current
        // layout.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecoveryDeviceActivity_.this.onBackClicked();
                }
            });
        }
        if (view_tutorial!= null) {
            view_tutorial.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecoveryDeviceActivity_.this.openHelpPage();
                }
            });
        }
        // onViewsReady runs only after progressView, matrixLayout and keypadLayout are bound, and again after each setContentView call.
        onViewsReady();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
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
    public void setIntent(Intent newIntent) {
        // Keys that the new intent does not carry keep the values read from the earlier intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public static class RecoveryDeviceIntentBuilder
        extends ActivityIntentBuilder<RecoveryDeviceIntentBuilder>
    {

        /**
         * When set, these route startForResult through a fragment instead of the context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public RecoveryDeviceIntentBuilder(Context context) {
            super(context, RecoveryDeviceActivity_.class);
        }

        public RecoveryDeviceIntentBuilder setDeviceLabel(String deviceLabel) {
            // Key names must match readIntentExtras exactly, or the value is ignored.
            return super.extra("deviceLabel", deviceLabel);
        }

        public RecoveryDeviceIntentBuilder setWipe(boolean isWipe) {
            return super.extra("isWipe", isWipe);
        }

        public RecoveryDeviceIntentBuilder setLanguage(String language) {
            return super.extra("language", language);
        }

        public RecoveryDeviceIntentBuilder setVerify(boolean verify) {
            return super.extra("verify", verify);
        }

        
        public RecoveryDeviceIntentBuilder setWordCount(BithdSupportWordCount wordCount) {
            // Stored as a Serializable extra, which matches the getSerializable read in
            // readIntentExtras.
            return super.extra("wordCount", wordCount);
        }

        /**
         * supportFragment wins over fragment, and both win over the context. A context that is not
         * an Activity starts the activity without a result.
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
