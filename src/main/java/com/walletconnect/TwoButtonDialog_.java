/*
 * Extends TwoButtonDialog with argument loading, view binding and a fluent Builder, using the
 * AndroidAnnotations runtime. Builder stores values in the fragment's arguments Bundle under
 * string keys. During onCreate, loadArguments copies them into inherited fields while this
 * fragment registers on its own notifier. After onCreateView keeps the root view, onViewCreated
 * fires that notifier. This calls onViewChanged, which looks up views by id, attaches click
 * handlers and calls updateViews. onDestroyView clears the root view and every bound view field.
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

public final class TwoButtonDialog_ extends TwoButtonDialog implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null, internalFindViewById
     * returns null for every id.
     */
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean by class key. getBean returns null for a class that was never put.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Must run while viewChangedNotifier is the current notifier, so that
     * registerOnViewChangedListener attaches this fragment to it. onCreate sets up that order.
     */
    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * A field is overwritten only when its key is present, so missing keys keep the values set in
     * TwoButtonDialog. Builder has setters for five of these eight keys, and their key strings
     * must match the ones read here.
     */
    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("msg")) {
                this.message = args.getString("msg");
            }
            if (args.containsKey("msgRes")) {
                this.messageRes = args.getInt("msgRes");
            }
            if (args.containsKey("isLink")) {
                this.isLink = args.getBoolean("isLink");
            }
            if (args.containsKey("strTitle")) {
                this.title = args.getString("strTitle");
            }
            if (args.containsKey("strOK")) {
                this.okText = args.getString("strOK");
            }
            if (args.containsKey("strCancel")) {
                this.cancelText = args.getString("strCancel");
            }
            if (args.containsKey("isTextLeft")) {
                this.isTextLeft = args.getBoolean("isTextLeft");
            }
            if (args.containsKey("isHtml")) {
                this.isHtml = args.getBoolean("isHtml");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // This is an unchecked cast, so a value put under one class comes back typed as that class
        // with no runtime check.
        return (T) this.beanMap.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init targets it. The
        // previous notifier is restored after super.onCreate so that later registrations go back
        // to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared after the view hierarchy is torn down, so this fragment
        // holds none of those views. Lookups then return null until a new view is created.
        this.rootView = null;
        this.titleView = null;
        this.messageView = null;
        this.cancelView = null;
        this.okView = null;
        this.splitLine = null;
        this.checkBox = null;
        this.iconView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks that id. Click handlers are attached only to
        // views that were found.
        this.titleView = hasViews.internalFindViewById(R.id.tv_title);
        this.messageView = hasViews.internalFindViewById(R.id.tv_message);
        this.cancelView = hasViews.internalFindViewById(R.id.tv_cancel);
        this.okView = hasViews.internalFindViewById(R.id.tv_ok);
        this.splitLine = hasViews.internalFindViewById(R.id.v_line_split);
        this.checkBox = hasViews.internalFindViewById(R.id.cb_check);
        this.iconView = hasViews.internalFindViewById(R.id.iv_icon);
        if (this.okView != null) {
            this.okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwoButtonDialog_.this.onOkClicked();
                }
            });
        }

        if (this.cancelView != null) {
            this.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwoButtonDialog_.this.onCancelClicked();
                }
            });
        }


        // Runs last, so updateViews sees every view field already bound.
        this.updateViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, when rootView is already set by onCreateView, so the
        // lookups in onViewChanged can succeed.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        this.beanMap.put(key, value);
    }

    public static class Builder extends FragmentBuilder<Builder, TwoButtonDialog> {
        @Override
        public TwoButtonDialog build() {
            // Creates this subclass so that argument loading and view binding apply, but returns
            // it typed as TwoButtonDialog.
            TwoButtonDialog fragment = new TwoButtonDialog_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public Builder setIsLink(boolean isLink) {
            // Each key written here must equal the one that loadArguments reads, or the value is
            // silently ignored.
            this.args.putBoolean("isLink", isLink);
            return this;
        }

        public Builder setMessage(String message) {
            this.args.putString("msg", message);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.args.putString("strCancel", cancelText);
            return this;
        }

        public Builder setOkText(String okText) {
            this.args.putString("strOK", okText);
            return this;
        }

        public Builder setTitle(String title) {
            this.args.putString("strTitle", title);
            return this;
        }
    }
}
