/*
 * Subclass of QrDialogFragment that supplies its argument fields, view lookups and click handling,
 * and a builder for creating it. The builder stores coinCode, address and memo under string keys,
 * and injectFragmentArguments reads back the same keys during onCreate. onCreateView keeps the
 * parent's view or inflates the address QR layout. onViewCreated then notifies the listener
 * registered in init, whose onViewChanged binds the views and click handlers and calls setupViews.
 * onDestroyView clears the view references again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so views can be looked up in contentView, and OnViewChangedListener so it is
 * called back once that view exists.
 */
public final class QrDialogFragment_ extends QrDialogFragment implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static QrDialogFragment_.AddressQrDialogFragmentBuilder builder() {
        return new QrDialogFragment_.AddressQrDialogFragmentBuilder();
    }

    /**
     * Registers this fragment on whichever notifier is current; onCreate sets that to this
     * fragment's own notifier first.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    /**
     * A field is set only when its key is present, so missing keys keep the field's existing
     * value, and null arguments change nothing.
     */
    public final void injectFragmentArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("coinCode")) {
                coinCode = arguments.getString("coinCode");
            }
            if (arguments.containsKey("address")) {
                address = arguments.getString("address");
            }
            if (arguments.containsKey("memo")) {
                memo = arguments.getString("memo");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        // Returns null before onCreateView has run and after onDestroyView, so lookups at those
        // times find nothing.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes this fragment's notifier the current one so init registers onto it,
        // then restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent class returns no view of its own.
        if ((contentView = super.onCreateView(inflater, container, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.dialog_view_address_qr, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the destroyed view hierarchy be released while the fragment
        // instance remains.
        contentView = null;
        tvTitle = null;
        tvAddress = null;
        tvCopy = null;
        tvMemo = null;
        ivAddressQr = null;
        vContainer = null;
    }

    /**
     * Looks up each view by id. A click listener is attached only when its view exists in the
     * layout. setupViews runs last, once every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews views) {
        tvTitle = views.internalFindViewById(R.id.tv_title);
        tvAddress = views.internalFindViewById(R.id.tv_address);
        this.tvCopy = views.internalFindViewById(R.id.tv_copy);
        tvMemo = views.internalFindViewById(R.id.tv_memo);
        ivAddressQr = views.internalFindViewById(R.id.iv_address_qr);
        vContainer = views.internalFindViewById(R.id.v_container);
        View closeView = views.internalFindViewById(R.id.iv_close);
        TextView copyView = this.tvCopy;
        if (copyView != null) {
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrDialogFragment_.this.onCopy();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrDialogFragment_.this.ivClose();
                }
            });
        }
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the listener registered in init, which binds the views in onViewChanged.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    /**
     * The setter keys must match those read in injectFragmentArguments; build always returns a new
     * QrDialogFragment_ holding the collected arguments.
     */
    public static class AddressQrDialogFragmentBuilder extends FragmentBuilder<QrDialogFragment_.AddressQrDialogFragmentBuilder, QrDialogFragment> {
        public QrDialogFragment_.AddressQrDialogFragmentBuilder address(String address) {
            args.putString("address", address);
            return this;
        }

        @Override
        public QrDialogFragment build() {
            QrDialogFragment_ fragment = new QrDialogFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public QrDialogFragment_.AddressQrDialogFragmentBuilder coinCode(String coinCode) {
            args.putString("coinCode", coinCode);
            return this;
        }

        public QrDialogFragment_.AddressQrDialogFragmentBuilder memo(String memo) {
            args.putString("memo", memo);
            return this;
        }
    }
}
