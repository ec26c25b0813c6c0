/*
 * Opens a guide screen before a wallet key is shown. It extends PrivateKeyShowGuideActivity and
 * fills the base fields from Intent extras, binds the toolbar, the title and a next button, and
 * then runs the base set-up. The lifecycle matches the key-show activity: onCreate loads extras
 * while the activity's own notifier is current, and setContentView then fires onViewChanged. The
 * builder can start from a context or a support fragment. Several extra keys differ from the field
 * names they fill, so the mapping in loadExtras is the single point where the two meet.
 */
package com.melrofen.activity.privatekey;

import com.walletconnect.PrivateKeyShowGuideActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bitcoin.hd.HDSeed;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivateKeyShowGuideActivity_ extends PrivateKeyShowGuideActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Same BeanHolder table as the key-show activity: exact class as key, no subclass matching.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static PrivateKeyShowGuideIntentBuilder newIntentBuilder(Context context) {
        return new PrivateKeyShowGuideIntentBuilder(context);
    }

    /**
     * A builder made from a support fragment starts the activity through that fragment, so the
     * fragment rather than its host activity receives the result.
     */
    public static PrivateKeyShowGuideIntentBuilder newIntentBuilder(Fragment fragment) {
        return new PrivateKeyShowGuideIntentBuilder(fragment);
    }

    public final void registerAndLoadExtras(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Key-to-field mapping is not one to one: "coinCode" fills coinValue, "index" fills
     * accountIndex and "isShowMnemonic" fills isSeedPhrase.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("coinCode")) {
                this.coinValue = extras.getString("coinCode");
            }
            if (extras.containsKey("purposePathLevel")) {
                // The serializable extras are cast straight to HDSeed types, so a value of another
                // type under this key throws ClassCastException here.
                this.purposePathLevel = (HDSeed.PurposePathLevel) extras.getSerializable("purposePathLevel");
            }
            if (extras.containsKey("path")) {
                this.path = (HDSeed.Path) extras.getSerializable("path");
            }
            if (extras.containsKey("index")) {
                // Read only when the key is present, so accountIndex keeps its prior value rather
                // than becoming getInt's default of 0.
                this.accountIndex = extras.getInt("index");
            }
            if (extras.containsKey("address")) {
                this.address = extras.getString("address");
            }
            if (extras.containsKey("isShowMnemonic")) {
                this.isSeedPhrase = extras.getBoolean("isShowMnemonic");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change notifications to this activity's notifier while the base class initialises.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Registration happens while this.notifier is current, so the setContentView below reaches
        // onViewChanged on this activity.
        registerAndLoadExtras(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Binding happens here, not in super.onCreate, so the base class must not touch toolbar or
        // titleView during its own onCreate.
        setContentView(R.layout.activity_private_key_show_guide);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // The next button is not kept in a field; it is only looked up to attach its click
        // handler.
        View internalFindViewById = hasViews.internalFindViewById(R.id.btn_next);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowGuideActivity_.this.onShowKeyClick();
                }
            });
        }
        // Both run after the toolbar and title are bound, initHelper before initViews.
        initHelper();
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Each setContentView overload notifies after inflation, so calling one again rebinds the
        // views and runs initHelper and initViews again.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Reloads fields from the new Intent's extras without rebinding views or rerunning
        // initViews.
        loadExtras();
    }

    public static class PrivateKeyShowGuideIntentBuilder extends ActivityIntentBuilder<PrivateKeyShowGuideIntentBuilder> {
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public PrivateKeyShowGuideIntentBuilder(Context context) {
            super(context, PrivateKeyShowGuideActivity_.class);
        }

        public PrivateKeyShowGuideIntentBuilder(androidx.fragment.app.Fragment fragment) {
            // The host activity becomes the builder's context, and supportFragment is set so that
            // startForResult takes the fragment branch.
            super(fragment.getActivity(), PrivateKeyShowGuideActivity_.class);
            this.supportFragment = fragment;
        }

        public PrivateKeyShowGuideIntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public PrivateKeyShowGuideIntentBuilder withPurposePathLevel(HDSeed.PurposePathLevel purposePathLevel) {
            // Stored as a Serializable extra, which is why loadExtras reads it back with
            // getSerializable.
            return super.extra("purposePathLevel", purposePathLevel);
        }

        public PrivateKeyShowGuideIntentBuilder withPath(HDSeed.Path path) {
            return super.extra("path", path);
        }

        public PrivateKeyShowGuideIntentBuilder withIndex(int i) {
            return super.extra("index", i);
        }

        public PrivateKeyShowGuideIntentBuilder withAddress(String address) {
            return super.extra("address", address);
        }

        public PrivateKeyShowGuideIntentBuilder withShowMnemonic(boolean isShowMnemonic) {
            // The boolean is read back under the same key into isSeedPhrase.
            return super.extra("isShowMnemonic", isShowMnemonic);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Same dispatch order as the key-show builder; only the support-fragment branch omits
            // lastOptions.
            Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // With a non-Activity context, request code i is ignored and no result
                        // comes back.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
