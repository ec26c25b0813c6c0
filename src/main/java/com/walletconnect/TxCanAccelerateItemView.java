/*
 * Shows one transaction that can be accelerated as a list row. The annotations inject the row's
 * views from its layout and route clicks to three handlers. bind fills the row from a Tx and picks
 * the incoming or outgoing texts and icon by the sign of the value. It also resolves the sender
 * address to a saved alias when one exists. The accelerate click goes to an optional listener. The
 * other clicks open a detail screen or show the formatted sender address in a popup next to the
 * account icon.
 */
package com.walletconnect;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.model.Address;
import com.melrofen.model.Tx;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_tx_can_accelerate)
public class TxCanAccelerateItemView extends FrameLayout {

    @ViewById
    public TextView valueText;

    @ViewById
    public TextView timeText;

    @ViewById
    public TextView addressText;

    @ViewById
    public TextView descriptionText;

    @ViewById
    public TextView directionText;

    @ViewById
    public ImageView directionIcon;
    @ViewById
    public ImageView accountIcon;

    @ViewById
    public Button acceleratedButton;

    /**
     * Set by bind; the click handlers read it, so a row clicked before bind sees null here.
     */
    public Tx tx;
    public Address address;

    public TxCanAccelerateItemView(Context context) {
        super(context);
    }

    @Click
    public void onAccelerate() {
        // Does nothing when no listener is set or no transaction is bound.
        if (this.clickedListener != null) {
            if (this.tx != null) {
                this.clickedListener.onAccelerate(this.tx);
            }
        }
    }

    @AfterViews
    public void init() {
        if (getContext() instanceof BaseActivity) {
            BaseActivity fragment = (BaseActivity) getContext();
        }
    }

    /**
     * Needs bind to have run first, because tx is dereferenced without a null check.
     */
    @Click
    public void onHashClicked() {
        if (tx.getFromAddress() == null) {
            return;
        }

        Context context = getContext();
        TextView view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setText(AddressFormatter.format(tx.getFromAddress(), 4, 12));

        AddressPopup popupWindow = new AddressPopup(getContext());
        popupWindow.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Anchors the popup to the account icon, which bind made visible whenever a sender address
        // exists.
        popupWindow.showAt(accountIcon);
    }

    @Click
    public void onDetailClicked() {
        Context c = getContext();
        // Opens the detail screen only when a context and a bound transaction both exist.
        if (c != null && this.tx != null) {
            TxDetailActivity_.createIntentBuilder(c).setTx(tx).start();
        }
    }

    public void bind(Tx tx) {
        this.tx = tx;

        CharSequence time = tx.getTime();
        valueText.setText(time);

        acceleratedButton.setText(getResources().getString(R.string.tx_can_accelerate_btn));


        // Only a strictly positive value counts as incoming; zero and negative values get the
        // outgoing texts and the transfer icon.
        if (tx.getValue() > 0) {
            directionText.setText(getResources().getString(R.string.tx_in_desc_address));
            descriptionText.setText(getResources().getString(R.string.tx_in_desc_money) + " BTC");
            directionIcon.setImageResource(R.drawable.icon_receipt);
        } else {
            directionText.setText(getResources().getString(R.string.tx_out_desc_address));
            descriptionText.setText(getResources().getString(R.string.tx_out_desc_money) + " BTC");
            directionIcon.setImageResource(R.drawable.icon_transfer);
        }

        timeText.setText(CoinFormatUtil.format(java.math.BigInteger.valueOf(tx.getValue()), 8)); // BTC, 8 decimals

        // A null sender hides the account icon and shows the "me" label instead of an address.
        String address = tx.getFromAddress();
        if (address != null) {
            accountIcon.setVisibility(VISIBLE);
        } else {
            accountIcon.setVisibility(GONE);
            addressText.setText(R.string.tx_me);
        }

        if (address != null) {
            // The context must be a BaseDialogActivity. Any other context throws ClassCastException
            // here.
            AddressRepository addressRepo = new AddressRepository((BaseDialogActivity) getContext());
            // Uses the saved alias when the repository knows the address; otherwise shows the
            // formatted address.
            this.address = addressRepo.findByAddress(address);
            if (this.address == null) {
                addressText.setText(AddressFormatter.format(address));
            } else {
                addressText.setText(this.address.getAlias());
            }
        }
    }

    /**
     * Optional; while it is null, accelerate clicks are ignored.
     */
    public ClickedAccelerateListener clickedListener;
    public void setClickedAccelerateListener(ClickedAccelerateListener clickedListener) {
        this.clickedListener = clickedListener;
    }

    public interface ClickedAccelerateListener {
        void onAccelerate(Tx item);
    }
}
