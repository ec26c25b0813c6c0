/*
 * Adds threading and view binding to MultisigOpenChoosePayCoinActivity and reads its coinDetails
 * list from the launching intent. prepareSigningInfo, submitCoinDetail and submitTransaction run
 * on a background executor. The dialog, progress, message, signing and transaction callbacks are
 * routed to the main thread. onCreate reads coinDetails and registers this activity on its own
 * notifier before the parent's onCreate runs. setContentView then fires onViewChanged, which binds
 * the toolbar, list and next button and calls initViews. setIntent re-reads coinDetails from the
 * new intent.
 */
package com.melrofen.activity.multisig;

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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.google.protobuf.ByteString;
import com.walletconnect.MultisigOpenChoosePayCoinActivity;
import com.walletconnect.MultisigOpenConfirmDialog;

import java.math.BigInteger;
import java.util.ArrayList;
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

public final class MultisigOpenChoosePayCoinActivity_ extends MultisigOpenChoosePayCoinActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier, so the views are rebound after any content
     * change.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; putBean replaces any earlier bean for that class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Pair this with withCoinDetails so that the started activity finds its list under the
     * expected key.
     */
    public static MultisigOpenChoosePayCoinActivity_ .ChoosePayCoinIntentBuilder builderFor(Context context) {
        return new MultisigOpenChoosePayCoinActivity_ .ChoosePayCoinIntentBuilder(context);
    }

    @Override
    public void prepareSigningInfo(final MultisigOpenConfirmDialog dialog, final CoinDetail coinDetail, final BigInteger amount, final BigInteger fee, final TxService.TxSigningInfo signingInfo) {
        // Runs the parent's preparation on a worker with zero delay, and the call returns at once.
        // The caller gets neither a result nor an exception; any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenChoosePayCoinActivity_ .super.prepareSigningInfo(dialog, coinDetail, amount, fee, signingInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }

        });
    }

    @Override
    public void signWithCoin(final CoinDetail coinDetail, final Coin coin, final BigInteger defaultFee, final BigInteger defaultFeePerWeight, final TxService.TxSigningInfo signingInfo) {
        // On the main thread, the parent runs synchronously. From other threads it is posted with
        // zero delay, so a background caller continues before the parent method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.signWithCoin(coinDetail, coin, defaultFee, defaultFeePerWeight, signingInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.signWithCoin(coinDetail, coin, defaultFee, defaultFeePerWeight, signingInfo);
                }

            }, 0L);
        }
    }

    @Override
    public void onRequestError(final MultisigOpenConfirmDialog dialog, final RetrofitError retrofitError) {
        // Uses the same routing as signWithCoin, so a background task may call this directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestError(dialog, retrofitError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.onRequestError(dialog, retrofitError);
                }

            }, 0L);
        }
    }

    @Override
    public void onRequestMessage(final MultisigOpenConfirmDialog dialog, final String aString) {
        // Uses the same main-thread routing; the message string is captured as final for the
        // posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestMessage(dialog, aString);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.onRequestMessage(dialog, aString);
                }

            }, 0L);
        }
    }

    @Override
    public void submitCoinDetail(final CoinDetail coinDetail, final String fromAddress, final String txData) {
        // Uses the same background handling as prepareSigningInfo: it returns immediately, and
        // failures go to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenChoosePayCoinActivity_ .super.submitCoinDetail(coinDetail, fromAddress, txData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }

        });
    }

    @Override
    public void submitTransaction(final MultisigOpenConfirmDialog dialog, final String fromAddress, final Long expiration, final String txData) {
        // Runs on the background executor like submitCoinDetail. The boxed expiration is passed
        // through unchanged, including a null value.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultisigOpenChoosePayCoinActivity_ .super.submitTransaction(dialog, fromAddress, expiration, txData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }

        });
    }

    @Override
    public void loadWallet(final MultisigOpenConfirmDialog dialog) {
        // Uses the same main-thread routing as signWithCoin.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadWallet(dialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.loadWallet(dialog);
                }

            }, 0L);
        }
    }

    /**
     * Because the call is always queued, a caller on the main thread returns before
     * super.showMessage runs.
     */
    @Override
    public void showMessage(final String message) {
        // Always posted to the UI thread, even when already on it
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultisigOpenChoosePayCoinActivity_ .super.showMessage(message);
            }

        }, 0L);
    }

    @Override
    public void dismissProgress() {
        // Hides progress directly when called on the main thread; otherwise the call is posted
        // with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.dismissProgress();
                }

            }, 0L);
        }
    }

    @Override
    public void createMultisigTx(final MultisigOpenConfirmDialog dialog, final BigInteger defaultFee, final BigInteger defaultFeePerWeight, final String unsignedTx) {
        // Uses the same routing as signWithCoin. All four arguments are captured as final, so the
        // posted task sees the values from the moment of the call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.createMultisigTx(dialog, defaultFee, defaultFeePerWeight, unsignedTx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.createMultisigTx(dialog, defaultFee, defaultFeePerWeight, unsignedTx);
                }

            }, 0L);
        }
    }

    @Override
    public void showProgress() {
        // Uses the same routing as dismissProgress.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.showProgress();
                }

            }, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass_) {
        // Unchecked cast; returns null when nothing was put for that class.
        return ((T) beans_.get(beanClass_));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A view of the wrong type fails with ClassCastException where the result
        // is used.
        return ((T)(findViewById(id)));
    }

    /**
     * Runs inside onCreate while viewChangedNotifier_ is current, so the registration lands on
     * this instance's notifier. Reading coinDetails here makes the list available before the
     * parent's onCreate. The bundle argument is not read; state comes only from the intent.
     */
    public final void initFromBundle(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadCoinDetails();
    }

    public final void loadCoinDetails() {
        // If there are no extras, or the extras lack the key, coinDetails keeps whatever value it
        // already holds.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinDetails")) {
                // Unchecked cast of the serialized list. A value of another type under this key
                // fails here with ClassCastException.
                coinDetails = ((ArrayList< CoinDetail > ) extras_.getSerializable("coinDetails"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier before registration and the parent's onCreate, and restoring it
        // afterwards, confines listener registration to this instance.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Fires the instance's own notifier even though the previous notifier was already
        // restored, which leads to onViewChanged.
        setContentView(R.layout.activity_multisig_open_choose_pay_coin);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These explicit casts throw ClassCastException if the ids point to other view types; a
        // missing id gives null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        btnNext = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        // The click handler is attached only when the layout contains the button.
        if (btnNext!= null) {
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultisigOpenChoosePayCoinActivity_ .this.onNextClick();
                }

            });
        }
        // Called after all three fields are bound, so the parent can use them.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass_, T bean_) {
        beans_.put(beanClass_, bean_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // After the intent is replaced, coinDetails is re-read. If the new intent lacks the key,
        // the earlier list stays: for example, an intent with no extras keeps the list from the
        // first launch.
        super.setIntent(newIntent);
        loadCoinDetails();
    }

    @Override
    public void sendTransaction(final MultisigOpenConfirmDialog dialog, final String sign, final String data, final BigInteger defaultFee, final Protocol$Transaction multisigTransaction, final GrpcAPI$AccountNetMessage accountNet, final String fromAddress, final String toAddress, final BigInteger contractAmount, final ByteString contractData, final boolean needConfirm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.sendTransaction(dialog, sign, data, defaultFee, multisigTransaction, accountNet, fromAddress, toAddress, contractAmount, contractData, needConfirm);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MultisigOpenChoosePayCoinActivity_ .super.sendTransaction(dialog, sign, data, defaultFee, multisigTransaction, accountNet, fromAddress, toAddress, contractAmount, contractData, needConfirm);
                }

            }, 0L);
        }
    }

    public static class ChoosePayCoinIntentBuilder
        extends ActivityIntentBuilder< MultisigOpenChoosePayCoinActivity_ .ChoosePayCoinIntentBuilder >
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public ChoosePayCoinIntentBuilder(Context context) {
            super(context, MultisigOpenChoosePayCoinActivity_ .class);
        }

        /**
         * Stores the list under the same key that loadCoinDetails reads, so the two strings must
         * match.
         */
        public ChoosePayCoinIntentBuilder withCoinDetails(ArrayList<CoinDetail> coinDetails) {
            return super.extra("coinDetails", coinDetails);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same target order as the builder for MultisigOpenActivity: support fragment,
            // platform fragment, Activity context, then a plain Context, where the request code is
            // dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            return new PostActivityStarter(context);
        }

    }

}
