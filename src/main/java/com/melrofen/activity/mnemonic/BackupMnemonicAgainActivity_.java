package com.melrofen.activity.mnemonic;

import com.walletconnect.BackupMnemonicAgainActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.register.RegisterSeed;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Screen class built on BackupMnemonicAgainActivity that binds views and clicks and reads a RegisterSeed from the
 * launching intent. Start it through createIntentBuilder with withRegisterSeed.
 */
public final class BackupMnemonicAgainActivity_ extends BackupMnemonicAgainActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        // prefs is set before super.onCreate, so base code running in onCreate already sees it.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readRegisterSeedExtra();
    }
    /**
     * registerSeed changes only when the registerSeed key is present. A stored value that is not a
     * RegisterSeed throws ClassCastException at the cast.
     */
    public final void readRegisterSeedExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("registerSeed")) {
                registerSeed = (RegisterSeed) extras_.getSerializable("registerSeed");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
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
        // init_ must run while viewChangedNotifier_ is swapped in, or its listener registration
        // lands on another notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This ends in onViewChanged, so initViews runs after super.onCreate with the views already
        // bound.
        setContentView(R.layout.activity_mnemonic_backup_again);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is null if its id is missing from the layout. Only confirmButton and tv_back are checked
        // before a listener is attached.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        seedRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        wordRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_remind);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View view_tv_back = hasViews.internalFindViewById(R.id.tv_back);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackupMnemonicAgainActivity_.this.confirm();
                }
            });
        }
        if (view_tv_back != null) {
            view_tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BackupMnemonicAgainActivity_.this.onCloseClick();
                }
            });
        }
        // This runs last and repeats on every setContentView call.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // Holds one bean per class, and a later put replaces the earlier one.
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
        // Re-read the extras so registerSeed follows the newest intent. If that intent lacks the key, the old
        // seed is kept.
        readRegisterSeedExtra();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, BackupMnemonicAgainActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The first non-null target wins. This branch does not forward lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // Without an Activity, the intent is started without a result, so requestCode is
                // ignored.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder withRegisterSeed(RegisterSeed value) {
            // This key must match the one read in readRegisterSeedExtra.
            return super.extra("registerSeed", value);
        }
    }
}
