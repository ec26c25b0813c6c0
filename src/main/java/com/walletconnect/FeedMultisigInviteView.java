/*
 * Builds a feed item view that inflates the multisig invite layout into itself and binds its child
 * views to fields inherited from its parent view. The constructor registers the view with its own
 * notifier. onFinishInflate then inflates the layout once and fires that notifier, which calls
 * onViewChanged to look up the child views.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import com.melrofen.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedMultisigInviteView
        extends MultisigAccountJoinFeedView
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedMultisigInviteView(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code is not inflated from XML, so onFinishInflate is called here by hand;
     * the layout and fields are ready when this returns.
     */
    public static MultisigAccountJoinFeedView create(Context context) {
        FeedMultisigInviteView instance = new FeedMultisigInviteView(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * This view's notifier is made current only for the registration, so the listener is attached
     * to it. The previous notifier is then restored so it is left as before.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the layout get added only once, even if onFinishInflate runs more than
        // once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_feed_multisig_invite, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once the layout is inflated. These fields belong to MultisigAccountJoinFeedView.
        avatarView = hasViews.internalFindViewById(R.id.iv_avatar);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        timeText = hasViews.internalFindViewById(R.id.tv_date);
        detailText = hasViews.internalFindViewById(R.id.tv_des);
        accountText = hasViews.internalFindViewById(R.id.tv_inviter);
    }

}
