/*
 * Extends EosMainnetRegisterAvtivity so that chain-info, register-info and registration calls run
 * on background threads while results, errors and the loading state reach the screen on the main
 * thread. It binds the register layout's views and five click targets, hands scan results from
 * onActivityResult to onKeyScanned and onNameScanned, and offers a builder for the Intent that
 * opens it. The lifecycle order matches the forget-mode screen, except that no preferences object
 * is created and onViewChanged ends with initViews only.
 */
package com.melrofen.activity.eos.register;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.model.eos.EosRegister;
import com.walletconnect.EosMainnetRegisterAvtivity;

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

/**
 * Same threading and binding scheme as the forget-mode screen, over the superclass EosMainnetRegisterAvtivity.
 */
public final class EosMainnetRegisterAvtivity_ extends EosMainnetRegisterAvtivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration from initInjection and fires onViewChanged each time a
     * content view is set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by class; a second putBean for the same class replaces the first, and getBean
     * gives null for a class never stored.
     */
    public final Map<Class<?>, Object> beansHolder = new HashMap<Class<?>, Object> ();

    public static EosMainnetRegisterAvtivity_.EosMainnetRegisterIntentBuilder intent(Context context) {
        return new EosMainnetRegisterAvtivity_.EosMainnetRegisterIntentBuilder(context);
    }

    /**
     * The fragment must be attached, because the builder takes its context from
     * fragment.getActivity().
     */
    public static EosMainnetRegisterAvtivity_.EosMainnetRegisterIntentBuilder intent(Fragment fragment) {
        return new EosMainnetRegisterAvtivity_.EosMainnetRegisterIntentBuilder(fragment);
    }

    /**
     * The caller returns at once and the superclass body runs later, so any state it sets cannot
     * be read right after this call.
     */
    @Override
    public void loadChainInfo() {
        // loadChainInfo runs on a background thread. A Throwable goes to the default uncaught handler so the
        // failure still shows up.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EosMainnetRegisterAvtivity_.super.loadChainInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * showError, showChainInfo, setLoading and showRegisterInfo are queued to the main thread because they take results that may come from
     * the background calls.
     */
    @Override
    public void showError(final String error) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosMainnetRegisterAvtivity_.super.showError(error);
            }
        }, 0);
    }

    @Override
    public void showChainInfo(final EOSChainInfo chainInfo) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosMainnetRegisterAvtivity_.super.showChainInfo(chainInfo);
            }
        }, 0);
    }

    @Override
    public void register(final Map<String, Object> params) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EosMainnetRegisterAvtivity_.super.register(params);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setLoading(final boolean loading) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosMainnetRegisterAvtivity_.super.setLoading(loading);
            }
        }, 0);
    }

    /**
     * Registers this activity with whichever notifier is current at the moment, which onCreate
     * arranges to be onViewChangedNotifier_.
     */
    public final void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so inputMethodManager is already usable inside it.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beansHolder.get(clazz));
        return result;
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass handles every result first. Only request codes 4 and 5 are sent on to onKeyScanned
        // and onNameScanned afterwards.
        super.onActivityResult(requestCode, resultCode, data);
        // Both constants come from the superclass; any other request code matches no case and gets
        // no further handling here.
        switch (requestCode) {
            case REQUEST_SCAN_KEY:
                // With no data Intent, onKeyScanned gets a null result along with the result code.
                String result1 = null;
                if (data!= null) {
                    Bundle extras = data.getExtras();
                    // An Intent without extras gets an empty Bundle, so getString yields null
                    // instead of failing, and onKeyScanned must accept a null text with any result
                    // code.
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    result1 = extras.getString("result");
                }
                onKeyScanned(resultCode, result1);
                break;
            // Same unpacking as code 4, sent to onNameScanned.
            case REQUEST_SCAN_NAME:
                String result = null;
                if (data!= null) {
                    Bundle extras = data.getExtras();
                    // As in the key case, a missing extras Bundle is replaced by an empty one, so
                    // onNameScanned may get null with any result code.
                    if (extras == null) {
                        extras = new Bundle();
                    }
                    result = extras.getString("result");
                }
                onNameScanned(resultCode, result);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This swap makes the registration in initInjection land on this activity's own notifier;
        // the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, but onViewChanged still fires because setContentView
        // notifies onViewChangedNotifier_ directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields stay null until this call fires onViewChanged.
        setContentView(R.layout.activity_eos_mainnet_register);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        publicKeyEdit = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        accountNameEdit = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        keyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_private_key));
        accountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_account));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        accountNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        final View view_iv_doubt = hasViews.internalFindViewById(R.id.iv_doubt);
        final View view_ibtn_camera = hasViews.internalFindViewById(R.id.ibtn_camera);
        final View view_tv_scan = hasViews.internalFindViewById(R.id.tv_scan);
        // A field left null because its id is missing from the layout simply gets no listener; the
        // same holds for the checks that follow.
        if (okButton!= null) {
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosMainnetRegisterAvtivity_.this.onOkClick();
                }
            });
        }
        if (view_iv_doubt!= null) {
            view_iv_doubt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosMainnetRegisterAvtivity_.this.onDoubtClick();
                }
            });
        }
        if (view_ibtn_camera!= null) {
            view_ibtn_camera.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosMainnetRegisterAvtivity_.this.onScanKeyClick();
                }
            });
        }
        if (view_tv_scan!= null) {
            view_tv_scan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosMainnetRegisterAvtivity_.this.onScanNameClick();
                }
            });
        }
        if (accountNameView!= null) {
            accountNameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosMainnetRegisterAvtivity_.this.onAccountNameClick();
                }
            });
        }
        // Runs only after every field and listener is in place, so initViews can use all of them.
        initViews();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beansHolder.put(clazz, bean);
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
    public void loadRegisterInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    EosMainnetRegisterAvtivity_.super.loadRegisterInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showRegisterInfo(final EosRegister.RegisterInfo info) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                EosMainnetRegisterAvtivity_.super.showRegisterInfo(info);
            }
        }, 0);
    }

    public static class EosMainnetRegisterIntentBuilder
        extends ActivityIntentBuilder<EosMainnetRegisterAvtivity_.EosMainnetRegisterIntentBuilder>
    {

        public Fragment fragment;
        public android.app.Fragment nativeFragment;

        public EosMainnetRegisterIntentBuilder(Context context) {
            // The context is used as given; its type decides how startForResult launches the
            // screen.
            super(context, EosMainnetRegisterAvtivity_.class);
        }

        public EosMainnetRegisterIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EosMainnetRegisterAvtivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order is support fragment, then native fragment, then an Activity context through
            // ActivityCompat.startActivityForResult. The support fragment path does not pass lastOptions.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With a context that is not an Activity, requestCode is dropped and the
                    // screen starts through a plain startActivity call, so no result comes back.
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
