/*
 * Binds the transaction accelerator screen to its base class TxAcceleratorActivity and routes the
 * base's work onto the correct threads. Before super.onCreate, init_ registers the activity on its
 * own notifier and reads txHash and txSigningInfo from the intent extras. Setting the layout then
 * runs onViewChanged, which binds about two dozen views, attaches six click handlers and calls
 * initViews and then afterViews. The overridden methods split into two groups. The *InBackground
 * ones hand the base method to BackgroundExecutor, and the UI ones post it to the main thread
 * through UiThreadExecutor. Only applyPrice runs inline when it is already on the main thread. The
 * nested builder packs the two extras under the same keys that loadExtras_ reads.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.api.service.TxService;
import com.melrofen.model.Tx;
import com.walletconnect.TxAcceleratorActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxAcceleratorActivity_ extends TxAcceleratorActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Its only listener is this activity, so notifyViewChanged on it is what binds the view
     * fields.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by exact Class and start empty, so getBean returns null until putBean stores
     * an entry.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static AcceleratorIntentBuilder intent(Context context) {
        return new AcceleratorIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked, so a stored value of another type fails where the caller assigns
        // it, not here.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the old one, so
        // registration inside init_ targets this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // After this line, any listener registered goes to the previous notifier and not to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This fires onViewChanged, which binds every field below and then calls initViews and afterViews.
        setContentView(R.layout.activity_tx_accelerator);
    }

    public final void init_(Bundle savedInstanceState) {
        // This registers on the notifier that is current right now, which is why init_ must run
        // between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so txHash and txSigningInfo are set by the time the base onCreate
        // runs.
        loadExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the base inflates, so onViewChanged sees the new hierarchy.
        // A second setContentView rebinds every field, attaches new listeners and reruns initViews
        // and afterViews.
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
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // The fee arrow is looked up but not kept.
        ImageView feeArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_fee_arrow));
        // A lookup returns null when the id is missing from the layout. The fields are still
        // assigned, while listeners below are set only on views that are not null.
        ivQuestion = ((ImageView) hasViews.internalFindViewById(R.id.iv_question));
        tvBeforeFee = ((TextView) hasViews.internalFindViewById(R.id.tv_before_fee));
        tvBeforeFeeDes = ((TextView) hasViews.internalFindViewById(R.id.tv_before_fee_des));
        tvBeforeSizeDes = ((TextView) hasViews.internalFindViewById(R.id.tv_before_size_des));
        tvAfterFee = ((TextView) hasViews.internalFindViewById(R.id.tv_after_fee));
        tvAfterFeeDes = ((TextView) hasViews.internalFindViewById(R.id.tv_after_fee_des));
        tvAmount = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
        tvFromAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_from_address));
        tvToAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_to_address));
        tvCreateAt = ((TextView) hasViews.internalFindViewById(R.id.tv_create_at));
        tvTxHash = ((TextView) hasViews.internalFindViewById(R.id.tv_tx_hash));
        tvConfirm = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvInAddresses = ((TextView) hasViews.internalFindViewById(R.id.tv_in_addresses));
        tvOutAddresses = ((TextView) hasViews.internalFindViewById(R.id.tv_out_addresses));
        tvServiceFee = ((TextView) hasViews.internalFindViewById(R.id.tv_service_fee));
        tvMembershipDiscount = ((TextView) hasViews.internalFindViewById(R.id.tv_membership_discount));
        tvActivateMembership = ((TextView) hasViews.internalFindViewById(R.id.tv_activate_membership));
        tvServiceFeeOrigin = ((TextView) hasViews.internalFindViewById(R.id.tv_service_fee_origin));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        vAfterFee = ((LinearLayout) hasViews.internalFindViewById(R.id.v_after_fee));
        vServiceFee = ((LinearLayout) hasViews.internalFindViewById(R.id.v_service_fee));
        vMembershipDiscount = ((LinearLayout) hasViews.internalFindViewById(R.id.v_membership_discount));
        // The handlers run on the main thread and forward straight to the base methods, with no
        // argument taken from the clicked view.
        if (vAfterFee!= null) {
            vAfterFee.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.onAfterFeeClick();
                }
            });
        }
        if (tvInAddresses!= null) {
            tvInAddresses.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.onInAddressesClick();
                }

            });
        }
        if (tvOutAddresses!= null) {
            tvOutAddresses.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.onOutAddressesClick();
                }

            });
        }
        if (tvConfirm!= null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.onConfirmClick();
                }

            });
        }
        if (tvActivateMembership!= null) {
            tvActivateMembership.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.onActivateMembershipClick();
                }

            });
        }
        if (ivQuestion!= null) {
            ivQuestion.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TxAcceleratorActivity_.this.onQuestionClick();
                }

            });
        }
        // initViews always runs before afterViews, and both run only once every field and listener
        // is set.
        initViews();
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is taken from the caller's cast, so an id whose view has a different class throws
        // ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    public final void loadExtras_() {
        // Extras are optional. With no bundle, or a key missing, txHash and txSigningInfo keep
        // whatever value they already hold.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("txHash")) {
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("txSigningInfo")) {
                // getSerializable returns the stored object. If a value of another type sits under
                // this key, this cast throws ClassCastException.
                txSigningInfo = ((TxService.TxSigningInfo) extras_.getSerializable("txSigningInfo"));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Rereading the extras on setIntent lets a new intent replace txHash and txSigningInfo. A
        // key absent from the new intent leaves the old value in place.
        super.setIntent(intent);
        loadExtras_();
    }

    @Override
    public void dismissLoading() {
        // The call is always posted with no delay, so it can be called from a background task. The
        // base dismissLoading runs on a later main-loop turn, not before this returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.dismissLoading();
            }

        }, 0);
    }

    @Override
    public void sendInBackground(final String hash) {
        // Runs the base sendInBackground on a background thread. Any Throwable goes to the default uncaught
        // exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.sendInBackground(hash);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void refreshUi() {
        // Posted like dismissLoading, so callers on any thread return at once and the UI update
        // happens afterwards on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.refreshUi();
            }

        }, 0);
    }

    @Override
    public void confirmAndSign(final int code, final TxAcceleratorActivity.SignedTxCallback callback) {
        // code and callback are captured as final values and passed to the base unchanged once the
        // main thread runs the task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.confirmAndSign(code, callback);
            }

        }, 0);
    }

    @Override
    public void signInBackground(final TxAcceleratorActivity.SignedTxCallback callback) {
        // Signing runs off the main thread. The callback object is handed on unchanged, and this
        // wrapper does not switch threads for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.signInBackground(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadPriceInBackground(final Semaphore semaphore) {
        // The semaphore is passed through unchanged. This wrapper neither acquires nor releases
        // it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.loadPriceInBackground(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void refreshInBackground() {
        // This returns at once, and the base refresh runs later on an executor thread, so data is
        // not yet updated when the call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.refreshInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadTxInBackground(final Semaphore semaphore) {
        // Like loadPriceInBackground, this only carries the semaphore through. Any waiting on or
        // releasing of it happens in the base methods, including applyTx and applyPrice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.loadTxInBackground(semaphore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void applyPrice(final PriceService.PriceResult priceResult, final Semaphore semaphore) {
        // Already on the main thread: run directly instead of posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the base applyPrice has finished by the time this method returns.
            super.applyPrice(priceResult, semaphore);
        } else {
            // Off the main thread the call is queued, so the caller returns before the base applyPrice
            // runs.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TxAcceleratorActivity_.super.applyPrice(priceResult, semaphore);
                }

            }, 0);
        }
    }

    @Override
    public void showError(final String msg) {
        // msg is passed on as is, and the base showError runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.showError(msg);
            }

        }, 0);
    }

    @Override
    public void applyTx(final Tx tx, final Semaphore semaphore) {
        // Unlike applyPrice, this always posts, so it runs after the caller even when called on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.applyTx(tx, semaphore);
            }

        }, 0);
    }

    @Override
    public void checkSignableInputs(final List<Integer> confirmations) {
        // The list is captured by reference, so changes made to it before the posted task runs are
        // visible to the base method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.checkSignableInputs(confirmations);
            }

        }, 0);
    }

    @Override
    public void loadSigningInfoInBackground() {
        // Background thread, with the same exception forwarding as sendInBackground.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TxAcceleratorActivity_.super.loadSigningInfoInBackground();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onAccelerateSuccess() {
        // The call is posted to the main thread, so a background task can report success without
        // touching views itself.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TxAcceleratorActivity_.super.onAccelerateSuccess();
            }

        }, 0);
    }

    /**
     * Builds the intent that targets this class. The fragment fields decide which component
     * launches it for a result.
     */
    public static class AcceleratorIntentBuilder extends ActivityIntentBuilder<AcceleratorIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public AcceleratorIntentBuilder(Context context) {
            super(context, TxAcceleratorActivity_.class);
        }

        public AcceleratorIntentBuilder txHash(String txHash) {
            // The key matches the one loadExtras_ reads, so this value becomes txHash in the
            // started activity. Returning the builder allows chained calls.
            return super.extra("txHash", txHash);
        }

        public AcceleratorIntentBuilder txSigningInfo(TxService.TxSigningInfo txSigningInfo) {
            // The value is stored as a Serializable extra under the key that loadExtras_ casts
            // back to TxService.TxSigningInfo.
            return super.extra("txSigningInfo", txSigningInfo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context.
            // Only the final plain-Context branch ignores requestCode, so no result comes back on
            // that path.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context and allows further calls after the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
