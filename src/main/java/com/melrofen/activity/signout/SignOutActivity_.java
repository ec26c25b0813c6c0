/*
 * Subclass that makes SignOutActivity run: it reads the type and addressInfo extras, binds the
 * views once a layout is set, wires the confirm button and then calls initViews. In onCreate,
 * extras are loaded and this activity is registered for view callbacks before setContentView.
 * Every setContentView overload then fires onViewChanged through the shared notifier.
 * SignOutBuilder writes the extras under the same keys that loadExtras reads.
 */
package com.melrofen.activity.signout;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.CoinAddressInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignOutActivity_ extends SignOutActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds this activity's view listener; each setContentView overload fires it, which runs
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Simple per-class object store behind getBean and putBean; a later putBean for the same class
     * replaces the earlier value.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for callers: returns a builder whose intent targets this subclass, so the extras
     * get loaded.
     */
    public static SignOutBuilder intent(Context context) {
        return new SignOutActivity_.SignOutBuilder(context);
    }

    /**
     * Must run before setContentView, so the extras are already in the fields when onViewChanged
     * calls initViews.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadExtras();
    }

    /**
     * A missing bundle or key leaves the field as it was, so type stays signout and addressInfo
     * stays null by default.
     */
    public final void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                this.type = (Type) extras_.getSerializable("type");
            }

            if (extras_.containsKey("addressInfo")) {
                this.addressInfo = (CoinAddressInfo) extras_.getSerializable("addressInfo");
            }

        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while init_ and super.onCreate run, so the listener
        // registered in init_ lands here, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the base class's onCreate work, such as the status bar
        // colour, happens before views are bound.
        this.setContentView(R.layout.activity_sign_out);
    }

    /**
     * Each setContentView overload notifies after inflating, so any of them re-binds the views and
     * reruns initViews.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        this.contentLayout = (LinearLayout)hasViews.internalFindViewById(R.id.ll_content);
        this.titleText = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        this.tipsText1 = (TextView)hasViews.internalFindViewById(R.id.tv_tips1);
        this.tipsText2 = (TextView)hasViews.internalFindViewById(R.id.tv_tips2);
        this.tipsText3 = (TextView)hasViews.internalFindViewById(R.id.tv_tips3);
        this.bgImage = (ImageView)hasViews.internalFindViewById(R.id.iv_bg);
        View view_btn_confirm = hasViews.internalFindViewById(R.id.btn_confirm);
        if(view_btn_confirm != null) {
            view_btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignOutActivity_.this.onConfirmClick();
                }
            });
        }

        this.initViews();
    }

    public static class SignOutBuilder extends ActivityIntentBuilder<SignOutBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SignOutBuilder(Context context) {
            super(context, SignOutActivity_.class);
        }

        /**
         * Launches from the most specific holder available: support fragment, then framework
         * fragment, then Activity. A plain Context can only use startActivity, so requestCode is
         * ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }

        public SignOutActivity_.SignOutBuilder withType(SignOutActivity.Type type) {
            // Key "type" must match the one read in loadExtras.
            return super.extra("type", type);
        }

        public SignOutActivity_.SignOutBuilder withAddressInfo(CoinAddressInfo addressInfo) {
            // Key "addressInfo" must match the one read in loadExtras.
            return super.extra("addressInfo", addressInfo);
        }
    }
}
