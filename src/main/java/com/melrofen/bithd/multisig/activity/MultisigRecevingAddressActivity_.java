/*
 * Runs the multisig receiving-address screen by extending MultisigRecevingAddressActivity with
 * thread routing, intent extras and view binding. onCreate sets up preferences, registers this
 * object as a view listener and copies intent extras into inherited fields before the superclass
 * onCreate runs. It then inflates the layout, which binds the views and calls initViews.
 * loadNextAddress moves its work to a background thread, while onLoadFailed and onNextAddress are
 * brought back onto the main thread. IntentBuilder writes the same extra keys that loadExtras
 * reads, which is how callers pass the address, account and multisig details in.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigJoinAddress;
import com.melrofen.bithd.multisig.model.MultisigNextAddress;
import com.walletconnect.AppPreferences_;
import com.walletconnect.MultisigRecevingAddressActivity;

import java.util.ArrayList;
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

public final class MultisigRecevingAddressActivity_ extends MultisigRecevingAddressActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; it gets this activity as a listener only because onCreate makes it
     * the current notifier while initialize registers.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one object per class key; a later putBean for the same class
     * replaces the earlier one, and getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public void loadNextAddress() {
        // The inherited loadNextAddress runs on a background thread with no delay. onNextAddress
        // and onLoadFailed below can be called from that thread because they route themselves to
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigRecevingAddressActivity_.super.loadNextAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onLoadFailed() {
        // Compares against the main looper's thread. On the main thread the superclass runs at
        // once; otherwise it is posted to the UI thread with zero delay, and this method returns
        // before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadFailed();
        } else {
                UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                        MultisigRecevingAddressActivity_.super.onLoadFailed();
                }
            }, 0L);

        }
    }

    @Override
    public void onNextAddress(final MultisigNextAddress a) {
        // Same threading rule as onLoadFailed; the captured argument is passed unchanged to the posted call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNextAddress(a);
        } else {
                UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                        MultisigRecevingAddressActivity_.super.onNextAddress(a);
                }
            }, 0L);

        }
    }

    /**
     * Called from onCreate before super.onCreate, so prefs and the extra-backed fields are already
     * set when the superclass's onCreate runs.
     */
    public final void initialize(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        // registerOnViewChangedListener adds to whichever notifier is current; onCreate has just
        // swapped in viewChangedNotifier, so this activity is registered on its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // getExtras returns null for an intent without extras, and in that case every field keeps
        // its prior value.
        Bundle extras_ = getIntent().getExtras();

        if (extras_ != null)  {

            // Each field is overwritten only when its key is present, so absent keys leave the
            // field as it was; an intent carrying only address and title leaves addressIdx
            // unchanged. The keys match the IntentBuilder setters, with key maid filling
            // multisigAccountId.
            if (extras_.containsKey("address")) {
                address = extras_.getString("address");
            }

            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }

            if (extras_.containsKey("maid")) {
                multisigAccountId = extras_.getInt("maid");
            }

            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }

            if (extras_.containsKey("displayCode")) {
                displayCode = extras_.getString("displayCode");
            }

            if (extras_.containsKey("bip44AccountPath")) {
                bip44AccountPath = extras_.getInt("bip44AccountPath");
            }

            if (extras_.containsKey("multisigJoinAddresses")) {
                // Unchecked cast: a value of another Serializable type under this key fails here
                // with ClassCastException, and a stored null becomes a null list.
                multisigJoinAddresses = ((ArrayList<MultisigJoinAddress>) extras_.getSerializable("multisigJoinAddresses"));
            }

            if (extras_.containsKey("multisigType")) {
                multisigType = extras_.getString("multisigType");
            }

            if (extras_.containsKey("multisigAvatar")) {
                multisigAvatar = extras_.getString("multisigAvatar");
            }

            if (extras_.containsKey("addressIdx")) {
                addressIdx = extras_.getInt("addressIdx");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails only where the caller assigns the
        // result; a missing id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate and other setup is left unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, and it triggers onViewChanged through
        // viewChangedNotifier, so the views are bound and initViews runs only once the layout exists.
        setContentView(R.layout.activity_multisig_receiving_address);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is null if the layout lacks that id; the casts pass null through, so missing
        // views leave their fields null instead of failing.
        qrCodeView = ((ImageView) hasViews.internalFindViewById(R.id.iv_qrcode));
        menuView = ((ImageView) hasViews.internalFindViewById(R.id.iv_menu));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        coinAddressView = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_address));
        alertView = ((TextView) hasViews.internalFindViewById(R.id.tv_alert));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        View view_share = hasViews.internalFindViewById(R.id.tv_share);
        View view_copy = hasViews.internalFindViewById(R.id.v_copy);
        // Click listeners are attached only to views that exist; the share and copy views are not
        // kept in fields and are only wired to onShareClick and onCopyClick.
        if (view_share != null) {
            view_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShareClick();
                }
            });
        }
        if (view_copy != null) {
            view_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCopyClick();
                }
            });
        }
        // The menu click goes through the menuView field bound just above, not a fresh lookup.
        ImageView imageView = menuView;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onMenuClick();
                }
            });
        }
        // initViews runs on every notification, so each setContentView call binds the views again and
        // repeats it.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so lookups in onViewChanged see the new
        // view hierarchy.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reloaded from the new intent, but views are not rebound and initViews is not called
        // again.
        loadExtras();
    }

    /**
     * Entry point for callers: chain the setters, then start the activity from the returned
     * builder.
     */
    public static MultisigRecevingAddressActivity_.IntentBuilder intentBuilder(Context context) {
        return new MultisigRecevingAddressActivity_.IntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T)beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    /**
     * Holds an intent aimed at MultisigRecevingAddressActivity_; fragment and supportFragment
     * decide which component starts it in startForResult.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<MultisigRecevingAddressActivity_.IntentBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MultisigRecevingAddressActivity_.class);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setAddress(String address) {
            return super.extra("address", address);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setAddressIdx(int addressIdx) {
            return super.extra("addressIdx", addressIdx);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setBip44AccountPath(int bip44AccountPath) {
            return super.extra("bip44AccountPath", bip44AccountPath);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setDisplayCode(String displayCode) {
            return super.extra("displayCode", displayCode);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setMaid(int maid) {
            return super.extra("maid", maid);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setMultisigAvatar(String multisigAvatar) {
            return super.extra("multisigAvatar", multisigAvatar);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setMultisigJoinAddresses(ArrayList<MultisigJoinAddress> multisigJoinAddresses) {
            return super.extra("multisigJoinAddresses", multisigJoinAddresses);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setMultisigType(String multisigType) {
            return super.extra("multisigType", multisigType);
        }

        public MultisigRecevingAddressActivity_.IntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starting order is support fragment, then platform fragment, then an Activity
            // context; lastOptions is not passed on the support-fragment branch.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive results, so it falls back to
                    // startActivity and requestCode is dropped.
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned so follow-up calls can be chained on the same context once the start has
            // been issued.
            return new PostActivityStarter(context);
        }

    }

}
