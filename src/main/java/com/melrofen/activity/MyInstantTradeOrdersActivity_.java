/*
 * Prepares MyInstantTradeOrdersActivity for use. Before the base onCreate runs, it copies the
 * coinCode and isOtc extras into coinCode and openOtc. It then inflates
 * activity_my_instant_trade_orders, which fires onViewChanged through the swapped-in notifier.
 * There it binds the toolbar and switch, routes back-button clicks to onBackClicked and finally
 * calls initViews. The nested builder writes the same two extra keys that readExtras reads, so
 * both sides must use identical names.
 */
package com.melrofen.activity;

import com.walletconnect.MyInstantTradeOrdersActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.view.SwitchButtonView;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the toolbar, switch and back button plus the coin and OTC extras into
 * MyInstantTradeOrdersActivity fields before initViews.
 */
public final class MyInstantTradeOrdersActivity_ extends MyInstantTradeOrdersActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static MyInstantTradeOrdersActivityBuilder intentBuilder(Context context) {
        return new MyInstantTradeOrdersActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to the notifier current at that moment, so
        // this instance's notifier has to be installed first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // toolbar and switchButton are still null through super.onCreate; they are filled only
        // when this call reaches onViewChanged.
        setContentView(R.layout.activity_my_instant_trade_orders);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so a second setContentView rebinds both fields, attaches a fresh
        // back listener and calls initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        switchButton = (SwitchButtonView) hasViews.internalFindViewById(R.id.switch_button);
        // Only its click matters, so no field keeps it; a layout without iv_back simply gets no
        // back handler.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        // Runs last, after both fields are assigned and the back listener is attached.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only keys in the new intent replace field values; for example, a new intent with
        // isOtc=true but no coinCode keeps the old coinCode.
        readExtras();
    }

    public final void readExtras() {
        // When the intent has no extras at all, coinCode and openOtc keep their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("isOtc")) {
                // openOtc is filled from the key named isOtc, the key that the builder's isOtc
                // method writes.
                openOtc = extras_.getBoolean("isOtc");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class MyInstantTradeOrdersActivityBuilder extends ActivityIntentBuilder<MyInstantTradeOrdersActivityBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public MyInstantTradeOrdersActivityBuilder(Context context) {
            super(context, MyInstantTradeOrdersActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context,
            // then any other context. Neither fragment field is set by this constructor, so both
            // stay null unless a caller assigns them.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A plain Context has no result callback, so requestCode goes unused on this
                    // path.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public MyInstantTradeOrdersActivityBuilder coinCode(String coinCode) {
            // Example: intentBuilder(ctx).coinCode("ABC").isOtc(true) puts both keys into the
            // intent, and readExtras later sets coinCode to "ABC" and openOtc to true.
            return super.extra("coinCode", coinCode);
        }

        public MyInstantTradeOrdersActivityBuilder isOtc(boolean isOtc) {
            return super.extra("isOtc", isOtc);
        }

    }

}
