package com.melrofen.activity.mnemonic;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BackupMnemonicActivity;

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
 * Screen class built on BackupMnemonicActivity that binds views, click handlers, the isInviteActivity extra and
 * thread hops. Start it through createIntentBuilder.
 */
public final class BackupMnemonicActivity_ extends BackupMnemonicActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    // Runs the parent implementation on the UI thread.
    @Override
    public void showCreateError(final Exception exception) {
        // The caller returns without waiting. The parent body runs later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BackupMnemonicActivity_.super.showCreateError(exception);
            }
        }, 0L);
    }

    // Runs the parent implementation on the UI thread.
    @Override
    public void onWalletCreated() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BackupMnemonicActivity_.super.onWalletCreated();
            }
        }, 0L);
    }

    // Runs the parent implementation on a background thread.
    @Override
    public void createWallet() {
        // A Throwable on the executor thread goes to the default uncaught handler, because no
        // caller is left to receive it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BackupMnemonicActivity_.super.createWallet();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is set before super.onCreate, so base code running in onCreate already sees it.
        prefs = new AppPreferences_(this);
        // This registers with whichever notifier is current. onCreate swaps in
        // viewChangedNotifier_ before calling here, which is how this activity receives its own
        // view callbacks.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readInviteExtra();
    }
    /**
     * isInviteActivity is overwritten only when the key is present. With null extras or a missing key, it keeps
     * its previous value.
     */
    public final void readInviteExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("isInviteActivity")) {
                isInviteActivity = extras_.getBoolean("isInviteActivity");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never passed to putBean. The cast is unchecked, so a mismatched
        // bean fails at the caller.
        return (T) beanMap.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change callbacks to this activity while it is being created.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Put the previous notifier back so listeners registered later elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This reaches onViewChanged through the override below, so views, clicks and initViews are set
        // up only after super.onCreate.
        setContentView(R.layout.activity_backup_mnemonic);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the layout. toolbar and wordRecycler are assigned even then,
        // but click listeners attach only to views that exist.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        wordRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        View view_btn_backup = hasViews.internalFindViewById(R.id.btn_backup);
        View view_btn_skip = hasViews.internalFindViewById(R.id.btn_skip);
        if (view_btn_backup != null) {
            view_btn_backup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackupMnemonicActivity_.this.onBackupClicked();
                }
            });
        }
        if (view_btn_skip != null) {
            view_btn_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackupMnemonicActivity_.this.onSkipClicked();
                }
            });
        }
        // This runs after all fields and listeners are bound. It runs again on every
        // setContentView call.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beanMap.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        super.setIntent(newIntent);
        // Re-read the extras so isInviteActivity follows the newest intent.
        readInviteExtra();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BackupMnemonicActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, which takes precedence
            // over an Activity context. This branch passes no lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // For a context that is not an Activity, requestCode is dropped and no result
                // comes back.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
