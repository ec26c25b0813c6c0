/*
 * Adds view binding, intent-extra reading and thread dispatch to KycLevelListActivity. onCreate
 * swaps in its own notifier, then registers itself and reads extras, then runs the superclass
 * onCreate, then restores the notifier and sets the layout. The layout's notification binds three
 * views and runs initViews and startRefresh. Five loaders (loadKycInfo, loadHighKycInfo,
 * loadLevels, loadVideoTutorials and queryKyc) are moved onto background threads. The UI-side
 * methods, such as showLevels and openKycVerify, run inline on the main thread and are posted
 * otherwise, while startRefresh and onKycQueried are always posted. The nested builder writes the
 * selectCountry and isForeignUserKyc extras that readExtras reads back.
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.Country;
import com.melrofen.model.kyc.KycVerifyInfo;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.ui.base.PageAutoLoadListView;
import com.walletconnect.KycLevelListActivity;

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

public final class KycLevelListActivity_
    extends KycLevelListActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered while it is the current notifier. The setContentView overloads
     * notify it, which triggers onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. putBean with a class already present overwrites the earlier entry.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public KycLevelListActivity_() {
    }

    /**
     * registerOnViewChangedListener attaches this to the current notifier, so init_ only works
     * while onCreate has onViewChangedNotifier_ installed.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be reinstated after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Reinstating it stops later registrations from reaching this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds toolbar, listView and refresher and then calls initViews and startRefresh.
        setContentView(R.layout.activity_list_kyc_level);
    }

    /**
     * Each overload notifies, so a later content change looks up the views again and repeats initViews
     * and startRefresh.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null. No null check follows, so initViews
        // and startRefresh see whatever the lookups returned.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        listView = ((PageAutoLoadListView) hasViews.internalFindViewById(R.id.lv));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // initViews runs inline once the views are bound. startRefresh is posted to the UI thread, so it runs after
        // this method returns, even though this method is already on the main thread.
        initViews();
        startRefresh();
    }

    public void setIntent(Intent newIntent) {
        // super.setIntent runs first, because readExtras reads the new intent through getIntent.
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Fields keep their old values when there are no extras or a key is missing. An absent
     * "isForeignUserKyc" does not clear the field isForeignUserKyc.
     */
    public final void readExtras() {
        // getExtras is null when the intent has no extras, and the check below then skips both
        // reads.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("selectCountry")) {
                // A null stored under "selectCountry" sets the field to null. A Serializable of
                // another type throws ClassCastException here.
                selectCountry = ((Country) extras_.getSerializable("selectCountry"));
            }
            if (extras_.containsKey("isForeignUserKyc")) {
                // A non-boolean value under this key makes getBoolean return false.
                isForeignUserKyc = extras_.getBoolean("isForeignUserKyc");
            }
        }
    }

    public <T >T getBean(Class<T> clazz) {
        // Yields null for an unregistered class. The unchecked cast defers any type mismatch to
        // the caller's use of the result.
        return ((T) beans_.get(clazz));
    }

    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Typical use is intentBuilder(context).selectCountry(country).isForeignUserKyc(true) followed
     * by a start call.
     */
    public static KycLevelListActivity_ .KycLevelListIntentBuilder intentBuilder(Context context) {
        return new KycLevelListActivity_ .KycLevelListIntentBuilder(context);
    }

    @Override
    public void loadKycInfo() {
        // The superclass loadKycInfo runs on a background thread. A throwable is handed to the default
        // uncaught-exception handler rather than lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.loadKycInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void startRefresh() {
        // Each call queues a separate run of the superclass startRefresh on the UI thread. A
        // second content change therefore queues a second refresh.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                KycLevelListActivity_.super.startRefresh();
            }

        }
        , 0);
    }

    @Override
    public void loadHighKycInfo() {
        // loadHighKycInfo, loadLevels, loadVideoTutorials and queryKyc follow the same background pattern as loadKycInfo. Each call queues its own
        // task, and the order between them is not enforced here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.loadHighKycInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadLevels() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.loadLevels();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadVideoTutorials() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.loadVideoTutorials();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void queryKyc() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.queryKyc();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showLevels() {
        // On the main thread, showLevels runs inline and synchronously. From any other thread it is
        // posted, so a background caller continues without waiting for it. openKycVerify, openAdvancedKyc, openVideoVerify, onLoadMore and onLoadFinished
        // below follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLevels();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.showLevels();
                }

            }
            , 0);
        }
    }

    @Override
    public void openKycVerify(final KycVerifyInfo info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The info passed in is captured by reference for the posted case. Changes made to it
            // before the post runs are therefore visible to openKycVerify.
            super.openKycVerify(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.openKycVerify(info);
                }

            }
            , 0);
        }
    }

    @Override
    public void openAdvancedKyc(final KycVerifyInfo info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openAdvancedKyc(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.openAdvancedKyc(info);
                }

            }
            , 0);
        }
    }

    @Override
    public void openVideoVerify(final ArrayList<PureTradeBankVideoInfo> videoInfos) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openVideoVerify(videoInfos);
        } else {
            // As with info in openKycVerify, the list is captured by reference, so changes made to
            // it before the post runs reach openVideoVerify.
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.openVideoVerify(videoInfos);
                }

            }
            , 0);
        }
    }

    @Override
    public void onLoadMore() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadMore();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.onLoadMore();
                }

            }
            , 0);
        }
    }

    /**
     * Unlike showLevels and its siblings, onKycQueried is posted even when called on the main thread, so it always
     * runs after the current call returns.
     */
    @Override
    public void onKycQueried(final boolean isSuccess) {
        // isSuccess is copied into the final parameter when the call is made, so the posted run
        // sees the value from that moment.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                KycLevelListActivity_.super.onKycQueried(isSuccess);
            }

        }
        , 0);
    }

    @Override
    public void onLoadFinished() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A main-thread caller gets onLoadFinished completed before it continues. Callers on
            // other threads do not.
            super.onLoadFinished();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.onLoadFinished();
                }

            }
            , 0);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong view type surfaces only at the explicit casts in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * Builds the launch intent for KycLevelListActivity_. The optional fragment fields choose the
     * component that starts it.
     */
    public static class KycLevelListIntentBuilder
        extends ActivityIntentBuilder<KycLevelListActivity_.KycLevelListIntentBuilder>
    {

        /**
         * Both stay null unless assigned. When both are set, startForResult uses supportFragment_.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public KycLevelListIntentBuilder(Context context) {
            super(context, KycLevelListActivity_.class);
        }

        /**
         * Tries supportFragment_ first, then fragment_, then an Activity context, and otherwise
         * falls back to plain startActivity. In that last branch requestCode is ignored and no
         * result is delivered. Only the supportFragment_ branch omits lastOptions.
         */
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built from the same context, whichever branch ran.
            return new PostActivityStarter(context);
        }

        public KycLevelListActivity_.KycLevelListIntentBuilder isForeignUserKyc(boolean isForeignUserKyc) {
            // Written under "isForeignUserKyc", the key readExtras reads with getBoolean.
            return super.extra("isForeignUserKyc", isForeignUserKyc);
        }

        public KycLevelListActivity_.KycLevelListIntentBuilder selectCountry(Country selectCountry) {
            // Stored as a Serializable extra under "selectCountry", which readExtras casts back to
            // Country.
            return super.extra("selectCountry", selectCountry);
        }

    }

}
