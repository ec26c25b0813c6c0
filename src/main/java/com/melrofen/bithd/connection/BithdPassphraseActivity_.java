/*
 * Wraps BithdPassphraseActivity with the start-up order it depends on. onCreate installs this
 * instance's notifier, registers this activity as its listener and copies the "setup" extra, all
 * before the parent onCreate runs, and sets the layout only afterwards. Setting the layout fires
 * onViewChanged, which looks up the views, connects the two buttons and then calls initViews.
 * PassphraseIntentBuilder writes the extra and picks the launch route.
 */
package com.melrofen.bithd.connection;

import com.walletconnect.BithdPassphraseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;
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
 * Opens the passphrase screen. Layout views and click handlers are bound into the
 * BithdPassphraseActivity fields, and the "setup" extra is read into them. Start it through
 * PassphraseIntentBuilder so the extra key matches loadExtras.
 */
public final class BithdPassphraseActivity_ extends BithdPassphraseActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each setContentView overload calls notifyViewChanged on this notifier, so the listener that
     * init_ registered (this activity) rebinds its view fields whenever the content changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static PassphraseIntentBuilder builderForContext(Context context) {
        return new PassphraseIntentBuilder(context);
    }

    public static PassphraseIntentBuilder builderForFragment(Fragment fragment) {
        return new PassphraseIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so the
        // registration inside init_ lands here. The old notifier is restored right after
        // super.onCreate, so later registrations elsewhere don't attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields stay unset
        // during the parent onCreate and are first filled by onViewChanged here.
        setContentView(R.layout.activity_bithd_passphrase);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * With no extras bundle, or no "setup" key in it, setup keeps whatever value it already had
     * rather than being reset.
     */
    public final void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("setup")) {
                setup = extras_.getBoolean("setup");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for ids that are not in the current layout, so any of these
        // fields can be null.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        passwordInput = (EditText) hasViews.internalFindViewById(R.id.tv_password);
        noticeView = (TextView) hasViews.internalFindViewById(R.id.notice);
        statusView = (TextView) hasViews.internalFindViewById(R.id.info);
        progressView = (CircleProgressView) hasViews.internalFindViewById(R.id.cpv_progress);
        View _id_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        View _id_btn_clear = hasViews.internalFindViewById(R.id.btn_clear);
        // Each listener is attached only when its button exists, so a layout without btn_sure or
        // btn_clear still binds without an exception.
        if (_id_btn_sure != null) {
            _id_btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdPassphraseActivity_.this.onConfirmClick();
                }
            });
        }
        if (_id_btn_clear != null) {
            _id_btn_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdPassphraseActivity_.this.clearPassword();
                }
            });
        }
        // initViews runs last, after every field and click listener above has been set.
        initViews();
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The map holds one instance per class: a second put for the same type replaces the first, and
     * getBean returns null for a type that was never put.
     */
    @Override
    public <T> void putBean(Class<T> beanType, T instance) {
        beans_.put(beanType, instance);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans_.get(beanType);
    }

    public static class PassphraseIntentBuilder extends ActivityIntentBuilder<PassphraseIntentBuilder> {

        public android.app.Fragment fragment_;

        public Fragment supportFragment_;

        public PassphraseIntentBuilder(Context context) {
            super(context, BithdPassphraseActivity_.class);
        }

        public PassphraseIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BithdPassphraseActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * The flag is stored under "setup", the exact key that loadExtras reads back.
         */
        public PassphraseIntentBuilder setup(boolean setup) {
            return super.extra("setup", setup);
        }

    /**
     * The route is tried in order: support fragment, platform fragment, then an Activity context
     * through ActivityCompat. A plain non-Activity context cannot receive a result, so it falls
     * back to startActivity and requestCode is not used.
     */
    @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
