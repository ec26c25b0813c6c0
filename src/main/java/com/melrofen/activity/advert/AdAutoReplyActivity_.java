/*
 * Wires the auto-reply editing screen to its base activity. onCreate installs this instance's
 * notifier, and initActivity fetches the input method service and copies the "autoReply" extra
 * into the base field before the base onCreate runs. Setting the layout fires onViewChanged, which
 * binds the toolbar and text field, routes clicks on the info row and the save label to their base
 * handlers, and ends with initViews. setIntent re-reads the extra, and the nested builder carries
 * the text as that same extra.
 */
package com.melrofen.activity.advert;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.walletconnect.AdAutoReplyActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that reads the "autoReply" extra and binds views and clicks to the fields and
 * methods of AdAutoReplyActivity.
 */
public final class AdAutoReplyActivity_ extends AdAutoReplyActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so storing a second bean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public AdAutoReplyActivity_() {
    }

    public static AdAutoReplyIntentBuilder intentBuilder(Context context) {
        return new AdAutoReplyIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so autoReply and inputMethodManager are already set when the base onCreate runs.
     */
    public final void initActivity(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has swapped in
        // onViewChangedNotifier_ just before this runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before the base onCreate and before any view exists, so the base onCreate can
        // already use it.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        loadExtras();
    }

    /**
     * autoReply changes only when the extra is present. With no extras or no "autoReply" key, it keeps its
     * earlier value. A stored null string still overwrites it.
     */
    public final void loadExtras() {
        // The extras bundle is null when the intent carried no extras, hence the check before
        // containsKey.
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("autoReply")) {
                autoReply = extras_.getString("autoReply");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked, and the result is null for a class that was never stored.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras so autoReply follows a replacement intent. A new intent without the key leaves
        // the old text in place.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged only after the content view is in place, so the view lookups see the
        // new layout.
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
        // The order matters: swap the notifier, fill the fields and extras, run the base onCreate,
        // restore the notifier, then set the layout.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and calls initViews.
        setContentView(R.layout.activity_ad_auto_reply);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        infoEdit = ((EditText) hasViews.internalFindViewById(R.id.et_info));
        // These two views only get click listeners, so they are held in locals rather than fields;
        // if either is missing from the layout, its listener is skipped.
        View view_ll_info = hasViews.internalFindViewById(R.id.ll_info);
        View view_tv_save = hasViews.internalFindViewById(R.id.tv_save);
        if (view_ll_info!= null) {
            view_ll_info.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AdAutoReplyActivity_.this.onInfoClick();
                }
            });
        }
        if (view_tv_save!= null) {
            view_tv_save.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AdAutoReplyActivity_.this.onSaveClick();
                }
            });
        }
        // Runs after infoEdit and toolbar are assigned and the click listeners are attached.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type throws at the assignment in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * Carries the reply text into the intent before launch, and picks a launcher when a result is
     * wanted.
     */
    public static class AdAutoReplyIntentBuilder
        extends ActivityIntentBuilder<AdAutoReplyIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public AdAutoReplyIntentBuilder(Context context) {
            super(context, AdAutoReplyActivity_.class);
        }

        /**
         * Stores the text under the same "autoReply" key that loadExtras reads.
         */
        public AdAutoReplyIntentBuilder setAutoReply(String autoReply) {
            return super.extra("autoReply", autoReply);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Uses the same launcher order as the address-format builder: support fragment,
            // framework fragment, Activity context, and otherwise a plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // requestCode is not used on this path, so no result comes back to the
                        // caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
