/*
 * Subclass of EosUpdateAuthActivity that supplies its intent extras, views and threading. onCreate
 * copies eosAccountInfo, eosAccount and permission from the intent into inherited fields before
 * super.onCreate runs. It then sets the layout, which drives onViewChanged to bind the title,
 * toolbar and public-key input, wire the scan and confirm buttons, and call initViews. Scan
 * results come back through onActivityResult as a possibly null string, and the nested builder
 * writes its extras under the same keys that are read back.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.eos.EosAccountInfo;
import com.walletconnect.EosUpdateAuthActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity bound through AndroidAnnotations: views and click handlers are set up in onViewChanged,
 * extras are copied into inherited fields, and updateAuth runs in the background.
 */
public final class EosUpdateAuthActivity_
    extends EosUpdateAuthActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Only listeners registered while this is the current static notifier, as arranged in
     * onCreate, are told about content-view changes.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a repeated put replaces the earlier bean.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_'s registration attaches here; the old one is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate so the superclass can already use eosAccountInfo,
        // eosAccount and permission.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and then calls
        // initViews.
        setContentView(R.layout.activity_eos_update_auth);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * A missing key leaves its field unchanged; an intent without extras changes nothing.
     */
    public final void loadIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("eosAccountInfo")) {
                eosAccountInfo = ((EosAccountInfo) extras_.getSerializable("eosAccountInfo"));
            }
            if (extras_.containsKey("eosAccount")) {
                eosAccount = extras_.getString("eosAccount");
            }
            if (extras_.containsKey("permission")) {
                permission = extras_.getString("permission");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the new layout is set, so the view fields
        // follow the current hierarchy.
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
        // Refreshes only the fields whose keys the new intent carries; views are not rebound.
        loadIntentExtras();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; null when no bean was stored for the class.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        pubkeyInput = ((EditText) hasViews.internalFindViewById(R.id.et_eos_pubkey));
        {
            // The scan and confirm views are needed only for their listeners, so they go into
            // locals, and a missing id simply leaves that button unwired.
            View view = hasViews.internalFindViewById(R.id.tv_scan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EosUpdateAuthActivity_.this.onScanClick();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sure);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EosUpdateAuthActivity_.this.onSureClick();
                    }

                });
            }
        }
        // Runs after the fields and listeners above are set.
        initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static EosUpdateAuthActivity_ .EosUpdateAuthIntentBuilder intentBuilder(Context context) {
        return new EosUpdateAuthActivity_ .EosUpdateAuthIntentBuilder(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first; only REQUEST_SCAN is then forwarded, and other
        // request codes are ignored here.
        switch (requestCode) {
            case  REQUEST_SCAN:
                Bundle extras;
                // A null intent, or one without extras, falls back to an empty Bundle, so result
                // becomes null instead of throwing; for example, data == null reaches onScanResult
                // with its resultCode and a null result.
                if (data!= null) {
                    if (data.getExtras()!= null) {
                        extras = data.getExtras();
                    } else {
                        extras = new Bundle();
                    }
                } else {
                    extras = new Bundle();
                }
                String result = extras.getString("result");
                onScanResult(resultCode, result);
                break;
        }
    }

    @Override
    public void updateAuth(final String a) {
        // The superclass's updateAuth always runs off the calling thread, so it must not touch views
        // directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    EosUpdateAuthActivity_.super.updateAuth(a);
                } catch (Throwable e) {
                    // Any throwable from the superclass call is passed to the process's default
                    // uncaught exception handler with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class EosUpdateAuthIntentBuilder
        extends ActivityIntentBuilder<EosUpdateAuthActivity_.EosUpdateAuthIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public EosUpdateAuthIntentBuilder(Context context) {
            super(context, EosUpdateAuthActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path does not forward lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no way to receive a result, so requestCode is
                        // dropped and a plain start is done.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public EosUpdateAuthActivity_.EosUpdateAuthIntentBuilder eosAccount(String eosAccount) {
            // Each key written here must match the key loadIntentExtras reads for the same field.
            return super.extra("eosAccount", eosAccount);
        }

        public EosUpdateAuthActivity_.EosUpdateAuthIntentBuilder permission(String permission) {
            return super.extra("permission", permission);
        }

        public EosUpdateAuthActivity_.EosUpdateAuthIntentBuilder eosAccountInfo(EosAccountInfo eosAccountInfo) {
            return super.extra("eosAccountInfo", eosAccountInfo);
        }

    }

}
