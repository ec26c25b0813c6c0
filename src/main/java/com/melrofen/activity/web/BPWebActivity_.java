/*
 * Adds threading, view callbacks and intent-extra handling on top of BPWebActivity, a web screen
 * that can be opened from a Context or a support Fragment. A builder writes up to eighteen typed
 * extras under fixed keys, and readIntentExtras copies each one present into a parent field, from
 * onCreate (through init_) and again from setIntent. init_ also creates prefs before the parent
 * onCreate runs. Each setContentView fires onViewChanged, which runs four parent setup steps in
 * order. Background methods run the parent logic on BackgroundExecutor, while display methods are
 * queued to the main thread. onActivityResult sends request 1112 to onAccountPicked.
 */
package com.melrofen.activity.web;

import com.walletconnect.BPWebActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.coupon.ShareSwitchResult;
import com.melrofen.model.dapp.DAppSmallPayAstrict;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappFloat;
import com.melrofen.model.lightning.LightningApp;
import com.melrofen.model.lightning.LightningInvoiceDecode;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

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

public final class BPWebActivity_ extends BPWebActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier for this instance; init_ registers the activity with it, and every setContentView
     * overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; a later put for the same class overwrites the earlier one.
     */
    public final Map<Class<?>, Object> initializerBeans_ = new HashMap<Class<?>, Object>();

    /**
     * The intent builder for activity BPWebActivity.
     *
     * @see #intentBuilder(Context)
     * @see #intentBuilder(Fragment)
     */
    public static class BPWebIntentBuilder extends ActivityIntentBuilder<BPWebIntentBuilder> {

        /**
         * Start targets for startForResult; the Fragment constructor sets supportFragment_, while
         * fragment_ stays null unless assigned from outside.
         */
        public android.app.Fragment fragment_;
        public Fragment supportFragment_;

        public BPWebIntentBuilder(Context context) {
            super(context, BPWebActivity_.class);
        }

        public BPWebIntentBuilder(Fragment fragment) {
            // The host activity of the fragment serves as the context, and keeping the fragment
            // makes startForResult deliver the result to the fragment rather than the activity.
            super(fragment.getActivity(), BPWebActivity_.class);
            supportFragment_ = fragment;
        }

        public BPWebIntentBuilder smallPayAstricts(ArrayList<DAppSmallPayAstrict> smallPayAstricts) {
            // Each setter below writes one extra. The key strings must match those in
            // readIntentExtras, and several keys differ from the setter names, such as
            // originallyCoinCode stored under "mOriginallyCoinCode".
            return super.extra("appSmallPayAstricts", smallPayAstricts);
        }

        public BPWebIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public BPWebIntentBuilder dapp(Dapp dapp) {
            return super.extra("dapp", dapp);
        }

        public BPWebIntentBuilder dappFloat(DappFloat dappFloat) {
            return super.extra("dappFloat", dappFloat);
        }

        public BPWebIntentBuilder dappId(int dappId) {
            return super.extra("dappId", dappId);
        }

        public BPWebIntentBuilder fullScreen(int fullScreen) {
            return super.extra("fullScreen", fullScreen);
        }

        public BPWebIntentBuilder iconUrl(String iconUrl) {
            return super.extra("iconUrl", iconUrl);
        }

        public BPWebIntentBuilder customRpc(Boolean customRpc) {
            // Boolean setters take the boxed type and readIntentExtras reads them back with
            // getSerializable, unlike dappUrl, which takes a primitive read with getBoolean.
            return super.extra("isCustomRpc", customRpc);
        }

        public BPWebIntentBuilder dappUrl(boolean isDappUrl) {
            return super.extra("isDappUrl", isDappUrl);
        }

        public BPWebIntentBuilder follow(Boolean follow) {
            return super.extra("isFollow", follow);
        }

        public BPWebIntentBuilder replaceUtmUrl(Boolean replaceUtmUrl) {
            return super.extra("isReplaceUtmUrl", replaceUtmUrl);
        }

        public BPWebIntentBuilder supportMelrofen(Boolean supportMelrofen) {
            return super.extra("isSupportMelrofen", supportMelrofen);
        }

        public BPWebIntentBuilder lightningApp(LightningApp lightningApp) {
            return super.extra("lightningApp", lightningApp);
        }

        public BPWebIntentBuilder originallyCoinCode(String originallyCoinCode) {
            return super.extra("mOriginallyCoinCode", originallyCoinCode);
        }

        public BPWebIntentBuilder naviColor(String naviColor) {
            return super.extra("naviColor", naviColor);
        }

        public BPWebIntentBuilder shareSwitchResult(ShareSwitchResult shareSwitchResult) {
            return super.extra("shareSwitchResult", shareSwitchResult);
        }

        public BPWebIntentBuilder titleStr(String titleStr) {
            return super.extra("titleStr", titleStr);
        }

        public BPWebIntentBuilder webRealUrl(String webRealUrl) {
            return super.extra("webRealUrl", webRealUrl);
        }

        public BPWebIntentBuilder webUrl(String webUrl) {
            return super.extra("webUrl", webUrl);
        }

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
                        // With a non-Activity context, requestCode is ignored and no result comes
                        // back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
    * Creates an intent builder for this activity.
    *
    * @param context The context used to start the activity
    */
    public static BPWebActivity_.BPWebIntentBuilder intentBuilder(Context context) {
        return new BPWebActivity_.BPWebIntentBuilder(context);
    }

    /**
    * Creates an intent builder for this activity.
    *
    * @param fragment The fragment used to start the activity
    */
    public static BPWebActivity_.BPWebIntentBuilder intentBuilder(Fragment fragment) {
        return new BPWebActivity_.BPWebIntentBuilder(fragment);
    }

    @Override
    public void loadDappWebView() {
        // Queues the parent web-view load to the main thread; the task is posted even from the
        // main thread, so it runs after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BPWebActivity_.super.loadDappWebView();
            }
        }, 0L);
    }

    @Override
    public void preloadChainData() {
        // Runs the parent's chain preload on a background thread with zero delay and empty id and
        // serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BPWebActivity_.super.preloadChainData();
                } catch (Throwable e) {
                    // Throwables from the background task are passed to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadJsFile() {
        // The parent's JS-file loading runs off the main thread in the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BPWebActivity_.super.loadJsFile();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showInvoiceDialog(final LightningInvoiceDecode invoiceDecode, final String invoice) {
        // Dialog display goes to the main thread, so it may be called from background work such as
        // decodeInvoiceBackground.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BPWebActivity_.super.showInvoiceDialog(invoiceDecode, invoice);
            }
        }, 0L);
    }

    @Override
    public void payLightningInvoice(final LightningInvoiceDecode invoiceDecode, final String invoice) {
        // The invoice payment runs in the background with the same error forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BPWebActivity_.super.payLightningInvoice(invoiceDecode, invoice);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showLightningLimit(final long passed) {
        // Passes the parent's limit display to the main thread; passed is carried into the task
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BPWebActivity_.super.showLightningLimit(passed);
            }
        }, 0L);
    }

    @Override
    public void showAmountError() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BPWebActivity_.super.showAmountError();
            }
        }, 0L);
    }

    @Override
    public void loadChainWebView(final Coin coin, final long feeBtc) {
        // Loads the chain web view on the main thread with the coin and feeBtc values captured
        // when this method was called.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BPWebActivity_.super.loadChainWebView(coin, feeBtc);
            }
        }, 0L);
    }

    @Override
    public void showUniWarn() {
        // Unlike the other UI wrappers, this one runs the parent call at once when already on the
        // main thread, and posts it only from other threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BPWebActivity_.super.showUniWarn();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    BPWebActivity_.super.showUniWarn();
                }
            }, 0L);
        }
    }

    @Override
    public void decodeInvoiceBackground(final String js) {
        // Decodes on a background thread; js is captured as a final local for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BPWebActivity_.super.decodeInvoiceBackground(js);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration done by init_ attaches to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent onCreate, so prefs and the intent fields are set when the
        // parent's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier; this class does not set a layout itself, so
        // onViewChanged runs only when a setContentView call fires the notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        // Creates prefs here, before readIntentExtras and before the parent onCreate.
        prefs = new AppPreferences_(this);
        readIntentExtras();
        // Registers the listener after the extras are read; onViewChanged fires only on a later
        // setContentView.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The four parent setup steps run in this fixed order on every setContentView call, not
        // just the first.
        initTranslateHelper();
        initDefiHelpers();
        loadEosAccount();
        applyToolbarState();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void readIntentExtras() {
        // Called from init_ and setIntent. Each field is overwritten only if its key is present,
        // so keys missing from a new intent leave earlier values in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("dapp")) {
                dapp = ((Dapp) extras_.getSerializable("dapp"));
            }
            if (extras_.containsKey("webUrl")) {
                url = extras_.getString("webUrl");
            }
            if (extras_.containsKey("webRealUrl")) {
                originalUrl = extras_.getString("webRealUrl");
            }
            if (extras_.containsKey("coinCode")) {
                chainCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("mOriginallyCoinCode")) {
                chainOverride = extras_.getString("mOriginallyCoinCode");
            }
            if (extras_.containsKey("isDappUrl")) {
                // The "isDappUrl" boolean is stored in closeConfirm; getBoolean returns false when
                // the stored value is not a boolean.
                closeConfirm = (extras_.getBoolean("isDappUrl"));
            }
            if (extras_.containsKey("titleStr")) {
                title = extras_.getString("titleStr");
            }
            if (extras_.containsKey("shareSwitchResult")) {
                shareResult = ((ShareSwitchResult) extras_.getSerializable("shareSwitchResult"));
            }
            if (extras_.containsKey("lightningApp")) {
                lightningApp = ((LightningApp) extras_.getSerializable("lightningApp"));
            }
            if (extras_.containsKey("naviColor")) {
                extras_.getString("naviColor");
            }
            if (extras_.containsKey("fullScreen")) {
                // getInt returns 0 when the stored value is not an int; dappId below is handled
                // the same way.
                hideToolbarFlag = (extras_.getInt("fullScreen"));
            }
            if (extras_.containsKey("appSmallPayAstricts")) {
                smallPayList = ((ArrayList<DAppSmallPayAstrict> ) extras_.getSerializable("appSmallPayAstricts"));
            }
            if (extras_.containsKey("iconUrl")) {
                iconUrl = extras_.getString("iconUrl");
            }
            if (extras_.containsKey("isSupportMelrofen")) {
                // A present key holding null yields a null Boolean from this cast; the same
                // applies to isFollow, isCustomRpc and isReplaceUtmUrl.
                shareEnabled = ((Boolean) extras_.getSerializable("isSupportMelrofen"));
            }
            if (extras_.containsKey("dappId")) {
                floatId = (extras_.getInt("dappId"));
            }
            if (extras_.containsKey("isFollow")) {
                collected = ((Boolean) extras_.getSerializable("isFollow"));
            }
            if (extras_.containsKey("isCustomRpc")) {
                defiMode = ((Boolean) extras_.getSerializable("isCustomRpc"));
            }
            if (extras_.containsKey("isReplaceUtmUrl")) {
                eosRawMode = ((Boolean) extras_.getSerializable("isReplaceUtmUrl"));
            }
            if (extras_.containsKey("dappFloat")) {
                floatInfo = ((DappFloat) extras_.getSerializable("dappFloat"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so values from the replacing intent reach the fields.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles every result first; afterwards only request 1112 gets extra handling,
        // which receives resultCode and not the data intent.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1112:
                onAccountPicked(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        initializerBeans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class with no stored bean; the cast is unchecked.
        return ((T) initializerBeans_.get(beanClass));
    }

}
