/*
 * Activity subclass that connects AddressBookChooseCoinActivity to the AndroidAnnotations runtime.
 * It reads the launch extras into the superclass fields, binds the list, toolbar and tip views
 * once the layout is set, and offers a Builder to launch it. In onCreate, extras are read before
 * the superclass onCreate runs, and the layout is inflated last. Each setContentView variant fires
 * the notifier, which calls onViewChanged. onViewChanged binds the views, attaches the tip click
 * handler and then calls initViews. The Builder writes the same extra keys that loadExtras reads,
 * so the two must stay in step.
 */
package com.melrofen.activity.addressbook;

import com.walletconnect.AddressBookChooseCoinActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressBookChooseCoinActivity_ extends AddressBookChooseCoinActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current notifier so that init_ registers this
     * activity on it, and the setContentView overrides fire it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds objects stored through putBean, looked up by class in getBean. A class that was never
     * put gives null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Callers chain the with methods and then start the activity. The keys used match those
     * loadExtras reads.
     */
    public static Builder intentBuilder(Context context)
    {
        return new Builder(context);
    }

    public final void init_(Bundle bundle)
    {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each field is set only when its key is present. A missing extra leaves the field at
            // its earlier value, which also holds when setIntent reloads extras from a new intent.
            if (bundle.containsKey("isAddressBookList"))
            {
               // The isAddressBookList extra is stored in showTip. withAddressBookList in the
               // Builder writes it under the same key.
               showTip = bundle.getBoolean("isAddressBookList");
            }

            if (bundle.containsKey("curCoin"))
            {
               coin =  (Coin)bundle.getSerializable("curCoin");
            }

            if (bundle.containsKey("coins"))
            {
               // The element type is not checked by this cast. A list of another element type only
               // fails where an element is used as a Coin.
               coins = (ArrayList)bundle.getSerializable("coins");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onCreate(Bundle bundle)
    {
        // Keeps the previous notifier so it can be restored once super.onCreate returns, which
        // leaves the shared current notifier as it was.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);

        // Extras are loaded before super.onCreate, so showTip, coin and coins are already set when the
        // superclass runs.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflating here fires notifyViewChanged, which runs onViewChanged, so the views are bound
        // only after the superclass onCreate has run.
        setContentView(R.layout.activity_multisig_choose_coin);
    }

    public void onViewChanged(HasViews hasviews)
    {
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        tipView = (TextView)hasviews.internalFindViewById(R.id.tv_all);
        // tipView is null when the layout has no tv_all, and then no click handler is attached.
        if (tipView != null)
        {
            tipView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onNoneClicked();
                }
            });
        }
        
        // initViews runs last, after recyclerView, toolbar and tipView are assigned. Any of them
        // is null if the layout lacks that id.
        initViews();
    }

    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        // Fires after the superclass has attached the content, so onViewChanged finds the new
        // views. Every setContentView call rebinds the fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Rereads the extras so the fields follow the new intent.
        loadExtras();
    }


    public static class Builder extends ActivityIntentBuilder<Builder>
    {

        /**
         * The caller sets one of these before startForResult to launch from a fragment.
         * supportFragment wins when both are set.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public Builder(Context context)
        {
            super(context, (AddressBookChooseCoinActivity_.class));
        }

        public Builder withAddressBookList(boolean isAddressBookList)
        {
            return super.extra("isAddressBookList", isAddressBookList);
        }

        public Builder withCoins(ArrayList<Coin> listData)
        {
            return super.extra("coins", listData);
        }

        public Builder withCurCoin(Coin curCoin)
        {
            return super.extra("curCoin", curCoin);
        }

        public PostActivityStarter startForResult(int i)
        {
            // The launch target is picked in this order: support fragment, platform fragment,
            // Activity context, and finally a plain startActivity. The plain startActivity carries
            // no request code, so no result comes back in that case.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
            } else
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
