/*
 * Builds one mnemonic reminder row in code. The constructor registers the view with its own change
 * notifier. create calls onFinishInflate, which inflates the row layout once and fires that
 * notifier. The notifier calls onViewChanged, which binds the word text and container fields.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MnemonicRemindView extends MnemonicRemindItem
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to a single pass, even if onFinishInflate runs again after create has called
     * it.
     */
    public boolean initialized = false;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public MnemonicRemindView(Context context) {
        super(context);
        init_();
    }

    public static MnemonicRemindItem create(Context context) {
        MnemonicRemindView instance = new MnemonicRemindView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {

        // This view's notifier is swapped in during registration so the listener attaches to it,
        // and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_mnemonic_remind, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        this.wordText = (TextView) hasViews.internalFindViewById(R.id.tv_word);
        this.container = (FrameLayout) hasViews.internalFindViewById(R.id.v_container);
    }
}
