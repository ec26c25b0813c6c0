/*
 * Fragment subclass that binds the inherited dialog views by id once its view exists and forwards
 * clicks to the base class. onCreate registers this object with its own notifier, and onCreateView
 * stores the root view. onViewCreated then fires that notifier, so onViewChanged looks up the
 * views, sets click listeners and calls afterViews. onDestroyView clears every stored view
 * reference. Instances come from the nested builder, which attaches its argument bundle.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.ui.base.dialog.passwordretrieval.DialogPassphraseRetrievalCalculation;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PassphraseRetrievalCalculationDialog extends DialogPassphraseRetrievalCalculation implements BeanHolder, HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PassphraseRetrievalCalculationDialogBuilder newBuilder() {
        return new PassphraseRetrievalCalculationDialogBuilder();
    }

    // Runs on the UI thread, posting there first when called from another thread.
    @Override
    public void showResult(final BigInteger result) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Skips the update when the fragment is not attached to an activity.
            if (this.getActivity() != null) {
                super.showResult(result);
            }
        } else {
            // The activity is checked again inside the task because the fragment may detach
            // between posting and running.
            UiThreadExecutor.runTask("", () -> {
                if (PassphraseRetrievalCalculationDialog.this.getActivity() != null) {
                    PassphraseRetrievalCalculationDialog.super.showResult(result);
                }

            }, 0L);
        }
    }

    public final void registerViewListener(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is why onCreate installs this
        // instance's notifier before calling it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was put under that class.
        return (T) this.beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, since rootView is empty at both
        // points.
        return this.rootView == null ? null : (T) this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the registration below, then restores the previous
        // one so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the dialog layout itself when the base class supplies no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_passphrase_retrieval_calculation, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references releases the destroyed view hierarchy; the next onViewChanged
        // binds them again.
        this.rootView = null;
        this.tvCalculating = null;
        this.tvSuccess = null;
        this.tvLeft = null;
        this.tvRight = null;
        this.llFailure = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the id is absent, so listeners are attached only to views
        // that were found.
        this.tvCalculating = (TextView) hasViews.internalFindViewById(R.id.tv_calculating);
        this.tvSuccess = (TextView) hasViews.internalFindViewById(R.id.tv_success);
        this.tvLeft = (TextView) hasViews.internalFindViewById(R.id.tv_left);
        this.tvRight = (TextView) hasViews.internalFindViewById(R.id.tv_right);
        this.llFailure = (LinearLayout) hasViews.internalFindViewById(R.id.ll_failure);
        if (this.tvLeft != null) {
            this.tvLeft.setOnClickListener((v) -> PassphraseRetrievalCalculationDialog.this.onLeftClick());
        }

        if (this.tvRight != null) {
            this.tvRight.setOnClickListener((v) -> PassphraseRetrievalCalculationDialog.this.onRightClick());
        }

        // Called last so the base class sees every field already bound.
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this listener, registered during onCreate, with this fragment
        // as the view source.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public static class PassphraseRetrievalCalculationDialogBuilder extends FragmentBuilder<PassphraseRetrievalCalculationDialogBuilder, DialogPassphraseRetrievalCalculation> {
        @Override
        public DialogPassphraseRetrievalCalculation build() {
            PassphraseRetrievalCalculationDialog fragment = new PassphraseRetrievalCalculationDialog();
            // The builder's accumulated arguments become the fragment's argument bundle.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
