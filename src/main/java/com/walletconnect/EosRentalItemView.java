/*
 * Builds an EOS rental list item in code: it inflates list_item_rental_eos into itself once, then
 * fills the base class's view fields through the AndroidAnnotations notifier. Instances should
 * come from create, which calls onFinishInflate by hand, because the framework calls that method
 * only for views inflated from XML.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosRentalItemView extends EosRentalItemBaseView implements HasViews, OnViewChangedListener {
    /**
     * Guards the inflation so the layout is added only once, even if onFinishInflate runs more
     * than once.
     */
    public boolean inflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EosRentalItemView(Context context) {
        super(context);
        init();
    }

    public static EosRentalItemBaseView create(Context context) {
        EosRentalItemView instance = new EosRentalItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init() {
        // Swaps in this view's own notifier so the registration lands on it, then restores the
        // previous notifier so other objects being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_rental_eos, this);
            // Fires onViewChanged with this view as the HasViews source, which binds the fields
            // right after inflation.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's children by id; an id missing from the layout leaves
        // its field null.
        this.accountNameView = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
        this.cpuView = (TextView) hasViews.internalFindViewById(R.id.tv_cpu);
        this.netView = (TextView) hasViews.internalFindViewById(R.id.tv_net);
        this.redeemView = (TextView) hasViews.internalFindViewById(R.id.tv_redeem);
        this.selectedIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_selected);
        this.container = (LinearLayout) hasViews.internalFindViewById(R.id.v_container);
    }
}
