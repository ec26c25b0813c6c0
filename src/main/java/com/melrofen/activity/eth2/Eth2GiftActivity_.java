package com.melrofen.activity.eth2;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.eth2.Eth2Gift;
import com.walletconnect.g9;
import com.walletconnect.m00;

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
 * Activity subclass of m00 that takes an Eth2Gift from the launch intent and binds the form views.
 * It routes I3 and K3 to the main thread and J3 to a background thread.
 */
public final class Eth2GiftActivity_ extends m00 implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Only a Context constructor exists, so both fragment fields start null and startForResult
     * reaches the context branch unless a caller assigns them.
     */
    public static class Eth2GiftIntentBuilder extends ActivityIntentBuilder<Eth2GiftIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public Eth2GiftIntentBuilder(Context context) {
            super(context, Eth2GiftActivity_.class);
        }

        /**
         * Stored as a Serializable extra under "eth2Gift", the key readIntentExtras reads back.
         */
        public Eth2GiftIntentBuilder gift(Eth2Gift eth2Gift) {
            return (Eth2GiftIntentBuilder) super.extra("eth2Gift", eth2Gift);
        }

        /**
         * Support fragment first, then platform fragment, then context. lastOptions are not passed
         * on the support-fragment path, and a context that is not an Activity starts without a
         * result.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        g9.t((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    public static Eth2GiftIntentBuilder intentBuilder(Context context) {
        return new Eth2GiftIntentBuilder(context);
    }

    public final void initActivity(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.y = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * z is unchanged when there are no extras or no "eth2Gift" key, so an intent without a gift
     * keeps the old one. The cast requires the stored value to be an Eth2Gift or null.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey("eth2Gift")) {
            return;
        }
        this.z = (Eth2Gift) extras.getSerializable("eth2Gift");
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier swap brackets initActivity's registration, and initActivity runs before
        // super.onCreate so y and z are already set. setContentView comes last to trigger
        // onViewChanged.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.activity_eth2_gift);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are null when the layout lacks an id, and each click listener is attached only to
        // a view that was found.
        this.m = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.n = (TextView) hasViews.internalFindViewById(R.id.tv_introduce);
        this.p = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        this.q = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.r = (ImageView) hasViews.internalFindViewById(R.id.iv_phone_clear);
        this.s = (ImageView) hasViews.internalFindViewById(R.id.iv_address_clear);
        this.t = (EditText) hasViews.internalFindViewById(R.id.et_phone);
        this.u = (EditText) hasViews.internalFindViewById(R.id.et_address);
        this.v = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        this.w = (LinearLayout) hasViews.internalFindViewById(R.id.v_detail_address);
        this.x = (LinearLayout) hasViews.internalFindViewById(R.id.v_phone);
        Button button = this.v;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.C3();
                }
            });
        }
        TextView textView2 = this.q;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.L3();
                }
            });
        }
        ImageView imageView = this.r;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.H3();
                }
            });
        }
        ImageView imageView2 = this.s;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.G3();
                }
            });
        }
        // F3 runs once all fields and listeners are in place.
        F3();
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }

    /**
     * Every overload notifies, so setting content again rebinds fields, re-attaches listeners and
     * calls F3 again.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras so a replacement intent's gift replaces z.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Posted to the main thread with its argument, so callers on any thread may use it.
     */
    @Override
    public void I3(final String str) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2GiftActivity_.super.I3(str);
            }
        }, 0L);
    }

    /**
     * Runs on a background thread with both strings. Throwables go to the default uncaught
     * exception handler.
     */
    @Override
    public void J3(final String str, final String str2) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2GiftActivity_.super.J3(str, str2);
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Posted to the main thread.
     */
    @Override
    public void K3() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2GiftActivity_.super.K3();
            }
        }, 0L);
    }
}
