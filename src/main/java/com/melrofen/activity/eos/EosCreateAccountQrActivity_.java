/*
 * Subclass of EosCreateAccountQrActivity that, through the AndroidAnnotations runtime, loads the
 * EosScanCreateAccount extra into the parent's account field, binds the layout's views into the
 * parent's view fields and routes taps on the QR image and OK button to the parent's handlers.
 * onCreate registers this activity as a view-change listener and reads extras before the parent's
 * onCreate runs, then sets the layout. Every setContentView variant fires onViewChanged, which
 * finds the views, wires the clicks and calls initViews last. The nested intent builder puts the
 * account into the Intent under the same key that loadExtras reads.
 */
package com.melrofen.activity.eos;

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

import com.melrofen.R;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.walletconnect.EosCreateAccountQrActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosCreateAccountQrActivity_ extends EosCreateAccountQrActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier that each setContentView overload fires; the listener registered in init_ lands
     * here because this notifier is the current one during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static EosCreateAccountQrIntentBuilder intent(Context context) {
        return new EosCreateAccountQrIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration in init_ attach to it; the
        // previous notifier is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so onViewChanged and initViews run after
        // the parent's own setup and after the account extra is loaded.
        setContentView(R.layout.activity_eos_create_account_qr);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before any view binding, so initViews already sees the account from the
        // Intent.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies the listeners, so views are re-bound and initViews runs again
        // whenever the content view is replaced.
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
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; the click wiring below checks for
        // that, but initViews receives the fields as found.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        qrCodeView = ((ImageView) hasViews.internalFindViewById(R.id.iv_qrcode));
        accountNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        ownerPubkeyView = ((TextView) hasViews.internalFindViewById(R.id.tv_owner_pubkey));
        activePubkeyView = ((TextView) hasViews.internalFindViewById(R.id.tv_active_pubkey));
        shareView = ((LinearLayout) hasViews.internalFindViewById(R.id.v_share));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        if (qrCodeView != null) {
            qrCodeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosCreateAccountQrActivity_.this.onQrCodeClick();
                }
            });
        }
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EosCreateAccountQrActivity_.this.onOkClick();
                }
            });
        }
        // Called last so it sees every bound field and both click listeners.
        initViews();
    }

    /**
     * Intent builder for starting this activity; fragment_ and supportFragment_ pick which
     * component receives the result.
     */
    public static class EosCreateAccountQrIntentBuilder extends ActivityIntentBuilder<EosCreateAccountQrIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public EosCreateAccountQrIntentBuilder(Context context) {
            super(context, EosCreateAccountQrActivity_.class);
        }

        public EosCreateAccountQrIntentBuilder account(EosScanCreateAccount account) {
            // The key must match the one loadExtras reads, or account stays unset.
            return super.extra("eosScanCreateAccount", account);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers a support fragment, then a platform fragment, then an Activity context; a
            // plain Context cannot receive a result, so it falls back to startActivity and
            // requestCode is dropped.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps account in step with a replacement Intent; views are not
        // re-bound here.
        loadExtras();
    }

    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // When the key is absent, account keeps whatever value it had before.
            if (extras_.containsKey("eosScanCreateAccount")) {
                this.account = ((EosScanCreateAccount) extras_.getSerializable("eosScanCreateAccount"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // Unchecked cast; a bean stored under a different class than the one asked for would fail
        // at the caller's assignment.
        return (T) beans_.get(aClass);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T bean) {
        beans_.put(aClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * Beans keyed by their class, filled only through putBean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();
}
