/*
 * Fills in the base share activity's views and its project extra, with no thread switching.
 * onCreate installs this activity's notifier, injects the dcProject extra, lets the base onCreate
 * run, restores the previous notifier and sets the layout. Setting the layout calls onViewChanged,
 * which binds the share content, name, introduction, detail, logo and toolbar views, hooks the
 * share row to onShareClick and calls initViews. A nested builder puts a project into the launch
 * intent and starts the activity.
 */
package com.melrofen.activity.discover;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.discover.DcProject;
import com.walletconnect.DcProjectShareActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DcProjectShareActivity_
    extends DcProjectShareActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Gets this activity registered during onCreate and notifies it from every setContentView
     * override, which runs onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());
    /**
     * Filled by putBean and read by getBean with an unchecked cast; a missing class yields null.
     */
    public final Map<Class<?> , Object > beans_ = new HashMap<Class<?> ,Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers the listener on it rather than on
        // another activity's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The project extra is injected before the base onCreate, so it is already set there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, after the base onCreate has returned, when the notifier calls
        // onViewChanged.
        setContentView(R.layout.activity_dc_project_share);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and only the share row's listener
        // is guarded.
        shareContent = hasViews.internalFindViewById(R.id.sl_shear_content);
        nameText = hasViews.internalFindViewById(R.id.tv_project_name);
        introductionText = hasViews.internalFindViewById(R.id.tv_project_introduction);
        detailText = hasViews.internalFindViewById(R.id.tv_project_detail);
        logoImage = hasViews.internalFindViewById(R.id.iv_project_logo);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        View shareLayout = hasViews.internalFindViewById(R.id.ll_share);
        if (shareLayout!= null) {
            shareLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectShareActivity_.this.onShareClick();
                }
            }
            );
        }
        // initViews runs after every field is bound and on each later content-view change.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is attached so the lookups in onViewChanged see the new views.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects from the new intent; if it has no dcProject key, project keeps its old value.
        injectExtras_();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("dcProject")) {
                // The value is cast straight to DcProject, so another type stored under dcProject
                // throws ClassCastException here.
                project = (DcProject) extras_.getSerializable("dcProject");
            }
        }
    }

    public static DcProjectShareActivity_ .IntentBuilder_ intent(Context context) {
        return new DcProjectShareActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DcProjectShareActivity_ .IntentBuilder_>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DcProjectShareActivity_ .class);
        }

        public DcProjectShareActivity_ .IntentBuilder_ project(DcProject project) {
            return super.extra("dcProject", project);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, platform fragment, Activity context, then any
            // other context through startActivity, where the requestCode has no effect.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
            return new PostActivityStarter(context);
        }

    }

}
