/*
 * Activity subclass that binds AddressBookDetailActivity to the AndroidAnnotations runtime and
 * fixes which thread each superclass operation runs on. Before the superclass onCreate, it
 * registers on its own notifier, fetches the input method manager and reads the address book
 * extras. Inflating the layout then fires onViewChanged, which binds the views, attaches click
 * handlers and calls initViews. The calls that change stored entries or load coins run their
 * superclass bodies on a background task. The calls that change the screen run on the main thread.
 * Scan results come back through onActivityResult, and the Builder writes the extras that
 * loadExtras reads.
 */
package com.melrofen.activity.addressbook;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.addressbook.AddressBook;
import com.walletconnect.AddressBookDetailActivity;

import java.util.ArrayList;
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

public final class AddressBookDetailActivity_ extends AddressBookDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so initialize registers on it. The setContentView overrides
     * fire it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Filled by putBean and read by getBean by class. An absent class gives null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Callers chain withAddressBook, withAddAddress or withAddCoinCode and then start. The keys
     * match those loadExtras reads.
     */
    public static Builder intentBuilder(Context context)
    {
        return new Builder(context);
    }

    public final void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before super.onCreate, so the field is already set when the superclass onCreate
        // runs. "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        loadExtras();
    }

    public final void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Each extra is copied only when present: addressBook by a Serializable cast, and the
            // two add values as strings. A missing key leaves its field unchanged, including when
            // setIntent reloads.
            if (bundle.containsKey("addressBook"))
                addressBook = (AddressBook)bundle.getSerializable("addressBook");
            if (bundle.containsKey("addAddress"))
                addAddress = bundle.getString("addAddress");
            if (bundle.containsKey("addCoinCode"))
                addCoinCode = bundle.getString("addCoinCode");
        }
    }

    public <T> T getBean(Class<T> beanClass)
    {
    	return (T) beans_.get(beanClass);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // The superclass sees every result first. Only REQUEST_SCAN is then routed on, and every
        // other request code returns here.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode)
        {
        default:
            return;

        case REQUEST_SCAN:
            // A null intent or missing extras gives an empty Bundle, so "result" reads as null
            // instead of throwing. onScanResult always gets the result code, including cancel.
            Bundle bundle = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
            onScanResult(resultCode, bundle.getString("result"));
            break;
        }
    }

    public void onCreate(Bundle bundle)
    {
        // Keeps the previous notifier and restores it after super.onCreate, leaving the shared
        // current notifier as it was.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflating fires onViewChanged, which binds every view and then calls initViews.
        setContentView(R.layout.activity_address_book_detail);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup gives null when the layout lacks that id. Each click handler below is
        // attached only to a non-null view.
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.tb);
        coinLayout = (RelativeLayout)hasviews.internalFindViewById(R.id.rl_coin);
        titleView = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        coinView = (TextView)hasviews.internalFindViewById(R.id.tv_coin);
        saveView = (TextView)hasviews.internalFindViewById(R.id.tv_save);
        editView = (TextView)hasviews.internalFindViewById(R.id.tv_edit);
        updateView = (TextView)hasviews.internalFindViewById(R.id.tv_update);
        deleteView = (TextView)hasviews.internalFindViewById(R.id.tv_delete);
        migrationDeleteView = (TextView)hasviews.internalFindViewById(R.id.tv_migration_delete);
        migrationView = (TextView)hasviews.internalFindViewById(R.id.tv_migration);
        addressEdit = (EditText)hasviews.internalFindViewById(R.id.et_address);
        notesEdit = (EditText)hasviews.internalFindViewById(R.id.et_notes);
        scanView = (ImageView)hasviews.internalFindViewById(R.id.iv_scan);
        coinArrowView = (ImageView)hasviews.internalFindViewById(R.id.iv_coin_arrow);
        copyView = (ImageView)hasviews.internalFindViewById(R.id.iv_copy);
        bottomLayout = (FrameLayout)hasviews.internalFindViewById(R.id.fl_bottom);
        saveLayout = (FrameLayout)hasviews.internalFindViewById(R.id.fl_save);
        migrationLayout = (LinearLayout)hasviews.internalFindViewById(R.id.ll_migration);
        // The clear icon has no field. This local is used only to hook up onClearClicked.
        View view = hasviews.internalFindViewById(R.id.iv_clear);
        // Each handler forwards to a superclass method. Because they are attached before
        // initViews, initViews can rely on the listeners already being set.
        if (editView != null)
            editView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onEditClicked();
                }

            });
        if (updateView != null)
            updateView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onUpdateClicked();
                }

            });
        if (deleteView != null)
            deleteView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onDeleteClicked();
                }

            });
        if (coinLayout != null)
            coinLayout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onCoinClicked();
                }

            });
        if (scanView != null)
            scanView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onScanClicked();
                }
            });
        if (copyView != null)
            copyView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onCopyClicked();
                }
            });
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onClearClicked();
                }

            });
        if (migrationDeleteView != null)
            migrationDeleteView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onMigrationDeleteClicked();
                }

            });
        if (migrationView != null)
            migrationView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onMigrationClicked();
                }

            });
        if (saveView != null)
            saveView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onSaveClicked();
                }

            });
        // initViews runs after all fields are bound and all handlers are attached.
        initViews();
    }

    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    // Runs the superclass implementation on a background thread
    public void deleteAddressBook(final long id)
    {
        // Returns at once. The superclass delete runs later on a worker thread, so the caller
        // cannot assume the deletion is done when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute()
            {
                try
                {
                    AddressBookDetailActivity_.super.deleteAddressBook(id);
                }
                catch (Throwable throwable)
                {
                    // A throwable from the task is handed to the process-wide default handler,
                    // along with the worker thread it was thrown on.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the superclass implementation on a background thread
    public void addAddressBook(final String address, final String coinCode, final String notes)
    {
        // The address, coin code and notes are captured as finals. The add runs on a worker thread
        // after this method has returned.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute()
            {
                try
                {
                    AddressBookDetailActivity_.super.addAddressBook(address, coinCode, notes);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the superclass implementation on the UI thread
    public void onSaved(final boolean isEdit, final boolean isDelete)
    {
        // On the main thread the superclass runs at once, before this returns. From any other
        // thread it is posted with no delay and runs later, and the caller does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onSaved(isEdit, isDelete);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    AddressBookDetailActivity_.super.onSaved(isEdit, isDelete);
                }

            }, 0L);
        }
    }

    // Runs the superclass implementation on the UI thread
    public void showCoinChooser(final ArrayList<Coin> coins)
    {
        // Same thread check as onSaved. The list reference is captured, not copied, so changing it
        // before the posted task runs changes what the chooser gets.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCoinChooser(coins);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    AddressBookDetailActivity_.super.showCoinChooser(coins);
                }

            }, 0L);
        }
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies after the superclass attaches the content, so every setContentView call rebinds
        // all views and reattaches handlers via onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    // Runs the superclass implementation on the UI thread
    public void setEditMode(final boolean editMode)
    {
        // A call on the main thread switches edit mode before returning. A call from a worker
        // thread only posts the switch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setEditMode(editMode);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    AddressBookDetailActivity_.super.setEditMode(editMode);
                }

            }, 0L);
        }
    }

    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Rereads the extras from the new intent.
        loadExtras();
    }

    // Runs the superclass implementation on the UI thread
    public void showMigration(final boolean visible)
    {
        // Same main-thread check as the other UI overrides. The visible flag is captured for the
        // posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMigration(visible);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    AddressBookDetailActivity_.super.showMigration(visible);
                }

            }, 0L);
        }
    }

    // Runs the superclass implementation on the UI thread
    public void setSaveEnabled(final boolean enabled)
    {
        // Same main-thread check. From a worker thread, the enabled state changes only when the
        // posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setSaveEnabled(enabled);
        } else
        {
            UiThreadExecutor.runTask("", new Runnable() {

                public void run()
                {
                    AddressBookDetailActivity_.super.setSaveEnabled(enabled);
                }

            }, 0L);
        }
    }

    // Runs the superclass implementation on a background thread
    public void loadCoins(final boolean selectable)
    {
        // Coin loading starts on a worker thread and this returns at once. The selectable flag is
        // captured for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute()
            {
                try
                {
                    AddressBookDetailActivity_.super.loadCoins(selectable);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    // Runs the superclass implementation on a background thread
    public void updateAddressBook(final String address, final String coinCode, final String notes)
    {
        // The update runs on a worker thread after this returns. A failure is sent to the default
        // uncaught exception handler, like in the other background overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    AddressBookDetailActivity_.super.updateAddressBook(address, coinCode, notes);
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }


    public static class Builder extends ActivityIntentBuilder<Builder>
    {

        /**
         * The caller sets one of these before startForResult to launch from a fragment.
         * supportFragment wins when both are set.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public Builder(Context context)
        {
            super(context, (AddressBookDetailActivity_.class));
        }

        public Builder withAddAddress(String addAddress)
        {
            return super.extra("addAddress", addAddress);
        }

        public Builder withAddCoinCode(String addCoinCode)
        {
            return super.extra("addCoinCode", addCoinCode);
        }

        public Builder withAddressBook(AddressBook addressBook)
        {
            return super.extra("addressBook", addressBook);
        }

        public PostActivityStarter startForResult(int requestCode)
        {
            // The launch target is picked in this order: support fragment, platform fragment,
            // Activity context, then a plain startActivity. That last path has no request code, so
            // no result is delivered.
            if (supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if (context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }
    }

}
