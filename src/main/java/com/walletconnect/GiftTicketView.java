/*
 * Renders one gift coupon. It loads the coupon image from the API base URL joined with the item's
 * image path, shows the expiry date, and styles the action button according to the coupon's
 * status. Each bind makes the button and the expiry text visible again and replaces the click
 * listener, so a reused view starts from a visible state.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.coupon.GiftItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_gift)
public class GiftTicketView extends FrameLayout {
    @ViewById
    public ImageView giftImage;
    @ViewById
    public TextView expirationText;
    @ViewById
    public TextView actionButton;

    public GiftTicketView(Context context) {
        super(context);
    }

    public void bind(GiftItem ticket, View.OnClickListener clickListener) {
        actionButton.setOnClickListener(clickListener);
        ImageLoader.load(getContext(), ApiClient2.getBaseUrl() + ticket.getImagePath(), getResources().getDrawable(R.drawable.default_gift_loading), giftImage);
        actionButton.setVisibility(VISIBLE);
        expirationText.setVisibility(VISIBLE);
        // A null expire time fills the date slot of the format string with an empty string.
        expirationText.setText(getResources().getString(R.string.invitation_code_expiration_date, ticket.getExpireTime() == null ? "" : TimeFormatter.formatDate(ticket.getExpireTime())));
        // InActivate and Actovated get the button background, the ticket text colour and
        // font_large; Used and Invalid remove the background and use white text at font_huge.
        switch (ticket.getStatus()) {
            case InActivate:
                actionButton.setText(getResources().getString(R.string.coupon_state_to_action));
                actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.gift_operation_btn_select));
                actionButton.setTextColor(getResources().getColor(R.color.gift_ticket_text_color));
                // getDimension returns pixels, while the one-argument setTextSize expects sp, so
                // the value is converted first.
                actionButton.setTextSize(BrowserUtils.pxToSp(getResources().getDimension(R.dimen.font_large)));
                break;
            case Actovated:
                actionButton.setText(getResources().getString(R.string.coupon_state_to_use));
                actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.gift_operation_btn_select));
                actionButton.setTextColor(getResources().getColor(R.color.gift_ticket_text_color));
                actionButton.setTextSize(BrowserUtils.pxToSp(getResources().getDimension(R.dimen.font_large)));
                break;
            case Used:
                actionButton.setText(getResources().getString(R.string.coupon_state_used));
                actionButton.setBackgroundDrawable(null);
                actionButton.setTextColor(getResources().getColor(R.color.white));
                actionButton.setTextSize(BrowserUtils.pxToSp(getResources().getDimension(R.dimen.font_huge)));
                break;
            case Invalid:
                actionButton.setText(getResources().getString(R.string.coupon_state_failure));
                actionButton.setBackgroundDrawable(null);
                actionButton.setTextColor(getResources().getColor(R.color.white));
                actionButton.setTextSize(BrowserUtils.pxToSp(getResources().getDimension(R.dimen.font_huge)));
                break;
            // Any other status leaves the text, background and colour from an earlier bind
            // unchanged.
            default:
                break;
        }
    }
}
