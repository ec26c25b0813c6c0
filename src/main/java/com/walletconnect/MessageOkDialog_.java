/*
 * Extends MessageOkDialog with view binding and bean storage done outside the base class. During
 * onCreate a private notifier is installed so the listener registration lands on it. onCreateView
 * records the root view, and once onViewCreated fires the notifier calls onViewChanged. That looks
 * up the message text and the OK button, wires the button to onOkClicked, then runs initViews. The
 * builder creates this subclass and hands it the builder's arguments.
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

public final class MessageOkDialog_ extends MessageOkDialog implements HasViews, OnViewChangedListener, BeanHolder {
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Holds one object per class key for getBean and putBean; putting a second bean under the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static class MessageDialogFragmentBuilder extends FragmentBuilder<MessageDialogFragmentBuilder, MessageOkDialog> {
        @Override
        public MessageOkDialog build() {
            MessageOkDialog_ fragment_ = new MessageOkDialog_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }

    public static MessageDialogFragmentBuilder builder() {
        return new MessageDialogFragmentBuilder();
    }

    public final void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        // Unchecked cast of the stored object; returns null when nothing was put under cls.
        return (T) this.beans.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // rootView is only set between onCreateView and onDestroyView, so lookups outside that
        // window return null.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is scoped to this call: registration in between attaches this fragment to
        // viewChangedNotifier, and the previous notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = onCreateView;
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; lookups return null until the next
        // onCreateView.
        this.rootView = null;
        this.messageView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.messageView = hasViews.internalFindViewById(R.id.tv_message);
        View _tmp_tv_ok = hasViews.internalFindViewById(R.id.tv_ok);
        // If the layout has no tv_ok view the button gets no click handler, but initViews still
        // runs.
        if (_tmp_tv_ok != null) {
            _tmp_tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageOkDialog_.this.onOkClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after super.onViewCreated and after onCreateView set rootView, because
        // onViewChanged resolves views through internalFindViewById.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> cls, T bean) {
        this.beans.put(cls, bean);
    }
}
