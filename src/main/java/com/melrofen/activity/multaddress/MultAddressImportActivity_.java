/*
 * Adds the setup that the multi-address import screen needs before and after its layout exists.
 * onCreate builds the preferences and reads the intent extras, then loads the layout, which
 * triggers onViewChanged to bind the view fields, attach click handlers and call setupViews.
 * Address generation is moved onto a background executor, while showCurrentPage is posted to the
 * UI thread. Beans live in a per-instance map, and a static intent builder packs the extras that
 * readIntentExtras later unpacks.
 */
package com.melrofen.activity.multaddress;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.walletconnect.AppPreferences_;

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

public final class MultAddressImportActivity_
        extends MultAddressImportActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and fires them whenever any setContentView
     * overload runs. This activity registers itself, so each content change rebinds every view
     * field.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so registrations made
        // there land on this activity's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout here fires onViewChanged, so the view fields stay null until this
        // call returns.
        setContentView(R.layout.activity_mult_address_import);
    }

    public final void init_(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the preferences and the intent-derived fields are
        // already set when the parent's onCreate executes.
        preferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps the fields in step with a replacement intent. Keys absent from the new
        // extras leave the old values in place.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id. The listener blocks
        // below guard against that, but these plain assignments do not.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        selectAllText = ((TextView) hasViews.internalFindViewById(R.id.tv_page_all));
        headerText = ((TextView) hasViews.internalFindViewById(R.id.tv_page_last));
        pageIndexText = ((TextView) hasViews.internalFindViewById(R.id.tv_page_index));
        infoText = ((TextView) hasViews.internalFindViewById(R.id.tv_page_next));
        selectedCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_selected));
        pathText = ((TextView) hasViews.internalFindViewById(R.id.tv_hd_path));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        pathLabelText = ((TextView) hasViews.internalFindViewById(R.id.tv_tips1));
        pathTipsText = ((TextView) hasViews.internalFindViewById(R.id.tv_tips3));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        addressList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        pageLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_page));
        hdPathLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_hd_path));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultAddressImportActivity_.this.startImport();
                }

            });
        }
        if (selectAllText != null) {
            selectAllText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultAddressImportActivity_.this.onSelectAllClick();
                }

            });
        }
        // The view stored as headerText (tv_page_last) acts as the previous-page control, and
        // infoText (tv_page_next) acts as the next-page control, so follow the ids rather than the
        // field names.
        if (headerText != null) {
            headerText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultAddressImportActivity_.this.onPreviousPageClick();
                }

            });
        }
        if (infoText != null) {
            infoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultAddressImportActivity_.this.onNextPageClick();
                }
            });
        }
        if (hdPathLayout != null) {
            hdPathLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MultAddressImportActivity_.this.onChangePathClick();
                }

            });
        }
        // setupViews runs only after every field above is bound and every handler is attached.
        setupViews();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each key is checked first, so a missing key keeps the field's existing value rather
            // than overwriting it with null or, for unitDecimal, with zero.
            if (extras_.containsKey("words")) {
                mnemonicWords = extras_.getString("words");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("displayName")) {
                accountName = extras_.getString("displayName");
            }
            if (extras_.containsKey("unitDecimal")) {
                decimals = extras_.getInt("unitDecimal");
            }
        }
    }

    @Override
    public void generateAddresses() {
        // The task has an empty id, zero delay and an empty serial, so it is queued at once and is
        // not ordered against other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MultAddressImportActivity_.super.generateAddresses();
                } catch (Throwable t) {
                    // Any throwable from the parent's generation is passed to the default
                    // uncaught-exception handler rather than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void showCurrentPage() {
        // Posting with zero delay means the parent's view updates always run on the main thread,
        // even when showCurrentPage is called from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MultAddressImportActivity_.super.showCurrentPage();
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> type, T object) {
        // Only one bean per class is kept, so a second put for the same type replaces the first.
        beans.put(type, object);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // The cast is unchecked, and the method returns null when no bean of that type was stored.
        return ((T) beans.get(type));
    }

    public static MultAddressImportActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new MultAddressImportActivity_.IntentBuilder_(context);
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder<MultAddressImportActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;


        public IntentBuilder_(Context context) {
            // Targeting this subclass means the view binding and threading above apply whenever
            // the screen is opened through the builder.
            super(context, MultAddressImportActivity_.class);
        }

        /**
         * Each setter writes the same key that readIntentExtras looks up, so the key strings must
         * stay identical on both sides.
         */
        public MultAddressImportActivity_.IntentBuilder_ words(String words) {
            return super.extra("words", words);
        }

        public MultAddressImportActivity_.IntentBuilder_ coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public MultAddressImportActivity_.IntentBuilder_ unitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }



        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch targets are tried in this order: support fragment, then platform fragment,
            // then activity context. A result comes back only through those three paths, while a
            // non-activity context starts the screen without any request code.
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
            // The returned starter wraps the launching context, so callers can chain follow-up
            // calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
