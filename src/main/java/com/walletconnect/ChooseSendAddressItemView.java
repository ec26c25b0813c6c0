/*
 * Provides a list-item view for choosing a send address that inflates its own layout once, finds
 * its text, background and selection views, and sends taps on the selection area to
 * onSelectClicked. The constructor subscribes the view to its own notifier. onFinishInflate then
 * inflates the layout and fires that notifier, which runs onViewChanged to assign the inherited
 * view fields.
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

public final class ChooseSendAddressItemView
    extends BaseCustomView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation when onFinishInflate runs twice, once from create and
     * again from the framework, which would add the layout's children twice.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChooseSendAddressItemView(Context context) {
        super(context);
        registerViewChangedListener();
    }

    /**
     * Factory for instances built in code: no XML inflater will call onFinishInflate, so it is
     * called here to inflate the layout and bind the views.
     */
    public static BaseCustomView create(Context context) {
        ChooseSendAddressItemView instance = new ChooseSendAddressItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void registerViewChangedListener() {
        // The listener registry is static, so this instance's notifier is swapped in just long
        // enough to register the listener, and the previous notifier is put back so other views
        // are unaffected.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_choose_send_address, this);
            // Fired only after inflation, so onViewChanged can find the child views it looks up.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addressText = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        numberText = (TextView) hasViews.internalFindViewById(R.id.tv_no);
        amountText = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        backgroundView = (FrameLayout) hasViews.internalFindViewById(R.id.v_bg);
        selectBgLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_select_bg);
        selectIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_select);
        // A lookup returns null if the layout lacks that id, so the listener is attached only when
        // the view exists.
        if (selectBgLayout != null) {
            selectBgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectClicked();
                }
            });
        }
    }

}
