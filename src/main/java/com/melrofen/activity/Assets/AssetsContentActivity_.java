/*
 * Connects the assets content screen to its layout. onCreate installs this activity's own
 * view-change notifier while init_ registers with it and the base onCreate runs, then restores the
 * previous notifier and inflates activity_assets_content. Every setContentView overload then fires
 * onViewChanged, which binds the toolbar, makes tv_history call onHistoryClicked and finally calls
 * initViews. The nested builder starts this screen from a support fragment.
 */
package com.melrofen.activity.Assets;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.AssetsContentActivity;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssetsContentActivity_ extends AssetsContentActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by class: putBean replaces any earlier bean for the same class, and getBean
     * returns null for a class that was never put.
     */
    public final java.util.Map<java.lang.Class<?>, Object> beans_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    /**
     * The builder keeps the fragment so that startForResult delivers the result to that fragment.
     */
    public static AssetsContentIntentBuilder fragmentBuilder(Fragment fragment) {
        return new AssetsContentIntentBuilder(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public <T> T getBean(java.lang.Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in first makes the registration in init_ land on
        // onViewChangedNotifier_. Restoring it after super.onCreate puts the global notifier back
        // to its prior value.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating last means onViewChanged, reached through the overridden setContentView, binds
        // views only after the base onCreate has finished.
        setContentView(R.layout.activity_assets_content);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(java.lang.Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        TextView historyView = ((TextView) hasViews.internalFindViewById(R.id.tv_history));
        // findViewById yields null when the layout has no tv_history, so the click listener is
        // attached only if the view exists.
        if (historyView != null) {
            historyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHistoryClicked();
                }
            });
        }
        initViews();
    }

    public static class AssetsContentIntentBuilder
            extends ActivityIntentBuilder<AssetsContentIntentBuilder> {

        public android.app.Fragment frameworkFragment;
        public Fragment supportFragment;

        public AssetsContentIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AssetsContentActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first so its onActivityResult gets the result. The
            // framework fragment and context paths apply only while supportFragment is null.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (frameworkFragment != null) {
                frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                Context context = this.context;
                // A context that is not an Activity cannot get a result back, so the intent is
                // started plainly and requestCode is not used.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

}
