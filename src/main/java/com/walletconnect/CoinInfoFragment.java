/*
 * A TokenInfoConfirmDialog that reads its values from fragment arguments and wires its views by
 * id. The nested builder puts each value into an argument bundle, and build returns a new
 * CoinInfoFragment carrying that bundle. In onCreate, initAnnotations registers this fragment with
 * its own notifier and reads the arguments back into fields. After onCreateView keeps the root
 * view, onViewCreated fires the notifier, so onViewChanged looks up each view, attaches the ok and
 * cancel handlers and calls bindViews. onDestroyView clears rootView and every view field that
 * onViewChanged sets.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinInfoFragment
        extends TokenInfoConfirmDialog
        implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Root returned by the superclass. internalFindViewById searches only under it and returns
     * null once onDestroyView clears it.
     */
    public View rootView;
    /**
     * Notifier owned by this fragment, so only its registered listener receives the view-changed
     * call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean, keyed by class. getBean returns null for any class never stored.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Each field is set only if its key is present, so a missing key leaves the field's current
     * value rather than writing null. A null bundle changes nothing. The keys match the builder's
     * setters.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("total")) {
                total = args.getString("total");
            }
            if (args.containsKey("name")) {
                name = args.getString("name");
            }
            if (args.containsKey("decimal")) {
                decimal = args.getString("decimal");
            }
            if (args.containsKey("symbol")) {
                symbol = args.getString("symbol");
            }
            if (args.containsKey("fee")) {
                fee = args.getString("fee");
            }
            if (args.containsKey("serviceFee")) {
                serviceFee = args.getString("serviceFee");
            }
            if (args.containsKey("logo")) {
                logo = args.getByteArray("logo");
            }
            if (args.containsKey("coinCode")) {
                coinCode = args.getString("coinCode");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast. putBean's signature ties each key class to a bean of that type.
        return (T) beans.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made current while initAnnotations registers this listener
        // and the superclass onCreate runs. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view. It is kept here only so view lookups have something to
        // search.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass call. Any view field read later stays null until
        // onViewChanged runs again for a new view.
        rootView = null;
        totalView = null;
        nameView = null;
        decimalView = null;
        symbolView = null;
        cancelView = null;
        okView = null;
        feeView = null;
        serviceFeeView = null;
        logoView = null;
        logoContainer = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is absent from the layout, so click handlers below are
        // attached only to views that were found.
        totalView = hasViews.internalFindViewById(R.id.tv_total);
        nameView = hasViews.internalFindViewById(R.id.tv_name);
        decimalView = hasViews.internalFindViewById(R.id.tv_decimal);
        symbolView = hasViews.internalFindViewById(R.id.tv_symbol);
        cancelView = hasViews.internalFindViewById(R.id.tv_cancel);
        okView = hasViews.internalFindViewById(R.id.tv_ok);
        feeView = hasViews.internalFindViewById(R.id.itv_fee);
        serviceFeeView = hasViews.internalFindViewById(R.id.itv_service_fee);
        logoView = hasViews.internalFindViewById(R.id.iv_logo);
        logoContainer = hasViews.internalFindViewById(R.id.ll_logo);
        if (okView != null) {
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkClicked();
                }
            });
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }
            });
        }
        // bindViews runs last, once every view field has been looked up.
        bindViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists. This triggers onViewChanged with this fragment as
        // the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void initAnnotations(Bundle savedInstanceState) {
        new AppPreferences_(getActivity());
        // Registers with whichever notifier is current, which onCreate has set to this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public static CoinInfoFragmentBuilder builder() {
        return new CoinInfoFragmentBuilder();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    public static class CoinInfoFragmentBuilder
            extends FragmentBuilder<CoinInfoFragmentBuilder, TokenInfoConfirmDialog>
    {

        /**
         * Declared to return the superclass, but the instance is always a CoinInfoFragment
         * carrying the arguments set so far.
         */
        @Override
        public TokenInfoConfirmDialog build() {
            CoinInfoFragment fragment_ = new CoinInfoFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key that readArguments reads back and returns the builder for
         * chaining. Calling the same setter twice keeps the last value.
         */
        public CoinInfoFragmentBuilder setCoinCode(String coinCode) {
            args.putString("coinCode", coinCode);
            return this;
        }

        public CoinInfoFragmentBuilder setDecimal(String decimal) {
            args.putString("decimal", decimal);
            return this;
        }

        public CoinInfoFragmentBuilder setFee(String fee) {
            args.putString("fee", fee);
            return this;
        }

        public CoinInfoFragmentBuilder setLogo(byte[] logo) {
            args.putByteArray("logo", logo);
            return this;
        }

        public CoinInfoFragmentBuilder setName(String name) {
            args.putString("name", name);
            return this;
        }

        public CoinInfoFragmentBuilder setServiceFee(String serviceFee) {
            args.putString("serviceFee", serviceFee);
            return this;
        }

        public CoinInfoFragmentBuilder setSymbol(String symbol) {
            args.putString("symbol", symbol);
            return this;
        }

        public CoinInfoFragmentBuilder setTotal(String total) {
            args.putString("total", total);
            return this;
        }

    }
}
