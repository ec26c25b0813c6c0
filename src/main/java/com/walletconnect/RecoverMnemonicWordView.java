/*
 * A mnemonic word row that fills itself with its own layout and then looks up its word and index
 * text views. The constructor registers the view as a listener on its own notifier. create then
 * calls onFinishInflate, which inflates the layout once and fires that notifier, and the notifier
 * in turn calls onViewChanged to assign the text fields. Views built through create are ready as
 * soon as it returns.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecoverMnemonicWordView extends MnemonicWordItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once, for
     * example from create and again later.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public static MnemonicWordItemView create(Context context) {
        RecoverMnemonicWordView instance = new RecoverMnemonicWordView(context);
        instance.onFinishInflate();
        return instance;
    }

    public RecoverMnemonicWordView(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // Registration goes to whichever notifier is current. The instance notifier is swapped in,
        // this view is registered, and the previous notifier is restored so other views are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_recover_mnemonic, this);
            // Runs only after inflation, so onViewChanged can find the child views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the inherited word and index fields from the inflated layout.
        wordText = (TextView) hasViews.internalFindViewById(R.id.tv_word);
        indexText = (TextView) hasViews.internalFindViewById(R.id.tv_index);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
