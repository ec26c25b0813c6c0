/*
 * Builds a phone-number list row. create() constructs the view and calls onFinishInflate, which
 * inflates list_item_panda_phone into this view a single time and then notifies onViewChanged.
 * onViewChanged binds the number and badge text views, the two option layouts and the switch. It
 * then attaches click handlers: delete calls onItemClick and edit calls toggleDefaultLayout.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PandaPhoneItemView extends PandaPhoneView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again by the
     * framework after create().
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static PandaPhoneView create(Context context) {
        PandaPhoneItemView instance = new PandaPhoneItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    public PandaPhoneItemView(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // The listener is registered while this view's notifier is current, and the previous
        // notifier is then restored, so this view's notifyViewChanged reaches its onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout is attached with this view as root, so internalFindViewById can find its
            // children with plain findViewById.
            FrameLayout.inflate(getContext(), R.layout.list_item_panda_phone, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_phone_number);
        defaultBadgeView = (TextView) hasViews.internalFindViewById(R.id.tv_normal);
        defaultLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_option);
        switchLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_edit);
        switchButton = (SwitchButton) hasViews.internalFindViewById(R.id.sw_default);

        // Both views may be absent from the layout; a missing one simply gets no listener.
        View deleteView = hasViews.internalFindViewById(R.id.tv_delete);
        View editView = hasViews.internalFindViewById(R.id.tv_edit);
        if (deleteView != null) {
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete taps go through onItemClick rather than removing anything here.
                        onItemClick();
                }
            });
        }
        if (editView != null) {
                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit control toggles which option layout is shown instead of opening
                        // an editor.
                        toggleDefaultLayout();
                }
            });
        }
    }
}
