/*
 * Lists countries for selection. The country list, the preselected country and the isKyc flag
 * arrive as intent extras. After the list layout is inflated, the toolbar and list view are bound
 * before setupAdapter builds the list from them. Extras are read in init_ before the base
 * onCreate, and again whenever setIntent supplies a new intent. The search icon gets a click
 * handler but is kept in no field. A nested builder writes the three extras under the same keys
 * this class reads.
 */
package com.melrofen.activity.idverification;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.model.Country;
import com.walletconnect.SelectCountryListBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCountryListActivity_
    extends SelectCountryListBaseActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so that init_ registers this screen; each setContentView
     * overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class; a repeated putBean replaces the earlier entry.
     */
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    public static SelectCountryListActivityIntentBuilder_ intentBuilder(Context context) {
        return new SelectCountryListActivityIntentBuilder_(context);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("countryList")) {
                // The cast checks only that the value is an ArrayList. Elements of another type
                // would fail later, where they are used as Country.
                countryList = ((ArrayList<Country> ) extras_.getSerializable("countryList"));
            }
            // Each key is optional, and a missing one keeps the field's prior value.
            if (extras_.containsKey("selectCountry")) {
                selectCountry = ((Country) extras_.getSerializable("selectCountry"));
            }
            if (extras_.containsKey("isKyc")) {
                isKyc = extras_.getBoolean("isKyc");
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier is current only during init_ and the base onCreate, so
        // registration made in init_ goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so setupAdapter runs after the base onCreate, with countryList
        // already read from the extras.
        setContentView(R.layout.activity_select_list_country);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        listView = hasViews.internalFindViewById(R.id.lv);
        // Kept only as a local: the search icon needs a click listener but no field.
        View view_iv_search = hasViews.internalFindViewById(R.id.iv_search);
        if (view_iv_search!= null) {
            view_iv_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSearchClick();
                }

            });
        }
        // Runs whether or not the search icon was found, after toolbar and listView are assigned.
        setupAdapter();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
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
        // A new intent updates only the fields whose keys it carries.
        readIntentExtras();
    }

    /**
     * Declared after setIntent, but onCreate still calls it first, because registration has to
     * happen while the temporary notifier is current.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public static class SelectCountryListActivityIntentBuilder_
        extends ActivityIntentBuilder<SelectCountryListActivityIntentBuilder_>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SelectCountryListActivityIntentBuilder_(Context context) {
            super(context, SelectCountryListActivity_.class);
        }

        /**
         * The countryList key matches readIntentExtras; the list is stored as a Serializable
         * extra.
         */
        public SelectCountryListActivity_.SelectCountryListActivityIntentBuilder_ countries(ArrayList<Country> countryList) {
            return super.extra("countryList", countryList);
        }

        public SelectCountryListActivity_.SelectCountryListActivityIntentBuilder_ fromKyc(boolean isKyc) {
            return super.extra("isKyc", isKyc);
        }

        public SelectCountryListActivity_.SelectCountryListActivityIntentBuilder_ country(Country selectCountry) {
            return super.extra("selectCountry", selectCountry);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, which takes
            // precedence over the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // From a non-Activity context no result can be returned, so requestCode
                        // goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
