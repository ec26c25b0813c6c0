/*
 * Shows a single picture whose URL arrives as the picUrl intent extra, on top of
 * PictureShowActivity. onCreate swaps in this instance's notifier while initialize registers the
 * activity as listener and reads picUrl, so the field is set before super.onCreate runs. Setting
 * the layout then fires onViewChanged, which binds photoView and calls showPicture. The nested
 * PictureShowIntentBuilder writes the same picUrl key and starts the activity from a support
 * fragment, a framework fragment or a context.
 */
package com.melrofen.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrofen.R;
import com.walletconnect.PictureShowActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureShowActivity_ extends PictureShowActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in initialize; the setContentView overloads notify it so
     * photoView is bound after each content change.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * Callers chain picUrl on the returned builder and then start it.
     */
    public static PictureShowIntentBuilder intentBuilder(Context context) {
        return new PictureShowIntentBuilder(context);
    }

    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read here, before super.onCreate, so the parent's onCreate already sees picUrl from the
        // launch intent.
        readIntentExtras();
    }

    /**
     * picUrl is only overwritten when extras exist and contain picUrl. Otherwise it keeps its previous
     * value. The key must match PictureShowIntentBuilder.picUrl.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("picUrl")) {
                // Bundle.getString yields null if the value under this key is not a String, so
                // picUrl can end up null even when the key exists.
                this.picUrl = extras.getString("picUrl");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_picture_show);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast throws ClassCastException if iv_photo exists but is not an ImageView.
        this.photoView = ((ImageView) hasViews.internalFindViewById(R.id.iv_photo));
        // Called after photoView is bound. photoView is null if the layout has no iv_photo.
        showPicture();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-read so that picUrl follows the new intent.
        readIntentExtras();
    }

    public static class PictureShowIntentBuilder extends ActivityIntentBuilder<PictureShowIntentBuilder> {

        /**
         * When both fragments are set, startForResult uses supportFragment and ignores this one.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PictureShowIntentBuilder(Context context) {
            super(context, PictureShowActivity_.class);
        }

        public PictureShowIntentBuilder picUrl(String picUrl) {
            return super.extra("picUrl", picUrl);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment first, then the framework fragment, then an
            // Activity context; only the support fragment path passes no lastOptions.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped here and the activity is just started.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned on every branch so callers can chain calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
