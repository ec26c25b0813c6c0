/*
 * Wraps AllToolActivity so that each overridden method runs on a fixed thread before it delegates
 * to the superclass. Loading and sending methods go to BackgroundExecutor tasks, while screen
 * updates run in place on the main thread or are posted through UiThreadExecutor. onCreate makes
 * this activity's notifier current, runs init_ to create prefs and register as a view listener,
 * calls super.onCreate, restores the earlier notifier and then sets the layout. Every
 * setContentView call fires the notifier, and onViewChanged then binds the toolbar, both tool
 * lists and the edit label before calling setupViews. FragmentIntentBuilder starts this activity
 * from a support fragment.
 */
package com.melrofen.activity.All;

import com.walletconnect.AllToolActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalFeeOrder;
import com.melrofen.ui.base.list.item.homepage.ItemAllTools_;
import com.walletconnect.AppPreferences_;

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

/**
 * Subclass of AllToolActivity that binds this screen's views and makes each overridden method run on a set
 * thread before calling the superclass version.
 */
public final class AllToolActivity_ extends AllToolActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. onCreate makes it the current notifier while init_ registers
     * listeners, and each setContentView call fires it so registered listeners rebind their views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class. It holds at most one object per class, because
     * HashMap.put replaces an earlier entry for the same key.
     */
    public final Map<Class<?>, Object> componentsByTag = new HashMap<>();

    /**
     * The builder takes its context from fragment.getActivity(), so the fragment should be
     * attached when this is called; otherwise the builder starts with a null context.
     */
    public static FragmentIntentBuilder newBuilder(Fragment fragment)
    {
        return new FragmentIntentBuilder(fragment);
    }

    /**
     * Returns at once, and the superclass work runs later on a background thread, so callers
     * cannot rely on it having finished. A Throwable from the superclass is handed to the default
     * uncaught-exception handler, so it surfaces as an uncaught failure instead of vanishing
     * inside the executor.
     */
    @Override
    public void uploadHomeTools(final String response)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.uploadHomeTools(response);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showUserAddressValidationFail()
    {
        // If the caller is already on the main thread, the superclass runs synchronously before
        // this method returns. Otherwise it is queued on the main looper and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showUserAddressValidationFail();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.showUserAddressValidationFail();
                }
            }, 0L);
            return;
        }
    }

    /**
     * Same background hand-off as uploadHomeTools. id and response are final so the anonymous task
     * can capture them.
     */
    @Override
    public void sendCallback(final String id, final String response)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.sendCallback(id, response);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The wallet data is passed to the task by reference, so changes the caller makes to it before
     * the task runs are seen by the superclass.
     */
    @Override
    public void sendDappTransfer(final DappSimpleWalletData w)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.sendDappTransfer(w);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Runs the superclass check on a background task and returns before that check has run.
     */
    @Override
    public void detectTokenApproval()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.detectTokenApproval();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Same main-thread check as showUserAddressValidationFail. status and isSuccess are captured,
     * so a posted runnable sees the values from this call.
     */
    @Override
    public void showTransferResult(final String status, final boolean isSuccess)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTransferResult(status, isSuccess);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.showTransferResult(status, isSuccess);
                }
            }, 0L);
            return;
        }
    }

    /**
     * On the main thread the detail opens before this call returns. From a worker thread it opens
     * only once the posted runnable runs.
     */
    @Override
    public void openEosTransactionDetail(final String chain, final EosParkTransaction trans, final String address)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.openEosTransactionDetail(chain, trans, address);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.openEosTransactionDetail(chain, trans, address);
                }
            }, 0L);
            return;
        }
    }

    /**
     * This method has no main-thread check and always posts, so even a main-thread caller sees the
     * superclass run only after the current message has finished.
     */
    @Override
    public void showEth2ExchangeUnavailable()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                AllToolActivity_.super.showEth2ExchangeUnavailable();
            }
        }, 0L);
    }

    /**
     * Background hand-off of the parsed scan data. Exceptions go to the default uncaught-exception
     * handler, as in uploadHomeTools.
     */
    @Override
    public void checkUserAndSendOtc(final PieOTCScanParser parser)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.checkUserAndSendOtc(parser);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Returns before the superclass sendBatchTx has run, whichever thread calls it.
     */
    @Override
    public void sendBatchTx()
    {
        // Posted even on the main thread, the same way as showEth2ExchangeUnavailable.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                AllToolActivity_.super.sendBatchTx();
            }
        }, 0L);
    }

    /**
     * Runs the superclass on a background task with both coin and parser captured. Failures reach
     * the default uncaught-exception handler.
     */
    @Override
    public void prepareOtcUser(final Coin coin, final PieOTCScanParser parser)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.prepareOtcUser(coin, parser);
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Returns whatever putBean stored for key, cast without a check, or null when nothing was
     * stored for that class.
     */
    @Override
    public <T> T getBean(Class<T> key)
    {
        return (T) componentsByTag.get(key);
    }

    /**
     * Lets the notifier's listeners look up views in this activity's content. It returns null when
     * no view has that id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * Background hand-off that returns before the superclass openBatchSend has run.
     */
    @Override
    public void openBatchSend()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.openBatchSend();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Runs the superclass loader on a background task, queued with zero delay.
     */
    @Override
    public void loadCommonContracts()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.loadCommonContracts();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * onCreate calls this while onViewChangedNotifier_ is current, so
     * registerOnViewChangedListener attaches this activity to that notifier rather than to an
     * outer one. The bundle argument is not read.
     */
    public final void init_(Bundle bundle)
    {
        // prefs is set before super.onCreate runs, so the superclass can use it during creation.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Background load. Like the other loaders, it returns before the superclass has run.
     */
    @Override
    public void loadEth2Market()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.loadEth2Market();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Runs on a background task. onMultisigFees routes itself to the main thread, so it can be
     * called from this background work.
     */
    @Override
    public void loadMultisigFees()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.loadMultisigFees();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Background load. onPassphraseFees routes itself to the main thread in the same way as
     * onMultisigFees.
     */
    @Override
    public void loadPassphraseFees()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    AllToolActivity_.super.loadPassphraseFees();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The superclass sees every result first. Only afterwards is request code 5 forwarded to
        // onScanResult, with resultCode passed through unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 5 delivers its payload in the "result" extra
        if (requestCode == 5)
        {
            Bundle extras;
            // A missing intent or missing extras is replaced by an empty Bundle. onScanResult then receives
            // a null result string instead of failing.
            if (intent != null && intent.getExtras() != null)
            {
                extras = intent.getExtras();
            } else
            {
                extras = new Bundle();
            }
            onScanResult(resultCode, extras.getString("result"));
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Makes onViewChangedNotifier_ the current notifier so that init_ registers this activity
        // with it. The previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Restored before setContentView, so only listeners registered during init_ and
        // super.onCreate are tied to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the notification it triggers runs onViewChanged and
        // setupViews only once the superclass has finished creating.
        setContentView(R.layout.activity_all_tool);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup returns null if the layout lacks the id, and a view of another type makes
        // the cast throw ClassCastException. Only editLabel is null-checked before use.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        myToolsView = (ItemAllTools_)hasviews.internalFindViewById(R.id.my_item_all_tools);
        allToolsView = (ItemAllTools_)hasviews.internalFindViewById(R.id.all_item_all_tools);
        TextView editLabel = (TextView)hasviews.internalFindViewById(R.id.tv_edit);
        AllToolActivity_.this.editLabel = editLabel;
        if (editLabel != null)
        {
            // The click is forwarded to onEditClicked on the main thread, where Android delivers
            // view clicks.
            editLabel.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onEditClicked();
                }
            });
        }
        // setupViews runs last so it sees every view field already bound.
        setupViews();
    }

    /**
     * Stores value under its class, replacing any earlier entry that getBean would have returned
     * for that key.
     */
    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        componentsByTag.put(key, value);
    }

    /**
     * Same main-thread routing as the other screen methods. The parser and the BigInteger amount
     * are captured for a posted runnable.
     */
    @Override
    public void openSendTx(final PieOTCScanParser otcUser, final BigInteger otcUsdObj)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.openSendTx(otcUser, otcUsdObj);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.openSendTx(otcUser, otcUsdObj);
                }
            }, 0L);
            return;
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // Every setContentView variant notifies listeners. Each call rebinds the view fields and
        // runs setupViews again.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        // Fires the same notification as the layout-ID variant, so a view set directly is bound as
        // well.
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void openExchangeMarket(final ExMarket market)
    {
        // Posted even on the main thread, the same way as showEth2ExchangeUnavailable.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                AllToolActivity_.super.openExchangeMarket(market);
            }
        }, 0L);
    }

    /**
     * Can be called from a background task. Off the main thread, the list reference is posted and
     * handed to the superclass later.
     */
    @Override
    public void onMultisigFees(final ArrayList<MelrofenMultisigFeeOrder> fees)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onMultisigFees(fees);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.onMultisigFees(fees);
                }
            }, 0L);
            return;
        }
    }

    /**
     * Same routing as onMultisigFees. The list is passed by reference, so later changes to it
     * before the runnable runs are seen.
     */
    @Override
    public void onPassphraseFees(final ArrayList<PassphraseRetrievalFeeOrder> fees)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onPassphraseFees(fees);
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.onPassphraseFees(fees);
                }
            }, 0L);
            return;
        }
    }

    /**
     * Runs the superclass at once on the main thread; from any other thread it is posted there.
     */
    @Override
    public void openApprovalContract()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.openApprovalContract();
            return;
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    AllToolActivity_.super.openApprovalContract();
                }
            }, 0L);
            return;
        }
    }

    /**
     * Builds an intent for AllToolActivity_. The constructor fills fragmentSupport_, and
     * startForResult picks the launch path from whichever fragment field is set.
     */
    public static class FragmentIntentBuilder extends ActivityIntentBuilder<FragmentIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public FragmentIntentBuilder(Fragment fragment)
        {
            // The context comes from the fragment's activity, and the intent targets this class.
            super(fragment.getActivity(), AllToolActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The order is support fragment, then framework fragment, then an Activity context,
            // then a plain startActivity. When a fragment launches it, the result returns to that
            // fragment's onActivityResult, and the support path does not pass lastOptions.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else
            {
                // An Activity context still gets a result. Any other context falls back to
                // startActivity, which ignores requestCode and delivers no result.
                if (context instanceof Activity)
                {
                    ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
                    // This early return and the final one both give a PostActivityStarter on the
                    // same context.
                    return new PostActivityStarter(context);
                }
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
