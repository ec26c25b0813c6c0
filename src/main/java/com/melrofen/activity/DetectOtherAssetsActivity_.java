/*
 * Binds DetectOtherAssetsActivity to activity_detect_other_assets. The extras are read in init_
 * before the base onCreate, and again whenever setIntent is called. Inflation fires onViewChanged,
 * which assigns the toolbar, the list and two text views. detectAssets is moved onto the
 * background executor. DetectOtherAssetsBuilder has one setter per extra, each using the key that
 * injectExtras_ reads.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressType;
import com.walletconnect.DetectOtherAssetsActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of DetectOtherAssetsActivity that reads up to six extras, binds four views, then calls initToolbar and initViews.
 */
public final class DetectOtherAssetsActivity_
    extends DetectOtherAssetsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notified by every setContentView overload, which makes onViewChanged rebind the views after
     * each content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static DetectOtherAssetsActivity_.DetectOtherAssetsBuilder builderFor(Context context) {
        return new DetectOtherAssetsActivity_.DetectOtherAssetsBuilder(context);
    }

    /**
     * Runs while onCreate has this activity's notifier installed, so the registration attaches
     * here. The extras are injected before the base onCreate, where the fields may be read.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each field is assigned only when its key is present, so a new intent that lacks a key leaves
     * the old value in place.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("detectCoins")) {
                // The cast requires the stored value to be a Coin array; any other Serializable
                // type throws ClassCastException.
                this.detectCoins = ((Coin[]) extras_.getSerializable("detectCoins"));
            }
            if (extras_.containsKey("currentCoin")) {
                this.currentCoin = ((Coin) extras_.getSerializable("currentCoin"));
            }
            if (extras_.containsKey("address")) {
                this.address = extras_.getString("address");
            }
            if (extras_.containsKey("path")) {
                // The path extra is read but not kept in any field.
                HDSeed.Path path = ((HDSeed.Path) extras_.getSerializable("path"));
            }
            if (extras_.containsKey("index")) {
                // Bundle.getInt returns 0 when the key holds a non-int value, so a wrongly typed
                // index reads as 0.
                this.index = extras_.getInt("index");
            }
            if (extras_.containsKey("addressType")) {
                // AddressType travels as a Serializable and must be cast back on read.
                this.addressType = ((AddressType) extras_.getSerializable("addressType"));
            }
        }
    }

    /**
     * super.detectAssets runs off the main thread with the coinId and address given at call time. Failures
     * go to the default uncaught-exception handler.
     */
    @Override
    public void detectAssets(final long coinId, final String address) {
        // The coinId and address parameters are captured when the call is made and are passed
        // unchanged. The parameter address shadows the field, so this.address plays no part here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DetectOtherAssetsActivity_ .super.detectAssets(coinId, address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T bean) {
        beans_.put(key, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null if the id is not in the current content view.
        return findViewById(id);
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
        // The base is called first so that getIntent returns newIntent when the extras are
        // re-read.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is saved here and restored after the base onCreate. Inflation comes
        // last, so the views are bound only after the base setup has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_detect_other_assets);
    }

    /**
     * initToolbar runs before initViews, and both run after the four views are assigned.
     */
    @Override
    public void onViewChanged(HasViews view) {
        toolbar = ((Toolbar) view.internalFindViewById(R.id.tb));
        // The RecyclerView is only assigned here; setting its adapter and layout is left to
        // initToolbar or initViews.
        recyclerView = ((RecyclerView) view.internalFindViewById(R.id.rv));
        addressTitleText = ((TextView) view.internalFindViewById(R.id.tv_address_title));
        addressText = ((TextView) view.internalFindViewById(R.id.tv_address));
        initToolbar();
        initViews();
    }

    /**
     * Accumulates the extras into the intent; startForResult or start then launches it.
     */
    public static class DetectOtherAssetsBuilder
        extends ActivityIntentBuilder<DetectOtherAssetsActivity_.DetectOtherAssetsBuilder>
    {

        /**
         * Not set by the constructor, so startForResult uses these fields only if a caller assigns
         * one.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public DetectOtherAssetsBuilder(Context context) {
            super(context, DetectOtherAssetsActivity_.class);
        }

        public DetectOtherAssetsActivity_.DetectOtherAssetsBuilder detectCoins(Coin[] detectCoins) {
            // The Coin array goes in as a Serializable under the key that injectExtras_ casts back
            // to Coin[].
            return super.extra("detectCoins", detectCoins);
        }

        public DetectOtherAssetsActivity_.DetectOtherAssetsBuilder currentCoin(Coin currentCoin) {
            return super.extra("currentCoin", currentCoin);
        }

        public DetectOtherAssetsActivity_.DetectOtherAssetsBuilder address(String address) {
            return super.extra("address", address);
        }

        public DetectOtherAssetsActivity_.DetectOtherAssetsBuilder path(HDSeed.Path path) {
            return super.extra("path", path);
        }

        public DetectOtherAssetsActivity_.DetectOtherAssetsBuilder index(int index) {
            // Stored as an int extra, which injectExtras_ reads with getInt.
            return super.extra("index", index);
        }

        public DetectOtherAssetsActivity_.DetectOtherAssetsBuilder addressType(AddressType addressType) {
            return super.extra("addressType", addressType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then the context.
            // The first non-null target wins, and the support fragment call drops lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the screen without a request code, so no
                        // result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
