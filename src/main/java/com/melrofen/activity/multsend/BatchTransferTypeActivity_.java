/*
 * Extends BatchTransferTypeActivity with its launch wiring. onCreate copies the four extras into
 * the base fields before the base onCreate runs, then sets the layout. Each setContentView
 * overload fires the owned notifier, and its onViewChanged callback binds the views, attaches the
 * two click handlers and ends in initViews. The nested builder writes the same extra keys that
 * loadExtras reads, so renaming a key on one side leaves the field at its default. beanMap_ backs
 * getBean and putBean.
 */
package com.melrofen.activity.multsend;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.walletconnect.BatchTransferTypeActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the launch extras, binds views and click handlers once the layout is
 * set, and moves showMessage and setLoading onto the UI thread.
 */
public final class BatchTransferTypeActivity_ extends BatchTransferTypeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this activity. onCreate makes it the current notifier only while injectBeforeCreate
     * and the base onCreate run, so the registration in injectBeforeCreate lands on it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class. A second putBean for the same class replaces the first, and
     * getBean for an unknown class returns null.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once the
        // base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before super.onCreate, so transferType, coinCode, isRpc and tabSymbol already hold
        // their launch values when the base onCreate runs.
        injectBeforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, and the override below fires onViewChanged. So
        // initViews runs only once every view field is bound.
        setContentView(R.layout.activity_batch_transfer_type);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged. Calling any setContentView overload again
        // therefore rebinds the fields, attaches new listeners and runs initViews a second time.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectBeforeCreate(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which during onCreate is
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Makes the fields follow the new intent. loadExtras only writes keys that are present, so
        // a value missing from the new intent keeps the old one.
        loadExtras();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast holds because putBean stores each bean under its own Class<T>.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when the layout lacks its id. Here only the two click targets are
        // null-checked before use.
        defaultCheck = (ImageView) hasViews.internalFindViewById(R.id.iv_default);
        contractCheck = (ImageView) hasViews.internalFindViewById(R.id.iv_contract);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        View vDefault = hasViews.internalFindViewById(R.id.v_default);
        View vContract = hasViews.internalFindViewById(R.id.v_contract);
        if (vDefault != null) {
            vDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchTransferTypeActivity_.this.onDefaultClick();
                }
            });
        }
        if (vContract != null) {
            vContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchTransferTypeActivity_.this.onContractClick();
                }
            });
        }
        // Called last so that the views are already bound.
        initViews();
    }

    public static BatchTransferTypeIntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new BatchTransferTypeIntentBuilder(fragment);
    }

    public final void loadExtras() {
        // Each key is read only when present. For example, an intent carrying only coinCode
        // changes coinCode and leaves transferType, isRpc and tabSymbol as they were.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This key spelling must match the one withTransferType writes, or transferType keeps
            // its default.
            if (extras.containsKey("curTransaferType")) {
                transferType = extras.getInt("curTransaferType");
            }
            if (extras.containsKey("coinCode")) {
                coinCode = extras.getString("coinCode");
            }
            if (extras.containsKey("isRpc")) {
                isRpc = extras.getBoolean("isRpc");
            }
            if (extras.containsKey("tabSymbol")) {
                tabSymbol = extras.getString("tabSymbol");
            }
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void showMessage(String message) {
        // Always posted with no delay, even on the UI thread, so it runs after the current message
        // rather than inline, unlike setLoading.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        BatchTransferTypeActivity_.super.showMessage(message);
                    }
                },
                0L);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Compares the calling thread with the main looper's thread. On it, the base call runs
        // inline and takes effect at once; from any other thread it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoading(isLoading);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {
                        @Override
                        public void run() {
                            BatchTransferTypeActivity_.super.setLoading(isLoading);
                        }
                    },
                    0L);
        }
    }

    /**
     * Builds the launch intent. It can only be constructed from an androidx Fragment, and that
     * fragment's activity serves as the context.
     */
    public static class BatchTransferTypeIntentBuilder extends ActivityIntentBuilder<BatchTransferTypeIntentBuilder> {

        public Fragment fragmentHolder;
        public android.app.Fragment fragment;

        public BatchTransferTypeIntentBuilder(Fragment fragment) {
            // The fragment must be attached for getActivity to supply a context.
            super(fragment.getActivity(), BatchTransferTypeActivity_.class);
            this.fragmentHolder = fragment;
        }

        public BatchTransferTypeIntentBuilder withCoinCode(String value) {
            // Each setter writes the key that loadExtras reads back into the matching field.
            return super.extra("coinCode", value);
        }

        public BatchTransferTypeIntentBuilder withTransferType(int value) {
            return super.extra("curTransaferType", value);
        }

        public BatchTransferTypeIntentBuilder withRpc(boolean value) {
            return super.extra("isRpc", value);
        }

        public BatchTransferTypeIntentBuilder withTabSymbol(String value) {
            return super.extra("tabSymbol", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: the androidx fragment, the platform fragment field, then the
            // context. A builder made by this class's constructor always has fragmentHolder set,
            // so the result goes back to that fragment's onActivityResult.
            if (fragmentHolder != null) {
                fragmentHolder.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // starts plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
