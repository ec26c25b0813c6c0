/*
 * Extends the community screen activity with view binding, click wiring and moves between threads.
 * onCreate makes this activity's own notifier current, registers on it, runs the superclass
 * onCreate, puts the old notifier back and then sets the layout. Each setContentView overload
 * fires the notifier, which calls onViewChanged to look up views, attach click handlers and call
 * initViews. loadWebsite runs on a background thread and showWebsite on the main thread. The
 * nested builder holds the launch intent and starts it, with or without a request for a result.
 */
package com.melrofen.activity.community;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.MelrofenCommunityActivity;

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
 * Subclass of MelrofenCommunityActivity that binds views, attaches click handlers and moves calls between threads. Start
 * it through intentBuilder so this subclass, not gy, is the one launched.
 */
public final class MelrofenCommunityActivity_ extends MelrofenCommunityActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance and fired by every setContentView overload. onCreate
     * registers this activity on it, so each content change reaches onViewChanged.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans put by putBean, keyed by their class. A second put with the same class replaces
     * the first, and getBean returns null for a class that was never stored.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MelrofenCommunityActivity_()
    {
    }

    public static CommunityIntentBuilder intentBuilder(Context context)
    {
        return new CommunityIntentBuilder(context);
    }

    @Override
    public void loadWebsite()
    {
        // Runs super.loadWebsite on a background thread and returns at once, so code after a loadWebsite call cannot
        // rely on it having finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                // Catches any Throwable, not only Exception, and hands it with the worker thread
                // to the process-wide default handler. The task itself then ends normally.
                try {
                    MelrofenCommunityActivity_.super.loadWebsite();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void showWebsite()
    {
        // Posts super.showWebsite to the main thread, so showWebsite may be called from background work.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                MelrofenCommunityActivity_.super.showWebsite();
            }
        }, 0L);
    }

    /**
     * The static registration attaches this activity to whichever notifier is current, so this
     * must run while viewChangedNotifier_ is current; onCreate arranges that. The bundle is not
     * used.
     */
    public final void registerListeners(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass)
    {
        // Unchecked cast of whatever putBean stored for that class, or null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null when the id is not in the current content view, which is why onViewChanged
        // checks each view before attaching a handler.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Views are bound in onViewChanged once the content view has been set
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListeners(bundle);
        // No layout has been set yet, so the view fields bound in onViewChanged are still unset
        // while the superclass onCreate runs.
        super.onCreate(bundle);
        // Restores the previous notifier, so registrations made elsewhere afterwards do not land
        // on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires the notifier, so onViewChanged has run
        // before onCreate returns.
        setContentView(R.layout.activity_melrofen_community);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // A lookup may return null when the layout lacks that id, and the field is assigned null
        // in that case.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        weiboText = (TextView)hasviews.internalFindViewById(R.id.tv_weibo);
        twitterText = (TextView)hasviews.internalFindViewById(R.id.tv_twitter);
        emailText = (TextView)hasviews.internalFindViewById(R.id.tv_email);
        tipsText = (TextView)hasviews.internalFindViewById(R.id.tv_tips);
        websiteLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_website);
        emailLayout = (LinearLayout)hasviews.internalFindViewById(R.id.v_email);
        // These two views are used only to attach handlers and are not kept in fields.
        View weiboView = hasviews.internalFindViewById(R.id.v_weibo);
        View twitterView = hasviews.internalFindViewById(R.id.v_twitter);
        // Each text and its row get separate handlers. A tap on weiboText calls
        // onWeiboNameClicked, while a tap on weiboView calls onWeiboClicked.
        if(weiboText != null)
            weiboText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onWeiboNameClicked();
                }
            });
        if(weiboView != null)
            weiboView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onWeiboClicked();
                }
            });
        if(twitterText != null)
            twitterText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTwitterNameClicked();
                }
            });
        if(twitterView != null)
            twitterView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTwitterClicked();
                }
            });
        if(emailText != null)
            emailText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onEmailClicked();
                }
            });
        // tipsText and emailLayout are bound but get no handler here.
        if(websiteLayout != null)
            websiteLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onWebsiteClicked();
                }
            });
        // Runs last, after every field and handler is set. A later setContentView repeats the
        // whole binding, including initViews.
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
        // Notifies only after the superclass has installed the view, so the lookups in
        // onViewChanged search the new hierarchy.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class CommunityIntentBuilder extends ActivityIntentBuilder<CommunityIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Picks the launcher in this order: support fragment, platform fragment, then the
            // context if it is an Activity. A plain Context cannot get a result back, so the last
            // branch starts the activity without the request code.
            if(fragmentSupport != null)
                fragmentSupport.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // The returned starter wraps the same context and is used for follow-up calls after
            // the launch.
            return new PostActivityStarter(context);
        }

        public Fragment fragment;
        public androidx.fragment.app.Fragment fragmentSupport;

        public CommunityIntentBuilder(Context context)
        {
            // Targets this subclass, so the overridden methods above are the ones that run.
            super(context, MelrofenCommunityActivity_.class);
        }
    }

}
