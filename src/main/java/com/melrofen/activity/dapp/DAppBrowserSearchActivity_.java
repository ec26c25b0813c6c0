/*
 * Extends DAppBrowserSearchActivity so five superclass operations (sendCallback, sendDappTransfer,
 * searchDapps, checkUserAndSendOtc, prepareOtcUser) run on a background thread, while five result
 * methods run on the main thread. It also binds the search screen's views and click handlers by
 * id. onCreate makes this activity's notifier current while initFromBundle builds prefs, gets the
 * input method manager, registers for view changes and reads the coinCode and originallyCoinCode
 * extras. It then restores the previous notifier and sets the layout, whose setContentView
 * triggers onViewChanged. FragmentBuilder_ builds an intent for this activity from a support
 * fragment and starts it for a result, and setIntent reads the coin extras again.
 */
package com.melrofen.activity.dapp;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.ui.base.SlideRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.AppPreferences_;
import com.walletconnect.DAppBrowserSearchActivity;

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

public final class DAppBrowserSearchActivity_ extends DAppBrowserSearchActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Builds the launch intent using a support fragment's activity as context, and startForResult
     * then starts it through the most specific starter available.
     */
    public static class FragmentBuilder_ extends ActivityIntentBuilder<FragmentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Picks the first non-null starter: the support fragment, then the platform fragment,
            // then the context as an Activity with the request code. A builder made by
            // createBuilder always has supportFragment set, so it always takes the first branch. A
            // context that is not an Activity gets a plain startActivity, so the request code i is
            // not used and no result comes back.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Returns a starter that wraps the builder's context, for any step after the launch.
            return new PostActivityStarter(context);
        }

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public FragmentBuilder_(Fragment fragment1)
        {
            // The intent targets this subclass rather than DAppBrowserSearchActivity, so the
            // bindings defined here run in the started activity.
            super(fragment1.getActivity(), DAppBrowserSearchActivity_.class);
            supportFragment = fragment1;
        }
    }


    public DAppBrowserSearchActivity_()
    {
        // Built per instance before onCreate, so it can be made current there.
        notifier = new OnViewChangedNotifier();
    }

    @Override
    public void sendCallback(final String tx, final String state)
    {
        // Runs on the background executor, and a throwable goes to the default uncaught handler.
        // sendCallback, sendDappTransfer, searchDapps, checkUserAndSendOtc and prepareOtcUser all follow this form.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DAppBrowserSearchActivity_.super.sendCallback(tx, state);
                    return;
                }
                catch (Throwable throwable)
                {
                    // A failure here does not reach the sendCallback caller, which has already
                    // returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void sendDappTransfer(final DappSimpleWalletData data)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DAppBrowserSearchActivity_.super.sendDappTransfer(data);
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
    public void showTransferResult(final String data, final boolean isSuccess)
    {
        // Runs inline when already on the main thread, otherwise posts with zero delay. openEosTransactionDetail, openSendTx and
        // showUserAddressValidationFail follow the same rule, so a caller on the main thread sees their effects right away.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTransferResult(data, isSuccess);
            return;
        }
        // From any other thread, the Runnable captures the arguments as they were at call time,
        // and the superclass runs later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DAppBrowserSearchActivity_.super.showTransferResult(data, isSuccess);
            }
        }, 0L);
    }

    @Override
    public void openEosTransactionDetail(final String txId, final EosParkTransaction tx, final String type)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.openEosTransactionDetail(txId, tx, type);
            return;
        }
        // tx is captured by reference, so changes made to that object before the posted Runnable
        // runs are visible to the superclass.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DAppBrowserSearchActivity_.super.openEosTransactionDetail(txId, tx, type);
            }
        }, 0L);
    }

    @Override
    public void searchDapps(final String keyword)
    {
        // Each call submits its own task, and nothing here cancels an earlier search.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DAppBrowserSearchActivity_.super.searchDapps(keyword);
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
    public void checkUserAndSendOtc(final PieOTCScanParser dp)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DAppBrowserSearchActivity_.super.checkUserAndSendOtc(dp);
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
    public void prepareOtcUser(final Coin coin, final PieOTCScanParser dp)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    DAppBrowserSearchActivity_.super.prepareOtcUser(coin, dp);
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
    public void openSendTx(final PieOTCScanParser dp, final BigInteger value)
    {
        // value is a BigInteger, which is immutable, so the posted Runnable sees exactly the
        // amount passed in.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.openSendTx(dp, value);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DAppBrowserSearchActivity_.super.openSendTx(dp, value);
            }
        }, 0L);
    }

    @Override
    public void showSearchResult(final ArrayList<Dapp> dapps)
    {
        // Unlike showTransferResult, this always posts, even from the main thread, so dapps are applied after the
        // current message.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                // The captured dapps list is the same object the caller passed, not a copy, so the
                // superclass sees it as it is when the post runs.
                DAppBrowserSearchActivity_.super.showSearchResult(dapps);
            }
        }, 0L);
    }

    @Override
    public void showUserAddressValidationFail()
    {
        // Takes no arguments, so posting captures nothing but this activity.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showUserAddressValidationFail();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                DAppBrowserSearchActivity_.super.showUserAddressValidationFail();
            }
        }, 0L);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Null for a class never stored, and the cast is unchecked.
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The superclass sees every result first, including results with other request codes.
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 5 is handled. A null intent or missing extras gives onScanResult a null result
        // instead of throwing.
        if(requestCode == REQUEST_SCAN)
            onScanResult(resultCode, ((intent == null || intent.getExtras() == null) ? new Bundle() : intent.getExtras()).getString("result"));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier swap must enclose initFromBundle so registration lands on this activity's
        // notifier. It also ensures prefs, inputMethodManager, coinCode and originallyCoinCode are set before setContentView triggers
        // onViewChanged and initViews.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initFromBundle(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout after the notifier is restored still reaches this activity, because
        // setContentView notifies the notifier field directly.
        setContentView(R.layout.activity_dapp_browser_search);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        AppBarLayout appbarlayout = (AppBarLayout)hasviews.internalFindViewById(R.id.appbar_layout);
        RelativeLayout relativelayout = (RelativeLayout)hasviews.internalFindViewById(R.id.tb);
        // Fields stay null for ids missing from the layout, and each listener below attaches only
        // to a view that was found.
        cancelText = (TextView)hasviews.internalFindViewById(R.id.tv_cancel);
        searchKeyEdit = (EditText)hasviews.internalFindViewById(R.id.et_search_key);
        clearButton = (ImageButton)hasviews.internalFindViewById(R.id.ibtn_clear);
        searchButton = (TextView)hasviews.internalFindViewById(R.id.btn_search);
        historyRecycler = (SlideRecyclerView)hasviews.internalFindViewById(R.id.rv_hot_history);
        searchResultLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_search_result);
        dappUrlText = (TextView)hasviews.internalFindViewById(R.id.tv_dapp_url);
        searchResultRecycler = (RecyclerView)hasviews.internalFindViewById(R.id.rv_hot_search_result);
        scanImage = (ImageView)hasviews.internalFindViewById(R.id.iv_scan);
        emptyLayout = (FrameLayout)hasviews.internalFindViewById(R.id.fl_empty);
        // The submit and dapp-url views are held only in locals, long enough to attach their click
        // handlers.
        View submitView = hasviews.internalFindViewById(R.id.tv_submit);
        View view = hasviews.internalFindViewById(R.id.ll_dapp_url);
        if(submitView != null)
            submitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSubmitClick();
                }
            });
        if(cancelText != null)
            cancelText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCancelClick();
                }
            });
        if(clearButton != null)
            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onClearClick();
                }
            });
        // view is the ll_dapp_url container, so a tap on that container calls onDappUrlClick.
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onDappUrlClick();
                }
            });
        if(searchButton != null)
            searchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSearchClick();
                }
            });
        if(scanImage != null)
            scanImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onScanClick();
                }
            });
        // initViews runs after every view field and click handler is in place.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every overload notifies after the content is set, so fields, listeners and initViews are
        // redone on each content change.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Only extras present in the new intent overwrite coinCode or originallyCoinCode.
        loadIntentExtras();
    }

    public final void initFromBundle(Bundle bundle)
    {
        // Built before super.onCreate, so prefs is set before any superclass setup runs.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the platform's input method service name, so the returned service can
        // be cast to InputMethodManager.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        loadIntentExtras();
    }

    public final void loadIntentExtras()
    {
        // During onCreate this is the launch intent; after setIntent it is the new intent.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Each key is checked on its own. For example, an intent with only coinCode "ABC" sets
            // coinCode to "ABC" and leaves originallyCoinCode as it was. A key present with a
            // non-string value gives null from getString.
            if(bundle.containsKey("coinCode"))
                coinCode = bundle.getString("coinCode");
            if(bundle.containsKey("originallyCoinCode"))
                originallyCoinCode = bundle.getString("originallyCoinCode");
        }
    }

    public static FragmentBuilder_ createBuilder(Fragment fragment)
    {
        // Entry point for launching this activity from a support fragment, as in
        // createBuilder(fragment).startForResult(code).
        return new FragmentBuilder_(fragment);
    }

    /**
     * One bean per class key, and putBean with the same class replaces the earlier one.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();
    public final OnViewChangedNotifier notifier;

}
