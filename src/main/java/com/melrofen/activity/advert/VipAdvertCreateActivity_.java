package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.walletconnect.bk1;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ox;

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

public final class VipAdvertCreateActivity_ extends ox implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static VipAdvertCreateIntentBuilder intent(Context context) {
        return new VipAdvertCreateIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> tClass) {
        return (T) beans_.get(tClass);
    }

    @Override
    public <T> void putBean(Class<T> tClass, T t) {
        beans_.put(tClass, t);
    }

    public final void init_(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so C, B and D are already set when the base onCreate
        // runs.
        C = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Same key as Context.INPUT_METHOD_SERVICE.
        B = (InputMethodManager) getSystemService("input_method");
        injectExtras_();
    }

    public final void injectExtras_() {
        // With no extras, or no "ad" key, D keeps its current value. It is not cleared.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("ad")) {
                // The key must match the one used in setAd. A value stored under "ad" that is not
                // an Ad throws ClassCastException here.
                D = ((Ad) extras_.getSerializable("ad"));
            }
        }
    }

    public static class VipAdvertCreateIntentBuilder extends ActivityIntentBuilder<com.melrofen.activity.advert.VipAdvertCreateActivity_.VipAdvertCreateIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public VipAdvertCreateIntentBuilder(Context context) {
            super(context, com.melrofen.activity.advert.VipAdvertCreateActivity_.class);
        }

        public VipAdvertCreateIntentBuilder setAd(Ad ad) {
            // Stores the Ad as a Serializable extra, which is read back by injectExtras_.
            return super.extra("ad", ad);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then the context. The
            // support-fragment path does not pass lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot return a result, so requestCode has no
                        // effect here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

    @Override
    public void A3(final Ad ad) {
        // Runs the base A3 on the main thread, so background tasks can call it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.A3(ad);
            }
        }, 0L);
    }

    @Override
    public void C3(final int step) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.C3(step);
            }
        }, 0L);
    }

    @Override
    public void D3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.D3();
            }
        }, 0L);
    }

    @Override
    public void E3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.E3();
            }
        }, 0L);
    }

    @Override
    public void F3(final Ad ad, final AdPrice adPrice) {
        // Runs the base F3 off the main thread. Any error goes to the default uncaught-exception
        // handler instead of being dropped by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.F3(ad, adPrice);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void H3(final Ad ad, final AdPrice adPrice) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.H3(ad, adPrice);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void I3(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.I3(error);
            }
        }, 0L);
    }

    @Override
    public void O3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.O3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void P3(final Ad ad) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.P3(ad);
            }
        }, 0L);
    }

    @Override
    public void Q3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.Q3();
            }
        }, 0L);
    }

    @Override
    public void S3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.S3();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        q = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_label));
        r = ((TextView) hasViews.internalFindViewById(R.id.tv_time_label));
        s = ((EditText) hasViews.internalFindViewById(R.id.et_vol_min));
        t = ((EditText) hasViews.internalFindViewById(R.id.et_vol_max));
        u = ((EditText) hasViews.internalFindViewById(R.id.et_timeout_hour));
        v = ((EditText) hasViews.internalFindViewById(R.id.et_timeout_minute));
        w = ((EditText) hasViews.internalFindViewById(R.id.et_ads_info));
        x = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // The view with id v_ad_price must be a bk1 in the layout, or this cast throws
        // ClassCastException.
        y = ((bk1) hasViews.internalFindViewById(R.id.v_ad_price));
        z = ((Button) hasViews.internalFindViewById(R.id.btn_buy));
        A = ((Button) hasViews.internalFindViewById(R.id.btn_sell));
        View view_iv_vol_max_clear = hasViews.internalFindViewById(R.id.iv_vol_max_clear);
        View view_iv_vol_min_clear = hasViews.internalFindViewById(R.id.iv_vol_min_clear);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // Views absent from the layout get no listener, and their fields stay null.
        if (A!= null) {
            A.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.z3();
                }

            });
        }
        if (z!= null) {
            z.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.y3();
                }

            });
        }
        if (view_iv_vol_max_clear!= null) {
            view_iv_vol_max_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.M3();
                }

            });
        }
        if (view_iv_vol_min_clear!= null) {
            view_iv_vol_min_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VipAdvertCreateActivity_.this.N3();
                }

            });
        }
        if (view_btn_save!= null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Passes the clicked save view through to G3.
                    VipAdvertCreateActivity_.this.G3(view);
                }

            });
        }
        // Runs last, after every field is bound and every click listener is attached.
        init();
    }

    @Override
    public void finish() {
        // The finish is posted to the main thread rather than done at once, so it can be called
        // from background tasks. The activity is still open when this returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.super.finish();
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the base onCreate, so onViewChanged binds the fields and calls init() at the
        // end of creation.
        setContentView(R.layout.activity_vip_ad_create);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant re-binds every field, so the fields always point at the
        // current content view.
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
        // Re-reads the extras from the new intent. If that intent has no "ad", the previous D is
        // kept.
        injectExtras_();
    }

    @Override
    public void x3(final Ad ad) {
        // Runs the base x3 on a background executor with no delay. Errors go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VipAdvertCreateActivity_.super.x3(ad);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
