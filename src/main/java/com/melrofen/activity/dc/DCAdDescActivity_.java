/*
 * Sets the activity_dc_ad_desc layout in onCreate. The view-changed notification that follows
 * binds toolbar and calls initViews. Swapping the notifier around init_ registers this activity as
 * a listener of its own notifier. DescIntentBuilder launches the screen without adding any extras
 * of its own.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.DCAdDescActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screen whose only bound view is the toolbar.
 */
public final class DCAdDescActivity_
    extends DCAdDescActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for any class not yet put.
     */
    public final Map<Class<?> , Object> BEANS = new HashMap<>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) BEANS.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        BEANS.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current so that init_ registers this activity on it. The
        // earlier notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content here fires onViewChanged, which binds toolbar and then calls initViews.
        setContentView(R.layout.activity_dc_ad_desc);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static DCAdDescActivity_.DescIntentBuilder intentBuilderFor(Context context) {
        return new DCAdDescActivity_.DescIntentBuilder(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies listeners, so initViews runs again whenever the content is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast. It returns null when the id is absent from the current content.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // toolbar becomes null if the layout has no tb view, and initViews then sees that null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // initViews runs after toolbar is assigned.
        initViews();
    }

    /**
     * Offers only a Context constructor and adds no extras, so this builder passes nothing for the
     * screen to read from its intent.
     */
    public static class DescIntentBuilder
        extends ActivityIntentBuilder<DCAdDescActivity_.DescIntentBuilder>
    {

        public androidx.fragment.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public DescIntentBuilder(Context context) {
            super(context, DCAdDescActivity_.class);
        }

        /**
         * Prefers a support fragment, then a platform fragment, then an Activity context. No
         * constructor here sets either public fragment field.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
