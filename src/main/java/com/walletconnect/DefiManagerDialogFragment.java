/*
 * Builds and wires a dialog fragment whose click handlers and setup logic live in
 * BaseDefiManagerDialogFragment. The builder creates an instance carrying its arguments. onCreate
 * installs this fragment's own notifier so initPresenter registers it as a view listener.
 * onCreateView supplies the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged to look up views, attach click listeners and run afterViews. onDestroyView drops
 * the view references.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefiManagerDialogFragment extends BaseDefiManagerDialogFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public View rootView;

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static DefiManagerDialogFragmentBuilder builder() {
        return new DefiManagerDialogFragmentBuilder();
    }

    /**
     * The static register call attaches to whichever notifier is installed at the time, so this
     * must run while onCreate has viewChangedNotifier_ in place.
     */
    public final void initPresenter(Bundle savedInstanceState) {
        appPreferences = new AppPreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Gives null for any class never passed to putBean; the cast is unchecked, so a wrongly
        // typed stored bean fails only where the caller uses it.
        Object bean = beans_.get(beanClass);
        return (T) bean;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then find
        // nothing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(viewId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits the registration to this fragment's own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply its own view; only when it returns null is the layout
        // inflated, unattached, because the fragment manager adds it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_defi_manager, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared fields are looked up again in onViewChanged when the view is next created.
        rootView = null;
        tvHiddenSmallAsset = null;
        vContainer = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvHiddenSmallAsset = (TextView) hasViews.internalFindViewById(R.id.tv_hidden_small_asset);
        vContainer = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
        View tv_ok = hasViews.internalFindViewById(R.id.tv_ok);
        View iv_close = hasViews.internalFindViewById(R.id.iv_close);
        
        // A lookup gives null if the layout lacks that id; listeners are set only on views found,
        // while afterViews always runs.
        if (tvHiddenSmallAsset != null) {
            tvHiddenSmallAsset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHiddenSmallAssetClick();
                }
            });
        }
        if (tv_ok != null) {
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkClick();
                }
            });
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClick();
                }
            });
        }
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView is set, so onViewChanged finds the views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class DefiManagerDialogFragmentBuilder extends FragmentBuilder<DefiManagerDialogFragmentBuilder, BaseDefiManagerDialogFragment> {

        @Override
        public BaseDefiManagerDialogFragment build() {
            // The declared return type is the base class, but this subclass is created so the
            // wiring above takes effect.
            DefiManagerDialogFragment fragment_ = new DefiManagerDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
