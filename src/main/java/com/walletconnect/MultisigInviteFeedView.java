/*
 * Feed row for a multisig invitation, built by AndroidAnnotations from a layout. bind fills the
 * time, inviter, coin and type text and the round avatar from the feed's MultisigInviteFeedInfo,
 * and keeps the feed so that a tap opens step 3 of multisig setup for that account.
 */
package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep3Activity_;
import com.melrofen.bithd.multisig.feed.MultisigInviteFeedInfo;
import com.melrofen.model.feed.Feed;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_feed_multisig_invite)
public class MultisigInviteFeedView extends FrameLayout implements FeedBindable, View.OnClickListener {
    @ViewById
    public ImageView avatarView;
    @ViewById
    public TextView timeView;
    @ViewById
    public TextView detailText;
    @ViewById
    public TextView inviterText;
    /**
     * Kept by bind for onClick; a tap before any bind has no feed to read.
     */
    public Feed feed;

    public MultisigInviteFeedView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    @Override
    public void bind(final Feed feed) {
        this.feed = feed;
        // The feed info must be a MultisigInviteFeedInfo, or the cast throws.
        final MultisigInviteFeedInfo feedInfo = (MultisigInviteFeedInfo) feed.getFeedInfo();
        timeView.setText(TimeFormatter.formatTime(getContext(), feed.getFeedAt()));
        inviterText.setText(getContext().getString(R.string.bithd_multisig_join_feed_inviter) + ": " + feedInfo.creator);
        String coinCode = feedInfo.coinCode;
        // A null or empty coin code falls back to "BTC" before it is simplified.
        if (TextUtils.isEmpty(coinCode)) {
            coinCode = "BTC";
        }
        coinCode = CoinHelper.getSimpleCode(coinCode);
        // The coin line and the type line are each formatted from a string resource and joined by
        // three spaces.
        detailText.setText(String.format(getContext().getString(R.string.bithd_multisig_join_feed_invite_coin), coinCode) + "   "
                + String.format(getContext().getString(R.string.bithd_multisig_join_feed_invite_type), feedInfo.type));

        // The avatar is a path appended to the API base URL, shown cropped to a circle with a
        // default head icon as placeholder.
        RequestCreator requestCreator = Picasso.get().load(ApiClient2.getBaseUrl() + feedInfo.avatar);
        requestCreator.placeholder(R.drawable.icon_head_normal);
        requestCreator.transform(new CircleCropTransformation());
        requestCreator.into(avatarView);
    }

    @Override
    public void onClick(View v) {
        final MultisigInviteFeedInfo feedInfo = (MultisigInviteFeedInfo) feed.getFeedInfo();
        // The stored account id is narrowed to int for the intent builder.
        MultisigSetupStep3Activity_.intentBuilderFromContext(getContext()).setMultisigAccountId((int) feedInfo.multisigAccountId).start();
    }
}
