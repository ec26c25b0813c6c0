/*
 * Extends OasisValidatorDetailActivity with AndroidAnnotations wiring for a validator detail
 * screen. It reads a validator and a type from the launching intent, binds views once the layout
 * is set, and routes work onto background or main threads. In onCreate the extras are read before
 * the parent's onCreate runs. Setting the layout then fires onViewChanged, which binds views,
 * attaches click listeners and calls initViews and initData in that order. fetchValidator and
 * loadDataInBackground go to a background executor, while showValidator, showError, setLoading,
 * onRefresh, refreshOnUi and updateUi are queued on the main thread. intentBuilder writes the
 * extras under the same keys that readIntentExtras reads.
 */
package com.melrofen.activity.Oasis;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.oasis.OasisValidator;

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

public final class OasisValidatorDetailActivity_ extends OasisValidatorDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier, which in onCreate means
     * during init_ and the parent's onCreate. Each setContentView variant calls notifyViewChanged
     * on it so those listeners see the new views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current before init_, so that registerOnViewChangedListener adds
        // this activity to it. The notifier it replaces is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps registrations made after this point from landing
        // on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so every bound view field is still
        // null while that onCreate runs.
        setContentView(R.layout.activity_oasis_validator_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the view first and notifies second, so onViewChanged looks up views
        // only once they exist. A second call rebinds every field and attaches new listeners.
        super.setContentView(layoutResID);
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
        // Rereads the extras from the new intent so oasisValidator and mType follow it. Only keys
        // present in the new intent overwrite the fields, and no views are rebound or refreshed
        // here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // With no extras, both fields keep their current values. A key that is present but maps to
        // null sets its field to null, and a value of the wrong class fails with
        // ClassCastException at the cast.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("oasisValidator")) {
                oasisValidator = ((OasisValidator) extras_.getSerializable("oasisValidator"));
            }
            if (extras_.containsKey("mType")) {
                mType = ((Type) extras_.getSerializable("mType"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its field's declared type. A view missing from the layout leaves
        // its field null, and a view of another class throws ClassCastException on this
        // assignment.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvNodeName = ((TextView) hasViews.internalFindViewById(R.id.tv_node_name));
        tvNodeAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_node_address));
        tvDelegateAmount = ((TextView) hasViews.internalFindViewById(R.id.tv_delegate_amount));
        tvDelegatorCount = ((TextView) hasViews.internalFindViewById(R.id.tv_delegator_count));
        tvNodeDes = ((TextView) hasViews.internalFindViewById(R.id.tv_node_des));
        // The reminder view is looked up but not kept
        TextView remindView = ((TextView) hasViews.internalFindViewById(R.id.tv_remind));
        tvAll = ((TextView) hasViews.internalFindViewById(R.id.tv_all));
        tvAmountTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_title));
        tvTotalTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_total_title));
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        btnDelegate = ((Button) hasViews.internalFindViewById(R.id.btn_delegate));
        btnUndelegate = ((Button) hasViews.internalFindViewById(R.id.btn_undelegate));
        btnConfirm = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        etAmount = ((EditText) hasViews.internalFindViewById(R.id.et_amount));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        // Listeners are attached only to views that were found, so a button missing from the
        // layout just has no handler and nothing fails.
        if (btnDelegate != null) {
            btnDelegate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDelegateClick();
                }
            });
        }
        if (btnUndelegate != null) {
            btnUndelegate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUndelegateClick();
                }
            });
        }
        if (tvAll != null) {
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAllClick();
                }
            });
        }
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        if (tvNodeName != null) {
            tvNodeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNodeNameClick();
                }
            });
        }
        // initViews runs after every field above is assigned and before initData, so both see the
        // bound views. The pair runs again each time a setContentView variant is called.
        initViews();
        initData();
    }

    @Override
    public void fetchValidator() {
        // Runs the parent's fetchValidator on a background thread and returns at once. The task
        // has zero delay and no serial key, so it is not queued behind other tasks and two calls
        // can run at the same time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                       public void execute() {
                                           try {
                                               OasisValidatorDetailActivity_.super.fetchValidator();
                                           } catch (Throwable e) {
                                               // Any Throwable from the parent's method is caught
                                               // and handed to the default uncaught exception
                                               // handler together with the worker thread.
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }
                                   }
        );
    }

    @Override
    public void showValidator(final OasisValidator validator) {
        // The call is queued through UiThreadExecutor with zero delay rather than made directly,
        // so the parent's showValidator runs later on the main thread, even when called from it.
        // showError, setLoading, onRefresh, refreshOnUi and updateUi follow the same rule.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorDetailActivity_.super.showValidator(validator);
            }
        }, 0L);
    }

    @Override
    public void showError(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorDetailActivity_.super.showError(msg);
            }
        }, 0L);
    }

    @Override
    public void setLoading(final boolean status) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorDetailActivity_.super.setLoading(status);
            }
        }, 0L);
    }

    @Override
    public void onRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorDetailActivity_.super.onRefresh();
            }
        }, 0L);
    }

    @Override
    public void loadDataInBackground() {
        // Uses the same background pattern as fetchValidator, here for the parent's
        // loadDataInBackground.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
                                       public void execute() {
                                           try {
                                               OasisValidatorDetailActivity_.super.loadDataInBackground();
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }
                                   }
        );
    }

    @Override
    public void refreshOnUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorDetailActivity_.super.refreshOnUi();
            }
        }, 0L);
    }

    @Override
    public void updateUi() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OasisValidatorDetailActivity_.super.updateUi();
            }
        }, 0L);
    }

    /**
     * Returns a builder whose intent targets this class. Chain setValidator and setType before
     * starting it so that readIntentExtras finds the values.
     */
    public static OasisValidatorDetailIntentBuilder intentBuilder(Context context) {
        return new OasisValidatorDetailIntentBuilder(context);
    }

    public static class OasisValidatorDetailIntentBuilder
            extends ActivityIntentBuilder<OasisValidatorDetailIntentBuilder> {

        /**
         * Optional launch sources. When one is set, the activity is started from that fragment, so
         * the result is delivered to it rather than to the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public OasisValidatorDetailIntentBuilder(Context context) {
            super(context, OasisValidatorDetailActivity_.class);
        }

        /**
         * Stores the value under the key oasisValidator, matching what readIntentExtras looks for.
         * setType likewise uses mType.
         */
        public OasisValidatorDetailIntentBuilder setValidator(OasisValidator oasisValidator) {
            return super.extra("oasisValidator", oasisValidator);
        }

        public OasisValidatorDetailIntentBuilder setType(Type mType) {
            return super.extra("mType", mType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first and is passed no launch options. Next comes the
            // platform fragment, then an Activity context through ActivityCompat. Any other
            // context starts the activity plainly, so requestCode is dropped and no result comes
            // back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns the result to. A mismatch shows up as
        // ClassCastException at the caller, not here.
        return ((T) findViewById(id));
    }

    /**
     * Holds one bean per class key. putBean replaces any bean already stored for that class, and
     * getBean returns null for a class never stored.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

}
