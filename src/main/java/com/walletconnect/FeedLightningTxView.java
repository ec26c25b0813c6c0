/*
 * Renders one Lightning payment entry from an activity feed as a list row and reacts to taps on
 * it. bind takes the FeedLightningTx out of the Feed and fills the title, amount, address, memo
 * and status. It also stores the entry in lightningTx, which the click handlers and
 * setConfirmStatus read afterwards. Receives and zero-amount entries take one branch and sends
 * take the other. Tapping the row outside the address-detail control reopens a pending invoice on
 * the receive screen.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.R;
import com.melrofen.activity.receive.MyReceiveAddressActivity_;
import com.melrofen.model.feed.Feed;
import com.melrofen.model.feed.FeedLightningTx;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningTx;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_feed_tx)
public class FeedLightningTxView extends FrameLayout implements FeedBindable, View.OnClickListener {

    @ViewById
    public ImageView typeIcon;
    @ViewById
    public ImageView statusIcon;
    @ViewById
    public ImageView addressIcon;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView timeText;
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView descriptionText;
    @ViewById
    public TextView memoText;
    @ViewById
    public TextView statusText;
    /**
     * This field is set only by bind with a non-null feed. While it is null, every click handler
     * does nothing.
     */
    public FeedLightningTx lightningTx;

    public FeedLightningTxView(Context context) {
        super(context);
    }

    @Override
    public void bind(Feed feed) {
        if (feed != null) {
            // The cast assumes the feed info is a FeedLightningTx; any other type throws
            // ClassCastException.
            FeedLightningTx feedLightningTx = (FeedLightningTx) feed.getFeedInfo();
            lightningTx = feedLightningTx;

            descriptionText.setText(getResources().getString(R.string.lightning_transfer_invoice));
            timeText.setText(TimeFormatter.formatTime(getContext(), feed.getFeedAt()));

            // The shown address keeps 6 leading and 8 trailing characters. An empty address clears
            // the text so a recycled row does not keep an earlier address.
            if (!Utils.isEmpty(feedLightningTx.getAddress())) {
                addressText.setText(AddressFormatter.format(feedLightningTx.getAddress(), 6, 8));
            } else {
                addressText.setText("");
            }

            // An entry with amount 0 takes the receive branch even when isReceive is false, and
            // then shows an empty amount.
            if (feedLightningTx.isReceive() || feedLightningTx.getAmount() == 0) {
                String prefix = "";
                // Pending and TimeOut keep the large lightning icon and no sign. Any other status
                // shows the received icon and a "+ " prefix.
                if (feedLightningTx.getStatus() == LightningTx.Status.Pending || feedLightningTx.getStatus() == LightningTx.Status.TimeOut) {
                    typeIcon.setImageResource(R.drawable.icon_lightningnetwork_big);
                } else {
                    typeIcon.setImageResource(R.drawable.icon_lightning_received);
                    prefix = "+ ";
                }
                if (feedLightningTx.getAmount() == 0) {
                    amountText.setText("");
                } else {
                    // For example, a completed receive of 1500 shows "+ " followed by the
                    // formatted 1500 and " sats". Math.abs drops any sign stored in the amount.
                    amountText.setText(prefix + Utils.formatAmount( String.valueOf(Math.abs(feedLightningTx.getAmount()))) + " sats");
                }
                // Every status except Used hides the icon and shows the status name in its own
                // colour. Used shows the received title and a payment-status icon chosen by
                // setConfirmStatus(true).
                if (feedLightningTx.getStatus() != LightningTx.Status.Used) {
                    titleText.setText(getResources().getString(R.string.eos_receive_title) + " (" + getResources().getString(R.string.lightning_title) + ")");
                    statusIcon.setVisibility(View.GONE);
                    if (feedLightningTx.getStatus() != null && feedLightningTx.getStatus().getNameRes() > 0) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setTextColor(getResources().getColor(feedLightningTx.getStatus().getTextColor()));
                        statusText.setText(getResources().getString(feedLightningTx.getStatus().getNameRes()));
                    }
                } else {
                    titleText.setText(getResources().getString(R.string.tx_in_desc_money) + " (" + getResources().getString(R.string.lightning_title) + ")");
                    setConfirmStatus(true);
                }
            } else {
                // A send always shows "- " with the absolute amount, so -1500 and 1500 both
                // display as "- " followed by 1500 and " sats".
                amountText.setText("- " + Utils.formatAmount(String.valueOf(Math.abs(feedLightningTx.getAmount()))) + " sats");
                typeIcon.setImageResource(R.drawable.icon_lightning_send);
                titleText.setText(getResources().getString(R.string.tx_out_desc_money) + " (" + getResources().getString(R.string.lightning_title) + ")");
                setConfirmStatus(false);
            }

            // The memo line is hidden entirely when there is no memo, rather than left blank.
            if (!Utils.isEmpty(feedLightningTx.getMemo())) {
                memoText.setText(getResources().getString(R.string.tx_memo) + ": " + feedLightningTx.getMemo());
                memoText.setVisibility(View.VISIBLE);
            } else {
                memoText.setText("");
                memoText.setVisibility(View.GONE);
            }
            // The whole row listens for clicks, so the else branch of onClick handles taps
            // anywhere outside iv_address_detail.
            setOnClickListener(this);
        }

    }

    @Click
    public void showAddress() {
        if (lightningTx != null) {
            if (!Utils.isEmpty(lightningTx.getAddress())) {
                Context context = getContext();
                TextView title = new TextView(context);
                title.setTextColor(context.getResources().getColor(R.color.white));
                title.setText(AddressFormatter.format(lightningTx.getAddress(), 4, 20));
                AddressPopup popup = new AddressPopup(getContext());
                popup.setContentView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                popup.showAt(addressIcon);
            }
        }

    }

    /**
     * The full, unshortened address is copied, and a confirmation toast is shown.
     */
    @Click
    public void copyAddress() {
        if (lightningTx != null) {
            if (!Utils.isEmpty(lightningTx.getAddress())) {
                ClipboardHelper.copy(lightningTx.getAddress());
                Toast.makeText(getContext(), R.string.address_copy_success, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This branch builds the same popup as showAddress.
        if (v.getId() == R.id.iv_address_detail) {
            if (lightningTx != null) {
                if (!Utils.isEmpty(lightningTx.getAddress())) {
                    Context context = getContext();
                    TextView title = new TextView(context);
                    title.setTextColor(context.getResources().getColor(R.color.white));
                    title.setText(AddressFormatter.format(lightningTx.getAddress(), 4, 20));
                    AddressPopup popup = new AddressPopup(getContext());
                    popup.setContentView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    popup.showAt(addressIcon);
                }
            }
        } else {
            if (lightningTx != null) {
                // A pending invoice reopens the receive screen with it
                if (lightningTx.getStatus() == LightningTx.Status.Pending) {
                    String invoice = lightningTx.getInvoice();
                    String address = lightningTx.getAddress();
                    if (!Utils.isEmpty(invoice) && !Utils.isEmpty(address)) {
                        // The amount is passed as the raw stored value converted to a string,
                        // without Math.abs, together with the invoice, address and memo.
                        LightningInvoice params = new LightningInvoice(invoice, address, String.valueOf(lightningTx.getAmount()), lightningTx.getMemo());
                        MyReceiveAddressActivity_.createIntentBuilder(getContext()).setLightning(true).setInvoice(params).start();
                    }
                }
            }
        }
    }


    /**
     * Sets the status icon for lightningTx's payment status and hides statusText. A missing entry
     * or a missing payment status shows the finished icon.
     */
    public void setConfirmStatus(boolean isReceive) {
        if (lightningTx == null || lightningTx.getPaymentStatus() == null) {
            statusIcon.setImageResource(R.drawable.feed_tx_transaction_building_icon_100);
        } else {
            switch (lightningTx.getPaymentStatus()) {
                case Pending:
                    statusIcon.setImageResource(R.drawable.feed_tx_transaction_pending_icon);
                    break;
                case Finished:
                    statusIcon.setImageResource(R.drawable.feed_tx_transaction_building_icon_100);
                    break;
                // Failed returns early after hiding the icon and showing red failure text, which
                // says the invoice payment failed for a receive or the send failed otherwise.
                case Failed:
                    statusIcon.setVisibility(GONE);
                    statusText.setVisibility(VISIBLE);
                    statusText.setTextColor(getResources().getColor(R.color.red));
                    statusText.setText(isReceive ? getResources().getString(R.string.lightning_invoive_paid_failed) : getResources().getString(R.string.tx_send_failure));
                    return;
                // Any other payment status returns without changing the visibility of the icon or
                // the text.
                default:
                    return;
            }
        }
        statusIcon.setVisibility(VISIBLE);
        statusText.setVisibility(GONE);
    }
}
