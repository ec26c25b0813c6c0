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
import com.walletconnect.t20;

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
    extends t20
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public KycLevelListActivity_() {
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier before init_ so the listener registers on it. The
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds p, q and r and then calls A3 and E3.
        setContentView(R.layout.activity_list_kyc_level);
    }

    /**
     * Each overload notifies, so a later content change looks up the views again and repeats A3
     * and E3.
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
        p = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        q = ((PageAutoLoadListView) hasViews.internalFindViewById(R.id.lv));
        r = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // A3 runs inline once the views are bound. E3 is posted to the UI thread, so it runs after
        // this method returns, even though this method is already on the main thread.
        A3();
        E3();
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Fields keep their old values when there are no extras or a key is missing. An absent
     * "isForeignUserKyc" does not clear n.
     */
    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("selectCountry")) {
                m = ((Country) extras_.getSerializable("selectCountry"));
            }
            if (extras_.containsKey("isForeignUserKyc")) {
                n = ((boolean) extras_.getBoolean("isForeignUserKyc"));
            }
        }
    }

    /**
     * Returns null for a class that was never put. The cast is unchecked.
     */
    public <T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static KycLevelListActivity_ .KycLevelListIntentBuilder intentBuilder(Context context) {
        return new KycLevelListActivity_ .KycLevelListIntentBuilder(context);
    }

    @Override
    public void B3() {
        // The superclass B3 runs on a background thread. A throwable is handed to the default
        // uncaught-exception handler rather than lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.B3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void E3() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                KycLevelListActivity_.super.E3();
            }

        }
        , 0);
    }

    @Override
    public void G3() {
        // G3, H3, I3 and J3 follow the same background pattern as B3. Each call queues its own
        // task, and the order between them is not enforced here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.G3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void H3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.H3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void I3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.I3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void J3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    KycLevelListActivity_.super.J3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void K3() {
        // On the main thread, K3 runs inline and synchronously. From any other thread it is
        // posted, so a background caller continues without waiting for it. L3, M3, N3, a and z3
        // below follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.K3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.K3();
                }

            }
            , 0);
        }
    }

    @Override
    public void L3(final KycVerifyInfo info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The info passed in is captured by reference for the posted case. Changes made to it
            // before the post runs are therefore visible to L3.
            super.L3(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.L3(info);
                }

            }
            , 0);
        }
    }

    @Override
    public void M3(final KycVerifyInfo info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.M3(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.M3(info);
                }

            }
            , 0);
        }
    }

    @Override
    public void N3(final ArrayList<PureTradeBankVideoInfo> videoInfos) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The list is captured by reference, not copied, when the call is posted.
            super.N3(videoInfos);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.N3(videoInfos);
                }

            }
            , 0);
        }
    }

    @Override
    public void a() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.a();
                }

            }
            , 0);
        }
    }

    /**
     * Unlike K3 and its siblings, w3 is posted even when called on the main thread, so it always
     * runs after the current call returns.
     */
    @Override
    public void w3(final boolean isSuccess) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                KycLevelListActivity_.super.w3(isSuccess);
            }

        }
        , 0);
    }

    @Override
    public void z3() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.z3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    KycLevelListActivity_.super.z3();
                }

            }
            , 0);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class KycLevelListIntentBuilder
        extends ActivityIntentBuilder<KycLevelListActivity_.KycLevelListIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public KycLevelListIntentBuilder(Context context) {
            super(context, KycLevelListActivity_.class);
        }

        /**
         * Precedence is support fragment, then platform fragment, then activity context. A plain
         * context starts the activity without a result, so requestCode is ignored.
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
            return new PostActivityStarter(context);
        }

        /**
         * The keys here must match the strings read in readExtras, or the values will never reach
         * the fields.
         */
        public KycLevelListActivity_.KycLevelListIntentBuilder isForeignUserKyc(boolean isForeignUserKyc) {
            return super.extra("isForeignUserKyc", isForeignUserKyc);
        }

        public KycLevelListActivity_.KycLevelListIntentBuilder selectCountry(Country selectCountry) {
            return super.extra("selectCountry", selectCountry);
        }

    }

}
