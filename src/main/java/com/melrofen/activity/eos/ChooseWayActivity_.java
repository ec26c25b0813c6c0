/*
 * Extends ChooseWayActivity with AndroidAnnotations wiring that binds the create-account choice
 * layout to the base class's fields and click handlers and moves account loading off the main
 * thread. onCreate swaps in this activity's view-change notifier, registers the activity as its
 * listener and reads extras before super.onCreate, then sets the layout. Setting the layout fires
 * the notifier, which calls onViewChanged to look up views, attach click listeners and call
 * initViews. loadAccounts runs the base body on a background executor, while showAccounts and
 * showLoadError hand results back to the base class on the main thread. ChooseWayIntentBuilder
 * builds and starts the Intent that targets this class.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eos.EosAccountInfo;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ChooseWayActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseWayActivity_
  extends ChooseWayActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds only this activity's listener; every setContentView overload notifies it, so
     * onViewChanged reruns whenever the content view is replaced.
     */
    public final OnViewChangedNotifier viewChangedNotifier_
        = new OnViewChangedNotifier();
    /**
     * Beans keyed by class for getBean and putBean; there is one entry per class, so a second
     * putBean for the same class replaces the first.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry from a Context; the builder targets ChooseWayActivity_ rather than the base
     * class, so this wiring and the thread dispatch below apply.
     */
    public static ChooseWayActivity_.ChooseWayIntentBuilder intentFor(android.content.Context context) {
        return new ChooseWayActivity_.ChooseWayIntentBuilder(context);
    }

    /**
     * Takes its context from fragment.getActivity(), so the fragment must be attached when this is
     * called.
     */
    public static ChooseWayActivity_.ChooseWayIntentBuilder intentFor(
        androidx.fragment.app.Fragment supportFragment) {
        return new ChooseWayActivity_.ChooseWayIntentBuilder(supportFragment);
    }

    /**
     * Called from onCreate while viewChangedNotifier_ is the current notifier, so the static
     * registration below attaches this activity to its own notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Also called from setIntent, so a new Intent is read the same way as the launching one; with
     * no extras Bundle nothing happens.
     */
    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("newAccountName")) {
                // read but not stored
                extras_.getString("newAccountName");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; a class never passed to putBean yields null.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the notifier is swapped in before init_ registers the listener and
        // restored right after super.onCreate, so the base onCreate runs before any view field is
        // bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged and so onViewChanged; the base class's view
        // fields stay null until this line.
        setContentView(R.layout.activity_choose_way_create_account);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the widget type of the field; an id missing from the layout leaves
        // the field null, which is why every listener below is guarded.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        otherView = ((LinearLayout) hasViews.internalFindViewById(R.id.v_other));
        pieBankView = ((LinearLayout) hasViews.internalFindViewById(R.id.v_piebank));
        pieWalletView = ((LinearLayout) hasViews.internalFindViewById(R.id.v_piewallet));
        instantTradeView = ((LinearLayout) hasViews.internalFindViewById(R.id.v_instant_trade));
        otherCoinView = ((LinearLayout) hasViews.internalFindViewById(R.id.v_other_coin));
        {
            View view = otherView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseWayActivity_.this.onOtherClick();
                    }

                }
                );
            }
        }
        {
            View view = pieBankView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseWayActivity_.this.onPieBankClick();
                    }

                }
                );
            }
        }
        {
            View view = pieWalletView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseWayActivity_.this.onPieWalletClick();
                    }

                }
                );
            }
        }
        {
            View view = instantTradeView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseWayActivity_.this.onInstantTradeClick();
                    }

                }
                );
            }
        }
        {
            View view = otherCoinView;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseWayActivity_.this.onOtherCoinClick();
                    }

                }
                );
            }
        }
        {
            // The activate view is not kept in a field; it is looked up only to route taps to
            // onActivateClick.
            View view = hasViews.internalFindViewById(R.id.v_activate);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ChooseWayActivity_.this.onActivateClick();
                    }

                }
                );
            }
        }
        // initViews runs last, after every field is bound and every present view has its listener.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the view is set, so fields are rebound to the new hierarchy; the other
        // two overloads do the same.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Stores the new Intent first so that readExtras sees its extras through getIntent().
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void loadAccounts() {
        // Runs the base loadAccounts off the UI thread with no delay. A Throwable is handed to the default
        // uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ChooseWayActivity_.super.loadAccounts();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showAccounts(final List<EosAccountInfo> accounts) {
        // The base showAccounts always runs on the UI thread, so callers on any thread can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChooseWayActivity_.super.showAccounts(accounts);
            }
        }, 0L);
    }

    @Override
    public void showLoadError(final RetrofitError error) {
        // The error reaches the base showLoadError on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChooseWayActivity_.super.showLoadError(error);
            }
        }, 0L);
    }

    /**
     * Fluent Intent builder for ChooseWayActivity_; the fragment constructor sets fragment_, which
     * startForResult checks first.
     */
    public static class ChooseWayIntentBuilder
        extends ActivityIntentBuilder<ChooseWayActivity_.ChooseWayIntentBuilder>
    {

        public Fragment fragment_;
        public android.app.Fragment fragment1_;

        public ChooseWayIntentBuilder(Context context) {
            super(context, ChooseWayActivity_.class);
        }

        public ChooseWayIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChooseWayActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment1_!= null) {
                    fragment1_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the launching context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
