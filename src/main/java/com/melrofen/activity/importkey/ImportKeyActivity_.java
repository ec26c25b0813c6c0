/*
 * Wraps ImportKeyActivity with view binding, intent-extra loading and thread hops around the
 * parent's logic. onCreate makes this instance's notifier current while initialize registers the
 * activity, fetches the input method service and reads extras. The later setContentView then fires
 * onViewChanged, which binds widgets and click handlers and runs the parent's view setup. Signing,
 * sending and asset checks are handed to BackgroundExecutor, while the show methods are passed to
 * UiThreadExecutor for the main thread. The nested builder writes extras under the same keys
 * readIntentExtras reads back.
 */
package com.melrofen.activity.importkey;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed.PurposePathLevel;
import com.melrofen.model.AnotherAssets;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;
import com.walletconnect.SigningCallback;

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

public final class ImportKeyActivity_ extends ImportKeyActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this activity; onCreate makes it the current notifier only around initialize, so
     * registerOnViewChangedListener attaches this activity to it and not to whatever notifier was
     * current before.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; putting the same class twice replaces the earlier bean.
     */
    public final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Called from onCreate before super.onCreate, so the listener, inputMethodManager and all
     * extras fields are already set when the parent's onCreate runs.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    public static ImportKeyActivityBuilder intentBuilderFromContext(Context context) {
        return new ImportKeyActivityBuilder(context);
    }

    public static ImportKeyActivityBuilder intentBuilderFromFragment(Fragment fragment) {
        return new ImportKeyActivityBuilder(fragment);
    }

    @Override
    public void signTransaction(final byte[] signed, final TxTool signedResult) {
        // Returns at once and runs the parent's signing on a background thread, so callers get no
        // completion signal here; any Throwable is forwarded to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    ImportKeyActivity_.super.signTransaction(signed, signedResult);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void sendSignedTx(final TxService.TxSigningInfo signing, final SigningCallback callback) {
        // Same background pattern as signTransaction: the parent's send runs off the calling
        // thread and failures go to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    ImportKeyActivity_.super.sendSignedTx(signing, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void checkTransferAssets(final AnotherAssets assets) {
        // Asset checking also moves to a background thread; results must come back through the
        // show methods, which move themselves onto the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    ImportKeyActivity_.super.checkTransferAssets(assets);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public  <T> T getBean(Class<T> clazz) {
        // Unchecked cast; a class never passed to putBean gives null, and a bean stored under a
        // mismatched class would only fail where the caller uses it.
        return ((T) beans_ .get(clazz));
    }

    @Override
    public void showImportSuccess() {
        {
            // The parent's success display is handed to UiThreadExecutor with zero delay, so it
            // can be called safely from the background tasks above.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showImportSuccess();
                }

            }, 0);
        }
    }

    @Override
    public void showImportError(final ImportTool.ImportError error) {
        {
            // Lets background failures report import errors without touching views off the main
            // thread.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showImportError(error);
                }

            }, 0);
        }
    }

    @Override
    public void showTxError(final TxTool.TxToolError error) {
        {
            // Transaction errors take the same main-thread route as import errors.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showTxError(error);
                }

            }, 0);
        }
    }

    @Override
    public void showTxMessage(final String message) {
        {
            // Plain text messages take the same main-thread route as the other show methods.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showTxMessage(message);
                }

            }, 0);
        }
    }

    @Override
    public void showAssetConfirm(final AnotherAssets assets, final TxService.TxSigningInfo signing, final SigningCallback callback) {
        {
            // The signing info and callback are carried through unchanged to the parent's confirm
            // dialog on the main thread.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showAssetConfirm(assets, signing, callback);
                }

            }, 0);
        }
    }

    @Override
    public void showBroadcastConfirm(final TxTool signedResult, final byte[] originBytes) {
        {
            // The signed result and the original bytes both reach the parent's broadcast dialog on
            // the main thread.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showBroadcastConfirm(signedResult, originBytes);
                }

            }, 0);
        }
    }

    @Override
    public void showOmniConfirm(final String importKey, final PurposePathLevel purposePathLevel, final DeterministicKey key) {
        // Unlike the other show methods, this one calls the parent directly when already on the
        // main thread, so the confirmation is shown before the call returns; from other threads it
        // goes through UiThreadExecutor.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            ImportKeyActivity_.super.showOmniConfirm(importKey, purposePathLevel, key);
        } else {
            {
                UiThreadExecutor.runTask("", new Runnable() {


                    public void run() {
                        ImportKeyActivity_.super.showOmniConfirm(importKey, purposePathLevel, key);
                    }

                }, 0);
            }
        }
    }

    @Override
    public void showMessage(final String message) {
        {
            // General messages are moved to the main thread like the other show methods.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    ImportKeyActivity_.super.showMessage(message);
                }

            }, 0);
        }
    }

    @Override
    public  <T> void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public  <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once initialize and the parent's
        // onCreate have finished.
        OnViewChangedNotifier onViewChangedNotifierPrevious = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifierPrevious);
        // Runs after the notifier is restored; the setContentView override below calls
        // onViewChanged, so widget fields are bound only once the layout exists.
        setContentView(R.layout.activity_import_key);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so fields are rebound whichever overload inflates
        // the content.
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
        // A replacement intent re-reads extras; keys it lacks leave the fields from the earlier
        // intent untouched.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the inflated layout leaves its field null.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_import_remind));
        keyInput = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        final View view_ibtn_camera = hasViews.internalFindViewById(R.id.ibtn_camera);
        // Click handlers are attached only when the view exists, so a layout without the button or
        // camera icon does not crash here.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ImportKeyActivity_.this.onImportClicked();
                }

            }
            );
        }
        if (view_ibtn_camera != null) {
            view_ibtn_camera.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ImportKeyActivity_.this.onScanClicked();
                }

            }
            );
        }
        // The parent's setup runs only after every widget field has been bound above.
        initViews();
        updateTitles();
        setupKeyInputWatcher();
    }

    /**
     * Each field is assigned only when its key is present, so an intent holding only "mCoin" sets
     * coin and keeps returnResult, addressMode, address, expectedKey and actionType as they were.
     * Note the key-to-field pairs: "isFinish" to returnResult, "isStorePrivateKey" to addressMode,
     * "importCoinCode" to address, "verifyAddress" to expectedKey.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mCoin")) {
                coin = ((Coin) extras_.getSerializable("mCoin"));
            }
            if (extras_.containsKey("isFinish")) {
                returnResult = extras_.getBoolean("isFinish");
            }
            if (extras_.containsKey("isStorePrivateKey")) {
                addressMode = extras_.getBoolean("isStorePrivateKey");
            }
            if (extras_.containsKey("importCoinCode")) {
                address = extras_.getString("importCoinCode");
            }
            if (extras_.containsKey("verifyAddress")) {
                expectedKey = extras_.getString("verifyAddress");
            }
            if (extras_.containsKey("actionType")) {
                actionType = ((ImportKeyActivity.ActionType) extras_.getSerializable("actionType"));
            }
        }
        // Runs even when the intent has no extras bundle.
        initExtras();
    }

    /**
     * Intent builder whose setters store extras under the keys readIntentExtras looks for;
     * renaming a key on one side alone silently drops that value.
     */
    public static class ImportKeyActivityBuilder
        extends ActivityIntentBuilder<ImportKeyActivityBuilder>
    {

        /**
         * Neither constructor sets this platform fragment; it takes part in startForResult only if
         * a caller assigns it.
         */
        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public ImportKeyActivityBuilder(Context context) {
            super(context, ImportKeyActivity_.class);
        }

        public ImportKeyActivityBuilder(Fragment fragment) {
            // The fragment's activity becomes the launch context, and the fragment is kept so
            // results come back to it.
            super(fragment.getActivity(), ImportKeyActivity_.class);
            supportFragment = fragment;
        }

        public ImportKeyActivity_.ImportKeyActivityBuilder setActionType(ImportKeyActivity.ActionType actionType) {
            return super.extra("actionType", actionType);
        }

        public ImportKeyActivityBuilder setImportCoinCode(String importCoinCode) {
            return super.extra("importCoinCode", importCoinCode);
        }

        public ImportKeyActivity_.ImportKeyActivityBuilder setFinish(boolean finish) {
            return super.extra("isFinish", finish);
        }

        public ImportKeyActivity_.ImportKeyActivityBuilder setStorePrivateKey(boolean storePrivateKey) {
            return super.extra("isStorePrivateKey", storePrivateKey);
        }

        public ImportKeyActivityBuilder setCoin(Coin coin) {
            return super.extra("mCoin", coin);
        }

        public ImportKeyActivityBuilder setVerifyAddress(String verifyAddress) {
            return super.extra("verifyAddress", verifyAddress);
        }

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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
