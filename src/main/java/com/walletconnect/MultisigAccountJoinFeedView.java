/*
 * Displays one feed row announcing a multisig account join invitation and opens the next setup
 * step when tapped. bind stores the feed and fills the time, account title, heading, coin and type
 * detail and avatar from its info. onClick reads the account id back from the stored feed, so bind
 * must run before a click.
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
import com.melrofen.bithd.multisig.feed.MultisigAccountJoinFeedInfo;
import com.melrofen.model.feed.Feed;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The generated MultisigAccountJoinFeedView_ subclass inflates this layout and injects the
 * annotated views.
 */
@EViewGroup(R.layout.item_feed_multisig_invite)
public class MultisigAccountJoinFeedView extends FrameLayout implements FeedBindable, View.OnClickListener {

    @ViewById
    public TextView accountText;

    @ViewById
    public ImageView avatarView;

    @ViewById
    public TextView detailText;
    public Feed feed;

    @ViewById
    public TextView timeText;

    @ViewById
    public TextView titleText;

    public MultisigAccountJoinFeedView(Context context) {
        super(context);
        // The whole row is its own click target.
        setOnClickListener(this);
    }

    @Override
    public void bind(Feed feed) {
        this.feed = feed;
        // A feed whose info is another type fails here with a ClassCastException.
        MultisigAccountJoinFeedInfo multisigAccountJoinFeedInfo = (MultisigAccountJoinFeedInfo) feed.getFeedInfo();
        this.timeText.setText(TimeFormatter.formatTime(getContext(), feed.getFeedAt()));
        this.accountText.setText(getContext().getString(R.string.token_factory_parameters_name) + ": " + multisigAccountJoinFeedInfo.multisigAccountTitle);
        this.titleText.setText(multisigAccountJoinFeedInfo.getTitle());
        String coinCode = multisigAccountJoinFeedInfo.coinCode;
        // A null or empty coin code falls back to "BTC" before CoinHelper simplifies it.
        if (TextUtils.isEmpty(coinCode)) {
            coinCode = "BTC";
        }
        this.detailText.setText(String.format(getContext().getString(R.string.bithd_multisig_join_feed_invite_coin), CoinHelper.getSimpleCode(coinCode)) + "   " + String.format(getContext().getString(R.string.bithd_multisig_join_feed_invite_type), multisigAccountJoinFeedInfo.type));
        // The avatar field is a path that is appended to the ApiClient2.getBaseUrl() base.
        RequestCreator request = Picasso.get().load(ApiClient2.getBaseUrl() + multisigAccountJoinFeedInfo.avatar);
        // The placeholder shows while the image loads, and the crop transformation makes the
        // avatar round.
        request.placeholder(R.drawable.icon_head_normal);
        request.transform(new CircleCropTransformation());
        request.into(this.avatarView);
    }

    @Override
    public void onClick(View view) {
        // Throws a NullPointerException if tapped before bind has set feed.
        MultisigSetupStep3Activity_.intentBuilderFromContext(getContext()).setMultisigAccountId((int) ((MultisigAccountJoinFeedInfo) this.feed.getFeedInfo()).multisigAccountId).start();
    }
}
