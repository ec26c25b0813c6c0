/*
 * Extends the EosCpuIcecreamActivity screen with view wiring and thread dispatch; its intent
 * builder carries no extras. onCreate makes this activity's notifier current while it registers
 * and runs the base onCreate, restores the previous notifier, then sets the layout. Setting the
 * layout fires onViewChanged, which finds the toolbar, account text, reminder text, OK button and
 * two clickable layouts, attaches three click handlers and calls setupViews. runInBackground moves
 * the base body to a worker thread, while setLoading and showError post theirs to the UI thread so
 * they can be called from that worker.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.walletconnect.EosCpuIcecreamActivity;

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

public final class EosCpuIcecreamActivity_  extends EosCpuIcecreamActivity implements BeanHolder, HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class EosCpuIcecreamIntentBuilder 
        extends ActivityIntentBuilder<EosCpuIcecreamIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public EosCpuIcecreamIntentBuilder(Context context) {
            super(context, EosCpuIcecreamActivity_.class);
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context;
         * a plain Context starts the activity without any result.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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

    /**
     * Only registers this activity as a listener; there are no extras, so nothing is read here.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T >T getBean(Class<T> beanName) {
        return ((T) beans.get(beanName));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap means the registration in init_ and any made during the base onCreate attach to
        // this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs last: it fires onViewChanged, so setupViews runs after the base onCreate has
        // finished.
        setContentView(R.layout.activity_eos_cpu_icecream);
    }

    public final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

    public<T >void putBean(Class<T> beanName, T bean) {
        beans.put(beanName, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the base call lets onViewChanged look up views in the newly set
        // hierarchy; the other two overloads do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        TextView titleText = hasViews.internalFindViewById(R.id.tv_title);
        accountNameText = hasViews.internalFindViewById(R.id.tv_account_name);
        remindText = hasViews.internalFindViewById(R.id.tv_remind);
        okButton = hasViews.internalFindViewById(R.id.btn_ok);
        eosAccountLayout = hasViews.internalFindViewById(R.id.v_eos_account);
        accountImportLayout = hasViews.internalFindViewById(R.id.v_account_import);
        if (eosAccountLayout!= null) {
            eosAccountLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosCpuIcecreamActivity_.this.onEosAccountClick();
                }

            }
            );
        }
        if (accountImportLayout!= null) {
            accountImportLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosCpuIcecreamActivity_.this.onAccountImportClick();
                }

            }
            );
        }
        if (okButton!= null) {
            okButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosCpuIcecreamActivity_.this.onOkClick();
                }

            }
            );
        }
        // Called only after every view field is assigned and all three click handlers are in
        // place.
        setupViews();
    }

    @Override
    public void runInBackground() {
        // Returns at once; the base body runs on a background executor, and anything it throws
        // goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {

                    try {
                        EosCpuIcecreamActivity_.super.runInBackground();
                    } catch (Throwable e) {
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                    
                }
            }
        );
    }

    @Override
    public void setLoading(final boolean loading) {
        // The flag is final so the posted runnable can capture it; the base body runs later on the
        // UI thread, so a caller on the worker returns before the views change.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {

                    EosCpuIcecreamActivity_.super.setLoading(loading);
                }
            }

        , 0);
    }

    @Override
    public void showError(final RetrofitError e) {
        // Same pattern as setLoading: the error is captured and handed to the base implementation
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {

                    EosCpuIcecreamActivity_.super.showError(e);
                }
            }

        , 0);
    }

    /**
     * Builds the launch intent; no with-methods exist because this screen takes no extras.
     */
    public static EosCpuIcecreamIntentBuilder buildIntent(Context context) {
        return new EosCpuIcecreamIntentBuilder(context);
    }

}
