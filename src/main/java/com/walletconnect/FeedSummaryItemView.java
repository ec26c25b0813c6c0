package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.feed.Feed;

/**
 * Plain row for the feed types that have no row layout of their own here (orders, exchanges,
 * multisig account steps, notices, ...): it shows the entry's time and description.
 */
public class FeedSummaryItemView extends FrameLayout implements FeedBindable {

    public TextView dateText;
    public TextView contentText;
    public TextView statusText;

    public FeedSummaryItemView(Context context) {
        super(context);
        inflate(context, R.layout.list_item_feedback, this);
        dateText = findViewById(R.id.tv_date);
        contentText = findViewById(R.id.tv_content);
        statusText = findViewById(R.id.tv_status);
        statusText.setVisibility(View.GONE);
    }

    public static FeedSummaryItemView build(Context context) {
        return new FeedSummaryItemView(context);
    }

    @Override
    public void bind(Feed feed) {
        dateText.setText(TimeFormatter.formatTime(getContext(), feed.getFeedAt()));
        contentText.setText(feed.getDescription());
    }
}
