package com.melrofen.bithd.multisig.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.result.EOSChainInfo;
import com.melrofen.api.service.EOSService;
import com.melrofen.bithd.multisig.model.EthereumMultisigTx;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.NewAccountPackedTransaction;
import com.melrofen.model.MelrofenMultisigFeeOrder;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.by0;
import com.walletconnect.fg1;
import com.walletconnect.g9;
import com.walletconnect.r31;

import java.math.BigInteger;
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

public final class MultisigSetupStep3Activity_ extends by0
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> initializedBeans = new HashMap<Class<?> , Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked and gives null for a class that was never stored. Callers must ask
        // with the same Class key used in putBean.
        return (T) initializedBeans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // One bean is kept per class key, and a second put for the same class replaces the first.
        initializedBeans.put(clazz, bean);
    }

    public final void init_(Bundle savedInstanceState) {
        H = new fg1(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped to this instance's notifier before init_, so the
        // registration made there lands here. It is restored after super.onCreate so other
        // components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so H and the intent extras are already set when the
        // superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. Its setContentView override fires onViewChanged, which binds the
        // view fields and then calls u4 and O3.
        setContentView(R.layout.activity_multisig_setup_3);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void p4(final NewAccountPackedTransaction tx) {
        // The superclass work runs on a background thread and this returns at once. Any Throwable
        // is handed to the default uncaught exception handler instead of being lost in the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.p4(tx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void F4(final MultisigAccount account) {
        // This runs inline when already on the main thread and is posted otherwise. From a
        // background thread it returns before the superclass method has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.F4(account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.F4(account);
                }

            }, 0L);
        }
    }

    @Override
    public void H3() {
        // This runs off the main thread, so the superclass method must not touch views directly.
        // Failures go to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.H3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void G4(final String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.G4(title);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.G4(title);
                }

            }, 0L);
        }
    }

    @Override
    public void O4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.O4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void U3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.U3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void I4(final r31 eosAccountInfo, final EOSChainInfo chainInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.I4(eosAccountInfo, chainInfo);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.I4(eosAccountInfo, chainInfo);
                }

            }, 0L);
        }
    }

    @Override
    public void T3(final String receiverAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.T3(receiverAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void Y3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.Y3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 121 is the only code handled here. Its resultCode is passed on as the
            // int argument of K3. Every other code stops after the superclass handling.
            case 121:
                K3(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void s4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.s4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void J4(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.J4(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.J4(message);
                }

            }, 0L);
        }
    }

    @Override
    public void N3(final BigInteger amount, final Protocol$Transaction unsignedTransaction, final int totalMember, final int requireMember, final String account, final GrpcAPI$AccountNetMessage accountNet) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.N3(amount, unsignedTransaction, totalMember, requireMember, account, accountNet);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.N3(amount, unsignedTransaction, totalMember, requireMember, account, accountNet);
                }

            }, 0L);
        }
    }

    @Override
    public void K4(final ArrayList<MelrofenMultisigFeeOrder> orders) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.K4(orders);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.K4(orders);
                }

            }, 0L);
        }
    }

    @Override
    public void M4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.M4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.M4();
                }

            }, 0L);
        }
    }

    @Override
    public void Q3(final EOSService.NewAccountPrice price) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.Q3(price);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.Q3(price);
                }

            }, 0L);
        }
    }

    @Override
    public void x4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.x4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.x4();
                }

            }, 0L);
        }
    }

    @Override
    public void C4(final String rawMessage, final EthereumMultisigTx tx, final byte[] chainId) {
        // The call is always posted, like K3 and c2, rather than run inline on the main thread.
        // Callers cannot rely on it having finished when this returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MultisigSetupStep3Activity_.super.C4(rawMessage, tx, chainId);
            }

        }, 0L);
    }

    @Override
    public void a() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.a();
                }

            }, 0L);
        }
    }

    @Override
    public void t4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.t4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void K3(final int accountId) {
        // The call is always posted to the main thread, even when already on it. So it runs after
        // the current message finishes, never inside the caller's stack.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MultisigSetupStep3Activity_.super.K3(accountId);
            }

        }, 0L);
    }

    @Override
    public void y4(final String pkStart, final long minTrx) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.y4(pkStart, minTrx);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.y4(pkStart, minTrx);
                }

            }, 0L);
        }
    }

    @Override
    public void o4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.o4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void b(final MultisigAccount account) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.b(account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.b(account);
                }

            }, 0L);
        }
    }

    @Override
    public void W3(final MultisigAccount account) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.W3(account);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.W3(account);
                }

            }, 0L);
        }
    }

    @Override
    public void v4(final String symbol) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.v4(symbol);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.v4(symbol);
                }

            }, 0L);
        }
    }

    @Override
    public void c2(final BigInteger balance, final String symbol) {
        // The call is always posted to the main thread, even from the main thread, so the balance
        // and symbol are shown only after the current message completes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MultisigSetupStep3Activity_.super.c2(balance, symbol);
            }

        }, 0L);
    }

    @Override
    public void r4(final int account) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultisigSetupStep3Activity_.super.r4(account);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void a4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.a4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.a4();
                }

            }, 0L);
        }
    }

    @Override
    public void d4() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.d4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MultisigSetupStep3Activity_.super.d4();
                }

            }, 0L);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies the listener. Replacing the content rebinds all
        // view fields, re-attaches the click listeners and runs u4 and O3 again.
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
        // Replacing the intent re-reads the extras, so m and n follow the new intent and not the
        // one from creation.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Fields keep their current values when the extras are null or a key is missing. So m and
        // n only change when the sender actually supplied them.
        Intent intent_ = getIntent();
        Bundle extras_ = intent_ .getExtras();
        if ((extras_)!= null) {
            if (extras_ .containsKey("multisigAccountId")) {
                m = ((int) extras_ .getInt("multisigAccountId"));
            }
            if (extras_ .containsKey("showEnter")) {
                n = ((boolean) extras_ .getBoolean("showEnter"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout lacks that id. The fields are assigned
        // regardless, so later code must tolerate null views.
        p = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        q = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        s = ((TextView) hasViews.internalFindViewById(R.id.tv_multisig_title));
        t = ((TextView) hasViews.internalFindViewById(R.id.tv_multisig_type));
        u = ((TextView) hasViews.internalFindViewById(R.id.tv_joiner_title));
        v = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_type));
        w = ((TextView) hasViews.internalFindViewById(R.id.tv_eos_account));
        x = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_account_name));
        y = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance));
        TextView textView_account_title = ((TextView) hasViews.internalFindViewById(R.id.tv_account_title));
        z = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        A = ((Button) hasViews.internalFindViewById(R.id.btn_next));
        B = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        D = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        E = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_eos_account));
        F = ((LinearLayout) hasViews.internalFindViewById(R.id.v_pay_account));
        LinearLayout l_account = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_account));
        G = l_account;
        // A listener is attached only when the view exists in the layout. Otherwise, taps on that
        // row cannot reach L3.
        if (l_account!= null) {
            l_account.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigSetupStep3Activity_.this.L3();
                }

            });
        }
        Button button_next = A;
        if (button_next!= null) {
            button_next.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigSetupStep3Activity_.this.Z3();
                }

            });
        }
        LinearLayout l_payAccount = F;
        if (l_payAccount!= null) {
            l_payAccount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultisigSetupStep3Activity_.this.M3();
                }

            });
        }
        {
            // This block runs after every view field above is assigned, so u4 and O3 can use them.
            // It runs on each content change, not only once.
            u4();
            O3();
        }
    }

    /**
     * This builder launches the activity from any Context. Only an Activity context makes
     * startForResult deliver a result.
     */
    public static MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder intentBuilderFromContext(Context context) {
        return new MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder(context);
    }

    public static MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder(fragment);
    }

    public static class MultisigSetupStep3IntentBuilder
        extends ActivityIntentBuilder<MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public MultisigSetupStep3IntentBuilder(Context context) {
            super(context, MultisigSetupStep3Activity_.class);
        }

        public MultisigSetupStep3IntentBuilder(Fragment fragment) {
            // The fragment must be attached: getActivity supplies the context for the intent.
            super(fragment.getActivity(), MultisigSetupStep3Activity_.class);
            fragmentSupport_ = fragment;
        }

        public MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder setMultisigAccountId(int multisigAccountId) {
            // The key must match the one read in readIntentExtras. If either side is renamed, the
            // activity silently keeps the default account id.
            return super.extra("multisigAccountId", multisigAccountId);
        }

        public MultisigSetupStep3Activity_.MultisigSetupStep3IntentBuilder setShowEnter(boolean showEnter) {
            // This key is also read by name in readIntentExtras and has to stay identical there.
            return super.extra("showEnter", showEnter);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target precedence is support fragment, then platform fragment, then activity.
            // The result is delivered to whichever one starts the activity.
            if (fragmentSupport_ != null) {
                // This path does not pass lastOptions, so options set on the builder are dropped
                // here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so the requestCode is dropped
                        // and no onActivityResult will follow.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
