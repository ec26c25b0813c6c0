/*
 * Gives BaseCancelDialogFragment its view binding and argument handling. onCreate registers the
 * fragment with its own notifier and reads userCanCancelCount before super.onCreate runs.
 * onCreateView keeps the root so internalFindViewById can search it. onViewCreated then fires the
 * notifier, whose onViewChanged binds tvDes and cbCheck, attaches the OK and cancel handlers and
 * runs afterViews. Builder writes the count into the bundle that restoreArguments reads.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CancelDialogFragment extends BaseCancelDialogFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    public static CancelDialogFragment.Builder builder() {
        return new CancelDialogFragment.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // While this root is null, before inflation or after onDestroyView, every
        // internalFindViewById lookup returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root and bound views after the base teardown keeps no references to the
        // destroyed hierarchy.
        super.onDestroyView();
        contentView_ = null;
        tvDes = null;
        cbCheck = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before the swap. Registration in
        // init_ therefore lands on this fragment's notifier, and the earlier one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    public final void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Null arguments or an absent key leave userCanCancelCount at the base class's value.
            if (args.containsKey("userCanCancelCount")) {
                userCanCancelCount = args.getInt("userCanCancelCount");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null: the field stays null and that click listener
        // is skipped.
        tvDes = (TextView) hasViews.internalFindViewById(R.id.tv_des);
        cbCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_check);
        View view_ok = hasViews.internalFindViewById(R.id.tv_ok);
        View view_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (view_ok != null) {
            view_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancelDialogFragment.this.onOkClick();
                }
            });
        }
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancelDialogFragment.this.onCancelClick();
                }
            });
        }

        // Runs last, so afterViews sees tvDes and cbCheck already bound.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * putBean with the same class replaces the earlier bean; getBean returns null for a class
     * never put.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans.get(beanClass);
    }

    public static class Builder
            extends FragmentBuilder<CancelDialogFragment.Builder, BaseCancelDialogFragment>
    {

        @Override
        public BaseCancelDialogFragment build() {
            CancelDialogFragment fragment_ = new CancelDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CancelDialogFragment.Builder setCancelCount(int cancelCount) {
            // Uses the key that restoreArguments reads; a second call keeps the last count.
            args.putInt("userCanCancelCount", cancelCount);
            return this;
        }


    }

}
