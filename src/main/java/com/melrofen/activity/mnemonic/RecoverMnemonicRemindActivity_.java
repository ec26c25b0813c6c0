/*
 * Adds view binding, extra parsing, a bean store and a launch builder on top of the
 * recover-mnemonic reminder screen. onCreate swaps in this activity's notifier, and init_ creates
 * the preferences, registers the activity as a view listener and reads the isBithdBackup extra
 * before the base onCreate runs. Setting the layout then fires the notifier, so onViewChanged
 * binds the toolbar, the text and icon views and the two buttons, wires the three clickable views
 * and calls setupViews. setIntent reads the extra again whenever the activity's intent is
 * replaced.
 */
package com.melrofen.activity.mnemonic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.RecoverMnemonicRemindActivity;
import com.walletconnect.AppPreferences_;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecoverMnemonicRemindActivity_ extends RecoverMnemonicRemindActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload; onCreate installs it as the global target so the
     * registration in init_ lands here.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class store behind getBean and putBean; putting again for the same class replaces the
     * earlier object.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Returns a builder whose intent targets this subclass, so the binding and extra parsing below
     * take effect.
     */
    public static RecoverMnemonicRemindIntentBuilder recoverMnemonicRemindIntentBuilder(Context context) {
        return new RecoverMnemonicRemindIntentBuilder(context);
    }

    public final void init_(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the base onCreate already sees bithdBackup.
        loadExtras();
    }

    public static class RecoverMnemonicRemindIntentBuilder
        extends ActivityIntentBuilder<RecoverMnemonicRemindIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public RecoverMnemonicRemindIntentBuilder(Context context) {
            super(context, RecoverMnemonicRemindActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then framework fragment, then an Activity context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start the activity plainly,
                        // so the request code is dropped and no result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids missing from the current layout; onViewChanged guards each
        // clickable view against that.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init go to this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the earlier notifier is restored; setting the layout fires onViewChanged
        // through this activity's own notifier.
        setContentView(R.layout.activity_recover_mnemonic_remind);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        advancedOptionsView = ((TextView) hasViews.internalFindViewById(R.id.tv_advanced_options));
        oneDesView = ((TextView) hasViews.internalFindViewById(R.id.tv_one_des));
        twoDesView = ((TextView) hasViews.internalFindViewById(R.id.tv_two_des));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        walletButton = ((Button) hasViews.internalFindViewById(R.id.btn_wallet));
        hardwareWalletButton = ((Button) hasViews.internalFindViewById(R.id.btn_hardware_wallet));
        // Listeners are attached only to views that exist in the layout.
        if (advancedOptionsView!= null) {
            advancedOptionsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the two button handlers, this one passes along the view that was
                    // clicked.
                    RecoverMnemonicRemindActivity_.this.onAdvancedOptionsClicked(view);
                }
            });
        }
        if (walletButton!= null) {
            walletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoverMnemonicRemindActivity_.this.onWalletClicked();
                }
            });
        }
        if (hardwareWalletButton!= null) {
            hardwareWalletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoverMnemonicRemindActivity_.this.onHardwareWalletClicked();
                }
            });
        }
        // Called after all fields are assigned; calling setContentView again rebinds the fields
        // and runs this again.
        setupViews();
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
        // The new intent is stored first so that loadExtras reads it; views are not rebound, so
        // only code that reads bithdBackup later sees the new value.
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Called from init_ and from setIntent; it changes bithdBackup only when the extra is present.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, bithdBackup keeps its current value.
        if (extras != null) {
            // The key check means an intent without the key leaves bithdBackup as it was, so a
            // true value from the first intent survives a later setIntent that omits it.
            if (extras.containsKey("isBithdBackup")) {
                bithdBackup = extras.getBoolean("isBithdBackup");
            }
        }
    }

}
