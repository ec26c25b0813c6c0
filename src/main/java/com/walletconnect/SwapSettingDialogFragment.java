/*
 * Swap settings dialog fragment that binds its base class's view fields and click handlers through
 * the AndroidAnnotations view-change protocol. A builder places a SwapConfigure in the fragment
 * arguments. onCreate reads it back and fetches the input method service while this fragment's
 * notifier is installed. That way, the listener registration made in initialize lands on this
 * instance's notifier. After the view exists, onViewCreated fires that notifier, and onViewChanged
 * looks up the views, attaches click listeners and calls updateViews. onDestroyView then drops
 * every view reference.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.melrofen.model.swap.SwapConfigure;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwapSettingDialogFragment extends BaseSwapFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; onCreate temporarily installs it as the current notifier so
     * registrations made during initialize attach here.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public View contentView_;

    public static SwapSettingDialogFragmentBuilder builder() {
        return new SwapSettingDialogFragmentBuilder();
    }

    public static class SwapSettingDialogFragmentBuilder extends FragmentBuilder<SwapSettingDialogFragmentBuilder, BaseSwapFragment> {

        @Override
        public BaseSwapFragment build() {
            SwapSettingDialogFragment fragment = new SwapSettingDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The key "swapConfigure" must match the one readArguments checks; the value is stored as
         * a Serializable in the argument Bundle.
         */
        public SwapSettingDialogFragmentBuilder setSwapConfigure(SwapConfigure swapConfigure) {
            args.putSerializable("swapConfigure", swapConfigure);
            return this;
        }

    }

    /**
     * Beans are keyed by class. getBean returns null for a class never stored, and casts without
     * checking.
     */
    public final Map<Class<?>, Object> beanMap = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beanMap.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    /**
     * getActivity() must be non-null here, which holds when this is called from onCreate of an
     * attached fragment.
     */
    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public final void readArguments() {
        Bundle args = getArguments();
        // With no arguments, or without the key, swapConfigure keeps whatever value it already
        // had.
        if (args == null) return;
        if (args.containsKey("swapConfigure")) {
            swapConfigure = (SwapConfigure) args.getSerializable("swapConfigure");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups succeed only while
        // the content view exists.
        if (contentView_ == null) return null;
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored after
        // super.onCreate. Without the restore, this fragment's notifier would stay current for
        // whatever registers next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence. dialog_swap_setting is inflated only
        // when the base class returns null, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_swap_setting, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields stops the fragment from holding the destroyed view hierarchy;
        // onViewChanged assigns them again for the next view.
        contentView_ = null;
        autoSlippageView = null;
        remindView = null;
        okView = null;
        slippageEdit = null;
        deadlineEdit = null;
        slippageLayout = null;
        containerLayout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and each listener below is attached
        // only when its view was found.
        autoSlippageView = hasViews.internalFindViewById(R.id.tv_auto_slippage);
        remindView = hasViews.internalFindViewById(R.id.tv_remind);
        okView = hasViews.internalFindViewById(R.id.tv_ok);
        slippageEdit = hasViews.internalFindViewById(R.id.et_slippage);
        deadlineEdit = hasViews.internalFindViewById(R.id.et_deadline);
        slippageLayout = hasViews.internalFindViewById(R.id.v_slippage);
        containerLayout = hasViews.internalFindViewById(R.id.v_container);
        // The close button is kept in a local variable because only its click handler is needed.
        View iv_close = hasViews.internalFindViewById(R.id.iv_close);

        if (autoSlippageView != null) {
            autoSlippageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapSettingDialogFragment.this.onAutoSlippageClick();
                }
            });
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapSettingDialogFragment.this.onCloseClick();
                }
            });
        }
        if (okView != null) {
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapSettingDialogFragment.this.onOkClick();
                }
            });
        }
        // updateViews runs after binding so it can use the fields just assigned.
        updateViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated delivers onViewChanged to listeners registered during
        // initialize, this fragment among them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
