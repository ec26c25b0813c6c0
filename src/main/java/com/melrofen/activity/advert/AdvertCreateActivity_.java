package com.melrofen.activity.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.AdPost;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.walletconnect.g9;
import com.walletconnect.ix;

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
 * Subclass of ix that reads launch extras, binds views and click listeners, and moves each
 * overridden method onto a background thread or the main thread.
 */
public final class AdvertCreateActivity_ extends ix implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static CreateIntentBuilder intent(Context context) {
        return new CreateIntentBuilder(context);
    }

    public static CreateIntentBuilder intent(Fragment supportFragment) {
        return new CreateIntentBuilder(supportFragment);
    }

    @Override
    public void A3(final AdPost adPost, final Ad ad) {
        // The parent's A3 runs on a BackgroundExecutor thread, and this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.A3(adPost, ad);
                } catch (Throwable e) {
                    // A failure in the background body goes to the default uncaught handler as if
                    // thrown on that thread, not dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void B3(final boolean refresh) {
        // UiThreadExecutor.runTask always posts to the main looper, even when called on the main
        // thread. The caller returns before the parent's B3 runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertCreateActivity_.super.B3(refresh);
            }
        }, 0L);
    }

    @Override
    public void C3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.C3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void D3(final String msg) {
        // On the main thread the parent runs inline and synchronously. From any other thread it is
        // posted and runs later, after this call returns.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.D3(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.D3(msg);
                }
            }, 0L);
        }
    }

    @Override
    public void E3() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.E3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.E3();
                }
            }, 0L);
        }
    }

    @Override
    public void F3(final Ad ad, final AdPost post, final boolean shouldDeleteAfterSubmit) {
        // Like B3, this is always posted rather than run inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertCreateActivity_.super.F3(ad, post, shouldDeleteAfterSubmit);
            }
        }, 0L);
    }

    @Override
    public void I3(final RetrofitError ex, final Ad ad, final AdPost post, final boolean shouldDeleteAfterSubmit) {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.I3(ex, ad, post, shouldDeleteAfterSubmit);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.I3(ex, ad, post, shouldDeleteAfterSubmit);
                }
            }, 0L);
        }
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate so it is available as soon as the parent starts.
        H = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readExtras();
    }

    // Copies the optional "ad" and "coin" extras of the launching intent into the activity.
    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("ad")) {
                this.I = ((Ad) extras_.getSerializable("ad"));
            }
            if (extras_.containsKey("coin")) {
                this.J = ((Coin) extras_.getSerializable("coin"));
            }
        }
    }

    @Override
    public void U3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.U3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void V3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.V3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void W3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.W3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void X3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.X3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void Y3() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.Y3();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.Y3();
                }
            }, 0L);
        }
    }

    @Override
    public void b4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.b4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.b4();
                }
            }, 0L);
        }
    }

    @Override
    public void c4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.c4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.c4();
                }
            }, 0L);
        }
    }

    @Override
    public void f4() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.f4();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.f4();
                }
            }, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing was stored for the key. The cast is unchecked, so a wrong
        // value type fails only at the caller.
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void l4(final AdPost adPost, final Ad ad) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.l4(adPost, ad);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that the registration in init_ lands on it.
        // The previous notifier is restored before setContentView, and that call then fires
        // onViewChanged exactly once here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and H are set before super.onCreate runs, so the parent's onCreate can already
        // read I, J and H.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. Its notifyViewChanged binds every view
        // field and then calls K3.
        setContentView(R.layout.activity_ad_create);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content rebinds all view fields
        // and listeners.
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
        // Re-reads extras from the new intent. Because absent keys are skipped, an intent without
        // "ad" keeps the earlier I.
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no such id. Listeners below are attached only
        // to non-null views.
        m = hasViews.internalFindViewById(R.id.tb);

        n = hasViews.internalFindViewById(R.id.tv_title);
        p = hasViews.internalFindViewById(R.id.tv_buy);
        q = hasViews.internalFindViewById(R.id.tv_sell);
        r = hasViews.internalFindViewById(R.id.tv_coin);
        s = hasViews.internalFindViewById(R.id.tv_currency_title);
        t = hasViews.internalFindViewById(R.id.tv_currency);
        u = hasViews.internalFindViewById(R.id.tv_pay_way_empty);
        v = hasViews.internalFindViewById(R.id.tv_auto_reply);
        w = hasViews.internalFindViewById(R.id.tv_delete);

        x = hasViews.internalFindViewById(R.id.tv_pie_bank_balance);
        y = hasViews.internalFindViewById(R.id.rl_choose_coin);
        z = hasViews.internalFindViewById(R.id.ll_pay_way);
        A = hasViews.internalFindViewById(R.id.ll_pie_bank_balance);
        B = hasViews.internalFindViewById(R.id.v_ad_price);
        C = hasViews.internalFindViewById(R.id.itv_coin_iconfont);
        D = hasViews.internalFindViewById(R.id.et_vol_min);
        E = hasViews.internalFindViewById(R.id.et_vol_max);
        F = hasViews.internalFindViewById(R.id.et_ads_info);
        G = hasViews.internalFindViewById(R.id.sb_activate);
        // The save view is not kept in a field; it only receives a click listener.
        View view = hasViews.internalFindViewById(R.id.tv_save);
        View viewCurrency = hasViews.internalFindViewById(R.id.ll_currency);
        View viewAutoReply = hasViews.internalFindViewById(R.id.ll_auto_reply);
        View viewPaymentWay = hasViews.internalFindViewById(R.id.ll_payment_way);
        View viewAdsInfo = hasViews.internalFindViewById(R.id.ll_ads_info);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.j4();
                }
            });
        }

        if (p != null) {
            p.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.h4();
                }
            });
        }
        if (q != null) {
            q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.k4();
                }
            });
        }
        if (y != null) {
            y.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coin row and the currency row both call R3 with the clicked view, which
                    // is the only way R3 can tell them apart.
                    AdvertCreateActivity_.this.R3(view);
                }
            });
        }

        if (viewCurrency != null) {
            viewCurrency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.R3(view);
                }
            });
        }
        if (viewAutoReply != null) {
            viewAutoReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.M3();
                }
            });
        }
        if (viewPaymentWay != null) {
            viewPaymentWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.N3();
                }
            });
        }

        if (viewAdsInfo != null) {
            viewAdsInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.L3();
                }
            });
        }
        if (w != null) {
            w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.i4();
                }
            });
        }
        // K3 runs only after every field above is assigned and every listener is attached.
        K3();
    }

    public static class CreateIntentBuilder extends ActivityIntentBuilder<CreateIntentBuilder> {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public CreateIntentBuilder(Context context) {
            super(context, AdvertCreateActivity_.class);
        }

        public CreateIntentBuilder(Fragment fragment) {
            // The fragment must be attached. The builder uses its activity as the context for the
            // intent.
            super(fragment.getActivity(), AdvertCreateActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The key must stay "ad" to match readExtras. The same applies to "coin" below.
         */
        public CreateIntentBuilder withAd(Ad ad) {
            return super.extra("ad", ad);
        }

        public CreateIntentBuilder withCoin(Coin coin) {
            return super.extra("coin", coin);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then activity. Only these
            // three paths deliver a result for requestCode. lastOptions is not passed on the
            // support fragment path.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context starts the screen without requestCode, so no
                        // result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain a transition on the same context.
            return new PostActivityStarter(context);
        }
    }

}
