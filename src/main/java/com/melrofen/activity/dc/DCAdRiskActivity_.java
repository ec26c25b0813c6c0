/*
 * Subclasses DCAdRiskActivity so its screen can be opened with a DCAd passed in the intent.
 * onCreate makes this instance's notifier current, reads the "ad" extra through init_, runs the
 * superclass onCreate, restores the earlier notifier, and then sets the layout. That last step
 * triggers onViewChanged, which binds the toolbar and five text views and calls initViews.
 * DCAdRiskIntentBuilder writes the extra under the same key that readIntentExtras reads.
 */
package com.melrofen.activity.dc;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.Dc.DCAd;
import com.walletconnect.DCAdRiskActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps DCAdRiskActivity: reads the "ad" extra and binds the detail views once a layout is set.
 */
public final class DCAdRiskActivity_
    extends DCAdRiskActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so a second putBean for the same class replaces the first, and getBean
     * returns null for a class never stored.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // With no extras on the intent, ad keeps whatever value it already had.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ad")) {
                // The extra must hold a DCAd, as setAd stores it, or this cast throws; a missing
                // key leaves ad unchanged.
                this.ad = ((DCAd) extras_.getSerializable("ad"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is restored after super.onCreate, so only this activity's
        // notifier receives the registration made in init_.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // ad is read before super.onCreate, so the superclass onCreate already sees it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set last, so the views are bound and initViews runs only after the
        // superclass onCreate has returned.
        setContentView(R.layout.activity_dc_ad_risk);
    }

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
        super.setIntent(newIntent);
        // Reads the extras again for the replaced intent; if "ad" is absent, the previous ad is
        // kept.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is absent from the layout, the lookup returns null and that field stays null
        // when initViews runs.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.typeView = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        this.amountView = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
        this.pledgeRateView = ((TextView) hasViews.internalFindViewById(R.id.tv_pledge_rate));
        this.callMarginView = ((TextView) hasViews.internalFindViewById(R.id.tv_call_margin));
        this.closeView = ((TextView) hasViews.internalFindViewById(R.id.tv_close));
        // initViews runs once all six views are assigned, and again on every setContentView call.
        initViews();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beanMap_.put(clazz, bean);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // This unchecked cast holds because putBean stores each bean under its own class.
        return ((T) beanMap_.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Only a context entry point exists here. fragment and supportFragment stay null unless they
     * are assigned directly, so startForResult takes the context branch.
     */
    public static DCAdRiskActivity_.DCAdRiskIntentBuilder builderFromContext(Context context) {
        return new DCAdRiskActivity_.DCAdRiskIntentBuilder(context);
    }

    public static class DCAdRiskIntentBuilder
        extends ActivityIntentBuilder<DCAdRiskActivity_.DCAdRiskIntentBuilder>
    {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public DCAdRiskIntentBuilder(Context context) {
            super(context, DCAdRiskActivity_.class);
        }

        public DCAdRiskActivity_.DCAdRiskIntentBuilder setAd(DCAd ad) {
            // Stored under "ad", the key that readIntentExtras reads, so the two strings must
            // change together.
            return super.extra("ad", ad);
        }

        // Starts from the support fragment, else the platform fragment, else the context.
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {

                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);

                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is not passed and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
