/*
 * Runs the phrase-import screen's lifecycle glue. It reads launch extras into superclass fields,
 * binds views once a layout is set, and routes each overridden superclass method to the right
 * thread. Broadcasting, signing preparation, asset detection and address checks go to a background
 * executor. Dialogs, toasts, errors and progress updates go to the main thread. In onCreate, the
 * extras and the input method manager are set before the superclass onCreate runs; views are bound
 * afterwards, when setContentView fires onViewChanged, which ends in setupViews. The nested
 * IntentBuilder writes the same extra keys that readIntentExtras reads back.
 */
package com.melrofen.activity.importkey;

import com.walletconnect.ImportHDAccountPhraseActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;
import com.walletconnect.SigningCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.BackgroundExecutor.Task;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds threading, view lookup and a per-screen bean map to the superclass while leaving its
 * behaviour to the super calls.
 */
public final class ImportHDAccountPhraseActivity_ extends ImportHDAccountPhraseActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Belongs to this activity alone. During onCreate it is installed as the current static
     * notifier, so listeners registered then attach here, and every setContentView variant fires
     * it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One entry per class key, backing getBean and putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void broadcastTxList(final TxTool txTool, final ArrayList<byte[]> encTxs) {
        BackgroundExecutor.execute(new Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ImportHDAccountPhraseActivity_.super.broadcastTxList(txTool, encTxs);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught exception handler along with
                    // the worker thread. A failed broadcast is then reported like an uncaught
                    // crash instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void broadcastSingleTx(final TxTool txTool, final byte[] tx) {
        BackgroundExecutor.execute(new Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ImportHDAccountPhraseActivity_.super.broadcastSingleTx(txTool, tx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void broadcastSignedTx(final TxService.TxSigningInfo txSigningInfo, final SigningCallback cb) {
        BackgroundExecutor.execute(new Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ImportHDAccountPhraseActivity_.super.broadcastSignedTx(txSigningInfo, cb);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void prepareSigning(final AnotherAssets assets) {
        BackgroundExecutor.execute(new Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ImportHDAccountPhraseActivity_.super.prepareSigning(assets);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Must run while viewChangedNotifier_ is the current notifier, as onCreate arranges, so that
     * this activity's registration lands on its own notifier. savedInstanceState is not read here.
     */
    public final void setupWithBundle(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Extras are read before super.onCreate runs, so the superclass onCreate already sees
        // coinCode, actionType and the other fields filled in.
        readIntentExtras();
    }

    /**
     * Copies a field only when its key is present, so an absent key keeps the field's earlier
     * value, and null extras change nothing. For example, an intent carrying only coinCode leaves
     * actionType and addressInfo as they were. "isStorePrivateKey" is stored into fromAddressFlow
     * and "unitDecimal" into accountIndex.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isStorePrivateKey")) {
                fromAddressFlow = extras_.getBoolean("isStorePrivateKey");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("actionType")) {
                // The cast throws ClassCastException if a value of another type was stored under
                // this key; the same holds for verifyAddressInfo below.
                actionType = ((ImportKeyActivity.ActionType) extras_.getSerializable("actionType"));
            }
            if (extras_.containsKey("verifyAddressInfo")) {
                addressInfo = ((CoinAddressInfo) extras_.getSerializable("verifyAddressInfo"));
            }
            if (extras_.containsKey("unitDecimal")) {
                accountIndex = extras_.getInt("unitDecimal");
            }
        }
    }

    @Override
    public void showRetrofitError(final RetrofitError error) {
        // Always posted, even from the main thread, so showRetrofitError runs after the caller returns rather
        // than inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ImportHDAccountPhraseActivity_.super.showRetrofitError(error);
            }

        }, 0);
    }

    @Override
    public void checkAddressExists(final Coin coin, final Runnable runnable) {
        BackgroundExecutor.execute(new Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ImportHDAccountPhraseActivity_.super.checkAddressExists(coin, runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void detectAssets(final boolean batch) {
        BackgroundExecutor.execute(new Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ImportHDAccountPhraseActivity_.super.detectAssets(batch);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onBroadcastSuccess() {
        // Compares the current thread with the main looper's thread. On the main thread the
        // superclass method runs inline and has finished on return; otherwise it is posted with no
        // delay and runs on a later main-loop turn.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.onBroadcastSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.onBroadcastSuccess();
                }

            }, 0);
        }
    }

    @Override
    public void showPrivateKeyNotice() {
        // Like showRetrofitError, showPrivateKeyNotice is always posted and never runs inline.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ImportHDAccountPhraseActivity_.super.showPrivateKeyNotice();
            }

        }, 0);
    }

    @Override
    public void showImportError(final ImportTool.ImportError error) {
        // Import errors may come from background work, so this method follows the same rule:
        // inline on the main thread, posted otherwise.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showImportError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.showImportError(error);
                }

            }, 0);
        }
    }

    @Override
    public void showTxError(final TxTool.TxToolError error) {
        // Transaction errors take the same route, so background broadcast code can call this
        // directly without touching views from a worker thread.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showTxError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.showTxError(error);
                }

            }, 0);
        }
    }

    @Override
    public void showMessageAndDismiss(final String message) {
        // Posted when called off the main thread, so the message and dismissal happen on the main
        // thread after the calling task has moved on.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showMessageAndDismiss(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.showMessageAndDismiss(message);
                }

            }, 0);
        }
    }

    @Override
    public void confirmAssetTx(final AnotherAssets assets, final TxService.TxSigningInfo txSigningInfo, final SigningCallback cb) {
        // The confirmation UI must be built on the main thread. From a background caller, such as
        // one following prepareSigning, the three arguments are captured and handed over later.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.confirmAssetTx(assets, txSigningInfo, cb);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.confirmAssetTx(assets, txSigningInfo, cb);
                }

            }, 0);
        }
    }

    @Override
    public void confirmBatchTx(final TxTool txTool, final ArrayList<byte[]> encTxs, final HashMap<String, Long> extras) {
        // The encrypted transaction list and the extras map are passed by reference into the
        // posted runnable. Changes made to them before it runs are visible to the superclass.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.confirmBatchTx(txTool, encTxs, extras);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.confirmBatchTx(txTool, encTxs, extras);
                }

            }, 0);
        }
    }

    @Override
    public void showOmniConfirm() {
        // Takes no arguments; it simply moves the superclass call to the main thread when needed.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showOmniConfirm();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.showOmniConfirm();
                }

            }, 0);
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put with the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void showToast(final String msg) {
        // Toasts can be requested from worker threads; they are shown inline on the main thread or
        // posted there.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showToast(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.showToast(msg);
                }

            }, 0);
        }
    }

    @Override
    public void showOmniTip(final String assetName) {
        // The asset name is captured and shown on the main thread, either inline or on a later
        // loop turn.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.showOmniTip(assetName);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.showOmniTip(assetName);
                }

            }, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout. The target type comes from the
        // caller's assignment, so a widget of the wrong type throws ClassCastException in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void updateBroadcastProgress(final int progress) {
        // Progress updates from a background broadcast are posted one by one in call order, each
        // carrying the value it was called with.
        if ((Thread.currentThread()) == (Looper.getMainLooper().getThread())) {
            super.updateBroadcastProgress(progress);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ImportHDAccountPhraseActivity_.super.updateBroadcastProgress(progress);
                }

            }, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. The swap makes
        // registrations made in setupWithBundle and in super.onCreate go to this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        setupWithBundle(savedInstanceState);
        // Runs before any layout is set, so the view fields are still null inside the superclass
        // onCreate.
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps screens created later from registering with this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the override below, which fires onViewChanged and binds the views.
        setContentView(R.layout.activity_import_hd_account_phrase);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if its id is missing from the layout; of these fields, only
        // actionButton is null-checked here.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        actionButton = ((TextView) hasViews.internalFindViewById(R.id.tv_detect));
        confirmButton = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        clearView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty));
        wordGrid = ((GridView) hasViews.internalFindViewById(R.id.gv));
        wordInput = ((EditText) hasViews.internalFindViewById(R.id.et_word));
        TextView button;
        button = actionButton;
        // The click listener is attached only when tv_detect exists in the layout. Otherwise onConfirmClick is
        // never reached from here.
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ImportHDAccountPhraseActivity_.this.onConfirmClick();
                }
            });
        }
        // setupViews runs only after every view field above is assigned, so it can use them.
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView variants notify, so calling any of them again rebinds every
        // view field and runs setupViews a second time.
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
        // A replacement intent overwrites only the fields whose keys it carries, following the
        // containsKey rule in readIntentExtras.
        readIntentExtras();
    }

    /**
     * Typical chain: newIntentBuilder(context).withCoinCode(code).withActionType(type), then start
     * or startForResult.
     */
    public static ImportHDAccountPhraseActivity_.IntentBuilder newIntentBuilder(Context context) {
        return new ImportHDAccountPhraseActivity_.IntentBuilder(context);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<ImportHDAccountPhraseActivity_.IntentBuilder> {

        /**
         * If set, this fragment takes priority in startForResult over appFragment and the context.
         */
        public androidx.fragment.app.Fragment supportFragment;
        public Fragment appFragment;

        /**
         * Aims the intent at this subclass, not the superclass, so the extra wiring above takes
         * effect.
         */
        public IntentBuilder(Context context) {
            super(context, ImportHDAccountPhraseActivity_.class);
        }

        public ImportHDAccountPhraseActivity_.IntentBuilder withActionType(ImportKeyActivity.ActionType actionType) {
            return super.extra("actionType", actionType);
        }

        public ImportHDAccountPhraseActivity_.IntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public ImportHDAccountPhraseActivity_.IntentBuilder withStorePrivateKey(boolean storePrivateKey) {
            return super.extra("isStorePrivateKey", storePrivateKey);
        }

        public ImportHDAccountPhraseActivity_.IntentBuilder withUnitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        public ImportHDAccountPhraseActivity_.IntentBuilder withVerifyAddressInfo(CoinAddressInfo verifyAddressInfo) {
            return super.extra("verifyAddressInfo", verifyAddressInfo);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in a fixed order: support fragment, then platform fragment,
            // then an Activity context, then any other context.
            if (supportFragment!= null) {
                // This path passes no lastOptions, unlike the other three.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so requestCode is dropped on
                        // this path and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context, whichever launcher was used.
            return new PostActivityStarter(context);
        }

    }

}
