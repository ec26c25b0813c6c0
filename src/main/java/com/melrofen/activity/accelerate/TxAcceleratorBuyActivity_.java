/*
 * Wraps TxAcceleratorBuyActivity with the AndroidAnnotations runtime. It copies the transaction
 * hash and fee from the launch intent into superclass fields, binds layout views and click
 * handlers once a content view is set, and moves superclass callbacks onto the right thread.
 * onCreate injects extras before the superclass runs and only then sets the layout, which fires
 * onViewChanged and finally setupViews. Sixteen callbacks are routed to the UI thread and
 * fetchAccelerateFee to a background executor, so the superclass may call them from any thread.
 * AccelerateBuyIntentBuilder writes the same extra keys that injectExtras_ reads.
 */
package com.melrofen.activity.accelerate;

import com.walletconnect.TxAcceleratorBuyActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateFeeByHash;
import com.melrofen.model.accelerate.AccelerateInfo;
import com.walletconnect.AppPreferences_;

import java.math.BigInteger;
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

public final class TxAcceleratorBuyActivity_ extends TxAcceleratorBuyActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during init_; each setContentView overload fires it so
     * that onViewChanged runs after every layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store for the BeanHolder interface, keyed by class, so one bean per class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    // Registers this activity for view callbacks and injects the intent extras.
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Assigns a field only when its key is present, so a missing extra leaves the field at its
     * previous value instead of resetting it to null.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras at all, in which case nothing
        // is injected.
        if (extras_!= null) {
            if (extras_.containsKey("txHash")) {
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("accelerateFee")) {
                // The cast throws ClassCastException if a different Serializable type was stored
                // under this key.
                accelerateFee = ((AccelerateFeeByHash)(extras_.getSerializable("accelerateFee")));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading extras here keeps txHash and accelerateFee in step with getIntent; keys
        // missing from the new intent keep their old values.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the static registerOnViewChangedListener call
        // inside init_ land on onViewChangedNotifier_ rather than on whatever notifier was active.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The superclass onCreate already sees the injected extras, but every view field is still
        // null at this point because no layout has been set yet.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from being added to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so view binding and setupViews happen
        // only after super.onCreate has finished.
        setContentView(R.layout.activity_tx_accelerator_buy);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView so the lookups in onViewChanged find
        // views in the new hierarchy.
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
        // Any id absent from the current layout yields null, leaving that field null; the listener
        // blocks below guard against exactly that.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        confirmButton = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        receiveAmount = ((TextView) hasViews.internalFindViewById(R.id.tv_total_price));
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tv_payment_address));
        payCoinText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_code));
        payCoinSymbol = ((TextView) hasViews.internalFindViewById(R.id.tv_total_coin_code));
        vbytesText = ((TextView) hasViews.internalFindViewById(R.id.tv_tx_size));
        feeText = ((TextView) hasViews.internalFindViewById(R.id.tv_fee));
        originalFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_origin_fee));
        feeAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon));
        TextView couponCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_amount));
        totalText = ((TextView) hasViews.internalFindViewById(R.id.tv_discount));
        discountText = ((TextView) hasViews.internalFindViewById(R.id.tv_membership_discount));
        noDiscountText = ((TextView) hasViews.internalFindViewById(R.id.tv_activate_membership));
        strikeAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_total_origin_fee));
        addressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_payment_address));
        feeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_coupon));
        noAddressView = hasViews.internalFindViewById(R.id.v_coin_code_line);
        // These two views are only needed to attach click handlers, so they stay local instead of
        // becoming fields.
        View payCoinLayout = hasViews.internalFindViewById(R.id.v_coin_code);
        View couponQuestion = hasViews.internalFindViewById(R.id.v_coupon_question);
        // Each handler is attached only when its view exists and forwards the click to the
        // matching superclass method.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.onConfirmClick();
                }
            });
        }
        if (addressLayout!= null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.onAddressClick();
                }
            });
        }
        if (payCoinLayout!= null) {
            payCoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.onSelectPayCoinClick();
                }
            });
        }
        if (couponQuestion!= null) {
            couponQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.onCouponTipsClick();
                }
            });
        }
        if (noDiscountText!= null) {
            noDiscountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxAcceleratorBuyActivity_.this.onMembershipClick();
                }
            });
        }
        // Runs last so setupViews sees every field bound above.
        setupViews();
    }

    @Override
    public void closeTxSigningProgress() {
        // This wrapper, like every UI wrapper below except updateAmountViews, always posts to the UI thread with
        // zero delay, even when already on it. The superclass method therefore runs after the
        // caller returns, never inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.closeTxSigningProgress();
            }
        }, 0);
    }

    @Override
    public void onRetryRequired() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.onRetryRequired();
            }
        }, 0);
    }

    @Override
    public void updateAmountViews() {
        // On the main thread the superclass method runs inline and finishes before this call
        // returns; from any other thread it is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TxAcceleratorBuyActivity_.super.updateAmountViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxAcceleratorBuyActivity_.super.updateAmountViews();
                }
            }, 0);
        }
    }

    @Override
    public void refreshAccelerateFee() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.refreshAccelerateFee();
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.showErrorMessage(message);
            }
        }, 0);
    }

    @Override
    public void onTxSigned(final TxService.TxSigningInfo signingInfo, final String tx) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.onTxSigned(signingInfo, tx);
            }
        }, 0);
    }

    @Override
    public void onAccelerateSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.onAccelerateSuccess();
            }
        }, 0);
    }

    @Override
    public void updateAddressView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.updateAddressView();
            }
        }, 0);
    }

    @Override
    public void onClosed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.onClosed();
            }
        }, 0);
    }

    @Override
    public void showPaymentConfirmDialog(final String fundingAddress, final TxService.TxSigningInfo signingInfo, final AccelerateInfo.PayCoin payCoin, final BigInteger fundAmount, final BigInteger minerFee) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.showPaymentConfirmDialog(fundingAddress, signingInfo, payCoin, fundAmount, minerFee);
            }
        }, 0);
    }

    @Override
    public void onFailed() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.onFailed();
            }
        }, 0);
    }

    @Override
    public void updateBalanceViews() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.updateBalanceViews();
            }
        }, 0);
    }

    @Override
    public void showNetworkError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.showNetworkError(error);
            }
        }, 0);
    }

    @Override
    public void selectPayCoin(final AccelerateInfo.PayCoin payCoin) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.selectPayCoin(payCoin);
            }
        }, 0);
    }

    @Override
    public void showCouponReminder() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.showCouponReminder();
            }
        }, 0);
    }

    @Override
    public void onFeeFetched(final AccelerateFeeByHash feeByHash) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxAcceleratorBuyActivity_.super.onFeeFetched(feeByHash);
            }
        }, 0);
    }

    @Override
    public void fetchAccelerateFee() {
        // Task with empty id, zero delay and empty serial, so the superclass fetch runs off the UI
        // thread with no extra ordering.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TxAcceleratorBuyActivity_.super.fetchAccelerateFee();
                } catch (Throwable e) {
                    // Any Throwable from the fetch goes to the default uncaught-exception handler
                    // with the worker thread, instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> void putBean(Class<T> className, T bean) {
        // A second put for the same class replaces the earlier bean.
        this.beans_.put(className, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class; the cast is unchecked, so a wrong
        // type only fails when the caller uses the result.
        @SuppressWarnings("unchecked")
        T result = ((T) this.beans_.get(beanClass));
        return result;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type surfaces as a ClassCastException at the
        // caller's assignment, as in the casts in onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * Typical use is intentBuilder(ctx).setTxHash(hash).setFeeByHash(fee).startForResult(code);
     * the extras land under "txHash" and "accelerateFee", which injectExtras_ reads when the
     * activity starts.
     */
    public static TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder intentBuilder(Context context) {
        return new TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder(context);
    }

    public static class AccelerateBuyIntentBuilder
            extends ActivityIntentBuilder<TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder> {

        public AccelerateBuyIntentBuilder(Context context) {
            super(context, TxAcceleratorBuyActivity_.class);
        }

        public TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder setFeeByHash(AccelerateFeeByHash feeByHash) {
            return super.extra("accelerateFee", feeByHash);
        }

        public TxAcceleratorBuyActivity_.AccelerateBuyIntentBuilder setTxHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target is chosen in order: the AndroidX fragment, then the platform fragment,
            // then an Activity context, then any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the request code is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Both fragment fields start null; set one of them to have the result delivered to that
         * fragment instead of to the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;
    }
}
