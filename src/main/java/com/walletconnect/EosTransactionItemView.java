/*
 * Builds the EOS transaction row in code. create constructs the view and then calls
 * onFinishInflate, which inflates item_eos_transaction into the view once and notifies the
 * notifier. The notifier then calls onViewChanged, which looks up the child views and assigns them
 * to the base class fields. The constructor registers the view with its own notifier, so only this
 * instance receives that callback.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosTransactionItemView extends EosTransactionItemBaseView implements HasViews, OnViewChangedListener {

    /**
     * Prevents the layout from being inflated twice when onFinishInflate is called again.
     */
    public boolean hasInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EosTransactionItemView(Context context) {
        super(context);
        initNotifier();
    }

    public static EosTransactionItemBaseView create(Context context) {
        EosTransactionItemView view = new EosTransactionItemView(context);
        // A view built with the constructor alone has no children until onFinishInflate runs, so
        // create runs it right away.
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // Installs this view's notifier only long enough to register, then puts the previous
        // notifier back, so views built elsewhere at the same time are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.item_eos_transaction, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // super runs on every call, even when the layout was already inflated.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarImage = (ImageView) hasViews.internalFindViewById(R.id.iv_avatar);
        // looked up but not kept by the base view
        ImageView confirmationImage = (ImageView) hasViews.internalFindViewById(R.id.iv_confirmation);
        descMoneyText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_money);
        dateText = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        descAddressText = (TextView) hasViews.internalFindViewById(R.id.tv_desc_address);
        memoText = (TextView) hasViews.internalFindViewById(R.id.tv_memo);
        TextView warningText = (TextView) hasViews.internalFindViewById(R.id.tv_warning);
        valueText = (IconTextView) hasViews.internalFindViewById(R.id.tv_value);
        LinearLayout warningLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_warming);
    }
}
