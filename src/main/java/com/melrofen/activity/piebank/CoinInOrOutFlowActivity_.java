/*
 * Extends CoinInOrOutFlowActivity with AndroidAnnotations wiring: it injects intent extras, binds
 * views and attaches click handlers. onCreate installs its own view-change notifier while
 * initAnnotations registers the activity as a listener and reads the extras. setContentView then
 * fires notifyViewChanged, which runs onViewChanged to look up the toolbar and buttons, attach the
 * deposit and withdraw listeners, and call initViews. The nested IntentBuilder writes the same
 * extra keys that loadIntentExtras reads, so callers should start the activity through
 * intentBuilder(context).
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinInOrOutFlowActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinInOrOutFlowActivity_ extends CoinInOrOutFlowActivity implements BeanHolder,
        HasViews,
        OnViewChangedListener {

    /**
     * Holds the listeners that were registered while it was the installed notifier. The
     * setContentView overloads fire it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Backs getBean and putBean. It is keyed by class, so a second putBean for the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Must run while viewChangedNotifier_ is the installed notifier, so that
     * registerOnViewChangedListener attaches this activity to it rather than to another notifier.
     */
    public final void initAnnotations(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * Each field is set only when its key is present, so a missing key keeps the field's current
     * value. For example, an intent with only coinCode leaves unitDecimal and withdrawWithAddress
     * untouched. A null extras bundle changes nothing.
     */
    public final void loadIntentExtras() {
        final Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            if (intentExtras.containsKey("coinCode")) {
                this.coinCode = intentExtras.getString("coinCode");
            }
            if (intentExtras.containsKey("unitDecimal")) {
                this.unitDecimal = intentExtras.getInt("unitDecimal");
            }
            if (intentExtras.containsKey("isWithdrawWithAddress")) {
                this.withdrawWithAddress = intentExtras.getBoolean("isWithdrawWithAddress");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> tClass) {
        // Unchecked cast. Returns null when no bean was stored for the class.
        return (T) beans_.get(tClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps initAnnotations and super.onCreate so registrations made there
        // land on this activity's notifier. The previous notifier is restored before
        // setContentView, which notifies viewChangedNotifier_ directly.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_coin_in_out_flow);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, which is why each button is
        // null-checked before a listener is attached.
        this.toolbar = hasViews.internalFindViewById(R.id.tb);
        this.depositButton = hasViews.internalFindViewById(R.id.btn_deposit);
        this.withdrawButton = hasViews.internalFindViewById(R.id.btn_withdrawl);
        FrameLayout v_container = hasViews.internalFindViewById(R.id.v_container);

        View view_r = depositButton;
        if (view_r != null) {
            view_r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDepositClick();
                }
            }
                    );
        }
        View view_s = withdrawButton;
        if (view_s != null) {
            view_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWithdrawClick();
                }
            }
                    );
        }
        // Called only after the fields above are assigned, so initViews sees the bound views.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> tClass, T bean) {
        beans_.put(tClass, bean);
    }

    /**
     * Each of the three overloads notifies after the content is set, so onViewChanged finds the
     * newly inflated views.
     */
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
        // Re-reads the extras, so a replacement intent updates coinCode, unitDecimal and
        // withdrawWithAddress where it carries those keys.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    /**
     * Fills the intent with the extra keys that loadIntentExtras expects. Each setter returns the
     * builder for chaining.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public androidx.fragment.app.Fragment supportFragment;

        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CoinInOrOutFlowActivity_.class);
        }


        public IntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }


        public IntentBuilder setWithdrawWithAddress(boolean isWithdrawWithAddress) {
            return super.extra("isWithdrawWithAddress", isWithdrawWithAddress);
        }


        public IntentBuilder setUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        /**
         * Picks the starter in this order: support fragment, platform fragment, Activity context,
         * then a plain startActivity. In that last case requestCode is dropped and no result comes
         * back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
