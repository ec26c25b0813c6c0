/*
 * Hooks the password detail screen onto ViewPasswordActivity. The only extra read is a
 * serializable password record, loaded during onCreate and again whenever setIntent replaces the
 * intent. Inflating activity_view_password fires onViewChanged. It binds the scope, username,
 * password, note, time, copy-icon, show-password-icon and toolbar views, routes clicks on four of
 * them to superclass handlers, then calls setupViews. Callers launch the screen through the nested
 * builder, whose setPassword writes the key loadExtras reads.
 */
package com.melrofen.bithd.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bithd.api.service.PasswordService;
import androidx.core.app.ActivityCompat;
import com.walletconnect.ViewPasswordActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewPasswordActivity_ extends ViewPasswordActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Current only while init_ runs, which keeps this activity's listener off any other notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class. Putting the same class twice overwrites the earlier bean.
     */
    public final Map<Class<?>, Object> initializedComponents_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap precedes init_ because listener registration goes to the current notifier. It
        // is reversed right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // password is filled before super.onCreate, so the superclass already has it during its
        // own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation notifies the listener, so every view field and click handler is set up by the
        // end of onCreate.
        setContentView(R.layout.activity_view_password);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the record from the replacement intent. If that intent has no password key, the
        // field keeps the previous record.
        loadExtras();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        // Both conditions are needed: an intent without extras, or with extras but no password
        // key, leaves the field untouched.
        if (bundle_ != null && bundle_.containsKey("password")) {
            // The stored value must be a PasswordService.Password, otherwise the cast throws
            // ClassCastException.
            this.password = (PasswordService.Password) bundle_.getSerializable("password");
        }
    }

    /**
     * Typical use is intent(ctx).setPassword(record) followed by a start call. The record then
     * arrives here through loadExtras.
     */
    public static ViewPasswordIntentBuilder intent(Context context) {
        return new ViewPasswordIntentBuilder(context);
    }

    public static class ViewPasswordIntentBuilder extends ActivityIntentBuilder<ViewPasswordIntentBuilder> {
        /**
         * If either fragment is set, startForResult launches through it so the fragment receives
         * the result.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public ViewPasswordIntentBuilder(Context context) {
            super(context, ViewPasswordActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, framework fragment, Activity context, then a plain
            // startActivity that discards requestCode.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * The record travels as a Serializable extra under the password key and is read back with
         * getSerializable under that same key.
         */
        public ViewPasswordIntentBuilder setPassword(PasswordService.Password password) {
            return super.extra("password", password);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is missing from the layout. The null checks below then skip
        // the matching listener.
        this.scope = (TextView) hasViews.internalFindViewById(R.id.tv_scope);
        this.username = (TextView) hasViews.internalFindViewById(R.id.tv_username);
        this.passwordView = (TextView) hasViews.internalFindViewById(R.id.tv_password);
        this.note = (TextView) hasViews.internalFindViewById(R.id.tv_note);
        this.time = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.copyIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_copy);
        this.showPasswordIcon = (ImageView) hasViews.internalFindViewById(R.id.show_passwrod);
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        // Clicks on scope, username, password text and the show-password icon each go to a handler
        // in the superclass.
        if (this.scope != null) {
            this.scope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewPasswordActivity_.this.onScopeClicked();
                }
            });
        }
        if (this.username != null) {
            this.username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewPasswordActivity_.this.onUsernameClicked();
                }
            });
        }
        if (this.passwordView != null) {
            this.passwordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewPasswordActivity_.this.onPasswordClicked();
                }
            });
        }
        if (this.showPasswordIcon != null) {
            this.showPasswordIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewPasswordActivity_.this.onShowPasswordClicked();
                }
            });
        }
        // Called after all eight view fields are assigned and the listeners installed.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to Activity.findViewById, so lookups only find views after setContentView has
        // placed the layout.
        return findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> cls, T bean) {
        this.initializedComponents_.put(cls, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class. The unchecked cast relies on putBean
        // having stored a matching type.
        return (T) this.initializedComponents_.get(beanClass);
    }
}
