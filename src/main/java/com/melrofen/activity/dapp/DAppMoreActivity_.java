/*
 * Builds the dapp "more" screen and fills the DAppMoreActivity fields from its layout and intent
 * extras. onCreate registers this activity with its own notifier, reads the coinCode, title and
 * dappType extras, runs the parent's onCreate, and then sets the layout. Each setContentView
 * overload fires the notifier, which calls onViewChanged to look up the views and call initViews.
 * The nested builder writes the same three extra keys into an Intent and chooses what starts the
 * activity.
 */
package com.melrofen.activity.dapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.app.ActivityCompat;
import com.walletconnect.DAppMoreActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DAppMoreActivity_ extends DAppMoreActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans are keyed by class: a second putBean for the same class replaces the first, and
     * getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static DAppMoreActivityBuilder createBuilder(Context context) {
        return new DAppMoreActivityBuilder(context);
    }

    @Override
    public  <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void  putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View  >T  internalFindViewById(int id) {
        // Returns null when the id is not in the current layout. The cast is unchecked, so a wrong
        // expected type fails as a ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration inside init_ goes to
        // it. The previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the parent's onCreate already sees coinCode,
        // title and dappType, while the view fields are still null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and initViews run only after the parent's
        // onCreate has finished.
        setContentView(R.layout.activity_dapp_more);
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

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
    }

    public final void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field with whatever value it already had. A launch
        // without extras therefore keeps the defaults.
        if (extras_!= null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("dappType")) {
                dappType = extras_.getInt("dappType");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        AppBarLayout appBarLayout = hasViews.internalFindViewById(R.id.abl);
        mToolbar = hasViews.internalFindViewById(R.id.tb);
        mTvTitle = hasViews.internalFindViewById(R.id.tv_title);
        TextView tvMore = hasViews.internalFindViewById(R.id.tv_more);
        FrameLayout fragmentContainer = hasViews.internalFindViewById(R.id.fragment_container);
        // initViews runs after mToolbar and mTvTitle are assigned. Either one is null if the
        // layout lacks its id.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras_();
    }

    public static class DAppMoreActivityBuilder
            extends ActivityIntentBuilder<DAppMoreActivity_.DAppMoreActivityBuilder> {

        /**
         * This builder never sets either field, so startForResult takes the context path unless a
         * caller assigns one.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public DAppMoreActivityBuilder(Context context) {
            super(context, DAppMoreActivity_.class);
        }

        public DAppMoreActivity_.DAppMoreActivityBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public DAppMoreActivity_.DAppMoreActivityBuilder dappType(int dappType) {
            return super.extra("dappType", dappType);
        }

        public DAppMoreActivity_.DAppMoreActivityBuilder title(String title) {
            return super.extra("title", title);
        }

        // Starts from the support fragment, then the platform fragment, then the context
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so requestCode goes unused here
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
