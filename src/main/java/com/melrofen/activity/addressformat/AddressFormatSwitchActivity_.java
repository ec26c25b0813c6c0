/*
 * Wires the address-format screen to its base activity. onCreate installs this instance's
 * view-changed notifier while the base onCreate runs, then sets the layout. Each setContentView
 * overload fires that notifier, so onViewChanged looks up the toolbar, the title, and the four
 * option rows with their check icons and property texts. Each row's click goes to its own base
 * handler, and initViews runs last. showSelected is reposted to the main thread and
 * saveAddressType to a background executor, and the nested builder starts the screen, optionally
 * for a result.
 */
package com.melrofen.activity.addressformat;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.AddressType;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AddressFormatSwitchActivity;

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
 * Generated subclass that binds this screen's views and clicks to the fields and methods of AddressFormatSwitchActivity,
 * and runs showSelected and saveAddressType on the threads chosen below.
 */
public final class AddressFormatSwitchActivity_ extends AddressFormatSwitchActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener during onCreate; each setContentView overload notifies
     * it, and that is what drives onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one entry per class, so a putBean with a class already present replaces the earlier
     * bean.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public AddressFormatSwitchActivity_() {
    }

    /**
     * Returns a builder whose intent targets this subclass, so the view wiring below runs;
     * starting the base class directly would skip it.
     */
    public static AddressFormatSwitchActivityIntentBuilder intentBuilder(Context context) {
        return new AddressFormatSwitchActivityIntentBuilder(context);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, because the static register
     * call below adds this activity to whichever notifier is current at that moment.
     */
    public final void init_(Bundle savedInstanceState) {
        new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked, and the result is null when no bean was stored for the class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the base call has put the layout in place, so the lookups in
        // onViewChanged can find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registration during init_ and the base
        // onCreate lands on it, and keeps the previous notifier to restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior notifier so that registrations made elsewhere afterwards do not land
        // on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which fills the view fields and calls initViews.
        setContentView(R.layout.activity_address_format_switch);
    }

    /**
     * Runs once per setContentView call here; each run reassigns every view field, attaches fresh
     * listeners and calls initViews again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves its field null; only the four row layouts
        // are null-checked before use in this method.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        defaultLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_default));
        segwitLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_segwit));
        segwitNativeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_segwit_native));
        segwitNativeV1Layout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_segwit_native_v1));
        defaultCheck = ((ImageView) hasViews.internalFindViewById(R.id.iv_default));
        segwitCheck = ((ImageView) hasViews.internalFindViewById(R.id.iv_segwit));
        segwitNativeCheck = ((ImageView) hasViews.internalFindViewById(R.id.iv_segwit_native));
        segwitNativeV1Check = ((ImageView) hasViews.internalFindViewById(R.id.iv_segwit_native_v1));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        defaultPropertyView = ((TextView) hasViews.internalFindViewById(R.id.tv_default_property));
        segwitPropertyView = ((TextView) hasViews.internalFindViewById(R.id.tv_segwit_property));
        segwitNativePropertyView = ((TextView) hasViews.internalFindViewById(R.id.tv_segwit_native_property));
        segwitNativeV1PropertyView = ((TextView) hasViews.internalFindViewById(R.id.tv_segwit_native_v1_property));
        {
            // A click anywhere on the whole row, not only on its check icon, selects that format;
            // the four blocks differ only in the row and the handler.
            View view = defaultLayout;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddressFormatSwitchActivity_.this.onDefaultClicked();
                    }

                }
                );
            }
        }
        {
            View view = segwitLayout;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddressFormatSwitchActivity_.this.onSegwitClicked();
                    }

                }
                );
            }
        }
        {
            View view = segwitNativeLayout;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddressFormatSwitchActivity_.this.onSegwitNativeClicked();
                    }

                }
                );
            }
        }
        {
            View view = segwitNativeV1Layout;
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddressFormatSwitchActivity_.this.onSegwitNativeV1Clicked();
                    }

                }
                );
            }
        }
        // Runs only after every field is assigned and every listener attached, so initViews can read any
        // of them.
        initViews();
    }

    /**
     * The generic cast is unchecked, so a view of a different type than its field surfaces as a
     * ClassCastException at the assignment in onViewChanged, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The base method is deferred until the main thread's queue reaches it, so this override
     * returns before the UI has changed.
     */
    @Override
    public void showSelected(final AddressType addressType) {
        // Queues the base showSelected on the main thread with no delay, so callers on any thread may use it
        // for UI work.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddressFormatSwitchActivity_.super.showSelected(addressType);
            }

        }
        , 0L);
    }

    @Override
    public void saveAddressType(final AddressType addressType) {
        // Runs the base saveAddressType off the main thread; saveAddressType must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // Any throwable from the base save goes to the default uncaught-exception handler,
                // so it is not lost inside the executor.
                try {
                    AddressFormatSwitchActivity_.super.saveAddressType(addressType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds an intent for this subclass; setting fragment_ or fragmentSupport_ makes the result
     * come back to that fragment instead of to the context.
     */
    public static class AddressFormatSwitchActivityIntentBuilder
        extends ActivityIntentBuilder<AddressFormatSwitchActivityIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public AddressFormatSwitchActivityIntentBuilder(Context context) {
            super(context, AddressFormatSwitchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment (passed no launch options),
            // framework fragment, then an Activity context; only these three paths can deliver a
            // result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no result channel, so requestCode is dropped
                        // and the screen is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
