/*
 * Builds a FrameLayout row for a token entry by inflating list_item_token_extract into itself and
 * binding its text and image views to inherited fields. The constructor registers this view with
 * its own notifier; onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to look up the children.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokenExtractItemView extends TokenExtractItem implements HasViews, OnViewChangedListener
{

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TokenExtractItemView(Context context) {
        super(context);
        setupNotifier();
    }

    /**
     * Built in code rather than by a layout inflater, so onFinishInflate is called here to inflate
     * and bind the children.
     */
    public static TokenExtractItem create(Context context)
    {
        TokenExtractItemView itemView = new TokenExtractItemView(context);
        itemView.onFinishInflate();
        return itemView;
    }

    public final void setupNotifier()
    {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one so other views being set up are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onFinishInflate() {
        // Keeps a second call from inflating the layout again and duplicating the children.
        if (!this.inflated) {
            this.inflated = true;
            FrameLayout.inflate(getContext(), R.layout.list_item_token_extract, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tokenCode = ((TextView)hasViews.internalFindViewById(R.id.tv_token_code));
        this.tokenName = ((TextView)hasViews.internalFindViewById(R.id.tv_token_name));
        this.tokenContactAddress = ((TextView)hasViews.internalFindViewById(R.id.tv_token_contact_address));
        this.icon = ((ImageView)hasViews.internalFindViewById(R.id.iv_icon));
        this.tokenType = ((ImageView)hasViews.internalFindViewById(R.id.iv_token_type));
    }
}
