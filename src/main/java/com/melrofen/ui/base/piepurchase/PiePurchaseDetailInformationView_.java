/*
 * Inflates layout_piepurchase_detail_information into itself once, then binds the account number
 * text, its container and the creation time text. Registering in the constructor links the view to
 * its own notifier. onFinishInflate fires that notifier after inflating, so onViewChanged performs
 * the lookups against the new children.
 */
package com.melrofen.ui.base.piepurchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.PiePurchaseDetailInformationView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class  PiePurchaseDetailInformationView_
    extends PiePurchaseDetailInformationView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PiePurchaseDetailInformationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; later calls go straight to the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_piepurchase_detail_information, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
         "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search this view's subtree. An id absent from the layout leaves its field null,
        // and a child of a different widget type throws ClassCastException on the cast.
        accountNoText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_no));
        createdAtText = ((TextView) hasViews.internalFindViewById(R.id.tv_created_at));
        accountNoLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_account_no));
    }

}
