/*
 * Binds the approval-safety screen's views and builds its launch intent, with a single "address"
 * extra. onCreate installs the activity's own notifier, registers the activity and reads the
 * extra, runs the base onCreate, restores the notifier and sets the layout. Setting the layout
 * fires onViewChanged, which binds contentLayout, toolbar, addressView and backgroundView, wires
 * the share click and calls initViews. beanMap_ backs getBean and putBean by class key.
 */
package com.melrofen.activity.tokenapproval;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.DetectApprovalContractSafetyActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetectApprovalContractSafetyActivity_ extends DetectApprovalContractSafetyActivity implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload. Only this activity is registered on it, during
     * onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key, and a later put under the same class replaces the earlier one.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object>();

    /**
     * A new builder per call, so each launch gets its own intent.
     */
    public static SafetyActivityBuilder builder(Context context) {
        return new SafetyActivityBuilder(context);
    }

    /**
     * With no extras, or no "address" key, address keeps its current value. Called again from setIntent,
     * so a new intent without the key does not clear address.
     */
    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("address")) {
                this.address = extras_.getString("address");
            }
        }
    }

    /**
     * Unchecked cast of the stored bean, or null when none was put for beanClass.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    /**
     * Searches the current content view. Returns null for ids not in it, or before any layout is
     * set.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets super.onCreate so that this activity registers with its own
        // notifier, and address is filled before the base onCreate runs. setContentView afterwards
        // triggers onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout supplies rl_content, tb, tv_address, iv_bg and iv_share for onViewChanged.
        setContentView(R.layout.activity_detect_approval_contract_safety);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound only after the layout is set. initViews runs last, once the views and the share
        // listener are in place.
        contentLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_content));
        // An id that is absent binds null. A view of another type under the id throws
        // ClassCastException.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        backgroundView = ((ImageView) hasViews.internalFindViewById(R.id.iv_bg));
        View view_share = hasViews.internalFindViewById(R.id.iv_share);
        // If the layout has no iv_share, onShareClick is not wired to any view.
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Runs as a main-thread click callback.
                    onShareClick();
                }

            }
            );
        }
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload re-runs binding and calls initViews again whenever the content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Binding runs again on the passed view, so its ids decide which fields are non-null.
     */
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

    /**
     * The new intent is stored before readExtras, which reads getIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Reads the extra here so address is set before the base onCreate.
     */
    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readExtras();
    }

    /**
     * Builder for this subclass's launch intent, with one extra setter.
     */
    public static class SafetyActivityBuilder
        extends ActivityIntentBuilder<SafetyActivityBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public SafetyActivityBuilder(Context context) {
            super(context, DetectApprovalContractSafetyActivity_.class);
        }

        public SafetyActivityBuilder withAddress(String address) {
            // Key "address", which readExtras reads back with getString.
            return super.extra("address", address);
        }

        /**
         * Launches through supportFragment_, then fragment_, then an Activity context, then a
         * plain context. In that last case the request code is lost.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Gives the caller the same context for chained post-start calls.
            return new PostActivityStarter(context);
        }

    }

}
