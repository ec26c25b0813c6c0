/*
 * Supplies view binding, click wiring and a typed launcher for TxAcceleratedOrdersActivity. During
 * onCreate it makes its own OnViewChangedNotifier the current one so that init_ registers the
 * activity on it, and then restores the previous notifier. Each setContentView overload notifies
 * after inflation, which runs onViewChanged. That method fills the toolbar, tab layout and view
 * pager fields, attaches the history click handler and calls initViews last. The nested builder
 * creates the intent that starts this class.
 */
package com.melrofen.activity.accelerate;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.TxAcceleratedOrdersActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TxAcceleratedOrdersActivity_ extends TxAcceleratedOrdersActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Its only listener is this activity, added in init_, so each notification runs onViewChanged
     * on the new layout.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by the exact Class passed to putBean, so a subclass or interface key is a
     * different entry.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static AcceleratedOrdersIntentBuilder intent(Context context) {
        return new AcceleratedOrdersIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored. The cast is unchecked, so a wrong type
        // only fails where the caller assigns the result.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the old one, so the
        // registration inside init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but binding still happens because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_tx_accelerated_orders);
    }

    public final void init_(Bundle savedInstanceState) {
        // This adds the activity to whichever notifier is current, which is why it must run
        // between the two replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the layout. The fields are assigned
        // regardless, and only the click listener is guarded.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab_layout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        {
            View view = hasViews.internalFindViewById(R.id.tv_history);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        TxAcceleratedOrdersActivity_.this.onHistoryClick();
                    }
                });
            }
        }
        // initViews runs only after every field and the click handler are in place, and it runs
        // again if setContentView is called again.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class AcceleratedOrdersIntentBuilder extends ActivityIntentBuilder<AcceleratedOrdersIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public AcceleratedOrdersIntentBuilder(Context context) {
            super(context, TxAcceleratedOrdersActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so requestCode is not used on
                        // this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
