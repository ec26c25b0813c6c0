/*
 * Wires the resource delegation screen onto its base activity at runtime. onCreate copies launch
 * extras into the base fields and inflates the layout. The view-change callback that follows binds
 * the widgets, attaches the click handlers and then calls afterViews. setRefreshing and setLoading
 * are forced onto the main thread, while sendTransaction and delegateTo are moved to a background
 * executor. The nested builder launches the screen and writes the same extra keys that
 * injectExtras_ reads back.
 */
package com.melrofen.activity.trx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.ui.base.PasteEditText;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.core.app.ActivityCompat;
import com.walletconnect.BaseTrxDelegateActivity;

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

public final class TrxResourcesDelegateActivity_
    extends BaseTrxDelegateActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener that init_ registers, because onCreate makes this the current notifier
     * during that call; each setContentView overload then fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store behind getBean and putBean; it starts empty for every activity
     * instance.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry point: chain the extra setters on the returned builder, then start it.
     */
    public static TrxResourcesDelegateIntentBuilder intent(Context context) {
        return new TrxResourcesDelegateIntentBuilder(context);
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        // On the main thread the base method runs at once. From any other thread it is posted to
        // the main thread with no delay, so the caller returns before the UI changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TrxResourcesDelegateActivity_.super.setRefreshing(refreshing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesDelegateActivity_.super.setRefreshing(refreshing);
                }
            }, 0L);
        }
    }

    @Override
    public void setLoading(final boolean on) {
        // Same routing as setRefreshing: a direct call on the main thread, otherwise queued onto
        // it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TrxResourcesDelegateActivity_.super.setLoading(on);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TrxResourcesDelegateActivity_.super.setLoading(on);
                }
            }, 0L);
        }
    }

    @Override
    public void sendTransaction(final com.melrofen.trx.protos.Protocol$Transaction trx) {
        // The base implementation runs on the background executor, so the caller returns at once
        // and sees neither a result nor an exception.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesDelegateActivity_.super.sendTransaction(trx);
                } catch (Throwable e) {
                    // A throwable goes to the default uncaught-exception handler, as if thrown on
                    // an ordinary thread, instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void delegateTo(final String address, final long amount) {
        // Queued like sendTransaction; address and amount are passed through exactly as given,
        // with no checks at this level.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TrxResourcesDelegateActivity_.super.delegateTo(address, amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class; the cast holds because putBean only
        // accepts a value of the key's type.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * This must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges,
     * so the registration ties this activity to its own notifier. The input method service and the
     * extras are already set when super.onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        injectExtras_();
    }

    public final void injectExtras_() {
        // getExtras is null for an intent without extras; every field then keeps its current
        // value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is copied only when present. A missing key leaves the field's prior value,
            // which is its default on first launch or the value from an earlier intent.
            if (extras_.containsKey("maxSize")) {
                maxSize = extras_.getLong("maxSize");
            }
            if (extras_.containsKey("totalLimit")) {
                // The boxed longs come back through getSerializable and a cast, so a key present
                // with a null value sets the field to null instead of leaving it unchanged.
                totalLimit = ((Long) extras_.getSerializable("totalLimit"));
            }
            if (extras_.containsKey("totalWeight")) {
                totalWeight = ((Long) extras_.getSerializable("totalWeight"));
            }
            if (extras_.containsKey("isBp")) {
                isBp = extras_.getBoolean("isBp");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read after the new intent is stored. Keys in the new intent overwrite
        // fields; keys it lacks leave the old values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The own notifier is swapped in, init_ registers with it,
        // super.onCreate runs and the previous notifier is restored. Only then does setContentView
        // inflate the layout and fire onViewChanged, so view binding and afterViews come after the
        // base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_trx_resources_delegate);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the content is set, so replacing the layout rebinds every
        // view field, attaches fresh listeners and calls afterViews again.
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

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if a layout view's type differs from its field's type, the
        // ClassCastException is thrown at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the listener blocks below check for
        // null before attaching.
        tb = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        etAddress = ((PasteEditText) hasViews.internalFindViewById(R.id.et_address));
        vAddressEdit = ((FrameLayout) hasViews.internalFindViewById(R.id.v_address_edit));
        ivAddressClear = ((ImageView) hasViews.internalFindViewById(R.id.iv_address_clear));
        llDelegatedRes = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_delegated_res));
        tvDelegatedResTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_delegated_res_title));
        tvDelegatedRes = ((TextView) hasViews.internalFindViewById(R.id.tv_delegated_res));
        tvAvailable = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        tvRes = ((TextView) hasViews.internalFindViewById(R.id.tv_res));
        tvLockDes = ((TextView) hasViews.internalFindViewById(R.id.tv_lock_des));
        etAmount = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        swLock = ((SwitchButton) hasViews.internalFindViewById(R.id.sw_lock));
        btnConfirm = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        // These four views are only needed for click handling, so they stay local instead of
        // becoming fields.
        View view_ibtn_address_book = hasViews.internalFindViewById(R.id.ibtn_address_book);
        View view_ibtn_scan = hasViews.internalFindViewById(R.id.ibtn_scan);
        View view_fl_all = hasViews.internalFindViewById(R.id.fl_all);
        View view_tv_batch_delegate = hasViews.internalFindViewById(R.id.tv_batch_delegate);
        if (view_ibtn_address_book!= null) {
            view_ibtn_address_book.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onAddressBookClick();
                }
            });
        }
        if (view_ibtn_scan!= null) {
            view_ibtn_scan.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onScanClick();
                }
            });
        }
        if (ivAddressClear!= null) {
            ivAddressClear.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onAddressClearClick();
                }
            });
        }
        if (vAddressEdit!= null) {
            vAddressEdit.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onAddressEditClick();
                }
            });
        }
        if (btnConfirm!= null) {
            btnConfirm.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onConfirmClick();
                }
            });
        }
        if (view_fl_all!= null) {
            view_fl_all.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onAllClick();
                }
            });
        }
        if (view_tv_batch_delegate!= null) {
            view_tv_batch_delegate.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrxResourcesDelegateActivity_.this.onBatchDelegateClick();
                }
            });
        }
        // Called last, once every field is bound and every listener attached.
        afterViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only REQUEST_SCAN is handled here; any other code is seen only by the super call above.
        switch (requestCode) {
            case REQUEST_SCAN:
                Bundle resultBundle;
                // A result can arrive with no intent or no extras, so an empty bundle stands in
                // and getString then returns null instead of failing.
                if ((intent == null)||(intent.getExtras() == null)) {
                    resultBundle = new Bundle();
                } else {
                    resultBundle = intent.getExtras();
                }
                String result = resultBundle.getString("result");
                // handleResult receives the raw resultCode together with the scanned text, which
                // may be null.
                handleResult(resultCode, result);
                break;
            default:
                break;
        }
    }

    public static class TrxResourcesDelegateIntentBuilder
        extends ActivityIntentBuilder<TrxResourcesDelegateIntentBuilder>
    {

        /**
         * startForResult uses supportFragment first, then fragment, then the context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public TrxResourcesDelegateIntentBuilder(Context context) {
            super(context, TrxResourcesDelegateActivity_.class);
        }

        /**
         * The key names here must match those read by injectExtras_; each setter returns the
         * builder for chaining.
         */
        public TrxResourcesDelegateIntentBuilder setBp(boolean bp) {
            return super.extra("isBp", bp);
        }

        public TrxResourcesDelegateIntentBuilder setMaxSize(long maxSize) {
            return super.extra("maxSize", maxSize);
        }

        /**
         * Takes a boxed Long so that null can be passed; the activity reads it back with
         * getSerializable.
         */
        public TrxResourcesDelegateIntentBuilder setTotalLimit(Long totalLimit) {
            return super.extra("totalLimit", totalLimit);
        }

        public TrxResourcesDelegateIntentBuilder setTotalWeight(Long totalWeight) {
            return super.extra("totalWeight", totalWeight);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // For example, with both fragments set, only supportFragment launches, and it is
            // called without lastOptions.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the intent is started
                    // plainly and requestCode is dropped.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter holding the context for any follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
