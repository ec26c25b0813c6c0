/*
 * Wires the delegate-resource dialog's energy, bandwidth and cancel views to onEnergyClick,
 * onBandwidthClick and onCancelClick through AndroidAnnotations' view-change notifier. onCreate
 * registers this fragment with its own notifier, onViewCreated fires that notifier, and
 * onViewChanged then looks up each view and attaches a listener. If the superclass does not supply
 * a content view, the delegate layout is inflated. The builder creates instances carrying its
 * arguments, and a map keyed by class holds beans for the BeanHolder interface.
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

public final class TrxDelegateDialog extends TrxResourceTypeDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while the listener registers and the superclass
        // onCreate runs, then restores the previous one. This keeps the registrations on this
        // fragment's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent class may already have inflated the content view
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates without attaching, because the fragment manager adds the returned view to
            // the container itself.
            contentView_ = inflater.inflate(R.layout.dialog_trx_delegate_resource, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the reference cleared, internalFindViewById returns null after the view is
        // destroyed.
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the content view, so before onCreateView or after onDestroyView every
        // lookup returns null.
        View contentView = contentView_;
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * Builder used to instantiate the fragment {@link TrxDelegateDialog}.
     *
     * Use {@link TrxDelegateDialog#newBuilder()} to retrieve this builder.
     */
    public static class TrxDelegateDialogBuilder extends FragmentBuilder<TrxDelegateDialog.TrxDelegateDialogBuilder, TrxResourceTypeDialog>  {


        @Override
        public TrxResourceTypeDialog build() {
            // The builder's collected arguments are copied into the new fragment, which is
            // returned as the parent type.
            TrxDelegateDialog fragment_ = new TrxDelegateDialog();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Returns a variable of type {@link TrxDelegateDialogBuilder} that is used to create a fragment.
     */
    public static TrxDelegateDialog.TrxDelegateDialogBuilder newBuilder() {
        return new TrxDelegateDialog.TrxDelegateDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each labeled block looks up one view and breaks out of only that block when the view is
        // missing. A missing view therefore skips its own listener while the other views are still
        // wired.
        Click1321:
    {
        View view_;
            {
                {
                    view_ = hasViews.internalFindViewById(R.id.tv_energy);
                    if (view_ == null) {
                        break Click1321;
                    }
                }
            }
        view_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view_) {
                onEnergyClick();
            }
        });
    }
        Click132:
    {
        View view_;
            {
                {
                    view_ = hasViews.internalFindViewById(R.id.tv_bandwidth);
                    if (view_ == null) {
                        break Click132;
                    }
                }
            }
        view_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view_) {
                onBandwidthClick();
            }
        });
    }
        Click13:
    {
        View view_;
            {
                {
                    view_ = hasViews.internalFindViewById(R.id.tv_cancel);
                    if (view_ == null) {
                        break Click13;
                    }
                }
            }
        view_.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view_) {
                onCancelClick();
            }
        });
    }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after super.onViewCreated means the lookups in onViewChanged go through
        // contentView_, which onCreateView has already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Keyed by class: a second putBean for the same class replaces the first, and getBean returns
     * null for a class never stored.
     */
    public final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanName, T bean) {
        beans.put(beanName, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanName) {
        // The unchecked cast matches putBean's signature, which stores each bean under a class of
        // its own type.
        @SuppressWarnings("unchecked")
        T result = (T) beans.get(beanName);
        return result;
    }

}
