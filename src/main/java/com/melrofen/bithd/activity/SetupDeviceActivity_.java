/*
 * Hooks the device-setup screen onto SetupDeviceActivity. onCreate copies the label, language and
 * word-count extras into superclass fields and then always calls initFromExtras. Inflating
 * activity_bithd_setup fires onViewChanged, which binds the tip text, progress view and tip image,
 * wires the back button and calls setupViews. The nested builder writes the same three extra keys
 * that loadExtras reads, and a class-keyed map holds beans by type.
 */
package com.melrofen.bithd.activity;

import com.walletconnect.SetupDeviceActivity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;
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

public final class SetupDeviceActivity_ extends SetupDeviceActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Made current only during init_, so the registration in init_ attaches this activity to its
     * own notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> initializedComponents_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this swap, registerOnViewChangedListener would attach to whichever notifier was
        // current beforehand. The old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Loads extras and runs initFromExtras before the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged through the overridden setContentView, binding the
        // views only once the layout exists.
        setContentView(R.layout.activity_bithd_setup);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent is reread immediately. Keys missing from it keep their earlier values, and
        // initFromExtras runs again.
        loadExtras();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        // An intent without extras skips every assignment but still reaches initFromExtras below.
        if (bundle_ != null) {
            if (bundle_.containsKey("deviceLabel")) {
                this.label = bundle_.getString("deviceLabel");
            }
            if (bundle_.containsKey("language")) {
                this.language = bundle_.getString("language");
            }
            if (bundle_.containsKey("wordCount")) {
                // A value under this key that is not a BithdSupportWordCount throws
                // ClassCastException at this cast.
                this.wordCount = (BithdSupportWordCount) bundle_.getSerializable("wordCount");
            }
        }
        // Placed outside the null check, so it runs on every load, whether from init_ or
        // setIntent, and whether or not any extras were present.
        initFromExtras();
    }

    public static SetupDeviceIntentBuilder intent(Context context) {
        return new SetupDeviceIntentBuilder(context);
    }

    /**
     * Builds the launch Intent. Only label, language and word count can be set, matching the three
     * keys loadExtras reads.
     */
    public static class SetupDeviceIntentBuilder extends ActivityIntentBuilder<SetupDeviceIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SetupDeviceIntentBuilder(Context context) {
            super(context, SetupDeviceActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Route precedence is support fragment, then framework fragment, then an Activity
            // context. A plain context gets startActivity, where requestCode is ignored.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }

        public SetupDeviceIntentBuilder setDeviceLabel(String deviceLabel) {
            return super.extra("deviceLabel", deviceLabel);
        }

        public SetupDeviceIntentBuilder setLanguage(String language) {
            return super.extra("language", language);
        }

        public SetupDeviceIntentBuilder setWordCount(BithdSupportWordCount wordCount) {
            return super.extra("wordCount", wordCount);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from activity_bithd_setup. The field is then
        // null when setupViews runs.
        this.tipText = (TextView) hasViews.internalFindViewById(R.id.info);
        this.vProgress = (CircleProgressView) hasViews.internalFindViewById(R.id.cpv_progress);
        this.vTipImage = (ImageView) hasViews.internalFindViewById(R.id.watch);
        View view_btn_back = hasViews.internalFindViewById(R.id.btn_back);
        // The back listener is installed only if btn_back exists in the layout.
        if (view_btn_back != null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupDeviceActivity_.this.onBackClicked();
                }
            });
        }
        // Runs after tipText, vProgress and vTipImage are assigned, so it can use them.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.initializedComponents_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unknown classes yield null. The unchecked cast trusts that the stored bean matches
        // beanClass.
        return (T) this.initializedComponents_.get(beanClass);
    }
}
