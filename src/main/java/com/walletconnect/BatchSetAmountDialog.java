/*
 * Wires a batch amount-entry dialog to its layout and routes its clicks to the base dialog's
 * handlers. It reads the isShowMax flag from arguments and gets the input method service. It then
 * binds the amount field, confirm button, max row and the custom and max labels. Creation follows
 * a fixed order: onCreate installs this fragment's notifier, registers with it and injects
 * arguments. onCreateView supplies the view, inflating dialog_batch_set_amount when the superclass
 * returns none, and onViewCreated fires onViewChanged, which binds the views and finally calls
 * init(). onDestroyView nulls each bound view, so nothing keeps the destroyed layout.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

public final class BatchSetAmountDialog extends BaseBatchSetAmountDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static BatchSetAmountDialog.Builder builder() {
        return new BatchSetAmountDialog.Builder();
    }

    public final void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
        // Uses getActivity(), so the fragment must be attached here, which holds during onCreate;
        // the string names the input method system service.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService("input_method");
    }

    public final void injectFragmentArguments() {
        Bundle arguments = getArguments();
        // Without the key the flag keeps its initial value.
        if (arguments != null && arguments.containsKey("isShowMax")) {
            isShowMax = arguments.getBoolean("isShowMax");
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier must be current while initFragment registers the listener, and
        // the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // When the superclass gives no view, this class inflates the layout itself, not attached
        // to group, because the returned view is attached by the fragment machinery.
        if ((contentView = super.onCreateView(inflater, group, savedInstanceState)) == null) {
            contentView = inflater.inflate(R.layout.dialog_batch_set_amount, group, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        amountEditText = null;
        confirmButton = null;
        maxLayout = null;
        customTextView = null;
        maxTextView = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        // Any of these lookups can be null if the layout lacks the id. Each listener below is
        // attached only to a view that was found, so a missing view means no handler rather than a
        // crash.
        amountEditText = (EditText) views.internalFindViewById(R.id.et_amount);
        this.confirmButton = (Button) views.internalFindViewById(R.id.btn_confirm);
        maxLayout = (LinearLayout) views.internalFindViewById(R.id.v_max);
        this.customTextView = (TextView) views.internalFindViewById(R.id.tv_custom);
        this.maxTextView = (TextView) views.internalFindViewById(R.id.tv_max);
        View closeView = views.internalFindViewById(R.id.iv_close);
        // The field is copied to a local, null-checked once, and the listener calls back through
        // BatchSetAmountDialog.this, so it always reaches the handlers of this fragment.
        Button confirmButton = this.confirmButton;
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchSetAmountDialog.this.btnConfirm();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchSetAmountDialog.this.ivClose();
                }
            });
        }
        TextView customTextView = this.customTextView;
        if (customTextView != null) {
            customTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchSetAmountDialog.this.tvCustom();
                }
            });
        }
        TextView maxTextView = this.maxTextView;
        if (maxTextView != null) {
            maxTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BatchSetAmountDialog.this.tvMax();
                }
            });
        }
        // Called after all bindings and listeners, so init() can use every bound field.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged; contentView is already set at this point, so internalFindViewById
        // can resolve ids.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    public static class Builder extends FragmentBuilder<BatchSetAmountDialog.Builder, BaseBatchSetAmountDialog> {
        @Override
        public BaseBatchSetAmountDialog build() {
            BatchSetAmountDialog dialog = new BatchSetAmountDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public BatchSetAmountDialog.Builder isShowMax(boolean isShowMax) {
            args.putBoolean("isShowMax", isShowMax);
            return this;
        }
    }
}
