/*
 * Extends the address-picking send screen with Android wiring. onCreate copies the sendAmount,
 * coin and selectedAddresses extras into inherited fields and inflates the layout, and the
 * resulting view-change notification binds the toolbar, list, texts and send button before
 * initViews runs. loadAddresses is moved onto a background task, while showAddresses and
 * updateSelected are brought onto the main thread. Fetching can therefore happen off the UI thread
 * while list and selection updates still land on it. IntentBuilder lets callers put the amount and
 * address list into the launching intent, and reorders how the screen is started for a result.
 */
package com.melrofen.activity;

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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AddressHistory;
import com.walletconnect.SendTxCustomSendAddressActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendTxCustomSendAddressActivity_ extends SendTxCustomSendAddressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners for this instance. Each setContentView overload notifies it, which is
     * how onViewChanged gets called, and initialize registers this activity on it during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean storage behind getBean and putBean. A class with no entry yields null, and a
     * second put for the same class replaces the first bean.
     */
    public final Map<Class<?>, Object> superBeans_ = new HashMap();

    public SendTxCustomSendAddressActivity_()
    {
    }

    /**
     * Entry point for launching this screen, for example
     * intent(ctx).sendAmount(a).selectedAddresses(list) followed by a start call on the builder.
     */
    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    /**
     * Must run while this instance's notifier is the current one, which onCreate arranges, so the
     * registration lands on onViewChangedNotifier_. The extras are copied into fields before
     * super.onCreate runs, so that method can already read them.
     */
    public final void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Each field is overwritten only when its key is present, so a missing key or a null extras
     * bundle leaves that field at its previous value. A stored value of the wrong type throws
     * ClassCastException here.
     */
    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("sendAmount"))
                sendAmount = (BigInteger)bundle.getSerializable("sendAmount");
            if(bundle.containsKey("coin"))
                coin = (Coin)bundle.getSerializable("coin");
            if(bundle.containsKey("selectedAddresses"))
                selectedAddresses = (ArrayList)bundle.getSerializable("selectedAddresses");
        }
    }

    @Override
    public void loadAddresses(final boolean nextPage)
    {
        // The task is queued with zero delay, and nextPage is captured by the task and passed
        // through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    // The call runs off the main thread and returns before loadAddresses finishes. Any
                    // throwable goes to the default uncaught-exception handler rather than being
                    // dropped by the executor.
                    SendTxCustomSendAddressActivity_.super.loadAddresses(nextPage);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }
);
    }

    @Override
    public void showAddresses(final boolean nextPage, final List<AddressHistory> addrs)
    {
        // Compares the current thread with the main looper's thread. From a background caller the
        // call is posted and returns before the list updates; from the main thread it runs inline.
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    SendTxCustomSendAddressActivity_.super.showAddresses(nextPage, addrs);
                }
            }
, 0L);
        } else
        {
            super.showAddresses(nextPage, addrs);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier installs this instance's notifier and returns the one that was current.
        // The saved notifier is put back after super.onCreate, so registrations made during
        // initialize and super.onCreate target onViewChangedNotifier_ and the swap goes no
        // further.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Views stay null until this call, because setContentView fires onViewChanged, which binds
        // them and then calls initViews.
        setContentView(R.layout.activity_send_tx_custom_send_address);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup returns null when the id is absent from the inflated layout, and a view of a
        // different type makes its cast throw.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        titleText = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        selectedValueText = (TextView)hasviews.internalFindViewById(R.id.tv_selected_value);
        sendButton = (Button)hasviews.internalFindViewById(R.id.btn_send);
        bottomView = hasviews.internalFindViewById(R.id.v_bottom);
        // Without btn_send in the layout no click handler is attached, so onSendClick is not
        // reached through this button.
        if(sendButton != null)
            sendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSendClick();
                }
            }
);
        // initViews runs after all fields above are assigned.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every overload inflates or attaches first and notifies second, so onViewChanged sees the
        // new hierarchy. Calling any overload again rebinds all fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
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
    public void setIntent(Intent intent)
    {
        // Replacing the intent reloads the extras, but any key missing from the new intent keeps
        // the value taken from the old one.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void updateSelected()
    {
        // This uses the same main-thread check as showAddresses, so the timing depends on the calling thread.
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run()
                {
                    SendTxCustomSendAddressActivity_.super.updateSelected();
                }
            }
, 0L);
        } else
        {
            super.updateSelected();
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        return (T)superBeans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        superBeans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Unchecked generic cast. The caller's target type decides T, so a mismatch shows up as a
        // ClassCastException where the result is assigned, not inside this method.
        return (T)findViewById(i);
    }
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        /**
         * The list is stored whole under "selectedAddresses" and read back into selectedAddresses by loadExtras.
         */
        public IntentBuilder selectedAddresses(ArrayList<AddressHistory> arraylist)
        {
            return super.extra("selectedAddresses", arraylist);
        }

        public IntentBuilder sendAmount(BigInteger biginteger)
        {
            // Stored under the key that loadExtras reads back into sendAmount. BigInteger is
            // Serializable, and that read depends on it.
            return super.extra("sendAmount", biginteger);
        }

        public IntentBuilder(Context context)
        {
            // Targets the subclass rather than the bare superclass, so the extras loading and view
            // wiring in this class run on launch.
            super(context, com.melrofen.activity.SendTxCustomSendAddressActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Chooses the launcher in a fixed order: support fragment, then framework fragment,
            // then an Activity context. For any other context the intent goes through
            // startActivity, where the request code i is not used and no result comes back.
            // lastOptions is passed on every path except the support fragment one.
            if(supportFragment_ != null)
                supportFragment_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }
    }

}
