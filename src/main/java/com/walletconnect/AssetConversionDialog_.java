/*
 * Extends AssetConversionDialog with the wiring for arguments, views and click handlers, plus a
 * Builder that creates it. The Builder stores the two amounts and the rate in the fragment's
 * argument Bundle. onCreate copies those arguments into the parent's fields. onCreateView inflates
 * dialog_asset_conversion when the parent supplies no view. onViewCreated then triggers
 * onViewChanged, which binds the views, attaches the cancel and ok handlers and finally calls
 * setUpViews. Views are looked up through rootView_, which exists only between onCreateView and
 * onDestroyView.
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

public final class AssetConversionDialog_
    extends AssetConversionDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    public View rootView_;

    public AssetConversionDialog_() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * registerOnViewChangedListener adds this fragment to whichever notifier is current. That is
     * why this runs inside onCreate, between the two replaceNotifier calls, so it lands on
     * viewChangedNotifier_.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    /**
     * Keys are copied only when present, so an absent key keeps the field's existing value. The
     * "rate" argument is stored in the field amount.
     */
    public final void readArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("fromAmount")) {
                assetFrom = args.getString("fromAmount");
            }
            if (args.containsKey("toAmount")) {
                assetTo = args.getString("toAmount");
            }
            if (args.containsKey("rate")) {
                amount = args.getString("rate");
            }
        }
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast. Returns null when no bean of that class was put.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        View view = rootView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The per-instance notifier is swapped in while init_ and the parent's onCreate run, then
        // the previous one is restored, so listeners registered now attach only to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority. Inflation with attachToRoot false leaves attaching to
        // the fragment framework.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.dialog_asset_conversion, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the view references lets the destroyed view hierarchy be released, and it makes
        // internalFindViewById return null afterwards.
        super.onDestroyView();
        rootView_ = null;
        descriptionView = null;
        contentLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. The click handlers below are
        // attached only to views that were found.
        descriptionView = hasViews.internalFindViewById(R.id.tv_message);
        contentLayout = hasViews.internalFindViewById(R.id.v_container);
        View view_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        View view_ok = hasViews.internalFindViewById(R.id.tv_ok);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AssetConversionDialog_ .this.onCancelClicked();
                }

            }
            );
        }
        if (view_ok!= null) {
            view_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AssetConversionDialog_ .this.onConfirmClicked();
                }

            }
            );
        }
        // Runs last, so setUpViews sees descriptionView and contentLayout already assigned.
        setUpViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, by which point rootView_ holds the view that
        // onViewChanged searches.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class Builder
        extends FragmentBuilder<Builder, AssetConversionDialog>
    {


        @Override
        public AssetConversionDialog build() {
            // Builder arguments become the fragment's arguments, which readArguments_ reads back
            // in onCreate.
            AssetConversionDialog_ fragment_ = new AssetConversionDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withFromAmount(String fromAmount) {
            args.putString("fromAmount", fromAmount);
            return this;
        }

        public Builder withRate(String rate) {
            args.putString("rate", rate);
            return this;
        }

        public Builder withToAmount(String toAmount) {
            args.putString("toAmount", toAmount);
            return this;
        }

    }

}
