/*
 * Wires the ordinary device-recovery screen onto RecoveryDeviceOrdinaryActivity through
 * AndroidAnnotations hooks. onCreate reads the launch extras into the superclass fields, then
 * inflates the layout, which fires onViewChanged. onViewChanged looks up the word field and
 * progress view, attaches the back handler and calls setupViews. Callers build the launching
 * Intent with the nested intent builder, whose extra keys match the ones loadExtras reads back. A
 * map keyed by class lets the activity hold one bean per type.
 */
package com.melrofen.bithd.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.melrofen.R;
import com.melrofen.bithd.BithdSupportWordCount;
import com.melrofen.bithd.view.CircleProgressView;
import androidx.core.app.ActivityCompat;
import com.walletconnect.RecoveryDeviceOrdinaryActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecoveryDeviceOrdinaryActivity_ extends RecoveryDeviceOrdinaryActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it the current notifier only while init_ runs, so this
     * activity's listener registration lands here and not on the notifier of another activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by their class. There is one entry per class, and a second put for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> initializedComponents_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current. The previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Extras are read before super.onCreate, so label, language, verify, wordCount and wipe
        // are already set when the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout calls notifyViewChanged, so onViewChanged and setupViews run at
        // this point, after the previous notifier has been put back.
        setContentView(R.layout.activity_bithd_recovery_ordinary);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so the view fields are rebound however the
        // content is replaced.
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
        // Replacing the intent rereads its extras. Keys absent from the new intent leave the
        // earlier field values in place.
        loadExtras();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        // With no extras bundle at all, every field keeps whatever value it already had.
        if (bundle_ != null) {
            if (bundle_.containsKey("deviceLabel")) {
                this.label = bundle_.getString("deviceLabel");
            }
            if (bundle_.containsKey("language")) {
                this.language = bundle_.getString("language");
            }
            if (bundle_.containsKey("verify")) {
                this.verify = bundle_.getBoolean("verify");
            }
            if (bundle_.containsKey("wordCount")) {
                // The value must be a BithdSupportWordCount. Any other Serializable stored under
                // this key makes the cast throw ClassCastException.
                this.wordCount = (BithdSupportWordCount) bundle_.getSerializable("wordCount");
            }
            if (bundle_.containsKey("isWipe")) {
                // Read under the key isWipe, the same key setWipe writes, even though the field is
                // named wipe.
                this.wipe = bundle_.getBoolean("isWipe");
            }
        }
    }

    /**
     * Callers chain setters on the returned builder before starting it. For example,
     * intent(ctx).setDeviceLabel(label).setVerify(true) puts two extras that loadExtras copies
     * back into label and verify.
     */
    public static RecoveryDeviceOrdinaryIntentBuilder intent(Context context) {
        return new RecoveryDeviceOrdinaryIntentBuilder(context);
    }

    public static class RecoveryDeviceOrdinaryIntentBuilder extends ActivityIntentBuilder<RecoveryDeviceOrdinaryIntentBuilder> {
        /**
         * Setting one of these makes startForResult launch through that fragment, so the result is
         * delivered to the fragment and not to the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public RecoveryDeviceOrdinaryIntentBuilder(Context context) {
            super(context, RecoveryDeviceOrdinaryActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch route is chosen in this order: support fragment, framework fragment,
            // Activity context. Failing all three, a plain start is used, which drops requestCode,
            // so no result comes back.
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

        public RecoveryDeviceOrdinaryIntentBuilder setDeviceLabel(String deviceLabel) {
            return super.extra("deviceLabel", deviceLabel);
        }

        public RecoveryDeviceOrdinaryIntentBuilder setWipe(boolean isWipe) {
            return super.extra("isWipe", isWipe);
        }

        public RecoveryDeviceOrdinaryIntentBuilder setLanguage(String language) {
            return super.extra("language", language);
        }

        public RecoveryDeviceOrdinaryIntentBuilder setVerify(boolean verify) {
            return super.extra("verify", verify);
        }

        public RecoveryDeviceOrdinaryIntentBuilder setWordCount(BithdSupportWordCount wordCount) {
            return super.extra("wordCount", wordCount);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when the layout lacks an id. The cast passes null
        // through, so the field stays null.
        this.wordView = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.tv_word);
        this.progressView = (CircleProgressView) hasViews.internalFindViewById(R.id.cpv_progress);
        View view_btn_back = hasViews.internalFindViewById(R.id.btn_back);
        // The back listener is attached only when the inflated layout contains btn_back.
        if (view_btn_back != null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoveryDeviceOrdinaryActivity_.this.onBackClicked();
                }
            });
        }
        // Called last so that setupViews sees every field assigned above.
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
        // Returns null for a class that was never put. The cast is unchecked, so the requested
        // type must match the type putBean stored.
        return (T) this.initializedComponents_.get(beanClass);
    }
}
