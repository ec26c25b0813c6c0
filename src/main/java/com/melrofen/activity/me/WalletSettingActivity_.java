/*
 * Wraps the wallet settings screen so that chosen superclass methods run on the UI thread or on a
 * background executor, and so that its views and handlers are bound whenever content is set.
 * onCreate makes this instance's notifier current, runs init_, calls super.onCreate, restores the
 * earlier notifier and then inflates the layout. The setContentView overrides fire onViewChanged,
 * which reads view fields by id, attaches click and switch listeners that forward to superclass
 * handlers, and then calls initViews. Beans are kept in a map keyed by class, and a nested builder
 * starts the screen for a result from a support fragment.
 */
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
import com.walletconnect.WalletSettingActivity;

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

public final class WalletSettingActivity_ extends WalletSettingActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * The notifier that onCreate makes current while init_ runs; notifyViewChanged on it calls
     * onViewChanged with this activity as the view source.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class: a second putBean with the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * The only entry point here takes a support Fragment, and the builder takes its context from
     * fragment.getActivity(), so the fragment must be attached when this is called.
     */
    public static WalletSettingActivity_.WalletSettingIntentBuilder intentBuilder_(Fragment fragment) {
        return new WalletSettingActivity_.WalletSettingIntentBuilder(fragment);
    }

    // Runs the superclass implementation on the UI thread.
    public void refreshViews() {
        // The task is handed to the UI executor with no delay, so this method returns before the
        // superclass refreshViews has necessarily run.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                WalletSettingActivity_.super.refreshViews();
            }
        }, 0L);
    }

    // Runs the superclass implementation on a background thread.
    public void loadUser() {
        // The superclass loadUser runs off the UI thread, so any view work inside it happens on
        // the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    WalletSettingActivity_.super.loadUser();
                } catch (Throwable nodeInfoView) {
                    // The throwable is reported against the worker thread, so the executor does
                    // not swallow it silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), nodeInfoView);
                }

            }
        });
    }

    /**
     * Runs the superclass exportLog on a background thread, with failures forwarded the same way as in
     * loadUser.
     */
    public void exportLog() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    // As with loadUser, the caller gets control back at once and has no return
                    // value or exception to inspect.
                    WalletSettingActivity_.super.exportLog();
                } catch (Throwable nodeInfoView) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), nodeInfoView);
                }

            }
        });
    }

    /**
     * This must run while this activity's notifier is current. prefs is assigned before
     * super.onCreate, so the superclass onCreate can already use it.
     */
    public final void init_(Bundle savedInstanceState) {
        // A fresh preferences object bound to this activity is made on each onCreate, before any
        // view exists.
        prefs = new AppPreferences_(this);
        // Registers with whatever notifier is current at that moment; onCreate has just set it to
        // onViewChangedNotifier_, so calling init_ at another time would register elsewhere.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T> T getBean(Class<T> beanClass) {
        // An unchecked cast of the stored value; the result is null when no bean was put for the
        // class.
        return (T) this.beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged; it yields null for ids absent from the current content, which is
        // why each listener is set only behind a null check.
        return this.findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current before, so it can be put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        // At this point prefs is set and the listener is registered, but there is no content view
        // yet, so the view fields are still unset.
        super.onCreate(savedInstanceState);
        // Putting the old notifier back means registrations made after this point by other objects
        // do not attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below fires onViewChanged, so every view field is filled and initViews runs
        // before onCreate returns.
        this.setContentView(R.layout.activity_wallet_setting);
    }

    /**
     * Every setContentView overload notifies. Any later call rebinds all view fields, attaches the
     * listeners again and runs initViews again.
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

    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned again on every notification, and an id missing from the layout
        // leaves its field null.
        this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
        this.currencyText = (TextView)hasViews.internalFindViewById(R.id.tv_currency);
        this.addressTitleText = (TextView)hasViews.internalFindViewById(R.id.tv_address_title);
        this.lastTimeText = (TextView)hasViews.internalFindViewById(R.id.tv_last_time);
        this.importPrivateKeyMnemonicWordsText = (TextView)hasViews.internalFindViewById(R.id.tv_import_private_key_mnemonic_words);
        this.biometricsSwitch = (SwitchButton)hasViews.internalFindViewById(R.id.sw_change_biometrics);
        this.nodeInfoView = (ImageView)hasViews.internalFindViewById(R.id.iv_node_info);
        this.pinCodeChangeLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_pin_code_change);
        this.unlockSetLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_unlock_set);
        this.biometricsLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_biometrics);
        this.displayMnemonicLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_display_mnemonic);
        this.verifyMnemonicLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_verify_mnemonic);
        this.importKeyLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_import_key);
        this.addressFormatLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_address_format);
        this.importPrivateKeyMnemonicWordsLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_import_private_key_mnemonic_words);
        this.nodeSettingLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_node_setting);
        this.networkLineSettingLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_network_line_setting);
        this.lineLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_line);
        this.minerFeeModeLayout = (LinearLayout)hasViews.internalFindViewById(R.id.v_miner_fee_mode);
        // These three views are needed only to attach listeners, so they stay local and are not
        // kept as fields.
        View v_currency = hasViews.internalFindViewById(R.id.v_currency);
        View v_export_log = hasViews.internalFindViewById(R.id.v_export_log);
        View v_language = hasViews.internalFindViewById(R.id.v_language);
        if (this.importPrivateKeyMnemonicWordsLayout != null) {
            this.importPrivateKeyMnemonicWordsLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onImportPrivateKeyMnemonicWordsClicked();
                }
            });
        }

        if (this.nodeInfoView != null) {
            this.nodeInfoView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onNodeInfoClicked();
                }
            });
        }

        if (this.addressFormatLayout != null) {
            this.addressFormatLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onAddressFormatClicked();
                }
            });
        }

        if (this.nodeSettingLayout != null) {
            this.nodeSettingLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onNodeSettingClicked();
                }
            });
        }

        if (this.networkLineSettingLayout != null) {
            this.networkLineSettingLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onNetworkLineSettingClicked();
                }
            });
        }

        if (this.displayMnemonicLayout != null) {
            this.displayMnemonicLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onDisplayMnemonicClicked();
                }
            });
        }

        if (this.verifyMnemonicLayout != null) {
            this.verifyMnemonicLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onVerifyMnemonicClicked();
                }
            });
        }

        if (this.importKeyLayout != null) {
            this.importKeyLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onImportKeyClicked();
                }
            });
        }

        if (v_currency != null) {
            v_currency.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onCurrencyClicked();
                }
            });
        }

        if (this.unlockSetLayout != null) {
            this.unlockSetLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onUnlockSetClicked();
                }
            });
        }

        if (this.minerFeeModeLayout != null) {
            this.minerFeeModeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onMinerFeeModeClicked();
                }
            });
        }

        if (v_export_log != null) {
            v_export_log.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onExportLogClicked();
                }
            });
        }

        if (this.pinCodeChangeLayout != null) {
            this.pinCodeChangeLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onPinCodeChangeClicked();
                }
            });
        }

        if (this.biometricsLayout != null) {
            this.biometricsLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onBiometricsClicked();
                }
            });
        }

        if (this.biometricsSwitch != null) {
            // A checked-change listener also fires on changes made in code; since it is attached
            // before initViews, a setChecked call in initViews would reach onBiometricsChanged as
            // well.
            this.biometricsSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                    WalletSettingActivity_.this.onBiometricsChanged(isChecked);
                }
            });
        }

        if (v_language != null) {
            v_language.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WalletSettingActivity_.this.onLanguageClicked();
                }
            });
        }

        // initViews is called last, after every field is assigned and every listener is set.
        this.initViews();
    }

    /**
     * Collects the intent and options and picks how to launch the screen when startForResult is
     * called.
     */
    public static class WalletSettingIntentBuilder extends ActivityIntentBuilder<WalletSettingActivity_.WalletSettingIntentBuilder> {
        public Fragment fragmentSupport;
        public android.app.Fragment fragment;

        public WalletSettingIntentBuilder(Fragment fragment) {
            // The intent targets WalletSettingActivity_, so the wrapping subclass with its
            // threading and binding is what starts.
            super(fragment.getActivity(), WalletSettingActivity_.class);
            this.fragmentSupport = fragment;
        }

        /**
         * Chooses a launcher in this order: support fragment, platform fragment, activity context,
         * then plain startActivity. A builder made from a fragment here always has fragmentSupport
         * set, so the first branch is taken, and in that branch lastOptions is not passed on.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport != null) {
                this.fragmentSupport.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // In this branch requestCode is dropped, so no result comes back to the caller.
                this.context.startActivity(this.intent, this.lastOptions);
            }

            // The returned starter wraps the same context the builder was made with.
            return new PostActivityStarter(this.context);
        }
    }
}
