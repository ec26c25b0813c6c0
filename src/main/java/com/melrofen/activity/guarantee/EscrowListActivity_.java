/*
 * Binds the escrow list screen's views and clicks, then runs its setup. onCreate makes
 * onViewChangedNotifier_ current, registers this activity with it, runs the parent's onCreate,
 * restores the previous notifier and then sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up the toolbar, tabs, pager and both buttons, attach
 * the click handlers and call setupViews. The nested builder creates intents for this class and
 * starts it.
 */
package com.melrofen.activity.guarantee;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EscrowListActivity_ extends EscrowListActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Fired by every setContentView overload; this activity joins it in initListener.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the beans stored through putBean, one per class key; getBean returns null for a key
     * never stored.
     */
    public final Map<Class<?>, Object> onViewChangedListenerMap_ = new HashMap();

    public static EscrowListActivity_.EscrowListIntentBuilder createIntentBuilder(Context context) {
        return new EscrowListActivity_.EscrowListIntentBuilder(context);
    }

    /**
     * Must run while onCreate has onViewChangedNotifier_ installed, or the registration does not
     * reach it.
     */
    public final void initListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) this.onViewChangedListenerMap_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    /**
     * The layout is set only after the parent's onCreate returns, so the status bar color set
     * there is applied before any view is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.initListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_escrow_list);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; setupViews tolerates a null toolbar but needs
        // tabLayout, viewPager and both buttons to be found.
        this.toolbar = hasViews.internalFindViewById(R.id.tb);
        TextView tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        this.tabLayout = hasViews.internalFindViewById(R.id.tab);
        this.viewPager = hasViews.internalFindViewById(R.id.view_pager);
        this.myButton = hasViews.internalFindViewById(R.id.btn_my);
        this.otherButton = hasViews.internalFindViewById(R.id.btn_other);
        // Handlers are attached only to buttons that were found, and each forwards to the parent's
        // click method, which ignores a click on the type already chosen.
        if(this.myButton != null) {
            this.myButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EscrowListActivity_.this.onMyClick();
                }
            });
        }

        if(this.otherButton != null) {
            this.otherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EscrowListActivity_.this.onOtherClick();
                }
            });
        }

        // Runs last so the handlers and every field are in place when the adapter is built.
        this.setupViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.onViewChangedListenerMap_.put(clazz, bean);
    }

    /**
     * Notifying after the layout attaches means each call rebinds the fields and runs setupViews
     * again, which builds a new adapter.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder for intents to this activity; fragment_ or fragmentSupport_, when set, starts it and
     * gets the result.
     */
    public static class EscrowListIntentBuilder extends ActivityIntentBuilder<EscrowListActivity_.EscrowListIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public EscrowListIntentBuilder(Context context) {
            super(context, EscrowListActivity_.class);
        }

        /**
         * Order of starters: support fragment, then platform fragment, then an Activity context,
         * otherwise a plain start that ignores requestCode because no result can come back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
