/*
 * Search screen over a country list. Before the base onCreate, init_ takes the input-method
 * service and reads the list, the selected country and the isKyc flag from the intent. The search
 * layout is then inflated, and the search box, list view, clear button and cancel text are bound
 * before setupViews. The extra keys match those of the country list screen's builder, but the
 * values land in fields with other names. The field named countryList holds the list view rather
 * than the data. Extras are read again on setIntent.
 */
package com.melrofen.activity.idverification;

import com.walletconnect.SelectCountrySearchActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.melrofen.model.Country;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCountrySearchActivity_
    extends SelectCountrySearchActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so that init_ registers this screen; each setContentView
     * overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap_ = new HashMap<>();

    public static SelectCountrySearchActivityIntentBuilder_ intentBuilder(Context context) {
        return new SelectCountrySearchActivityIntentBuilder_(context);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched in init_, so inputMethodManager is set before the base onCreate and before any
        // view exists.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("countryList")) {
                // The countryList extra fills countries; the countryList field itself is assigned
                // the list view in onViewChanged.
                countries = ((ArrayList<Country> ) extras_.getSerializable("countryList"));
            }
            if (extras_.containsKey("selectCountry")) {
                selectedCountry = ((Country) extras_.getSerializable("selectCountry"));
            }
            if (extras_.containsKey("isKyc")) {
                // The isKyc extra is stored as showAllOption. Changing the key here or in the
                // builder alone leaves the flag at its prior value.
                showAllOption = extras_.getBoolean("isKyc");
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
        // Making onViewChangedNotifier_ current lets the registration in init_ attach to it; the
        // previous notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so searchInput, countryList and clearButton are still unbound
        // during the base onCreate.
        setContentView(R.layout.activity_select_country_search);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchInput = hasViews.internalFindViewById(R.id.et_search);
        countryList = hasViews.internalFindViewById(R.id.lv);
        clearButton = hasViews.internalFindViewById(R.id.btn_clear);
        // The cancel text needs only a listener, so it stays a local.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClick();
                }

            });
        }
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearClick();
                }

            });
        }
        // Called after all bindings, and it runs even if the cancel text or clear button is absent
        // from the layout.
        setupViews();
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
        // A new intent that lacks one of the keys leaves that field as it was.
        readIntentExtras();
    }

    public static class SelectCountrySearchActivityIntentBuilder_
        extends ActivityIntentBuilder<SelectCountrySearchActivityIntentBuilder_>
    {

        /**
         * Set directly by the caller. When both stay null, the context launches the screen.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public SelectCountrySearchActivityIntentBuilder_(Context context) {
            super(context, SelectCountrySearchActivity_.class);
        }

        /**
         * Uses the same key that readIntentExtras reads into countries.
         */
        public SelectCountrySearchActivity_.SelectCountrySearchActivityIntentBuilder_ setCountryList(ArrayList<Country> countryList) {
            return super.extra("countryList", countryList);
        }

        /**
         * Sets the extra that becomes showAllOption.
         */
        public SelectCountrySearchActivity_.SelectCountrySearchActivityIntentBuilder_ setIsKyc(boolean isKyc) {
            return super.extra("isKyc", isKyc);
        }

        public SelectCountrySearchActivity_.SelectCountrySearchActivityIntentBuilder_ setSelectCountry(Country selectCountry) {
            return super.extra("selectCountry", selectCountry);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only the first non-null launcher is used, checked in this order.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain start from a non-Activity context returns no result, and
                        // requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
