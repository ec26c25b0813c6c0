/*
 * Screen that takes an address, sends it to a background detection step and shows the outcome,
 * with the screen's own logic in the superclass. onCreate swaps in this activity's notifier, so
 * initServices registers the activity as its view listener. setContentView then fires
 * onViewChanged, which binds views and click handlers and ends with initViews. Callbacks that
 * touch the UI are moved onto the main thread, and detect moves off it. onActivityResult routes
 * results from the scan and address-choice screens by request code.
 */
package com.melrofen.activity.tokenapproval;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.walletconnect.AppPreferences_;
import com.walletconnect.DetectApprovalContractActivity;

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
 * Forwards each UI-facing callback to the superclass on the right thread, and holds the view
 * binding and bean lookups the superclass depends on.
 */
public final class DetectApprovalContractActivity_ extends DetectApprovalContractActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Per-activity notifier; setContentView fires it so the views are rebound after every layout
     * change.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Plain lookup table for getBean and putBean, keyed by exact class with no subtype matching.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Both factories return a builder whose intent targets this class, so callers start this
     * screen rather than the superclass.
     */
    public static IntentBuilder intentFor(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentFor(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    /**
     * Calls from the main thread run at once; other threads post the call to the UI thread with no
     * delay, so the superclass always updates views on the main thread.
     */
    @Override
    public void onScanResult(final int resultCode, final String result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onScanResult(resultCode, result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                
                public void run() {
                    DetectApprovalContractActivity_.super.onScanResult(resultCode, result);
                }
            }, 0);
        }
    }

    @Override
    public void onAddressChosen(final int resultCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAddressChosen(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                
                public void run() {
                    DetectApprovalContractActivity_.super.onAddressChosen(resultCode);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread rule as onScanResult; a call from a worker returns before the result is
     * opened.
     */
    @Override
    public void openResult(final String address) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openResult(address);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                
                public void run() {
                    DetectApprovalContractActivity_.super.openResult(address);
                }
            }, 0);
        }
    }

    /**
     * Always runs the superclass detect on a background executor, even when called from the main
     * thread, so the caller never waits for it to finish.
     */
    @Override
    public void detect(final String address) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            
            public void execute() {
                try {
                    DetectApprovalContractActivity_.super.detect(address);
                } catch (Throwable e) {
                    // Errors on the worker thread are handed to the default uncaught handler
                    // rather than being swallowed, so a failure behaves like a crash on the UI
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Lets detect report a network failure from its worker thread without touching views off the
     * main thread.
     */
    @Override
    public void showError(final RetrofitError retrofitError) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(retrofitError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                
                public void run() {
                    DetectApprovalContractActivity_.super.showError(retrofitError);
                }
            }, 0);
        }
    }

    /**
     * Must run while this activity's notifier is the current one, or the listener registration
     * attaches to the wrong notifier.
     */
    public final void initServices(Bundle bundle) {
        this.prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
    }

    /**
     * Returns null for a class that was never stored.
     */
    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Request code 7010 extracts the "result" string for onScanResult, and 7012 passes only the
     * result code to onAddressChosen; any other code is ignored after the superclass sees it.
     */
    @Override                                                                             
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 7010) {
            if (requestCode == 7012) {
                onAddressChosen(resultCode);
            }
        } else {
            // An empty Bundle stands in when the intent or its extras are null, so a missing
            // "result" reaches onScanResult as null instead of throwing.
            onScanResult(resultCode, (intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras()).getString("result"));
        }
    }

    @Override                                                                             
    public void onCreate(Bundle bundle) {
        // The returned previous notifier is kept so it can be restored once setup is done.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Runs before super.onCreate so prefs and inputMethodManager are already set during the superclass setup.
        initServices(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier before setContentView; the listener stays on
        // viewChangedNotifier, which setContentView then fires directly.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Setting the layout triggers onViewChanged, so all view fields are filled before onCreate
        // returns.
        setContentView(R.layout.activity_detect_approval_contract);
    }

    /**
     * Each view is looked up through internalFindViewById; a missing id yields null, and the null
     * checks below then skip its click handler instead of throwing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.addressEdit = (EditText) hasViews.internalFindViewById(R.id.et_address);
        this.confirmText = (TextView) hasViews.internalFindViewById(R.id.tv_confirm);
        ImageView backgroundView = (ImageView) hasViews.internalFindViewById(R.id.iv_bg);
        this.detectingImage = (ImageView) hasViews.internalFindViewById(R.id.iv_detecting);
        this.countDownImage = (ImageView) hasViews.internalFindViewById(R.id.iv_count_down);
        this.progressLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_pb);
        this.leftProgress = (ProgressBar) hasViews.internalFindViewById(R.id.pb_left);
        this.rightProgress = (ProgressBar) hasViews.internalFindViewById(R.id.pb_right);
        this.chainsRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_coins);
        this.moreChainsImage = (ImageView) hasViews.internalFindViewById(R.id.iv_more_coins);
        View chooseAddressView = hasViews.internalFindViewById(R.id.tv_choose_address);
        View scanView = hasViews.internalFindViewById(R.id.tv_scan);
        View instructionsView = hasViews.internalFindViewById(R.id.tv_token_approval_instructions_for_use);
        // The field is copied to a local so the null check and the listener setup see the same
        // reference.
        ImageView imageView = this.moreChainsImage;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    DetectApprovalContractActivity_.this.onMoreChainsClick();
                }
            });
        }
        if (chooseAddressView != null) {
            chooseAddressView.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    DetectApprovalContractActivity_.this.onChooseAddressClick();
                }
            });
        }
        if (scanView != null) {
            scanView.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    DetectApprovalContractActivity_.this.onScanClick();
                }
            });
        }
        if (instructionsView != null) {
            instructionsView.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    DetectApprovalContractActivity_.this.onInstructionsClick();
                }
            });
        }
        TextView textView = this.confirmText;
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View view) {
                    DetectApprovalContractActivity_.this.onConfirmClick();
                }
            });
        }
        // Called last, so initViews can rely on every field assigned above being set, or null when
        // its view is missing.
        initViews();
    }

    @Override // org.androidannotations.api.bean.BeanHolder
    public <T> void putBean(Class<T> beanClass, T value) {
        this.beans.put(beanClass, value);
    }

    /**
     * All three overloads notify after the superclass has replaced the content, so lookups find
     * views in the new layout.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Builds intents for this screen and picks how to launch them based on which caller was given.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DetectApprovalContractActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context and keeps the fragment, so startForResult
         * delivers the result to the fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DetectApprovalContractActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Order of choice: support fragment, then platform fragment, then an Activity context;
         * each of these receives the result for requestCode.
         */
        @Override                                                                        
        public PostActivityStarter startForResult(int requestCode) {
            Fragment supportFragment = this.supportFragment;
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else {
                android.app.Fragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, this.lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started normally and requestCode is dropped.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Wraps the builder's context so the caller can chain transition calls after the
            // launch.
            return new PostActivityStarter(this.context);
        }
    }
}
