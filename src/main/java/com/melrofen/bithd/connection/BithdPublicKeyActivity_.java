/*
 * Wraps PublicKeyActivity so that the "path" extra reaches its path field before the parent
 * onCreate runs, and then sets the layout. This class binds no view fields and registers no view
 * listener of its own. The setContentView overloads still notify the instance notifier for any
 * listener that registered while it was current. PublicKeyIntentBuilder stores the Bip44Account
 * under the same key and starts the screen through a fragment, an activity or a plain context.
 */
package com.melrofen.bithd.connection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.lib.hdpath.Bip44Account;
import androidx.core.app.ActivityCompat;
import com.walletconnect.PublicKeyActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Only BeanHolder and HasViews are implemented here, so layout changes trigger no view lookup in
 * this class.
 */
public final class BithdPublicKeyActivity_ extends PublicKeyActivity implements BeanHolder, HasViews {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static PublicKeyIntentBuilder builderForContext(Context context) {
        return new PublicKeyIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registrations made during init_ or the parent onCreate
        // attach to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bithd);
    }

    public final void init_(Bundle savedInstanceState) {
        loadExtras();
    }

    /**
     * path is copied only when the key is present; if it is absent, or the extras bundle is null,
     * path keeps its previous value.
     */
    public final void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("path")) {
                // The cast relies on the value being a Bip44Account, the type that setPath stores.
                path = (Bip44Account) extras_.getSerializable("path");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent reloads path from the new extras when the key is there.
        loadExtras();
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
     * One bean per class: a later put for the same type replaces the earlier one, and getBean
     * returns null for an absent type.
     */
    @Override
    public <T> void putBean(Class<T> beanType, T instance) {
        beans_.put(beanType, instance);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans_.get(beanType);
    }

    public static class PublicKeyIntentBuilder extends ActivityIntentBuilder<PublicKeyIntentBuilder> {

        public Fragment fragment_;

        public androidx.fragment.app.Fragment supportFragment_;

        public PublicKeyIntentBuilder(Context context) {
            super(context, BithdPublicKeyActivity_.class);
        }

        public PublicKeyIntentBuilder setPath(Bip44Account path) {
            return super.extra("path", path);
        }

    /**
     * The fragment routes come first, then an Activity context through ActivityCompat. A plain
     * context starts the screen with no result, and requestCode is not used.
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
