/*
 * Gives InstallationGuideActivity the runtime setup it relies on. onCreate reads the
 * "downloadPath" extra, runs the superclass onCreate and then sets the layout. Setting the layout
 * notifies onViewChanged, which looks up the views, attaches the click handlers and then calls
 * setupViews. The nested builder writes the same extra into an intent and picks how the screen is
 * started. Views and beans are kept in instance fields that these methods share.
 */
package com.melrofen.activity.appupdate;

import com.walletconnect.InstallationGuideActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires the InstallationGuideActivity screen: reads the "downloadPath" extra into downloadUrl, binds toolbar, wifiStatusText, mobileDataStatusText, wifiStatusLayout and mobileDataLayout, and sends
 * clicks on the confirm view to onUpdateClicked, on wifiStatusLayout to onWifiSettingsClicked and on mobileDataLayout to onMobileDataSettingsClicked.
 */
public final class InstallationGuideActivity_
        extends InstallationGuideActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers. Each setContentView overload notifies it, so
     * onViewChanged runs again for every new layout.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans from putBean, keyed by their exact Class object; getBean reads from this map.
     */
    public final Map<Class<?> , Object > beans_ = new HashMap<>();

    /**
     * Returns a builder. Chain downloadPath(...) and then start it to open this screen with the
     * extra set.
     */
    public static InstallationGuideActivity_.IntentBuilder_ intent(Context context) {
        return new InstallationGuideActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a support fragment, so startForResult calls that fragment's own
     * startActivityForResult.
     */
    public static InstallationGuideActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InstallationGuideActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one, so
        // registerOnViewChangedListener inside init_ is recorded on onViewChangedNotifier_. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so downloadUrl already holds the extra when the superclass's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the superclass onCreate. This call is what fires onViewChanged, so no view
        // is looked up before it.
        setContentView(R.layout.activity_app_installation_guide);
    }

    /**
     * Called once from onCreate: it registers this activity as a view listener and then copies the
     * extras into fields.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps downloadUrl in step with a replaced intent. A new intent without "downloadPath" leaves the
        // old value in place.
        loadExtras_();
    }

    /**
     * Reads only the "downloadPath" key. If that key is present but mapped to null, downloadUrl
     * becomes null.
     */
    public final void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, downloadUrl keeps whatever it held before.
        if (extras_!= null) {
            if (extras_.containsKey("downloadPath")) {
                this.downloadUrl = extras_.getString("downloadPath");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored under exactly this class. The cast is unchecked and
        // relies on putBean having stored a matching type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView, so the new layout is in place when the lookups
        // run. Each call of any overload binds the views again and attaches new listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned even if its id is absent from the layout, which leaves it null.
        // Only the listener setup below checks for null.
        toolbar = hasViews.internalFindViewById(R.id.tb);;
        wifiStatusText = hasViews.internalFindViewById(R.id.tv_wifi);;
        mobileDataStatusText = hasViews.internalFindViewById(R.id.tv_cellular_network);;
        wifiStatusLayout = hasViews.internalFindViewById(R.id.v_wifi);;
        mobileDataLayout = hasViews.internalFindViewById(R.id.v_cellular_network);;
        // The confirm view is used only to attach its click handler; it is not kept in a field.
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);;
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onUpdateClicked();
                }

            });
        }
        if (wifiStatusLayout!= null) {
            wifiStatusLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onWifiSettingsClicked();
                }

            });
        }
        if (mobileDataLayout!= null) {
            mobileDataLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMobileDataSettingsClicked();
                }

            });
        }
        // Called last, so setupViews sees all five fields assigned and the click handlers already
        // attached.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned to a typed field.
        return ((T) findViewById(id));
    }

    /**
     * Builds the launch intent for InstallationGuideActivity_ and starts it from whichever
     * context, fragment or activity it holds.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<InstallationGuideActivity_.IntentBuilder_> {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InstallationGuideActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the intent's context. Setting fragmentSupport_
            // gives the fragment first priority in startForResult.
            super(fragment.getActivity(), InstallationGuideActivity_.class);
            fragmentSupport_ = fragment;
        }

        public InstallationGuideActivity_.IntentBuilder_ downloadPath(String downloadPath) {
            return super.extra("downloadPath", downloadPath);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // Picks the starter in this order: support fragment, platform fragment, Activity
            // context. Any other context falls back to a plain startActivity, where requestCode is
            // not used and no result is delivered.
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
