/*
 * Fragment subclass that wires views and arguments through the AndroidAnnotations notifier
 * pattern. onCreate installs this fragment's own notifier around init, so the registration in init
 * lands on that notifier and the "currencyInfos" argument is read before the base onCreate runs.
 * Later, onViewCreated notifies that notifier, which calls onViewChanged to bind the list view and
 * the cancel click and then runs initViews. The nested builder puts the currency list into the
 * arguments of a new instance.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrofen.R;
import com.melrofen.model.InstantCurrencyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurrencyListFragment extends BaseCurrencyListFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Beans stored by putBean and looked up by getBean, keyed by their class.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    public final void init(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("currencyInfos")) {
            // The argument is cast without a check. If the key is absent, currencyInfos keeps
            // whatever value the base class gave it.
            this.currencyInfos = (ArrayList) args.getSerializable("currencyInfos");
        }
    }

    public static CurrencyListFragmentBuilder builder() {
        return new CurrencyListFragmentBuilder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so that internalFindViewById can look up children in it.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Dropping the views after destruction makes internalFindViewById return null rather than
        // reach a dead layout.
        this.listView = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups can return null if the layout lacks the id; the cancel listener is set only
        // when the view exists.
        this.listView = (ListView) hasViews.internalFindViewById(R.id.lv);
        View v_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (v_cancel != null) {
            v_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CurrencyListFragment.this.onCancelClick();
                }
            });
        }
        // initViews runs only after listView and the click handler are bound.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires onViewChanged on this fragment, as registered during onCreate.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be swapped before init so registration reaches it, and restored
        // afterwards so the previous notifier is untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null for a class that was never put.
        return (T) this.beans.get(beanClass);
    }

    public static class CurrencyListFragmentBuilder extends FragmentBuilder<CurrencyListFragmentBuilder, BaseCurrencyListFragment> {
        @Override
        public BaseCurrencyListFragment build() {
            BaseCurrencyListFragment fragment_ = new CurrencyListFragment();
            // Arguments, including currencyInfos, travel with the fragment and are read back in
            // readArguments during onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public CurrencyListFragmentBuilder setCurrencyInfos(ArrayList<InstantCurrencyInfo> currencyInfos) {
            this.args.putSerializable("currencyInfos", currencyInfos);
            return this;
        }
    }
}
