/*
 * Wraps the token creation screen: fee loading, signing and sending run on a background executor,
 * while onCreated, confirm and every show call are posted to the main thread. onCreate swaps in
 * this instance's notifier, registers for view changes and reads coinCode and tokenType from the
 * intent before super.onCreate. It then sets the layout, whose change notification binds the form
 * fields, logo, coin chooser and create button and calls initViews. Logo and coin pickers report
 * back through onActivityResult. The nested builder carries both extras and can launch from a
 * support fragment, so the result returns to that fragment.
 */
package com.melrofen.activity.tokenFactory;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.TokenFactoryService;
import com.walletconnect.TokenFactoryActivity;

import java.math.BigInteger;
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
 * Subclass of TokenFactoryActivity that moves annotated methods onto the right thread, binds views, reads intent
 * extras and routes activity results by request code.
 */
public final class TokenFactoryActivity_ extends TokenFactoryActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Receives the registration made in init while onCreate has it installed as the current
     * notifier; every setContentView override fires it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class; putBean for a class already present replaces the earlier bean.
     */
    public final Map<Class<?>, Object> _bean_holder_ = new HashMap<Class<?>, Object>();

    /**
     * Launching from a context returns a result only when that context is an activity.
     */
    public static TokenFactoryIntentBuilder intentBuilder(Context context) {
        return new TokenFactoryIntentBuilder(context);
    }

    /**
     * startForResult then goes through this fragment, so the fragment's own onActivityResult gets
     * the result.
     */
    public static TokenFactoryIntentBuilder intentBuilder(Fragment fragment) {
        return new TokenFactoryIntentBuilder(fragment);
    }

    @Override
    public void onCreated() {
        // Queued instead of run inline: if called on the main thread during onCreate, the
        // superclass body runs only after onCreate, including setContentView, has returned, so the
        // views are bound by then.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.onCreated();
            }
        }, 0L);
    }

    @Override
    public void loadFee() {
        // Runs on a background thread; a fee reaches the screen through showFee, which posts back
        // to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenFactoryActivity_.super.loadFee();
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void showLogo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showLogo();
            }
        }, 0L);
    }

    @Override
    public void loadSigningInfo(final TokenFactoryService.TokenFactoryTxSign tx) {
        // Each of the three transaction steps returns to its caller at once; the caller cannot see
        // when the work finishes, and a Throwable goes to the default uncaught-exception handler
        // on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenFactoryActivity_.super.loadSigningInfo(tx);
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void signAndSend(final TokenFactoryService.TokenFactoryTxSign tx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenFactoryActivity_.super.signAndSend(tx);
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void signOnDevice(final TokenFactoryService.TokenFactoryTxSign tx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenFactoryActivity_.super.signOnDevice(tx);
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void confirm(final TokenFactoryService.TokenFactoryTxSign tx) {
        // Posted to the main thread, so background signing code can call it; tx is captured
        // exactly as passed.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.confirm(tx);
            }
        }, 0L);
    }

    @Override
    public void showLoading(final boolean loading) {
        // Calls are queued in order, so showLoading(true) followed by showLoading(false) from a
        // background thread ends with loading hidden.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showLoading(loading);
            }
        }, 0L);
    }

    @Override
    public void showFee(final BigInteger fee) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showFee(fee);
            }
        }, 0L);
    }

    @Override
    public void runInBackground(final Runnable runnable) {
        // Only the superclass call moves off the main thread; whatever the superclass does with
        // the runnable runs on that background thread unless it posts elsewhere.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenFactoryActivity_.super.runInBackground(runnable);
                } catch (Throwable _e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _e);
                }
            }
        });
    }

    @Override
    public void showDeviceNotConnected() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showDeviceNotConnected();
            }
        }, 0L);
    }

    @Override
    public void showError(final String msg) {
        // Posting lets background code report errors and messages to the screen without checking
        // which thread it is on; msg is passed on unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showError(msg);
            }
        }, 0L);
    }

    @Override
    public void showMessage(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showMessage(msg);
            }
        }, 0L);
    }

    @Override
    public void showCoin() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TokenFactoryActivity_.super.showCoin();
            }
        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so coinCode and tokenType already hold the launching
        // intent's values when the superclass body runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which binds all view fields.
        setContentView(R.layout.activity_token_factory);
    }

    /**
     * Registration reaches viewChangedNotifier_ only because onCreate has installed it first, so
     * this must run inside that window.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each overload notifies after the content is set, so a later call rebinds every view,
     * reattaches the click listeners and runs initViews again.
     */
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

    /**
     * Re-reads the extras whenever the intent is replaced; a key missing from the new intent
     * leaves that field at its old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) _bean_holder_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        _bean_holder_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast directly, so an id absent from the layout leaves its field null and
        // a view of the wrong type throws here.
        totalEdit = (EditText) hasViews.internalFindViewById(R.id.et_total);
        nameEdit = (EditText) hasViews.internalFindViewById(R.id.et_name);
        decimalEdit = (EditText) hasViews.internalFindViewById(R.id.et_decimal);
        symbolEdit = (EditText) hasViews.internalFindViewById(R.id.et_symbol);
        createButton = (Button) hasViews.internalFindViewById(R.id.btn_create);
        feeText = (TextView) hasViews.internalFindViewById(R.id.tv_fee);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        symbolPrefixText = (TextView) hasViews.internalFindViewById(R.id.tv_text_symbol_prefix);
        logoText = (TextView) hasViews.internalFindViewById(R.id.tv_logo);
        tipsText = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        coinText = (TextView) hasViews.internalFindViewById(R.id.tv_coin);
        logoImage = (ImageView) hasViews.internalFindViewById(R.id.iv_logo);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        chooseCoinLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.v_choose_coin);
        // The null checks let a layout without one of these views skip that listener instead of
        // crashing.
        if (createButton != null) {
            createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenFactoryActivity_.this.onCreateClick();
                }
            });
        }
        if (logoText != null) {
            logoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenFactoryActivity_.this.onLogoTextClick();
                }
            });
        }
        if (logoImage != null) {
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenFactoryActivity_.this.onLogoImageClick();
                }
            });
        }
        if (chooseCoinLayout != null) {
            chooseCoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TokenFactoryActivity_.this.onChooseCoinClick();
                }
            });
        }
        // Runs last, once every field above is assigned, so initViews can rely on the views.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the assigned type; null when the id is not in the current hierarchy.
        return ((T) (findViewById(id)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call comes first, so it still sees every result. After that only
        // REQUEST_LOGO and REQUEST_COIN are dispatched, and any other code is ignored here.
        // resultCode is forwarded unchanged, so a cancelled pick still reaches onLogoChosen or
        // onCoinChosen, which must check it.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGO:
                onLogoChosen(resultCode, data);
                break;
            case REQUEST_COIN:
                onCoinChosen(resultCode, data);
                break;
            default:
                break;
        }
    }

    public final void readIntentExtras() {
        // With no extras, both fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is applied only when present: launching with only coinCode set updates
            // coinCode and leaves tokenType as it was.
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("tokenType")) {
                // An extra under this key of any other Serializable type throws ClassCastException
                // at this cast.
                tokenType = ((TokenFactoryService.TokenType) extras_.getSerializable("tokenType"));
            }
        }
    }

    /**
     * Nothing shown assigns fragment_, so unless it is set directly, launches use either the
     * support fragment or the context.
     */
    public static class TokenFactoryIntentBuilder extends ActivityIntentBuilder<TokenFactoryIntentBuilder> {
        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public TokenFactoryIntentBuilder(Context context) {
            super(context, TokenFactoryActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the intent's context and keeps the fragment so
         * startForResult routes through it.
         */
        public TokenFactoryIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), TokenFactoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then activity context; a
            // context that is not an activity falls back to startActivity, which drops
            // requestCode, so no result is delivered.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

        /**
         * These key strings must match the ones readIntentExtras checks; renaming one side alone
         * leaves the value absent when the screen opens.
         */
        public TokenFactoryIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Stored as a Serializable extra and cast back to TokenType in readIntentExtras.
         */
        public TokenFactoryIntentBuilder tokenType(TokenFactoryService.TokenType tokenType) {
            return super.extra("tokenType", tokenType);
        }
    }
}
