/*
 * Extends DCMineAdActivity so that once onCreate sets activity_dc_mine_ad, the toolbar, tab layout
 * and view pager are looked up and initPager runs. onCreate places this instance's notifier in the
 * AndroidAnnotations static slot while it registers itself, then restores the previous one. Each
 * setContentView overload fires that notifier, so the binding and initPager repeat on every
 * content change. AdIntentBuilder creates intents aimed at this class and picks the launcher in
 * startForResult.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.DCMineAdActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass of DCMineAdActivity that binds its toolbar, tabs and pager whenever content is set. Start it
 * through intentBuilder so this class is the target.
 */
public final class DCMineAdActivity_
        extends DCMineAdActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload. This activity registers itself on it during
     * onCreate.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind putBean and getBean. getBean returns null for a class that was
     * never put.
     */
    public final Map<Class<?>, Object> initializerBeans_ = new HashMap<Class<?>, Object>();

    /**
     * This is the only factory here, and it takes a Context. No fragment constructor exists, so
     * fragment_ and fragmentSupport_ stay null unless they are assigned directly.
     */
    public static AdIntentBuilder intentBuilder(Context context) {
        return new AdIntentBuilder(context);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) initializerBeans_.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes first so that registerViewListener attaches this activity to
        // viewChangedNotifier_ rather than to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier the static slot held before, after super.onCreate has
        // finished.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content fires onViewChanged, which binds fields and then calls initPager.
        setContentView(R.layout.activity_dc_mine_ad);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content exists, so every call to any overload repeats the lookups and
        // calls initPager again.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        initializerBeans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null before initPager runs.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab));
        this.viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        initPager();
    }

    public static class AdIntentBuilder
            extends ActivityIntentBuilder<AdIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public AdIntentBuilder(Context context) {
            super(context, DCMineAdActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the launchers in order: support fragment, framework fragment, Activity
            // context, then a plain startActivity, which drops requestCode because no result can
            // come back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every route and built from the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
