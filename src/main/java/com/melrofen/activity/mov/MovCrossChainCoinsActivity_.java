/*
 * Wraps MovCrossChainCoinsActivity so that it reads its extras from the launching intent and binds
 * its views once the layout is set. onCreate installs this instance's view notifier, registers the
 * listener and reads curCoinCode and isCrossIn from the intent. It then runs the parent's
 * onCreate, restores the previous notifier and sets the layout, which fires onViewChanged to look
 * up the toolbar and list and call initViews. setIntent reads the extras again for the new intent.
 * The nested builder writes those two extras and starts the activity, for a result when it can.
 */
package com.melrofen.activity.mov;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.MovCrossChainCoinsActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MovCrossChainCoinsActivity_ extends MovCrossChainCoinsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MovCrossChainCoinsActivity_()
    {
    }

    public static MovCrossChainIntentBuilder intentBuilder(Context context)
    {
        return new MovCrossChainIntentBuilder(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass)
    {
        // Returns null when nothing was put for that class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so curCoinCode and isCrossIn already hold the
        // intent's values when the parent's onCreate runs.
        initListenersAndExtras(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // setContentView notifies this instance's own notifier directly.
        setContentView(R.layout.activity_mov_cross_chain_coins);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        TextView textview = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        recyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.rv);
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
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
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Reads the extras again so the fields match the new intent; keys absent from it leave
        // their fields as they were.
        readIntentExtras();
    }

    public final void initListenersAndExtras(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // An intent with no extras leaves both fields untouched.
        if(bundle != null)
        {
            // Each key is checked separately: an intent carrying only isCrossIn=true sets
            // isCrossIn and keeps the current curCoinCode.
            if(bundle.containsKey("curCoinCode"))
                curCoinCode = bundle.getString("curCoinCode");
            if(bundle.containsKey("isCrossIn"))
                isCrossIn = bundle.getBoolean("isCrossIn");
        }
    }

    public static class MovCrossChainIntentBuilder extends ActivityIntentBuilder<MovCrossChainIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Checks the support fragment, then the platform fragment, then an Activity context;
            // otherwise it starts the activity without a result and i is not used.
            if(fragmentSupport != null)
            {
                fragmentSupport.startActivityForResult(intent, i);
                return new PostActivityStarter(context);
            }
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
                return new PostActivityStarter(context);
            }
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                return new PostActivityStarter(context);
            } else
            {
                context.startActivity(intent, lastOptions);
                return new PostActivityStarter(context);
            }
        }

        public MovCrossChainIntentBuilder setCurCoinCode(String s)
        {
            // Stored under the key that readIntentExtras looks for, so the two names must stay
            // identical.
            return super.extra("curCoinCode", s);
        }

        public MovCrossChainIntentBuilder setCrossIn(boolean flag)
        {
            // The key must match the one readIntentExtras reads with getBoolean, or isCrossIn
            // keeps its previous value.
            return super.extra("isCrossIn", flag);
        }

        public Fragment fragment;
        public androidx.fragment.app.Fragment fragmentSupport;

        public MovCrossChainIntentBuilder(Context context)
        {
            // This is the only constructor, so fragment and fragmentSupport stay null unless the
            // public fields are set directly.
            super(context, MovCrossChainCoinsActivity_.class);
        }
    }

}
