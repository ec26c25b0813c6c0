/*
 * Binds the word-entry screen on top of RecoverOtherSeedActivity, reads its launch extras and pins
 * each overridden parent method to a fixed thread. Server work such as verifyWipeOnServer,
 * recoverAccountOnServer, submitRecoverRequest, checkSecurityNotice, checkAccountDeleted and
 * checkSeedMatch is queued on BackgroundExecutor and returns at once. Dialogs, toasts, error
 * handling and finishing run on the main thread, either inline when already there or posted
 * through UiThreadExecutor. onCreate swaps in this instance's notifier, runs init, calls
 * super.onCreate and sets the layout, which fires onViewChanged to bind views, attach two click
 * handlers and call initViews. The nested RecoverOtherSeedIntentBuilder writes the three extra
 * keys that readIntentExtras reads.
 */
package com.melrofen.activity;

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
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.hd.DeterministicKey;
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

public final class RecoverOtherSeedActivity_ extends RecoverOtherSeedActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init; each setContentView overload notifies it so the view
     * fields are bound after content changes.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Callers set operation, normalAccountToken or passphraseRetrievalWords on the returned
     * builder before starting it.
     */
    public static RecoverOtherSeedIntentBuilder intentBuilder(Context context) {
        return new RecoverOtherSeedIntentBuilder(context);
    }

    @Override
    public void verifyWipeOnServer() {
        // Returns at once; the parent body runs on a worker thread, where views must not be
        // touched, and results reach the screen through the main-thread wrappers below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RecoverOtherSeedActivity_.super.verifyWipeOnServer();
                } catch (Throwable e) {
                    // Exceptions from the parent body go to the default uncaught handler, the same
                    // path an unhandled exception on this thread would take.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onWipeVerified() {
        // On the main thread the parent runs inline before this call returns; from any other
        // thread it is posted and runs later, after this call has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.onWipeVerified();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.onWipeVerified();
                }
            }, 0L);
        }
    }

    @Override
    public void recoverAccountOnServer(String bithdNormalToken) {
        // The token is captured by the task and used only when the worker thread reaches it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RecoverOtherSeedActivity_.super.recoverAccountOnServer(bithdNormalToken);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void finishAfterDelay() {
        // Always posted, even from the main thread: the parent finishAfterDelay runs on the main
        // thread 500 ms after this call, which has returned by then.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RecoverOtherSeedActivity_.super.finishAfterDelay();
            }
        }, 500L);
    }

    public final void init(Bundle savedInstanceState) {
        // prefs, the listener, the input method service and the extras are all set here, before
        // super.onCreate, so the parent's onCreate already has them.
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Each extra is read only when its key is present; a missing key keeps the field's
        // previous value, which matters when setIntent re-reads a new intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("operation")) {
                // The cast throws ClassCastException if the stored value is not an Operation; a
                // stored null yields null.
                operation = (RecoverOtherSeedActivity.Operation) extras.getSerializable("operation");
            }

            if (extras.containsKey("bithdNormalAccountToken")) {
                // The builder writes this key through normalAccountToken, and here its value lands
                // in extraSeedSource.
                extraSeedSource = extras.getString("bithdNormalAccountToken");
            }

            if (extras.containsKey("passphraseRetrievalWords")) {
                // getStringArrayList yields null if the value under this key is of another type.
                extraWords = extras.getStringArrayList("passphraseRetrievalWords");
            }
        }
    }

    @Override
    public void finishWithSuccess(boolean b) {
        // The flag is passed through unchanged on either path; off the main thread the parent runs
        // only after this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.finishWithSuccess(b);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.finishWithSuccess(b);
                }
            }, 0L);
        }
    }

    @Override
    public void submitRecoverRequest(boolean isRegister, UserService apiInstance, String xpub, String nonce, String sig, DeterministicKey masterKey, String msg, String pincode) {
        // All eight arguments are captured and handed unchanged to the parent on the worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RecoverOtherSeedActivity_.super.submitRecoverRequest(isRegister, apiInstance, xpub, nonce, sig, masterKey, msg, pincode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkSecurityNotice() {
        // Like the other background wrappers, this returns before the parent check finishes, so
        // its outcome is not known right after the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RecoverOtherSeedActivity_.super.checkSecurityNotice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkAccountDeleted() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RecoverOtherSeedActivity_.super.checkAccountDeleted();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void signOutToGuide() {
        // Posted even when called on the main thread, so the parent signOutToGuide never runs
        // inline but after the current main-thread work; showSecurityDialog and showErrorDialog
        // below behave the same.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RecoverOtherSeedActivity_.super.signOutToGuide();
            }
        }, 0L);
    }

    @Override
    public void showSecurityDialog(String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RecoverOtherSeedActivity_.super.showSecurityDialog(message);
            }
        }, 0L);
    }

    @Override
    public void showErrorDialog(String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RecoverOtherSeedActivity_.super.showErrorDialog(message);
            }
        }, 0L);
    }

    @Override
    public void showErrorToast(String message) {
        // Unlike showErrorDialog, this runs inline when the caller is already on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.showErrorToast(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.showErrorToast(message);
                }
            }, 0L);
        }
    }

    @Override
    public void showNoMelrofenAlert(Runnable accountIsDeleteInvoker, Runnable onceAgainInvoker) {
        // Both runnables are only passed through; the parent decides if and when each runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.showNoMelrofenAlert(accountIsDeleteInvoker, onceAgainInvoker);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.showNoMelrofenAlert(accountIsDeleteInvoker, onceAgainInvoker);
                }
            }, 0L);
        }
    }

    @Override
    public void showRecoverError(int messageRes) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.showRecoverError(messageRes);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.showRecoverError(messageRes);
                }
            }, 0L);
        }
    }

    @Override
    public void showRetryDialog(String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.showRetryDialog(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.showRetryDialog(message);
                }
            }, 0L);
        }
    }

    @Override
    public void checkSeedMatch() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RecoverOtherSeedActivity_.super.checkSeedMatch();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void handleRegisterError(RetrofitError error) {
        // Lets a worker-thread request path report its RetrofitError, which is then handled on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            RecoverOtherSeedActivity_.super.handleRegisterError(error);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    RecoverOtherSeedActivity_.super.handleRegisterError(error);
                }
            }, 0L);
        }
    }


    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Yields null when nothing was put for beanClass.
        return (T) beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced by this instance's one so registration inside
        // init attaches here, then the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set after super.onCreate, the view fields are still null inside
        // the parent's onCreate and are bound only in onViewChanged.
        setContentView(R.layout.activity_recover_other_seed);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All twelve lookups return null for an id missing from the layout; only subtitle and
        // wordCountHint are checked before listeners are attached.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        wordCountHint = (TextView) hasViews.internalFindViewById(R.id.tv_complete);
        subtitle = (TextView) hasViews.internalFindViewById(R.id.tv_ok);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        hintView = (TextView) hasViews.internalFindViewById(R.id.tv_empty_hint);
        wordRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        wordInput = (AutoCompleteTextView) hasViews.internalFindViewById(R.id.et_word);
        wordListContainer = (FrameLayout) hasViews.internalFindViewById(R.id.v_container);
        emptyContainer = (LinearLayout) hasViews.internalFindViewById(R.id.v_empty_page);
        wordListPanel = (LinearLayout) hasViews.internalFindViewById(R.id.v_words);
        suggestionLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_words_hint);
        wordChipsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_words_content);

        // The tv_ok view held in subtitle triggers onAddWordClicked, and the tv_complete view held
        // in wordCountHint triggers onNextClicked.
        if (subtitle != null) {
            subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoverOtherSeedActivity_.this.onAddWordClicked();
                }
            });
        }
        if (wordCountHint != null) {
            wordCountHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecoverOtherSeedActivity_.this.onNextClicked();
                }
            });
        }
        // Runs after all twelve fields and both listeners are set, so initViews can use them.
        initViews();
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
        // Re-reading keeps operation, extraSeedSource and extraWords in step with the new intent;
        // keys absent from it leave the old values in place.
        readIntentExtras();
    }

    public static class RecoverOtherSeedIntentBuilder extends ActivityIntentBuilder<RecoverOtherSeedIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public RecoverOtherSeedIntentBuilder(Context context) {
            super(context, RecoverOtherSeedActivity_.class);
        }

        /**
         * Stored under bithdNormalAccountToken, which readIntentExtras puts into extraSeedSource.
         */
        public RecoverOtherSeedIntentBuilder normalAccountToken(String normalAccountToken) {
            return super.extra("bithdNormalAccountToken", normalAccountToken);
        }


        public RecoverOtherSeedIntentBuilder operation(Operation operation) {
            return super.extra("operation", operation);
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
                    // dropped and the activity is just started.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * readIntentExtras reads this back into extraWords; no other builder method sets the key.
         */
        public RecoverOtherSeedIntentBuilder passphraseRetrievalWords(ArrayList<String> words) {
            return super.extra("passphraseRetrievalWords", words);
        }

    }

}
