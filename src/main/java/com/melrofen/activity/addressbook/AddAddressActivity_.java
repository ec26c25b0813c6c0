/*
 * Opens a screen for entering an address, which may be prefilled from an Address passed in the
 * intent, and connects its views to the base class. onCreate calls init_, which registers for view
 * changes, gets the input method service and reads the address extra. It then runs the base
 * onCreate and sets the layout. Setting the layout triggers onViewChanged, which looks up the
 * views, attaches click handlers that call the base handlers, and ends with initViews. A scan
 * result is passed to onScanResult, saveAddress runs on a background thread, and the nested
 * builder creates intents that carry the address and starts the screen for a result.
 */
package com.melrofen.activity.addressbook;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.Address;
import com.walletconnect.AddAddressActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds the views, reads the intent extras and runs saving in the background.
public final class AddAddressActivity_
    extends AddAddressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener that init_ registers while this notifier is current. Each
     * setContentView overload notifies it, so the view fields are looked up again.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the instances stored by putBean and returned by getBean, one per class key.
     */
    public final Map<Class<?> , Object> HAS_ADDITIONAL_APIS = new HashMap<Class<?> , Object>();

    /**
     * The builder's context is the given context. startForResult starts from it as an activity
     * when it is one.
     */
    public static AddAddressActivity_.AddAddressIntentBuilder intent(Context context) {
        return new AddAddressActivity_.AddAddressIntentBuilder(context);
    }

    /**
     * Uses the fragment's activity as the context and keeps the fragment, so startForResult
     * launches through the fragment and the result goes back to it.
     */
    public static AddAddressActivity_.AddAddressIntentBuilder intent(Fragment fragment) {
        return new AddAddressActivity_.AddAddressIntentBuilder(fragment);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        loadAddressFromIntent();
    }

    public final void loadAddressFromIntent() {
        // Reads the current intent, so after setIntent this sees the replacing intent.
        Bundle extras = getIntent().getExtras();
        // address is left unchanged when there are no extras or no "address" key. A key present with a
        // null value sets it to null, and a value of another type fails the cast.
        if ((extras!= null)&&extras.containsKey("address")) {
            address = ((Address) extras.getSerializable("address"));
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for a class never passed to putBean. The cast is unchecked, so a stored
        // instance of the wrong type only fails where the result is used.
        return ((T) HAS_ADDITIONAL_APIS.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T instance) {
        // A second call with the same class replaces the earlier instance.
        HAS_ADDITIONAL_APIS.put(clazz, instance);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view has the id. A view of another type fails at the caller's cast,
        // as in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 is handled here; other codes only reach super. With no result data
        // onScanResult still runs with a null result, e.g. data == null gives onScanResult(resultCode, null).
        switch (requestCode) {
            case REQUEST_SCAN:
                Bundle bundle;
                // Both the intent and its extras are checked, and the empty Bundle fallback keeps
                // the lookup below from dereferencing null.
                if ((data!= null)&&(data.getExtras()!= null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // Also null when the returned extras have no "result" key.
                String result = bundle.getString("result");
                // resultCode is passed on without any check here, so telling a cancelled scan from
                // a finished one is left to onScanResult.
                onScanResult(resultCode, result);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers the listener, fetches the input method service and reads the address
        // extra before super.onCreate, so address is already set when the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public void setContentView(int layoutResID) {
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
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent replaces address only if it carries the "address" key; otherwise the previous
        // address stays.
        loadAddressFromIntent();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        notesInput = ((EditText) hasViews.internalFindViewById(R.id.et_notes));
        saveButton = ((Button) hasViews.internalFindViewById(R.id.btn_save));
        scanButton = ((Button) hasViews.internalFindViewById(R.id.ibtn_scan));
        magnifierButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_magnifier));
        // Held only in a local View variable. Its only use is the click handler attached below.
        View view_btn_clear = hasViews.internalFindViewById(R.id.btn_clear);
        // Each listener is attached only if the lookup found its view, so a layout without one of
        // these ids leaves that handler unset instead of throwing.
        if (magnifierButton!= null) {
            magnifierButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddAddressActivity_.this.onMagnifierClick();
                }

            }
            );
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddAddressActivity_.this.onSaveClick();
                }

            }
            );
        }
        if (scanButton!= null) {
            scanButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddAddressActivity_.this.onScanClick();
                }

            }
            );
        }
        if (view_btn_clear!= null) {
            view_btn_clear.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddAddressActivity_.this.onClearClick();
                }

            }
            );
        }
        // initViews runs only after all views are looked up and their listeners set.
        initViews();
    }

    @Override
    public void saveAddress(final String address, final Integer coinID, final String notes) {
        // Returns at once, and the base saveAddress runs on an executor thread, where it must not
        // touch views directly. Any Throwable is handed to the default uncaught-exception handler
        // instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    AddAddressActivity_.super.saveAddress(address, coinID, notes);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects extras into an intent for AddAddressActivity_ and launches it. The inherited
     * builder supplies intent, context and lastOptions.
     */
    public static class AddAddressIntentBuilder
        extends ActivityIntentBuilder<AddAddressActivity_.AddAddressIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public AddAddressIntentBuilder(Context context) {
            super(context, AddAddressActivity_.class);
        }

        public AddAddressIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AddAddressActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Stores the value under "address", the key loadAddressFromIntent reads, so the started
         * screen begins with this Address.
         */
        public AddAddressActivity_.AddAddressIntentBuilder withAddress(Address value) {
            return super.extra("address", value);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context as an
         * activity. Only the last branch, for a context that is not an activity, starts without a
         * request code, so no result comes back in that case.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the same context, for calls made after the launch.
            return new PostActivityStarter(context);
        }

    }

}
