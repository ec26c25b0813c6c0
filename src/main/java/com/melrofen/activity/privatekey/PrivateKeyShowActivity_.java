/*
 * Shows a wallet key screen by subclassing PrivateKeyShowActivity and filling in its fields from
 * the starting Intent, its views and its click handlers. In onCreate, the activity makes its own
 * notifier current, registers itself as a listener, loads the extras and restores the previous
 * notifier. It then sets the layout, and every setContentView call fires onViewChanged on this
 * activity. onViewChanged finds the views, wires each click to a handler in the base class and
 * ends with initViews. The nested builder writes the same extra keys that loadExtras reads, so a
 * key renamed on one side must be renamed on the other.
 */
package com.melrofen.activity.privatekey;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.walletconnect.PrivateKeyShowActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivateKeyShowActivity_ extends PrivateKeyShowActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier; setContentView pushes view changes through it, and onCreate makes it
     * current so that registerOnViewChangedListener lands this activity on it.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Lookup table for BeanHolder, keyed by exact class; getBean and putBean are its only readers
     * and writers here.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * Entry point for callers: chain the with* methods, then start the activity through the
     * builder.
     */
    public static PrivateKeyShowActivityIntentBuilder newIntentBuilder(Context context) {
        return new PrivateKeyShowActivityIntentBuilder(context);
    }

    /**
     * Registration must happen while this.notifier is current, which is why onCreate calls this
     * between the two replaceNotifier calls.
     */
    public final void registerAndLoadExtras(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Copies extras into the base-class fields one key at a time; a missing key leaves that field
     * at its current value rather than clearing it.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // An Intent with no extras bundle leaves every field untouched, so the base class must
        // cope with its defaults.
        if (extras != null) {
            if (extras.containsKey("privateKeyStr")) {
                this.privateKeyStr = extras.getString("privateKeyStr");
            }
            if (extras.containsKey("uncompressedPrivKeyStr")) {
                this.uncompressedPrivKeyStr = extras.getString("uncompressedPrivKeyStr");
            }
            if (extras.containsKey("hexPrivKeyStr")) {
                this.hexPrivKeyStr = extras.getString("hexPrivKeyStr");
            }
            if (extras.containsKey("base58PrivateKeyStr")) {
                this.base58PrivateKeyStr = extras.getString("base58PrivateKeyStr");
            }
            if (extras.containsKey("base64PrivateKeyStr")) {
                this.base64PrivateKeyStr = extras.getString("base64PrivateKeyStr");
            }
            if (extras.containsKey("mnemonicStr")) {
                this.mnemonicStr = extras.getString("mnemonicStr");
            }
            // formatRes is the only int among these extras; the builder's withFormatRes stores an
            // int under the same key, which is what getInt reads back.
            if (extras.containsKey("formatRes")) {
                this.formatRes = extras.getInt("formatRes");
            }
            if (extras.containsKey("address")) {
                this.address = extras.getString("address");
            }
            if (extras.containsKey("coinCode")) {
                this.coinCode = extras.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was put for exactly that class, since HashMap
        // lookup does not match subclasses.
        return (T) this.beans.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Lets onViewChanged resolve ids through the HasViews interface instead of calling the
        // activity directly.
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Route view-change notifications to this activity's notifier while the base class initialises.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        // Extras are loaded before super.onCreate so the base class already sees privateKeyStr,
        // address, coinCode and the other fields during its own onCreate.
        registerAndLoadExtras(bundle);
        super.onCreate(bundle);
        // Puts back whatever notifier was current before, so later-created objects do not register
        // on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        // Runs after the previous notifier is back in place; the setContentView override below
        // then calls notifyViewChanged, which runs onViewChanged and binds the views.
        setContentView(com.melrofen.R.layout.activity_private_key_show);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the inflated layout lacks that id, so the fields may stay
        // null.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(com.melrofen.R.id.tb);
        this.privateKeyButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_private_key);
        this.mnemonicButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_mnemonic);
        this.privateKeyQrButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_private_key_qr);
        this.showQrButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_qr);
        this.copyButton = (Button) hasViews.internalFindViewById(com.melrofen.R.id.btn_copy);
        this.privateKeyView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_private_key);
        this.formatView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_private_key_format);
        this.remindOneView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_remind1);
        this.remindTwoView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_remind2);
        this.addressView = (TextView) hasViews.internalFindViewById(com.melrofen.R.id.tv_address);
        this.formatLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_private_key_format);
        this.privateKeyLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_private_key);
        this.privateKeyQrLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.ll_private_key_qr);
        this.addressLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_address);
        this.addressInfoLayout = (LinearLayout) hasViews.internalFindViewById(com.melrofen.R.id.v_address_info);
        this.qrView = (ImageView) hasViews.internalFindViewById(com.melrofen.R.id.iv_qr);
        // Each listener is attached only when its view was found; an absent view silently gets no
        // handler instead of throwing.
        Button view = this.privateKeyButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onPrivateKeyClicked();
                }
            });
        }
        Button view2 = this.privateKeyQrButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onPrivateKeyQrClicked();
                }
            });
        }
        Button view3 = this.mnemonicButton;
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onMnemonicClicked();
                }
            });
        }
        LinearLayout linearLayout = this.formatLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onFormatClicked();
                }
            });
        }
        Button button = this.showQrButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onShowQrClicked();
                }
            });
        }
        Button button2 = this.copyButton;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onCopyClicked();
                }
            });
        }
        LinearLayout linearLayout2 = this.addressLayout;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateKeyShowActivity_.this.onAddressClicked();
                }
            });
        }
        // Called last so that every view field and click listener is already in place when the
        // base class sets up its screen.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first bean.
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Notifying after super.setContentView means the views are already inflated when
        // onViewChanged looks them up; all three overloads do the same.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new Intent reloads the fields from its extras, but views are not rebound, so screens
        // already drawn keep the old values until the base class redraws them.
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * Collects extras into an Intent aimed at PrivateKeyShowActivity_ and starts it from a support
     * fragment, a platform fragment or a context.
     */
    public static class PrivateKeyShowActivityIntentBuilder extends ActivityIntentBuilder<PrivateKeyShowActivityIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public PrivateKeyShowActivityIntentBuilder(Context context) {
            super(context, PrivateKeyShowActivity_.class);
        }

        public PrivateKeyShowActivityIntentBuilder withPrivateKey(String privateKeyStr) {
            // Each with* key string must match the one loadExtras checks, for example
            // "privateKeyStr" here and in loadExtras.
            return super.extra("privateKeyStr", privateKeyStr);
        }

        public PrivateKeyShowActivityIntentBuilder withUncompressedPrivKey(String uncompressedPrivKeyStr) {
            return super.extra("uncompressedPrivKeyStr", uncompressedPrivKeyStr);
        }

        public PrivateKeyShowActivityIntentBuilder withHexPrivKey(String hexPrivKeyStr) {
            return super.extra("hexPrivKeyStr", hexPrivKeyStr);
        }

        public PrivateKeyShowActivityIntentBuilder withBase58PrivateKey(String base58PrivateKeyStr) {
            return super.extra("base58PrivateKeyStr", base58PrivateKeyStr);
        }

        public PrivateKeyShowActivityIntentBuilder withBase64PrivateKey(String base64PrivateKeyStr) {
            return super.extra("base64PrivateKeyStr", base64PrivateKeyStr);
        }

        public PrivateKeyShowActivityIntentBuilder withMnemonic(String mnemonicStr) {
            return super.extra("mnemonicStr", mnemonicStr);
        }

        public PrivateKeyShowActivityIntentBuilder withFormatRes(int i) {
            return super.extra("formatRes", i);
        }

        public PrivateKeyShowActivityIntentBuilder withAddress(String address) {
            return super.extra("address", address);
        }

        public PrivateKeyShowActivityIntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context, then any other context.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                // This branch does not pass lastOptions, unlike the other three.
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code i is dropped and the activity is simply started.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Wraps the builder's context so the caller can chain post-start actions.
            return new PostActivityStarter(this.context);
        }
    }
}
