/*
 * Extends EosAccountPermissionActivity with AndroidAnnotations wiring for a screen of owner and
 * active text views, their public-key views, two update actions, a toolbar and a refresher.
 * onCreate reads the eosAccountInfo and coinCode extras and registers for view changes before
 * super.onCreate. Setting the layout then triggers onViewChanged, which binds the views, attaches
 * the click handlers and calls setupToolbar and setupRefresher. loadAccount runs the base body in
 * the background, and showAccount passes an AccountInfo back to the base class on the main thread.
 * EosAccountPermissionIntentBuilder puts both extras under the keys readExtras reads.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.EosAccountInfo;
import com.walletconnect.EosAccountPermissionActivity;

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

public final class EosAccountPermissionActivity_
        extends EosAccountPermissionActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This activity's notifier, fired by each setContentView overload to rebind fields.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, with one bean per class; a repeat put for a class overwrites.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    /**
     * Launch entry from a Context; the builder targets this class so the extras handling and
     * wiring apply.
     */
    public static EosAccountPermissionActivity_.EosAccountPermissionIntentBuilder intentFor(Context context) {
        return new EosAccountPermissionActivity_.EosAccountPermissionIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate so the listener joins this activity's notifier and eosAccountInfo and coinCode are
     * set first.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each key is read on its own, so an Intent carrying only one of them updates just that field;
     * a value under eosAccountInfo that is not an EosAccountInfo makes the cast throw.
     */
    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("eosAccountInfo")) {
                this.eosAccountInfo = ((EosAccountInfo) extras_.getSerializable("eosAccountInfo"));
            }
            if (extras_.containsKey("coinCode")) {
                this.coinCode = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; null for a class never stored.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void loadAccount() {
        // Runs the base loadAccount() off the UI thread. A Throwable goes to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    EosAccountPermissionActivity_.super.loadAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate makes the registration land on
        // this activity's notifier; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout fires onViewChanged, so the base onCreate runs before any view field
        // is assigned.
        setContentView(R.layout.activity_eos_account_permission);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null; the two update views are kept only
        // as locals for their listeners.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        ownerText = ((TextView) hasViews.internalFindViewById(R.id.tv_owner));
        activeText = ((TextView) hasViews.internalFindViewById(R.id.tv_active));
        ownerPubkeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_owner_pubkey));
        activePubkeyText = ((TextView) hasViews.internalFindViewById(R.id.tv_active_pubkey));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        View view_tv_update_owner = hasViews.internalFindViewById(R.id.tv_update_owner);
        View view_tv_update_active = hasViews.internalFindViewById(R.id.tv_update_active);
        // ownerPubkeyText and activePubkeyText get listeners only when the layout has those ids. Tapping ownerPubkeyText calls onOwnerPubkeyClick and tapping
        // activePubkeyText calls onActivePubkeyClick.
        if (ownerPubkeyText != null) {
            ownerPubkeyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountPermissionActivity_.this.onOwnerPubkeyClick();
                }
            });
        }
        if (activePubkeyText != null) {
            activePubkeyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountPermissionActivity_.this.onActivePubkeyClick();
                }
            });
        }
        // The update actions route to onUpdateOwnerClick and onUpdateActiveClick, each only when
        // its view exists.
        if (view_tv_update_owner != null) {
            view_tv_update_owner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountPermissionActivity_.this.onUpdateOwnerClick();
                }
            });
        }
        if (view_tv_update_active != null) {
            view_tv_update_active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountPermissionActivity_.this.onUpdateActiveClick();
                }
            });
        }
        // setupToolbar then setupRefresher run once all fields are bound and every listener is set.
        setupToolbar();
        setupRefresher();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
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
    public void setIntent(Intent newIntent) {
        // The new Intent is stored before readExtras, so eosAccountInfo and coinCode follow it.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void showAccount(final AccountInfo account) {
        // The AccountInfo reaches the base showAccount on the main thread, so it can be called
        // from a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountPermissionActivity_.super.showAccount(account);
            }
        }, 0L);
    }

    /**
     * Fluent builder for EosAccountPermissionActivity_; here fragment_ is a framework Fragment and
     * fragment1_ a support Fragment, the reverse of the other two builders.
     */
    public static class EosAccountPermissionIntentBuilder
            extends ActivityIntentBuilder<EosAccountPermissionActivity_.EosAccountPermissionIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragment1_;

        public EosAccountPermissionIntentBuilder(Context context) {
            super(context, EosAccountPermissionActivity_.class);
        }

        /**
         * Stored under coinCode, the key readExtras looks up.
         */
        public EosAccountPermissionIntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Stored under eosAccountInfo, matching the key and the EosAccountInfo cast in readExtras.
         */
        public EosAccountPermissionIntentBuilder withAccountInfo(EosAccountInfo accountInfo) {
            return super.extra("eosAccountInfo", accountInfo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment1_ != null) {
                fragment1_.startActivityForResult(intent, requestCode);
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
            // Wraps the launching context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
