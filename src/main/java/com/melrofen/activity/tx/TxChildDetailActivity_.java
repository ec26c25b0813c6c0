/*
 * Extends TxChildDetailActivity so that a serialized transaction list and a coin are read from the
 * launching intent, its toolbar and recycler view are bound, and initViews is then called.
 * onCreate makes this instance's notifier current while init_ registers the activity and reads
 * extras, then restores the previous notifier. setContentView then fires onViewChanged to bind the
 * views. The nested IntentBuilder writes the "tx" and "coin" extras that readExtras_ expects.
 */
package com.melrofen.activity.tx;

import com.walletconnect.TxChildDetailActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.InternalTxs;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxChildDetailActivity_ extends TxChildDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    public final void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_();
    }

    // Copies the launch extras into the injected fields.
    public final void readExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("tx"))
            {
                // The raw ArrayList cast leaves elements unchecked until they are read; a non-list
                // value under "tx" throws ClassCastException here, while a null value passes.
                internalTxs = (ArrayList)bundle.getSerializable("tx");
            }
            if (bundle.containsKey("coin"))
            {
                // A value of another type under "coin" makes this cast throw ClassCastException.
                coin = (Coin)bundle.getSerializable("coin");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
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
        // The previous notifier is restored after super.onCreate, so the listener added by init_
        // stays on this activity's notifier only.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The override below fires onViewChanged, so the views are bound only after super.onCreate
        // has run.
        setContentView(R.layout.activity_tx_child_transaction_detail);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Either lookup gives null if the layout lacks the id; neither is checked before initViews
        // runs.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        // Runs after both fields are assigned; no data-loading step follows here.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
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
        // A replacement intent re-reads "tx" and "coin", overwriting only the fields whose keys it
        // contains.
        super.setIntent(intent);
        readExtras_();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * The set fragment decides which startActivityForResult is used; the support fragment
         * takes precedence.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder setCoin(Coin coin)
        {
            return super.extra("coin", coin);
        }

        /**
         * The list travels as a Serializable extra, so every InternalTxs element must be
         * serializable when the intent is marshalled.
         */
        public IntentBuilder setTxs(ArrayList<InternalTxs> arraylist)
        {
            return super.extra("tx", arraylist);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Same choice order as the other builder; without a fragment and with a non-Activity
            // context, the request code is ignored.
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
                    // Falls back to a plain start, so no result comes back.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, TxChildDetailActivity_.class);
        }
    }

}
