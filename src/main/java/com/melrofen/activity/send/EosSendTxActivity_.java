package com.melrofen.activity.send;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.AppPreferences_;
import com.walletconnect.j90;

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

public final class EosSendTxActivity_
    extends j90
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void D3(final String accountName, final long mtTimestamp) {
        // This returns at once and the parent runs off the main thread. Any Throwable from the
        // parent goes to the default uncaught exception handler rather than to the caller. I3 and
        // V3 behave the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    EosSendTxActivity_.super.D3(accountName, mtTimestamp);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void I3(final String accountName, final long amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    EosSendTxActivity_.super.I3(accountName, amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void K3(final boolean requireMemo, final long amount, final String account, final String symbol) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.K3(requireMemo, amount, account, symbol);
            }

        }, 0);

    }

    @Override
    public void L3(final boolean showProgress) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.L3(showProgress);
            }

        }, 0);

    }

    @Override
    public void M3(final PriceService.PriceResult priceResult) {
        // On the main thread the parent runs synchronously. From any other thread the call is
        // posted and returns before it runs. K3, L3, P1, U3, c2 and z3 always post, even from the
        // main thread, so they never run before the current call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.M3(priceResult);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    EosSendTxActivity_.super.M3(priceResult);
                }

            }, 0);
        }

    }

    @Override
    public void N3(final String balance, final long tokenId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.N3(balance, tokenId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    EosSendTxActivity_.super.N3(balance, tokenId);
                }

            }, 0);
        }

    }

    @Override
    public void O3(final String amount, final long tokenId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.O3(amount, tokenId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    EosSendTxActivity_.super.O3(amount, tokenId);
                }

            }, 0);
        }

    }

    @Override
    public void P1(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.P1(error);
            }

        }, 0);

    }

    @Override
    public void U3() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.U3();
            }

        }, 0);

    }

    @Override
    public void V3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    EosSendTxActivity_.super.V3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void c2(final BigInteger amount, final String rate) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.c2(amount, rate);
            }

        }, 0);

    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // This returns null for a class never stored with putBean. The cast is unchecked, so a
        // mismatched bean fails only where the caller uses it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        // A later put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends android.view.View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public final void init_(Bundle savedInstanceState) {
        z = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager systemService = ((InputMethodManager) getSystemService("input_method"));
        readCoinDetailExtra();
    }

    public final void readCoinDetailExtra() {
        // getExtras is null when the intent carries no extras. A is left unchanged then, and also
        // when "coinDetail" is absent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinDetail")) {
                A = ((CoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras;
        switch (requestCode) {
            case  5:
                // A missing result intent or missing extras becomes an empty Bundle, so w3
                // receives a null "result" string instead of the call failing. Request codes other
                // than 5 and 121 are ignored.
                if (data!= null && data.getExtras()!= null) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                w3(resultCode, extras.getString("result"));
                break;
            case  121:
                // z3 is posted to the UI thread, so the parent handling runs after
                // onActivityResult has returned.
                this.z3(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener in init_
        // attaches this activity to its own notifier. The previous notifier is restored after
        // super.onCreate so an enclosing caller keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored. The override below notifies through
        // the instance field, so onViewChanged still reaches this activity.
        setContentView(R.layout.activity_eos_send_tx);
    }

    /**
     * A lookup returns null if the layout lacks the id, and listeners are attached only to views
     * that were found. H3 and F3 run last, after every field is bound.
     */
    public void onViewChanged(HasViews hasViews) {
        m = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        n = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        p = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_code));
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_money));
        s = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        t = ((EditText) hasViews.internalFindViewById(R.id.et_memo));
        u = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        v = ((LinearLayout) hasViews.internalFindViewById(R.id.v_amount));
        w = ((LinearLayout) hasViews.internalFindViewById(R.id.v_address));
        x = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_address_clear));
        y = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        View view_tv_address_book = hasViews.internalFindViewById(R.id.tv_address_book);
        View view_tv_scan = hasViews.internalFindViewById(R.id.tv_scan);
        View view_tv_all = hasViews.internalFindViewById(R.id.tv_all);
        View view_v_eos_account = hasViews.internalFindViewById(R.id.v_eos_account);
        if (y!= null) {
            y.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.x3();
                }

            });
        }
        if (view_v_eos_account!= null) {
            view_v_eos_account.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.W3();
                }

            });
        }
        if (view_tv_address_book!= null) {
            view_tv_address_book.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.P3();
                }

            });
        }
        if (view_tv_scan!= null) {
            view_tv_scan.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.S3();
                }

            });
        }
        if (view_tv_all!= null) {
            view_tv_all.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.Q3();
                }

            });
        }
        if (p!= null) {
            p.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.R3();
                }

            });
        }
        H3();
        F3();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies listeners, so onViewChanged rebinds all view
        // fields and click handlers each time the content is replaced.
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
        // Re-reading the extra here keeps A in step with the latest intent, not only the one seen
        // in onCreate.
        readCoinDetailExtra();
    }

    @Override
    public void z3(final int resultCode) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.z3(resultCode);
            }

        }, 0);

    }

    public static EosSendTxActivity_ .IntentBuilder_ builderFromContext(Context context) {
        return new EosSendTxActivity_ .IntentBuilder_(context);
    }

    public static EosSendTxActivity_ .IntentBuilder_ builderFromFragment(Fragment fragment) {
        return new EosSendTxActivity_ .IntentBuilder_(fragment);
    }

    /**
     * This builds the intent for this activity. coinDetail sets the extra that readCoinDetailExtra
     * reads back under the same key.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EosSendTxActivity_ .IntentBuilder_>
    {

        public Fragment supportFragment;
        public android.app.Fragment nativeFragment;

        public IntentBuilder_(Context context) {
            super(context, EosSendTxActivity_ .class);
        }

        public EosSendTxActivity_ .IntentBuilder_ coinDetail(CoinDetail coinDetail) {
            return super.extra("coinDetail", coinDetail);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment starters are tried first so the result is delivered to the fragment. A
            // context that is not an Activity cannot receive a result, so it falls back to a plain
            // startActivity and requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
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
         * fragment.getActivity() supplies the context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EosSendTxActivity_ .class);
            supportFragment = fragment;
        }

    }

}
