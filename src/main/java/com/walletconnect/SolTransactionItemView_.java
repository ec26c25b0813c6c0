package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of SolTransactionItemView (written by hand in the form AndroidAnnotations generates, as
 * the processor does not run here): inflates the row and binds its views.
 */
public final class SolTransactionItemView_ extends SolTransactionItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SolTransactionItemView_(Context context) {
        super(context);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SolTransactionItemView build(Context context) {
        SolTransactionItemView_ instance = new SolTransactionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_dialog_sol_transaction, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.titleText);
        firstValueText = (TextView) hasViews.internalFindViewById(R.id.firstValueText);
        secondValueText = (TextView) hasViews.internalFindViewById(R.id.secondValueText);
        thirdValueText = (TextView) hasViews.internalFindViewById(R.id.thirdValueText);
        fourthValueText = (TextView) hasViews.internalFindViewById(R.id.fourthValueText);
        fifthValueText = (TextView) hasViews.internalFindViewById(R.id.fifthValueText);
        errorText = (TextView) hasViews.internalFindViewById(R.id.errorText);
        firstRow = (LinearLayout) hasViews.internalFindViewById(R.id.firstRow);
        secondRow = (LinearLayout) hasViews.internalFindViewById(R.id.secondRow);
        thirdRow = (LinearLayout) hasViews.internalFindViewById(R.id.thirdRow);
        fourthRow = (LinearLayout) hasViews.internalFindViewById(R.id.fourthRow);
        fifthRow = (LinearLayout) hasViews.internalFindViewById(R.id.fifthRow);
        errorRow = (LinearLayout) hasViews.internalFindViewById(R.id.errorRow);
    }
}
