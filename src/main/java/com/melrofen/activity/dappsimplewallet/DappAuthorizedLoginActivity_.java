/*
 * Reads a serializable "loginInfo" extra into field loginInfo and sets the
 * activity_dapp_authorized_login layout. Once the content is set, it binds the layout views and
 * click handlers, then calls initViews and loadAccount. readAccount and login are handed to a
 * background executor. onAccountChosen, refreshView, showProgress, showMessage and returnToDapp
 * run on the main thread: inline when already there, posted otherwise. A result for request code
 * 121 travels from onActivityResult into onAccountChosen, and LoginIntentBuilder builds the
 * launching intent under the same "loginInfo" key.
 */
package com.melrofen.activity.dappsimplewallet;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosParkTransaction;
import com.google.android.material.appbar.AppBarLayout;
import com.walletconnect.DappAuthorizedLoginActivity;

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

public final class DappAuthorizedLoginActivity_
    extends DappAuthorizedLoginActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while it is the current static notifier. Each setContentView
     * overload calls notifyViewChanged on it once the new content is in place.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for a class never put, and putBean with an
     * existing key replaces the earlier bean.
     */
    public final Map<Class<?> , Object> BEANS = new HashMap<>();

    private void invokeSuperShowProgressFromUi() {
        super.showProgress();
    }

    private void invokeSuperShowMessage(String content, boolean finish) {
        super.showMessage(content, finish);
    }

    private void invokeSuperShowMessageFromUi(String content, boolean finish) {
        super.showMessage(content, finish);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) BEANS.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        BEANS.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. The registration in init_
        // therefore lands on onViewChangedNotifier_, and the old notifier can be put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so field loginInfo already holds the intent extra when the superclass
        // initialises.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so listeners registered after this point are not
        // attached to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content here fires onViewChanged, which binds the views and then calls initViews and
        // loadAccount.
        setContentView(R.layout.activity_dapp_authorized_login);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readLoginInfoFromIntent();
    }

    public final void readLoginInfoFromIntent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras bundle, or no "loginInfo" key, loginInfo keeps whatever value it already
        // had.
        if (extras!= null) {
            if (extras.containsKey("loginInfo")) {
                // The cast throws ClassCastException if the extra under this key is some other
                // Serializable type.
                loginInfo = ((DappSimpleWalletData) extras.getSerializable("loginInfo"));
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notifies only after super.setContentView, so the lookups in onViewChanged search the new
        // content.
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
    public void setIntent(Intent newIntent) {
        // Only field loginInfo is refreshed. onViewChanged does not run again, so views already shown are
        // not updated by this call.
        super.setIntent(newIntent);
        readLoginInfoFromIntent();
    }

    /**
     * Builder for launching this activity from any Context. startForResult later picks the launch
     * path based on that context.
     */
    public static DappAuthorizedLoginActivity_.LoginIntentBuilder intentBuilderFor(Context context) {
        return new DappAuthorizedLoginActivity_.LoginIntentBuilder(context);
    }

    /**
     * Keeps the fragment as well as its activity, so startForResult launches through the fragment
     * and the result is delivered to it.
     */
    public static DappAuthorizedLoginActivity_.LoginIntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new DappAuthorizedLoginActivity_.LoginIntentBuilder(fragment);
    }

    @Override
    public void readAccount() {
        // super.readAccount runs on a background thread and this call returns at once. Callers must not
        // touch views inside it or expect it to have finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DappAuthorizedLoginActivity_.super.readAccount();
                } catch (Throwable e) {
                    // Any Throwable from the superclass call, errors included, is passed to the
                    // default uncaught exception handler instead of ending inside the executor
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    private void invokeSuperRefreshView() {
        super.refreshView();
    }

    private void invokeSuperRefreshViewFromUi() {
        super.refreshView();
    }

    private void invokeSuperHandleResultCode(final int resultCode) {
        // Forwards resultCode unchanged to the superclass onAccountChosen. Only the main-thread
        // branch of the override calls this helper.
        super.onAccountChosen(resultCode);
    }

    private void invokeSuperHandleResultCodeFromUi(final int resultCode) {
        super.onAccountChosen(resultCode);
    }

    private void invokeSuperSubmitTransaction(String url, EosParkTransaction tx, String action) {
        super.returnToDapp(url, tx, action);
    }

    private void invokeSuperSubmitTransactionFromUi(String url, EosParkTransaction tx, String action) {
        super.returnToDapp(url, tx, action);
    }

    private void invokeSuperShowProgress() {
        super.showProgress();
    }

    @Override
    public void onAccountChosen(final int resultCode) {
        // On the main thread super.onAccountChosen runs synchronously. From any other thread it is posted and
        // runs after this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invokeSuperHandleResultCode(resultCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    invokeSuperHandleResultCodeFromUi(resultCode);
                }

            }
            , 0);
        }
    }

    @Override
    public void login(final DappSimpleWalletData walletData) {
        // Same background dispatch as readAccount. walletData is captured and read later on the worker
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DappAuthorizedLoginActivity_.super.login(walletData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void refreshView() {
        // Same main-thread rule as onAccountChosen. Off the main thread, super.refreshView runs later, not before this
        // call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invokeSuperRefreshView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    invokeSuperRefreshViewFromUi();
                }

            }
            , 0);
        }
    }

    @Override
    public void showProgress() {
        // Same dispatch as refreshView. A progress indicator requested from a worker thread
        // appears only once the UI thread handles the posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invokeSuperShowProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    invokeSuperShowProgressFromUi();
                }

            }
            , 0);
        }
    }

    @Override
    public void showMessage(final String content, final boolean finish) {
        // Off the main thread, content and finish are captured and super.showMessage runs later on the UI
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invokeSuperShowMessage(content, finish);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    invokeSuperShowMessageFromUi(content, finish);
                }

            }
            , 0);
        }
    }

    @Override
    public void returnToDapp(final String url, final EosParkTransaction tx, final String action) {
        // url, tx and action are captured unchanged. Off the main thread, super.returnToDapp runs
        // asynchronously on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invokeSuperSubmitTransaction(url, tx, action);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    invokeSuperSubmitTransactionFromUi(url, tx, action);
                }

            }
            , 0);
        }
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast to the caller's type. It returns null when the id is not in the current
        // content, and a wrong target type fails with ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. The field is then left null, and
        // no error is raised here.
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.abl));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        accountNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        authTitleText = ((TextView) hasViews.internalFindViewById(R.id.tv_auth_title));
        authText = ((TextView) hasViews.internalFindViewById(R.id.tv_auth));
        confirmText = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        TextView titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iconImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        avatarImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.sv));
        {
            // A listener is attached only if ll_eos_account exists in the layout. If it is
            // missing, that row simply gets no click action.
            View view = hasViews.internalFindViewById(R.id.ll_eos_account);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onChooseAccountClick();
                    }

                }
                );
            }
        }
        {
            // tv_confirm is the same view stored in confirmText above, so taps on it call
            // onConfirmClick.
            View view = hasViews.internalFindViewById(R.id.tv_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onConfirmClick();
                    }

                }
                );
            }
        }
        // Runs only after every field above is assigned, so initViews and loadAccount can rely on the bound views.
        initViews();
        loadAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass handling runs first, before anything is forwarded to onAccountChosen.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 forwards resultCode to onAccountChosen. Other codes get just the superclass
        // handling.
        switch (requestCode) {
            case  121 :
                // onActivityResult is delivered on the main thread, so onAccountChosen takes its
                // inline branch here.
                onAccountChosen(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Targets DappAuthorizedLoginActivity_ rather than its superclass, so the view binding and
     * thread dispatch above apply to the launched screen.
     */
    public static class LoginIntentBuilder
        extends ActivityIntentBuilder<DappAuthorizedLoginActivity_.LoginIntentBuilder>
    {

        /**
         * The Fragment constructor sets fragmentSupport_. No constructor in this class sets
         * fragment_.
         */
        public Fragment fragmentSupport_;
        public android.app.Fragment fragment_;

        public LoginIntentBuilder(Context context) {
            super(context, DappAuthorizedLoginActivity_.class);
        }

        public LoginIntentBuilder(Fragment fragment) {
            // getActivity() supplies the context, so the fragment should be attached when the
            // builder is created.
            super(fragment.getActivity(), DappAuthorizedLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Uses the first launcher available: support fragment, then platform fragment, then an
         * Activity context. Any other context falls back to startActivity, which drops
         * requestCode, so no result comes back. For example, a builder from
         * intentBuilderFromFragment(f) calls f.startActivityForResult, and f receives the result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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

        public DappAuthorizedLoginActivity_.LoginIntentBuilder withLoginInfo(DappSimpleWalletData loginInfo) {
            // "loginInfo" is the key readLoginInfoFromIntent looks up, and the value is read back
            // there with getSerializable.
            return super.extra("loginInfo", loginInfo);
        }

    }

}
