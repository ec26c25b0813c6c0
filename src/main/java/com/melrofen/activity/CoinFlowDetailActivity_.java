/*
 * Wires CoinFlowDetailActivity to its layout and to background and main threads. onCreate installs
 * a view-change notifier, reads the coinDetail extra, runs the base onCreate and then inflates
 * activity_coin_flow_detail. That inflation fires onViewChanged, which assigns the view fields,
 * attaches the click listeners and calls initViews. Several loading and refresh methods are
 * overridden so their base bodies run on the AndroidAnnotations background executor. The UI
 * methods are routed to the main thread: some are always queued, others run inline when the caller
 * is already on it. CoinFlowDetailBuilder builds the launching Intent under the same "coinDetail"
 * key that injectExtras_ reads.
 */
package com.melrofen.activity;

import com.walletconnect.CoinFlowDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.api.service.UserService;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.dapp.Dapp;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BalanceView;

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
 * Subclass of CoinFlowDetailActivity that binds the layout's views and click handlers, reads the coinDetail extra, and
 * moves several super methods onto a background thread or the main thread. Start it through
 * builderFor so the extra key matches what injectExtras_ reads.
 */
public final class CoinFlowDetailActivity_
    extends CoinFlowDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * onCreate installs this notifier globally while init_ registers listeners on it. Each
     * setContentView overload then calls notifyViewChanged on it, so onViewChanged runs again
     * after any content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean and is keyed by class, so putting a second bean of the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * The given context becomes the launcher. If it is not an Activity, startForResult falls back
     * to startActivity and drops the request code.
     */
    public static CoinFlowDetailActivity_.CoinFlowDetailBuilder builderFor(Context context) {
        return new CoinFlowDetailActivity_.CoinFlowDetailBuilder(context);
    }

    /**
     * Keeps the support fragment so that startForResult delivers the result to that fragment. The
     * context comes from fragment.getActivity(), so the fragment must be attached when this is
     * called.
     */
    public static CoinFlowDetailActivity_.CoinFlowDetailBuilder builderFor(Fragment fragment) {
        return new CoinFlowDetailActivity_.CoinFlowDetailBuilder(fragment);
    }

    /**
     * Must run while onViewChangedNotifier_ is the installed notifier, because
     * registerOnViewChangedListener adds this activity to whichever notifier is current. It also
     * reads the extras here, so coinDetail is set before the base onCreate runs.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Also runs from setIntent. A field is overwritten only when its key is present, so missing
     * extras leave the previous value, which is null on first creation.
     */
    public final void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinDetail")) {
                // The cast requires the stored value to be a CoinDetail; any other Serializable
                // under this key throws ClassCastException.
                this.coinDetail = (CoinDetail) extras_.getSerializable("coinDetail");
            }
        }
    }

    /**
     * super.loadBalance runs on a BackgroundExecutor thread and this call returns before it starts, so that
     * body must not touch views directly.
     */
    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.loadBalance();
                } catch (Throwable e) {
                    // Anything the base body throws, Errors included, goes to the process-wide
                    // default handler as if it were uncaught on this worker thread, instead of
                    // vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * super.loadCoinSupport runs off the main thread, with failures routed as in loadBalance.
     */
    @Override
    public void loadCoinSupport() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.loadCoinSupport();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The base loadDapp runs off the main thread and this call returns at once. View work from
     * that body needs a main-thread method such as showDapp, which posts itself when needed.
     */
    @Override
    public void loadDapp() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.loadDapp();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * This is an unchecked cast, and it returns null when no bean was stored under the key.
     */
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T bean) {
        beans_.put(key, bean);
    }

    /**
     * Serves the HasViews lookups in onViewChanged. It returns null before content is set or when
     * the id is not in the layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each overload sets the content first and then notifies, so the views exist when
     * onViewChanged runs. Setting content again rebinds every field and listener and calls
     * initViews again.
     */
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
        // Calling the base first makes getIntent return newIntent, so injectExtras_ reads the new
        // extras. coinDetail changes only if the new intent carries the key.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Order matters: install this notifier, register in init_, run super.onCreate, restore the
     * previous notifier, then inflate. Because inflation comes last, onViewChanged and initViews run only
     * after the base class has finished onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored after the base onCreate, so registrations made by
        // other components are not left pointing at this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_coin_flow_detail);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each cast fails with ClassCastException if the layout holds a different view type under
        // the id. A missing id leaves the field null.
        toolbar = ((Toolbar) view.internalFindViewById(R.id.tb));
        coinNameView = ((TextView) view.internalFindViewById(R.id.tv_title));
        transferButton = ((TextView) view.internalFindViewById(R.id.tv_send));
        receiveButton = ((TextView) view.internalFindViewById(R.id.tv_receive));
        actionButton = ((TextView) view.internalFindViewById(R.id.tv_check_balance));
        addressText = ((TextView) view.internalFindViewById(R.id.tv_address));
        dappNameText = ((TextView) view.internalFindViewById(R.id.tv_dapp_name));
        tabLayout = ((TabLayout) view.internalFindViewById(R.id.tab));
        viewPager = ((ViewPager) view.internalFindViewById(R.id.view_pager));
        addressContainer = ((FrameLayout) view.internalFindViewById(R.id.v_account));
        balanceView = ((BalanceView) view.internalFindViewById(R.id.v_header));
        dappIcon = ((ImageView) view.internalFindViewById(R.id.iv_dapp_icon));
        dappLayout = ((RelativeLayout) view.internalFindViewById(R.id.rl_jump_dapp));
        {
            // The same rl_jump_dapp view is looked up again here only to attach its listener. If
            // the id is absent, the block skips quietly and no handler is set.
            View view_ = view.internalFindViewById(R.id.rl_jump_dapp);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CoinFlowDetailActivity_ .this.onDappClick();
                    }

                });
            }
        }
        {
            View view_ = view.internalFindViewById(R.id.tv_receive);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CoinFlowDetailActivity_ .this.onReceiveClick();
                    }

                });
            }
        }
        {
            View view_ = view.internalFindViewById(R.id.tv_send);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CoinFlowDetailActivity_ .this.onSendClick();
                    }

                });
            }
        }
        {
            // Clicks on v_account, the view bound to addressContainer, call onRefreshClick.
            View view_ = view.internalFindViewById(R.id.v_account);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CoinFlowDetailActivity_ .this.onRefreshClick();
                    }

                });
            }
        }
        {
            // Clicks on tv_check_balance, the view bound to actionButton, call
            // onAddressManagerClick.
            View view_ = view.internalFindViewById(R.id.tv_check_balance);
            if (view_ != null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CoinFlowDetailActivity_ .this.onAddressManagerClick();
                    }

                });
            }
        }
        // initViews runs after every view and listener is bound, so it can rely on them.
        initViews();
    }

    @Override
    public void refreshBalance() {
        // The call returns before the base refresh starts, so a main-thread caller is never
        // blocked. Balance text must come back through updateBalance, which switches to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.refreshBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Always posted to the main thread, even when the caller is already on it. super.handleCoinSupport therefore
     * runs after the caller returns, not inline.
     */
    @Override
    public void handleCoinSupport(final UserService.CheckCoinSupport support) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinFlowDetailActivity_ .super.handleCoinSupport(support);
            }
        }, 0);
    }

    @Override
    public void checkCustomers() {
        // The base checkCustomers runs on the background executor, with failures routed as in
        // loadBalance.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.checkCustomers();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadPrice(final BigInteger value) {
        // value is captured when the call is made. BigInteger is immutable, so the worker sees
        // exactly the number that was passed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.loadPrice(value);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadExchangeTools() {
        // The base loadExchangeTools runs off the main thread and this call returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinFlowDetailActivity_ .super.loadExchangeTools();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs inline on the main thread and is posted otherwise. Unlike handleCoinSupport and showErrorDialog, a main-thread
     * caller sees the effect before this returns.
     */
    @Override
    public void showAlert(final String text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CoinFlowDetailActivity_.super.showAlert(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinFlowDetailActivity_ .super.showAlert(text);
                }
            }, 0);
        }
    }

    @Override
    public void showDapp(final Dapp dapp) {
        // The thread is chosen by comparing the current thread with the main looper's thread:
        // inline when they match, queued through UiThreadExecutor otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CoinFlowDetailActivity_.super.showDapp(dapp);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinFlowDetailActivity_ .super.showDapp(dapp);
                }
            }, 0);
        }
    }

    /**
     * Like handleCoinSupport, this is always queued and never runs inline.
     */
    @Override
    public void showErrorDialog(final String text) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoinFlowDetailActivity_ .super.showErrorDialog(text);
            }
        }, 0);
    }

    @Override
    public void showReloadingTip(final String text) {
        // This follows the showAlert pattern, so a main-thread caller sees the tip before this
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CoinFlowDetailActivity_.super.showReloadingTip(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinFlowDetailActivity_ .super.showReloadingTip(text);
                }
            }, 0);
        }
    }

    @Override
    public void updateBalance(final String text) {
        // Background loaders can call this safely, because the base updateBalance always ends up
        // on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CoinFlowDetailActivity_.super.updateBalance(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CoinFlowDetailActivity_ .super.updateBalance(text);
                }
            }, 0);
        }
    }

    public static class CoinFlowDetailBuilder
        extends ActivityIntentBuilder<CoinFlowDetailActivity_.CoinFlowDetailBuilder>
    {

        /**
         * Neither constructor sets this field, so this branch is taken only when a caller assigns
         * fragment_ directly.
         */
        public android.app.Fragment fragment_;
        /**
         * Set only by the Fragment constructor, and checked first by startForResult.
         */
        public Fragment fragmentSupport_;

        public CoinFlowDetailBuilder(Context context) {
            super(context, CoinFlowDetailActivity_.class);
        }

        public CoinFlowDetailBuilder(Fragment fragment) {
            super(fragment.getActivity(), CoinFlowDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public CoinFlowDetailActivity_.CoinFlowDetailBuilder coinDetail(CoinDetail coinDetail) {
            // The key must match the one injectExtras_ reads. The CoinDetail is stored as a
            // Serializable extra.
            return super.extra("coinDetail", coinDetail);
        }

        /**
         * Tries a support fragment first, then a platform fragment, then an Activity context via
         * ActivityCompat.startActivityForResult. A non-Activity context falls back to plain startActivity, which drops requestCode,
         * so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment call takes no options argument, so lastOptions is ignored
                // on this path.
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
            // The returned starter wraps the launching context, whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }
}
