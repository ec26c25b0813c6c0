/*
 * Builds the CPU rental account header by inflating view_cpu_rental_header into itself. It then
 * looks up the account name field, its container and the clear button, and sends their clicks to
 * the parent class's handlers. The constructor runs init_, which briefly installs this view's
 * notifier so the view registers as its own view-changed listener, then fetches the input method
 * manager. onFinishInflate inflates once, and the notifier then calls onViewChanged, which assigns
 * the view fields and runs bindViews. create() calls onFinishInflate itself so that a view built
 * in code is inflated at once.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CpuRentalHeaderView extends CpuRentalAccountHeader implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CpuRentalHeaderView(Context context) {
        super(context);
        init_();
    }

    public static CpuRentalAccountHeader create(Context context) {
        CpuRentalHeaderView view = new CpuRentalHeaderView(context);
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        // The previous notifier must be put back at the end of the method, or other views built
        // later would register with this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call, such as one from create() followed by another, from
        // inflating the layout twice.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_cpu_rental_header, this);
            // Runs after inflation, so internalFindViewById can find the new child views.
            notifier.notifyViewChanged(this);
        }
        // The base class hook runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        accountNameEdit = (EditText) hasViews.internalFindViewById(R.id.et_account_name);
        accountNameLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_account_name);
        clearButton = (TextView) hasViews.internalFindViewById(R.id.tv_clear);

        // A layout without one of these ids leaves its field null, and that click handler is
        // skipped.
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClearClick();
                }
            });
        }
        if (accountNameLayout != null) {
            accountNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAccountNameLayoutClick();
                }
            });
        }

        // Runs last, so bindViews sees all three fields already assigned.
        bindViews();
    }
}
