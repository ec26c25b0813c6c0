/*
 * Binds the trend detail screen's views and click handlers to the fields and methods of
 * DcTrendDetailActivity, fills trend and trendId from intent extras, and moves the overridden work
 * onto the right thread. onCreate registers the activity as a view listener and loads extras.
 * setContentView then fires onViewChanged, which finds every view, wires three click listeners and
 * calls initUnlockHelper and initPage. Loading, signing and broadcasting steps run on
 * BackgroundExecutor, while UI steps run on the main thread, either at once or posted.
 * DcTrendDetailBuilder builds the launching intent with the same extra keys that loadExtras reads.
 */
package com.melrofen.activity.discover;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.model.SendAddress;
import com.melrofen.model.discover.DcInstruc;
import com.melrofen.model.discover.DcTrend;
import com.melrofen.model.invitecode.InviteCode;
import com.walletconnect.DcTrendDetailActivity;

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
 * Activity for a DcTrend detail. It binds views to the fields of the base class DcTrendDetailActivity, loads the
 * intent extras into trend and trendId, and routes the overridden methods onto the UI thread or a background
 * thread.
 */
public final class DcTrendDetailActivity_ extends DcTrendDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate, and all three setContentView overloads notify
     * it, so onViewChanged rebinds the view fields after any layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for BeanHolder with one entry per class key; a second putBean with the same class
     * replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Returns a builder whose intent targets DcTrendDetailActivity_; add extras with setTrend or
     * setId, then launch it.
     */
    public static DcTrendDetailBuilder createIntentBuilder(Context context) {
        return (new DcTrendDetailBuilder(context));
    }

    /**
     * The fragment's activity is read here as the context, so the fragment should already be
     * attached; the fragment is kept so that startForResult routes the result back to it.
     */
    public static DcTrendDetailBuilder createIntentBuilder(Fragment fragment) {
        return (new DcTrendDetailBuilder(fragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. This activity's notifier has to be current while
        // registerAndLoadExtras runs, so that the OnViewChangedListener registration lands on
        // onViewChangedNotifier_. Extras are also loaded before super.onCreate, so the base class
        // already sees trend and trendId when it runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, and it still reaches onViewChanged
        // because the override notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_dc_trend_detail);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The notification comes after super.setContentView, so findViewById already sees the new
        // view hierarchy when onViewChanged binds fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when nothing was put for this class.
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onSigningInfoReady(final TxService.TxSigningInfo txInfo, final SendAddress sendAddress) {
        // runTask always posts, even when called on the main thread. onSigningInfoReady therefore runs later, not
        // before this method returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DcTrendDetailActivity_.super.onSigningInfoReady(txInfo, sendAddress);
            }
        }
        , 0);
    }

    @Override
    public void onSendFinished(final boolean isEthCoin) {
        // Like onSigningInfoReady, this is always posted, so the base method runs on the main
        // thread only after this call returns, even when the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DcTrendDetailActivity_.super.onSendFinished(isEthCoin);
            }
        }
        , 0);
    }

    @Override
    public void prepareSend(final DcInstruc dcInstruc, final BigInteger amount) {
        // The base prepareSend runs on a BackgroundExecutor thread, and this call returns before
        // that work starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.prepareSend(dcInstruc, amount);
                } catch (Throwable e) {
                    // Any Throwable from the base method goes to the process default
                    // uncaught-exception handler together with the worker thread, instead of
                    // propagating out of execute.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void broadcastTx(final long time, final String is_git) {
        // Same background pattern as prepareSend; time and is_git are captured as final values and
        // read later on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.broadcastTx(time, is_git);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void dismissProgress() {
        // Always posted, so a dismiss requested from the main thread waits until the current
        // main-thread work finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                DcTrendDetailActivity_.super.dismissProgress();
            }
        }
        , 0);
    }

    @Override
    public void resetActionButton() {
        // Unlike the always-posted methods, this runs inline when already on the main thread, so
        // the button is reset before resetActionButton returns; from any other thread it is posted
        // and returns at once.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.resetActionButton();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    DcTrendDetailActivity_.super.resetActionButton();
                }
            }
            , 0);
        }
    }

    @Override
    public void signAndSendBcd(final TxService.TxSigningInfo txInfo) {
        // The signing work runs off the main thread, with the same exception hand-off to the
        // default handler as prepareSend.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.signAndSendBcd(txInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void resolveInstruction(final DcInstruc dcInstruc) {
        // The base resolveInstruction runs later on a worker thread, and callers get no result or
        // exception back from this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.resolveInstruction(dcInstruc);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showTrend() {
        // A main-thread caller runs the base showTrend inline. A background caller has it posted,
        // so it runs only after the calling task has moved on.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showTrend();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    DcTrendDetailActivity_.super.showTrend();
                }
            }
            , 0);
        }
    }

    @Override
    public void loadTrend() {
        // The trend is loaded off the main thread, and loadTrend returns before the load starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.loadTrend();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void acceptInviteCode() {
        // Runs on a worker thread; a failure reaches the default uncaught-exception handler, not
        // the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.acceptInviteCode();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showRefreshing(final boolean b) {
        // The flag b reaches the base method unchanged on both branches, inline or posted.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showRefreshing(b);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    DcTrendDetailActivity_.super.showRefreshing(b);
                }
            }
            , 0);
        }
    }

    @Override
    public void openInvitationCode(final InviteCode inviteCode) {
        // Same thread check as showTrend, so inviteCode is handled synchronously only when the
        // caller is on the main thread.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.openInvitationCode(inviteCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    DcTrendDetailActivity_.super.openInvitationCode(inviteCode);
                }
            }
            , 0);
        }
    }

    @Override
    public void broadcastSignedTx(final TxService.TxSigningInfo txInfo, final String decryptPin) {
        // decryptPin is captured and used on the worker thread after this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.broadcastSignedTx(txInfo, decryptPin);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void broadcastWithSignatures(final TxService.TxSigningInfo txInfo, final String... decryptPin) {
        // The varargs array is captured as it is and handed to super.broadcastWithSignatures on the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DcTrendDetailActivity_.super.broadcastWithSignatures(txInfo, decryptPin);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reloaded on a new intent. Keys missing from it leave the earlier values of trend
        // and trendId in place, because those fields are not cleared.
        loadExtras();
    }

    /**
     * This must run while onViewChangedNotifier_ is the current notifier, because
     * registerOnViewChangedListener adds this to whichever notifier replaceNotifier last set;
     * savedInstanceState is not read.
     */
    public final void registerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        // getIntent() is read on each call, so after setIntent the new intent's extras are used;
        // when there is no Bundle, trend and trendId stay as they were.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("trend")) {
                trend = ((DcTrend) extras_.getSerializable("trend"));
            }
            if (extras_.containsKey("id")) {
                // The id extra is read through getSerializable and cast to Integer, which matches
                // what setId stores; a value of another type under "id" throws ClassCastException.
                trendId = ((Integer) extras_.getSerializable("id"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a missing id returns null, and a wrong type fails
        // with ClassCastException at the caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field gets null when its id is missing from the current layout, and a cast throws
        // ClassCastException when a view of another type carries that id.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tv_at));
        contentText = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.iv_img));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.btn_instruc));
        shareButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_share));
        detailLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_detail));
        {
            // The view is looked up again rather than read from imageView; when the layout has no
            // iv_img, no click handler is set.
            View view = hasViews.internalFindViewById(R.id.iv_img);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DcTrendDetailActivity_.this.onImageClick();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ibtn_share);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DcTrendDetailActivity_.this.onShareClick();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_instruc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DcTrendDetailActivity_.this.onActionClick();
                    }

                });
            }
        }
        // initUnlockHelper and initPage run only after every view field is bound and every click listener is set.
        initUnlockHelper();
        initPage();
    }

    /**
     * Intent builder for this activity; its "trend" and "id" keys match the keys loadExtras reads.
     */
    public static class DcTrendDetailBuilder
        extends ActivityIntentBuilder<DcTrendDetailBuilder>
    {

        public android.app.Fragment fragment_;
        /**
         * Set by the Fragment constructor; when it is non-null, startForResult launches through
         * this fragment so the result returns to it.
         */
        public androidx.fragment.app.Fragment supportFragment_;

        public DcTrendDetailBuilder(Context context) {
            super(context, DcTrendDetailActivity_.class);
        }

        public DcTrendDetailBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DcTrendDetailActivity_.class);
            supportFragment_ = fragment;
        }

        public DcTrendDetailBuilder setTrend(DcTrend trend_) {
            // Stored under "trend", the key that loadExtras reads into trend.
            return super.extra("trend", trend_);
        }

        public DcTrendDetailBuilder setId(Integer id_) {
            // Stored under "id", which loadExtras reads back into trendId.
            return super.extra("id", id_);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in this order: support fragment, then platform fragment,
            // then Activity through ActivityCompat.startActivityForResult. The support fragment path does not pass lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
