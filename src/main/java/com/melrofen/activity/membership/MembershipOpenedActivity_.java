/*
 * Adds view binding, click wiring and thread routing to the membership screen defined by
 * MembershipOpenedActivity. In onCreate it registers itself on its own OnViewChangedNotifier, runs
 * the base onCreate, and then sets the layout. Setting the layout fires the notifier, which calls
 * onViewChanged. That method stores the layout's views in base-class fields, attaches click
 * handlers and calls initViews. Display methods such as showMembership, showSaving, startRefresh
 * and hideRefresh are posted to the UI thread, and onRefresh and loadSaving run on
 * BackgroundExecutor. A nested intent builder starts the activity from a context or a support
 * fragment.
 */
package com.melrofen.activity.membership;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.swap.SwapSaving;
import com.walletconnect.AvatarView;
import com.walletconnect.MembershipOpenedActivity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MembershipOpenedActivity_ extends MembershipOpenedActivity implements org.androidannotations.api.bean.BeanHolder, org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Fired by every setContentView overload. It calls onViewChanged on each listener registered
     * on it, which here is this activity, registered in init_.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. Keys are exact classes, and a HashMap holds at most one bean per
     * class.
     */
    public final java.util.Map<java.lang.Class<?>, java.lang.Object> beans_ = new java.util.HashMap<java.lang.Class<?>, java.lang.Object>();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so this one must be installed first.
        // The previous notifier is restored afterwards so that registrations outside this activity
        // are not attached to it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has returned, so every view field is
        // still unassigned while the base onCreate runs.
        setContentView(R.layout.activity_membership_opened);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super has set the layout means the lookups in onViewChanged find the new
        // views. Each later call binds the fields again, attaches new listeners and runs initViews
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        // This relies on onCreate having installed onViewChangedNotifier_ as the current notifier
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // A lookup returns null for an id the layout lacks. The field then stays null, and the
        // null checks below skip that view's click handler.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        avatarView = ((AvatarView) hasViews.internalFindViewById(R.id.iv_avatar));
        TextView titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        userNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
        uidText = ((TextView) hasViews.internalFindViewById(R.id.tv_uid));
        expireTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_expire_time));
        renewalText = ((TextView) hasViews.internalFindViewById(R.id.tv_renewal));
        savingAmountText = ((TextView) hasViews.internalFindViewById(R.id.tv_saving_amount));
        featureContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.v_features));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        View viewHistory = hasViews.internalFindViewById(R.id.tv_history);
        View viewSaving = hasViews.internalFindViewById(R.id.v_saving);
        // Each tap calls a base-class method on the UI thread; copyUid runs when the uid text is
        // tapped.
        if (uidText != null) {
            uidText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipOpenedActivity_.this.copyUid();
                }
            });
        }
        if (viewHistory != null) {
            viewHistory.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipOpenedActivity_.this.openOrders();
                }
            });
        }
        if (viewSaving != null) {
            viewSaving.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipOpenedActivity_.this.openSwapOrders();
                }
            });
        }
        if (renewalText != null) {
            renewalText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MembershipOpenedActivity_.this.openRenewal();
                }
            });
        }
        // This runs last, so initViews sees every field assigned and every click handler attached.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong target type fails with a ClassCastException where the
        // caller assigns the result, not in this method.
        return (T) findViewById(id);
    }

    /**
     * Both builder factories target MembershipOpenedActivity_, so the intent launches this class
     * and not the base class.
     */
    public static MembershipOpenedIntentBuilder intentBuilder(Context context) {
        return new MembershipOpenedIntentBuilder(context);
    }

    public static MembershipOpenedIntentBuilder intentBuilder(Fragment fragment) {
        return new MembershipOpenedIntentBuilder(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored under exactly this class; a bean stored under a
        // supertype or subtype is not matched.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put with the same class replaces the first bean.
        beans_.put(beanClass, bean);
    }

    // The following overrides run the base implementation on the UI thread or in the background.
    @Override
    public void hideRefresh() {
        // The task is posted with zero delay, so hideRefresh returns before the base method runs,
        // even when it is called on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipOpenedActivity_.super.hideRefresh();
            }
        }, 0L);
    }

    @Override
    public void showMembership(final MembershipInfo info) {
        // The info reference is captured as final and handed unchanged to the base method when the
        // posted task runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipOpenedActivity_.super.showMembership(info);
            }
        }, 0L);
    }

    @Override
    public void showSaving(final SwapSaving savings) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipOpenedActivity_.super.showSaving(savings);
            }
        }, 0L);
    }

    @Override
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MembershipOpenedActivity_.super.startRefresh();
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        // Runs the base method off the calling thread, so onRefresh() returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MembershipOpenedActivity_.super.onRefresh();
                } catch (Throwable e) {
                    // A failure in the base onRefresh is caught on the background thread and
                    // passed to the default uncaught-exception handler, together with that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadSaving() {
        // loadSaving returns at once, and the base loadSaving runs on a BackgroundExecutor thread
        // with the same error handling as onRefresh.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MembershipOpenedActivity_.super.loadSaving();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class MembershipOpenedIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<MembershipOpenedIntentBuilder> {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public MembershipOpenedIntentBuilder(Context context) {
            super(context, MembershipOpenedActivity_.class);
        }

        public MembershipOpenedIntentBuilder(Fragment fragment) {
            // The fragment's activity supplies the context, so the fragment must already be
            // attached to an activity when the builder is created.
            super(fragment.getActivity(), MembershipOpenedActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Targets are tried in a fixed order. A builder made from a support fragment starts
            // from that fragment without lastOptions. A builder made from an Activity context goes
            // through ActivityCompat. Any other context uses a plain startActivity, so requestCode
            // is dropped and no result comes back.
            if (fragmentSupport_ != null) {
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
            // The returned starter wraps the builder's context, whichever branch launched the
            // activity.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
