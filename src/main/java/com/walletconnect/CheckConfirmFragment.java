/*
 * Fragment that hooks a checkbox and OK and cancel views to the inherited confirm and cancel
 * actions once its view exists, using the AndroidAnnotations view-change notifier. onCreate
 * registers the fragment as listener on its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires that notifier, which calls onViewChanged to look the views up through
 * internalFindViewById. onDestroyView drops the held views, and the nested builder creates
 * instances carrying its arguments.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckConfirmFragment extends BaseCheckFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root used by internalFindViewById; set in onCreateView and cleared in onDestroyView, so
     * lookups outside that span return null.
     */
    public View rootView;

    public static CheckConfirmFragmentBuilder builder() {
        return new CheckConfirmFragmentBuilder();
    }

    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Beans stored by putBean under their class; getBean returns null for a class never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans.get(clazz);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier must be current while registerViewListener runs so this fragment is
        // registered on it rather than on whichever notifier was active; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references keeps the destroyed view hierarchy from being held after the
        // view is gone.
        rootView = null;
        checkBox = null;

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can yield null; the checkbox is stored as is, while the two click targets are
        // wired only when found.
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_check);
        View tv_ok = hasViews.internalFindViewById(R.id.tv_ok);
        View tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (tv_ok != null) {
            tv_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckConfirmFragment.this.confirm();
                }
            });
        }
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckConfirmFragment.this.cancel();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Follows super so the view is in place; this triggers onViewChanged through the listener
        // registered in onCreate.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    public static class CheckConfirmFragmentBuilder extends FragmentBuilder<CheckConfirmFragmentBuilder, BaseCheckFragment> {

        @Override
        public BaseCheckFragment build() {
            CheckConfirmFragment fragment_ = new CheckConfirmFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
