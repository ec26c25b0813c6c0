package com.melrofen.activity.pieopenkey;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.pieopenkey.PieOpenKey;
import com.walletconnect.PieOpenKeyDetailActivity;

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
 * Subclass of PieOpenKeyDetailActivity that reads the "pieOpenKey" and "isShowDelete" extras and binds the detail
 * views. It runs showDeleteButton and onKeyDeleted on the main thread and deleteKey on a background thread.
 */
public final class PieOpenKeyDetailActivity_ extends PieOpenKeyDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static PieOpenKeyDetailIntentBuilder intentBuilder(Context context) {
        return new PieOpenKeyDetailIntentBuilder(context);
    }

    // Runs the base implementation on the main thread.
    @Override
    public void showDeleteButton(final boolean showDelete) {
        // showDelete is a final copy, so a posted task uses the value passed in. On the main
        // thread the base showDeleteButton runs before return.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superUpdateDeleteVisibility(this, showDelete);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PieOpenKeyDetailActivity_.superUpdateDeleteVisibilityFromUiTask(PieOpenKeyDetailActivity_.this, showDelete);
            }
        }, 0L);
    }

    // Runs the base implementation on the main thread.
    @Override
    public void onKeyDeleted(final long id) {
        // id is captured the same way. Off the main thread the base onKeyDeleted runs only after this call
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            superLoadOpenKey(this, id);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PieOpenKeyDetailActivity_.superLoadOpenKeyFromUiTask(PieOpenKeyDetailActivity_.this, id);
            }
        }, 0L);
    }

    // Runs the base implementation on a background thread.
    @Override
    public void deleteKey(final long id) {
        // The task is always queued, even when called from a background thread, so the base deleteKey
        // never runs on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PieOpenKeyDetailActivity_.superLoadOpenKeyInBackground(PieOpenKeyDetailActivity_.this, id);
                } catch (Throwable e) {
                    // Errors of any kind go to the default uncaught-exception handler instead of
                    // being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before super.onCreate runs, so the base onCreate already sees them.
        this.loadIntentExtras_();
    }

    public final void loadIntentExtras_() {
        Intent intent_ = this.getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            // Each key is checked on its own. A bundle holding only one key updates only that
            // field.
            if (extras_.containsKey("pieOpenKey")) {
                this.pieOpenKey = (PieOpenKey) extras_.getSerializable("pieOpenKey");
            }

            // The containsKey guard keeps getBoolean's false default from overwriting isShowDelete when the
            // key is absent. For example, after setIntent with only "pieOpenKey", isShowDelete keeps its
            // earlier value.
            if (extras_.containsKey("isShowDelete")) {
                this.isShowDelete = extras_.getBoolean("isShowDelete");
            }

        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below this fires onViewChanged, which binds the views and then
        // calls initViews.
        this.setContentView(R.layout.activity_pieopen_key_detail);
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
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Fields change only for keys present in the new intent.
        this.loadIntentExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.appNameView = (TextView) hasViews.internalFindViewById(R.id.tv_app_name);
        this.appKeyView = (TextView) hasViews.internalFindViewById(R.id.tv_app_key);
        this.secretKeyView = (TextView) hasViews.internalFindViewById(R.id.tv_secret_key);
        this.receiveCallbackUrlView = (TextView) hasViews.internalFindViewById(R.id.tv_receive_callback_url);
        this.sendCallbackUrlView = (TextView) hasViews.internalFindViewById(R.id.tv_send_callback_url);
        this.deleteButton = (Button) hasViews.internalFindViewById(R.id.btn_delete);
        // The copy views are wired here but not kept in fields.
        View view_app_key_copy = hasViews.internalFindViewById(R.id.tv_app_key_copy);
        View view_secret_key_copy = hasViews.internalFindViewById(R.id.tv_secret_key_copy);
        // tv_app_key_copy calls copyAppKeyClicked, tv_secret_key_copy calls copySecretKeyClicked, and btn_delete calls deleteClicked. Each is
        // wired only when its view exists in the layout.
        if (view_app_key_copy != null) {
            view_app_key_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PieOpenKeyDetailActivity_.this.copyAppKeyClicked();
                }
            });
        }

        if (view_secret_key_copy != null) {
            view_secret_key_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PieOpenKeyDetailActivity_.this.copySecretKeyClicked();
                }
            });
        }

        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PieOpenKeyDetailActivity_.this.deleteClicked();
                }
            });
        }

        // Runs after every field above is bound.
        this.initViews();
    }

    private void callSuperUpdateDeleteVisibility(boolean showDelete) {
        super.showDeleteButton(showDelete);
    }

    private void callSuperLoadOpenKey(long id) {
        super.onKeyDeleted(id);
    }

    private void callSuperLoadOpenKeyInBackground(long id) {
        // Reaches the base deleteKey directly. Calling the override from the background task would queue
        // another task each time.
        super.deleteKey(id);
    }

    public static void superUpdateDeleteVisibility(PieOpenKeyDetailActivity_ activity, boolean showDelete) {
        activity.callSuperUpdateDeleteVisibility(showDelete);
    }

    public static void superUpdateDeleteVisibilityFromUiTask(PieOpenKeyDetailActivity_ activity, boolean showDelete) {
        activity.callSuperUpdateDeleteVisibility(showDelete);
    }

    public static void superLoadOpenKey(PieOpenKeyDetailActivity_ activity, long id) {
        activity.callSuperLoadOpenKey(id);
    }

    public static void superLoadOpenKeyFromUiTask(PieOpenKeyDetailActivity_ activity, long id) {
        activity.callSuperLoadOpenKey(id);
    }

    public static void superLoadOpenKeyInBackground(PieOpenKeyDetailActivity_ activity, long id) {
        activity.callSuperLoadOpenKeyInBackground(id);
    }

    /**
     * For example, intentBuilder(ctx).pieOpenKey(key).showDelete(true) stores both extras under
     * the keys loadIntentExtras_ reads back into pieOpenKey and isShowDelete.
     */
    public static class PieOpenKeyDetailIntentBuilder extends ActivityIntentBuilder<PieOpenKeyDetailIntentBuilder> {
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public PieOpenKeyDetailIntentBuilder(Context context) {
            super(context, PieOpenKeyDetailActivity_.class);
        }

        public PieOpenKeyDetailIntentBuilder showDelete(boolean showDelete) {
            return super.extra("isShowDelete", showDelete);
        }

        public PieOpenKeyDetailIntentBuilder pieOpenKey(PieOpenKey pieOpenKey) {
            return super.extra("pieOpenKey", pieOpenKey);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment (without lastOptions), then framework fragment,
            // then an Activity context. A plain Context gets no request code, so no result is
            // returned.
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
    }
}
