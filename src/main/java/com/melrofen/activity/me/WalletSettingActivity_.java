package com.melrofen.activity.me;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.walletconnect.AppPreferences_;
import com.walletconnect.l40;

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
 * Activity that, once its layout is set, stores layout views into inherited fields and wires their
 * click handlers. Several inherited methods are re-dispatched onto the UI thread or a background
 * thread. Views and beans are held per instance.
 */
public final class WalletSettingActivity_ extends l40 implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * This notifier is made the current one only during onCreate, so the listener registration in
     * init_ lands here and not on another component.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so there is one entry per class and putBean replaces any earlier
     * one.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * The fragment must be attached, because the builder takes its context from
     * fragment.getActivity().
     */
    public static WalletSettingActivity_.WalletSettingIntentBuilder intentBuilder_(Fragment fragment) {
        return new WalletSettingActivity_.WalletSettingIntentBuilder(fragment);
    }

    // Runs the superclass implementation on the UI thread.
    public void C3() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                WalletSettingActivity_.super.C3();
            }
        }, 0L);
    }

    // Runs the superclass implementation on a background thread.
    public void D3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    WalletSettingActivity_.super.D3();
                } catch (Throwable t) {
                    // The throwable is handed to the process default handler, so a failure is
                    // handled as an uncaught one instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }
        });
    }

    /**
     * Runs the superclass E3 on a background thread, with failures forwarded the same way as in
     * D3.
     */
    public void E3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    WalletSettingActivity_.super.E3();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }

            }
        });
    }

    /**
     * This must run while this activity's notifier is current. G is assigned before
     * super.onCreate, so the superclass onCreate can already use it.
     */
    public final void init_(Bundle savedInstanceState) {
        G = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T> T getBean(Class<T> beanClass) {
        // This is an unchecked cast, and it gives null when no bean was stored under that class.
        return (T) this.beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ registers the listener. Otherwise the registration would
        // go to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored so that components created later register with their
        // own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so views are bound only after the superclass
        // onCreate has returned and are not yet available inside it.
        this.setContentView(R.layout.activity_wallet_setting);
    }

    /**
     * Every setContentView overload notifies. Any later call rebinds all view fields, attaches the
     * listeners again and runs A3 again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A lookup gives null when the layout lacks that id. Listeners are attached only to views that
     * were found.
     */
    public void onViewChanged(HasViews hasViews) {
        this.m = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        this.n = (TextView)hasViews.internalFindViewById(R.id.tv_currency);
        this.p = (TextView)hasViews.internalFindViewById(R.id.tv_address_title);
        this.q = (TextView)hasViews.internalFindViewById(R.id.tv_last_time);
        this.r = (TextView)hasViews.internalFindViewById(R.id.tv_import_private_key_mnemonic_words);
        this.s = (SwitchButton)hasViews.internalFindViewById(R.id.sw_change_biometrics);
        this.t = (ImageView)hasViews.internalFindViewById(R.id.iv_node_info);
        this.u = (LinearLayout)hasViews.internalFindViewById(R.id.v_pin_code_change);
        this.v = (LinearLayout)hasViews.internalFindViewById(R.id.v_unlock_set);
        this.w = (LinearLayout)hasViews.internalFindViewById(R.id.v_biometrics);
        this.x = (LinearLayout)hasViews.internalFindViewById(R.id.v_display_mnemonic);
        this.y = (LinearLayout)hasViews.internalFindViewById(R.id.v_verify_mnemonic);
        this.z = (LinearLayout)hasViews.internalFindViewById(R.id.v_import_key);
        this.A = (LinearLayout)hasViews.internalFindViewById(R.id.v_address_format);
        this.B = (LinearLayout)hasViews.internalFindViewById(R.id.v_import_private_key_mnemonic_words);
        this.C = (LinearLayout)hasViews.internalFindViewById(R.id.v_node_setting);
        this.D = (LinearLayout)hasViews.internalFindViewById(R.id.v_network_line_setting);
        this.E = (LinearLayout)hasViews.internalFindViewById(R.id.v_line);
        this.F = (LinearLayout)hasViews.internalFindViewById(R.id.v_miner_fee_mode);
        View v_currency = hasViews.internalFindViewById(R.id.v_currency);
        View v_export_log = hasViews.internalFindViewById(R.id.v_export_log);
        View v_language = hasViews.internalFindViewById(R.id.v_language);
        if (this.B != null) {
            this.B.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.K3();
                }
            });
        }

        if (this.t != null) {
            this.t.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.B3();
                }
            });
        }

        if (this.A != null) {
            this.A.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.F3();
                }
            });
        }

        if (this.C != null) {
            this.C.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.O3();
                }
            });
        }

        if (this.D != null) {
            this.D.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.N3();
                }
            });
        }

        if (this.x != null) {
            this.x.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.H3();
                }
            });
        }

        if (this.y != null) {
            this.y.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.Q3();
                }
            });
        }

        if (this.z != null) {
            this.z.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.J3();
                }
            });
        }

        if (v_currency != null) {
            v_currency.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.G3();
                }
            });
        }

        if (this.v != null) {
            this.v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.P3();
                }
            });
        }

        if (this.F != null) {
            this.F.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.M3();
                }
            });
        }

        if (v_export_log != null) {
            v_export_log.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.I3();
                }
            });
        }

        if (v_language != null) {
            v_language.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.L3();
                }
            });
        }

        // A3 is called last, after every field is assigned and every listener is set.
        this.A3();
    }

    public static class WalletSettingIntentBuilder extends ActivityIntentBuilder<WalletSettingActivity_.WalletSettingIntentBuilder> {
        public Fragment fragmentSupport;
        public android.app.Fragment fragment;

        public WalletSettingIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), WalletSettingActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * The target is tried in a fixed order: support fragment, then framework fragment, then an
         * Activity context, then any context. On the plain-context path requestCode is dropped, so
         * no result comes back. The support-fragment path does not pass lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport != null) {
                this.fragmentSupport.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
