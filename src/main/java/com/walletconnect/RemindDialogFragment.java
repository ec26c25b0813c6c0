/*
 * Builds and runs the remind dialog on top of RemindDialog, feeding it a website argument and its
 * view fields through the AndroidAnnotations view notifier. newBuilder().withWebsite(...).build()
 * stores the website in the fragment arguments, onCreate registers this fragment on its own
 * notifier and copies the website into the field, and onCreateView supplies the root view.
 * onViewCreated then fires the notifier, which runs onViewChanged to look up views, attach click
 * handlers and call bindViews, while onDestroyView drops the view references again.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RemindDialogFragment extends RemindDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Class-keyed store where putBean replaces an earlier entry for the same class and getBean
     * returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static class RemindDialogBuilder extends FragmentBuilder<RemindDialogBuilder, RemindDialog> {
        @Override
        public RemindDialog build() {
            RemindDialogFragment remindDialogFragment = new RemindDialogFragment();
            remindDialogFragment.setArguments(this.args);
            return remindDialogFragment;
        }

        public RemindDialogBuilder withWebsite(String website) {
            this.args.putString("website", website);
            return this;
        }
    }

    public static RemindDialogBuilder newBuilder() {
        return new RemindDialogBuilder();
    }

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    public final void readArguments() {
        Bundle arguments = getArguments();
        // Null arguments or a missing key leave website at whatever value it already holds.
        if (arguments != null && arguments.containsKey("website")) {
            this.website = arguments.getString("website");
        }
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Before onCreateView and after onDestroyView this is null, so every lookup yields null.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Init must run between the two swaps: only then does its registration land on this
        // fragment's viewNotifier, and restoring the previous notifier afterwards keeps later
        // registrations off it.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // A view from the superclass takes precedence, and the layout is inflated only when it
        // returns null, without attaching it to the container.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.dialog_piebank_remind, viewGroup, false);
        }
        // This must be set before onViewCreated fires the notifier, because internalFindViewById
        // reads it.
        this.rootView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these keeps no reference to the destroyed view hierarchy, and onViewChanged
        // assigns them again for the next view.
        this.rootView = null;
        this.messageView = null;
        this.remindCheckBox = null;
        this.okButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.messageView = (TextView) hasViews.internalFindViewById(R.id.tv_message);
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        this.remindCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_remind);
        this.okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View findViewById = hasViews.internalFindViewById(R.id.iv_close);
        Button button = this.okButton;
        // Handlers are attached only for views present in the layout, so an absent button or close
        // icon is skipped.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RemindDialogFragment.this.onOkClicked();
                }
            });
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RemindDialogFragment.this.onCloseClicked();
                }
            });
        }
        bindViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered during onCreate, with this fragment as
        // the view source.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        this.beans.put(cls, t);
    }
}
