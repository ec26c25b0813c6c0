/*
 * Extends MultSendChildTxListActivity so that the launching intent's extras are copied into its
 * fields, its layout views and click handler are bound, and its loading and display calls run on
 * the right threads. onCreate makes this instance's notifier current while init_ registers the
 * activity and reads extras. The later setContentView fires onViewChanged, which binds the views,
 * wires the address-detail click and then calls initViews and initData. loadData runs the parent's
 * work on a background executor, while finishLoading and showTxs post the parent's work to the
 * main thread. The nested IntentBuilder writes extras under the same keys readExtras_ reads.
 */
package com.melrofen.activity.tx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.InternalTxs;
import androidx.core.app.ActivityCompat;
import com.walletconnect.MultSendChildTxListActivity;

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

public final class MultSendChildTxListActivity_ extends MultSendChildTxListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier in onCreate;
     * notifyViewChanged on it runs onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one value per class key, so a second putBean for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    /**
     * Extras come from the intent, not from the passed bundle; registration has to happen while
     * this instance's notifier is current.
     */
    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_();
    }

    // Copies the launch extras into the injected fields.
    public final void readExtras_()
    {
        // getExtras gives null when the intent carries no extras; a key missing from the bundle
        // leaves the field's existing value untouched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("txHash"))
            {
                txHash = bundle.getString("txHash");
            }
            if (bundle.containsKey("fromaddr"))
            {
                fromAddr = bundle.getString("fromaddr");
            }
            if (bundle.containsKey("coinCode"))
            {
                coinCode = bundle.getString("coinCode");
            }
            if (bundle.containsKey("displayName"))
            {
                displayName = bundle.getString("displayName");
            }
            if (bundle.containsKey("unitDecimal"))
            {
                // Bundle.getInt yields 0 when the key holds a non-int value.
                unitDecimal = bundle.getInt("unitDecimal");
            }
        }
    }

    @Override
    public void finishLoading()
    {
        // The parent's finishLoading runs on the main thread rather than on the calling thread, so
        // the background load may call this.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MultSendChildTxListActivity_.super.finishLoading();
            }
        }, 0L);
    }

    @Override
    public void showTxs(List<InternalTxs> txs)
    {
        // The runnable holds the same list reference, so any change to txs before the task runs is
        // what the parent sees.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MultSendChildTxListActivity_.super.showTxs(txs);
            }
        }, 0L);
    }

    @Override
    public void loadData()
    {
        // The parent's loadData runs off the main thread, so this call returns before loading
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    MultSendChildTxListActivity_.super.loadData();
                    return;
                }
                catch (Throwable throwable)
                {
                    // Failures go to the process-wide handler instead of vanishing in the
                    // executor; getDefaultUncaughtExceptionHandler returns null when none has been
                    // set.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        // Unchecked cast; a class that was never put returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previous notifier, which is restored after super.onCreate,
        // so only registrations made in between land on this activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Runs after super.onCreate, and the override below then fires onViewChanged, so views
        // bind only after the parent's creation.
        setContentView(R.layout.activity_mult_send_child_tx_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A lookup returns null if the layout lacks that id; only ivAddressDetail is checked
        // before it is used.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        tvTitle = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        tvNumber = (TextView)hasviews.internalFindViewById(R.id.tv_number);
        tvAccountName = (TextView)hasviews.internalFindViewById(R.id.tv_account_name);
        rv = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        refresher = (SwipeRefreshLayout)hasviews.internalFindViewById(R.id.refresher);
        ivAddressDetail = (ImageView)hasviews.internalFindViewById(R.id.iv_address_detail);
        if (ivAddressDetail != null)
        {
            ivAddressDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    MultSendChildTxListActivity_.this.onAddressDetailClick();
                }
            });
        }
        // Called after every field is assigned, so initViews and initData see the bound views.
        initViews();
        initData();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Setting any layout again re-runs onViewChanged, which rebinds the views and calls
        // initViews and initData once more.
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
        // A new intent re-reads the extras, overwriting only the fields whose keys it carries.
        super.setIntent(intent);
        readExtras_();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Whichever fragment is set starts the activity in startForResult; the support fragment
         * wins if both are set.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder setCoinCode(String coinCode)
        {
            return super.extra("coinCode", coinCode);
        }

        public IntentBuilder setFromAddr(String fromAddr)
        {
            return super.extra("fromaddr", fromAddr);
        }

        public IntentBuilder setTxHash(String txHash)
        {
            return super.extra("txHash", txHash);
        }

        public IntentBuilder setUnitDecimal(int i)
        {
            return super.extra("unitDecimal", i);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // The support-fragment path passes no lastOptions.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
            } else
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else
            {
                if ((context instanceof Activity))
                {
                    ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                } else
                {
                    // A non-Activity context gets no result back, so the request code is dropped
                    // and the intent is started normally.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, MultSendChildTxListActivity_.class);
        }
    }

}
