/*
 * Binds the passphrase-retrieval address screen onto its base activity. During creation this
 * instance registers for view-change callbacks and reads the addresses extra. It then sets the
 * layout, which triggers onViewChanged to bind the toolbar, coin code label, three address fields
 * and two index range fields, attach the coin-code and complete click handlers, and call
 * setupViews. The nested builder puts an addresses extra into the Intent and launches the screen
 * from a fragment or a context.
 */
package com.melrofen.activity.passphraseretrieval;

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
import com.melrofen.model.passphraseretrieval.PassphraseRetrievalInputAddresses;
import androidx.core.app.ActivityCompat;
import com.walletconnect.BasePassphraseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassphraseRetrievalInputAddressActivity_ extends BasePassphraseActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Calls onViewChanged on every setContentView so the view fields are re-bound after each
     * layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store for getBean and putBean; one object per class, and an absent class yields
     * null.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * The builder's addresses method writes the key that loadExtras reads.
     */
    public static InputAddressActivityBuilder inputAddressIntentBuilder(Context context) {
        return new InputAddressActivityBuilder(context);
    }

    public final void init(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just swapped in, so onViewChanged is
        // called on this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    // Reads the launch extras into the activity's fields.
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras or no addresses key, the field keeps its current value, including a value
        // set from an earlier intent.
        if (extras == null || !extras.containsKey("addresses")) {
            return;
        }
        // Restores the object the builder stored as a Serializable under the addresses key.
        this.addresses = (PassphraseRetrievalInputAddresses) extras.getSerializable("addresses");
    }

    @Override
    public <T> T getBean(Class<T> bClass) {
        // Unchecked cast of the stored object; returns null when nothing was put for that class.
        return (T) this.beans.get(bClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and extras loading happen inside the swap, before super.onCreate, and the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView.
        setContentView(R.layout.activity_passphrase_retrieval_address);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these fields stays null when its id is not in the layout.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.coinCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_coin_code);
        this.addressOne = (EditText) hasViews.internalFindViewById(R.id.et_address_one);
        this.addressTwo = (EditText) hasViews.internalFindViewById(R.id.et_address_two);
        this.addressThree = (EditText) hasViews.internalFindViewById(R.id.et_address_three);
        this.indexSectionMin = (EditText) hasViews.internalFindViewById(R.id.et_index_section_min);
        this.indexSectionMax = (EditText) hasViews.internalFindViewById(R.id.et_index_section_max);
        View coinCodeLayout = hasViews.internalFindViewById(R.id.ll_coin_code);
        View completeView = hasViews.internalFindViewById(R.id.tv_complete);
        // Handlers are attached only to views present in the layout: the coin-code row calls
        // onCoinCodeClick and the complete label calls onCompleteClick.
        if (coinCodeLayout != null) {
            coinCodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PassphraseRetrievalInputAddressActivity_.this.onCoinCodeClick();
                }
            });
        }
        if (completeView != null) {
            completeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PassphraseRetrievalInputAddressActivity_.this.onCompleteClick();
                }
            });
        }
        // Runs after every field above is bound.
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so the lookups in onViewChanged find the new
        // views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent with an addresses extra overwrites the field; without one the old
        // value stays.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class InputAddressActivityBuilder extends ActivityIntentBuilder<InputAddressActivityBuilder> {

        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public InputAddressActivityBuilder(Context context) {
            super(context, com.melrofen.activity.passphraseretrieval.PassphraseRetrievalInputAddressActivity_.class);
        }

        /**
         * Stores the addresses under the key that loadExtras expects.
         */
        public InputAddressActivityBuilder addresses(PassphraseRetrievalInputAddresses passphraseRetrievalInputAddresses) {
            return super.extra("addresses", (Serializable) passphraseRetrievalInputAddresses);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Start order: support fragment, then platform fragment with options, then an activity
            // context; any other context gets a plain start.
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // not used here.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }
}
