/*
 * Wraps the base investor activity so that loadImage runs in the background and showImage on the
 * main thread, and fills in its views and its investor extra before use. onCreate installs this
 * activity's notifier, injects the investors extra, runs the base onCreate, restores the previous
 * notifier and sets the layout. Setting any content view then calls onViewChanged, which binds the
 * name, content and image views, makes the image clickable and calls initViews. A nested builder
 * stores an investor in the launch intent and starts the activity.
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
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.DcProjectInvestorActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DcProjectInvestorActivity_
    extends DcProjectInvestorActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds listeners registered while onCreate has it installed; each setContentView override
     * notifies them, and that is what runs onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());
    /**
     * Backing store for putBean and getBean, keyed by class; putting the same class twice keeps
     * only the later object.
     */
    public final Map<Class<?> , Object > beans_ = new HashMap<Class<?> ,Object>();

    @Override
    public void showImage() {
        // Always posted to the main thread, even when called there, so the base showImage never runs
        // inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DcProjectInvestorActivity_.super.showImage();
            }
        }
        , 0);
    }

    public final void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate makes that this activity's
        // own notifier just before calling here.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    public final void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("investors")) {
                // Cast directly, so a different type under investors throws here; without the key,
                // investor keeps its previous value, including after setIntent.
                investor = (DcProject.Investors) extras_.getSerializable("investors");
            }
        }
    }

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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the base onCreate, so investor is already set when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout after the base onCreate returns, which triggers onViewChanged through
        // the notifier.
        setContentView(R.layout.activity_dc_project_investor);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        AppBarLayout containRoot = hasViews.internalFindViewById(R.id.abl);
        toolbar = hasViews.internalFindViewById(R.id.tb);
        // Lookups return null for ids absent from the layout, and only the image view's listener
        // is guarded against that.
        nameText = hasViews.internalFindViewById(R.id.tv_investor_name);
        contentText = hasViews.internalFindViewById(R.id.tv_investor_content);
        investorImage = hasViews.internalFindViewById(R.id.iv_investor_img);
        if (investorImage!= null) {
            investorImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DcProjectInvestorActivity_.this.onImageClick();
                }
            }
            );
        }
        // Runs on each content-view change, after the fields above are bound.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so investor follows the new intent whenever it carries the investors
        // key.
        injectExtras_();
    }

    @Override
    public void loadImage() {
        // Runs the base loadImage off the main thread. Throwables are handed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    DcProjectInvestorActivity_.super.loadImage();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static DcProjectInvestorActivity_ .IntentBuilder_ intent(Context context) {
        return new DcProjectInvestorActivity_ .IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DcProjectInvestorActivity_ .IntentBuilder_>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Takes a plain Context; fragment_ and fragmentSupport_ start null and are used by
            // startForResult only if set on the builder.
            super(context, DcProjectInvestorActivity_ .class);
        }

        public DcProjectInvestorActivity_ .IntentBuilder_ investors(DcProject.Investors investors) {
            return super.extra("investors", investors);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first (without lastOptions), then the platform fragment,
            // then an Activity context; any other context falls back to startActivity, and the
            // requestCode then goes unused.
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
