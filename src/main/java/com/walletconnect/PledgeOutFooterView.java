package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.model.pledge.UserPledgeFlow;

/**
 * Footer of a pledge withdrawal (type Out): what the withdrawal is and where it stands. Nothing is
 * paid from this side, so it only shows the state.
 */
public class PledgeOutFooterView extends LinearLayout {
    public final TextView statusView;

    public PledgeOutFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        int padding = BrowserUtils.dpToPx(12.0F);
        statusView.setPadding(padding, padding, padding, padding);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(UserPledgeFlow flow) {
        statusView.setText(getContext().getString(flow.getType().titleRes()) + " " + flow.getStatus().value());
    }
}
